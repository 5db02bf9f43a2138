/*
 * Menu entry whose text is the item name, a space, its first price and a dollar sign, such as "Hat
 * 50$".
 */
package unnamed;

public final class GiftItemEntry extends MenuItem
{
    private final ItemInfo item;

    GiftItemEntry(SocialScreen owner, String label, Action action, ItemInfo item, int x)
    {
        super(label, action);
        this.item = item;
    }

    public String toString()
    {
        return item.name + " " + item.prices[0] + "$";
    }
}
