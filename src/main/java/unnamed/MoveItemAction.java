/*
 * Asks the server to move an item slot, but only for items owned by the local player.
 */
package unnamed;

import main.GameMain;
import main.GameMidlet;

public final class MoveItemAction implements Action
{
    private final int ownerId;
    private final ItemInfo item;
    private final int tab;
    private final ItemSlot slot;

    MoveItemAction(SocialScreen owner, int ownerId, ItemInfo item, int tab, ItemSlot slot)
    {
        this.ownerId = ownerId;
        this.item = item;
        this.tab = tab;
        this.slot = slot;
    }

    public final void run()
    {
        // Items whose type AvatarDrawer reports as fixed may move only from tab 1; other items may
        // move from any tab. Tab 0 sends request 15, and any other tab sends 19, with the slot's
        // item id.
        if (ownerId == GameMidlet.player.id && (!AvatarDrawer.isFixed(item.type) || tab == 1)) {
            GameMain.startWaiting();
            MessageSender.getInstance().sendRequest(tab == 0 ? 15 : 19, slot.itemId);
        }
    }
}
