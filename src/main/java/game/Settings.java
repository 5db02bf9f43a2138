/*
 * Holds one global, mutable chat position value, starting at zero.
 */
package game;

public class Settings {
    public static int chatPosition;
}
