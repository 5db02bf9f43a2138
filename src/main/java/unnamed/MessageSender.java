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

    public void sendFriendRequest(int playerId)
    {
        RoomService.getInstance().send(new Object[] {new Byte((byte) 10), new Integer(playerId)});
    }
}
