/*
 * Runs SocialScreen's static requestKiss and holds no state.
 */
package unnamed;

public final class KissAction implements Action
{
    KissAction(SocialScreen owner)
    {
    }

    public final void run()
    {
        SocialScreen.requestKiss();
    }
}
