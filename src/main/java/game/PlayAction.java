/*
 * Sets the current table's center command to the banner item, then sends a play request.
 */
package game;

public final class PlayAction implements Action {
   PlayAction(TableScreen table) {
   }

   public final void run() {
      TableScreen.current.centerCommand = TableScreen.bannerItem;
      NetworkClient.getInstance().sendPlay(TableScreen.roomNumber, TableScreen.tableNumber);
   }
}
