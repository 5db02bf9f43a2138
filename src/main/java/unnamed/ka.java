package unnamed;

public final class ka implements Action
{
    ka(SocialScreen owner)
    {
    }

    public final void run()
    {
        SocialScreen.requestFriend(SocialScreen.selectedPlayer);
    }
}
