package unnamed;

public final class PlayAction implements Action {
  private GameRoom room;

  PlayAction(GameRoom room) {
    this.room = room;
  }

  public final void run() {
    room.centerCommand = GameRoom.infoCommand;
    RoomService.getInstance().sendPlay(GameRoom.stakeLow, GameRoom.stakeHigh);
  }
}
