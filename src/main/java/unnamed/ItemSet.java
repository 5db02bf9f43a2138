package unnamed;

// An item seen as a piece of a look: the slot it fills, the skin colour it gives, and the texts offering it.
public class ItemSet extends ItemInfo
{
    public String[] texts;
    public int skin;
    public int slotType;
}
