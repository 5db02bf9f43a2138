/*
 * Reads a resource pack into memory, then decodes named images from it. Call open, then load for
 * each name, then close. A load between close and the next open finds no table.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public class ImageLoader {
  private static Hashtable entries;

  public static void open(String path) {
    entries = new Hashtable();
    try {
      DataInputStream in = new DataInputStream(ImageLoader.class.getResourceAsStream(path));
      // Pack layout: an int entry count, then for each entry a UTF name, an int length and that
      // many bytes. On an IOException, the entries read before it stay available.
      for (int count = in.readInt(); count > 0; --count) {
        String name = in.readUTF();
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        entries.put(name, data);
      }
      in.close();
    }
    catch (IOException e) {
      System.out.println("pack " + path + ": " + e);
    }
  }

  public static Image load(String name) {
    byte[] data = (byte[]) entries.get(name);
    // A name that is not in the pack returns null.
    return data == null ? null : Image.createImage(data, 0, data.length);
  }

  public static void close() {
    entries = null;
  }
}
