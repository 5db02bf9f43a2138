/*
 * Base screen for a table room that keeps its table state in static fields, which other screens
 * reach through the latest instance set in updateBase. enterRoom loads the seat list, host and
 * pot. rebuildSeatOrder then maps each seat index to one of four screen slots so the local player
 * sits at the bottom, and refreshSeats moves players onto those slots. Each tick, updateTick
 * counts waitCounter down and updates players and bubbles, and updateButtons picks the start or
 * ready key. The paint methods draw seats, names, pot and chat bubbles. Menu items built in the
 * constructor run Action classes that call back into this room.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameMain;
import main.GameMidlet;

public abstract class GameRoom extends GameScreen implements Paintable {
  /**
   * Latest room that ran updateBase; static helpers such as resetMenu, tryStart and showTable act
   * on it.
   */
  public static GameRoom instance;
  public static boolean gameStarted;
  public static boolean roundInProgress;
  public static boolean roundOver;
  /**
   * One Player per seat index; an id of -1 marks an empty seat. Most loops read only the first
   * seatCount entries.
   */
  public static Vector seats;
  public int posX;
  public int posY;
  public int rowGap;
  public static byte roomNumber;
  public static byte tableNumber;
  private static int hostId;
  private static int pot;
  /**
   * Seat index of the local player, set in enterRoom.
   */
  public static byte activeSeat;
  public static long turnStart;
  public static long clock;
  public static int pendingAction;
  /**
   * Frames left before the ready key reappears after the local player asks to be ready; set to 100
   * in tryReady and decremented in updateTick.
   */
  public static int waitCounter;
  /**
   * Maps a seat index to an index into seatSlots; rebuilt by rebuildSeatOrder.
   */
  public static int[] seatOrder;
  public static int buttonWidth;
  public static int buttonHeight;
  /**
   * -1 means no turn; paintPlayerNames shows a countdown only beside this id.
   */
  public int turnPlayerId;
  public static MenuItem menuCommand;
  private static MenuItem friendsCommand;
  private static MenuItem startCommand;
  public static MenuItem continueCommand;
  public static MenuItem playCommand;
  private static MenuItem readyCommand;
  private static MenuItem chatCommand;
  private static MenuItem leaveCommand;
  public static MenuItem infoCommand;
  private static Image[] images;
  /**
   * Four screen positions placed by layoutSeats: 0 top, 1 left, 2 bottom, 3 right.
   */
  public static SeatSlot[] seatSlots;
  public static Vector pendingList;
  public static Image starImage;
  public static int seatCount;
  public static Vector leaveQueue;
  public static Vector joinQueue;
  /**
   * Shared bubble at screen centre for messages not tied to a seat.
   */
  private static ChatBubble bubble;

  static {
    Static.regClass(61);
  }

  { rowGap = 10;
    turnPlayerId = -1;
  }

  static {
    initStatics();
  }

  /**
   * Recreates the seat-order array and queues for a four-seat table; after clears these are null
   * and seatCount is 0 until this runs again.
   */
  public static void initStatics() {
    seatOrder = new int [4];
    pendingList = new Vector();
    seatCount = 4;
    leaveQueue = new Vector();
    joinQueue = new Vector();
  }

  /**
   * Sets instance before the base update so static helpers called during it act on this room.
   */
  public final void updateBase() {
    GameMain.prepareScreen();
    instance = this;
    super.updateBase();
  }
  protected void onLeave() {}
  /**
   * Lays out the seat slots, then creates the shared soft-key items, each bound to an Action that
   * calls back into this room.
   */
  public GameRoom() {
    layoutSeats();
    menuCommand = new MenuItem("Menu", new OpenMenuAction(this));
    new MenuItem("OK", new OkAction(this));
    chatCommand = new MenuItem("Tin nhắn", new MessageAction(this));
    friendsCommand = new MenuItem("Kết bạn", new FriendsAction(this));
    startCommand = new MenuItem("Bắt đầu", new StartAction(this));
    continueCommand = new MenuItem("Tiếp tục", new ContinueCmdAction(this));
    playCommand = new MenuItem("Đánh", new PlayAction(this));
    readyCommand = new MenuItem("Sẵn sàng", new ReadyCmdAction(this));
    leaveCommand = new MenuItem("Rời bàn", new LeaveAction(this));
    infoCommand = new MenuItem("Sân Chơi Di Động \n www.sanchoi.example", new EmptyAction(this));
    // Button size is 26x32 below 200 pixels wide and 54x72 otherwise; scale 2 overrides both with
    // 102x132.
    if (GameMain.screenWidth < 200) {
      buttonWidth = 26;
      buttonHeight = 32;
    }
    else {
      buttonWidth = 54;
      buttonHeight = 72;
    }
    if (Config.scale == 2) {
      buttonWidth = 102;
      buttonHeight = 132;
    }
  }

  public void layoutSeats() {
    seatSlots = (new SeatSlot[] {
    new SeatSlot(GameMain.centerX, 20 + 23 * Config.scale, 2), new SeatSlot(13 * Config.scale, GameMain.centerY - 20, 0), new SeatSlot(GameMain.centerX, GameMain.screenHeight - 28, 2), new SeatSlot(GameMain.screenWidth - 13 * Config.scale, GameMain.centerY - 20, 1)
    });
    	System.out.println("mmmmmmm");
    // refreshSeats does nothing while seats or seatSlots is null, so this is harmless before a
    // room is entered.
    refreshSeats();
    // Drops any queued popup and, when a room exists with a popup open, re-lays it out for the new
    // geometry.
    GameScreen.pendingPopup = null;
    if (instance != null && GameScreen.popup != null) {
      GameScreen.refreshLayout();
    }
  }

  /**
   * Empties the pending list, returns players to their home slots and makes the resource loader
   * the current screen.
   */
  public static void resetTable() {
    System.out.println("qqqqqq");
	pendingList.removeAllElements();
    refreshSeats();
    GameMain.currentScreen = ResourceLoader.getInstance();
  }

  /**
   * Clears the left key and shows the message; dismissing it runs ContinueAction, which resets the
   * table.
   */
  public final void showInfo(String message) {
    leftCommand = null;
    GameMain.showAlert(message, new ContinueAction(this));
  }

  protected final void tryReady() {
    Seat seat;
    // Does nothing when the local player's seat is in state 1; readying is refused while a round
    // is in progress.
    if ((seat = findPlayer(GameMidlet.player.id)) != null && seat.state == 1) return;
    if (roundInProgress) {
      GameMain.showAlert("Không thể sẵn sàng do ván đang chơi");
      return ;
    }
    boolean ready;
    // Requests the opposite of the local seat's current ready flag; the flag itself is not changed
    // here. Asking to be ready starts the wait that hides the ready key in updateButtons.
    if (ready = !((Player)seats.elementAt(activeSeat)).ready) {
      waitCounter = 100;
    }
    // Sets the centre key to the inert info item and removes the right key before sending.
    resetMenu();
    GameMain.closeMenu();
    RoomService.getInstance().sendReady(roomNumber, tableNumber, ready);
  }

  public static void resetMenu() {
    instance.centerCommand = infoCommand;
    instance.rightCommand = null;
  }

  /**
   * Skips the local player and empty seats, then sends start only when at least one other player
   * is ready and none is unready. Example: seats local, ready, empty, unready give readyCount 1
   * and unreadyCount 1, so the alert is shown.
   */
  protected static void tryStart() {
    if (gameStarted) return;
    int readyCount = 0;
    int unreadyCount = 0;
    for (int index = 0; index < seatCount; index++) {
      Player player;
      if ((player = (Player)seats.elementAt(index)).id == GameMidlet.player.id || player.id == -1);
      else if (player.ready) {
        readyCount++;
      }
      else {
        unreadyCount++;
      }
    }
    if (readyCount == 0 || unreadyCount > 0) {
      GameMain.showAlert("Đối thủ chưa sẵn sàng");
    }
    else {
      // On a PlayScreen the soft keys are reset in place; otherwise the open menu is closed.
      if (instance instanceof PlayScreen) {
      	instance.centerCommand = infoCommand;
        instance.rightCommand = null;
      }
      else {
        GameMain.closeMenu();
      }
      RoomService.getInstance().sendStart(roomNumber, tableNumber);
    }
  }

  /**
   * Counts occupied seats. The host outside a game gets settings and, with another player present,
   * kick. Friends also needs another player; chat and leave are always listed.
   */
  public final void showRoomMenu() {
    MenuItem settingsItem = new MenuItem("Cài đặt", new SettingsMenuAction(this));
    MenuItem kickItem = new MenuItem("Đuổi", new KickAction(this));
    int count = 0;
    for (int index = 0; index < seatCount; index++) {
      if (((Player)seats.elementAt(index)).id != -1) {
        count++;
      }
    }
    Vector items = new Vector();
    if (hostId == GameMidlet.player.id && !gameStarted) {
      items.addElement(settingsItem);
      if (count > 1) {
        items.addElement(kickItem);
      }
    }
    if (count > 1) {
      items.addElement(friendsCommand);
    }
    items.addElement(chatCommand);
    items.addElement(leaveCommand);
    GameMain.menu.show(items, 0);
  }

  protected void resetRoundFlags() {
    clock = 0L;
    turnStart = 0L;
    gameStarted = false;
    roundInProgress = false;
    roundOver = false;
  }

  /**
   * Empties the leave and join queues, re-places players with the existing seat order, then
   * rebuilds that order.
   */
  public static void clearQueues() {
    leaveQueue.removeAllElements();
    joinQueue.removeAllElements();
    refreshSeats();
    rebuildSeatOrder();
  }

  /**
   * Rebuilds the slot mapping before refreshSeats so every player is placed by the new order.
   */
  public static void replaceSeat(int index, Player player) {
    seats.setElementAt(player, index);
    rebuildSeatOrder();
    refreshSeats();
  }

  /**
   * Drops any queued popup and re-places players before refreshing the layout.
   */
  public void onContinue() {
  	System.out.println("doContinue");
  	GameScreen.pendingPopup = null;
  	refreshSeats();
  	GameScreen.refreshLayout();
  }

  /**
   * Each tick counts waitCounter down to zero, restores the menu key, moves the camera only before
   * a game, updates occupied seats and drops the shared bubble once its update returns true.
   */
  public void updateTick() {
    if (waitCounter > 0) {
      waitCounter--;
    }
    leftCommand = menuCommand;
    if (!gameStarted) {
      CameraView.getInstance().update();
    }
    for (int index = 0; index < seatCount; index++) {
      Player player;
      if ((player = (Player)seats.elementAt(index)).id != -1)
        player.update();
    }
    if (bubble != null && bubble.update()) {
      bubble = null;
    }
  }

  /**
   * The host gets the start key unless the centre key is the info item; everyone else gets the
   * ready key.
   */
  public final void updateButtons() {
    if (hostId == GameMidlet.player.id) {
      if (centerCommand != infoCommand) {
        centerCommand = startCommand;
        startCommand.label = "Bắt đầu";
      }
      // Stays 1 only when every seat is filled and every other player is ready; any empty seat
      // clears it.
      int allReady = 1;
      for (int index = 0; index < seatCount; index++) {
        Player player;
        if ((player = (Player)seats.elementAt(index)).id == -1) {
          allReady = 0;
        }
        else if (player.id != GameMidlet.player.id && !player.ready) {
          allReady = 0;
        }
      }
      // Blink the start label once everyone is ready
      if (allReady != 0 && GameMain.frameCount % 10 > 7) {
        // frameCount % 10 above 7 means frames 8 and 9 of every ten show an empty label.
        startCommand.label = "";
      }
    }
    else {
      centerCommand = readyCommand;
      readyCommand.label = "Sẵn sàng";
      for (int index = 0; index < seatCount; index++) {
        Player player;
        if ((player = (Player)seats.elementAt(index)).id == GameMidlet.player.id) {
          if (!player.ready) {
            // A player who is not ready sees the label blink the same way.
            if (GameMain.frameCount % 10 > 7) {
              readyCommand.label = "";
            }
          }
          else {
            // A ready player is offered the un-ready label, but the key stays hidden until
            // waitCounter reaches zero.
            readyCommand.label = "Không s.sàng";
            if (waitCounter == 0) {
              centerCommand = readyCommand;
            }
            else {
              centerCommand = null;
            }
          }
        }
      }
    }
  }

  public final void onKeyPressed(int keyCode) {
    // The key dispatcher sees the key before the base class.
    KeyDispatcher.getInstance().handleKey(keyCode, this);
    super.onKeyPressed(keyCode);
  }

  public void paintOverlay(Graphics g) {
    // The shared bubble is drawn first so the base overlay and Overlay paint over it.
    if (bubble != null) {
      bubble.paint(g);
    }
    super.paintOverlay(g);
    Overlay.paint(g);
  }

  public final void paintSeats(Graphics g) {
    int scale = Config.scale;
    // Seat coordinates are multiplied by Config.scale only before a game; once a game or round
    // runs the scale is 1.
    if (gameStarted || roundInProgress) {
      scale = 1;
    }
    for (int index = 0; index < seatCount; index++) {
      Player player;
      if ((player = (Player)seats.elementAt(index)).id != -1) {
        // Skips only the backdrop when this room is the current world's screen, a game runs and
        // the world has five or more entries; the player is still painted.
        if (!(instance != GameWorld.current()) && gameStarted && !(GameWorld.current().entries == null) && GameWorld.current().entries.size() >= 5);
        else
          player.paintBackdrop(g, player.x * scale, player.y * scale, false);
        player.paint(g, player.x * scale, player.y * scale);
        int x = player.x * scale;
        // The marker sits 50 units above the player, scaled. Example: y 100 at scale 2 gives 50*2
        // - 10 = 90; at scale 1 it gives 50.
        int y = (player.y - 50) * scale - 10 * (scale - 1);
        // Before a game the host gets images[1] and ready players get images[0], loaded in
        // enterRoom as owner and ready.
        if (!gameStarted) {
          if (player.id == hostId) {
            g.drawImage(images[1], x, y, Graphics.HCENTER | Graphics.VCENTER);
          }
          else if (player.ready) {
            g.drawImage(images[0], x, y, Graphics.HCENTER | Graphics.VCENTER);
          }
        }
      }
    }
  }

  public static void paintChatBubbles(Graphics g) {
    // Walks every entry in seats, not just the first seatCount.
    for (int i = 0; i < seats.size(); i++) {
      Seat seat;
      if ((seat = (Player)seats.elementAt(i)).id != -1 && seat.bubble != null) {
        seat.bubble.paint(g);
      }
    }
  }

  public void paintRoom(Graphics g) {
    GameMain.paintBackground(g);
    // The clip extends past the screen height by the command bar height.
    g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight + GameMain.commandBarHeight);
    paintContent(g);
  }

  public final void paintInfo(Graphics g) {
    // Title, room and table line and pot are centred and shifted by the camera offset.
    GameMain.infoFont.drawString(g, RoomTitle.title, CameraView.getInstance().offsetX + GameMain.centerX, CameraView.getInstance().offsetY + GameMain.centerY - 20, 2);
    GameMain.infoFont.drawString(g, new StringBuffer().append("P: ").append(roomNumber).append(" - B: ").append(tableNumber).toString(),  CameraView.getInstance().offsetX + GameMain.centerX, CameraView.getInstance().offsetY + GameMain.centerY - 8, 2);
    GameMain.moneyFont.drawString(g, new StringBuffer().append(pot).append("$").toString(), CameraView.getInstance().offsetX + GameMain.centerX, CameraView.getInstance().offsetY + GameMain.centerY + 5, 2);
    paintChatBubbles(g);
  }

  public final void paintPlayerNames(Graphics g) {
    for (int index = 0; index < seatCount; index++) {
      Player player;
      if ((player = (Player)seats.elementAt(index)).id != -1) {
        String text = "";
        // The countdown shows whole seconds as a negative number. Example: clock - turnStart =
        // 4500 ms gives 4, shown as -4.
        if (player.id == turnPlayerId && turnStart != 0L) {
          long elapsed = (clock - turnStart) / 1000L;
          text = new StringBuffer().append(text).append(-elapsed).toString();
        }
        int nameWidth = GameMain.labelFont.stringWidth(player.name);
        // The local player's line is drawn near the bottom, above bottomOffset; others are drawn
        // at the top, y 0.
        if (GameMidlet.player.id == player.id) {
          GameMain.timerFont.drawString(g, text, GameMain.centerX - nameWidth - 3, GameMain.screenHeight - 24 - GameScreen.bottomOffset, 1);
          int avatarOffset = 0;
          if (player.iconId != -1) {
            // With an avatar the name moves right by 6 units per scale step and the icon is drawn
            // left of the name's centre.
            avatarOffset = 6 * Config.scale;
            AvatarDrawer.draw(g, player.iconId, GameMain.centerX - GameMain.labelFont.stringWidth(player.name) / 2 - avatarOffset, GameMain.screenHeight - 21 - GameScreen.bottomOffset, 0);
          }
          GameMain.nameFont.drawString(g, player.name, GameMain.centerX + avatarOffset, GameMain.screenHeight - 24 - GameScreen.bottomOffset, 2);
          GameMain.moneyFont.drawString(g, player.moneyText, GameMain.centerX + nameWidth + 3, GameMain.screenHeight - 20 - GameScreen.bottomOffset, 0);
          if (player.bubble != null) {
            // The local bubble sits 35 above the screen bottom; others sit below the top edge by
            // the bubble's height.
            player.bubble.setPosition(GameMain.centerX, GameMain.screenHeight - 35);
            player.bubble.paint(g);
          }
        }
        else {
          GameMain.timerFont.drawString(g, text, GameMain.centerX - nameWidth - 3, 0, 1);
          int avatarOffset = 0;
          if (player.iconId != -1) {
            avatarOffset = 6 * Config.scale;
            g.drawImage(AvatarDrawer.getImage(player.iconId), GameMain.centerX - GameMain.labelFont.stringWidth(player.name) / 2 - avatarOffset, 1, 0);
          }
          GameMain.nameFont.drawString(g, player.name, GameMain.centerX + avatarOffset, 0, 2);
          GameMain.moneyFont.drawString(g, player.moneyText, GameMain.centerX + GameMain.labelFont.stringWidth(player.name) + 3, 4, 0);
          if (player.bubble != null) {
            player.bubble.setPosition(GameMain.centerX, 4 + player.bubble.height);
            player.bubble.paint(g);
          }
        }
      }
    }
  }

  public static void showTable() {
    GameList.getInstance().show(instance);
  }

  protected final void confirmLeave() {
    Action action = new ReadyAction(this);
    // Confirmation is asked only while a game is started and the round is neither in progress nor
    // over; otherwise the action runs at once.
    if (gameStarted && !roundInProgress && !roundOver) {
      GameMain.showConfirm("Sân Chơi Di Động \n m.sanchoi.example", action);
      return;
    }
    action.run();
  }

  protected final void askBet() {
    // Opens the shared input dialog for a bet and makes it the current screen; BetAction receives
    // the entry.
    GameMain.inputDialog.show("Số tiền cược", new BetAction(this), 1);
    GameMain.currentScreen = GameMain.inputDialog;
  }

  protected final void showSeatMenu() {
    Vector items = new Vector();
    // Lists the first three BetOptions labels, each bound to a SeatAction carrying its index 0 to
    // 2.
    for (int index = 0; index < 3; ++index) {
      items.addElement(new MenuItem(BetOptions.labels[index], new SeatAction(this, index)));
    }
    GameMain.menu.show(items, 0);
  }

  public final void askPassword() {
    GameMain.inputDialog.show("Đặt mật khẩu", new PasswordAction(this), 3);
    GameMain.currentScreen = GameMain.inputDialog;
  }

  protected final void showPlayerMenu() {
    Vector items = new Vector();
    for (int index = 0; index < seatCount; index++) {
      Player player;
      // Lists every occupied seat except the local player's.
      if ((player = (Player)seats.elementAt(index)).id != GameMidlet.player.id && player.id != -1) {
        items.addElement(new MenuItem(player.name, new PlayerAction(this, player)));
      }
    }
    GameMain.menu.show(items, 0);
  }

  protected static void showInviteMenu() {
    Vector items = new Vector();
    for (int index = 0; index < seatCount; index++) {
      Player player;
      if ((player = (Player)seats.elementAt(index)).id != GameMidlet.player.id && player.id != -1) {
        // Same listing as showPlayerMenu, but each item runs an InviteAction for that player.
        items.addElement(new MenuItem(player.name, new InviteAction(player)));
      }
    }
    GameMain.menu.show(items, 0);
  }

  public static void removePlayer(int playerId) {
    Player player;
    if ((player = findPlayer(playerId)) != null) {
      // The bubble is shown before the id is cleared, because showBubble finds the seat by id.
      showBubble(new StringBuffer().append(player.name).append(" đã thoát").toString(), 30, player.id);
      player.id = -1;
      player.setName("");
      player.setMoney(0);
      player.ready = false;
    }
    // Unknown ids change no seat, but the order is still rebuilt; players are re-placed only
    // during a game or round.
    rebuildSeatOrder();
    if (gameStarted || roundInProgress) {
      refreshSeats();
    }
  }

  public static void setHost(int playerId) {
    // The host is also marked ready, though paintSeats draws the owner marker instead of the ready
    // one.
    hostId = playerId;
    Player player;
    if ((player = findPlayer(playerId)) != null) {
      player.ready = true;
    }
  }

  public void enterRoom(byte room, byte table, int host, int initialPot, Vector newSeats) {
    // Marker images are loaded from the archive once and kept across rooms.
    if (images == null) {
      ImageLoader.open("/ongame.av");
      (images = new Image [2])[0] = ImageLoader.load("ready");
      images[1] = ImageLoader.load("owner");
      starImage = ImageLoader.load("star");
      ImageLoader.close();
    }
    roomNumber = room;
    tableNumber = table;
    pot = initialPot;
    // The previous seat vector is emptied before the new one replaces it.
    if (seats != null) {
      seats.removeAllElements();
    }
    seats = newSeats;
    setHost(host);
    // Resets direction and status for seats up to and including the local player's, whose index
    // becomes activeSeat.
    for (int index = 0; index < seatCount; index++) {
      Player player;
      (player = (Player)seats.elementAt(index)).targetDirection = 0;
      player.applyStatus(player.state);
      if (player.id == GameMidlet.player.id) {
        activeSeat = (byte)index;
        break;
      }
    }
    rebuildSeatOrder();
    // The seat panel is refreshed only for tables of more than two seats.
    if (seatCount > 2) {
      GameMain.seatPanel.refresh();
    }
  }

  public static void clearReady() {
    for (int index = 0; index < seatCount; index++) {
      ((Player)seats.elementAt(index)).ready = false;
    }
  }

  public final void setPot(int amount) {
    // A new pot clears every ready flag, so players must ready again.
    pot = amount;
    clearReady();
  }

  public static void setPlayerReady(int playerId, boolean ready) {
    Player player;
    if ((player = findPlayer(playerId)) != null) {
      player.ready = ready;
      if (ready) {
        // A ready player is lifted 8 units; un-ready returns to lift 0 and pose 0.
        player.liftY = -8;
      }
      else {
        player.liftY = 0;
        player.setPose((byte)0);
      }
    }
  }

  public final void sendChat(String message) {
    // Blank messages are dropped; otherwise the message is sent and also shown locally at once.
    if (message.trim().equals("")) {
      return ;
    }
    RoomService.getInstance().sendChat(roomNumber, tableNumber, message);
    showSeatChat(GameMidlet.player.id, message);
  }

  public static void showSeatChat(int playerId, String message) {
    Player player = findPlayer(playerId);
    Player copy;
    (copy = new Player()).x = player.x;
    copy.y = player.y;
    copy.id = player.id;
    // Only an occupied sender seat gets a bubble.
    if (copy.id != -1) {
      if (gameStarted && GameSettings.chatMode == 0)  {
        copy.x = GameMain.centerX;
        if (copy.id != GameMidlet.player.id) {
          copy.y = 30;
        }
        else {
          copy.y = GameMain.screenHeight - 40;
        }
      }
      showBubble(message, 50, copy.id);
    }
  }

  public static void notifyCoins(int playerId, int coins) {
    // Zero amounts are ignored. Before a game the effect starts at the seat's screen slot via
    // seatOrder; during a game it starts at the player's current position.
    if (coins == 0) {
      return ;
    }
    if (!gameStarted) {
      int seatIndex = indexOfPlayer(playerId);
      GameMain.showCoinEffect(coins, seatSlots[seatOrder[seatIndex]].x, seatSlots[seatOrder[seatIndex]].y, -1, -1);
    }
    else {
      SeatView seatView = findPlayer(playerId);
      GameMain.showCoinEffect(coins, seatView.x, seatView.y, -1, -1);
    }
  }

  public static boolean isSameRoom(byte room, byte table) {
    if (roomNumber == room && tableNumber == table) {
      return true;
    }
    return false;
  }

  public void onSeatChanged(int oldCount, int newCount) {
    // A seat count change only rebuilds the slot mapping here.
    rebuildSeatOrder();
  }

  public void onPlayerTurn(int playerId, byte room, byte table, int timeLimit) {
  }

  public static void showBubble(String message, int duration, int playerId) {
    // playerId -1 uses the shared centre bubble; otherwise each seat with that id gets a bubble 45
    // units above it. An existing bubble is reused through setText rather than replaced.
    if (playerId == -1) {
      if (bubble == null) {
        (bubble = new ChatBubble(duration, message, (byte)0)).setPosition(GameMain.centerX, GameMain.centerY - 20);
      }
      else {
        bubble.setText(duration, message);
      }
    }
    else {
      for (int i = 0; i < seats.size(); i++) {
        Seat seat;
        if ((seat = (Seat)seats.elementAt(i)).id == playerId) {
          if (seat.bubble == null) {
            seat.bubble = new ChatBubble(duration, message, (byte)0);
            seat.bubble.setPosition(seat.x, seat.y - 45);
          }
          else {
            seat.bubble.setText(duration, message);
          }
        }
      }
    }
  }

  // Local player takes slot 2 (bottom); with two players the opponent takes slot 0 (top).
  private static void rebuildSeatOrder() {
    // Counts occupied seats and remembers the index of the last other player.
    int playerCount = 0;
    int lastOther = 0;
    for (int index = 0; index < seatCount; index++) {
      Seat seat;
      if ((seat = (Player)seats.elementAt(index)).id != -1) {
        playerCount++;
        if (seat.id != GameMidlet.player.id) {
          lastOther = index;
        }
      }
    }
    int[] order = new int [seatCount];
    int slot = 2;
    // Any other count rotates seats from activeSeat, wrapping past seatCount. Example: 4 seats
    // with activeSeat 1 give order [1, 2, 3, 0].
    if (playerCount != 2) {
      for (int pos = activeSeat; pos < activeSeat + seatCount; pos++) {
        int target = pos;
        if (pos > seatCount - 1) {
          target -= seatCount;
        }
        order[target] = slot;
        slot++;
        if (slot >= seatCount) {
          slot = 0;
        }
      }
    }
    else {
      // All other entries keep the default slot 0.
      order[activeSeat] = 2;
      order[lastOther] = 0;
    }
    seatOrder = order;
  }

  public static Player findPlayer(int playerId) {
    // Returns the first Player with that id among the first seatCount seats, or null when none
    // matches.
    for (int index = 0; index < seatCount; index++) {
      Player player;
      if ((player = (Player)seats.elementAt(index)).id == playerId) {
        return player;
      }
    }
    return null;
  }

  public static int indexOfPlayer(int playerId) {
    for (int index = 0; index < seatCount; index++) {
      Player player;
      if ((player = (Player)seats.elementAt(index)).id == playerId) {
        return index;
      }
    }
    return -1;
  }

  public static void refreshSeats() {
    // The camera is reset even when the method returns early.
    CameraView.getInstance().setOffset(0, 0);
    if (seats == null || seatSlots == null) return ;
    for (int index = 0; index < seats.size(); index++) {
      Player player;
      if ((player = (Player)seats.elementAt(index)).id != -1) {
        player.liftY = 0;
        player.setPose((byte)0);
        player.applyStatus(player.state);
        int yOffset = 0;
        int xOffset = 0;
        // Before a game, top-slot players move down 17, left-slot players right 10 and right-slot
        // players left 10.
        if (!gameStarted) {
          if (seatOrder[index] == 0) {
            yOffset = 17;
          }
          if (seatOrder[index] == 1) {
            xOffset = 10;
          }
          if (seatOrder[index] == 3) {
            xOffset = -10;
          }
        }
        // Sets both the current and the home position.
        player.homeX = player.x = seatSlots[seatOrder[index]].x + xOffset;
        player.homeY = player.y = seatSlots[seatOrder[index]].y + yOffset;
        // Bottom and right slots face Seat.mirroredDirection; top and left slots face 0.
        if (seatOrder[index] == 2 || seatOrder[index] == 3) {
          player.targetDirection = player.direction = Seat.mirroredDirection;
        }
        else {
          player.direction = 0;
          player.targetDirection = 0;
        }
        player.state = 0;
      }
    }
  }

  public static void clears() {
    // Resets every static to null or zero, including seatCount and the collections; initStatics
    // restores the collections and the four-seat count.
    instance = null;
    gameStarted = false;
    roundInProgress = false;
    roundOver = false;
    seats = null;
    roomNumber = 0;
    tableNumber = 0;
    hostId = 0;
    pot = 0;
    activeSeat = 0;
    turnStart = 0L;
    clock = 0L;
    pendingAction = 0;
    waitCounter = 0;
    seatOrder = null;
    buttonWidth = 0;
    buttonHeight = 0;
    menuCommand = null;
    friendsCommand = null;
    startCommand = null;
    continueCommand = null;
    playCommand = null;
    readyCommand = null;
    chatCommand = null;
    leaveCommand = null;
    infoCommand = null;
    images = null;
    seatSlots = null;
    pendingList = null;
    starImage = null;
    seatCount = 0;
    leaveQueue = null;
    joinQueue = null;
    bubble = null;
  }
}
