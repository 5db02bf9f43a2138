/*
 * Finds a player's timed effect by scanning SocialScreen.timers.
 */
package unnamed;

public class TimedEffects
{
    /**
     * Returns the first match or null; Player.setMode uses it to remove an existing effect before
     * adding a new one.
     */
    public static TimedEffect find(int playerId)
    {
        for (int i = 0; i < SocialScreen.timers.size(); ++i) {
            TimedEffect effect = (TimedEffect) SocialScreen.timers.elementAt(i);
            if (effect.player.id == playerId) {
                return effect;
            }
        }
        return null;
    }
}
