package unnamed;

// Where a warp puts the player in the next area, while one is pending.
public class WarpTarget
{
    public static boolean active;
    public static PathPoint position = new PathPoint(0, 0, 0);
}
