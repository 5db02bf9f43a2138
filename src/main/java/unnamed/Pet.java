/*
 * Draws a player's pet as a small filled circle that follows its owner.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Pet extends AvatarView
{
    private Player owner;

    Pet(Player owner)
    {
        this.owner = owner;
        this.id = owner.id;
        this.type = 1;
    }

    public void paint(Graphics g, int x, int y)
    {
        // The position is copied from the owner on every paint, 14 pixels to its right, so the pet
        // needs no movement logic of its own.
        posX = owner.posX + 14;
        posY = owner.posY;
        // Because + binds tighter than &, the sum of the brown base and petId*0x20 is masked to
        // 24-bit RGB, so each pet id gives a different shade.
        g.setColor(0xC08040 + owner.petId * 0x20 & 0xFFFFFF);
        g.fillArc(x + 14 - 5, y - 10, 10, 10, 0, 360);
    }
}
