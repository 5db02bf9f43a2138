/*
 * Menu action that opens the room's in-table menu through showRoomMenu.
 */
package unnamed;

public final class OpenMenuAction implements Action {
  private GameRoom room;
  OpenMenuAction(GameRoom room) {
    this.room = room;
  }
  public final void run() {
    room.showRoomMenu();
  }
}
