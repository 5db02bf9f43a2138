/*
 * Picks the stored chat to open by using the tab as an index into GameList's chatIds. init resets
 * an out-of-range tab to 0. show raises an alert when the tab has no chat; otherwise it records
 * the current screen and opens that chat with its stored name.
 */
package unnamed;

import main.GameMain;

public class InboxScreen
{
    public static int currentTab;

    public static void init()
    {
        if (currentTab >= GameList.getInstance().chatIds.size()) {
            currentTab = 0;
        }
    }

    public static void show(int tab)
    {
        GameList list = GameList.getInstance();
        if (tab >= list.chatIds.size()) {
            GameMain.showAlert("Không có tin nhắn");
            return;
        }
        Integer id = (Integer) list.chatIds.elementAt(tab);
        list.setPreviousScreen(GameMain.currentScreen);
        list.openChat(id.intValue(), (String) list.names.get(id));
    }
}
