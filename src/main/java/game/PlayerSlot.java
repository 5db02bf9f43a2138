/*
 * Seat occupant drawn as a simple figure: a body coloured by player id, a round head, one eye
 * placed by direction, and a status line underneath. An animation frame cycles from 0 to 7 through
 * update and lifts the figure by one pixel during frames 4 to 7; setState resets it to 0.
 */
package game;

import game.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public class PlayerSlot extends SeatBase {
    public boolean ready;
    public int homeX;
    public int homeY;
    public int offsetY;
    public int direction;
    public int baseDirection;
    public String displayName = "";
    public String nickname = "";
    public String moneyText = "";
    public int iconId = -1;
    private String status = "";
    private byte frame;

    public void setState(int state) {
        this.state = state;
        frame = 0;
    }

    public void setFrame(byte frame) {
        this.frame = frame;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setValue(int money) {
        // For 250 the text becomes "250$".
        moneyText = money + "$";
    }

    public void update() {
        frame = (byte) ((frame + 1) % 8);
    }

    public void paint(Graphics graphics, int x, int y) {
        // frame / 4 is 0 for frames 0 to 3 and 1 for frames 4 to 7, giving a one-pixel bob.
        y += offsetY - frame / 4;
        // Addition binds tighter than the mask, so the sum is kept to 24 bits; id 1 gives
        // 0x7080D0.
        graphics.setColor(0x3060C0 + id * 0x402010 & 0xFFFFFF);
        graphics.fillRect(x - 6, y - 20, 12, 18);
        graphics.setColor(0xF0C090);
        graphics.fillArc(x - 6, y - 32, 12, 12, 0, 360);
        graphics.setColor(0);
        // Direction 0 puts the eye left of centre; any other value puts it right.
        graphics.fillRect(direction == 0 ? x - 3 : x + 1, y - 28, 2, 2);
        GameCanvas.metricsFont.drawString(graphics, status, x, y, 2);
    }

    public void paintShadow(Graphics graphics, int x, int y, boolean wide) {
        // Shadow is an ellipse 6 pixels tall, 24 wide when wide is set and 16 otherwise.
        int width = wide ? 24 : 16;
        graphics.setColor(0x204020);
        graphics.fillArc(x - width / 2, y - 3, width, 6, 0, 360);
    }
}
