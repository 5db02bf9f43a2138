/*
 * Menu action that purchases the id found at position x of the index table.
 */
package unnamed;

public final class SpecialGiftAction implements Action
{
    private final int x;
    private final byte[] index;

    SpecialGiftAction(SocialScreen owner, int x, byte[] index)
    {
        this.x = x;
        this.index = index;
    }

    public final void run()
    {
        SocialScreen.purchase(index[x]);
    }
}
