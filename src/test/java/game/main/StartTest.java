package game.main;

import game.LobbyScreen;
import game.PlayerSlot;
import game.TableScreen;

import java.lang.reflect.Field;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest {
    @Test
    public void startSeatsMeAtTheBottomOfMyTable() throws Exception {
        Phone.start(1);
        assertTrue(TableScreen.current instanceof LobbyScreen);
        PlayerSlot me = Phone.seat(GameMidlet.localPlayer.id);
        assertEquals("Me", me.displayName);
        assertEquals("10000$", me.moneyText);
        assertEquals(2, TableScreen.seatSlots[TableScreen.activeSeat]);
        assertEquals(GameCanvas.height - 28, me.y);
        assertEquals(1, TableScreen.playerScore);
        assertEquals(1, TableScreen.bankerScore);
        Field stake = TableScreen.class.getDeclaredField("stake");
        stake.setAccessible(true);
        assertEquals(100, stake.get(null));
        assertEquals("Menu", TableScreen.current.leftCommand.label);
        Phone.until(() -> "Bắt đầu".equals(TableScreen.current.centerCommand.label));
    }
}
