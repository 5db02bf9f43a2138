/*
 * A loading screen: it paints the background with a centered "Đang tải..." label, and each tick
 * calls updateBase on the current game room.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMain;

public class ResourceLoader extends GameScreen {
  private static ResourceLoader instance;

  public static ResourceLoader getInstance() {
    if (instance == null) {
      instance = new ResourceLoader();
    }
    return instance;
  }

  public void tick() {
    GameRoom.instance.updateBase();
  }

  public void paint(Graphics g) {
    GameMain.paintBackground(g);
    GameMain.infoFont.drawString(g, "Đang tải...", GameMain.centerX, GameMain.centerY, 2);
  }
}
