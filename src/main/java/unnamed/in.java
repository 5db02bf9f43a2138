package unnamed;

public final class in implements Action
{
    in(SocialScreen owner)
    {
    }

    public final void run()
    {
        FriendListScreen.getInstance().open(false);
    }
}
