package unnamed;

public final class iq extends MenuItem
{
    iq(SocialScreen owner, String label, Action action, TextEntry entry)
    {
        super(label, action);
        icon = (short) entry.id;
    }
}
