/*
 * Declares the Help callback and an OK callback that takes the DTFMTransaction.
 */
package za.co.quabero.dtfm_transactions.views;

import za.co.quabero.dtfm.DTFMTransaction;

public interface TranModifyViewCntrl
{
    public void OKButtonPressed(DTFMTransaction tran);
    public void helpButtonPressed();
}
