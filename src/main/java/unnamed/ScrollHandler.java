/*
 * Keyboard-driven list scrolling. Up and down move a selected index among count rows, and the
 * scroll target moves just enough to keep that row visible. update() then eases the shared static
 * scrollY toward targetY each tick. Each move also tells FriendListScreen which index is selected.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class ScrollHandler
{
    /**
     * Static, so all instances and any readers share one scroll offset; setup() resets it to zero.
     */
    public static int scrollY;
    public static int targetY;
    public boolean enabled;
    private int itemHeight;
    private int viewHeight;
    private int count;
    private int index;

    public void setup(int x, int y, int width, int itemHeight, int itemWidth, int contentHeight, int viewWidth, int viewHeight, int count)
    {
        this.itemHeight = itemHeight;
        this.viewHeight = viewHeight;
        this.count = count;
        index = 0;
        scrollY = targetY = 0;
        enabled = true;
    }

    public boolean keyPressed(int action)
    {
        if (action != Canvas.UP && action != Canvas.DOWN) {
            return false;
        }
        // Clamped to the range 0 to count-1; with count 0, min gives -1 and max lifts it back to
        // 0.
        index = Math.max(0, Math.min(count - 1, index + (action == Canvas.UP ? -1 : 1)));
        // A row above the window gets its top aligned with the window top, and a row below gets
        // its bottom aligned with the window bottom; for example, itemHeight 20, viewHeight 60 and
        // index 3 give a bottom of 80, which exceeds 60, so targetY becomes 20.
        if (index * itemHeight < targetY) {
            targetY = index * itemHeight;
        }
        else if ((index + 1) * itemHeight > targetY + viewHeight) {
            targetY = (index + 1) * itemHeight - viewHeight;
        }
        FriendListScreen.getInstance().selectIndex(index, false);
        return true;
    }

    public void update()
    {
        // Halves the remaining gap each call and snaps once within 2 pixels, since integer halving
        // alone would stall 1 pixel short; from 0 toward 40 it goes 20, 30, 35, 37, 38, then 40.
        scrollY += (targetY - scrollY) / 2;
        if (Math.abs(targetY - scrollY) < 2) {
            scrollY = targetY;
        }
    }
}
