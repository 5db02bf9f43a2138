/*
 * An object placed in the scene, drawn as a 16-pixel colored square with its current value printed
 * above it; the color varies with model.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMain;

public class SceneItem extends AvatarView
{
    public int baseX;
    public int baseY;
    private short model;
    private int value;

    public SceneItem(byte kind, short model, int value)
    {
        this.type = 5;
        this.model = model;
        this.value = value;
    }

    /**
     * Both the current and base coordinates are set from the same values, so baseX/baseY keep the
     * point where the item was placed.
     */
    public void place(int id, short x, short y)
    {
        this.id = id;
        posX = baseX = x;
        posY = baseY = y;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

    public void paint(Graphics g, int x, int y)
    {
        // Because + binds tighter than &, the brown base plus model*0x101010 is masked to 24-bit
        // RGB.
        g.setColor(0x8B5A2B + model * 0x101010 & 0xFFFFFF);
        g.fillRect(x - 8, y - 16, 16, 16);
        GameMain.font.drawString(g, "" + value, x, y - 28, 2);
    }
}
