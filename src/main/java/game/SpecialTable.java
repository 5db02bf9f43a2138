package game;

// The table whose "Bắt đầu" stays a soft key: starting a round resets the soft keys (TableScreen.tryStart).
public class SpecialTable extends LobbyScreen {
}
