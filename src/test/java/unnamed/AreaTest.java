/*
 * Drives one launched phone through the social area in a fixed sequence that shares state between
 * tests. NAME_ASCENDING ordering makes the prefixes a to k run in turn, and each test begins where
 * the previous one left the screen, the selection and the money. enterTheArea starts the server
 * and puts Binh into the area before launch, then takes the phone from the lobby (state 8) into
 * the area (state 9). The helpers select objects with the pound key, open menus with the right
 * soft key and read what Binh receives.
 */
package unnamed;

import game.main.Phone;

import java.io.DataInputStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import main.GameMain;
import main.GameMidlet;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The area's jobs, in the order a player meets them, with Binh in the area beside Me. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AreaTest {
    /**
     * Binh is created once at class load, so every test and helper works with the same scripted
     * player.
     */
    static Phone.Player binh = new Phone.Player("Binh");
    static SocialScreen area;
    static Player me;

    @BeforeClass
    public static void enterTheArea() throws Exception {
        Phone.server();
        binh.enter();
        // The first test sends this same pair to Cuong and then swaps 9 for 8 to make him leave,
        // so this pair is what puts Binh into the area.
        binh.raw((byte) 21, (byte) 9);
        Phone.launch("main.GameMidlet");
        Phone.until(() -> GameMain.currentScreen == LobbyScreen.getInstance());
        assertEquals(8, GameMidlet.state);
        assertEquals("Vào khu vực", LobbyScreen.getInstance().centerCommand.label);
        Phone.key(GameMain.FIRE_KEY);
        area = SocialScreen.getInstance();
        Phone.until(() -> GameMain.currentScreen == area);
        assertEquals(9, GameMidlet.state);
        // me is taken only after the area has opened; later tests read its position, state, level
        // and money.
        me = GameMidlet.player;
    }

    /**
     * Presses pound up to nine times until the overlay selection is the wanted object, comparing a
     * Player through Overlay.findPlayer(view.id) and any other view by identity. The loop gives up
     * silently after nine presses, so the final wait is the real check: it needs a caption unless
     * view is null, which is how the self menu is reached.
     */
    static void select(AvatarView view) throws Exception {
        for (int i = 0; i < 9 && Overlay.selected != (view instanceof Player ? Overlay.findPlayer(view.id) : view); i++) {
            Phone.key(Canvas.KEY_POUND);
        }
        Phone.until(() -> view == null || area.caption != null);
    }

    /** The player menu (a player selected) or the self menu (none): "Chọn", then the entry. */
    static void menu(String entry) throws Exception {
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        Phone.choose(entry);
    }

    @Test
    public void a_theAreaShowsWhoIsInItAndWhoComesAndGoes() throws Exception {
        // The object count is exact, so tests that add objects, such as dropping a coin, must run
        // after this one.
        assertEquals("Binh", Overlay.findPlayer(binh.id).name);
        assertEquals(3, Overlay.objects.size());
        Phone.Player cuong = new Phone.Player("Cuong");
        cuong.enter();
        cuong.raw((byte) 21, (byte) 9);
        Phone.until(() -> Overlay.findPlayer(cuong.id) != null);
        // Sending 8 instead of 9 takes Cuong out again, leaving the area as the later tests expect
        // it.
        cuong.raw((byte) 21, (byte) 8);
        Phone.until(() -> Overlay.findPlayer(cuong.id) == null);
    }

    @Test
    public void b_theKeysWalkMyAvatarAndTheOthersSeeIt() throws Exception {
        int x = me.posX;
        // Holding key -4 for 400 ms must raise posX.
        Phone.hold(-4, 400);
        assertTrue(me.posX > x);
        DataInputStream move;
        // Several move updates may arrive while the key is held; the loop reads them until one
        // carries the final posX, and it fails at once if any update names another player.
        do {
            move = binh.next(31);
            assertEquals(me.id, move.readInt());
        } while (move.readShort() != me.posX);
    }

    @Test
    public void c_theSelectionShowsTheNameAndItsSoftKey() throws Exception {
        // The object with id 2000000001 must give a caption and right command different from
        // Binh's, so the soft key follows the selection.
        select(Overlay.findPlayer(2000000001));
        assertEquals("Ông Bán ..", area.caption.text);
        assertEquals("Giao dịch", area.rightCommand.label);
        select(Overlay.findPlayer(binh.id));
        assertEquals("Binh", area.caption.text);
        assertEquals("Chọn", area.rightCommand.label);
    }

    @Test
    public void d_chatShowsABubbleEverywhereAndGoesToTheLog() throws Exception {
        Phone.key(Canvas.KEY_STAR);
        Phone.key(GameMain.FIRE_KEY);
        // A one-space line is submitted before the real text; the assertions then read only the
        // real text from Binh's stream.
        Phone.type(" ", PasswordDialog.OK);
        Phone.key(GameMain.FIRE_KEY);
        Phone.type("xin chào", PasswordDialog.OK);
        DataInputStream say = binh.next(34);
        assertEquals(me.id, say.readInt());
        assertEquals("xin chào", say.readUTF());
        // The bubble and the public log entry prefixed Me: appear only after the send, so both are
        // awaited together.
        Phone.until(() -> me.bubble != null && GameList.getInstance().publicChat.contains("Me: xin chào"));
        // Binh is still selected from the selection test, so the chat left open sends the next
        // line to him alone.
        sendsBinhPrivately("dmw bí mật");
    }

    @Test
    public void e_thePlayerMenuKissesShowsInvitesChatsAndGives() throws Exception {
        // The kiss message must carry Me's id, then Binh's id, then 101.
        assertEquals(100, GameMidlet.stats.health);
        menu("Hôn");
        DataInputStream kiss = binh.next(37);
        assertEquals(me.id, kiss.readInt());
        assertEquals(binh.id, kiss.readInt());
        assertEquals(101, kiss.readInt());
        Player other = Overlay.findPlayer(binh.id);
        // Both avatars enter state 12. Me is then placed level with Binh and exactly 15 apart
        // horizontally, while experience reaches 5.
        Phone.until(() -> me.state == 12 && other.state == 12);
        Phone.until(() -> me.posY == other.posY && Math.abs(me.posX - other.posX) == 15 && GameMidlet.stats.experience == 5);
        menu("Xem thông tin");
        Phone.until(() -> GameMain.currentScreen == TabScreen.getInstance());
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        menu("Mời đến nhà");
        assertEquals(0, binh.next(36).readByte());
        menu("Nhắn tin riêng");
        sendsBinhPrivately("chào Binh");
        menu("Tặng quà");
        // Fire picks the first gift and YES confirms it; the gift message holds 3 after two ints,
        // and Me's money must then read 9800.
        Phone.key(GameMain.FIRE_KEY);
        Phone.command(GameMain.YES);
        assertEquals(3, skipInts(binh.next(38), 2).readInt());
        Phone.until(() -> me.getMoney() == 9800);
        // Two presses of key -2 move to a gift that brings the not-enough-money alert, and the
        // right soft key then closes the gift screen.
        Phone.key(-2);
        Phone.key(-2);
        Phone.key(GameMain.FIRE_KEY);
        Phone.dismiss("Bạn không đủ tiền");
        Phone.key(GameMain.RIGHT_SOFT_KEY);
    }

    @Test
    public void f_aFriendRequestIsAnsweredAndFriendsAreKnown() throws Exception {
        // The first Kết bạn lands on FriendListScreen and takes two right soft presses to get back
        // to the area; only the second choice is checked for a request reaching Binh.
        menu("Kết bạn");
        Phone.until(() -> GameMain.currentScreen == FriendListScreen.instance);
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        assertEquals(area, GameMain.currentScreen);
        menu("Kết bạn");
        assertEquals(me.id, binh.next(50).readInt());
        Phone.dismiss("Sân chơi \n www.playground.exampleBinh  Đồng ý");
        // Binh answers with 34, 11 and Me's id, which the phone reports as an accepted friendship.
        binh.raw((byte) 34, 11, me.id);
        Phone.dismiss("Binh đã đồng ý kết bạn.");
        // Selecting nothing opens the self menu, whose Bạn bè list must hold the one friend; with
        // Binh selected again, a further request is refused because he is already a friend.
        select(null);
        menu("Bạn bè");
        Phone.until(() -> FriendListScreen.friends != null && FriendListScreen.friends.size() == 1);
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        select(Overlay.findPlayer(binh.id));
        menu("Kết bạn");
        Phone.dismiss("Người này đã là bạn của bạn.");
    }

    @Test
    public void g_theSelfMenuShowsItemsEventsStatsShopActionsAndEmotions() throws Exception {
        select(null);
        menu("Giao dịch");
        Phone.until(() -> GameMain.currentScreen == TabScreen.getInstance());
        Phone.key(GameMain.FIRE_KEY);
        // Fire and YES buy the first item, taking money from 9800 to 9300, a price of 500.
        Phone.command(GameMain.YES);
        Phone.until(() -> me.getMoney() == 9300);
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        menu("Gio Do");
        Phone.until(() -> GameMain.currentScreen == TabScreen.getInstance() && TabScreen.getInstance().tabItems[1].size() == 1);
        // The private colour is recorded first. Fire on the second tab's item fills slot 0, the
        // left soft key on the first tab's item empties it, and the colour must then be back to
        // the recorded value.
        int look = look(me);
        Phone.key(-4);
        Phone.key(GameMain.FIRE_KEY);
        Phone.until(() -> AvatarDrawer.findSlot(me.slots, 0) != null);
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        menu("Gio Do");
        Phone.until(() -> GameMain.currentScreen == TabScreen.getInstance() && TabScreen.getInstance().tabItems[0].size() == 1);
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.until(() -> AvatarDrawer.findSlot(me.slots, 0) == null);
        assertEquals(look, look(me));
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        menu("Sự kiện");
        Phone.choose("Xem điểm");
        Phone.until(() -> GameMain.currentScreen == ValueScreen.getInstance());
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        menu("Bản thân");
        Phone.key(GameMain.FIRE_KEY);
        // Upgrading the chest to 15 places takes money from 9300 to 8300, a cost of 1000.
        Phone.dismiss("Rương của bạn đã được nâng cấp: 15 chỗ.");
        assertEquals(8300, me.getMoney());
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        menu("Cửa hàng áo");
        Phone.until(() -> GameMain.currentScreen == TabScreen.getInstance() && TabScreen.getInstance().tabItems[0].size() == 3);
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        menu("Hành động");
        Phone.choose("Nhảy");
        DataInputStream action = binh.next(35);
        assertEquals(me.id, action.readInt());
        assertEquals(101, action.readByte());
        menu("Cảm xúc");
        // The emotion entry has an empty label; Binh's message holds 4 after one int, and a timed
        // effect for Me must be registered.
        Phone.choose("");
        assertEquals(4, skipInts(binh.next(35), 1).readByte());
        assertTrue(TimedEffects.find(me.id) != null);
    }

    @Test
    public void h_anInvitationLeadsHomeAndTheMenuLeavesForTheLobby() throws Exception {
        // Binh's 36 message with Me's id and 0 is answered with YES, moving Me to state 11 with
        // area type 10.
        binh.raw((byte) 36, me.id, 0);
        Phone.until(() -> "Bạn được Binh mời về nhà. Bạn có muốn đi không ?".equals(Phone.alert()));
        Phone.command(GameMain.YES);
        Phone.until(() -> GameMidlet.state == 11 && Overlay.areaType == 10);
        // Thoát plus fire leaves the home back to the area at state 9, and the same steps again
        // reach the lobby, where Binh receives a message carrying Me's id.
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Thoát");
        Phone.key(GameMain.FIRE_KEY);
        Phone.until(() -> GameMidlet.state == 9 && Overlay.findPlayer(binh.id) != null);
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Thoát");
        Phone.key(GameMain.FIRE_KEY);
        Phone.until(() -> GameMain.currentScreen == LobbyScreen.getInstance());
        assertEquals(me.id, binh.next(33).readInt());
        // Goes into the area and back to the lobby through Về sảnh twice, so repeated trips are
        // covered, then ends back in the area for the next test.
        for (int i = 0; i < 2; i++) {
            Phone.key(GameMain.FIRE_KEY);
            Phone.until(() -> GameMain.currentScreen == area);
            Phone.key(GameMain.LEFT_SOFT_KEY);
            Phone.choose("Về sảnh");
            Phone.until(() -> GameMain.currentScreen == LobbyScreen.getInstance());
        }
        Phone.key(GameMain.FIRE_KEY);
        Phone.until(() -> GameMain.currentScreen == area);
    }

    @Test
    public void i_theServerSendsChoicesValuesObjectsNoticesLevelsPetsAndLooks() throws Exception {
        AvatarView well = null;
        // The last object of type 5 is the one used.
        for (int i = 0; i < Overlay.objects.size(); i++) {
            if (((AvatarView) Overlay.objects.elementAt(i)).type == 5) {
                well = (AvatarView) Overlay.objects.elementAt(i);
            }
        }
        select(well);
        menu("Thả xu");
        // Dropping a coin adds a fourth object and raises Me to level 1, which is why the exact
        // count check in the first test must run earlier.
        Phone.until(() -> Overlay.objects.size() == 4 && me.level == 1);
        select(well);
        menu("Xem điểm");
        Phone.until(() -> GameMain.currentScreen == ValueScreen.getInstance());
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        // For items 5 and then 0, Binh sends 34 with 14 and 34 with 19. Afterwards Binh must have
        // a pet, petState 10 and two slots.
        for (int item : new int[] {5, 0}) {
            binh.raw((byte) 34, 14, item);
            binh.raw((byte) 34, 19, item);
        }
        Phone.until(() -> Overlay.findPet(binh.id) != null && Overlay.findPlayer(binh.id).petState == 10 && Overlay.findPlayer(binh.id).slots.size() == 2);
    }

    @Test
    public void j_fightingSeatsBothAtACardTable() throws Exception {
        select(Overlay.findPlayer(binh.id));
        menu("Đánh");
        // Binh's next message of kind 2 is read before waiting for GameRoom to become the screen
        // with Binh seated.
        binh.next(2);
        Phone.until(() -> GameRoom.instance != null && GameMain.currentScreen == GameRoom.instance && GameRoom.findPlayer(binh.id) != null);
    }

    @Test
    public void k_aFullAreaSaysSo() throws Exception {
        // Ten more players fill the area. After Rời bàn returns the phone to the lobby, fire must
        // bring the Khu vực đã đầy. alert, and continuing leaves the phone in the lobby at state
        // 8.
        for (int i = 0; i < 10; i++) {
            Phone.Player player = new Phone.Player("P" + i);
            player.enter();
            player.raw((byte) 21, (byte) 9);
        }
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Rời bàn");
        Phone.until(() -> GameMain.currentScreen == LobbyScreen.getInstance());
        Phone.key(GameMain.FIRE_KEY);
        Phone.until(() -> "Khu vực đã đầy.".equals(Phone.alert()));
        Phone.command(GameMain.CONTINUE);
        Phone.until(() -> GameMain.currentScreen == LobbyScreen.getInstance() && GameMidlet.state == 8);
    }

    /** Types a line in the open chat, which reaches Binh alone; then closes the chat. */
    static void sendsBinhPrivately(String text) throws Exception {
        Phone.key(GameMain.FIRE_KEY);
        Phone.type(text, PasswordDialog.OK);
        // Message 22 holds the sender name Me and then the text after one leading int; the right
        // soft key closes the chat afterwards.
        DataInputStream message = skipInts(binh.next(22), 1);
        assertEquals("Me", message.readUTF());
        assertEquals(text, message.readUTF());
        Phone.key(GameMain.RIGHT_SOFT_KEY);
    }

    static int look(Player player) throws Exception {
        // color is private to Player, so reflection reads it.
        Field color = Player.class.getDeclaredField("color");
        color.setAccessible(true);
        return color.getInt(player);
    }

    /**
     * Reads and discards count ints and returns the same stream, so the caller can assert on the
     * field that follows.
     */
    static DataInputStream skipInts(DataInputStream in, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            in.readInt();
        }
        return in;
    }
}
