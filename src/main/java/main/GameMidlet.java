/*
 * MIDlet entry point for the social client, plus shared platform helpers. startApp runs its body
 * only once: it creates GameMain on the display, sets the player's name, then connects RoomService
 * and logs in with that name. A connection failure shows an alert instead. The static fields hold
 * state for the whole process: the player, a state number, stats and chestItems. chestItems starts
 * as null, and ChestAction treats null as not yet loaded.
 */
package main;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.Action;
import unnamed.Player;
import unnamed.RoomService;
import unnamed.Stats;

public class GameMidlet extends MIDlet
{
    public static GameMidlet instance;
    public static Player player = new Player();
    public static int state;
    public static Stats stats = new Stats();
    public static Vector chestItems;

    protected void startApp()
    {
        if (instance == null) {
            instance = this;
            new GameMain(Display.getDisplay(this));
            // The name is set before connecting so that login can send it; the default suffix is
            // the milliseconds mod 1000, from 0 to 999.
            player.name = setting("game.name", "Khach" + System.currentTimeMillis() % 1000);
            try {
                RoomService.getInstance().connect("socket://" + setting("game.host", "localhost") + ":" + setting("game.port", "5000"));
                RoomService.getInstance().login(player.name);
            }
            catch (IOException e) {
                GameMain.showAlert("Không kết nối được máy chủ");
            }
        }
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    /**
     * Lookup order is the application property, then the system property, then the fallback.
     */
    private static String setting(String name, String fallback)
    {
        String value = instance.getAppProperty(name);
        if (value == null) {
            value = System.getProperty(name);
        }
        return value == null ? fallback : value;
    }

    /**
     * Hands the URL to the platform. An IOException, such as one for a scheme the device cannot
     * handle, shows an alert naming the URL.
     */
    public static void openUrl(String url)
    {
        try {
            instance.platformRequest(url);
        }
        catch (IOException e) {
            GameMain.showAlert("Không mở được " + url);
        }
    }

    public static void sendSms(String number, String text, Action onSent, Action onFailed)
    {
        try {
            MessageConnection connection = (MessageConnection) Connector.open("sms://" + number);
            TextMessage message = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            message.setPayloadText(text);
            connection.send(message);
            connection.close();
            onSent.run();
        }
        catch (Exception e) {
            if (onFailed != null) {
                onFailed.run();
            }
            else {
                GameMain.showAlert("Không gửi được tin nhắn");
            }
        }
    }
}
