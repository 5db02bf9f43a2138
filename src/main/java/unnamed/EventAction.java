/*
 * Sends request 21 with the held text entry's id, read at run time.
 */
package unnamed;

public final class EventAction implements Action
{
    private final TextEntry entry;

    EventAction(SocialScreen owner, TextEntry entry)
    {
        this.entry = entry;
    }

    public final void run()
    {
        MessageSender.getInstance().sendRequest(21, entry.id);
    }
}
