/*
 * Appends registered integer ids to a shared list, keeping their order and any duplicates.
 */
package game;

import java.util.Vector;

public class Static {
    public static Vector classes = new Vector();

    public static void regClass(int id) {
        classes.addElement(new Integer(id));
    }
}
