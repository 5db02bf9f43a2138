/*
 * Action that resets the overlay through Overlay.reset.
 */
package unnamed;

public final class ResetAction implements Action
{
    ResetAction(Overlay overlay)
    {
    }

    public final void run()
    {
        Overlay.reset();
    }
}
