/*
 * Follows Binh joining host table 3 and leaving it. The table message Binh receives names the
 * local player after five leading bytes. Binh's seat then appears with his name and slot value 0,
 * his ready flag shows, and a message of kind 11 removes the seat again.
 */
package game.main;

import game.TableScreen;

import java.io.DataInputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SeatsTest {
    @Test
    public void aPlayerWhoComesTakesASeatOnBothScreensAndOneWhoLeavesEmptiesIt() throws Exception {
        Phone.start(3);
        Phone.Player binh = new Phone.Player("Binh");
        binh.login(3);
        DataInputStream table = binh.next(2);
        // The five leading bytes are read and discarded so that the next int is the local player's
        // id.
        table.readByte();
        table.readByte();
        table.readByte();
        table.readByte();
        table.readByte();
        assertEquals(GameMidlet.localPlayer.id, table.readInt());
        Phone.until(() -> Phone.seat(binh.id) != null);
        assertEquals("Binh", Phone.seat(binh.id).displayName);
        assertEquals(0, TableScreen.seatSlots[TableScreen.indexOfSeat(binh.id)]);
        binh.send(2, true);
        Phone.until(() -> Phone.seat(binh.id).ready);
        binh.send(11);
        Phone.until(() -> Phone.seat(binh.id) == null);
    }
}
