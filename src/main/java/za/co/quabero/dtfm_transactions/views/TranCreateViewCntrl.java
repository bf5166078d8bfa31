/*
 * Declares the OK callback, which receives a DTFMTransaction, and the Help callback.
 */
package za.co.quabero.dtfm_transactions.views;

import za.co.quabero.dtfm.DTFMTransaction;

public interface TranCreateViewCntrl
{
    public void OKButtonPressed(DTFMTransaction tran);
    public void helpButtonPressed();
}
