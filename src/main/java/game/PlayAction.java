package game;

public final class PlayAction implements Action {
   private TableScreen table;

   PlayAction(TableScreen table) {
      this.table = table;
   }

   public final void run() {
      this.table.centerCommand = TableScreen.bannerItem;
      NetworkClient.getInstance().sendPlay(TableScreen.playerScore, TableScreen.bankerScore);
   }
}
