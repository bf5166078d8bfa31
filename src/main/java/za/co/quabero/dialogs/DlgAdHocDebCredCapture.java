package za.co.quabero.dialogs;

import com.borland.dx.dataset.Column;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.fnds_trnsfr.cdi.DlgCDIListSelect;
import za.co.quabero.fnds_trnsfr.crdtr.DlgPayAlerts;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyDecimalColumn;

/**
 * Swing dialog for capturing ad hoc debit or credit rows in an editable grid. The title passed to
 * the constructor decides the mode, and with it the grid columns, the buttons shown and the help
 * page.
 */
public class DlgAdHocDebCredCapture extends JDialog
    {
    /**
     * Capture mode. UNKNOWN applies when the title is null or starts with neither "Deb" nor
     * "Cred", and it is laid out like debit capture.
     */
    private static final int DC_IND_UNKNOWN = 0;
    private static final int DC_IND_DEBIT = 1;
    private static final int DC_IND_CREDIT = 2;
    /**
     * Starts as CANCEL until OK or Cancel sets it. Closing the window by other means therefore
     * reads as CANCEL.
     */
    private int returnCode = CANCEL;
    private int dcIndicator = DC_IND_UNKNOWN;

    /**
     * Held per instance, so each dialog's Help opens the page for its own mode.
     */
    private String helpURL =  "";

    SBXYLayout SBXYLayout1 = new SBXYLayout();
    SBPanel pnlAdHoc = new SBPanel();
    SBButton btcOk = new SBButton();
    SBButton btcHelp = new SBButton();
    SBButton btcCancel = new SBButton();
    SBButton btcCDIList = new SBButton();
    SBButton btnPayAlerts = new SBButton();
    SBModifyGrid grcDebCred = new SBModifyGrid();
    SBTableDataSet tdsDebCred = new SBTableDataSet();
    Column colAccountNo = new Column();
    Column colAccountName = new Column();
    Column colBranchNo = new Column();
    Column colBranchName = new Column();
    Column colAmount = new Column();
    Column colStatementRef = new Column();
    Column colPAType = new Column();
    Column colPADesc = new Column();
    Column colCDINo = new Column();

    /** The parent JFrame */
    JFrame parentFrame;

    /**
     * Values stored in returnCode. They are read back through getReturnCode after a modal show()
     * returns.
     */
    static final int OK = 0;    // Return code 'OK'
    static final int CANCEL = -1;    // Return code 'CANCEL'

    /**
     * DlgAdHocDebCredCapture constructor. A title starting with "Deb" or "Cred"
     * selects debit or credit capture.
     * @param parent javax.swing.JFrame
     * @param title java.lang.String
     * @param modal boolean
     */
    public DlgAdHocDebCredCapture(JFrame parent, String title, boolean modal)
        {
        super(parent, title, modal);
        parentFrame = parent;     // save parent JFrame
        // The title match is case sensitive: "debit" or "credit" in lower case falls back to
        // UNKNOWN.
        if (title != null)
            {
            if (title.startsWith("Deb"))
                dcIndicator = DC_IND_DEBIT;
            else if (title.startsWith("Cred"))
                dcIndicator = DC_IND_CREDIT;
            }
        // dcIndicator has to be set before jbInit, because jbInit reads it to choose the columns
        // and buttons. A failure during layout is only printed, and the dialog is still created
        // half built.
        try
            {
            jbInit();
            getContentPane().add(
                pnlAdHoc,
                BorderLayout.CENTER);
            pack();
            }
        catch (Exception exception)
            {
            exception.printStackTrace();
            }
        // Credit and unknown share one help page. The debit path adds nothing after the separator,
        // so its URL ends with the separator alone.
        switch (dcIndicator)
            {
            case DC_IND_DEBIT:  // Debit
                helpURL = "Funds_Transfer" + Session.getHostFileSeparator() + "" + "";
                break;
            case DC_IND_CREDIT:  // Credit
                helpURL = "Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_create_adhoc.html";
                break;
            default:
                helpURL = "Funds_Transfer" + Session.getHostFileSeparator() + "pay_all_pay_create_adhoc.html";
                break;
            }
        }
    /**
     * Creates a non-modal dialog with an empty title.
     */
    public DlgAdHocDebCredCapture(JFrame parent)
        {
        // An empty title gives UNKNOWN mode, so the six-column debit-style grid is used.
        this(parent, "", false);
        }
    /**
     * Creates a dialog with an empty title.
     */
    public DlgAdHocDebCredCapture(final JFrame parent, final boolean modal)
        {
        this(parent, "", modal);
        }
    /**
     * Creates a non-modal dialog with the given title.
     */
    public DlgAdHocDebCredCapture(final JFrame parent, final String title)
        {
        this(parent, title, false);
        }
    /**
     * Enables or disables the "Pay Alert" button.
     */
    public void setEnablePayAlertButton(final boolean on)
        {
        btnPayAlerts.setEnabled(on);
        }
    /**
     * Create, size and show DlgAdHocDebCredCapture dialog.
     * @param  parentFrame  javax.swing.JFrame
     * @param  dcIndicator  String
     * @return              DlgAdHocDebCredCapture
     */
    public static DlgAdHocDebCredCapture invoke(
            JFrame parentFrame,
            String dcIndicator)
        {
        //Create dialog
       DlgAdHocDebCredCapture dlgAdHocDebCred = new DlgAdHocDebCredCapture(parentFrame, dcIndicator, true);

        //Size and position dialog
        Dimension dimScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // The size is known here because the constructor already ran pack(). Example: on a
        // 1280x1024 screen, a 900x600 dialog is placed at (190, 212).
        Dimension dimDialogSize = dlgAdHocDebCred.getSize();
        dlgAdHocDebCred.setLocation(
            (dimScreenSize.width - dimDialogSize.width) / 2,
            (dimScreenSize.height - dimDialogSize.height) / 2);
        //Show dialog
        dlgAdHocDebCred.show();
        return dlgAdHocDebCred;
        }
    /**
     * Create, size and show DlgAdHocDebCredCapture dialog.
     * @param  parentFrame  javax.swing.JFrame
     * @param  dcIndicator  String
     * @param  adhocPayer   boolean
     * @return              DlgAdHocDebCredCapture
     */
    public static DlgAdHocDebCredCapture invoke(
        JFrame parentFrame,
        String dcIndicator,
        boolean adhocPayer)
        {
        //Create dialog
        DlgAdHocDebCredCapture dlgAdHocDebCred = new DlgAdHocDebCredCapture(parentFrame, dcIndicator, true);
        // Set before show(), because a modal show() blocks until the dialog closes.
        dlgAdHocDebCred.setEnablePayAlertButton(adhocPayer);

        //Size and position dialog
        Dimension dimScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dimDialogSize = dlgAdHocDebCred.getSize();
        dlgAdHocDebCred.setLocation(
            (dimScreenSize.width - dimDialogSize.width) / 2,
            (dimScreenSize.height - dimDialogSize.height) / 2);
        //Show dialog
        dlgAdHocDebCred.show();
        return dlgAdHocDebCred;
        }
    /**
     * Uses parentFrame, so a null parent throws here; the constructor catches and prints it.
     * Caption and column arrays have to stay in step for each mode.
     */
    private void jbInit() throws Exception
        {
        pnlAdHoc.setLayout(new BoxLayout(pnlAdHoc, BoxLayout.Y_AXIS));
        // Dialog takes 90% of the parent's width and 80% of its height
        Dimension frameSize = parentFrame.getSize();
        // Example: a 1000x700 parent gives a 900x560 dialog. This is fixed because resizing is
        // disabled below.
        Dimension dialogSize = new Dimension((int)(frameSize.getWidth() * 0.9), (int)(frameSize.getHeight() * 0.8));
        setPreferredSize(dialogSize);
        pnlAdHoc.setLayout(new BoxLayout(pnlAdHoc, BoxLayout.Y_AXIS));
        // BoxLayout ignores BorderLayout constraints, so the grid and the button panel simply
        // stack vertically.
        pnlAdHoc.add(grcDebCred, BorderLayout.CENTER);
        setResizable(false);
        pnlAdHoc.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        //*** Configure the button for the pay alert dialog
        btnPayAlerts.setText("Pay Alert");
        btnPayAlerts.addActionListener(new DlgAdHocDebCredCapture_btnPayAlerts_actionAdapter(this));
        //*** Configure 'OK' button
        btcOk.setText("OK");
        btcOk.addActionListener(new DlgAdHocDebCredCapture_btcOk_actionAdapter(this));
        //*** Configure 'Help' button
        btcHelp.setText("Help");
        //*** Configure 'Cancel' button
        btcCancel.setText("Cancel");
        btcCancel.addActionListener(new DlgAdHocDebCredCapture_btcCancel_actionAdapter(this));
        btcHelp.addActionListener(new DlgAdHocDebCredCapture_btcHelp_actionAdapter(this));
        //*** Configure 'CDI List' button
        btcCDIList.setText("CDI");
        btcCDIList.addActionListener(new DlgAdHocDebCredCapture_btcCDIList_actionAdapter(this));
        if (dcIndicator == DC_IND_CREDIT)
            {
            //*** Set grid titles and configure grid columns
            grcDebCred.setColumnCaptions(
                new String[]{
                "Account Number",
                    "Account Name",
                    "Branch Number",
                    "Branch Name",
                    "Amount",
                    "Statement Reference",
                    "Pay Alert Type",
                    "Pay Alert Destination",
                "CDI No"});
            }
        else
            {
            //*** Set grid titles and configure grid columns
            grcDebCred.setColumnCaptions(
                new String[]{
                "Account Number",
                "Account Name",
                "Branch Number",
                "Branch Name",
                "Amount",
                "Statement Reference"});
            }

        grcDebCred.setPreferredSize(new Dimension(320, 40));
        grcDebCred.setColumnHeaderHeight(20);
        grcDebCred.setDataSet(tdsDebCred);
        grcDebCred.setFont(new Font("Helvetica", 0, 12));
        grcDebCred.setShowPopup(true);
        grcDebCred.setEditInPlace(true);
        //*** Only allow key strokes that are valid ***
        //*** for the type of column being edited   ***
        grcDebCred.addKeyListener(new KeyAdapter()
        {
        public void keyTyped(KeyEvent evt)
            {
            // Falls back to the first column before any cell has been visited.
            String strColName = grcDebCred.getDataSet().getLastColumnVisited();
            if (strColName == null)
            strColName = grcDebCred.getDataSet().getColumn(0).getColumnName();
            com.borland.dx.dataset.Column column = grcDebCred.getDataSet().getColumn(strColName);
            char ch = evt.getKeyChar();
            // Only letters are blocked. Other punctuation and control keys such as backspace still
            // pass through.
            switch (column.getDataType())
                {
                case com.borland.dx.dataset.Variant.BIGDECIMAL :
                    if (!Character.isDigit(ch))
                        if (!(ch == '.'))
                            if (Character.isLetter(ch))
                            evt.consume();
                    break;
                case com.borland.dx.dataset.Variant.INT :
                case com.borland.dx.dataset.Variant.LONG :
                    if (!Character.isDigit(ch))
                        if (Character.isLetter(ch))
                        evt.consume();
                    break;
                default :
                    break;
                }
            }
        });
        // Stored as LONG, so leading zeros are lost in storage. The display mask pads the value
        // back to 13 digits.
        colAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
        colAccountNo.setColumnName("Account Number");
        colAccountNo.setDisplayMask("0000000000000");
        colAccountNo.setWidth(20);
        colAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colAccountName.setColumnName("Account Name");
        colAccountName.setWidth(30);
        colBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
        colBranchNo.setColumnName("Branch Number");
        colBranchNo.setDisplayMask("000000");
        colBranchNo.setWidth(6);
        colBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
        colBranchName.setColumnName("Branch Name");
        colBranchName.setWidth(20);
        colBranchName.setEditable(false);
        colAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
        colAmount.setColumnName("Amount");
        colAmount.setDisplayMask("#,###,###,###,##0.00");
        colAmount.setScale(2);
        colAmount.setWidth(20);
        // The arguments 1, 13, 0 and 2 are passed as they stand to VerifyDecimalColumn for the
        // Amount column.
        new VerifyDecimalColumn(grcDebCred, colAmount, 1, 13, 0, 2);
        colStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
        colStatementRef.setColumnName("Statement Reference");
        colStatementRef.setWidth(20);
        colStatementRef.setAlignment(3);
        //*** Configure the pay alert columns ***
        colPAType.setDataType(com.borland.dx.dataset.Variant.STRING);
        colPAType.setColumnName("Pay Alert Type");
        colPAType.setWidth(25);
        colPAType.setAlignment(3);
        // Pay alert and CDI columns are read-only in the grid and are filled only through the Pay
        // Alert and CDI dialogs.
        colPAType.setEditable(false);
        colPADesc.setDataType(com.borland.dx.dataset.Variant.STRING);
        colPADesc.setColumnName("Pay Alert Destination");
        colPADesc.setWidth(25);
        colPADesc.setAlignment(3);
        colPADesc.setEditable(false);
        //*** Configure the "Credit - CDI No" column
        colCDINo.setDataType(com.borland.dx.dataset.Variant.LONG);
        colCDINo.setColumnName("CDI No");
        colCDINo.setWidth(25);
        colCDINo.setAlignment(3);
        colCDINo.setEditable(false);

        if (dcIndicator == DC_IND_CREDIT)
            {
            tdsDebCred.setColumns(
                new Column[]{
                colAccountNo,
                    colAccountName,
                    colBranchNo,
                    colBranchName,
                    colAmount,
                    colStatementRef,
                    colPAType,
                    colPADesc,
                colCDINo});
            }
        else
            {
            tdsDebCred.setColumns(
                new Column[]{
                colAccountNo,
                colAccountName,
                colBranchNo,
                colBranchName,
                colAmount,
                colStatementRef});
            }
        //*** Configure the button panel
        JPanel thePanel = new JPanel();
        thePanel.setBackground(Color.WHITE);
        thePanel.setLayout(new BoxLayout(thePanel, BoxLayout.LINE_AXIS));
        thePanel.setBorder(BorderFactory.createEmptyBorder(5,10,10,2));
        thePanel.add(Box.createHorizontalGlue());

        if (dcIndicator == DC_IND_CREDIT)
            {
            thePanel.add(btcCDIList);
            thePanel.add(Box.createRigidArea(new Dimension(10, 0)));
            thePanel.add(btnPayAlerts);
            thePanel.add(Box.createRigidArea(new Dimension(10, 0)));
            }
        thePanel.add(btcOk);
        thePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        thePanel.add(btcCancel);
        thePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        thePanel.add(btcHelp);
        pnlAdHoc.add(thePanel, BorderLayout.PAGE_END);
        grcDebCred.setBackground(Color.white);
        pnlAdHoc.setBackground(Color.white);
        }
    /**
     * Writes the chosen type and destination into the current grid row. This happens only when the
     * listener receives event ID 0, which is the OK case. The dialog is disposed for every event
     * ID.
     */
    void btnPayAlerts_actionPerformed(ActionEvent e)
        {
        try
            {
            // Without ending the edit first, a value still being typed could be lost or
            // overwritten by the row update.
            grcDebCred.endEdit(); // Commit any pending grid edit before opening the modal dialog
            //Create dialog
           final DlgPayAlerts dlg = new DlgPayAlerts(this, "Pay Alert Selection...", true);
            dlg.addActionListener(
                new ActionListener()
                {
                public void actionPerformed(ActionEvent e)
                    {
                    switch (e.getID())
                        {
                        //*** OK button clicked
                        case 0 :
                            String strType = dlg.getPayAlertType();
                            String strDesc = dlg.getDescription();
                            grcDebCred.setDataColumn("Pay Alert Type", strType);
                            grcDebCred.setDataColumn("Pay Alert Destination", strDesc);
                            break;
                        default :
                            break;
                        }
                    dlg.dispose();
                    }
                });
            Dimension dimScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
            Dimension dimDialogSize = dlg.getSize();
            dlg.setLocation(
                (dimScreenSize.width - dimDialogSize.width) / 2,
                (dimScreenSize.height - dimDialogSize.height) / 2);
            dlg.setVisible(true);
            }
        catch (Exception ex)
            {
            SBException.showError(ex);
            }
        }
    /**
     * Invoked when the user clicks on the 'OK' button
       Validates the entry of the AdHocDebitCredit Grid prior to closing
    */
    void btcOk_actionPerformed(ActionEvent e)
        {
        try
            {
            boolean invalidAccount = false;

            // Commit any pending grid edit before validating
            grcDebCred.endEdit();

            int rowCount = grcDebCred.getRowCount();
            int accountNoColIndex = tdsDebCred.indexOfColumn("Account Number");
            int accountNameColIndex = tdsDebCred.indexOfColumn("Account Name");
            int branchNoColIndex = tdsDebCred.indexOfColumn("Branch Number");
            // Returns an unmatched index outside credit mode. It is only used inside the credit
            // branch.
            int cdiNoColIndex = tdsDebCred.indexOfColumn("CDI No");
            // Check that every row has the required account details
            for (int i = 0; i < rowCount; i++)
                {
                // Relies on get() returning an object for empty cells: an empty cell must give ""
                // through toString(). A null cell would throw, and the error is shown through
                // SBException.
                String acNo = grcDebCred.get(i, accountNoColIndex).toString();
                if (dcIndicator == DC_IND_CREDIT)  // Credit
                    {
                    String cdiNoValue = grcDebCred.get(i, cdiNoColIndex).toString();
                    // Ad-hoc credits need the account details unless a CDI number is supplied
                    if (cdiNoValue.equals(""))
                        {
                        if (acNo.equals(""))
                            {
                            MessageBox.information(this, "Please supply the account number !");
                            grcDebCred.setSubfocus(i, accountNoColIndex);
                            invalidAccount = true;
                            break;
                            }
                        if (grcDebCred.get(i, accountNameColIndex).toString().equals(""))
                            {
                            MessageBox.information(this, "Please supply the account name !");
                            grcDebCred.setSubfocus(i, accountNameColIndex);
                            invalidAccount = true;
                            break;
                            }
                        if (grcDebCred.get(i, branchNoColIndex).toString().equals(""))
                            {
                            MessageBox.information(this, "Please supply the branch number !");
                            grcDebCred.setSubfocus(i, branchNoColIndex);
                            invalidAccount = true;
                            break;
                            }
                        }
                    // else - supplied a CDI number so ok to complete regardless of account and branch details
                    }
                else
                    {
                    if (acNo.equals(""))
                        {
                      MessageBox.information(this, "Please supply the account number !");
                        grcDebCred.setSubfocus(i, accountNoColIndex);
                        invalidAccount = true;
                        break;
                        }

                    if (grcDebCred.get(i, accountNameColIndex).toString().equals(""))
                        {
                        MessageBox.information(this, "Please supply the account name !");
                        grcDebCred.setSubfocus(i, accountNameColIndex);
                        invalidAccount = true;
                        break;
                        }
                    if (grcDebCred.get(i, branchNoColIndex).toString().equals(""))
                        {
                        MessageBox.information(this, "Please supply the branch number !");
                        grcDebCred.setSubfocus(i, branchNoColIndex);
                        invalidAccount = true;
                        break;
                        }
                    }
                }
            // Validate an account was entered correctly
            if (invalidAccount == false)
                {
                setReturnCode(OK);
                dispose();
                }
            }
        catch (Exception ex)
            {
            SBException.showError(ex);
            }
        }

/**
 * Opens helpURL, which is the page chosen for this dialog's mode.
 */
void btcHelp_actionPerformed(ActionEvent e)
    {
    SBHelp.openHelpURL(helpURL);
    }
    /**
     * Invoked when the user clicks on the 'Cancel' button
    */
    void btcCancel_actionPerformed(ActionEvent e)
        {
        setReturnCode(CANCEL);
        dispose();
        }
    /** CDI List button clicked */
    void btcCDIList_actionPerformed(ActionEvent e)
        {
        try
            {
            // The CDI dialog is modal, so the code after show() runs only once it is closed. A
            // result of 1 counts as OK, and only then is the CDI No cell of the current row
            // replaced.
            grcDebCred.endEdit(); // Commit any pending grid edit before opening the modal dialog
            //Create and display CDI List Select dialog to allow user to select CDI Number from list
           DlgCDIListSelect dlg = new DlgCDIListSelect(parentFrame, "CDI list", true);
            dlg.show();
            // If user clicked OK get CDI number and put this into grid (CDI No column)
            if (dlg.getResult() == 1)
                {
                String CDINumber = dlg.getCDINo();
                grcDebCred.setDataColumn("CDI No", CDINumber);
                }
            }
        catch (Exception ex)
            {
            SBException.showError(ex);
            }
        }
    /** Returns the grid used in the custom dialog.
     * @return the grid used to display the data being captured
     */
    public SBModifyGrid getGrid()
        {
        return grcDebCred;
        }
    /** Returns the TableDataSet used in the custom dialog.
     * @return the SBTableDataSet used to display the data being captured
     */
    public SBTableDataSet getTDS()
        {
        return tdsDebCred;
        }

    /**
     * @return Returns the returnCode.
     */
    public int getReturnCode()
        {
        return returnCode;
        }

    /**
     * @param returnCode  The returnCode to set.
     */
    public void setReturnCode(int returnCode)
        {
        this.returnCode = returnCode;
        }
    }
