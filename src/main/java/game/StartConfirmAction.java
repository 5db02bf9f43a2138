/*
 * Runs the held table's onLeave first, then sends a leave request for the current room and table.
 */
package game;

public final class StartConfirmAction implements Action {
   private TableScreen table;

   StartConfirmAction(TableScreen table) {
      this.table = table;
   }

   public final void run() {
      this.table.onLeave();
      NetworkClient.getInstance().sendLeave(TableScreen.roomNumber, TableScreen.tableNumber);
   }
}
