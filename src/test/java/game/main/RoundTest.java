/*
 * Plays one full two-player round at table 2, from the host's start through Binh's turn to the
 * payout. Starting while the opponent is unready is refused. Once Binh sends the ready flag, the
 * host's fire key starts the round, and the local seat gets the first timed turn with the Đánh
 * command. After its play and Binh's, an alert names a winner of 100$, and each balance moves by
 * 100 from 10000.
 */
package game.main;

import game.Overlay;
import game.SpecialTable;
import game.TableScreen;

import java.io.DataInputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RoundTest {
    @Test
    public void theHostStartsOnceTheOthersAreReadyAndTheTurnPassesToTheResult() throws Exception {
        Phone.start(2);
        assertTrue(TableScreen.current instanceof SpecialTable);
        Phone.Player binh = new Phone.Player("Binh");
        binh.login(2);
        Phone.until(() -> Phone.seat(binh.id) != null);
        Phone.key(GameCanvas.FIRE_KEY);
        Phone.dismiss("Đối thủ chưa sẵn sàng");

        binh.send(2, true);
        Phone.until(() -> Phone.seat(binh.id).ready);
        Phone.key(GameCanvas.FIRE_KEY);
        int me = GameMidlet.localPlayer.id;
        Phone.until(() -> TableScreen.playing && TableScreen.current.centerCommand == TableScreen.playItem);
        assertEquals("Đánh", TableScreen.current.centerCommand.label);
        assertEquals(me, TableScreen.current.timedSeatId);
        // timerStart is read as a deadline in the future, and the time left must fall in the range
        // from just over 10 to 15 seconds: for example, 14200 ms left passes, while 9800 fails.
        long left = TableScreen.timerStart - System.currentTimeMillis();
        assertTrue(left > 10000 && left <= 15000);

        Phone.key(GameCanvas.FIRE_KEY);
        // The play command must be gone right after the key press, so this is checked without
        // waiting.
        assertFalse(TableScreen.current.centerCommand == TableScreen.playItem);
        Phone.until(() -> TableScreen.current.timedSeatId == binh.id);
        binh.play();
        Phone.until(() -> !Overlay.numbers.isEmpty());
        Phone.until(() -> String.valueOf(Phone.alert()).endsWith(" thắng 100$"));
        // The winner is not known in advance, so the alert's prefix picks the expected balances:
        // if it starts with Me, the local seat shows 10100$ and Binh 9900$, and otherwise the
        // reverse.
        boolean won = Phone.alert().startsWith("Me ");
        assertEquals(won ? "10100$" : "9900$", Phone.seat(me).moneyText);
        assertEquals(won ? "9900$" : "10100$", Phone.seat(binh.id).moneyText);
        Phone.command(GameCanvas.CONTINUE);
        // Continuing the result alert ends the playing state at once, while the start label only
        // comes back later and is awaited.
        assertFalse(TableScreen.playing);
        Phone.until(() -> "Bắt đầu".equals(TableScreen.current.centerCommand.label));
    }
}
