/*
 * Sets the room's center command to the info command, then sends a play request.
 */
package unnamed;

public final class PlayAction implements Action {
  PlayAction(GameRoom room) {
  }

  public final void run() {
    GameRoom.instance.centerCommand = GameRoom.infoCommand;
    RoomService.getInstance().sendPlay(GameRoom.roomNumber, GameRoom.tableNumber);
  }
}
