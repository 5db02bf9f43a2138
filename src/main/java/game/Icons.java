/*
 * Caches icon images by id, loading each from the resource archive on first request and returning
 * the cached image on later calls.
 */
package game;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Icons {
    private static Hashtable images = new Hashtable();

    public static Image get(int id) {
        Image image = (Image) images.get(new Integer(id));
        // On a miss the archive is opened, the image named "icon" plus the id is read, and the
        // archive is closed before caching, so id 7 loads "icon7".
        if (image == null) {
            Resources.open("/ongame.av");
            image = Resources.loadImage("icon" + id);
            Resources.close();
            images.put(new Integer(id), image);
        }

        return image;
    }

    public static void draw(Graphics graphics, int id, int x, int y, int anchor) {
        graphics.drawImage(get(id), x, y, anchor);
    }
}
