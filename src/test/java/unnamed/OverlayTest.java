/*
 * Checks the three ways out of the overlay dialog and the VIP purchase. leave opens the Thoát
 * choice from the area, and fire after key -1 closes it while the area stays. The right soft key
 * also closes it, and fire after key -2 closes it and returns to the lobby. Buying VIP with key -1
 * before fire brings a send failure, plain fire completes the purchase leaving 9000$, and
 * destroying the server raises Mất kết nối.
 */
package unnamed;

import game.main.Phone;

import main.GameMain;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class OverlayTest {
    @Test
    public void theOverlayLeavesClosesAndOffersThePaymentChoicesAndALostConnectionSaysSo() throws Exception {
        Phone.server();
        Phone.launch("main.GameMidlet");
        Phone.until(() -> GameMain.currentScreen == LobbyScreen.getInstance());
        Phone.key(GameMain.FIRE_KEY);
        Phone.until(() -> GameMain.currentScreen == SocialScreen.getInstance());
        leave();
        // After leave the overlay must stay open until a key answers it.
        assertNotNull(Overlay.current);
        Phone.key(-1);
        Phone.key(GameMain.FIRE_KEY);
        assertNull(Overlay.current);
        leave();
        Phone.key(GameMain.RIGHT_SOFT_KEY);
        assertNull(Overlay.current);
        leave();
        // Key -2 moves to the choice that leaves the area, so this time the overlay closes and the
        // lobby comes back.
        Phone.key(-2);
        Phone.key(GameMain.FIRE_KEY);
        Phone.until(() -> Overlay.current == null && GameMain.currentScreen == LobbyScreen.getInstance());

        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Mua VIP");
        Phone.until(() -> Overlay.current != null);
        assertEquals("Huy hiệu VIP - 1000$", Overlay.current.text);
        Phone.key(-1);
        Phone.key(GameMain.FIRE_KEY);
        Phone.dismiss("Không gửi được tin nhắn");
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Mua VIP");
        Phone.until(() -> Overlay.current != null);
        Phone.key(GameMain.FIRE_KEY);
        Phone.dismiss("Bạn đã mua Huy hiệu VIP. Còn 9000$");
        Phone.server.destroy();
        Phone.until(() -> "Mất kết nối".equals(Phone.alert()));
    }

    static void leave() throws Exception {
        Phone.key(GameMain.LEFT_SOFT_KEY);
        Phone.choose("Thoát");
    }
}
