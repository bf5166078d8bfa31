/*
 * Lets the user pick one of two final-balance dates and publishes the choice through static fields
 * that other code reads with getEnquireDate and getDisplayDate after the dialog closes. The three
 * dates are copied from CABalBalance when the dialog is created; each option displays one date and
 * enquires on the date listed one step before it. OK, radio-button changes, Cancel and window
 * closing all write those statics, and an enquire date of Cancel marks that the user backed out.
 */
package za.co.quabero.crnt_acnt.blncs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;

public class CABalanceHistDialog extends JDialog {

  /**
   * Static, so the choice outlives the dialog: null until first set, carried over from earlier
   * dialogs, and set to the text Cancel when the user backs out.
   */
  private static String enquireDate;
  /**
   * Also static; Cancel does not reset it, so it can still hold the last selected date while the
   * enquire date reads Cancel.
   */
  private static String displayDate;

  /**
   * Copied from CABalBalance in field initialisers, which run before the constructor body calls
   * jbInit, so captions and the date mapping use the values held at creation.
   */
  private String histDate1 = CABalBalance.getHistDate1();
  private String histDate2 = CABalBalance.getHistDate2();
  private String prevDate = CABalBalance.getPrevDate();

  SBPanel pnlMain = new SBPanel();
  SBXYLayout xYLayout1 = new SBXYLayout();
  SBBevelPanel bvpBackgr = new SBBevelPanel();
  SBButton btnOK = new SBButton();
  SBButton btnCANCEL = new SBButton();
  SBGroupBox grbIncludeDates = new SBGroupBox();
  SBButtonGroup chgDateSelect = new SBButtonGroup();
  SBRadioButton rbnRetroBal = new SBRadioButton();
  SBRadioButton rbnRetro3 = new SBRadioButton();
  SBXYLayout xYLayout2 = new SBXYLayout();
  SBXYLayout xYLayout3 = new SBXYLayout();
  SBButton btnHelp = new SBButton();
  BorderLayout borderLayout1 = new BorderLayout();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

  /**
   * Unlike the summary dialog, a failing jbInit only prints the stack trace; the panel is still
   * added and packed, and focus then goes to OK.
   */
  public CABalanceHistDialog(JFrame owner, String title, boolean modal) {
    super(owner, title, modal);
    try {
      jbInit();
    }
    catch(Exception ex) {
      ex.printStackTrace();
    }
    this.getContentPane().add(pnlMain,BorderLayout.CENTER);
    pack();
    btnOK.requestFocus();
  }

  /**
   * Non-modal unless the three-argument constructor is used; the one-argument form also leaves the
   * title empty.
   */
  public CABalanceHistDialog(JFrame owner, String title)
  {
    this(owner, title, false);
  }
  public CABalanceHistDialog(JFrame owner) {
    this(owner, "", false);
  }

 private void jbInit() throws Exception
 {
     this.setResizable(false);

     pnlMain.setBackground( Color.WHITE );
     pnlMain.setForeground( new Color( 0, 0, 122 ) );
     pnlMain.setFont( new Font( "Helvetica", 1, 12 ) );
     xYLayout1.setWidth( 284 );
     xYLayout1.setHeight( 150 );
     btnOK.setText( "OK" );
     btnOK.addActionListener( new CABalanceHistDialog_btnOK_actionAdapter( this ) );
     btnCANCEL.setText( "Cancel" );
     grbIncludeDates.setLayout( xYLayout2 );
     bvpBackgr.setLayout( xYLayout3 );
     chgDateSelect.add( rbnRetroBal );
     rbnRetroBal.addItemListener( new CABalanceHistDialog_rbnRetroBal_itemAdapter( this ) );
     chgDateSelect.add( rbnRetro3 );
     rbnRetro3.setText( "Final balance as at " + histDate2 );
     rbnRetro3.addItemListener( new CABalanceHistDialog_rbnRetro3_itemAdapter( this ) );
     rbnRetroBal.setText( "Final balance as at " + histDate1 );
     rbnRetroBal.addItemListener( new CABalanceHistDialog_rbnRetroBal_itemAdapter( this ) );
     // Starts with the first option selected, so OK has a choice even when the user clicks no
     // radio button.
     rbnRetroBal.setSelected( true );
     btnHelp.setText( "Help" );
     btnHelp.addActionListener( new CABalanceHistDialog_btnHelp_actionAdapter( this ) );
     rbnRetro3.addItemListener( new CABalanceHistDialog_rbnRetro3_itemAdapter( this ) );
     btnCANCEL.addActionListener( new CABalanceHistDialog_btnCANCEL_actionAdapter( this ) );
     this.addWindowListener( new CABalanceHistDialog_this_windowAdapter( this ) );
     bvpBackgr.setBackground( Color.WHITE );
     grbIncludeDates.setBackground( Color.WHITE );
     rbnRetro3.setBackground( Color.WHITE );
     rbnRetroBal.setBackground( Color.WHITE );
     pnlMain.setLayout( borderLayout1 );
     pnlMain.add( bvpBackgr, BorderLayout.CENTER );
     bvpBackgr.add( grbIncludeDates,  new SBXYConstraints( 15, 8, 280, 124 ) );
     grbIncludeDates.add( rbnRetroBal,  new SBXYConstraints( 11, 13, -1, -1 ) );
     grbIncludeDates.add( rbnRetro3,  new SBXYConstraints( 11, 60, -1, -1 ) );
     dlgButtonBar.setBackground( Color.WHITE );
     dlgButtonBar.add( btnOK );
     dlgButtonBar.add( btnCANCEL );
     dlgButtonBar.add( btnHelp );
     pnlMain.add( dlgButtonBar, BorderLayout.SOUTH );

     Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
     // Uses pnlMain's size as it stands inside jbInit, before the constructor's pack() has laid
     // the dialog out.
     Dimension frameSize = pnlMain.getSize();
     setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2 );

 }

  public static String getEnquireDate() {
    return enquireDate;
  }

  public static String getDisplayDate() {
    return displayDate;
  }

  /**
   * Instance method writing a static field, so it changes the value returned to every caller of
   * getEnquireDate.
   */
  public void setEnquireDate(String chgDate) {
    enquireDate = chgDate;
  }

  public void setDisplayDate(String dispDate) {
    displayDate = dispDate;
  }

  /**
   * The two checks are independent; the button group normally leaves one option selected. First
   * option: display histDate1, enquire prevDate. Second option: display histDate2, enquire
   * histDate1. If neither is selected the statics keep their earlier values.
   */
  void btnOK_actionPerformed(ActionEvent e) {
    if(rbnRetroBal.isSelected()) {
      setDisplayDate(histDate1);
      setEnquireDate(prevDate);
    }
    if(rbnRetro3.isSelected()) {
      setDisplayDate(histDate2);
      setEnquireDate(histDate1);
    }
    dispose();
  }

  /**
   * Marks the enquire date as Cancel but leaves the display date untouched.
   */
  void btnCANCEL_actionPerformed(ActionEvent e) {
    setEnquireDate("Cancel");
    dispose();
  }

  /**
   * Closing the window counts as Cancel.
   */
  void this_windowClosing(WindowEvent e) {
    setEnquireDate("Cancel");
    dispose();
  }

  /**
   * Publishes the dates as soon as the selection changes, so they are already set before OK is
   * pressed; OK repeats the same assignment.
   */
  void rbnRetroBal_itemStateChanged(ItemEvent e) {
    if(rbnRetroBal.isSelected()) {
      setDisplayDate(histDate1);
      setEnquireDate(prevDate);
    }
  }

  void rbnRetro3_itemStateChanged(ItemEvent e) {
    if(rbnRetro3.isSelected()) {
      setDisplayDate(histDate2);
      setEnquireDate(histDate1);
    }
  }
  /**
   * Opens the same help page as the summary dialog, with the path joined by the host's file
   * separator.
   */
  void btnHelp_actionPerformed( ActionEvent e )
  {
      // Call the help
      SBHelp.openHelpURL("Account_Management" + Session.getHostFileSeparator() + "ca_bal_his_sel.html" );
  }
}
