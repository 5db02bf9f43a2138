package game.main;

import game.PlayerSlot;
import game.TableScreen;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/** Test harness: the stand-in server, a MIDlet in headless MicroEmulator, and other players as plain socket clients. */
public class Phone {
    public static int port;
    public static Process server;

    /** Starts the stand-in server, lets the given players sit down at the table, then starts the MIDlet as "Me" there. */
    public static void start(int table, Player... before) throws Exception {
        server();
        for (Player player : before) {
            player.login(table);
            // Waits for each player's table message 2, so they are seated before Me arrives.
            player.next(2);
        }
        launch(table);
    }

    public static void server() throws Exception {
        // Asks the OS for a free port, then releases it for the server to bind.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Runs the server's source file directly with this JDK's java launcher.
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/GameServer.java", "" + port).redirectErrorStream(true).start();
        // Kills the server when the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Blocks until the server prints its first line, which is taken as readiness.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    static void launch(int table) throws Exception {
        System.setProperty("game.table", "" + table);
        launch("game.main.GameMidlet");
        // launch returns before the table appears, so wait until the table canvas is current.
        until(() -> TableScreen.current != null && GameCanvas.screen == TableScreen.current);
    }

    /** Starts the MIDlet as the player "Me". */
    public static void launch(String midlet) {
        // Port and name are handed to the MIDlet as system properties set before it starts.
        System.setProperty("game.port", "" + port);
        System.setProperty("game.name", "Me");
        Headless.main(new String[]{"--usesystemclassloader", midlet});
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms up to 200 times, about 10 seconds, then asserts the condition once
        // more.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        return display().getCurrent();
    }

    /** Presses a key on the table, once no alert or menu covers it. */
    public static void key(int keyCode) throws InterruptedException {
        until(() -> current() instanceof Canvas);
        display().keyPressed(keyCode);
        // A fixed 200 ms pause lets the UI react before the next step.
        Thread.sleep(200);
    }

    /** Holds a key down for a while. */
    public static void hold(int keyCode, int millis) throws InterruptedException {
        display().keyPressed(keyCode);
        Thread.sleep(millis);
        display().keyReleased(keyCode);
        Thread.sleep(200);
    }

    public static void command(Command command) throws InterruptedException {
        display().commandAction(command, current());
        Thread.sleep(200);
    }

    /** Opens the table menu with the left soft key and chooses the entries with these labels in turn. */
    static void menu(String... labels) throws InterruptedException {
        key(GameCanvas.LEFT_SOFT_KEY);
        for (String label : labels) {
            choose(label);
        }
    }

    /** Chooses the entry with this label in the open menu. */
    public static void choose(String label) throws InterruptedException {
        // Waits until the entry appears, then selects it by its index.
        until(() -> labels().contains(label));
        ((javax.microedition.lcdui.List) current()).setSelectedIndex(labels().indexOf(label), true);
        command(javax.microedition.lcdui.List.SELECT_COMMAND);
    }

    public static List<String> labels() {
        List<String> labels = new ArrayList<>();
        // Empty when the display shows no list, for example a canvas or an alert.
        if (current() instanceof javax.microedition.lcdui.List) {
            javax.microedition.lcdui.List menu = (javax.microedition.lcdui.List) current();
            for (int i = 0; i < menu.size(); i++) {
                labels.add(menu.getString(i));
            }
        }
        return labels;
    }

    /** Types into the open text entry and presses OK. */
    static void type(String text) throws InterruptedException {
        type(text, InputDialog.OK);
    }

    public static void type(String text, Command ok) throws InterruptedException {
        // Waits for the text box before replacing its contents.
        until(() -> current() instanceof TextBox);
        ((TextBox) current()).setString(text);
        command(ok);
    }

    /** Waits for the alert with this text and dismisses it. */
    public static void dismiss(String text) throws InterruptedException {
        until(() -> text.equals(alert()));
        command(javax.microedition.lcdui.Alert.DISMISS_COMMAND);
    }

    public static String alert() {
        return current() instanceof javax.microedition.lcdui.Alert ? ((javax.microedition.lcdui.Alert) current()).getString() : null;
    }

    static PlayerSlot seat(int playerId) {
        return TableScreen.findSeat(playerId);
    }

    /** Another player: a plain socket client speaking the server's protocol. */
    public static class Player implements Runnable {
        public final String name;
        public int id;
        final List<byte[]> messages = new ArrayList<>();
        private DataOutputStream out;
        private DataInputStream in;

        public Player(String name) {
            this.name = name;
        }

        void login(int table) throws Exception {
            // Table login: command 1, the name, the table as a byte, then an empty string.
            connect(1, name, (byte) table, "");
        }

        /** Logs in as a player of main.GameMidlet, in the lobby. */
        public void enter() throws Exception {
            connect(20, name);
        }

        private void connect(int command, Object... fields) throws Exception {
            Socket socket = new Socket("localhost", port);
            out = new DataOutputStream(socket.getOutputStream());
            in = new DataInputStream(socket.getInputStream());
            // The reader thread starts before login, and next(1) then takes the assigned id from
            // the reply.
            new Thread(this).start();
            raw((byte) command, fields);
            id = next(1).readInt();
        }

        public void run() {
            try {
                while (true) {
                    // Same framing as RoomService: an unsigned short length, then the message,
                    // whose first byte is the command.
                    byte[] message = new byte[in.readUnsignedShort()];
                    in.readFully(message);
                    // Guarded because next() drains the same list from the test thread.
                    synchronized (messages) {
                        messages.add(message);
                    }
                }
            } catch (IOException e) {
                // the server closed the connection
            }
        }

        /** Sends a table request: the command, room and table (the server takes the player's own), then the fields. */
        public void send(int command, Object... fields) throws IOException {
            // For example, send(5, "hi") writes 5, 1, 0, then the string.
            raw((byte) command, (byte) 1, (byte) 0, fields);
        }

        /** Sends the fields as they are. */
        public void raw(Object... fields) throws IOException {
            for (Object field : fields) {
                // Nested arrays are flattened, which is how send passes its varargs through.
                if (field instanceof Object[]) {
                    raw((Object[]) field);
                } else if (field instanceof Byte) {
                    out.writeByte((Byte) field);
                } else if (field instanceof Boolean) {
                    out.writeBoolean((Boolean) field);
                } else if (field instanceof Integer) {
                    out.writeInt((Integer) field);
                } else {
                    out.writeUTF((String) field);
                }
            }
            // No length prefix: requests go out as bare fields.
            out.flush();
        }

        /** Waits for my turn and plays ("Đánh"). */
        public void play() throws Exception {
            DataInputStream turn;
            do {
                turn = next(11);
                // readShort skips the room and table bytes. The loop repeats until the turn names
                // this player's id.
                turn.readShort();
            } while (turn.readInt() != id);
            send(4);
        }

        /** The fields of the next unread message with this command, waiting for it. */
        public DataInputStream next(int command) throws Exception {
            // Waits up to 100 × 50 ms, about 5 seconds. Messages with other commands are discarded
            // while searching.
            for (int i = 0; i < 100; i++) {
                synchronized (messages) {
                    while (!messages.isEmpty()) {
                        byte[] message = messages.remove(0);
                        if (message[0] == command) {
                            // Skips the command byte, so reading starts at the first field.
                            return new DataInputStream(new ByteArrayInputStream(message, 1, message.length - 1));
                        }
                    }
                }
                Thread.sleep(50);
            }
            throw new AssertionError(name + " got no message " + command);
        }
    }
}
