/*
 * Runs SocialScreen's static applyAction with the index captured at construction.
 */
package unnamed;

public final class GestureAction implements Action
{
    private final int index;

    GestureAction(SocialScreen owner, int index)
    {
        this.index = index;
    }

    public final void run()
    {
        SocialScreen.applyAction(index);
    }
}
