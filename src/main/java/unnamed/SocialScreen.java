/*
 * A single shared screen for a social area. It builds the icon and command menus for the local
 * player, for a selected other player and for places to go. It applies server callbacks (area
 * entry, moves, chat, trade and gift replies, item changes, stats and shops) to the players and
 * objects held by Overlay, then paints the map, timed effects and a queued message banner. Static
 * state such as selectedPlayer, timers, placeEntries, shopEntries and pendingAction is shared
 * between the menu builders and the callback handlers. enterArea must run before the screen is
 * used in a new area, because it clears the old scene and selection before it adds the new seats.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMain;
import main.GameMidlet;

/**
 * Used as a singleton through getInstance, and painted through Paintable by drawing the overlay
 * before the base screen.
 */
public final class SocialScreen extends GameScreen implements Paintable
{
    public static Image barImage;
    public static AdView adView;
    public MenuItem menuMain;
    public MenuItem menuDefault;
    public MenuItem menuEvents;
    public MenuItem menuBack;
    private MenuItem menuTrade;
    /**
     * Value -1 means no lobby move is pending. goToLobby stores its entry here and ignores further
     * calls until returnToMain sets it back to -1.
     */
    private static byte pendingAction;
    /**
     * Target of every player-menu action. enterArea clears it, and most action methods return
     * early when it is null.
     */
    public static Player selectedPlayer;
    public static Image progressImage;
    /**
     * TimedEffect objects that updateScreen advances and paintOverlay draws each frame. They are
     * cleared on area entry, and removePlayer drops the one tied to a leaving player.
     */
    public static Vector timers;
    public static int selectedId;
    /**
     * TextEntry list whose texts become the place-menu labels and whose ids become the id array
     * passed alongside that menu.
     */
    public static Vector placeEntries;
    /**
     * TextEntry list appended to the self menu. buildSelfMenu calls size() on it directly, so it
     * must be set before that menu opens.
     */
    public static Vector shopEntries;
    /**
     * Set by handleInvitation before it requests map 11, so the id is available once that map
     * arrives.
     */
    public static int targetId;
    static byte[] dataBytes;
    /**
     * Banner queue. Only the head is drawn, and it is removed when messageTimer counts down to
     * zero.
     */
    private Vector messages;
    /**
     * Ticks left for the current head message. Zero means the countdown is idle.
     */
    private int messageTimer;
    /**
     * Ticks each queued message stays on screen. It also drives the slide-in step count in
     * paintOverlay.
     */
    private int messageDelay;
    private static SocialScreen instance;
    public static byte areaId;
    public static byte areaLevel;
    /**
     * Registers this class under id 44 and seeds the statics when the class is first loaded.
     */
    static 
    {
        Static.regClass(44);
        initStatics();
    }
    
    /**
     * Puts the statics back to their starting values, with -1 meaning "none" for the pending
     * action and the ids. It also gives timers a fresh Vector.
     */
    public static void initStatics() {
        pendingAction = -1;
        timers = new Vector();
        selectedId = -1;
        targetId = -1;
        dataBytes = new byte[] { 10, 4, 3, 5 };
    }
    
    public final void updateBase() {
        super.updateBase();
    }
   
    /**
     * Creates the screen on first call and returns that same object until clears() sets the field
     * back to null.
     */
    public static SocialScreen getInstance()
    {
        if (instance == null)
        {
            instance = new SocialScreen();
        }
        return instance;
    }
    
    /**
     * Builds the fixed menu items once. The right soft key starts as menuDefault, whose label is
     * empty unless GameMain.showSelectLabel is set.
     */
    public SocialScreen()
    {
        messages = new Vector();
        messageDelay = 60;
        menuMain = new MenuItem("Menu", new AreaMenuAction(this));
        menuEvents = IconMenu.getInstance().createItem("Sự kiện", new EventsAction(this), 15);
        menuDefault = new MenuItem(GameMain.showSelectLabel ? "Chọn" : "", new SelectAction(this));
        super.rightCommand = menuDefault;
        menuBack = new MenuItem("Thoát", new ExitAreaAction(this));
        menuTrade = new MenuItem("Giao dịch", new StartTradeAction(this));
    }
    
    /**
     * Starts the waiting indicator and drops any pending lobby entry. If the app is already in
     * state 8 it shows the lobby directly; otherwise it asks the server for map 8.
     */
    protected static void returnToMain()
    {
        GameMain.startWaiting();
        pendingAction = -1;
        if (GameMidlet.state == 8)
        {
            LobbyScreen.getInstance().updateBase();
            return;
        }
        RoomService.getInstance().requestMap(8);
    }
    
    protected static void openChatList() {
        GameList.getInstance().open(GameMain.currentScreen);
    }
    
    /**
     * Shows seven icon items in a fixed order (fight, chat, friend, gift, kiss, info, invite). It
     * then sets forPlayer on the menu so it is marked as a player menu.
     */
    public final void buildPlayerMenu()
    {
        if (selectedPlayer == null)
        {
            return;
        }
        Vector v = new Vector();
        MenuItem friend = IconMenu.getInstance().createItem("Kết bạn", new AddFriendAction(this), 11);
        MenuItem gift = IconMenu.getInstance().createItem("Tặng quà", new GiftMenuAction(this), 12);
        MenuItem fight = IconMenu.getInstance().createItem("Đánh", new FightAction(this), 13);
        MenuItem kiss = IconMenu.getInstance().createItem("Hôn", new KissAction(this), 21);
        MenuItem info = IconMenu.getInstance().createItem("Xem thông tin", new ViewInfoAction(this), 19);
        MenuItem chat = IconMenu.getInstance().createItem("Nhắn tin riêng", new PrivateChatAction(this), 2);
        MenuItem invite = IconMenu.getInstance().createItem("Mời đến nhà", new InviteHomeAction(this), 22);
        v.addElement(fight);
        v.addElement(chat);
        v.addElement(friend);
        v.addElement(gift);
        v.addElement(kiss);
        v.addElement(info);
        v.addElement(invite);
        IconMenu.getInstance().showItems(v);
        IconMenu.getInstance().forPlayer = true;
    }
    
    /**
     * Marks the local player as trading and plays the trade pose locally through applyTrade with
     * code 100 and parameter -1. Because the parameter is -1, both players enter state -2 but are
     * not stopped.
     */
    protected final void startTrade()
    {
        if (selectedPlayer == null)
        {
            return;
        }
        GameMidlet.player.inTrade = true;
        applyTrade(1, GameMidlet.player.id, selectedPlayer.id, 100, -1);
    }
    
    protected static void sendBattle()
    {
        if (selectedPlayer != null)
        {
            MessageSender.getInstance().sendInteraction(0, selectedPlayer.id);
        }
    }
    
    /**
     * Stops the waiting indicator first, then ignores invitations from players not in Overlay.
     * Type 0 asks for confirmation. Type 1 saves the id and requests map 11 with the indicator
     * restarted. Any other type does nothing more.
     */
    public final void handleInvitation(byte type, int playerId)
    {
        GameMain.stopWaiting();
        Seat s;
        if ((s = Overlay.findPlayer(playerId)) == null)
        {
            return;
        }
        if (type == 0)
        {
            GameMain.showConfirm(new StringBuffer("Bạn được ").append(s.name).append(" mời về nhà. Bạn có muốn đi không ?").toString(), new AcceptInvitationAction(this, playerId));
            return;
        }
        if (type == 1)
        {
            SocialScreen.targetId = playerId;
            RoomService.getInstance().requestMap(11);
            GameMain.startWaiting();
        }
    }
    
    protected final void openChat()
    {
        GameList.getInstance().addChat(selectedPlayer.id, selectedPlayer.name);
        GameList.getInstance().open(this);
    }
    
    /**
     * Loads and filters the selected player's items through SeatSlot, then wraps each one in a
     * GiftItemEntry that carries its list index.
     */
    protected final void buildGiftMenu()
    {
        if (selectedPlayer == null)
        {
            return;
        }
        SeatSlot.getInstance().load(8, selectedPlayer);
        SeatSlot.getInstance().filter(3, selectedPlayer);
        Vector gifts = new Vector();
        for (int x = 0; x < SeatSlot.getInstance().items.size(); ++x)
        {
            final ItemInfo a = (ItemInfo)SeatSlot.getInstance().items.elementAt(x);
            GiftItemEntry m = new GiftItemEntry(this, "Tặng quà", new GiftItemAction(this, a), a, x);
            gifts.addElement(m);
        }
        // The tab screen is made current before setTabs fills it, and the two special gifts are
        // then appended to the current tab.
        TabScreen.getInstance().updateBase();
        TabScreen.getInstance().setTabs(new String[] { "Mua vật phẩm" }, new Vector[] { gifts }, null);
        String[] prices = { "10.000", "2.000" };
        // The price labels and index bytes are shared by both special entries; each entry picks
        // its element by its own position x (0 or 1).
        final byte[] index = new byte[] { 0, 102 };
        for (int x = 0; x < 2; ++x)
        {
            SpecialGiftEntry entry = new SpecialGiftEntry(this, "", new SpecialGiftAction(this, x, index), x, prices);
            TabScreen.getInstance().tabItems[TabScreen.currentTab].addElement(entry);
        }
        // Refreshes the soft commands after the tab content was changed by the appends above.
        TabScreen.getInstance().updateCommands();
    }
    
    /**
     * Opens only while the local player is in state 0. If a scene object (type 5) is selected, it
     * is used straight away and no menu opens.
     */
    protected final void buildSelfMenu()
    {
        if (GameMidlet.player.state != 0)
        {
            return;
        }
        if (Overlay.selected != null && Overlay.selected.type == 5)
        {
            MessageSender.getInstance().useObject(((SceneItem)Overlay.selected).id);
            return;
        }
        Vector v = new Vector();
        MenuItem action = IconMenu.getInstance().createItem("Hành động", new ActionMenuAction(this), 1);
        MenuItem emotion = IconMenu.getInstance().createItem("Cảm xúc", new EmotionMenuAction(this), 0);
        MenuItem trade = IconMenu.getInstance().createItem("Giao dịch", new OpenTradeAction(this), 20);
        MenuItem profile = IconMenu.getInstance().createItem("Bản thân", new ProfileAction(this), 17);
        MenuItem friends = IconMenu.getInstance().createItem("Bạn bè", new FriendListAction(this), 18);
        MenuItem chest = IconMenu.getInstance().createItem("Gio Do", new ChestAction(this), 10);
        v.addElement(chest);
        v.addElement(menuEvents);
        v.addElement(profile);
        v.addElement(trade);
        v.addElement(action);
        v.addElement(emotion);
        v.addElement(friends);
        // Shop entries come after the seven fixed items, so they always appear at the end of the
        // menu.
        if (SocialScreen.shopEntries.size() > 0)
        {
            for (int i = 0; i < SocialScreen.shopEntries.size(); ++i)
            {
                TextEntry g = (TextEntry)SocialScreen.shopEntries.elementAt(i);
                MenuItem m = new ShopEntry(this, g.text, new ShopAction(this, g), g);
                v.addElement(m);
            }
        }
        IconMenu.getInstance().showItems(v);
    }
    
    /**
     * Builds a command menu of places plus an exit item.
     */
    protected final void buildPlaceMenu()
    {
        Vector v = new Vector();
        short[] set = null;
        // Places are skipped in area type 25, or when no entries exist; set then stays null and
        // the menu holds only menuBack.
        if (Overlay.areaType != 25 && SocialScreen.placeEntries != null && SocialScreen.placeEntries.size() > 0)
        {
            set = new short[SocialScreen.placeEntries.size()];
            for (int i = 0; i < SocialScreen.placeEntries.size(); ++i)
            {
                TextEntry g = (TextEntry)SocialScreen.placeEntries.elementAt(i);
                // set[i] holds the id for the i-th menu item. menuBack, added last, has no id
                // slot, so the array is one shorter than the menu.
                set[i] = (short)g.id;
                MenuItem m = new MenuItem(g.text, new PlaceAction(this, i));
                v.addElement(m);
            }
        }
        v.addElement(menuBack);
        GameMain.commandMenu.open(v, 0, set);
    }
    
    /**
     * Applies the mode to the local player first, then sends the same value to the server.
     */
    public static void applyMode(byte mode)
    {
        GameMidlet.player.setMode(mode);
        ActionSender.getInstance().sendAction(mode);
    }
    
    /**
     * Action indices are sent offset by 100 so receivers can tell them apart from modes. For
     * example, action 3 goes out as 103, and applyOption turns 103 back into action 3.
     */
    public static void applyAction(int index)
    {
        GameMidlet.player.setAction(index);
        // Storing the current animation and rewinding the frame to 0 makes the new action play
        // from its start.
        GameMidlet.player.lastAnimation = GameMidlet.player.animation;
        GameMidlet.player.frame = 0;
        ActionSender.getInstance().sendAction(index + 100);
    }
    
    /**
     * Decodes the value sent by applyMode or applyAction for another player: values of 100 or more
     * are actions (value minus 100), and lower values are modes. Unknown ids are ignored.
     */
    public static void applyOption(int index, byte mode)
    {
        Player p;
        if ((p = Overlay.findPlayer(index)) != null)
        {
            if (mode >= 100)
            {
                p.setAction(mode - 100);
                p.lastAnimation = p.animation;
                p.frame = 0;
            }
            else
            {
                p.setMode(mode);
            }
        }
    }
    
    protected final void buildActionMenu()
    {
        Vector v = new Vector();
        // Four gestures are shown, taking their names from BetOptions.actionNames[0..3] and icons
        // 7 to 10 (index + 7).
        for (int index = 0; index < 4; ++index)
        {
            MenuItem m = IconMenu.getInstance().createItem(BetOptions.actionNames[index], new GestureAction(this, index), index + 7);
            v.addElement(m);
        }
        IconMenu.getInstance().showItems(v);
    }
    
    protected final void buildEmotionMenu()
    {
        // Nine look codes, 4 to 12. Each entry gets the whole array plus its own index.
        byte[] looks = { 4, 5, 6, 7, 8, 9, 10, 11, 12 };
        Vector items = new Vector();
        for (int index = 0; index < looks.length; ++index)
        {
            EmotionEntry entry = new EmotionEntry(this, "", new EmotionAction(this, index, looks), looks, index);
            items.addElement(entry);
        }
        IconMenu.getInstance().showItems(items);
    }
    
    /**
     * Runs each update: it makes the map follow when an area type is set, refreshes the caption
     * and right key from the current selection, advances timed effects, and counts down the
     * message banner.
     */
    public final void updateScreen()
    {
        if (Overlay.areaType != -1)
        {
            GameMain.map.follow();
        }
        if (Overlay.selected != null)
        {
            // The trade key appears only for a selected player whose id is above 2000000000 while
            // the selection is not a scene object. Every other selection falls back to menuDefault
            // below.
            if (selectedPlayer != null && Overlay.selected.type != 5 && selectedPlayer.id > 2000000000)
            {
                rightCommand = menuTrade;
            }
            else
            {
                rightCommand = null;
            }
            // The shared Overlay label becomes the caption, and its text is overwritten in place.
            caption = Overlay.nameLabel;
            if (Overlay.selected.type == 0)
            {
                caption.text = ((Player)Overlay.selected).name;
                // Names longer than 8 characters are cut to 8 and given "..". For example,
                // "ABCDEFGHIJK" becomes "ABCDEFGH..".
                if (caption.text.length() > 8)
                {
                    caption.text = new StringBuffer(String.valueOf(caption.text.substring(0, 8))).append("..").toString();
                }
            }
        }
        // The caption is cleared only if it is still the Overlay label, so captions set by other
        // code survive deselection.
        if (Overlay.selected == null && caption == Overlay.nameLabel)
        {
            caption = null;
            rightCommand = null;
        }
        if (rightCommand == null)
        {
            rightCommand = menuDefault;
        }
        if (timers.size() > 0)
        {
            for (int i = 0; i < timers.size(); ++i)
            {
                TimedEffect t = (TimedEffect)timers.elementAt(i);
                t.update();
            }
        }
        // When the countdown hits zero the head message is dropped. The countdown restarts only if
        // more messages are queued, otherwise it stays idle at 0.
        if (messageTimer > 0)
        {
            messageTimer--;
            if (messageTimer == 0)
            {
                if (messages.size() > 0)
                {
                    messages.removeElementAt(0);
                }
                if (messages.size() > 0)
                {
                    messageTimer = messageDelay;
                }
            }
        }
    }
    
    /**
     * Runs the one-shot info request before the base tick, then advances the map and the local
     * player.
     */
    public final void tick()
    {
        if (GameMain.pendingInfo && GameMain.isPointerIn(0, 0, GameMain.screenWidth, 0))
        {
            // The flag is cleared before the request, so the request goes out once per time
            // pendingInfo is set.
            GameMain.pendingInfo = false;
            RoomService.getInstance().requestInfo(GameMidlet.player.id);
        }
        super.tick();
        GameMain.map.update();
        GameMidlet.player.update();
    }
    
    /**
     * The overlay is drawn first so the base screen's menus and captions land on top of the scene.
     */
    public final void paint(Graphics g)
    {
        paintOverlay(g);
        super.paint(g);
    }
    
    /**
     * Draws in layers: map background, timed effects, bet headers (area types 10 and 19 only), map
     * foreground, then the banner on a reset clip.
     */
    public final void paintOverlay(Graphics g)
    {
        GameMain.resetClip(g);
        GameMain.map.paintBack(g);
        if (timers.size() > 0)
        {
            for (int i = 0; i < timers.size(); ++i)
            {
                TimedEffect t = (TimedEffect)timers.elementAt(i);
                t.paint(g);
            }
        }
        
        if (Overlay.areaType == 10 || Overlay.areaType == 19)
        {
            for (int i = 0; i < BetOptions.headers.length; ++i)
            {
                // Header columns are 48 units apart, starting at 227. For example, headers 0 and 1
                // sit at x = 227*scale and 275*scale.
                GameMain.font.drawString(g, BetOptions.headers[i], (179 + i * 48 + 48) * Config.scale, 57 * Config.scale, 2);
            }
        }
        GameMain.map.paintFront(g);
        
        GameMain.resetClip(g);
        if (messages.size() != 0)
        {
            String m = (String)messages.elementAt(0);
            int n = 0;
            // n is the number of ticks since the head message started, capped at 10. An idle
            // countdown (timer 0) gives 60, which is then capped to 10.
            if ((n = messageDelay - messageTimer) > 10)
            {
                n = 10;
            }
            // the newest message slides in from the right edge over its first ticks
            int p = GameMain.screenWidth;
            // Each step halves the x position. For a 240-wide screen: n=0 gives 240, n=1 gives
            // 120, n=3 gives 30, and n=10 gives 0, so the text ends at x=3.
            for (int t = 0; t < n; ++t)
            {
                p >>= 1;
            }
            GameMain.boldFont.drawString(g, m, p + 3, 2, 0);
        }
        GameMain.resetClip(g);
    }
    
    /**
     * A level of -1 means the area is full: the method shows an alert and changes nothing else.
     */
    public final void enterArea(byte area, byte level, short x, short y, Vector seats)
    {
        if (level == -1)
        {
            GameMain.showAlert("Khu vực đã đầy.", new AreaFullAction(this));
            return;
        }
        GameMain.areaData.select(area);
        GameMidlet.player.posX = x;
        GameMidlet.player.posY = y;
        // The scene, effects and selection are cleared before the new seats are added, so nothing
        // from the previous area stays behind. The map then loads index area + 1.
        GameMain.resetScene();
        SocialScreen.areaId = area;
        SocialScreen.areaLevel = level;
        SocialScreen.timers.removeAllElements();
        SocialScreen.selectedPlayer = null;
        Overlay.selected = null;
        GameMain.map.load(area + 1);
        GameMain.areaTicks = 0;
        GameMain.canvas.clearKeys();
        // The screen is made current only when it is not already current, so re-entering from this
        // screen does not push it again.
        if (GameMain.currentScreen != this)
        {
            super.updateBase();
        }
        for (int j = 0; j < seats.size(); ++j)
        {
            final AvatarView av = (AvatarView)seats.elementAt(j);
            // Only players (type 0) other than the local player and scene objects (type 5) are
            // added; other seat types are skipped. Targets are set to current positions so players
            // start standing still.
            if (av.type == 0)
            {
                final Player pl = (Player)av;
                pl.targetX = pl.posX;
                pl.targetY = pl.posY;
                pl.lastDirection = pl.direction;
                pl.refreshLook();
                if (pl.id != GameMidlet.player.id)
                {
                    applySkin(pl);
                    Overlay.addPlayer(pl);
                }
            }
            else if (av.type == 5)
            {
                final SceneItem se = (SceneItem)av;
                se.baseX = se.posX;
                se.baseY = se.posY;
                Overlay.objects.addElement(se);
            }
        }
        // After a warp the position is sent as the warp point, 33 units higher. Otherwise the y
        // value is nudged by one and the current position is sent.
        if (WarpTarget.active)
        {
            syncPosition(WarpTarget.position.x, WarpTarget.position.y - 33, GameMidlet.player.direction);
        }
        else
        {
            GameMidlet.player.posY++;
            refreshTarget();
        }
        // Re-sends the local player's current animation as an action so others see the same pose.
        applyAction(GameMidlet.player.animation);
        if (Overlay.areaType == 10)
        {
            CameraView.getInstance().start();
        }
        this.leftCommand = this.menuMain;
        SocialScreen.selectedPlayer = null;
        // In area type 25 the waiting indicator is left running and the lobby singleton is
        // created.
        if (Overlay.areaType != 25)
        {
            GameMain.stopWaiting();
        }
        else 
        {
            LobbyScreen.getInstance();
        }
        // A zero-size change makes the canvas recompute its layout for the new area.
        GameMain.canvas.sizeChanged(0, 0);
    }
    
    /**
     * Sends the current position, then asks the server for map 3 while the waiting indicator runs.
     */
    public final void goHome(final int i)
    {
        GameMain.startWaiting();
        refreshTarget();
        RoomService.getInstance().requestMap(3);
    }
    
    public static void openTrade()
    {
        MessageSender.getInstance().sendRequest(10, -1);
    }
    
    /**
     * Repeated calls are ignored while an earlier entry is still pending. The position is sent
     * before the map request.
     */
    public final void goToLobby(final byte entry)
    {
        if (SocialScreen.pendingAction != -1)
        {
            return;
        }
        refreshTarget();
        GameMain.startWaiting();
        SocialScreen.pendingAction = entry;
        RoomService.getInstance().requestMap(8);
    }
    
    /**
     * Does nothing unless the app is in state 9 or 11. Otherwise it sets the local target and
     * reports the move with the given direction.
     */
    public static void syncPosition(int x, int y, int direction)
    {
        if (GameMidlet.state != 9 && GameMidlet.state != 11)
        {
            return;
        }
        GameMidlet.player.targetX = x;
        GameMidlet.player.targetY = y;
        MessageSender.getInstance().sendMove(x, y, direction);
    }
    
    public final void refreshTarget()
    {
        syncPosition(GameMidlet.player.posX, GameMidlet.player.posY, GameMidlet.player.direction);
    }
    
    /**
     * Moves from the local player's own id and from unknown ids are ignored. A stopped, idle
     * player starts moving to the first point at once.
     */
    public static void applyMove(final int n, final int n2, final int n3, final int n4)
    {
        final Player p = Overlay.findPlayer(n);
        if (n == GameMidlet.player.id)
        {
            return;
        }
        if (p != null)
        {
            if (p.stopped && p.state == 0)
            {
                p.stopped = false;
                p.moveTo(n2, n3);
            }
            if (p.pose == -3)
            {
                p.pose = 0;
            }
            p.nextAction = -1;
            // Each point is queued with its third value so the player walks the path in order.
            // nextAction is cleared so a pending action does not interrupt the walk.
            p.path.addElement(new PathPoint(n2, n3, n4));
        }
    }   
    
    /**
     * Replaces any entry with the same id, so a player who re-enters is not listed twice. The new
     * copy starts stopped.
     */
    public final void enterScene(final Player h)
    {
        applySkin(h);
        h.refreshLook();
        h.stopped = true;
        final Player p = Overlay.findPlayer(h.id);
        if (p != null)
        {
            Overlay.objects.removeElement(p);
        }
        Overlay.addPlayer(h);
    }
    
    /**
     * Copies the skin from the item set that findSet returns for the player's slots with key 50.
     * If none is found, the skin is left unchanged.
     */
    private static void applySkin(final Player p)
    {
        final ItemSet set;
        if ((set = AvatarDrawer.findSet(p.slots, 50)) != null)
        {
            p.skin = set.skin;
        }
    }
    
    /**
     * The player is only told to leave and flagged as leaving rather than removed here. Any timed
     * effect tied to that id is dropped at once.
     */
    public static void removePlayer(final int n)
    {
        Player p;
        if ((p = Overlay.findPlayer(n)) != null)
        {
            p.leave();
            p.leaving = true;
            final TimedEffect c;
            if ((c = TimedEffects.find(n)) != null)
            {
                SocialScreen.timers.removeElement(c);
            }
        }
    }

    /**
     * Dispatches the key to KeyDispatcher first, then lets the base screen handle it.
     */
    public final void onKeyPressed(int i)
    {
        KeyDispatcher.getInstance().handleKey(i, this);
        super.onKeyPressed(i);
    }
    
    /**
     * Blank or whitespace-only text is ignored. Text containing "dmw" anywhere goes privately to
     * the selected player, and is dropped if no one is selected.
     */
    public final void sendChat(final String s)
    {
        if (s.trim().equals(""))
        {
            return;
        }
        if (s.indexOf("dmw") != -1)
        {
            if (SocialScreen.selectedPlayer != null)
            {
                RoomService.getInstance().sendPrivate(SocialScreen.selectedPlayer.id, s);
            }
            return;
        }
        else if ((s.indexOf("ptw") == 0 || s.indexOf("gjm") == 0) && SocialScreen.selectedPlayer != null)
        {
            String str = s;
            if (SocialScreen.selectedPlayer.bubble != null && SocialScreen.selectedPlayer.bubble.lines != null)
            {
                str = new StringBuffer(String.valueOf(str)).append(" (").toString();
                for (int i = 0; i < SocialScreen.selectedPlayer.bubble.lines.length; ++i)
                {
                    str = new StringBuffer(String.valueOf(str)).append(" ").append(SocialScreen.selectedPlayer.bubble.lines[i]).toString();
                }
                String str2 = new StringBuffer(String.valueOf(str)).append(").").toString();
                RoomService.getInstance().sendPrivate(SocialScreen.selectedPlayer.id, str2);
                return;
            }
        }
        MessageSender.getInstance().sendChat(s);
    }
    
    /**
     * Ignored in area types 24 and 53 and for unknown ids. The bubble is reused when present, with
     * 100 passed to it on creation and on update.
     */
    public static void showChat(final int i, final String s)
    {
        if (Overlay.areaType == 24 || Overlay.areaType == 53)
        {
            return;
        }
        final Seat seat;
        if ((seat = Overlay.findPlayer(i)) == null)
        {
            return;
        }
        if (seat.bubble == null)
        {
            // The style byte is 0 for ids below 2000000000 and 1 otherwise. Only the former are
            // also logged to the public chat list as "name: text".
            seat.bubble = new ChatBubble(100, s, (byte)((i < 2000000000) ? 0 : 1));
        }
        else
        {
            seat.bubble.setText(100, s);
        }
        if (i < 2000000000)
        {
            GameList.getInstance().publicChat.add(new StringBuffer(String.valueOf(seat.name)).append(": ").append(s).toString());
        }
    }
    
    /**
     * Sends action 101 only when the selected player is idle (state 0).
     */
    protected static void requestKiss() {
        if (selectedPlayer != null && selectedPlayer.state == 0)
        {
            MessageSender.getInstance().sendPlayerAction(selectedPlayer.id, 101);
            return;
        }
    }
    
    /**
     * Opens a two-choice dialog for item set i, using its first two texts, with one action per
     * payment type.
     */
    public final void confirmOffer(final int i)
    {
        if (selectedPlayer == null)
        {
            return;
        }
        final ItemSet offer = AvatarDrawer.getSet(i);
        GameMain.showDialog(offer.texts[0], offer.texts[1], new GiftByMoneyAction(this, offer), new GiftByLuongAction(this, offer), null);
    }
    
    /**
     * Refuses when the local money is zero or negative; otherwise it sends action n toward the
     * selected player.
     */
    protected static void purchase(final int n)
    {
        if (GameMidlet.player.getMoney() <= 0)
        {
            GameMain.showMessage("Bạn không đủ tiền");
            return;
        }
        MessageSender.getInstance().sendPlayerAction(selectedPlayer.id, n);
    }
    
    /**
     * A code of -1 means s is a message to show instead of a trade. Otherwise it plays a type-1
     * animation between sender n and receiver n2.
     */
    public final void tradeReply(final int n, final int n2, final int n3, final String s, final int n4)
    {
        if (n3 == -1)
        {
            GameMain.showMessage(s);
            return;
        }
        applyTrade(1, n, n2, n3, n4);
    }
    
    /**
     * When the local player is the giver, n4 picks which balance to overwrite: 1 sets money and 2
     * sets wallet[2]. The gift animation then plays with code n3 as the item id.
     */
    public final void giftReply(final int n, final int n2, final int n3, final String s, final int coins, final int n4)
    {
        if (n3 == -1)
        {
            GameMain.showMessage(s);
            return;
        }
        if (n == GameMidlet.player.id)
        {
            if (n4 == 1)
            {
                GameMidlet.player.setMoney(coins);
            }
            else if (n4 == 2)
            {
                GameMidlet.player.wallet[2] = coins;
            }
        }
        applyTrade(0, n, n2, n3, 0);
    }
    
    /**
     * n is the initiator (p2) and n2 the receiver (p3). Both must be present in Overlay, otherwise
     * nothing changes. Each player stores both ids.
     */
    private void applyTrade(final int animState, final int n, final int n2, final int n3, final int n4)
    {
        Player p2 = Overlay.findPlayer(n);
        Player p3 = Overlay.findPlayer(n2);
        if (p2 == null || p3 == null)
        {
            return;
        }
        p2.receiverId = p3.id;
        p2.initiatorId = p2.id;
        p3.initiatorId = p2.id;
        p3.receiverId = p3.id;
        // The local initiator walks to a point 15 units beside the receiver, on the side it
        // already stands on. For example, local x 100 and receiver x 160 give a target of 145.
        if (n == GameMidlet.player.id)
        {
            GameMidlet.player.targetY = p3.posY;
            int x;
            if (GameMidlet.player.posX < p3.posX)
            {
                x = p3.posX - 15;
            }
            else
            {
                x = p3.posX + 15;
            }
            GameMidlet.player.targetX = x;
            syncPosition(x, p3.posY, GameMidlet.player.direction);
        }
        // The local receiver re-sends its position with a direction of 0, or
        // Seat.mirroredDirection when the initiator faces 0.
        if (n2 == GameMidlet.player.id)
        {
            syncPosition(GameMidlet.player.posX, GameMidlet.player.posY, (p2.direction == 0) ? Seat.mirroredDirection : 0);
        }
        if (animState == 1)
        {
            p3.nextAction = -1;
            // Code 0 sets state -3 and queues a banner message. Code 100 sets state -2 and stops
            // both players only when n4 is not -1. Codes 101 and 102 set state 12, and 102 also
            // queues a banner. Other codes only reset the animations.
            switch (n3)
            {
                case 0:
                    p2.state = -3;
                    p3.state = -3;
                    addMessage(new StringBuffer(String.valueOf(p2.name)).append(" tặng hoa rơi cho ").append(p3.name).toString());
                    break;
                case 100:
                    if (p3.state != -2)
                    {
                        p3.state = -2;
                    }
                    if (p2.state != -2)
                    {
                        p2.state = -2;
                    }
                    if (n4 != -1)
                    {
                        p2.stopped = true;
                        p3.stopped = true;
                    }
                    p3.actionParam = (p2.actionParam = (short)n4);
                    break;
                case 101:
                    p2.state = 12;
                    p3.state = 12;
                    p3.actionParam = (p2.actionParam = (short)n4);
                    break;
                case 102:
                    p2.state = 12;
                    p3.state = 12;
                    p3.actionParam = (p2.actionParam = (short)n4);
                    addMessage(new StringBuffer(String.valueOf(p2.name)).append(" ").append("Tặng quà").append(" ").append(p3.name).toString());
                    break;
            }
        }
        else
        {
            // A gift sets the giver to state 9 and the receiver to state 8. It stores the item id
            // on the receiver and names the item in the banner.
            p2.state = 9;
            p3.state = 8;
            p3.nextAction = -1;
            p3.giftId = n3;
            ItemInfo a = AvatarDrawer.getItem((short)n3);
            addMessage(new StringBuffer(String.valueOf(p2.name)).append(" ").append("tặng").append(" ").append(a.name).append(" ").append("cho").append(" ").append(p3.name).toString());
        }
        // Both animations restart from frame 0 so the new states play from their start.
        p3.lastAnimation = p3.animation;
        p3.frame = 0;
        p2.lastAnimation = p2.animation;
        p2.frame = 0;
    }
    
    /**
     * Finds the item set for the player's gift id. If a slot of that set's type exists, its item
     * is replaced. Otherwise a new slot is added and the look is rebuilt.
     */
    public static void updateItemSlot(final Player player)
    {
        final ItemSet set = AvatarDrawer.getSet(player.giftId);
        final ItemSlot slot = AvatarDrawer.findSlotOfType(set.slotType, player.slots);
        if (slot == null)
        {
            player.addSlot(new ItemSlot((short)player.giftId));
            player.refreshLook();
            return;
        }
        slot.itemId = (short)player.giftId;
    }
    
    /**
     * Ignores null. If the friend list is not loaded yet, it requests the list, remembers the
     * player and sets pending action 1, and returns without sending the friend request.
     */
    public static void requestFriend(final Player player)
    {
        if (player == null)
        {
            return;
        }
        if (FriendListScreen.sourceList == null)
        {
            FriendService.getInstance().requestFriendList();
            SocialScreen.selectedPlayer = player;
            FriendListScreen.pendingAction = 1;
            GameMain.startWaiting();
            return;
        }
        // Existing friends get a notice instead of a second request.
        if (FriendListScreen.findById(player.id) != null)
        {
            GameMain.showMessage("Người này đã là bạn của bạn.");
            return;
        }
        MessageSender.getInstance().sendFriendRequest(player.id);
        GameMain.showMessage(new StringBuffer("Sân chơi \n www.playground.example").append(player.name).append("  ").append("Đồng ý").toString());
    }
    
    /**
     * Shows an accept/decline dialog in the chat list. The unread counter goes up only when the
     * chat list is not the current screen.
     */
    public final void showFriendRequest(final Player who, final String prompt) {
        PopupDialog dialog = new PopupDialog("Kết bạn", -2, new MenuItem("Đồng ý", new AcceptFriendAction(this, who)), new MenuItem("Từ chối", new DeclineFriendAction(this, who)), false);
        dialog.setText(prompt);
        dialog.isNew = true;
        GameList.getInstance().showDialog(dialog);
        if (GameMain.currentScreen != GameList.getInstance())
        {
            GameScreen.unreadCount++;
        }
    }
    
    /**
     * When reload is set, the friend-list cache is cleared before the message is shown.
     */
    public static void showRequest(final boolean reload, final String message)
    {
        if (reload)
        {
            FriendListScreen.getInstance();
            FriendListScreen.clearCache();
        }
        GameMain.showMessage(message);
    }
    
    protected static void inviteHome()
    {
        if (SocialScreen.selectedPlayer != null)
        {
            GameMain.showWaiting("Sân chơi \n www.playground.example");
            MessageSender.getInstance().sendShare(SocialScreen.selectedPlayer.id);
        }
    }
    
    /**
     * Updates only other players: it removes the worn slot holding item j if it is found.
     */
    public static void removeFromInventory(final int n, final int j)
    {
        if (n == GameMidlet.player.id)
        {
            return;
        }
        final Player p = Overlay.findPlayer(n);
        ItemSlot slot;
        if (p != null && (slot = AvatarDrawer.findSlot(p.slots, j)) != null)
        {
            p.slots.removeElement(slot);
        }
    }
    
    public final void showValues(int[] set)
    {
        ValueScreen.getInstance().setValues(set);
        ValueScreen.getInstance().open(this);
    }
    
    /**
     * Stores the chest contents and rebuilds the inventory tabs from them.
     */
    public final void setChestItems(final Vector items)
    {
        GameMidlet.chestItems = items;
        showInventory();
    }
    
    /**
     * Unknown players are ignored. Type -1 items are pets: using the current pet removes the pet
     * object and sets petId to -1, and any other pet is set and the look re-requested.
     */
    public static void applyItem(final int n, final short j)
    {
        Player p;
        if ((p = Overlay.findPlayer(n)) == null)
        {
            return;
        }
        final ItemInfo a = AvatarDrawer.getItem(j);
        if (a.type == -1)
        {
            if (p.petId == j)
            {
                final Pet pet;
                if ((pet = Overlay.findPet(p.id)) != null)
                {
                    Overlay.objects.removeElement(pet);
                    p.petId = -1;
                }
            }
            else
            {
                p.setPet(j);
                ActionSender.getInstance().requestLook(p.id);
            }
        }
        else
        {
            // Other items toggle: a worn slot holding j is removed, otherwise j is worn. The look
            // is rebuilt either way.
            ItemSlot slot;
            if ((slot = AvatarDrawer.findSlot(p.slots, j)) != null)
            {
                p.slots.removeElement(slot);
                p.refreshLook();
            }
            else
            {
                p.wearSlot(new ItemSlot(j));
                p.refreshLook();
            }
        }
        // For the local player, an open tab list is reset, the chest cache is dropped and the
        // waiting indicator is stopped.
        if (n == GameMidlet.player.id)
        {
            if (GameMain.currentScreen == TabScreen.getInstance())
            {
                TabScreen.getInstance().content.list.reset();
            }
            GameMidlet.chestItems = null;
            GameMain.stopWaiting();
        }
    }

    /**
     * Returns one entry per slot, with null where no discard is allowed, so entry k always lines
     * up with slot k. Fixed item types can be discarded only on tab 1.
     */
    private Vector buildDiscardOptions(Vector items, final int tab)
    {
        final Vector result = new Vector();
        for (int idx = 0; idx < items.size(); ++idx) {
            final ItemSlot itemSlot = (ItemSlot)items.elementAt(idx);
            final ItemInfo item = AvatarDrawer.getItem(itemSlot.itemId);
            MenuItem option = null;
            if (!AvatarDrawer.isFixed(item.type) || tab == 1)
            {
                option = new MenuItem("Bỏ", new DiscardItemAction(this, item, tab, items, idx));
            }
            result.addElement(option);
        }
        return result;
    }

    /**
     * Builds the worn tab from a filtered copy of the player and the chest tab from
     * GameMidlet.chestItems, which must be set. Each tab gets a parallel list of discard options.
     */
    protected final void showInventory()
    {
        final Player me = GameMidlet.player;
        Vector wornOptions = this.buildDiscardOptions(me.slots, 0);
        Vector wornRows = this.buildCopyMenu(me, 0);
        Vector chestRows = this.buildMoveOptions(GameMidlet.chestItems, me.id, 1);
        Vector chestOptions = this.buildDiscardOptions(GameMidlet.chestItems, 1);
        TabScreen.getInstance().showAvatar = true;
        TabScreen.getInstance().setTabs(new String[]{"Bản thân", "Rương đồ" }, new Vector[] { wornRows, chestRows }, null);
        TabScreen.getInstance().setTabOptions(wornOptions, 0);
        TabScreen.getInstance().setTabOptions(chestOptions, 1);
        if (GameMain.currentScreen != TabScreen.getInstance())
        {
            TabScreen.getInstance().updateBase();
        }
    }

    /**
     * Makes a stand-alone Player holding only slots whose item exists and whose type is not 30, 40
     * or 50. The result always describes tab 0.
     */
    private Vector buildCopyMenu(Player player, int param)
    {
        Player copy = new Player();
        copy.name = player.name;
        copy.setMoney(player.getMoney());
        copy.id = player.id;
        copy.petId = player.petId;
        copy.petState = player.petState;
        for (int i = 0; i < player.slots.size(); ++i)
        {
            final ItemSlot itemSlot = (ItemSlot)player.slots.elementAt(i);
            ItemInfo item = AvatarDrawer.getItem(itemSlot.itemId);
            if (item != null && item.type != 30
                    && item.type != 40 && item.type != 50)
            {
                copy.addSlot(itemSlot);
            }
        }
        // The pet is shown as an extra slot with percent 100 - petState. For example, petState 30
        // shows 70.
        if (copy.petId != -1)
        {
            ItemSlot petSlot = new ItemSlot(copy.petId);
            petSlot.percent = (byte)(100 - copy.petState);
            copy.slots.addElement(petSlot);
        }
        return this.buildMoveOptions(copy.slots, copy.id, 0);
    }

    /**
     * Wraps every slot in an ItemEntry. The move label is filled only for the local player's own
     * items, and for fixed types only on tab 1.
     */
    private Vector buildMoveOptions(Vector items, final int ownerId, final int tab)
    {
        final Vector result = new Vector();
        for (int idx = 0; idx < items.size(); ++idx) {
            final ItemSlot itemSlot = (ItemSlot)items.elementAt(idx);
            ItemInfo item = AvatarDrawer.getItem(itemSlot.itemId);
            String actionText = "";
            if (ownerId == GameMidlet.player.id && (!AvatarDrawer.isFixed(item.type) || tab == 1))
            {
                actionText = "Di chuyển";
            }
            final Object opt = new ItemEntry(this, actionText, new MoveItemAction(this, ownerId, item, tab, itemSlot), item, itemSlot, idx, tab);
            result.addElement(opt);
        }
        return result;
    }

    /**
     * Other players also get a third tab built from a copy of their worn items. The local player
     * gets two tabs, and both share the same header entries.
     */
    public final void showStats(final Player player, final Stats stats)
    {
        Vector menuData = new Vector();
        if (player.id != GameMidlet.player.id)
        {
            menuData = this.buildCopyMenu(player, 0);
        }
        Vector itemData = new Vector();
        // The detail label wins when detailId is set. The local player otherwise gets the
        // chest-upgrade label, and everyone else gets an empty one.
        String typeDesc = "";
        if (player.detailId != -1)
        {
            typeDesc = "Chi tiết";
        }
        else if (player.id == GameMidlet.player.id)
        {
            typeDesc = "Nâng cấp rương";
        }
        String nameLabel = "TK Chính: " + GameMain.formatMoney(player.getMoney());
        // The second balance is appended only when wallet[2] is not -1.
        if (player.wallet[2] != -1)
        {
            nameLabel = String.valueOf(nameLabel) + " - " + GameMain.formatMoney(player.wallet[2]) + "lượng";
        }
        TextEntry memberData = new TextEntry(nameLabel, GameMain.font.stringWidth(nameLabel));
        Pet avatarData = Overlay.findPet(player.id);
        final ProfileEntry nameOpt = new ProfileEntry(typeDesc, new ProfileOptionAction(player), player, avatarData, memberData);
        itemData.addElement(nameOpt);
        final Object closeOpt = new StatsEntry(this, null, new ChatListAction(this), stats);
        itemData.addElement(closeOpt);
        TabScreen.getInstance().showAvatar = true;
        if (GameMidlet.player.id == player.id)
        {
            final String[] title3 = { "Bản thân", "Chỉ số" };
            TabScreen.getInstance().setTabs(title3, new Vector[2], itemData);
        }
        else
        {
            final String[] title4 = { "Bản thân", "Chỉ số", "Bản thân" };
            TabScreen.getInstance().setTabs(title4, new Vector[] { null, null, menuData }, itemData);
        }
        if (GameMain.currentScreen != TabScreen.getInstance())
        {
            TabScreen.getInstance().updateBase();
        }
    }
    
    /**
     * Draws the bar image, a label to its left, a fill proportional to param (0 to 100) and the
     * number to its right.
     */
    public static void drawProgress(Graphics g, String label, int x, int y, final int param)
    {
        g.drawImage(SocialScreen.progressImage, x, y + 2, Graphics.TOP | Graphics.HCENTER);
        int barWidth = SocialScreen.progressImage.getWidth() - 4 * Config.scale;
        // The fill is scaled to the image width minus 4*scale, then clamped. For example, a
        // 60-wide image at scale 1 gives a bar of 56: param 50 fills 28, and param 150 gives 84,
        // clamped to 56.
        int fillWidth = param * barWidth / 100;
        if (fillWidth > barWidth)
        {
            fillWidth = barWidth;
        }
        if (fillWidth < 0)
        {
            fillWidth = 0;
        }
        GameMain.font.drawString(g, label, x - 32 * Config.scale, y + 4 * Config.scale - GameMain.font.getHeight() / 2, 1);
        DrawUtil.fillRect(x - 27 * Config.scale, y + 4 * Config.scale - 1, fillWidth, 4 * Config.scale, 47084, g);
        DrawUtil.fillRect(x - 27 * Config.scale, y + 5 * Config.scale - 1, fillWidth, 1 * Config.scale, 8575990, g);
        DrawUtil.fillRect(x - 27 * Config.scale + fillWidth, y + 4 * Config.scale - 1, 1, 4 * Config.scale, 13379, g);
        GameMain.font.drawString(g, new StringBuffer(String.valueOf(param)).toString(), x + 29 * Config.scale + GameMain.font.stringWidth("100"), y + 4 * Config.scale - GameMain.font.getHeight() / 2, 1);
    }
    
    /**
     * Floats the difference 40 units above the local player, and only when it is non-zero. For
     * example, 10 to 13 shows "+3", and 13 to 10 shows "-3" since the minus comes from the number
     * itself.
     */
    private static void showDelta(int oldV, int newV)
    {
        if (oldV != newV)
        {
            GameMain.showFloatingText(new StringBuffer(String.valueOf((newV - oldV > 0) ? "+" : "")).append(newV - oldV).toString(), GameMidlet.player.posX, GameMidlet.player.posY - 40, -1, 0, -1);
        }
    }
    
    /**
     * For the local player it floats each change before replacing the stored stats, so the old
     * values are still there to compare. For others it opens the stats tabs if the player is
     * present.
     */
    public final void updateStats(final int n, final Stats ai2)
    {
        if (n == GameMidlet.player.id)
        {
            showDelta(GameMidlet.stats.experience, ai2.experience);
            showDelta(GameMidlet.stats.health, ai2.health);
            showDelta(GameMidlet.stats.strength, ai2.strength);
            showDelta(GameMidlet.stats.intellect, ai2.intellect);
            showDelta(GameMidlet.stats.charm, ai2.charm);
            showDelta(GameMidlet.stats.luck, ai2.luck);
            GameMidlet.stats = ai2;
            return;
        }
        GameMain.stopWaiting();
        Player p;
        if ((p = Overlay.findPlayer(n)) != null)
        {
            this.showStats(p, ai2);
        }
    }
    
    /**
     * Keeps only products whose category equals the filter and lists them as buy entries under one
     * tab.
     */
    public final void showShop(String shopLabel, int categoryFilter)
    {
        Vector allItems = new Vector();
        for (int i = 0; i < AvatarDrawer.products.size(); ++i)
        {
            final Product shopItem;
            if ((shopItem = (Product)AvatarDrawer.products.elementAt(i)).category == categoryFilter)
            {
                allItems.addElement(shopItem);
            }
        }
        Vector shopMenu = new Vector();
        for (int idx = 0; idx < allItems.size(); ++idx)
        {
            Product item = (Product)allItems.elementAt(idx);
            MenuItem entry = new ProductEntry(this, "Mua", new BuyAction(this, item), item, idx);
            shopMenu.addElement(entry);
        }
        TabScreen.getInstance().updateBase();
        String[] titles = { shopLabel };
        TabScreen.getInstance().setTabs(titles, new Vector[] { shopMenu }, null);
    }
    
    protected final void confirmBuy(final Product product)
    {
        GameMain.showConfirm("Bạn có muốn mua không?", new ConfirmBuyAction(this, product));
    }
    
    /**
     * Finds the product by id, re-requests the local look when it is category 5, and sets money to
     * the server's new total.
     */
    public static void buyItem(final short n, final int n2)
    {
        GameMain.stopWaiting();
        final Product a;
        if ((a = Product.find(AvatarDrawer.products, n)) != null)
        {
            if (a.category == 5)
            {
                ActionSender.getInstance().requestLook(GameMidlet.player.id);
            }
            GameMidlet.player.setMoney(n2);
        }
    }
    
    /**
     * Skipped when the tab screen is already showing. In mode 0, a missing or empty id array lists
     * every item with a positive price whose shopId equals the category; otherwise items are taken
     * by the given indices.
     */
    public final void openShop(byte mode, int category, final String n, short[] array, final int n2, final String[] array2, final String[] array3)
    {
        if (GameMain.currentScreen == TabScreen.getInstance())
        {
            return;
        }
        final Vector offers = new Vector();
        final Vector entries = new Vector();
        if (mode == 0)
        {
            if (array == null || array.length == 0)
            {
                for (int i2 = 0; i2 < AvatarDrawer.items.length; ++i2)
                {
                    final ItemInfo a;
                    if ((a = AvatarDrawer.items[i2]) != null && (a.prices[0] > 0 || a.prices[1] > 0) && category == a.shopId)
                    {
                        offers.addElement(a);
                    }
                }
            }
            else
            {
                for (int j = 0; j < array.length; ++j)
                {
                    offers.addElement(AvatarDrawer.items[array[j]]);
                }
            }
            for (int idx = 0; idx < offers.size(); ++idx)
            {
                final ItemInfo variant = (ItemInfo)offers.elementAt(idx);
                // Category 99 uses a different button label. Each entry receives its position and
                // n2.
                MenuItem entry = new ShopItemEntry(this, (category == 99) ? "Quay số" : "Mua", new ShopItemAction(this, category, n2, variant, array2, idx), variant, idx, n2);
                entries.addElement(entry);
            }
        }
        else
        {
            // Other modes need a non-null array and make one choice entry per element.
            for (int idx = 0; idx < array.length; ++idx)
            {
                MenuItem entry = new ShopChoiceEntry(this, "", new ShopChoiceAction(this, array3, idx, n2, category), array, idx, array2);
                entries.addElement(entry);
            }
        }
        // The tab opens only when at least one entry exists, but the waiting indicator is stopped
        // in every case.
        if (entries.size() > 0)
        {
            TabScreen.getInstance().updateBase();
            String[] shopTitles = { n };
            TabScreen.getInstance().setTabs(shopTitles, new Vector[] { entries }, null);
        }
        GameMain.stopWaiting();
    }
    
    /**
     * Updates the local player directly, or the matching player in Overlay when one is present.
     */
    public static void setPetState(final int n, final byte c)
    {
        if (n == GameMidlet.player.id)
        {
            GameMidlet.player.petState = c;
            return;
        }
        final Player p;
        if ((p = Overlay.findPlayer(n)) != null)
        {
            p.petState = c;
        }
    }
    
    /**
     * Each choice passes its index together with n and n2 to its action.
     */
    public final void showChoices(final int n, final int n2, final String n3, final String[] array)
    {
        final Vector items = new Vector();
        for (int i = 0; i < array.length; ++i)
        {
            final MenuItem menuItem = new MenuItem(array[i], new MenuChoiceAction(this, n, n2, i));
            items.addElement(menuItem);
        }
        GameMain.showMenu(n3, items);
    }
    
    public static void setLevel(final int n, final short d)
    {
        final Player p;
        if ((p = Overlay.findPlayer(n)) != null)
        {
            p.level = d;
        }
    }
    
    /**
     * The countdown starts only when idle, so a new message waits its turn behind those already
     * queued.
     */
    private void addMessage(final String e)
    {
        this.messages.addElement(e);
        if (messageTimer == 0)
        {
            messageTimer = messageDelay;
        }
    }
    
    /**
     * An empty list shows nothing. Otherwise each entry becomes an event item in the icon menu.
     */
    public final void showList(final Vector items) {
        if (items.size() == 0)
        {
            return;
        }
        Vector entries = new Vector();
        for (int idx = 0; idx < items.size(); ++idx)
        {
            TextEntry item = (TextEntry)items.elementAt(idx);
            MenuItem entry = new EventEntry(this, item.text, new EventAction(this, item), item);
            entries.addElement(entry);
        }
        IconMenu.getInstance().showItems(entries);
    }
    
    /**
     * The object list is re-sorted after each addition so the order given by Overlay.objectOrder
     * holds.
     */
    public static void addObject(final byte b, final int a, final short model, final int t, final short b2, final short n)
    {
        final SceneItem e = new SceneItem(b, model, t);
        e.place(a, b2, n);
        Overlay.objects.addElement(e);
        Overlay.sortObjects(Overlay.objectOrder);
    }
    
    /**
     * Only scene objects (type 5) are checked. The first one with a matching id gets the value,
     * and an unknown id changes nothing.
     */
    public static void setObjectValue(int n, final int c)
    {
        int j = 0;
        SceneItem found = null;
        while (j < Overlay.objects.size())
        {
            final AvatarView view;
            if ((view = (AvatarView)Overlay.objects.elementAt(j)).type == 5)
            {
                final SceneItem item;
                if ((item = (SceneItem)view).id == n)
                {
                    found = item;
                    break;
                }
            }
            j++;
        }
        if (found != null)
        {
            found.setValue(c);
        }
    }
    
    /**
     * Creates the notice list on first use.
     */
    public static void addNotice(final Notice v)
    {
        if (Overlay.notices == null)
        {
            Overlay.notices = new Vector();
        }
        Overlay.notices.addElement(v);
    }
    
    /**
     * Replaces the player's inventory and resets its index to 0.
     */
    public static void setInventory(final int n, final Vector e)
    {
        final Player p2;
        if ((p2 = Overlay.findPlayer(n)) != null)
        {
            p2.inventory = e;
            p2.inventoryIndex = 0;
        }
    }
    
    /**
     * Releases the singleton and statics. timers becomes null, so initStatics must run again
     * before the screen is updated or painted.
     */
    public static void clears()
    {
        instance = null;
        areaId = 0;
        areaLevel = 0;
        barImage = null;
        adView = null;
        pendingAction = 0;
        selectedPlayer = null;
        progressImage = null;
        timers = null;
        selectedId = 0;
        placeEntries = null;
        shopEntries = null;
        targetId = 0;
        dataBytes = null;
    }
}
