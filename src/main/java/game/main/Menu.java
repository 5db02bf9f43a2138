/*
 * Implicit list menu that shows the labels of a vector of MenuItems and runs the chosen item's
 * action. show rebuilds the list from the vector and keeps it so actions can be looked up by the
 * selected index. commandAction returns to the canvas first and only then runs the action, so an
 * action that opens another screen stays on screen.
 */
package game.main;

import game.MenuItem;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public class Menu extends List implements CommandListener {
    public static final Command CLOSE = new Command("Đóng", Command.BACK, 1);
    private Vector items;

    Menu() {
        super("Menu", List.IMPLICIT);
        addCommand(CLOSE);
        setCommandListener(this);
    }

    public void show(Vector items, int selected) {
        this.items = items;
        deleteAll();
        for (int i = 0; i < items.size(); ++i) {
            append(((MenuItem) items.elementAt(i)).label, null);
        }

        // An empty list has no index to select.
        if (items.size() > 0) {
            setSelectedIndex(selected, true);
        }

        GameCanvas.show(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        GameCanvas.closeMenu();
        // Close skips the action; in an implicit list, pressing an item fires SELECT_COMMAND.
        if (command == List.SELECT_COMMAND && getSelectedIndex() >= 0) {
            ((MenuItem) items.elementAt(getSelectedIndex())).action.run();
        }
    }
}
