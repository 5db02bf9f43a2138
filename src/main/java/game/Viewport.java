/*
 * Shared viewport whose position eases toward a target: moveTo sets the target and each update
 * closes half of the remaining gap.
 */
package game;

public class Viewport {
    private static Viewport instance;
    public int x;
    public int y;
    private int targetX;
    private int targetY;

    public static Viewport getInstance() {
        if (instance == null) {
            instance = new Viewport();
        }

        return instance;
    }

    public void moveTo(int x, int y) {
        targetX = x;
        targetY = y;
    }

    public void update() {
        // From 0 toward 10 it steps to 5, 7, 8 and 9, then stays there, because integer division
        // of a 1-pixel gap gives 0.
        x += (targetX - x) / 2;
        y += (targetY - y) / 2;
    }
}
