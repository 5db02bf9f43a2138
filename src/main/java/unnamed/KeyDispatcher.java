/*
 * Singleton that maps three keypad keys onto the given screen. Only the first matching branch
 * runs, and other keys are ignored.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

public class KeyDispatcher {
  private static KeyDispatcher instance;

  public static KeyDispatcher getInstance() {
    if (instance == null) {
      instance = new KeyDispatcher();
    }
    return instance;
  }

  public void handleKey(int keyCode, GameScreen screen) {
    // Key 5 runs the centre command, star opens GameList for Paintable screens, and pound cycles
    // Overlay's selection on a SocialScreen.
    if (keyCode == Canvas.KEY_NUM5 && screen.centerCommand != null) {
      screen.centerCommand.action.run();
    }
    else if (keyCode == Canvas.KEY_STAR && screen instanceof Paintable) {
      GameList.getInstance().show((Paintable) screen);
    }
    else if (keyCode == Canvas.KEY_POUND && screen instanceof SocialScreen) {
      Overlay.selectNext();
    }
  }
}
