/*
 * Lobby screen singleton whose three soft commands are built once, in the private constructor.
 * init requests map 8 from RoomService. show hides the waiting indicator and refreshes the screen
 * through updateBase. paint draws the background and two centred greeting lines, then calls the
 * base class paint.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMain;
import main.GameMidlet;

public class LobbyScreen extends GameScreen
{
    private static LobbyScreen instance;

    public static LobbyScreen getInstance()
    {
        if (instance == null) {
            instance = new LobbyScreen();
        }
        return instance;
    }

    public static void init()
    {
        RoomService.getInstance().requestMap(8);
    }

    public static void show()
    {
        GameMain.stopWaiting();
        getInstance().updateBase();
    }

    private LobbyScreen()
    {
        // The left command builds a fresh three-entry menu on each press: the friend list, the
        // challenge list (the same FriendListScreen opened with true), and a request sent with
        // code 2.
        leftCommand = new MenuItem("Menu", new Action() {
            public void run()
            {
                Vector items = new Vector();
                items.addElement(new MenuItem("Bạn bè", new Action() {
                    public void run()
                    {
                        FriendListScreen.getInstance().open(false);
                    }
                }));
                items.addElement(new MenuItem("Thách đấu", new Action() {
                    public void run()
                    {
                        FriendListScreen.getInstance().open(true);
                    }
                }));
                items.addElement(new MenuItem("Mua VIP", new Action() {
                    public void run()
                    {
                        RequestSender.getInstance().sendRequest(2);
                    }
                }));
                GameMain.menu.show(items, 0);
            }
        });
        // The centre command passes 9 and -1 to ScreenSwitcher.switchTo.
        centerCommand = new MenuItem("Vào khu vực", new Action() {
            public void run()
            {
                ScreenSwitcher.getInstance().switchTo(9, -1);
            }
        });
        rightCommand = new MenuItem("Thoát", new Action() {
            public void run()
            {
                // Exiting needs confirmation. Only the confirm action calls notifyDestroyed.
                GameMain.showConfirm("Bạn có muốn thoát không?", new Action() {
                    public void run()
                    {
                        GameMidlet.instance.notifyDestroyed();
                    }
                });
            }
        });
    }

    public void paint(Graphics g)
    {
        GameMain.painter.paintBackground(g);
        // The lines sit 30 and 10 px above the screen centre. super.paint runs last, so its
        // drawing lands on top.
        GameMain.infoFont.drawString(g, "Sân Chơi Di Động", GameMain.centerX, GameMain.centerY - 30, 2);
        GameMain.nameFont.drawString(g, "Xin chào, " + GameMidlet.player.name, GameMain.centerX, GameMain.centerY - 10, 2);
        super.paint(g);
    }
}
