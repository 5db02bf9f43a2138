package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// A player: a row of the friend list, and the figure on a table seat with name, money and ready flag.
public class Player extends Seat
{
    public Vector items = new Vector();
    public short iconId = -1;
    public String status = "";
    public String moneyText = "";
    public boolean ready;
    public int homeX;
    public int homeY;
    public int direction;
    public int targetDirection;
    public int liftY;
    private int color = 0x3060C0;
    private byte pose;

    public void addItem(Part part)
    {
        items.addElement(part);
    }

    // The outfit's colour comes from its parts.
    public void prepare()
    {
        color = 0x3060C0;
        for (int i = 0; i < items.size(); ++i) {
            color = color * 31 + ((Part) items.elementAt(i)).id & 0xFFFFFF;
        }
    }

    public void refresh()
    {
        pose = 0;
    }

    public void update()
    {
        pose = (byte) ((pose + 1) % 8);
        if (bubble != null && bubble.update()) {
            bubble = null;
        }
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setMoney(int money)
    {
        moneyText = money + "$";
    }

    public void setPose(byte pose)
    {
        this.pose = pose;
    }

    public void applyStatus(int state)
    {
        this.state = state;
        pose = 0;
    }

    public void paint(Graphics g, int x, int y)
    {
        drawAvatar(g, x, y + liftY - pose / 4, direction != 0);
    }

    public void drawAvatar(Graphics g, int x, int y, boolean mirrored)
    {
        g.setColor(color + id * 0x402010 & 0xFFFFFF);
        g.fillRect(x - 6, y - 20, 12, 18);
        g.setColor(0xF0C090);
        g.fillArc(x - 6, y - 32, 12, 12, 0, 360);
        g.setColor(0);
        g.fillRect(mirrored ? x + 1 : x - 3, y - 28, 2, 2);
    }

    public void paintBackdrop(Graphics g, int x, int y, boolean wide)
    {
        int width = wide ? 24 : 16;
        g.setColor(0x204020);
        g.fillArc(x - width / 2, y - 3, width, 6, 0, 360);
    }
}
