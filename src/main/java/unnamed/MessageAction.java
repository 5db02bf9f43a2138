/*
 * Menu action that shows GameRoom's table through its static showTable.
 */
package unnamed;

public final class MessageAction implements Action {
  MessageAction(GameRoom room) {
  }

  public final void run() {
    GameRoom.showTable();
  }
}
