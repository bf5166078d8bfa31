/*
 * Modal Swing dialog in which an operator checks identity, contact and delivery details and then
 * submits a token order through FwAdminMessenger.orderToken. The static invokeDialogueforOrder
 * builds the dialog, centres it, blocks on show() until a handler disposes it, and then returns
 * the static returnValue. Construction runs in a fixed order. intialiseDetails fills the fields
 * from the static OperatorDetails, which getOperatorDetails or setDetails must load first; it also
 * creates the three country combo boxes and wires the listeners. The panel getters then lay the
 * widgets out, and after pack the stored country indices are selected, which feeds each country
 * code into the fields that submit sends. Submit runs validateInput, which paints every bad field
 * red, and only sends the order when all checks pass.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextArea;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBTitledBorder;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

/**
 * Implements KeyListener and WindowStateListener with empty methods; the constructor registers the
 * dialog only as its own WindowListener.
 */
public class DlgOrderToken extends SBDialog implements KeyListener, WindowListener, WindowStateListener {
    private static final long serialVersionUID = 1L;

	/**
	 * Operator record shared by every instance. intialiseDetails reads it without a null check, so
	 * getOperatorDetails or setDetails must set it before a dialog is built. Submit also reads its
	 * error text after a failed order.
	 */
	private static OperatorDetails details;
	/**
	 * Static switch copied into the Cancel button's enabled state when the fields are filled. It
	 * starts as true, so Cancel stays enabled unless other code clears this flag first.
	 */
	static boolean forceOrder=true;
	SBTitledBorder operatorIdentification;
	SBTitledBorder contactInfo;
	SBTitledBorder tokenDeliveryInfo;
	SBTitledBorder defaultBorder;

	JApplet applet;

	SBPanel oprIdentificationPanel;
	SBPanel oprContInfoPanel;
	SBPanel tokenDeliveryPanel;
	SBPanel buttonPanel;

	SBPanel pnlMain;
	SBPanel headingPanel;
	JPanel emailPanel=new JPanel();
	Country country1;
	Country country2;
	Country country3;

	/**
	 * Relative help page passed to SBHelp.openHelpURL when Help is pressed.
	 */
	private String helpURL="Order_Token.html";

	SBLabel operatorIdLabel = new SBLabel("Operator ID");
	SBLabel deliverToLabel = new SBLabel("Deliver to");
	SBLabel rSAIDLabel = new SBLabel("* RSA ID Number");
	SBLabel otherIDLabel = new SBLabel("* Other Identification");

	private SBTextField txtOperatorID=new SBTextField(5);
	private SBTextField txtOtherID=new SBTextField(20);
	private SBTextField txtRSAID=new SBTextField(20);

	/**
	 * Country codes sent for the cell number and the two contact numbers. Only the combo item
	 * listeners write them, so each stays null until its combo fires an item event.
	 */
	private String cellCountryCode;
	private String office1CountryCode;
	private String office2CountryCode;

	/**
	 * These are static, so building a new dialog replaces them. intialiseDetails creates them, and
	 * addComponentProperties and getContactInfoPanel depend on that having run first.
	 */
	private static SBComboBox countrySelection1;
	private static SBComboBox countrySelection2;
	private static SBComboBox countrySelection3;

	private SBTextField txtOffice1AreaCode=new SBTextField(3);
	private SBTextField txtOffice2AreaCode=new SBTextField(3);

	private SBTextField txtCellNo=new SBTextField(7);
	private SBTextField txtOfficeNo1=new SBTextField(7);
	private SBTextField txtOfficeNo2=new SBTextField(7); 
	private SBTextField txtEmailAddress=new SBTextField(30); 

	SBLabel cellNumber = new SBLabel("* Cell Number");
	SBLabel countryLabel1 = new SBLabel("Country");
	SBLabel cellNo = new SBLabel("Cell no");
	SBLabel countryLabel2 = new SBLabel("Country");
	SBLabel countryLabel3 = new SBLabel("Country");
	SBLabel areaCode1 = new SBLabel("Area code");
	SBLabel areaCode2 = new SBLabel("Area code");
	SBLabel telephoneNumber = new SBLabel("Telephone no");
	SBLabel telephoneNumber2 = new SBLabel("Telephone no");
	SBLabel physicalAddLabel = new SBLabel("Physical Address(office)");

	SBLabel line1Label = new SBLabel("* Line 1");
	SBLabel line2Label = new SBLabel("*Line 2");
	SBLabel line3Label = new SBLabel(" Line 3");
	SBLabel postalCodeLabel = new SBLabel(
	"* Postal Code");
	SBLabel specialDeliveryLabel = new SBLabel(
	"Special Delivery Instruction");
	JPanel opIdSubPanel1 = new JPanel();
	JPanel opIdSubPanel2 = new JPanel();
	JPanel phoneNumber1Panel = new JPanel();
	JPanel phoneNumber2Panel = new JPanel();
	JPanel phoneNumber3Panel = new JPanel();
	JPanel mainPanel = new JPanel();
	SBLabel officeNumber1 = new SBLabel("* Contact number 1:");
	SBLabel officeNumber2 = new SBLabel("Contact number 2:");
	SBLabel officeNumber3 = new SBLabel("office number 3");
	SBLabel emailAddress = new SBLabel("E-mail address");


	SBTextField operatorIdText = new SBTextField(
	5);
	SBTextField deliverToText = new SBTextField(
	50);
	SBTextField emailText = new SBTextField(
	40);
	SBTextField line1Text = new SBTextField(
	20);
	SBTextField line2Text = new SBTextField(
	20);
	SBTextField line3Text = new SBTextField(
	20);
	SBTextField postalCodeText = new SBTextField(
	6);
	SBTextArea deliveryInstructionText = new SBTextArea();
	JScrollPane deliveryInstructionScrollPane;


	SBButton submitButton=new SBButton("Submit");
	SBButton cancelButton=new SBButton("Cancel");
	SBButton helpButton=new SBButton("Help");

	Logonable logonable;

	/**
	 * Result read by invokeDialogueforOrder after the modal show() returns. Cancel sets it to
	 * false; a successful submit and windowClosing set it to true. It is static and not reset on
	 * entry, so it holds the last value written by any dialog.
	 */
	private static boolean returnValue;
	private static List countries= null;
	private HashMap monthMap = null;

	/**
	 * Centres the packed dialog on the screen. For example, with a 1920x1080 screen and an 800x625
	 * dialog, the top-left corner lands at (560, 227). Because the dialog is modal, show() blocks
	 * until dispose(), so returnValue is read only after the operator has acted.
	 */
	public static boolean invokeDialogueforOrder(Frame window, String operatorID, Logonable logonable) throws Exception {
		DlgOrderToken orderToken = new DlgOrderToken(window, "Order Token", operatorID, true, logonable);
		Dimension dlgSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frmSize = orderToken.getSize();
		orderToken.setLocation((dlgSize.width - frmSize.width) / 2, (dlgSize.height - frmSize.height) / 2);
		orderToken.show();

		return returnValue;
	}

	/**
	 * Any exception raised while the contents are built is printed and reported through
	 * SBException.showError rather than thrown, so the caller still receives a dialog instance.
	 */
	public DlgOrderToken(Frame frame, String title, String status, boolean modal, Logonable logonable) throws Exception {
		super(frame, title, modal);
		try {
			this.logonable = logonable;
        	addComponentstoOrderToken();
        	
		} catch (Exception err) {
        	err.printStackTrace();
        	SBException.showError(err);
		}
		// Added after the contents are built; windowClosing is the only window callback here with
		// a body.
		this.addWindowListener(this);
	}

	
	/**
	 * Copies the shared details into the fields, sets length limits, wires the RSA ID and other ID
	 * focus rules, builds the country combos and attaches all listeners. It must run before
	 * addComponentProperties and the panel getters, which use the combos and the scroll pane
	 * created here.
	 */
	private void intialiseDetails() {
		// getDeliveryPanel adds this pane, so it must be created before that getter runs.
		deliveryInstructionScrollPane = new JScrollPane();
		deliveryInstructionScrollPane.getViewport().add(deliveryInstructionText);
		txtOperatorID.setText(SBUser.getOperID());
		deliverToText.setText(details.getOperatorName());
		txtRSAID.setText(details.getRSAID());
		txtOtherID.setText(details.getOtherID());
		line1Text.setText(details.getAddressLine1());
		line2Text.setText(details.getAddressLine2());
		line3Text.setText(details.getAddressLine3());
		postalCodeText.setText(details.getPostalCode());
		txtCellNo.setText(details.getCellNo());
		txtOffice1AreaCode.setText(details.getFirstTelNoAreaCode());
		txtOfficeNo1.setText(details.getTelephoneNo1());
		txtOffice2AreaCode.setText(details.getSecondTelNoAreaCode());
		txtOfficeNo2.setText(details.getTelephoneNo2());
		cancelButton.setEnabled(forceOrder);
		txtEmailAddress.setText(details.getEmailAddress());
		// A stored area code of "000" is shown as an empty field, while "021" is kept as it is.
		// validateInput also rejects any area code that parses to zero.
		if (txtOffice1AreaCode.getText().trim().equals("000")) txtOffice1AreaCode.setText("");
		if (txtOffice2AreaCode.getText().trim().equals("000")) txtOffice2AreaCode.setText("");

		txtOperatorID.setEditable(false);
		deliverToText.setEditable(false);

		// The RSA ID cap of 13 matches the exact length validateInput demands, and the delivery
		// instruction is capped at 45 characters.
		txtOffice1AreaCode.setMaxLength(3);
		txtOtherID.setMaxLength(13);
		txtRSAID.setMaxLength(13);
		txtOffice2AreaCode.setMaxLength(3);
		txtOfficeNo1.setMaxLength(13);
		txtOfficeNo2.setMaxLength(13);
		txtCellNo.setMaxLength(10);
		txtEmailAddress.setMaxLength(100);
		postalCodeText.setMaxLength(10);
		line1Text.setMaxLength(50);
		line2Text.setMaxLength(50);
		line3Text.setMaxLength(50);
		deliveryInstructionText.setMaxLength(45);
		
		// RSA ID and other ID work as alternatives. Entering an empty RSA field re-enables other
		// ID, and leaving the RSA field with a number that doIDValidation accepts disables other
		// ID.
		txtRSAID.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent fe) {
				if (txtRSAID.getText().trim().length() == 0) {
					txtOtherID.setEnabled(true);
				}
			}

			public void focusLost(FocusEvent fe) {
				int yearBorn=0;
				if (txtRSAID.getText().trim().length() > 0) {
					// IDNumberValidator.validate returns a string whose first character
					// doIDValidation parses as a result digit. A rejected number is cleared and
					// focus goes back to the field so the operator must re-enter it.
					String idNumber=IDNumberValidator.validate(txtRSAID.getText().toString().trim());
						if(!doIDValidation(idNumber)) {
							txtRSAID.setText("");
							txtRSAID.requestFocus();
						}
						else {
							txtOtherID.setEnabled(false);
						}
				}				
			}
		});
		
		// Mirrors the RSA rule. Any text left in other ID disables the RSA field, and entering an
		// empty other ID field re-enables it; the other ID content itself is not checked.
		txtOtherID.addFocusListener(new FocusListener() {
			public void focusGained(FocusEvent fe) {
				if (txtOtherID.getText().trim().length() == 0) {
					txtRSAID.setEnabled(true);
				}
			}

			public void focusLost(FocusEvent fe) {
				if (txtOtherID.getText().trim().length() > 0) {
					txtRSAID.setEnabled(false);
				}
			}

		});
		// Builds Country objects into a local list that orderCountries sorts in place.
		// getCountryFromCode then searches that same sorted list, so the index it stamps on each
		// Country equals that country's position in the combos.
		String[] countryList = CountryGenerator.getCountryList();

		List countries = new ArrayList();
		for (int i = 0; i < countryList.length; i++) {
			countries.add(new Country(countryList[i]));
		}

		Country[] countryArray = orderCountries(countries);
		// All three combos share one array of Country instances, so a country's stamped index is
		// valid for each of them.
		countrySelection1 = new SBComboBox(countryArray);
		countrySelection2 = new SBComboBox(countryArray);
		countrySelection3 = new SBComboBox(countryArray);

		// When the details carry no country code for a number, "27" is looked up instead.
		country1 = null;
		if (details.getFirstTelNoCountryCode() != null)
			country1 = getCountryFromCode(details.getFirstTelNoCountryCode(), countries);
		else
			country1 = getCountryFromCode("27", countries);
		
		country2 = null;
		if (details.getSecondTelNoCountryCode() != null)
			country2 = getCountryFromCode(details.getSecondTelNoCountryCode(), countries);
		else
			country2 = getCountryFromCode("27", countries);		
		
		country3 = null;
		if (details.getCellCountryCode()!=null) country3 = getCountryFromCode(details.getCellCountryCode(), countries);
		else
			country3 = getCountryFromCode("27", countries);	
						
		// One renderer instance serves all three combos, and each combo shows at most five rows
		// before its list scrolls.
		ComboBoxRenderer renderer = new ComboBoxRenderer();
		countrySelection1.setRenderer(renderer);
		countrySelection1.setMaximumRowCount(5);
		countrySelection2.setRenderer(renderer);
		countrySelection2.setMaximumRowCount(5);
		countrySelection3.setRenderer(renderer);
		countrySelection3.setMaximumRowCount(5);
		// Listeners are attached before the selection is cleared, so both this clearing and the
		// later setSelectedIndex calls in addComponentstoOrderToken reach them. The SELECTED event
		// for the stored country comes last, so it decides each code field.
		addListeners();
		countrySelection1.setSelectedIndex(-1);
		countrySelection2.setSelectedIndex(-1);
		countrySelection3.setSelectedIndex(-1);
		}

	/**
	 * Sorts the caller's list in place with CountryOrder, then copies it into an array. The
	 * in-place sort matters because getCountryFromCode later numbers the same list, and those
	 * numbers must match combo positions. For example, if three countries sort to [A, B, C], B
	 * sits at array slot 1 and is later stamped with index 1.
	 */
	private Country[] orderCountries(List countries) {
		Collections.sort(countries, new CountryOrder());
		Country[] countryArray = new Country[countries.size()];
		for (int i = 0; i < countries.size(); i++)
			countryArray[i] = (Country) countries.get(i);
		return countryArray;
	}

	// Falls back to South Africa (code 27) when no country has the given code.
	private Country getCountryFromCode(String code, List countries) {
		// Walks the sorted list from the start and stamps each visited Country with its position
		// before testing it, so a match always carries its current index. If the code "44" matches
		// at position 60, countries 0 to 60 are stamped and that country returns with index 60.
		// When nothing matches, the result is the "27" entry if the list has one, and otherwise
		// null.
		Country matchingCountry = null;
		Country defaultCountry = null;
				
		for (int i = 0; i < countries.size(); i++) {
			Country country = (Country) countries.get(i);
			country.setIndex(i);
			if (country.getCode().equals(code)) {
				matchingCountry = country;
				break;
			}
			if (country.getCode().equals("27")) {
				defaultCountry = country;
			}
		}
		if (matchingCountry == null) {
			return defaultCountry;
		}
		else {
			return matchingCountry;
		}
	}


	/**
	 * The order of steps matters. intialiseDetails creates the combos and scroll pane,
	 * addComponentProperties sets their tool tips, and the panel getters place them. Any exception
	 * is rethrown as a RuntimeException without a message, which the constructor then catches and
	 * reports.
	 */
	private void addComponentstoOrderToken() {
		try {
			getContentPane().setLayout(new BorderLayout());

			intialiseDetails();
			addComponentProperties();

			// Replaces the JPanel assigned at declaration with an SBPanel that stacks the heading
			// and the three sections vertically at a preferred size of 800x600.
			mainPanel=new SBPanel();
			mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
			mainPanel.add(getHeadingPanel());	
			mainPanel.add(getOperatorIdentificationPanel());	
			mainPanel.add(getContactInfoPanel());
			mainPanel.add(getDeliveryPanel());	
			mainPanel.setPreferredSize(new Dimension(800, 600));

	
			getContentPane().add(mainPanel, BorderLayout.CENTER);
			getContentPane().add(getButtonPanel(), BorderLayout.SOUTH);
			getContentPane().setSize(new Dimension(800, 600));
			this.validate();
			this.repaint();
	
		} catch (Exception e) {
			throw new RuntimeException();
		}
		// The country selection is applied after pack, using the indices stamped by
		// getCountryFromCode. Each call fires the item listeners, and this is how
		// office1CountryCode gets the value that submit later trims.
		this.pack();
		countrySelection1.setSelectedIndex(country1.getIndex());
		countrySelection2.setSelectedIndex(country2.getIndex());
		countrySelection3.setSelectedIndex(country3.getIndex());
			
	}

	private java.awt.Component getHeadingPanel() throws MalformedURLException {
		
		// Built again on every call, unlike the three section panels, which are cached.
		headingPanel=new SBPanel();
		headingPanel.setLayout(new FlowLayout());
		SBLabel heading = new SBLabel("Order Token");
		heading.setFont(new Font("Arial", Font.BOLD, 16));
		headingPanel.add(heading);
		return headingPanel;
		
	}
	
	
	private SBPanel getDeliveryPanel() { 
		// Built once and cached, so later calls return the same panel. Address labels are
		// right-aligned in column 4 with their fields in column 11, placed three rows apart; the
		// instruction box starts at column 45 with a 40-pixel left gap.
		if (tokenDeliveryPanel == null) {
			tokenDeliveryPanel = new SBPanel();
			tokenDeliveryPanel.setLayout(new GridBagLayout());
			tokenDeliveryPanel.setBorder(BorderFactory
					.createTitledBorder(
							BorderFactory
									.createEtchedBorder(EtchedBorder.LOWERED),
							"Token Delivery Information",
							TitledBorder.LEADING,
							TitledBorder.TOP,
							new Font("Arial", Font.BOLD,
									12),
							new Color(
									0,
									0,
									127)));
			tokenDeliveryPanel.setLayout(new GridBagLayout());
			tokenDeliveryPanel.add(physicalAddLabel, new GridBagConstraints(0,
					0, 12, 2, 0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 30, 0));

			tokenDeliveryPanel.add(line1Label, new GridBagConstraints(4, 3, 7,
					2, 0.0, 1.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));

			tokenDeliveryPanel.add(line1Text, new GridBagConstraints(11, 3, 12,
					2, 0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 250, 0));

			tokenDeliveryPanel.add(line2Label, new GridBagConstraints(4, 6, 7,
					2, 0.0, 1.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
			tokenDeliveryPanel.add(line2Text, new GridBagConstraints(11, 6, 12,
					2, 0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 250, 0));

			tokenDeliveryPanel.add(line3Label, new GridBagConstraints(4, 9, 7,
					2, 0.0, 1.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));

			tokenDeliveryPanel.add(line3Text, new GridBagConstraints(11, 9, 12,
					2, 0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 250, 0));

			tokenDeliveryPanel.add(postalCodeLabel, new GridBagConstraints(4,
					12, 7, 2, 0.0, 1.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));

			tokenDeliveryPanel.add(postalCodeText, new GridBagConstraints(11,
					12, 5, 3, 0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 40, 0));

			tokenDeliveryPanel.add(specialDeliveryLabel,
					new GridBagConstraints(45, 0, 5, 2, 0.0, 0.0,
							GridBagConstraints.EAST, GridBagConstraints.NONE,
							new Insets(0, 40, 0, 0), 10, 0));

			// With fill NONE the scroll pane does not stretch, so its size comes from the 270x80
			// internal padding added to its preferred size.
			tokenDeliveryPanel.add(deliveryInstructionScrollPane,
					new GridBagConstraints(45, 3, 15, 11, 0.0, 0.0,
							GridBagConstraints.WEST, GridBagConstraints.NONE,
							new Insets(0, 40, 10, 0), 270, 80));

			

			
		}
		return tokenDeliveryPanel;
	}
	
	private SBPanel getContactInfoPanel() {
		// Contact number 1 occupies columns 2 and 3 and number 2 occupies columns 5 and 6, with
		// country, area code and number on rows 1, 4 and 7. The cell number and e-mail follow on
		// rows 13 and 16. The panel is cached after the first call and needs the combos from
		// intialiseDetails.
		if (oprContInfoPanel == null) {
			oprContInfoPanel = new SBPanel();
			oprContInfoPanel.setLayout(new GridBagLayout());
			oprContInfoPanel.setBorder(BorderFactory
					.createTitledBorder(
							BorderFactory
									.createEtchedBorder(EtchedBorder.LOWERED),
							"Operator Contact Information",
							TitledBorder.LEADING,
							TitledBorder.TOP,
							new Font("Arial", Font.BOLD,
									12),
							new Color(
									0,
									0,
									127)));
			
			oprContInfoPanel.add(officeNumber1, new GridBagConstraints(1, 1, 1,
					2, 0.0, 1.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

			oprContInfoPanel.add(countryLabel1, new GridBagConstraints(2, 1, 1,
					2, 0.0, 1.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 10, 0));

			oprContInfoPanel.add(countrySelection1, new GridBagConstraints(3, 1,
					1, 2, 0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 0, 0));

			oprContInfoPanel.add(areaCode1, new GridBagConstraints(2, 4, 1, 2,
					0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(3, 0, 0, 0), 10, 0));

			oprContInfoPanel.add(txtOffice1AreaCode, new GridBagConstraints(3, 4,
					1, 2, 0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 40, 0));

			oprContInfoPanel.add(telephoneNumber, new GridBagConstraints(2, 7,
					1, 2, 0.0, 1.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 10, 0));

			oprContInfoPanel.add(txtOfficeNo1, new GridBagConstraints(3, 7, 1,
					2, 0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 100, 0));


			oprContInfoPanel.add(officeNumber2, new GridBagConstraints(4, 1, 1,
					2, 0.0, 1.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(3, 10, 0, 0), 0, 0));

			oprContInfoPanel.add(countryLabel2, new GridBagConstraints(5, 1, 1,
					2, 0.0, 1.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 10, 0));
			oprContInfoPanel.add(countrySelection2, new GridBagConstraints(6, 1,
					1, 2, 0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 0, 0));

			oprContInfoPanel.add(areaCode2, new GridBagConstraints(5, 4, 1, 2,
					0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(5, 0, 0, 0), 10, 0));

			oprContInfoPanel.add(txtOffice2AreaCode, new GridBagConstraints(6, 4,
					1, 2, 0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 40, 0));
			oprContInfoPanel.add(telephoneNumber2, new GridBagConstraints(5, 7,
					1, 2, 0.0, 1.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 10, 0));

			oprContInfoPanel.add(txtOfficeNo2, new GridBagConstraints(6, 7, 1,
					2, 0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 100, 0));

			oprContInfoPanel.add(cellNumber, new GridBagConstraints(1, 13, 1, 2,
					0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(20, 40, 0, 0), 10, 0));

			oprContInfoPanel.add(countryLabel3, new GridBagConstraints(2, 13, 1,
					2, 0.0, 1.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 5, 0));

			oprContInfoPanel.add(countrySelection3, new GridBagConstraints(3,
					13, 1, 2, 0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(20, 0, 0, 0), 0, 0));

			oprContInfoPanel.add(cellNo, new GridBagConstraints(2, 16, 1, 2,
					0.0, 1.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
					new Insets(5, 0, 0, 0), 10, 0));

			oprContInfoPanel.add(txtCellNo, new GridBagConstraints(3, 16, 1, 2,
					0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 100, 0));

			oprContInfoPanel.add(emailAddress, new GridBagConstraints(4, 16, 1,
					2, 0.0, 1.0, GridBagConstraints.EAST,
					GridBagConstraints.NONE, new Insets(0, 20, 0, 0), 0, 0));

			oprContInfoPanel.add(txtEmailAddress, new GridBagConstraints(5, 16,
					2, 2, 0.0, 1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 230, 0));
		}
		return oprContInfoPanel;
	}
	
	private SBPanel getOperatorIdentificationPanel() {
		// Operator ID and the read-only name sit on row 0, and RSA ID and other ID sit on row 3.
		// The panel is cached after its first build.
		if (oprIdentificationPanel == null) {
			oprIdentificationPanel = new SBPanel();
			oprIdentificationPanel.setLayout(new GridBagLayout());
			oprIdentificationPanel.setBorder(BorderFactory
					.createTitledBorder(
							BorderFactory
									.createEtchedBorder(EtchedBorder.LOWERED),
							"Operator Identification Information",
							TitledBorder.LEADING,
							TitledBorder.TOP,
							new Font("Arial", Font.BOLD,
									12),
							new Color(
									0,
									0,
									127)));
			oprIdentificationPanel.add(operatorIdLabel, new GridBagConstraints(3, 0, 5,
					1, 0.0, 1.0, GridBagConstraints.CENTER,
					GridBagConstraints.NONE, new Insets(15, 0, 0, 0), 60, 0));

			oprIdentificationPanel.add(txtOperatorID, new GridBagConstraints(9, 0, 7, 1, 0.0,
					1.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(15, 0, 0, 0), 100, 0));

			oprIdentificationPanel.add(deliverToLabel, new GridBagConstraints(26, 0, 7, 1, 0.0, 1.0,
			GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(
					15, 0, 0, 0), 10, 0));

			oprIdentificationPanel.add(deliverToText, new GridBagConstraints(34, 0, 14, 1, 0.0, 1.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE,
					new Insets(15, 0, 0, 0), 200, 0));

			oprIdentificationPanel.add(rSAIDLabel, new GridBagConstraints(3, 3, 5, 1, 0.0, 1.0,
					GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,
							20, 0, 0), 20, 0));

			oprIdentificationPanel.add(txtRSAID, new GridBagConstraints(9, 3, 7, 1, 0.0, 1.0,
					GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0,
							0, 0, 0), 200, 0));

			oprIdentificationPanel.add(otherIDLabel, new GridBagConstraints(19, 3, 14, 1, 0.0,
					1.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(
							0, 0, 0, 0), 10, 0));

			oprIdentificationPanel.add(txtOtherID, new GridBagConstraints(34, 3, 14, 1, 0.0,
					1.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(
							0, 0, 0, 0), 200, 0));

		}
		return oprIdentificationPanel;
	}
		
	private SBPanel getButtonPanel() {
		// Submit, Cancel and Help flow in one panel pinned to the east edge of a strip 25 pixels
		// high.
		if (buttonPanel == null) {
			buttonPanel = new SBPanel();
			buttonPanel.setLayout(new BorderLayout());
			JPanel submitCancelPanel = new JPanel();
			submitCancelPanel.add(submitButton);
			submitCancelPanel.add(cancelButton);
			submitCancelPanel.add(helpButton);
			buttonPanel.add(submitCancelPanel,BorderLayout.EAST);
			buttonPanel.setPreferredSize(new Dimension(800, 25));
		}
		return buttonPanel;
	}

	private void addComponentProperties() {
		// Uses the combos, so it must be called after intialiseDetails has created them.
		countrySelection1.setToolTipText("Select country if not South Africa");
		countrySelection2.setToolTipText("Select country if not South Africa");
		countrySelection3.setToolTipText("Select country if not South Africa");
		txtOffice1AreaCode.setToolTipText("Enter Telephone Area Code");
		txtOffice2AreaCode.setToolTipText("Enter Telephone Area Code");
		txtOfficeNo1.setToolTipText("Enter Telephone number");
		txtOfficeNo2.setToolTipText("Enter Telephone number");
		txtCellNo.setToolTipText("Enter your Cell number");
		txtRSAID.setToolTipText("Enter SA ID Number Only");
		txtOtherID.setToolTipText("Enter other ID relevant to your country");
	}

	/**
	 * intialiseDetails calls this once per dialog. A second call would attach a duplicate listener
	 * to every button and combo.
	 */
	private void addListeners() {
		cancelButton.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
			
		});
		submitButton.addActionListener(new ActionListener() {
			
			public void actionPerformed(ActionEvent e) {
				submitButton_actionPerformed(e);
			}
			
		});
		helpButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				helpButton_actionPerformed(event);
			}
			});
		// Each item listener copies the code of whatever item the event carries, whether it is
		// being selected or deselected. JComboBox fires the deselection of the old item before the
		// selection of the new one, so the field ends up holding the newly chosen country's code.
		countrySelection1.addItemListener(new ItemListener(){

			public void itemStateChanged(ItemEvent event) {
				Country country = (Country)event.getItem();
				office1CountryCode = country.getCode();
			}
			
		});
		countrySelection2.addItemListener(new ItemListener(){

			public void itemStateChanged(ItemEvent event) {
				Country country = (Country)event.getItem();
				office2CountryCode = country.getCode();
			}
			
		});
		countrySelection3.addItemListener(new ItemListener(){

			public void itemStateChanged(ItemEvent event) {
				Country country = (Country)event.getItem();
				cellCountryCode = country.getCode();
			}
			
		});
	}

	/**
	 * Records that no order was placed and closes the modal dialog, so invokeDialogueforOrder
	 * returns false.
	 */
	public void cancelButton_actionPerformed(ActionEvent ae) {
        returnValue = false;
		dispose();
	}

	/**
	 * Sends the order only when every field passes validateInput. On success returnValue is set to
	 * true and the dialog closes.
	 */
	public void submitButton_actionPerformed(ActionEvent ae) {
		// When validation fails, the fields have already been painted red by validateInput and
		// only a general prompt is shown.
		if(validateInput()) {
			// A blank cell number is sent with a country code made of blank spaces instead of the
			// combo's code. A blank second number does the same and also replaces its area code
			// with a single space, which is then passed untrimmed.
			if(txtCellNo.getText().trim().equalsIgnoreCase("")) {
			 cellCountryCode="  " ; 
			}
			if(txtOfficeNo2.getText().trim().equalsIgnoreCase("")) {
				office2CountryCode=" " ; 
				txtOffice2AreaCode.setText(" ");
			}
			// office1CountryCode is trimmed here, so it must already have been set by the initial
			// combo selection made in addComponentstoOrderToken.
			if(FwAdminMessenger.orderToken(
	    		deliverToText.getText().trim(), 
	    		txtRSAID.getText().trim(),
	    		txtOtherID.getText().trim(), 
	    		line1Text.getText().trim(), 
	    		line2Text.getText().trim(),
	    		line3Text.getText().trim(),
	    		postalCodeText.getText().trim(),
				cellCountryCode, 
				txtCellNo.getText().trim(),
				office1CountryCode.trim(), 
				txtOffice1AreaCode.getText().trim(),
				txtOfficeNo1.getText().trim(),	
				office2CountryCode,
				txtOffice2AreaCode.getText(),
				txtOfficeNo2.getText().trim(),
				deliveryInstructionText.getText().trim(),
				txtEmailAddress.getText().trim())) {
					changeTextFieldForeGroundColour();
					returnValue = true;
					MessageBox.information(applet,"Order successfully submitted");
					dispose();
			}
			else {
				// On failure the message comes from the shared details object. A message starting
				// with '@' loses its first seven characters, so "@ABCDEFmessage" is shown as
				// "message". charAt(0) requires the message to be non-empty.
				String Temp = details.getError();
				if (Temp.charAt(0)=='@') Temp=Temp.substring(7);
				MessageBox.information(applet,Temp);
			}
		}else {
			MessageBox.information(applet,"Enter all Relevant Information");
		}
	}
		
		/**
		 * Paints the editable fields in the same navy (0,0,127) used for the section titles.
		 * validateInput calls this first, so red marks from an earlier attempt are cleared before
		 * the new checks run. line3Text is not included, and it is never marked red either.
		 */
		private void changeTextFieldForeGroundColour() {
			Color color=new Color(0,0,127);
			txtOffice1AreaCode.setForeground(color);
			txtOfficeNo1.setForeground(color);
			txtCellNo.setForeground(color);
			txtRSAID.setForeground(color);			
			txtOtherID.setForeground(color);
			line1Text.setForeground(color);			
			line2Text.setForeground(color);			
			txtOffice1AreaCode.setForeground(color);			
			txtOffice2AreaCode.setForeground(color);			
			txtOfficeNo1.setForeground(color);			
			txtOfficeNo2.setForeground(color);			
			txtEmailAddress.setForeground(color);										
			postalCodeText.setForeground(color);											
			deliveryInstructionText.setForeground(color);															
		}
		
		/**
		 * Parses the first character of the validator's result as a digit and maps it: 0 accepts,
		 * 1 reports an invalid number, 2 reports a wrong length, and any other digit gives a
		 * general error. Each rejection shows a message box and moves focus back to the RSA field.
		 * A non-digit first character makes parseInt throw NumberFormatException.
		 */
		private boolean doIDValidation(String idNumber) {
			boolean isIDValid=true;
		  switch (Integer.parseInt(idNumber.substring(0,1))) {
		  		// Code 0 also parses characters 1 and 2 as a number. The string therefore needs at
		  		// least seven characters with digits in those positions, or substring or parseInt
		  		// throws.
		  		case 0: int yearBorn;
		  				yearBorn=Integer.parseInt((idNumber.substring(1,7)).substring(0, 2));
		  				break;
			  	case 1: MessageBox.error(applet,"ID number is invalid, please re-capture a valid identity number");
			  			txtRSAID.requestFocus();
			  			isIDValid=false;
			  			break;
			  	case 2: MessageBox.error(applet,"ID number should be 13 digits, please re-capture");
			  			txtRSAID.requestFocus();  
	  					isIDValid=false;
  						break;
			    default: MessageBox.error(applet,"Please capture a valid identity number");
			    		 txtRSAID.requestFocus();  
				   		 isIDValid=false;
			   			 break; 
		  }
		  return isIDValid;
		}		
	private boolean validateInput() {

		boolean returnStatus= true;
		changeTextFieldForeGroundColour();
		
		if ((txtOtherID.getText().trim().length()<1) && (txtRSAID.getText().trim().length()<1)) {
			txtOtherID.setForeground(Color.red);
			returnStatus = false;
		}	
		
		if (txtRSAID.getText().trim().length()>0 & txtRSAID.getText().trim().length()!=13) {
			txtRSAID.setForeground(Color.red);
			returnStatus = false;
		}	
		
		if (txtOffice1AreaCode.getText().trim().length()<1) {
			txtOffice1AreaCode.setForeground(Color.red);
			returnStatus = false;
		}
		if (txtOfficeNo1.getText().trim().length()<1) {
			txtOfficeNo1.setForeground(Color.red);
			returnStatus = false;
		}
		if (line1Text.getText().trim().length()<1) {
			line1Text.setForeground(Color.red);
			returnStatus = false;
		}
		if (line2Text.getText().trim().length()<1) {
			line2Text.setForeground(Color.red);
			returnStatus = false;
		}
		if (postalCodeText.getText().trim().length()<1) {
			postalCodeText.setForeground(Color.red);
			returnStatus = false;
		}
		if (deliveryInstructionText.getText().trim().indexOf(',') >=0) {
			deliveryInstructionText.setForeground(Color.red);
			returnStatus = false;
		}

		// The cell number must parse as a long.
		if (txtCellNo.getText().trim().length()>0) {
			try {
				new Long(txtCellNo.getText().trim());
			} catch (NumberFormatException nfe) {
				txtCellNo.setForeground(Color.red);
				returnStatus = false;
			}
		}
		// Strips one leading zero from the field itself, so "0821234567" is sent as "821234567",
		// and a number starting "00" keeps one zero. This change to the field remains even if
		// another check fails.
		if (txtCellNo.getText().trim().length()>0) {
			try {
				if (txtCellNo.getText().trim().startsWith("0")) {
					txtCellNo.setText(txtCellNo.getText().substring(1));
				}				
				new Long(txtCellNo.getText().trim());
			} catch (NumberFormatException nfe) {
				txtCellNo.setForeground(Color.red);
				returnStatus = false;
			}
		}

		// Area codes must parse as an int and must not be zero. "000" and "0" fail, while "21"
		// passes.
		if (txtOffice1AreaCode.getText().trim().length()>0) {
			try {
				int value = new Integer(txtOffice1AreaCode.getText().trim()).intValue();
				if (value == 0) {
					txtOffice1AreaCode.setForeground(Color.red);
					returnStatus = false;
				}
			} catch (NumberFormatException nfe) {
				txtOffice1AreaCode.setForeground(Color.red);
				returnStatus = false;
			}
		}

		if (txtOffice2AreaCode.getText().trim().length()>0) {
			try {
				int value = new Integer(txtOffice2AreaCode.getText().trim()).intValue();
				if (value == 0) {
					txtOffice2AreaCode.setForeground(Color.red);
					returnStatus = false;
				}
			} catch (NumberFormatException nfe) {
				txtOffice2AreaCode.setForeground(Color.red);
				returnStatus = false;
			}
		}


		if (txtOfficeNo1.getText().trim().length()>0) {
			try {
				new Long(txtOfficeNo1.getText().trim());
			} catch (NumberFormatException nfe) {
				txtOfficeNo1.setForeground(Color.red);
				returnStatus = false;
			}
		}

		// A second number must be numeric and must have its own area code; when the area code is
		// missing, the number field is the one marked red.
		if (txtOfficeNo2.getText().trim().length()>0) {
			try {
				new Long(txtOfficeNo2.getText().trim());
				if (txtOffice2AreaCode.getText().trim().length()<=0) {
					txtOfficeNo2.setForeground(Color.red);					
					returnStatus = false;
				}
			} catch (NumberFormatException nfe) {
				txtOfficeNo2.setForeground(Color.red);
				returnStatus = false;
			}
		}


		String email = txtEmailAddress.getText();		
		if (email.length()>0) {
			int amp = email.indexOf('@');
			int dot = email.substring(amp + 1).indexOf('.');
			if (amp == -1 || dot == -1 ) {
				txtEmailAddress.setForeground(Color.red);
				returnStatus = false;
			}	
		}

		return returnStatus;
	}
	
	/**
	 * Loads the operator record into the shared static field. This must run before a dialog is
	 * built, because intialiseDetails reads the record.
	 */
	public static void getOperatorDetails() {
		details = FwAdminMessenger.getUserDetails();
	}

	/**
	 * The key callbacks are empty, and the dialog's own code never registers it as a key listener.
	 */
	public void keyPressed(KeyEvent arg0) {
	}

	public void keyReleased(KeyEvent arg0) {
	}

	public void keyTyped(KeyEvent arg0) {
	}

	/**
	 * The remaining window callbacks are empty; windowClosing is the only one that acts.
	 */
	public void windowActivated(WindowEvent e) {
	}

	public void windowClosed(WindowEvent e) {
	}

	/**
	 * Sets returnValue to true whenever the event's source is not the SBButton class object.
	 */
	public void windowClosing(WindowEvent e) {
		if (e.getSource() != SBButton.class) {
            returnValue = true;
		}
	}

	public void windowDeactivated(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowOpened(WindowEvent e) {
	}

	public void windowStateChanged(WindowEvent e) {
	}

	/**
	 * Shows each Country by its name and returns the same label instance for every cell. The
	 * isSelected and cellHasFocus arguments are not read, so the selection state does not change
	 * how a row is drawn.
	 */
	class ComboBoxRenderer extends JLabel
		implements ListCellRenderer {
        private static final long serialVersionUID = -3124278154954426307L;

		public ComboBoxRenderer() {
		}


		public Component getListCellRendererComponent(
			JList list,
			Object value,
			int index,
			boolean isSelected,
			boolean cellHasFocus) {

			Country country = (Country)value;
			setText(country.getName());
			setSize(new Dimension(80,20));
			return this;
		}

	}

	public static OperatorDetails getDetails() {
		return details;
	}

	/**
	 * Sets the shared record as an alternative to getOperatorDetails. Every dialog built
	 * afterwards reads whatever object was set last.
	 */
	public static void setDetails(OperatorDetails d) {
		details = d;
	}

	/**
	 * Hands the fixed relative page name to SBHelp.openHelpURL.
	 */
	public void helpButton_actionPerformed(ActionEvent ae) {
		SBHelp.openHelpURL(helpURL);
	}
	
}
