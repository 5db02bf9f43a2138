package unnamed;

public class MenuItem {
  public String label;
  public Action action;

  public MenuItem(String label, Action action) {
    this.label = label;
    this.action = action;
  }
}
