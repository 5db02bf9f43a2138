/*
 * Menu action for the banner item; its run does nothing.
 */
package game;

public final class BannerAction implements Action {
   BannerAction(TableScreen table) {
   }

   public final void run() {
   }
}
