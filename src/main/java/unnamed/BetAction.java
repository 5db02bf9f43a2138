package unnamed;

import main.GameMain;

public final class BetAction implements Action {
  BetAction(GameRoom room) {
  }

  public final void run() {
    try {
      RoomService.getInstance().sendStake(GameRoom.stakeLow, GameRoom.stakeHigh, Integer.parseInt(GameMain.inputDialog.getText().trim()));
    }
    catch (NumberFormatException e) {
    }
  }
}
