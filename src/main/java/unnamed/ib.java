package unnamed;

public final class ib implements Action
{
    private final SocialScreen owner;

    ib(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.openChat();
    }
}
