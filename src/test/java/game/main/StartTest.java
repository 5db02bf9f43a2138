/*
 * Checks the table screen shown right after start at table 1: a LobbyScreen as current, the local
 * seat named Me with slot value 2 at the active seat and y of GameCanvas.height - 28, room and
 * table 1, and a Menu left command. Destroying the server afterwards must raise the Mất kết nối
 * alert.
 */
package game.main;

import game.LobbyScreen;
import game.PlayerSlot;
import game.TableScreen;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest {
    @Test
    public void startSeatsMeAtTheBottomOfMyTableAndALostConnectionSaysSo() throws Exception {
        Phone.start(1);
        assertTrue(TableScreen.current instanceof LobbyScreen);
        PlayerSlot me = Phone.seat(GameMidlet.localPlayer.id);
        assertEquals("Me", me.displayName);
        assertEquals(2, TableScreen.seatSlots[TableScreen.activeSeat]);
        assertEquals(GameCanvas.height - 28, me.y);
        assertEquals(1, TableScreen.roomNumber);
        assertEquals(1, TableScreen.tableNumber);
        assertEquals("Menu", TableScreen.current.leftCommand.label);
        Phone.until(() -> "Bắt đầu".equals(TableScreen.current.centerCommand.label));
        Phone.server.destroy();
        Phone.until(() -> "Mất kết nối".equals(Phone.alert()));
    }
}
