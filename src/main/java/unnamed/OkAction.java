/*
 * Menu action that closes the current menu through GameMain.closeMenu.
 */
package unnamed;

import main.GameMain;

public final class OkAction implements Action {
  OkAction(GameRoom room) {
  }

  public final void run() {
    GameMain.closeMenu();
  }
}
