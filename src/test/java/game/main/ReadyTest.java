/*
 * Checks the ready toggle on the local phone against two scripted players, Binh and Cuong, who log
 * in to table 5 before the phone launches. Pressing fire on the Sẵn sàng label while a round is
 * running brings a refusal and leaves the local seat unready. After both players play, the result
 * alert is continued and the same key sends a ready message that Binh receives. The label then
 * becomes Không s.sàng, and a second press clears the flag.
 */
package game.main;

import game.TableScreen;

import java.io.DataInputStream;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ReadyTest {
    @Test
    public void readyIsRefusedDuringARoundAndTogglesOnBothScreensAfterIt() throws Exception {
        Phone.server();
        Phone.Player binh = new Phone.Player("Binh");
        Phone.Player cuong = new Phone.Player("Cuong");
        binh.login(5);
        cuong.login(5);
        cuong.send(2, true);
        binh.next(6);
        binh.send(3);
        // The phone launches only after Binh and Cuong have set up the table, so it arrives at a
        // round already under way, as the refusal that follows shows.
        Phone.launch(5);
        int me = GameMidlet.localPlayer.id;
        Phone.until(() -> "Sẵn sàng".equals(TableScreen.current.centerCommand.label));
        Phone.key(GameCanvas.FIRE_KEY);
        Phone.dismiss("Không thể sẵn sàng do ván đang chơi");
        assertFalse(Phone.seat(me).ready);

        binh.play();
        cuong.play();
        Phone.until(() -> Phone.alert() != null);
        Phone.command(GameCanvas.CONTINUE);
        Phone.until(() -> "Sẵn sàng".equals(TableScreen.current.centerCommand.label));
        Phone.key(GameCanvas.FIRE_KEY);
        DataInputStream ready;
        // Binh may read other messages of this kind first, for other seats or earlier toggles, so
        // the loop keeps reading until one names the local seat with a true flag.
        do {
            ready = binh.next(6);
        } while (ready.readInt() != me || !ready.readBoolean());
        // Waits for the seat flag and a non-null center command together, so the label below is
        // never read from a null command.
        Phone.until(() -> Phone.seat(me).ready && TableScreen.current.centerCommand != null);
        assertEquals("Không s.sàng", TableScreen.current.centerCommand.label);
        Phone.key(GameCanvas.FIRE_KEY);
        Phone.until(() -> !Phone.seat(me).ready);
    }
}
