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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;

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
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;

/**
 * Modal lookup dialog listing CDI numbers and beneficiary names loaded by a query thread; callers
 * read getResult() and getData() after invoke() returns.
 */
public class SBDlgCDIList extends JDialog implements KeyListener{
	  final static String CANCEL_COMMAND = "Cancel";
	  final static String PRINT_COMMAND = "Print";
	  final static String OK_COMMAND = "OK";
	  final static String HELP_COMMAND = "Help";
	  
	  public static final int BN_FIND = 1025;
	  public static final int BN_SEARCH = 1026;
	  
	  SBPanel          pnlMain  = new SBPanel();
	  BorderLayout     borderLayout1 = new BorderLayout();
	  SBBevelPanel     pnlDialog = new SBBevelPanel();
	  SBBevelPanel     pnlHolder = new SBBevelPanel();
	  BorderLayout     borderLayout2 = new BorderLayout();
	  SBGridControl    grcCDIList = new SBGridControl();
	  SBTableDataSet   tdsCDIList  = new SBTableDataSet();
	  SBStatusBar      statusBar1 = new SBStatusBar();
	  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	  Column		   colCDINumber = new Column();
	  Column		   colBenefName = new Column();
	  Thread queryThread;
	  private boolean enterOK = true;   // Enter key OK
	  private boolean escapeCancel = false;  // ESC key Cancel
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
	  public SBDlgCDIList( JFrame parent, String title, boolean modal,
	                  String parm3, String parm4 ) {
	    super( parent, title, modal );
	    this.parentFrame = parent;
	    // Scheduled with invokeLater, so it runs on the event thread after the constructor has
	    // built the dataset columns.
	    queryThread = new CDIListQueryThread(this, parm3, parm4);
	    SwingUtilities.invokeLater(queryThread);
	    try  {
	      jbInit();
	      getContentPane().add(pnlMain, BorderLayout.CENTER);
	      listenForKeys(this);
	      pack();
	    }
	    catch(Exception ex) {
	      ex.printStackTrace();
	    }
	  }
	  
	  /**
	   * This static method instances the SBDlgCDIList type object which
	   * is then centred on the screen.
	   * The object is then made visible.
	   * @param parent the parent frame from which the dialog is invoked
	   * @param title the title of the dialog
	   * @param parm3 passed on to the query thread
	   * @param parm4 passed on to the query thread
	   *
	   * @return the current object with its returned data
	   */
	  public static SBDlgCDIList invoke(JFrame parent, String title, String parm3,
	                               String parm4) {
	    // Example of the centring below: a 1280x1024 screen and a 600x400 dialog give (340, 312).
	    SBDlgCDIList dlg = new SBDlgCDIList(parent, title, true, parm3, parm4);
	    Dimension dSize = Toolkit.getDefaultToolkit().getScreenSize();
	    Dimension fSize = dlg.getSize();
	    dlg.setLocation((dSize.width - fSize.width) / 2, (dSize.height - fSize.height) / 2);
	    // Blocks until dispose() for a modal dialog.
	    dlg.show();
	    return dlg;
	  }
	  
	  /**
	   * This static method instances the SBDlgCDIList type object which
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
	  public static SBDlgCDIList invoke(JFrame parent, String title, int x, int y,
	                              String parm3, String parm4) {
	    SBDlgCDIList dlg = new SBDlgCDIList(parent, title, true, parm3, parm4);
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
		// Has no effect on the final size, since pack() uses preferred sizes.
		pnlMain.setSize(new Dimension(600, 400));
	    pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
	    grcCDIList.setDataSet(tdsCDIList);
	    grcCDIList.setEditInPlace(false);
	    grcCDIList.setPreferredSize(new Dimension(455, 250));
	    grcCDIList.setSelectRow(true);
	    grcCDIList.setAutoEdit(false);
	    grcCDIList.setAutoAppend(false);
	    grcCDIList.setAutoInsert(false);
	    
	    colCDINumber.setColumnName("CDI Number");
	    colCDINumber.setCaption("CDI Number");
	    colCDINumber.setDataType(com.borland.dx.dataset.Variant.STRING);
	    colCDINumber.setWidth(20);
	    colCDINumber.setAlignment(1);
	    
	    colBenefName.setColumnName("Beneficiary Name");
	    colBenefName.setCaption("Beneficiary Name");
	    colBenefName.setDataType(com.borland.dx.dataset.Variant.STRING);
	    colBenefName.setWidth(40);
	    colBenefName.setAlignment(1);
	    
	    tdsCDIList.setColumns(new com.borland.dx.dataset.Column[] {colCDINumber, colBenefName});
	    dlgButtonBar.setLabels( new String[]{"Search", "Print", "OK", "Cancel", "Help"});
	    dlgButtonBar.addActionListener(new za.co.quabero.lookups.SBDlgCDIList_dlgButtonBar_actionAdapter(this));
	    // OK starts disabled and Enter does nothing until setOkEnabled(true) is called.
	    setOkEnabled(false);
	    pnlHolder.setLayout(borderLayout3);
	    pnlDialog.setLayout(borderLayout2);
	    pnlMain.setLayout(borderLayout1);

	    pnlMain.add(pnlDialog, BorderLayout.CENTER);
	    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
	    // The grid sits in SOUTH of its holder, so it keeps its 455x250 preferred size rather than
	    // filling the space.
	    pnlHolder.add(grcCDIList, BorderLayout.SOUTH);
	    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
	    pnlMain.add(statusBar1, BorderLayout.SOUTH);
	    
	    this.addWindowListener(new SBDlgCDIList_windowAdapter(this));

	    statusBar1.setForeground(new Color(0, 0, 127));
	    statusBar1.setText("Loading data...");
	    dlgButtonBar.setBackground(Color.WHITE);
	       statusBar1.setBackground(Color.WHITE);
	    pnlDialog.setBackground(Color.WHITE);
	    pnlHolder.setBackground(Color.WHITE);
	    pnlMain.setBackground(Color.WHITE);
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
	   * This method returns the relevant data of the dialog, the first column of the
	   * grid
	   * @return the data contained in the column
	   */
	  public String getData() {
	    // Must match the column name set in jbInit.
	    return getDataColumn("CDI Number");
	  }  // getData
	  
	  /**
	   * The tdsCDIList is searched for col and then it returns the value from
	   * that column
	   * @param col The column for which the tdsCDIList must be searched
	   * @return the data as a String
	   */
	  public String getDataColumn(String col) {
	    Variant v;
	    v = new Variant();
	    int column;
	    try {
	      column = tdsCDIList.indexOfColumn(col);
	      if (column == -1) {
	        System.err.println("Column " + col + " not found");
	      }
	      else {
	        tdsCDIList.getVariant(column, tdsCDIList.getRow(), v);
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
	    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cdi_list.html");
	    
	  }
	  
	  /**
	   * handles the Find Requested event
	   *
	   * @param e the event that indicates the user requested a Find
	   */
	  void btnSearch_actionPerformed(ActionEvent e) {
		  new SBSearchGrid(parentFrame, grcCDIList).setVisible(true);
	    // The search window does not close the dialog; only the result changes to 1026.
	    result = BN_SEARCH;
	  }
	  
	  /**
	   * Marks the dialog as opened and wakes any thread waiting on the query thread.
	   *
	   * @param e the event that indicates the dialog has been opened
	   */
	  void windowOpened(WindowEvent e) {
	    // Sets the flag and notifies while holding the query thread's monitor, so a thread waiting
	    // on it for the open dialog wakes and then sees opened as true.
	    synchronized(queryThread) {
	      setOpened(true);
	      queryThread.notifyAll();
	    }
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
	    Integer[] hideCols = new Integer[grcCDIList.getModel().getColumnCount()];
	    SBPrintParams pParams = new SBPrintParams();
	    // Only columns 0 and 1 are printed, with widths 20 and 30 in that order.
	    pParams.setOrientation(1);
	    pParams.setTITLE("CDI LIST");
	    pParams.addBlankLine(2);
	    pParams.setTEXT(" List of CDI's", 0);
	    pParams.addBlankLine(2);
	    GridInfo gInfo = new GridInfo(grcCDIList);

	    pParams.addBlankLine(1);
	    pParams.setTEXT(" ** END OF REPORT **", 1);
	    
	    Integer[] vis = new Integer[]{new Integer(0), new Integer(1)};
	    gInfo.printColumns(vis);

	    gInfo.addColWidth(20);
	    gInfo.addColWidth(30);

	    pParams.addGRID(gInfo);

	    Vector<SBPrintParams> pvec = new Vector<SBPrintParams>(999);
	    // The dialog is hidden rather than disposed, so a modal invoke() returns while the dialog
	    // object stays alive behind the print frame.
	    printFrame pf = new printFrame(this, pParams, false);
	    hide();
	    // give the print frame the focus once the dialog is hidden
	    new Thread() {
	      public void run() {
	        try {
	          // The short pause lets the hide finish before focus is requested.
	          sleep(100);
	        }catch(Exception e) {}
	        pf.requestFocus();
	      }
	    }.start();
	  }
	
	  protected synchronized void showError(String msg) {
	    Component c = this;
	    while(!(c instanceof Frame)) c = c.getParent();
	    // Shows the message through SBException rather than with this dialog as owner.
	    SBException.showError(msg);
	  }  // showError
	  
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
	    else if(e.getActionCommand().equalsIgnoreCase("Print")) {
	      btnPrint_actionPerformed(e);
	    }
	    
	  }
	  
	  /**
	   * Called by the query thread to load rows; reload is passed through.
	   */
	  protected synchronized void setSBData(SBData data, boolean reload) throws DataSetException {
	    try {
	      tdsCDIList.setSBData(data, reload);
	    } catch (DataSetException de) {
	      throw de;
	    }
	  }
	  
	  /**
	   * The argument is ignored; opened only ever becomes true.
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
		  * Removing first stops duplicate listeners; children are walked recursively.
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
				// Keys act only without Shift, Ctrl or Alt, except Enter, where Ctrl decides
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
