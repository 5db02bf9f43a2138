/*
 * Callback that has its owner screen open its chat.
 */
package unnamed;

public final class PrivateChatAction implements Action
{
    private final SocialScreen owner;

    PrivateChatAction(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.openChat();
    }
}
