/*
 * Starts the waiting indicator, then sends request 14 with the id of the product's item.
 */
package unnamed;

import main.GameMain;

public final class ConfirmBuyAction implements Action
{
    private final Product product;

    ConfirmBuyAction(SocialScreen owner, Product product)
    {
        this.product = product;
    }

    public final void run()
    {
        GameMain.startWaiting();
        MessageSender.getInstance().sendRequest(14, product.item.id);
    }
}
