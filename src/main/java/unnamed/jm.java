package unnamed;

public final class jm implements Action
{
    private final SocialScreen owner;
    private final Product item;

    jm(SocialScreen owner, Product item)
    {
        this.owner = owner;
        this.item = item;
    }

    public final void run()
    {
        owner.confirmBuy(item);
    }
}
