/*
 * Modal AWT dialog that shows, read-only, the details of the certificate behind an encrypted
 * session, plus its issuer and cipher. The constructor builds the layout, fills the fields,
 * attaches the main panel, hooks every component for keys and packs. invoke creates, centres and
 * shows the dialog. The OK button (through its adapter) and the Enter and Escape keys (through
 * keyPressed) all lead to processActionEvent, which records a result code and disposes the dialog.
 */
package za.co.quabero.login_proxy;

import com.borland.jbcl.control.GroupBox;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.SystemColor;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.constants.SBConstants;

/**
 *  Encryption Information Dialog.
 *
 */
public class EncryptInfoDlg extends Dialog implements SBConstants, KeyListener {

  /**
   * Result code: 0 while open, 1 after OK, 4 after Cancel; nothing in this class reads it back.
   */
  private int result = 0;
  /**
   * Flags that enable the Enter, Escape and F1 shortcuts in keyPressed; nothing in this class
   * clears them.
   */
  private boolean enterOK = true;
  private boolean escapeCancel = true;
  private boolean f1Help = true;
  private String cipher;

  SBBevelPanel pnlMain = new SBBevelPanel();
  BorderLayout bloPnlMain = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBBevelPanel pnlHolder = new SBBevelPanel();
  BorderLayout bloPnlDialog = new BorderLayout();
  XYLayout xloPnlHolder = new XYLayout();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  Label lblHeader = new Label();
  GroupBox gbCertificate = new GroupBox();
  Label lblCommonName = new Label();
  XYLayout xloGbCertificate = new XYLayout();
  Label lblOrganization = new Label();
  Label lblCountry = new Label();
  Label lblEMail = new Label();
  Label lblPhone = new Label();
  Label lblOrganizationalUnit = new Label();
  Label lblLocality = new Label();
  Label lblState = new Label();
  SBFieldControl txtCommonName = new SBFieldControl();
  SBFieldControl txtOrganization = new SBFieldControl();
  SBFieldControl txtCountry = new SBFieldControl();
  SBFieldControl txtEMail = new SBFieldControl();
  SBFieldControl txtPhone = new SBFieldControl();
  SBFieldControl txtOU = new SBFieldControl();
  SBFieldControl txtLocality = new SBFieldControl();
  SBFieldControl txtState = new SBFieldControl();
  SBLabel lblFooter = new SBLabel();
  SBFieldControl txtCA = new SBFieldControl();
  SBFieldControl txtCipher = new SBFieldControl();
  Label lblCipher = new Label();

  static final String CANCEL_COMMAND = "Cancel";
  /**
   * Matched case-insensitively against the single button label "OK", so a button click and the
   * Enter key take the same branch.
   */
  static final String OK_COMMAND = "OK";
  static final String HELP_COMMAND = "Help";

  //Construct the dialog
  public EncryptInfoDlg(Frame frame)
   {
     // The third argument makes the dialog modal, so show() in invoke blocks until
     // processActionEvent disposes it.
     super(frame, "Encryption Information", true);
     try{
       jbInit();
       this.loadData();
       // The panel must be added before listenForKeys, or its components would not be reached by
       // the recursive listener registration.
       this.add(pnlMain, BorderLayout.CENTER);
       listenForKeys(this);
       pack();
     } catch (Exception ex) {
       // Setup errors are only printed and the constructor returns normally, so invoke still shows
       // whatever was built.
       ex.printStackTrace();
     }
   }

  //Create and show the dialog
  static public void invoke(Frame frame)
  {
    EncryptInfoDlg  dlg = new EncryptInfoDlg(frame);
    //Center the dialog on the screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // The size is known only because the constructor already called pack(); e.g. a 1024-wide
    // screen and a 500-wide dialog give x = (1024 - 500) / 2 = 262.
    Dimension dlgSize = dlg.getSize();
    dlg.setLocation((screenSize.width - dlgSize.width) / 2, (screenSize.height - dlgSize.height) / 2);
    dlg.show();
  }

  //Component initialization
  private void jbInit() throws Exception
  {

    pnlMain.setSize(new Dimension(516, 340));
    dlgButtonBar.setLabels(new String[] {"OK"} );
    lblHeader.setText("An encrypted session was established using this certificate:");
    lblCommonName.setText("Common-Name:");
    lblOrganization.setText("Organization:");
    lblCountry.setText("Country:");
    lblEMail.setText("Email:");
    lblPhone.setText("Phone:");
    lblOrganizationalUnit.setText("Organizational Unit:");
    lblLocality.setText("Locality:");
    lblState.setText("State:");
    // Each value field is greyed and made non-editable so the certificate details are
    // display-only.
    txtCommonName.setBackground(Color.lightGray);
    txtCommonName.setEditable(false);
    txtOrganization.setBackground(Color.lightGray);
    txtOrganization.setEditable(false);
    txtCountry.setBackground(Color.lightGray);
    txtCountry.setEditable(false);

    txtEMail.setBackground(Color.lightGray);
    txtEMail.setEditable(false);
    txtPhone.setBackground(Color.lightGray);
    txtPhone.setEditable(false);
    txtOU.setBackground(Color.lightGray);
    txtOU.setEditable(false);
    txtState.setBackground(Color.lightGray);
    txtState.setEditable(false);
    lblFooter.setText("The certificate was issued by:");
    txtCA.setBackground(Color.lightGray);
    txtCA.setEditable(false);
    txtCipher.setBackground(Color.lightGray);
    txtCipher.setEditable(false);
    lblCipher.setText("The cipher used for encryption is:");
    txtLocality.setBackground(Color.lightGray);
    txtLocality.setEditable(false);
    gbCertificate.setLayout(xloGbCertificate);
    // Button clicks reach processActionEvent only through this adapter.
    dlgButtonBar.addActionListener(new EncryptInfoDlg_dlgButtonBar_actionAdapter(this));
    pnlHolder.setLayout(xloPnlHolder);
    pnlHolder.setBackground(SystemColor.control);
    pnlDialog.setLayout(bloPnlDialog);
    pnlMain.setLayout(bloPnlMain);
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    pnlHolder.add(lblHeader, new XYConstraints(20, 10, -1, 20));
    pnlHolder.add(gbCertificate, new XYConstraints(10, 30, 455, -1));
    gbCertificate.setBackground(SystemColor.control);
    // Labels sit at x = 10 and their values at x = 130, with rows 30 pixels apart from y = 10 to y
    // = 220.
    gbCertificate.add(lblCommonName, new XYConstraints(10, 10, 97, 20));
    gbCertificate.add(lblOrganization, new XYConstraints(10, 40, -1, 20));
    gbCertificate.add(lblCountry, new XYConstraints(10, 70, -1, 20));
    gbCertificate.add(lblEMail, new XYConstraints(10, 100, -1, 20));
    gbCertificate.add(lblPhone, new XYConstraints(10, 130, -1, 20));
    gbCertificate.add(lblOrganizationalUnit, new XYConstraints(10, 160, 115, 20));
    gbCertificate.add(lblLocality, new XYConstraints(10, 190, -1, 20));
    gbCertificate.add(lblState, new XYConstraints(10, 220, -1, 20));
    gbCertificate.add(txtCommonName, new XYConstraints(130, 10, 280, 20));
    gbCertificate.add(txtOrganization, new XYConstraints(130, 40, 280, 20));
    gbCertificate.add(txtCountry, new XYConstraints(130, 70, -1, 20));
    gbCertificate.add(txtEMail, new XYConstraints(130, 100, 200, 20));
    gbCertificate.add(txtPhone, new XYConstraints(130, 130, 150, 20));
    gbCertificate.add(txtOU, new XYConstraints(130, 160, 280, 20));
    gbCertificate.add(txtLocality, new XYConstraints(130, 190, 200, 20));
    gbCertificate.add(txtState, new XYConstraints(130, 220, 150, 20));
    // Footer, issuer and cipher rows are placed on the holder panel, below the certificate group
    // box.
    pnlHolder.add(lblFooter, new XYConstraints(20, 320, -1, 20));
    pnlHolder.add(txtCA, new XYConstraints(20, 340, 440, 20));
    pnlHolder.add(txtCipher, new XYConstraints(20, 390, 440, 20));
    pnlHolder.add(lblCipher, new XYConstraints(20, 370, -1, 20));
    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
  }

  /* Fill in the certificate details.
  */
  protected void loadData()
  {
    // Fills the fields with fixed text; nothing here reads a real certificate.
    txtCommonName.setText("www.portal.example");
    txtOrganization.setText("Example Holdings Group");
    txtCountry.setText("ZA");
    txtEMail.setText("<none>");
    txtPhone.setText("<none>");
    txtOU.setText("Network Security");
    txtLocality.setText("Johannesburg");
    txtState.setText("Gauteng");
    txtCipher.setText("BLOWFISH_ENCRYPTION_128BIT");
    txtCA.setText("Example Holdings Group");
  }

  //----------------------------------------------------------------------------
  // Routine for handling the dialog's action commands
  //----------------------------------------------------------------------------


  protected void processActionEvent(ActionEvent e) {
    // OK sets result 1 and Cancel sets result 4; any other command, such as Help, matches neither
    // branch and leaves the dialog open.
    if (e.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
      result = 1;
      this.dispose();
    }
    else if (e.getActionCommand().equalsIgnoreCase("cancel")) {
      result = 4;
      this.dispose();
    }
  }
  //----------------------------------------------------------------------------
  // Routine for implementation of event handlers of type KeyListener
  //----------------------------------------------------------------------------
  protected void listenForKeys(Component c) {
    // Removing first keeps repeated calls from registering this listener twice on the same
    // component.
    c.removeKeyListener(this);
    c.addKeyListener(this);
    // Recursing through containers attaches the listener to every nested component, so a key works
    // whichever one has focus.
    if (c instanceof Container) {
     Container cc = (Container)c;
      int numChildren = cc.getComponentCount();
      for (int i = 0; i < numChildren; i++) {
        Component child = cc.getComponent(i);
        listenForKeys(child);
      }
    }
  }
  public void keyPressed(KeyEvent e) {
    // Escape counts only with no Shift, Ctrl or Alt held; it sends Cancel even though the button
    // bar shows only OK.
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel) {
      if ( (e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) == 0 ) {
        e.consume();
        processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
      }
    }
    else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterOK) {
      if ( (e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.ALT_MASK)) == 0 ) {
        // Ctrl must be held exactly when the source is a TextArea: plain Enter in a field triggers
        // OK, while in a TextArea only Ctrl+Enter does, leaving plain Enter for new lines.
        if (((e.getModifiers() & InputEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea)) {
          e.consume();
       processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
        }
      }
    }
    else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help) {
      // F1 with no modifiers sends the Help command.
      if ( (e.getModifiers() & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) == 0 ) {
        e.consume();
        processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
      }
    }
  }
  public void keyReleased(KeyEvent e) {}
  public void keyTyped(KeyEvent e) {}
}
