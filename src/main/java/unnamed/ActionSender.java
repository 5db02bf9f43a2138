package unnamed;

public class ActionSender
{
    private static ActionSender instance;

    public static ActionSender getInstance()
    {
        if (instance == null) {
            instance = new ActionSender();
        }
        return instance;
    }

    // An emotion (a mode below 100) or an action (100 + its index) that my avatar plays.
    public void sendAction(int mode)
    {
        RoomService.getInstance().send(new Object[] {new Byte((byte) 37), new Integer(mode)});
    }

    // Asks the server to show everyone that player's look again.
    public void requestLook(int playerId)
    {
        RoomService.getInstance().send(new Object[] {new Byte((byte) 38), new Integer(playerId)});
    }
}
