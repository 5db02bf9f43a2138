package unnamed;

// The table whose "Bắt đầu" stays a soft key: starting a round resets the soft keys (GameRoom.tryStart).
public class PlayScreen extends GameWorld {
}
