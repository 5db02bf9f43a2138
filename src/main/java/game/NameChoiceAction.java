/*
 * Sends a friend request for the player in the chosen seat, using that seat's id.
 */
package game;

public final class NameChoiceAction implements Action {
   private PlayerSlot seat;

   NameChoiceAction(PlayerSlot seat) {
      this.seat = seat;
   }

   public final void run() {
      NetworkClient.getInstance().sendFriendRequest(this.seat.id);
   }
}
