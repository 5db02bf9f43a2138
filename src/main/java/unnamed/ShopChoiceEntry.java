/*
 * Menu row for one shop choice: its icon comes from icons and its text from texts, both at the
 * same index.
 */
package unnamed;

public final class ShopChoiceEntry extends MenuItem
{
    private final int idx;
    private final String[] texts;

    ShopChoiceEntry(SocialScreen owner, String label, Action action, short[] icons, int idx, String[] texts)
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
