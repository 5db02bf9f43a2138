/*
 * Menu action that asks the server for a seat count of the option index plus two, so index 0 asks
 * for 2.
 */
package unnamed;

public final class SeatAction implements Action {
  private int index;

  SeatAction(GameRoom room, int index) {
    this.index = index;
  }

  public final void run() {
    RoomService.getInstance().sendSeatCount(GameRoom.roomNumber, GameRoom.tableNumber, (byte) (index + 2));
  }
}
