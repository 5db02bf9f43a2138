package unnamed;

public final class jz extends MenuItem
{
    jz(SocialScreen owner, String label, Action action, TextEntry entry)
    {
        super(label, action);
        icon = (short) entry.id;
    }
}
