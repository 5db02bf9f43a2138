/*
 * Drives one phone client through a whole table session against a scripted second player, Binh,
 * whose raw commands follow GameServer's numbering: a challenge seats both players, then a timed
 * round, room chat, and leaving mid-round followed by a new challenge. The money checks assume
 * each player starts with 10000 and the stake is 100.
 */
package unnamed;

import game.main.Phone;

import java.io.DataInputStream;
import java.util.Arrays;

import main.GameMain;
import main.GameMidlet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class TableTest {
    @Test
    public void aChallengeSeatsBothAndTheRoundChatAndLeavingWork() throws Exception {
        Phone.server();
        Phone.launch("main.GameMidlet");
        Phone.until(() -> GameMain.currentScreen == LobbyScreen.getInstance());
        int me = GameMidlet.player.id;
        Phone.Player binh = new Phone.Player("Binh");
        binh.enter();
        // Command 22 is a challenge, and the server seats the challenger first, so Binh takes seat
        // 0 and becomes host.
        binh.raw((byte) 22, me);
        Phone.until(() -> GameRoom.instance != null && GameMain.currentScreen == GameRoom.instance && GameRoom.findPlayer(binh.id) != null);
        assertEquals(0, GameRoom.seatOrder[GameRoom.indexOfPlayer(binh.id)]);
        Phone.key(GameMain.LEFT_SOFT_KEY);
        assertEquals(Arrays.asList("Kết bạn", "Tin nhắn", "Rời bàn"), Phone.labels());
        Phone.command(main.Menu.CLOSE);

        Phone.until(() -> "Sẵn sàng".equals(GameRoom.instance.centerCommand.label));
        Phone.key(GameMain.FIRE_KEY);
        // The server starts a round only when every other seated player is ready, so Binh's start
        // (command 3) has to wait for this.
        Phone.until(() -> GameRoom.findPlayer(me).ready);
        binh.send(3);
        // The round order begins at the host, so Binh plays first and the turn then passes here.
        binh.play();
        Phone.until(() -> GameRoom.instance.centerCommand == GameRoom.playCommand);
        assertEquals("Đánh", GameRoom.playCommand.label);
        // turnStart is read here as the turn's deadline, and the server allows 15 seconds per
        // turn.
        long left = GameRoom.turnStart - System.currentTimeMillis();
        assertTrue(left > 10000 && left <= 15000);
        Phone.key(GameMain.FIRE_KEY);
        assertTrue(GameRoom.instance.centerCommand != GameRoom.playCommand);
        DataInputStream money = binh.next(8);
        money.readInt();
        // The player who took less time wins, and the test cannot know who that is, so the
        // expected balance follows the sign of the change: the loser pays the 100 stake to the
        // winner.
        int change = money.readInt();
        assertEquals(change > 0 ? "10100$" : "9900$", GameRoom.findPlayer(binh.id).moneyText);
        Phone.until(() -> String.valueOf(Phone.alert()).endsWith(" thắng 100$"));
        Phone.command(GameMain.CONTINUE);
        Phone.until(() -> GameMain.currentScreen == GameRoom.instance && !GameRoom.gameStarted);

        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Tin nhắn");
        Phone.until(() -> GameMain.currentScreen == GameList.getInstance());
        Phone.key(GameMain.FIRE_KEY);
        Phone.type(" ", PasswordDialog.OK);
        Phone.key(GameMain.FIRE_KEY);
        Phone.type("xin chào", PasswordDialog.OK);
        // Table chat goes only to the other seated players, so Binh receives it as message 9.
        DataInputStream chat = binh.next(9);
        assertEquals(me, chat.readInt());
        assertEquals("xin chào", chat.readUTF());
        assertNotNull(GameRoom.findPlayer(me).bubble);
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        assertEquals(GameRoom.instance, GameMain.currentScreen);

        Phone.key(GameMain.FIRE_KEY);
        Phone.until(() -> GameRoom.findPlayer(me).ready);
        binh.send(3);
        Phone.until(() -> GameRoom.gameStarted);
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Rời bàn");
        Phone.command(GameMain.YES);
        // Leaving during a round notifies the whole table, Binh included, with message 4 carrying
        // the leaver's id.
        assertEquals(me, binh.next(4).readInt());
        Phone.until(() -> GameMain.currentScreen == LobbyScreen.getInstance());
        binh.send(11);
        binh.raw((byte) 22, me);
        Phone.until(() -> GameMain.currentScreen == GameRoom.instance && GameRoom.instance.centerCommand != null && "Sẵn sàng".equals(GameRoom.instance.centerCommand.label));
    }
}
