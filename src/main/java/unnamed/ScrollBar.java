/*
 * A singleton that draws a vertical scroll indicator 3 pixels wide: a gray track the height of the
 * view and a white thumb scaled by view over content height. setup() must run before paint so the
 * heights are known, and update() changes only the scroll offset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ScrollBar
{
    private static ScrollBar instance;
    private int viewHeight;
    private int contentHeight;
    private int scrollY;

    public static ScrollBar getInstance()
    {
        if (instance == null) {
            instance = new ScrollBar();
        }
        return instance;
    }

    public void setup(int viewHeight, int contentHeight, int scrollY)
    {
        this.viewHeight = viewHeight;
        this.contentHeight = contentHeight;
        this.scrollY = scrollY;
    }

    public void update(int scrollY, int targetY)
    {
        this.scrollY = scrollY;
    }

    public void paint(Graphics g, int x, int y)
    {
        // Nothing is drawn when the content fits; for nonnegative view heights this check also
        // keeps contentHeight above zero for the divisions below.
        if (contentHeight > viewHeight) {
            g.setColor(0x808080);
            g.fillRect(x, y, 3, viewHeight);
            g.setColor(0xFFFFFF);
            // Example: view 100, content 400 and scroll 200 put the thumb at y+50 with a height of
            // 25.
            g.fillRect(x, y + viewHeight * scrollY / contentHeight, 3, viewHeight * viewHeight / contentHeight);
        }
    }
}
