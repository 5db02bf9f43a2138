/*
 * Sends request 11 with the held player's id, then clears FriendListScreen's cache.
 */
package unnamed;

public final class AcceptFriendAction implements Action
{
    private final Player who;

    AcceptFriendAction(SocialScreen owner, Player who)
    {
        this.who = who;
    }

    public final void run()
    {
        MessageSender.getInstance().sendRequest(11, who.id);
        FriendListScreen.clearCache();
    }
}
