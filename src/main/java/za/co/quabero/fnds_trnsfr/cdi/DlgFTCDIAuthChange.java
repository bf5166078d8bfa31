/*
 * Asks whether an authorised change applies to all codes or only to selected codes, starting from
 * a mode passed in by the caller. The mode decides in jbInit which radio button is preselected and
 * whether All Codes can be picked. OK then maps the final selection back to CHOICE_SELECTED or
 * CHOICE_ALL in the same choice field that getNewChoice returns. Buttons reach processActionEvent
 * through an adapter, and keyPressed maps Escape, Enter and F1 onto the same Cancel, OK and Help
 * commands. Callers read getResult (1 OK, 4 Cancel, 6 Help), isDataAvailable and getNewChoice once
 * the dialog closes.
 */
package za.co.quabero.fnds_trnsfr.cdi;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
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

public class DlgFTCDIAuthChange extends JDialog implements KeyListener {
  private boolean dataAvailable = false;
  private int result = 0;
  private boolean enterOK = true, escapeCancel = true, f1Help = true;
  /**
   * Holds the starting mode until OK, then the user's answer; after Cancel it still holds the
   * value given to the constructor, even one outside 0 to 2.
   */
  private int choice;

  /**
   * Mode values for choice; OK only ever stores 0 or 1, never CHOICE_MAINT_CRED.
   */
  public final static int CHOICE_ALL = 0;
  public final static int CHOICE_SELECTED = 1;
  // Only "Selected Codes" may be chosen; "All Codes" is disabled
  public final static int CHOICE_MAINT_CRED = 2;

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


  public DlgFTCDIAuthChange(JFrame frame, String title, boolean b, int choice) {
    super(frame, title, b);
    try {
      // choice must be set before jbInit, because the switch there reads it to preselect and
      // enable the radio buttons.
      this.choice = choice;
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);

      // Centres on the 516x300 size set in jbInit: on a 1280x1024 screen the corner goes to
      // ((1280-516)/2, (1024-300)/2) = (382, 362).
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension f = pnlMain.getSize();
      setLocation((d.width - f.width) / 2, (d.height - f.height) / 2);


      listenForKeys(this);
      pack();

    } catch (Exception ex) {
      // Construction errors are printed and swallowed, leaving a possibly incomplete dialog.
      ex.printStackTrace();
    }

  }

  /**
   * Starts in CHOICE_ALL mode, with All Codes preselected and both buttons enabled.
   */
  public DlgFTCDIAuthChange(JFrame frame, String title, boolean b) {
    super(frame, title, b);
    try {
      choice = 0;
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);

      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension f = pnlMain.getSize();
      setLocation((d.width - f.width) / 2, (d.height - f.height) / 2);


      listenForKeys(this);
      pack();

    } catch (Exception ex) {
      ex.printStackTrace();
    }

  }

  /**
   * @brief Component initialisation.
   *
   * @throws java.lang.Exception
   */
  private void jbInit() throws Exception {
    this.setResizable(false);
    pnlMain.setSize(new Dimension(516, 300));
    dlgButtonBar.setLabels(new String[] { OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND });
    lblAuthChange.setHorizontalAlignment(SwingConstants.CENTER);
    lblAuthChange.setFont(new Font("Helvetica",1,14));
    lblAuthChange.setText("Authorise Change");
    grbSelect.setLayout(xYLayout2);
    dlgButtonBar.addActionListener(new DlgFTCDIAuthChange_dlgButtonBar_actionAdapter(this));
    pnlHolder.setLayout(xYLayout1);
    pnlDialog.setLayout(borderLayout2);
    pnlMain.setLayout(borderLayout1);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    pnlHolder.add(lblAuthChange, new SBXYConstraints(89, 24, 155, -1));
    pnlHolder.add(grbSelect, new SBXYConstraints(41, 62, 271, 132));
    grbSelect.add(chbSelectedCodes, new SBXYConstraints(10, 10, -1, -1));
    grbSelect.add(chbAllCodes, new SBXYConstraints(10, 70, -1, -1));
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    // Both radio buttons join chgSelect; processActionEvent reads only chbSelectedCodes, so any
    // state in which it is unselected counts as All Codes.
    chgSelect.add(chbSelectedCodes);
    chbSelectedCodes.setText("Selected Codes");
    chgSelect.add(chbAllCodes);
    chbAllCodes.setText("All Codes");

    // According to type of change, enable the dialog buttons and set focus
    switch (this.choice){
      case CHOICE_ALL:
        chbAllCodes.setSelected(true);
        chbAllCodes.setEnabled(true);
        chbSelectedCodes.setEnabled(true);
        chbAllCodes.requestFocus();
        break;

      case CHOICE_SELECTED:
        chbSelectedCodes.setSelected(true);
        chbSelectedCodes.setEnabled(true);
        chbAllCodes.setEnabled(true);
        chbSelectedCodes.requestFocus();
        break;
      // With All Codes disabled and Selected Codes preselected, OK here can only yield
      // CHOICE_SELECTED (1).
      case CHOICE_MAINT_CRED:
        chbSelectedCodes.setSelected(true);
        chbSelectedCodes.setEnabled(true);
        chbAllCodes.setEnabled(false);
        chbSelectedCodes.requestFocus();
        break;
       // Any other mode, for example 5, looks like CHOICE_SELECTED on screen, but choice stays 5
       // until OK replaces it with 0 or 1.
       default:
        chbSelectedCodes.setSelected(true);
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

  /**
   * Set true by OK and false by Cancel or setDataAvailable; Help leaves it unchanged.
   */
  public boolean isDataAvailable() {
    return dataAvailable;
  }

  public int getResult() {
    return result;
  }

  /**
   * Example: opened with CHOICE_ALL, the user picks Selected Codes and presses OK, so this returns
   * 1; after Cancel it would still return 0.
   */
  public int getNewChoice() {
    return choice;
  }

  protected void setDataAvailable(boolean dataAvaliable) {
    dataAvailable = dataAvaliable;
  }

  protected void processActionEvent(ActionEvent e) {
    if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
      if (chbSelectedCodes.isSelected()){
        choice = CHOICE_SELECTED;
      } else {
        choice = CHOICE_ALL;
      }
      // OK always reports data, whichever button is selected; result 1 marks the confirmed choice.
      dataAvailable = true;
      result = 1;
      dispose();
    } else if (e.getActionCommand().equalsIgnoreCase(CANCEL_COMMAND)) {
      // Cancel clears dataAvailable and leaves choice as the constructor set it.
      result = 4;
      dataAvailable = false;
      dispose();
    } else if (
      e.getActionCommand().equalsIgnoreCase(HELP_COMMAND)) {
      // Help keeps the dialog open and sets result 6, which a later OK or Cancel overwrites.
      result = 6;
      SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "cd_cdi_details_auth_change.html");
    }
  }

  /**
   * Walks comp and all nested children depth first, attaching this dialog as key listener;
   * removing first keeps a repeated call from doubling events.
   */
  protected void listenForKeys(Component comp) {
    comp.removeKeyListener(this);
    comp.addKeyListener(this);

    if (comp instanceof Container) {
      Container container = (Container) comp;
      int componentCount = container.getComponentCount();
      for (int i = 0; i < componentCount; i++) {
        listenForKeys(container.getComponent(i));
      }
    }
  }

  /**
   * Escape and F1 need no Shift, Ctrl or Alt. Enter needs no Shift or Alt and fires OK only when
   * Ctrl is held exactly for an AWT TextArea source, so plain Enter on a radio button confirms the
   * choice.
   */
  public void keyPressed(KeyEvent e) {
    if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) && escapeCancel && ((e.getModifiers() & (Event.SHIFT_MASK | Event.CTRL_MASK | Event.ALT_MASK)) == 0)) {
      processActionEvent(
        new ActionEvent(
          e.getSource(),
          ActionEvent.ACTION_PERFORMED,
          CANCEL_COMMAND));
    } else if ((e.getKeyCode() == KeyEvent.VK_ENTER) && enterOK && ((e.getModifiers() & (Event.SHIFT_MASK | Event.ALT_MASK)) == 0)) {
      if (((e.getModifiers() & Event.CTRL_MASK) != 0)
        == (e.getSource() instanceof TextArea)) {
        processActionEvent(
          new ActionEvent(
            e.getSource(),
            ActionEvent.ACTION_PERFORMED, 
            OK_COMMAND));
      }
    } else if ((e.getKeyCode() == KeyEvent.VK_F1) && f1Help && ((e.getModifiers() & (Event.SHIFT_MASK | Event.CTRL_MASK | Event.ALT_MASK)) == 0)) {
      processActionEvent(
        new ActionEvent(
          e.getSource(),
          ActionEvent.ACTION_PERFORMED,
          HELP_COMMAND));
    }
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e) {
  }
}
