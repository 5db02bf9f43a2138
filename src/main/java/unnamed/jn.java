package unnamed;

public final class jn extends MenuItem
{
    private final Product product;

    jn(SocialScreen owner, String label, Action action, Product product, int idx)
    {
        super(label, action);
        this.product = product;
    }

    public String toString()
    {
        return product.item.name + " " + product.price + "$";
    }
}
