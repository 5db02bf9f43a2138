package unnamed;

public final class kc implements Action
{
    kc(SocialScreen owner)
    {
    }

    public final void run()
    {
        SocialScreen.sendBattle();
    }
}
