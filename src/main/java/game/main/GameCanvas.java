/*
 * Full-screen canvas that runs the game loop and holds the shared display state for all screens.
 * The constructor builds the fonts, sizes the play area above a bottom command bar and creates the
 * menu, text dialog and side panel. It then shows itself and starts a thread that, every 80 ms,
 * dispatches network events, ticks the current screen, advances frameCount and repaints
 * synchronously. Painting and key presses go to whichever screen last called onShow. Static
 * helpers switch the display to alerts and confirmation dialogs, remembering one action that
 * commandAction runs unless No was chosen.
 */
package game.main;

import game.Action;
import game.GameScreen;
import game.NetworkClient;
import game.Notice;
import game.Overlay;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GameCanvas extends Canvas implements Runnable, CommandListener {
    /**
     * Raw key codes that GameScreen compares directly against the codes passed to keyPressed.
     */
    public static final int LEFT_SOFT_KEY = -6;
    public static final int RIGHT_SOFT_KEY = -7;
    public static final int FIRE_KEY = -5;
    public static final Command YES = new Command("Có", Command.OK, 1);
    public static final Command NO = new Command("Không", Command.BACK, 1);
    public static final Command CONTINUE = new Command("Tiếp tục", Command.OK, 1);
    public static int width;
    public static int height;
    public static int halfWidth;
    public static int halfHeight;
    /**
     * Counts loop iterations since start; Notice timing is measured in these frames, each at least
     * 80 ms long.
     */
    public static int frameCount;
    public static int bottomBarHeight;
    /**
     * Marks which dialog is active: MessageAction sets it to the text dialog, InputDialog sets it
     * to the GameData instance when closing, and resetInput clears it.
     */
    public static Object currentDialog;
    public static Menu menu;
    public static InputDialog inputDialog;
    public static SidePanel sidePanel;
    public static GameFont titleFont;
    public static GameFont moneyFont;
    public static GameFont timerFont;
    public static GameFont nameFont;
    public static GameFont metricsFont;
    public static GameScreen screen;
    private static GameCanvas instance;
    private static Display display;
    /**
     * Action for the open alert; each new dialog replaces it.
     */
    private static Action dialogAction;

    GameCanvas(Display display) {
        setFullScreenMode(true);
        instance = this;
        GameCanvas.display = display;
        titleFont = new GameFont(Font.STYLE_BOLD, 0xFFFF80);
        moneyFont = new GameFont(Font.STYLE_PLAIN, 0xFFD000);
        timerFont = new GameFont(Font.STYLE_BOLD, 0xFF4040);
        nameFont = new GameFont(Font.STYLE_PLAIN, 0xFFFFFF);
        metricsFont = new GameFont(Font.STYLE_PLAIN, 0);
        // The bar is the name font height plus 4 pixels and height excludes it, so a 320-pixel
        // screen with a 16-pixel font leaves a play area 300 pixels tall.
        bottomBarHeight = nameFont.height + 4;
        width = getWidth();
        height = getHeight() - bottomBarHeight;
        halfWidth = width / 2;
        halfHeight = height / 2;
        menu = new Menu();
        inputDialog = new InputDialog();
        sidePanel = new SidePanel();
        // Fonts, sizes and dialogs are all set before the canvas is shown and the loop thread
        // starts painting.
        display.setCurrent(this);
        new Thread(this).start();
    }

    public void run() {
        while (true) {
            // Network events are dispatched and the screen ticked on this thread, in that order,
            // before each frame is drawn.
            NetworkClient.getInstance().dispatch();
            if (screen != null) {
                screen.tick();
            }

            ++frameCount;
            repaint();
            // serviceRepaints blocks until the pending paint has run, so a frame is fully drawn
            // before the next tick.
            serviceRepaints();
            try {
                Thread.sleep(80L);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void paint(Graphics graphics) {
        if (screen != null) {
            screen.paint(graphics);
            // The overlay and side panel are drawn after the screen so they sit on top of it.
            screen.paintOverlay(graphics);
            sidePanel.paint(graphics);
        }
    }

    protected void keyPressed(int keyCode) {
        if (screen != null) {
            screen.onKeyPressed(keyCode);
        }
    }

    public static void paintBackground(Graphics graphics) {
        graphics.setColor(0x106020);
        graphics.fillRect(0, 0, width, height);
    }

    static void show(Displayable displayable) {
        display.setCurrent(displayable);
    }

    public static void closeMenu() {
        // Dismisses any menu, dialog or alert by showing the canvas again.
        display.setCurrent(instance);
    }

    public static void resetInput() {
        currentDialog = null;
        closeMenu();
    }

    public static void showAlert(String text) {
        // The info alert uses the platform's default timeout and then returns to the canvas by
        // itself.
        display.setCurrent(new Alert(null, text, null, AlertType.INFO), instance);
    }

    public static void showMessage(String text, Action action) {
        // A single Continue command, so whichever command is chosen runs the action.
        showDialog(text, action, CONTINUE, null);
    }

    public static void showConfirm(String text, Action action) {
        // No skips the action; Yes runs it.
        showDialog(text, action, YES, NO);
    }

    private static void showDialog(String text, Action action, Command ok, Command cancel) {
        Alert alert = new Alert(null, text, null, AlertType.CONFIRMATION);
        // FOREVER keeps the alert up until a command is chosen, so commandAction always receives
        // the choice.
        alert.setTimeout(Alert.FOREVER);
        alert.addCommand(ok);
        if (cancel != null) {
            alert.addCommand(cancel);
        }

        alert.setCommandListener(instance);
        dialogAction = action;
        display.setCurrent(alert);
    }

    public void commandAction(Command command, Displayable displayable) {
        closeMenu();
        // Compared by identity with the shared NO command; YES and CONTINUE both run the stored
        // action.
        if (command != NO) {
            dialogAction.run();
        }
    }

    public static void showFlyingNumber(int amount, int x, int y, int targetX, int targetY) {
        // Kind 1 makes the number rise; 20 frames is at least 1.6 seconds. 5 shows as "+5", -5 as
        // "-5" and 0 as "0".
        Notice number = new Notice(20, amount > 0 ? "+" + amount : "" + amount, (byte) 1);
        number.setPosition(x, y);
        Overlay.numbers.addElement(number);
    }
}
