package unnamed;

public final class ic implements Action
{
    ic(SocialScreen owner)
    {
    }

    public final void run()
    {
        SocialScreen.shareLink();
    }
}
