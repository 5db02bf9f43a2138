package unnamed;

public final class jw extends MenuItem
{
    private final int idx;
    private final String[] texts;

    jw(SocialScreen owner, String label, Action action, short[] icons, int idx, String[] texts)
    {
        super(label, action);
        icon = icons[idx];
        this.idx = idx;
        this.texts = texts;
    }

    public String toString()
    {
        return texts[idx];
    }
}
