/*
 * Menu action that asks the table screen to resume its game.
 */
package game;

public final class ContinueMenuAction implements Action {
   private TableScreen table;

   ContinueMenuAction(TableScreen table) {
      this.table = table;
   }

   public final void run() {
      this.table.resumeGame();
   }
}
