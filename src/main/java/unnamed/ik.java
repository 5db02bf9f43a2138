package unnamed;

public final class ik implements Action
{
    ik(SocialScreen owner)
    {
    }

    public final void run()
    {
        MessageSender.getInstance().sendRequest(20, 0);
    }
}
