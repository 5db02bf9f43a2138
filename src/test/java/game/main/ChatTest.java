/*
 * Checks chat both ways: the test expects a blank message to send nothing, so Binh's first command
 * 9 message carries the local id and the typed text, and the local seat gets a notice; Binh's
 * reply via table command 5 then shows over his seat.
 */
package game.main;

import java.io.DataInputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class ChatTest {
    @Test
    public void aTypedMessageShowsOverTheSendersSeatOnBothScreens() throws Exception {
        Phone.start(15);
        Phone.Player binh = new Phone.Player("Binh");
        binh.login(15);
        Phone.until(() -> Phone.seat(binh.id) != null);
        Phone.menu("Tin nhắn");
        Phone.type("  ");
        Phone.menu("Tin nhắn");
        Phone.type("xin chào");
        DataInputStream chat = binh.next(9);
        assertEquals(GameMidlet.localPlayer.id, chat.readInt());
        assertEquals("xin chào", chat.readUTF());
        assertNotNull(Phone.seat(GameMidlet.localPlayer.id).notice);
        binh.send(5, "chào bạn");
        Phone.until(() -> Phone.seat(binh.id).notice != null);
    }
}
