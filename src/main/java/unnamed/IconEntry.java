/*
 * Data holder for an icon id, a name, a text and the width of that text.
 */
package unnamed;

public class IconEntry
{
    public int iconId;
    public String name;
    public String text;
    public int textWidth;
}
