package unnamed;

public class Seat extends SeatView
{
    public static int mirroredDirection = 1;
    public int state;
    public ChatBubble bubble;
}
