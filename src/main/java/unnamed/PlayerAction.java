/*
 * Sends a kick request with the held player's id, read at run time, for the current table.
 */
package unnamed;

public final class PlayerAction implements Action {
  private Player player;

  PlayerAction(GameRoom room, Player player) {
    this.player = player;
  }

  public final void run() {
    RoomService.getInstance().sendKick(GameRoom.roomNumber, GameRoom.tableNumber, player.id);
  }
}
