/*
 * Swing dialog that asks for a proxy user name and password, prefilled with the supplied values
 * only when remembering is switched on. The caller builds it with the response status and proxy
 * details, shows it, and after it closes reads getAction, getUserName, getPassword and
 * rememberValues. The four adapter classes route button and checkbox events back to the
 * package-level handlers here. Those handlers record the choice in action or rememberValues, and
 * Okay and Cancel then dispose the dialog.
 */
package za.co.quabero.client.connection.http;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBMessage;
import za.co.quabero.SBComponents.SBTextField;

public class CredentialDialog
  extends JDialog
{
  /**
   * Values returned by getAction; they differ so a caller can tell which button closed the dialog.
   */
  public static final int OKAY = 100;
  public static final int CANCEL = 101;

  /**
   * Seeds the checkbox and decides whether the fields are prefilled; afterwards it follows every
   * checkbox change, so rememberValues() reports the final checkbox state.
   */
  boolean rememberValues = false;

  /**
   * Only used to prefill the text fields in jbInit; the getters read the fields instead, so
   * anything typed in the dialog replaces these values.
   */
  String userName = null;
  String password = null;

  JPanel panel1 = new JPanel();
  SBLabel jLabel1 = new SBLabel();
  SBLabel jLblUserName = new SBLabel();
  SBTextField jTxtUserName = new SBTextField();
  SBLabel jLblPassword = new SBLabel();
  JPasswordField jTxtPassword = new JPasswordField();
  SBButton jBtnOkay = new SBButton();
  SBCheckBox jCheckBox1 = new SBCheckBox();
  SBButton jBtnCancel = new SBButton();
  SBLabel jLblExample = new SBLabel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  GridBagLayout gridBagLayout2 = new GridBagLayout();
  /**
   * The status, proxy name and proxy port are only displayed by the Details button; nothing else
   * here reads them.
   */
  int statusCode;
  String statusText;
  String proxyName;
  int proxyPort;

  /**
   * Starts as CANCEL, so a dialog closed from its window frame without pressing either button
   * reports CANCEL.
   */
  int action = CANCEL;
  SBButton jBtnDetails = new SBButton();

  public CredentialDialog(Frame parent, String title, boolean modal,
                          int statusCode, String statusText, String proxyName,
                          int proxyPort, boolean rememberValues, String userName,
                          String password)

  {
    super(parent, title, modal);
    this.statusCode = statusCode;
    this.statusText = statusText;
    this.proxyName = proxyName;
    this.proxyPort = proxyPort;
    this.rememberValues = rememberValues;
    this.userName = userName;
    this.password = password;
    // If layout setup throws, the trace is printed and the constructor still returns, leaving a
    // dialog whose components may be only partly set up.
    try
    {
      jbInit();
      pack();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    panel1.setLayout(gridBagLayout1);
    jLabel1.setText("Your proxy requires Authentication");
    jLblUserName.setRequestFocusEnabled(true);
    jLblUserName.setText("Enter your username");
    jLblUserName.setToolTipText("The username required by the proxy");
    // Without remembering, both fields start empty even when a user name and password were passed
    // in.
    if (rememberValues)
    {
      jTxtUserName.setText(userName);
      jTxtPassword.setText(password);
    }
    else
    {
      jTxtUserName.setText("");
      jTxtPassword.setText("");

    }
    jLblPassword.setText("Enter your password");
    jLblPassword.setToolTipText("The password required by the proxy");
    jTxtPassword.setSelectionStart(12);
    Dimension buttonDimension = new Dimension(50, 20);
    jBtnOkay.setText("Okay");
    jBtnOkay.setPreferredSize(buttonDimension);
    jBtnOkay.addActionListener(new CredentialDialog_jBtnOkay_actionAdapter(this));
    jCheckBox1.setToolTipText(
        "Select this checkbox in order to have Business Online remember your User Name and Password for future logons.");
    // Set before the item listener is added, so this initial selection triggers no handler call;
    // rememberValues already holds the same value.
    jCheckBox1.setSelected(rememberValues);
    jCheckBox1.setText("Remember these values.");
    jCheckBox1.addItemListener(new CredentialDialog_jCheckBox1_itemAdapter(this));
    jBtnCancel.setToolTipText("");
    jBtnCancel.setText("Cancel");
    jBtnCancel.setPreferredSize(buttonDimension);
    jBtnCancel.addActionListener(new CredentialDialog_jBtnCancel_actionAdapter(this));
    jLblExample.setToolTipText("");
    jLblExample.setText("e.g domain\\username");
    this.getContentPane().setLayout(gridBagLayout2);
    jBtnDetails.setText("Details");
    jBtnDetails.setPreferredSize(buttonDimension);
    jBtnDetails.addActionListener(new CredentialDialog_jBtnDetails_actionAdapter(this));
    // The inner panel fills the whole content pane; inside it, row 0 holds the heading, row 1 the
    // user name and its example, row 2 the password, row 3 the checkbox and row 4 the three
    // buttons.
    this.getContentPane().add(panel1,
                              new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                                                     GridBagConstraints.CENTER,
                                                     GridBagConstraints.BOTH,
                                                     new Insets(0, 0, 0, 0), -4,
                                                     -3));
    panel1.add(jLabel1,
               new GridBagConstraints(0, 0, 3, 1, 0.0, 0.0,
                                      GridBagConstraints.WEST,
                                      GridBagConstraints.NONE,
                                      new Insets(25, 20, 0, 117), 93, 0));
    panel1.add(jLblUserName,
               new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.WEST,
                                      GridBagConstraints.NONE,
                                      new Insets(21, 20, 0, 11), 14, 0));
    // Only the two text fields have a horizontal weight and fill, so extra width goes to them
    // while the labels keep their preferred size.
    panel1.add(jTxtUserName,
               new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                                      GridBagConstraints.WEST,
                                      GridBagConstraints.HORIZONTAL,
                                      new Insets(20, 0, 0, 11), 21, 0));
    panel1.add(jLblPassword,
               new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.WEST,
                                      GridBagConstraints.NONE,
                                      new Insets(20, 20, 0, 8), 15, 0));
    panel1.add(jTxtPassword,
               new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                                      GridBagConstraints.WEST,
                                      GridBagConstraints.HORIZONTAL,
                                      new Insets(17, 0, 0, 11), 21, 0));
    panel1.add(jBtnOkay,
               new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(46, 73, 45, 0), 14, 0));
    panel1.add(jCheckBox1,
               new GridBagConstraints(0, 3, 2, 1, 0.0, 0.0,
                                      GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(45, 28, 0, 55), 19, 0));
    panel1.add(jBtnCancel,
               new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(46, 28, 45, 0), 6, 0));
    panel1.add(jLblExample,
               new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.WEST,
                                      GridBagConstraints.NONE,
                                      new Insets(23, 17, 0, 13), 20, 0));
    panel1.add(jBtnDetails,
               new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                                      GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE,
                                      new Insets(0, 0, 0, 0), 0, 0));

  }

  /**
   * Lines are joined with CR LF; for example port 8080 and code 407 appear as "Proxy port : 8080"
   * and "Response Code : 407" on separate lines.
   */
  void jBtnDetails_actionPerformed(ActionEvent e)
  {

    SBMessage.showMessageDialog(this,
                                "Proxy name : " + proxyName
                                + "\r\nProxy port : " + proxyPort
                                + "\r\nResponse Code : "
                                + statusCode
                                + "\r\nResponse message : " + statusText);

  }

  /**
   * Returns the user name
   * 
   */
  public String getUserName()
  {
    // Reads the text field rather than the userName field, so it returns whatever is in the field
    // when called, including text typed by the user.
    return jTxtUserName.getText();
  }

  /**
   * Returns the password
   * 
   */
  public String getPassword()
  {
    // The password field returns a char array, which is wrapped in a new String here.
    return new String(jTxtPassword.getPassword());
  }

  /**
   * Returns the action
   * 
   */

  public int getAction()
  {
    // Meaningful once the dialog has closed; for a modal dialog that is when setVisible(true)
    // returns to the caller.
    return this.action;
  }

  /**
   * Returns value for if the proxy username values need to be remembered.
   * 
   */

  public boolean rememberValues()
  {
    return rememberValues;
  }

  /**
   * The choice is recorded before dispose, so a caller blocked on a modal show sees OKAY when it
   * resumes.
   */
  void jBtnOkay_actionPerformed(ActionEvent e)
  {
    action = OKAY;
    dispose();

  }

  void jBtnCancel_actionPerformed(ActionEvent e)
  {
    action = CANCEL;
    dispose();
  }

  /**
   * Any state change other than SELECTED, which for a checkbox means DESELECTED, clears the flag.
   */
  void jCheckBox1_itemStateChanged(ItemEvent e)
  {
    if (e.getStateChange() == ItemEvent.SELECTED)
    {
      rememberValues = true;

    }
    else
    {
      rememberValues = false;
    }
  }

}
