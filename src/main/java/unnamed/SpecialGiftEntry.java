/*
 * Menu row whose text is one of two fixed Vietnamese labels, picked by whether x is zero, followed
 * by the price at x.
 */
package unnamed;

public final class SpecialGiftEntry extends MenuItem
{
    private final int x;
    private final String[] prices;

    SpecialGiftEntry(SocialScreen owner, String label, Action action, int x, String[] prices)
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
