package unnamed;

public final class jh implements Action
{
    jh(SocialScreen owner)
    {
    }

    public final void run()
    {
        SocialScreen.openBattle();
    }
}
