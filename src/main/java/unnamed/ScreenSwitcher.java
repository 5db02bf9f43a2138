package unnamed;

import main.GameMain;

// Moves the player to another place of the game (a map: 8 the lobby, 9 the area); the server answers with it.
public class ScreenSwitcher
{
    private static ScreenSwitcher instance;

    public static ScreenSwitcher getInstance()
    {
        if (instance == null) {
            instance = new ScreenSwitcher();
        }
        return instance;
    }

    public void switchTo(int map, int targetId)
    {
        GameMain.startWaiting();
        RoomService.getInstance().requestMap(map);
    }
}
