/*
 * Callback that has its owner screen build the place menu.
 */
package unnamed;

public final class AreaMenuAction implements Action
{
    private final SocialScreen owner;

    AreaMenuAction(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.buildPlaceMenu();
    }
}
