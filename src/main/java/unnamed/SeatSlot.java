/*
 * A singleton list of catalog items for one shop, built from AvatarDrawer.items. load() and
 * filter() together give the items of a shop that the player can still acquire.
 */
package unnamed;

import java.util.Vector;

public class SeatSlot {
  private static SeatSlot instance;
  public int x;
  public int y;
  public Vector items = new Vector();

  public SeatSlot(int x, int y, int side) {
    this.x = x;
    this.y = y;
  }

  public static SeatSlot getInstance() {
    if (instance == null) {
      instance = new SeatSlot(0, 0, 0);
    }
    return instance;
  }

  public void load(int shop, Player player) {
    // Cleared first, so repeated loads do not pile up; it keeps each non-null item whose shopId
    // matches.
    items.removeAllElements();
    for (int i = 0; i < AvatarDrawer.items.length; i++) {
      if (AvatarDrawer.items[i] != null && AvatarDrawer.items[i].shopId == shop) {
        items.addElement(AvatarDrawer.items[i]);
      }
    }
  }

  public void filter(int type, Player player) {
    // Iterates backward so that removing an element does not shift the indexes still to be
    // visited.
    for (int i = items.size() - 1; i >= 0; i--) {
      ItemInfo item = (ItemInfo) items.elementAt(i);
      // Drops items of the given type that the player already has in a slot.
      if (item.type == type && AvatarDrawer.findSlot(player.slots, item.id) != null) {
        items.removeElementAt(i);
      }
    }
  }
}
