/*
 * Shows a modal lookup dialog that lists accounts in a grid filled by a background query thread,
 * and reports what the user chose. A static invoke builds the dialog, places it either centred or
 * at given coordinates, and shows it. Because the dialog is modal, the caller resumes only after
 * it closes and then reads getResult, getData, getDataColumn or getSelectedRows. Button presses
 * and the Enter, Escape and F1 keys all pass through processActionEvent, which records a result
 * code and usually disposes the dialog. The query thread delivers rows through setSBData,
 * windowOpened sets the opened flag and notifies on the thread's monitor, and grid selection
 * changes switch the OK button on and off.
 */
package za.co.quabero.lookups;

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
import java.awt.Event;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.border.BevelBorder;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

/**
 * The dialog is also registered as a KeyListener on itself and on every child component, so the
 * keyboard shortcuts work wherever focus is.
 */
public class SBDlgFTAccountLookup extends JDialog implements KeyListener
{

  /**
   * Action command texts. processActionEvent compares commands ignoring case, so "OK" here matches
   * its "ok" check.
   */
  final static String CANCEL_COMMAND = "Cancel";
  final static String OK_COMMAND = "OK";
  final static String HELP_COMMAND = "Help";
  /**
   * Result code constants. BN_SEARCH (1026) is the value btnSearch_actionPerformed stores in
   * result.
   */
  public final static int BN_FIND = 1025;
  public final static int BN_SEARCH = 1026;

  SBPanel pnlMain = new SBPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  SBDisplayGrid grcAccountTable = new SBDisplayGrid();
  /**
   * Backing data for the grid. setSBData loads it, and getDataColumn reads from its current row.
   */
  SBTableDataSet tdsAccountRows = new SBTableDataSet();
  SBStatusBar statusBar1 = new SBStatusBar();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  /**
   * These columns appear in the grid in the order given to setColumns in jbInit, and their names
   * are the keys that getDataColumn looks up.
   */
  Column colAccountNo = new Column();
  Column colSerialNo = new Column();
  Column colAccountName = new Column();
  Column colAccountType = new Column();
  Column colBranchNo = new Column();

  Column colBranchName = new Column();

  /**
   * Started in the constructor. windowOpened also uses this object as the lock and notify target.
   */
  Thread queryThread; //thread for executing SB query
  /**
   * Keyboard gates read by keyPressed: Enter triggers OK, Escape triggers Cancel and F1 triggers
   * Help, each only while its flag is true.
   */
  private boolean enterOK = true;
  private boolean escapeCancel = false;
  private boolean f1Help = true;
  private boolean dataAvailable = false;
  /**
   * Stays 0 until a button acts; then 1 for OK, 4 for Cancel, or BN_SEARCH after Search. Closing
   * the window with the frame's close control leaves the previous value in place.
   */
  private int result = 0;
  private boolean opened = false; // Indicates whether the actual window has been opened or not

  /**
   * Used to size the dialog in jbInit and as the owner of the search dialog.
   */
  private JFrame parentFrame=null;
  /**
   * Chooses multi-row selection or whole-row single selection for the grid.
   */
  private boolean multiSelect=false;
  //generic deposits - no open
  private boolean bNoGenDeps=false;

  SBXYLayout xYLayout1 = new SBXYLayout();



  /**
   * Starts the query thread before building the components, then lays out the dialog. An exception
   * in jbInit is only printed, so the constructor still returns a dialog that may be only partly
   * built.
   */
  public SBDlgFTAccountLookup(JFrame frame,
                           String title,
                           boolean modal,
                          char searchType,
                          boolean multiSelect,
                          boolean bNoGenDeps)
{
    super(frame, title, modal);
    parentFrame=frame;
    this.multiSelect = multiSelect;

    //generic deposits - No open
    this.bNoGenDeps=bNoGenDeps;

    setResizable(false);

//  Create and start worker thread
//  The worker thread will fill the TableDataSet
    queryThread = new FTAccQueryThread(this,searchType,bNoGenDeps);
    // The thread is given this dialog, the search type and the generic-deposit flag.
    queryThread.start();
//  Perform dialog initialisation ///////////////////////////////////
    try
    {
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);

      // Keys are hooked up only after jbInit and add, so every component in the tree exists by
      // then; components added later are not covered.
      listenForKeys(this);
      // pack resizes the dialog to the preferred sizes of its components, including the grid size
      // computed in jbInit.
      pack();
    }
    catch(Exception ex)
    {
      ex.printStackTrace();
    }
 }

  /**
   * Uses multi-select by default, with bNoGenDeps false. Centres the dialog on the screen: for
   * example, a 1280x1024 screen and a 900x560 dialog give a location of (190, 232). show blocks
   * for a modal dialog, so the dialog returned is already closed and holds the user's result.
   */
  public static SBDlgFTAccountLookup invoke(JFrame parent,
                                            String title,
                                           char searchType)
  {
    //default multiSelect = true;
    SBDlgFTAccountLookup dialog =
      new SBDlgFTAccountLookup(parent,title, true, searchType,true,false);

    Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = dialog.getSize();
    dialog.setLocation((frameSize.width - dialogSize.width) / 2, (frameSize.height - dialogSize.height) / 2);

    dialog.show();

    return dialog;
  }


    /**
     * Same as the three-argument form, but the caller chooses multiSelect.
     */
    public static SBDlgFTAccountLookup invoke(JFrame parent,
                                            String title,
                                           char searchType,boolean multiSelect)
    {
    //True means multi select
    SBDlgFTAccountLookup dialog =
    new SBDlgFTAccountLookup(parent,title, true, searchType,multiSelect,false);
    Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = dialog.getSize();
    dialog.setLocation((frameSize.width - dialogSize.width) / 2, (frameSize.height - dialogSize.height) / 2);
    dialog.show();
    return dialog;
  }

  /**
   * Centred like the other forms, passing both multiSelect and bNoGenDeps through to the
   * constructor.
   */
  public static SBDlgFTAccountLookup invoke(JFrame parent,
                                            String title,
                                           char searchType,boolean multiSelect,boolean bNoGenDeps)
  {
    //generic deposits - no open
    SBDlgFTAccountLookup dialog =
    new SBDlgFTAccountLookup(parent,title, true, searchType,multiSelect,bNoGenDeps);
    Dimension frameSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dialogSize = dialog.getSize();
    dialog.setLocation((frameSize.width - dialogSize.width) / 2, (frameSize.height - dialogSize.height) / 2);
    dialog.show();
    return dialog;
  }


  /**
   * Places the dialog's top-left corner at the given screen coordinates instead of centring it,
   * with multi-select on and bNoGenDeps off.
   */
  public static SBDlgFTAccountLookup invoke(JFrame parent,
                                            String title,
                                           int xLoc,
                                           int yLoc,
                                           char searchType)
  {
    //True means multi select
    SBDlgFTAccountLookup dialog = new SBDlgFTAccountLookup(parent,title, true,searchType,true,false);
    dialog.setLocation(xLoc,yLoc);
    dialog.show();

    return dialog;
  }

   /**
    * Fixed position, using the caller's multiSelect and bNoGenDeps false.
    */
   public static SBDlgFTAccountLookup invoke(JFrame parent,
                                            String title,
                                           int xLoc,
                                           int yLoc,
                                           char searchType,boolean multiSelect)
  {
    SBDlgFTAccountLookup dialog =
     new SBDlgFTAccountLookup(parent,title, true,searchType,multiSelect,false);
    dialog.setLocation(xLoc,yLoc);
    dialog.show();
    return dialog;
  }

  /**
   * Fixed position, with every option taken from the caller.
   */
  public static SBDlgFTAccountLookup invoke(JFrame parent,
                                            String title,
                                           int xLoc,
                                           int yLoc,
                                           char searchType,boolean multiSelect,boolean bNoGenDeps)
  {
    //generic deposits - no open
    SBDlgFTAccountLookup dialog =
      new SBDlgFTAccountLookup(parent,title, true,searchType,multiSelect,bNoGenDeps);
    dialog.setLocation(xLoc,yLoc);
    dialog.show();
    return dialog;
  }



 //Component initialization
  private void jbInit() throws Exception
  {
    Dimension dlgDim;
    // The parent frame must be non-null, because the dialog is sized from it: 90% of its width and
    // 80% of its height. A 1000x700 frame gives a 900x560 dialog.
    Dimension parentDim = parentFrame.getSize();
    dlgDim = new Dimension((int) (parentDim.getWidth() *0.9),
                           (int) (parentDim.getHeight() * 0.8));

    setSize(dlgDim);
    pnlMain.setSize(dlgDim);
    pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    grcAccountTable.setDataSet(tdsAccountRows);
    grcAccountTable.setEditInPlace(false);

    // Multi-select lets several rows be chosen; otherwise a click selects one whole row.
    if (multiSelect)
      grcAccountTable.setMultiSelect(true);
    else
      grcAccountTable.setSelectRow(true);

    // Leaves room for the borders and the button bar: a 900x560 dialog gives the grid a preferred
    // size of 890x510.
    grcAccountTable.setPreferredSize(new Dimension((int) dlgDim.getWidth() - 10, (int) dlgDim.getHeight() - 50));
    // Every kind of selection change ends in handleSelectionChange, which keeps the OK button in
    // step with the selection.
    grcAccountTable.addSelectionListener(new MatrixSelectionAdapter() {
      public void selectionChanged(MatrixSelectionEvent e) {
        grcAccountTable_selectionChanged(e);
      }
      public void selectionItemChanged(MatrixSelectionEvent e) {
        grcAccountTable_selectionItemChanged(e);
      }
      public void selectionRangeChanged(MatrixSelectionEvent e) {
        grcAccountTable_selectionRangeChanged(e);
      }
    });
    // Makes the grid read-only, with no editing, appending, inserting or popup menu.
    grcAccountTable.setAutoEdit(false);
    grcAccountTable.setAutoAppend(false);
    grcAccountTable.setAutoInsert(false);
    grcAccountTable.setShowPopup(false);
    colAccountNo.setColumnName("Account No");
    colAccountNo.setCaption("Account No");
    colAccountNo.setDataType(com.borland.dx.dataset.Variant.LONG);
    // The mask pads the number to 13 digits, so account 12345 is shown as 0000000012345.
    colAccountNo.setDisplayMask("0000000000000");
    colAccountNo.setWidth(17);
    colSerialNo.setColumnName("Serial No");
    colSerialNo.setCaption("Serial No");
    colSerialNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colSerialNo.setDisplayMask("000");
    colSerialNo.setWidth(3);
    colAccountName.setColumnName("Account Name");
    colAccountName.setCaption("Account Name");
    colAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colAccountName.setWidth(30);
    colAccountType.setColumnName("Account Type");
    colAccountType.setCaption("Account Type");
    colAccountType.setDataType(com.borland.dx.dataset.Variant.INT);
    colAccountType.setDisplayMask("000");
    colAccountType.setWidth(20);

    colBranchNo.setColumnName("Branch No");
    colBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colBranchNo.setDisplayMask("000000");
    colBranchNo.setWidth(8);

    colBranchName.setCaption("Branch Name");
    colBranchName.setColumnName("Branch Name");
    colBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colBranchName.setWidth(30);

    // This order is the grid's column order, and these names are the keys getDataColumn accepts,
    // for example "Account No".
    tdsAccountRows.setColumns(new Column[] {
                              colAccountNo,
                              colSerialNo,
                              colAccountName,
                              colAccountType,
                              colBranchNo,
                              colBranchName});
    // Labels for the four buttons. processActionEvent handles the commands search, ok, cancel and
    // help.
    dlgButtonBar.setLabels(new String[] {"Search", "OK", "Cancel", "Help"});
    dlgButtonBar.addActionListener(new SBDlgFTAccountLookup_dlgButtonBar_actionAdapter(this));
    // OK and the Enter shortcut start disabled. setSBData turns both back on when rows arrive, and
    // selection changes turn the button back on.
    setOkEnabled(false);
    pnlHolder.setLayout(xYLayout1);
    pnlDialog.setLayout(borderLayout2);
    pnlMain.setLayout(borderLayout1);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    pnlHolder.add(grcAccountTable, new SBXYConstraints(0,0,-1,-1));
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    pnlMain.add(statusBar1, BorderLayout.SOUTH);

    // Routes window events to windowOpened and windowClosing through the adapter.
    addWindowListener(new SBDlgFTAccountLookup_windowAdapter(this));
    statusBar1.setForeground(new Color(0,0,127));
    // Stays until setSBData replaces it with empty text or a no-data message.
    statusBar1.setText("Loading data...");
    pnlHolder.setBackground(Color.white);
    pnlDialog.setBackground(Color.white);
    pnlMain.setBackground(Color.white);
    statusBar1.setBackground(Color.white);
    dlgButtonBar.setBackground(Color.white);
    grcAccountTable.setBackground(Color.white);
  }

  //==========================================================================================================

  /**
   *
   * @return boolean - returns true if a separate thread
   * has provided a valid value.
   */

  public boolean isDataAvailable()
  {
    // True after OK, after a load that produced rows, or after a successful column read. False
    // after Cancel or after a load with no rows.
    return dataAvailable;
  }

  //==========================================================================================================

  /**
   *
   * @param b boolean - sets whether or not a separate thread
   * has provided a valid value
   */
  private void setDataAvailable(boolean b)
  {
    dataAvailable = b;
  }

//==========================================================================================================
  /**
   * Returns current contents of the Account Number column
   * @return String - contents of the Account Number column
   */

   public String getData()
   {
     // Reads the account number column of the current row as text.
     return getDataColumn("Account No");

   }



//==========================================================================================================

/**
 * Returns current contents of the specified column
 * @return the contents of the requested column as a String
 */

  public String getDataColumn(String columnName)
  {
    // The Variant stays unfilled if the column is missing or the read fails, so the caller then
    // gets the unfilled Variant's text instead of an exception.
    Variant v = new Variant();

    try
    {
      // indexOfColumn returns -1 for a name that is not one of the column names set in jbInit.
      int iColumn = tdsAccountRows.indexOfColumn(columnName);

      if (iColumn == -1)
        System.err.println("Column " + columnName + " not found");
      else
      {
        // Reads from whatever row the data set is currently on. As a side effect, a successful
        // read also marks data as available.
        tdsAccountRows.getVariant(iColumn, tdsAccountRows.getRow(), v);
        setDataAvailable(true);
      }
    }
    catch (DataSetException error)
    {
       System.err.println(error);
    }
    return v.toString();
  }

  /**
   * Returns the selected rows
   */
  public Vector getSelectedRows()
  {
     // Trims the vector from the grid down to its element count before handing it to the caller.
     Vector vSelectedRows = grcAccountTable.getSelectedRows();
     vSelectedRows.trimToSize();
     return vSelectedRows;
  }


  //==========================================================================================================

 /**
  * Invoked by the JButton control if the user clicks OK
  */

 void btnOK_actionPerformed(ActionEvent e)
 {
   // 1 means OK. dispose closes the modal dialog, which lets the show call inside invoke return.
   result = 1;
   setDataAvailable(true);
   dispose();  //frees resources thus closing the dialog
 }

  //==========================================================================================================

  /**
   * Invoked by the JButton control if the user clicks Cancel
   */

  void btnCancel_actionPerformed(ActionEvent e)
  {
    // 4 means Cancel, and data is marked unavailable so that isDataAvailable reports false.
    result = 4;
    setDataAvailable(false);
    dispose(); //frees resources thus closing the dialog
  }

  //==========================================================================================================

  /**
   * Invoked by the JButton control if the user clicks Help
   */

  void btnHelp_actionPerformed(ActionEvent e)
  {
    // Builds the help page path using the session's host file separator between the folder and the
    // file name.
    SBHelp.openHelpURL("Funds_Transfer"+Session.getHostFileSeparator()+ "accsel.html");
  }

  //==========================================================================================================

  /**
   * Invoked by the JButton control if the user clicks Search
   */

  void btnSearch_actionPerformed(ActionEvent e)
  {
    // Opens a search dialog over this same grid, owned by the parent frame. The lookup stays open,
    // so a later OK or Cancel overwrites BN_SEARCH in result.
    SBSearchGrid sbsearch = new SBSearchGrid(parentFrame, grcAccountTable);
    sbsearch.setVisible(true);
    result = BN_SEARCH;
  }

  //==========================================================================================================

  /**
   * Invoked when Window is shown
   */
  void windowOpened(WindowEvent e)
  {
    // Takes queryThread's monitor so that setting opened and waking waiters happen as one step;
    // any thread waiting on that monitor resumes once the window has actually been shown.
    synchronized(queryThread)
    {
      setOpened(true);
      queryThread.notifyAll();
    }
  }

  //==========================================================================================================

  /**
   * Invoked when window is closed
   */

  void windowClosing(WindowEvent e)
  {
    // Closing from the window frame leaves result as it was (0 if no button was pressed) and does
    // not change dataAvailable.
    dispose();
  }

  //==========================================================================================================

  /**
   * return the result of the last invoke of this dialog box
   */

  public int getResult()
  {
    return result;
  }

  //==========================================================================================================
  /**
   *
   * Displays error message
   */

  protected synchronized void showError(String sMessage)
  {
    Component component;

    // Walks up the parent chain until it reaches a Frame, because Message needs a Frame as its
    // owner. This dialog is not itself a Frame, so at least one step is taken.
    for (component = this; !(component instanceof Frame); component = component.getParent())
    { ; }
    new Message((Frame) component, "Error", sMessage).show();
  }

  //==========================================================================================================

  /**
   * Process ActionEvents for this dialog.
   * Provides support for the default button functionality.
   */

  void processActionEvent(ActionEvent actionEvent)
  {
     // Commands are compared ignoring case and the first match wins; unknown commands do nothing.
     // Both the button bar and keyPressed come through here.
     if (actionEvent.getActionCommand().equalsIgnoreCase("ok"))
     {
       btnOK_actionPerformed(actionEvent);
       return;
     }

     if (actionEvent.getActionCommand().equalsIgnoreCase("cancel"))
     {
       btnCancel_actionPerformed(actionEvent);
       return;
     }

     if (actionEvent.getActionCommand().equalsIgnoreCase("help"))
     {
       btnHelp_actionPerformed(actionEvent);
       return;
     }

     if (actionEvent.getActionCommand().equalsIgnoreCase("search"))
     {
       btnSearch_actionPerformed(actionEvent);
       return;
     }
  }

  //==========================================================================================================

  /**
   * Sets the contents of the TableDataSet using the SBData contents
   * The boolean value defines whether the rows should be added (true)
   * or overwritten (false). Not synchronized on the dialog: the query thread calls it, and holding
   * the dialog's lock while the grid updates would deadlock with the event thread, which takes the same
   * lock when it adds its listeners to the dialog.
   */

  protected void setSBData(SBData data, boolean bAppend) throws DataSetException
  {
    try
    {
      tdsAccountRows.setSBData(data, bAppend);

      // The row count decides the OK state: no rows disables OK and shows a message, while any
      // rows select the first one and enable OK and Enter.
      if(tdsAccountRows.getRowCount()==0)
      {
        dlgButtonBar.setButtonEnabled(OK_COMMAND,false);
        statusBar1.setText("No Data Available");
        setDataAvailable(false);
      }
      else
      {
        // select the first row
        WritableMatrixSelection selection = grcAccountTable.getSelection();
        // Clears any earlier selection, then selects row 0 from column 0 to getColumnCount()-1;
        // with six columns that range ends at column 5.
        selection.removeAll();
        selection.addRange(0,0,0,grcAccountTable.getColumnCount()-1);
        dlgButtonBar.setButtonEnabled(OK_COMMAND,true);
        enterOK = true;
        statusBar1.setText("");
        setDataAvailable(true);
      }
    }
    catch (DataSetException e)
    {
      throw e;
    }
  }

  //==========================================================================================================

  /**
   * Sets the flag to mark that the window has actually been opened
   */

  public void setOpened(boolean b)
  {
    opened = true;
  }

  //==========================================================================================================

  /**
   * Returns true if the window has actually been opened
   */

  public boolean isOpened()
  {
    // Set true by windowOpened and never reset in this class.
    return opened;
  }

  //=========================================================================================================
  //=========================================================================================================
  //===================================== KEYBOARD HANDLING CODE  =========================================
  //=========================================================================================================
  //=========================================================================================================


  /**
   * Used to attach the KeyListener to all components
   */

  protected void listenForKeys(Component e)
  {
    // Removing first stops a repeated call from registering this listener twice on the same
    // component.
    e.removeKeyListener(this);
    e.addKeyListener(this);

    // Recurses through the whole container tree, so nested panels and the grid also deliver their
    // key events here.
    if(e instanceof Container)
    {
      Container c = (Container)e;

      int nc = c.getComponentCount();

      for(int i = 0;i<nc;i++)
        listenForKeys(c.getComponent(i));
    }
  }

  //=========================================================================================================

  public void keyPressed(KeyEvent e)
  {
    // Escape cancels only while escapeCancel is true and no Shift, Ctrl or Alt key is held.
    if (  e.getKeyCode() == KeyEvent.VK_ESCAPE
          && escapeCancel
          && ((e.getModifiers() & (Event.SHIFT_MASK | Event.CTRL_MASK | Event.ALT_MASK)) == 0))
    {
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    }
    else if ((e.getKeyCode() == KeyEvent.VK_ENTER) && enterOK && ((e.getModifiers() & (Event.SHIFT_MASK | Event.ALT_MASK)) == 0))
    {
        // Inside a TextArea, plain Enter is left to the text area and OK needs Ctrl+Enter.
        // Everywhere else, only plain Enter triggers OK and Ctrl+Enter is ignored.
        boolean ctrl = (e.getModifiers() & Event.CTRL_MASK) != 0;
        boolean textarea = e.getSource() instanceof TextArea;
        if (ctrl == textarea)
          processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND ));
    }
    else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help && ((e.getModifiers() & (Event.SHIFT_MASK | Event.CTRL_MASK | Event.ALT_MASK)) == 0))
    {
      // F1 with no modifier keys opens help while f1Help is true.
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
    }
  }

  //=========================================================================================================

  public void keyTyped(KeyEvent e) { }
  /**
   * Only keyPressed acts; typed and released events are ignored.
   */
  public void keyReleased(KeyEvent e) { }

  //==========================================================================================================

  private void setOkEnabled(boolean b)
  {
    // Sets the button and the Enter shortcut together so the keyboard and the mouse stay in
    // agreement.
    dlgButtonBar.setButtonEnabled("ok", b);
    enterOK = b;
  }

//=========================================================================================================

  void grcAccountTable_selectionChanged(MatrixSelectionEvent e)
  {
    handleSelectionChange();
  }

  void grcAccountTable_selectionItemChanged(MatrixSelectionEvent e)
  {
    handleSelectionChange();
  }

  void grcAccountTable_selectionRangeChanged(MatrixSelectionEvent e)
  {
    handleSelectionChange();
  }

  //=========================================================================================================

  private void handleSelectionChange()
  {
    // OK is enabled exactly when at least one row is selected; the Enter flag is not changed here.
    if(grcAccountTable.getSelectedRowIndexes().size()>0)
      dlgButtonBar.setButtonEnabled(OK_COMMAND, true);
    else
      dlgButtonBar.setButtonEnabled(OK_COMMAND, false);
  }

}
