/*
 * Builds a Swing form that shows the current operator's identification, contact numbers, e-mail
 * address and physical address, taken from the shared static details object, and lets the operator
 * edit and submit them. The static getCurrentOperatorDetails must fill details before a panel is
 * built. Construction then copies the values into fields, builds three country combo boxes from
 * one sorted country list, and lays out a heading, three titled sections and a button strip. It
 * then registers listeners and finally selects each stored country, and those selections feed the
 * country-code fields through the item listeners. Submit validates every field, marks failures in
 * red, and on success sends all values through FwAdminMessenger.updateUserDetails and tells the
 * optional PersonalDetailsFrame that new data is available.
 */
package za.co.melnovan.main;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyTextField;

public class ChangeOperatorDetailsPanel extends SBPanel {

	private static final long serialVersionUID = -586192580236113387L;
	/**
	 * Pattern for the numeric phone fields; because of the star it also matches an empty string,
	 * so presence is enforced separately by setRequired and by validateInput.
	 */
	private static final String NUMERIC_REG_EXP = "[0-9]*";
	/**
	 * Dark blue foreground put back on a field when its validation mark is cleared.
	 */
	private static final Color DEFAULT_TEXT_COLOR = new Color(0, 0, 127);
	/**
	 * Shared by every panel and set by getCurrentOperatorDetails; init reads it, so it must be
	 * loaded and free of errors before either constructor runs.
	 */
	public static OperatorDetails details;
	/**
	 * Fields currently drawn in red; null until the first failure, and set back to null once their
	 * marks are cleared.
	 */
	private Set<JTextField> invalidated;
	/**
	 * Optional frame told after a successful update; when it is null the button strip also shows
	 * Help.
	 */
	private PersonalDetailsFrame subscriber;
	SBLabel lblOperatorId = new SBLabel("Operator ID"), lblNames = new SBLabel("Operator Name"),
			rSAIDLabel = new SBLabel("* RSA ID Number"), otherIDLabel = new SBLabel("* Other Identification");
	JApplet applet;
	String products = null;
	private SBPanel
	identificationInfoPanel = null, contactInfoPanel = null, deliveryInfoPanel = null, buttonPanel = null,
			mainPanel = null, headingPanel = null;
	SBButton submitButton = new SBButton("Submit"), helpButton = new SBButton("Help");
	Country country1, country2, country3;
	private SBTextField
	txtOperatorID = new SBTextField(5), txtNames = new SBTextField(50),
			txtOtherID = new SBTextField(20), txtRSAID = new SBTextField(20);
	/**
	 * Written only by the combo box item listeners; submit sends these as the dialling country
	 * codes.
	 */
	private String office1CountryCode, office2CountryCode, cellCountryCode;
	/**
	 * Static, so each new panel replaces all three in intialiseDetails with boxes built from the
	 * sorted country list before any of them is laid out.
	 */
	private static SBComboBox countrySelection1 = new SBComboBox(), countrySelection2 = new SBComboBox(),
			countrySelection3 = new SBComboBox();
	private VerifyTextField txtOffice1AreaCode = new VerifyTextField(), txtOffice2AreaCode = new VerifyTextField(),
			txtCellNo = new VerifyTextField(), txtOfficeNo1 = new VerifyTextField(),
			txtOfficeNo2 = new VerifyTextField();
	private SBTextField txtEmailAddress = new SBTextField(30);
	SBLabel cellNumber = new SBLabel("Cell Number"), countryLabel1 = new SBLabel("Country"),
			countryLabel2 = new SBLabel("Country"), countryLabel3 = new SBLabel("Country"),
			cellNo = new SBLabel("Cell no"), officeNumber1 = new SBLabel("Contact number 1:"),
			officeNumber2 = new SBLabel("Contact number 2:"), officeNumber3 = new SBLabel("Contact number 3"),
			emailAddress = new SBLabel("E-mail address"), areaCode1 = new SBLabel("Area code"),
			areaCode2 = new SBLabel("Area code"), telephoneNumber1 = new SBLabel("Telephone no"),
			telephoneNumber2 = new SBLabel("Telephone no");
	private SBTextField txtaddress1 = new SBTextField(30), txtaddress2 = new SBTextField(30),
			txtaddress3 = new SBTextField(30), txtpostalcode = new SBTextField(30);
	SBLabel line1address = new SBLabel("Line 1"), line2address = new SBLabel("Line 2"),
			line3address = new SBLabel("Line 3"), postalCode = new SBLabel("Postal Code"),
			mainLabel = new SBLabel("Physical Address (office)");
	/**
	 * Pixel positions for XYLayout: labels sit at column0, column1 or column3 and their inputs
	 * start fieldSpacing further right, e.g. 165 + 120 = 285; rows step by 30 from 5.
	 */
	int column0 = 5, column1 = 165, column2 = 500, column3 = 650, fieldSpacing = 120, fieldLength = 200, row0 = 5,
			row1 = 35, row2 = 65, row3 = 95, row4 = 125;

	/**
	 * Embedded use: the subscriber is notified after a successful update and the Help button is
	 * left out.
	 */
	public ChangeOperatorDetailsPanel(PersonalDetailsFrame subscriber) {
		this.subscriber = subscriber;
		init();
	}

	/**
	 * Standalone use: no subscriber, so the Help button is shown.
	 */
	public ChangeOperatorDetailsPanel() {
		init();
	}

	/**
	 * Order matters: intialiseDetails builds the boxes and resolves country1 to country3,
	 * initialise registers the listeners, and only then are the stored countries selected. That
	 * selection fires the item events that fill office1CountryCode, office2CountryCode and
	 * cellCountryCode; selecting earlier would leave them unset for submit.
	 */
	private void init() {
		if (details != null && !details.isHasError()) {
			intialiseDetails();
			initialise();
			// These indexes come from getCountryFromCode and equal the positions in the sorted
			// array that the boxes were built from.
			countrySelection1.setSelectedIndex(country1.getIndex());
			countrySelection2.setSelectedIndex(country2.getIndex());
			countrySelection3.setSelectedIndex(country3.getIndex());
		} else {
			SBException.showError(details.getError());
		}
	}

	/**
	 * Copies the shared details into the fields, sets edit and validation rules, and builds the
	 * three country boxes along with the Country each should start on.
	 */
	private void intialiseDetails() {
		txtNames.setText(details.getOperatorName());
		txtRSAID.setText(details.getRSAID());
		txtOtherID.setText(details.getOtherID());
		txtOperatorID.setText(SBUser.getOperID());
		txtOffice1AreaCode.setText(details.getFirstTelNoAreaCode());
		txtOffice2AreaCode.setText(details.getSecondTelNoAreaCode());
		txtCellNo.setText(details.getCellNo());
		txtOfficeNo1.setText(details.getTelephoneNo1());
		txtOfficeNo2.setText(details.getTelephoneNo2());
		txtEmailAddress.setText(details.getEmailAddress());
		txtaddress1.setText(details.getAddressLine1());
		txtaddress2.setText(details.getAddressLine2());
		txtaddress3.setText(details.getAddressLine3());
		txtpostalcode.setText(details.getPostalCode());
		if (details.getCellCountryCode() != null) details.getCellCountryCode().trim();
		if (details.getFirstTelNoCountryCode() != null) details.getFirstTelNoCountryCode().trim();
		if (details.getSecondTelNoCountryCode() != null) details.getSecondTelNoCountryCode().trim();
		// A stored area code of "000" is shown as empty, so the required-field check forces a real
		// code before submit.
		if (txtOffice1AreaCode.getText().trim().equals("000")) {
			txtOffice1AreaCode.setText("");
		}
		if (txtOffice2AreaCode.getText().trim().equals("000")) {
			txtOffice2AreaCode.setText("");
		}

		// Identification fields are read-only; the name becomes editable only when
		// getMaintainOperatorDetails returns "Y".
		txtOperatorID.setEditable(false);
		txtRSAID.setEditable(false);
		txtOtherID.setEditable(false);
		txtNames.setEditable(false);
		if (details != null && "Y".equals(details.getMaintainOperatorDetails())) {
			txtNames.setEditable(true);
		}
		// The name is normalised when focus leaves it, e.g. " jo smith " becomes "JO SMITH".
		txtNames.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent evt) {
				txtNames.setText(txtNames.getText().trim().toUpperCase());
			}
		});

		// Length, required and numeric rules are enforced by the field classes themselves;
		// validateInput adds its own checks on top of them.
		txtOtherID.setMaxLength(13);
		txtNames.setMaxLength(30);
		txtOffice1AreaCode.setMaxLength(3);
		txtOffice1AreaCode.setRequired(true);
		txtOffice1AreaCode.setRegExp(NUMERIC_REG_EXP);
		txtOffice2AreaCode.setMaxLength(3);
		txtOffice2AreaCode.setRegExp(NUMERIC_REG_EXP);
		txtOfficeNo1.setMaxLength(13);
		txtOfficeNo1.setRequired(true);
		txtOfficeNo1.setRegExp(NUMERIC_REG_EXP);
		txtOfficeNo2.setMaxLength(13);
		txtOfficeNo2.setRegExp(NUMERIC_REG_EXP);
		txtCellNo.setMaxLength(10);
		txtCellNo.setRequired(true);
		txtCellNo.setRegExp(NUMERIC_REG_EXP);
		txtEmailAddress.setMaxLength(100);
		txtpostalcode.setMaxLength(10);
		txtaddress1.setMaxLength(50);
		txtaddress2.setMaxLength(50);
		txtaddress3.setMaxLength(50);
		// Each raw country string is wrapped in a Country; orderCountries sorts this same list in
		// place, so later index lookups match the order of the combo boxes.
		String[] countryList = CountryGenerator.getCountryList();
		List list = new ArrayList();
		for (int i = 0; i < countryList.length; i++) {
			Country country = new Country(countryList[i]);
			list.add(country);
		}
		Country[] countrys = orderCountries(list);
		countrySelection1 = new SBComboBox(countrys);
		countrySelection2 = new SBComboBox(countrys);
		countrySelection3 = new SBComboBox(countrys);
		countrySelection1.setMaximumSize(new Dimension(100, 20));
		countrySelection2.setMaximumSize(new Dimension(100, 20));
		countrySelection3.setMaximumSize(new Dimension(100, 20));
		// Each number's country is looked up by its stored code, trimmed; when no code is stored,
		// the code "27" is looked up instead.
		country1 = null;
		if (details.getFirstTelNoCountryCode() != null) {
			country1 = getCountryFromCode(details.getFirstTelNoCountryCode().trim(), list);
		} else {
			country1 = getCountryFromCode("27", list);
		}
		country2 = null;
		if (details.getSecondTelNoCountryCode() != null) {
			country2 = getCountryFromCode(details.getSecondTelNoCountryCode().trim(), list);
		} else {
			country2 = getCountryFromCode("27", list);
		}
		country3 = null;
		if (details.getCellCountryCode() != null) {
			country3 = getCountryFromCode(details.getCellCountryCode().trim(), list);
		} else {
			country3 = getCountryFromCode("27", list);
		}
		// One renderer instance serves all three boxes, since it keeps no per-box state.
		ComboBoxRenderer renderer = new ComboBoxRenderer();
		countrySelection1.setRenderer(renderer);
		countrySelection1.setMaximumRowCount(10);
		countrySelection2.setRenderer(renderer);
		countrySelection2.setMaximumRowCount(10);
		countrySelection3.setRenderer(renderer);
		countrySelection3.setMaximumRowCount(10);
		// Clearing the selection here means the later setSelectedIndex in init changes the
		// selection and so fires an item event.
		countrySelection1.setSelectedIndex(-1);
		countrySelection2.setSelectedIndex(-1);
		countrySelection3.setSelectedIndex(-1);
	}

	/**
	 * Sorts the caller's list in place with CountryOrder, then copies it into an array in that
	 * order; the caller relies on the list itself being reordered.
	 */
	private Country[] orderCountries(List list) {
		Collections.sort(list, new CountryOrder());

		Country[] countrys = new Country[list.size()];
		for (int i = 0; i < list.size(); i++) {
			countrys[i] = (Country) list.get(i);
		}
		return countrys;
	}

	// Falls back to South Africa (27) when no country has the given code.
	private Country getCountryFromCode(String code, List list) {
		// Walks the sorted list, stamping each visited country with its position so that getIndex
		// later gives the combo box index, and stops at the first exact code match. When no match
		// exists the whole list is scanned, so the "27" entry is always found if present; if
		// neither code is present the result is null.
		Country country = null;
		Country sa = null;

		for (int i = 0; i < list.size(); i++) {
			Country candidate = (Country) list.get(i);
			candidate.setIndex(i);
			if (candidate.getCode().equals(code)) {
				country = candidate;
				break;
			} else if (candidate.getCode().equals("27")) {
				sa = candidate;
			}
		}
		if (country == null) {
			return sa;
		}

		return country;
	}

	/**
	 * Builds the component tree; any exception during layout is rethrown as an unchecked
	 * exception.
	 */
	private void initialise() {
		try {
			this.setLayout(new BorderLayout());
			mainPanel = new SBPanel();
			mainPanel.setLayout(new BorderLayout());
			SBPanel detailPanels = new SBPanel();
			mainPanel.setBorder(BorderFactory.createEmptyBorder());
			// A vertical BoxLayout stacks the identification, contact and address sections from
			// top to bottom.
			detailPanels.setLayout(new javax.swing.BoxLayout(detailPanels, javax.swing.BoxLayout.Y_AXIS));
			detailPanels.add(getIndividualPanel(), null);
			detailPanels.add(getContactInfoPanel(), null);
			detailPanels.add(getDeliveryPanel(), null);
			mainPanel.add(getHeadingPanel(), java.awt.BorderLayout.NORTH);
			mainPanel.add(detailPanels, java.awt.BorderLayout.CENTER);
			mainPanel.add(getButtonPanel(), java.awt.BorderLayout.SOUTH);
			this.add(mainPanel, BorderLayout.CENTER);
			// Tooltips and listeners come last; the listeners must exist before init selects the
			// stored countries.
			addComponentProperties();
			addListeners();
		} catch (Exception e) {
			throw new RuntimeException();
		}
	}

	/**
	 * Builds a fresh centred heading label on each call.
	 */
	private SBPanel getHeadingPanel() throws MalformedURLException {
		headingPanel = new SBPanel();
		headingPanel.setLayout(new FlowLayout());
		SBLabel headingLabel = new SBLabel("Change Personal Details");
		headingLabel.setFont(new Font("Arial", Font.BOLD, 16));
		headingPanel.add(headingLabel);
		return headingPanel;
	}

	private void addComponentProperties() {
		countrySelection1.setToolTipText("Select country if not South Africa");
		countrySelection2.setToolTipText("Select country if not South Africa");
		countrySelection3.setToolTipText("Select country if not South Africa");
		txtOffice1AreaCode.setToolTipText("Enter Telephone Area Code");
		txtOffice2AreaCode.setToolTipText("Enter Telephone Area Code");
		txtOfficeNo1.setToolTipText("Enter Telephone number");
		txtOfficeNo2.setToolTipText("Enter Telephone number");
		txtCellNo.setToolTipText("Enter your Cell number");
	}

	/**
	 * Built once and reused; Submit sits at the right edge, with Help beside it only for a
	 * standalone panel.
	 */
	private SBPanel getButtonPanel() {
		if (buttonPanel == null) {
			buttonPanel = new SBPanel();
			buttonPanel.setLayout(new BorderLayout());
			JPanel buttons = new JPanel();
			buttons.add(submitButton);
			if (subscriber == null) {
				buttons.add(helpButton);
			}

			buttonPanel.add(buttons, BorderLayout.EAST);
			// Fixes the strip at 25 pixels high across an 800-pixel preferred width.
			buttonPanel.setPreferredSize(new Dimension(800, 25));
		}
		return buttonPanel;
	}

	/**
	 * Built once; the address-line inputs are 200 + 120 = 320 pixels wide, while the postal code
	 * input keeps fieldLength, 200.
	 */
	private SBPanel getDeliveryPanel() {
		if (deliveryInfoPanel == null) {
			deliveryInfoPanel = new SBPanel();
			deliveryInfoPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Physical Address Details",
					TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD, 12),
					new Color(0, 0, 127)));
			deliveryInfoPanel.setLayout(new XYLayout());
			deliveryInfoPanel.add(mainLabel, new com.borland.jbcl.layout.XYConstraints(column0, row0, -1, -1));
			deliveryInfoPanel.add(line1address, new com.borland.jbcl.layout.XYConstraints(column1, row0, -1, -1));
			deliveryInfoPanel.add(txtaddress1,
					new com.borland.jbcl.layout.XYConstraints(column1 + fieldSpacing, row0, fieldLength + fieldSpacing, -1));
			deliveryInfoPanel.add(line2address, new com.borland.jbcl.layout.XYConstraints(column1, row1, -1, -1));
			deliveryInfoPanel.add(txtaddress2,
					new com.borland.jbcl.layout.XYConstraints(column1 + fieldSpacing, row1, fieldLength + fieldSpacing, -1));
			deliveryInfoPanel.add(line3address, new com.borland.jbcl.layout.XYConstraints(column1, row2, -1, -1));
			deliveryInfoPanel.add(txtaddress3,
					new com.borland.jbcl.layout.XYConstraints(column1 + fieldSpacing, row2, fieldLength + fieldSpacing, -1));
			deliveryInfoPanel.add(postalCode, new com.borland.jbcl.layout.XYConstraints(column1, row3, -1, -1));
			deliveryInfoPanel.add(txtpostalcode,
					new com.borland.jbcl.layout.XYConstraints(column1 + fieldSpacing, row3, fieldLength, -1));
		}
		return deliveryInfoPanel;
	}

	/**
	 * Built once; contact number 1 forms the left group at column1 (165) and contact number 2 the
	 * right group at column3 (650), each with country, area code and number on rows 0 to 2. The
	 * cell number follows on rows 3 and 4 on the left, with e-mail on row 4 at the right.
	 */
	private SBPanel getContactInfoPanel() {
		if (contactInfoPanel == null) {
			contactInfoPanel = new SBPanel();
			contactInfoPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Operator Contact Information",
					TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD, 12),
					new Color(0, 0, 127)));
			contactInfoPanel.setLayout(new XYLayout());
			contactInfoPanel.add(officeNumber1, new com.borland.jbcl.layout.XYConstraints(column0, row0, -1, -1));
			contactInfoPanel.add(countryLabel1, new com.borland.jbcl.layout.XYConstraints(column1, row0, -1, -1));
			contactInfoPanel.add(countrySelection1,
					new com.borland.jbcl.layout.XYConstraints(column1 + fieldSpacing, row0, fieldLength, -1));
			contactInfoPanel.add(areaCode1, new com.borland.jbcl.layout.XYConstraints(column1, row1, 150, -1));
			contactInfoPanel.add(txtOffice1AreaCode,
					new com.borland.jbcl.layout.XYConstraints(column1 + fieldSpacing, row1, fieldLength, -1));
			contactInfoPanel.add(telephoneNumber1,
					new com.borland.jbcl.layout.XYConstraints(column1, row2, -1, -1));
			contactInfoPanel.add(txtOfficeNo1,
					new com.borland.jbcl.layout.XYConstraints(column1 + fieldSpacing, row2, fieldLength, -1));
			contactInfoPanel.add(officeNumber2, new com.borland.jbcl.layout.XYConstraints(column2, row0, -1, -1));
			contactInfoPanel.add(countryLabel2, new com.borland.jbcl.layout.XYConstraints(column3, row0, -1, -1));
			contactInfoPanel.add(countrySelection2,
					new com.borland.jbcl.layout.XYConstraints(column3 + fieldSpacing, row0, fieldLength, -1));
			contactInfoPanel.add(areaCode2, new com.borland.jbcl.layout.XYConstraints(column3, row1, -1, -1));
			contactInfoPanel.add(txtOffice2AreaCode,
					new com.borland.jbcl.layout.XYConstraints(column3 + fieldSpacing, row1, fieldLength, -1));
			contactInfoPanel.add(telephoneNumber2,
					new com.borland.jbcl.layout.XYConstraints(column3, row2, -1, -1));
			contactInfoPanel.add(txtOfficeNo2,
					new com.borland.jbcl.layout.XYConstraints(column3 + fieldSpacing, row2, fieldLength, -1));
			contactInfoPanel.add(cellNumber, new com.borland.jbcl.layout.XYConstraints(column0, row3, -1, -1));
			contactInfoPanel.add(countryLabel3, new com.borland.jbcl.layout.XYConstraints(column1, row3, -1, -1));
			contactInfoPanel.add(countrySelection3,
					new com.borland.jbcl.layout.XYConstraints(column1 + fieldSpacing, row3, fieldLength, -1));
			contactInfoPanel.add(cellNo, new com.borland.jbcl.layout.XYConstraints(column1, row4, -1, -1));
			contactInfoPanel.add(txtCellNo,
					new com.borland.jbcl.layout.XYConstraints(column1 + fieldSpacing, row4, fieldLength, -1));
			contactInfoPanel.add(emailAddress, new com.borland.jbcl.layout.XYConstraints(column3, row4, -1, -1));
			contactInfoPanel.add(txtEmailAddress,
					new com.borland.jbcl.layout.XYConstraints(column3 + fieldSpacing, row4, fieldLength, -1));
		}
		return contactInfoPanel;
	}

	/**
	 * Built once; operator ID and RSA ID sit at column1 on the left, name and other ID at column3
	 * on the right.
	 */
	private SBPanel getIndividualPanel() {
		if (identificationInfoPanel == null) {
			identificationInfoPanel = new SBPanel();
			identificationInfoPanel.setBorder(BorderFactory.createTitledBorder(
					BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Operator Identification Information",
					TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD, 12),
					new Color(0, 0, 127)));
			identificationInfoPanel.setLayout(new XYLayout());
			identificationInfoPanel.add(lblOperatorId,
					new com.borland.jbcl.layout.XYConstraints(column1, row0, -1, -1));
			identificationInfoPanel.add(txtOperatorID,
					new com.borland.jbcl.layout.XYConstraints(column1 + fieldSpacing, row0, fieldLength, -1));
			identificationInfoPanel.add(lblNames, new com.borland.jbcl.layout.XYConstraints(column3, row0, -1, -1));
			identificationInfoPanel.add(txtNames,
					new com.borland.jbcl.layout.XYConstraints(column3 + fieldSpacing, row0, fieldLength, -1));
			identificationInfoPanel.add(rSAIDLabel,
					new com.borland.jbcl.layout.XYConstraints(column1, row1, -1, -1));
			identificationInfoPanel.add(txtRSAID,
					new com.borland.jbcl.layout.XYConstraints(column1 + fieldSpacing, row1, fieldLength, -1));
			identificationInfoPanel.add(otherIDLabel,
					new com.borland.jbcl.layout.XYConstraints(column3, row1, -1, -1));
			identificationInfoPanel.add(txtOtherID,
					new com.borland.jbcl.layout.XYConstraints(column3 + fieldSpacing, row1, fieldLength, -1));
		}
		return identificationInfoPanel;
	}

	/**
	 * Each item listener stores the code of the event's item. JComboBox fires the deselect event
	 * for the old item before the select event for the new one, so the stored code ends up as the
	 * newly chosen country.
	 */
	public void addListeners() {
		submitButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				submitButtonPressed();
			}
		});

		helpButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				helpButtonPressed();
			}
		});

		countrySelection1.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				Country country = (Country) e.getItem();
				office1CountryCode = country.getCode();
			}
		});

		countrySelection2.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				Country country = (Country) e.getItem();
				office2CountryCode = country.getCode();
			}
		});

		countrySelection3.addItemListener(new java.awt.event.ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				Country country = (Country) e.getItem();
				cellCountryCode = country.getCode();
			}
		});
	}

	/**
	 * Opens the help page for this screen through SBHelp.
	 */
	protected void helpButtonPressed() {
		SBHelp.openHelpURL("Change_Personal_Details.html");
	}

	/**
	 * Runs validation first. If the second number is blank, single spaces are sent for its country
	 * code and area code; the area code is passed without trim, so the space survives. On success
	 * the red marks are cleared, a message is shown and the subscriber is told; on failure the
	 * error text held by the shared details object is shown.
	 */
	protected void submitButtonPressed() {
		if (validateInput()) {
			if (txtOfficeNo2.getText().trim().equalsIgnoreCase("")) {
				office2CountryCode = " ";
				txtOffice2AreaCode.setText(" ");
			}
			if (FwAdminMessenger.updateUserDetails(txtNames.getText().trim(), txtRSAID.getText().trim(),
					txtOtherID.getText().trim(), cellCountryCode, txtCellNo.getText().trim(),
					office1CountryCode.trim(), txtOffice1AreaCode.getText().trim(), txtOfficeNo1.getText().trim(),
					office2CountryCode, txtOffice2AreaCode.getText(), txtOfficeNo2.getText().trim(),
					txtEmailAddress.getText().trim(), txtaddress1.getText().trim(), txtaddress2.getText().trim(),
					txtaddress3.getText().trim(), txtpostalcode.getText().trim())) {
				changeTextFieldForeGroundColour();
				MessageBox.information(applet, "Personal details successfully updated.");
				notifySubscriber();
			} else {
				MessageBox.information(applet, details.getError());
			}
		} else {
			MessageBox.information(applet, "Enter all Relevant Information");
		}
	}

	/**
	 * Only an embedded panel has a frame to flag; for a standalone panel this does nothing.
	 */
	private void notifySubscriber() {
		if (subscriber != null) {
			subscriber.setDataAvailable(true);
		}
	}

	/**
	 * Restores every marked field and drops the set; it runs before each validation pass and again
	 * after a successful update.
	 */
	private void changeTextFieldForeGroundColour() {
		if (invalidated != null) {
			for (JTextField field : invalidated) {
				clearValidationError(field);
			}
			invalidated = null;
		}
	}

	/**
	 * Draws the field red and records it so the look can be restored later; a set keeps a field
	 * that is marked twice from being stored twice.
	 */
	private void markValidationError(JTextField field) {
		field.setBorder(BorderFactory.createLineBorder(Color.RED, 1));
		field.setForeground(Color.red);
		if (invalidated == null) {
			invalidated = new HashSet();
		}
		invalidated.add(field);
	}

	/**
	 * Restores the look-and-feel text field border and the default dark blue text.
	 */
	private void clearValidationError(JTextField field) {
		field.setBorder(UIManager.getLookAndFeel().getDefaults().getBorder("TextField.border"));
		field.setForeground(DEFAULT_TEXT_COLOR);
	}

	/**
	 * Every check runs without returning early, so all bad fields are marked in one pass; the
	 * result is true only when no check failed.
	 */
	private boolean validateInput() {
		changeTextFieldForeGroundColour();
		boolean validated = true;
		if (txtNames.getText().trim().isEmpty()) {
			markValidationError(txtNames);
			validated = false;
		}

		if (txtOffice1AreaCode.getText().trim().isEmpty()) {
			markValidationError(txtOffice1AreaCode);
			validated = false;
		}

		if (txtOfficeNo1.getText().trim().isEmpty()) {
			markValidationError(txtOfficeNo1);
			validated = false;
		}

		// A nonzero result from validInput means a field-level rule failed; otherwise the text
		// must also parse as a long, e.g. "0123456789" passes and "012 345" fails on the space.
		int no = txtCellNo.validInput();
		if (no != 0) {
			markValidationError(txtCellNo);
			validated = false;
		} else {
			try {
				Long test = new Long(txtCellNo.getText().trim());
			} catch (NumberFormatException e) {
				markValidationError(txtCellNo);
				validated = false;
			}
		}
		if (txtaddress1.getText().trim().isEmpty()) {
			markValidationError(txtaddress1);
			validated = false;
		}
		if (txtpostalcode.getText().trim().isEmpty()) {
			markValidationError(txtpostalcode);
			validated = false;
		}
		if (txtaddress2.getText().trim().isEmpty()) {
			markValidationError(txtaddress2);
			validated = false;
		}

		// Area code 1 must be a nonzero integer: "000" parses to 0 and is rejected, "01x" throws
		// and is rejected, "011" passes. An empty code was already marked above.
		if (txtOffice1AreaCode.getText().trim().length() > 0) {
			try {
				Integer dialingCode = new Integer(txtOffice1AreaCode.getText().trim());
				if (dialingCode.intValue() == 0) {
					markValidationError(txtOffice1AreaCode);
					validated = false;
				}
			} catch (NumberFormatException e) {
				markValidationError(txtOffice1AreaCode);
				validated = false;
			}
		}
		// The second number is optional, but entering area code 2 makes telephone 2 required and
		// puts the area code under the same nonzero-integer rule.
		if (txtOffice2AreaCode.getText().trim().length() > 0) {
			if (txtOfficeNo2.getText().trim().isEmpty()) {
				markValidationError(txtOfficeNo2);
				validated = false;
			}

			try {
				Integer dialingCode = new Integer(txtOffice2AreaCode.getText().trim());
				if (dialingCode.intValue() == 0) {
					markValidationError(txtOffice2AreaCode);
					validated = false;
				}
			} catch (NumberFormatException e) {
				markValidationError(txtOffice2AreaCode);
				validated = false;
			}
		}

		String email = txtEmailAddress.getText().trim();
		if (email.isEmpty()) {
			markValidationError(txtEmailAddress);
			validated = false;
		} else {
			int index = email.indexOf('@');
			int index2 = email.substring(index + 1).indexOf('.');
			if (index == -1 || index2 == -1) {
				markValidationError(txtEmailAddress);
				validated = false;
			}
		}
		return validated;
	}

	/**
	 * Loads the shared details that every panel reads; this must run before a panel is
	 * constructed.
	 */
	public static void getCurrentOperatorDetails() {
		details = FwAdminMessenger.getUserDetails();
	}

	/**
	 * A single JLabel reused for every cell, showing the Country name. A null value leaves the
	 * previous text in place, and each cell is sized to 130 by 20.
	 */
	class ComboBoxRenderer extends JLabel implements ListCellRenderer {

		private static final long serialVersionUID = -3357374688347626626L;

		public ComboBoxRenderer() {
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			Country country = (Country) value;
			if (country != null) {
				setText(country.getName());
			}
			setSize(new Dimension(130, 20));
			return this;
		}
	}
}
