/*
 * Action behind the table's Menu command; running it opens the table menu.
 */
package game;

public final class OpenMenuAction implements Action {
   private TableScreen table;

   OpenMenuAction(TableScreen table) {
      this.table = table;
   }

   public final void run() {
      this.table.showTableMenu();
   }
}
