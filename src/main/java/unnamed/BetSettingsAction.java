package unnamed;

public final class BetSettingsAction implements Action {
  private SettingsMenuAction settingsMenu;
  BetSettingsAction(SettingsMenuAction settingsMenu) {
    this.settingsMenu = settingsMenu;
  }
  public final void execute() {
    SettingsMenuAction menu;
    (menu = settingsMenu).room.askBet();
  }
}
