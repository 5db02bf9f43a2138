/*
 * Closes the open dialog, resets FriendChooser, and passes it the id of the player at the owner's
 * selected index in sourceList.
 */
package unnamed;

import main.GameMain;

public final class ChooseFriendAction implements Action
{
    private FriendListScreen owner;

    ChooseFriendAction(FriendListScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        GameMain.closeDialog();
        FriendChooser.reset();
        FriendChooser.choose(((Player) FriendListScreen.sourceList.elementAt(this.owner.selectedIndex)).id);
    }
}
