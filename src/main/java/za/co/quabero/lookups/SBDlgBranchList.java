package za.co.quabero.lookups;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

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

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;

/**
 * Modal lookup dialog that lists bank branches loaded by a query thread; callers read getResult()
 * and getData() after invoke() returns, since show() blocks until the dialog is disposed.
 */
public class SBDlgBranchList extends JDialog implements KeyListener{
	
	  final static String CANCEL_COMMAND = "Cancel";
	  final static String PRINT_COMMAND = "Print";
	  final static String OK_COMMAND = "OK";
	  final static String HELP_COMMAND = "Help";
	  
	  /**
	   * Result codes 1 (OK) and 4 (Cancel) are set directly in the button handlers; BN_SEARCH is
	   * stored after a search, so getResult() is 1026 if the dialog closes by the window button
	   * after searching.
	   */
	  public static final int BN_FIND = 1025;
	  public static final int BN_SEARCH = 1026;
	  
	  SBPanel          pnlMain  = new SBPanel();
	  BorderLayout     borderLayout1 = new BorderLayout();
	  SBBevelPanel     pnlDialog = new SBBevelPanel();
	  SBBevelPanel     pnlHolder = new SBBevelPanel();
	  BorderLayout     borderLayout2 = new BorderLayout();
	  SBGridControl    grcBranchList = new SBGridControl();
	  SBTableDataSet   tdsAccountRows   = new SBTableDataSet();
	  SBStatusBar      statusBar1 = new SBStatusBar();
	  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	  Column           colBankName = new Column();
	  Column           colBranchCode = new Column();
	  Column           colBranchName = new Column();
	  Column        colCompInd = new Column();

	  Thread queryThread;
	  private boolean enterOK = true;   // Enter key OK
	  /**
	   * With this false, Escape never cancels; keyPressed checks it before acting.
	   */
	  private boolean escapeCancel = false;  // ESC key Cancel;
	  private boolean f1Help = true;    // F1 key Help
	  
	  private boolean dataAvailable = false;
	  private int result = 0;
	  private boolean opened = false;
	  private JFrame	parentFrame = null;
	  BorderLayout borderLayout3 = new BorderLayout();
	  
	  /**
	   * Schedules the query thread, builds the dialog, adds it to its
	   * contentPane and packs it.
	   * @param parent the parentFrame from which the dialog gets invoked.
	   *  This frame is used as the owner for the dialog
	   * @param title the title of the dialog.
	   * @param modal whether the dialog is modal.
	   * @param parm3 this is only passed to the QueryThread.
	   * @param parm4 this is only passed to the QueryThread.
	   */
	  public SBDlgBranchList( JFrame parent, String title, boolean modal,
	                  String parm3, String parm4 ) {
		  
	    super( parent, title, modal );
	   	this.parentFrame = parent;
	    // The query runs through invokeLater, so it starts on the event thread only after this
	    // constructor finishes and jbInit has built the columns it fills.
	    queryThread = new BranchListQueryThread(this, parm3, parm4);
	    queryThread.setPriority(Thread.MIN_PRIORITY);
	    // invokeLater calls run() on the event thread instead of starting a new thread, so the
	    // priority set above does not take effect.
	    SwingUtilities.invokeLater(queryThread);
	    try  {
	      jbInit();
	      getContentPane().add(pnlMain, BorderLayout.CENTER);
	      // Must follow adding pnlMain, so the recursive walk reaches every child and Enter and F1
	      // work from any focused component.
	      listenForKeys(this);
	      pack();
	    }
	    catch(Exception ex) {
	      ex.printStackTrace();
	    }
	  }
	  
	  /**
	   * This static method instances the SBDlgBranchList type object which
	   * is then centred on the screen.
	   * The object is then made visible.
	   * @param parent the parent frame from which the dialog is invoked
	   * @param title the title of the dialog
	   * @param parm3 passed on to the query thread
	   * @param parm4 passed on to the query thread
	   *
	   * @return the current object with its returned data
	   */
	  public static SBDlgBranchList invoke(JFrame parent, String title, String parm3,
	                               String parm4) {
	    // Example of the centring below: a 1024x768 screen and a 600x400 dialog give a location of
	    // (212, 184).
	    SBDlgBranchList dlg = new SBDlgBranchList(parent, title, true, parm3, parm4);
	    Dimension dSize = Toolkit.getDefaultToolkit().getScreenSize();
	    Dimension fSize = dlg.getSize();
	    dlg.setLocation((dSize.width - fSize.width) / 2, (dSize.height - fSize.height) / 2);
	    // For a modal dialog this blocks until dispose(), so the returned object already holds the
	    // user's choice.
	    dlg.show();
	    return dlg;
	  }
	  
	  /**
	   * This static method instances the SBDlgBranchList type object which
	   * is then placed at the given location and then made visible.
	   * @param parent the parent frame from which the dialog is invoked
	   * @param title the title of the dialog
	   * @param x the x position of the dialog
	   * @param y the y position of the dialog
	   * @param parm3 passed on to the query thread
	   * @param parm4 passed on to the query thread
	   *
	   * @return the current object with its returned data
	   */
	  public static SBDlgBranchList invoke(JFrame parent, String title, int x, int y,
	                              String parm3, String parm4) {
	    SBDlgBranchList dlg = new SBDlgBranchList(parent, title, true, parm3, parm4);
	    dlg.setLocation(x, y);
	    dlg.show();
	    return dlg;
	  }
	  
	  /**
	   * Initialises all GUI components of the dialog.
	   * Also adds the listeners to new components created in this method.
	   * @throws Exception rethrows any exceptions.
	   */
	  private void jbInit() throws Exception {
	    this.setResizable(false);
	    pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	    grcBranchList.setDataSet(tdsAccountRows);
	    grcBranchList.setEditInPlace(false);
	    grcBranchList.setSelectRow(true);
	    grcBranchList.setAutoEdit(false);
	    grcBranchList.setAutoAppend(false);
	    grcBranchList.setAutoInsert(false);
	    
	    colBankName.setColumnName("Bank Name");
	    colBankName.setDataType(com.borland.dx.dataset.Variant.STRING);
	    colBankName.setWidth(40);
	    colBankName.setAlignment(1);
	    colBankName.setRequired(true);
	    colBranchCode.setColumnName("Branch No");
	    colBranchCode.setDataType(com.borland.dx.dataset.Variant.INT);
	    colBranchCode.setDisplayMask("000000");
	    colBranchCode.setWidth(6);
	    colBranchName.setCaption("Branch Name");
	    colBranchName.setColumnName("Branch Name");
	    colBranchName.setWidth(40);
	    colBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
	    colCompInd.setColumnName("Computerised");
	    colCompInd.setDataType(com.borland.dx.dataset.Variant.STRING);
	    colCompInd.setWidth(2);

	    dlgButtonBar.addActionListener(new za.co.quabero.lookups.SBDlgBranchList_dlgButtonBar_actionAdapter(this));
	    // OK starts disabled, which also turns off Enter-as-OK until something calls
	    // setOkEnabled(true).
	    setOkEnabled(false);
	    pnlHolder.setLayout(borderLayout3);
	    pnlDialog.setLayout(borderLayout2);
	    pnlMain.setLayout(borderLayout1);
	    
	    pnlMain.add(pnlDialog, BorderLayout.CENTER);
	    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
	    
	    pnlHolder.add(grcBranchList, BorderLayout.CENTER);
	    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);

	    pnlMain.add(statusBar1, BorderLayout.SOUTH);
	    
	    // Column order here must match the four widths added in btnPrint_actionPerformed.
	    tdsAccountRows.setColumns(new com.borland.dx.dataset.Column[] {colBankName, colBranchCode, colBranchName, colCompInd});
	    dlgButtonBar.setLabels( new String[]{"Search", "Print", "OK", "Cancel", "Help"});
	    this.addWindowListener(new SBDlgBranchList_windowAdapter(this));
	    
	    statusBar1.setForeground(new Color(0, 0, 127));
	    statusBar1.setText("Loading data...");
	    // Depends on parentFrame being non-null; a null parent makes jbInit throw, and the
	    // constructor only prints the trace. Example: an 800x600 parent gives a 700x400 grid.
	    grcBranchList.setPreferredSize(new Dimension(parentFrame.getWidth()-100,parentFrame.getHeight()-200));
	    
		 pnlHolder.setBackground(Color.WHITE);
		 pnlDialog.setBackground(Color.WHITE);
		 pnlMain.setBackground(Color.WHITE);
		 dlgButtonBar.setBackground(Color.WHITE);
		 statusBar1.setBackground(Color.WHITE);
	    // Change Grid Colour
	     grcBranchList.setBackground(Color.WHITE);
	  }
	  
	  /**
	   * Is called from the lower level classes that have the current dialog as parent.
	   * @return indicates whether the result was positive or not
	   */
	  public boolean isDataAvailable() {
	    return dataAvailable;
	  }
	  
	  /**
	   * Sets the flag indicating whether or not data is available.
	   * Can be called from queryThread.
	   * @param avail "true" : indicates that data is already available
	   */
	  protected synchronized void setDataAvailable(boolean avail) {
	    dataAvailable = avail;
	  }
	  
	  /**
	   * This method returns the relevant data of the dialog, the branch number
	   * of the current row
	   * @return the data contained in the column
	   */
	  public String getData() {
	    // Must match the column name set in jbInit exactly, or the lookup returns -1 and an empty
	    // value.
	    return getDataColumn("Branch No");
	  }  // getData
	  
	  /**
	   * The tdsAccountRows is searched for col and then it returns the value from
	   * that column
	   * @param col The column for which the tdsAccountRows must be searched
	   * @return the data as a String
	   */
	  public String getDataColumn(String col) {
	    Variant v;
	    v = new Variant();
	    int column;
	    try {
	      column = tdsAccountRows.indexOfColumn(col);
	      if (column == -1) {
	        System.err.println("Column " + col + " not found");
	      }
	      else {
	        tdsAccountRows.getVariant(column, tdsAccountRows.getRow(), v);
	          setDataAvailable(true);
	      }
	    }
	    catch (DataSetException e) {
	      System.err.println(e);
	    }
	    return v.toString();
	  }  // getDataColumn
	  
	  /**
	   * handles the OK pressed event
	   * 
	   * the result code is set to 1
	   * the avilableData is set to true
	   * @param e the event
	   */
	  void btnOK_actionPerformed(ActionEvent e) {
	    result = 1;
	    setDataAvailable(true);
	    dispose();
	  }
	  
	  /**
	   * handles the Cancel pressed event
	   * 
	   * The result code is set to 4
	   * the avilableData is set to false
	   * @param e the event
	   */
	  void btnCancel_actionPerformed(ActionEvent e) {
	    result = 4;
	    setDataAvailable(false);
	    dispose();
	  }

	  /**
	   * handles the Help Requested event
	   *
	   * @param e the event that indicated user requested Help
	   */
	  void btnHelp_actionPerformed(ActionEvent e) {
	    // Help path is relative and joined with the host's file separator.
	    SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() + "admin_branch_list.html");
	  }
	  
	  /**
	   * handles the Find Requested event
	   *
	   * @param e the event that indicates the user requested a Find
	   */
	  void btnSearch_actionPerformed(ActionEvent e) {
	    // Searching does not close the dialog; only the result code changes.
	    new SBSearchGrid(parentFrame, grcBranchList).setVisible(true);
	    result = BN_SEARCH;
	  }
	  
	  /**
	   * Marks the dialog as opened.
	   *
	   * @param e the event that indicates the dialog has been opened
	   */
	  void windowOpened(WindowEvent e) {
	        setOpened(true);
	   }
	  
	  /**
	   * handles the specific requirement for closing the dialog.
	   *
	   * @param e The event indicating the dailog must close
	   */
	  void windowClosing(WindowEvent e) {
	   dispose();
	  }
	  
	  /**
	   * returns the result code that indicates what the dialog processed
	   * @return the current result code set.
	   */
	  public int getResult() {
	    return result;
	  }
	  
	  /**
	   * handles the Print Requested event
	   *
	   * @param e the event for printing requested
	   */
	  void btnPrint_actionPerformed(ActionEvent e) {
	    // The print output follows the grid shown; the four widths match the dataset columns.
	    Integer[] hideCols = new Integer[grcBranchList.getModel().getColumnCount()];
	    SBPrintParams pParams = new SBPrintParams();
	    pParams.setOrientation(0);
	    pParams.setTITLE("Branch List");
	    pParams.addBlankLine(2);
	    pParams.setTEXT(" List of Bank Branches", 0);
	    pParams.addBlankLine(2);
	    GridInfo gInfo = new GridInfo(grcBranchList);

	    pParams.addBlankLine(1);
	    gInfo.addColWidth(40);
	    gInfo.addColWidth(6);
	    gInfo.addColWidth(40);
	    gInfo.addColWidth(2);

	    pParams.addGRID(gInfo);
	    pParams.setTEXT(" ** END OF REPORT **", 1);

	    // The dialog is disposed before the preview frame opens, so a modal invoke() returns while
	    // the preview is still showing.
	    dispose();
	    printFrame pf = new printFrame(pParams, false);
	    PrintCanvas[] aPC = (PrintCanvas[])(PrintCanvas[])pf.getCanvas();
	    PrintCanvas[][] aaPC = new PrintCanvas[1][];
	    aaPC[0] = aPC;

	    new pFrame(this, aaPC, pf.getOrientation(), false).setVisible(true);
	  }
	
	  /**
	   * Shows an error box with this dialog as owner.
	   */
	  protected synchronized void showError(String msg) {
	    Component c = this;
	    while(!(c instanceof Frame)) c = c.getParent();
	    MessageBox.error(this, msg);
	  }  // showError
	  
	  /**
	   * Routes commands from the button bar and key handler by case-insensitive name; unknown
	   * commands are ignored.
	   */
	  void processActionEvent(ActionEvent e) {
	    if(e.getActionCommand().equalsIgnoreCase("ok")) {
	      btnOK_actionPerformed(e);
	    }
	    else if(e.getActionCommand().equalsIgnoreCase("cancel")) {
	      btnCancel_actionPerformed(e);
	    }
	    else if(e.getActionCommand().equalsIgnoreCase("help")) {
	      btnHelp_actionPerformed(e);
	    }
	    else if(e.getActionCommand().equalsIgnoreCase("search")) {
	      btnSearch_actionPerformed(e);
	    }
	    else if(e.getActionCommand().equalsIgnoreCase("print")) {
	      btnPrint_actionPerformed(e);
	    }
	  }
	  
	  /**
	   * Called by the query thread to load rows; reload is passed through to the dataset.
	   */
	  protected synchronized void setSBData(SBData data, boolean reload) throws DataSetException {
	    try {
	      tdsAccountRows.setSBData(data, reload);
	    } catch (DataSetException de) {
	      throw de;
	    }
	  }
	  

	  /**
	   * The argument is ignored; the flag can only become true.
	   */
	  public void setOpened(boolean b)
		{
			opened = true;
		}
		public boolean isOpened()
		{
			return opened;
		}

		 /**
		  * Removing before adding stops duplicate listeners if a component is walked twice;
		  * children are walked recursively.
		  */
		 protected void listenForKeys(Component c)
			{
				c.removeKeyListener(this);
				c.addKeyListener(this);
				if (c instanceof Container)
				{
					Container cn = (Container)c;
					int count = cn.getComponentCount();
					for (int k=0;k<count;k++) listenForKeys(cn.getComponent(k));
				}
			}

			public void keyPressed(KeyEvent e)
			{
				// Each key fires only without Shift, Ctrl or Alt, except Enter, where Ctrl selects
				// between TextArea and other sources.
				if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0)
				{
					processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
				} else

				if (e.getKeyCode() == KeyEvent.VK_ENTER && enterOK && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)
				{
					// in a TextArea only Ctrl+Enter means OK, elsewhere plain Enter
					if (((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea))
							processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
				} else
				if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0)
				{
					processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
				}
			}

			public void keyTyped(KeyEvent e)
			{
			}

			public void keyReleased(KeyEvent e)
			{
			}
			/**
			 * Keeps the OK button and Enter-as-OK in step.
			 */
			public void setOkEnabled(boolean r)
			{
				dlgButtonBar.setButtonEnabled("ok", r);
				enterOK = r;
			}

}
