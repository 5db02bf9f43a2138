package unnamed;

public class SeatSlot {
  public int x;
  public int y;

  public SeatSlot(int x, int y, int side) {
    this.x = x;
    this.y = y;
  }
}
