package unnamed;

public final class iu extends MenuItem
{
    iu(SocialScreen owner, String label, Action action, byte[] looks, int index)
    {
        super(label, action);
        icon = looks[index];
    }
}
