package unnamed;

// A notice from the server, shown across the top of the area for a while.
public class Notice
{
    public String text;
    public int ticks = 100;

    public Notice(String text)
    {
        this.text = text;
    }
}
