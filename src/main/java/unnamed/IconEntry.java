package unnamed;

// A row of a server list that is not a list of players: an icon, a name and a line of text.
public class IconEntry
{
    public int iconId;
    public String name;
    public String text;
    public int textWidth;
}
