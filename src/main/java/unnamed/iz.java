package unnamed;

public final class iz implements Action
{
    private final Player who;

    iz(SocialScreen owner, Player who)
    {
        this.who = who;
    }

    public final void run()
    {
        MessageSender.getInstance().sendRequest(11, who.id);
        FriendListScreen.clearCache();
    }
}
