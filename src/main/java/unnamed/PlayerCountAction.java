/*
 * A menu action that asks the settings menu's room to show its seat menu when run.
 */
package unnamed;

public final class PlayerCountAction implements Action {
  private SettingsMenuAction settingsMenu;

  PlayerCountAction(SettingsMenuAction settingsMenu) {
    this.settingsMenu = settingsMenu;
  }

  public final void run() {
    settingsMenu.room.showSeatMenu();
  }
}
