/*
 * Draws shared screen chrome: a full-screen background fill, a header band with a title and left
 * and right labels, and a rounded selection highlight that Overlay.paint uses.
 */
package main;

import javax.microedition.lcdui.Graphics;

import unnamed.ContentFrame;

public class Painter
{
    public void paintBackground(Graphics g)
    {
        g.setColor(0x1E3C78);
        g.fillRect(0, 0, GameMain.screenWidth, GameMain.screenHeight);
    }

    public void paintHeader(Graphics g, String title, String left, String right)
    {
        g.setColor(0x0A1E50);
        // The band starts at ContentFrame's top and is titleHeight tall (18 by default). All three
        // strings are drawn at y = top + 2.
        g.fillRect(0, ContentFrame.getInstance().top, GameMain.screenWidth, ContentFrame.titleHeight);
        int y = ContentFrame.getInstance().top + 2;
        GameMain.titleFont.drawString(g, title, GameMain.centerX, y, 2);
        GameMain.textFont.drawString(g, left, 2, y, 0);
        GameMain.textFont.drawString(g, right, GameMain.screenWidth - 2, y, 1);
    }

    public void paintSelection(Graphics g, int x, int y, int w, int h)
    {
        g.setColor(0xDAA520);
        g.fillRoundRect(x, y, w, h, 6, 6);
    }
}
