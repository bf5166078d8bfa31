/*
 * Builds the form for one third party: a heading, a four-column grid of label and field pairs, and
 * a modal pop-up for the additional details. It fills the form from a 17-column row of the third
 * party list, plus the gender, date of birth and addresses from the record found by the row's
 * code, and sends the form to the server as one maintenance request. The owning screen sets the
 * function, and any code or status, through the setters before calling maintainThirdPartyDetail or
 * deleteThirdPartyDetail. A heading ending in "Display" or "Delete" makes the form read-only.
 * validateThirdPartyDetail is kept separate from sending, so the caller decides whether to check
 * the form first.
 */
package za.co.quabero.icm_fnds_trnsfr.thirdparty;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;

import com.borland.dx.dataset.DataRow;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.ThirdPartyEntity;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_bop_data.ICMBOPCountryCodes;
import za.co.quabero.icm_dialogs.ICMDlgThirdPartySelection;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * The fields of one third party, shared by the create, modify, display and delete screens. Data
 * comes in as a row of the third party list (in the order of its 17 columns) and goes out with
 * "N ICM THIRD PARTY DETAIL MAINTENANCE" under the function set by the screen (A, M or P).
 */
public class ICMThirdPartyDetailSingleMap extends SBPanel {

	/**
	 * Return codes of validateThirdPartyDetail, maintainThirdPartyDetail and
	 * deleteThirdPartyDetail.
	 */
	static final int SUCCESSFUL = 0;
	static final int UNSUCCESSFUL = -1;

	/**
	 * Set only by the two-argument constructor, after jbInit has run, so jbInit cannot use it.
	 */
	protected ICMThirdPartyDetail owner;
	protected String displayFunction;
	/**
	 * Sent as the one-character ACTION of the request; it stays empty until setFunction is called,
	 * and clearFields leaves it as it is.
	 */
	private String sFunction = "";
	/**
	 * Set by setData from column 16 and sent as THIRDPARTY-CODE; clearFields blanks it so that a
	 * new record goes out without a code.
	 */
	private String sThirdPartyCode = "";
	private String sStatusCode = "";
	boolean bNew = false;

	/**
	 * Maps between the country names listed in the passport box and the two-character codes the
	 * server takes.
	 */
	private ICMBOPCountryCodes passportCountries = new ICMBOPCountryCodes();
	/**
	 * Holds the customs, tax, VAT and contact fields; it lives in the pop-up dialog, not in
	 * pnlFields.
	 */
	private ICMThirdPartyDetailAdditionalDetails pnlAdditionalDetails = new ICMThirdPartyDetailAdditionalDetails();

	SBLabel lblHeading = new SBLabel();
	SBComboBox chcThirdPartyDetailThirdPartyType = new SBComboBox(new Object[] {"", "Individual", "Entity"});
	SBComboBox chcThirdPartyDetailGender = new SBComboBox(new Object[] {"", "Male", "Female"});
	SBComboBox chcThirdPartyDetailPassporCountry = new SBComboBox();
	SBComboBox chcThirdPartyDetailProvince = new SBComboBox(PROVINCES);
	SBComboBox chcThirdPartyDetailPostProvince = new SBComboBox(PROVINCES);
	VerifyTextField txfThirdPartyDetailNameInd = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailLastName = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailPartyIdNo = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailDOB = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailTempResiPermNo = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailPassportNo = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailRegistrationNumber = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailAddressLine1 = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailAddressLine2 = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailSuburb = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailCity = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailPostalCode = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailPostAddressLine1 = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailPostAddressLine2 = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailPostSuburb = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailPostCity = new VerifyTextField();
	VerifyTextField txfThirdPartyDetailPostPostalCode = new VerifyTextField();
	SBCheckBox chbSameAsAbove = new SBCheckBox();
	SBButton btnThirdPartyAddiDetails = new SBButton();
	/**
	 * Built on first use and then reused, so whatever was typed in the pop-up is kept between
	 * openings.
	 */
	JDialog dlgThirdPartyAdditionalDetails = null;
	/**
	 * Four columns hold two label and field pairs per row, with labels in columns 0 and 2.
	 */
	private JPanel pnlFields = new JPanel(new GridLayout(0, 4, 5, 3));

	/**
	 * The blank first entry is the "no province" choice; it is trimmed to an empty string when
	 * sent.
	 */
	static final Object[] PROVINCES = {" ", "Eastern Cape", "Free State", "Gauteng", "KwaZulu-Natal", "Limpopo",
			"Mpumalanga", "North West", "Northern Cape", "Western Cape"};

	public ICMThirdPartyDetailSingleMap(ICMThirdPartyDetail owner, String displayFunction) {
		this(displayFunction);
		this.owner = owner;
	}

	/**
	 * If jbInit throws, the stack trace is printed and the panel stays as far as it got.
	 */
	public ICMThirdPartyDetailSingleMap(String displayFunction) {
		this.displayFunction = displayFunction;
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(new BorderLayout());
		lblHeading.setText(displayFunction);
		// The empty first entry lets clearFields and new records show no passport country.
		chcThirdPartyDetailPassporCountry.addItem("");
		for (Enumeration e = passportCountries.getCountryDesc().elements(); e.hasMoreElements();)
			chcThirdPartyDetailPassporCountry.addItem(e.nextElement());
		// validateThirdPartyDetail asks for an identity or passport number only while this flag is
		// set.
		txfThirdPartyDetailPassportNo.setRequired(true);
		chbSameAsAbove.setText("Same as above");
		chbSameAsAbove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				chbSameAsAbove_actionPerformed(e);
			}
		});
		btnThirdPartyAddiDetails.setText("Additional Details");
		btnThirdPartyAddiDetails.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnThirdPartyAddiDetails_actionPerformed(e);
			}
		});
		add(pnlFields, "Third Party Type", chcThirdPartyDetailThirdPartyType);
		add(pnlFields, "Name", txfThirdPartyDetailNameInd);
		add(pnlFields, "Surname", txfThirdPartyDetailLastName);
		add(pnlFields, "Gender", chcThirdPartyDetailGender);
		add(pnlFields, "Identity Number", txfThirdPartyDetailPartyIdNo);
		add(pnlFields, "Date Of Birth (CCYY-MM-DD)", txfThirdPartyDetailDOB);
		add(pnlFields, "Temporary Resident Permit No", txfThirdPartyDetailTempResiPermNo);
		add(pnlFields, "Passport Number", txfThirdPartyDetailPassportNo);
		add(pnlFields, "Passport Country", chcThirdPartyDetailPassporCountry);
		add(pnlFields, "Registration Number", txfThirdPartyDetailRegistrationNumber);
		add(pnlFields, "Street Address", txfThirdPartyDetailAddressLine1);
		add(pnlFields, "", txfThirdPartyDetailAddressLine2);
		add(pnlFields, "Suburb", txfThirdPartyDetailSuburb);
		add(pnlFields, "City", txfThirdPartyDetailCity);
		add(pnlFields, "Province", chcThirdPartyDetailProvince);
		add(pnlFields, "Postal Code", txfThirdPartyDetailPostalCode);
		// The checkbox and a blank label take one label and field slot: 16 pairs fill 32 cells, or
		// 8 full rows, so the postal fields keep their labels in columns 0 and 2.
		pnlFields.add(chbSameAsAbove);
		pnlFields.add(new SBLabel());
		add(pnlFields, "Postal Address", txfThirdPartyDetailPostAddressLine1);
		add(pnlFields, "", txfThirdPartyDetailPostAddressLine2);
		add(pnlFields, "Suburb", txfThirdPartyDetailPostSuburb);
		add(pnlFields, "City", txfThirdPartyDetailPostCity);
		add(pnlFields, "Province", chcThirdPartyDetailPostProvince);
		add(pnlFields, "Postal Code", txfThirdPartyDetailPostPostalCode);
		pnlFields.add(btnThirdPartyAddiDetails);
		this.add(lblHeading, BorderLayout.NORTH);
		this.add(pnlFields, BorderLayout.CENTER);
		// Matches the end of the heading text, so a heading such as "Third Party - Display" makes
		// the form read-only.
		if (displayFunction.endsWith("Display") || displayFunction.endsWith("Delete"))
			setFieldsEnabled(false);
	}

	private void add(JPanel panel, String label, java.awt.Component field) {
		SBLabel lbl = new SBLabel();
		lbl.setText(label);
		panel.add(lbl);
		field.setPreferredSize(new Dimension(180, field.getPreferredSize().height));   // a grid cell is as wide as the widest field: neither a long country name nor a long name typed widens the grid past the window
		panel.add(field);
	}

	/**
	 * Copies the street address once, at the moment the box is ticked; later edits to the street
	 * address are not followed, and unticking the box leaves the postal fields as they are.
	 */
	void chbSameAsAbove_actionPerformed(ActionEvent e) {
		if (chbSameAsAbove.isSelected()) {
			txfThirdPartyDetailPostAddressLine1.setText(txfThirdPartyDetailAddressLine1.getText());
			txfThirdPartyDetailPostAddressLine2.setText(txfThirdPartyDetailAddressLine2.getText());
			txfThirdPartyDetailPostSuburb.setText(txfThirdPartyDetailSuburb.getText());
			txfThirdPartyDetailPostCity.setText(txfThirdPartyDetailCity.getText());
			chcThirdPartyDetailPostProvince.setSelectedItem(chcThirdPartyDetailProvince.getSelectedItem());
			txfThirdPartyDetailPostPostalCode.setText(txfThirdPartyDetailPostalCode.getText());
		}
	}

	/**
	 * Shows the additional customer details (customs, tax and contact numbers) in a modal pop-up.
	 */
	void btnThirdPartyAddiDetails_actionPerformed(ActionEvent e) {
		// The dialog is modal, so setVisible below returns only when the user closes it;
		// HIDE_ON_CLOSE keeps the dialog and its fields for the next opening.
		if (dlgThirdPartyAdditionalDetails == null) {
			dlgThirdPartyAdditionalDetails = new JDialog((java.awt.Frame) null, true);
			dlgThirdPartyAdditionalDetails.setTitle("Additional Customer Information");
			dlgThirdPartyAdditionalDetails.getContentPane().add(pnlAdditionalDetails);
			dlgThirdPartyAdditionalDetails.setSize(550, 270);
			dlgThirdPartyAdditionalDetails.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		}
		dlgThirdPartyAdditionalDetails.setLocationRelativeTo(this);
		dlgThirdPartyAdditionalDetails.setVisible(true);
	}

	private boolean isIndividual() {
		return "Individual".equals(chcThirdPartyDetailThirdPartyType.getSelectedItem());
	}

	/**
	 * Returns SUCCESSFUL, or UNSUCCESSFUL after telling the user the first field that is missing
	 * or wrong.
	 */
	public int validateThirdPartyDetail() {
		String sMessage = null;
		// The checks run in order and only the first failing one is reported; the name field is
		// required for both types because an entity's name is entered in it too.
		if ("".equals(chcThirdPartyDetailThirdPartyType.getSelectedItem()))
			sMessage = "Please select the third party type.";
		else if (txfThirdPartyDetailNameInd.getText().trim().length() == 0)
			sMessage = "Please enter the name.";
		else if (isIndividual() && txfThirdPartyDetailLastName.getText().trim().length() == 0)
			sMessage = "Please enter the surname.";
		else if (isIndividual() && "".equals(chcThirdPartyDetailGender.getSelectedItem()))
			sMessage = "Please select the gender.";
		else if (isIndividual() && txfThirdPartyDetailDOB.getText().trim().length() > 0
				&& !txfThirdPartyDetailDOB.getText().trim().matches("\\d{4}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])"))
			sMessage = "Please enter the date of birth as CCYY-MM-DD.";
		else if (isIndividual() && txfThirdPartyDetailPartyIdNo.getText().trim().length() == 0
				&& txfThirdPartyDetailPassportNo.isRequired() && txfThirdPartyDetailPassportNo.getText().trim().length() == 0)
			sMessage = "Please enter the identity number or the passport number.";
		else if (!isIndividual() && txfThirdPartyDetailRegistrationNumber.getText().trim().length() == 0)
			sMessage = "Please enter the registration number.";
		else if (txfThirdPartyDetailAddressLine1.getText().trim().length() == 0)
			sMessage = "Please enter the street address.";
		if (sMessage == null)
			return SUCCESSFUL;
		MessageBox.error(this, sMessage);
		return UNSUCCESSFUL;
	}

	public void setFunction(String sFunction) {
		this.sFunction = sFunction;
	}

	public void setThirdPartyCode(String sThirdPartyCode) {
		this.sThirdPartyCode = sThirdPartyCode;
	}

	public String getThirdPartyCode() {
		return sThirdPartyCode;
	}

	public void setStatusCode(String sStatusCode) {
		this.sStatusCode = sStatusCode;
	}

	/**
	 * Sends the fields under the current function. Returns SUCCESSFUL, or UNSUCCESSFUL after
	 * showing the server's error.
	 */
	public int maintainThirdPartyDetail() {
		// The additional details are read from the pop-up panel even if it was never opened, so
		// the request always carries every field.
		HashMap hmAdditional = pnlAdditionalDetails.getData(new HashMap());
		// Anything other than "Individual" is sent as "E", including the blank type when
		// validation was skipped.
		String sType = isIndividual() ? "I" : "E";
		SBParams request = new SBParams();
		request.setMessageId("N ICM THIRD PARTY DETAIL MAINTENANCE");
		param(request, "USER-C", SBUser.getUser(), 5);
		param(request, "OPER-ID", SBUser.getOperID(), 5);
		param(request, "ACTION", sFunction, 1);
		param(request, "THIRDPARTY-CODE", sThirdPartyCode, 10);
		param(request, "THIRDPARTY-TYPE", sType, 1);
		param(request, "THIRDPARTY-IND-SURNAME", txfThirdPartyDetailLastName.getText(), 35);
		// The shared name field goes out as IND-NAME for an individual and as ENTITY-NAME for an
		// entity; the other name parameter is sent empty.
		param(request, "THIRDPARTY-IND-NAME", isIndividual() ? txfThirdPartyDetailNameInd.getText() : "", 35);
		String sGender = (String) chcThirdPartyDetailGender.getSelectedItem();
		// Sends the first letter of the choice: "Male" becomes "M", and the blank choice becomes
		// "".
		param(request, "THIRDPARTY-GENDER", sGender == null || sGender.length() == 0 ? "" : sGender.substring(0, 1), 1);
		param(request, "THIRDPARTY-ID-NUMBER", txfThirdPartyDetailPartyIdNo.getText(), 20);
		param(request, "THIRDPARTY-DOB", txfThirdPartyDetailDOB.getText(), 10);
		param(request, "THIRDPARTY-TEMP-RES-PERMIT-NUMBER", txfThirdPartyDetailTempResiPermNo.getText(), 20);
		param(request, "THIRDPARTY-PASSPORT-NUMBER", txfThirdPartyDetailPassportNo.getText(), 20);
		// The passport box lists country names, so the selected name is turned back into its code
		// for the two-character field.
		param(request, "COUNTRY-CODE", passportCountries.getCountryCode((String) chcThirdPartyDetailPassporCountry.getSelectedItem()), 2);
		param(request, "THIRDPARTY-ENTITY-NAME", isIndividual() ? "" : txfThirdPartyDetailNameInd.getText(), 50);
		param(request, "THIRDPARTY-ENTITY-REGI-NUMBER", txfThirdPartyDetailRegistrationNumber.getText(), 30);
		param(request, "THIRDPARTY-CUSTOMS-CLIENT-NUMBER", (String) hmAdditional.get("CCVNumber"), 15);
		param(request, "THIRDPARTY-TAX-NUMBER", (String) hmAdditional.get("TaxNumber"), 30);
		param(request, "THIRDPARTY-VAT-NUMBER", (String) hmAdditional.get("VATNumber"), 20);
		param(request, "THIRDPARTY-ADDRESS-LINE1", txfThirdPartyDetailAddressLine1.getText(), 70);
		param(request, "THIRDPARTY-ADDRESS-LINE2", txfThirdPartyDetailAddressLine2.getText(), 70);
		param(request, "THIRDPARTY-SUBURB", txfThirdPartyDetailSuburb.getText(), 35);
		param(request, "THIRDPARTY-CITY", txfThirdPartyDetailCity.getText(), 35);
		// Trimming turns the blank first PROVINCES entry " " into an empty value.
		param(request, "THIRDPARTY-PROVINCE", ((String) chcThirdPartyDetailProvince.getSelectedItem()).trim(), 35);
		param(request, "THIRDPARTY-POSTAL-CODE", txfThirdPartyDetailPostalCode.getText(), 10);
		param(request, "THIRDPARTY-POST-ADDRESS-LINE1", txfThirdPartyDetailPostAddressLine1.getText(), 70);
		param(request, "THIRDPARTY-POST-ADDRESS-LINE2", txfThirdPartyDetailPostAddressLine2.getText(), 70);
		param(request, "THIRDPARTY-POST-SUBURB", txfThirdPartyDetailPostSuburb.getText(), 35);
		param(request, "THIRDPARTY-POST-CITY", txfThirdPartyDetailPostCity.getText(), 35);
		param(request, "THIRDPARTY-POST-PROVINCE", ((String) chcThirdPartyDetailPostProvince.getSelectedItem()).trim(), 35);
		param(request, "THIRDPARTY-POST-POSTAL-CODE", txfThirdPartyDetailPostPostalCode.getText(), 10);
		param(request, "THIRDPARTY-CONTACT-SURNAME", (String) hmAdditional.get("ContactLastName"), 35);
		param(request, "THIRDPARTY-CONATCT-NAME", (String) hmAdditional.get("ContactName"), 35);
		param(request, "THIRDPARTY-EMAIL", (String) hmAdditional.get("Email"), 120);
		param(request, "THIRDPARTY-FAX", (String) hmAdditional.get("Fax"), 15);
		param(request, "THIRDPARTY-TELEPHONE", (String) hmAdditional.get("Telephone"), 15);
		// One synchronous call to the server; the request's function decides whether it adds,
		// modifies or deletes the record.
		SBData response = IcmSession.getSBOrbClient().getData(request);
		if (response.hasError()) {
			SBException.showError(response.getError());
			return UNSUCCESSFUL;
		}
		MessageBox.information(this, "Third party details saved successfully");
		return SUCCESSFUL;
	}

	/**
	 * A null value, such as a key missing from the additional-details map, becomes "" before
	 * SBUtils.formatString is given the field's length.
	 */
	private void param(SBParams request, String name, String value, int length) {
		request.addParam(name, SBUtils.formatString(value == null ? "" : value, 0, length));
	}

	/**
	 * Deletes the loaded third party under the function set by the screen ("P").
	 */
	public int deleteThirdPartyDetail() {
		// Delete differs from save only in the function the screen has set, so the full form is
		// sent either way.
		return maintainThirdPartyDetail();
	}

	/**
	 * Fills the fields from a row of the third party list, in the order of its columns: type, name,
	 * surname, identity number, permit, passport number, passport country, tax, VAT, registration
	 * and customs numbers, contact surname, name, e-mail, fax, telephone and the third party code;
	 * the gender, date of birth, street and postal address from the third party's record by that code.
	 */
	public void setData(Vector row) {
		// A row with fewer than 17 columns, or none, leaves every field unchanged.
		if (row == null || row.size() < 17)
			return;
		String[] columns = new String[17];
		for (int i = 0; i < 17; i++)
			columns[i] = row.elementAt(i) == null ? "" : row.elementAt(i).toString().trim();
		// Any type that starts with "I" or "i" counts as an individual, and everything else as an
		// entity.
		boolean bIndividual = columns[0].toUpperCase().startsWith("I");
		chcThirdPartyDetailThirdPartyType.setSelectedItem(bIndividual ? "Individual" : "Entity");
		txfThirdPartyDetailNameInd.setText(columns[1]);
		txfThirdPartyDetailLastName.setText(columns[2]);
		txfThirdPartyDetailPartyIdNo.setText(columns[3]);
		txfThirdPartyDetailTempResiPermNo.setText(columns[4]);
		txfThirdPartyDetailPassportNo.setText(columns[5]);
		chcThirdPartyDetailPassporCountry.setSelectedItem(passportCountries.getCountryDesc(columns[6]));   // the box lists the countries' names
		pnlAdditionalDetails.txfThirdPartyDetailTaxNumber.setText(columns[7]);
		pnlAdditionalDetails.txfThirdPartyDetailVATNumber.setText(columns[8]);
		// An individual's registration field is left blank whatever the column holds.
		txfThirdPartyDetailRegistrationNumber.setText(bIndividual ? "" : columns[9]);
		pnlAdditionalDetails.txfThirdPartyDetailCCNNumber.setText(columns[10]);
		pnlAdditionalDetails.txfThirdPartyDetailContactLastName.setText(columns[11]);
		pnlAdditionalDetails.txfThirdPartyDetailContactName.setText(columns[12]);
		pnlAdditionalDetails.txfThirdPartyDetailEmail.setText(columns[13]);
		pnlAdditionalDetails.txfThirdPartyDetailFax.setText(columns[14]);
		pnlAdditionalDetails.txfThirdPartyDetailTelephone.setText(columns[15]);
		sThirdPartyCode = columns[16];
		ThirdPartyEntity record = ICMDlgThirdPartySelection.getThirdPartyByCode(sThirdPartyCode);   // the list holds no gender or address: the third party's record by its code does
		// With no record for the code, the gender, date of birth and address fields keep whatever
		// they held before.
		if (record == null)
			return;
		// "M" and "F" map to the gender choices, and any other value to the blank choice.
		chcThirdPartyDetailGender.setSelectedItem("M".equals(record.getGender()) ? "Male" : "F".equals(record.getGender()) ? "Female" : "");
		txfThirdPartyDetailDOB.setText(record.getDateOfBirth());
		txfThirdPartyDetailAddressLine1.setText(record.getStreetAddressLine1());
		txfThirdPartyDetailAddressLine2.setText(record.getStreetAddressLine2());
		txfThirdPartyDetailSuburb.setText(record.getStreetAddressSuburb());
		txfThirdPartyDetailCity.setText(record.getStreetAddressCity());
		chcThirdPartyDetailProvince.setSelectedItem(record.getStreetAddressProvince());
		txfThirdPartyDetailPostalCode.setText(record.getStreetAddressPostalCode());
		txfThirdPartyDetailPostAddressLine1.setText(record.getPostalAddressLine1());
		txfThirdPartyDetailPostAddressLine2.setText(record.getPostalAddressLine2());
		txfThirdPartyDetailPostSuburb.setText(record.getPostalAddressSuburb());
		txfThirdPartyDetailPostCity.setText(record.getPostalAddressCity());
		chcThirdPartyDetailPostProvince.setSelectedItem(record.getPostalAddressProvince());
		txfThirdPartyDetailPostPostalCode.setText(record.getPostalAddressPostalCode());
	}

	/**
	 * Gathers the values in order into a row, so they must follow the list's 17 columns.
	 */
	public void setData(Enumeration values) {
		Vector row = new Vector();
		while (values.hasMoreElements())
			row.add(values.nextElement());
		setData(row);
	}

	public void setData(SBData data) {
		setData(data.elements());
	}

	/**
	 * Fills the fields from a row whose columns follow the third party list.
	 */
	public void setDataRow(DataRow dr) {
		// Every column is read as a string, in the same column order that setData(Vector) expects.
		if (dr == null)
			return;
		Vector row = new Vector();
		for (int i = 0; i < dr.getColumnCount(); i++)
			row.add(dr.getString(i));
		setData(row);
	}

	public void clearFields() {
		// Index 0 of each box is its blank entry, so a cleared form fails validation at the type
		// check.
		chcThirdPartyDetailThirdPartyType.setSelectedIndex(0);
		chcThirdPartyDetailGender.setSelectedIndex(0);
		chcThirdPartyDetailPassporCountry.setSelectedIndex(0);
		chcThirdPartyDetailProvince.setSelectedIndex(0);
		chcThirdPartyDetailPostProvince.setSelectedIndex(0);
		VerifyTextField[] fields = {txfThirdPartyDetailNameInd, txfThirdPartyDetailLastName, txfThirdPartyDetailPartyIdNo,
				txfThirdPartyDetailDOB, txfThirdPartyDetailTempResiPermNo, txfThirdPartyDetailPassportNo,
				txfThirdPartyDetailRegistrationNumber, txfThirdPartyDetailAddressLine1, txfThirdPartyDetailAddressLine2,
				txfThirdPartyDetailSuburb, txfThirdPartyDetailCity, txfThirdPartyDetailPostalCode,
				txfThirdPartyDetailPostAddressLine1, txfThirdPartyDetailPostAddressLine2, txfThirdPartyDetailPostSuburb,
				txfThirdPartyDetailPostCity, txfThirdPartyDetailPostPostalCode};
		for (int i = 0; i < fields.length; i++)
			fields[i].setText("");
		chbSameAsAbove.setSelected(false);
		pnlAdditionalDetails.clearFields();
		sThirdPartyCode = "";
	}

	private void setFieldsEnabled(boolean enable) {
		java.awt.Component[] all = pnlFields.getComponents();
		for (int i = 0; i < all.length; i++)
			if (!(all[i] instanceof SBLabel) && all[i] != btnThirdPartyAddiDetails)
				all[i].setEnabled(enable);
	}

	/** After a create the saved record can no longer be edited on this screen. */
	public void protectThirdPartyDetailForCreate() {
		setFieldsEnabled(false);
	}

	/** New opens every field again for the next record. */
	public void protectThirdPartyDetailForNew() {
		setFieldsEnabled(true);
	}

	/** On modify the type of the third party stays as it was created. */
	public void setThirdPartyDetailCodeProtected() {
		chcThirdPartyDetailThirdPartyType.setEnabled(false);
	}
}
