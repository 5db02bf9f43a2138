package unnamed;

import java.util.Vector;

// Kept by the class-file rewriter: every class whose statics it moved into cinitclone() registers here.
public class Static
{
    public static Vector classes = new Vector();

    public static void regClass(int id)
    {
        classes.addElement(new Integer(id));
    }
}
