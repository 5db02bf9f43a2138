package unnamed;

public class BetOptions {
  public static String[] labels = {"2 người", "3 người", "4 người"};
}
