/*
 * Shows a read-only screen of CFC account balances fetched from the server, with Print and Help
 * buttons. The constructor calls jbInit, which configures the grid columns and lays out the title,
 * date, grid and button panels. jbInit then wires the buttons, creates the model and calls
 * loadGrid to fill the table data set. loadGrid takes the first field of the server reply as the
 * date-time, loads the reply into the data set and enables Print only when rows came back. Print
 * passes the grid and the full date-time string to IcmCFCBalanceEnquiryReport, which prints at
 * once.
 */
package za.co.quabero.icm_acc_mangmt.balances.cfc_balances;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

public class IcmCFCBalanceEnquiryDisplay extends SBPanel{

    /**
     * Owner window; it must be stored before jbInit runs because jbInit passes it to the model
     * constructor.
     */
    JFrame frame;
    SBData result;
    SBLabel lblAccBalEnq = new SBLabel();
    SBLabel lblBalanceAsAt = new SBLabel();
    SBTextField txfDateTime = new SBTextField();

    SBButton btnPrint = new SBButton();
    SBButton btnHelp = new SBButton();

    Column colBranchNo = new Column();
    Column colAccountNo = new Column();
    Column colAccountName = new Column();
    Column colCurrency = new Column();
    Column colBalance = new Column();
    Column colException = new Column();

    SBDisplayGrid grcAccountTable = new SBDisplayGrid();
    SBTableDataSet tdsAccountRows = new SBTableDataSet();
    IcmCFCBalanceEnquiryModel model;

    /**
     * The full date-time text from the reply's first field; the screen shows only its first nine
     * characters, but the report gets all of it.
     */
    String strDateTime;

    public IcmCFCBalanceEnquiryDisplay(JFrame frame) {
        // If jbInit throws, show() is skipped and the stack trace is only printed, so the caller
        // still gets an object that was never shown.
        try {
            this.frame = frame;
            jbInit();
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void jbInit() throws Exception {
        grcAccountTable.setBounds(new Rectangle(20, 80, 750, 350));
        grcAccountTable.setDataSet(tdsAccountRows);
        // Editing, the popup menu and row resizing are off, so the grid is display-only while
        // whole rows can still be selected.
        grcAccountTable.setEditInPlace(false);
        grcAccountTable.setShowPopup(false);
        grcAccountTable.setSelectRow(true);
        grcAccountTable.setResizableRows(false);
        grcAccountTable.setDefaultColumnWidth(5);
        grcAccountTable.setForeground(new Color(0, 0, 127));
        grcAccountTable.setFont(new java.awt.Font("Arial", 0, 12));

        colBranchNo.setColumnName("Branch No");
        colBranchNo.setCaption("Branch");
        colBranchNo.setDataType(4);
        // The mask pads the branch with zeros to four digits, so branch 12 shows as 0012.
        colBranchNo.setDisplayMask("0000");
        colBranchNo.setWidth(4);
        colBranchNo.setForeground(new Color(0, 0, 127));

        colAccountNo.setColumnName("Account No");
        colAccountNo.setCaption("Account Number");
        colAccountNo.setDataType(5);
        colAccountNo.setDisplayMask("0000000000000");
        colAccountNo.setWidth(15);
        colAccountNo.setForeground(new Color(0, 0, 127));

        colAccountName.setColumnName("Account Name");
        colAccountName.setCaption("Account Name");
        colAccountName.setDataType(16);
        colAccountName.setWidth(30);
        colAccountName.setForeground(new Color(0, 0, 127));

        colCurrency.setColumnName("Currency");
        colCurrency.setCaption("Currency");
        colCurrency.setDataType(16);
        colCurrency.setWidth(13);
        colCurrency.setForeground(new Color(0, 0, 127));

        colBalance.setDataType(10);
        colBalance.setColumnName("Balance");
        colBalance.setCaption("Latest Balance");
        // A grouped mask with scale 2 shows a balance of 1234567.5 as 1,234,567.50.
        colBalance.setDisplayMask("#,###,###,###,##0.00");
        colBalance.setWidth(28);
        colBalance.setScale(2);
        colBalance.setForeground(new Color(0, 0, 127));

        colException.setColumnName("Exception");
        colException.setCaption("Exception");
        colException.setDataType(16);
        colException.setWidth(20);
        colException.setForeground(new Color(0, 0, 127));

        // The array order sets the column order, and the report relies on it when it prints
        // columns 0 to 4 and leaves out Exception.
        tdsAccountRows.setColumns(new Column[] {colBranchNo, colAccountNo, colAccountName, colCurrency, colBalance, colException});
        lblAccBalEnq.setText("CFC Account Balance Enquiry");
        lblAccBalEnq.setBounds(new Rectangle(283, 10, 304, 25));
        lblAccBalEnq.setFont(new java.awt.Font("Arial", 1, 14));
        lblAccBalEnq.setForeground(new Color(0, 0, 127));
        lblBalanceAsAt.setText("Balance as at:");
        lblBalanceAsAt.setBounds(new Rectangle(20, 40, 103, 20));
        lblBalanceAsAt.setForeground(new Color(0, 0, 127));
        txfDateTime.setBounds(new Rectangle(125, 41, 75, 20));
        // The field is both read-only and disabled, so its text comes only from loadGrid.
        txfDateTime.setEditable(false);
        txfDateTime.setEnabled(false);

        btnPrint.setLabel("Print");
        btnHelp.setLabel("Help");


        setLayout(new BorderLayout());

        JPanel topPanel = new JPanel();
        topPanel.setLayout(new BoxLayout(topPanel, BoxLayout.Y_AXIS));

        JPanel titlePanel = new JPanel();                   //Panel to contain Title
        titlePanel.add(lblAccBalEnq);

        JPanel dateTimePanel = new JPanel();
        dateTimePanel.setLayout(new XYLayout());            //Panel to contain Date Time
        dateTimePanel.add(lblBalanceAsAt, new XYConstraints(5, 10, -1, -1));
        dateTimePanel.add(txfDateTime, new XYConstraints(120, 8, 100, 20));
        dateTimePanel.setPreferredSize(new Dimension(300,50));

        topPanel.add(titlePanel);
        topPanel.add(dateTimePanel);

        JPanel gridPanel = new JPanel();                    //Panel to contain the Account Table
        gridPanel.setLayout(new BoxLayout(gridPanel, BoxLayout.Y_AXIS));
        gridPanel.add(grcAccountTable);

        JPanel buttonPanel = new JPanel();                  //Panel to contain Print and Help buttons
        buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.add(btnPrint);
        buttonPanel.add(btnHelp);

        // Title and date stack at the top, the grid takes the centre so it grows with the panel,
        // and the buttons sit right-aligned at the bottom.
        add(topPanel, BorderLayout.PAGE_START);
        add(gridPanel, BorderLayout.CENTER);
        add(buttonPanel, BorderLayout.PAGE_END);



        // This runs after every panel has been added, so the recursive walk reaches each nested
        // panel.
        setAllComponentsToWhiteBg(this);
        btnPrint.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnPrint_actionPerformed(e);
            }
        });

        btnHelp.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                btnHelp_actionPerformed(e);
            }
        });

        // The model is created here, and loadGrid needs it to exist before it runs.
        model = new IcmCFCBalanceEnquiryModel(frame);
        loadGrid();

    }

    /**
     * Walks the component tree depth-first and recurses into each child container before
     * recolouring it; only JPanel, SBGroupBox, SBRadioButton and SBCheckBox are set to white here,
     * and other components keep their background.
     */
    private void setAllComponentsToWhiteBg(Container comp) {
        for (Component c : comp.getComponents()) {
            if (c instanceof Container)
                setAllComponentsToWhiteBg((Container) c);
            if ((c instanceof JPanel) ||
                    (c instanceof SBGroupBox) ||
                    (c instanceof SBRadioButton) ||
                    (c instanceof SBCheckBox))
                ((Component) c).setBackground(Color.WHITE);
        }
    }

    private void loadGrid() throws Exception {
        result = model.getBalanceInfo();
        // The reply's first field is taken as the date-time before the reply is loaded into the
        // data set.
        strDateTime = result.nextField();
        // The string needs at least nine characters; a shorter one throws
        // StringIndexOutOfBoundsException, which reaches the constructor's catch and skips show().
        String dateOnly = strDateTime.substring(0,9);
        txfDateTime.setText(dateOnly);        
        // The data set is opened before setSBData loads the reply into it.
        tdsAccountRows.open();
        tdsAccountRows.setSBData(result, true);

        // With no rows there is nothing to print, so Print stays disabled.
        if(tdsAccountRows.isEmpty()) {
            btnPrint.setEnabled(false);
        } else {
            btnPrint.setEnabled(true);
        }
    }


    void btnPrint_actionPerformed(ActionEvent e) {
        // The report prints from its constructor, so no reference is kept; it gets the full
        // date-time rather than the nine characters on screen.
        new IcmCFCBalanceEnquiryReport(grcAccountTable, strDateTime);
    }


    void btnHelp_actionPerformed(ActionEvent e) {
        // Opens this screen's help page by file name and help set name.
        SBHelp.openHelpURL("cfc_bal_enquiry.html", "icmhelp");

    }

}
