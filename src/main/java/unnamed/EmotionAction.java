/*
 * Applies the mode byte at index in the looks array, read when run rather than when built.
 */
package unnamed;

public final class EmotionAction implements Action
{
    private final int index;
    private final byte[] looks;

    EmotionAction(SocialScreen owner, int index, byte[] looks)
    {
        this.index = index;
        this.looks = looks;
    }

    public final void run()
    {
        SocialScreen.applyMode(looks[index]);
    }
}
