/*
 * Full-screen implicit list that shows a Vector of MenuItem entries and runs the chosen entry's
 * action. open fills the list and makes it the current display. commandAction closes it and, on a
 * selection, queues the action through Display.callSerially so that it runs after the event
 * callback returns.
 */
package main;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import unnamed.Action;
import unnamed.AvatarDrawer;
import unnamed.MenuItem;

public class Menu extends List implements CommandListener
{
    public static final Command CLOSE = new Command("Đóng", Command.BACK, 1);
    /**
     * Kept so that commandAction can map the selected row back to its MenuItem, so it must match
     * the rows that open appended.
     */
    private Vector items;

    Menu()
    {
        super("Menu", List.IMPLICIT);
        addCommand(CLOSE);
        setCommandListener(this);
    }

    public void show(Vector items, int selected)
    {
        open(items, selected, null);
    }

    public void open(Vector items, int selected, short[] icons)
    {
        this.items = items;
        setTitle("Menu");
        deleteAll();
        for (int i = 0; i < items.size(); ++i) {
            MenuItem item = (MenuItem) items.elementAt(i);
            // An icon at the same index in the icons array overrides the item's own icon, so a
            // short array covers only the first rows. A null image from getImage gives a text-only
            // row.
            append(item.toString(), AvatarDrawer.getImage(icons != null && i < icons.length ? icons[i] : item.icon));
        }
        // selected must be a valid row index here. An empty list skips the call.
        if (items.size() > 0) {
            setSelectedIndex(selected, true);
        }
        GameMain.display.setCurrent(this);
    }

    public void commandAction(Command command, Displayable displayable)
    {
        GameMain.closeMenu();
        if (command == List.SELECT_COMMAND && getSelectedIndex() >= 0) {
            final Action action = ((MenuItem) items.elementAt(getSelectedIndex())).action;
            GameMain.display.callSerially(new Runnable() {
                public void run()
                {
                    action.run();
                }
            });
        }
    }
}
