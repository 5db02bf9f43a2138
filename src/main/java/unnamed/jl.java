package unnamed;

public final class jl extends MenuItem
{
    private final Player player;
    private final Pet pet;
    private final TextEntry money;

    jl(String label, Action action, Player player, Pet pet, TextEntry money)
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
