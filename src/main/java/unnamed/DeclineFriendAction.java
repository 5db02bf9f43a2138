/*
 * Sends request 12 with the held player's id; unlike accepting, it leaves the friend list cache
 * alone.
 */
package unnamed;

public final class DeclineFriendAction implements Action
{
    private final Player who;

    DeclineFriendAction(SocialScreen owner, Player who)
    {
        this.who = who;
    }

    public final void run()
    {
        MessageSender.getInstance().sendRequest(12, who.id);
    }
}
