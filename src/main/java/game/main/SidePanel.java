/*
 * Once shown, lists every occupied seat other than the local player's at the left edge, each as a
 * name line above its money line.
 */
package game.main;

import game.PlayerSlot;
import game.TableScreen;

import javax.microedition.lcdui.Graphics;

public class SidePanel {
    private boolean shown;

    public void show() {
        shown = true;
    }

    void paint(Graphics graphics) {
        // Stays blank until show is called and while there is no player list.
        if (shown && TableScreen.players != null) {
            // Starts two name-font lines down; each entry takes two lines plus 2 pixels, so with
            // 16-pixel lines the entries start at 32, 66 and 100.
            int y = GameCanvas.nameFont.height * 2;
            // Reads maxSeats entries, so the player list must hold at least that many slots.
            for (int i = 0; i < TableScreen.maxSeats; ++i) {
                PlayerSlot seat = (PlayerSlot) TableScreen.players.elementAt(i);
                if (seat.id != -1 && seat.id != GameMidlet.localPlayer.id) {
                    GameCanvas.nameFont.drawString(graphics, seat.displayName, 2, y, 0);
                    GameCanvas.moneyFont.drawString(graphics, seat.moneyText, 2, y + GameCanvas.nameFont.height, 0);
                    y += GameCanvas.nameFont.height * 2 + 2;
                }
            }
        }
    }
}
