/*
 * Opens the place at index: an entry with id 3 goes home, and any other goes to the lobby numbered
 * by index. The byte cast wraps indexes above 127.
 */
package unnamed;

public final class PlaceAction implements Action
{
    private final SocialScreen owner;
    private final int index;

    PlaceAction(SocialScreen owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    public final void run()
    {
        if (((TextEntry) SocialScreen.placeEntries.elementAt(index)).id == 3) {
            owner.goHome(index);
        }
        else {
            owner.goToLobby((byte) index);
        }
    }
}
