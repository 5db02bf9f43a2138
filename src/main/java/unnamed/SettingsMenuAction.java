/*
 * Builds and shows the host settings menu with bet and password items. The player-count item
 * appears only for game type 61. The room field is read by BetSettingsAction to reach askBet.
 */
package unnamed;

import java.util.Vector;

import main.GameMain;

public final class SettingsMenuAction implements Action {
  final GameRoom room;
  SettingsMenuAction(GameRoom room) {
    this.room = room;
  }
  public final void run() {
    Vector items = new Vector();
    MenuItem betItem = new MenuItem("Đặt tiền cược", new BetSettingsAction(this));
    MenuItem countItem = new MenuItem("Đặt số người", new PlayerCountAction(this));
    MenuItem passwordItem = new MenuItem("Đặt mật khẩu", new PasswordSettingsAction(this));
    items.addElement(betItem);
    if (Overlay.gameType == 61) {
      items.addElement(countItem);
    }
    items.addElement(passwordItem);
    GameMain.menu.show(items, 0);
  }
}
