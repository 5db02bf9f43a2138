/*
 * Lazily created singleton whose show refreshes the screen that FriendListScreen recorded as
 * previous, by calling its updateBase.
 */
package unnamed;

public class HomeScreen
{
    private static HomeScreen instance;

    public static HomeScreen getInstance()
    {
        if (instance == null) {
            instance = new HomeScreen();
        }
        return instance;
    }

    public void show()
    {
        FriendListScreen.getInstance().previousScreen.updateBase();
    }
}
