/*
 * Timed on-screen message measured in canvas frames. reset stamps the start frame and sets the end
 * a given number of frames later, and paint draws nothing once the frame count reaches the end.
 * Kind 1 draws bare text in the money font that rises 2 pixels per frame; any other kind draws a
 * white rounded box with a black border and the text centred at the position.
 */
package game;

import game.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public class Notice {
    public int height;
    private String text;
    private byte kind;
    private int x;
    private int y;
    private int startFrame;
    private int endFrame;

    public Notice(int duration, String text, byte kind) {
        this.kind = kind;
        reset(duration, text);
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void reset(int duration, String text) {
        this.text = text;
        startFrame = GameCanvas.frameCount;
        endFrame = startFrame + duration;
        // Box height is the metrics font height plus 2 pixels of padding above and below.
        height = GameCanvas.metricsFont.height + 4;
    }

    public boolean isDone() {
        // With duration 20 started at frame 100, the notice is done from frame 120 on.
        return GameCanvas.frameCount >= endFrame;
    }

    public void paint(Graphics graphics) {
        if (!isDone()) {
            if (kind == 1) {
                // After 5 frames the text sits 10 pixels above y.
                GameCanvas.moneyFont.drawString(graphics, text, x, y - 2 * (GameCanvas.frameCount - startFrame), 2);
            } else {
                // Adds 4 pixels of padding on each side of the text.
                int width = GameCanvas.metricsFont.stringWidth(text) + 8;
                graphics.setColor(0xFFFFFF);
                // The box is centred on x with its bottom edge at y.
                graphics.fillRoundRect(x - width / 2, y - height, width, height, 8, 8);
                graphics.setColor(0);
                graphics.drawRoundRect(x - width / 2, y - height, width, height, 8, 8);
                GameCanvas.metricsFont.drawString(graphics, text, x, y - height + 2, 2);
            }
        }
    }
}
