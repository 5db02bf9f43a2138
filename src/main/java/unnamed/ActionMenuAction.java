/*
 * Callback that has its owner screen build the action menu.
 */
package unnamed;

public final class ActionMenuAction implements Action
{
    private final SocialScreen owner;

    ActionMenuAction(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.buildActionMenu();
    }
}
