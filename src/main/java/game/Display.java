/*
 * Holds a global drawing scale factor, starting at 1.
 */
package game;

public class Display {
    public static int scale = 1;
}
