/*
 * Plain pair of integer coordinates inherited by seat classes.
 */
package game;

public class SeatData {
    public int x;
    public int y;
}
