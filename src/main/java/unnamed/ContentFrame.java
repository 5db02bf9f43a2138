/*
 * Lazily created singleton describing the content area. It holds the size, the top offset used by
 * Painter's header band, the shared titleHeight and a RowList. setup records the width and height.
 */
package unnamed;

public class ContentFrame
{
    public static int titleHeight = 18;
    private static ContentFrame instance;
    public int width;
    public int height;
    public int top;
    public RowList list = new RowList();

    public static ContentFrame getInstance()
    {
        if (instance == null) {
            instance = new ContentFrame();
        }
        return instance;
    }

    public void setup(String title, int width, int height, int style)
    {
        this.width = width;
        this.height = height;
    }
}
