/*
 * Callbacks the view forwards its OK and Help buttons to.
 */
package za.co.quabero.dtfm_balances.views;

public interface BalEnqViewCntrl
{
    public void OKButtonPressed(String customerNo,String account_type);

    public void helpButtonPressed();
}
