/*
 * Callback that shows the "Nhắn tin" message; MenuItemAction passes it to the SMS send.
 */
package unnamed;

import main.GameMain;

public final class ShowMessageAction implements Action
{
    ShowMessageAction(MenuItemAction menuItemAction)
    {
    }

    public final void run()
    {
        GameMain.showMessage("Nhắn tin");
    }
}
