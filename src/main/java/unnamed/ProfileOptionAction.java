/*
 * Menu action that asks the server about a player, by detail id when one is set, otherwise only
 * for the local player through MessageSender.
 */
package unnamed;

import main.GameMidlet;

public final class ProfileOptionAction implements Action
{
    private final Player player;

    ProfileOptionAction(Player player)
    {
        this.player = player;
    }

    public final void run()
    {
        // A detail id of -1 means none; a non-local player without one sends nothing.
        if (player.detailId != -1) {
            RoomService.getInstance().requestInfo(player.detailId);
        }
        else if (player.id == GameMidlet.player.id) {
            MessageSender.getInstance().sendRequest(24, 0);
        }
    }
}
