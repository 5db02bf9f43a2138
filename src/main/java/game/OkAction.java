/*
 * Menu action that returns the display to the game canvas.
 */
package game;

import game.main.GameCanvas;

public final class OkAction implements Action {
   OkAction(TableScreen table) {
   }

   public final void run() {
      GameCanvas.closeMenu();
   }
}
