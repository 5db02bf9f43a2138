/*
 * Menu entry showing its item's name. For items of type -1 only, it adds a space and the slot's
 * percent, giving a name followed by " 75%".
 */
package unnamed;

public final class ItemEntry extends MenuItem
{
    private final ItemInfo item;
    private final ItemSlot slot;

    ItemEntry(SocialScreen owner, String label, Action action, ItemInfo item, ItemSlot slot, int idx, int tab)
    {
        super(label, action);
        this.item = item;
        this.slot = slot;
    }

    public String toString()
    {
        return item.name + (item.type == -1 ? " " + slot.percent + "%" : "");
    }
}
