/*
 * Checks leaving mid-round: Binh is seated first, the local player presses fire to get ready, and
 * Binh starts the round with command 3. Choosing leave then raises a confirmation alert; after
 * declining and choosing again, accepting sends Binh a command 4 message with the local id, and
 * the MIDlet stops being current.
 */
package game.main;

import org.junit.Test;

import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class LeaveTest {
    @Test
    public void leavingDuringARoundIsConfirmedAndEndsTheProgram() throws Exception {
        Phone.Player binh = new Phone.Player("Binh");
        Phone.start(17, binh);
        Phone.until(() -> "Sẵn sàng".equals(game.TableScreen.current.centerCommand.label));
        Phone.key(GameCanvas.FIRE_KEY);
        binh.next(6);
        binh.send(3);
        Phone.until(() -> game.TableScreen.playing);
        Phone.menu("Rời bàn");
        assertNotNull(Phone.alert());
        Phone.command(GameCanvas.NO);
        Phone.menu("Rời bàn");
        Phone.command(GameCanvas.YES);
        assertEquals(GameMidlet.localPlayer.id, binh.next(4).readInt());
        Phone.until(() -> MIDletBridge.getCurrentMIDlet() != GameMidlet.instance);
    }
}
