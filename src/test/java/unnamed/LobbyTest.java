package unnamed;

import game.main.Phone;

import main.GameMain;
import main.GameMidlet;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LobbyTest {
    @Test
    public void startShowsTheLobbyWhoseCommandLeadsIntoTheArea() throws Exception {
        Phone.server();
        Phone.launch("main.GameMidlet");
        Phone.until(() -> GameMain.currentScreen == LobbyScreen.getInstance());
        assertEquals(8, GameMidlet.state);
        assertEquals("Vào khu vực", LobbyScreen.getInstance().centerCommand.label);
        Phone.key(GameMain.FIRE_KEY);
        Phone.until(() -> GameMain.currentScreen == SocialScreen.getInstance());
        assertEquals(9, GameMidlet.state);
    }
}
