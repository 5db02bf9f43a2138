package unnamed;

import java.util.Vector;

// The lines of a chat.
public class ChatLog extends Vector
{
    public void add(String line)
    {
        addElement(line);
    }
}
