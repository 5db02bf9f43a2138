/*
 * Closes the dialog, then reinitialises and shows the lobby screen.
 */
package unnamed;

import main.GameMain;

public final class ReturnToMainAction implements Action
{
    ReturnToMainAction(Overlay overlay)
    {
    }

    public final void run()
    {
        GameMain.closeDialog();
        LobbyScreen.init();
        LobbyScreen.show();
    }
}
