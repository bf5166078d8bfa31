/*
 * Shows a fixed-size, optionally modal dialog in which the user picks one of two radio options for
 * a balances export and closes it with OK or Cancel, by mouse or keyboard. Each radio event calls
 * a static method on CABalances, and closing calls further CABalances methods, so the choice is
 * kept in that class, not in this dialog. Button-bar clicks arrive through
 * CABalExportDlg_dlgButtonBar_actionAdapter and key presses through keyPressed. Both routes end in
 * processActionEvent, which stores a result code and disposes the dialog, after which callers read
 * getResult.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.BorderLayout;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;

public class CABalExportDlg extends JDialog  implements KeyListener {
  SBBevelPanel pnlMain = new SBBevelPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout borderLayout2 = new BorderLayout();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

  private boolean dataAvailable = false;
  /**
   * Stays 0 until processActionEvent stores 1 for OK or 4 for Cancel, so 0 after closing means
   * neither of those commands was processed.
   */
  private int result = 0;

  /**
   * Read by keyPressed, each switch enables one shortcut (Enter for OK, Escape for Cancel, F1 for
   * Help). No code in this class changes them.
   */
  private boolean enterOK = true;
  private boolean escapeCancel = true;
  private boolean f1Help = true;

  static final String         CANCEL_COMMAND = "Cancel";
  static final String              OK_COMMAND = "OK";
  static final String            HELP_COMMAND = "Help";
  CheckboxGroup checkboxGroup1 = new CheckboxGroup();
  SBButtonGroup checkboxButtonGrp = new SBButtonGroup();
  SBGroupBox groupBox1 = new SBGroupBox();
  SBRadioButton checkbox1 = new SBRadioButton();
  SBRadioButton checkbox2 = new SBRadioButton();
  SBXYLayout xYLayout2 = new SBXYLayout();

  public CABalExportDlg(JFrame parent, String title, boolean modal) {
    super(parent, title, modal);
    try  {
      jbInit();
      getContentPane().add(pnlMain, BorderLayout.CENTER);
      // Must run after jbInit and after pnlMain is added, so that the key listener reaches every
      // child. Components added later are not covered. Any exception here is only printed, which
      // can leave a partly built dialog.
      listenForKeys(this);
      pack();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setResizable(false);
    pnlMain.setSize(new Dimension(516, 300));
    dlgButtonBar.setLabels(new String[] {OK_COMMAND, CANCEL_COMMAND});
    groupBox1.setLayout(xYLayout2);
    checkbox1.setLabel("Available and Latest Balances");
    checkbox1.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkbox1_itemStateChanged(e);
      }
    });
    // Makes the first option the initial choice when the dialog opens.
    checkbox1.setSelected(true);
    checkbox2.setLabel("Available and Final Balances");
    checkbox2.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        checkbox2_itemStateChanged(e);
      }
    });
    checkbox2.addItemListener(
    new CABalExportDlg_checkbox2_itemAdapter(this));

    checkboxButtonGrp.add(checkbox1);
    checkboxButtonGrp.add(checkbox2);
    dlgButtonBar.addActionListener(new CABalExportDlg_dlgButtonBar_actionAdapter(this));
    pnlHolder.setLayout(xYLayout1);
    pnlDialog.setLayout(borderLayout2);
    pnlMain.setLayout(borderLayout1);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    pnlHolder.add(groupBox1,     new SBXYConstraints(15, 8, 252, 124));
    groupBox1.add(checkbox1, new SBXYConstraints(11, 13, -1, -1));
    groupBox1.add(checkbox2, new SBXYConstraints(11, 60, -1, -1));
    pnlDialog.add(dlgButtonBar,  BorderLayout.SOUTH);
    dlgButtonBar.setBackground(Color.white);
    groupBox1.setBackground(Color.white);
    checkbox1.setBackground(Color.white);
    checkbox2.setBackground(Color.white);
    pnlHolder.setBackground(Color.white);
  }

  public boolean isDataAvailable() {
    return dataAvailable;
  }

  public int getResult() {
    return result;
  }

  protected void setDataAvailable(boolean dataAvailable) {
    this.dataAvailable = dataAvailable;
  }

  /**
   * Both mouse and keyboard end here. OK stores 1 and, when CABalances.getFinal() is false, calls
   * CABalances.setLatest before disposing. Cancel calls CABalances.setFLCansel and stores 4. Any
   * other command, including the Help event that F1 builds, matches neither branch and leaves the
   * dialog open.
   */
  protected void processActionEvent(ActionEvent e) {
    if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
      result = 1;
      if (CABalances.getFinal() == false)
          CABalances.setLatest();
      dispose();
    }
    else if (e.getActionCommand().equalsIgnoreCase("cancel")) {
      CABalances.setFLCansel();
      result = 4;
      dispose();
    }
  }

  /**
   * Walks the component tree depth first and registers this dialog as key listener on the root and
   * on every descendant, so the shortcuts work whichever control has focus.
   */
  protected void listenForKeys( Component c ) {
    // Removing the listener first means a component never holds it twice, even if this is called
    // again, so one key press is never handled twice.
    c.removeKeyListener( this );             // add the listener to the
    c.addKeyListener( this );                // component only once

    // If the component is a container, add the listeners to all its child
    // components. Note this will also bind all nested containers.

    if( c instanceof Container ) {
      Container  container = (Container) c;
      int        count = container.getComponentCount();

      for( int i = 0; i < count; i++ ) {
        listenForKeys( container.getComponent( i ));
      }
    } // end if
  } // end of listenForKeys()

  /**
   * Escape and F1 act only when none of Shift, Ctrl or Alt is held. Enter rejects Shift and Alt,
   * but Ctrl gets the special test below.
   */
  public void keyPressed(KeyEvent e) {
    if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) && escapeCancel &&
        ((e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK |
                              KeyEvent.ALT_MASK)) == 0))
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    else if ((e.getKeyCode() == KeyEvent.VK_ENTER) && enterOK &&
             ((e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0)) {
      // Fires OK only when "Ctrl held" equals "source is a TextArea". Plain Enter on a radio
      // button gives false == false and confirms. In a TextArea, plain Enter gives false != true
      // and is ignored, while Ctrl+Enter confirms.
      if (((e.getModifiers() & KeyEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea))
        processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
    }
    else if ((e.getKeyCode() == KeyEvent.VK_F1) && f1Help &&
             ((e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK |
                                   KeyEvent.ALT_MASK)) == 0))
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e) {
  }

  void checkboxControl2_itemStateChanged(ItemEvent e) {

  }

  /**
   * Calls CABalances.setFinal on every item event, whether selection or deselection, because e is
   * not examined.
   */
  void checkbox2_itemStateChanged(ItemEvent e) {
    CABalances.setFinal();
  }


  /**
   * Like checkbox2's handler, calls CABalances.setLatest on every item event of checkbox1 without
   * examining e.
   */
  void checkbox1_itemStateChanged(ItemEvent e) {
      CABalances.setLatest();
  }
}
