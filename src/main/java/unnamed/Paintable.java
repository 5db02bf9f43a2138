package unnamed;

// A screen that takes the chat typed in GameList.
public interface Paintable {
  void sendChat(String message);
}
