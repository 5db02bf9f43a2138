/*
 * Menu action that opens the bet-amount input dialog on the table held by its SettingsAction.
 */
package game;

public final class BetAction implements Action {
   private SettingsAction settings;

   BetAction(SettingsAction settings) {
      this.settings = settings;
   }

   public final void run() {
      this.settings.table.openBetDialog();
   }
}
