package za.co.quabero.fnds_trnsfr.dbtr;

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

/**
 * Dialog used to choose whether an authorised change applies to the selected codes or to all codes.
 */
public class DlgFTDebtAuthChange
    extends JDialog
    implements KeyListener {
  /** Indication of no data. */
  private boolean dataAvailable = false;
  /** The exit result. */
  private int result = 0;
  /** Flag indicating whether to close using ENTER. */
  private boolean enterOK = true;
  /** Flag indicating whether to close using ESCAPE. */
  private boolean escapeCancel = true;
  /** Flag indicating whether to show help using F1. */
  private boolean f1Help = true;

  /** Choice to apply to all codes. */
  public static final int CHOICE_ALL = 0;
  /** Choice to apply to the selected codes only. */
  public static final int CHOICE_SELECTED = 1;   
  /** Choice allowing only the selected codes; "All Codes" is disabled. */
  public static final int CHOICE_MAINT_CRED = 2;   
  
  /** The default choice. */
  private int choice;
  
  /** Action command: CANCEL. */
  static final String CANCEL_COMMAND = "Cancel";
  /** Action command: OK. */
  static final String OK_COMMAND = "OK";
  /** Action command: HELP. */
  static final String HELP_COMMAND = "Help";
  SBBevelPanel pnlMain = new SBBevelPanel();
  BorderLayout border1 = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout border2 = new BorderLayout();
  SBXYLayout layout1 = new SBXYLayout();
  SBXYLayout layout2 = new SBXYLayout();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  SBLabel lblAuthChange = new SBLabel();
  SBGroupBox grbSelect = new SBGroupBox();
  SBButtonGroup chgSelect = new SBButtonGroup();
  SBRadioButton chbSelectedCodes = new SBRadioButton();
  SBRadioButton chbAllCodes = new SBRadioButton();

  /**
   * Constructor method.
   * @param pFrame the calling Frame
   * @param pTitle the dialog title
   * @param pModal <i>true</i> for a modal dialog, <i>false</i> for a modeless dialog
   * @param pChoice the selected choice
   */
  public DlgFTDebtAuthChange(JFrame pFrame, String pTitle, boolean pModal, int pChoice) {
    // The choice must be stored before jbInit, since jbInit reads it to set the initial radio
    // selection and which buttons are enabled.
    super(pFrame, pTitle, pModal);
    try {
    	choice = pChoice;
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);
      Dimension frmSize = Toolkit.getDefaultToolkit().getScreenSize();
      // pnlMain was sized to 600x400 in jbInit, so centring uses that size rather than the packed
      // size; on a 1920x1080 screen the dialog's top-left lands at (660, 340).
      Dimension dlgSize = pnlMain.getSize();
      setLocation( (frmSize.width - dlgSize.width) / 2,
                  (frmSize.height - dlgSize.height) / 2);
      // Registered on the whole component tree so ENTER, ESCAPE and F1 work wherever focus is; it
      // runs after jbInit so every child already exists.
      listenForKeys(this);
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Build the dialog.
   */
  private void jbInit() throws Exception {
    this.setResizable(false);
    pnlMain.setLayout(border1);
    pnlMain.setSize(new Dimension(600, 400));
    dlgButtonBar.setLabels(new String[] {
                           "OK", "Cancel", "Help"});
    lblAuthChange.setHorizontalAlignment(SwingConstants.CENTER);
    lblAuthChange.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblAuthChange.setText("Authorise Change");
    grbSelect.setLayout(layout2);
    dlgButtonBar.addActionListener(new DlgFTDebtAuthChange_dlgButtonBar_actionAdapter(this));
    pnlHolder.setLayout(layout1);
    pnlDialog.setLayout(border2);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    pnlHolder.add(lblAuthChange, new SBXYConstraints(89, 24, 155, -1));
    pnlHolder.add(grbSelect, new SBXYConstraints(41, 62, 241, 132));
    grbSelect.add(chbSelectedCodes, new SBXYConstraints(10, 10, -1, -1));
    grbSelect.add(chbAllCodes, new SBXYConstraints(10, 70, -1, -1));
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    chgSelect.add(chbSelectedCodes);
    chbSelectedCodes.setText("Selected Codes");
    chgSelect.add(chbAllCodes);
    chbAllCodes.setText("All Codes");
    
    // Any value other than the three known choices falls through to the same state as
    // CHOICE_SELECTED. CHOICE_MAINT_CRED selects "Selected Codes" and disables "All Codes", so OK
    // can only return CHOICE_SELECTED.
    switch (choice) {
      case CHOICE_ALL:
      	chbAllCodes.setSelected(true);
      	chbAllCodes.setEnabled(true);
      	chbSelectedCodes.setEnabled(true);
      	// Focus is requested before the dialog is shown, so it may not take effect until the
      	// window is displayed.
      	chbAllCodes.requestFocus();
      	break;
      case CHOICE_SELECTED:
      	chbSelectedCodes.setSelected(true);
      	chbSelectedCodes.setEnabled(true);
      	chbAllCodes.setEnabled(true);
      	chbSelectedCodes.requestFocus();
      	break;
      case CHOICE_MAINT_CRED:
      	chbSelectedCodes.setSelected(true);
      	chbSelectedCodes.setEnabled(true);
      	chbAllCodes.setEnabled(false);
      	chbSelectedCodes.requestFocus();
      	break;
      default:
      	chbSelectedCodes.setSelected(true);
      	chbSelectedCodes.setEnabled(true);
      	chbAllCodes.setEnabled(true);
      	chbSelectedCodes.requestFocus();
    }
    
    dlgButtonBar.setBackground(Color.white);
    chbAllCodes.setBackground(Color.white);
    chbSelectedCodes.setBackground(Color.white);
    grbSelect.setBackground(Color.white);
    pnlMain.setBackground(Color.white);
    pnlDialog.setBackground(Color.white);
    pnlHolder.setBackground(Color.white);
  }

  /**
   * Indicate if any data is available.
   * @return <i>true</i> if so, <i>false</i> otherwise
   */
  public boolean isDataAvailable() {
    return dataAvailable;
  }

  /**
   * Get the exit result.
   * @return the exit result code
   */
  public int getResult() {
    return result;
  }
  
  /**
   * Get the new choice.
   * @return the new choice
   */
  public int getNewChoice() {
    return choice;
  }

  /**
   * Set the data availability indicator.
   * @param pAvailable <i>true</i> for data available, <i>false</i> for no data available
   */
  protected void setDataAvailable(boolean pAvailable) {
    dataAvailable = pAvailable;
  }

  /**
   * Process action events.
   * @param pE the event
   */
  protected void processActionEvent(ActionEvent pE) {
    if (pE.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
    	// Only CHOICE_SELECTED or CHOICE_ALL can come out of OK; CHOICE_MAINT_CRED is never
    	// returned, even if it was passed in.
    	if (chbSelectedCodes.isSelected())
        choice = CHOICE_SELECTED;
    	else
        choice = CHOICE_ALL;
    	dataAvailable = true;
      // Exit results are 1 for OK, 4 for Cancel and 6 after Help; callers read them through
      // getResult.
      result = 1;
      dispose();
    }
    else if (pE.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
      // Cancel leaves choice at its last value, so getNewChoice returns the constructor's choice
      // unless OK was pressed first.
      result = 4;
      dataAvailable = false;
      dispose();
    }
    else if (pE.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
    	// Help does not close the dialog; it only records result 6 and opens the help page.
    	result = 6;
    	SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_debt_details_auth_change.html");
    }
  }

  /**
   * Force key listeners onto all components.
   * @param pComp the component to test
   */
  protected void listenForKeys(Component pComp) {
    // Removing first keeps the listener from being added twice when this method is called again on
    // the same tree.
    pComp.removeKeyListener(this);
    pComp.addKeyListener(this);
    if (pComp instanceof Container) {
      Container cont = (Container) pComp;
      int count = cont.getComponentCount();
      for (int ii = 0; ii < count; ++ii)
        listenForKeys(cont.getComponent(ii));
    }
  }

  /**
   * Process key pressed events.
   * @param pE the event
   */
  public void keyPressed(KeyEvent pE) {
    // ESCAPE and F1 act only with no Shift, Ctrl or Alt held.
    if (pE.getKeyCode() == pE.VK_ESCAPE && escapeCancel &&
      (pE.getModifiers() & (pE.SHIFT_MASK | pE.CTRL_MASK | pE.ALT_MASK)) == 0)
      processActionEvent(new ActionEvent(pE.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    else if (pE.getKeyCode() == pE.VK_ENTER && enterOK &&
      (pE.getModifiers() & (pE.CTRL_MASK | pE.ALT_MASK)) == 0) {
      // In a TextArea, plain ENTER is left for a new line and Shift+ENTER confirms; everywhere
      // else plain ENTER confirms and Shift+ENTER does nothing.
      if (((pE.getModifiers() & pE.SHIFT_MASK) != 0) == (pE.getSource() instanceof TextArea))
        processActionEvent(new ActionEvent(pE.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
    }
    else if (pE.getKeyCode() == pE.VK_F1 && f1Help &&
             (pE.getModifiers() & (pE.SHIFT_MASK | pE.CTRL_MASK | pE.ALT_MASK)) == 0)
      processActionEvent(new ActionEvent(pE.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
  }

  /**
   * Process key typed events.
   * @param pE the event
   */
  public void keyTyped(KeyEvent pE) {}

  /**
   * Process key released events.
   * @param pE the event
   */
  public void keyReleased(KeyEvent pE) {}
  
}
