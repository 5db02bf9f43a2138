package unnamed;

public final class kb implements Action
{
    private final SocialScreen owner;

    kb(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.buildGiftMenu();
    }
}
