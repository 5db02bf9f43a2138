/*
 * Singleton chat screen that keeps one message log for each conversation id, plus a public log,
 * and shows one of them. In private mode (room is null), text is sent through RoomService and the
 * line is echoed locally. In room mode, set by show, text goes to the room's sendChat and the
 * public log is shown. receive stores incoming text under its id, creating the log the first time,
 * and alerts unless that conversation is on screen. The center command opens the input dialog with
 * this screen as the callback, so run handles the typed text.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMain;
import main.GameMidlet;

public final class GameList extends GameScreen implements Action
{
    private static GameList instance;
    /**
     * Conversation keys in the order they were first seen.
     */
    Vector chatIds = new Vector();
    Hashtable names = new Hashtable();
    /**
     * Maps an Integer id to its Vector of lines; register adds a key to chatIds, names and logs
     * together.
     */
    private Hashtable logs = new Hashtable();
    public ChatLog publicChat = new ChatLog();
    /**
     * Set only in room mode: show sets it and addChat clears it.
     */
    private Paintable room;
    private int chatId;
    private String title;
    private Vector lines;
    private GameScreen previousScreen;

    public static GameList getInstance()
    {
        if (instance == null) {
            instance = new GameList();
        }
        return instance;
    }

    private GameList()
    {
        centerCommand = new MenuItem("Nhắn tin", new Action() {
            public void run()
            {
                GameMain.inputDialog.show("Nhắn tin", GameList.this, 0);
            }
        });
        rightCommand = new MenuItem("Đóng", new Action() {
            public void run()
            {
                // Close returns to the screen last recorded as previous. open, show or
                // setPreviousScreen must run first, or this throws NullPointerException.
                previousScreen.updateBase();
            }
        });
    }

    /**
     * Returns the existing log for the id, creating it on first use. A later call with a different
     * name keeps the name from the first call.
     */
    private Vector register(int id, String name)
    {
        Integer key = new Integer(id);
        if (!logs.containsKey(key)) {
            chatIds.addElement(key);
            names.put(key, name);
            logs.put(key, new Vector());
        }
        return (Vector) logs.get(key);
    }

    /**
     * Switches to private mode for the id without repainting; openChat adds the repaint.
     */
    public void addChat(int id, String name)
    {
        lines = register(id, name);
        room = null;
        chatId = id;
        title = name;
    }

    public void openChat(int id, String name)
    {
        addChat(id, name);
        updateBase();
    }

    public void open(GameScreen previous)
    {
        previousScreen = previous;
        // Opening the list resets the unread counter.
        GameScreen.unreadCount = 0;
        updateBase();
    }

    public void showDialog(PopupDialog dialog)
    {
        // Labels are passed in yes, no order, matching the order of the actions.
        GameMain.showDialog(dialog.title, dialog.text, dialog.yes.action, dialog.no.action, new String[] {dialog.yes.label, dialog.no.label});
    }

    public void setPreviousScreen(GameScreen screen)
    {
        previousScreen = screen;
    }

    public void show(Paintable room)
    {
        this.room = room;
        title = "Tin nhắn";
        lines = publicChat;
        // The room must also be a GameScreen, or this cast throws ClassCastException.
        previousScreen = (GameScreen) room;
        updateBase();
    }

    public void receive(int id, String name, String text)
    {
        // The line is stored even when it raises an alert, so it is there when the conversation is
        // opened later.
        register(id, name).addElement(name + ": " + text);
        // While viewing id 7 in private mode, a message from 7 is silent but one from 9 shows an
        // alert.
        if (GameMain.currentScreen != this || room != null || chatId != id) {
            GameMain.showAlert(name + ": " + text);
        }
    }

    public void run()
    {
        // Blank or whitespace-only input is dropped; otherwise the untrimmed text is sent.
        String text = GameMain.inputDialog.getText();
        if (text.trim().equals("")) {
            return;
        }
        if (room != null) {
            room.sendChat(text);
        }
        else {
            RoomService.getInstance().sendPrivate(chatId, text);
            // Only private messages are echoed here; room messages are not added to publicChat.
            lines.addElement(GameMidlet.player.name + ": " + text);
        }
    }

    public void paint(Graphics g)
    {
        GameMain.painter.paintBackground(g);
        GameMain.painter.paintHeader(g, title, "", "");
        int line = GameMain.textFont.getHeight() + 2;
        // Shows the last lines that fit. With a screen height of 190 and a line height of 16, (190
        // - 30) / 16 gives 10 rows, so 25 lines are drawn from index 15.
        int first = Math.max(0, lines.size() - (GameMain.screenHeight - 30) / line);
        for (int i = first; i < lines.size(); ++i) {
            // Rows start at y 26, below the header, and step by the line height from the first
            // visible line.
            GameMain.textFont.drawString(g, (String) lines.elementAt(i), 4, 26 + (i - first) * line, 0);
        }
        // Drawn after the log, so anything the base class paints appears on top.
        super.paint(g);
    }
}
