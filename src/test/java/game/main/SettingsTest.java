/*
 * Walks the host through the settings menu at table 9 with a ready Binh seated. A stake typed in
 * words is followed by a second try with 500, which reaches Binh, lands in TableScreen's private
 * stake field and clears Binh's ready flag. A password then makes Cuong's login get the
 * password-table message, and choosing 2 seats reaches Binh and sets maxSeats.
 */
package game.main;

import game.TableScreen;

import java.lang.reflect.Field;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class SettingsTest {
    @Test
    public void theHostSetsStakeSeatCountAndPassword() throws Exception {
        Phone.start(9);
        Phone.Player binh = new Phone.Player("Binh");
        binh.login(9);
        binh.send(2, true);
        Phone.until(() -> Phone.seat(binh.id) != null && Phone.seat(binh.id).ready);
        Phone.menu("Cài đặt", "Đặt tiền cược");
        Phone.type("nhiều");
        Phone.menu("Cài đặt", "Đặt tiền cược");
        Phone.type("500");
        assertEquals(500, binh.next(7).readInt());
        // stake is private to TableScreen, so reflection reads it, and get wraps the checked
        // exception so the lambda handed to Phone.until can call it.
        Field stake = TableScreen.class.getDeclaredField("stake");
        stake.setAccessible(true);
        Phone.until(() -> Integer.valueOf(500).equals(get(stake)));
        assertFalse(Phone.seat(binh.id).ready);

        Phone.menu("Cài đặt", "Đặt mật khẩu");
        Phone.type("bí mật");
        Phone.dismiss("Đã đặt mật khẩu");
        Phone.Player cuong = new Phone.Player("Cuong");
        cuong.login(9);
        assertEquals("Bàn có mật khẩu", cuong.next(13).readUTF());

        Phone.menu("Cài đặt", "Đặt số người", "2 người");
        assertEquals(2, binh.next(10).readByte());
        Phone.until(() -> TableScreen.maxSeats == 2);
    }

    /**
     * Reads a static field through a null receiver and turns an access failure into an
     * AssertionError, which fails the test instead of needing a throws clause.
     */
    private static Object get(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }
}
