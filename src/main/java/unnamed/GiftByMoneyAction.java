/*
 * Purchases code 1000 plus the offer id, so offer 5 gives 1005.
 */
package unnamed;

public final class GiftByMoneyAction implements Action
{
    private final ItemSet offer;

    GiftByMoneyAction(SocialScreen owner, ItemSet offer)
    {
        this.offer = offer;
    }

    public final void run()
    {
        SocialScreen.purchase(1000 + offer.id);
    }
}
