/*
 * Catalogue entry fields. prices holds two values that AvatarDrawer fills.
 */
package unnamed;

public class ItemInfo
{
    public short id;
    public String name;
    public int type;
    public int[] prices = new int[2];
    public int shopId;
}
