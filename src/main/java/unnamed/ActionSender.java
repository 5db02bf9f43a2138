/*
 * Lazily created singleton that wraps two room requests. Each request goes through RoomService as
 * an Object array holding a Byte command code followed by one Integer argument.
 */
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

    public void sendAction(int mode)
    {
        RoomService.getInstance().send(new Object[] {new Byte((byte) 37), new Integer(mode)});
    }

    public void requestLook(int playerId)
    {
        RoomService.getInstance().send(new Object[] {new Byte((byte) 38), new Integer(playerId)});
    }
}
