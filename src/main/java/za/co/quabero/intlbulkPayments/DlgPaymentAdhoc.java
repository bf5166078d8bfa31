/*
 * Modal form that collects one ad hoc international payment and writes it into the controller's
 * payment model, controller.pdm. The static invoke methods build the dialog, place it and show it;
 * because the dialog is modal, show returns only once the dialog is disposed, and the caller then
 * reads getResult and isDataAvailable. Building the form reads currency, reference and country
 * from controller.pdm, so the controller and its model must be ready before construction. Button
 * clicks reach processActionEvent through the button bar adapter, and Enter, Escape and F1 reach
 * it through keyPressed; it then picks the OK, Cancel, Help or search handler. OK checks the
 * fields in a fixed order, copies them into the model, sets result 1 and closes; Cancel sets
 * result 4 and closes.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusBar;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.intlbulkUtils.AFRCUtils;
import za.co.quabero.intlbulkUtils.SBAlphaNumericDocument;
import za.co.quabero.intlbulkUtils.SBNumericDocument;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyAmountField13;

public class DlgPaymentAdhoc extends JDialog  implements KeyListener {
  private MainFrame parent;
  /**
   * Enter acts as OK only while this is true; setOkEnabled keeps it in step with the OK button's
   * enabled state.
   */
  private boolean enterOK = true;
  /**
   * Escape acts as Cancel only while this is true; it starts false and nothing in this class
   * changes it, so Escape does not cancel.
   */
  private boolean escapeCancel = false;
  private boolean f1Help = true;
  private boolean dataAvailable = false;
  /**
   * Outcome code read through getResult: 0 until a handler runs, 1 after a successful OK, 4 after
   * Cancel, BN_SEARCH after a search command. A title-bar close leaves it unchanged.
   */
  private int result = 0;
  private boolean opened = false;
  private JFrame parentFrame = null;
  private String facility;
  IBPaymentController controller ;
  private AFRCUtils util = new AFRCUtils();
  /**
   * Commands built by keyPressed; processActionEvent compares commands ignoring case, so these
   * match its "ok", "cancel" and "help" tests.
   */
  static final String CANCEL_COMMAND = "Cancel";
  static final String OK_COMMAND = "OK";
  static final String HELP_COMMAND = "Help";
  public static final int BN_FIND = 1025;
  /**
   * Value that btnSearch_actionPerformed stores in result.
   */
  public static final int BN_SEARCH = 1026;

  SBPanel pnlMain = new SBPanel();
  BorderLayout bloPnlMain = new BorderLayout();
  SBBevelPanel pnlDialog = new SBBevelPanel();
  SBPanel pnlHolder = new SBPanel();
  BorderLayout bloPnlDialog = new BorderLayout();
  BorderLayout bloPnlHolder = new BorderLayout();

  SBStatusBar stbStatus = new SBStatusBar();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

  private SBLabel lblacctNr = new SBLabel("Account Number");
  private SBLabel lblacctName = new SBLabel("Account Name");
  private SBLabel lblacctType = new SBLabel("Account Type");
  private SBLabel lblcurrency = new SBLabel("Currency");
  private SBLabel lblamount = new SBLabel("Amount");
  private SBLabel lblstatRef = new SBLabel("Statement Reference");
  private SBLabel lblBranch = new SBLabel("Branch Code");
  private SBLabel lblBranchName = new SBLabel("Branch Name");
  private SBLabel lblTranType = new SBLabel("Transaction Type");
  private SBLabel lblEntry = new SBLabel("Entry Class");
  private SBLabel lblExch = new SBLabel("Exchange Rate");
  private SBLabel lblAddNarr = new SBLabel("Additional Narr");
  private SBLabel lblBenAddr1 = new SBLabel("Beneficiary Address");
  private SBLabel lblBenTel = new SBLabel("Telephone Nr");
  private SBLabel lblBenUniq = new SBLabel("Unique ID");
  private SBLabel lblClientId = new SBLabel("Client ID");
  private SBLabel lbleMail = new SBLabel("eMail");
  private SBLabel lblCountry = new SBLabel("Country");

  private SBTextField txtAcctName;
  private SBTextField txtExchange;
  private SBTextField txtTransType;
  private SBTextField txtClient;
  private SBTextField txtUniq;
  private SBTextField txtTel;
  private SBTextField txtAddit;
  private SBTextField txtEntry;
  private SBTextField txtBenAddr4;
  private SBTextField txtBenAddr3;
  private SBTextField txtBenAddr2;
  private SBTextField txtBenAddr1;
  private SBTextField txteMail;
  private VerifyAmountField13 txtAmount;
  private SBTextField txtReference;
  private SBTextField txtCurr;
  private SBTextField txtBranchName;
  private SBTextField txtBranch;
  private SBTextField txtAcctType;
  private SBTextField txtAcctNr;
  private SBTextField txtCountry;
  private SBPanel mainPanel = new SBPanel();
  
  

  public DlgPaymentAdhoc(MainFrame parentFrame, String title, boolean modal, 
                         String facility, IBPaymentController controller ) 
  {
	  
    super(parentFrame, title, modal);
    // The controller is stored before jbInit runs because jbInit reads controller.pdm to prefill
    // several fields.
    this.controller = controller;
    this.parentFrame = parentFrame;
    this.facility = facility;
    
    // Any failure in building the form, including a null controller, is printed and rethrown, so
    // the caller never gets a half-built dialog.
    try 
    {
    	jbInit();
        getContentPane().add(pnlMain, BorderLayout.CENTER);
        
        // Registered after jbInit and before pack so every field already on the form gets the key
        // listener, and Enter, Escape and F1 work whichever field has focus.
        listenForKeys(this);
        pack();
    }
    catch (Exception exception)    
    {
      exception.printStackTrace();
      throw new RuntimeException(exception);
    }
  }

  /**
   * The argument order differs from the constructor, which takes facility before controller.
   * Because the dialog is modal, show blocks until OK, Cancel or a window close disposes it, so
   * the returned dialog is already closed and ready for getResult and isDataAvailable.
   */
  public static DlgPaymentAdhoc invoke(MainFrame parent, String title, 
                                       IBPaymentController controller, String facility) 
  {
    DlgPaymentAdhoc dlgSearch = new DlgPaymentAdhoc(parent, title, true, facility, controller);
    Dimension dmMax = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension dmSize = dlgSearch.getSize();

    // Centres the dialog: for a 1920x1080 screen and a 660x450 dialog the top-left corner lands at
    // (630, 315). getSize is meaningful here because the constructor already called pack.
    dlgSearch.setLocation((dmMax.width - dmSize.width) / 2,
                          (dmMax.height - dmSize.height) / 2);
    dlgSearch.show();
    return dlgSearch;
  }

  /**
   * Same as the centred variant, but the top-left corner goes to the given screen coordinates.
   */
  public static DlgPaymentAdhoc invoke(MainFrame parent, String title, 
                                       int ixPos, int iyPos, IBPaymentController controller, String facility) 
  {
    DlgPaymentAdhoc dlgSearch = new DlgPaymentAdhoc(parent, title, true, facility, controller);
    dlgSearch.setLocation(ixPos, iyPos);
    dlgSearch.show();
    return dlgSearch;
  }

  /**
   * Component initialization.
   * @exception java.lang.Exception
   */
  private void jbInit() throws Exception
  {
    // Labels and fields are placed with fixed pixel bounds below, so the window is kept at the
    // size that pack gives it.
    this.setResizable(false);

    pnlMain.setMaximumSize(new Dimension(650, 400));
    pnlMain.setSize(new Dimension(650, 401));

    pnlDialog.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
    pnlDialog.setMaximumSize(new Dimension(650, 400));

    dlgButtonBar.setLabels(new String[] {"OK", "Cancel", "Help"});
    dlgButtonBar.addActionListener(new DlgPaymentAdhoc_dlgButtonBar_actionAdapter(this));

    // OK and the Enter shortcut stay off while the form is built and are switched back on at the
    // end of this method.
    setOkEnabled(false);

    pnlHolder.setLayout(bloPnlHolder);
    pnlDialog.setLayout(bloPnlDialog);
    pnlMain.setLayout(bloPnlMain);
    
    pnlHolder.setMaximumSize(new Dimension(650, 400));
    pnlHolder.setPreferredSize(new Dimension(650,400));
    pnlMain.add(pnlDialog, BorderLayout.CENTER);
    pnlDialog.add(pnlHolder, BorderLayout.CENTER);
    mainPanel.setLayout(null);
   
    
    // Labels sit left of their fields in two columns; fields in the left column start at x=130 and
    // those in the right column at x=458.
    lblacctNr.setBounds(32, 21, 95, 14);
    lblacctName.setBounds(42, 48, 95, 14);
    lblacctType.setBounds(379, 21, 95, 14);
    lblcurrency.setBounds(399, 111, 74, 14);
    lblamount.setBounds(74, 112, 57, 14);
    lblstatRef.setBounds(6, 154, 123, 14);
    lblBranch.setBounds(50, 78, 81, 14);
    lblBranchName.setBounds(380, 78, 83, 14);
    lblTranType.setBounds(26, 187, 103, 14);
    lblEntry.setBounds(57, 214, 74, 14);
    lblExch.setBounds(371, 208, 93, 14);
    lblAddNarr.setBounds(375, 154, 115, 14);
    lblBenAddr1.setBounds(13, 258, 115, 14);
    lblBenTel.setBounds(374, 258, 75, 14);
    lblBenUniq.setBounds(399, 286, 67, 14);
    lblClientId.setBounds(405, 313, 61, 14);
    lbleMail.setBounds(97, 380, 44, 14);
    lblCountry.setBounds(405, 341, 61, 14);
   
    
    Font labFont = new Font("Arial", Font.BOLD, 11);   
    lblacctNr.setFont(labFont);
    lblacctName.setFont(labFont);
    lblacctType.setFont(labFont);
    lblcurrency.setFont(labFont);
    lblamount.setFont(labFont);
    lblstatRef.setFont(labFont);
    lblBranch.setFont(labFont);
    lblBranchName.setFont(labFont);
    lblTranType.setFont(labFont);
    lblEntry.setFont(labFont);
    lblExch.setFont(labFont);
    lblAddNarr.setFont(labFont);
    lblBenAddr1.setFont(labFont);
    lblBenTel.setFont(labFont);
    lblBenUniq.setFont(labFont);
    lblClientId.setFont(labFont);
    lbleMail.setFont(labFont);
    lblCountry.setFont(labFont);
    
    
    pnlHolder.add(lblacctNr);
    pnlHolder.add(lblacctName);
    pnlHolder.add(lblacctType);
    pnlHolder.add(lblcurrency);
    pnlHolder.add(lblamount);
    pnlHolder.add(lblstatRef);
    pnlHolder.add(lblBranch);
    pnlHolder.add(lblBranchName);
    pnlHolder.add(lblTranType);
    pnlHolder.add(lblEntry);
    pnlHolder.add(lblExch);
    pnlHolder.add(lblAddNarr);
    pnlHolder.add(lblBenAddr1);
    pnlHolder.add(lblBenTel);
    pnlHolder.add(lblBenUniq);
    pnlHolder.add(lblClientId);
    pnlHolder.add(lbleMail);
    pnlHolder.add(lblCountry);
    
    txtAcctNr = new SBTextField();
    pnlHolder.add(txtAcctNr);
    txtAcctNr.setBounds(130, 19, 155, 21);
    txtAcctNr.setMaxLength(20);
    
    txtAcctType = new SBTextField();
    pnlHolder.add(txtAcctType);
    txtAcctType.setBounds(458, 18, 30, 21);
    // Instead of a max length, this field gets a numeric document with bounds 0 and 999.
    txtAcctType.setDocument(new SBNumericDocument(0L, 999L));
    
    txtAcctName = new SBTextField();
    pnlHolder.add(txtAcctName);
    txtAcctName.setBounds(130, 46, 232, 21);
    txtAcctName.setMaxLength(30);
    
    txtBranch = new SBTextField();
    pnlHolder.add(txtBranch);
    txtBranch.setBounds(130, 75, 51, 21);
    txtBranch.setMaxLength(10);
    // The max length of 10 is set first and then the document is replaced by a numeric one bounded
    // at 9999999999, the largest 10-digit value.
    txtBranch.setDocument(new SBNumericDocument(0L, 9999999999L));
    
   
    txtBranchName = new SBTextField();
    pnlHolder.add(txtBranchName);
    txtBranchName.setBounds(458, 75, 184, 21);
    txtBranchName.setMaxLength(30);
    
    
    txtAmount = new VerifyAmountField13();  
    // Three decimal places are configured on the amount field, with up to 15 characters of text.
    txtAmount.setDecimalPlaces(3);
    pnlHolder.add(txtAmount);
    txtAmount.setBounds(130, 109, 155, 21);
    txtAmount.setMaxLength(15);
    
    
    txtCurr = new SBTextField();
    pnlHolder.add(txtCurr);
    txtCurr.setBounds(458, 108, 35, 21);
    txtCurr.setMaxLength(3);
    // Currency is prefilled from the model and disabled; the OK handler never writes it back, so
    // the model keeps its original currency.
    txtCurr.setText(controller.pdm.getCurrency());
    txtCurr.setEnabled(false);
    
    txtReference = new SBTextField();
    pnlHolder.add(txtReference);
    txtReference.setBounds(130, 151, 232, 21);
    txtReference.setMaxLength(30);
    // Prefilled from the model and disabled, so the user cannot edit it; the OK handler copies the
    // same text back.
    txtReference.setText(controller.pdm.getReference());
    txtReference.setEnabled(false);
    
    txteMail = new SBTextField();
    pnlHolder.add(txteMail);
    txteMail.setBounds(130, 378, 436, 21);
    txteMail.setMaxLength(60);
    
    txtBenAddr1 = new SBTextField();
    pnlHolder.add(txtBenAddr1);
    txtBenAddr1.setBounds(130, 256, 232, 21);
    txtBenAddr1.setMaxLength(30);
    
    txtBenAddr2 = new SBTextField();
    pnlHolder.add(txtBenAddr2);
    txtBenAddr2.setBounds(130, 283, 232, 21);
    txtBenAddr2.setMaxLength(30);
   
    txtBenAddr3 = new SBTextField();
    pnlHolder.add(txtBenAddr3);
    txtBenAddr3.setBounds(130, 310, 232, 21);
    txtBenAddr3.setMaxLength(30);
  
    txtBenAddr4 = new SBTextField();
    pnlHolder.add(txtBenAddr4);
    txtBenAddr4.setBounds(130, 337, 232, 21);
    txtBenAddr4.setMaxLength(30);
 
    txtEntry = new SBTextField();
    pnlHolder.add(txtEntry);
    txtEntry.setBounds(130, 211, 51, 21);
    txtEntry.setDocument(new SBNumericDocument(0L, 99L));
    
    txtAddit = new SBTextField();
    pnlHolder.add(txtAddit);
    txtAddit.setBounds(458, 151, 184, 21);
    txtAddit.setMaxLength(25);
   
    txtTel = new SBTextField();
    pnlHolder.add(txtTel);
    txtTel.setBounds(458, 255, 184, 21);
    txtTel.setMaxLength(30);
    
    txtUniq = new SBTextField();
    pnlHolder.add(txtUniq);
    txtUniq.setBounds(458, 283, 184, 21);
    txtUniq.setMaxLength(30);
   
    txtClient = new SBTextField();
    pnlHolder.add(txtClient);
    txtClient.setBounds(458, 310, 184, 21);
    txtClient.setMaxLength(30);
   
    txtTransType = new SBTextField();
    pnlHolder.add(txtTransType);
    txtTransType.setBounds(130, 184, 51, 21);
    txtTransType.setMaxLength(3);
    // Defaults to PAY, the one accepted type for which validateData does not demand beneficiary
    // address lines.
    txtTransType.setText("PAY");
  
    txtExchange = new SBTextField();
    pnlHolder.add(txtExchange);
    // No length limit or document is set here; the text goes to the model as typed.
    txtExchange.setBounds(458, 205, 151, 21);
   
    txtCountry = new SBTextField();
    txtCountry.setBounds(458, 337, 35, 21);
    txtCountry.setMaxLength(2);
    // Country is prefilled from the model but stays editable, limited to two characters, and
    // validateData only checks that it is not blank.
    txtCountry.setText(controller.pdm.getCountry());
    pnlHolder.add(txtCountry);
   
    pnlHolder.add(new SBLabel(""));

    pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
    setOkEnabled(true);

    // Routes a title-bar close to windowClosing, which disposes the dialog without touching
    // result.
    addWindowListener(new DlgPaymentAdhoc_windowAdapter(this));
  }

  private JTextField createEditField(String validation, int length)
  {
    JTextField edtField = new JTextField();

    edtField.setBorder(null);
    if (validation.equalsIgnoreCase("Numeric"))
      edtField.setDocument(new SBNumericDocument(0L, length));
    else
      edtField.setDocument(new SBAlphaNumericDocument(0, length, true));
    return edtField;
  }

  /**
   * True only after a successful OK; Cancel sets it back to false.
   */
  public boolean isDataAvailable()
  {
    return dataAvailable;
  }

  protected synchronized void setDataAvailable(boolean aDataAvailable)
  {
    dataAvailable = aDataAvailable;
  }
 
  /**
   * Standard response to Ok button click. Checks that data was entered
   * and if so, stores it in the controller and closes the dialog. If data was not
   * entered, shows an error message and keeps the dialog open for additional data entry.
   * @param e   The Action event context for the Ok button.
   */
  void btnOK_actionPerformed(ActionEvent e)
  {
	  // Validation runs first; on failure one message is shown and the dialog stays open with all
	  // input intact.
	  if(!validateData())
		  return;
    // Every field, the disabled reference included, overwrites the matching model value, and the
    // creditor code is cleared to an empty string.
    controller.pdm.setCreditorCode("");
    controller.pdm.setAccnt(txtAcctNr.getText());
    controller.pdm.setAcctName(txtAcctName.getText());
    controller.pdm.setAcctType(txtAcctType.getText());
    // The amount is parsed from the field's text, so the scale follows the text: "1250.500"
    // becomes 1250.500 with scale 3.
    controller.pdm.setAmount(new BigDecimal(txtAmount.getText()));
    controller.pdm.setBranchName(txtBranchName.getText());
    controller.pdm.setReference(txtReference.getText());
    controller.pdm.setBranchNo(txtBranch.getText());
    controller.pdm.setTransType(txtTransType.getText());
    controller.pdm.setExchRate(txtExchange.getText());
    controller.pdm.setEntryClass(txtEntry.getText());
    controller.pdm.setAdditNarrative(txtAddit.getText());
    controller.pdm.setBenAddress1(txtBenAddr1.getText());
    controller.pdm.setBenAddress2(txtBenAddr2.getText());
    controller.pdm.setBenAddress3(txtBenAddr3.getText());
    controller.pdm.setBenAddress4(txtBenAddr4.getText());
    controller.pdm.setBenTelephone(txtTel.getText());
    controller.pdm.setBenUniqId(txtUniq.getText());
    controller.pdm.setBenEMail(txteMail.getText());
    controller.pdm.setClientID(txtClient.getText());
    controller.pdm.setTranCountry(txtCountry.getText());
    

    // Result and the data flag are set before dispose so that a caller blocked in show sees them
    // as soon as it resumes.
    result = 1;
    setDataAvailable(true);
    dispose();
  }
  
  /**
   * Type "E", in any case, shows an error message; any other type shows an information message.
   */
  private void displayErrorMessage(String type, String msg)
  {
	  if(type.equalsIgnoreCase("E"))
	    util.displayErrorMessage(msg);
	  else util.displayInfoMessage(msg);
  }
  /**
   * Checks run in a fixed order and stop at the first failure, so only one message shows at a
   * time; blank means empty after trimming. Example: with the account number filled and the
   * account type blank, only "No Account Type Specified" appears.
   */
  private boolean validateData()
  {
	  if(txtAcctNr.getText().trim().length() == 0)
    {
		  displayErrorMessage("E", "No Account Number Specified");
		  return false;
    }
	  if(txtAcctType.getText().trim().length() == 0)
    {
		  displayErrorMessage("E", "No Account Type Specified");
		  return false;
    }
	  if(txtAmount.getText().trim().length() == 0)
    {
		  displayErrorMessage("E", "No Amount Specified");
		  return false;
    }
	  if(txtReference.getText().trim().length() == 0)
    {
		  displayErrorMessage("E", "No Statement Reference Specified");
		  return false;
    }
	  if(txtBranch.getText().trim().length() == 0)
    {
		  displayErrorMessage("E", "No Branch Number Specified");
		  return false;
    }
	  if(txtCountry.getText().trim().length() == 0)
    {
		  displayErrorMessage("E", "No Country Code Specified");
		  return false;
    }
	  // The type is compared untrimmed but ignoring case: "pay" passes, while " PAY" with a
	  // leading space fails.
	  String TransType = txtTransType.getText();
	  if(!TransType.equalsIgnoreCase("PAY") && !TransType.equalsIgnoreCase("CHQ") && !TransType.equalsIgnoreCase("CHS")) 
    {
		  displayErrorMessage("E", "Invalid Transaction Type specified");
		  return false;
    }
	  if(txtAddit.getText().trim().length() == 0)
    {
		  displayErrorMessage("E", "Additional Narrative not specified");
		  return false;
    }
	  // For CHQ and CHS the first three beneficiary address lines must be non-blank, and the
	  // fourth is optional; PAY needs none of them.
	  if(!TransType.equalsIgnoreCase("PAY") && (txtBenAddr1.getText().trim().length() == 0 ||
	                                            txtBenAddr2.getText().trim().length() == 0 ||
	                                            txtBenAddr3.getText().trim().length() == 0))
    {
		  displayErrorMessage("E", "Beneficiary Address not specified");
		  return false;
    }
	  return true;
  }
  /**
   * Standard response to Cancel button click. Unconditionally closes the dialog.
   * @param e   The Action event context for the Cancel button.
   */
  void btnCancel_actionPerformed(ActionEvent e)
  {
    // Cancel skips validation, sets result 4 and clears the data flag before closing.
    result = 4;
    setDataAvailable(false);
    dispose();
  }

  /**
   * Standard response to Help button click. Brings up help url for current panel.
   * @param e   The Action event context for the Help button.
   */
  void btnHelp_actionPerformed(ActionEvent e)
  {
    // The help path joins the folder iopshelp and the page with the host's file separator, giving
    // iopshelp/adhoc.html where the separator is "/".
    SBHelp.openHelpURL("iopshelp" + Session.getHostFileSeparator() + "adhoc.html");
  }

  void btnSearch_actionPerformed(ActionEvent e)
  {
    // Search only records BN_SEARCH; it neither validates nor closes the dialog.
    result = BN_SEARCH;
  }

  public int getResult()
  {
    return result;
  }

  /**
   * Dispatches on the action command ignoring case; a command matching none of the four is
   * ignored.
   */
  void processActionEvent(ActionEvent e)
  {
    if (e.getActionCommand().equalsIgnoreCase("ok"))
      btnOK_actionPerformed(e);
    else if (e.getActionCommand().equalsIgnoreCase("cancel"))
      btnCancel_actionPerformed(e);
    else if (e.getActionCommand().equalsIgnoreCase("help"))
      btnHelp_actionPerformed(e);
    else if (e.getActionCommand().equalsIgnoreCase("search"))
      btnSearch_actionPerformed(e);
  }

  /**
   * Walks the component tree depth first. Removing before adding keeps a component from getting
   * this listener twice if the method runs again over the same tree.
   */
  protected void listenForKeys(Component comp)
  {
    comp.removeKeyListener(this);
    comp.addKeyListener(this);
    if (comp instanceof Container)
    {
      Container cnt = (Container)comp;
      int count = cnt.getComponentCount();

      for (int i = 0; i < count; i++)
        listenForKeys(cnt.getComponent(i));
    }
  }

  public void keyPressed(KeyEvent e)
  {
    // Escape counts only with no Shift, Ctrl or Alt held, and only while escapeCancel is true.
    if ((e.getKeyCode() == KeyEvent.VK_ESCAPE) &&
        escapeCancel &&
        ( (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0))
    {
      processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
    }
    else
    {
      // Enter counts only while enterOK is true and with neither Shift nor Alt held; Ctrl is
      // decided below.
      if ( (e.getKeyCode() == KeyEvent.VK_ENTER) &&
          enterOK &&
          ( (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0))
      {
        // Ctrl must be held exactly when the source is an AWT TextArea: plain Enter in any other
        // field sends OK, while a TextArea needs Ctrl+Enter and plain Enter there sends nothing.
        if ( ( (e.getModifiers() & KeyEvent.CTRL_MASK) != 0) == (e.getSource() instanceof TextArea))
        {
          processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
        }
      }
      else
      {
        // F1 with no modifiers opens help while f1Help is true.
        if ( (e.getKeyCode() == KeyEvent.VK_F1) &&
            f1Help &&
            ( (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.CTRL_MASK | KeyEvent.ALT_MASK)) == 0))
        {
          processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
        }
      }
    }
  }

  public void keyTyped(KeyEvent e)
  {}

  public void keyReleased(KeyEvent e)
  {}

  /**
   * Keeps the OK button and the Enter shortcut in step, so disabling OK also stops Enter from
   * submitting.
   */
  public void setOkEnabled(boolean state)
  {
    dlgButtonBar.setButtonEnabled("ok", state);
    enterOK = state;
  }

  private void showStatus(String msg)
  {
    stbStatus.setText(msg);
  }

  /**
   * Reached through the window adapter on a title-bar close; result and dataAvailable keep their
   * current values, so a close before any button reads as result 0 with no data.
   */
  void windowClosing(WindowEvent e)
  {
    dispose();
  }
}
