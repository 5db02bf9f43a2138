/*
 * Abstract scene object with a type and a map position, drawn at screen coordinates supplied by
 * the caller.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class AvatarView extends SeatView
{
    public byte type;
    public int posX;
    public int posY;

    public abstract void paint(Graphics g, int x, int y);
}
