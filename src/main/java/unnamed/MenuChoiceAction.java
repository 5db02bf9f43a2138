/*
 * Sends the stored request code with the stored index as its argument; code 20 with index 2 sends
 * sendRequest(20, 2).
 */
package unnamed;

public final class MenuChoiceAction implements Action
{
    private final int code;
    private final int index;

    MenuChoiceAction(SocialScreen owner, int code, int value, int index)
    {
        this.code = code;
        this.index = index;
    }

    public final void run()
    {
        MessageSender.getInstance().sendRequest(code, index);
    }
}
