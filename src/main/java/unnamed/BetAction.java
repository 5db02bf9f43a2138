/*
 * Parses the trimmed dialog text as an int stake and sends it for the current room and table. Text
 * that is not a valid int sends nothing.
 */
package unnamed;

import main.GameMain;

public final class BetAction implements Action {
  BetAction(GameRoom room) {
  }

  public final void run() {
    try {
      RoomService.getInstance().sendStake(GameRoom.roomNumber, GameRoom.tableNumber, Integer.parseInt(GameMain.inputDialog.getText().trim()));
    }
    catch (NumberFormatException e) {
    }
  }
}
