/*
 * Declares what a details dialog must provide: enabling inputs, removing codes, clearing fields, a
 * duplicate-code check, and its owner frame and panel name.
 */
package za.co.quabero.icm_dialogs;

import javax.swing.JFrame;

public interface ICMDlgBOPDetailsInterface
{
    public void enableReason();
    
    public void enableLoan();

    public void enableBOPInfo(boolean enabledInd);

    public void removeBOPCodes();
    
    public void clearFields();

    public boolean checkDuplicateCodes();
    
    public JFrame getOwnerFrame();
    
    public String getOwnerPanel();
}
