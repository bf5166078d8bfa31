/*
 * Modal dialog that lists bank branches for a bank and branch filter, with Search, Export, Print,
 * Cancel and Help actions. The constructor queues a BranchListQueryThread, which later fills
 * tdsAccountRows, sets dataAvailable and clears the status bar. Button-bar clicks, and Escape or
 * F1 pressed without modifiers, all go through processActionEvent, which picks the handler by
 * command name. Export does not reuse the loaded rows: it runs a new host download through
 * ExportBranchList with the bank and branch that invoke stored. Print formats the grid as it
 * stands and then closes the dialog.
 */
package za.co.quabero.fnds_trnsfr.brnch_lstg;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.Message;
import com.borland.jbcl.control.StatusBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;

public class PnlBranchList extends SBDialog implements SBConstants, KeyListener
{
	static final String CANCEL_COMMAND = "Cancel";
	static final String EXPORT_COMMAND = "Export";
	static final String PRINT_COMMAND = "Print";
	static final String HELP_COMMAND = "Help";
        /**
         * BN_SEARCH is the value that getResult reports once Search has been used.
         */
        public static final int BN_FIND = 0x401;
        public static final int BN_SEARCH = 0x402;

	SBPanel pnlMain = new SBPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	SBBevelPanel pnlDialog = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	BorderLayout borderLayout2 = new BorderLayout();
	SBGridControl grcBranchList = new SBGridControl();
	SBTableDataSet tdsAccountRows = new SBTableDataSet();
	StatusBar statusBar1 = new StatusBar();
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	Column colBankName = new Column();
	Column colBranchCode = new Column();
	Column colBranchName = new Column();
	Column colCompInd = new Column();
	/**
	 * Runnable handed to invokeLater. It is also the monitor that windowOpened notifies on.
	 */
	Thread queryThread;
	/**
	 * Escape maps to Cancel only while escapeCancel is true, and F1 maps to Help only while f1Help
	 * is true.
	 */
	private boolean escapeCancel = false;
	private boolean f1Help = true;
	private boolean dataAvailable = false;
        /**
         * Outcome read through getResult. It is 0 until an action runs, 4 after Cancel, and
         * BN_SEARCH after Search.
         */
        private int result = 0;
	private boolean opened = false;
	private java.awt.Frame parentFrame = null;
        /**
         * These fields are static, so every PnlBranchList shares one bank and branch filter:
         * whatever the latest invoke or setter stored.
         */
        private static String txtBankname ="";
        private static String txtBranchname="";
        /**
         * Static selection panel. Only the invoke overload that takes a panel records it; the
         * other overload leaves the previous value in place.
         */
        private  static  PnlBranchNumberSelection plnBranchNSel;


	BorderLayout borderLayout3 = new BorderLayout();

	public PnlBranchList(java.awt.Frame pFrame, String title, boolean modal,String pBank, String pBranch)    {
		super(pFrame, title, true);
		// parentFrame must be set before jbInit, because jbInit sizes the dialog from the parent's
		// dimensions.
		parentFrame = pFrame;
		queryThread = new BranchListQueryThread(this,pBank,pBranch);
		// The query is queued to run later on the event dispatch thread instead of being started
		// as its own thread.
		javax.swing.SwingUtilities.invokeLater(queryThread);

		try
		{
			jbInit();
			getContentPane().add(pnlMain, BorderLayout.CENTER);
			// Runs after jbInit, so every component built there, down the whole tree, forwards its
			// key presses to keyPressed.
			listenForKeys(this);
			pack();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

 /**
  * Creates the dialog, records the filters for Export, places it 50 pixels right of and below the
  * parent's corner, and shows it. For example, a parent at (100,80) puts the dialog at (150,130).
  * Because the dialog is modal, show returns only after it closes, so the caller can then read
  * getResult or getData.
  */
 public static PnlBranchList invoke(Frame pFrame,String title,String pBank,String pBranch)
	{
		PnlBranchList BranchList = new PnlBranchList(pFrame,title,true,pBank,pBranch);
                BranchList.setBank(pBank);
                BranchList.setBranch(pBranch);

                java.awt.Toolkit toolkit = Toolkit.getDefaultToolkit();
		java.awt.Dimension screenSize = toolkit.getScreenSize();
		java.awt.Dimension size = BranchList.getSize();

          BranchList.setLocation((int) pFrame.getX()+50 , (int) pFrame.getY()+50);
          BranchList.show();
          return BranchList;

	}


     /**
      * Same as the other invoke, but it also stores the selection panel in the static
      * plnBranchNSel before showing the dialog.
      */
     public static PnlBranchList invoke(Frame pFrame,PnlBranchNumberSelection pNumSel,String title,String pBank,String pBranch)
        {
		PnlBranchList BranchList = new PnlBranchList(pFrame,title,true,pBank,pBranch);
                plnBranchNSel = pNumSel;
                BranchList.setBank(pBank);
                BranchList.setBranch(pBranch);

                java.awt.Toolkit toolkit = Toolkit.getDefaultToolkit();
		java.awt.Dimension screenSize = toolkit.getScreenSize();
		java.awt.Dimension size = BranchList.getSize();

          BranchList.setLocation((int) pFrame.getX()+50 , (int) pFrame.getY()+50);
    	          BranchList.show();
          return BranchList;
	}


public void setBank(String pBank)
{
   txtBankname = pBank;

}

public void setBranch(String pBranch)
{
   txtBranchname = pBranch;

}



public String getBank(){

return txtBankname;

}

public String getBranch(){

return txtBranchname;

}





	private void jbInit() throws Exception
	{
    setResizable(false);
		grcBranchList.setDataSet(tdsAccountRows);
	grcBranchList.setEditInPlace(false);

        // A 1024x768 parent gives a preferred size of 924x668.
        setPreferredSize(new Dimension(parentFrame.getWidth() - 100, parentFrame.getHeight()-100));
		grcBranchList.setSelectRow(true);
		grcBranchList.setAutoEdit(false);
		grcBranchList.setAutoAppend(false);
		grcBranchList.setAutoInsert(false);
		colBankName.setColumnName("Bank Name");
		colBankName.setDataType(Variant.STRING);
		colBankName.setWidth(22);
		colBankName.setAlignment(1);
		colBankName.setRequired(true);
		colBranchCode.setColumnName("Branch No");
		colBranchCode.setDataType(Variant.INT);
		// Branch numbers are INT values shown zero-padded to six digits, so 51001 displays as
		// 051001.
		colBranchCode.setDisplayMask("000000");
		colBranchCode.setWidth(6);
                colBranchName.setCaption("Branch Name");
                colBranchName.setColumnName("Branch Name");
		colBranchName.setWidth(30);
		colBranchName.setDataType(Variant.STRING);
		colCompInd.setColumnName("Computerised");
		colCompInd.setDataType(Variant.STRING);
		colCompInd.setWidth(2);
		dlgButtonBar.addActionListener(new PnlBranchList_dlgButtonBar_actionAdapter(this));
		pnlHolder.setLayout(borderLayout3);
		pnlDialog.setLayout(borderLayout2);
		pnlMain.setLayout(borderLayout1);
		pnlMain.add(pnlDialog, BorderLayout.CENTER);
		pnlDialog.add(pnlHolder, BorderLayout.CENTER);
		pnlHolder.add(grcBranchList, BorderLayout.CENTER);
		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		pnlMain.add(statusBar1, BorderLayout.SOUTH);
		// The order given here is the dataset's column order, which the grid shows from left to
		// right.
		tdsAccountRows.setColumns(new Column[]
		{
		    colBankName, colBranchCode, colBranchName, colCompInd
		});

                // processActionEvent compares action commands with these same words, ignoring
                // case.
                dlgButtonBar.setLabels(new String[]{"Search", "Export", "Print" , "Cancel", "Help"});
	addWindowListener(new PnlBranchList_windowAdapter(this));
		statusBar1.setForeground(new Color(0, 0, 127));
		// The query thread's finally block clears this text once loading ends.
		statusBar1.setText("Loading data...");
		dlgButtonBar.setBackground(Color.white);
		pnlMain.setBackground(Color.white);
		pnlDialog.setBackground(Color.white);
		pnlHolder.setBackground(Color.white);
	}


	public boolean isDataAvailable()
	{
		return dataAvailable;
	}

/**
 * Written by the query, by Cancel and by a successful getDataColumn read.
 */
protected synchronized void setDataAvailable(boolean bln)
{
	dataAvailable = bln;
}

  public String getData() {
    // getData returns the Branch No of the dataset's current row.
    return getDataColumn("Branch No");
  }

  /**
   * Reads the named column of the dataset's current row as a string. If the column is missing or
   * the read fails, the error goes to stderr and the string form of an unfilled Variant is
   * returned. A successful read also sets dataAvailable.
   */
  public String getDataColumn(String columnName) {
    Variant inElement = new Variant();

    try {
      int col = tdsAccountRows.indexOfColumn(columnName);
      if (col == -1)
        System.err.println("Column " + columnName + " not found");
      else {
      	int row = tdsAccountRows.getRow();
        tdsAccountRows.getVariant(col, row, inElement );
        setDataAvailable(true);
      }
    } catch (DataSetException d) { System.err.println(d); }

    return inElement.toString();
  }

	void btnCancel_actionPerformed(ActionEvent event)
	{
          // Cancel clears dataAvailable before disposing the dialog, so isDataAvailable reads
          // false afterwards.
          result = 4;
	  setDataAvailable(false);
          setPBNSButtonStatus();
          dispose();
	}

  //-------------------------------------------------------------------------------------
  // PBNSB Account Selection Button Status
  //-------------------------------------------------------------------------------------
   void setPBNSButtonStatus ()
   {
   };

  void btnHelp_actionPerformed(ActionEvent event) {
    // The help page path joins its folder and file name with the host's file separator.
    SBHelp.openHelpURL("Administration"+Session.getHostFileSeparator()+"admin_branch_list.html");
  }

  void btnSearch_actionPerformed(ActionEvent event) {

	  // Opens a search over the branch grid. Focus is then requested back for this dialog.
	  new SBSearchGrid(parentFrame,grcBranchList).setVisible(true);
          result = BN_SEARCH;
          requestFocus();

  }

        void windowOpened(WindowEvent event) {
    // Locked on queryThread because notifyAll needs that object's monitor. The call wakes any
    // thread waiting on it.
    synchronized(queryThread) {
      setOpened(true);
      queryThread.notifyAll();
    }
  }

        /**
         * Closing the window disposes it without changing result or dataAvailable, so both keep
         * their last values.
         */
        void windowClosing(WindowEvent event) {
          setPBNSButtonStatus();
          dispose();

  }

    public int getResult() {

  return result;
    }


      void btnPrint_actionPerformed(ActionEvent event) {

  Integer[] nc;

  nc= new Integer[grcBranchList.getModel().getColumnCount()];

  SBPrintParams rp = new SBPrintParams();


 rp.setOrientation(1);
 rp.setTITLE("Branch List");
 rp.addBlankLine(2);

 rp.setTEXT(" List of Bank Branches",0);
 rp.addBlankLine(2);


  GridInfo gi = new GridInfo(grcBranchList);
  rp.addBlankLine(1);


  // Print widths are added in the grid's column order: bank name, branch number, branch name, then
  // the computerised flag.
  gi.addColWidth(30);
  gi.addColWidth(6);
  gi.addColWidth(30);
  gi.addColWidth(2);

 rp.addGRID(gi);
 rp.setTEXT(" ** END OF REPORT **",1);

 printFrame s = new printFrame(rp,false);
 PrintCanvas pc[] =(PrintCanvas[]) s.getCanvas();

PrintCanvas master[][] = new PrintCanvas[1][];
master[0]= pc;

// pFrame takes a PrintCanvas[][], so the canvas set from printFrame is wrapped as its only row.
pFrame f = new pFrame(this,master,
                                   s.getOrientation(),false);
f.setVisible(true);
// The dialog closes as soon as the preview window is shown.
dispose();
  }

  void btnExport_actionPerformed(ActionEvent event) {
    // Uses the static filters set by invoke and runs a fresh host download instead of reusing the
    // rows already shown.
    String bank= getBank();
    String branch= getBranch();
    new ExportBranchList(bank, branch);
  }

	protected synchronized void showError(String pMessage)
	{

    //-------------------------------------------------
    // Find the first parent that is a frame
    //-------------------------------------------------
		Container c;
		// Climbs the parent chain until it reaches a Frame, which then owns the error message box.
		for (c = this; !(c instanceof Frame); c = c.getParent())
		{
			;
		}
		Message m = new Message((Frame) c, "Error", pMessage);
		m.show();
	}

	void processActionEvent(ActionEvent event)
	{
		// Command names are compared ignoring case. A command that matches none of them does
		// nothing.
		if (event.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
		{
                       btnCancel_actionPerformed(event);
		} else if (event.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
		{
			btnHelp_actionPerformed(event);
		} else if (event.getActionCommand().equalsIgnoreCase("Search"))
		{
			btnSearch_actionPerformed(event);
		} else if (event.getActionCommand().equalsIgnoreCase(PRINT_COMMAND))
		{
			btnPrint_actionPerformed(event);
		} else if (event.getActionCommand().equalsIgnoreCase(EXPORT_COMMAND))
		{
			btnExport_actionPerformed(event);
		}
	}

  /**
   * @param sbdata SBData
   * @param fromHost boolean
   * @throws DataSetException
   */
	protected synchronized void setSBData(SBData sbdata, boolean fromHost)
	    throws DataSetException
	{
		try
		{
			// A DataSetException is passed on unchanged, so the query thread can report it and
			// mark the dialog as having no data.
			tdsAccountRows.setSBData(sbdata, fromHost);
		} catch (DataSetException dsException)
		{
			throw dsException;
		}
	}

	public synchronized void setOpened(boolean pred)
	{
		opened = true;
	}

public boolean isOpened()
	{
		return opened;
	}

 protected void listenForKeys(java.awt.Component comp)
  {
    // Removing the listener first stops a component from receiving it twice if listenForKeys runs
    // on it again.
    comp.removeKeyListener(this);
    comp.addKeyListener(this);

    // Containers are walked recursively, so nested panels and the grid also send their key presses
    // here.
    if (comp instanceof Container) {
      Container cntr = ((Container)comp);
      int count = cntr.getComponentCount();
      for (int i=0; i < count; i++)
        listenForKeys(cntr.getComponent(i));
    }
  }

  public void keyTyped(KeyEvent event) { }
  public void keyReleased(KeyEvent event) { }
  public void keyPressed(KeyEvent event) {
    if ((event.getKeyCode()==KeyEvent.VK_ESCAPE) && escapeCancel) {
      // Only an unmodified key counts: Shift+Escape or Ctrl+F1 leave a nonzero mask and are
      // ignored.
      if ((event.getModifiers()&(InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK|InputEvent.ALT_MASK)) == 0)
        processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    } else if ((event.getKeyCode()==KeyEvent.VK_F1) && f1Help) {
      if ((event.getModifiers()&(InputEvent.SHIFT_MASK|InputEvent.CTRL_MASK|InputEvent.ALT_MASK)) == 0)
        processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
    }
  }
}
