/*
 * Menu action that opens the table screen's static name menu.
 */
package game;

public final class FriendsAction implements Action {
   FriendsAction(TableScreen table) {
   }

   public final void run() {
      TableScreen.openNameMenu();
   }
}
