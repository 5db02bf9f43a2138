package unnamed;

import main.GameMidlet;

public final class im implements Action
{
    private final SocialScreen owner;

    im(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.showStats(GameMidlet.player, GameMidlet.stats);
    }
}
