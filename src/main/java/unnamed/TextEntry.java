package unnamed;

// A line of text with a number: a server list entry and its id, or a label and its width.
public class TextEntry
{
    public String text;
    public int id;

    public TextEntry(String text, int id)
    {
        this.text = text;
        this.id = id;
    }
}
