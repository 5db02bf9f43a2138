package unnamed;

// An item a player wears or keeps in the chest; for a pet, percent is its health.
public class ItemSlot
{
    public short itemId;
    public byte percent = 100;

    public ItemSlot(short itemId)
    {
        this.itemId = itemId;
    }
}
