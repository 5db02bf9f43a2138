/*
 * A singleton screen that lists integer values as a numbered list of formatted money amounts. Call
 * setValues before open(), since paint reads the array directly. open() records the previous
 * screen and calls this screen's updateBase. The close command then calls updateBase on the
 * recorded screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameMain;

public class ValueScreen extends GameScreen
{
    private static ValueScreen instance;
    private int[] values;
    private GameScreen previous;

    public static ValueScreen getInstance()
    {
        if (instance == null) {
            instance = new ValueScreen();
        }
        return instance;
    }

    private ValueScreen()
    {
        // "Đóng" closes the screen by calling updateBase on the screen recorded by open(), which
        // therefore must run first.
        rightCommand = new MenuItem("Đóng", new Action() {
            public void run()
            {
                previous.updateBase();
            }
        });
    }

    public void setValues(int[] values)
    {
        this.values = values;
    }

    public void open(GameScreen previous)
    {
        this.previous = previous;
        updateBase();
    }

    public void paint(Graphics g)
    {
        GameMain.painter.paintBackground(g);
        for (int i = 0; i < values.length; ++i) {
            // Rows start at (6, 6) and are spaced one font height plus 2 pixels apart; with a
            // 12-pixel font the third row sits at y = 6 + 2*14 = 34.
            GameMain.textFont.drawString(g, (i + 1) + ". " + GameMain.formatMoney(values[i]), 6, 6 + i * (GameMain.textFont.getHeight() + 2), 0);
        }
        // The inherited painting runs last, so it draws over the list.
        super.paint(g);
    }
}
