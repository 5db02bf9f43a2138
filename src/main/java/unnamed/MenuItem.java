/*
 * Pairs a label with an action. icon is -1 by default, and toString returns the label so that List
 * rows show it.
 */
package unnamed;

public class MenuItem {
  public String label;
  public Action action;
  public short icon = -1;

  public MenuItem(String label, Action action) {
    this.label = label;
    this.action = action;
  }

  public String toString() {
    return label;
  }
}
