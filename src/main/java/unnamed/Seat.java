/*
 * An abstract avatar base that adds a state code and a chat bubble; mirroredDirection is the value
 * Player uses as its direction when moving right.
 */
package unnamed;

public abstract class Seat extends AvatarView
{
    public static int mirroredDirection = 1;
    public int state;
    public ChatBubble bubble;
}
