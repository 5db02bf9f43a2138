package unnamed;

public final class iy implements Action
{
    private final ItemSet offer;

    iy(SocialScreen owner, ItemSet offer)
    {
        this.offer = offer;
    }

    public final void run()
    {
        SocialScreen.purchase(2000 + offer.id);
    }
}
