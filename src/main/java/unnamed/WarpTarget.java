/*
 * A global flag and target position for a pending warp, shared through static fields.
 */
package unnamed;

public class WarpTarget
{
    public static boolean active;
    public static PathPoint position = new PathPoint(0, 0, 0);
}
