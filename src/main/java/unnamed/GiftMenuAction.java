package unnamed;

public final class GiftMenuAction implements Action
{
    private final SocialScreen owner;

    GiftMenuAction(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // Asks the owner to build its gift menu and keeps no other state.
        owner.buildGiftMenu();
    }
}
