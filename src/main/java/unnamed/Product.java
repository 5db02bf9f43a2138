/*
 * A shop entry that pairs an item with its price and category.
 */
package unnamed;

import java.util.Vector;

public class Product
{
    public ItemInfo item;
    public int price;
    public int category;

    /**
     * Scans in order and returns the first product whose item id matches, or null if none does;
     * the vector must hold only Product objects.
     */
    public static Product find(Vector products, short id)
    {
        for (int i = 0; i < products.size(); ++i) {
            Product product = (Product) products.elementAt(i);
            if (product.item.id == id) {
                return product;
            }
        }
        return null;
    }
}
