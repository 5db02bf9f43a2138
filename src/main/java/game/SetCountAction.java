/*
 * Settings submenu action that opens the seat-count menu on the table held by the settings action.
 */
package game;

public final class SetCountAction implements Action {
   private SettingsAction settings;

   SetCountAction(SettingsAction settings) {
      this.settings = settings;
   }

   public final void run() {
      this.settings.table.openSeatMenu();
   }
}
