/*
 * Menu entry whose icon is the entry id cast to short.
 */
package unnamed;

public final class EventEntry extends MenuItem
{
    EventEntry(SocialScreen owner, String label, Action action, TextEntry entry)
    {
        super(label, action);
        icon = (short) entry.id;
    }
}
