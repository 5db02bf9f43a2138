/*
 * Wraps a small system font with a fixed colour and caches its line height. drawString sets both
 * on the Graphics on every call, so callers need not restore them. Text is anchored by its top
 * edge, with align 0 left, 1 right and any other value centred.
 */
package game.main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameFont {
    public int height;
    private Font font;
    private int color;

    GameFont(int style, int color) {
        this.font = Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_SMALL);
        this.color = color;
        height = font.getHeight();
    }

    public int stringWidth(String text) {
        return font.stringWidth(text);
    }

    public void drawString(Graphics graphics, String text, int x, int y, int align) {
        graphics.setFont(font);
        graphics.setColor(color);
        graphics.drawString(text, x, y, Graphics.TOP | (align == 0 ? Graphics.LEFT : align == 1 ? Graphics.RIGHT : Graphics.HCENTER));
    }
}
