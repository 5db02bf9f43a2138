/*
 * Sends the dialog's text, untrimmed, as the password for the current room and table.
 */
package game;

import game.main.GameCanvas;

public final class PasswordAction implements Action {
   PasswordAction(TableScreen table) {
   }

   public final void run() {
      NetworkClient.getInstance().sendPassword(TableScreen.roomNumber, TableScreen.tableNumber, GameCanvas.inputDialog.getString());
   }
}
