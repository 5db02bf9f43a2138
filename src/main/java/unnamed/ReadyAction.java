package unnamed;

public final class ReadyAction implements Action {
  private GameRoom room;

  ReadyAction(GameRoom room) {
    this.room = room;
  }

  public final void run() {
    room.onPause();
    RoomService.getInstance().sendLeave(GameRoom.stakeLow, GameRoom.stakeHigh);
  }
}
