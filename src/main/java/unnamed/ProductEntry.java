/*
 * Menu row for a shop product; its text is the product's item name, a space, then its price
 * followed by a dollar sign.
 */
package unnamed;

public final class ProductEntry extends MenuItem
{
    private final Product product;

    ProductEntry(SocialScreen owner, String label, Action action, Product product, int idx)
    {
        super(label, action);
        this.product = product;
    }

    public String toString()
    {
        return product.item.name + " " + product.price + "$";
    }
}
