/*
 * A singleton that begins a map change by entering the waiting state and then requesting the given
 * map from the room service.
 */
package unnamed;

import main.GameMain;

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
