/*
 * Pair of a display text and an integer id, as built from the server's entry lists.
 */
package unnamed;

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
