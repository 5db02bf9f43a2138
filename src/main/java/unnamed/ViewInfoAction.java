/*
 * Shows the waiting indicator, then requests info about the selected player, which must be
 * non-null.
 */
package unnamed;

import main.GameMain;

public final class ViewInfoAction implements Action
{
    ViewInfoAction(SocialScreen owner)
    {
    }

    public final void run()
    {
        GameMain.startWaiting();
        RoomService.getInstance().requestInfo(SocialScreen.selectedPlayer.id);
    }
}
