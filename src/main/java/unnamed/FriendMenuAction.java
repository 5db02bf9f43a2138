/*
 * Builds and shows the list's popup menu. For the friend list key, and only when no custom menu is
 * active, a "Cập nhật" entry that requests the list again comes first. Then each server label gets
 * a MenuEntryAction that carries the list id, flags, menu keys and its own index.
 */
package unnamed;

import java.util.Vector;

import main.GameMain;

public final class FriendMenuAction implements Action
{
    final FriendListScreen owner;

    private final String title;

    private final String[] names;

    private final int key;

    private final byte flag;

    private final byte[] data;

    FriendMenuAction(FriendListScreen owner, String title, String[] names, int key, byte flag, byte[] data)
    {
        this.owner = owner;
        this.title = title;
        this.names = names;
        this.key = key;
        this.flag = flag;
        this.data = data;
    }

    public final void run()
    {
        Vector keys = new Vector();
        if (!FriendListScreen.hasCustomMenu(this.owner) && this.title.equals(FriendListScreen.friendListKey)) {
            keys.addElement(new MenuItem("Cập nhật", new UpdateAction(this)));
        }
        for (int j = 0; j < this.names.length; ++j) {
            keys.addElement(new MenuItem(this.names[j], new MenuEntryAction(this, this.key, this.flag, this.data, j)));
        }
        GameMain.menu.show(keys, 0);
    }
}
