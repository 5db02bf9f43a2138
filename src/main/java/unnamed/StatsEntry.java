/*
 * Menu row listing the six stats as short labels, each followed by its value: experience, health,
 * strength, intellect, charm, luck.
 */
package unnamed;

public final class StatsEntry extends MenuItem
{
    private final Stats stats;

    StatsEntry(SocialScreen owner, String label, Action action, Stats stats)
    {
        super(label, action);
        this.stats = stats;
    }

    public String toString()
    {
        return "KN " + stats.experience + " SK " + stats.health + " SM " + stats.strength + " TT " + stats.intellect + " DT " + stats.charm + " MM " + stats.luck;
    }
}
