/*
 * Holds the visible play area and draws it. load sets the fill colour and size, and follow clamps
 * the view origin around the local player. update advances players and the notice queue. paintBack
 * and paintFront draw the scene in two layers from Overlay's shared objects, selection and
 * notices.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMain;
import main.GameMidlet;

public class AreaMap
{
    private static final int[] COLORS = {0x3C8C3C, 0x8C6440};
    public int x;
    public int y;
    public int width;
    public int height;
    private int color;

    /**
     * map must be 1 or 2, because it indexes a two-entry table counted from 1. The area is made
     * exactly as large as the screen.
     */
    public void load(int map)
    {
        color = COLORS[map - 1];
        width = GameMain.screenWidth;
        height = GameMain.screenHeight;
    }

    public void follow()
    {
        // Centres the view on the player, then clamps it to the range 0..width - screenWidth.
        // Because load makes width equal the screen width, x and y stay 0 after load.
        x = Math.max(0, Math.min(width - GameMain.screenWidth, GameMidlet.player.posX - GameMain.centerX));
        y = Math.max(0, Math.min(height - GameMain.screenHeight, GameMidlet.player.posY - GameMain.centerY));
    }

    public void update()
    {
        for (int i = 0; i < Overlay.objects.size(); ++i) {
            if (Overlay.objects.elementAt(i) instanceof Player) {
                ((Player) Overlay.objects.elementAt(i)).update();
            }
        }
        // Only the head notice counts down. A Notice starts at 100 ticks, so it is removed on its
        // hundredth update and the next notice then starts counting.
        if (Overlay.notices != null && Overlay.notices.size() > 0 && --((Notice) Overlay.notices.elementAt(0)).ticks == 0) {
            Overlay.notices.removeElementAt(0);
        }
    }

    public void paintBack(Graphics g)
    {
        g.setColor(color);
        g.fillRect(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        // Running one step past the end draws GameMidlet.player after all the objects, so the
        // local player is painted on top. Overlay keeps objects sorted by posY, so objects with a
        // larger posY are drawn later.
        for (int i = 0; i <= Overlay.objects.size(); ++i) {
            AvatarView view = i < Overlay.objects.size() ? (AvatarView) Overlay.objects.elementAt(i) : GameMidlet.player;
            view.paint(g, view.posX - x, view.posY - y);
            if (view instanceof Player) {
                GameMain.font.drawString(g, view.name, view.posX - x, view.posY - y + 1, 2);
            }
            if (view == Overlay.selected) {
                g.setColor(0xFFFF00);
                // The selection marker is a small triangle drawn 38 to 44 px above the view's
                // position.
                g.fillTriangle(view.posX - x - 4, view.posY - y - 44, view.posX - x + 4, view.posY - y - 44, view.posX - x, view.posY - y - 38);
            }
        }
    }

    public void paintFront(Graphics g)
    {
        for (int i = 0; i <= Overlay.objects.size(); ++i) {
            Object view = i < Overlay.objects.size() ? Overlay.objects.elementAt(i) : GameMidlet.player;
            if (view instanceof Player && ((Player) view).bubble != null) {
                Player player = (Player) view;
                // Bubbles sit 34 px above the player's position. Because this runs after
                // paintBack, they cover the scene.
                player.bubble.setPosition(player.posX - x, player.posY - y - 34);
                player.bubble.paint(g);
            }
        }
        if (Overlay.notices != null && Overlay.notices.size() > 0) {
            GameMain.boldFont.drawString(g, ((Notice) Overlay.notices.elementAt(0)).text, GameMain.centerX, GameMain.screenHeight - 16, 2);
        }
    }
}
