/*
 * Opens the friend list singleton, passing false to open.
 */
package unnamed;

public final class FriendListAction implements Action
{
    FriendListAction(SocialScreen owner)
    {
    }

    public final void run()
    {
        FriendListScreen.getInstance().open(false);
    }
}
