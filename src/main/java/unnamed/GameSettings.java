/*
 * Global chat mode value, shared through a single static field.
 */
package unnamed;

public class GameSettings {
  public static int chatMode;
}
