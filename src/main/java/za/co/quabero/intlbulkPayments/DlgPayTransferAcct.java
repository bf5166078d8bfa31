/*
 * A modal dialog that lists accounts from the controller's data model in a four-column grid. When
 * the user confirms a selected row, it copies that row's account number, branch, name and currency
 * into that model. Button clicks and the Escape, Enter and F1 keys are all routed through
 * processActionEvent, which calls the OK, Cancel, Help or Search handler based on the command
 * text. OK and the Enter shortcut stay disabled until the selection listener sees a non-empty row.
 * Callers open it with invoke, which blocks until the dialog is disposed, then read getResult and
 * isDataAvailable.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.border.BevelBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

/**
 * Dialog for selecting the transfer account from a grid of accounts.
 */
public class DlgPayTransferAcct extends JDialog implements KeyListener
{
  private MainFrame parent;
  /**
   * Kept equal to the OK button's enabled state by setOkEnabled; keyPressed maps Enter to OK only
   * while this is true.
   */
  private boolean enterOK = true;
  /**
   * Starts false and no code here sets it, so the Escape branch in keyPressed does not fire.
   */
  private boolean escapeCancel = false;
  private boolean f1Help = true;
  private boolean dataAvailable = false;
  /**
   * Stays 0 until a handler runs: 1 after OK, 4 after Cancel, BN_SEARCH after Search.
   */
  private int result = 0;
  private boolean opened=false;
  private JFrame parentFrame = null;
  private String facility;
  private SBEasyGrid searchResultsGrid;
  IBPaymentController controller;


  public static final int BN_FIND=1025;
  public static final int BN_SEARCH=1026;
  
  /**
   * keyPressed builds events with these commands; processActionEvent compares ignoring case, so
   * "OK" matches its "ok" test.
   */
  static final String CANCEL_COMMAND = "Cancel";
  static final String OK_COMMAND     = "OK";
  static final String HELP_COMMAND   = "Help";

  SBPanel pnlMain = new SBPanel();
  BorderLayout bloPnlMain = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout bloPnlDialog = new BorderLayout();
  BorderLayout bloPnlHolder = new BorderLayout();

  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

  public DlgPayTransferAcct(MainFrame theParent, String title, boolean modal, String facility, IBPaymentController controller)
  {
    super(theParent,title,modal);
    this.controller = controller;
    parentFrame = theParent;
    this.facility = facility;
    try {
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);
      // Must run after jbInit and the add, because it registers only on components that exist at
      // that moment.
      listenForKeys(this);
      // Sizes the dialog around pnlMain's 600x394 preferred size, so invoke can centre it using
      // the final size.
      pack();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  public static DlgPayTransferAcct invoke(MainFrame theParent, String title, IBPaymentController controller, String facility)
  {
    DlgPayTransferAcct aDialog = new DlgPayTransferAcct(theParent, title, true, facility, controller);
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = aDialog.getSize();
    // Centres the dialog; for example, a 1920-pixel-wide screen and a 606-pixel-wide dialog give x
    // = (1920 - 606) / 2 = 657.
    int x = (screenSize.width - frameSize.width) / 2;
    int y = (screenSize.height - frameSize.height) / 2;
    aDialog.setLocation(x, y);
    // A modal dialog's show blocks until dispose, so the return happens after the user has closed
    // it.
    aDialog.show();

    return aDialog;
  }
  
  public static DlgPayTransferAcct invoke(MainFrame theParent, String title, int x, int y, IBPaymentController controller, String facility)
  {
    DlgPayTransferAcct aDialog = new DlgPayTransferAcct(theParent, title, true, facility, controller);
    aDialog.setLocation(x,y);
    aDialog.show();
    
    return aDialog;
  }

  private void jbInit() throws Exception 
  {
	this.setResizable(false);
    pnlMain.setMinimumSize(new Dimension(600, 394));
	pnlMain.setPreferredSize(new Dimension(600, 394));
	pnlMain.setSize(new Dimension(600, 394));
	pnlDialog.setSize(new Dimension(600, 394));
    pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));

    // These labels line up with the four commands that processActionEvent tests for.
    dlgButtonBar.setLabels(new String[]{"Search","OK","Cancel","Help"});
    dlgButtonBar.addActionListener(new DlgPayTransferAcct_dlgButtonBar_actionAdapter(this));
    // Starting disabled keeps OK and Enter off until a row is selected, since
    // btnOK_actionPerformed reads the selected row without a null check.
    setOkEnabled(false);
    
    pnlHolder.setLayout(bloPnlHolder);
    pnlDialog.setLayout(bloPnlDialog);
    pnlMain.setLayout(bloPnlMain);

    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
	
	// btnOK_actionPerformed reads the selected row by these same header strings, so a renamed
	// header needs its matching get changed too.
	SBEasyColumn[] cols = new SBEasyColumn[4];
	int col = 0;
	cols[col] = new SBEasyColumn("Account No", 12, Long.class, true, SBEasyColumn.RIGHT, false);
	col++;
	cols[col] = new SBEasyColumn("Branch No", 8, new String().getClass(), true, SBEasyColumn.LEFT, false);
	col++;
	cols[col] = new SBEasyColumn("Account Name", 20, new String().getClass(), true, SBEasyColumn.LEFT, false);
	col++;
	cols[col] = new SBEasyColumn("Currency", 8, new String().getClass(), true, SBEasyColumn.LEFT, false);
	col++;
	
	// The grid's model comes from controller.pdm, so the controller and its pdm must be set before
	// jbInit runs.
	searchResultsGrid = new SBEasyGrid(controller.pdm.retrievePayBatchAcctModel(), cols);
	
	Box horzBox = Box.createHorizontalBox();
	
	// The 20-pixel-wide struts pad the grid on both sides, and their 80-pixel height sets the
	// box's minimum height.
	horzBox.add(Box.createRigidArea(new Dimension(20, 80)));

	horzBox.add(searchResultsGrid);

	horzBox.add(Box.createRigidArea(new Dimension(20, 80)));
  
	pnlHolder.add(horzBox, BorderLayout.CENTER);
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
	
	//register and implement ListSelection listener
	searchResultsGrid.addListSelectionListener(new ListSelectionListener(){
		public void valueChanged(ListSelectionEvent e)
		{
			// Runs on every selection change; a null or empty row, as after deselection, disables
			// OK again.
			setButtonStatus(searchResultsGrid.getSelectedRow());
		}
		
		private void setButtonStatus(HashMap aRow)
		{
			if(aRow != null && !aRow.isEmpty())
			{
				setOkEnabled(true);
			}else{
				setOkEnabled(false);
			}
		}
	});
	

    addWindowListener(new DlgPayTransferAcct_windowAdapter(this));
  }
  
  public boolean isDataAvailable()
  {
	return dataAvailable;
  }

  protected synchronized void setDataAvailable(boolean aFlag)
  {
	dataAvailable = aFlag;
  }

  void btnOK_actionPerformed(ActionEvent e)
  {
	// Each cell goes through toString, so all four columns of the selected row must be non-null.
	controller.pdm.setAccnt(searchResultsGrid.getSelectedRow().get("Account No").toString());
	controller.pdm.setContraBranch(searchResultsGrid.getSelectedRow().get("Branch No").toString());
	controller.pdm.setContraName(searchResultsGrid.getSelectedRow().get("Account Name").toString());
	controller.pdm.setCurrency(searchResultsGrid.getSelectedRow().get("Currency").toString());
    
	// Set before dispose so that the caller, resumed from the modal show, sees result 1 and
	// dataAvailable true.
	result = 1;
	setDataAvailable(true);
	dispose();

  }

  void btnCancel_actionPerformed(ActionEvent e)
  {
  	result = 4;
	setDataAvailable(false);
    dispose();

  }

  void btnHelp_actionPerformed(ActionEvent e)
  {
  	// Builds a host-specific relative path, for example iopshelp/ownacct.html where the separator
  	// is '/'.
  	SBHelp.openHelpURL("iopshelp" + Session.getHostFileSeparator() + "ownacct.html");
  }

  void btnSearch_actionPerformed( ActionEvent e )
  {
  	// Only records the code; the dialog stays open and the grid is not reloaded here.
  	result = BN_SEARCH;
  }
  
  public int getResult()
  {
  	return result;
  }

  void processActionEvent(ActionEvent e)
  {
    // Commands other than these four are ignored.
    if (e.getActionCommand().equalsIgnoreCase("ok"))
    {
      btnOK_actionPerformed(e);
    }
    else if (e.getActionCommand().equalsIgnoreCase("cancel"))
    {
      btnCancel_actionPerformed(e);
    }
    else if (e.getActionCommand().equalsIgnoreCase("help"))
    {
      btnHelp_actionPerformed(e);
    }
    else if( e.getActionCommand().equalsIgnoreCase("search"))
    {
      btnSearch_actionPerformed(e);
    }
  }


  protected void listenForKeys(Component parent) 
  {
	// Removing first means repeated calls do not stack a second copy of this listener on the same
	// component.
	parent.removeKeyListener(this);
	parent.addKeyListener(this);
	// Recurses into children so key presses reach the dialog whichever descendant has focus.
	if (parent instanceof Container) 
	{
	  Container c = (Container) parent;
	  int n = c.getComponentCount();
	  for (int i = 0; i < n; i++) 
	  {
	    listenForKeys(c.getComponent(i));
	  }
	}
  }

  public void keyPressed(KeyEvent e) 
  {
	// Escape counts only with no Shift, Ctrl or Alt held.
	if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel &&
		(e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0) 
	{
	  processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
	}
	else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterOK &&
			(e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0) 
	{
	  // Ctrl+Enter confirms only from a text area; plain Enter only from other components
	  boolean doProcess = false;
	  if ((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) 
	  {
		if (e.getSource() instanceof TextArea)
		{
		  doProcess = true;
		}
	  }
	  else 
	  {
		if (!(e.getSource() instanceof TextArea))
		{
		  doProcess = true;
		}
	  }
	  if (doProcess) 
	  {
		processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
	  }
	}
	else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help &&
			(e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0) 
	{
	  // F1 with no modifiers opens help the same way as the Help button.
	  processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
	}
  }

  public void keyTyped(KeyEvent e) 
  {
  }

  public void keyReleased(KeyEvent e) 
  {
  }

  public void setOkEnabled(boolean aState)
  {
	// Button and Enter state change together, so Enter can never confirm while OK is disabled.
	dlgButtonBar.setButtonEnabled("ok", aState);
	enterOK = aState;
  }

  private void showStatus(String aMsg)
  {
  }

  void windowClosing(WindowEvent e) 
  {
	// Closing the window leaves result and dataAvailable unchanged, so the caller sees 0 and false
	// unless Search or another handler ran first.
	dispose();
  }

}
