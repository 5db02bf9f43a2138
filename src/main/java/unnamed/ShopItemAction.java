/*
 * Menu action that finds the product matching the variant's id in AvatarDrawer's product list and
 * asks the owner to confirm buying it.
 */
package unnamed;

public final class ShopItemAction implements Action
{
    private final SocialScreen owner;
    private final ItemInfo variant;

    ShopItemAction(SocialScreen owner, int category, int currency, ItemInfo variant, String[] texts, int idx)
    {
        this.owner = owner;
        this.variant = variant;
    }

    public final void run()
    {
        owner.confirmBuy(Product.find(AvatarDrawer.products, variant.id));
    }
}
