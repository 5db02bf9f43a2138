/*
 * Menu action that opens the room's player menu.
 */
package unnamed;

public final class KickAction implements Action {
  private GameRoom room;

  KickAction(GameRoom room) {
    this.room = room;
  }

  public final void run() {
    room.showPlayerMenu();
  }
}
