/*
 * Sends a seat count of index plus two, so choice 0 asks for 2 seats.
 */
package game;

public final class SeatChoiceAction implements Action {
   private int index;

   SeatChoiceAction(TableScreen table, int index) {
      this.index = index;
   }

   public final void run() {
      NetworkClient.getInstance().sendSeatCount(TableScreen.roomNumber, TableScreen.tableNumber, (byte) (this.index + 2));
   }
}
