/*
 * Catalogue entry that adds prompt texts, a derived skin value and a slot type.
 */
package unnamed;

public class ItemSet extends ItemInfo
{
    public String[] texts;
    public int skin;
    public int slotType;
}
