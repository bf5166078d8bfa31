/*
 * Declares button callbacks for a transaction status screen. OK and Help take no arguments, and
 * Create takes only the panel. Delete, Display, Modify, Verify, Authorise, Audit and Release also
 * receive the TranStatusView, which exposes its grid and getTransaction.
 */
package za.co.quabero.dtfm_transactions.views;

import za.co.quabero.screens.SBPanel;

public interface TranStatusViewCntrl
{
    public void OKButtonPressed();
    public void createButtonPressed(SBPanel sbPanel);
    public void deleteButtonPressed(SBPanel sbPanel, TranStatusView sbView);
    public void displayButtonPressed(SBPanel sbPanel, TranStatusView sbView);
    public void modifyButtonPressed(SBPanel sbPanel, TranStatusView sbView);
    public void verifyButtonPressed(SBPanel sbPanel, TranStatusView sbView);
    public void authoriseButtonPressed(SBPanel panel, TranStatusView sbView);
    public void auditButtonPressed(SBPanel sbPanel, TranStatusView sbView);
    public void releaseButtonPressed(SBPanel sbPanel, TranStatusView sbView);

    public void helpButtonPressed();
}
