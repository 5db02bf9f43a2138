/*
 * Lazily created shared instance, built on the first getInstance call and reused after that.
 */
package game;

public class GameData {
    private static GameData instance;

    public static GameData getInstance() {
        if (instance == null) {
            instance = new GameData();
        }

        return instance;
    }
}
