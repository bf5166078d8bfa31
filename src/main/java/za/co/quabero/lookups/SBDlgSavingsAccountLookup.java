/*
 * Modal lookup dialog that lists savings accounts in a read-only grid and lets the user pick one
 * row. The constructor queues a SavingsAccQueryThread. That thread fills tdsAccountRows, enables
 * OK and clears the "Loading data..." status. Buttons and keys both end in processActionEvent,
 * which sets result and dataAvailable and disposes the dialog for OK or Cancel. Callers read
 * getResult, isDataAvailable and getData or getDataColumn after invoke returns.
 */
package za.co.quabero.lookups;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.Message;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

public class SBDlgSavingsAccountLookup extends JDialog implements KeyListener {
                    /**
                     * Action commands are matched ignoring case in processActionEvent, and the key
                     * handler builds its synthetic events with these same strings.
                     */
                    static final String CANCEL_COMMAND = "Cancel";
            static final String OK_COMMAND = "OK";
            static final String HELP_COMMAND = "Help";
            /**
             * getResult reports 0 before any button, 1 after OK, 4 after Cancel and BN_SEARCH
             * after Search.
             */
            public static final int BN_FIND = 1025;
            public static final int BN_SEARCH = 1026;

            SBPanel pnlMain = new SBPanel();
            BorderLayout borderLayout1 = new BorderLayout();
            SBBevelPanel pnlDialog = new SBBevelPanel();
            SBBevelPanel pnlHolder = new SBBevelPanel();
            BorderLayout borderLayout2 = new BorderLayout();
            SBGridControl grcAccountTable = new SBGridControl();
            SBTableDataSet tdsAccountRows = new SBTableDataSet();
            SBStatusBar statusBar1 = new SBStatusBar();
            SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
            Column colAccountNo = new Column();
            Column colAccountName = new Column();
            Column colBranchNo = new Column();
            Column colBranchName = new Column();
            Column colVATRgstnNo = new Column();
            /**
             * Handed to SwingUtilities.invokeLater, so its run method executes on the event
             * dispatch thread rather than through start(); windowOpened also locks on this object.
             */
            Thread queryThread;
            /**
             * enterOK follows setOkEnabled. escapeCancel starts false and no code here sets it
             * true, so Escape does not cancel. f1Help keeps F1 bound to Help.
             */
            private boolean enterOK = true;
            private boolean escapeCancel = false;
            private boolean f1Help = true;
            private boolean dataAvailable = false;
            private int result = 0;
            private boolean opened = false;
            /**
             * Must be non-null: jbInit sizes the grid from it, and Search uses it as the owner of
             * the search window.
             */
            private JFrame parentFrame = null;
            BorderLayout borderLayout3 = new BorderLayout();

    public SBDlgSavingsAccountLookup(JFrame parentFrame, String title, boolean modal, String function){
        super(parentFrame, title, modal);
        this.parentFrame = parentFrame;
        // When the dialog is built on the event dispatch thread, the queued query cannot run
        // before this constructor returns, so the grid and status bar built by jbInit exist by the
        // time it does.
        queryThread = new SavingsAccQueryThread(this, function);
        SwingUtilities.invokeLater(queryThread);
        try {
            // If jbInit throws, for example on a null parentFrame, the trace is printed and adding
            // the content pane, key listeners and pack are all skipped.
            jbInit();
            this.getContentPane().add(pnlMain, BorderLayout.CENTER);
            // Registered after the content pane is filled so the recursive walk reaches every
            // child component that can hold focus.
            listenForKeys(this);
            // pack fixes the size that invoke uses for centring.
            pack();

        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /*
     * Invoke() is used to display the dialog modally in the center of the screen
     */
    public static SBDlgSavingsAccountLookup invoke(JFrame parent, String title, String function) {
        // Centres using the packed size, so a 700x500 dialog on a 1024x768 screen lands at (162,
        // 134); because the dialog is modal, show blocks until it is disposed.
        SBDlgSavingsAccountLookup dialog = new SBDlgSavingsAccountLookup(parent, title, true, function);
        Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension dialogSize = dialog.getSize();
        dialog.setLocation((frameSize.width - dialogSize.width) / 2, (frameSize.height - dialogSize.height) / 2);
        dialog.show();
        return dialog;
    }

    /*
     * Invoke() is used to display the dialog modally at the given location
     */
    public static SBDlgSavingsAccountLookup invoke(JFrame parent, String title, int x, int y,  String function) {
        // x and y are screen coordinates and are used unchanged, so the dialog may extend off
        // screen.
        SBDlgSavingsAccountLookup dialog = new SBDlgSavingsAccountLookup(parent, title, true, function);
        dialog.setLocation(x, y);
        dialog.show();
        return dialog;
    }




    private void jbInit() throws Exception {

            this.setResizable(false);
            pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
            grcAccountTable.setDataSet(tdsAccountRows);
            grcAccountTable.setEditInPlace(false);

            // The grid is 100 pixels narrower and 200 pixels shorter than the parent, so an
            // 800x600 parent gives a 700x400 grid, and pack sizes the dialog around it.
            grcAccountTable.setPreferredSize(new Dimension(parentFrame.getSize().width - 100, parentFrame.getSize().height - 200));
            grcAccountTable.setSelectRow(true);
            grcAccountTable.setAutoEdit(false);
            grcAccountTable.setAutoAppend(false);
            grcAccountTable.setAutoInsert(false);
            // Captions follow the column order later given to tdsAccountRows.setColumns, so
            // reordering one without the other mislabels the grid.
            grcAccountTable.setColumnCaptions(new String[]{"Branch No", "Branch Name", "Account No", "Account Name", "VAT Rgstn No"});

            // This width matches the grid's preferred width, taken from the parent's width. With an
            // 800-pixel-wide parent it is 700, giving account number round(700*0.15/4.5)=23 and
            // account name round(700*0.4/4.5)=62.
            int gridWidth = parentFrame.getSize().width - 100;
            int acctNumWidth = (int)Math.round(gridWidth * 0.15 / 4.5);
            colAccountNo.setColumnName("Account No");
            colAccountNo.setDataType(5);
            colAccountNo.setDisplayMask("0000000000000");
            colAccountNo.setWidth(acctNumWidth);

            int acctNameWidth = (int)Math.round(gridWidth * 0.4 / 4.5);
            colAccountName.setColumnName("Account Name");
            colAccountName.setDataType(Variant.STRING);
            colAccountName.setWidth(acctNameWidth);

            // The branch columns reuse the account number and name proportions, so with a
            // 700-pixel grid they are also 23 and 62.
            int branchNoWidth = (int)Math.round(gridWidth * 0.15 / 4.5);
            colBranchNo.setColumnName("Branch No");
            colBranchNo.setDataType(Variant.INT);
            colBranchNo.setDisplayMask("000000");
            colBranchNo.setWidth(branchNoWidth);

            int branchNameWidth = (int)Math.round(gridWidth * 0.4 / 4.5);
            colBranchName.setCaption("Branch Name");
            colBranchName.setColumnName("Branch Name");
            colBranchName.setDataType(Variant.STRING);
            colBranchName.setWidth(branchNameWidth);

            colVATRgstnNo.setColumnName("VAT Rgstn No");
            colVATRgstnNo.setCaption("VAT Rgstn No");
            colVATRgstnNo.setDataType(Variant.STRING);
            colVATRgstnNo.setWidth(15);
            // Hidden from the grid but still in the dataset, so getDataColumn("VAT Rgstn No") can
            // read it for the current row.
            colVATRgstnNo.setHidden(true);

            dlgButtonBar.setLabels(new String[] {"Search", "OK", "Cancel", "Help"});
            // Every button click is routed through the adapter to processActionEvent.
            dlgButtonBar.addActionListener(new SBDlgSavingsAccountLookup_dlgButtonBar_actionAdapter(this));

            // OK and Enter stay disabled until the query thread has loaded rows and calls
            // setOkEnabled(true).
            setOkEnabled(false);


            pnlHolder.setLayout(borderLayout3);
            pnlDialog.setLayout(borderLayout2);
            pnlMain.setLayout(borderLayout1);
            pnlMain.add(pnlDialog, BorderLayout.CENTER);
            pnlDialog.add(pnlHolder, BorderLayout.CENTER);

            pnlHolder.add(grcAccountTable,  BorderLayout.CENTER);
            pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);

            pnlMain.add(statusBar1, BorderLayout.SOUTH);
            tdsAccountRows.setColumns(new Column[] {colBranchNo, colBranchName, colAccountNo, colAccountName, colVATRgstnNo });
            this.addWindowListener(new SBDlgSavingsAccountLookup_windowAdapter(this));
            statusBar1.setForeground(new Color(0, 0, 127));
            // The query thread clears this when it finishes, whether the load succeeded or failed.
            statusBar1.setText("Loading data...");

            pnlHolder.setBackground(Color.white);
            dlgButtonBar.setBackground(Color.white);
            statusBar1.setBackground(Color.white);

    }



    /**
     * Becomes true when rows load, when OK is chosen or when getDataColumn reads a value; Cancel
     * sets it back to false.
     */
    public boolean isDataAvailable() {   return dataAvailable; }
    protected synchronized void setDataAvailable(boolean bln) { dataAvailable = bln; }
    public String getData() { return getDataColumn("Account No"); }
    /**
     * Reads the named column from the current row of tdsAccountRows. An unknown name or a
     * DataSetException is only printed, and the text of the still-empty Variant is returned.
     */
    public String getDataColumn(String psColumn) {
        Variant vData = new Variant();
        try {
         int iColumn = tdsAccountRows.indexOfColumn(psColumn);
          if(iColumn == -1) System.err.println("Column " + psColumn + " not found");
          else {
            tdsAccountRows.getVariant(iColumn, tdsAccountRows.getRow(), vData);
            // A successful read also marks data as available, even without OK.
            setDataAvailable(true);
          }
        } catch(DataSetException dex) { System.err.println(dex); }
        return vData.toString();
    }

    /**
     * OK records result 1 and closes the dialog, which lets the modal show in invoke return to the
     * caller.
     */
    void btnOK_actionPerformed(ActionEvent e) { result = 1;
                    setDataAvailable(true);
                    dispose();
    }


    /**
     * Cancel records result 4 and clears dataAvailable, so callers that check isDataAvailable
     * ignore any selection.
     */
    void btnCancel_actionPerformed(ActionEvent e) { result = 4;
                    setDataAvailable(false);
                    dispose();
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        // The help page path joins the folder and page name with the host's file separator.
        SBHelp.openHelpURL("Account_Management"+Session.getHostFileSeparator()+"accsel.html");

    }

    /**
     * Opens a search window over the grid and keeps this dialog open. result stays BN_SEARCH until
     * OK or Cancel, so closing from the window frame afterwards reports BN_SEARCH.
     */
    void btnSearch_actionPerformed(ActionEvent e) {
        SBSearchGrid sgrdSearch = new SBSearchGrid(this.parentFrame, grcAccountTable);
        sgrdSearch.setVisible(true);

        result = BN_SEARCH;
    }

    /**
     * Locks the query thread object, marks the dialog opened and wakes any thread waiting on that
     * object.
     */
    void windowOpened(WindowEvent e) {
        synchronized (queryThread) {
            setOpened(true);
            queryThread.notifyAll();
        }
    }


    /**
     * Closing from the window frame disposes the dialog without changing result or dataAvailable.
     */
    void windowClosing(WindowEvent e) { dispose(); }


    public int getResult() {
        return result;

    }

    /**
     * Walks up the parent chain to the first Frame to own the message; for this dialog that is the
     * owner frame passed to the constructor.
     */
    protected synchronized void showError(String errorMsg)
    {
        Component parent= this;

        while( !(parent instanceof Frame) )
        {
            parent= parent.getParent();
        }
        Message msg= new Message( (Frame)parent,  "Error" , errorMsg );
        msg.show();
    }

    /**
     * Any command other than these four is ignored.
     */
    void processActionEvent(ActionEvent e) {

        if(e.getActionCommand().equalsIgnoreCase(OK_COMMAND))
            btnOK_actionPerformed(e);
        else if(e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
            btnCancel_actionPerformed(e);
        else if(e.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
            btnHelp_actionPerformed(e);
        else if(e.getActionCommand().equalsIgnoreCase("search"))
            btnSearch_actionPerformed(e);

    }

    /**
     * clearFirst is passed straight to the dataset, and a DataSetException propagates to the
     * caller.
     */
    protected synchronized void setSBData(SBData sbData, boolean clearFirst) throws DataSetException {
        try {
            tdsAccountRows.setSBData(sbData, clearFirst);
        }catch(DataSetException dsEx) { throw dsEx; }
    }

    /**
     * Stores true whatever argument is given.
     */
    public void setOpened(boolean bln) { opened = true; }
    public boolean isOpened() { return opened; }
    /**
     * Recurses through every nested container; removing the listener first stops a component
     * revisited here from receiving each key twice.
     */
    protected void listenForKeys(Component comp) {
        comp.removeKeyListener(this);
        comp.addKeyListener(this);
        if(comp instanceof Container) {
        Container cntr = (Container)comp;
        int count = cntr.getComponentCount();
        for(int i=0; i<count; i++)
           listenForKeys(cntr.getComponent(i));
        }
    }

    /**
     * Each shortcut ignores the key while Alt or Shift is held, and all but Enter also ignore it
     * while Ctrl is held.
     */
    public void keyPressed(KeyEvent e) {
    if(e.getKeyCode()==KeyEvent.VK_ESCAPE &&
      escapeCancel && (e.getModifiers()&(KeyEvent.ALT_MASK|KeyEvent.SHIFT_MASK|KeyEvent.CTRL_MASK))==0)
      processActionEvent(new ActionEvent(e.getSource(),ActionEvent.ACTION_PERFORMED,CANCEL_COMMAND));
    else if(e.getKeyCode()==KeyEvent.VK_ENTER &&
           enterOK && (e.getModifiers()&(KeyEvent.ALT_MASK|KeyEvent.SHIFT_MASK))==0) {
        // Fires OK for a plain Enter outside a TextArea and for Ctrl+Enter inside one, so a plain
        // Enter typed in a TextArea does not close the dialog.
        if(((e.getModifiers()&KeyEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea))
              processActionEvent(new ActionEvent(e.getSource(),ActionEvent.ACTION_PERFORMED,OK_COMMAND));
    }
    else if(e.getKeyCode()==KeyEvent.VK_F1 &&
          f1Help && (e.getModifiers()&(KeyEvent.ALT_MASK|KeyEvent.SHIFT_MASK|KeyEvent.CTRL_MASK))==0)
      processActionEvent(new ActionEvent(e.getSource(),ActionEvent.ACTION_PERFORMED,HELP_COMMAND));
  }
  public void keyTyped(KeyEvent e) { }
  public void keyReleased(KeyEvent e) { }

  /**
   * Keeps the OK button and the Enter shortcut in step.
   */
  public void setOkEnabled(boolean bln) { dlgButtonBar.setButtonEnabled("ok", bln); enterOK = bln;}

}
