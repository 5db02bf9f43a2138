/*
 * Singleton room variant that records the order in which players' turns arrive. onPlayerTurn acts
 * only for this room and table: it starts a fresh list when no game is running, appends the player
 * and sets the turn deadline. It offers the play command only to the local player and the info
 * command to everyone else. tick updates timing and refreshes the buttons while no game is
 * running.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameMidlet;

public class GameWorld extends GameRoom {
  private static GameWorld current;
  public Vector entries;

  public static GameWorld current() {
    if (current == null) {
      current = new GameWorld();
    }
    return current;
  }

  public void tick() {
    super.tick();
    updateTick();
    clock = System.currentTimeMillis();
    if (!gameStarted) {
      updateButtons();
    }
  }

  public void onPlayerTurn(int playerId, byte room, byte table, int timeLimit) {
    if (isSameRoom(room, table)) {
      if (!gameStarted) {
        entries = new Vector();
      }
      entries.addElement(new Integer(playerId));
      // Set to the opposite of roundInProgress. A turn that arrives during a running round leaves
      // it false, so the next turn starts a new list.
      gameStarted = !roundInProgress;
      turnPlayerId = playerId;
      // Holds a future time, now plus timeLimit seconds; 30 gives now + 30000 ms, and 1000L keeps
      // the product a long.
      turnStart = System.currentTimeMillis() + timeLimit * 1000L;
      centerCommand = playerId == GameMidlet.player.id ? playCommand : infoCommand;
    }
  }

  public void onContinue() {
    super.onContinue();
    resetRoundFlags();
    centerCommand = null;
  }

  public void paint(Graphics g) {
    paintRoom(g);
    paintOverlay(g);
    super.paint(g);
  }

  public void paintContent(Graphics g) {
    paintInfo(g);
    paintSeats(g);
    paintPlayerNames(g);
  }
}
