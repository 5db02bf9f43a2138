/*
 * Menu action that calls the table screen's ready method.
 */
package game;

public final class ReadyAction implements Action {
   private TableScreen table;

   ReadyAction(TableScreen table) {
      this.table = table;
   }

   public final void run() {
      this.table.ready();
   }
}
