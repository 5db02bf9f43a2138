package unnamed;

public final class jt extends MenuItem
{
    private final ItemInfo item;

    jt(SocialScreen owner, String label, Action action, ItemInfo item, int idx, int currency)
    {
        super(label, action);
        this.item = item;
    }

    public String toString()
    {
        return item.name + " " + item.prices[0] + "$";
    }
}
