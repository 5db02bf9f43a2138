/*
 * Holds a popup's title, its body text and its yes/no menu items; the body text is supplied
 * afterwards through setText.
 */
package unnamed;

public class PopupDialog
{
    public boolean isNew;
    String title;
    String text;
    MenuItem yes;
    MenuItem no;

    public PopupDialog(String title, int kind, MenuItem yes, MenuItem no, boolean modal)
    {
        this.title = title;
        this.yes = yes;
        this.no = no;
    }

    public void setText(String text)
    {
        this.text = text;
    }
}
