package unnamed;

public final class hz implements Action
{
    private final SocialScreen owner;

    hz(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.buildItemMenu();
    }
}
