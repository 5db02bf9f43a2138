package unnamed;

// The area's requests. sendRequest codes: 10 the shop, 11 and 12 accept and refuse a friend request,
// 14 buy a product, 15 move an item between worn and chest, 16 discard a chest item, 17 the chest,
// 20 the events, 21 an event chosen, 22 pay for an offer in money (23 in "lượng"), 24 upgrade the chest.
// sendPlayerAction actions: 0 falling flowers, 100 trade, 101 kiss, 102 gift, 1000 + an item id to give it.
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
        RoomService.getInstance().send(new Object[] {new Byte((byte) 30), new Integer(x), new Integer(y), new Integer(direction)});
    }

    public void sendChat(String text)
    {
        RoomService.getInstance().send(new Object[] {new Byte((byte) 31), text});
    }

    // Kind 0 challenges the player to a card table.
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

    // Invites the player to my house.
    public void sendShare(int playerId)
    {
        send(36, playerId, 0);
    }
}
