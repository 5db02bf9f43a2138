package game;

// The game's own view as the current "dialog": the table has the input again.
public class GameData {
    private static GameData instance;

    public static GameData getInstance() {
        if (instance == null) {
            instance = new GameData();
        }

        return instance;
    }
}
