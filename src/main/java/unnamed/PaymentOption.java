/*
 * A plain data record for one purchase choice, with a label, an item id, a web link and SMS
 * details.
 */
package unnamed;

public class PaymentOption
{
    public String label;
    public int itemId;
    public String url;
    public String smsNumber;
    public String smsContent;
}
