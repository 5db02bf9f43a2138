/*
 * Menu action that passes a text entry's text and id to the owner's showShop.
 */
package unnamed;

public final class ShopAction implements Action
{
    private final SocialScreen owner;
    private final TextEntry entry;

    ShopAction(SocialScreen owner, TextEntry entry)
    {
        this.owner = owner;
        this.entry = entry;
    }

    public final void run()
    {
        owner.showShop(entry.text, entry.id);
    }
}
