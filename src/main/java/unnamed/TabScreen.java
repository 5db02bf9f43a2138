/*
 * Singleton tabbed list screen. setTabs supplies the tab titles, one row vector per tab and
 * optional per-tab info entries, and setTabOptions adds left commands per row. Left and right keys
 * cycle tabs, up and down cycle the selected row, and after each move updateCommands makes the
 * selected row the center command and its matching option the left command. An empty tab shows its
 * info entry in place of rows, and closing goes back to the screen that was current before this
 * one.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import main.GameMain;
import main.GameMidlet;

public class TabScreen extends GameScreen
{
    /**
     * Index into titles and tabItems; static, so it is shared across calls, and setTabs resets it
     * to 0.
     */
    public static int currentTab;
    private static TabScreen instance;
    public Vector[] tabItems;
    public boolean showAvatar;
    public ContentFrame content = ContentFrame.getInstance();
    private String[] titles;
    private Vector info;
    private Vector[] options;
    /**
     * Screen to return to when closing, recorded in updateBase.
     */
    private GameScreen previous;

    public static TabScreen getInstance()
    {
        if (instance == null) {
            instance = new TabScreen();
        }
        return instance;
    }

    private TabScreen()
    {
        // Close hides the avatar and updates the previous screen, which an earlier updateBase must
        // have recorded.
        rightCommand = new MenuItem("Đóng", new Action() {
            public void run()
            {
                showAvatar = false;
                previous.updateBase();
            }
        });
    }

    /**
     * Records the screen being left only when switching from another screen, so updating this
     * screen while it is shown keeps the earlier one.
     */
    public void updateBase()
    {
        if (GameMain.currentScreen != this) {
            previous = GameMain.currentScreen;
        }
        super.updateBase();
    }

    /**
     * rows needs at least as many entries as titles, because tab indexes cycle over titles.length;
     * info, if given, is indexed the same way.
     */
    public void setTabs(String[] titles, Vector[] rows, Vector info)
    {
        this.titles = titles;
        this.info = info;
        tabItems = rows;
        // Null tabs become empty vectors so the size calls on tabItems do not hit null.
        for (int i = 0; i < rows.length; ++i) {
            if (rows[i] == null) {
                rows[i] = new Vector();
            }
        }
        // Options are rebuilt empty for each new set of tabs, so options set earlier are dropped.
        options = new Vector[titles.length];
        currentTab = 0;
        content.list.reset();
        updateCommands();
    }

    public void setTabOptions(Vector rowOptions, int tab)
    {
        options[tab] = rowOptions;
        updateCommands();
    }

    public void updateCommands()
    {
        Vector rows = tabItems[currentTab];
        int row = content.list.selected;
        MenuItem entry = infoEntry();
        // With rows, the selected row is the center command; on an empty tab the info entry is
        // used only if its label is non-empty, otherwise there is none.
        centerCommand = row < rows.size() ? (MenuItem) rows.elementAt(row) : entry != null && entry.label != null && entry.label.length() > 0 ? entry : null;
        // The left command is the option at the same row index, if this tab has options and they
        // reach that row.
        leftCommand = options[currentTab] != null && row < options[currentTab].size() ? (MenuItem) options[currentTab].elementAt(row) : null;
    }

    private MenuItem infoEntry()
    {
        // An info entry applies only when the tab has no rows and info has an entry at this tab's
        // index.
        return tabItems[currentTab].size() == 0 && info != null && currentTab < info.size() ? (MenuItem) info.elementAt(currentTab) : null;
    }

    public void onKeyPressed(int keyCode)
    {
        // Only key codes -1 to -4 are turned into game actions; any other key goes to the base
        // handler.
        int action = keyCode < 0 && keyCode > -5 ? GameMain.canvas.getGameAction(keyCode) : 0;
        if (action == Canvas.LEFT || action == Canvas.RIGHT) {
            // Adding titles.length keeps the sum non-negative before the modulo: with 3 tabs, LEFT
            // from tab 0 gives (0 + 3 - 1) % 3 = 2.
            currentTab = (currentTab + titles.length + (action == Canvas.LEFT ? -1 : 1)) % titles.length;
            content.list.reset();
        }
        else if (action == Canvas.UP || action == Canvas.DOWN) {
            // An empty tab counts as one row so the modulo never divides by zero, and the
            // selection then stays at 0.
            int size = Math.max(1, tabItems[currentTab].size());
            content.list.selected = (content.list.selected + size + (action == Canvas.UP ? -1 : 1)) % size;
        }
        else {
            super.onKeyPressed(keyCode);
            return;
        }
        updateCommands();
    }

    public void paint(Graphics g)
    {
        GameMain.painter.paintBackground(g);
        // Row height is the text font height plus 4 pixels, and rows start at y 20 below the
        // titles.
        int line = GameMain.textFont.getHeight() + 4;
        // Titles share the width evenly: on a 240-pixel screen with 3 tabs they start at x 4, 84
        // and 164, the current one in the title font.
        for (int i = 0; i < titles.length; ++i) {
            (i == currentTab ? GameMain.titleFont : GameMain.textFont).drawString(g, titles[i], 4 + i * GameMain.screenWidth / titles.length, 2, 0);
        }
        Vector rows = tabItems[currentTab];
        for (int i = 0; i < rows.size(); ++i) {
            // The highlight is drawn before the row text so the text stays visible on it.
            if (i == content.list.selected) {
                GameMain.painter.paintSelection(g, 2, 20 + i * line, GameMain.screenWidth - 4, line);
            }
            GameMain.textFont.drawString(g, rows.elementAt(i).toString(), 6, 22 + i * line, 0);
        }
        // The info entry is drawn at the first row's position; it exists only when the tab has no
        // rows, so it never overlaps one.
        if (infoEntry() != null) {
            GameMain.textFont.drawString(g, infoEntry().toString(), 6, 22, 0);
        }
        // The local avatar is drawn 16 pixels from the right edge and 8 from the bottom.
        if (showAvatar) {
            GameMidlet.player.drawAvatar(g, GameMain.screenWidth - 16, GameMain.screenHeight - 8, false);
        }
        // The base paint runs last, so whatever it draws appears over the list.
        super.paint(g);
    }
}
