/*
 * Plain data holder for an id, which starts at -1, and a name.
 */
package unnamed;

public class Actor
{
    public int id = -1;
    public String name = "";
}
