/*
 * Shows offshore statement search results in a grid, with Display, Print, Back and Help buttons
 * below it. The constructor stores the owning screen, the result data and the account and currency
 * arrays, then calls jbInit to build the layout. Each button handler shows a wait cursor and hands
 * the real work to the owner. Back redisplays the search screen, Display opens the details screen,
 * and Print builds a printout from the owner's search criteria, run date and this grid.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

public class ICMOffShoreStmntSResult extends SBPanel {
//
// Declarations.
//
    ICMOffShoreStmnt owner;
    SBData result;
    /**
     * These arrays are held only so Back can pass them to the search screen when it is
     * redisplayed.
     */
    String[] account, currency;
    XYLayout xYLayout1 = new XYLayout();
    SBButton btnDisplay = new SBButton();
    SBButton btnBack = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnHelp = new SBButton();
    ICMOffShoreStmntSearchGrid searchGrid;
//
// Constructors.
//
    public ICMOffShoreStmntSResult(ICMOffShoreStmnt owner, SBData result, String[] account, String[] currency) {
        try {
            this.owner = owner;
            this.result = result;
            this.account = account;
            this.currency = currency;
            // Runs after the fields are set because the grid setup reads result.
            jbInit();
        }
        catch(Exception e) {
            // An exception during setup is printed, and the panel may be left only partly built.
            e.printStackTrace();
        }
    }
//
// Initialisation.
//
    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        searchGrid = new ICMOffShoreStmntSearchGrid();
        searchGrid.setSBData(result);
        btnDisplay.setActionCommand("btnDisplay");
        btnDisplay.setText("Display");
        // Display is added to the button row but starts hidden.
        btnDisplay.setVisible(false);
        btnDisplay.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnDisplay_actionPerformed(e);
            }
        });
        btnBack.setActionCommand("btnBack");
        btnBack.setText("Back");
        btnBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBack_actionPerformed(e);
            }
        });
        btnPrint.setActionCommand("btnPrint");
        btnPrint.setText("Print");
        btnPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnPrint_actionPerformed(e);
            }
        });
        btnHelp.setActionCommand("btnHelp");
        btnHelp.setText("Help");
        btnHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnHelp_actionPerformed(e);
            }
        });
        this.add(searchGrid, BorderLayout.CENTER);
        // TRAILING puts the buttons at the end of the row, in the order Display, Print, Back,
        // Help.
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.add(btnDisplay, null);
        buttonPanel.add(btnPrint, null);
        buttonPanel.add(btnBack, null);
        buttonPanel.add(btnHelp, null);
        this.add(buttonPanel, BorderLayout.SOUTH);
    }
//
// Event Handlers.
//
    void btnBack_actionPerformed(ActionEvent e) {
    SBWaitCursor hourglass = new SBWaitCursor(e);
    owner.displayICMOffShoreStmntSearch(account, currency);
    // The wait cursor covers the owner's screen change and is reset once the call returns.
    hourglass.reset();
    }

    void btnDisplay_actionPerformed(ActionEvent e) {
    SBWaitCursor hourglass = new SBWaitCursor(e);
    owner.setFromDetails("SResult");
    owner.displayICMOffShoreStmntDetails();
    hourglass.reset();
    }

    void btnPrint_actionPerformed(ActionEvent e) {
    SBWaitCursor hourglass = new SBWaitCursor(e);
    // The criteria array must hold at least nine entries, since indexes 0 to 8 are passed on.
    String details[] = owner.getSearchCriteria();
    // The print object is not stored; only its construction is used here.
    new ICMOffShoreStmntSearchPrnt(details[0], details[1], details[2], details[3], details[4], details[5], details[6], details[7],details[8],owner.getRunDate(),searchGrid);
    hourglass.reset();
    }

    void btnHelp_actionPerformed(ActionEvent e) {
    // Opens a fixed help page without a wait cursor.
    SBHelp.openHelpURL("offs_tran_state_search.html", "icmhelp");
    }
}
