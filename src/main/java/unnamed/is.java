package unnamed;

public final class is implements Action
{
    private final int index;

    is(SocialScreen owner, int index)
    {
        this.index = index;
    }

    public final void run()
    {
        SocialScreen.applyTarget(index);
    }
}
