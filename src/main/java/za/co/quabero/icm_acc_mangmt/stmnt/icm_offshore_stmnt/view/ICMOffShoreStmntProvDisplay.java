/*
 * Swing panel that shows provisional offshore statements one at a time for the first account and
 * currency chosen in the owning ICMOffShoreStmnt screen. Building the panel loads all statements
 * for the owner's date range into an ICMOffShoreProvStmntData and wraps them in an
 * ICMOffShoreStmntGrid. It then lays out the header fields, the floor-limit and entry-total boxes,
 * and the buttons. displayMonth is the shared state: Next and Previous move it, then refresh the
 * header through setHeader and the grid through setStatment. The other buttons hand control to the
 * owner, a search dialog, the print class or the help system.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel.ICMOffShoreProvStmntData;
import za.co.quabero.icm_util.SBOracleDates;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class ICMOffShoreStmntProvDisplay extends SBPanel
{
    /**
     * Parent screen that supplies account numbers, currencies, account names, the date range, the
     * parent frame and the screens that Back and Display switch to.
     */
    ICMOffShoreStmnt owner;
    /**
     * Grid that shows the transactions of the statement at displayMonth; it is not created when
     * the statement data reports an error.
     */
    ICMOffShoreStmntGrid statementGrid;
    /**
     * All provisional statements loaded for the first account and currency; the header fields, the
     * grid and the print job all read from it.
     */
    ICMOffShoreProvStmntData statement;

    XYLayout xYLayout1 = new XYLayout();
    SBLabel lblAccountNo = new SBLabel();
    SBLabel lblCurrency = new SBLabel();
    SBLabel lblStatementDate = new SBLabel();
    SBTextField txfAccountNo = new SBTextField();
    SBTextField txfCurrency = new SBTextField();
    SBTextField txfStatementDate = new SBTextField();
    SBButton btnDisplay = new SBButton();
    SBButton btnSearch = new SBButton();
    SBButton btnBack = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnHelp = new SBButton();
    /**
     * Set when loading data, building the grid or any other step of initialisation fails.
     */
    boolean hasError=false;
    SBLabel lblHeading = new SBLabel();
    SBGroupBox grbDrFloorLimit = new SBGroupBox();
    XYLayout xYLayout2 = new XYLayout();
    SBLabel lblDrFloorAmt = new SBLabel();
    SBLabel lblDrFloorCurr = new SBLabel();
    SBTextField txfDrFloorAmt = new SBTextField();
    SBTextField txfDrFloorCurr = new SBTextField();
    XYLayout xYLayout3 = new XYLayout();
    SBLabel lblDrTotal = new SBLabel();
    SBLabel lblDrValue = new SBLabel();
    SBGroupBox grbDrEntries = new SBGroupBox();
    SBTextField txfDrTotalValue = new SBTextField();
    SBTextField txfDrTotal = new SBTextField();
    SBLabel lblCrFloorCurr = new SBLabel();
    XYLayout xYLayout4 = new XYLayout();
    SBTextField txfCrFloorAmt = new SBTextField();
    SBTextField txfCrFloorCurr = new SBTextField();
    SBLabel lblCrFloorAmt = new SBLabel();
    SBGroupBox grbCrFloorLimit = new SBGroupBox();
    SBButton btnNext = new SBButton();
    SBButton btnPrevious = new SBButton();
    /**
     * Zero-based index of the statement on screen. setHeader and setStatment use it as an index,
     * and the Next/Previous enable flags keep it between 0 and getTotalStatements() - 1.
     */
    int displayMonth=0;
    SBPanel pnlTransaction = new SBPanel();
    XYLayout xYLayout5 = new XYLayout();
    SBLabel lblStatementNo = new SBLabel();
    SBTextField txfStatementNo = new SBTextField();
    SBLabel lblStatementSeq = new SBLabel();
    SBTextField txfStatementSeq = new SBTextField();
    SBTextField txfCrTotalValue = new SBTextField();
    XYLayout xYLayout6 = new XYLayout();
    SBGroupBox grbCrEntries = new SBGroupBox();
    SBLabel lblCrValue = new SBLabel();
    SBTextField txfCrTotal = new SBTextField();
    SBLabel lblCrTotal = new SBLabel();

    public ICMOffShoreStmntProvDisplay(ICMOffShoreStmnt owner)
    {
        try
        {
            this.owner = owner;
            // Any exception while building the panel is printed and marks the panel as failed;
            // callers should check hasError() as well.
            jbInit();
        }
        catch(Exception e)
        {
            hasError = true;
            e.printStackTrace();
        }
    }

    //component initialization
    private void jbInit() throws Exception
    {
        // Only the first entry of each owner array is used; an empty array throws here, and the
        // constructor turns that into hasError.
        String[] account = owner.getAccounts();
        String[] currency = owner.getCurrency();
        statement = new ICMOffShoreProvStmntData(account[0], currency[0], owner.getFromDate(), owner.getToDate());
        // A data load failure skips the grid and header setup below, but component setup and
        // layout still run.
        hasError = statement.hasError();
        if(!hasError)
        {
            statementGrid = new ICMOffShoreStmntGrid(statement, displayMonth);
             if(statementGrid.hasError())
            hasError=true;
            // With a single statement there is nothing to step to; Previous is disabled further
            // down because displayMonth starts at 0.
            if(statement.getTotalStatements() == 1)
                btnNext.setEnabled(false);
        }
        if(!hasError)
        {
            // Fills the header fields from statement 0; this is skipped on error because the
            // statement data is not usable then.
            setHeader();
        }
        lblAccountNo.setText("Account Number");
        lblCurrency.setText("Currency");
        lblStatementDate.setText("Statement Date");
        txfAccountNo.setEnabled(false);
        txfAccountNo.setEditable(false);
        txfCurrency.setEnabled(false);
        txfCurrency.setEditable(false);
        txfStatementDate.setEnabled(false);
        txfStatementDate.setEditable(false);
        btnDisplay.setActionCommand("btnDisplay");
        btnDisplay.setText("Display");
        btnDisplay.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnDisplay_actionPerformed(e);
            }
        });
        btnSearch.setActionCommand("btnSearch");
        btnSearch.setText("Search");
        btnSearch.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnSearch_actionPerformed(e);
            }
        });
        btnBack.setActionCommand("btnBack");
        btnBack.setText("Back");
        btnBack.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnBack_actionPerformed(e);
            }
        });
        btnPrint.setActionCommand("btnPrint");
        btnPrint.setText("Print");
        btnPrint.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnPrint_actionPerformed(e);
            }
        });
        btnHelp.setActionCommand("btnHelp");
        btnHelp.setText("Help");
        btnHelp.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnHelp_actionPerformed(e);
            }
        });
        lblHeading.setFont(new java.awt.Font("Dialog", 1, 14));
        lblHeading.setText("Provisional Statement Details");
        grbDrFloorLimit.setLabel("Debit Floor Limit");
        grbDrFloorLimit.setLayout(xYLayout2);
        lblDrFloorAmt.setText("Amount");
        lblDrFloorCurr.setText("Currency");
        txfDrFloorAmt.setEnabled(false);
        txfDrFloorAmt.setEditable(false);
        txfDrFloorAmt.setSelectedTextColor(Color.lightGray);
        txfDrFloorAmt.setHorizontalAlignment(SwingConstants.RIGHT);
        txfDrFloorCurr.setEnabled(false);
        txfDrFloorCurr.setEditable(false);
        lblDrTotal.setText("Total");
        lblDrValue.setText("Total Value");
        grbDrEntries.setLayout(xYLayout3);
        grbDrEntries.setLabel("Debit Entries");
        txfDrTotalValue.setEnabled(false);
        txfDrTotalValue.setEditable(false);
        txfDrTotalValue.setHorizontalAlignment(SwingConstants.RIGHT);
        txfDrTotalValue.setSelectedTextColor(Color.lightGray);
        txfDrTotal.setEnabled(false);
        txfDrTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txfDrTotal.setEditable(false);
        lblCrFloorCurr.setText("Currency");
        txfCrFloorAmt.setSelectedTextColor(Color.lightGray);
        txfCrFloorAmt.setEditable(false);
        txfCrFloorAmt.setEnabled(false);
        txfCrFloorAmt.setHorizontalAlignment(SwingConstants.RIGHT);
        txfCrFloorCurr.setEditable(false);
        txfCrFloorCurr.setEnabled(false);
        lblCrFloorAmt.setText("Amount");
        grbCrFloorLimit.setLabel("Credit Floor Limit");
        grbCrFloorLimit.setLayout(xYLayout4);
        btnNext.setText("Next");
        btnNext.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnNext_actionPerformed(e);
            }
        });
        // Starts disabled because index 0, the first statement, is shown first.
        btnPrevious.setEnabled(false);
        btnPrevious.setText("Previous");
        btnPrevious.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                btnPrevious_actionPerformed(e);
            }
        });
        pnlTransaction.setBorder(BorderFactory.createEtchedBorder());
        lblStatementNo.setText("Statement No");
        txfStatementNo.setEditable(false);
        txfStatementNo.setEnabled(false);
        lblStatementSeq.setText("Statement Sequence");
        txfStatementSeq.setEditable(false);
        txfStatementSeq.setEnabled(false);
        txfCrTotalValue.setSelectedTextColor(Color.lightGray);
        txfCrTotalValue.setHorizontalAlignment(SwingConstants.RIGHT);
        txfCrTotalValue.setEditable(false);
        txfCrTotalValue.setEnabled(false);
        grbCrEntries.setLabel("Credit Entries");
        grbCrEntries.setLayout(xYLayout6);
        lblCrValue.setText("Total Value");
        txfCrTotal.setEnabled(false);
        txfCrTotal.setEditable(false);
        txfCrTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        lblCrTotal.setText("Total");
        this.setLayout(new BorderLayout());

        JPanel inquiryPanel = new JPanel();
        inquiryPanel.setLayout(new javax.swing.BoxLayout(inquiryPanel, BoxLayout.Y_AXIS));
        JPanel headerPanel = new JPanel();
        headerPanel.add(lblHeading);
        JPanel headerPanel1 = new JPanel(new FlowLayout(FlowLayout.LEADING));
        JPanel headerPanel2 = new JPanel(new XYLayout());
        headerPanel2.add(lblAccountNo, new XYConstraints(10, 20, -1, -1));
        headerPanel2.add(lblCurrency, new XYConstraints(10, 50, -1, -1));
        headerPanel2.add(lblStatementDate, new XYConstraints(350, 50, -1, -1));
        headerPanel2.add(txfAccountNo, new XYConstraints(140, 20, 156, -1));
        headerPanel2.add(txfCurrency, new XYConstraints(140, 50, 66, -1));
        headerPanel2.add(txfStatementDate, new XYConstraints(460, 50, 66, -1));
        headerPanel2.add(lblStatementNo, new XYConstraints(350, 20, -1, -1));
        headerPanel2.add(txfStatementNo, new XYConstraints(460, 20, 66, -1));
        headerPanel2.add(lblStatementSeq, new XYConstraints(557, 20, -1, -1));
        headerPanel2.add(txfStatementSeq, new XYConstraints(685, 20, 66, -1));
        
        headerPanel1.add(headerPanel2);

        inquiryPanel.add(headerPanel);
        inquiryPanel.add(headerPanel1);

        inquiryPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));

        JPanel center_panel = new JPanel();
        center_panel.setLayout(new BorderLayout());

        pnlTransaction.setLayout(xYLayout5);

        pnlTransaction.add(grbCrFloorLimit, new XYConstraints(280, 5, 230, 80));
        grbCrFloorLimit.add(lblCrFloorAmt, new XYConstraints(10, 26, -1, -1));
        grbCrFloorLimit.add(lblCrFloorCurr, new XYConstraints(10, 0, -1, -1));
        grbCrFloorLimit.add(txfCrFloorAmt, new XYConstraints(85, 26, 113, -1));
        grbCrFloorLimit.add(txfCrFloorCurr, new XYConstraints(85, 0, 66, -1));
        pnlTransaction.add(grbDrFloorLimit, new XYConstraints(10, 5, 230, 80));
        grbDrFloorLimit.add(lblDrFloorAmt, new XYConstraints(10, 26, -1, -1));
        grbDrFloorLimit.add(lblDrFloorCurr, new XYConstraints(10, 0, -1, -1));
        grbDrFloorLimit.add(txfDrFloorAmt, new XYConstraints(85, 26, 113, -1));
        grbDrFloorLimit.add(txfDrFloorCurr, new XYConstraints(85, 0, 66, -1));
        pnlTransaction.add(grbDrEntries, new XYConstraints(10, 85, 230, 80));
        grbDrEntries.add(lblDrValue, new XYConstraints(10, 26, -1, -1));
        grbDrEntries.add(lblDrTotal, new XYConstraints(11, 0, -1, -1));
        grbDrEntries.add(txfDrTotalValue, new XYConstraints(85, 26, 113, -1));
        grbDrEntries.add(txfDrTotal, new XYConstraints(85, 0, 66, -1));
        pnlTransaction.add(grbCrEntries, new XYConstraints(280, 85, 230, 80));
        grbCrEntries.add(lblCrValue, new XYConstraints(10, 26, -1, -1));
        grbCrEntries.add(lblCrTotal, new XYConstraints(11, 0, -1, -1));
        grbCrEntries.add(txfCrTotalValue, new XYConstraints(85, 26, 113, -1));
        grbCrEntries.add(txfCrTotal, new XYConstraints(85, 0, 66, -1));
        pnlTransaction.add(btnNext, new XYConstraints(625, 135, 90, 20));
        pnlTransaction.add(btnPrevious, new XYConstraints(525, 135, 90, 20));
        pnlTransaction.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));
        center_panel.add(statementGrid, BorderLayout.CENTER);
        center_panel.add(pnlTransaction, BorderLayout.SOUTH);

        JPanel button_panel = new JPanel();
        button_panel.setLayout(new FlowLayout(FlowLayout.TRAILING));
        button_panel.add(btnDisplay);
        button_panel.add(btnPrint);
        button_panel.add(btnSearch);
        button_panel.add(btnBack);
        button_panel.add(btnHelp);

        this.add(inquiryPanel, BorderLayout.PAGE_START);
        this.add(center_panel, BorderLayout.CENTER);
        this.add(button_panel, BorderLayout.PAGE_END);

        // Runs after all components have been added, so the recursive walk reaches every nested
        // panel and group box.
        setAllComponentsToWhiteBg(this);

        String enquiryAccNo;
        enquiryAccNo = owner.getAccounts()[0];
        txfAccountNo.setText(enquiryAccNo);

        enquiryAccNo = owner.getCurrency()[0];
        txfCurrency.setText(enquiryAccNo);

        // The Statement Date field shows the run date from SBOracleDates, not a date taken from
        // the statement data; Print passes this same text on.
        SBOracleDates dt = new SBOracleDates();
        enquiryAccNo = dt.getRunDate();
        txfStatementDate.setText(enquiryAccNo);
        // The Display button is laid out but hidden, so its handler is not reached from the
        // visible buttons.
        btnDisplay.setVisible(false);
    }


    /**
     * Walks the container tree depth-first, recursing into each child Container before colouring
     * it. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances are set to white; other
     * component types keep their own backgrounds.
     */
    private void setAllComponentsToWhiteBg(Container c) {
        for(Component comp : c.getComponents()){
            if(comp instanceof Container){
                setAllComponentsToWhiteBg((Container) comp);
            }
            if( comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton|| (Object) comp instanceof SBCheckBox)
            comp.setBackground(Color.white);
           }
    }

    void btnSearch_actionPerformed(ActionEvent e)
    {
        SBWaitCursor wc = new SBWaitCursor(e);
        JFrame parent = owner.getParentFrame();
        // The search dialog works on statementGrid, so it searches whichever statement is
        // currently displayed.
        new SBSearchGrid(parent,statementGrid).setVisible(true);
        wc.reset();
    }

    void btnBack_actionPerformed(ActionEvent e)
    {
        SBWaitCursor wc = new SBWaitCursor(e);
        owner.displayICMOffShoreStmntSelection();
         wc.reset();
    }

    void btnDisplay_actionPerformed(ActionEvent e)
    {
        SBWaitCursor wc = new SBWaitCursor(e);
        // Marks the request as coming from Display before asking the owner for the details screen.
        owner.setFromDetails("Display");
        owner.displayICMOffShoreStmntDetails();
        wc.reset();
    }

    void btnPrint_actionPerformed(ActionEvent e)
    {
         SBWaitCursor wc = new SBWaitCursor(e);
        String[] accNameS = owner.getAccountNames();
        // Passes the full statement data model, not just the displayed index, together with the
        // currency, account and date texts now on screen and the first account name.
        ICMOffShoreStmntProvPrint print = new ICMOffShoreStmntProvPrint(statement,
                                          txfCurrency.getText(), txfAccountNo.getText(),
                                          txfStatementDate.getText(), accNameS[0]);

        wc.reset();
    }

    void btnNext_actionPerformed(ActionEvent e)
    {
         // The header and grid are refreshed for the new index before the buttons are adjusted.
         // For example, with three statements, Next from index 1 gives 2, which equals 3 - 1, so
         // Next is disabled and focus moves to Previous.
         displayMonth++;
         setHeader();
         statementGrid.setStatment(displayMonth);
         if(statement.getTotalStatements() - 1 == displayMonth)
         {
            btnNext.setEnabled(false);
            // Focus moves off Next because Next has just been disabled.
            btnPrevious.requestFocus();
         }
         else
            btnNext.setEnabled(true);

        // After a Next step from a valid index, displayMonth is at least 1, so this branch enables
        // Previous.
        if(displayMonth == 0)
            btnPrevious.setEnabled (false);
         else btnPrevious.setEnabled(true);
    }

    void btnPrevious_actionPerformed(ActionEvent e)
    {
        // Mirrors the Next handler. At index 1, Previous gives 0, which disables Previous and
        // moves focus to Next. Next is enabled because 0 is not the last index when there are at
        // least two statements.
        displayMonth--;
        statementGrid.setStatment(displayMonth);
        setHeader();
        if(statement.getTotalStatements() - 1 == displayMonth)
            btnNext.setEnabled(false);
        else btnNext.setEnabled(true);

        if(displayMonth == 0)
         {
            btnPrevious.setEnabled (false);
            btnNext.requestFocus();
         }
        else btnPrevious.setEnabled(true);

    }

    /**
     * Reads the header of statement displayMonth by position: statement number and sequence, debit
     * floor currency and amount, credit floor currency and amount, then an indicator that is read
     * and discarded. After that come the debit count and value and the credit count and value.
     * Only the amounts go through SBUtils.insertCommas. All eleven elements must be present, or
     * nextElement throws NoSuchElementException.
     */
    void setHeader()
    {
        SBData data = new SBData();
        Enumeration enumer = statement.getStatementHeader(displayMonth).elements();
        txfStatementNo.setText((String)enumer.nextElement());
        txfStatementSeq.setText((String)enumer.nextElement());
        txfDrFloorCurr.setText((String)enumer.nextElement());
        String amt = (String)enumer.nextElement();
        txfDrFloorAmt.setText(SBUtils.insertCommas(amt));
        txfCrFloorCurr.setText((String)enumer.nextElement());
        amt = (String)enumer.nextElement();
        txfCrFloorAmt.setText(SBUtils.insertCommas(amt));
        // This element is read only to keep the following reads in position; its value is
        // overwritten straight away.
        amt = (String)enumer.nextElement();//cr dr
        txfDrTotal.setText((String)enumer.nextElement());
        amt = (String)enumer.nextElement();
        txfDrTotalValue.setText(SBUtils.insertCommas(amt));
        txfCrTotal.setText((String)enumer.nextElement());
        amt = (String)enumer.nextElement();
        txfCrTotalValue.setText(SBUtils.insertCommas(amt));
    }

    /**
     * True if data loading, grid creation or component setup failed during construction.
     */
    public boolean hasError()
    {
        return hasError;
    }

  void btnHelp_actionPerformed(ActionEvent e) {
		
   // Opens the help page for this enquiry, passing the icmhelp argument to SBHelp.
   SBHelp.openHelpURL("offs_tran_state_enquiry.html", "icmhelp");
  }
}
