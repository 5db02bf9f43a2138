/*
 * Menu action that sends a friend request for the player it captured.
 */
package unnamed;

public final class InviteAction implements Action {
  private Player player;

  InviteAction(Player player) {
    this.player = player;
  }

  public final void run() {
    MessageSender.getInstance().sendFriendRequest(player.id);
  }
}
