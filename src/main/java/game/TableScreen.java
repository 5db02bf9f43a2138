/*
 * Drives the shared screen for one game table, with nearly all table state held in static fields
 * so action classes and other screens reach it through current. enterTable stores the room, table,
 * stake, host and seat vector and finds the local player's seat index. layoutSeats then maps each
 * seat index to a screen position so the local player always lands at the bottom, and refreshSeats
 * moves seat sprites to those positions. Each frame, tick advances countdowns and seats,
 * updateMenuLabels picks the Start or Ready command, and the paint methods draw seats, badges,
 * names and notices. clears wipes every static field, so initStatics and enterTable must run again
 * before the table is used.
 */
package game;

import game.main.GameCanvas;
import game.main.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class TableScreen extends GameScreen implements TableListener {
    public static byte roomNumber;
    public static byte tableNumber;
    /**
     * Index in players of the local player's seat, set by enterTable; layoutSeats and ready read
     * it.
     */
    public static byte activeSeat;
    public static long timerStart;
    public static long timerNow;
    /**
     * Any non-positive value stops the per-tick decrement. A ready press sets it to 100, and
     * updateMenuLabels hides the center command until it reaches zero.
     */
    public static int pendingValue;
    public static int countdown;
    /**
     * Indexed by seat index in players; each value is a screen position index into seatPositions:
     * 0 top, 1 left, 2 bottom, 3 right.
     */
    public static int[] seatSlots;
    public static int seatWidth;
    public static int seatHeight;
    public static MenuItem menuItem;
    public static MenuItem continueItem;
    public static MenuItem playItem;
    public static MenuItem bannerItem;
    public static Image starImage;
    public static int maxSeats;
    public static Vector leaveQueue;
    public static Vector joinQueue;
    /**
     * Vector of PlayerSlot, one per seat; an id of -1 marks an empty seat. Most loops walk only
     * the first maxSeats entries.
     */
    public static Vector players;
    private static int stake;
    private static MenuItem friendsItem;
    private static MenuItem startItem;
    private static Image[] images;
    public static SeatPosition[] seatPositions;
    public static Vector pendingSeats;
    private static MenuItem leaveItem;
    private static MenuItem messageItem;
    private static MenuItem readyItem;
    private static Notice notice;
    public static TableScreen current;
    /**
     * Player id of the table's host. It decides who sees Start and the settings and kick entries,
     * and which seat gets the owner badge.
     */
    private static int hostId;
    public int spacing = 10;
    public static boolean playing;
    public static boolean roundLocked;
    public static boolean settled;
    public int turnIndex;
    public int roundNumber;
    /**
     * Player id whose turn timer paintPlayers shows; -1 means no seat shows one.
     */
    public int timedSeatId = -1;

    static {
        Static.regClass(61);
        initStatics();
    }

    /**
     * Restores the collections and the seat limit of 4 that clears sets to null and zero.
     */
    public static void initStatics() {
        seatSlots = new int[4];
        pendingSeats = new Vector();
        maxSeats = 4;
        leaveQueue = new Vector();
        joinQueue = new Vector();
    }

    public final void onShow() {
        GameCanvas.resetInput();
        // Static helpers such as resetMenu and tryStart act on whichever screen set current here
        // last.
        current = this;
        super.onShow();
    }

    public TableScreen() {
        initSeats();
        menuItem = new MenuItem("Menu", new OpenMenuAction(this));
        // The OK item is built but never stored.
        new MenuItem("OK", new OkAction(this));
        messageItem = new MenuItem("Tin nhắn", new MessageAction(this));
        friendsItem = new MenuItem("Kết bạn", new FriendsAction(this));
        startItem = new MenuItem("Bắt đầu", new StartAction(this));
        continueItem = new MenuItem("Tiếp tục", new ContinueMenuAction(this));
        playItem = new MenuItem("Đánh", new PlayAction(this));
        readyItem = new MenuItem("Sẵn sàng", new ReadyAction(this));
        leaveItem = new MenuItem("Rời bàn", new LeaveAction(this));
        bannerItem = new MenuItem("Thế Giới Game Mobile \n www.gamezone.example", new BannerAction(this));
        // Seat size depends on the screen: under 200 px wide it is 26x32, otherwise 54x72.
        // Display.scale 2 overrides both with 102x132.
        if (GameCanvas.width < 200) {
            seatWidth = 26;
            seatHeight = 32;
        } else {
            seatWidth = 54;
            seatHeight = 72;
        }

        if (Display.scale == 2) {
            seatWidth = 102;
            seatHeight = 132;
        }
    }

    /**
     * Computes the four screen positions from the canvas size: top centre, left edge, bottom
     * centre and right edge, in that slot order. The third SeatPosition argument is 2, 0, 2 and 1.
     */
    public void initSeats() {
        seatPositions = new SeatPosition[]{
                new SeatPosition(GameCanvas.halfWidth, 20 + 23 * Display.scale, 2),
                new SeatPosition(13 * Display.scale, GameCanvas.halfHeight - 20, 0),
                new SeatPosition(GameCanvas.halfWidth, GameCanvas.height - 28, 2),
                new SeatPosition(GameCanvas.width - 13 * Display.scale, GameCanvas.halfHeight - 20, 1)};
        System.out.println("mmmmmmm");
        // refreshSeats skips its loop while players is still null, so this call is harmless before
        // enterTable.
        refreshSeats();
        pendingPopup = null;
        // A popup is laid out again only when a table screen already exists and one is open.
        if (current != null && popup != null) {
            layoutPopup();
        }
    }

    /**
     * Empties pendingSeats and puts the seats back at their slots, then makes GameData the current
     * dialog.
     */
    public static void resetTable() {
        System.out.println("qqqqqq");
        pendingSeats.removeAllElements();
        refreshSeats();
        GameCanvas.currentDialog = GameData.getInstance();
    }

    public final void showInfo(String text) {
        // Clears the left command so the message is shown without it; tick sets it back to the
        // menu item on the next frame.
        leftCommand = null;
        GameCanvas.showMessage(text, new ContinueAction(this));
    }

    /**
     * Toggles the local player's ready state by asking the server. The local ready flag is not
     * changed here; setSeatReady is what sets it.
     */
    protected final void ready() {
        SeatBase seat;
        // Nothing happens when the local seat exists and its state is 1. A missing seat or any
        // other state lets the request go on.
        if ((seat = findSeat(GameMidlet.localPlayer.id)) == null || seat.state != 1) {
            if (roundLocked) {
                GameCanvas.showAlert("Không thể sẵn sàng do ván đang chơi");
            } else {
                boolean becomeReady;
                // The request asks for the opposite of the current flag at activeSeat. Becoming
                // ready starts the 100-tick countdown that hides the center command.
                if (becomeReady = !((PlayerSlot) players.elementAt(activeSeat)).ready) {
                    countdown = 100;
                }

                resetMenu();
                GameCanvas.closeMenu();
                NetworkClient.getInstance().sendReady(roomNumber, tableNumber, becomeReady);
            }
        }
    }

    /**
     * Swaps the center command to the banner and drops the right command, so no second request can
     * be made from the same buttons.
     */
    public static void resetMenu() {
        current.centerCommand = bannerItem;
        current.rightCommand = null;
    }

    protected void onLeave() {
    }

    /**
     * Sends a start request only when every other seated player is ready. Empty seats and the
     * local player are not counted.
     */
    protected static void tryStart() {
        if (!playing) {
            int readyCount = 0;
            int notReadyCount = 0;

            for (int i = 0; i < maxSeats; ++i) {
                PlayerSlot seat;
                if ((seat = (PlayerSlot) players.elementAt(i)).id != GameMidlet.localPlayer.id && seat.id != -1) {
                    if (seat.ready) {
                        ++readyCount;
                    } else {
                        ++notReadyCount;
                    }
                }
            }

            // At least one opponent must be ready and none may be unready. With three opponents,
            // two ready and one not, readyCount is 2 and notReadyCount is 1, so the alert is
            // shown.
            if (readyCount == 0 || notReadyCount > 0) {
                GameCanvas.showAlert("Đối thủ chưa sẵn sàng");
            } else {
                // On a SpecialTable the buttons switch to the banner, as in resetMenu; other
                // tables close the menu instead.
                if (current instanceof SpecialTable) {
                    current.centerCommand = bannerItem;
                    current.rightCommand = null;
                } else {
                    GameCanvas.closeMenu();
                }

                NetworkClient.getInstance().sendStart(roomNumber, tableNumber);
            }
        }
    }

    /**
     * Builds the in-table menu from who is seated and who hosts, then shows it.
     */
    public final void showTableMenu() {
        MenuItem settingsItem = new MenuItem("Cài đặt", new SettingsAction(this));
        MenuItem kickItem = new MenuItem("Đuổi", new KickAction(this));
        int seated = 0;

        for (int i = 0; i < maxSeats; ++i) {
            if (((PlayerSlot) players.elementAt(i)).id != -1) {
                ++seated;
            }
        }

        Vector items = new Vector();
        // Only the host, and only between rounds, gets Settings. Kick also needs at least two
        // seated players.
        if (hostId == GameMidlet.localPlayer.id && !playing) {
            items.addElement(settingsItem);
            if (seated > 1) {
                items.addElement(kickItem);
            }
        }

        // Add friend appears only when someone besides the local player may be seated; Message and
        // Leave are always added.
        if (seated > 1) {
            items.addElement(friendsItem);
        }

        items.addElement(messageItem);
        items.addElement(leaveItem);
        GameCanvas.menu.show(items, 0);
    }

    protected void resetRound() {
        timerNow = 0L;
        timerStart = timerNow;
        playing = false;
        roundLocked = false;
        // playing was just set to false, so settled ends false as well.
        settled = playing;
    }

    protected final void confirmLeave() {
        Action action = new StartConfirmAction(this);
        // A confirmation is shown only mid-round: playing, not locked and not settled. Otherwise
        // the action runs straight away.
        if (playing && !roundLocked && !settled) {
            GameCanvas.showConfirm("Thế Giới Game Mobile \n www.wap-gamezone.example", action);
        } else {
            action.run();
        }

    }

    /**
     * refreshSeats runs with the current seatSlots before layoutSeats recomputes them, so
     * positions reflect the old mapping until the next refresh.
     */
    public static void clearQueues() {
        leaveQueue.removeAllElements();
        joinQueue.removeAllElements();
        refreshSeats();
        layoutSeats();
    }

    /**
     * layoutSeats runs before refreshSeats so the new player is placed at its newly computed slot.
     */
    public static void setPlayer(int index, PlayerSlot player) {
        players.setElementAt(player, index);
        layoutSeats();
        refreshSeats();
    }

    public void resumeGame() {
        System.out.println("doContinue");
        pendingPopup = null;
        refreshSeats();
        layoutPopup();
    }

    protected final void openBetDialog() {
        // The last argument to open is 1 here and 3 for the password dialog; the dialog is also
        // made current so it gets input.
        GameCanvas.inputDialog.open("Số tiền cược", new BetConfirmAction(this), 1);
        GameCanvas.currentDialog = GameCanvas.inputDialog;
    }

    protected final void openSeatMenu() {
        Vector items = new Vector();

        // Exactly three options are listed, taken from the first three entries of
        // Labels.seatCountOptions; SeatChoiceAction receives the option index.
        for (int i = 0; i < 3; ++i) {
            items.addElement(new MenuItem(Labels.seatCountOptions[i], new SeatChoiceAction(this, i)));
        }

        GameCanvas.menu.show(items, 0);
    }

    public final void openPasswordDialog() {
        GameCanvas.inputDialog.open("Đặt mật khẩu", new PasswordAction(this), 3);
        GameCanvas.currentDialog = GameCanvas.inputDialog;
    }

    /**
     * Lists every seated opponent by display name; the local player and empty seats are skipped.
     * openNameMenu does the same with nicknames.
     */
    protected final void openPlayerMenu() {
        Vector items = new Vector();

        for (int i = 0; i < maxSeats; ++i) {
            PlayerSlot seat;
            if ((seat = (PlayerSlot) players.elementAt(i)).id != GameMidlet.localPlayer.id && seat.id != -1) {
                items.addElement(new MenuItem(seat.displayName, new PlayerChoiceAction(this, seat)));
            }
        }

        GameCanvas.menu.show(items, 0);
    }

    protected static void openNameMenu() {
        Vector items = new Vector();

        for (int i = 0; i < maxSeats; ++i) {
            PlayerSlot seat;
            if ((seat = (PlayerSlot) players.elementAt(i)).id != GameMidlet.localPlayer.id && seat.id != -1) {
                items.addElement(new MenuItem(seat.nickname, new NameChoiceAction(seat)));
            }
        }

        GameCanvas.menu.show(items, 0);
    }

    /**
     * Turns the player's seat into an empty one, with id -1, no status, value 0 and not ready,
     * while keeping it in the vector.
     */
    public static void removeSeat(int playerId) {
        PlayerSlot seat;
        if ((seat = findSeat(playerId)) != null) {
            // The leave notice is raised before the id is cleared, because showNotice finds the
            // seat by id.
            showNotice(seat.nickname + " đã thoát", 30, seat.id);
            seat.id = -1;
            seat.setStatus("");
            seat.setValue(0);
            seat.ready = false;
        }

        layoutSeats();
        // Seats are moved back to their slots only while a round is playing or locked; layoutSeats
        // runs either way.
        if (playing || roundLocked) {
            refreshSeats();
        }

    }

    /**
     * The host's seat is marked ready at once. An unknown id still becomes hostId but marks no
     * seat.
     */
    public static void setHostId(int playerId) {
        hostId = playerId;
        PlayerSlot seat;
        if ((seat = findSeat(playerId)) != null) {
            seat.ready = true;
        }

    }

    public void enterTable(byte room, byte table, int host, int newStake, Vector seats) {
        // The ready and owner badges and the star image are loaded once, on the first entry, and
        // kept in statics.
        if (images == null) {
            Resources.open("/ongame.av");
            images = new Image[2];
            images[0] = Resources.loadImage("ready");
            images[1] = Resources.loadImage("owner");
            starImage = Resources.loadImage("star");
            Resources.close();
        }

        roomNumber = room;
        tableNumber = table;
        stake = newStake;
        // The old vector is emptied before the new one replaces it.
        if (players != null) {
            players.removeAllElements();
        }

        players = seats;
        setHostId(host);

        // The loop stops at the local player's seat, so only seats up to and including it get
        // their direction and state reset. If the local player is absent, activeSeat keeps its
        // previous value.
        for (int i = 0; i < maxSeats; ++i) {
            PlayerSlot seat;
            (seat = (PlayerSlot) players.elementAt(i)).direction = 0;
            seat.setState(seat.state);
            if (seat.id == GameMidlet.localPlayer.id) {
                activeSeat = (byte) i;
                break;
            }
        }

        layoutSeats();
        // The side panel is shown only for tables with more than two seats.
        if (maxSeats > 2) {
            GameCanvas.sidePanel.show();
        }

    }

    public static void clearReady() {
        for (int i = 0; i < maxSeats; ++i) {
            ((PlayerSlot) players.elementAt(i)).ready = false;
        }

    }

    /**
     * A new stake clears every ready flag, so players must confirm again.
     */
    public final void setStake(int newStake) {
        stake = newStake;
        clearReady();
    }

    public static void setSeatReady(int playerId, boolean ready) {
        PlayerSlot seat;
        if ((seat = findSeat(playerId)) != null) {
            seat.ready = ready;
            // A ready seat is raised 8 pixels; unready puts it back and resets the sprite frame.
            if (ready) {
                seat.offsetY = -8;
            } else {
                seat.offsetY = 0;
                seat.setFrame((byte) 0);
            }
        }

    }

    public final void sendChat(String msg) {
        // Blank or whitespace-only messages are dropped. Others go to the server and are also
        // shown at once over the local seat.
        if (!msg.trim().equals("")) {
            NetworkClient.getInstance().sendChat(roomNumber, tableNumber, msg);
            sendSeatMessage(GameMidlet.localPlayer.id, msg);
        }

    }

    /**
     * playerId must be seated, since the lookup result is used without a check. An empty seat's id
     * of -1 shows nothing.
     */
    public static void sendSeatMessage(int playerId, String msg) {
        PlayerSlot seat = findSeat(playerId);
        PlayerSlot bubbleAnchor;
        (bubbleAnchor = new PlayerSlot()).x = seat.x;
        bubbleAnchor.y = seat.y;
        bubbleAnchor.id = seat.id;
        if (bubbleAnchor.id != -1) {
            if (playing && Settings.chatPosition == 0) {
                bubbleAnchor.x = GameCanvas.halfWidth;
                if (bubbleAnchor.id != GameMidlet.localPlayer.id) {
                    bubbleAnchor.y = 30;
                } else {
                    bubbleAnchor.y = GameCanvas.height - 40;
                }
            }

            // Chat notices last 50, against 30 for leave notices.
            showNotice(msg, 50, bubbleAnchor.id);
        }

    }

    /**
     * A zero amount shows nothing. Between rounds the number flies from the seat's slot position;
     * during a round it flies from the seat's current x and y.
     */
    public static void showChipAnimation(int playerId, int amount) {
        if (amount != 0) {
            if (!playing) {
                // indexOfSeat returns -1 for an unknown player, which would index seatSlots out of
                // range, so the player must be seated.
                int index = indexOfSeat(playerId);
                GameCanvas.showFlyingNumber(amount, seatPositions[seatSlots[index]].x, seatPositions[seatSlots[index]].y, -1, -1);
            } else {
                SeatData seat = findSeat(playerId);
                GameCanvas.showFlyingNumber(amount, seat.x, seat.y, -1, -1);
            }

        }
    }

    /**
     * True only when both the room and the table match the ones entered last.
     */
    public static boolean matchesRoom(byte room, byte table) {
        return roomNumber == room && tableNumber == table;
    }

    public void onSeatUpdate(int oldCount, int newCount) {
        layoutSeats();
    }

    public void onTurn(int playerId, byte room, byte table, int seconds) {
    }

    /**
     * A playerId of -1 gives one table-wide notice centred 20 px above mid-screen. Any other id
     * puts a notice 45 px above each seat with that id. An existing notice is reused through reset
     * rather than replaced.
     */
    public static void showNotice(String text, int duration, int playerId) {
        if (playerId == -1) {
            if (notice == null) {
                (notice = new Notice(duration, text, (byte) 0)).setPosition(GameCanvas.halfWidth, GameCanvas.halfHeight - 20);
            } else {
                notice.reset(duration, text);
            }
        } else {
            for (int i = 0; i < players.size(); ++i) {
                SeatBase seat;
                if ((seat = (SeatBase) players.elementAt(i)).id == playerId) {
                    if (seat.notice == null) {
                        seat.notice = new Notice(duration, text, (byte) 0);
                        seat.notice.setPosition(seat.x, seat.y - 45);
                    } else {
                        seat.notice.reset(duration, text);
                    }
                }
            }
        }

    }

    /**
     * Builds a fresh seatSlots so that the local seat maps to slot 2, the bottom.
     */
    private static void layoutSeats() {
        int seated;
        int otherIndex = 0;
        seated = 0;

        // Counts occupied seats and keeps the index of the last seated opponent, which matters
        // only in the two-player case.
        for (int i = 0; i < maxSeats; ++i) {
            PlayerSlot seat;
            if ((seat = (PlayerSlot) players.elementAt(i)).id != -1) {
                ++seated;
                if (seat.id != GameMidlet.localPlayer.id) {
                    otherIndex = i;
                }
            }
        }

        // Slot 2 is the bottom of the screen, where the local player sits; the other seats follow around the table.
        int[] slots = new int[maxSeats];
        int slot = 2;
        int seatIndex;
        // With exactly two players the opponent goes to slot 0, straight across. Every other index
        // keeps the default 0, but only occupied seats are drawn.
        if (seated == 2) {
            slots[activeSeat] = 2;
            slots[otherIndex] = 0;
        } else {
            // Otherwise slots go round from the local seat, wrapping both the index and the slot.
            // For example, with maxSeats 4 and activeSeat 1, indices 1, 2, 3, 0 get slots 2, 3, 0,
            // 1.
            for (seatIndex = activeSeat; seatIndex < activeSeat + maxSeats; ++seatIndex) {
                int wrapped = seatIndex;
                if (seatIndex > maxSeats - 1) {
                    wrapped = seatIndex - maxSeats;
                }

                slots[wrapped] = slot;
                ++slot;
                if (slot >= maxSeats) {
                    slot = 0;
                }
            }
        }

        seatSlots = slots;
    }

    /**
     * Returns the first of the maxSeats seats with this id, or null. Passing -1 returns the first
     * empty seat.
     */
    public static PlayerSlot findSeat(int playerId) {
        for (int i = 0; i < maxSeats; ++i) {
            PlayerSlot seat;
            if ((seat = (PlayerSlot) players.elementAt(i)).id == playerId) {
                return seat;
            }
        }

        return null;
    }

    public static int indexOfSeat(int playerId) {
        for (int i = 0; i < maxSeats; ++i) {
            PlayerSlot seat;
            if ((seat = (PlayerSlot) players.elementAt(i)).id == playerId) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Moves the viewport back to the origin, then snaps every occupied seat's current and home
     * position to its slot.
     */
    public static void refreshSeats() {
        Viewport.getInstance().moveTo(0, 0);
        if (players != null && seatPositions != null) {
            for (int i = 0; i < players.size(); ++i) {
                PlayerSlot seat;
                if ((seat = (PlayerSlot) players.elementAt(i)).id != -1) {
                    seat.offsetY = 0;
                    seat.setFrame((byte) 0);
                    seat.setState(seat.state);
                    int dx = 0;
                    int dy = 0;
                    // Between rounds, seats are nudged toward the centre: top seats 17 px down,
                    // left seats 10 px right, right seats 10 px left. The bottom seat stays put.
                    if (!playing) {
                        if (seatSlots[i] == 0) {
                            dy = 17;
                        }

                        if (seatSlots[i] == 1) {
                            dx = 10;
                        }

                        if (seatSlots[i] == 3) {
                            dx = -10;
                        }
                    }

                    seat.homeX = seat.x = seatPositions[seatSlots[i]].x + dx;
                    seat.homeY = seat.y = seatPositions[seatSlots[i]].y + dy;
                    // Seats at the bottom and right slots face SeatBase.mirrorDirection; top and
                    // left seats face 0.
                    if (seatSlots[i] != 2 && seatSlots[i] != 3) {
                        seat.baseDirection = 0;
                        seat.direction = 0;
                    } else {
                        seat.direction = seat.baseDirection = SeatBase.mirrorDirection;
                    }

                    // The current state is applied to the sprite first, then the field is reset to
                    // 0.
                    seat.state = 0;
                }
            }
        }

    }

    public void tick() {
        // The countdown drops by one per tick and stops at zero.
        if (countdown > 0) {
            --countdown;
        }

        // The left command is restored every frame, undoing the null that showInfo sets.
        leftCommand = menuItem;
        // The viewport moves only between rounds.
        if (!playing) {
            Viewport.getInstance().update();
        }

        int i;
        for (i = 0; i < maxSeats; ++i) {
            PlayerSlot seat;
            if ((seat = (PlayerSlot) players.elementAt(i)).id != -1) {
                seat.update();
            }
        }

        // Only the table-wide notice is dropped here once done; seat notices stay attached to
        // their seats.
        if (notice != null && notice.isDone()) {
            notice = null;
        }

    }

    /**
     * Chooses the center command and its label each frame. The host gets Start, every other player
     * gets Ready or its undo label.
     */
    public final void updateMenuLabels() {
        if (hostId == GameMidlet.localPlayer.id) {
            // Once a start request has set the banner as the center command, it is left in place.
            if (centerCommand != bannerItem) {
                centerCommand = startItem;
                startItem.label = "Bắt đầu";
            }

            boolean allReady = true;

            // An empty seat also clears allReady, so Start blinks only at a full table where every
            // opponent is ready.
            for (int i = 0; i < maxSeats; ++i) {
                PlayerSlot seat;
                if ((seat = (PlayerSlot) players.elementAt(i)).id == -1) {
                    allReady = false;
                } else if (seat.id != GameMidlet.localPlayer.id && !seat.ready) {
                    allReady = false;
                }
            }

            // frameCount % 10 > 7 holds on frames 8 and 9 of every 10, so the label is blank for
            // two frames in ten and appears to blink.
            if (allReady && GameCanvas.frameCount % 10 > 7) {
                startItem.label = "";
            }
        } else {
            centerCommand = readyItem;
            readyItem.label = "Sẵn sàng";

            for (int i = 0; i < maxSeats; ++i) {
                PlayerSlot seat;
                if ((seat = (PlayerSlot) players.elementAt(i)).id == GameMidlet.localPlayer.id) {
                    if (!seat.ready) {
                        if (GameCanvas.frameCount % 10 > 7) {
                            readyItem.label = "";
                        }
                    } else {
                        readyItem.label = "Không s.sàng";
                        if (countdown == 0) {
                            centerCommand = readyItem;
                        } else {
                            centerCommand = null;
                        }
                    }
                }
            }
        }

    }

    public final void onKeyPressed(int keyCode) {
        InputRouter.getInstance().handleKey(keyCode, this);
        super.onKeyPressed(keyCode);
    }

    public void paintOverlay(Graphics graphics) {
        if (notice != null) {
            notice.paint(graphics);
        }

        super.paintOverlay(graphics);
        Overlay.paint(graphics);
    }

    /**
     * During or just after a round, coordinates are used as they are. Between rounds they are
     * multiplied by Display.scale.
     */
    public final void paintSeats(Graphics graphics) {
        int scale = Display.scale;
        if (playing || roundLocked) {
            scale = 1;
        }

        for (int i = 0; i < maxSeats; ++i) {
            PlayerSlot seat;
            if ((seat = (PlayerSlot) players.elementAt(i)).id != -1) {
                // Shadows are skipped only when the current screen is the lobby, a round is
                // playing and the lobby lists five or more entries.
                if (current != LobbyScreen.getInstance() || !playing || LobbyScreen.getInstance().entries == null || LobbyScreen.getInstance().entries.size() < 5) {
                    seat.paintShadow(graphics, seat.x * scale, seat.y * scale, false);
                }

                seat.paint(graphics, seat.x * scale, seat.y * scale);
                // Between rounds, the host gets the owner badge and other ready seats the ready
                // badge. At scale 2 the badge sits 50*2+10*1 = 110 px above the seat.
                if (!playing) {
                    if (seat.id == hostId) {
                        graphics.drawImage(images[1], seat.x * scale, seat.y * scale - 50 * scale - 10 * (scale - 1), Graphics.HCENTER | Graphics.VCENTER);
                    } else if (seat.ready) {
                        graphics.drawImage(images[0], seat.x * scale, seat.y * scale - 50 * scale - 10 * (scale - 1), Graphics.HCENTER | Graphics.VCENTER);
                    }
                }
            }
        }

    }

    public static void paintNotices(Graphics graphics) {
        for (int i = 0; i < players.size(); ++i) {
            SeatBase seat;
            if ((seat = (PlayerSlot) players.elementAt(i)).id != -1 && seat.notice != null) {
                seat.notice.paint(graphics);
            }
        }

    }

    public void paint(Graphics graphics) {
        GameCanvas.paintBackground(graphics);
        // The clip reaches below the canvas height by the bottom bar height, so the scene may draw
        // into that bar.
        graphics.setClip(0, 0, GameCanvas.width, GameCanvas.height + GameCanvas.bottomBarHeight);
        paintScene(graphics);
    }

    public final void paintTableInfo(Graphics graphics) {
        // Text is placed relative to the viewport, so it follows the camera: title, room and
        // table, then stake, at 20 px above, 8 px above and 5 px below mid-screen.
        GameCanvas.titleFont.drawString(graphics, Strings.tableTitle, Viewport.getInstance().x + GameCanvas.halfWidth, Viewport.getInstance().y + GameCanvas.halfHeight - 20, 2);
        GameCanvas.titleFont.drawString(graphics, "P: " + roomNumber + " - B: " + tableNumber, Viewport.getInstance().x + GameCanvas.halfWidth, Viewport.getInstance().y + GameCanvas.halfHeight - 8, 2);
        GameCanvas.moneyFont.drawString(graphics, stake + "$", Viewport.getInstance().x + GameCanvas.halfWidth, Viewport.getInstance().y + GameCanvas.halfHeight + 5, 2);
        paintNotices(graphics);
    }

    public final void paintPlayers(Graphics graphics) {
        for (int i = 0; i < maxSeats; ++i) {
            PlayerSlot seat;
            if ((seat = (PlayerSlot) players.elementAt(i)).id != -1) {
                String timerText = "";
                // The timer shows negative elapsed whole seconds. With timerNow - timerStart at
                // 7500 ms, seconds is 7 and the text is "-7".
                if (seat.id == timedSeatId && timerStart != 0L) {
                    long seconds = (timerNow - timerStart) / 1000L;
                    timerText = timerText + -seconds;
                }

                int nameWidth = GameCanvas.metricsFont.stringWidth(seat.nickname);
                // The local player's name, money and notice go along the bottom, above
                // bottomOffset; other players' go along the top edge.
                if (GameMidlet.localPlayer.id == seat.id) {
                    GameCanvas.timerFont.drawString(graphics, timerText, GameCanvas.halfWidth - nameWidth - 3, GameCanvas.height - 24 - bottomOffset, 1);
                    int iconOffset = 0;
                    // With an icon, the name shifts right by 6*Display.scale to leave it room.
                    if (seat.iconId != -1) {
                        iconOffset = 6 * Display.scale;
                        Icons.draw(graphics, seat.iconId, GameCanvas.halfWidth - GameCanvas.metricsFont.stringWidth(seat.displayName) / 2 - iconOffset, GameCanvas.height - 21 - bottomOffset, 0);
                    }

                    GameCanvas.nameFont.drawString(graphics, seat.displayName, GameCanvas.halfWidth + iconOffset, GameCanvas.height - 24 - bottomOffset, 2);
                    GameCanvas.moneyFont.drawString(graphics, seat.moneyText, GameCanvas.halfWidth + nameWidth + 3, GameCanvas.height - 20 - bottomOffset, 0);
                    if (seat.notice != null) {
                        seat.notice.setPosition(GameCanvas.halfWidth, GameCanvas.height - 35);
                        seat.notice.paint(graphics);
                    }
                } else {
                    GameCanvas.timerFont.drawString(graphics, timerText, GameCanvas.halfWidth - nameWidth - 3, 0, 1);
                    int iconOffset = 0;
                    if (seat.iconId != -1) {
                        iconOffset = 6 * Display.scale;
                        graphics.drawImage(Icons.get(seat.iconId), GameCanvas.halfWidth - GameCanvas.metricsFont.stringWidth(seat.displayName) / 2 - iconOffset, 1, 0);
                    }

                    GameCanvas.nameFont.drawString(graphics, seat.displayName, GameCanvas.halfWidth + iconOffset, 0, 2);
                    GameCanvas.moneyFont.drawString(graphics, seat.moneyText, GameCanvas.halfWidth + GameCanvas.metricsFont.stringWidth(seat.nickname) + 3, 4, 0);
                    if (seat.notice != null) {
                        seat.notice.setPosition(GameCanvas.halfWidth, 4 + seat.notice.height);
                        seat.notice.paint(graphics);
                    }
                }
            }
        }

    }

    public static void showTable() {
        ScreenManager.getInstance().show(current);
    }

    /**
     * Resets every static to null, zero or false. Afterwards players is null and maxSeats 0, so
     * initStatics and enterTable must run before this table logic is used again.
     */
    public static void clears() {
        current = null;
        playing = false;
        roundLocked = false;
        settled = false;
        players = null;
        roomNumber = 0;
        tableNumber = 0;
        hostId = 0;
        stake = 0;
        activeSeat = 0;
        timerStart = 0L;
        timerNow = 0L;
        pendingValue = 0;
        countdown = 0;
        seatSlots = null;
        seatWidth = 0;
        seatHeight = 0;
        menuItem = null;
        friendsItem = null;
        startItem = null;
        continueItem = null;
        playItem = null;
        readyItem = null;
        messageItem = null;
        leaveItem = null;
        bannerItem = null;
        images = null;
        seatPositions = null;
        pendingSeats = null;
        starImage = null;
        maxSeats = 0;
        leaveQueue = null;
        joinQueue = null;
        notice = null;
    }
}
