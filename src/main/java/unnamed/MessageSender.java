/*
 * Singleton that encodes outgoing messages as Object arrays, with a Byte command code first and
 * then the arguments, and passes each array to RoomService.send.
 */
package unnamed;

public class MessageSender
{
    private static MessageSender instance;

    public static MessageSender getInstance()
    {
        if (instance == null) {
            instance = new MessageSender();
        }
        return instance;
    }

    /**
     * Shared shape for commands that carry two Integers. useObject and sendShare pad the second
     * slot with 0.
     */
    private void send(int command, int first, int second)
    {
        RoomService.getInstance().send(new Object[] {new Byte((byte) command), new Integer(first), new Integer(second)});
    }

    public void sendFriendRequest(int playerId)
    {
        RoomService.getInstance().send(new Object[] {new Byte((byte) 10), new Integer(playerId)});
    }

    public void sendMove(int x, int y, int direction)
    {
        // A move carries three Integers: x, y and direction.
        RoomService.getInstance().send(new Object[] {new Byte((byte) 30), new Integer(x), new Integer(y), new Integer(direction)});
    }

    public void sendChat(String text)
    {
        // Chat text travels as a String, not as an Integer.
        RoomService.getInstance().send(new Object[] {new Byte((byte) 31), text});
    }

    public void sendInteraction(int kind, int playerId)
    {
        send(32, kind, playerId);
    }

    public void useObject(int objectId)
    {
        send(33, objectId, 0);
    }

    public void sendRequest(int code, int value)
    {
        send(34, code, value);
    }

    public void sendPlayerAction(int playerId, int action)
    {
        send(35, playerId, action);
    }

    public void sendShare(int playerId)
    {
        send(36, playerId, 0);
    }
}
