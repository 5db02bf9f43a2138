/*
 * Requests friendship with whichever player is SocialScreen's selected player at run time.
 */
package unnamed;

public final class AddFriendAction implements Action
{
    AddFriendAction(SocialScreen owner)
    {
    }

    public final void run()
    {
        SocialScreen.requestFriend(SocialScreen.selectedPlayer);
    }
}
