/*
 * Action that does nothing; the room's informational menu item uses it.
 */
package unnamed;

public final class EmptyAction implements Action {
  EmptyAction(GameRoom room) {
  }
  public final void run() {
  }
}
