/*
 * Alert callback that refreshes the room, resets the shared table and clears game, turn and
 * pending state.
 */
package unnamed;

public final class ContinueAction implements Action {
  private GameRoom room;
  ContinueAction(GameRoom room) {
    this.room = room;
  }
  public final void run() {
    room.onContinue();
    GameRoom.resetTable();
    GameRoom.gameStarted = false;
    room.turnPlayerId = -1;
    GameRoom.pendingAction = 0;
  }
}
