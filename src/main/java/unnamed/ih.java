package unnamed;

public final class ih extends MenuItem
{
    private final int x;
    private final String[] prices;

    ih(SocialScreen owner, String label, Action action, int x, String[] prices)
    {
        super(label, action);
        this.x = x;
        this.prices = prices;
    }

    public String toString()
    {
        return (x == 0 ? "Hoa rơi " : "Quà ") + prices[x];
    }
}
