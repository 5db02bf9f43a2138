package unnamed;

public final class ju implements Action
{
    private final int idx;

    ju(SocialScreen owner, String[] texts, int idx, int value, int category)
    {
        this.idx = idx;
    }

    public final void run()
    {
        MessageSender.getInstance().sendRequest(25, idx);
    }
}
