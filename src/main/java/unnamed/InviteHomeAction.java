package unnamed;

public final class InviteHomeAction implements Action
{
    InviteHomeAction(SocialScreen owner)
    {
    }

    public final void run()
    {
        // Static call. The owner passed at construction is not kept.
        SocialScreen.inviteHome();
    }
}
