package unnamed;

public final class ip implements Action
{
    private final SocialScreen owner;
    private final TextEntry entry;

    ip(SocialScreen owner, TextEntry entry)
    {
        this.owner = owner;
        this.entry = entry;
    }

    public final void run()
    {
        owner.sendShop(entry.text, entry.id);
    }
}
