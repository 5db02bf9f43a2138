package unnamed;

// One piece of an avatar's outfit.
public class Part
{
    public short id;

    public Part(short id)
    {
        this.id = id;
    }
}
