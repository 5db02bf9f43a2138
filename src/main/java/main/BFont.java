/*
 * Small system font paired with a colour, used to measure, shorten and draw text. drawString sets
 * both font and colour on the Graphics on every call and anchors text by its top edge, with align
 * 0 left, 1 right and other values centred.
 */
package main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class BFont
{
    private Font font;
    private int color;

    BFont(int style, int color)
    {
        this.font = Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_SMALL);
        this.color = color;
    }

    public int getHeight()
    {
        return font.getHeight();
    }

    public int stringWidth(String text)
    {
        return font.stringWidth(text);
    }

    public String format(String text)
    {
        // Trims until the text fits the screen width minus 20 pixels. Each pass cuts the last
        // three characters and appends two dots, so "abcdef" becomes "abc.." and then "ab..",
        // losing one real character per pass after the first.
        while (text.length() > 1 && stringWidth(text) > GameMain.screenWidth - 20) {
            text = text.substring(0, text.length() - 3) + "..";
        }
        return text;
    }

    public void drawString(Graphics g, String text, int x, int y, int align)
    {
        g.setFont(font);
        g.setColor(color);
        g.drawString(text, x, y, Graphics.TOP | (align == 0 ? Graphics.LEFT : align == 1 ? Graphics.RIGHT : Graphics.HCENTER));
    }
}
