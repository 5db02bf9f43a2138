/*
 * Tracks the selected row of a list; reset() moves the selection back to the first row.
 */
package unnamed;

public class RowList
{
    public int selected;

    public void reset()
    {
        selected = 0;
    }
}
