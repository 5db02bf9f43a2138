/*
 * Builds the host's settings submenu for the table, with bet amount, seat count and password
 * entries, and shows it. Each entry's action reaches back to the table through this object's table
 * field.
 */
package game;

import game.main.GameCanvas;

import java.util.Vector;

public final class SettingsAction implements Action {
   final TableScreen table;

   SettingsAction(TableScreen table) {
      this.table = table;
   }

   public final void run() {
      Vector items = new Vector();
      MenuItem betItem = new MenuItem("Đặt tiền cược", new BetAction(this));
      MenuItem countItem = new MenuItem("Đặt số người", new SetCountAction(this));
      MenuItem passwordItem = new MenuItem("Đặt mật khẩu", new SetPasswordAction(this));
      items.addElement(betItem);
      // The seat-count entry is added only when Overlay.gameType is 61, the same id TableScreen
      // registers with Static.regClass.
      if (Overlay.gameType == 61) {
         items.addElement(countItem);
      }

      items.addElement(passwordItem);
      GameCanvas.menu.show(items, 0);
   }
}
