/*
 * Action for the close command that passes the owning list to FriendListScreen.reset, which clears
 * its commands and shows HomeScreen.
 */
package unnamed;

public final class FriendListCloseAction implements Action
{
    private FriendListScreen owner;

    FriendListCloseAction(FriendListScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        FriendListScreen.reset(this.owner);
    }
}
