/*
 * Menu entry whose icon is the looks byte at the given index.
 */
package unnamed;

public final class EmotionEntry extends MenuItem
{
    EmotionEntry(SocialScreen owner, String label, Action action, byte[] looks, int index)
    {
        super(label, action);
        icon = looks[index];
    }
}
