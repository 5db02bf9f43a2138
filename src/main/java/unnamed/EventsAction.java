/*
 * Sends request 20 with argument 0 and holds no state.
 */
package unnamed;

public final class EventsAction implements Action
{
    EventsAction(SocialScreen owner)
    {
    }

    public final void run()
    {
        MessageSender.getInstance().sendRequest(20, 0);
    }
}
