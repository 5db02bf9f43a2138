/*
 * Reads the stake typed into the shared input dialog and sends it for the current room and table.
 */
package game;

import game.main.GameCanvas;

public final class BetConfirmAction implements Action {
   BetConfirmAction(TableScreen table) {
   }

   public final void run() {
      try {
         // Whitespace is trimmed first; text that is not a valid int throws NumberFormatException,
         // which is swallowed, so nothing is sent.
         NetworkClient.getInstance().sendStake(TableScreen.roomNumber, TableScreen.tableNumber, Integer.parseInt(GameCanvas.inputDialog.getString().trim()));
      } catch (NumberFormatException e) {
      }
   }
}
