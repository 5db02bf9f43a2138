/*
 * Menu action that asks the table screen to open its player menu.
 */
package game;

public final class KickAction implements Action {
   private TableScreen table;

   KickAction(TableScreen table) {
      this.table = table;
   }

   public final void run() {
      this.table.openPlayerMenu();
   }
}
