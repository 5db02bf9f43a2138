package unnamed;

// The areas the server has: 0 the square, 1 a player's house (area type 10).
public class AreaData
{
    private static final int[] TYPES = {0, 10};

    public void select(byte area)
    {
        Overlay.areaType = TYPES[area];
    }
}
