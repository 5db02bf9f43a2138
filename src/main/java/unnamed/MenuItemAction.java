/*
 * Handles a PaymentOption, checked in order: an item id other than -1 requests that item and
 * closes the dialog; a non-empty URL is opened; otherwise an SMS is sent with ShowMessageAction as
 * its callback.
 */
package unnamed;

import main.GameMain;
import main.GameMidlet;

public final class MenuItemAction implements Action
{
    private final PaymentOption item;

    MenuItemAction(Overlay overlay, PaymentOption item)
    {
        this.item = item;
    }

    public final void run()
    {
        if (this.item.itemId != -1) {
            RoomService.getInstance().requestItem(this.item.itemId);
            GameMain.closeDialog();
        }
        else if (this.item.url != null && !this.item.url.equals("")) {
            GameMidlet.openUrl(this.item.url);
        }
        else {
            GameMidlet.sendSms(this.item.smsNumber, this.item.smsContent, new ShowMessageAction(this), null);
        }
    }
}
