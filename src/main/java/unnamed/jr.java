package unnamed;

public final class jr implements Action
{
    private final SocialScreen owner;

    jr(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.startTrade();
    }
}
