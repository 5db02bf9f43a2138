/*
 * Shows the inventory when the chest items are already loaded. Otherwise it starts the waiting
 * indicator and sends request 17 with argument 0.
 */
package unnamed;

import main.GameMain;
import main.GameMidlet;

public final class ChestAction implements Action
{
    private final SocialScreen owner;

    ChestAction(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // Only null counts as not loaded; an empty vector counts as loaded.
        if (GameMidlet.chestItems == null) {
            GameMain.startWaiting();
            MessageSender.getInstance().sendRequest(17, 0);
        }
        else {
            owner.showInventory();
        }
    }
}
