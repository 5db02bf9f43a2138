/*
 * Maps an area byte to Overlay.areaType. Only 0 and 1 are valid indexes.
 */
package unnamed;

public class AreaData
{
    private static final int[] TYPES = {0, 10};

    public void select(byte area)
    {
        Overlay.areaType = TYPES[area];
    }
}
