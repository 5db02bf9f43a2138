/*
 * Static helpers: reset returns to the home screen, and choose challenges a player.
 */
package unnamed;

public class FriendChooser
{
    public static void reset()
    {
        HomeScreen.getInstance().show();
    }

    public static void choose(int playerId)
    {
        RoomService.getInstance().challenge(playerId);
    }
}
