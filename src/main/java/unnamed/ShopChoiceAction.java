/*
 * Menu action that sends MessageSender request 25 with the chosen index; the other constructor
 * arguments are not kept.
 */
package unnamed;

public final class ShopChoiceAction implements Action
{
    private final int idx;

    ShopChoiceAction(SocialScreen owner, String[] texts, int idx, int value, int category)
    {
        this.idx = idx;
    }

    public final void run()
    {
        MessageSender.getInstance().sendRequest(25, idx);
    }
}
