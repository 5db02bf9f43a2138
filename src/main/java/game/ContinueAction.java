/*
 * Runs when an info message is closed: resumes the table, re-lays the seats, then clears the
 * playing flag, the timed seat and the pending value.
 */
package game;

public final class ContinueAction implements Action {
   private TableScreen table;

   ContinueAction(TableScreen table) {
      this.table = table;
   }

   public final void run() {
      this.table.resumeGame();
      TableScreen.resetTable();
      TableScreen.playing = false;
      this.table.timedSeatId = -1;
      TableScreen.pendingValue = 0;
   }
}
