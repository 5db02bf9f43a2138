/*
 * Seat fields shared by seat types; id starts at -1, which the side panel treats as an empty seat.
 */
package game;

public class SeatBase extends SeatData {
    public static int mirrorDirection = 1;
    public int id = -1;
    public int state;
    public Notice notice;
}
