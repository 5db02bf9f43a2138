/*
 * Singleton that shows the waiting indicator and then sends a friend-list request made of a single
 * Byte through RoomService.
 */
package unnamed;

import main.GameMain;

public class FriendService
{
    private static FriendService instance;

    public static FriendService getInstance()
    {
        if (instance == null) {
            instance = new FriendService();
        }
        return instance;
    }

    public void requestFriendList()
    {
        GameMain.startWaiting();
        RoomService.getInstance().send(new Object[] {new Byte((byte) 23)});
    }
}
