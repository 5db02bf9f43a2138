package unnamed;

import main.GameMain;

public final class ia implements Action
{
    ia(SocialScreen owner)
    {
    }

    public final void run()
    {
        GameMain.startWaiting();
        RoomService.getInstance().requestInfo(SocialScreen.selectedPlayer.id);
    }
}
