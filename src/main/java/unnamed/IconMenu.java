/*
 * Singleton that builds MenuItem entries carrying icons and shows them in the shared menu with the
 * first row selected. It clears forPlayer each time it shows them.
 */
package unnamed;

import java.util.Vector;

import main.GameMain;

public class IconMenu
{
    private static IconMenu instance;
    public boolean forPlayer;

    public static IconMenu getInstance()
    {
        if (instance == null) {
            instance = new IconMenu();
        }
        return instance;
    }

    public MenuItem createItem(String label, Action action, int icon)
    {
        MenuItem item = new MenuItem(label, action);
        // The icon is narrowed to short, so values outside -32768..32767 wrap around.
        item.icon = (short) icon;
        return item;
    }

    public void showItems(Vector items)
    {
        forPlayer = false;
        GameMain.menu.show(items, 0);
    }
}
