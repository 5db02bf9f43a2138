/*
 * Uses the in-table menu as host of a GameRoom reached by challenging a friend. Binh is
 * befriended, the challenge list offers him with Chọn, and choosing him seats both at a table. The
 * test then checks the five menu entries, and a stake change to 500 that Binh receives and that
 * clears his ready flag. It goes on to a 2-seat limit, a password, Kết bạn reporting Binh already
 * a friend, and kicking Binh, which removes him while no game has started.
 */
package unnamed;

import game.main.Phone;

import java.util.Arrays;

import main.GameMain;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class TableMenuTest {
    @Test
    public void theHostChallengesAFriendAndUsesTheTableMenu() throws Exception {
        Phone.server();
        Phone.Player binh = new Phone.Player("Binh");
        binh.enter();
        Phone.launch("main.GameMidlet");
        Phone.until(() -> GameMain.currentScreen == LobbyScreen.getInstance());
        FriendListTest.befriend(binh);
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Thách đấu");
        Phone.until(() -> GameMain.currentScreen == FriendListScreen.getInstance() && FriendListScreen.friends.size() == 1);
        assertEquals("Chọn", FriendListScreen.getInstance().centerCommand.label);
        Phone.key(GameMain.FIRE_KEY);
        binh.next(2);
        Phone.until(() -> GameMain.currentScreen == GameRoom.instance && GameRoom.findPlayer(binh.id) != null);
        Phone.key(GameMain.FIRE_KEY);
        Phone.dismiss("Đối thủ chưa sẵn sàng");
        Phone.key(GameMain.LEFT_SOFT_KEY);
        // The whole list is compared, so both the entries and their order are fixed.
        assertEquals(Arrays.asList("Cài đặt", "Đuổi", "Kết bạn", "Tin nhắn", "Rời bàn"), Phone.labels());

        // The menu opened by the left soft key is still open, so Cài đặt is chosen from it once
        // Binh's ready flag arrives.
        binh.send(2, true);
        Phone.until(() -> GameRoom.findPlayer(binh.id).ready);
        Phone.choose("Cài đặt");
        Phone.choose("Đặt tiền cược");
        // A stake typed in words is submitted first; the menu is then reopened, 500 entered, and
        // the stake Binh reads must be 500.
        Phone.type("năm trăm", PasswordDialog.OK);
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Cài đặt");
        Phone.choose("Đặt tiền cược");
        Phone.type("500", PasswordDialog.OK);
        assertEquals(500, binh.next(7).readInt());
        // Changing the stake must clear Binh's ready flag.
        Phone.until(() -> !GameRoom.findPlayer(binh.id).ready);

        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Cài đặt");
        Phone.choose("Đặt số người");
        Phone.choose("2 người");
        assertEquals(2, binh.next(10).readByte());
        Phone.until(() -> GameRoom.seatCount == 2);
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Cài đặt");
        Phone.choose("Đặt mật khẩu");
        Phone.type("bí mật", PasswordDialog.OK);
        Phone.dismiss("Đã đặt mật khẩu");

        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Kết bạn");
        Phone.choose("Binh");
        Phone.dismiss("Binh đã là bạn của bạn.");
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Đuổi");
        Phone.choose("Binh");
        // The kick message Binh receives carries his own id.
        assertEquals(binh.id, binh.next(4).readInt());
        Phone.until(() -> GameRoom.findPlayer(binh.id) == null);
        assertFalse(GameRoom.gameStarted);
    }
}
