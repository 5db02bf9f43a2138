/*
 * Singleton offset that eases toward a target. setOffset moves the target, start zeroes both
 * offset and target, and each update halves the remaining gap.
 */
package unnamed;

public class CameraView {
  private static CameraView instance;
  public int offsetX;
  public int offsetY;
  private int targetX;
  private int targetY;

  public static CameraView getInstance() {
    if (instance == null) {
      instance = new CameraView();
    }
    return instance;
  }

  public void setOffset(int x, int y) {
    targetX = x;
    targetY = y;
  }

  public void start() {
    offsetX = targetX = 0;
    offsetY = targetY = 0;
  }

  public void update() {
    // With integer halving, going from 0 toward 10 gives 5, 7, 8 and 9, and then stays at 9.
    offsetX += (targetX - offsetX) / 2;
    offsetY += (targetY - offsetY) / 2;
  }
}
