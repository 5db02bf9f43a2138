/*
 * Callbacks for table events: entering a table with its host, stake and seats, stake and info
 * updates, seat-count changes and per-player turn timers.
 */
package game;

import java.util.Vector;

public interface TableListener {
    void enterTable(byte room, byte table, int hostId, int stake, Vector seats);

    void setStake(int stake);

    void showInfo(String text);

    void onSeatUpdate(int oldCount, int newCount);

    void onTurn(int playerId, byte room, byte table, int seconds);
}
