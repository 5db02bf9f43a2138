package unnamed;

import javax.microedition.lcdui.Canvas;

// Keys that work on every screen before its own: 5 fires the centre soft key.
public class KeyDispatcher {
  private static KeyDispatcher instance;

  public static KeyDispatcher getInstance() {
    if (instance == null) {
      instance = new KeyDispatcher();
    }
    return instance;
  }

  public void handleKey(int keyCode, GameScreen screen) {
    if (keyCode == Canvas.KEY_NUM5 && screen.centerCommand != null) {
      screen.centerCommand.action.run();
    }
  }
}
