/*
 * Builds the action menu for the selected player when one is set, otherwise the menu for the local
 * player.
 */
package unnamed;

public final class SelectAction implements Action
{
    private final SocialScreen owner;

    SelectAction(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        if (SocialScreen.selectedPlayer != null) {
            owner.buildPlayerMenu();
        }
        else {
            owner.buildSelfMenu();
        }
    }
}
