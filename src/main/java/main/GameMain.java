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
import unnamed.ChatBubble;
import unnamed.GameScreen;
import unnamed.Overlay;
import unnamed.PasswordDialog;
import unnamed.RoomService;
import unnamed.ScrollHandler;

// The phone screen: a frame loop that hands on the server's messages, ticks and paints the current screen;
// keys go to the open menu or dialog (the phone's own screens, or the Overlay) first, else to the current screen.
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
    public static GameScreen currentScreen;
    public static Menu menu;
    public static Painter painter;
    public static BFont titleFont;
    public static BFont textFont;
    public static BFont infoFont;
    public static BFont moneyFont;
    public static BFont timerFont;
    public static BFont nameFont;
    public static Font labelFont;
    public static ScrollHandler scrollHandler;
    public static SeatPanel seatPanel;
    public static PasswordDialog inputDialog;
    public static Display display;
    private static GameMain instance;
    private static Action dialogAction;
    private static Vector coinEffects = new Vector();
    private static boolean waiting;

    GameMain(Display display)
    {
        setFullScreenMode(true);
        instance = this;
        GameMain.display = display;
        titleFont = new BFont(Font.STYLE_BOLD, 0xFFFFFF);
        textFont = new BFont(Font.STYLE_PLAIN, 0xC8DCFF);
        infoFont = new BFont(Font.STYLE_BOLD, 0xFFFF80);
        moneyFont = new BFont(Font.STYLE_PLAIN, 0xFFD000);
        timerFont = new BFont(Font.STYLE_BOLD, 0xFF4040);
        nameFont = new BFont(Font.STYLE_PLAIN, 0xFFFFFF);
        labelFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        commandBarHeight = nameFont.getHeight() + 4;
        screenWidth = getWidth();
        screenHeight = getHeight() - commandBarHeight;
        centerX = screenWidth / 2;
        centerY = screenHeight / 2;
        menu = new Menu();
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
            for (int i = coinEffects.size() - 1; i >= 0; --i) {
                if (((ChatBubble) coinEffects.elementAt(i)).update()) {
                    coinEffects.removeElementAt(i);
                }
            }
            ++frameCount;
            repaint();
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
            seatPanel.paint(g);
            for (int i = 0; i < coinEffects.size(); ++i) {
                ((ChatBubble) coinEffects.elementAt(i)).paint(g);
            }
            if (waiting) {
                infoFont.drawString(g, "Đang tải...", centerX, centerY, 2);
            }
        }
    }

    protected void keyPressed(int keyCode)
    {
        int action = keyCode < 0 && keyCode > -5 ? getGameAction(keyCode) : 0;
        if (!Overlay.keyPressed(keyCode, action) && !(scrollHandler.enabled && scrollHandler.keyPressed(action)) && currentScreen != null) {
            currentScreen.onKeyPressed(keyCode);
        }
    }

    public static void clearScreen(Graphics g)
    {
        g.setColor(0);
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
        scrollHandler.enabled = false;
    }

    public static void closeMenu()
    {
        display.setCurrent(instance);
    }

    public static void closeDialog()
    {
        Overlay.reset();
        closeMenu();
    }

    public static void startWaiting()
    {
        waiting = true;
    }

    public static void hideLoading()
    {
        waiting = false;
    }

    public static void showAlert(String text)
    {
        hideLoading();
        display.setCurrent(new Alert(null, text, null, AlertType.INFO), instance);
    }

    public static void showMessage(String text)
    {
        showDialog(text, null, null, null);
    }

    public static void showAlert(String text, Action action)
    {
        showDialog(text, action, CONTINUE, null);
    }

    public static void showConfirm(String text, Action action)
    {
        showDialog(text, action, YES, NO);
    }

    private static void showDialog(String text, Action action, Command ok, Command cancel)
    {
        Alert alert = new Alert(null, text, null, AlertType.CONFIRMATION);
        alert.setTimeout(Alert.FOREVER);
        if (ok != null) {
            alert.addCommand(ok);
            alert.setCommandListener(instance);
        }
        if (cancel != null) {
            alert.addCommand(cancel);
        }
        dialogAction = action;
        display.setCurrent(alert, instance);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        closeMenu();
        if (command != NO) {
            dialogAction.run();
        }
    }

    public static void showCoinEffect(int amount, int x, int y, int targetX, int targetY)
    {
        ChatBubble number = new ChatBubble(20, amount > 0 ? "+" + amount : "" + amount, (byte) 1);
        number.setPosition(x, y);
        coinEffects.addElement(number);
    }
}
