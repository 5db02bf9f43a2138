/*
 * Bound to one product; running it asks the owner screen to confirm buying that product.
 */
package unnamed;

public final class BuyAction implements Action
{
    private final SocialScreen owner;
    private final Product item;

    BuyAction(SocialScreen owner, Product item)
    {
        this.owner = owner;
        this.item = item;
    }

    public final void run()
    {
        owner.confirmBuy(item);
    }
}
