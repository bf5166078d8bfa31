/*
 * Collects a bank name and a branch name, and on OK passes them to SBDlgBranchList.invoke, keeping
 * the branch number and name picked from that list. Button-bar clicks reach processActionEvent
 * through DlgBrnchSelect_dlgButtonBar_actionAdapter. keyPressed turns Escape, Enter and F1 into
 * the same Cancel, OK and Help commands. The caller reads the outcome code with getResult and then
 * the picked values with getBranchNo and getBranchName.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.lookups.SBDlgBranchList;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyTextField;

public class DlgBrnchSelect extends JDialog implements KeyListener
{
  /**
   * Stays false unless setDataAvailable is called, because processActionEvent never sets it; a
   * successful pick shows only through result.
   */
  private boolean dataAvailable = false;
  /**
   * Outcome code: 0 until an action, 1 after OK picked a branch, 4 on Cancel, 6 after Help; an OK
   * whose list returns nothing leaves the code unchanged.
   */
  private int result = 0;
  
  /**
   * These three flags gate the Enter, Escape and F1 shortcuts in keyPressed; nothing in this class
   * changes them from true.
   */
  private boolean enterOK = true;
  private boolean escapeCancel = true;
  private boolean f1Help = true;
  /**
   * Used as the owner frame for the branch list opened on OK.
   */
  private JFrame ParentFrame;
  private String sBranchNo;
  private String sBranchName;
  /**
   * Set only by a successful OK, so both stay null otherwise.
   */
  private String branchNo;
  private String branchName;
  SBDlgBranchList dlgBranchList;

  static final String CANCEL_COMMAND = "Cancel";
  static final String OK_COMMAND = "OK";
  static final String HELP_COMMAND = "Help";
  SBBevelPanel pnlMain = new SBBevelPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBXYLayout xYLayout2 = new SBXYLayout();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  SBGroupBox grbEnter = new SBGroupBox();
  VerifyTextField txfBankName = new VerifyTextField();
  VerifyTextField txfBranchName = new VerifyTextField();
  SBLabel lblBankName = new SBLabel();
  SBLabel lblBranchName = new SBLabel();
  SBLabel lblBranchSelect = new SBLabel();

  //Construct the dialog
  public DlgBrnchSelect(JFrame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    ParentFrame = frame;
    // listenForKeys must run after jbInit so that every component added there gets the key
    // listener; any exception while building is only printed, leaving the dialog partly built.
    try
    {
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);
      listenForKeys(this);
      pack();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  //Component initialization
  private void jbInit() throws Exception 
  {
    setResizable(false);
    pnlMain.setSize(new Dimension(600, 400));
    dlgButtonBar.setLabels(new String[] {"OK", CANCEL_COMMAND, "Help"});
    grbEnter.setLayout(xYLayout2);
    grbEnter.setLabel("Enter");
    lblBranchSelect.setHorizontalAlignment(SwingConstants.CENTER);
    // Style 1 is Font.BOLD; the entry fields use style 0, Font.PLAIN.
    lblBranchSelect.setFont(new Font("Helvetica", 1, 14));
    lblBranchSelect.setText("Branch List Selection");
    txfBankName.setFont(new Font("Helvetica", 0, 12));
    // Length limits of 1 to 5 characters for the bank name and 1 to 10 for the branch name.
    txfBankName.setMinLength(1);
    txfBankName.setMaxLength(5);
    txfBranchName.setFont(new Font("Helvetica", 0, 12));
    txfBranchName.setMinLength(1);
    txfBranchName.setMaxLength(10);
    lblBankName.setText("Bank Name");
    lblBranchName.setText("Branch Name");
    dlgButtonBar.addActionListener(new DlgBrnchSelect_dlgButtonBar_actionAdapter(this));
    pnlHolder.setLayout(xYLayout1);
    pnlDialog.setLayout(borderLayout2);
    pnlMain.setLayout(borderLayout1);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    pnlHolder.add(grbEnter, new SBXYConstraints(15, 75, 275, 135));
    grbEnter.add(txfBankName, new SBXYConstraints(130, 20, 100, -1));
    grbEnter.add(txfBranchName, new SBXYConstraints(130, 75, 100, -1));
    grbEnter.add(lblBankName, new SBXYConstraints(25, 20, 100, -1));
    grbEnter.add(lblBranchName, new SBXYConstraints(25, 75, 100, -1));
    pnlHolder.add(lblBranchSelect, new SBXYConstraints(80, 28, 160, -1));
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    dlgButtonBar.setBackground(Color.white);
    grbEnter.setBackground(Color.white);
    pnlMain.setBackground(Color.white);
    pnlDialog.setBackground(Color.white);
    pnlHolder.setBackground(Color.white);
  }


  public boolean isDataAvailable()
  {
	  return dataAvailable;
  }
  
  public int getResult()
  {
	  return result;
  }
  
  public String getBranchNo()
  {
	  sBranchNo = branchNo;
	  return branchNo;
  }

  public String getBranchName()
  {
	  sBranchName = branchName;
	  return branchName;
  }

	protected void setDataAvailable(boolean value)
	{
	  dataAvailable = value;
	}

  /**
   * Commands are compared ignoring case, and only the first matching branch runs.
   */
  protected void processActionEvent(ActionEvent e)
  {
    if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND))
    {
		// The typed texts are the search criteria; this dialog is disposed straight after the
		// call, whatever the list returns.
		dlgBranchList = SBDlgBranchList.invoke(ParentFrame, "Branch List", txfBankName.getText(), txfBranchName.getText());
		dispose();
		if (dlgBranchList != null)
		{
			// A null list, a list without data, or a result other than 1 leaves branchNo,
			// branchName and result untouched.
			if ((dlgBranchList.isDataAvailable()) && (dlgBranchList.getResult() == 1))
			{
				branchNo = dlgBranchList.getDataColumn("Branch No");
				branchName = dlgBranchList.getDataColumn("Branch Name");
				result = 1;
			}
		}
    }
    else
    if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
    {
      result=4;
      dispose();
    }
    else
    if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
    {
      result=6;
      // Help keeps the dialog open; the page path is joined with the host's file separator.
      SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() + "admin_branch_list_sel.html");
    }
  }

  /**
   * Registers this dialog as key listener on the component and, depth first, on every child;
   * removing first stops a repeat call from adding a duplicate. Components added after the call
   * are not covered.
   */
  protected void listenForKeys(Component comp)
  {
    comp.removeKeyListener(this);
    comp.addKeyListener(this);

    if (comp instanceof Container)
    {
      Container container = (Container) comp;
      int childComponentCount = container.getComponentCount();

      for (int i = 0; i < childComponentCount; i++)
      {
        listenForKeys(container.getComponent(i));
      }
    }
  }

  public void keyTyped(KeyEvent e)
  {
  }

  public void keyPressed(KeyEvent e)
  {
    // Escape and F1 fire only when none of Shift, Ctrl or Alt is held.
    int modifiers = KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK;

    if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) && escapeCancel && ((e.getModifiers() & modifiers) == 0))
    {
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    }
    else
    if ((e.getKeyCode() == KeyEvent.VK_ENTER) && enterOK && ((e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0))
    {
      // Ctrl must be held exactly when the source is an AWT TextArea: plain Enter in a text field
      // gives false == false and fires OK, Ctrl+Enter in a TextArea gives true == true and fires
      // OK, while plain Enter in a TextArea or Ctrl+Enter in a field does nothing.
      if (((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea))
      {
        processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
      }
    }
    else
    if ((e.getKeyCode() == KeyEvent.VK_F1) && f1Help && ((e.getModifiers() & modifiers) == 0))
    {
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
    }
  }

  public void keyReleased(KeyEvent e)
  {
  }

}
