/*
 * Text that AreaMap shows for 100 updates before removing it.
 */
package unnamed;

public class Notice
{
    public String text;
    public int ticks = 100;

    public Notice(String text)
    {
        this.text = text;
    }
}
