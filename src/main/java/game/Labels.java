/*
 * Holds the labels of the seat-count choices: two, three or four players.
 */
package game;

public class Labels {
    public static String[] seatCountOptions = {"2 người", "3 người", "4 người"};
}
