package unnamed;

public final class if_ extends MenuItem
{
    private final ItemInfo item;

    if_(SocialScreen owner, String label, Action action, ItemInfo item, int x)
    {
        super(label, action);
        this.item = item;
    }

    public String toString()
    {
        return item.name + " " + item.prices[0] + "$";
    }
}
