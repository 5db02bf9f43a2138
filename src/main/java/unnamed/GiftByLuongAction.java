/*
 * Purchases code 2000 plus the offer id, so offer 5 gives 2005.
 */
package unnamed;

public final class GiftByLuongAction implements Action
{
    private final ItemSet offer;

    GiftByLuongAction(SocialScreen owner, ItemSet offer)
    {
        this.offer = offer;
    }

    public final void run()
    {
        SocialScreen.purchase(2000 + offer.id);
    }
}
