/*
 * Checks that kicking Binh from the table menu sends Binh a command 4 message with his own id, and
 * that his seat then disappears locally.
 */
package game.main;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class KickTest {
    @Test
    public void theKickedPlayerLeavesEveryScreen() throws Exception {
        Phone.start(11);
        Phone.Player binh = new Phone.Player("Binh");
        binh.login(11);
        Phone.until(() -> Phone.seat(binh.id) != null);
        Phone.menu("Đuổi", "Binh");
        assertEquals(binh.id, binh.next(4).readInt());
        Phone.until(() -> Phone.seat(binh.id) == null);
    }
}
