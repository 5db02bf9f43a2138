/*
 * Menu row for a profile: the player's name, then a Vietnamese suffix only when pet is non-null,
 * then a dash and the money entry's text.
 */
package unnamed;

public final class ProfileEntry extends MenuItem
{
    private final Player player;
    private final Pet pet;
    private final TextEntry money;

    ProfileEntry(String label, Action action, Player player, Pet pet, TextEntry money)
    {
        super(label, action);
        this.player = player;
        this.pet = pet;
        this.money = money;
    }

    public String toString()
    {
        return player.name + (pet != null ? " và thú cưng" : "") + " - " + money.text;
    }
}
