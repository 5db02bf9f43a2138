/*
 * Checks the left soft key menu on table 7: alone, it offers settings, messages and leave; once
 * Binh is seated, kick and friend entries also appear, between settings and messages.
 */
package game.main;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MenuTest {
    @Test
    public void theTableMenuOffersWhatMySeatAndTheTableAllow() throws Exception {
        Phone.start(7);
        Phone.key(GameCanvas.LEFT_SOFT_KEY);
        assertEquals(Arrays.asList("Cài đặt", "Tin nhắn", "Rời bàn"), Phone.labels());
        Phone.command(Menu.CLOSE);
        Phone.Player binh = new Phone.Player("Binh");
        binh.login(7);
        Phone.until(() -> Phone.seat(binh.id) != null);
        Phone.key(GameCanvas.LEFT_SOFT_KEY);
        assertEquals(Arrays.asList("Cài đặt", "Đuổi", "Kết bạn", "Tin nhắn", "Rời bàn"), Phone.labels());
        Phone.command(Menu.CLOSE);
    }
}
