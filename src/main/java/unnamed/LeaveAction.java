/*
 * Calls the held room's confirmLeave when run.
 */
package unnamed;

public final class LeaveAction implements Action {
  private GameRoom room;

  LeaveAction(GameRoom room) {
    this.room = room;
  }

  public final void run() {
    room.confirmLeave();
  }
}
