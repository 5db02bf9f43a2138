/*
 * Runs SocialScreen's static returnToMain and holds no state.
 */
package unnamed;

public final class AreaFullAction implements Action
{
    AreaFullAction(SocialScreen owner)
    {
    }

    public final void run()
    {
        SocialScreen.returnToMain();
    }
}
