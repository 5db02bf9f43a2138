/*
 * Menu action that requests the friend list again from FriendService.
 */
package unnamed;

public final class UpdateAction implements Action
{
    UpdateAction(FriendMenuAction menuAction)
    {
    }

    public final void run()
    {
        FriendService.getInstance().requestFriendList();
    }
}
