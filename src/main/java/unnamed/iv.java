package unnamed;

public final class iv implements Action
{
    private final SocialScreen owner;

    iv(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        if (SocialScreen.selectedPlayer != null) {
            owner.buildFriendMenu();
        }
        else {
            owner.buildActionMenu();
        }
    }
}
