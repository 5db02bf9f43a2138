/*
 * Closes the dialog. When Overlay.areaType is 10 it switches to screen 9 through ScreenSwitcher;
 * otherwise it reinitialises and shows the lobby.
 */
package unnamed;

import main.GameMain;

public final class ExitConfirmAction implements Action
{
    ExitConfirmAction(Overlay overlay)
    {
    }

    public final void run()
    {
        GameMain.closeDialog();
        if (Overlay.areaType == 10) {
            ScreenSwitcher.getInstance().switchTo(9, -1);
        }
        else {
            LobbyScreen.init();
            LobbyScreen.show();
        }
    }
}
