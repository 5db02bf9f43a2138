/*
 * A single waypoint on a walking path: a map position plus the direction to face on arrival.
 */
package unnamed;

public class PathPoint
{
    public int x;
    public int y;
    public int direction;

    public PathPoint(int x, int y, int direction)
    {
        this.x = x;
        this.y = y;
        this.direction = direction;
    }
}
