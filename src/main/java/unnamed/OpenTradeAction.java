/*
 * Runs SocialScreen's static openTrade and holds no state.
 */
package unnamed;

public final class OpenTradeAction implements Action
{
    OpenTradeAction(SocialScreen owner)
    {
    }

    public final void run()
    {
        SocialScreen.openTrade();
    }
}
