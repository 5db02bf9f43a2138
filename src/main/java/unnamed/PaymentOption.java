package unnamed;

// A way to pay for an item: by its id from the player's money, on a web page, or by a text message.
public class PaymentOption
{
    public String label;
    public int itemId;
    public String url;
    public String smsNumber;
    public String smsContent;
}
