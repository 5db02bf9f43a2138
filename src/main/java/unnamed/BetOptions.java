/*
 * Static tables of Vietnamese labels, read by index.
 */
package unnamed;

public class BetOptions {
  public static String[] labels = {"2 người", "3 người", "4 người"};
  public static String[] actionNames = {"Vẫy tay", "Nhảy", "Ngồi", "Chạy"};
  public static String[] headers = {"Cược", "Thắng", "Thua"};
}
