/*
 * Singleton socket client for the table game. connect opens a stream connection and starts a
 * reader thread that splits input into frames by a two-byte unsigned length and queues each
 * frame's bytes. Requests go out through the synchronized send, which writes Byte, Integer,
 * Boolean and String fields in order and then flushes. dispatch drains the queue on its caller's
 * thread, and handle decodes each message by its first byte, updating TableScreen's static state,
 * the current table and GameMidlet's local player. connect must run before any request is sent,
 * because the output stream is only set there.
 */
package game;

import game.main.GameCanvas;
import game.main.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

public class NetworkClient implements Runnable {
    private static NetworkClient instance;
    private DataInputStream in;
    private DataOutputStream out;
    /**
     * Filled by the reader thread and emptied by dispatch; each Vector method is synchronized on
     * its own, so a single add or remove is atomic.
     */
    private Vector messages = new Vector();

    /**
     * Synchronized so that two threads asking first cannot create two instances.
     */
    public static synchronized NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }

        return instance;
    }

    public void connect(String url) throws IOException {
        StreamConnection connection = (StreamConnection) Connector.open(url);
        in = connection.openDataInputStream();
        out = connection.openDataOutputStream();
        // The reader starts only after both streams are open, so run never sees an unset input
        // stream.
        new Thread(this).start();
    }

    /**
     * Loops until a read throws, for example at end of stream. Each frame is a length from 0 to
     * 65535 followed by that many bytes, so a length of 5 queues a 5-byte array. On failure it
     * logs the error, shows an alert and lets the thread end.
     */
    public void run() {
        try {
            while (true) {
                byte[] message = new byte[in.readUnsignedShort()];
                in.readFully(message);
                messages.addElement(message);
            }
        } catch (IOException e) {
            System.out.println("connection closed: " + e);
            GameCanvas.showAlert("Mất kết nối");
        }
    }

    /**
     * Synchronized so the fields of requests from different threads are not interleaved on the
     * stream. Any field that is not a Byte, Integer or Boolean is cast to String, and another type
     * throws ClassCastException, which is not caught here. Unlike incoming frames, outgoing
     * requests carry no length prefix.
     */
    private synchronized void send(Object[] fields) {
        try {
            for (int i = 0; i < fields.length; ++i) {
                Object field = fields[i];
                if (field instanceof Byte) {
                    out.writeByte(((Byte) field).byteValue());
                } else if (field instanceof Integer) {
                    out.writeInt(((Integer) field).intValue());
                } else if (field instanceof Boolean) {
                    out.writeBoolean(((Boolean) field).booleanValue());
                } else {
                    out.writeUTF((String) field);
                }
            }

            // Flushed once after all fields, so the whole request leaves together.
            out.flush();
        } catch (IOException e) {
            // On a write error the request is dropped and an alert is shown.
            GameCanvas.showAlert("Mất kết nối");
        }
    }

    /**
     * Common layout for table requests: command byte, room byte, table byte, then an optional
     * payload. With a null field only three bytes are written, so sendStart(r, t) writes 3, r, t.
     */
    private void send(int command, byte room, byte table, Object field) {
        send(field == null ? new Object[]{new Byte((byte) command), new Byte(room), new Byte(table)} : new Object[]{new Byte((byte) command), new Byte(room), new Byte(table), field});
    }

    /**
     * Command 1 has no room byte: the name in UTF, the table byte, then the password in UTF.
     */
    public void login(String name, byte table, String password) {
        send(new Object[]{new Byte((byte) 1), name, new Byte(table), password});
    }

    public void sendReady(byte room, byte table, boolean ready) {
        // writeBoolean sends the flag as one byte, 1 or 0.
        send(2, room, table, new Boolean(ready));
    }

    public void sendStart(byte room, byte table) {
        send(3, room, table, null);
    }

    public void sendPlay(byte room, byte table) {
        send(4, room, table, null);
    }

    public void sendChat(byte room, byte table, String msg) {
        send(5, room, table, msg);
    }

    public void sendStake(byte room, byte table, int stake) {
        // The stake goes out as a four-byte big-endian int.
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

    public void sendFriendRequest(int playerId) {
        // Not tied to a table: only command byte 10 and a four-byte id.
        send(new Object[]{new Byte((byte) 10), new Integer(playerId)});
    }

    public void sendLeave(byte room, byte table) {
        send(11, room, table, null);
    }

    /**
     * Oldest message first, so handlers see messages in the order they arrived. Reading index 0
     * and removing it are two separate calls; this stays consistent only while a single thread
     * dispatches, because the reader thread only appends.
     */
    public void dispatch() {
        while (!messages.isEmpty()) {
            byte[] message = (byte[]) messages.elementAt(0);
            messages.removeElementAt(0);
            try {
                // Each message gets its own stream, so a short or malformed one throws, is logged
                // and skipped, and the rest still run.
                handle(new DataInputStream(new ByteArrayInputStream(message)));
            } catch (IOException e) {
                System.out.println("bad message: " + e);
            }
        }
    }

    /**
     * The first byte picks the message kind; unknown kinds are ignored, and bytes left after a
     * handler finishes are never checked.
     */
    private static void handle(DataInputStream in) throws IOException {
        // Starts as the current table; only case 2 replaces it.
        TableScreen table = TableScreen.current;
        int id;
        switch (in.readByte()) {
            case 1:
                GameMidlet.localPlayer.id = in.readInt();
                break;
            case 2:
                byte room = in.readByte();
                byte number = in.readByte();
                // A flag of 1 builds a fresh SpecialTable; any other value reuses the LobbyScreen
                // singleton as the table.
                table = in.readByte() == 1 ? new SpecialTable() : LobbyScreen.getInstance();
                Overlay.gameType = in.readByte();
                TableScreen.maxSeats = in.readByte();
                int host = in.readInt();
                int stake = in.readInt();
                boolean roundOn = in.readBoolean();
                Vector seats = new Vector();
                // Exactly four seats are read, whatever maxSeats was just set to.
                for (int i = 0; i < 4; ++i) {
                    seats.addElement(readSeat(in));
                }

                table.enterTable(room, number, host, stake, seats);
                TableScreen.clearQueues();
                TableScreen.roundLocked = roundOn;
                ScreenManager.getInstance().show(table);
                break;
            case 3:
                TableScreen.setPlayer(in.readByte(), readSeat(in));
                break;
            case 4:
                // If the removed id is the local player's, the whole MIDlet is closed through
                // notifyDestroyed.
                TableScreen.removeSeat(id = in.readInt());
                if (id == GameMidlet.localPlayer.id) {
                    GameMidlet.instance.notifyDestroyed();
                }
                break;
            case 5:
                TableScreen.setHostId(in.readInt());
                break;
            case 6:
                TableScreen.setSeatReady(in.readInt(), in.readBoolean());
                break;
            case 7:
                table.setStake(in.readInt());
                break;
            case 8:
                // Arguments are evaluated left to right, so the id is read first and then the
                // second int. The third int is read after the animation call and set on the seat
                // found by that id.
                TableScreen.showChipAnimation(id = in.readInt(), in.readInt());
                TableScreen.findSeat(id).setValue(in.readInt());
                break;
            case 9:
                TableScreen.sendSeatMessage(in.readInt(), in.readUTF());
                break;
            case 10:
                // The old maxSeats is passed first, then the new byte is read and stored; an old
                // value of 4 and a new one of 3 give onSeatUpdate(4, 3).
                table.onSeatUpdate(TableScreen.maxSeats, TableScreen.maxSeats = in.readByte());
                break;
            case 11:
                room = in.readByte();
                number = in.readByte();
                // Payload order is room byte, table byte, then two ints. The first int becomes the
                // first argument and the last int the fourth.
                table.onTurn(in.readInt(), room, number, in.readInt());
                break;
            case 12:
                // The settled flag is set before the info text is shown.
                TableScreen.settled = true;
                table.showInfo(in.readUTF());
                break;
            case 13:
                GameCanvas.showAlert(in.readUTF());
                break;
        }
    }

    /**
     * Seat layout on the wire: int id, a UTF name copied to both nickname and displayName, int
     * value, boolean ready flag, int icon id.
     */
    private static PlayerSlot readSeat(DataInputStream in) throws IOException {
        PlayerSlot seat = new PlayerSlot();
        seat.id = in.readInt();
        seat.nickname = seat.displayName = in.readUTF();
        seat.setValue(in.readInt());
        seat.ready = in.readBoolean();
        seat.iconId = in.readInt();
        return seat;
    }
}
