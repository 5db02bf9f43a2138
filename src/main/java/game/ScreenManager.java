/*
 * Shared helper that shows a screen by calling its onShow, which in GameScreen makes it the
 * canvas's current screen.
 */
package game;

public class ScreenManager {
    private static ScreenManager instance;

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }

        return instance;
    }

    public void show(GameScreen screen) {
        screen.onShow();
    }
}
