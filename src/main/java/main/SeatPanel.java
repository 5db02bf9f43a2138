/*
 * Lists the other occupied seats of the game room as name and money lines down the left edge. It
 * draws only after refresh has been called and only while GameRoom.instance is the current screen.
 */
package main;

import javax.microedition.lcdui.Graphics;

import unnamed.GameRoom;
import unnamed.Player;

public class SeatPanel
{
    private boolean shown;

    public void refresh()
    {
        shown = true;
    }

    void paint(Graphics g)
    {
        if (shown && GameMain.currentScreen == GameRoom.instance) {
            int y = GameMain.nameFont.getHeight() * 2;
            for (int i = 0; i < GameRoom.seatCount; ++i) {
                Player player = (Player) GameRoom.seats.elementAt(i);
                // An id of -1 marks an empty seat, and the local player is skipped. Each shown
                // seat takes two name-font lines plus 2 px, so with a font height of 10 the rows
                // start at y 20, 42 and 64.
                if (player.id != -1 && player.id != GameMidlet.player.id) {
                    GameMain.nameFont.drawString(g, player.name, 2, y, 0);
                    GameMain.moneyFont.drawString(g, player.moneyText, 2, y + GameMain.nameFont.getHeight(), 0);
                    y += GameMain.nameFont.getHeight() * 2 + 2;
                }
            }
        }
    }
}
