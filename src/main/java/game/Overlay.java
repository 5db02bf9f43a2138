/*
 * Keeps a shared list of floating numbers and paints those still running, dropping expired ones
 * during the same pass.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Overlay {
    public static int gameType;
    public static Vector numbers = new Vector();

    public static void paint(Graphics graphics) {
        // Walking from the end lets removeElementAt run without skipping the element after a
        // removed one.
        for (int i = numbers.size() - 1; i >= 0; --i) {
            Notice number = (Notice) numbers.elementAt(i);
            if (number.isDone()) {
                numbers.removeElementAt(i);
            } else {
                number.paint(graphics);
            }
        }
    }
}
