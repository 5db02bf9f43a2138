package unnamed;

public final class ii implements Action
{
    private final SocialScreen owner;

    ii(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.buildEmotionMenu();
    }
}
