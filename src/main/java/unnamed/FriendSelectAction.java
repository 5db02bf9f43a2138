/*
 * Center command for lists other than the friend list: sends the list id, flags and the owner's
 * current selected index to RoomService.select, with a final byte of -1.
 */
package unnamed;

public final class FriendSelectAction implements Action
{
    private FriendListScreen owner;
    private final int friendId;
    private final byte flags;

    FriendSelectAction(FriendListScreen owner, int friendId, byte flags)
    {
        this.owner = owner;
        this.friendId = friendId;
        this.flags = flags;
    }

    public final void run()
    {
        RoomService.getInstance().select(this.friendId, this.flags, this.owner.selectedIndex, (byte) -1);
    }
}
