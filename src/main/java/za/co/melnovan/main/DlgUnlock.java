/*
 * Shows a modal dialog that makes the signed-on operator re-authenticate after an inactivity
 * timeout, a server-requested session expiry or a duplicate sign-on. The constructor picks the
 * title and info text from the reason code, builds the layout in jbInit, then registers the dialog
 * as key listener on every component so that Enter, Escape and F1 turn into button commands for
 * actionPerformed. invoke centres and shows the dialog, and because it is modal the caller's
 * setVisible blocks until dispose. On OK the entered ID must match the stored operator ID before
 * the credentials and OTP go to the logon object held by MainFrame; success disposes, failure
 * clears the fields, and Exit ends the JVM. An OTP row is laid out only when SBUser reports a
 * token operator.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.util.SBException;
import za.co.quabero.util.ValidateFieldsContainer;
import za.co.quabero.validation.control.VerifyPasswordField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * Acts as its own listener for button, key, window and focus events, so every input path ends in
 * actionPerformed.
 */
public class DlgUnlock extends JDialog implements KeyListener, WindowListener, ActionListener, FocusListener
{
	private static final long serialVersionUID = -234079974985645839L;

  /**
   * Reason codes for the constructor; any value other than 1 or 2 falls to the inactivity branch,
   * so 7 gives the "Inactivity timeout" title.
   */
  public static final int INACTIVITY_TIMEOUT = 0;
  public static final int SESSION_EXPIRED    = 1;
  public static final int DUPLICATE_OPER     = 2;

  private static final String TITLE_INACTIVITY_TIMEOUT = "Inactivity timeout",
  							INFO_INACTIVITY_TIMEOUT = "Please re-enter your operator ID and your password",
  							INFO_TOKEN_INACTIVITY_TIMEOUT = "Please re-enter your operator ID, password and One Time Password",
                          TITLE_SESSION_EXPIRED = "Session expired",
                          INFO_SESSION_EXPIRED = "Server requested re-authentication",
                          TITLE_DUPLICATE_OPER = "Duplicate sign-on detected",
                          INFO_DUPLICATE_OPER = "Server requested re-authentication",
                          CANCEL_COMMAND = "Exit",
                          OK_COMMAND = "OK",
                          HELP_COMMAND = "Help";

  /**
   * pnlMain holds pnlDialog, which has pnlHolder in its centre and the button bar at the south;
   * pnlHolder stacks the info label, pnlFieldsHolder and the status label.
   */
  private SBBevelPanel     pnlMain        = new SBBevelPanel(),
                           pnlDialog      = new SBBevelPanel(),
                           pnlHolder      = new SBBevelPanel(),
                           pnlFieldsHolder      = new SBBevelPanel();
  private BorderLayout     bloPnlMain     = new BorderLayout(),
                           bloPnlHolder   = new BorderLayout(),
                           bloPnlDialog   = new BorderLayout();

  private SBDialogButtonBar    dlgButtonBar   = new SBDialogButtonBar();
  private SBLabel          lblOperatorId  = new SBLabel();
  private VerifyTextField         txtOperatorId  = new VerifyTextField();
  private SBLabel          lblPassword    = new SBLabel();
  private VerifyPasswordField txtPassword    = new VerifyPasswordField();
  private SBLabel          lblInfo        = new SBLabel();
  private SBLabel          lblStatus      = new SBLabel();
  /**
   * The OTP label and field are always created, but they are added to the layout only for token
   * operators, so validateAll's isShowing check skips them otherwise.
   */
  VerifyTextField 	txtOTP = new VerifyTextField();
  SBLabel 	lblOTP = new SBLabel();


  /**
   * These flags gate the shortcuts in keyPressed; nothing in this class changes them, so all three
   * stay enabled.
   */
  private boolean enterOK = true,
                  escapeCancel = true,
                  f1Help = true;

  /**
   * The constructor sets this before calling jbInit, which reads it into lblInfo, so that order
   * must be kept or the label gets null.
   */
  private String           info = null;

  public DlgUnlock (JFrame frame, int reason)
  {
    // The true argument makes the dialog modal, blocking input to the owner frame while it is
    // shown.
    super(frame, true);

    String title = "";

    if (reason == SESSION_EXPIRED)
    {
      title = TITLE_SESSION_EXPIRED;
      info  = INFO_SESSION_EXPIRED;
    }
    else if (reason == DUPLICATE_OPER)
    {
      title = TITLE_DUPLICATE_OPER;
      info  = INFO_DUPLICATE_OPER;
    }
    else
    {
      title = TITLE_INACTIVITY_TIMEOUT;
      // Only the inactivity case varies its text with token use; jbInit later rewords lblInfo
      // for this case only, so the other reasons keep the info set here.
      if (SBUser.isAuntheticatedTokenOperator()) info = INFO_TOKEN_INACTIVITY_TIMEOUT;
      else info = INFO_INACTIVITY_TIMEOUT;
    }

    setTitle(title);

    setPreferredSize(new Dimension(320, 200));
    setResizable (false);

    try
    {
      // Builds the component tree first, so the key-listener walk below can reach every control.
      jbInit();
      addWindowListener(this);
      getContentPane().add(pnlMain, BorderLayout.CENTER);


      //-----------------------------
      // Key handling support
      listenForKeys(this);

      pack();
      
     // Resize the dialog to make room for the OTP control
     if (SBUser.isAuntheticatedTokenOperator()) this.resize(320, 200);
    }
    catch (Exception ex)
    {
      // Construction errors are only printed, so the dialog can still be shown with a partly built
      // layout.
      ex.printStackTrace();
    }

  }

  public void invoke ()
  {
    Dimension contSize   = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dlgSize    = getSize();

    // The dialog is centred on the screen: for a 1920x1080 screen and a 320x200 dialog, the
    // location is (800, 440).
    setLocation(((contSize.width - dlgSize.width) / 2), (contSize.height - dlgSize.height) / 2);

    // With DO_NOTHING_ON_CLOSE the close button does not hide the window, and only windowClosing
    // reacts to it.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    // The centring above uses the size read before this pack.
    pack();
    setVisible(true);
  }

  private void jbInit() throws Exception
  {
    dlgButtonBar.setAlignment(1);
    // actionPerformed compares incoming commands against these same two strings.
    dlgButtonBar.setLabels(new String[]{OK_COMMAND, CANCEL_COMMAND});
    dlgButtonBar.addActionListener(this);

    GridBagLayout gblFieldsHolder = new GridBagLayout();

    pnlFieldsHolder.setLayout(gblFieldsHolder);

    //---------------------------------
    // Configure the internal components
    pnlHolder.setLayout(gblFieldsHolder);
    pnlDialog.setLayout(bloPnlDialog);
    pnlMain.setLayout(bloPnlMain);

    lblOperatorId.setForeground(new Color(0, 0, 127));
    lblOperatorId.setText("Operator ID:");

    lblPassword.setForeground(new Color(0, 0, 127));
    lblPassword.setText("Password:");
        lblOTP.setForeground(new Color(0, 0, 127));
        lblOTP.setText("OTP:");
        txtOTP.setForeground(new Color(0, 0, 127));
        txtOTP.setMaximumSize(new Dimension(120, 20));
        txtOTP.setMinimumSize(new Dimension(120, 20));
        txtOTP.setPreferredSize(new Dimension(120, 20));
        // The OTP field is numeric with a minimum and maximum length of 6, and validateAll also
        // requires exactly 6 characters after trimming.
        txtOTP.setMaxLength(6);
        txtOTP.setNumeric (true);
        txtOTP.setMinLength(6);
    // txtOTP and txtPassword get the key listener here, and listenForKeys removes it before adding
    // it again, so they are never registered twice.
    txtOTP.addKeyListener(this);


    txtOperatorId.setForeground(new Color(0, 0, 127));
    txtOperatorId.setMaximumSize(new Dimension(120, 20));
    txtOperatorId.setMinimumSize(new Dimension(120, 20));
    txtOperatorId.setPreferredSize(new Dimension(120, 20));
    // The operator ID is held to 4 to 8 characters, and focusLost uppercases it.
    txtOperatorId.setMinLength(4);
    txtOperatorId.addFocusListener(this);
    txtOperatorId.setMaxLength(8);

    txtPassword.setForeground(new Color(0, 0, 127));
    txtPassword.setMaximumSize(new Dimension(120, 20));
    txtPassword.setMinimumSize(new Dimension(120, 20));
    txtPassword.setPreferredSize(new Dimension(120, 20));
    txtPassword.setEchoChar('*');
    txtPassword.setMaxLength(8);
    // The field allows 4 to 8 characters, but validateAll separately requires at least 6 before OK
    // goes on.
    txtPassword.setMinLength(4);
    txtPassword.addKeyListener(this);

    lblInfo.setForeground(new Color(0, 0, 127));
    lblInfo.setText(info);
    
    // For the inactivity reason this rewords the text set from info just above; other reasons
    // keep their own message.
    if (INFO_TOKEN_INACTIVITY_TIMEOUT.equals(info))  lblInfo.setText("Please re-enter your operator ID, password and OTP");
    else if (INFO_INACTIVITY_TIMEOUT.equals(info)) lblInfo.setText("Please re-enter your operator ID and your password");
    

    bloPnlHolder.setVgap(10);

    lblStatus.setForeground(new Color(0, 0, 127));
    lblStatus.setMaximumSize(new Dimension(200, 20));
    lblStatus.setMinimumSize(new Dimension(200, 20));
    lblStatus.setPreferredSize(new Dimension(200, 20));

    //----------------------------------
    // Compile all the controls together
    pnlMain.add(pnlDialog, BorderLayout.CENTER);

    pnlDialog.add(pnlHolder, BorderLayout.CENTER);

    //------
    // Row 0
    GridBagConstraints gbxFields = new GridBagConstraints();

    // GridBagLayout.setConstraints stores a copy, so this one constraints object can be changed
    // and reused for each cell.
    gbxFields.fill = GridBagConstraints.NONE;
    gbxFields.insets = new Insets(2, 2, 2, 2);
    gbxFields.anchor = GridBagConstraints.CENTER;
    gbxFields.gridy = 0;
    gbxFields.gridx = 0;
    gblFieldsHolder.setConstraints(lblOperatorId, gbxFields);
    pnlFieldsHolder.add(lblOperatorId);

    gbxFields.gridx = 1;
    gblFieldsHolder.setConstraints(txtOperatorId, gbxFields);
    pnlFieldsHolder.add(txtOperatorId);

    //------
    // Row 1
    gbxFields.gridx = 0;
    gbxFields.gridy = 1;
    gblFieldsHolder.setConstraints(lblPassword, gbxFields);
    pnlFieldsHolder.add(lblPassword);

    gbxFields.gridx = 1;
    gbxFields.gridy = 1;
    gblFieldsHolder.setConstraints(txtPassword, gbxFields);
    pnlFieldsHolder.add(txtPassword);

    // Uses the same token test as the constructor's resize and clearFields, so all three agree on
    // whether the OTP row exists.
    if (SBUser.isAuntheticatedTokenOperator())
    {
	    //------
	    // Row 2
	    gbxFields.gridx = 0;
	    gbxFields.gridy = 2;
	    gblFieldsHolder.setConstraints(lblOTP, gbxFields);
	    pnlFieldsHolder.add(lblOTP);

	    gbxFields.gridx = 1;
	    gbxFields.gridy = 2;
	    gblFieldsHolder.setConstraints(txtOTP, gbxFields);
	    pnlFieldsHolder.add(txtOTP);
    }

    //-----------------------------------------------
    // Add the controls into the Panel On to the Form
    gbxFields.fill = GridBagConstraints.BOTH;
    gbxFields.gridx  = 0;
    gbxFields.gridy  = 0;
    gbxFields.insets = new Insets (2,10,10,10);
    gblFieldsHolder.setConstraints(lblInfo, gbxFields);
    pnlHolder.add(lblInfo);

    gbxFields.gridx  = 0;
    gbxFields.gridy  = 1;
    gblFieldsHolder.setConstraints(pnlFieldsHolder, gbxFields);
    pnlHolder.add(pnlFieldsHolder);

    gbxFields.gridx  = 0;
    gbxFields.gridy  = 2;
    gblFieldsHolder.setConstraints(lblStatus, gbxFields);
    pnlHolder.add(lblStatus);

    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);

    //-------------------
    // Colour association
    pnlDialog.setBackground(Color.white);
    pnlHolder.setBackground(Color.white);
    pnlFieldsHolder.setBackground(Color.white);
    pnlMain.setBackground(Color.white);
    dlgButtonBar.setBackground(Color.white);
  }

  //-------------------------------------------------
  // Implement the ActionListener for the Button Bar
  public void actionPerformed(ActionEvent ae)
  {
    // Clears the status first, so any message shown belongs only to this attempt.
    lblStatus .setText("");

    // The match ignores case, and Exit ends the whole application, not just the dialog.
    if (ae.getActionCommand().equalsIgnoreCase (CANCEL_COMMAND))
    {
      System.exit (0);
    }
    else if (ae.getActionCommand().equalsIgnoreCase(OK_COMMAND))
    {
        new ValidateFieldsContainer(pnlFieldsHolder).getReturnContainer();
        // validateAll shows its own error and returns the first bad field; a non-null result
        // leaves the dialog open with nothing else done.
        if (validateAll() == null)
        {
          SBUser.getUser().trim().toUpperCase();
          // Both sides are trimmed and uppercased, so a saved " ab12 " matches an entered "Ab12"
          // because both become "AB12"; the password is uppercased the same way before it is sent.
          String savedOperID = SBUser.getOperID().trim().toUpperCase();
          String enteredOperId = txtOperatorId.getText().trim().toUpperCase();

          SBUser.getPassword().trim().toUpperCase();
          String enteredPassword = txtPassword.getText().trim().toUpperCase();
          
          String enteredOTP = txtOTP.getText().trim().toUpperCase();

          // Only re-authenticate when the same operator id was entered
          if (!enteredOperId.equals(savedOperID))
          {
            lblStatus.setText("Operator Id does not match");
            txtOperatorId.requestFocus();
            txtOperatorId.selectAll();
            return;
          }
          
          boolean isUnlocked = false;
          try
          {
            // The OTP is passed even for operators without a token; it is then whatever text the
            // field holds, usually empty. Any exception leaves isUnlocked false and is reported
            // in the status line before the fields are cleared.
            isUnlocked = MainFrame.getInstance().getLogonable()
                .doLogon2Factor(enteredOperId, enteredPassword,
                    MainFrame.getInstance().getModuleList(), enteredOTP);
          }
          catch (Exception e)
          {
            e.printStackTrace();
            lblStatus.setText("Unable to log on, please try again");
          }

          // On failure the dialog stays open with the fields cleared; on success dispose lets the
          // blocked setVisible call in invoke return.
          if (!isUnlocked)
          {
            clearFields();
          }
          else
          {
            dispose();
          }
        }
    }
  }

  //--------------------------------------
  // Implement the KeyListener for the Form
  public void keyTyped(KeyEvent ke)
  {
  }

  public void keyReleased(KeyEvent ke)
  {
  }

  /**
   * Walks the component tree recursively, removing the listener before adding it, so each
   * component holds this listener once even if it was registered already or the walk runs again.
   */
  protected void listenForKeys (Component comp)
  {
    comp.removeKeyListener (this);
    comp.addKeyListener (this);
    if (comp instanceof Container)
    {
      Container container = (Container) comp;
      int noOfChildren = container.getComponentCount();
      for (int i = 0; i < noOfChildren; i++)
      {
        Component child = container.getComponent (i);
        listenForKeys (child);
      }
    }
  }

  public void keyPressed(KeyEvent ke)
  {
    // Escape with no Shift, Ctrl or Alt sends the Exit command, which ends the application.
    if ((ke.getKeyCode() == KeyEvent.VK_ESCAPE) && (escapeCancel) && ((ke.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0))
    {
      // Escape has been pressed
      actionPerformed(new ActionEvent(ke.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    }
    else if ((ke.getKeyCode() == KeyEvent.VK_ENTER) && (enterOK) && ((ke.getModifiers() &(KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK)) == 0))
    {
      // Enter has been pressed
      if ((((ke.getModifiers() & KeyEvent.CTRL_MASK) != 0) == (ke.getSource() instanceof TextArea)))
      {
        actionPerformed(new ActionEvent(ke.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
      }
    }
    else if ((ke.getKeyCode() == KeyEvent.VK_F1) && (f1Help) && ((ke.getModifiers() &(KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0))
    {
      // F1 has been pressed
      actionPerformed(new ActionEvent(ke.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
    }
  }

  //----------------------------------------------------
  // Implement the FocusListener for the Desired Controls
  public void focusGained(FocusEvent fe)
  {
  }

  public void focusLost(FocusEvent fe)
  {
    // Uppercases the ID when focus leaves the field; the OK check uppercases it again anyway.
    txtOperatorId.setText(txtOperatorId.getText().toUpperCase());

  }

  //------------------------------------------------
  // Implement the WindowListener for the Parent Form
  public void windowOpened (WindowEvent windowEvent)
  {
  }

  public void windowClosing(WindowEvent windowEvent)
  {
    // Because the close operation is DO_NOTHING_ON_CLOSE, the close button acts as OK: it
    // validates and tries to unlock rather than closing.
    actionPerformed (new ActionEvent(windowEvent.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));

  }

  public void windowClosed (WindowEvent windowEvent)
  {
  }

  public void windowIconified (WindowEvent windowEvent)
  {
  }

  public void windowDeiconified (WindowEvent windowEvent)
  {
  }

  public void windowActivated (WindowEvent windowEvent)
  {
  }

  public void windowDeactivated (WindowEvent windowEvent)
  {
  }

  /**
   * Does the same uppercasing as focusLost.
   */
  void txtOperatorId_focusLost(FocusEvent fe)
  {
    txtOperatorId.setText(txtOperatorId.getText().toUpperCase());
  }

  /**
   * Checks fields in order and stops at the first failure. isShowing skips fields that are not on
   * screen, such as the OTP field for operators without a token. An ID of "ABC" shows an error and
   * returns txtOperatorId.
   */
  private Component validateAll ()
  {
    if ((txtOperatorId.isShowing()) && (txtOperatorId.getText().length() < 4))
    {
      SBException.showError("The operator Id should be 4 or more characters long");

      return txtOperatorId;
    }
    if ((txtPassword.isShowing()) && (txtPassword.getText().length() < 6))
    {
      SBException.showError("The daily password should be 6 or more characters long");

      return txtPassword;
    }
    // Only the OTP length is measured after trimming; the ID and password lengths include any
    // spaces.
    if ((txtOTP.isShowing()) && (txtOTP.getText().trim().length() != 6))
    {
      SBException.showError("The One Time Password (OTP) should be 6 characters long");
      return txtOTP;
    }

    return null;
  }

  private void clearFields()
  {
    txtOperatorId.setText("");
    txtPassword.setText("");
    // The OTP is cleared only when its row was laid out, which matches the check in jbInit.
    if (SBUser.isAuntheticatedTokenOperator()) txtOTP.setText("");
  }

}
