/*
 * Reusable full-screen text box with OK and cancel commands that runs a stored action on OK. open
 * resets the title and text, switches to password entry for mode 3 and plain text otherwise, and
 * shows the box. On either command it hands the display back to the canvas before the action runs,
 * so the action can still read getString and may open another screen.
 */
package game.main;

import game.Action;
import game.GameData;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

public class InputDialog extends TextBox implements CommandListener {
    public static final Command OK = new Command("OK", Command.OK, 1);
    public static final Command CANCEL = new Command("Hủy", Command.BACK, 1);
    private Action action;

    InputDialog() {
        // Empty title and text, with room for up to 100 characters.
        super("", "", 100, TextField.ANY);
        addCommand(OK);
        addCommand(CANCEL);
        setCommandListener(this);
    }

    public void open(String title, Action action, int mode) {
        // Replaced on each open, so only the latest caller's action runs.
        this.action = action;
        setTitle(title);
        // Clears any text left from the previous use.
        setString("");
        setConstraints(mode == 3 ? TextField.PASSWORD : TextField.ANY);
        GameCanvas.show(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        // Either command marks the dialog state with the shared GameData instance before closing.
        GameCanvas.currentDialog = GameData.getInstance();
        GameCanvas.closeMenu();
        if (command == OK) {
            action.run();
        }
    }
}
