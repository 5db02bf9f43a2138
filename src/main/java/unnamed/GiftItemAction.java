/*
 * Asks the owner screen to confirm an offer of the held item's id, read at run time.
 */
package unnamed;

public final class GiftItemAction implements Action
{
    private final SocialScreen owner;
    private final ItemInfo item;

    GiftItemAction(SocialScreen owner, ItemInfo item)
    {
        this.owner = owner;
        this.item = item;
    }

    public final void run()
    {
        owner.confirmOffer(item.id);
    }
}
