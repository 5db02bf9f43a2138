/*
 * Menu action that opens GameRoom's static invite menu.
 */
package unnamed;

public final class FriendsAction implements Action {
  FriendsAction(GameRoom room) {
  }

  public final void run() {
    GameRoom.showInviteMenu();
  }
}
