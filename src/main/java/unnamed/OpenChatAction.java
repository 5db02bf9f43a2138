/*
 * Center command on the friend list that opens a chat with the selected player through the owner's
 * openChat.
 */
package unnamed;

public final class OpenChatAction implements Action
{
    private FriendListScreen owner;

    OpenChatAction(FriendListScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        this.owner.openChat();
    }
}
