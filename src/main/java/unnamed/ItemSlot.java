/*
 * Reference to an owned item by id, with percent starting at 100.
 */
package unnamed;

public class ItemSlot
{
    public short itemId;
    public byte percent = 100;

    public ItemSlot(short itemId)
    {
        this.itemId = itemId;
    }
}
