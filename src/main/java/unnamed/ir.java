package unnamed;

public final class ir implements Action
{
    private final SocialScreen owner;
    private final int index;

    ir(SocialScreen owner, int index)
    {
        this.owner = owner;
        this.index = index;
    }

    public final void run()
    {
        if (((TextEntry) SocialScreen.shopItems.elementAt(index)).id == 3) {
            owner.confirmAction(index);
        }
        else {
            owner.setPending_((byte) index);
        }
    }
}
