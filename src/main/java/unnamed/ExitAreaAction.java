/*
 * Runs Overlay's static confirmExit and holds no state.
 */
package unnamed;

public final class ExitAreaAction implements Action
{
    ExitAreaAction(SocialScreen owner)
    {
    }

    public final void run()
    {
        Overlay.confirmExit();
    }
}
