/*
 * A dialog that lists creditor rows in a multi-select grid and lets the user pick some of them.
 * The constructor starts a query thread for the given choice and range, then builds the grid over
 * tdsCreditorRows. setSBData loads rows into that data set and then either selects the first row
 * and enables OK, or reports that there is no data. The OK, Cancel, Help and Search buttons and
 * the ESC, ENTER and F1 keys all go through processActionEvent. OK and Cancel record result and
 * dataAvailable and then dispose the dialog, after which callers read getResult, getSelectedRows
 * or getDataColumn.
 */
package za.co.quabero.applications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.StatusBar;
import com.borland.jbcl.layout.XYLayout;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;

/**
*
* Dialog to display selection of creditors
*/
public class DlgCreditorSelection extends JDialog implements KeyListener, SBConstants
{
    static final String CANCEL_COMMAND  = "Cancel";
    static final String OK_COMMAND      = "OK";
    static final String HELP_COMMAND    = "Help";
    public static final int BN_FIND     = 1025;
    public static final int BN_SEARCH   = 1026;
    public static final int CHOICE_ALL    = 0;
    public static final int CHOICE_SINGLE = 1;
    public static final int CHOICE_RANGE  = 2;
    /**
     * The selection mode, for example CHOICE_SINGLE from getSingleCode; it is passed with
     * rangeFrom and rangeTo to the query thread.
     */
    private int           choice;
    private int           sChoice;
    private String        rangeFrom;
    private String        sRangeFrom;
    private String        rangeTo;
    private String        sRangeTo;
    SBPanel         pnlMain             = new SBPanel();
    BorderLayout    borderLayout1       = new BorderLayout();
    SBBevelPanel      pnlDialog           = new SBBevelPanel();
    SBBevelPanel      pnlHolder           = new SBBevelPanel();
    BorderLayout    borderLayout2       = new BorderLayout();
    SBDisplayGrid     grcCreditors        = new SBDisplayGrid();
    SBTableDataSet      tdsCreditorRows     = new SBTableDataSet();
    StatusBar       statusBar1          = new StatusBar();
    SBDialogButtonBar dlgButtonBar        = new SBDialogButtonBar();
    Column          colCreditorCode     = new Column();
    Column          colAccountNo        = new Column();
    Column          colCDINo            = new Column();
    Column          colAccountName      = new Column();
    Column          colBranchNo         = new Column();
    Column          colBranchName       = new Column();
    Column          colStmtRef          = new Column();
    Column          colLimit            = new Column();
    Column          colStatus           = new Column();
    Column          colStatusCode       = new Column();
    Column          colCreationDate     = new Column();
    Column          colErrorMsg         = new Column();
    Column          colPayAlertType     = new Column();
    Column          colPayAlertDest     = new Column();
    /**
     * This must be assigned before setOpened runs, because setOpened synchronizes on this object
     * and notifies it.
     */
    Thread          queryThread;
    // Flags enabling key-support
    private boolean enterOK           = true;
    private boolean escapeCancel      = true;
    private boolean f1Help            = true;
    //Data and state variables
    private boolean dataAvailable     = false;  // Flag indicating success
    private int     result            = 0;      // Result of modal execution (OK / CANCEL / SEARCH)
    /**
     * Guarded by this dialog's monitor; setOpened writes it and isOpened reads it.
     */
    private boolean opened            = false;
    private Frame   parentFrame       = null;
    BorderLayout borderLayout3 = new BorderLayout();
    XYLayout xYLayout1 = new XYLayout();
    SBCheckBox chbSelectAll = new SBCheckBox();

    /**
    * Constructor for creditor listing
    */
    public DlgCreditorSelection(JFrame frame, String title, boolean modal, int choice, String rangeFrom ,
            String rangeTo) 
    {
        super(frame,title, modal);
        // This is stored before jbInit runs, because jbInit sizes the dialog from this frame.
        this.parentFrame = frame;
        this.choice     = choice;
        this.rangeFrom  = rangeFrom;
        this.rangeTo    = rangeTo;
        // Create a thread to run the query
        queryThread = new CreditorSelectionQueryThread(this,choice,rangeFrom,rangeTo);
        queryThread.setPriority(Thread.MIN_PRIORITY);
        // The thread starts before jbInit builds the grid, so the query runs at the same time as
        // GUI construction.
        queryThread.start();
        try {
            jbInit();
            getContentPane().add(pnlMain, BorderLayout.CENTER);
            // This runs after pnlMain is added, so the recursion reaches every component that
            // exists at this point.
            listenForKeys(this);
            // pack recomputes the size from preferred sizes; the grid's preferred size was set to
            // the same dimension that jbInit applied.
            pack();
        }
        catch(Exception ex) {
            // A failure during GUI setup is only printed, and the constructor still returns a
            // dialog.
            ex.printStackTrace();
        }
    }

    /**
    * Invoker method that opens the dialog in the center of the screen
    */
    public static DlgCreditorSelection invoke(JFrame frame, String title, boolean modal, int choice,
            String rangeFrom , String rangeTo) 
    {
        DlgCreditorSelection dialog = new DlgCreditorSelection(frame, title, true, choice, rangeFrom, rangeTo);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = dialog.getSize();
        // This centers the dialog on the screen; for example, a 1920x1080 screen and a 900x640
        // dialog give the location (510, 220).
        dialog.setLocation((d.width - dialogSize.width) / 2,(d.height - dialogSize.height) / 2);
        // The dialog is constructed as modal, so show blocks until OK or Cancel disposes it, and
        // the returned dialog already holds its final result.
        dialog.show();
        return(dialog);
    }

    /**
    * Special Invoker method that takes start coordinates into consideration
    */
    public static DlgCreditorSelection invoke(JFrame frame, String title, int stx, int sty, int choice,
            String rangeFrom , String rangeTo) 
    {
        DlgCreditorSelection dialog = new DlgCreditorSelection(frame, title, true, choice, rangeFrom, rangeTo);
        // The given coordinates become the dialog's top-left corner; no centering is applied.
        dialog.setLocation(stx, sty);
        dialog.show();
        return(dialog);
    }

    /**
    * Returns the selected rows for a single creditor code.
    */
    public static Vector getSingleCode(String sCode) 
    {
        // A throwaway frame serves as the owner; the dialog is never shown here.
        JFrame frame = new JFrame();
        // sCode becomes the start of the range and a single space becomes its end.
        DlgCreditorSelection lcDialog = new DlgCreditorSelection(frame, " " , true, CHOICE_SINGLE,
                sCode , " ");
        // Waits for the query thread to load rows and select the first one before reading the
        // selection.
        try {
            lcDialog.queryThread.join();
        }
        catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Vector rows = lcDialog.getSelectedRows();
        // Both windows are released once the selection has been copied out.
        lcDialog.dispose();
        frame.dispose();
        return(rows);
    }

    // ************************************************************************
    // * GUI design
    // ************************************************************************

    public void paint(Graphics g) {
        super.paint(g);
        // The grid is revalidated on every repaint so that its layout follows the dialog.
        grcCreditors.revalidate();
    }

    private void jbInit() throws Exception 
    {
        this.setResizable(false);
        Dimension sd = parentFrame.getSize();
        // The dialog is 90% of the parent's width and 80% of its height; for example, a 1000x800
        // frame gives 900x640.
        Dimension d = new Dimension((int)(sd.getWidth() * 0.9), (int)(sd.getHeight() * 0.8) );
        this.setSize(d);
        pnlMain.setSize(d);
        grcCreditors.setEditInPlace(false);
        // Multi-select is needed for the Select All checkbox and for getSelectedRows to return
        // more than one row.
        grcCreditors.setMultiSelect(true);
        // Every selection change re-evaluates whether the OK button is enabled.
        grcCreditors.addSelectionListener(new MatrixSelectionAdapter() 
        {
            public void selectionItemChanged(MatrixSelectionEvent e) 
            {
                grcCreditors_selectionItemChanged(e);
            }
            public void selectionRangeChanged(MatrixSelectionEvent e) 
            {
                grcCreditors_selectionRangeChanged(e);
            }
        });
        grcCreditors.setAutoEdit(false);
        grcCreditors.setAutoAppend(false);
        grcCreditors.setAutoInsert(false);
        grcCreditors.setDataSet(tdsCreditorRows);
        colCreditorCode.setDataType(16);
        colCreditorCode.setColumnName("Creditor Code");
        colCreditorCode.setCaption("Creditor Code");
        colCreditorCode.setWidth(5);
        colAccountNo.setDataType(5);
        colAccountNo.setColumnName("Account Number");
        colAccountNo.setCaption("Account No");
        // The mask pads to 13 digits; for example, 12345 is displayed as 0000000012345.
        colAccountNo.setDisplayMask("0000000000000");
        colAccountNo.setWidth(17);
        colCDINo.setDataType(5);
        colCDINo.setColumnName("CDI Number");
        colCDINo.setCaption("CDI No");
        colCDINo.setDisplayMask("0000000000000");
        colCDINo.setWidth(17);
        colAccountName.setDataType(16);
        colAccountName.setColumnName("Account Name");
        colAccountName.setCaption("Account / CDI Name");
        colAccountName.setWidth(30);
        colStmtRef.setDataType(16);
        colStmtRef.setColumnName("Statement Reference");
        colStmtRef.setCaption("Statement Reference");
        colStmtRef.setWidth(30);
        colBranchNo.setDataType(4);
        colBranchNo.setColumnName("Branch Number");
        colBranchNo.setCaption("Branch Number");
        // The mask pads to six digits; for example, 250 is displayed as 000250.
        colBranchNo.setDisplayMask("000000");
        colBranchNo.setWidth(8);
        colBranchName.setDataType(16);
        colBranchName.setColumnName("Bank/Branch Name");
        colBranchName.setCaption("Bank/Branch Name");
        colBranchName.setWidth(30);
        colLimit.setDataType(10);
        colLimit.setColumnName("Limit");
        colLimit.setCaption("Limit");
        colLimit.setWidth(20);
        // Grouped thousands with two decimals; for example, 1234567.5 is displayed as
        // 1,234,567.50.
        colLimit.setDisplayMask("#,###,###,###,##0.00");
        colErrorMsg.setDataType(16);
        colErrorMsg.setVisible(0);
        colErrorMsg.setColumnName("Error Description");
        colErrorMsg.setWidth(10);
        colPayAlertType.setDataType(16);
        colPayAlertType.setColumnName("PayAlert Type");
        colPayAlertType.setCaption("Pay Alert Type");
        colPayAlertType.setWidth(5);
        colPayAlertDest.setDataType(16);
        colPayAlertDest.setColumnName("PayAlert Destination");
        colPayAlertDest.setCaption("Pay Alert Destination");
        colPayAlertDest.setWidth(20);
        // The order of this array fixes the column indexes that indexOfColumn returns; for
        // example, "Account Number" is 1 and "Limit" is 7.
        tdsCreditorRows.setColumns(new Column[]
                                              {colCreditorCode,colAccountNo,colCDINo,colAccountName,colStmtRef,colBranchNo,colBranchName,colLimit,colPayAlertType,colPayAlertDest});
        // These labels reach processActionEvent as commands, and they match there regardless of
        // case.
        dlgButtonBar.setLabels(new String[]{"Search","OK", "Cancel", "Help"});
        dlgButtonBar.addActionListener(new DlgCreditorSelection_dlgButtonBar_actionAdapter(this));
        // OK and the Enter key stay disabled until setSBData finds rows.
        setOkEnabled(false);
        this.addWindowListener(new DlgCreditorSelection_windowAdapter(this));
        statusBar1.setForeground(new Color(0,0,127));
        // This text stays until setSBData replaces it with "No Data Available" or "End of Data".
        statusBar1.setText("Loading data...");
        chbSelectAll.setLabel("Select All");
        chbSelectAll.addItemListener(new DlgCreditorSelection_chbSelectAll_itemAdapter(this));
        pnlDialog.setLayout(borderLayout2);
        pnlMain.setLayout(borderLayout1);
        grcCreditors.setPreferredSize(d);
        pnlDialog.add(grcCreditors, BorderLayout.CENTER);
        JPanel pnlTmp = new JPanel();
        pnlTmp.setLayout(new BoxLayout(pnlTmp,BoxLayout.LINE_AXIS));
        pnlTmp.setBorder(BorderFactory.createEmptyBorder(5,10,10,2));
        pnlTmp.add(chbSelectAll);
        pnlTmp.add(Box.createHorizontalGlue());
        pnlTmp.add(dlgButtonBar);
        pnlDialog.add(pnlTmp,BorderLayout.SOUTH);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlMain.add(statusBar1,BorderLayout.SOUTH);
        pnlTmp.setBackground(Color.white);
        chbSelectAll.setBackground(Color.white);
        dlgButtonBar.setBackground(Color.white);
        statusBar1.setBackground(Color.white);
    }

    void chbSelectAll_itemStateChanged(ItemEvent e) 
    {
        if(chbSelectAll.isSelected())
        {
            // Selecting everything fires the selection listener, which enables OK when at least
            // one row exists.
            grcCreditors.selectAll();
        }
        else
        {
            grcCreditors.deselectAll();
        }
    }

    // *********************************************************************************************************
    // * Data retrieval
    // *********************************************************************************************************

    /**
    * Returns data availability status   
    */
    public boolean isDataAvailable() {
        return dataAvailable;
    }

    /**
    * Sets data availability status
    */
    private void setDataAvailable(boolean b) {
        dataAvailable = b;
    }

    /**
    * Returns the Value for the accountNo from the grid.
    */
    public String getData() 
    {
        // Looks up by column name "Account Number"; a name with no match prints an error and
        // returns the empty Variant's text.
        return getDataColumn("Account Number");
    }

    /**
    * This is not necessarily always the accountNo, since it is configurable
    * which column will be returned.
    * @param colName Name of column to retrieve e.g. AccountNo
    */
    public String getDataColumn(String colName) 
    {
        Variant v = new Variant();
        try {
            // The lookup matches the name given to setColumnName, not the caption; "Account No"
            // finds nothing, while "Account Number" finds index 1.
            int colIndex = tdsCreditorRows.indexOfColumn(colName);
            if(colIndex == -1)
                System.err.println("Column " + colName + " not found");
            else 
            {
                // The value is read from the data set's current row, not from the grid's multi-row
                // selection.
                tdsCreditorRows.getVariant(colIndex,tdsCreditorRows.getRow(),v);
                setDataAvailable(true);
            }
        }
        catch (DataSetException e) {
            System.err.println(e);
        }
        // When the column is missing or the read fails, the text of an empty Variant is returned.
        return(v.toString());
    }

    /**
    * Returns a vector with the selected rows of the grid
    */
    public Vector getSelectedRows() 
    {
        Vector rows = grcCreditors.getSelectedRows();
        // Shrinks the vector's capacity to its size before it is handed to the caller.
        rows.trimToSize();
        return rows;
    }

    // **************************************************************************************
    // * Event Handlers
    // **************************************************************************************

    /**
    * Handles OK button press
    */
    void btnOK_actionPerformed(ActionEvent e) {
        result = 1;
        setDataAvailable(true);
        // Disposing ends the modal show in invoke, so the caller then sees result 1 and
        // dataAvailable true.
        this.dispose();
    }
    /**
    * Handles Cancel button press
    */
    void btnCancel_actionPerformed(ActionEvent e) {
        result = 4;
        setDataAvailable(false);
        this.dispose();
    }
    /**
    * Handles Help button callback
    */
    void btnHelp_actionPerformed(ActionEvent e) {
        // Opens the help page under a path built with the host's file separator; the dialog stays
        // open.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "pay_cred_details_all.html");
        result = 6;
    }
    /**
    * Handles search button callback
    */
    void btnSearch_actionPerformed(ActionEvent e) {
        // Opens a search window over this grid while the dialog stays open, and records BN_SEARCH
        // as the result.
        new SBSearchGrid(parentFrame , grcCreditors).setVisible(true);
        result = BN_SEARCH; 
    }
    /**
    * Handles window open
    */
    void windowOpened(WindowEvent e) {
        setOpened(true);
    }

    public void syncWithThread() {
        // Has the same effect as the window-open event, for callers that need to release the query
        // thread without the window opening.
        setOpened(true);
    }

    /**
    * Returns the result of the user's selection OK or CANCEL
    */
    public int getResult() {
        return result;
    }

    /**
    * Dialog for showing error messages using the MessageBox class
    */
    protected synchronized void showError(String msg) {
        MessageBox.error(parentFrame, msg);
    }

    /**
    * Helper method for processing the DlgButtonbar action events
    */
    void processActionEvent(ActionEvent e) 
    {
        // Each branch compares case-insensitively, so the button labels and the key handler's
        // synthetic commands share one path; an unknown command is ignored.
        if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) 
        {
            btnOK_actionPerformed(e);
        }
        else if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) 
        {
            btnCancel_actionPerformed(e);
        }
        else if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) 
        {
            btnHelp_actionPerformed(e);
        }
        else if (e.getActionCommand().equalsIgnoreCase("search")) 
        {
            btnSearch_actionPerformed(e);
        }
    }

    // ************************************************************************
    // * Data set maintenance
    // ************************************************************************

    /**
    * This method actually resolves the sent creditor data to the dataSet
    * which notifies the grid.
    */
    protected synchronized void setSBData(SBData dataForDataSet,boolean last) throws DataSetException 
    {
        try 
        {
            // The last flag is passed through to the data set together with this batch of rows.
            tdsCreditorRows.setSBData(dataForDataSet ,last);
            // Determine if search response was empty
            if(tdsCreditorRows.getRowCount() == 0) 
            {
                dlgButtonBar.setButtonEnabled(OK_COMMAND,false);
                statusBar1.setText("No Data Available");
                setDataAvailable(false);
            }
            else 
            {
                // Select first row
                WritableMatrixSelection matSelection = grcCreditors.getSelection();
                matSelection.removeAll();
                // Selects row 0 from column 0 to getColumnCount()-1, which is the whole first row.
                matSelection.addRange(0, 0, 0, grcCreditors.getColumnCount()-1);
                setOkEnabled(true);
                statusBar1.setText("End of Data");
                setDataAvailable(true);
            }
        }
        catch(DataSetException e) 
        {
            // The exception is passed on to the caller unchanged.
            throw e;
        }
    }

    // *************************************************************************
    // * Thread synchronization
    // *************************************************************************

    /**
    * Set flag indicating completion of screen opening
    */
    public void setOpened(boolean b) 
    {
        synchronized(this) {
            // The parameter is not read; the flag is always set to true.
            opened = true;
        }
        // Wakes the query thread waiting for the screen to open, holding queryThread's monitor as
        // notifyAll requires.
        synchronized(queryThread) {
            queryThread.notifyAll();
        }
    }

    /**
    * Returns the opened flag
    */ 
    public synchronized boolean isOpened() {
        return opened;
    }

    // **************************************************************************************
    // * Key handling (implementation of interface KeyListener)
    // **************************************************************************************

    /**
    * Support method for dialog to set up it's key listeners for global keys
    * (ESC, ENTER, F1) and then attach them recursively to all
    * components in the window. This method should only be called after all
    * components have been added to the window.
    */
    protected void listenForKeys(Component c) {
        // Removing the listener first keeps a repeated call from registering this listener twice
        // on the same component.
        c.removeKeyListener(this);
        c.addKeyListener(this);
        if (c instanceof Container) {
            Container container = (Container)c;
            int count = container.getComponentCount();
            for(int i = 0; i < count; i++)
                listenForKeys(container.getComponent(i));
        }
    }

    /**
    * Manages the global key listener for the dialog.
    */
    public void keyPressed(KeyEvent e) 
    {
        // ESC triggers Cancel only when no Shift, Ctrl or Alt modifier is held.
        if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) && escapeCancel && ((e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0))
                processActionEvent(new ActionEvent(e.getSource(),ActionEvent.ACTION_PERFORMED,CANCEL_COMMAND));
        else if ((e.getKeyCode() == KeyEvent.VK_ENTER) && enterOK && ((e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0))
        {
            // Ctrl must be held exactly when the source is a TextArea; for example, plain Enter in
            // the grid fires OK, plain Enter in a TextArea does nothing, and Ctrl+Enter in a
            // TextArea fires OK.
            if (((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea))
                processActionEvent(new ActionEvent(e.getSource(),ActionEvent.ACTION_PERFORMED,OK_COMMAND));
        }
        else if ((e.getKeyCode() == KeyEvent.VK_F1) && f1Help && ((e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0))
            processActionEvent(new ActionEvent(e.getSource(),ActionEvent.ACTION_PERFORMED,HELP_COMMAND));
    }

    public void keyTyped(KeyEvent e)    {}
    public void keyReleased(KeyEvent e) {}

    // **************************************************************************************
    // * Action handling
    // **************************************************************************************

    /**
    * Manages OK button enable and disable.
    * Also updates enterOK flag.
    */
    private void setOkEnabled(boolean enabled) {
        // The selection handler enables the button without updating enterOK.
        dlgButtonBar.setButtonEnabled("ok",enabled);
        // enterOK decides whether the Enter key may trigger OK in keyPressed.
        enterOK = enabled;
    }

    void grcCreditors_selectionItemChanged(MatrixSelectionEvent e) 
    {
        handleSelectionChange();
    }

    void grcCreditors_selectionRangeChanged(MatrixSelectionEvent e) 
    {
        handleSelectionChange();
    }
    
    // OK is only enabled while at least one row is selected
    private void handleSelectionChange() 
    {
        // The check counts selected row indexes, so selecting any cell of a row counts as that row
        // being selected.
        if(grcCreditors.getSelectedRowIndexes().size() > 0)
        {
            dlgButtonBar.setButtonEnabled("OK", true);
        }
        else
        {
            dlgButtonBar.setButtonEnabled("OK", false);
        }
    }
}
