package unnamed;

public final class jg implements Action
{
    jg(SocialScreen owner)
    {
    }

    public final void run()
    {
        Overlay.confirmExit();
    }
}
