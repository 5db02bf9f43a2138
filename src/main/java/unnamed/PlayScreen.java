/*
 * An empty subclass that gives GameWorld a distinct type; it adds no fields or behavior.
 */
package unnamed;

public class PlayScreen extends GameWorld {
}
