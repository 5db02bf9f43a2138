/*
 * Bound to one seat. Running it sends a kick request with that seat's id, read at run time, for
 * the current table.
 */
package game;

public final class PlayerChoiceAction implements Action {
   private PlayerSlot seat;

   PlayerChoiceAction(TableScreen table, PlayerSlot seat) {
      this.seat = seat;
   }

   public final void run() {
      NetworkClient.getInstance().sendKick(TableScreen.roomNumber, TableScreen.tableNumber, this.seat.id);
   }
}
