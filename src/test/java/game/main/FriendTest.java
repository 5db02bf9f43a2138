/*
 * Checks that choosing Binh under the friend entry delivers a command 13 message with the request
 * text to Binh, and that the local player then sees the confirmation alert.
 */
package game.main;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FriendTest {
    @Test
    public void theChosenPlayerGetsTheRequestAndTheAnswerShows() throws Exception {
        Phone.start(13);
        Phone.Player binh = new Phone.Player("Binh");
        binh.login(13);
        Phone.until(() -> Phone.seat(binh.id) != null);
        Phone.menu("Kết bạn", "Binh");
        assertEquals("Me muốn kết bạn với bạn.", binh.next(13).readUTF());
        Phone.dismiss("Đã gửi lời mời kết bạn tới Binh.");
    }
}
