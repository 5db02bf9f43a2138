/*
 * Effect drawn above a player for 40 updates; each update counts down and removes itself from
 * SocialScreen.timers at zero, and paint draws the mode's image 44 pixels above the player.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMain;

public class TimedEffect
{
    Player player;
    private byte mode;
    private int ticks = 40;

    TimedEffect(Player player, byte mode)
    {
        this.player = player;
        this.mode = mode;
    }

    public void update()
    {
        if (--ticks <= 0) {
            SocialScreen.timers.removeElement(this);
        }
    }

    public void paint(Graphics g)
    {
        AvatarDrawer.draw(g, mode, player.posX - GameMain.map.x, player.posY - GameMain.map.y - 44, Graphics.HCENTER | Graphics.VCENTER);
    }
}
