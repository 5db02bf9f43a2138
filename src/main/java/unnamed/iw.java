package unnamed;

public final class iw implements Action
{
    iw(SocialScreen owner)
    {
    }

    public final void run()
    {
        SocialScreen.returnToMain();
    }
}
