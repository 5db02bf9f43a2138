/*
 * Menu action that calls onContinue on the room it was built with.
 */
package unnamed;

public final class ContinueCmdAction implements Action {
  private GameRoom room;

  ContinueCmdAction(GameRoom room) {
    this.room = room;
  }

  public final void run() {
    room.onContinue();
  }
}
