/*
 * Serves two roles through static state. First, it is a modal choice box: confirmExit and
 * showPayment build an Overlay and make it current, keyPressed then takes every key until an
 * option runs, and paint draws the box. Second, it holds the scene shared with AreaMap: the
 * objects sorted by posY, the selected object and the notice queue.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.GameMain;
import main.GameMidlet;

public class Overlay
{
    public static int areaType;
    public static int gameType;
    public static Vector objects = new Vector();
    public static AvatarView selected;
    public static TextEntry nameLabel = new TextEntry("", 0);
    public static Vector notices;
    public static int objectOrder;
    static Overlay current;
    String text;
    private Vector items = new Vector();
    /**
     * Runs when the right soft key is pressed. Unlike the path for a chosen option, keyPressed
     * leaves current unchanged on this path.
     */
    private MenuItem closeItem = new MenuItem("Đóng", new ResetAction(this));
    private int choice;

    private Overlay(String text)
    {
        this.text = text;
    }

    private void add(String label, Action action)
    {
        items.addElement(new MenuItem(label, action));
    }

    public static void confirmExit()
    {
        Overlay overlay = new Overlay("Bạn có muốn thoát không?");
        overlay.add("Có", new ExitConfirmAction(overlay));
        overlay.add("Về sảnh chính", new ReturnToMainAction(overlay));
        overlay.add("Không", new NoOpAction(overlay));
        current = overlay;
    }

    public static void showPayment(String title, Vector options)
    {
        Overlay overlay = new Overlay(title);
        for (int i = 0; i < options.size(); ++i) {
            PaymentOption option = (PaymentOption) options.elementAt(i);
            overlay.add(option.label, new MenuItemAction(overlay, option));
        }
        current = overlay;
    }

    public static Player findPlayer(int id)
    {
        return (Player) find(id, 0);
    }

    public static Pet findPet(int ownerId)
    {
        return (Pet) find(ownerId, 1);
    }

    private static AvatarView find(int id, int type)
    {
        // The local player is not kept in objects, so it is checked first for type 0. A pet is
        // found as type 1 with an id equal to the owner id passed in.
        if (type == 0 && id == GameMidlet.player.id) {
            return GameMidlet.player;
        }
        for (int i = 0; i < objects.size(); ++i) {
            AvatarView view = (AvatarView) objects.elementAt(i);
            if (view.id == id && view.type == type) {
                return view;
            }
        }
        return null;
    }

    public static void addPlayer(Player player)
    {
        objects.addElement(player);
        // Re-sorting after each add keeps objects in drawing order, back to front.
        sortObjects(objectOrder);
    }

    public static void sortObjects(int order)
    {
        for (int i = 1; i < objects.size(); ++i) {
            // Insertion sort by ascending posY. Objects with equal posY keep their order, since
            // only a strictly greater value moves.
            for (int j = i; j > 0 && ((AvatarView) objects.elementAt(j - 1)).posY > ((AvatarView) objects.elementAt(j)).posY; --j) {
                Object view = objects.elementAt(j);
                objects.setElementAt(objects.elementAt(j - 1), j);
                objects.setElementAt(view, j - 1);
            }
        }
    }

    public static void selectNext()
    {
        // With three objects and nothing selected, indexOf gives -1, so next is 0. From the last
        // object next is 3, which clears the selection, so the cycle includes one empty step.
        int next = (objects.indexOf(selected) + 1) % (objects.size() + 1);
        selected = next == objects.size() ? null : (AvatarView) objects.elementAt(next);
        SocialScreen.selectedPlayer = selected instanceof Player ? (Player) selected : null;
    }

    public static void reset()
    {
        current = null;
    }

    public static boolean keyPressed(int keyCode, int action)
    {
        Overlay overlay = current;
        if (overlay == null) {
            return false;
        }
        if (action == Canvas.UP || action == Canvas.DOWN) {
            // Wraps in both directions. With three items, UP from 0 gives (0 + 3 - 1) % 3 = 2, and
            // DOWN from 2 gives 0.
            overlay.choice = (overlay.choice + overlay.items.size() + (action == Canvas.UP ? -1 : 1)) % overlay.items.size();
        }
        else if (keyCode == GameMain.RIGHT_SOFT_KEY) {
            overlay.closeItem.action.run();
        }
        else if (keyCode == GameMain.FIRE_KEY || keyCode == GameMain.LEFT_SOFT_KEY) {
            // current is cleared before the action runs, so the action can open another overlay.
            current = null;
            ((MenuItem) overlay.items.elementAt(overlay.choice)).action.run();
        }
        // Returns true for any key while an overlay is open, so callers treat the key as consumed.
        return true;
    }

    public static void paint(Graphics g)
    {
        Overlay overlay = current;
        if (overlay == null) {
            return;
        }
        int line = GameMain.labelFont.getHeight() + 2;
        // One line for the title plus one line per item, plus 8 px of padding. With a font height
        // of 12 and three items, the box is 4 * 14 + 8 = 64 px tall, centred vertically.
        int height = (overlay.items.size() + 1) * line + 8;
        int top = GameMain.centerY - height / 2;
        g.setColor(0x0A1E50);
        g.fillRect(8, top, GameMain.screenWidth - 16, height);
        g.setColor(0xFFFFFF);
        g.drawRect(8, top, GameMain.screenWidth - 16, height);
        GameMain.titleFont.drawString(g, overlay.text, GameMain.centerX, top + 4, 2);
        for (int i = 0; i < overlay.items.size(); ++i) {
            int y = top + 4 + (i + 1) * line;
            if (i == overlay.choice) {
                GameMain.painter.paintSelection(g, 12, y, GameMain.screenWidth - 24, line);
            }
            GameMain.textFont.drawString(g, ((MenuItem) overlay.items.elementAt(i)).label, GameMain.centerX, y, 2);
        }
        g.setColor(0);
        // The soft key labels are drawn in the command bar strip that starts at screenHeight.
        g.fillRect(0, GameMain.screenHeight, GameMain.screenWidth, GameMain.commandBarHeight);
        GameMain.nameFont.drawString(g, "Chọn", 2, GameMain.screenHeight + 2, 0);
        GameMain.nameFont.drawString(g, overlay.closeItem.label, GameMain.screenWidth - 2, GameMain.screenHeight + 2, 1);
    }
}
