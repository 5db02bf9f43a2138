package unnamed;

public final class kd implements Action
{
    kd(SocialScreen owner)
    {
    }

    public final void run()
    {
        SocialScreen.requestHelp();
    }
}
