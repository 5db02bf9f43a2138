/*
 * A menu action that calls the room's tryReady when chosen.
 */
package unnamed;

public final class ReadyCmdAction implements Action {
  private GameRoom room;

  ReadyCmdAction(GameRoom room) {
    this.room = room;
  }

  public final void run() {
    room.tryReady();
  }
}
