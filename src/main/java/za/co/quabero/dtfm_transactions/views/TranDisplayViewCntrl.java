/*
 * Declares callbacks for OK and Help presses, plus a Print press that receives both the panel and
 * the transaction.
 */
package za.co.quabero.dtfm_transactions.views;

import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.screens.SBPanel;

public interface TranDisplayViewCntrl
{
    public void OKButtonPressed(DTFMTransaction tran);
    public void printButtonPressed(SBPanel panel, DTFMTransaction tran);
    public void helpButtonPressed();
}
