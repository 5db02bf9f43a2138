/*
 * Menu action that shows the stats view for the local player, using the stats last stored on
 * GameMidlet.
 */
package unnamed;

import main.GameMidlet;

public final class ProfileAction implements Action
{
    private final SocialScreen owner;

    ProfileAction(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.showStats(GameMidlet.player, GameMidlet.stats);
    }
}
