/*
 * Fills a rectangle in the given RGB colour. The Graphics object keeps that colour afterwards.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class DrawUtil
{
    public static void fillRect(int x, int y, int width, int height, int rgb, Graphics g)
    {
        g.setColor(rgb);
        g.fillRect(x, y, width, height);
    }
}
