/*
 * Menu action that asks for a password through the room held by the settings menu it was given.
 */
package unnamed;

public final class PasswordSettingsAction implements Action {
  private SettingsMenuAction settingsMenu;

  PasswordSettingsAction(SettingsMenuAction settingsMenu) {
    this.settingsMenu = settingsMenu;
  }

  public final void run() {
    settingsMenu.room.askPassword();
  }
}
