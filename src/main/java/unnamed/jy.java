package unnamed;

public final class jy implements Action
{
    private final TextEntry entry;

    jy(SocialScreen owner, TextEntry entry)
    {
        this.entry = entry;
    }

    public final void run()
    {
        MessageSender.getInstance().sendRequest(21, entry.id);
    }
}
