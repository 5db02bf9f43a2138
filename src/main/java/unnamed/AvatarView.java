package unnamed;

import javax.microedition.lcdui.Graphics;

// Something standing in the area: a player (type 0), a pet (1) or an object (5), at posX, posY.
public abstract class AvatarView extends SeatView
{
    public byte type;
    public int posX;
    public int posY;

    public abstract void paint(Graphics g, int x, int y);
}
