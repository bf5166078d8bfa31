/*
 * Modal dialog that lists debit accounts in a multi-select grid with Search, OK, Cancel and Help
 * buttons and a Select All check box. The constructor queues a DebtorSelectionQueryThread on the
 * event dispatch thread; that query fills the grid's data set through setSBData and turns on OK
 * once rows arrive. The static invoke methods build, place and show the dialog; because it is
 * modal, show returns only after dispose, and the caller then reads getResult, isDataAvailable,
 * getSelectedRows or getDataColumn. Escape, Enter and F1 are turned into the same action commands
 * the buttons send, so keys and buttons share processActionEvent. Changes to the grid selection
 * switch the OK button on or off.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.Message;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

/**
 * Also acts as the KeyListener for itself and every child component, which listenForKeys
 * registers.
 */
public class DlgDebtorSelection
    extends JDialog
    implements KeyListener
{
    // action commands
    static final String CANCEL_COMMAND = "Cancel";
    static final String OK_COMMAND = "OK";
    static final String HELP_COMMAND = "Help";

    /**
     * Stored in result when Search is pressed, so a caller can tell that Search was the last
     * button used.
     */
    public static final int BN_FIND = 1025;
    public static final int BN_SEARCH = 1026;
    /**
     * Passed in as choice and handed to the query thread, which maps them to TYPE-IND codes 1, 2
     * and 3.
     */
    public static final int CHOICE_ALL = 0;
    public static final int CHOICE_SINGLE = 1;
    public static final int CHOICE_RANGE = 2;

    private int choice;
    private int sChoice;
    private String rangeFrom;
    private String sRangeFrom;
    private String rangeTo;
    private String sRangeTo;
    /**
     * Replaced with the grid's selection each time getSelectedRows is called.
     */
    Vector vSelectedRows = new Vector();

    SBPanel pnlMain = new SBPanel();
    BorderLayout borderLayout1 = new BorderLayout();
    SBBevelPanel pnlDialog = new SBBevelPanel();
    SBBevelPanel pnlHolder = new SBBevelPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    SBDisplayGrid grcDebtors = new SBDisplayGrid();
    /**
     * Backing data set of the grid; the query loads rows into it, and getDataColumn reads values
     * from its current row by column name.
     */
    SBTableDataSet tdsDebtorRows = new SBTableDataSet();
    SBStatusBar statusBar1 = new SBStatusBar();
    SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

    Column colDebtorCode = new Column();
    Column colAccountNo = new Column();
    Column colAccountName = new Column();
    Column colBranchNo = new Column();
    Column colBranchName = new Column();
    Column colStmtRef = new Column();
    Column colLimit = new Column();
    Column colStatus = new Column();
    Column colStatusCode = new Column();
    Column colCreationDate = new Column();
    Column colErrorMsg = new Column();

    /**
     * Also serves as the monitor that windowOpened locks before calling notifyAll.
     */
    Thread queryThread;
    /**
     * Tracks whether Enter may trigger OK; setOkEnabled keeps it in step with the OK button.
     */
    private boolean enterOK = true;
    private boolean escapeCancel = true;
    private boolean f1Help = true;
    private boolean dataAvailable = false;
    /**
     * Set by the buttons: 1 for OK, 4 for Cancel, 6 for Help and BN_SEARCH for Search; stays 0 if
     * the dialog is closed another way.
     */
    private int result = 0;
    private boolean opened = false;

    private JFrame parentFrame = null;

    SBCheckBox chbSelectAll = new SBCheckBox();
    SBXYLayout xYLayout1 = new SBXYLayout();


    public DlgDebtorSelection(JFrame parentFrame, String title, boolean modal, int choice, String rangeFrom, String rangeTo)
    {
        super(parentFrame, title, modal);
        this.parentFrame = parentFrame;
        this.choice = choice;
        this.rangeFrom = rangeFrom;
        this.rangeTo = rangeTo;

        // Do not allow resizing of the dialog
        this.setResizable(false);

        // When the constructor runs on the event dispatch thread, the queued query runs only after
        // this constructor, jbInit and pack have finished, so it finds the grid and button bar
        // already built.
        queryThread = new DebtorSelectionQueryThread(this, choice, rangeFrom, rangeTo);
        SwingUtilities.invokeLater(queryThread);

        try
        {
            // Call the component initialisation method
            jbInit();
            this.getContentPane().add(pnlMain, BorderLayout.CENTER);
            // Called after jbInit has added every component, so the whole tree gets the key
            // listener; components added later would not.
            listenForKeys(this);
            pack();
        }
        catch (Exception ex)
        {
            // A failure in jbInit is only printed, so the dialog is still returned, possibly with
            // only part of its layout built.
            ex.printStackTrace();
        }

    }

    /**
     * Shows the (modal) dialog centred on the screen
     *
     * @param parentFrame JFrame
     * @param title String
     * @param modal boolean - Ignored. Should always be modal
     * @param choice int
     * @param rangeFrom String
     * @param rangeTo String
     * @return DlgDebtorSelection
     */
    public static DlgDebtorSelection invoke(JFrame parentFrame, String title,
                                            boolean modal, int choice, String rangeFrom, String rangeTo)
    {
        // Set up the window
        DlgDebtorSelection dlg = new DlgDebtorSelection(parentFrame, title, true, choice, rangeFrom, rangeTo);

        //centre it on the screen
        Dimension dialogSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = dlg.getSize();
        // dialogSize holds the screen size; for a 1920x1080 screen and an 800x600 dialog the
        // location is (560, 240).
        dlg.setLocation((dialogSize.width - size.width) / 2,
                        (dialogSize.height - size.height) / 2);
        // The dialog is always built modal, so this returns only after OK or Cancel disposes it,
        // and the caller then reads the results from dlg.
        dlg.show();
        return dlg;
    }

    /**
     * Shows the (modal) dialog at a specified location
     *
     * @param parentFrame JFrame
     * @param title String
     * @param x int - Location
     * @param y int
     * @param choice int
     * @param rangeFrom String
     * @param rangeTo String
     * @return DlgDebtorSelection
     */
    public static DlgDebtorSelection invoke(JFrame parentFrame, String title,
                                            int x, int y, int choice, String rangeFrom, String rangeTo)
    {
        // Set up the window
        DlgDebtorSelection dlg = new DlgDebtorSelection(parentFrame, title, true, choice, rangeFrom, rangeTo);

        // use location passed in
        dlg.setLocation(x, y);
        // Blocks in the same way as the centred variant until the dialog is disposed.
        dlg.show();
        return dlg;
    }

    /**
     * Component initialisation
     */
    private void jbInit()
        throws Exception
    {
        // force the dialog to be a fixed fraction of the parent frame's size
        Dimension parentSize = parentFrame.getSize();
        // For a 1000x700 parent frame the preferred size becomes 900x560, which pack then applies.
        this.setPreferredSize(new Dimension((int) (parentSize.getWidth() * .90),
                                            (int) (parentSize.getHeight() * .80)));
        pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        grcDebtors.setEditInPlace(false);
        grcDebtors.setMultiSelect(true);
        // Both single-item and range selection changes lead to handleSelectionChange, which sets
        // the OK button from the new selection.
        grcDebtors.addSelectionListener(new MatrixSelectionAdapter()
        {
            public void selectionItemChanged(MatrixSelectionEvent e)
            {
                grcDebtors_selectionItemChanged(e);
            }

            public void selectionRangeChanged(MatrixSelectionEvent e)
            {
                grcDebtors_selectionRangeChanged(e);
            }
        });
        grcDebtors.setDataSet(tdsDebtorRows);
        grcDebtors.setEditInPlace(false);
        grcDebtors.setMultiSelect(true);
        // A click adds the clicked row to the selection; see grcDebtors_mouseClicked.
        grcDebtors.addMouseListener(new za.co.quabero.fnds_trnsfr.clctns.DlgDebtorSelection_grcDebtors_mouseAdapter(this));

        grcDebtors.setAutoEdit(false);
        grcDebtors.setAutoAppend(false);
        grcDebtors.setAutoInsert(false);
        colDebtorCode.setDataType(Variant.STRING);
        colDebtorCode.setColumnName("Debtor Code");
        colDebtorCode.setCaption("Debtor Code");
        colDebtorCode.setWidth(5);
        colAccountNo.setDataType(Variant.LONG);
        colAccountNo.setColumnName("Account Number");
        colAccountNo.setCaption("Account Number");
        // The zero mask shows the account number padded to 13 digits, so 12345 is shown as
        // 0000000012345.
        colAccountNo.setDisplayMask("0000000000000");
        colAccountNo.setWidth(20);
        colAccountName.setDataType(Variant.STRING);
        colAccountName.setColumnName("Account Name");
        colAccountName.setCaption("Account Name");
        colAccountName.setWidth(30);
        colBranchNo.setDataType(Variant.INT);
        colBranchNo.setColumnName("Branch Number");
        colBranchNo.setCaption("Branch Number");
        colBranchNo.setDisplayMask("000000");
        colBranchNo.setWidth(8);
        colBranchName.setDataType(Variant.STRING);
        colBranchName.setColumnName("Bank/Branch Name");
        colBranchName.setCaption("Bank/Branch Name");
        colBranchName.setWidth(30);
        colStmtRef.setDataType(Variant.STRING);
        colStmtRef.setColumnName("Statement Reference");
        colStmtRef.setCaption("Statement Reference");
        colStmtRef.setWidth(30);
        colLimit.setDataType(Variant.BIGDECIMAL);
        colLimit.setColumnName("Limit");
        colLimit.setCaption("Limit");
        colLimit.setWidth(20);
        colLimit.setDisplayMask("#,###,###,###,##0.00");
        // Hidden columns stay in the data set, so callers can still read them by name through
        // getDataColumn.
        colLimit.setVisible(0);
        colStatus.setDataType(Variant.STRING);
        colStatus.setColumnName("Status");
        colStatus.setCaption("Status");
        colStatus.setWidth(10);
        colStatus.setVisible(0);
        colStatusCode.setDataType(Variant.STRING);
        colStatusCode.setColumnName("Status Code");
        colStatusCode.setCaption("Status Code");
        colStatusCode.setWidth(10);
        colStatusCode.setVisible(0);
        colCreationDate.setDataType(Variant.STRING);
        colCreationDate.setVisible(0);
        colCreationDate.setColumnName("Creation Date");
        colCreationDate.setCaption("Creation Date");
        colCreationDate.setWidth(10);
        colErrorMsg.setDataType(Variant.STRING);
        colErrorMsg.setVisible(0);
        colErrorMsg.setColumnName("Error Description");
        colErrorMsg.setWidth(10);
        // getDataColumn finds columns by the names set above, so those names are what callers must
        // pass.
        tdsDebtorRows.setColumns(new Column[]
                                 {
                                 colDebtorCode, colAccountNo, colAccountName, colErrorMsg,
                                 colBranchNo, colBranchName, colStmtRef,
                                 colLimit, colStatus, colStatusCode,
                                 colCreationDate});
        // processActionEvent compares commands ignoring case, so the "Search" label matches its
        // "search" test.
        dlgButtonBar.setLabels(new String[]
                               {"Search", "OK", "Cancel",
                               "Help"});
        dlgButtonBar.addActionListener(new za.co.quabero.fnds_trnsfr.clctns.
                                       DlgDebtorSelection_dlgButtonBar_actionAdapter(this));
        // OK stays off until the query delivers rows, which also stops Enter from confirming an
        // empty dialog.
        setOkEnabled(false);

        pnlMain.setLayout(borderLayout1);
        pnlMain.add(pnlDialog, BorderLayout.CENTER);
        pnlMain.add(statusBar1, BorderLayout.SOUTH);

        pnlDialog.setLayout(borderLayout2);
        pnlDialog.add(grcDebtors, BorderLayout.CENTER);
        JPanel pnlBtnHolder = new JPanel();
        pnlBtnHolder.setLayout(new BoxLayout(pnlBtnHolder, BoxLayout.X_AXIS));
        pnlBtnHolder.add(chbSelectAll, null);
        pnlBtnHolder.add(dlgButtonBar, null);
        pnlDialog.add(pnlBtnHolder, BorderLayout.SOUTH);
        this.addWindowListener(new DlgDebtorSelection_windowAdapter(this));
        statusBar1.setForeground(new Color(0, 0, 127));
        // Replaced by the query: an empty string on success, or the row-count text that setSBData
        // sets.
        statusBar1.setText("Loading data...");
        chbSelectAll.setText("Select All");
        chbSelectAll.addItemListener(new DlgDebtorSelection_chbSelectAll_itemAdapter(this));
        dlgButtonBar.setBackground(Color.white);
        chbSelectAll.setBackground(Color.white);
        pnlBtnHolder.setBackground(Color.white);
        statusBar1.setBackground(Color.white);
        pnlDialog.setBackground(Color.white);
        grcDebtors.setBackground(Color.white);
    }

    /**
     * Selects or clears every grid cell; if the grid raises selection events for this,
     * handleSelectionChange then sets the OK button to match.
     */
    void chbSelectAll_itemStateChanged(ItemEvent e)
    {
        if (chbSelectAll.isSelected())
            grcDebtors.selectAll();
        else
            grcDebtors.deselectAll();
    }

    public boolean isDataAvailable()
    {
        return dataAvailable;
    }

    /**
     * Sets status returned by the dialog
     *
     * @param status boolean
     */
    protected synchronized void setDataAvailable(boolean status)
    {
        dataAvailable = status;
    }

    /**
     * Returns data from the dialog. Defaults to Account Number
     *
     * @return String
     */
    public String getData()
    {
        return getDataColumn("Account Number");
    }

    /**
     * Returns data from a specific dialog column
     *
     * @param columnName String
     * @return String
     */
    public String getDataColumn(String columnName)
    {
        // Left unassigned if the column is missing or the read fails, so the caller gets that
        // empty Variant's string form instead of an exception.
        Variant v = new Variant();

        try
        {
            // indexOfColumn gives -1 when no column has that name, for example through a spelling
            // mismatch such as "Account No".
            int columnIndex = tdsDebtorRows.indexOfColumn(columnName);
            if (columnIndex == -1)
            {
                System.err.println("Column " + columnName + " not found");
            }
            else
            {
                // Reads the data set's current row, which is not necessarily one of the rows
                // selected in the grid; a successful read also sets dataAvailable.
                tdsDebtorRows.getVariant(columnIndex, tdsDebtorRows.getRow(), v);
                setDataAvailable(true);
            }

        }
        catch (DataSetException dse)
        {
            System.err.println(dse);
        }
        return v.toString();
    }

    public Vector getSelectedRows()
    {
        // Takes a fresh copy of the grid's selected rows on every call; trimToSize only reduces
        // spare capacity.
        vSelectedRows = grcDebtors.getSelectedRows();
        vSelectedRows.trimToSize();
        return (vSelectedRows);
    }

    // button handlers
    void btnOK_actionPerformed(ActionEvent e)
    {
        result = 1;
        setDataAvailable(true);
        // Disposing ends the modal show, so control returns to the invoke caller.
        this.dispose();
    }

    void btnCancel_actionPerformed(ActionEvent e)
    {
        result = 4;
        setDataAvailable(false);
        this.dispose();
    }

    void btnHelp_actionPerformed(ActionEvent e)
    {

        // Help opens a page but leaves the dialog open; only result changes.
        SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "coll_debt_details_all.html");
        result = 6;
    }

    void btnSearch_actionPerformed(ActionEvent e)
    {
        // Opens a search window over the same grid, using the parent frame as its owner.
        SBSearchGrid sbsg = new SBSearchGrid(parentFrame, grcDebtors);
        sbsg.setVisible(true);
        result = BN_SEARCH;

    }

    // window handlers
    void windowOpened(WindowEvent e)
    {
        // notifyAll needs the monitor of queryThread, so the call has to sit inside this
        // synchronized block.
        synchronized (queryThread)
        {
            setOpened(true);
            queryThread.notifyAll();
        }
    }

    /**
     * Returns the result of the dialog
     *
     * @return int
     */
    public int getResult()
    {
        return (result);
    }

    /**
     * Display an error message to the user
     *
     * @param msg String
     */
    protected synchronized void showError(String msg)
    {
        Component parent = this;
        // Walks up the component parents until it reaches a JFrame, which then owns the message
        // box.
        while (!(parent instanceof JFrame))
        {
            parent = parent.getParent();
        }

        new Message((JFrame) parent, "Error", msg).show();
    }

    /**
     * Event handler
     *
     * @param e ActionEvent
     */
    void processActionEvent(ActionEvent e)
    {
        // Matching ignores case; a command that matches none of the four tests does nothing.
        if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND))
        {
            btnOK_actionPerformed(e);
        }
        else if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
        {
            this.btnCancel_actionPerformed(e);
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

    /**
     * Sets the data in the dialog
     *
     * @param data SBData
     * @throws DataSetException
     */
    protected synchronized void setSBData(SBData data, boolean append)
        throws DataSetException
    {
        try
        {
            // Called by the query thread with append true, so any rows already in the data set are
            // kept.
            tdsDebtorRows.setSBData(data, append);
            if (tdsDebtorRows.getRowCount() == 0)
            {
                // With no rows OK is switched off, the status bar says so and dataAvailable is
                // cleared.
                dlgButtonBar.setButtonEnabled(OK_COMMAND, false);
                statusBar1.setText("No Data Available");
                setDataAvailable(false);
            }
            else
            {
                // move selection to first row
                WritableMatrixSelection wmsel = grcDebtors.getSelection();
                // wipe old selection (if any)
                wmsel.removeAll();
                // add range to current selection
                wmsel.addRange(0, 0, 0, grcDebtors.getColumnCount() - 1);
                // allow ok button to be pressed
                dlgButtonBar.setButtonEnabled(OK_COMMAND, true);
                statusBar1.setText("End of Data");
                setDataAvailable(true);
            }
        }
        catch (DataSetException e)
        {
            // Passed on to the caller; the query thread shows the error and disposes the dialog.
            throw e;
        }
    }

    /**
     * Setting the opened flag
     */
    public synchronized void setOpened(boolean s)
    {
        opened = true;
    }

    /**
     * Checking the opened flag
     *
     * @return boolean
     */
    public boolean isOpened()
    {
        return opened;
    }

    /**
     * Setup keylisteners
     *
     * @param comp Component
     */
    protected void listenForKeys(Component comp)
    {
        // Removing first keeps a repeated call on the same component from registering this
        // listener twice.
        comp.removeKeyListener(this);
        comp.addKeyListener(this);
        if (comp instanceof Container)
        {
            Container cont = (Container) comp;
            int nComp;

            // process container's components
            for (nComp = 0; nComp < cont.getComponentCount(); nComp++)
            {
                // Recurses depth-first so every nested child, not only direct children, reports
                // its keys here.
                listenForKeys(cont.getComponent(nComp));
            }
            // end process container's components
        }
    }

    /**
     * Key handler
     *
     * @param e KeyEvent
     */
    public void keyPressed(KeyEvent e)
    {
        // Escape with no Ctrl, Shift or Alt held acts like the Cancel button.
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE &&
            escapeCancel &&
            (e.getModifiers() & (InputEvent.CTRL_MASK |
                                 InputEvent.SHIFT_MASK |
                                 InputEvent.ALT_MASK)) == 0)
        {
            processActionEvent(new ActionEvent(e.getSource(),
                                               ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));

        }
        else if (e.getKeyCode() == KeyEvent.VK_ENTER &&
                 this.enterOK &&
                 (e.getModifiers() & (InputEvent.SHIFT_MASK |
                                      InputEvent.ALT_MASK)) == 0)
        {
            // In an AWT TextArea only Ctrl+Enter confirms; everywhere else only plain Enter does.
            // For example, plain Enter on the grid sends OK, while Ctrl+Enter on the grid does
            // nothing.
            if (( (e.getModifiers() & (InputEvent.CTRL_MASK)) != 0) == (e.getSource() instanceof TextArea))
            {
                processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
            }
        }
        else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help &&
                 (e.getModifiers() & (InputEvent.CTRL_MASK |
                                      InputEvent.SHIFT_MASK |
                                      InputEvent.ALT_MASK)) == 0)
        {
            // F1 with no modifier keys opens help as the Help button does.
            processActionEvent(new ActionEvent(e.getSource(),
                                               ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
        }
    }

    /**
     * Required by KeyListener; only keyPressed reacts to keys.
     */
    public void keyTyped(KeyEvent e)
    {}

    public void keyReleased(KeyEvent e)
    {}

    /**
     * True allows the OK button to be pressed
     *
     * @param f boolean
     */
    public void setOkEnabled(boolean f)
    {
        // Updates the button and the Enter shortcut together, so both follow the same enabled
        // state.
        dlgButtonBar.setButtonEnabled("ok", f);
        enterOK = f;
    }

    void grcDebtors_mouseClicked(MouseEvent e)
    {
        // The subfocus is the cell that has the grid's focus, and its row is added as a whole;
        // rows already selected stay selected.
        int r = grcDebtors.getSubfocus().row;
        int c = grcDebtors.getSubfocus().column;
        WritableMatrixSelection wmsel = grcDebtors.getSelection();
        // enable selection events
        wmsel.enableSelectionEvents(true);
        // add row to current selection
        wmsel.addRange(r, 0, r, grcDebtors.getColumnCount() - 1);
        grcDebtors.invalidate();
    }

    void grcDebtors_selectionItemChanged(MatrixSelectionEvent e)
    {
        handleSelectionChange();
    }

    void grcDebtors_selectionRangeChanged(MatrixSelectionEvent e)
    {
        handleSelectionChange();
    }

    /**
     * Enables/disables the OK button
     */
    private void handleSelectionChange()
    {
        // OK is enabled exactly when at least one row is selected, and disabled again once the
        // selection is empty.
        boolean selection = grcDebtors.getSelectedRowIndexes().size() > 0;
        // enable/disable button based on selection
        if (selection)
            dlgButtonBar.setButtonEnabled(OK_COMMAND, true);
        else
            dlgButtonBar.setButtonEnabled(OK_COMMAND, false);
    }
}

/**
 * Forwards Select All check box changes to the dialog.
 */
class DlgDebtorSelection_chbSelectAll_itemAdapter implements java.awt.event.ItemListener {
  DlgDebtorSelection adaptee;

  DlgDebtorSelection_chbSelectAll_itemAdapter(DlgDebtorSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void itemStateChanged(java.awt.event.ItemEvent e) {
    adaptee.chbSelectAll_itemStateChanged(e);
  }
}

/**
 * Forwards every button-bar action to processActionEvent, which dispatches on the command text.
 */
class DlgDebtorSelection_dlgButtonBar_actionAdapter implements java.awt.event.ActionListener {
  DlgDebtorSelection adaptee;

  DlgDebtorSelection_dlgButtonBar_actionAdapter(DlgDebtorSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void actionPerformed(java.awt.event.ActionEvent e) {
    adaptee.processActionEvent(e);
  }
}

/**
 * Forwards grid clicks to the dialog's row-selection handler.
 */
class DlgDebtorSelection_grcDebtors_mouseAdapter extends java.awt.event.MouseAdapter {
  DlgDebtorSelection adaptee;

  DlgDebtorSelection_grcDebtors_mouseAdapter(DlgDebtorSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void mouseClicked(java.awt.event.MouseEvent e) {
    adaptee.grcDebtors_mouseClicked(e);
  }
}

/**
 * Forwards only the window-opened event, which sets the dialog's opened flag.
 */
class DlgDebtorSelection_windowAdapter extends java.awt.event.WindowAdapter {
  DlgDebtorSelection adaptee;

  DlgDebtorSelection_windowAdapter(DlgDebtorSelection adaptee) {
    this.adaptee = adaptee;
  }
  public void windowOpened(java.awt.event.WindowEvent e) {
    adaptee.windowOpened(e);
  }
}
