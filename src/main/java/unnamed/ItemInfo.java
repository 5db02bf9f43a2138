package unnamed;

// An item of the catalogue: its name, the slot type it is worn in (-1 a pet), its prices in money and in
// "lượng", and the shop that sells it.
public class ItemInfo
{
    public short id;
    public String name;
    public int type;
    public int[] prices = new int[2];
    public int shopId;
}
