/*
 * Holds a single short id, set at construction.
 */
package unnamed;

public class Part
{
    public short id;

    public Part(short id)
    {
        this.id = id;
    }
}
