/*
 * A menu action that calls GameRoom's static tryStart when chosen.
 */
package unnamed;

public final class StartAction implements Action {
  StartAction(GameRoom room) {
  }

  public final void run() {
    GameRoom.tryStart();
  }
}
