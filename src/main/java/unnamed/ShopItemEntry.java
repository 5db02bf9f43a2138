/*
 * Menu row for a shop item, shown as the item's name, then its first price followed by a dollar
 * sign.
 */
package unnamed;

public final class ShopItemEntry extends MenuItem
{
    private final ItemInfo item;

    ShopItemEntry(SocialScreen owner, String label, Action action, ItemInfo item, int idx, int currency)
    {
        super(label, action);
        this.item = item;
    }

    public String toString()
    {
        return item.name + " " + item.prices[0] + "$";
    }
}
