/*
 * Declares two callbacks: OK, which is passed the DTFMTransaction, and Help.
 */
package za.co.quabero.dtfm_transactions.views;

import za.co.quabero.dtfm.DTFMTransaction;

public interface TranDeleteViewCntrl
{
    public void OKButtonPressed(DTFMTransaction tran);
    public void helpButtonPressed();
}
