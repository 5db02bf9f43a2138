/*
 * Menu action that asks its owning social screen to start a trade.
 */
package unnamed;

public final class StartTradeAction implements Action
{
    private final SocialScreen owner;

    StartTradeAction(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.startTrade();
    }
}
