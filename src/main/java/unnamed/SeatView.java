/*
 * Actor that also holds public x and y screen coordinates.
 */
package unnamed;

public class SeatView extends Actor
{
    public int x;
    public int y;
}
