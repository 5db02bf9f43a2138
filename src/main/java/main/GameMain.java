/*
 * Full-screen canvas and game loop holding the shared fonts, menus and dialogs for the main
 * client. The constructor creates the fonts, sizes the play area above a command bar and starts a
 * thread that, every 80 ms, dispatches room service events, ticks the current screen, updates
 * scrolling, advances and prunes coin effects, then repaints synchronously. Key presses are
 * tracked as a bitmask of held directions and offered first to the overlay, then to scrolling on
 * the friend list, and only then to the current screen. Static helpers manage the loading text,
 * money formatting and alerts with up to two actions.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import unnamed.Action;
import unnamed.AreaData;
import unnamed.AreaMap;
import unnamed.ChatBubble;
import unnamed.FriendListScreen;
import unnamed.GameScreen;
import unnamed.Overlay;
import unnamed.PasswordDialog;
import unnamed.RoomService;
import unnamed.ScrollHandler;

public class GameMain extends Canvas implements Runnable, CommandListener
{
    public static final int LEFT_SOFT_KEY = -6;
    public static final int RIGHT_SOFT_KEY = -7;
    public static final int FIRE_KEY = -5;
    public static final Command YES = new Command("Có", Command.OK, 1);
    public static final Command NO = new Command("Không", Command.BACK, 1);
    public static final Command CONTINUE = new Command("Tiếp tục", Command.OK, 1);
    public static int screenWidth;
    public static int screenHeight;
    public static int centerX;
    public static int centerY;
    public static int commandBarHeight;
    public static int frameCount;
    public static int areaTicks;
    public static boolean showSelectLabel = true;
    public static boolean pendingInfo;
    public static GameScreen currentScreen;
    public static Menu menu;
    public static Menu commandMenu;
    public static AreaMap map;
    public static AreaData areaData;
    public static GameMain canvas;
    public static Painter painter;
    public static BFont titleFont;
    public static BFont textFont;
    public static BFont infoFont;
    public static BFont moneyFont;
    public static BFont timerFont;
    public static BFont nameFont;
    public static BFont font;
    public static BFont boldFont;
    public static Font labelFont;
    public static ScrollHandler scrollHandler;
    public static SeatPanel seatPanel;
    public static PasswordDialog inputDialog;
    public static Display display;
    /**
     * Actions for the latest dialog: index 0 for its OK command and 1 for its back command.
     */
    private static Action[] dialogActions;
    /**
     * Floating texts that the loop updates and removes, painted after the seat panel.
     */
    private static Vector coinEffects = new Vector();
    /**
     * Loading text drawn over the screen; null hides it.
     */
    private static String waiting;
    /**
     * Bitmask of held directions: 1 up, 2 down, 4 left and 8 right.
     */
    public int keys;
    /**
     * Stays -1 until the first touch, so before then isPointerIn is false for any area whose x is
     * 0 or more.
     */
    private int pointerX = -1;
    private int pointerY;

    GameMain(Display display)
    {
        setFullScreenMode(true);
        canvas = this;
        GameMain.display = display;
        titleFont = new BFont(Font.STYLE_BOLD, 0xFFFFFF);
        textFont = new BFont(Font.STYLE_PLAIN, 0xC8DCFF);
        infoFont = new BFont(Font.STYLE_BOLD, 0xFFFF80);
        moneyFont = new BFont(Font.STYLE_PLAIN, 0xFFD000);
        timerFont = new BFont(Font.STYLE_BOLD, 0xFF4040);
        nameFont = new BFont(Font.STYLE_PLAIN, 0xFFFFFF);
        font = new BFont(Font.STYLE_PLAIN, 0xFFFFFF);
        boldFont = new BFont(Font.STYLE_BOLD, 0xFFFF80);
        labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // Must be set before sizeChanged, which subtracts it from the canvas height.
        commandBarHeight = nameFont.getHeight() + 4;
        // Called directly to fill in the screen sizes; the method reads the canvas size itself and
        // ignores its arguments.
        sizeChanged(0, 0);
        menu = new Menu();
        commandMenu = new Menu();
        map = new AreaMap();
        areaData = new AreaData();
        painter = new Painter();
        scrollHandler = new ScrollHandler();
        seatPanel = new SeatPanel();
        inputDialog = new PasswordDialog();
        display.setCurrent(this);
        new Thread(this).start();
    }

    public void run()
    {
        while (true) {
            RoomService.getInstance().dispatch();
            if (currentScreen != null) {
                currentScreen.tick();
            }
            scrollHandler.update();
            // Walks backwards so removing a finished effect does not skip the next one; update
            // returns true when an effect has ended.
            for (int i = coinEffects.size() - 1; i >= 0; --i) {
                if (((ChatBubble) coinEffects.elementAt(i)).update()) {
                    coinEffects.removeElementAt(i);
                }
            }
            ++frameCount;
            repaint();
            // Blocks until this frame is painted, so ticking and painting do not overlap.
            serviceRepaints();
            try {
                Thread.sleep(80L);
            }
            catch (InterruptedException e) {
            }
        }
    }

    protected void paint(Graphics g)
    {
        if (currentScreen != null) {
            currentScreen.paint(g);
            // Order sets the layers: screen, then seat panel, then coin effects, with the loading
            // text last.
            seatPanel.paint(g);
            for (int i = 0; i < coinEffects.size(); ++i) {
                ((ChatBubble) coinEffects.elementAt(i)).paint(g);
            }
            if (waiting != null) {
                // Centred horizontally, with its top edge at the middle of the play area.
                infoFont.drawString(g, waiting, centerX, centerY, 2);
            }
        }
    }

    public void sizeChanged(int width, int height)
    {
        // Also runs when the platform reports a new canvas size, recomputing the play area and its
        // centre.
        screenWidth = getWidth();
        screenHeight = getHeight() - commandBarHeight;
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
    }

    private static int bit(int action)
    {
        // Maps a game action to its direction bit; fire and all other actions give 0.
        return action == UP ? 1 : action == DOWN ? 2 : action == LEFT ? 4 : action == RIGHT ? 8 : 0;
    }

    public void clearKeys()
    {
        keys = 0;
    }

    protected void keyReleased(int keyCode)
    {
        // Only key codes -1 to -4 are turned into game actions; other codes, including the soft
        // and fire keys, clear no bit.
        keys &= ~bit(keyCode < 0 && keyCode > -5 ? getGameAction(keyCode) : 0);
    }

    protected void pointerPressed(int x, int y)
    {
        pointerX = x;
        pointerY = y;
    }

    public static boolean isPointerIn(int x, int y, int width, int height)
    {
        // Half-open test: a pointer at exactly x + width or y + height lies outside.
        return canvas.pointerX >= x && canvas.pointerX < x + width && canvas.pointerY >= y && canvas.pointerY < y + height;
    }

    protected void keyPressed(int keyCode)
    {
        int action = keyCode < 0 && keyCode > -5 ? getGameAction(keyCode) : 0;
        keys |= bit(action);
        // The overlay sees the key first; if it declines, the scroller gets it on the friend list,
        // and only an unconsumed key reaches the current screen.
        if (!Overlay.keyPressed(keyCode, action) && !(currentScreen == FriendListScreen.instance && scrollHandler.keyPressed(action)) && currentScreen != null) {
            currentScreen.onKeyPressed(keyCode);
        }
    }

    public static void clearScreen(Graphics g)
    {
        g.setColor(0);
        // Covers the command bar too, unlike paintBackground.
        g.fillRect(0, 0, screenWidth, screenHeight + commandBarHeight);
    }

    public static void paintBackground(Graphics g)
    {
        g.setColor(0x106020);
        g.fillRect(0, 0, screenWidth, screenHeight);
    }

    public static void prepareScreen()
    {
        closeDialog();
        // Closes any dialog and turns scrolling off before a new screen is set up.
        scrollHandler.enabled = false;
    }

    public static void closeMenu()
    {
        display.setCurrent(canvas);
    }

    public static void resetClip(Graphics g)
    {
        // Undoes any translation first, so the clip rectangle is set in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight + commandBarHeight);
    }

    public static void resetScene()
    {
        // Empties the overlay's objects and drops its notices and selection.
        Overlay.objects.removeAllElements();
        Overlay.notices = null;
        Overlay.selected = null;
    }

    public static String formatMoney(int money)
    {
        String text = "" + money;
        // Inserts a dot every three digits from the right and stops before the minus sign, so
        // 1234567 becomes 1.234.567, -1234567 becomes -1.234.567, and 123 or -123 stay unchanged.
        for (int i = text.length() - 3; i > (money < 0 ? 1 : 0); i -= 3) {
            text = text.substring(0, i) + "." + text.substring(i);
        }
        return text;
    }

    public static void closeDialog()
    {
        // Resets the overlay before returning the display to the canvas.
        Overlay.reset();
        closeMenu();
    }

    public static void startWaiting()
    {
        showWaiting("Đang tải...");
    }

    public static void showWaiting(String text)
    {
        waiting = text;
    }

    public static void stopWaiting()
    {
        waiting = null;
    }

    public static void showAlert(String text)
    {
        // Clears the loading text so it is gone when the alert closes.
        stopWaiting();
        display.setCurrent(new Alert(null, text, null, AlertType.INFO), canvas);
    }

    public static void showMessage(String text)
    {
        // With no action the alert gets no command of its own and no listener, so dismissing it
        // runs nothing.
        showDialog(null, text, null, null, null);
    }

    public static void showAlert(String text, Action action)
    {
        // A single label gives only an OK command, labelled Continue, that runs the action.
        showDialog(null, text, action, null, new String[] {CONTINUE.getLabel()});
    }

    public static void showConfirm(String text, Action action)
    {
        // With no labels, Yes and No commands are added; No maps to the empty second action, so
        // only Yes does anything.
        showDialog(null, text, action, null, null);
    }

    public static void showDialog(String title, String text, Action first, Action second, String[] labels)
    {
        Alert alert = new Alert(title, text, null, AlertType.CONFIRMATION);
        alert.setTimeout(Alert.FOREVER);
        if (first != null) {
            // labels[0] names the OK command and labels[1], if present, the back command; without
            // labels they read Yes and No.
            alert.addCommand(new Command(labels == null ? YES.getLabel() : labels[0], Command.OK, 1));
            if (labels == null || labels.length > 1) {
                alert.addCommand(new Command(labels == null ? NO.getLabel() : labels[1], Command.BACK, 1));
            }
            alert.setCommandListener(canvas);
        }
        // Replaced on every call, so commands always answer the latest dialog.
        dialogActions = new Action[] {first, second};
        // The canvas is shown again once the alert closes.
        display.setCurrent(alert, canvas);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        closeMenu();
        // An OK command picks the first action; any other command type picks the second.
        Action action = dialogActions[command.getCommandType() == Command.OK ? 0 : 1];
        if (action != null) {
            action.run();
        }
    }

    public static void showMenu(String title, Vector items)
    {
        // Opens with the first item selected; the title is set after the menu is already on
        // screen.
        menu.show(items, 0);
        menu.setTitle(title);
    }

    public static void showCoinEffect(int amount, int x, int y, int targetX, int targetY)
    {
        // 5 shows as "+5", while a negative amount keeps its own minus sign.
        showFloatingText(amount > 0 ? "+" + amount : "" + amount, x, y, targetX, 0, targetY);
    }

    public static void showFloatingText(String text, int x, int y, int targetX, int speed, int targetY)
    {
        // The floating text starts at x, y and is updated and pruned by the game loop.
        ChatBubble number = new ChatBubble(20, text, (byte) 2);
        number.setPosition(x, y);
        coinEffects.addElement(number);
    }
}
