package za.co.quabero.icm_gen_models;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.beneficiaries.ICMBeneficiaryStatus;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

/**
 * Beneficiaries a payment may be made to, read with "N ICM GET BENEFICIARY LIST FOR PAYMENTS".
 * Each beneficiary in the reply takes 31 fields; getNextBeneficiaryRecord turns them into the 32
 * values of one selection row (the first address line is shown twice, the status as its name).
 * The subclasses give the currency type of the payments they serve.
 */
public abstract class PaymentBeneficiaryModel implements PaymentBeneficiaryModeller {
	// Column titles of a selection row, in the order getNextBeneficiaryRecord fills it; the
	// payment screens read the selected row back by these titles.
	static final String[] COLUMNS = {"Beneficiary Code", "Beneficiary Name", "Beneficiary Address",
		"Beneficiary Address 1", "Beneficiary Address 2", "Beneficiary Address 3", "Swift Address",
		"Beneficiary Status", "Beneficiary Fax No", "Beneficiary Bankers Account",
		"Beneficiary Bankers Address 1", "Beneficiary Bankers Address 2", "Beneficiary Bankers Address 3",
		"Beneficiary Bankers Name", "Status Code", "Status", "Beneficiary Limit", "Beneficiary Charges",
		"Limit Currency", "Sort Code", "Destination Swift", "Country Code", "Receivers Correspondent Address",
		"SBSA Ind", "City", "Gender", "State", "Surname", "Type", "ZIP/Postal Code", "Passport Number",
		"Passport Country Code"};

	private String currencyType;

	protected PaymentBeneficiaryModel(String currencyType) {
		this.currencyType = currencyType;
	}

	/**
	 * Selection "S" reads the beneficiary with the from-code, "R" those from the from-code to the
	 * to-code, "A" all of them. An error on the reply is raised.
	 */
	protected SBData getBeneficiaryData(String selectionInd, String fromBeneficiary, String toBeneficiary,
			String account, String currency) throws MainframeConnectionException {
		SBParams params = new SBParams();
		params.setMessageId("N ICM GET BENEFICIARY LIST FOR PAYMENTS");
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("SELECTION-IND", SBUtils.formatString(selectionInd, 0, 1));
		params.addParam("FROM-BENEFICIARY", SBUtils.formatString(fromBeneficiary, 0, 16));
		params.addParam("TO-BENEFICIARY", SBUtils.formatString(toBeneficiary, 0, 16));
		params.addParam("BENEFICIARY_ACCOUNT", SBUtils.formatString(account, 0, 30));
		params.addParam("BENEFICIARY_CURR", SBUtils.formatString(currency, 0, 3));
		params.addParam("NUMBER-RETURN2", SBUtils.formatString("0000", 1, 6));
		params.addParam("LAST-BENEFICIARY", SBUtils.formatString("", 0, 16));
		params.addParam("CURR-TYPE", SBUtils.formatString(currencyType, 0, 5));
		params.addParam("EOF", SBUtils.formatString("N", 0, 1));
		SBData data = IcmSession.getSBOrbClient().getData(params);
		if (data.hasError()) {
			throw new MainframeConnectionException(data.getError());
		}
		return data;
	}

	public SBData getBeneficiary(String beneficiaryNo, String beneficiaryBankCode, String beneficiaryCurrency)
			throws MainframeConnectionException, Exception {
		return getBeneficiaryData("S", beneficiaryNo, "", beneficiaryBankCode, beneficiaryCurrency);
	}

	public SBData getBeneficiary(String beneficiaryNo) throws MainframeConnectionException, Exception {
		return getBeneficiaryData("S", beneficiaryNo, "", "", "");
	}

	public SBData getListOfBeneficiary(String beneficiaryName, String matchName)
			throws MainframeConnectionException, Exception {
		return getBeneficiaryData("R", beneficiaryName, matchName, "", "");
	}

	public SBData getListOfBeneficiaries() throws MainframeConnectionException, Exception {
		return getBeneficiaryData("A", "", "", "", "");
	}

	public TableModel getBeneficiaryTableModel(String beneficiaryNo) throws MainframeConnectionException, Exception {
		return toTableModel(getBeneficiary(beneficiaryNo));
	}

	public TableModel getListOfBeneficiaryTableModel(String beneficiaryName, String matchName)
			throws MainframeConnectionException, Exception {
		return toTableModel(getListOfBeneficiary(beneficiaryName, matchName));
	}

	public TableModel getListOfBeneficiariesTableModel() throws MainframeConnectionException, Exception {
		return toTableModel(getListOfBeneficiaries());
	}

	/**
	 * One row per beneficiary, every value a String, so the selection dialog hands the row back as
	 * Strings keyed by column title.
	 */
	protected TableModel toTableModel(SBData data) {
		Vector rows = new Vector();
		Enumeration e = data.elements();
		while (e.hasMoreElements()) {
			rows.addElement(getNextBeneficiaryRecord(e));
		}
		ColumnInfo[] columns = new ColumnInfo[COLUMNS.length];
		for (int i = 0; i < COLUMNS.length; i++) {
			// The grid shows code, name, address, status, bankers account, limit and currency.
			boolean visible = i < 3 || i == 7 || i == 9 || i == 16 || i == 18;
			columns[i] = new ColumnInfo(COLUMNS[i], 20, String.class, visible, 2, false, visible);
		}
		return new JGridTableModelColumn(rows, columns);
	}

	/**
	 * Reads the 31 fields of the next beneficiary from the reply into the 32 values of a selection
	 * row: the first address line goes to index 2 and 3, the residential status code at index 7
	 * becomes its name.
	 */
	public static Vector getNextBeneficiaryRecord(Enumeration e) {
		Vector row = new Vector(COLUMNS.length);
		for (int i = 0; i < 31; i++) {
			String field = ((String) e.nextElement()).trim();
			if (i == 2) {
				row.addElement(field);
			}
			if (i == 6) {
				field = new ICMBeneficiaryStatus().getStatusName(field).trim();
			}
			row.addElement(field);
		}
		return row;
	}
}
