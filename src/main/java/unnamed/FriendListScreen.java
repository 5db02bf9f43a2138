/*
 * Shows a scrollable list of players or icon entries decoded from a binary payload, and handles
 * selection, horizontal scrolling of overlong text, and soft-key commands. open() either asks
 * FriendService for the list when sourceList is null, or replays the bytes cached under
 * friendListKey through loadCached and parseData. parseData decodes the header, entries and
 * optional menu, and passes the entries to setFriends, which stores them in the static friends
 * vector, prepares players and lays out the scroll bars. parseData then sets the title and the
 * left and center commands. Most state is static and shared through the singleton; after clears()
 * the cache is null until initStatics runs again.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMain;

public final class FriendListScreen extends GameScreen
{
    /**
     * Values for pendingAction, which setFriends reads in TYPE_MSG mode to decide what follows a
     * new list: show the inbox, or close the dialog and send request 1.
     */
    public static final byte PENDING_NONE = 0;

    public static final byte PENDING_SHOW_INBOX = 1;

    public static final byte PENDING_RELOAD_QUIT = 2;

    /**
     * TYPE_MSG and TYPE_PLAYER_ICON both paint Player rows; TYPE_ATTRIB_ICON paints IconEntry
     * rows.
     */
    public static final byte TYPE_MSG = 0;

    public static final byte TYPE_ATTRIB_ICON = 5;

    public static final byte TYPE_PLAYER_ICON = 6;

    /**
     * Row height in pixels, 40 per Config.scale step, so scale 2 gives 80. It is also the unit for
     * turning scrollY into the first visible row.
     */
    private final int ITEM_H;

    /**
     * Chosen by parseData from the payload's type byte and key; it decides which entry class and
     * which paint loop are used.
     */
    private int mode;

    /**
     * Also the pause before overlong text starts moving: scrollOffset restarts at -20 and grows by
     * 2 per painted frame, so the text stays still for 10 frames.
     */
    public static final int BLINK_TIME = 20;

    /**
     * Default cache key. A payload parsed under this key is shown in TYPE_MSG mode with the chat
     * command.
     */
    public static final String FRIEND_LIST = "friendlist";

    private MenuItem closeCommand;

    /**
     * Entries being painted. setFriends replaces them; reset and clears set them to null.
     */
    public static Vector friends;
    /**
     * Full list stored in TYPE_MSG mode and indexed by ChooseFriendAction and findById; when it is
     * null, open() requests the list again.
     */
    public static Vector sourceList;

    /**
     * Set by open(true) so that parseData keeps the "Chọn" center command from open; parseData
     * clears it after one parse.
     */
    private boolean customMenu = false;

    private String title;

    /**
     * Updated only when another screen is current, so showing this screen again never points it at
     * itself.
     */
    public GameScreen previousScreen;

    private boolean selectionHidden = false;

    public static byte pendingAction;

    /**
     * Set while a TYPE_MSG list is applied; cleared on the reload branch, by initStatics, or by
     * clears.
     */
    public static boolean loading;

    /**
     * Horizontal offset of the selected row's second text line; negative values draw the text
     * unshifted.
     */
    private int scrollOffset = BLINK_TIME * -1;

    public int selectedIndex;

    public static String friendListKey;

    /**
     * Raw payloads by key, replayed by loadCached; clearCache removes the friend list entry.
     */
    public static Hashtable cache;

    public static FriendListScreen instance;

    static
    {
        Static.regClass(40);
        initStatics();
    }

    public static void initStatics()
    {
        friends = new Vector();
        pendingAction = PENDING_NONE;
        loading = false;
        friendListKey = FRIEND_LIST;
        cache = new Hashtable();
    }

    /**
     * Creates the shared screen lazily; clears() nulls it, so the next call builds a fresh one.
     */
    public static FriendListScreen getInstance()
    {
        if (FriendListScreen.instance == null)
            FriendListScreen.instance = new FriendListScreen();
        return FriendListScreen.instance;
    }

    /**
     * Resets selection to the first row and the right command to close. It records the previous
     * screen only when arriving from elsewhere, and rebuilds the layout before the base class
     * shows the screen.
     */
    @Override
    public final void onShow()
    {
        this.selectedIndex = 0;
        this.rightCommand = this.closeCommand;
        if (GameMain.currentScreen != getInstance())
            this.previousScreen = GameMain.currentScreen;
        this.setupLayout();
        super.onShow();
    }

    /**
     * Viewport height is the frame height minus the title, two margins and 5 pixels. Content
     * height is ITEM_H times the row count, so 12 rows at ITEM_H 40 give 480. Rows start at x 20
     * and are 40 pixels narrower than the screen.
     */
    public final void layoutScrollBars()
    {
        ScrollBar.getInstance().setup(ContentFrame.getInstance().height - ContentFrame.titleHeight - 2 * Config.margin - 5, ITEM_H * friends.size(), ScrollHandler.scrollY);
        GameMain.scrollHandler.setup(20, ContentFrame.getInstance().top + ContentFrame.titleHeight + Config.margin, GameMain.screenWidth - 40,
                ITEM_H, GameMain.screenWidth - 40, ITEM_H * friends.size(),
                GameMain.screenWidth - 40, ContentFrame.getInstance().height - ContentFrame.titleHeight - 2 * Config.margin
                        - 5, friends.size());
    }

    /**
     * Sizes the frame to the area above the command bar with the current title and pins its top at
     * 15. Scroll bars are laid out only when friends is non-null, since reset and clears set it to
     * null.
     */
    public final void setupLayout()
    {
        ContentFrame.getInstance().setup(this.title, GameMain.screenWidth, GameMain.screenHeight - GameMain.commandBarHeight, 1);
        ContentFrame.getInstance().top = 15;
        if (friends != null)
            this.layoutScrollBars();
    }

    /**
     * Starts in TYPE_MSG mode with a "Đóng" right command that returns to HomeScreen through
     * FriendListCloseAction.
     */
    public FriendListScreen()
    {
        this.closeCommand = new MenuItem("Đóng", new FriendListCloseAction(this));
        this.mode = TYPE_MSG;
        this.ITEM_H = 40 * Config.scale;
    }

    /**
     * Selecting the row that is already selected fires the center command before anything else.
     * Every call restarts the pause before text scrolls, and an out-of-range index leaves the
     * selection unchanged.
     */
    public final void selectIndex(int index, boolean doSelect)
    {
        if (doSelect && index == this.selectedIndex && centerCommand != null) {
            centerCommand.action.run();
        }
        this.scrollOffset = BLINK_TIME * -1;
        if (index >= 0 && index < friends.size()) {
            this.selectedIndex = index;
        }
    }

    public final void setSelectionHidden(boolean value)
    {
        this.selectionHidden = value;
    }

    /**
     * Paints only the visible rows. first = scrollY / ITEM_H, clamped to 0; end = first +
     * (screenHeight - 40) / ITEM_H + 1, clamped to the size. With scrollY 100, ITEM_H 40 and
     * height 320, rows 2 to 9 are painted.
     */
    @Override
    public final void paint(Graphics g)
    {
        GameMain.clearScreen(g);
        GameMain.painter.paintBackground(g);
        GameMain.painter.paintHeader(g, this.title, "", "");
        // Moves the origin below the header so that row y values start at 0.
        g.translate(0, ContentFrame.getInstance().top + ContentFrame.titleHeight + Config.margin);
        g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
        int min = ScrollHandler.scrollY / ITEM_H;
        if (min < 0)
            min = 0;
        int max = min + (GameMain.screenHeight - 40) / ITEM_H + 1;
        if (max > friends.size())
            max = friends.size();
        int y = 0 + ITEM_H * min;
        int i;
        if (this.mode == TYPE_ATTRIB_ICON) {
            // Render IconEntry entries (TYPE_ATTRIB_ICON)
            for (i = min; i < max; ++i) {
                g.setClip(0, 0, ContentFrame.getInstance().width - 8 - (Config.scale << 1),
                        ContentFrame.getInstance().height - 5 - (ContentFrame.titleHeight + 2 * Config.margin));
                // Shifts into scrolled coordinates for this row only; the matching translate at
                // the end of the loop restores the origin before the next row's clip is set.
                g.translate(0, -ScrollHandler.scrollY);
                IconEntry entry = (IconEntry) friends.elementAt(i);
                int indent = 0;
                if (!selectionHidden && i == selectedIndex) {
                    // Draw selection bar for icon-mode entries
                    GameMain.painter.paintSelection(g, 23 + 2 * Config.scale, y + 2,
                            GameMain.screenWidth - 46 - (4 * Config.scale), ITEM_H - 4);
                    // If the text is wider than the frame minus 40, it advances 2 pixels per paint
                    // and restarts at -20 once the hidden part has passed. For text 300 wide in a
                    // 200 frame, it restarts after the offset exceeds 140.
                    if (entry.textWidth > ContentFrame.getInstance().width - 40) {
                        scrollOffset += 2;
                        if (scrollOffset > entry.textWidth - (ContentFrame.getInstance().width - 40))
                            scrollOffset = BLINK_TIME * -1;
                    }
                    indent = scrollOffset;
                    if (scrollOffset < 0)
                        indent = 0;
                }
                // When the icon image is loaded, the name moves right by the icon height plus 4;
                // without the image, text starts at x 30.
                int iconWidth = 0;
                if (AvatarDrawer.getImage((short) entry.iconId) != null) {
                    iconWidth = AvatarDrawer.getImage((short) entry.iconId).getHeight() + 4;
                }
                AvatarDrawer.draw(g, entry.iconId, 30 + iconWidth / 2, y + ITEM_H / 2 - (12 * Config.scale) + GameMain.titleFont.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                GameMain.titleFont.drawString(g, entry.name, iconWidth + 30, y + ITEM_H / 2 - (12 * Config.scale), 0);
                GameMain.textFont.drawString(g, entry.text, 30 - indent, y + ITEM_H / 2 + 3 * Config.scale, 0);
                y += ITEM_H;
                g.translate(0, ScrollHandler.scrollY);
            }
        } else if (this.mode == TYPE_PLAYER_ICON || this.mode == TYPE_MSG) {
            // Render Player entries (TYPE_PLAYER_ICON / TYPE_MSG)
            for (i = min; i < max; ++i) {
                g.setClip(0, 0, ContentFrame.getInstance().width,
                        ContentFrame.getInstance().height - 5 - (ContentFrame.titleHeight + 2 * Config.margin));
                g.translate(0, -ScrollHandler.scrollY);
                Player player = (Player) friends.elementAt(i);
                int indentOffset = 0;
                if (!this.selectionHidden && i == this.selectedIndex) {
                    g.setColor(14328855);
                    g.fillRect(2, y + 2, GameMain.screenWidth - 4, ITEM_H - 4);
                    // The room for the status line shrinks by 30 for each scale step above 1,
                    // leaving space for the avatar column.
                    int nameWidth = GameMain.textFont.stringWidth(player.status);
                    if (nameWidth > ContentFrame.getInstance().width - (57 + (Config.scale - 1) * 30)) {
                        scrollOffset += 2;
                        if (scrollOffset > nameWidth - (ContentFrame.getInstance().width - (57 + (Config.scale - 1) * 30)))
                            scrollOffset = BLINK_TIME * -1;
                    }
                    indentOffset = scrollOffset;
                    if (scrollOffset < 0)
                        indentOffset = 0;
                }
                player.drawAvatar(g, 25, y + ITEM_H - 5 * Config.scale, false);
                int attribW = 0;
                // An icon id of -1 means no attribute icon. Otherwise the name moves right by
                // twice attribW, which is 6 per scale step, to clear the icon.
                if (player.iconId != -1) {
                    attribW = 6 * Config.scale;
                    AvatarDrawer.draw(g, player.iconId, 60 + (Config.scale - 1) * 30 + attribW, y + ITEM_H / 2 - (12 * Config.scale) + GameMain.titleFont.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
                // Clips the text column at the right. The clip y is scrollY because the origin is
                // shifted up by scrollY at this point, so it matches the top of the list area.
                g.setClip(0, ScrollHandler.scrollY, ContentFrame.getInstance().width - (47 + (Config.scale - 1) * 30),
                        ContentFrame.getInstance().height - 5 - (ContentFrame.titleHeight + 2 * Config.margin));
                GameMain.titleFont.drawString(g, player.name, 50 + (attribW << 1) + (Config.scale - 1) * 30, y + ITEM_H / 2 - (12 * Config.scale), 0);
                GameMain.textFont.drawString(g, player.status, 50 - indentOffset + (Config.scale - 1) * 30, y + ITEM_H / 2 + 3 * Config.scale, 0);
                y += ITEM_H;
                g.translate(0, ScrollHandler.scrollY);
            }
        }
        ScrollBar.getInstance().paint(g, GameMain.screenWidth - 4, 0);
        super.paint(g);
    }

    @Override
    public final void tick()
    {
        super.tick();
    }

    /**
     * Passes hiding on to the screen this list was opened from and syncs the scroll bar with the
     * handler's current and target positions.
     */
    @Override
    public final void onHide()
    {
        this.previousScreen.onHide();
        ScrollBar.getInstance().update(ScrollHandler.scrollY, ScrollHandler.targetY);
    }

    /**
     * In TYPE_MSG mode the list is also stored as sourceList, and pendingAction picks what
     * follows: show the inbox, close the dialog and send request 1, or show this screen.
     * pendingAction then goes back to PENDING_NONE. Afterwards the selection and scroll bars are
     * reset for the new entries.
     */
    private void setFriends(int type, Vector list, GameScreen previous)
    {
        if (GameMain.currentScreen != getInstance()) {
            this.previousScreen = previous;
        }
        switch (this.mode) {
            case TYPE_MSG: {
                loading = true;
                FriendListScreen.sourceList = list;
                if (pendingAction == PENDING_SHOW_INBOX) {
                    InboxScreen.init();
                    InboxScreen.show(InboxScreen.currentTab);
                }
                else if (pendingAction == PENDING_RELOAD_QUIT) {
                    loading = false;
                    GameMain.closeDialog();
                    RequestSender.getInstance().sendRequest(1);
                }
                else if (GameMain.currentScreen != this) {
                    onShow();
                }
                pendingAction = PENDING_NONE;
                break;
            }
        }
        friends = list;
        // IconEntry lists skip the per-entry prepare and refresh because their entries are not
        // Player objects.
        if (this.mode != TYPE_ATTRIB_ICON) {
            for (int j = 0; j < friends.size(); ++j) {
                Player player = (Player) friends.elementAt(j);
                player.prepare();
                player.refresh();
            }
        }
        this.selectedIndex = 0;
        this.rightCommand = this.closeCommand;
        this.layoutScrollBars();
    }

    /**
     * Passing true installs the "Chọn" center command and sets customMenu so that parseData keeps
     * it. If there is no sourceList, the list is requested from FriendService; otherwise the
     * cached payload is replayed and the screen shown.
     */
    public final void open(boolean select)
    {
        if (select) {
            this.customMenu = true;
            this.centerCommand = new MenuItem("Chọn", new ChooseFriendAction(this));
        }
        this.mode = TYPE_MSG;
        if (FriendListScreen.sourceList == null) {
            GameMain.closeDialog();
            FriendService.getInstance().requestFriendList();
        }
        else {
            this.previousScreen = GameMain.currentScreen;
            this.loadCached(friendListKey);
            this.onShow();
        }
    }

    /**
     * Scans sourceList in order and returns the first player with the given id, or null if none
     * matches.
     */
    public static Player findById(int id)
    {
        for (int total = FriendListScreen.sourceList.size(), i = 0; i < total; ++i) {
            Player player;
            if ((player = (Player) FriendListScreen.sourceList.elementAt(i)).id == id) {
                return player;
            }
        }
        return null;
    }

    /**
     * Stops the waiting indicator even on a miss. Returns false when nothing is cached under key;
     * otherwise parses the payload and returns true.
     */
    public final boolean loadCached(String key)
    {
        byte[] data = (byte[]) FriendListScreen.cache.get(key);
        GameMain.stopWaiting();
        if (data == null) {
            return false;
        }
        this.parseData(data, key);
        return true;
    }

    /**
     * Reads in this order: UTF title, int list id, byte type, byte flags, short count, the
     * entries, byte menu count, then a byte key and UTF label per menu item. Type 0 entries are a
     * short icon, UTF name and UTF text. Other entries are a byte part count, that many short
     * parts, int id, short icon, UTF name and UTF status. An IOException, such as from a truncated
     * payload, is printed and the rest is skipped.
     */
    public final void parseData(byte[] data, String key)
    {
        byte[] menuKeys = null;
        String[] menuLabels = null;
        ByteArrayInputStream bis = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bis);
        try {
            String entityName = dis.readUTF();
            int listId = dis.readInt();
            int attrib = dis.readByte();
            byte flags = dis.readByte();
            int count = dis.readShort();
            Vector entries = new Vector();
            // list type 0 holds icon entries, any other type holds players
            if (attrib == 0) {
                this.mode = TYPE_ATTRIB_ICON;
                for (int k = 0; k < count; ++k) {
                    IconEntry entry;
                    (entry = new IconEntry()).iconId = dis.readShort();
                    entry.name = dis.readUTF();
                    entry.text = dis.readUTF();
                    // Measured once here so that paint can decide on scrolling without measuring
                    // again.
                    entry.textWidth = GameMain.textFont.stringWidth(entry.text);
                    entries.addElement(entry);
                }
            }
            else {
                this.mode = TYPE_PLAYER_ICON;
                for (int k = 0; k < count; ++k) {
                    final Player player;
                    (player = new Player()).state = 0;
                    byte j = dis.readByte();
                    player.items = new Vector();
                    for (int l = 0; l < j; ++l) {
                        player.addItem(new Part(dis.readShort()));
                    }
                    player.id = dis.readInt();
                    player.iconId = dis.readShort();
                    player.name = dis.readUTF();
                    player.status = dis.readUTF();
                    entries.addElement(player);
                }
            }
            byte numMenu;
            // A menu count of zero or less leaves the menu arrays null, so no Menu command is
            // created.
            if ((numMenu = dis.readByte()) > 0) {
                menuLabels = new String[numMenu];
                menuKeys = new byte[numMenu];
                for (int m = 0; m < numMenu; ++m) {
                    menuKeys[m] = dis.readByte();
                    menuLabels[m] = dis.readUTF();
                }
            }
            // The friend list key overrides the decoded mode, so friend lists store sourceList and
            // get the chat command.
            if (key.equals(FriendListScreen.friendListKey)) {
                this.mode = TYPE_MSG;
            }
            FriendListScreen.getInstance().setFriends(this.mode, entries, GameMain.currentScreen);
            // The title is set after setFriends, and the onShow that follows runs setupLayout
            // again so the frame shows it.
            this.title = GameMain.titleFont.format(entityName);
            System.out.println(new StringBuffer("name: ").append(this.title).toString());
            this.onShow();
            this.leftCommand = null;
            if (numMenu > 0) {
                this.leftCommand = new MenuItem("Menu", new FriendMenuAction(this, key, menuLabels, listId, flags, menuKeys));
            }
            // Unless open(true) already set "Chọn", the friend list gets the "Nhắn tin" chat
            // command, and any other list gets a "Chọn" command that sends the selection through
            // RoomService.
            if (!this.customMenu) {
                if (key.equals(FriendListScreen.friendListKey)) {
                    this.centerCommand = new MenuItem("Nhắn tin", new OpenChatAction(this));
                }
                else if (!this.customMenu) {
                    this.centerCommand = new MenuItem("Chọn", new FriendSelectAction(this, listId, flags));
                }
            }
            // customMenu lasts for one parse only.
            this.customMenu = false;
        }
        catch (IOException _ioe) {
            _ioe.printStackTrace();
        }
    }

    /**
     * Opens a chat with the selected player through GameList and makes the chat return to this
     * list's previous screen; an out-of-range selection does nothing.
     */
    protected final void openChat()
    {
        if (this.selectedIndex >= 0 && this.selectedIndex < friends.size()) {
            Actor actor = (Player) friends.elementAt(this.selectedIndex);
            GameList.getInstance().openChat(actor.id, actor.name);
            GameList.getInstance().setPreviousScreen(this.previousScreen);
        }
    }

    /**
     * Removes both the cached payload and sourceList, so the next open() requests the list again.
     */
    public static void clearCache()
    {
        FriendListScreen.cache.remove(friendListKey);
        FriendListScreen.sourceList = null;
    }

    /**
     * Clears all three commands and the entries, disables scrolling, and shows HomeScreen; the
     * instance itself is kept.
     */
    static void reset(FriendListScreen instance)
    {
        instance.centerCommand = null;
        instance.rightCommand = null;
        instance.leftCommand = null;
        friends = null;
        GameMain.scrollHandler.enabled = false;
        HomeScreen.getInstance().show();
    }

    static boolean hasCustomMenu(FriendListScreen screen)
    {
        return screen.customMenu;
    }

    /**
     * Drops the singleton and all static state, leaving cache and friendListKey null until
     * initStatics runs.
     */
    public static void clears()
    {
        FriendListScreen.instance = null;
        friends = null;
        FriendListScreen.sourceList = null;
        FriendListScreen.pendingAction = PENDING_NONE;
        FriendListScreen.loading = false;
        FriendListScreen.friendListKey = null;
        FriendListScreen.cache = null;
    }
}
