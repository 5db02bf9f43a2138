package unnamed;

public final class ij implements Action
{
    private final SocialScreen owner;

    ij(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.buildLooksMenu();
    }
}
