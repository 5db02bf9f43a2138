/*
 * A lazily created singleton that sends a numeric request code to the room service as a
 * two-element message tagged with the byte 27.
 */
package unnamed;

public class RequestSender
{
    private static RequestSender instance;

    public static RequestSender getInstance()
    {
        if (instance == null) {
            instance = new RequestSender();
        }
        return instance;
    }

    public void sendRequest(int code)
    {
        RoomService.getInstance().send(new Object[] {new Byte((byte) 27), new Integer(code)});
    }
}
