/*
 * Runs SocialScreen's static sendBattle and holds no state.
 */
package unnamed;

public final class FightAction implements Action
{
    FightAction(SocialScreen owner)
    {
    }

    public final void run()
    {
        SocialScreen.sendBattle();
    }
}
