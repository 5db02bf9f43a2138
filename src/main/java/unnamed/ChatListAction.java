/*
 * Opens the chat list through SocialScreen's static openChatList.
 */
package unnamed;

public final class ChatListAction implements Action
{
    ChatListAction(SocialScreen owner)
    {
    }

    public final void run()
    {
        SocialScreen.openChatList();
    }
}
