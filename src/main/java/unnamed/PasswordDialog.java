package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import main.GameMain;

/**
 * Text entry dialog built on a native TextBox of up to 100 chars. show records the current screen
 * and the action, clears the box and displays it. commandAction restores the screen and runs the
 * action only on OK, and the action can read the entry through getText.
 */
public class PasswordDialog extends GameScreen implements CommandListener {
  public static final Command OK = new Command("OK", Command.OK, 1);
  public static final Command CANCEL = new Command("Hủy", Command.BACK, 1);
  public TextBox box = new TextBox("", "", 100, TextField.ANY);
  private Action action;
  private GameScreen previous;

  public PasswordDialog() {
    box.addCommand(OK);
    box.addCommand(CANCEL);
    box.setCommandListener(this);
  }

  public void show(String title, Action action, int mode) {
    this.action = action;
    previous = GameMain.currentScreen;
    box.setTitle(title);
    box.setString("");
    // Mode 3 masks the input as a password. Any other mode allows any text.
    box.setConstraints(mode == 3 ? TextField.PASSWORD : TextField.ANY);
    GameMain.display.setCurrent(box);
  }

  public String getText() {
    return box.getString();
  }

  public void commandAction(Command command, Displayable displayable) {
    // Both OK and cancel restore the previous screen, and this happens before the action runs.
    GameMain.currentScreen = previous;
    GameMain.closeMenu();
    if (command == OK) {
      action.run();
    }
  }
}
