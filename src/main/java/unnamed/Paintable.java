/*
 * Screens that accept an outgoing chat message; the star key opens GameList for them.
 */
package unnamed;

public interface Paintable {
  void sendChat(String message);
}
