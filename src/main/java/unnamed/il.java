package unnamed;

public final class il implements Action
{
    il(SocialScreen owner)
    {
    }

    public final void run()
    {
        SocialScreen.openTrade();
    }
}
