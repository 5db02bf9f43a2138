/*
 * Menu callback that forwards to the held table's confirmLeave when run.
 */
package game;

public final class LeaveAction implements Action {
   private TableScreen table;

   LeaveAction(TableScreen table) {
      this.table = table;
   }

   public final void run() {
      this.table.confirmLeave();
   }
}
