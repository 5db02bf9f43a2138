/*
 * Exercises the friend list from the lobby, with Binh and Cuong, and later Dung, made friends
 * before it opens; befriend plays one request that the phone accepts. The test checks the entries
 * and messaging a friend, then reopening the list with open(false), Cập nhật adding the new
 * friend, and the ranking view's icon entry with its money alert. It ends with the challenge mode,
 * which switches the center command from Nhắn tin to Chọn and back.
 */
package unnamed;

import game.main.Phone;

import java.io.DataInputStream;

import main.GameMain;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FriendListTest {
    @Test
    public void theFriendListShowsPlayersChatsRanksAndCloses() throws Exception {
        Phone.server();
        Phone.Player binh = new Phone.Player("Binh");
        Phone.Player cuong = new Phone.Player("Cuong");
        binh.enter();
        cuong.enter();
        Phone.launch("main.GameMidlet");
        Phone.until(() -> GameMain.currentScreen == LobbyScreen.getInstance());
        befriend(binh);
        befriend(cuong);
        // No source list is set yet, even after two friends have been accepted.
        assertTrue(FriendListScreen.sourceList == null);
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Bạn bè");
        FriendListScreen list = FriendListScreen.getInstance();
        Phone.until(() -> GameMain.currentScreen == list && FriendListScreen.friends.size() == 2);
        // The test does not fix the order of friends, so the chat partner is found from the second
        // entry's id.
        Player second = (Player) FriendListScreen.friends.elementAt(1);
        assertEquals("Trực tuyến", second.status);
        assertEquals("Nhắn tin", list.centerCommand.label);
        Phone.key(-2);
        // After key -2 the selection must be index 1, the second friend.
        assertEquals(1, list.selectedIndex);

        Phone.key(GameMain.FIRE_KEY);
        Phone.until(() -> GameMain.currentScreen == GameList.getInstance());
        Phone.key(GameMain.FIRE_KEY);
        Phone.type("chào bạn", PasswordDialog.OK);
        Phone.Player friend = second.id == binh.id ? binh : cuong;
        // The message carries the sender id, the sender name and the text, in that order.
        DataInputStream message = friend.next(22);
        assertEquals(main.GameMidlet.player.id, message.readInt());
        assertEquals("Me", message.readUTF());
        assertEquals("chào bạn", message.readUTF());
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        assertEquals(LobbyScreen.getInstance(), GameMain.currentScreen);

        // open(false) shows the list again right away, with no wait, and both friends are still in
        // it.
        list.open(false);
        assertEquals(list, GameMain.currentScreen);
        assertEquals(2, FriendListScreen.friends.size());
        Phone.Player dung = new Phone.Player("Dung");
        dung.enter();
        befriend(dung);
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Cập nhật");
        Phone.until(() -> FriendListScreen.friends.size() == 3);
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Xếp hạng");
        // Ranking puts an IconEntry at the front, bringing the count to 4; fire on it must show
        // that entry's name with 10000$.
        Phone.until(() -> FriendListScreen.friends.size() == 4 && FriendListScreen.friends.elementAt(0) instanceof IconEntry);
        assertEquals("Chọn", list.centerCommand.label);
        Phone.key(GameMain.FIRE_KEY);
        Phone.dismiss(((IconEntry) FriendListScreen.friends.elementAt(0)).name + ": 10000$");
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        assertEquals(LobbyScreen.getInstance(), GameMain.currentScreen);

        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Thách đấu");
        // Thách đấu opens the same list with Chọn as center command, and reopening through Bạn bè
        // must bring back Nhắn tin, so the mode does not stick.
        Phone.until(() -> GameMain.currentScreen == list && "Chọn".equals(list.centerCommand.label));
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Bạn bè");
        Phone.until(() -> GameMain.currentScreen == list);
        assertEquals("Nhắn tin", list.centerCommand.label);
    }

    /** The player asks Me to be friends, and Me accepts. */
    static void befriend(Phone.Player player) throws Exception {
        // Sends 10 with Me's id. The phone shows an alert starting with the player's name, YES
        // accepts, the player receives a 51 message, and the phone confirms the friendship.
        player.raw((byte) 10, main.GameMidlet.player.id);
        Phone.until(() -> String.valueOf(Phone.alert()).startsWith(player.name));
        Phone.command(GameMain.YES);
        player.next(51);
        Phone.dismiss("Bạn và " + player.name + " đã là bạn bè.");
    }
}
