/*
 * Opens the shared text dialog in plain-text mode and marks it as the current dialog; on OK,
 * ChatConfirmAction sends the typed text to the table as chat.
 */
package game;

import game.main.GameCanvas;

public final class MessageAction implements Action {
   private TableScreen table;

   MessageAction(TableScreen table) {
      this.table = table;
   }

   public final void run() {
      GameCanvas.inputDialog.open("Tin nhắn", new ChatConfirmAction(this.table), 0);
      GameCanvas.currentDialog = GameCanvas.inputDialog;
   }
}
