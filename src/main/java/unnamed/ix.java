package unnamed;

public final class ix implements Action
{
    private final ItemSet offer;

    ix(SocialScreen owner, ItemSet offer)
    {
        this.offer = offer;
    }

    public final void run()
    {
        SocialScreen.purchase(1000 + offer.id);
    }
}
