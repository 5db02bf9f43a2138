/*
 * Loads the item catalogue once from the items.txt resource into a 64-slot table indexed by item
 * id, and collects shop products along the way. It serves item icons from the ongame.av pack with
 * a cache per id. The lookup helpers search a Vector of ItemSlot entries either by item id or by
 * the slotType of the item that each slot refers to.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AvatarDrawer
{
    public static ItemInfo[] items = new ItemInfo[64];
    public static Vector products = new Vector();
    private static Hashtable images = new Hashtable();

    /**
     * Reads the resource as UTF-8 one char at a time and hands each non-empty line that ends in a
     * newline to addItem. On an IOException, the lines read so far stay loaded.
     */
    static
    {
        try {
            InputStreamReader in = new InputStreamReader(AvatarDrawer.class.getResourceAsStream("/items.txt"), "UTF-8");
            StringBuffer line = new StringBuffer();
            for (int c = in.read(); c != -1; c = in.read()) {
                if (c != '\n') {
                    line.append((char) c);
                }
                else if (line.length() > 0) {
                    addItem(line.toString());
                    line.setLength(0);
                }
            }
            in.close();
        }
        catch (IOException e) {
            System.out.println("items: " + e);
        }
    }

    /**
     * Expects six semicolon-separated fields: id, name, type, two prices and shop id. For
     * "5;Hat;3;100;2;1" the item gets id 5, slotType 3 and prices 100 and 2, and it becomes a
     * product in category 1. The id must be below 64 to fit the table.
     */
    private static void addItem(String line)
    {
        String[] fields = new String[6];
        for (int i = 0; i < 6; ++i) {
            int end = line.indexOf(';');
            fields[i] = end < 0 ? line : line.substring(0, end);
            line = line.substring(end + 1);
        }
        ItemSet item = new ItemSet();
        item.id = Short.parseShort(fields[0]);
        item.name = fields[1];
        item.type = item.slotType = Integer.parseInt(fields[2]);
        item.prices[0] = Integer.parseInt(fields[3]);
        item.prices[1] = Integer.parseInt(fields[4]);
        item.shopId = Integer.parseInt(fields[5]);
        // The sum is masked to its low 24 bits. For id 1 the sum is 0xC08060 + 0x100804 =
        // 0xD08864.
        item.skin = 0xC08060 + item.id * 0x100804 & 0xFFFFFF;
        item.texts = new String[] {item.name, "Trả " + item.prices[0] + "$ (Có) hay " + item.prices[1] + " lượng (Không)?"};
        items[item.id] = item;
        // Only items with a positive shop id become products, and each is priced at its first
        // price.
        if (item.shopId > 0) {
            Product product = new Product();
            product.item = item;
            product.price = item.prices[0];
            product.category = item.shopId;
            products.addElement(product);
        }
    }

    public static ItemInfo getItem(short id)
    {
        return items[id];
    }

    public static ItemSet getSet(int id)
    {
        return (ItemSet) items[id];
    }

    public static ItemSet findSet(Vector slots, int type)
    {
        ItemSlot slot = findSlotOfType(type, slots);
        return slot == null ? null : getSet(slot.itemId);
    }

    public static ItemSlot findSlot(Vector slots, int itemId)
    {
        for (int i = 0; i < slots.size(); ++i) {
            ItemSlot slot = (ItemSlot) slots.elementAt(i);
            if (slot.itemId == itemId) {
                return slot;
            }
        }
        return null;
    }

    public static ItemSlot findSlotOfType(int type, Vector slots)
    {
        for (int i = 0; i < slots.size(); ++i) {
            ItemSlot slot = (ItemSlot) slots.elementAt(i);
            // Matches on the slotType of the referenced item and returns the first matching slot
            // in Vector order, or null if none matches.
            if (getSet(slot.itemId).slotType == type) {
                return slot;
            }
        }
        return null;
    }

    public static boolean isFixed(int type)
    {
        // Types 30 and above count as fixed, so 29 gives false and 30 gives true.
        return type >= 30;
    }

    /**
     * Each uncached id opens and parses the whole pack. A missing image is cached as its Integer
     * key, so later calls return null without reloading.
     */
    public static Image getImage(short id)
    {
        Integer key = new Integer(id);
        if (!images.containsKey(key)) {
            ImageLoader.open("/ongame.av");
            Image image = ImageLoader.load("icon" + id);
            ImageLoader.close();
            images.put(key, image == null ? (Object) key : image);
        }
        Object image = images.get(key);
        return image instanceof Image ? (Image) image : null;
    }

    public static void draw(Graphics g, int id, int x, int y, int anchor)
    {
        Image image = getImage((short) id);
        if (image != null) {
            g.drawImage(image, x, y, anchor);
        }
    }
}
