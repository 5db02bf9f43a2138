/*
 * Sends request 16 for the held item and removes it from the local list when it came from tab 1.
 * It then shows the inventory again.
 */
package unnamed;

import java.util.Vector;

public final class DiscardItemAction implements Action
{
    private final SocialScreen owner;
    private final ItemInfo item;
    private final int tab;
    private final Vector items;
    private final int idx;

    DiscardItemAction(SocialScreen owner, ItemInfo item, int tab, Vector items, int idx)
    {
        this.owner = owner;
        this.item = item;
        this.tab = tab;
        this.items = items;
        this.idx = idx;
    }

    public final void run()
    {
        MessageSender.getInstance().sendRequest(16, item.id);
        if (tab == 1) {
            // idx must still point at this item. If the vector has changed since this action was
            // built, another entry is removed, or an index past the end throws.
            items.removeElementAt(idx);
        }
        owner.showInventory();
    }
}
