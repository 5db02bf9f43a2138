package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The small icons beside names, "icon<id>" in the image pack; an id the pack lacks has none.
public class AvatarDrawer
{
    private static Hashtable images = new Hashtable();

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
