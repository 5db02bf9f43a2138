/*
 * Menu row whose icon is the text entry's id narrowed to a short.
 */
package unnamed;

public final class ShopEntry extends MenuItem
{
    ShopEntry(SocialScreen owner, String label, Action action, TextEntry entry)
    {
        super(label, action);
        icon = (short) entry.id;
    }
}
