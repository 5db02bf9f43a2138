package unnamed;

public final class ig implements Action
{
    private final int x;
    private final byte[] index;

    ig(SocialScreen owner, int x, byte[] index)
    {
        this.x = x;
        this.index = index;
    }

    public final void run()
    {
        SocialScreen.purchase(index[x]);
    }
}
