/*
 * MIDlet entry point for the table client. On its first start it records itself, builds the canvas
 * on this display, connects the network client and logs in. Settings come from application
 * properties, then system properties, then fixed defaults. Later startApp calls, such as a resume
 * after pause, do nothing because instance is already set.
 */
package game.main;

import game.NetworkClient;
import game.PlayerSlot;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet {
    public static GameMidlet instance;
    public static PlayerSlot localPlayer = new PlayerSlot();

    protected void startApp() {
        if (instance == null) {
            instance = this;
            new GameCanvas(Display.getDisplay(this));
            try {
                NetworkClient.getInstance().connect("socket://" + setting("game.host", "localhost") + ":" + setting("game.port", "5000"));
                // The default name adds the milliseconds mod 1000, a suffix from 0 to 999.
                // Byte.parseByte throws NumberFormatException for a table setting that is not a
                // number, and this catch does not handle it.
                NetworkClient.getInstance().login(setting("game.name", "Khach" + System.currentTimeMillis() % 1000), Byte.parseByte(setting("game.table", "1")), setting("game.password", ""));
            } catch (IOException e) {
                GameCanvas.showAlert("Không kết nối được máy chủ");
            }
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Reads instance, so it works only after startApp has set it.
     */
    private static String setting(String name, String fallback) {
        String value = instance.getAppProperty(name);
        if (value == null) {
            value = System.getProperty(name);
        }
        return value == null ? fallback : value;
    }
}
