package unnamed;

// Which row of a list is chosen.
public class RowList
{
    public int selected;

    public void reset()
    {
        selected = 0;
    }
}
