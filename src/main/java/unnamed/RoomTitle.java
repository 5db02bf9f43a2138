/*
 * A shared static default title for a game table, readable and replaceable from anywhere.
 */
package unnamed;

public class RoomTitle {
  public static String title = "Bàn chơi";
}
