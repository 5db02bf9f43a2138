/*
 * Menu action that sends a RoomService selection. It uses values captured at creation plus the
 * owner's selectedIndex, which is read only when the action runs.
 */
package unnamed;

public final class MenuEntryAction implements Action
{
    private final FriendMenuAction menu;
    private final int listId;
    private final byte flags;
    private final byte[] menuKeys;
    private final int index;

    MenuEntryAction(FriendMenuAction menu, int listId, byte flags, byte[] menuKeys, int index)
    {
        this.menu = menu;
        this.listId = listId;
        this.flags = flags;
        this.menuKeys = menuKeys;
        this.index = index;
    }

    public final void run()
    {
        // menuKeys[index] picks the key that is sent, so index must lie within the array.
        RoomService.getInstance().select(this.listId, this.flags, this.menu.owner.selectedIndex, this.menuKeys[this.index]);
    }
}
