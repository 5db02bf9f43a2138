package unnamed;

import game.main.Phone;

import main.GameMain;
import main.GameMidlet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LobbyTest {
    @Test
    public void startShowsTheLobbyWhoseCommandAsksForTheArea() throws Exception {
        Phone.server();
        Phone.launch("main.GameMidlet");
        Phone.until(() -> GameMain.currentScreen == LobbyScreen.getInstance());
        assertEquals(8, GameMidlet.state);
        assertEquals("Vào khu vực", LobbyScreen.getInstance().centerCommand.label);
        Phone.key(GameMain.FIRE_KEY);
        Phone.dismiss("Khu vực chưa mở cửa.");
    }
}
