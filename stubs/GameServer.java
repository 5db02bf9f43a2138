/*
 * Stand-in for the game's server, which is not rebuilt here: it serves both phone clients
 * (game.main.GameMidlet's tables, main.GameMidlet's lobby, lists and area) from memory.
 * Start: java stubs/GameServer.java [port]   (port 5000 unless given)
 */
import java.io.*;
import java.net.*;
import java.util.*;

public class GameServer {
    static final int C_LOGIN = 1, C_READY = 2, C_START = 3, C_PLAY = 4, C_CHAT = 5, C_STAKE = 6,
            C_SEATS = 7, C_PASSWORD = 8, C_KICK = 9, C_FRIEND = 10, C_LEAVE = 11;
    static final int S_LOGIN = 1, S_TABLE = 2, S_JOIN = 3, S_LEAVE = 4, S_HOST = 5, S_READY = 6,
            S_STAKE = 7, S_MONEY = 8, S_CHAT = 9, S_SEATS = 10, S_TURN = 11, S_RESULT = 12, S_ALERT = 13;
    static final int C_ENTER = 20, C_MAP = 21, C_CHALLENGE = 22, C_FRIENDS = 23, C_SELECT = 24, C_PRIVATE = 25,
            C_ITEM = 26, C_REQUEST = 27;
    static final int S_MAP = 20, S_LIST = 21, S_PRIVATE = 22, S_PAYMENT = 23;
    static final int C_INFO = 28, C_MOVE = 30, C_SAY = 31, C_INTERACT = 32, C_USE = 33, C_ASK = 34, C_ACT = 35,
            C_SHARE = 36, C_MODE = 37, C_LOOK = 38;
    static final int S_AREA = 30, S_MOVE = 31, S_ENTER = 32, S_GONE = 33, S_SAY = 34, S_MODE = 35, S_INVITE = 36,
            S_TRADE = 37, S_GIFT = 38, S_STATS = 39, S_BOUGHT = 40, S_SHOP = 41, S_PET = 42, S_CHOICES = 43,
            S_LEVEL = 44, S_ENTRIES = 45, S_OBJECT = 46, S_VALUE = 47, S_NOTICE = 48, S_FRIEND_ASK = 50,
            S_ANSWER = 51, S_VALUES = 53, S_CHEST = 54, S_ITEM = 55;
    static final int SQUARE = 9, HOUSE = 11, OWN_HOUSE = 3, AREA_SIZE = 10, WELL = 1, NPC = 2000000001;
    static final int ROOM = 1, GAME_TYPE = 61, TURN_SECONDS = 15, LOBBY = 8, FRIEND_LIST = 1, RANKING = 2, CHEST_PRICE = 1000;

    static class Conn {
        final Socket sock;
        final DataOutputStream out;
        boolean closed;
        Conn(Socket s) throws IOException {
            sock = s;
            out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
        }
        synchronized void send(byte[] m) {
            if (closed) return;
            try { out.writeShort(m.length); out.write(m); out.flush(); } catch (IOException e) { close(); }
        }
        synchronized void close() {
            closed = true;
            try { sock.close(); } catch (IOException e) { }
        }
    }

    static class Player {
        int id, money = 10000, icon, map, x, y = 120, dir, exp, luong = 20, pet = -1, invitedBy, chestSize = 10;
        String place;
        final List<Integer> worn = new ArrayList<>(), chest = new ArrayList<>();
        String name;
        boolean ready;
        Table table;
        Conn conn;
    }

    static class Table {
        int no, kind, maxSeats = 4, stake = 100;
        String password = "";
        Player host;
        final Player[] seats = new Player[4];
        List<Player> round;
        final Map<Player, Long> took = new HashMap<>();
        int turn;
        long turnStart;
    }

    int nextId = 1;
    final Map<Integer, Table> tables = new HashMap<>();
    final Map<Integer, Player> players = new HashMap<>();
    final Set<Long> friends = new HashSet<>();
    final Map<Integer, String[]> items = new HashMap<>();
    int wellCoins, nextObject = 2;

    GameServer() throws IOException {
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("src/main/resources/items.txt")))
            if (!line.isBlank()) items.put(Integer.parseInt(line.split(";")[0]), line.split(";", 2)[1].split(";"));
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5000;
        GameServer server = new GameServer();
        Thread timer = new Thread(server::timerLoop, "turn-timer");
        timer.setDaemon(true);
        timer.start();
        try (ServerSocket ss = new ServerSocket(port)) {
            System.out.println("GameServer listening on port " + port);
            while (true) {
                Socket s = ss.accept();
                new Thread(() -> server.serve(s)).start();
            }
        }
    }

    void serve(Socket s) {
        Player me = null;
        Conn c = null;
        try {
            c = new Conn(s);
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            while (true) me = dispatch(in.readUnsignedByte(), in, c, me);
        } catch (IOException e) {
        } finally {
            if (c != null) c.close();
            else try { s.close(); } catch (IOException e) { }
            if (me != null) quit(me);
        }
    }

    Player dispatch(int cmd, DataInputStream in, Conn c, Player me) throws IOException {
        switch (cmd) {
            case C_LOGIN: {
                String name = in.readUTF();
                int table = in.readUnsignedByte();
                return login(c, me, name, table, in.readUTF());
            }
            case C_READY: skipWhere(in); ready(me, in.readBoolean()); break;
            case C_START: skipWhere(in); start(me); break;
            case C_PLAY: skipWhere(in); play(me); break;
            case C_CHAT: skipWhere(in); chat(me, in.readUTF()); break;
            case C_STAKE: skipWhere(in); stake(me, in.readInt()); break;
            case C_SEATS: skipWhere(in); seats(me, in.readByte()); break;
            case C_PASSWORD: skipWhere(in); password(me, in.readUTF()); break;
            case C_KICK: skipWhere(in); kick(me, in.readInt()); break;
            case C_FRIEND: friend(me, in.readInt()); break;
            case C_LEAVE: skipWhere(in); leave(me); break;
            case C_ENTER: return enter(c, me, in.readUTF());
            case C_MAP: map(me, in.readByte()); break;
            case C_CHALLENGE: challenge(me, in.readInt()); break;
            case C_FRIENDS: friendList(me); break;
            case C_SELECT: select(me, in.readInt(), in.readByte(), in.readInt(), in.readByte()); break;
            case C_PRIVATE: privateChat(me, in.readInt(), in.readUTF()); break;
            case C_ITEM: buy(me, in.readInt()); break;
            case C_REQUEST: request(me, in.readInt()); break;
            case C_INFO: info(me, in.readInt()); break;
            case C_MOVE: move(me, in.readInt(), in.readInt(), in.readInt()); break;
            case C_SAY: say(me, in.readUTF()); break;
            case C_INTERACT: in.readInt(); challenge(me, in.readInt()); break;
            case C_USE: use(me, in.readInt(), in.readInt()); break;
            case C_ASK: ask(me, in.readInt(), in.readInt()); break;
            case C_ACT: act(me, in.readInt(), in.readInt()); break;
            case C_SHARE: share(me, in.readInt(), in.readInt()); break;
            case C_MODE: mode(me, in.readInt()); break;
            case C_LOOK: look(me, in.readInt()); break;
            default: throw new IOException("unknown command " + cmd);
        }
        return me;
    }

    static void skipWhere(DataInputStream in) throws IOException {
        in.readByte();
        in.readByte();
    }


    synchronized Player login(Conn c, Player old, String name, int no, String pw) {
        Player p = newPlayer(c, old, name);
        Table t = table(no);
        if (!t.password.isEmpty() && !t.password.equals(pw)) { alert(p, "Bàn có mật khẩu"); return p; }
        sit(p, t);
        return p;
    }

    Player newPlayer(Conn c, Player old, String name) {
        if (old != null) leave(old);
        Player p = new Player();
        p.id = nextId++;
        p.x = 40 + p.id * 37 % 120;
        p.name = name;
        p.conn = c;
        players.put(p.id, p);
        send(p, msg(S_LOGIN, p.id, stats(p)));
        return p;
    }

    Table table(int no) {
        Table t = tables.get(no);
        if (t == null) {
            t = new Table();
            t.no = no;
            t.kind = no % 2 == 0 ? 1 : 0;
            tables.put(no, t);
        }
        return t;
    }

    void sit(Player p, Table t) {
        int idx = -1;
        for (int i = 0; i < t.maxSeats && idx < 0; i++) if (t.seats[i] == null) idx = i;
        if (idx < 0) { alert(p, "Bàn đã đầy"); return; }
        t.seats[idx] = p;
        p.table = t;
        if (t.host == null) t.host = p;
        send(p, msg(S_TABLE, (byte) ROOM, (byte) t.no, (byte) t.kind, (byte) GAME_TYPE, (byte) t.maxSeats,
                t.host.id, t.stake, t.round != null,
                seat(t.seats[0]), seat(t.seats[1]), seat(t.seats[2]), seat(t.seats[3])));
        toOthers(t, p, msg(S_JOIN, (byte) idx, seat(p)));
    }

    synchronized void ready(Player p, boolean ready) {
        if (p == null || p.table == null) return;
        p.ready = ready;
        toTable(p.table, msg(S_READY, p.id, ready));
    }

    static Table hostIdle(Player p) {
        Table t = p == null ? null : p.table;
        return t != null && t.host == p && t.round == null ? t : null;
    }

    synchronized void start(Player p) {
        Table t = hostIdle(p);
        if (t == null) return;
        int others = 0;
        boolean allReady = true;
        for (Player o : t.seats) if (o != null && o != p) { others++; allReady &= o.ready; }
        if (others == 0 || !allReady) { alert(p, "Đối thủ chưa sẵn sàng"); return; }
        t.round = new ArrayList<>();
        int h = Arrays.asList(t.seats).indexOf(p);
        for (int i = 0; i < 4; i++) if (t.seats[(h + i) % 4] != null) t.round.add(t.seats[(h + i) % 4]);
        t.took.clear();
        t.turn = 0;
        nextTurn(t);
    }

    synchronized void play(Player p) {
        Table t = p == null ? null : p.table;
        if (t == null || t.round == null || t.round.get(t.turn) != p) return;
        played(t, System.currentTimeMillis() - t.turnStart);
    }

    synchronized void chat(Player p, String text) {
        if (p != null && p.table != null) toOthers(p.table, p, msg(S_CHAT, p.id, text));
    }

    synchronized void stake(Player p, int amount) {
        Table t = hostIdle(p);
        if (t == null || amount <= 0) return;
        t.stake = amount;
        for (Player o : t.seats) if (o != null) o.ready = false;
        toTable(t, msg(S_STAKE, amount));
    }

    synchronized void seats(Player p, int count) {
        Table t = hostIdle(p);
        if (t == null || count < 2 || count > 4) return;
        for (int i = count; i < 4; i++) if (t.seats[i] != null) { alert(p, "Không thể đặt số người"); return; }
        t.maxSeats = count;
        toTable(t, msg(S_SEATS, (byte) count));
    }

    synchronized void password(Player p, String pw) {
        if (p == null || p.table == null || p.table.host != p) return;
        p.table.password = pw;
        alert(p, "Đã đặt mật khẩu");
    }

    synchronized void kick(Player p, int id) {
        Table t = hostIdle(p);
        Player target = players.get(id);
        if (t != null && target != null && target != p && target.table == t) leave(target);
    }

    synchronized void friend(Player p, int id) {
        Player target = players.get(id);
        if (p == null || target == null || target == p) return;
        long key = pair(p, target);
        if (friends.contains(key)) { alert(p, target.name + " đã là bạn của bạn."); return; }
        if (p.map != 0 && target.map != 0) { send(target, msg(S_FRIEND_ASK, p.id, p.name, p.name + " muốn kết bạn với bạn.")); return; }
        friends.add(key);
        alert(target, p.name + " muốn kết bạn với bạn.");
        alert(p, "Đã gửi lời mời kết bạn tới " + target.name + ".");
    }

    static long pair(Player a, Player b) {
        return ((long) Math.min(a.id, b.id) << 32) | Math.max(a.id, b.id);
    }

    synchronized void quit(Player p) {
        leave(p);
        leaveArea(p);
    }

    synchronized void leave(Player p) {
        Table t = p == null ? null : p.table;
        if (t == null) return;
        toTable(t, msg(S_LEAVE, p.id));
        t.seats[Arrays.asList(t.seats).indexOf(p)] = null;
        p.table = null;
        p.ready = false;
        Player first = null;
        for (Player o : t.seats) if (o != null && first == null) first = o;
        if (first == null) {
            tables.remove(t.no);
            return;
        }
        if (t.host == p) {
            t.host = first;
            toTable(t, msg(S_HOST, first.id));
        }
        int i = t.round == null ? -1 : t.round.indexOf(p);
        if (i < 0) return;
        t.round.remove(i);
        t.took.remove(p);
        if (i < t.turn) t.turn--;
        else if (i == t.turn) nextTurn(t);
    }


    synchronized Player enter(Conn c, Player old, String name) {
        Player p = newPlayer(c, old, name);
        map(p, LOBBY);
        return p;
    }

    synchronized void map(Player p, int map) {
        if (p == null) return;
        leaveArea(p);
        if (map == LOBBY) { p.map = map; send(p, msg(S_MAP, (byte) map)); return; }
        String place = map == SQUARE ? "square" : "house " + (map == HOUSE ? p.invitedBy : p.id);
        List<Player> there = inArea(place, null);
        if (there.size() >= AREA_SIZE) { send(p, msg(S_AREA, (byte) 0, (byte) -1, (short) 0, (short) 0, (byte) 0, (byte) 0, (short) 0)); return; }
        p.map = map == SQUARE ? SQUARE : HOUSE;
        p.place = place;
        List<Object> avatars = new ArrayList<>();
        for (Player o : there) avatars.add(avatar(o));
        avatars.add(avatar(p));
        if (map == SQUARE) {
            avatars.add(new Object[] {(byte) 0, NPC, "Ông Bán Hàng", (short) 150, (short) 60, (byte) 0, 0, (short) -1, (byte) 0});
            avatars.add(new Object[] {(byte) 5, (short) 1, wellCoins, WELL, (short) 30, (short) 60});
        }
        send(p, msg(S_AREA, (byte) (map == SQUARE ? 0 : 1), (byte) 0, (short) p.x, (short) p.y,
                (byte) 2, new Object[] {"Về nhà", OWN_HOUSE}, new Object[] {"Về sảnh", LOBBY},
                (byte) 1, new Object[] {"Cửa hàng áo", 1}, (short) avatars.size(), avatars.toArray()));
        toArea(p, msg(S_ENTER, avatar(p)));
        toArea(p, msg(S_NOTICE, p.name + " vào khu vực"));
    }

    void leaveArea(Player p) {
        if (p.place == null) return;
        toArea(p, msg(S_GONE, p.id));
        p.place = null;
        p.map = LOBBY;
    }

    List<Player> inArea(String place, Player except) {
        List<Player> list = new ArrayList<>();
        for (Player o : online(except)) if (place.equals(o.place)) list.add(o);
        return list;
    }

    void toArea(Player p, byte[] m) {
        if (p.place != null) for (Player o : inArea(p.place, p)) send(o, m);
    }

    static Object[] avatar(Player p) {
        List<Object> slots = new ArrayList<>();
        for (int i : p.worn) slots.add((short) i);
        return new Object[] {(byte) 0, p.id, p.name, (short) p.x, (short) p.y, (byte) p.dir, p.money, (short) p.pet,
                (byte) slots.size(), slots.toArray()};
    }

    synchronized void move(Player p, int x, int y, int dir) {
        if (p == null) return;
        p.x = x;
        p.y = y;
        p.dir = dir;
        toArea(p, msg(S_MOVE, p.id, (short) x, (short) y, (byte) dir));
    }

    synchronized void say(Player p, String text) {
        if (p == null) return;
        send(p, msg(S_SAY, p.id, text));
        toArea(p, msg(S_SAY, p.id, text));
    }

    synchronized void mode(Player p, int mode) {
        if (p != null) toArea(p, msg(S_MODE, p.id, (byte) mode));
    }

    synchronized void look(Player p, int id) {
        Player o = players.get(id);
        if (p != null && o != null && o.place != null) toArea(o, msg(S_ENTER, avatar(o)));
    }

    void toEveryone(Player p, byte[] m) {
        send(p, m);
        toArea(p, m);
    }

    synchronized void info(Player p, int id) {
        Player o = players.get(id);
        if (p != null && o != null) send(p, msg(S_STATS, o.id, stats(o)));
    }

    static Object[] stats(Player p) {
        return new Object[] {p.exp, 100, 10 + p.exp / 10, 10, 10 + p.worn.size(), 10};
    }

    static void money(Player p) {
        send(p, msg(S_GIFT, p.id, 0, 0, "", p.money, 1)); // giftReply sets the giver's money; receiver 0 is nobody
    }

    synchronized void act(Player p, int id, int action) {
        Player o = players.get(id);
        if (p == null || o == null || !Objects.equals(p.place, o.place)) return;
        if (action >= 1000) {
            String[] item = items.get(action % 1000);
            boolean luong = action >= 2000;
            int price = Integer.parseInt(item[luong ? 3 : 2]);
            if ((luong ? p.luong : p.money) < price) { send(p, msg(S_GIFT, p.id, o.id, -1, "Bạn không đủ tiền", 0, 0)); return; }
            if (luong) p.luong -= price; else p.money -= price;
            int gift = action % 1000;
            o.worn.removeIf(i -> item(i, 1) == item(gift, 1));
            o.worn.add(gift);
            toEveryone(p, msg(S_GIFT, p.id, o.id, gift, "", luong ? p.luong : p.money, luong ? 2 : 1));
            info(o, o.id);
        } else {
            int price = action == 0 ? 10000 : action == 102 ? 2000 : 0;
            if (p.money < price) { send(p, msg(S_TRADE, p.id, o.id, -1, "Bạn không đủ tiền", 0)); return; }
            p.money -= price;
            toEveryone(p, msg(S_TRADE, p.id, o.id, action, "", 0));
            if (price > 0) money(p);
        }
        p.exp += 5;
        toEveryone(p, msg(S_LEVEL, p.id, (short) (p.exp / 20)));
        info(p, p.id);
    }

    synchronized void share(Player p, int id, int unused) {
        Player o = players.get(id);
        if (p == null || o == null) return;
        o.invitedBy = p.id;
        send(o, msg(S_INVITE, (byte) 0, p.id));
        send(p, msg(S_INVITE, (byte) 2, o.id));
    }

    synchronized void use(Player p, int id, int unused) {
        if (p != null && id == WELL) send(p, msg(S_CHOICES, 40, WELL, "Giếng", (byte) 2, "Thả xu", "Xem điểm"));
    }

    synchronized void ask(Player p, int code, int value) {
        if (p == null) return;
        switch (code) {
            case 10 -> send(p, msg(S_SHOP, (byte) 0, 1, "Cửa hàng"));
            case 11, 12 -> {
                Player o = players.get(value);
                if (o == null) return;
                if (code == 11) friends.add(pair(p, o));
                send(o, msg(S_ANSWER, code == 11, p.name + (code == 11 ? " đã đồng ý kết bạn." : " từ chối kết bạn.")));
                if (code == 11) send(p, msg(S_ANSWER, true, "Bạn và " + o.name + " đã là bạn bè."));
            }
            case 14 -> {
                String[] item = items.get(value);
                int price = Integer.parseInt(item[2]);
                String refusal = p.money < price ? "Bạn không đủ tiền" : p.chest.size() >= p.chestSize ? "Rương đồ đã đầy" : null;
                if (refusal != null) { send(p, msg(S_BOUGHT, (short) value, p.money)); alert(p, refusal); return; }
                p.money -= price;
                p.chest.add(value);
                send(p, msg(S_BOUGHT, (short) value, p.money));
            }
            case 15, 16, 19 -> {
                boolean worn = p.worn.remove((Integer) value);
                if (!worn && !p.chest.remove((Integer) value)) return;
                if (code == 15) p.chest.add(value);
                if (code == 19) {
                    if (item(value, 1) == -1) p.pet = p.pet == value ? -1 : value;
                    else p.worn.add(value);
                }
                if (worn || code == 19) toEveryone(p, msg(S_ITEM, p.id, (short) value));
                if (code == 19 && p.pet == value) toEveryone(p, msg(S_PET, p.id, (byte) 10));
                if (code == 15 || code == 16 && !worn) chest(p);
                if (worn || code == 19) info(p, p.id);
            }
            case 17 -> chest(p);
            case 20 -> send(p, msg(S_ENTRIES, (byte) 2, "Thả xu xuống giếng", 1, "Xem điểm", 2));
            case 21 -> ask(p, 40, value - 1);
            case 24 -> {
                if (p.money < CHEST_PRICE) { alert(p, "Bạn không đủ tiền"); return; }
                p.money -= CHEST_PRICE;
                p.chestSize += 5;
                money(p);
                alert(p, "Rương của bạn đã được nâng cấp: " + p.chestSize + " chỗ.");
            }
            case 40 -> {
                if (value == 1) {
                    send(p, msg(S_VALUES, (byte) Math.min(5, ranking().size()), ranking().stream().limit(5).map(o -> o.money).toArray()));
                    return;
                }
                wellCoins++;
                p.exp += 10;
                toEveryone(p, msg(S_VALUE, WELL, wellCoins));
                toEveryone(p, msg(S_OBJECT, (byte) 0, nextObject++, (short) 2, 1, (short) (20 + wellCoins * 6 % 40), (short) 80));
                toEveryone(p, msg(S_NOTICE, p.name + " thả xu xuống giếng"));
                toEveryone(p, msg(S_LEVEL, p.id, (short) (p.exp / 20)));
                info(p, p.id);
            }
        }
    }

    int item(int id, int field) {
        return Integer.parseInt(items.get(id)[field]);
    }

    void chest(Player p) {
        List<Object> ids = new ArrayList<>();
        for (int i : p.chest) ids.add((short) i);
        send(p, msg(S_CHEST, (byte) ids.size(), ids.toArray()));
    }

    synchronized void challenge(Player p, int id) {
        Player target = players.get(id);
        if (p == null || target == null || target == p || target.conn.closed) return;
        if (p.table != null || target.table != null) { alert(p, target.name + " đang bận."); return; }
        leaveArea(p);
        leaveArea(target);
        int no = 100;
        while (tables.containsKey(no)) no++;
        Table t = table(no);
        sit(p, t);
        sit(target, t);
    }

    List<Player> online(Player except) {
        List<Player> list = new ArrayList<>();
        for (Player o : players.values()) if (o != except && !o.conn.closed) list.add(o);
        return list;
    }

    synchronized void friendList(Player p) {
        if (p == null) return;
        List<Object> rows = new ArrayList<>();
        for (Player o : online(p))
            if (friends.contains(pair(p, o))) rows.add(new Object[] {(byte) 0, o.id, (short) o.icon, o.name, o.table == null ? "Trực tuyến" : "Đang chơi ở bàn " + o.table.no});
        list(p, "friendlist", "Bạn bè", FRIEND_LIST, (byte) 1, rows, new Object[] {(byte) 1, (byte) RANKING, "Xếp hạng"});
    }

    List<Player> ranking() {
        List<Player> list = online(null);
        list.sort((a, b) -> b.money - a.money);
        return list;
    }

    synchronized void select(Player p, int listId, byte flags, int index, byte key) {
        if (p == null) return;
        List<Player> ranking = ranking();
        if (listId == FRIEND_LIST && key == RANKING) {
            List<Object> rows = new ArrayList<>();
            for (Player o : ranking) rows.add(new Object[] {(short) o.icon, o.name, o.money + "$"});
            list(p, "ranking", "Xếp hạng", RANKING, (byte) 0, rows, new Object[] {(byte) 0});
        } else if (listId == RANKING && index >= 0 && index < ranking.size()) {
            alert(p, ranking.get(index).name + ": " + ranking.get(index).money + "$");
        }
    }

    static void list(Player p, String key, String title, int id, byte attrib, List<Object> rows, Object[] menu) {
        byte[] data = bytes(title, id, attrib, (byte) 0, (short) rows.size(), rows.toArray(), menu);
        send(p, msg(S_LIST, key, data.length, data));
    }

    synchronized void privateChat(Player p, int id, String text) {
        Player target = players.get(id);
        if (p == null || target == null) return;
        if (target.conn.closed) alert(p, target.name + " không trực tuyến.");
        else send(target, msg(S_PRIVATE, p.id, p.name, text));
    }

    synchronized void buy(Player p, int id) {
        String[] item = items.get(id);
        if (p == null || item == null) return;
        int price = Integer.parseInt(item[2]);
        if (p.money < price) { alert(p, "Bạn không đủ tiền"); return; }
        p.money -= price;
        p.icon = id;
        alert(p, "Bạn đã mua " + item[0] + ". Còn " + p.money + "$");
    }

    synchronized void request(Player p, int code) {
        if (p == null) return;
        if (code == 1) send(p, msg(S_MAP, (byte) p.map));
        String[] vip = items.get(1);
        if (code == 2) send(p, msg(S_PAYMENT, vip[0] + " - " + vip[2] + "$", (byte) 3,
                new Object[] {"Trả bằng tiền", 1, "", "", ""},
                new Object[] {"Trả qua web", -1, "http://localhost/mua?id=1", "", ""},
                new Object[] {"Trả qua SMS", -1, "", "8077", "MUA 1 " + p.id}));
    }


    void played(Table t, long ms) {
        t.took.put(t.round.get(t.turn), ms);
        t.turn++;
        nextTurn(t);
    }

    void nextTurn(Table t) {
        if (t.round.isEmpty()) {
            t.round = null;
        } else if (t.turn < t.round.size()) {
            t.turnStart = System.currentTimeMillis();
            toTable(t, msg(S_TURN, (byte) ROOM, (byte) t.no, t.round.get(t.turn).id, TURN_SECONDS));
        } else {
            endRound(t);
        }
    }

    void endRound(Table t) {
        Player winner = t.round.get(0);
        for (Player p : t.round) if (t.took.get(p) < t.took.get(winner)) winner = p;
        int sum = 0;
        int[] change = new int[t.round.size()];
        for (int i = 0; i < change.length; i++) {
            Player p = t.round.get(i);
            if (p == winner) continue;
            int paid = Math.max(0, Math.min(t.stake, p.money));
            p.money -= paid;
            change[i] = -paid;
            sum += paid;
        }
        winner.money += sum;
        change[t.round.indexOf(winner)] = sum;
        for (int i = 0; i < change.length; i++) {
            Player p = t.round.get(i);
            toTable(t, msg(S_MONEY, p.id, change[i], p.money));
        }
        t.round = null;
        byte[] result = msg(S_RESULT, winner.name + " thắng " + sum + "$");
        new Thread(() -> { // the money flies on the phones before the result covers it
            try { Thread.sleep(2000); } catch (InterruptedException e) { }
            synchronized (this) {
                toTable(t, result);
                for (Player p : t.seats) {
                    if (p == null) continue;
                    p.ready = false;
                    toTable(t, msg(S_READY, p.id, false));
                }
            }
        }).start();
    }

    void timerLoop() {
        while (true) {
            try { Thread.sleep(250); } catch (InterruptedException e) { return; }
            synchronized (this) {
                long now = System.currentTimeMillis();
                for (Table t : new ArrayList<>(tables.values()))
                    if (t.round != null && now - t.turnStart >= TURN_SECONDS * 1000L)
                        played(t, TURN_SECONDS * 1000L);
            }
        }
    }


    static byte[] msg(int cmd, Object... fields) {
        return bytes((byte) cmd, fields);
    }

    static byte[] bytes(Object... fields) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            write(new DataOutputStream(b), fields);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return b.toByteArray();
    }

    static void write(DataOutputStream d, Object[] fields) throws IOException {
        for (Object f : fields) {
            if (f instanceof Byte v) d.writeByte(v);
            else if (f instanceof Integer v) d.writeInt(v);
            else if (f instanceof Boolean v) d.writeBoolean(v);
            else if (f instanceof String v) d.writeUTF(v);
            else if (f instanceof Short v) d.writeShort(v);
            else if (f instanceof byte[] v) d.write(v);
            else write(d, (Object[]) f);
        }
    }

    static Object[] seat(Player p) {
        return p == null ? new Object[] {-1, "", 0, false, 0}
                : new Object[] {p.id, p.name, p.money, p.ready, p.icon};
    }

    static void send(Player p, byte[] m) { p.conn.send(m); }

    static void alert(Player p, String text) { send(p, msg(S_ALERT, text)); }

    static void toTable(Table t, byte[] m) { toOthers(t, null, m); }

    static void toOthers(Table t, Player except, byte[] m) {
        for (Player p : t.seats) if (p != null && p != except) send(p, m);
    }
}
