package unnamed;

public final class ie implements Action
{
    private final SocialScreen owner;
    private final ItemInfo item;

    ie(SocialScreen owner, ItemInfo item)
    {
        this.owner = owner;
        this.item = item;
    }

    public final void run()
    {
        owner.confirmOffer(item.id);
    }
}
