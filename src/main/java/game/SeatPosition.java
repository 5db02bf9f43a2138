/*
 * Plain coordinate pair set from its constructor.
 */
package game;

public class SeatPosition {
    public int x;
    public int y;

    public SeatPosition(int x, int y, int side) {
        this.x = x;
        this.y = y;
    }
}
