/*
 * Forwards the stored player id to the owner's handleInvitation with answer byte 1.
 */
package unnamed;

public final class AcceptInvitationAction implements Action
{
    private final SocialScreen owner;
    private final int playerId;

    AcceptInvitationAction(SocialScreen owner, int playerId)
    {
        this.owner = owner;
        this.playerId = playerId;
    }

    public final void run()
    {
        owner.handleInvitation((byte) 1, playerId);
    }
}
