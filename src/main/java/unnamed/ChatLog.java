/*
 * Vector of chat lines. add appends a line to the end.
 */
package unnamed;

import java.util.Vector;

public class ChatLog extends Vector
{
    public void add(String line)
    {
        addElement(line);
    }
}
