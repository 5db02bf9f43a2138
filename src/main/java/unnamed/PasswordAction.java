/*
 * Sends the dialog text, untrimmed, as the password for the current room and table.
 */
package unnamed;

import main.GameMain;

public final class PasswordAction implements Action {
  PasswordAction(GameRoom room) {
  }

  public final void run() {
    RoomService.getInstance().sendPassword(GameRoom.roomNumber, GameRoom.tableNumber, GameMain.inputDialog.getText());
  }
}
