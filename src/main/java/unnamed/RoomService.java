/*
 * Client side of the game server connection. connect opens a stream and starts a reader thread
 * that queues each length-prefixed message; dispatch, run on the caller's thread, drains that
 * queue in arrival order and decodes each message by its leading command byte, table and lobby
 * codes in handle and area codes in handleArea. Outgoing requests are written field by field
 * through the synchronized send, and table commands carry a command, room and table byte header.
 * Decoded data goes straight into static state on GameRoom, GameMidlet, Overlay and SocialScreen.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import main.GameMain;
import main.GameMidlet;

public class RoomService implements Runnable {
  private static RoomService instance;
  private DataInputStream in;
  private DataOutputStream out;
  /**
   * Raw message bodies, appended by the reader thread and removed by dispatch; Vector's methods
   * are synchronized, so both threads can use it.
   */
  private Vector messages = new Vector();

  /**
   * Synchronized so two threads calling at once cannot create two instances.
   */
  public static synchronized RoomService getInstance() {
    if (instance == null) {
      instance = new RoomService();
    }
    return instance;
  }

  /**
   * Both streams are assigned before the reader thread starts, because run reads from in at once;
   * send writes to out, so connect has to come first.
   */
  public void connect(String url) throws IOException {
    StreamConnection connection = (StreamConnection) Connector.open(url);
    in = connection.openDataInputStream();
    out = connection.openDataOutputStream();
    new Thread(this).start();
  }

  /**
   * Each message is a two-byte unsigned length (0 to 65535) followed by that many body bytes, and
   * readFully blocks until the whole body has arrived. The loop ends only on an IOException,
   * including end of stream, after which the connection-lost alert is shown and nothing more is
   * queued.
   */
  public void run() {
    try {
      while (true) {
        byte[] message = new byte[in.readUnsignedShort()];
        in.readFully(message);
        messages.addElement(message);
      }
    }
    catch (IOException e) {
      System.out.println("connection closed: " + e);
      GameMain.showAlert("Mất kết nối");
    }
  }

  /**
   * Writes the fields with no length prefix: a Byte as one byte, an Integer as four big-endian
   * bytes, a Boolean as one byte, anything else as a modified UTF-8 string with a two-byte length.
   * Synchronized so the fields of two requests never interleave; a write failure shows the
   * connection-lost alert instead of throwing.
   */
  synchronized void send(Object[] fields) {
    try {
      for (int i = 0; i < fields.length; i++) {
        Object field = fields[i];
        if (field instanceof Byte) {
          out.writeByte(((Byte) field).byteValue());
        }
        else if (field instanceof Integer) {
          out.writeInt(((Integer) field).intValue());
        }
        else if (field instanceof Boolean) {
          out.writeBoolean(((Boolean) field).booleanValue());
        }
        else {
          out.writeUTF((String) field);
        }
      }
      // One flush per request pushes all of its fields out together.
      out.flush();
    }
    catch (IOException e) {
      GameMain.showAlert("Mất kết nối");
    }
  }

  /**
   * Table command header of command, room and table bytes, plus one field only when field is
   * non-null; sendStart(1, 0) writes just the bytes 3, 1, 0.
   */
  private void send(int command, byte room, byte table, Object field) {
    send(field == null ? new Object[] {new Byte((byte) command), new Byte(room), new Byte(table)} : new Object[] {new Byte((byte) command), new Byte(room), new Byte(table), field});
  }

  /**
   * Lobby and area requests like this one (codes 20 to 28) carry no room or table header.
   */
  public void login(String name) {
    send(new Object[] {new Byte((byte) 20), name});
  }

  public void sendReady(byte room, byte table, boolean ready) {
    send(2, room, table, new Boolean(ready));
  }

  public void sendStart(byte room, byte table) {
    send(3, room, table, null);
  }

  public void sendPlay(byte room, byte table) {
    send(4, room, table, null);
  }

  public void sendChat(byte room, byte table, String message) {
    send(5, room, table, message);
  }

  public void sendStake(byte room, byte table, int stake) {
    send(6, room, table, new Integer(stake));
  }

  public void sendSeatCount(byte room, byte table, byte count) {
    send(7, room, table, new Byte(count));
  }

  public void sendPassword(byte room, byte table, String password) {
    send(8, room, table, password);
  }

  public void sendKick(byte room, byte table, int playerId) {
    send(9, room, table, new Integer(playerId));
  }

  public void sendLeave(byte room, byte table) {
    send(11, room, table, null);
  }

  public void requestMap(int map) {
    send(new Object[] {new Byte((byte) 21), new Byte((byte) map)});
  }

  public void challenge(int playerId) {
    send(new Object[] {new Byte((byte) 22), new Integer(playerId)});
  }

  /**
   * Code 24 is followed by a list id int, a flags byte, an index int and a key byte, 11 bytes in
   * all.
   */
  public void select(int listId, byte flags, int index, byte key) {
    send(new Object[] {new Byte((byte) 24), new Integer(listId), new Byte(flags), new Integer(index), new Byte(key)});
  }

  public void sendPrivate(int playerId, String message) {
    send(new Object[] {new Byte((byte) 25), new Integer(playerId), message});
  }

  public void requestInfo(int playerId) {
    send(new Object[] {new Byte((byte) 28), new Integer(playerId)});
  }

  public void requestItem(int itemId) {
    send(new Object[] {new Byte((byte) 26), new Integer(itemId)});
  }

  /**
   * Handles the oldest message first, and messages queued while draining are handled in the same
   * call. A message that runs out of bytes is logged and dropped and the loop goes on; other
   * exceptions from the handlers propagate to the caller.
   */
  public void dispatch() {
    while (!messages.isEmpty()) {
      byte[] message = (byte[]) messages.elementAt(0);
      messages.removeElementAt(0);
      try {
        handle(new DataInputStream(new ByteArrayInputStream(message)));
      }
      catch (IOException e) {
        System.out.println("bad message: " + e);
      }
    }
  }

  /**
   * The first byte picks the handler; room is the current GameRoom unless case 2 replaces it, and
   * codes not listed here go to handleArea.
   */
  private static void handle(DataInputStream in) throws IOException {
    GameRoom room = GameRoom.instance;
    int id;
    int command = in.readByte();
    switch (command) {
      // Login reply: the server-assigned id for the local player, then the six stat ints.
      case 1:
        GameMidlet.player.id = in.readInt();
        GameMidlet.stats = readStats(in);
        break;
      case 2:
        // Room entry: room and table bytes, a screen type byte (1 makes a new PlayScreen, any
        // other value uses the current GameWorld), game type, seat count, host id, pot, round
        // flag, then exactly four seat records.
        byte roomNumber = in.readByte();
        byte tableNumber = in.readByte();
        room = in.readByte() == 1 ? new PlayScreen() : GameWorld.current();
        Overlay.gameType = in.readByte();
        GameRoom.seatCount = in.readByte();
        int host = in.readInt();
        int pot = in.readInt();
        boolean roundOn = in.readBoolean();
        Vector seats = new Vector();
        for (int i = 0; i < 4; i++) {
          seats.addElement(readPlayer(in));
        }
        // The received round flag is set only after the queues and round flags have been reset,
        // and updateBase is called last.
        room.enterRoom(roomNumber, tableNumber, host, pot, seats);
        GameRoom.clearQueues();
        room.resetRoundFlags();
        GameRoom.roundInProgress = roundOn;
        room.updateBase();
        break;
      case 3:
        GameRoom.replaceSeat(in.readByte(), readPlayer(in));
        break;
      case 4:
        // When the removed id is the local player's own, the client goes back to a freshly
        // initialized lobby.
        GameRoom.removePlayer(id = in.readInt());
        if (id == GameMidlet.player.id) {
          LobbyScreen.init();
          LobbyScreen.show();
        }
        break;
      case 5:
        GameRoom.setHost(in.readInt());
        break;
      case 6:
        GameRoom.setPlayerReady(in.readInt(), in.readBoolean());
        break;
      case 7:
        room.setPot(in.readInt());
        break;
      case 8:
        // Arguments are evaluated left to right, so id is set from the first int before the second
        // is read; a third int then becomes that player's money.
        GameRoom.notifyCoins(id = in.readInt(), in.readInt());
        GameRoom.findPlayer(id).setMoney(in.readInt());
        break;
      case 9:
        GameRoom.showSeatChat(in.readInt(), in.readUTF());
        break;
      case 10:
        // The first argument reads the old seat count before the second assigns the new one: with
        // 4 stored and 3 received, onSeatChanged(4, 3) runs.
        room.onSeatChanged(GameRoom.seatCount, GameRoom.seatCount = in.readByte());
        break;
      case 11:
        // Wire order is room byte, table byte, then two ints, since both ints are read after the
        // bytes.
        roomNumber = in.readByte();
        tableNumber = in.readByte();
        room.onPlayerTurn(in.readInt(), roomNumber, tableNumber, in.readInt());
        break;
      case 12:
        // The round-over flag is set before the text is shown.
        GameRoom.roundOver = true;
        room.showInfo(in.readUTF());
        break;
      case 13:
        GameMain.showAlert(in.readUTF());
        break;
      case 20:
        // One state byte is stored both as the area type and as the app state; state 8 also
        // returns to the main screen and clears the waiting indicator.
        Overlay.areaType = GameMidlet.state = in.readByte();
        if (GameMidlet.state == 8) {
          SocialScreen.returnToMain();
          GameMain.stopWaiting();
        }
        break;
      case 21:
        String key = in.readUTF();
        // An int length comes before the data, which is cached under its key before loadCached is
        // asked for that key.
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        FriendListScreen.cache.put(key, data);
        FriendListScreen.getInstance().loadCached(key);
        break;
      case 22:
        GameList.getInstance().receive(in.readInt(), in.readUTF(), in.readUTF());
        break;
      case 23:
        String title = in.readUTF();
        Vector options = new Vector();
        // A count byte, then five fields per option; a count of 128 or more reads as negative and
        // yields no options.
        for (int i = in.readByte(); i > 0; i--) {
          PaymentOption option = new PaymentOption();
          option.label = in.readUTF();
          option.itemId = in.readInt();
          option.url = in.readUTF();
          option.smsNumber = in.readUTF();
          option.smsContent = in.readUTF();
          options.addElement(option);
        }
        Overlay.showPayment(title, options);
        break;
      default:
        handleArea(command, in);
    }
  }

  /**
   * Area codes 30 to 55; any other code is read no further and ignored.
   */
  private static void handleArea(int command, DataInputStream in) throws IOException {
    SocialScreen area = SocialScreen.getInstance();
    switch (command) {
      case 30:
        // Area entry: map and level bytes, x and y shorts, place and shop entry lists, a short
        // avatar count, then that many avatars.
        byte map = in.readByte();
        byte level = in.readByte();
        short x = in.readShort();
        short y = in.readShort();
        SocialScreen.placeEntries = readEntries(in);
        SocialScreen.shopEntries = readEntries(in);
        Vector avatars = new Vector();
        for (int i = in.readShort(); i > 0; i--) {
          avatars.addElement(readAvatar(in));
        }
        // Map 0 sets state 9 and any other map state 11, before the area is entered.
        GameMidlet.state = map == 0 ? 9 : 11;
        area.enterArea(map, level, x, y, avatars);
        // Pets are attached only after enterArea has taken the avatars; scene items in the list
        // are skipped.
        for (int i = 0; i < avatars.size(); i++) {
          if (avatars.elementAt(i) instanceof Player) {
            showPet((Player) avatars.elementAt(i));
          }
        }
        break;
      case 31:
        SocialScreen.applyMove(in.readInt(), in.readShort(), in.readShort(), in.readByte());
        break;
      case 32:
        Player entered = (Player) readAvatar(in);
        // Any pet object already listed for this id is removed before the player enters the scene
        // and has its pet set again.
        Overlay.objects.removeElement(Overlay.findPet(entered.id));
        area.enterScene(entered);
        showPet(entered);
        break;
      case 33:
        SocialScreen.removePlayer(in.readInt());
        break;
      case 34:
        SocialScreen.showChat(in.readInt(), in.readUTF());
        break;
      case 35:
        SocialScreen.applyOption(in.readInt(), in.readByte());
        break;
      case 36:
        area.handleInvitation(in.readByte(), in.readInt());
        break;
      case 37:
        area.tradeReply(in.readInt(), in.readInt(), in.readInt(), in.readUTF(), in.readInt());
        break;
      case 38:
        area.giftReply(in.readInt(), in.readInt(), in.readInt(), in.readUTF(), in.readInt(), in.readInt());
        break;
      case 39:
        area.updateStats(in.readInt(), readStats(in));
        break;
      case 40:
        SocialScreen.buyItem(in.readShort(), in.readInt());
        // The cached chest contents are cleared after each purchase.
        GameMidlet.chestItems = null;
        break;
      case 41:
        area.openShop(in.readByte(), in.readInt(), in.readUTF(), null, 0, null, null);
        break;
      case 42:
        SocialScreen.setPetState(in.readInt(), in.readByte());
        break;
      case 43:
        // Choice prompt: code and value ints, a title, a count byte, then that many option
        // strings.
        int code = in.readInt();
        int value = in.readInt();
        String title = in.readUTF();
        String[] options = new String[in.readByte()];
        for (int i = 0; i < options.length; i++) {
          options[i] = in.readUTF();
        }
        area.showChoices(code, value, title, options);
        break;
      case 44:
        SocialScreen.setLevel(in.readInt(), in.readShort());
        break;
      case 45:
        area.showList(readEntries(in));
        break;
      case 46:
        SocialScreen.addObject(in.readByte(), in.readInt(), in.readShort(), in.readInt(), in.readShort(), in.readShort());
        break;
      case 47:
        SocialScreen.setObjectValue(in.readInt(), in.readInt());
        break;
      case 48:
        SocialScreen.addNotice(new Notice(in.readUTF()));
        break;
      case 49:
        SocialScreen.setInventory(in.readInt(), readEntries(in));
        break;
      case 50:
        Player from = new Player();
        from.id = in.readInt();
        from.name = in.readUTF();
        area.showFriendRequest(from, in.readUTF());
        break;
      case 51:
        SocialScreen.showRequest(in.readBoolean(), in.readUTF());
        break;
      case 52:
        SocialScreen.removeFromInventory(in.readInt(), in.readShort());
        break;
      case 53:
        // A count byte, then that many ints.
        int[] values = new int[in.readByte()];
        for (int i = 0; i < values.length; i++) {
          values[i] = in.readInt();
        }
        area.showValues(values);
        break;
      case 54:
        Vector chest = new Vector();
        // A count byte, then one short item id per slot; the waiting indicator is cleared once the
        // chest is set.
        for (int i = in.readByte(); i > 0; i--) {
          chest.addElement(new ItemSlot(in.readShort()));
        }
        area.setChestItems(chest);
        GameMain.stopWaiting();
        break;
      case 55:
        SocialScreen.applyItem(in.readInt(), in.readShort());
        break;
    }
  }

  /**
   * Reads a count byte, then that many text and id pairs in wire order; a count of 0, or 128 and
   * above (negative as a signed byte), gives an empty vector.
   */
  private static Vector readEntries(DataInputStream in) throws IOException {
    Vector entries = new Vector();
    for (int i = in.readByte(); i > 0; i--) {
      entries.addElement(new TextEntry(in.readUTF(), in.readInt()));
    }
    return entries;
  }

  /**
   * A type byte of 5 marks a scene item (short, int, then a placement int, short and short); any
   * other type byte is followed by a player record.
   */
  private static AvatarView readAvatar(DataInputStream in) throws IOException {
    if (in.readByte() == 5) {
      SceneItem item = new SceneItem((byte) 0, in.readShort(), in.readInt());
      item.place(in.readInt(), in.readShort(), in.readShort());
      return item;
    }
    int id = in.readInt();
    // The local player's own record updates GameMidlet.player in place, so existing references to
    // that object see the new values.
    Player player = id == GameMidlet.player.id ? GameMidlet.player : new Player();
    player.id = id;
    player.name = in.readUTF();
    // Target is set equal to position, so the avatar starts at rest.
    player.targetX = player.posX = in.readShort();
    player.targetY = player.posY = in.readShort();
    player.direction = in.readByte();
    player.setMoney(in.readInt());
    player.petId = in.readShort();
    // Slots are cleared first because a reused local player object still holds its earlier ones.
    player.slots.removeAllElements();
    for (int i = in.readByte(); i > 0; i--) {
      player.addSlot(new ItemSlot(in.readShort()));
    }
    return player;
  }

  /**
   * A pet id of -1 means the player has no pet.
   */
  private static void showPet(Player player) {
    if (player.petId != -1) {
      player.setPet(player.petId);
    }
  }

  /**
   * Six ints in this fixed order; the login reply and the stat update both use this layout.
   */
  private static Stats readStats(DataInputStream in) throws IOException {
    Stats stats = new Stats();
    stats.experience = in.readInt();
    stats.health = in.readInt();
    stats.strength = in.readInt();
    stats.intellect = in.readInt();
    stats.charm = in.readInt();
    stats.luck = in.readInt();
    return stats;
  }

  private static Player readPlayer(DataInputStream in) throws IOException {
    Player player = new Player();
    player.id = in.readInt();
    player.setName(in.readUTF());
    player.setMoney(in.readInt());
    player.ready = in.readBoolean();
    // The icon arrives as an int and is narrowed to a short, so 70000 becomes 4464.
    player.iconId = (short) in.readInt();
    return player;
  }
}
