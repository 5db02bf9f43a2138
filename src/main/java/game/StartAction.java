/*
 * Menu action that calls the table screen's static tryStart.
 */
package game;

public final class StartAction implements Action {
   StartAction(TableScreen table) {
   }

   public final void run() {
      TableScreen.tryStart();
   }
}
