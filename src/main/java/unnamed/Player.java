/*
 * Models a visible player avatar: its look, money, status and movement. update() is the per-tick
 * driver. It advances the animation frame and expires the chat bubble and any temporary state. It
 * then moves the avatar: by arrow keys when this is the local player and keys are held, otherwise
 * toward targetX/targetY and then along the queued path. The body color used by drawAvatar comes
 * from prepare() or refreshLook(), which fold item ids into a 24-bit hash, so call one of them
 * after changing items or slots. Pets and timed effects live in shared lists in Overlay and
 * SocialScreen, which setPet, leave and setMode keep in step.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMain;
import main.GameMidlet;

public class Player extends Seat
{
    /**
     * Parts gathered by addItem; prepare() hashes their ids into the avatar color.
     */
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
    public int targetX;
    public int targetY;
    public int lastDirection;
    public int animation;
    public int lastAnimation;
    public int frame;
    public int nextAction = -1;
    public int skin;
    public int receiverId;
    public int initiatorId;
    public int detailId = -1;
    public int giftId;
    public int inventoryIndex;
    public byte pose;
    public byte petState;
    public boolean stopped = true;
    public boolean leaving;
    public boolean inTrade;
    public short actionParam;
    public short petId = -1;
    public short level;
    public int[] wallet = {0, 0, -1};
    /**
     * A queue of PathPoints that update() consumes from the front, each only after the current
     * target has been reached.
     */
    public Vector path = new Vector();
    public Vector slots = new Vector();
    public Vector inventory;
    private int money;
    /**
     * The body color set by prepare() or refreshLook(); drawAvatar further offsets it by id.
     */
    private int color = 0x3060C0;
    /**
     * Counts ticks spent in a nonzero state; once it passes 30, the state is cleared.
     */
    private int stateTicks;

    public void addItem(Part part)
    {
        items.addElement(part);
    }

    public void prepare()
    {
        color = 0x3060C0;
        for (int i = 0; i < items.size(); ++i) {
            // Because + binds tighter than &, each step is masked to 24 bits; with no items the
            // color stays 0x3060C0.
            color = color * 31 + ((Part) items.elementAt(i)).id & 0xFFFFFF;
        }
    }

    public void refreshLook()
    {
        // A nonzero skin replaces the default base color before the slot item ids are folded in.
        color = skin != 0 ? skin : 0x3060C0;
        for (int i = 0; i < slots.size(); ++i) {
            color = color * 31 + ((ItemSlot) slots.elementAt(i)).itemId & 0xFFFFFF;
        }
    }

    public void refresh()
    {
        frame = 0;
    }

    public void update()
    {
        // Cycles from 0 to 7; paint uses frame/4 to make the avatar bob by one pixel.
        frame = (frame + 1) % 8;
        if (bubble != null && bubble.update()) {
            bubble = null;
        }
        if (state != 0 && ++stateTicks > 30) {
            // State 8 refreshes the player's item slot before the state is cleared.
            if (state == 8) {
                SocialScreen.updateItemSlot(this);
            }
            state = 0;
            stateTicks = 0;
        }
        int keys = GameMain.canvas.keys;
        // Key bits: 8 is right, 4 left, 2 down and 1 up, each worth 3 pixels. This branch also
        // runs once after the keys are released, while stopped is still false, to send the final
        // position.
        if (this == GameMidlet.player && (keys != 0 || !stopped)) {
            int dx = ((keys & 8) != 0 ? 3 : 0) - ((keys & 4) != 0 ? 3 : 0);
            int dy = ((keys & 2) != 0 ? 3 : 0) - ((keys & 1) != 0 ? 3 : 0);
            if (state == 0 && (dx != 0 || dy != 0)) {
                // Setting targetX/targetY along with posX/posY stops the follow branch below from
                // pulling the player back.
                posX = targetX = Math.max(0, Math.min(GameMain.map.width, posX + dx));
                posY = targetY = Math.max(30, Math.min(GameMain.map.height, posY + dy));
                if (dx != 0) {
                    direction = dx > 0 ? Seat.mirroredDirection : 0;
                }
                stopped = false;
            }
            else if (!stopped) {
                stopped = true;
                SocialScreen.syncPosition(posX, posY, direction);
            }
        }
        else if (posX != targetX || posY != targetY) {
            // Steps at most 3 pixels per axis toward the target; for example, a target 10 pixels
            // away is reached in four ticks of 3, 3, 3 and 1.
            int dx = Math.max(-3, Math.min(3, targetX - posX));
            posX += dx;
            posY += Math.max(-3, Math.min(3, targetY - posY));
            if (dx != 0) {
                direction = dx > 0 ? Seat.mirroredDirection : 0;
            }
        }
        else if (path.size() > 0) {
            PathPoint point = (PathPoint) path.elementAt(0);
            path.removeElementAt(0);
            moveTo(point.x, point.y);
            // The direction stored in the path point overrides the one set by walking.
            direction = point.direction;
        }
    }

    public void moveTo(int x, int y)
    {
        targetX = x;
        targetY = y;
    }

    public void setAction(int index)
    {
        animation = index;
        // index % 4 keeps the lookup within four action names.
        bubble = new ChatBubble(30, "*" + BetOptions.actionNames[index % 4] + "*", (byte) 0);
    }

    public void setMode(byte mode)
    {
        // Replaces any existing effect for this player id; when none exists, find returns null and
        // removeElement removes nothing.
        SocialScreen.timers.removeElement(TimedEffects.find(id));
        SocialScreen.timers.addElement(new TimedEffect(this, mode));
    }

    public void leave()
    {
        Overlay.objects.removeElement(this);
        // Also removes the player's pet, found by the same id.
        Overlay.objects.removeElement(Overlay.findPet(id));
    }

    public void addSlot(ItemSlot slot)
    {
        slots.addElement(slot);
    }

    public void wearSlot(ItemSlot slot)
    {
        // Swaps out the worn slot that shares the new item's slot type, so only one item of each
        // type is worn.
        ItemSlot worn = AvatarDrawer.findSlotOfType(AvatarDrawer.getSet(slot.itemId).slotType, slots);
        slots.removeElement(worn);
        slots.addElement(slot);
    }

    public void setPet(short id)
    {
        petId = id;
        // The Pet is created only if none exists for this id; later calls only change petId, which
        // the pet reads for its color.
        if (Overlay.findPet(this.id) == null) {
            Overlay.objects.addElement(new Pet(this));
        }
    }

    public int getMoney()
    {
        return money;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setMoney(int money)
    {
        this.money = money;
        // Keeps moneyText in step; for example, 1500 becomes "1500$".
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
        // frame/4 is 0 for frames 0-3 and 1 for frames 4-7, so the avatar rises one pixel for half
        // of each cycle; any nonzero direction draws the avatar mirrored.
        drawAvatar(g, x, y + liftY - frame / 4, direction != 0);
        if (state != 0) {
            g.setColor(0xFF4080);
            // State 12 shows "<3", states 8 and 9 show "quà", and any other nonzero state shows
            // "*".
            g.drawString(state == 12 ? "<3" : state == 8 || state == 9 ? "quà" : "*", x, y - 46, Graphics.TOP | Graphics.HCENTER);
        }
    }

    public void drawAvatar(Graphics g, int x, int y, boolean mirrored)
    {
        // Adding id*0x402010 gives each player id a different shade of the same base, and the mask
        // keeps the result 24-bit RGB.
        g.setColor(color + id * 0x402010 & 0xFFFFFF);
        g.fillRect(x - 6, y - 20, 12, 18);
        g.setColor(0xF0C090);
        g.fillArc(x - 6, y - 32, 12, 12, 0, 360);
        g.setColor(0);
        // The eye dot sits to the right of center when mirrored and to the left otherwise.
        g.fillRect(mirrored ? x + 1 : x - 3, y - 28, 2, 2);
    }

    public void paintBackdrop(Graphics g, int x, int y, boolean wide)
    {
        // The shadow ellipse is 24 pixels across when wide and 16 otherwise, centered under x.
        int width = wide ? 24 : 16;
        g.setColor(0x204020);
        g.fillArc(x - width / 2, y - 3, width, 6, 0, 360);
    }
}
