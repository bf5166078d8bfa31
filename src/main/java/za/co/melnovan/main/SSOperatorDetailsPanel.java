/*
 * Shows one operator's identity, phone, email and address details in a form, and sends add,
 * modify, delete, verify and five-at-a-time batch requests for operators through a shared remote
 * client. The constructor reads the selected operator from SBUser before building the layout,
 * because the GPG indicator decides whether an extra identification row exists. It then fills and
 * locks the fields when the operator already has a code. Each request method rereads the selected
 * operator, builds an SBParams message of named, width-formatted fields, and reads the reply as an
 * Enumeration in a fixed order, starting with an error code and error text. stripDownPhoneNumber
 * writes its results into three shared fields, countryCode, areaCode and phoneNumber, which
 * validation and request building read straight after each call.
 */
package za.co.melnovan.main;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.border.Border;
import javax.swing.text.MaskFormatter;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFormattedTextField;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.SwiftTextField;

/**
 * Answers the OperatorMaintenance commands through the methods that take a MainPanel, and keeps
 * one OperatorDetails as its working record. Successful replies write that record back with
 * SBUser.setSelectedOperator, so later requests in the same session use the operator code and
 * change number the server returned.
 */
public class SSOperatorDetailsPanel extends JPanel implements OperatorMaintenance
{
	private static final long serialVersionUID = 1951866184565933154L;
	/**
	 * Any-length pattern, empty included, that allows digits, ASCII letters, slash, dot, comma,
	 * hyphen and space. jbInit sets it on the name, identity and address fields.
	 */
	public static final String LEGAL_CHARS = "[0-9a-zA-Z/.,\\- ]*";
	/**
	 * Same as LEGAL_CHARS but adds underscore and '@' and drops the space, so an email address
	 * cannot contain blanks.
	 */
	public static final String LEGAL_CHARS_EMAIL = "[0-9a-zA-Z/.,_@\\-]*";
	static final int isAlphaNumeric = 0;
	static final int isNumeric = 1;
	/**
	 * Sent as REQ-TYPE by both verify requests, formatted to a width of 10.
	 */
	private static String request_type = "OPERATOR";
	private SBLabel lblOperatorName = new SBLabel("    Operator Name: *");
	private SBLabel lblIdentityNumber = new SBLabel("    Identity no: *");
	// *** Field for other ID type *** //
    private SBLabel lblOtherIdentification = new SBLabel("    Other Identification *: ");
    private SBLabel lblCellPhoneNumber = new SBLabel("    Cell no: *");
	private SBLabel lblContactNo = new SBLabel("    Contact no: *");
	private SBLabel lblPhonenumberExample = new SBLabel("e.g (+_27)-011-4567899");
	private SBLabel lblAlternateContactNo = new SBLabel("    Alt' Contact no:");
    private SBLabel lblEmailAddress = new SBLabel("    Email Address: *");
    private SBLabel lblNoteForAddress = new SBLabel("NOTE: Required for releasing Operator");
	private SBLabel lblBusinessAddress = new SBLabel("    Business Address *");
	private SBLabel lblResidentialAddress = new SBLabel("Residential Address");
	private SBLabel lblBusPostalCode = new SBLabel("    Postal Code *");
	private SBLabel lblResPostalCode = new SBLabel("Postal Code");
	
	/**
	 * When ticked, validateInputFields checks the identity text as an SA ID, and for non-GPG
	 * operators maintainOperatorDetails sends it as OPER-ID-NR instead of OPER-OTHER-ID.
	 */
	private SBCheckBox IdType = new SBCheckBox(); 
	private SwiftTextField txfOperatorName = new SwiftTextField();
	private SwiftTextField txfIdentityNum = new SwiftTextField();
	// *** Field for other ID type *** //
	private SwiftTextField txfOtherIdentification = new SwiftTextField();
	/**
	 * The three masked phone fields are built in the constructor because creating a MaskFormatter
	 * can throw ParseException. That exception is only printed, and the fields are then left null.
	 */
	private SBFormattedTextField txfCellPhoneNum;
	private SBFormattedTextField txfContactNum;
	private SBFormattedTextField txfAlternateContactNum;
	private SwiftTextField txfEmailAddress = new SwiftTextField();
	private SwiftTextField txfBusAddPostalCode = new SwiftTextField();
	private SwiftTextField txfResAddPostalCode = new SwiftTextField();
	private SwiftTextField txfBusAddress1 = new SwiftTextField();
	private SwiftTextField txfBusAddress2 = new SwiftTextField();
	private SwiftTextField txfBusAddress3 = new SwiftTextField();
	private SwiftTextField txfResAddress1 = new SwiftTextField();
	private SwiftTextField txfResAddress2 = new SwiftTextField();
	private SwiftTextField txfResAddress3 = new SwiftTextField();
	/**
	 * Appended to the message shown after a successful add ("A").
	 */
	private static String linkString = new String(" You must first complete all the other tabs before attempting to perform an audit operation.");
	/**
	 * Tab order of the input fields, built at the end of jbInit. It includes
	 * txfOtherIdentification even for non-GPG operators, whose layout never adds that field.
	 */
	Component[] focusList;
	SSOperatorMaintenancePanel parent;	
	/**
	 * The three fields below are outputs of stripDownPhoneNumber. Each call overwrites all three,
	 * so callers must read them before the next call.
	 */
	private String countryCode;
	private String areaCode;
	private String phoneNumber;
	/**
	 * Reassigned from SBUser.getSelectedOperator at the start of every request method.
	 * maintainOperatorDetails writes the screen values into it while it builds the request, before
	 * the server replies.
	 */
	OperatorDetails operatorDetails;
	private static String tabName = "Operator Details";
	/**
	 * Original border of the operator-name field, captured in jbInit before any red border is
	 * applied. It is reused on every field to clear a red mark.
	 */
	private Border nameBorder;
	FwAdminMessenger selfAdminService;
	/**
	 * Static, so every instance of the panel sends its requests through this single client's
	 * getData.
	 */
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");

	//constructor
	public SSOperatorDetailsPanel(SSOperatorMaintenancePanel parent)
	{
		this.parent = parent;	
		// BorderLayout lets jbInit place the whole group box in the centre.
		this.setLayout(new BorderLayout());
	
	   try 
	   {
	   // In MaskFormatter, '*' accepts any character and '#' accepts only a digit. fmt1 (office
	   // numbers) is "(+", three characters, ")-", three characters, "-", five digits and two more
	   // characters. fmt2 (cell) has a two-digit area part and seven digits. '_' marks unfilled
	   // positions.
	   MaskFormatter fmt1 = new MaskFormatter("(+***)-***-#####**");
	   MaskFormatter fmt2 = new MaskFormatter("(+***)-##-#######");
	   fmt1.setPlaceholderCharacter('_');
	   fmt2.setPlaceholderCharacter('_');
	   txfCellPhoneNum = new SBFormattedTextField(fmt2);
	   txfContactNum = new SBFormattedTextField(fmt1);
	   txfAlternateContactNum = new SBFormattedTextField(fmt1);
	   } 
	   catch (ParseException e) 
	   {
		e.printStackTrace();
	   }
	   IdType.setLabel("SA Citizen");
		// Read before jbInit, because the layout and isGpgOperator depend on this operator's GPG
		// indicator.
		operatorDetails = SBUser.getSelectedOperator();
		jbInit();
		setToolTips();

		// populate fields if "UPDATE"
		if(operatorDetails.getOperatorCode() != null && !operatorDetails.getOperatorCode().equals(""))
		{// if "update" then populate fields.			
			populateScreen();
		}
		else
		{// if "add new "			
			String GPGindicator = "";
			if (operatorDetails != null)
				GPGindicator = operatorDetails.getGpgIndicator();					
			operatorDetails = new OperatorDetails();
			operatorDetails.setGpgIndicator(GPGindicator);
		}

		this.repaint();
	}
	  /**
	   * True only for indicator "Y" or "G"; a null record or any other value gives false. The
	   * result decides whether the other-identification row is shown and required, whether the
	   * name is locked, and whether both ID numbers are sent.
	   */
	  private boolean isGpgOperator()
	  {
		  boolean isGpgOperator = false;
			if (operatorDetails!= null &&
					( ("Y".equals(operatorDetails.getGpgIndicator())) ||("G".equals(operatorDetails.getGpgIndicator()))))
				isGpgOperator = true;
	
			return isGpgOperator;
	  }

	  /**
	   * True only for "Y" or "N". A "G" operator therefore never gets an editable ID number, while
	   * "Y" is both GPG and editable.
	   */
	  private boolean isIdentityNumberEditable()
	  {
		  boolean editable = false;
			if (operatorDetails!= null && 
					( ("Y".equals(operatorDetails.getGpgIndicator())) || ("N".equals(operatorDetails.getGpgIndicator()))))
			{
				editable = true;
			}
			return editable;
	  }
	private void setToolTips()
	{
		txfOperatorName.setToolTipText("Surname and Name");
		txfIdentityNum.setToolTipText("IF SA ID tick CheckBox");
		txfOtherIdentification.setToolTipText("Other Identification");
		// The country code takes three mask positions, so a shorter code must be padded with
		// spaces, matching what padCountryCode does on display.
		txfCellPhoneNum.setToolTipText("Press space bar if Country Code is less than 3 characters.");
		txfContactNum.setToolTipText("Press space bar if Country Code is less than 3 characters.");
		txfAlternateContactNum.setToolTipText("Press space bar if Country Code is less than 3 characters.");
		txfEmailAddress.setToolTipText("example@domain.co.za");
		txfBusAddPostalCode.setToolTipText("");
		txfResAddPostalCode.setToolTipText("");
		txfBusAddress1.setToolTipText("");
		txfBusAddress2.setToolTipText("");
		txfBusAddress3.setToolTipText("");
		txfResAddress1.setToolTipText("");
		txfResAddress2.setToolTipText("");
		txfResAddress3.setToolTipText("");
	}

	/**
	 * Copies operatorDetails into the fields, rebuilds the masked phone strings from their stored
	 * parts, and finally makes every field read-only. Any exception is printed and skips all
	 * remaining steps, including the locking at the end.
	 */
	private void populateScreen()
	{
		try
		{
			txfOperatorName.setText(operatorDetails.getOperatorName()); // display name
			
			String rsaid = operatorDetails.getRSAID();
			String otherid = operatorDetails.getOtherID();
			String gpgIndicator = operatorDetails.getGpgIndicator();

			// GPG operators show both ID fields as stored. The box is ticked for any RSA ID other
			// than the all-zero value, including null.
			if (operatorDetails!= null && 
							( ("Y".equals(gpgIndicator)) || ("G".equals(gpgIndicator))))
			{
				if (!"0000000000000".equals(rsaid))
				{
					IdType.setSelected(true); // SA buttton selected
				}
					
				txfIdentityNum.setText(rsaid);  // display id num

				// *** Field for other ID type *** //
				txfOtherIdentification.setText(operatorDetails.getOtherID());
			}
			else
			{
				// Non-GPG operators have one ID field. It shows a real RSA ID with the box ticked,
				// and otherwise the other ID with the box cleared. An all-zero RSA ID with an
				// empty other ID shows an empty, unticked field.
				if (null != rsaid && !rsaid.equals("0000000000000"))
				{
					txfIdentityNum.setText(rsaid); // display id num
					IdType.setSelected(true); // SA buttton selected
				}
				else if ("0000000000000".equals(rsaid) && otherid.equals(""))
				{
					txfIdentityNum.setText("");
					IdType.setSelected(false); 
				}
				else
				{
					txfIdentityNum.setText(otherid); // display id num
					IdType.setSelected(false); // other button selected
				}
			}

			// display cell phone no.
			String cellPhoneNum = "";
			// Despite its name, areaCode here holds the whole stored cell number, area digits
			// included.
			String cntryCode = operatorDetails.getCellCountryCode().trim(); // (+)country code == ( +)
			String areaCode = operatorDetails.getCellNo().trim();

			// An empty stored country code clears the cell box through setValue instead of
			// building a masked string.
			if(cntryCode.length() >= 1 )
			{
				int z;
				// Keeps only the last three characters so the code fits the three mask positions,
				// for example "0027" becomes "027".
				if (cntryCode.length() > 3)
				{
					z = cntryCode.length();
					cntryCode = cntryCode.substring(z - 3, z);
				}
				
				cntryCode = padCountryCode(cntryCode);

				// Keeps the last nine characters, which is the two area digits plus seven digits
				// that fmt2 holds.
				if (areaCode.length() > 9)
				{
				z = areaCode.length();
				areaCode = areaCode.substring(z - 9, z);
				}
				
				if (areaCode.length() <= 10)
				{
					// Splits after two characters, for example "27" and "821234567" give "(+
					// 27)-82-1234567". A number shorter than two characters throws here and is
					// caught below.
					cellPhoneNum = "(+" + cntryCode + ")-" + areaCode.substring(0,2) + "-" 
						+ areaCode.substring(2);

					txfCellPhoneNum.setText(cellPhoneNum);
				}
			}
			else
			{
				txfCellPhoneNum.setValue(""); 
			}

			String contactNo1;

			String contactCountryCode = operatorDetails.getFirstTelNoCountryCode().trim();
			String contactAreaCode = operatorDetails.getFirstTelNoAreaCode().trim();

			// A two-digit area code gets its leading zero back, so "11" becomes "011".
			// stripDownPhoneNumber drops that zero through Integer.parseInt when saving.
			if (contactAreaCode.length() == 2)
				contactAreaCode = "0"+ contactAreaCode;

			String contactNo = operatorDetails.getTelephoneNo1().trim();

			if(contactCountryCode.length() != 0 )
			{
				int z;
				// Truncates the country code to three characters, the area code to three and the
				// number to seven, to fit fmt1's groups.
				if ( contactCountryCode.length() > 3)
				{
					z = contactCountryCode.length();
					contactCountryCode = contactCountryCode.substring(z - 3, z);
				}
				if (contactAreaCode.length() > 3)
				{
					z = contactAreaCode.length();
					contactAreaCode = contactAreaCode.substring(z - 3, z);
				}
				
				if (contactNo.length() > 7)
				{
					z = contactNo.length();
					contactNo = contactNo.substring(z - 7, z);
				}
				
				contactCountryCode = padCountryCode(contactCountryCode);

				if(contactAreaCode.length() <=3 &&  contactNo.length() <= 8)
				{
					// For example country "27", area "11" and number "4567899" give "(+
					// 27)-011-4567899".
					contactNo1 = "(+" + contactCountryCode +")-"
					+ contactAreaCode +"-" + contactNo;
					txfContactNum.setText(contactNo1);
				}
			}
			else
			{	
				txfContactNum.setValue("");
			}
			   // Alternate No 
			String contactNo12;

			// Same steps as the first contact number, applied to the second number's stored parts.
			String contactCountryCode2 = operatorDetails.getSecondTelNoCountryCode().trim(); // (+)country code
			String contactAreaCode2 = operatorDetails.getSecondTelNoAreaCode().trim();

			if (contactAreaCode2.length() == 2)
			contactAreaCode2= "0" + contactAreaCode2;

			// Reuses contactNo, so the first number's value is no longer needed past this point.
			contactNo = operatorDetails.getTelephoneNo2().trim();

			if(contactCountryCode2.length() != 0 )
			{
				int z;
				if ( contactCountryCode2.length() > 3)
				{
					z = contactCountryCode2.length();
					contactCountryCode2 = contactCountryCode2.substring(z - 3, z);
				}
				
				if (contactAreaCode2.length() > 3)
				{
					z = contactAreaCode2.length();
					contactAreaCode2 = contactAreaCode2.substring(z - 3, z);
				}
				
				if (contactNo.length() > 7)
				{
					z = contactNo.length();
					contactNo = contactNo.substring(z - 7, z);
				}
				contactCountryCode2 = padCountryCode(contactCountryCode2);

				if(contactAreaCode2.length() <=3 &&  contactNo.length() <= 8)
				{
					contactNo12 = "(+" + contactCountryCode2 +")-"
					+ contactAreaCode2 +"-" + contactNo;

					txfAlternateContactNum.setText(contactNo12);
				}
			}
			else 
			{
				txfAlternateContactNum.setValue("");
			}

			txfEmailAddress.setText(operatorDetails.getEmailAddress()); // display email
			txfBusAddPostalCode.setText(operatorDetails.getPostalCode()); // display b.address pcode

			txfResAddPostalCode.setText(operatorDetails.getResPostalCode()); // display r.address pcode

			txfBusAddress1.setText(operatorDetails.getAddressLine1());

			txfBusAddress2.setText(operatorDetails.getAddressLine2());
			txfBusAddress3.setText(operatorDetails.getAddressLine3());
			txfResAddress1.setText(operatorDetails.getResAddressLine1());
			txfResAddress2.setText(operatorDetails.getResAddressLine2());
			txfResAddress3.setText(operatorDetails.getResAddressLine3());

			//set caret pos to 0
			txfEmailAddress.setCaretPosition(0);
			txfBusAddress1.setCaretPosition(0);
			txfBusAddress2.setCaretPosition(0);
			txfBusAddress3.setCaretPosition(0);
			txfResAddress1.setCaretPosition(0);
			txfResAddress2.setCaretPosition(0);
			txfResAddress3.setCaretPosition(0);

			// set editables to false/'view only'
			IdType.setEnabled(false);
			txfOperatorName.setEditable(false);
			txfIdentityNum.setEditable(false);
			// *** Field for other ID type *** //
			txfOtherIdentification.setEditable(false);
			txfCellPhoneNum.setEditable(false);
			txfContactNum.setEditable(false);
			txfAlternateContactNum.setEditable(false);
			txfEmailAddress.setEditable(false);
			txfBusAddPostalCode.setEditable(false);
			txfResAddPostalCode.setEditable(false);
			txfBusAddress1.setEditable(false);
			txfBusAddress2.setEditable(false);
			txfBusAddress3.setEditable(false);
			txfResAddress1.setEditable(false);
			txfResAddress2.setEditable(false);
			txfResAddress3.setEditable(false);

			this.repaint();
		}
		catch(Exception e)
		{
			System.out.println(" Operator populateScreen : "+ e.getMessage());
		}
	}

	/**
	 * Left-pads to a width of three with spaces: "7" becomes "  7" and "27" becomes " 27". Codes
	 * of length 0, 3 or more come back unchanged.
	 */
	private String padCountryCode(String cntryCode)
	{
		int cLen = cntryCode.length();
		if(cLen == 1)
			cntryCode = "  "+ cntryCode;
		else if(cLen == 2)
			cntryCode = " "+cntryCode;
					
		return cntryCode;
	}

	/**
	 * Sets length limits, character patterns and fonts, adds the empty-field key listeners, and
	 * places every component at absolute coordinates in a group box using XYLayout.
	 */
	private void jbInit()
	{
		txfOperatorName.setMaxLength(30);
		txfIdentityNum.setMaxLength(13);
		// *** Field for other ID type *** //
		txfOtherIdentification.setMaxLength(13);
		txfEmailAddress.setMaxLength(100);
		txfBusAddPostalCode.setMaxLength(10);
		txfResAddPostalCode.setMaxLength(10);
		txfBusAddress1.setMaxLength(50);
		txfBusAddress2.setMaxLength(50);
		txfBusAddress3.setMaxLength(50);
		txfResAddress1.setMaxLength(50);
		txfResAddress2.setMaxLength(50);
		txfResAddress3.setMaxLength(50);

		txfOperatorName.setRegExp(LEGAL_CHARS);
		txfIdentityNum.setRegExp(LEGAL_CHARS);
		txfOtherIdentification.setRegExp(LEGAL_CHARS);
		txfEmailAddress.setRegExp(LEGAL_CHARS_EMAIL);
		txfBusAddPostalCode.setRegExp(LEGAL_CHARS);
		txfResAddPostalCode.setRegExp(LEGAL_CHARS);
		txfBusAddress1.setRegExp(LEGAL_CHARS);
		txfBusAddress2.setRegExp(LEGAL_CHARS);
		txfBusAddress3.setRegExp(LEGAL_CHARS);
		txfResAddress1.setRegExp(LEGAL_CHARS);
		txfResAddress2.setRegExp(LEGAL_CHARS);
		txfResAddress3.setRegExp(LEGAL_CHARS);

		// set fonts
		txfIdentityNum.setFont(new Font("Helvetica", Font.PLAIN, 12));
		// *** Field for other ID type *** //
		txfOtherIdentification.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfCellPhoneNum.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfContactNum.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfAlternateContactNum.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfEmailAddress.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfBusAddPostalCode.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfResAddPostalCode.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfBusAddress1.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfBusAddress2.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfBusAddress3.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfResAddress1.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfResAddress2.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfResAddress3.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfOperatorName.setFont(new Font("Helvetica", Font.PLAIN, 12));
		
		lblPhonenumberExample.setFont(new Font("Helvetica", Font.PLAIN, 12));

		// Captured here, before any listener or validation can replace the name field's border.
		nameBorder = txfOperatorName.getBorder();

		// On every key release, trimmed non-empty text restores the default border and empty text
		// shows a one-pixel red matte border. Only the fields that validateInputFields requires
		// get such a listener.
		txfOperatorName.addKeyListener(new KeyAdapter(){
            public void keyReleased(KeyEvent ke){
               if (txfOperatorName.getText().trim().length() > 0){
                  txfOperatorName.setBorder(nameBorder);
						}else{
							txfOperatorName.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
						}
					}
				});

		txfIdentityNum.addKeyListener(new KeyAdapter(){
            public void keyReleased(KeyEvent ke){
               if (txfIdentityNum.getText().trim().length() > 0){
                  txfIdentityNum.setBorder(nameBorder);
						}else{
							txfIdentityNum.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
						}
					}
				});
		
		// *** Field for other ID type *** //
		txfOtherIdentification.addKeyListener(new KeyAdapter(){
            public void keyReleased(KeyEvent ke){
               if (txfOtherIdentification.getText().trim().length() > 0){
            	   txfOtherIdentification.setBorder(nameBorder);
						}else{
							txfOtherIdentification.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
						}
					}
				});
		
		txfCellPhoneNum.addKeyListener(new KeyAdapter(){
            public void keyReleased(KeyEvent ke){
               if (txfCellPhoneNum.getText().trim().length() > 0){
                  txfCellPhoneNum.setBorder(nameBorder);
						}else{
							txfCellPhoneNum.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
						}
					}
				});
		
		txfContactNum.addKeyListener(new KeyAdapter(){
            public void keyReleased(KeyEvent ke){
               if (txfContactNum.getText().trim().length() > 0){
                  txfContactNum.setBorder(nameBorder);
						}else{
							txfContactNum.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
						}
					}
				});
		
		txfEmailAddress.addKeyListener(new KeyAdapter(){
            public void keyReleased(KeyEvent ke){
               if (txfEmailAddress.getText().trim().length() > 0){
                  txfEmailAddress.setBorder(nameBorder);
						}else{
							txfEmailAddress.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
						}
					}
				});
		
		txfBusAddress1.addKeyListener(new KeyAdapter(){
            public void keyReleased(KeyEvent ke){
               if (txfBusAddress1.getText().trim().length() > 0){
                  txfBusAddress1.setBorder(nameBorder);
						}else{
							txfBusAddress1.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
						}
					}
				});
		
		txfBusAddress2.addKeyListener(new KeyAdapter(){
            public void keyReleased(KeyEvent ke){
               if (txfBusAddress2.getText().trim().length() > 0){
                  txfBusAddress2.setBorder(nameBorder);
						}else{
							txfBusAddress2.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
						}
					}
				});
		
		txfBusAddPostalCode.addKeyListener(new KeyAdapter(){
            public void keyReleased(KeyEvent ke){
               if (txfBusAddPostalCode.getText().trim().length() > 0){
                  txfBusAddPostalCode.setBorder(nameBorder);
						}else{
							txfBusAddPostalCode.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
						}
					}
				});
		
		// Column x positions: labels at 5, inputs at 165, right-hand labels and the checkbox at
		// 400, residential inputs at 550. Rows are 30 pixels apart.
		int xLeft = 5;
		int xLeftRadioBttn = 400;
		int xCtr = 165;
		int xCtrRes = 550;
		int xRadioBttn = 120;
		int wAll = 200;
		int yOffset = 30;
		
		
		int yPos = 5;
		int yPos1 = yPos;            // for input Name
		int yPos2 = yPos1 + yOffset; // for ID Number 
		int yId = yPos2;               // for keeping value of yPos2
		int yPos2i = yPos2 + yOffset;
		int yIdi = 0;			
		 
		if(isGpgOperator())
		{
			yIdi = yPos2i;
		}
			
		int yPos3 = isGpgOperator() ? yPos2i + yOffset : yPos2 + yOffset; // for Cell No.
		int yLabel = yPos3 + yOffset; // for office contact no. 1
		int yPos4 = yLabel + yOffset; // for alternative Contact No.
		int yPos5 = yPos4 + yOffset; // for email
		
		int yPos6 = yPos5 + yOffset; // for business address
		int yPos7 = yPos6 + yOffset; // for line 2 of address
		int yPos8 = yPos7 + yOffset; // for line 3 of address
		int yPos9 = yPos8 + yOffset; // for postal code
		SBGroupBox grpbox = new SBGroupBox();
		grpbox.setLayout(new XYLayout());
		
		grpbox.add(lblOperatorName,new XYConstraints(xLeft,yPos1,-1,-1));
		grpbox.add(txfOperatorName,new XYConstraints(xCtr,yPos1,wAll,-1));

		grpbox.add(lblIdentityNumber,new XYConstraints(xLeft,yPos2,-1,-1));
		grpbox.add(txfIdentityNum,new XYConstraints(xCtr,yPos2,wAll,-1));
		// *** Display field for other ID type *** //
		if (isGpgOperator())
		{	
			grpbox.add(lblOtherIdentification,new XYConstraints(xLeft,yIdi,-1,-1));
			grpbox.add(txfOtherIdentification,new XYConstraints(xCtr,yIdi,wAll,-1));	
		}
		// The checkbox sits on the identity-number row, to the right of the input.
		grpbox.add(IdType,new XYConstraints(xLeftRadioBttn,yId,-1,-1));
		grpbox.add(lblCellPhoneNumber,new XYConstraints(xLeft,yPos3,-1,-1));
		grpbox.add(txfCellPhoneNum,new XYConstraints(xCtr,yPos3,wAll,-1));
		// The phone-format example shares the office contact number's row.
		grpbox.add(lblPhonenumberExample,new XYConstraints(xLeftRadioBttn,yLabel,-1,-1));

		grpbox.add(lblContactNo,new XYConstraints(xLeft,yLabel,-1,-1));
		grpbox.add(txfContactNum,new XYConstraints(xCtr,yLabel ,wAll,-1));

		grpbox.add(lblAlternateContactNo,new XYConstraints(xLeft,yPos4,-1, -1));
		grpbox.add(txfAlternateContactNum,new XYConstraints(xCtr , yPos4,wAll,-1));
	
		grpbox.add (lblEmailAddress,new XYConstraints(xLeft,yPos5,-1,-1));
		grpbox.add(txfEmailAddress,new XYConstraints(xCtr,yPos5,wAll,-1));
		grpbox.add(lblNoteForAddress,new XYConstraints(xLeftRadioBttn,yPos5,-1,-1));
		
		// Business and residential address lines share rows: business in the centre column,
		// residential in the right column.
		grpbox.add(txfBusAddress1,new XYConstraints(xCtr,yPos6,wAll,-1));		
		grpbox.add(txfBusAddress2,new XYConstraints(xCtr,yPos7,wAll,-1));
		grpbox.add(txfBusAddress3,new XYConstraints(xCtr,yPos8,wAll,-1));
		
		grpbox.add(txfResAddress1,new XYConstraints(xCtrRes,yPos6,wAll,-1));		
		grpbox.add(txfResAddress2,new XYConstraints(xCtrRes,yPos7,wAll,-1));
		grpbox.add(txfResAddress3,new XYConstraints(xCtrRes,yPos8,wAll,-1));		

		
		grpbox.add(lblBusinessAddress,new XYConstraints(xLeft,yPos6,-1,-1));
		grpbox.add(lblResidentialAddress,new XYConstraints(xLeftRadioBttn,yPos6,-1,-1));
		
		grpbox.add(lblBusPostalCode,new XYConstraints(xLeft,yPos9,-1,-1));
		grpbox.add(txfBusAddPostalCode,new XYConstraints(xCtr,yPos9,wAll,-1));
		
		grpbox.add(lblResPostalCode,new XYConstraints(xLeftRadioBttn,yPos9,-1,-1));
		grpbox.add(txfResAddPostalCode,new XYConstraints(xCtrRes,yPos9,wAll,-1));		

		IdType.setBackground(Color.white);

		// focus traversal/'tabbing' order
		focusList = new  Component[] { txfOperatorName, txfIdentityNum,txfOtherIdentification,
				IdType,txfCellPhoneNum,txfContactNum, txfAlternateContactNum, txfBusAddress1,  
				txfEmailAddress, txfBusAddress2, txfBusAddress3, txfBusAddPostalCode, txfResAddress1,
				txfResAddress2 , txfResAddress3 , txfResAddPostalCode};

		// The recolouring must run after the group box is added, so that its recursion reaches
		// every field.
		this.add(grpbox, BorderLayout.CENTER);
		setAllComponentsToWhiteBg(this);
	}
	
	 /**
	  * Walks the tree depth-first, children before the parent check, and whitens every JPanel,
	  * SBGroupBox, SBRadioButton and SBCheckBox it finds. The container passed in is not itself
	  * recoloured, only its descendants.
	  */
	 private void setAllComponentsToWhiteBg(Container container)
	  {
	    for (Component cmp : container.getComponents())
	    {
	      if (cmp instanceof Container)
	      {
	        setAllComponentsToWhiteBg((Container) cmp); // go down recursively
	      }
	      
	      if (cmp instanceof JPanel || cmp instanceof SBGroupBox || cmp instanceof SBRadioButton 
	    		  || cmp instanceof SBCheckBox)
	      {
	          cmp.setBackground(Color.WHITE);
	      }
	    }
	  }
	
	/**
	 * Clears all red marks and colours first, so each run reflects only the current input. No
	 * check stops at the first failure, so every bad field is marked in one pass, and the method
	 * returns false if any check failed. Only a bad SA ID or a bad email shows its own dialog; the
	 * general message comes from saveAction.
	 */
	private boolean validateInputFields()
	{
		txfOperatorName.setBorder(nameBorder);
		txfIdentityNum.setBorder(nameBorder);
		txfOtherIdentification.setBorder(nameBorder);
		txfCellPhoneNum.setBorder(nameBorder);
		txfContactNum.setBorder(nameBorder);
		txfEmailAddress.setBorder(nameBorder);
		txfBusAddress1.setBorder(nameBorder);
		txfBusAddress2.setBorder(nameBorder);
		txfBusAddPostalCode.setBorder(nameBorder);

		// Resets the text colour to navy (0, 0, 127) on the validated fields.
		txfOperatorName.setForeground(new Color(0,0,127));
		txfIdentityNum.setForeground(new Color(0,0,127));
		txfOtherIdentification.setForeground(new Color(0,0,127));
		txfCellPhoneNum.setForeground(new Color(0,0,127));
		txfContactNum.setForeground(new Color(0,0,127));
		txfBusAddress1.setForeground(new Color(0,0,127));
		txfBusAddress2.setForeground(new Color(0,0,127));
		txfBusAddPostalCode.setForeground(new Color(0,0,127));
		txfEmailAddress.setForeground(new Color(0,0,127));

		boolean success = true;

		// If the RSA check box is selected - validate whether its a valid RSA ID
		if(IdType.isSelected())
		{
			// The validator's answer counts as valid only when its first character is "0". Any
			// other first character marks the field and shows a dialog.
			String result = IDNumberValidator.validate(txfIdentityNum.getText().trim());
			if(!result.substring(0,1).equalsIgnoreCase("0"))
			{
				txfIdentityNum.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
				MessageBox.information(null,"Invalid SA ID number supplied");
				success = false;
				txfIdentityNum.requestFocus();
			}
		}

		// mandatory fields
		if(txfOperatorName.getText().trim().isEmpty())
		{
			txfOperatorName.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
			success = false;
		}

		// Non-GPG operators keep whichever ID applies in this one field, so it is required whether
		// or not the box is ticked.
		if(txfIdentityNum.getText().trim().length() < 1)
		{
			txfIdentityNum.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
			success = false;
		}
		if (isGpgOperator() && txfOtherIdentification.getText().trim().length() < 1)
		{
			txfOtherIdentification.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
			success = false;
		}

		// validation for cell phone no.
		String cellNum = txfCellPhoneNum.getText().trim();
		// Overwrites the three shared phone fields, which are checked right after. Empty text
		// leaves area and number as " ", which trims to empty and fails the check.
		stripDownPhoneNumber(cellNum,true);

		if(countryCode.trim().isEmpty() || areaCode.trim().isEmpty() || phoneNumber.trim().isEmpty())
		{
			txfCellPhoneNum.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
			success = false;
		}

		cellNum = txfContactNum.getText().trim();
		// validation for contact ph no.
		stripDownPhoneNumber(cellNum,false);

		if(countryCode.trim().isEmpty() || areaCode.trim().isEmpty() || phoneNumber.trim().isEmpty())
		{
			txfContactNum.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
			success=false;
		}
		if(txfBusAddress1.getText().trim().length() < 1)
		{
			txfBusAddress1.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
			success = false;
		}

		if(txfBusAddress2.getText().trim().length() < 1)
		{
			txfBusAddress2.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
			success = false;
		}

		if(txfBusAddPostalCode.getText().trim().length() < 1)
		{
			txfBusAddPostalCode.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
			success = false;
		}

		String email = txfEmailAddress.getText();

		if(email.length() > 0)
		{
			int i = email.indexOf('@');
			// With no '@', i is -1 and substring(0) is the whole text, so j can be found. The
			// i==-1 test still rejects it.
			int j = email.substring(i+1).indexOf('.');
			if((i==-1) || (j==-1))
			{
				MessageBox.information(null, "Invalid email address supplied");
				txfEmailAddress.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
				success = false;
			}
		}
		else
		{
			MessageBox.information(null, "Invalid email address supplied");
			txfEmailAddress.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.red));
			success = false;
		}
		return success;
	}

	public void cancelAction(MainPanel main)
	{	
	}
	
	/**
	 * Reloads the fields from the record the panel already holds. It does not ask the server
	 * again.
	 */
	public void refreshAction(MainPanel main)
	{
		updateView();
		MessageBox.information(this, "Operator contact Details refreshed.");
	}

	/**
	 * Opens the fields according to the parent's modify permission, marks an empty identity field
	 * red for GPG operators, enables the component at every tab index, and lets the main panel
	 * refresh.
	 */
	public void amendAction(MainPanel main)
	{		
		enableFields(parent.isEnabledForModify()); // enablefields
		if(isGpgOperator())
		{
			if (txfIdentityNum.getText().trim().length() < 1)
			{
				txfIdentityNum.setBorder(BorderFactory.createMatteBorder(1,1,1,1,	Color.red));
			}
			if (txfOtherIdentification.getText().trim().length() < 1)
			{
				txfOtherIdentification.setBorder(BorderFactory.createMatteBorder(1,1,1,1,	Color.red));
			}
		}
		JTabbedPane tp = main.getOperatorMaintenanceTab();
		for(int index = 0; index < tp.getTabCount();index++)
			tp.getComponent(index).setEnabled(true);
		main.updateOperatorDetails();
		this.repaint();
	}

	/**
	 * Decides the edit state field by field. Some fields stay locked even when value is true,
	 * depending on the record's status codes and GPG indicator.
	 */
	public void enableFields(boolean value)
	{
		 // if operator status is 'delete' disallow modification
		String opStatusCd = operatorDetails.getOperatorStatusCode();
		// A status code beginning with "D", on either the operator or the user-operator status,
		// forces read-only whatever value was passed.
		if(operatorDetails.getUserOperatorStatusCode().startsWith("D") || opStatusCd.startsWith("D") )
			value = false;

		IdType.setEnabled(value);
		if (isGpgOperator())
			txfOperatorName.setEditable(false);
		else
			txfOperatorName.setEditable(value);
		
		// Only "Y" and "N" operators can edit the ID number. For any other indicator both the
		// number and the SA checkbox stay locked.
		if (isIdentityNumberEditable())
			txfIdentityNum.setEditable(value);
		else
		{
			txfIdentityNum.setEditable(false);
			IdType.setEnabled(false);
		}
		txfOtherIdentification.setEditable(value);

		txfCellPhoneNum.setEditable(value);
		txfContactNum.setEditable(value);
		txfAlternateContactNum.setEditable(value);
		txfEmailAddress.setEditable(value);
		txfBusAddPostalCode.setEditable(value);
		txfResAddPostalCode.setEditable(value);
		txfBusAddress1.setEditable(value);
		txfBusAddress2.setEditable(value);
		txfBusAddress3.setEditable(value);
		txfResAddress1.setEditable(value);
		txfResAddress2.setEditable(value);
		txfResAddress3.setEditable(value);
	}

	/**
	 * Fetches a change number first when the record has none, then sends the delete request
	 * through maintainOperatorDetails with "D".
	 */
	public void deleteAction(MainPanel main)
	{
		if (operatorDetails.getChangeNumber() == null || "".equals(operatorDetails.getChangeNumber()))
		{
			    //ORB call to get the change number
				SBData data = FwAdminMessenger.createSelfServiceRequest("OPERMAINT");
			    
			    if(data.hasError())
			    {
			      MessageBox.error(this, data.getError());
			      return;
			    }
			    
			    // The reply is read by position: error code, error text, then the change number.
			    Enumeration iter = data.elements();
			    
			    String error_code = ((String)iter.nextElement()).trim();
			    String error_text = ((String)iter.nextElement()).trim();
			    
			    // An error is reported only when both code and text are non-empty. A code with
			    // blank text is treated as success.
			    if((!error_code.equals(""))  && (!error_text.equals("")))
			    {
			      MessageBox.error(this, error_code+":"+error_text);
			      return;
			    }
			    
			    String changeNo = ((String)iter.nextElement()).trim();
			    operatorDetails.setChangeNumber(changeNo);
			    SBUser.setSelectedOperator(operatorDetails);
		 }

		maintainOperatorDetails("D");
	}
	/**
	 * Sends delete requests in batches of five, pairing each ID with the change number at the same
	 * index. For 7 IDs, the first call carries IDs 1 to 5, and a second call carries IDs 6 and 7
	 * with three blank slots. Error text from every call is joined into one string; "" means no
	 * errors.
	 */
	public String deleteMultipleAction(List<String> ids,String[] changeNos)
	{
		String returnString = "";
		int i = 0;
		String id1=" ",id2=" ",id3=" ",id4=" ",id5=" ";
		String id1changeNo = " ",id2changeNo= " ",id3changeNo= " ",id4changeNo= " ",id5changeNo= " ";

		try
		{
			for (Iterator it = ids.iterator(); it.hasNext();)
			{
				i++;
				// i is counted from 1 before the slot is chosen, so remainders 1 to 4 fill slots
				// one to four and remainder 0 fills the fifth and sends the batch.
				if(i%5 == 1)
				{
					id1 = (String)it.next();
					id1changeNo = changeNos[i-1];
				}
				else if (i%5 == 2)
				{
					id2 = (String)it.next();
					id2changeNo = changeNos[i-1];
				}
				else if (i%5 == 3)
				{
					id3 = (String)it.next();
					id3changeNo = changeNos[i-1];
				}
				else if (i%5 == 4)
				{
					id4 = (String)it.next();
					id4changeNo = changeNos[i-1];
				}
				else if (i%5 == 0)
				{
					id5 = (String)it.next();
					id5changeNo = changeNos[i-1];

					// do operation for 5 id's
					returnString += maintainOperatorDetailsDeleteMultiple(id1, id1changeNo, id2, id2changeNo,
							 id3, id3changeNo, id4, id4changeNo, id5, id5changeNo );
					// Resets the slots to single spaces so a later partial batch sends blanks in
					// its unused slots.
					id1=id2=id3=id4=id5=" ";
					id1changeNo = id2changeNo= id3changeNo= id4changeNo= id5changeNo= " ";

					continue;
				}
			}
			// Sends a final partial batch when the count is not a multiple of five. An empty list
			// sends nothing.
			if(i > 0 && (i%5) != 0) // do it for remainder
			{
				returnString += maintainOperatorDetailsDeleteMultiple(id1, id1changeNo, id2, id2changeNo,
						 id3, id3changeNo, id4, id4changeNo, id5, id5changeNo );
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			returnString += e.toString() + ". ";
		}
		return returnString;
	}
	// Multiple Verify for All, passing the change numbers along with the operator codes
		public String verifyMultipleAction(List<String> ids,String[] changeNos)
		{
			String returnString = "";
			int i = 0;
			String id1=" ",id2=" ",id3=" ",id4=" ",id5=" ";
			String id1changeNo = " ",id2changeNo= " ",id3changeNo= " ",id4changeNo= " ",id5changeNo= " ";

			try
			{
				for (Iterator it = ids.iterator(); it.hasNext();)
				{
					i++;
					if(i%5 == 1)
					{
						id1 = (String)it.next();
						id1changeNo = changeNos[i-1];
					}
					else if (i%5 == 2)
					{
						id2 = (String)it.next();
						id2changeNo = changeNos[i-1];
					}
					else if (i%5 == 3)
					{
						id3 = (String)it.next();
						id3changeNo = changeNos[i-1];
					}
					else if (i%5 == 4)
					{
						id4 = (String)it.next();
						id4changeNo = changeNos[i-1];
					}
					else if (i%5 == 0)
					{
						id5 = (String)it.next();
						id5changeNo = changeNos[i-1];

						// do operation for 5 id's
						returnString += maintainOperatorDetailsVerifyMultiple(id1, id1changeNo, id2, id2changeNo,
								 id3, id3changeNo, id4, id4changeNo, id5, id5changeNo );
						id1=id2=id3=id4=id5=" ";
						id1changeNo = id2changeNo= id3changeNo= id4changeNo= id5changeNo= " ";

						continue;
					}
				}
				if(i > 0 && (i%5) != 0) // do it for remainder
				{
					returnString += maintainOperatorDetailsVerifyMultiple(id1, id1changeNo, id2, id2changeNo,
							 id3, id3changeNo, id4, id4changeNo, id5, id5changeNo );
				}

			}
			catch(Exception e)
			{
				e.printStackTrace();
				returnString += e.toString() + ". ";
			}
			return returnString;
		}
		/**
		 * Same batching into fives, sending cancel-request messages.
		 */
		public String cancelRequestMultipleAction(List<String> ids,String[] changeNos)
		{
			String returnString = "";
			int i = 0;
			String id1=" ",id2=" ",id3=" ",id4=" ",id5=" ";
			String id1changeNo = " ",id2changeNo= " ",id3changeNo= " ",id4changeNo= " ",id5changeNo= " ";

			try
			{
				for (Iterator it = ids.iterator(); it.hasNext();)
				{
					i++;
					if(i%5 == 1)
					{
						id1 = (String)it.next();
						id1changeNo = changeNos[i-1];
					}
					else if (i%5 == 2)
					{
						id2 = (String)it.next();
						id2changeNo = changeNos[i-1];
					}
					else if (i%5 == 3)
					{
						id3 = (String)it.next();
						id3changeNo = changeNos[i-1];
					}
					else if (i%5 == 4)
					{
						id4 = (String)it.next();
						id4changeNo = changeNos[i-1];
					}
					else if (i%5 == 0)
					{
						id5 = (String)it.next();
						id5changeNo = changeNos[i-1];

						// do operation for 5 id's
						returnString += maintainOperatorDetailsCancelRequestMultiple(id1, id1changeNo, id2, id2changeNo,
								 id3, id3changeNo, id4, id4changeNo, id5, id5changeNo );
						id1=id2=id3=id4=id5=" ";
						id1changeNo = id2changeNo= id3changeNo= id4changeNo= id5changeNo= " ";

						continue;
					}
				}
				if(i > 0 && (i%5) != 0) // do it for remainder
				{
					returnString += maintainOperatorDetailsCancelRequestMultiple(id1, id1changeNo, id2, id2changeNo,
							 id3, id3changeNo, id4, id4changeNo, id5, id5changeNo );
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
				returnString += e.toString() + ". ";
			}
			return returnString;
		}
		
		// Multiple Release For All
				public String releaseMultipleAction(List<String> ids,String[] changeNos)
				{
					String returnString = "";
					int i = 0;
					String id1=" ",id2=" ",id3=" ",id4=" ",id5=" ";
					String id1changeNo = " ",id2changeNo= " ",id3changeNo= " ",id4changeNo= " ",id5changeNo= " ";

					try
					{
						for (Iterator it = ids.iterator(); it.hasNext();)
						{
							i++;
							if(i%5 == 1)
							{
								id1 = (String)it.next();
								id1changeNo = changeNos[i-1];
							}
							else if (i%5 == 2)
							{
								id2 = (String)it.next();
								id2changeNo = changeNos[i-1];
							}
							else if (i%5 == 3)
							{
								id3 = (String)it.next();
								id3changeNo = changeNos[i-1];
							}
							else if (i%5 == 4)
							{
								id4 = (String)it.next();
								id4changeNo = changeNos[i-1];
							}
							else if (i%5 == 0)
							{
								id5 = (String)it.next();
								id5changeNo = changeNos[i-1];

								// do operation for 5 id's
								returnString += maintainOperatorDetailsReleaseMultiple(id1, id1changeNo, id2, id2changeNo,
										 id3, id3changeNo, id4, id4changeNo, id5, id5changeNo );
								id1=id2=id3=id4=id5=" ";
								id1changeNo = id2changeNo= id3changeNo= id4changeNo= id5changeNo= " ";

								continue;
							}
						}
						if(i > 0 && (i%5) != 0) // do it for remainder
						{
							returnString += maintainOperatorDetailsReleaseMultiple(id1, id1changeNo, id2, id2changeNo,
									 id3, id3changeNo, id4, id4changeNo, id5, id5changeNo );
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
						returnString += e.toString() + ". ";
					}
					return returnString;
				}
		/**
		 * Turns null or all-blank input into a single space. Any other value comes back as given,
		 * without trimming.
		 */
		private String ensureOneSpaceWhenNullOrEmpty(String tmpChangeNumber)
		{
			String changeNumber = tmpChangeNumber;
			if(null == changeNumber || changeNumber.trim().length() == 0)
			{
				changeNumber = " ";
			}
			return changeNumber;
		}
	public void helpAction(MainPanel main)
	{
		SBHelp.openHelpURL("Change_Personal_Details.html");
	}

	/**
	 * Returns false if validation fails or the maintenance call returns non-zero. Only on success
	 * does it refresh the main panel and return true.
	 */
	public boolean saveAction(MainPanel main)
	{
		if(validateInputFields())
		{	
			// No status and no operator code means a new operator, so an add ("A") is sent.
			if((null == operatorDetails.getOperatorStatus() || "".equals(operatorDetails.getOperatorStatus())) &&
				("".equals(operatorDetails.getOperatorCode()) || null == operatorDetails.getOperatorCode()))
			{
				if (maintainOperatorDetails("A") != 0)
					return false;
			}
			else
			{
				// if operator details already captured then execute Update
				
				if((null == operatorDetails.getOperatorStatus() || "".equals(operatorDetails.getOperatorStatus())))
				{
					SBData data = FwAdminMessenger.createSelfServiceRequest("OPERMAINT");
				    if(data.hasError())
				    {
				      System.out.println("Operator maintenance resp: " + data.getError());
				      MessageBox.error(this, data.getError());
				      return false;
				    }
				    
				    Enumeration iter = data.elements();
				    
				    String error_code = ((String)iter.nextElement()).trim();
				    String error_text = ((String)iter.nextElement()).trim();
				    
				    if((!error_code.equals(""))  && (!error_text.equals("")))
				    {
				      MessageBox.error(this, error_code+":"+error_text);
				      return false;
				    }
				    
				    // get changeNo and accountAccess
				    String changeNo = ((String)iter.nextElement()).trim();
				    String accessAcnt = ((String)iter.nextElement()).trim();
				    operatorDetails.setChangeNumber(changeNo);
				    operatorDetails.setAccountAccess(accessAcnt);
				    SBUser.setSelectedOperator(operatorDetails);
				}
				if (maintainOperatorDetails("M") != 0)
					return false;
			}
		}
		else
		{			
			MessageBox.information(this,"Please complete all mandatory fields.");
			return false;
		}

		// Only reached when validation passed and the maintenance call succeeded.
		main.updateOperatorDetails();
		return true;
	}

	/**
	 * Sends a verify request for the selected operator's change number. On success it copies the
	 * four returned status values into the record and stores it back in SBUser; errors are shown
	 * in dialogs.
	 */
	public void verifyAction(MainPanel main)
	{
		SBParams pms = new SBParams();
		operatorDetails = SBUser.getSelectedOperator();

		// The USER-C, ADMIN-C and OPER-C values are formatted to widths 5, 5 and 8, and the change
		// number to 21.
		pms.setMessageId("N SELFSERV VERIFY SELF SERVICE OPERATOR CHANGE REQ-NR");
		pms.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		pms.addParam("ADMIN-C",  SBUtils.formatString(SBUser.getOperID(), 0, 5));
		pms.addParam("REQ-NR",  SBUtils.formatString(operatorDetails.getChangeNumber(), 
			   0, 21)); // change no.

		pms.addParam("USER-C", SBUtils.formatString(SBUser.getUser().trim(),
			    										0,  5));
		pms.addParam("OPER-C", SBUtils.formatString(operatorDetails.getOperatorCode().trim(),
			    										0,  8));
		
		pms.addParam("REQ-TYPE", SBUtils.formatString(request_type, 0, 10));

		SBData respdata;
		
		respdata = orbClient.getData(pms);   // ORB BRIDGE CALL

				
				
		      if(respdata.hasError())
		      {
		    	 SBException.showError( respdata.getError() );
			     return;
		      }
		      else
		      {
		  	      Enumeration iter = respdata.elements();
			      String error_code = ((String)iter.nextElement()).trim();
			      String error_text = ((String)iter.nextElement()).trim();
			      // Both the error code and the text must be non-empty to stop. Otherwise the
			      // status values follow.
			      if((!error_code.equals(""))  && (!error_text.equals("")))
			      {
			    	  MessageBox.error(this, error_code+":"+error_text);
					  return ;
			      }
			      // Status order in the reply: operator status code, operator status,
			      // user-operator status code, user-operator status.
			      String operatorStatusCode=((String)iter.nextElement()).trim();
			      operatorDetails.setOperatorStatusCode(operatorStatusCode);

		          String operatorStatus=((String)iter.nextElement()).trim();
		          operatorDetails.setOperatorStatus(operatorStatus);


		          String userOperStatusCode=((String)iter.nextElement()).trim();
			      operatorDetails.setUserOperatorStatusCode(userOperStatusCode);

				  String userOperatorStatus=((String)iter.nextElement()).trim();
				  operatorDetails.setUserOperatorStatus(userOperatorStatus);
				    
			  	  SBUser.setSelectedOperator(operatorDetails);
		       }
	}
  
	// Verifies the request without showing dialogs; returns false on failure
public boolean verifyAction()
{
	boolean success = true;
	SBParams pms = new SBParams();
	operatorDetails = SBUser.getSelectedOperator();

	pms.setMessageId("N SELFSERV VERIFY SELF SERVICE OPERATOR CHANGE REQ-NR");
	pms.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
	pms.addParam("ADMIN-C",  SBUtils.formatString(SBUser.getOperID(), 0, 5));
	pms.addParam("REQ-NR",  SBUtils.formatString(operatorDetails.getChangeNumber(),
		   0, 21)); // change no.

	pms.addParam("USER-C", SBUtils.formatString(SBUser.getUser().trim(),
		    										0,  5));
	pms.addParam("OPER-C", SBUtils.formatString(operatorDetails.getOperatorCode().trim(),
		    										0,  8));
	pms.addParam("REQ-TYPE", SBUtils.formatString(request_type, 0, 10));
	
	SBData respdata;
	
	respdata = orbClient.getData(pms);   // ORB BRIDGE CALL

      if(respdata.hasError())
      {
    	  System.out.println(respdata.getError());
		  success = false;
      }
      else
      {
  	      Enumeration iter = respdata.elements();
	      String error_code = ((String)iter.nextElement()).trim();
	      String error_text = ((String)iter.nextElement()).trim();
	      if((!error_code.equals("")) && (!error_text.equals("")))
	      {
	    	  System.out.println(error_code+":"+error_text);
			  success = false;
	      }
	      else
	      {
	    	  String operatorStatusCode=((String)iter.nextElement()).trim();
	    	  operatorDetails.setOperatorStatusCode(operatorStatusCode);
	    	  
	    	  String operatorStatus=((String)iter.nextElement()).trim();
	    	  operatorDetails.setOperatorStatus(operatorStatus);
	    	  
	    	  String userOperStatusCode=((String)iter.nextElement()).trim();
	    	  operatorDetails.setUserOperatorStatusCode(userOperStatusCode);
	    	  
	    	  String userOperatorStatus=((String)iter.nextElement()).trim();
	    	  operatorDetails.setUserOperatorStatus(userOperatorStatus);
	    	  
	    	  SBUser.setSelectedOperator(operatorDetails);
	      }
       }
       return success;
  }

/**
 * Builds one maintenance request from the screen for action "A", "D" or "M" and sends it. Returns
 * 1 when the reply reports an error and 0 otherwise. On success it copies the returned statuses,
 * operator code, change number and account access into the selected operator.
 */
public int maintainOperatorDetails(String action)
{
	SBParams pms = new SBParams();

	// Rereading the selected operator picks up a change number stored just before by saveAction or
	// deleteAction.
	operatorDetails = SBUser.getSelectedOperator();
	pms.setMessageId("N SELFSERV MAINTAIN OPERATOR CODE DETAILS");

	pms.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
	pms.addParam("ADMIN-C",  SBUtils.formatString(SBUser.getOperID(), 0, 5));

	pms.addParam("REQ-N",  SBUtils.formatString(operatorDetails.getChangeNumber(),
				0, 21));
	pms.addParam("OPER-CODE", SBUtils.formatString(operatorDetails.getOperatorCode(),
				    			0,  8));
										
	pms.addParam("ACTION", SBUtils.formatString(action,0, 1));
	
	// The name is upper-cased and written into the record before the server has replied.
	String OName = txfOperatorName.getText().toUpperCase();
    operatorDetails.setOperatorName(OName);
    pms.addParam("OPER-NAME", SBUtils.formatString(OName,0, 30));

	// *** Field for other ID type *** //
    String identityNum = txfIdentityNum.getText().trim().toUpperCase();
    String otherIdentification = txfOtherIdentification.getText().trim().toUpperCase();
    // for SA ID == CHeckbox IdType is selected ( i.e. == true)  
	if (isGpgOperator())
	{
		pms.addParam("OPER-ID-NR",SBUtils.formatString(identityNum, 0, 13));
		pms.addParam("OPER-OTHER-ID",	SBUtils.formatString(otherIdentification, 0, 13));
		operatorDetails.setRSAID(identityNum.trim());
		operatorDetails.setOtherID(otherIdentification);
	}
	else
	{	
		if( IdType.isSelected() )
		{
			
			pms.addParam("OPER-ID-NR", SBUtils.formatString(identityNum, 0, 13));
	     	pms.addParam("OPER-OTHER-ID",
			    		SBUtils.formatString("", 0, 13));
			operatorDetails.setRSAID(identityNum.trim());
		}// for SA ID == CHeckbox IdType is Not-selected ( i.e. == false)
		else
		{
			pms.addParam("OPER-ID-NR",SBUtils.formatString("", 1, 13));
	     	pms.addParam("OPER-OTHER-ID",SBUtils.formatString(identityNum, 0, 13));
			operatorDetails.setOtherID(identityNum);
		}
	}

	// cell no Country code
	stripDownPhoneNumber(txfCellPhoneNum.getText().toUpperCase(), true);	  
		// ORB format for cell phone no.
	operatorDetails.setCellCountryCode(countryCode);
	String cellNo1 = areaCode.trim() + phoneNumber.trim();
	operatorDetails.setCellNo(cellNo1);

	pms.addParam("OPER-CELL-COUNTR-CODE", SBUtils.formatString(countryCode.trim(), 1, 5));
	pms.addParam("OPER-CELL-NO", SBUtils.formatString(cellNo1.trim(), 1, 13));
		// office phone no
	stripDownPhoneNumber(txfContactNum.getText().toUpperCase(),false);

	operatorDetails.setFirstTelNoCountryCode(countryCode);
	operatorDetails.setFirstTelNoAreaCode(areaCode);
	operatorDetails.setTelephoneNo1(phoneNumber);

	pms.addParam("OPER-OFFICE-COUNTR-CODE", SBUtils.formatString(countryCode.trim(), 1, 5));
	pms.addParam("OPER-AREA-CODE-1", SBUtils.formatString(areaCode.trim(), 1, 3));
	pms.addParam("OPER-OFFICE-COUNTR-NO-1", SBUtils.formatString(phoneNumber.trim(), 1, 13));

	// second number not mandatory - so must check for empty number
	
	String Alternate1 = txfAlternateContactNum.getText().trim();
	stripDownPhoneNumber(Alternate1,false);
	if(null != Alternate1 && !"".equals(Alternate1))
	{
		 operatorDetails.setSecondTelNoCountryCode(countryCode);
		 operatorDetails.setSecondTelNoAreaCode(areaCode);
		 operatorDetails.setTelephoneNo2(phoneNumber);
	}

	pms.addParam("OPER-OFFICE-COUNTR-CODE-2", SBUtils.formatString(countryCode.trim(), 1, 5));
	pms.addParam("OPER-AREA-CODE-2", SBUtils.formatString(areaCode.trim(), 1, 3));
	pms.addParam("OPER-OFFICE-COUNTR-NO-2", SBUtils.formatString(phoneNumber.trim(), 1, 13));
		
	String email = txfEmailAddress.getText().toUpperCase();
	operatorDetails.setEmailAddress(email);
	pms.addParam("OPER-EMAIL", SBUtils.formatString(email,0, 100));

	// Business lines are upper-cased but not trimmed. Residential lines and both postal codes are
	// trimmed but keep their case.
	String line1 = txfBusAddress1.getText().toUpperCase();
	operatorDetails.setAddressLine1(line1);
	pms.addParam("OPER-ADRESS-LINE1", SBUtils.formatString(line1,0, 50));

	String line2 = txfBusAddress2.getText().toUpperCase();
	operatorDetails.setAddressLine2(line2);
	pms.addParam("OPER-ADRESS-LINE2", SBUtils.formatString(line2,0, 50));

	String line3 = txfBusAddress3.getText().toUpperCase();
	operatorDetails.setAddressLine3(line3);
	pms.addParam("OPER-ADRESS-LINE3", SBUtils.formatString(line3,0, 50));

	String businessPostCode = txfBusAddPostalCode.getText().trim();
	operatorDetails.setPostalCode(businessPostCode);
	pms.addParam("OPER-PCODE", SBUtils.formatString(businessPostCode,0, 10));

	String resLine1 = txfResAddress1.getText().trim();
	operatorDetails.setResAddressLine1(resLine1);
	pms.addParam("OPER-ADRESS-RESI1", SBUtils.formatString(resLine1,0, 50));

	String resLine2 = txfResAddress2.getText().trim();
	operatorDetails.setResAddressLine2(resLine2);
	pms.addParam("OPER-ADRESS-RESI2", SBUtils.formatString(resLine2,0, 50));

	String resLine3 = txfResAddress3.getText().trim();
	operatorDetails.setResAddressLine3(resLine3);
	pms.addParam("OPER-ADRESS-RESI3", SBUtils.formatString(resLine3,0, 50));

	String resPostCode = txfResAddPostalCode.getText().trim();
	operatorDetails.setResPostalCode(resPostCode);
	pms.addParam("OPER-PCODE-RESI", SBUtils.formatString(resPostCode, 0, 10));

	// direct orb call for the phase 2
    SBData respData =  orbClient.getData(pms);
     
      // A transport-level error shows its message and returns 1 before the reply is read.
      if(respData.hasError())
     {
       SBException.showError( respData.getError() );
	   return  1 ;
     }
    else
	{
      if(action.equals("D"))
	  {
	    // The reply order for every action: error code, error text, four status values, operator
	    // code, change number, account access.
	    Enumeration iter = respData.elements();
	    String error_code = ((String)iter.nextElement()).trim();
	    String error_text = ((String)iter.nextElement()).trim();
	    if((!error_code.equals("")) && (!error_text.equals("")))
	    {
		  MessageBox.error(this, error_code+":"+error_text);
		  return  1 ;
		}
		// Persist the changed status and block for phase 2.
	    String operatorStatusCode=((String)iter.nextElement()).trim();
	    operatorDetails.setOperatorStatusCode(operatorStatusCode);

	    String operatorStatus=((String)iter.nextElement()).trim();
	    operatorDetails.setOperatorStatus(operatorStatus);

	    String userOperStatusCode=((String)iter.nextElement()).trim();
	    operatorDetails.setUserOperatorStatusCode(userOperStatusCode);

		String userOperatorStatus=((String)iter.nextElement()).trim();
		operatorDetails.setUserOperatorStatus(userOperatorStatus);

		/*
		   for phase 2 -  operator code & new change No
		*/
		String oCode = ((String)iter.nextElement()).trim();
		String cNum = ((String)iter.nextElement()).trim();
		String accessAcnt = ((String)iter.nextElement()).trim();

	    // The returned operator code and change number become the selected operator's, so the next
	    // request uses them.
	    operatorDetails.setOperatorCode(oCode);
	    operatorDetails.setChangeNumber(cNum);
	    operatorDetails.setAccountAccess(accessAcnt);

	    SBUser.setSSelectedOperatorCode(oCode);
 	    SBUser.setSelectedOperator(operatorDetails);

  	    // After a delete the fields are locked and the parent panel is refreshed before the audit
  	    // question.
  	    enableFields(false);
		parent.updateOperatorDetails();
		// Audit is offered only when the parent's audit button is enabled. Declining returns 0,
		// the same as success.
		if(parent.isAuditButtonEnabled())
		{
		  if(MessageBox.confirmYN(this,"The delete request has been saved. "+
									"Would you like to audit the request?"))
			parent.perform_Audit();
		  else
			  return 0;
		}
		else
		    MessageBox.information(this, "Delete Request Saved Successfully");
	   }
	   else if (action.equals("A"))
	   {
	    Enumeration iter = respData.elements();
	    String error_code = ((String)iter.nextElement()).trim();
	    String error_text = ((String)iter.nextElement()).trim();
	    if((!error_code.equals("")) && (!error_text.equals("")))
	    {
		  MessageBox.error(this, error_code+":"+error_text);
		 return  1 ;
		}
		// Persist the changed status and block for phase 2.
	    String operatorStatusCode=((String)iter.nextElement()).trim();
	    operatorDetails.setOperatorStatusCode(operatorStatusCode);

	    String operatorStatus=((String)iter.nextElement()).trim();
	    operatorDetails.setOperatorStatus(operatorStatus);

	    String userOperStatusCode=((String)iter.nextElement()).trim();
	    operatorDetails.setUserOperatorStatusCode(userOperStatusCode);

		String userOperatorStatus=((String)iter.nextElement()).trim();
		operatorDetails.setUserOperatorStatus(userOperatorStatus);

		/*
  		   for phase 2 -  operator code & new change No
  		*/
		String oCode = ((String)iter.nextElement()).trim();
		String cNum = ((String)iter.nextElement()).trim();
		String accessAcnt = ((String)iter.nextElement()).trim();
		
	    operatorDetails.setOperatorCode(oCode);
	    operatorDetails.setChangeNumber(cNum);
	    operatorDetails.setAccountAccess(accessAcnt);

	    SBUser.setSSelectedOperatorCode(oCode);
 	    SBUser.setSelectedOperator(operatorDetails);
		
  	    // The padding spaces in the text come before linkString in the same dialog message.
  	    MessageBox.information(this,
   		 "Operator details captured successfully.                                          "
   		+ linkString );
	  }
	  else if(action.equals("M"))
	  {
		Enumeration iter = respData.elements();
	    String error_code = ((String)iter.nextElement()).trim();
	    String error_text = ((String)iter.nextElement()).trim();
	    if((!error_code.equals("")) && (!error_text.equals("")))
	    {
		  // Errors from a modify use the parent panel as the dialog owner.
		  MessageBox.error(parent, error_code+":"+error_text);
		 return  1 ;
		}

		// Persist the changed status and block for phase 2.
	    String operatorStatusCode=((String)iter.nextElement()).trim();
	    operatorDetails.setOperatorStatusCode(operatorStatusCode);

	    String operatorStatus=((String)iter.nextElement()).trim();
		    operatorDetails.setOperatorStatus(operatorStatus);

	    String userOperStatusCode=((String)iter.nextElement()).trim();
	    operatorDetails.setUserOperatorStatusCode(userOperStatusCode);

		String userOperatorStatus=((String)iter.nextElement()).trim();
		operatorDetails.setUserOperatorStatus(userOperatorStatus);

		/*
  		   for phase 2 -  operator code & new change No
  		*/
		String oCode = ((String)iter.nextElement()).trim();
		String cNum = ((String)iter.nextElement()).trim();
		String accessAcnt = ((String)iter.nextElement()).trim();

	    operatorDetails.setOperatorCode(oCode);
	    operatorDetails.setChangeNumber(cNum);
	    operatorDetails.setAccountAccess(accessAcnt);

	    SBUser.setSSelectedOperatorCode(oCode);
 	    SBUser.setSelectedOperator(operatorDetails);

		if(parent.isAuditButtonEnabled())
		{
			if(MessageBox.confirmYN(this, "The request has been saved. Would you like to Audit the request?"))
				parent.perform_Audit();
			else
				return 0;
		}
		else
		    MessageBox.information(this, "Operator details updated successfully.");
	  }
	}
  // Also reached for any other action letter, whose reply is never read.
  return 0;
}

/**
 * Sends one delete request with five fixed operator and change-number slots; blank change numbers
 * become a single space. Returns "" or the joined messages. For example, reply elements "E1", "",
 * "", "", "" give "E1. ".
 */
public String maintainOperatorDetailsDeleteMultiple(String id1, String id1changeNo, String id2, String id2changeNo,
String id3, String id3changeNo, String id4, String id4changeNo, String id5, String id5changeNo) throws Exception
{
	//returnString is either a "" or an error message, if error message then return it. 
	String returnString = "";
	id1changeNo = ensureOneSpaceWhenNullOrEmpty(id1changeNo);
	id2changeNo = ensureOneSpaceWhenNullOrEmpty(id2changeNo);
	id3changeNo = ensureOneSpaceWhenNullOrEmpty(id3changeNo);
	id4changeNo = ensureOneSpaceWhenNullOrEmpty(id4changeNo);
	id5changeNo  = ensureOneSpaceWhenNullOrEmpty(id5changeNo);
	
	SBParams pms = new SBParams();

	// Also refreshes the panel's record from SBUser, as every request method does.
	operatorDetails = SBUser.getSelectedOperator();
	pms.setMessageId("N SELFSERV MULTIPLE DELETE OPERATORS");

	pms.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0,5));
	pms.addParam("ADMIN-C",  SBUtils.formatString(SBUser.getOperID(), 0,5));

	pms.addParam("REQ-NR1",  SBUtils.formatString(id1changeNo, 0, 21));
	pms.addParam("OPER-CODE1", SBUtils.formatString(id1, 0, 8));

	pms.addParam("REQ-NR2",  SBUtils.formatString(id2changeNo, 0, 21));
	pms.addParam("OPER-CODE2", SBUtils.formatString(id2, 0, 8));

	pms.addParam("REQ-NR3",  SBUtils.formatString(id3changeNo, 0, 21));
	pms.addParam("OPER-CODE3", SBUtils.formatString(id3, 0, 8));

	pms.addParam("REQ-NR4",  SBUtils.formatString(id4changeNo, 0, 21));
	pms.addParam("OPER-CODE4", SBUtils.formatString(id4, 0, 8));

	pms.addParam("REQ-NR5",  SBUtils.formatString(id5changeNo, 0, 21));
	pms.addParam("OPER-CODE5", SBUtils.formatString(id5, 0, 8));
	
	SBData respdata = orbClient.getData(pms);

	// A transport error replaces the result with its message.
	if(respdata.hasError())
	{
	    returnString = respdata.getError();
	}
	else
	{
	    Enumeration iter = respdata.elements();
	    String error_code = " ";

	    // Reads at most five reply elements. Each non-blank one is trimmed and appended with ". ",
	    // and a shorter reply simply stops early.
	    if(iter.hasMoreElements())
	    {
	    	error_code = ((String)iter.nextElement()).trim();
	    	if(error_code.length() > 0)
	    		returnString = returnString + error_code + ". ";
	    }

	    error_code = " ";
	    if(iter.hasMoreElements())
	    {
	    	error_code = ((String)iter.nextElement()).trim();
	    	if(error_code.length() > 0)
	    		returnString = returnString + error_code + ". ";
	    }

	    error_code = " ";
	    if(iter.hasMoreElements())
	    {
	    	error_code = ((String)iter.nextElement()).trim();
	    	if(error_code.length() > 0)
	    		returnString = returnString + error_code + ". ";
	    }

	    error_code = " ";
	    if(iter.hasMoreElements())
	    {
	    	error_code = ((String)iter.nextElement()).trim();
	    	if(error_code.length() > 0)
	    		returnString = returnString + error_code + ". ";
	    }
	    
	    error_code = " ";
	    if(iter.hasMoreElements())
	    {
	    	error_code = ((String)iter.nextElement()).trim();
	    	if(error_code.length() > 0)
	    		returnString = returnString + error_code + ". ";
	    }
	}
	return returnString;
}

	/**
	 * Same five-slot request and reply handling as the delete batch, sent as a verify message.
	 */
	public String maintainOperatorDetailsVerifyMultiple(String id1, String id1changeNo, String id2, String id2changeNo,
			String id3, String id3changeNo, String id4, String id4changeNo, String id5, String id5changeNo) throws Exception
	{
		//returnString is either a "" or an error message, if error message then return it. 
		String returnString = "";
		id1changeNo = ensureOneSpaceWhenNullOrEmpty(id1changeNo);
		id2changeNo = ensureOneSpaceWhenNullOrEmpty(id2changeNo);
		id3changeNo = ensureOneSpaceWhenNullOrEmpty(id3changeNo);
		id4changeNo = ensureOneSpaceWhenNullOrEmpty(id4changeNo);
		id5changeNo  = ensureOneSpaceWhenNullOrEmpty(id5changeNo);

		SBParams pms = new SBParams();

		operatorDetails = SBUser.getSelectedOperator();
		pms.setMessageId("N SELFSERV MULTIPLE VERIFY OPERATORS");

		pms.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0,5));
		pms.addParam("ADMIN-C",  SBUtils.formatString(SBUser.getOperID(), 0,5));

		pms.addParam("REQ-NR1",  SBUtils.formatString(id1changeNo, 0, 21));
		pms.addParam("OPER-CODE1", SBUtils.formatString(id1, 0, 8));

		pms.addParam("REQ-NR2",  SBUtils.formatString(id2changeNo, 0, 21));
		pms.addParam("OPER-CODE2", SBUtils.formatString(id2, 0, 8));

		pms.addParam("REQ-NR3",  SBUtils.formatString(id3changeNo, 0, 21));
		pms.addParam("OPER-CODE3", SBUtils.formatString(id3, 0, 8));

		pms.addParam("REQ-NR4",  SBUtils.formatString(id4changeNo, 0, 21));
		pms.addParam("OPER-CODE4", SBUtils.formatString(id4, 0, 8));

		pms.addParam("REQ-NR5",  SBUtils.formatString(id5changeNo, 0, 21));
		pms.addParam("OPER-CODE5", SBUtils.formatString(id5, 0, 8));
		
		SBData respdata = orbClient.getData(pms);

		if(respdata.hasError())
		{
		    returnString = respdata.getError();
		}
		else
		{
		    Enumeration iter = respdata.elements();
		    String error_code = " ";

		    if(iter.hasMoreElements())
		    {
		    	error_code = ((String)iter.nextElement()).trim();
		    	if(error_code.length() > 0)
		    		returnString = returnString + error_code + ". ";
		    }

		    error_code = " ";
		    if(iter.hasMoreElements())
		    {
		    	error_code = ((String)iter.nextElement()).trim();
		    	if(error_code.length() > 0)
		    		returnString = returnString + error_code + ". ";
		    }

		    error_code = " ";
		    if(iter.hasMoreElements())
		    {
		    	error_code = ((String)iter.nextElement()).trim();
		    	if(error_code.length() > 0)
		    		returnString = returnString + error_code + ". ";
		    }

		    error_code = " ";
		    if(iter.hasMoreElements())
		    {
		    	error_code = ((String)iter.nextElement()).trim();
		    	if(error_code.length() > 0)
		    		returnString = returnString + error_code + ". ";
		    }
		    
		    error_code = " ";
		    if(iter.hasMoreElements())
		    {
		    	error_code = ((String)iter.nextElement()).trim();
		    	if(error_code.length() > 0)
		    		returnString = returnString + error_code + ". ";
		    }
		}
		return returnString;
	}
		/**
		 * Same five-slot request and reply handling, sent as a cancel-request message.
		 */
		public String maintainOperatorDetailsCancelRequestMultiple(String id1, String id1changeNo, String id2, String id2changeNo,
				String id3, String id3changeNo, String id4, String id4changeNo, String id5, String id5changeNo) throws Exception
		{
			//returnString is either a "" or an error message, if error message then return it. 
			String returnString = "";
			id1changeNo = ensureOneSpaceWhenNullOrEmpty(id1changeNo);
			id2changeNo = ensureOneSpaceWhenNullOrEmpty(id2changeNo);
			id3changeNo = ensureOneSpaceWhenNullOrEmpty(id3changeNo);
			id4changeNo = ensureOneSpaceWhenNullOrEmpty(id4changeNo);
			id5changeNo  = ensureOneSpaceWhenNullOrEmpty(id5changeNo);

			SBParams pms = new SBParams();

			operatorDetails = SBUser.getSelectedOperator();
			pms.setMessageId("N SELFSERV MULTIPLE CANCEL REQUESTS");

			pms.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0,5));
			pms.addParam("ADMIN-C",  SBUtils.formatString(SBUser.getOperID(), 0,5));

			pms.addParam("REQ-NR1",  SBUtils.formatString(id1changeNo, 0, 21));
			pms.addParam("OPER-CODE1", SBUtils.formatString(id1, 0, 8));

			pms.addParam("REQ-NR2",  SBUtils.formatString(id2changeNo, 0, 21));
			pms.addParam("OPER-CODE2", SBUtils.formatString(id2, 0, 8));

			pms.addParam("REQ-NR3",  SBUtils.formatString(id3changeNo, 0, 21));
			pms.addParam("OPER-CODE3", SBUtils.formatString(id3, 0, 8));

			pms.addParam("REQ-NR4",  SBUtils.formatString(id4changeNo, 0, 21));
			pms.addParam("OPER-CODE4", SBUtils.formatString(id4, 0, 8));

			pms.addParam("REQ-NR5",  SBUtils.formatString(id5changeNo, 0, 21));
			pms.addParam("OPER-CODE5", SBUtils.formatString(id5, 0, 8));
			
			SBData respdata = orbClient.getData(pms);

			if(respdata.hasError())
			{
			    returnString = respdata.getError();
			}
			else
			{
			    Enumeration iter = respdata.elements();
			    String error_code = " ";

			    if(iter.hasMoreElements())
			    {
			    	error_code = ((String)iter.nextElement()).trim();
			    	if(error_code.length() > 0)
			    		returnString = returnString + error_code + ". ";
			    }

			    error_code = " ";
			    if(iter.hasMoreElements())
			    {
			    	error_code = ((String)iter.nextElement()).trim();
			    	if(error_code.length() > 0)
			    		returnString = returnString + error_code + ". ";
			    }

			    error_code = " ";
			    if(iter.hasMoreElements())
			    {
			    	error_code = ((String)iter.nextElement()).trim();
			    	if(error_code.length() > 0)
			    		returnString = returnString + error_code + ". ";
			    }

			    error_code = " ";
			    if(iter.hasMoreElements())
			    {
			    	error_code = ((String)iter.nextElement()).trim();
			    	if(error_code.length() > 0)
			    		returnString = returnString + error_code + ". ";
			    }
			    
			    error_code = " ";
			    if(iter.hasMoreElements())
			    {
			    	error_code = ((String)iter.nextElement()).trim();
			    	if(error_code.length() > 0)
			    		returnString = returnString + error_code + ". ";
			    }
			}
			return returnString;
		}
		
				/**
				 * Same five-slot request and reply handling, sent as a release message.
				 */
				public String maintainOperatorDetailsReleaseMultiple(String id1, String id1changeNo, String id2, String id2changeNo,
						String id3, String id3changeNo, String id4, String id4changeNo, String id5, String id5changeNo) throws Exception
				{
					//returnString is either a "" or an error message, if error message then return it. 
					String returnString = "";
					id1changeNo = ensureOneSpaceWhenNullOrEmpty(id1changeNo);
					id2changeNo = ensureOneSpaceWhenNullOrEmpty(id2changeNo);
					id3changeNo = ensureOneSpaceWhenNullOrEmpty(id3changeNo);
					id4changeNo = ensureOneSpaceWhenNullOrEmpty(id4changeNo);
					id5changeNo  = ensureOneSpaceWhenNullOrEmpty(id5changeNo);

					SBParams pms = new SBParams();

					operatorDetails = SBUser.getSelectedOperator();
					pms.setMessageId("N SELFSERV MULTIPLE RELEASE OPERATORS");

					pms.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0,5));
					pms.addParam("ADMIN-C",  SBUtils.formatString(SBUser.getOperID(), 0,5));

					pms.addParam("REQ-NR1",  SBUtils.formatString(id1changeNo, 0, 21));
					pms.addParam("OPER-CODE1", SBUtils.formatString(id1, 0, 8));

					pms.addParam("REQ-NR2",  SBUtils.formatString(id2changeNo, 0, 21));
					pms.addParam("OPER-CODE2", SBUtils.formatString(id2, 0, 8));

					pms.addParam("REQ-NR3",  SBUtils.formatString(id3changeNo, 0, 21));
					pms.addParam("OPER-CODE3", SBUtils.formatString(id3, 0, 8));

					pms.addParam("REQ-NR4",  SBUtils.formatString(id4changeNo, 0, 21));
					pms.addParam("OPER-CODE4", SBUtils.formatString(id4, 0, 8));

					pms.addParam("REQ-NR5",  SBUtils.formatString(id5changeNo, 0, 21));
					pms.addParam("OPER-CODE5", SBUtils.formatString(id5, 0, 8));
					
					SBData respdata = orbClient.getData(pms);

					if(respdata.hasError())
					{
					    returnString = respdata.getError();
					}
					else
					{
					    Enumeration iter = respdata.elements();
					    String error_code = " ";

					    if(iter.hasMoreElements())
					    {
					    	error_code = ((String)iter.nextElement()).trim();
					    	if(error_code.length() > 0)
					    		returnString = returnString + error_code + ". ";
					    }

					    error_code = " ";
					    if(iter.hasMoreElements())
					    {
					    	error_code = ((String)iter.nextElement()).trim();
					    	if(error_code.length() > 0)
					    		returnString = returnString + error_code + ". ";
					    }

					    error_code = " ";
					    if(iter.hasMoreElements())
					    {
					    	error_code = ((String)iter.nextElement()).trim();
					    	if(error_code.length() > 0)
					    		returnString = returnString + error_code + ". ";
					    }

					    error_code = " ";
					    if(iter.hasMoreElements())
					    {
					    	error_code = ((String)iter.nextElement()).trim();
					    	if(error_code.length() > 0)
					    		returnString = returnString + error_code + ". ";
					    }
					    
					    error_code = " ";
					    if(iter.hasMoreElements())
					    {
					    	error_code = ((String)iter.nextElement()).trim();
					    	if(error_code.length() > 0)
					    		returnString = returnString + error_code + ". ";
					    }
					}
					return returnString;
				}
				
/**
 * Splits masked phone text into the shared countryCode, areaCode and phoneNumber fields and keeps
 * only digits. A cell number uses a two-position area, an office number a three-position area. For
 * example "(+ 27)-011-4567899" as an office number gives "27", "11" and "4567899".
 */
private void stripDownPhoneNumber(String phNumber,boolean fromCellPhone)
{
    // strip down the phone no. for sending it to orb. If box does not contain phone no. -make it nvl for orb.
	int idx;
	if(null != phNumber && !"".equals(phNumber))
    {
        // The first '-' is the one right after ")" in both masks. Text without a '-' makes the
        // substring calls below throw, and that exception is not caught here.
        idx= phNumber.indexOf('-');

		// Takes the characters between "(+" and ")": in "(+ 27)-..." the '-' is at 6, so
		// characters 2 to 4 give " 27".
		countryCode = phNumber.substring(2, idx - 1).trim();

		// For a cell number the area is the two characters after the first '-' and the number
		// starts after the second one; the office layout shifts both by one.
		if(fromCellPhone)
		{
         	areaCode = phNumber.substring(idx + 1, idx+3).trim();
		    phoneNumber = phNumber.substring(idx+4).trim();

		}
		else
		{
         	areaCode = phNumber.substring(idx + 1, idx+4).trim();
		 	phoneNumber = phNumber.substring(idx+5).trim();
		}

			// orb mask takes only numbers

			try
			{
				StringBuffer strBuf = new StringBuffer(phoneNumber);
					
				// Deleting a non-digit shifts the next character into place, so i-- makes the loop
				// look at it again. Leading zeros in the number are kept.
				for (int i = 0; i < strBuf.length();  i++)
				{
					if (!(Character.isDigit(strBuf.charAt(i))))
					{						
						strBuf.deleteCharAt(i);
						i--;
					}
				}
					
				phoneNumber = strBuf.toString();
			}
			catch(Exception e)
			{	
				phoneNumber = " ";
			}
								
			try
			{
				StringBuffer strBuf = new StringBuffer(areaCode);
					
				for (int i = 0; i < strBuf.length();  i++)
				{
					if (!(Character.isDigit(strBuf.charAt(i))))
					{						
						strBuf.deleteCharAt(i);
						i--;
					}
				}
					
				// parseInt drops leading zeros, so "011" becomes "11". An area with no digits
				// throws NumberFormatException and becomes " ".
				areaCode = Integer.toString(Integer.parseInt(strBuf.toString()));
			}
			catch(Exception e)
			{	
				areaCode = " ";
			}
								
			try
			{
				StringBuffer strBuf = new StringBuffer(countryCode);
					
				for (int i = 0; i < strBuf.length();  i++)
				{
					if (!(Character.isDigit(strBuf.charAt(i))))
					{						
						strBuf.deleteCharAt(i);
						i--;
					}
				}
					
				// A country code with no digits becomes "", which validation rejects as empty.
				countryCode = Integer.toString(Integer.parseInt(strBuf.toString()));
			}
			catch(Exception e)
			{	
				countryCode = "";
			}
	}
	     	else
			{
				// Null or empty text gives country "27" with a blank area and number.
				countryCode = "27";
				areaCode = " ";
				phoneNumber = " ";
			}
}

	  public String getTabName()
	  {
		  return tabName;
	  }

	// reload the fields from the selected operator's details
	public void updateView()
	{
		if(operatorDetails.getOperatorCode() != null && !operatorDetails.getOperatorCode().equals(""))
		{// if "update mode" then populate fields.
			populateScreen();
			parent.setButtons();
			if(parent.isEnabledForModify())
				enableFields(true);
			else
				enableFields(false);			
		}
	}
	  
	public void cancel() {
	}

}
