package unnamed;

public final class ja implements Action
{
    private final Player who;

    ja(SocialScreen owner, Player who)
    {
        this.who = who;
    }

    public final void run()
    {
        MessageSender.getInstance().sendRequest(12, who.id);
    }
}
