/*
 * Callback that has its owner screen build the emotion menu.
 */
package unnamed;

public final class EmotionMenuAction implements Action
{
    private final SocialScreen owner;

    EmotionMenuAction(SocialScreen owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.buildEmotionMenu();
    }
}
