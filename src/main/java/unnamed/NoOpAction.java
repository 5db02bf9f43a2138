/*
 * Action whose run does nothing, for commands meant to have no effect.
 */
package unnamed;

public final class NoOpAction implements Action
{
    NoOpAction(Overlay overlay)
    {
    }

    public final void run()
    {
    }
}
