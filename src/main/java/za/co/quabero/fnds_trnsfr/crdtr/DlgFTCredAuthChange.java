/*
 * Asks whether an authorised change applies to all codes or only to selected codes, using two
 * radio buttons in one button group. The constructor stores the starting choice before jbInit,
 * because jbInit's switch reads it to decide which button starts selected and whether All Codes is
 * enabled. On OK, processActionEvent turns the selected button back into CHOICE_SELECTED or
 * CHOICE_ALL, sets result to 1 and closes; Cancel sets 4, and Help sets 6 while leaving the dialog
 * open. Button clicks arrive through DlgFTCredAuthChange_dlgButtonBar_actionAdapter, and
 * keyPressed maps Escape, Enter and F1 to the same commands.
 */
package za.co.quabero.fnds_trnsfr.crdtr;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

public class DlgFTCredAuthChange extends JDialog implements KeyListener
{
  private boolean dataAvailable = false;
  /**
   * Outcome code: 0 before any action, 1 after OK, 4 after Cancel, 6 after Help.
   */
  private int result = 0;
  
  private boolean enterOK = true;
  private boolean escapeCancel = true;
  private boolean f1Help = true;
  /**
   * Starting choice from the constructor, replaced only on OK; after Cancel, getNewChoice still
   * returns the constructor's value, e.g. 2 when built with CHOICE_MAINT_CRED.
   */
  private int choice;
  public static final int CHOICE_ALL = 0;
  public static final int CHOICE_SELECTED = 1;
  /**
   * With this choice All Codes starts disabled, so OK yields CHOICE_SELECTED; OK never produces
   * CHOICE_MAINT_CRED.
   */
  public static final int CHOICE_MAINT_CRED = 2;
  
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
  SBLabel lblAuthChange = new SBLabel();
  SBGroupBox grbSelect = new SBGroupBox();
  SBButtonGroup chgSelect = new SBButtonGroup();
  SBRadioButton chbSelectedCodes = new SBRadioButton();
  SBRadioButton chbAllCodes = new SBRadioButton();

  //Construct the dialog
  public DlgFTCredAuthChange(JFrame frame, String title, boolean modal, int chosen)
  {
    super(frame, title, modal);
    try
    {
      choice = chosen;
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);
      // Centres on the 600x400 size that jbInit gave pnlMain, before pack resizes the dialog: on a
      // 1280x1024 screen the corner goes to ((1280-600)/2, (1024-400)/2) = (340, 312).
      Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension s = pnlMain.getSize();
      setLocation((ss.width - s.width) / 2, (ss.height - s.height) / 2);
      listenForKeys(this);
      pack();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  //Construct the dialog
  public DlgFTCredAuthChange(JFrame frame, String title, boolean modal)
  {
    super(frame, title, modal);
    try
    {
      // Same steps as the four-argument constructor with chosen set to CHOICE_ALL.
      choice = CHOICE_ALL;
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);
      Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension s = pnlMain.getSize();
      setLocation((ss.width - s.width) / 2, (ss.height - s.height) / 2);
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
    lblAuthChange.setHorizontalAlignment(SwingConstants.CENTER);
    lblAuthChange.setFont(new Font("Helvetica", 1, 14));
    lblAuthChange.setText("Authorise Change");
    grbSelect.setLayout(xYLayout2);
    grbSelect.add(chbSelectedCodes, new SBXYConstraints(10, 10, -1, -1));
    grbSelect.add(chbAllCodes, new SBXYConstraints(10, 70, -1, -1));
    dlgButtonBar.addActionListener(new DlgFTCredAuthChange_dlgButtonBar_actionAdapter(this));
    pnlHolder.setLayout(xYLayout1);
    pnlDialog.setLayout(borderLayout2);
    pnlMain.setLayout(borderLayout1);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    pnlHolder.add(grbSelect, new SBXYConstraints(30, 62, 250, 132));
    pnlHolder.add(lblAuthChange, new SBXYConstraints(89, 24, 155, -1));
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    // Both buttons join chgSelect, so they are exclusive and exactly one is selected after the
    // switch below.
    chgSelect.add(chbAllCodes);
    chbAllCodes.setText("All Codes");
    chgSelect.add(chbSelectedCodes);
    chbSelectedCodes.setText("Selected Codes");
    // Cases use the literal values of CHOICE_ALL, CHOICE_SELECTED and CHOICE_MAINT_CRED; any other
    // value falls to default and behaves like CHOICE_SELECTED.
    switch(choice)
    {
       case 0 : chbAllCodes.setSelected(true);
                chbAllCodes.setEnabled(true);
                chbSelectedCodes.setEnabled(true); 
                chbAllCodes.requestFocus();
                break;
       case 1 : chbSelectedCodes.setSelected(true);
                chbSelectedCodes.setEnabled(true); 
                chbAllCodes.setEnabled(true);
                chbSelectedCodes.requestFocus();
                break;
       case 2 : chbSelectedCodes.setSelected(true);
                chbSelectedCodes.setEnabled(true);
                chbAllCodes.setEnabled(false);       
                chbSelectedCodes.requestFocus();
                break;
       default: chbSelectedCodes.setSelected(true);
                chbSelectedCodes.setEnabled(true);
                chbAllCodes.setEnabled(true);
                chbSelectedCodes.requestFocus();
                break;
    } 
    dlgButtonBar.setBackground(Color.white);
    chbAllCodes.setBackground(Color.white);
    chbSelectedCodes.setBackground(Color.white);
    grbSelect.setBackground(Color.white);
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
  
  public int getNewChoice()
  {
     return choice;
  }

  protected void setDataAvailable(boolean value)
  {
     dataAvailable = value;
  }


  protected void processActionEvent(ActionEvent e)
  {
    // Only the radio state is read, so choice becomes 1 when Selected Codes is on and 0 otherwise;
    // dataAvailable turns true only on this path.
    if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND))
    { if (chbSelectedCodes.isSelected())
      { choice = CHOICE_SELECTED; }
      else
      { choice = CHOICE_ALL; }           
      dataAvailable = true;
      result=1;
      dispose();
    } 
    else 
    if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND))
    { 
      result=4;
      // Cancel clears dataAvailable but leaves choice as the constructor set it.
      dataAvailable = false;
      dispose();
    }
    // This test is not chained to the ones above, but each command string matches only one test,
    // so an OK or Cancel event never reaches Help.
    if (e.getActionCommand().equalsIgnoreCase(HELP_COMMAND))
    { 
      result=6;   
      SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cred_details_auth_change.html");
    } 
  }

  /**
   * Adds this dialog as key listener to the component and each descendant present now; the prior
   * remove prevents duplicates on repeat calls.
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
    // Escape and F1 need all three of Shift, Ctrl and Alt released; Enter ignores Ctrl here and
    // tests it below.
    int modifiers = KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK;

    if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) && escapeCancel && ((e.getModifiers() & modifiers) == 0))
    {
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    }
    else
    if ((e.getKeyCode() == KeyEvent.VK_ENTER) && enterOK && ((e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0))
    {
      // Fires OK for plain Enter outside an AWT TextArea or Ctrl+Enter inside one; the other two
      // combinations are ignored, so plain Enter in a TextArea stays a newline.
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
