/*
 * Settings submenu action that opens the password dialog on the table held by the settings action.
 */
package game;

public final class SetPasswordAction implements Action {
   private SettingsAction settings;

   SetPasswordAction(SettingsAction settings) {
      this.settings = settings;
   }

   public final void run() {
      this.settings.table.openPasswordDialog();
   }
}
