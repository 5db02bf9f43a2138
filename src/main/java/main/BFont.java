package main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// A font in one colour; align 0 draws left of x, 1 right of x, 2 centred on x.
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

    // Cuts a text that is wider than the screen, ending it with "..".
    public String format(String text)
    {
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
