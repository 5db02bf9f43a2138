/*
 * Leaves the table: the room's local leave handling runs first, then command 11 goes out for the
 * stored room and table numbers.
 */
package unnamed;

public final class ReadyAction implements Action {
  private GameRoom room;

  ReadyAction(GameRoom room) {
    this.room = room;
  }

  public final void run() {
    room.onLeave();
    RoomService.getInstance().sendLeave(GameRoom.roomNumber, GameRoom.tableNumber);
  }
}
