/*
 * Lobby screen subtype that inherits all of its behaviour.
 */
package game;

public class SpecialTable extends LobbyScreen {
}
