/*
 * Shared router that runs the given screen's centre command when keypad 5 is pressed.
 */
package game;

import javax.microedition.lcdui.Canvas;

public class InputRouter {
    private static InputRouter instance;

    public static InputRouter getInstance() {
        if (instance == null) {
            instance = new InputRouter();
        }

        return instance;
    }

    public void handleKey(int keyCode, GameScreen screen) {
        // Other keys, or a screen without a centre command, are ignored.
        if (keyCode == Canvas.KEY_NUM5 && screen.centerCommand != null) {
            screen.centerCommand.action.run();
        }
    }
}
