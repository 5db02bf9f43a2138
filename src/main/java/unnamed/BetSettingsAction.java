/*
 * Menu action that asks the room behind the given settings menu for a bet amount.
 */
package unnamed;

public final class BetSettingsAction implements Action {
  private SettingsMenuAction settingsMenu;
  BetSettingsAction(SettingsMenuAction settingsMenu) {
    this.settingsMenu = settingsMenu;
  }
  public final void run() {
    settingsMenu.room.askBet();
  }
}
