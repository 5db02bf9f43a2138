/*
 * Holds the default table title text.
 */
package game;

public class Strings {
    public static String tableTitle = "Bàn chơi";
}
