/*
 * Forwards the text typed into the shared input dialog to the table as a chat message once the
 * dialog is confirmed.
 */
package game;

import game.main.GameCanvas;

public final class ChatConfirmAction implements Action {
   private TableScreen table;

   ChatConfirmAction(TableScreen table) {
      this.table = table;
   }

   public final void run() {
      this.table.sendChat(GameCanvas.inputDialog.getString());
   }
}
