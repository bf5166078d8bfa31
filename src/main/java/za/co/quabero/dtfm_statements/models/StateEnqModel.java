/*
 * Model for the statement enquiry. It holds the selected customer, account, account type and
 * month, sends them to the middle tier as a "N GET STATEMENT" message, and turns the reply into a
 * seven-column grid table model. Callers set the customer, account and month first, then call
 * callStateMess. That call builds the parameters with setStateMess, stores the reply in
 * statementData and vData, and then calls dataChanged. getTableModel reads statementData, so it
 * depends on an earlier fetch.
 */
package za.co.quabero.dtfm_statements.models;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JLabel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.dtfm.Model;
import za.co.quabero.dtfm_framework.DTFMSession;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class StateEnqModel
	extends Model
	implements StateEnqModeller {

	/**
	 * Holds the last reply; a failed fetch leaves the earlier value, which is null before any
	 * success, and getTableModel then throws a NullPointerException.
	 */
	SBData statementData;
	/**
	 * Column captions in display order; getTableModel consumes exactly the first seven.
	 */
	Vector fieldNamesList;
	public String strCustomerNo;
	public String strCustomerName;
	public String strAccountNo;
	public String strAccountType;
	public String strMonth;
	public Vector vData;
	JGridTableModelColumn tableModel;

	public StateEnqModel() {
		init();
	}

	public SBData getData() {
		return statementData;
	}
	public void callStateMess() {
		SBParams sbParams = setStateMess();
		try {
			// A failure is reported through SBException.showError and not rethrown, so
			// statementData keeps its earlier value.
			statementData = callMiddleTier(sbParams);
		} catch (Exception e) {
			SBException.showError(e);
		}
		// dataChanged runs whether or not the fetch succeeded.
		dataChanged();
	}
	public void init() {
		fieldNamesList = new Vector(7);
		fieldNamesList.add("Value Date");
		fieldNamesList.add("Description");
		fieldNamesList.add("Rate");
		fieldNamesList.add("No of Days");
		fieldNamesList.add("Amount");
		fieldNamesList.add("Interest Accrued");
		fieldNamesList.add("Balance");
	}
	public Vector getFieldNames() {
		return fieldNamesList;
	}

	public SBParams setStateMess() {
		SBParams sbParams = new SBParams();
		// A customer number that is null or shorter than nine characters throws here; "1234567890"
		// becomes "123456789".
		String s = strCustomerNo.substring(0, 9);
		//Add passed parameters to Sb Params
		sbParams.setMessageId("N GET STATEMENT");
		sbParams.addParam("USER-C", SBUser.getUser());
		sbParams.addParam("capture_user", SBUser.getOperID());
		sbParams.addParam("CUSTOMER-N", SBUtils.formatString(s, 0, 9));
		sbParams.addParam(
			"ACCOUNT-NUMBER",
			SBUtils.formatString(strAccountNo, 0, 7));
		sbParams.addParam("MONTH", SBUtils.formatString(strMonth, 0, 6));
		// The restart value is always the same ten blanks; nothing in this class reads a restart
		// value back from the reply.
		sbParams.addParam(
			"RESTART-VALUE",
			SBUtils.formatString("          ", 0, 10));
		return sbParams;
	}

	private SBData callMiddleTier(SBParams sbParams)
		throws Exception, IOException, ClassNotFoundException {
		// The local variable shadows the field, which is set by callStateMess from the returned
		// value; vData comes from the same reply.
		SBData statementData =
			DTFMSession.getSBOrbClient2().getData(sbParams);
		vData = statementData.getVectorOfValues(7);
		return statementData;
	}

	public String getCustomerNo() {
		return strCustomerNo;
	}
	public String getCustomerName() {
		return strCustomerName;
	}
	public String getAccountNo() {
		return strAccountNo;
	}
	public String getAccountType() {
		return strAccountType;
	}
	public void setCustomer(String customerNo) {
		strCustomerNo = customerNo;
	}
	public void setCustomerName(String customerName) {
		strCustomerName = customerName;
	}
	public void setAccount(String accountNo) {
		strAccountNo = accountNo;
	}
	public void setAccountType(String accountType) {
		strAccountType = accountType;
	}
	public void setMonth(String s) {
		strMonth = s;
	}
	public Vector getStatementData() {
		return vData;
	}

	/**
	 * Pairs each caption with a second numeric argument (4, 15, 5, 3, 10, 10, 10) and an
	 * alignment: Value Date and Description are left-aligned, the other five right-aligned.
	 */
	public JGridTableModelColumn getTableModel() throws DataException {
		Vector fieldNames = getFieldNames();

		Enumeration enumeration = fieldNames.elements();
		// Entries 0 to 6 are filled by hand. A list shorter than seven throws
		// NoSuchElementException at the first missing name, and a longer one leaves the extra
		// array slots null.
		ColumnInfo[] columnInfo = new ColumnInfo[fieldNames.size()];
		columnInfo[0] =
			new ColumnInfo(
				(String) enumeration.nextElement(),
				4,
				String.class,
				true,
				JLabel.LEFT,
				false,
				true);
		columnInfo[1] =
			new ColumnInfo(
				(String) enumeration.nextElement(),
				15,
				String.class,
				true,
				JLabel.LEFT,
				false,
				true);
		columnInfo[2] =
			new ColumnInfo(
				(String) enumeration.nextElement(),
				5,
				String.class,
				true,
				JLabel.RIGHT,
				false,
				true);
		columnInfo[3] =
			new ColumnInfo(
				(String) enumeration.nextElement(),
				3,
				String.class,
				true,
				JLabel.RIGHT,
				false,
				true);
		columnInfo[4] =
			new ColumnInfo(
				(String) enumeration.nextElement(),
				10,
				String.class,
				true,
				JLabel.RIGHT,
				false,
				true);
		columnInfo[5] =
			new ColumnInfo(
				(String) enumeration.nextElement(),
				10,
				String.class,
				true,
				JLabel.RIGHT,
				false,
				true);
		columnInfo[6] =
			new ColumnInfo(
				(String) enumeration.nextElement(),
				10,
				String.class,
				true,
				JLabel.RIGHT,
				false,
				true);

		// An empty reply raises DataException, which StateEnqCntrl turns into a "No Data
		// Available" message; the tableModel field then keeps its previous value.
		if (statementData.getSize() == 0)
			throw new DataException();
		else {
			Vector vec = new Vector();
			vec = statementData.getVectorOfValues(7);

			// The result is also kept in the tableModel field before being returned.
			tableModel = new JGridTableModelColumn(vec,
			columnInfo);

			return tableModel;
		}
	}
}
