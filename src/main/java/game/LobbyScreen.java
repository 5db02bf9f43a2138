/*
 * Singleton table screen that follows turn notifications for its own room and table. onTurn
 * collects player ids into entries, starting a fresh list whenever no round is playing, sets the
 * turn deadline and picks the centre command. tick refreshes menu labels while idle, and
 * resumeGame clears the round and the centre command.
 */
package game;

import game.main.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class LobbyScreen extends TableScreen {
    private static LobbyScreen instance;
    public Vector entries;

    public static LobbyScreen getInstance() {
        if (instance == null) {
            instance = new LobbyScreen();
        }

        return instance;
    }

    public void tick() {
        super.tick();
        timerNow = System.currentTimeMillis();
        if (!playing) {
            updateMenuLabels();
        }
    }

    public void onTurn(int playerId, byte room, byte table, int seconds) {
        // Turns for any other room or table are ignored.
        if (matchesRoom(room, table)) {
            if (!playing) {
                entries = new Vector();
            }

            entries.addElement(new Integer(playerId));
            // A locked round leaves playing false, so the next turn starts a new entries list
            // again.
            playing = !roundLocked;
            timedSeatId = playerId;
            // The deadline is in milliseconds: 15 seconds gives now plus 15000.
            timerStart = System.currentTimeMillis() + seconds * 1000L;
            // The local player's own turn gets the play command; anyone else's turn shows the
            // banner item.
            centerCommand = playerId == GameMidlet.localPlayer.id ? playItem : bannerItem;
        }
    }

    public void resumeGame() {
        super.resumeGame();
        resetRound();
        centerCommand = null;
    }

    protected void paintScene(Graphics graphics) {
        paintTableInfo(graphics);
        paintSeats(graphics);
        paintPlayers(graphics);
    }
}
