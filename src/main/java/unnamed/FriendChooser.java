package unnamed;

// Takes the friend chosen in the friend list's choose mode (the lobby's "Thách đấu"): back home, and that player is challenged to a table.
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
