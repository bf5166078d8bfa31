/*
 * Collects a third party's extra details (CCN, VAT and tax numbers, contact first and last name,
 * fax, telephone and email) in a panel meant to sit inside a JDialog. A caller sets the operation
 * string first. setDataToFields then loads values from a map keyed CCV, VAT, TAX, ContactLastName,
 * ContactName, EMAIL, FAX and Telephone, and enables or disables the fields according to that
 * operation. OK runs validatePanel, which trims fields and shows an error box for each failed
 * rule, and closes the dialog when every rule passes; Cancel closes directly or after a yes/no
 * prompt. getData copies the field text into a caller's map under a different key set (CCVNumber,
 * VATNumber and so on), zero-padding the CCN.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JDialog;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.control.SwiftTextField;
import za.co.quabero.validation.control.VerifyTextField_v2;

public class ICMThirdPartyDetailAdditionalDetails extends SBPanel
{
  /**
   * Head of an AWTEventMulticaster chain; null means no listener is registered, and add and remove
   * replace the head rather than change it in place.
   */
  private ActionListener actionListener = null;

  static final boolean SUCCESSFUL = true;
  static final boolean UNSUCCESSFUL = false;

  BorderLayout borderLayout1 = new BorderLayout();
  XYLayout xYLayout1 = new XYLayout();
  SBLabel txcThirdPartyDetailCCNNumber = new SBLabel();
  SBLabel txcThirdPartyDetailVATNumber = new SBLabel();
  SBLabel txcThirdPartyDetailContactName = new SBLabel();
  SBLabel txcThirdPartyDetailFax = new SBLabel();
  SBLabel txcThirdPartyDetailEmail = new SBLabel();
  SBLabel txcThirdPartyDetailTaxNumber = new SBLabel();
  SBLabel txcThirdPartyDetailContactLastName = new SBLabel();
  SBLabel txcThirdPartyDetailTelephone = new SBLabel();
  SwiftTextField txfThirdPartyDetailCCNNumber = new SwiftTextField();
  SwiftTextField txfThirdPartyDetailVATNumber = new SwiftTextField();
  SwiftTextField txfThirdPartyDetailContactName = new SwiftTextField();
  /**
   * Digits only, in any count including none. It must be declared above the fax and telephone
   * fields, because using it by simple name in an earlier field initialiser would be an illegal
   * forward reference.
   */
  private String POS_INTEGER_FORMAT = "[0-9]*";
  public VerifyTextField_v2  txfThirdPartyDetailFax = new VerifyTextField_v2(POS_INTEGER_FORMAT);
  /**
   * Passes a character-class pattern of letters, digits, '@', '_', '.' and '-' to the field; the
   * full address shape is checked later in validatePanel.
   */
  VerifyTextField_v2 txfThirdPartyDetailEmail = new VerifyTextField_v2("[A-Za-z-0-9@_.-]*",120);
  SwiftTextField txfThirdPartyDetailTaxNumber = new SwiftTextField();
  SwiftTextField txfThirdPartyDetailContactLastName = new SwiftTextField();
  public VerifyTextField_v2 txfThirdPartyDetailTelephone = new VerifyTextField_v2(POS_INTEGER_FORMAT);

  HashMap hMapThirdPartyData = null;

  /**
   * setDataToFields and setData do not write these fields, because their same-named locals shadow
   * them.
   */
  String strCCV;
  String strVat;
  String strTax;
  String strContactLastName;
  String strContactName;
  String strEmail;
  String strFax;
  String strTelephone;
  /**
   * Operation mode read by setDataToFields and btnCancel_actionPerformed, which compare it with
   * "Modify", "Delete", "Display" and "N". It must be set before either runs, since both call
   * equals on it and a null value throws.
   */
  String sOperation;
  /**
   * Holds the zero-padded CCN from the latest getData call.
   */
  String strCCNNo;

  SBButton btnOk = new SBButton();
  SBButton btnCancel = new SBButton();
  private SBPanel panelCenter = null;
  private SBPanel buttonPanel = null;

  String strCCVNumber;

  public ICMThirdPartyDetailAdditionalDetails()
	{    
		// All components are built and wired here, so the panel is usable straight after
		// construction, with every field starting empty.
		initialise();
	}

	private void initialise()
	{
    // The centre panel is built first because getCenterPanel also sizes this panel and centres it
    // on screen; the buttons are added below it.
    panelCenter = getCenterPanel();
    this.setLayout(new BorderLayout());
		this.add(panelCenter, BorderLayout.CENTER);
		buttonPanel = getButtonPanel();
    this.add(buttonPanel, BorderLayout.SOUTH);

    btnOk.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnOk_Clicked(e);
      }
    }
			);

    btnCancel.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        btnCancel_actionPerformed(e);
      }
    });
  }

  /**
	 * Trims the text of all fields
	 */
  public void clearFields()
  {
    // Each block writes back the trimmed text. Whitespace-only input trims to "" and so takes the
    // else branch, which also writes "". For example, "  0821234 " becomes "0821234".
    if(!txfThirdPartyDetailCCNNumber.getText().trim().equals(""))
    {
      txfThirdPartyDetailCCNNumber.setText(txfThirdPartyDetailCCNNumber.getText().trim());
    }else
    {
      txfThirdPartyDetailCCNNumber.setText("");
    }

    if(!txfThirdPartyDetailVATNumber.getText().trim().equals(""))
    {
      txfThirdPartyDetailVATNumber.setText(txfThirdPartyDetailVATNumber.getText().trim());
    }else
    {
      txfThirdPartyDetailVATNumber.setText("");
    }
    if(!txfThirdPartyDetailContactName.getText().trim().equals(""))
    {
      txfThirdPartyDetailContactName.setText(txfThirdPartyDetailContactName.getText().trim());
    }else
    {
      txfThirdPartyDetailContactName.setText("");
    }

    if(!txfThirdPartyDetailFax.getText().trim().equals(""))
    {
      txfThirdPartyDetailFax.setText(txfThirdPartyDetailFax.getText().trim());
    }else
    {
      txfThirdPartyDetailFax.setText("");
    }

    if(!txfThirdPartyDetailEmail.getText().trim().equals(""))
    {
      txfThirdPartyDetailEmail.setText(txfThirdPartyDetailEmail.getText().trim());
    }else
    {
      txfThirdPartyDetailEmail.setText("");
    }

    if(!txfThirdPartyDetailTaxNumber.getText().trim().equals(""))
    {
      txfThirdPartyDetailTaxNumber.setText(txfThirdPartyDetailTaxNumber.getText().trim());
    }else
    {
      txfThirdPartyDetailTaxNumber.setText("");
    }

    if(!txfThirdPartyDetailContactLastName.getText().trim().equals(""))
    {
      txfThirdPartyDetailContactLastName.setText(txfThirdPartyDetailContactLastName.getText().trim());
    }else
    {
      txfThirdPartyDetailContactLastName.setText("");
    }

    if(!txfThirdPartyDetailTelephone.getText().trim().equals(""))
    {
      txfThirdPartyDetailTelephone.setText(txfThirdPartyDetailTelephone.getText().trim());
    }else
    {
      txfThirdPartyDetailTelephone.setText("");
    }
  }

  /**
	 * Clears all fields and are called at cancel button event
	 */
  public void clearFieldsForCancel()
  {
      // Unlike clearFields, this discards the entered values; btnCancel_actionPerformed calls it
      // only after the user confirms.
      txfThirdPartyDetailCCNNumber.setText("");
      txfThirdPartyDetailVATNumber.setText("");
      txfThirdPartyDetailContactName.setText("");
      txfThirdPartyDetailFax.setText("");
      txfThirdPartyDetailEmail.setText("");
      txfThirdPartyDetailTaxNumber.setText("");
      txfThirdPartyDetailContactLastName.setText("");
      txfThirdPartyDetailTelephone.setText("");
  }

  public void setDataToFields(HashMap hmap)
	{
    // An empty map leaves every field and its enabled state as they are. A non-empty map must hold
    // all eight keys, because HashMap.get returns null for a missing key and toString then throws
    // NullPointerException.
    if(hmap.size() > 0)
		{
      // These locals shadow the fields of the same names, so those fields keep their earlier
      // values; the text is shown untrimmed, exactly as toString gives it.
      String strCCV = hmap.get("CCV").toString();
      String strVat = hmap.get("VAT").toString();
      String strTax = hmap.get("TAX").toString();
      String strContactLastName = hmap.get("ContactLastName").toString();
      String strContactName = hmap.get("ContactName").toString();
      String strEmail = hmap.get("EMAIL").toString();
      String strFax = hmap.get("FAX").toString();
      String strTelephone = hmap.get("Telephone").toString();

      txfThirdPartyDetailCCNNumber.setText(strCCV);
      txfThirdPartyDetailVATNumber.setText(strVat);
      txfThirdPartyDetailTaxNumber.setText(strTax);
      txfThirdPartyDetailContactLastName.setText(strContactLastName);
      txfThirdPartyDetailContactName.setText(strContactName);
      txfThirdPartyDetailTelephone.setText(strTelephone);
      txfThirdPartyDetailFax.setText(strFax);
      txfThirdPartyDetailEmail.setText(strEmail);

      // Modify makes all eight fields editable, and Delete and Display make them read-only. Any
      // other operation, such as "N", keeps the current enabled state.
      if(this.getsOperation().equals("Modify"))
        {
      txfThirdPartyDetailCCNNumber.setEnabled(true);
      txfThirdPartyDetailVATNumber.setEnabled(true);
      txfThirdPartyDetailTaxNumber.setEnabled(true);
      txfThirdPartyDetailContactLastName.setEnabled(true);
      txfThirdPartyDetailContactName.setEnabled(true);
      txfThirdPartyDetailTelephone.setEnabled(true);
      txfThirdPartyDetailFax.setEnabled(true);
      txfThirdPartyDetailEmail.setEnabled(true);
        }
				else if(this.getsOperation().equals("Delete"))
        {
      txfThirdPartyDetailCCNNumber.setEnabled(false);
      txfThirdPartyDetailVATNumber.setEnabled(false);
      txfThirdPartyDetailTaxNumber.setEnabled(false);
      txfThirdPartyDetailContactLastName.setEnabled(false);
      txfThirdPartyDetailContactName.setEnabled(false);
      txfThirdPartyDetailTelephone.setEnabled(false);
      txfThirdPartyDetailFax.setEnabled(false);
      txfThirdPartyDetailEmail.setEnabled(false);
        }
				else if(this.getsOperation().equals("Display"))
				{
      txfThirdPartyDetailCCNNumber.setEnabled(false);
      txfThirdPartyDetailVATNumber.setEnabled(false);
      txfThirdPartyDetailTaxNumber.setEnabled(false);
      txfThirdPartyDetailContactLastName.setEnabled(false);
      txfThirdPartyDetailContactName.setEnabled(false);
      txfThirdPartyDetailTelephone.setEnabled(false);
      txfThirdPartyDetailFax.setEnabled(false);
      txfThirdPartyDetailEmail.setEnabled(false);
        }
			}
    }

    /**
	 * Resets all text fields by trimming their text.
	 * */

  public void resetComponents()
	{
    // Only trims; no field is blanked.
    clearFields();
  }

  public void btnOk_Clicked(ActionEvent e)
	{
    // Starts from the direct parent. The climb below needs a JDialog ancestor, because reaching
    // the top of the hierarchy yields a null parent whose getParent call throws.
    Container parent = this.getParent();

    /**if valid data
    * return true
    * if not
    * MessageBox.error
    * return false */
    boolean valid = false;

    // validatePanel shows its own error box and moves focus to the failing field, so no message is
    // raised here.
    valid = validatePanel();

    if(valid)
    {
      // Walks up through nested containers until the enclosing dialog is found, and that dialog is
      // then disposed.
      while(!(parent instanceof JDialog))
			{
        parent = parent.getParent();
      }
    }
    if(parent instanceof JDialog)
    {
      ((JDialog)parent).dispose();
    }
  }

  /**
	 * Method to get the data of controls
	 * @param hMap
	 * @return hMap filled with the field values
	 */
  public HashMap getData(HashMap hMap)
  {
    // The CCN is trimmed before padding, while the other fields below are copied as typed. Calling
    // validatePanel first writes trimmed text back to most fields.
    strCCNNo = txfThirdPartyDetailCCNNumber.getText().trim();
    if(!strCCNNo.equals(""))
    {
      // left-pad the CCN number with zeros to 8 digits
      String strNo = "0";
      // Pads to exactly 8 characters: strNo starts with one zero and the loop adds 7 minus the
      // length more, giving 8 minus the length zeros in all. For "123" the loop runs for i = 3 to
      // 6, strNo becomes "00000" and the result is "00000123"; a 7-character value gets only the
      // initial zero. Values of 8 or more characters are kept as trimmed.
      if(strCCNNo.length() < 8)
			{
        for(int i=strCCNNo.length(); i < 7; i++)
        {
          strNo =   strNo+"0";
        }
        strCCNNo = strNo + strCCNNo;
      }
					else
					{
        strCCNNo =  txfThirdPartyDetailCCNNumber.getText().trim();
      }
    }

    // A blank CCN stays "", so CCVNumber is written in every case.
    if(!strCCNNo.equals(""))
    {
        hMap.put("CCVNumber",strCCNNo);
    }else
    {
      hMap.put("CCVNumber","");
    }

    // Each remaining key is written in every case, and an empty field gives "".
    if(!txfThirdPartyDetailVATNumber.getText().equals(""))
    {
        hMap.put("VATNumber",txfThirdPartyDetailVATNumber.getText());
    }else
    {
      hMap.put("VATNumber","");
    }

    if(!txfThirdPartyDetailContactName.getText().equals(""))
    {
        hMap.put("ContactName",txfThirdPartyDetailContactName.getText());
    }else
    {
      // The contact first and last name use the literal "empty" instead of "" when the field is
      // blank, unlike every other key here.
      hMap.put("ContactName","empty");
    }

    if(!txfThirdPartyDetailFax.getText().equals(""))
    {
        hMap.put("Fax",txfThirdPartyDetailFax.getText());
    }else
    {
      hMap.put("Fax","");
    }

    if(!txfThirdPartyDetailEmail.getText().equals(""))
    {
        hMap.put("Email",txfThirdPartyDetailEmail.getText());
    }else
    {
      hMap.put("Email","");
    }

    if(!txfThirdPartyDetailTaxNumber.getText().equals(""))
    {
        hMap.put("TaxNumber",txfThirdPartyDetailTaxNumber.getText());
    }else
    {
      hMap.put("TaxNumber","");
    }

    if(!txfThirdPartyDetailContactLastName.getText().equals(""))
    {
        hMap.put("ContactLastName",txfThirdPartyDetailContactLastName.getText());
    }else
    {
      hMap.put("ContactLastName","empty");
    }

    if(!txfThirdPartyDetailTelephone.getText().equals(""))
    {
        hMap.put("Telephone",txfThirdPartyDetailTelephone.getText());
    }else
    {
      hMap.put("Telephone","");
    }
    // Returns the same map object that was passed in, now holding all eight keys; any existing
    // entries under these keys are overwritten.
    return hMap;
  }

  /**
	 * Puts empty values for all fields into the map
	 * @param hMap
	 * @return hMap
	 */
  public HashMap getDataForModify(HashMap hMap)
  {
    // Writes the same eight keys as getData, each as "", including the two contact names that
    // getData would fill with "empty".
    hMap.put("CCVNumber","");
    hMap.put("VATNumber","");
    hMap.put("ContactName","");
    hMap.put("Fax","");
    hMap.put("Email","");
    hMap.put("TaxNumber","");
    hMap.put("ContactLastName","");
    hMap.put("Telephone","");

    return hMap;
  }

  /**
 * Cancels Page, with Confirmation if panel has unsaved data.
 * */

  void btnCancel_actionPerformed(ActionEvent e)
	{
    // Display and Delete close without a prompt after trimming the fields in place. Any operation
    // other than Display, Delete, N or Modify makes Cancel do nothing.
    if((getsOperation().equals("Display")) ||
				(getsOperation().equals("Delete")))
    {
      clearFields();

      Container parent = this.getParent();

      while(!(parent instanceof JDialog))
			{
        parent = parent.getParent();
      }
      if(parent instanceof JDialog)
      {
        ((JDialog)parent).dispose();
      }
    }
		else  if ((getsOperation().equals("N")) || (getsOperation().equals("Modify")))
    {
      // For N and Modify, the dialog closes at once when all eight fields are empty. The test uses
      // untrimmed text, so a field holding only spaces counts as entered data and triggers the
      // prompt.
      if (txfThirdPartyDetailCCNNumber.getText().equals("") &&
          txfThirdPartyDetailVATNumber.getText().equals("") &&
					  txfThirdPartyDetailTaxNumber.getText().equals("") &&
          txfThirdPartyDetailContactName.getText().equals("") &&
				        txfThirdPartyDetailContactLastName.getText().equals("") &&
				      txfThirdPartyDetailEmail.getText().equals("") &&
				      txfThirdPartyDetailFax.getText().equals("") &&
				      txfThirdPartyDetailTelephone.getText().equals(""))
    {
      Container parent = this.getParent();

      while(!(parent instanceof JDialog))
			{
        parent = parent.getParent();
      }
      if(parent instanceof JDialog)
      {
        ((JDialog)parent).dispose();
      }
      }
				else
				{
        // On "no" nothing changes and the panel stays as it is; on "yes" the fields are blanked
        // before the dialog is disposed.
        if (MessageBox.confirmYN(this, "Entered details will be lost. Do you want to continue?"))
        {
          clearFieldsForCancel();
          Container parent = this.getParent();

          while(!(parent instanceof JDialog))
					{
            parent = parent.getParent();
          }
          if(parent instanceof JDialog)
          {
            ((JDialog)parent).dispose();
          }
        }
      }
    }
  }

  /**
   * Returns true only when every rule below passes. As it runs, it writes trimmed text back into
   * most fields, and on each failure it focuses that field and shows an error box.
   */
  public boolean validatePanel()
  {
    // aError collects failures. The first three checks all run, so several messages can appear in
    // one pass, while each later group runs only if no error has been found so far.
    boolean valid = false;
    boolean  aError = false;

      // CCN, VAT and tax numbers are optional, but a given value, once trimmed and written back,
      // needs at least 2 characters: "7" fails and "74" passes.
      if(!txfThirdPartyDetailCCNNumber.getText().equals(""))
      {
        txfThirdPartyDetailCCNNumber.setText(txfThirdPartyDetailCCNNumber.getText().trim());
        if(txfThirdPartyDetailCCNNumber.getText().trim().length() < 2)
				{
          aError = true;
          txfThirdPartyDetailCCNNumber.requestFocus();
          MessageBox.error(this, "CCN number must be minimum of 2 characters");
        }
      }

      if(!txfThirdPartyDetailVATNumber.getText().equals(""))
      {
        txfThirdPartyDetailVATNumber.setText(txfThirdPartyDetailVATNumber.getText().trim());
        if(txfThirdPartyDetailVATNumber.getText().trim().length() < 2)
				{
          aError = true;
          txfThirdPartyDetailVATNumber.requestFocus();
          MessageBox.error(this, "VAT number must be minimum of 2 characters");
        }
      }

      if(!txfThirdPartyDetailTaxNumber.getText().equals(""))
      {
        txfThirdPartyDetailTaxNumber.setText(txfThirdPartyDetailTaxNumber.getText().trim());
        if(txfThirdPartyDetailTaxNumber.getText().trim().length() < 2)
				{
          aError = true;
          txfThirdPartyDetailTaxNumber.requestFocus();
          MessageBox.error(this, "Tax number must be minimum of 2 characters");
        }
      }
      if(!aError)
			{
        // The contact first and last name are mandatory; spaces alone count as empty because the
        // trimmed text is written back before the test.
        txfThirdPartyDetailContactName.setText(txfThirdPartyDetailContactName.getText().trim());
        if(txfThirdPartyDetailContactName.getText().trim().equals(""))
				{
          aError = true;
          txfThirdPartyDetailContactName.requestFocus();
          MessageBox.error(this, "Contact name is mandatory");
        }
        if (!txfThirdPartyDetailContactName.getText().trim().equals("") && txfThirdPartyDetailContactName.getText().trim().length() < 1)
				{
          aError = true;
          txfThirdPartyDetailContactName.requestFocus();
          MessageBox.error(this, "Contact name must be minimum of 1 characters");
        }
      }
      if(!aError)
      {
        txfThirdPartyDetailContactLastName.setText(txfThirdPartyDetailContactLastName.getText().trim());
				    if(txfThirdPartyDetailContactLastName.getText().trim().equals(""))
        {
          aError = true;
          txfThirdPartyDetailContactLastName.requestFocus();
          MessageBox.error(this, "Contact last name is mandatory");
        }
       if (!txfThirdPartyDetailContactLastName.getText().trim().equals("") && txfThirdPartyDetailContactLastName.getText().trim().length() < 1)
        {
          aError = true;
          txfThirdPartyDetailContactLastName.requestFocus();
          MessageBox.error(this, "Contact last name must be minimum of 1 characters");
        }
      }
      if(!aError)
      {
        // Only fax is written back trimmed; telephone and email are trimmed just for the tests.
        txfThirdPartyDetailFax.setText(txfThirdPartyDetailFax.getText().trim());

        // At least one of fax, telephone or email must be non-blank.
        if((txfThirdPartyDetailFax.getText().trim().equals("")) &&
           txfThirdPartyDetailTelephone.getText().trim().equals("") &&
          txfThirdPartyDetailEmail.getText().trim().equals( "")   )
        {
          aError = true;
          txfThirdPartyDetailFax.requestFocus();
          MessageBox.error(this, "Please provide either contact persons fax number or telephone number or email id");
        }

        // Fires only when all three are filled and each is a single character.
        if (!txfThirdPartyDetailFax.getText().trim().equals("") && !txfThirdPartyDetailEmail.getText().trim().equals("") && !txfThirdPartyDetailTelephone.getText().trim().equals("") && txfThirdPartyDetailFax.getText().trim().length() < 2 &&
          txfThirdPartyDetailTelephone.getText().trim().length() < 2  && txfThirdPartyDetailEmail.getText().trim().length() < 2 )
        {
          aError = true;
          txfThirdPartyDetailFax.requestFocus();
          MessageBox.error(this, "Fax number/ telephone number/ email id must be minimum 2 characters");
        }
      }

      if(!aError)
      {
        if(!txfThirdPartyDetailEmail.getText().trim().equals(""))
        {
          Pattern pattern;
				      Matcher matcher;
          String emailPattern = "^.+@.+\\.[A-Za-z-0-9_.-]+$";
          pattern = Pattern.compile(emailPattern);
          matcher = pattern.matcher(txfThirdPartyDetailEmail.getText().trim());

          if (!matcher.matches())
          {
						 aError = true;
            txfThirdPartyDetailEmail.requestFocus();
            MessageBox.error(this, "Contact email id has an invalid value");
          }
        }
      }
      // valid is simply the negation of aError.
      if(aError)
      {
        valid = false;
      }else
      {
        valid = true;
      }
    return valid;
  }

  private SBPanel getCenterPanel()
	{
    panelCenter =  new SBPanel();
    panelCenter.setLayout(new GridLayout(7, 1, 5, 5));
    // The panel is sized 550 by 270 and centred on the screen; on a 1920 by 1080 screen the
    // location is ((1920-550)/2, (1080-270)/2) = (685, 405).
    this.setSize(550,270);
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension contSize = this.getSize();
		this.setLocation((dim.width-contSize.width)/2, (dim.height-contSize.height)/2);

    // Components are positioned by the absolute coordinates in their XYConstraints.
    panelCenter.setLayout(xYLayout1);

    txcThirdPartyDetailCCNNumber.setText("CCN Number");
    txcThirdPartyDetailVATNumber.setText("VAT Number");
    txcThirdPartyDetailContactName.setText("Contact Name");
    txcThirdPartyDetailFax.setText("Contact Fax");
    txcThirdPartyDetailEmail.setText("Contact Email");
    txcThirdPartyDetailTaxNumber.setText("Tax Number");
    txcThirdPartyDetailContactLastName.setText("Contact Surname");
    txcThirdPartyDetailTelephone.setText("Contact Telephone");

    // The minimum and maximum lengths are properties of the custom fields; validatePanel applies
    // its own, separate length rules.
    txfThirdPartyDetailCCNNumber.setName("txfThirdPartyDetailCCNNumber");
    txfThirdPartyDetailCCNNumber.setMinLength(8);
    txfThirdPartyDetailCCNNumber.setMaxLength(15);
    txfThirdPartyDetailCCNNumber.setText("");

    txfThirdPartyDetailVATNumber.setName("txfThirdPartyDetailVATNumber");
    txfThirdPartyDetailVATNumber.setMinLength(8);
    txfThirdPartyDetailVATNumber.setMaxLength(20);
    txfThirdPartyDetailVATNumber.setText("");

    txfThirdPartyDetailContactName.setName("txfThirdPartyDetailContactName");
    txfThirdPartyDetailContactName.setMinLength(1);
    txfThirdPartyDetailContactName.setMaxLength(35);
    txfThirdPartyDetailContactName.setText("");

    txfThirdPartyDetailFax.setName("txfThirdPartyDetailFax");
    txfThirdPartyDetailFax.setMaxLength(15);
    txfThirdPartyDetailFax.setText("");

    txfThirdPartyDetailEmail.setName("txfThirdPartyDetailEmail");
    txfThirdPartyDetailEmail.setMaxLength(120);
    txfThirdPartyDetailEmail.setText("");

    txfThirdPartyDetailTaxNumber.setName("txfThirdPartyDetailTaxNumber");
    txfThirdPartyDetailTaxNumber.setMinLength(2);
    txfThirdPartyDetailTaxNumber.setMaxLength(20);
    txfThirdPartyDetailTaxNumber.setText("");

    txfThirdPartyDetailContactLastName.setName("txfThirdPartyDetailContactLastName");
    txfThirdPartyDetailContactLastName.setMinLength(1);
    txfThirdPartyDetailContactLastName.setMaxLength(35);
    txfThirdPartyDetailContactLastName.setText("");

    txfThirdPartyDetailTelephone.setName("txfThirdPartyDetailTelephone");
    txfThirdPartyDetailTelephone.setMaxLength(15);
    txfThirdPartyDetailTelephone.setText("");

    btnOk.setText("OK");
    btnCancel.setText("Cancel");

    xYLayout1.setHeight(203);
    xYLayout1.setWidth(400);
    // Rows are 30 pixels apart starting at y 10. Labels sit at x 10 with their fields at x 120,
    // and the tax number and telephone pairs form a second column starting at x 280.
    panelCenter.add(txcThirdPartyDetailCCNNumber,  new XYConstraints(10, 10, -1, -1));
    panelCenter.add(txfThirdPartyDetailCCNNumber,  new XYConstraints(120, 10, 145, -1));
    panelCenter.add(txcThirdPartyDetailVATNumber,     new XYConstraints(10, 40, -1, -1));
    panelCenter.add(txfThirdPartyDetailVATNumber,  new XYConstraints(120,  40, 145, -1));
    panelCenter.add(txcThirdPartyDetailTaxNumber, new XYConstraints(280, 10, -1, -1));
    panelCenter.add(txfThirdPartyDetailTaxNumber,  new XYConstraints(380, 10, 145, -1));
    panelCenter.add(txcThirdPartyDetailContactName, new XYConstraints(10, 70, -1, -1));
    panelCenter.add(txfThirdPartyDetailContactName,   new XYConstraints(120, 70, 270, -1));
    panelCenter.add(txcThirdPartyDetailContactLastName,   new XYConstraints(10, 100, -1, -1));
    panelCenter.add(txfThirdPartyDetailContactLastName, new XYConstraints(120, 100, 270,-1));
    panelCenter.add(txcThirdPartyDetailFax,  new XYConstraints(10, 130, -1, -1));
    panelCenter.add(txfThirdPartyDetailFax,  new XYConstraints(120, 130, 120, -1));
    panelCenter.add(txcThirdPartyDetailTelephone,   new XYConstraints(280, 130, -1, -1));
    panelCenter.add(txfThirdPartyDetailTelephone, new XYConstraints(390, 130, 120, -1));
    panelCenter.add(txcThirdPartyDetailEmail, new XYConstraints(10, 160, -1, -1));
    panelCenter.add(txfThirdPartyDetailEmail, new XYConstraints(120, 160, 350, -1));

    return panelCenter;
  }

  private SBPanel getButtonPanel()
	{
    // Only OK gets an explicit preferred size; Cancel keeps its default.
    btnOk.setPreferredSize(new Dimension(90, 18));

    SBPanel buttonPanel = new SBPanel();
    // TRAILING alignment places both buttons at the trailing edge, with OK before Cancel.
    buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
    buttonPanel.add(btnOk);
    buttonPanel.add(btnCancel);

    return buttonPanel;
  }

  /**
     * Reads the expected entries from the map and returns the map unchanged
     * @param  hmap
     * @return hmap
     */
  public HashMap setData(HashMap hmap)
	{
     // Each key must be present, or toString on the null from HashMap.get throws. The values go
     // into locals only, so no field or component changes and the map is returned as passed.
     final String strCCV = hmap.get("CCV").toString();
     final String strVat = hmap.get("VAT").toString();
     final String strTax = hmap.get("TAX").toString();
     final String strContactLastName = hmap.get("ContactLastName").toString();
     final String strContactName = hmap.get("ContactName").toString();
     final String strEmail = hmap.get("EMAIL").toString();
     final String strFax = hmap.get("FAX").toString();
     final String strTelephone = hmap.get("Telephone").toString();

     return hmap;
  }

  /**
	 * @return Returns the sOperation.
	 */
  public String getsOperation()
  {
    return sOperation;
  }

/**
 * @param sOperation The sOperation to set.
 */
  public void setsOperation(String sOperation)
  {
    // Set this before setDataToFields so that the enabled state is chosen by the intended
    // operation.
    this.sOperation = sOperation;
  }

  /**
	 * Adds an action listener for this component
	 */
  public synchronized void addActionListener(ActionListener listener)
  {
    // AWTEventMulticaster.add returns the other argument when one side is null, so the first
    // listener becomes the head directly; synchronized keeps a concurrent add and remove from
    // losing an update.
    actionListener = AWTEventMulticaster.add(actionListener, listener);
  }

  public synchronized void removeActionListener(ActionListener listener)
  {
    // Removing a listener that was never added leaves the chain unchanged.
    actionListener = AWTEventMulticaster.remove(actionListener, listener);
  }

  protected void fireActionEvent(ActionEvent event)
  {
    // With no listeners the event is dropped; otherwise each registered listener receives it in
    // turn through the multicaster.
    if (actionListener != null)
    actionListener.actionPerformed(event);
  }
}
