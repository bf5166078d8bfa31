/*
 * Loads accounts from a mid-tier service into a Swing table with a checkbox column, and sends a
 * maintain or cancel request for each account. init or init(boolean) must run first, because it
 * fills the four column headers and creates the account list that buildTableModel and its listener
 * use. buildTableModel fetches either all accounts or only activated ones, depending on the flag.
 * It parses the delimited response into row vectors with convertToVector and mirrors the rows into
 * Account objects. A listener keeps that account list in step with every later table change, so
 * getAccounts reflects edits made through the grid.
 */
package za.co.melnovan.main.notifications.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.Model;
import za.co.melnovan.main.notifications.Account;
import za.co.melnovan.main.notifications.Action;
import za.co.melnovan.main.notifications.Status;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ManageAccountsModel extends Model {
	private static final int NUMBER_OF_COLUMNS = 4;
	/**
	 * Filled by setupColumnHeaders; each entry stays null until init runs, which is the case the
	 * null check in changeColumnName covers.
	 */
	private ColumnInfo[] cols = new ColumnInfo[NUMBER_OF_COLUMNS];
	/**
	 * A single client shared by every instance; each request built below is sent through it by
	 * callMidTier.
	 */
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
	private static final Log log = LogFactory.getLog(ManageAccountsModel.class);
	/**
	 * Null until init; afterwards it is cleared and refilled from the table rows by
	 * updateAccounts.
	 */
	private List<Account> accounts;
	/**
	 * Chooses which list request getListAccountsSBResult sends; false asks for all accounts.
	 */
	private boolean isActivatedAccounts = false;

	public void init() {
		setupColumnHeaders();
		accounts = new ArrayList<Account>(32);
	}

	public void init(boolean isActivatedAccounts) {
		init();
		// Must be called before buildTableModel for the flag to change which list is requested.
		this.isActivatedAccounts = isActivatedAccounts;
	}

	private SBParams getListAllAccountsSBParams() {
		SBParams sbParams = new SBParams();

		sbParams.setMessageId("N SAMSG LIST ALL ACCOUNTS");
		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		// Both restart fields are sent blank, and the whole response is parsed in one pass by
		// convertToVector with no follow-up request.
		sbParams.addParam("RESTART-ACC", SBUtils.formatString("", 1, 17));
		sbParams.addParam("RESTART-FILE", SBUtils.formatString("", 0, 1));
		sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));

		return sbParams;
	}

	private SBParams getListActivatedAccountsSBParams() {
		SBParams sbParams = new SBParams();

		sbParams.setMessageId("N SAMSG LIST ACTIVATED ACCOUNTS");
		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbParams.addParam("RESTART-ACC", SBUtils.formatString("", 1, 17));
		sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));

		return sbParams;
	}

	private SBParams getMaintainAccountSBParams(String accountNo, String action) {
		SBParams sbParams = new SBParams();

		sbParams.setMessageId("N SAMSG MAINTAIN SINGLE ACCOUNT");
		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbParams.addParam("ACTION", SBUtils.formatString(action, 0, 3));
		sbParams.addParam("ACC-NO", SBUtils.formatString(accountNo, 1, 17));
		sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));

		return sbParams;
	}

	private SBParams getCancelAccountSBParams(String accountNo) {
		SBParams sbParams = new SBParams();

		sbParams.setMessageId("N SAMSG CANCEL REQUEST FOR ACCOUNT");
		sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbParams.addParam("ACCOUNT", SBUtils.formatString(accountNo, 1, 17));
		sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));

		return sbParams;
	}

	private SBData getListAccountsSBResult() {
		return isActivatedAccounts ? callMidTier(getListActivatedAccountsSBParams()) : callMidTier(getListAllAccountsSBParams());
	}

	/**
	 * Rebuilds the list from column 1 (number), column 2 (name) and column 3 (status description),
	 * skipping checkbox column 0. The casts rely on those cells holding Strings, as
	 * convertToVector puts them, and fromDescription maps the text back to a Status.
	 */
	private void updateAccounts(TableModel model) {
		accounts.clear();
		int rowCount = model.getRowCount();
		for (int i = 0; i < rowCount; i++) {
			accounts.add(new Account((String) model.getValueAt(i, 1), (String) model.getValueAt(i, 2), Status.fromDescription((String) model.getValueAt(i, 3))));
		}
	}

	/**
	 * Sends one request per account number in order and collects the numbers whose response
	 * carried an error. Each error is shown as it happens, so several failures show several
	 * messages. An empty input sends nothing and returns an empty list.
	 */
	public List<String> maintain(List<String> accountNumbers, Action action) {
		List<String> accountNumbersFailedToMaintain = new ArrayList<String>(0);

		for (String accountNumber : accountNumbers) {
			SBData sbData = callMidTier(getMaintainAccountSBParams(accountNumber, action.code()));

			if (sbData.hasError()) {
				accountNumbersFailedToMaintain.add(accountNumber);
				SBException.showError(sbData.getError());
			}
		}
		return accountNumbersFailedToMaintain;
	}

	/**
	 * Same per-account loop as maintain but with the cancel request; the result holds only the
	 * numbers that failed.
	 */
	public List<String> cancel(List<String> accountNumbers) {
		List<String> accountNumbersFailedToCancel = new ArrayList<String>(0);
		for (String accountNumber : accountNumbers) {
			SBData sbData = callMidTier(getCancelAccountSBParams(accountNumber));

			if (sbData.hasError()) {
				accountNumbersFailedToCancel.add(accountNumber);
				SBException.showError(sbData.getError());
			}
		}

		return accountNumbersFailedToCancel;
	}

	private SBData callMidTier(SBParams sbParams) {
		return (SBData) orbClient.getData(sbParams);
	}

	/**
	 * The accounts list is filled from the new model before the listener is attached, so
	 * getAccounts is correct at once even if no change event ever fires.
	 */
	public TableModel buildTableModel() {
		TableModel model = new JGridTableModelColumn(convertToVector(getListAccountsSBResult()), getColumnHeaders());
		updateAccounts(model);
		model.addTableModelListener(new TableModelListener() {

			@Override
			public void tableChanged(TableModelEvent e) {
				// on any change to the table model, the accounts are rebuilt from the entire table model (including unchanged rows)
				updateAccounts((TableModel) e.getSource());
			}
		});
		return model;
	}

	/**
	 * Returns an empty vector when DataHelper.resultValidated rejects the response. Each row is
	 * [Boolean.FALSE, number, name, status description], matching the four headers. Example:
	 * "1001ßSmithßX" splits into three strings, so i=0 yields one row and the loop ends at i=3.
	 */
	public Vector<Vector<Object>> convertToVector(SBData sbData) {
		Vector<Vector<Object>> vec = new Vector<Vector<Object>>();
		if (DataHelper.resultValidated(sbData)) {
			String dataBuffer = sbData.getDataBuffer();
			// String.split drops trailing empty strings, so a buffer ending in empty fields can
			// leave fewer than three strings for the last account and reach the length check
			// below.
			String[] strings = dataBuffer.split("ß");
			Vector<Object> value = null;
			// 'i' is incremented by three since each account has 3 fields associated with it in the returned data
			for (int i = 0; i < strings.length; i += 3) {
				// handles returned data that does not have three fields for every account
				if (i > strings.length - 3) {
					// With four strings, i=3 gives 3 > 1, so the error is shown and the loop
					// stops; rows already built are still returned.
					SBException.showError("Length of returned values is inconsistent to program specification: " + dataBuffer);
					break;
				}
				// the three fields belonging to an account is constructed into a vector
				value = new Vector<Object>();
				// the first column of the table is constructed i.e. the checkboxes. Java determines a column should display checkboxes when the vector at that index(0)
				// is of type Boolean
				// false means the checkbox should initially be unchecked
				value.add(Boolean.FALSE);
				// account number added to the column
				value.add(strings[i].trim());
				// account name added to the column
				value.add(strings[i + 1].trim());
				// account status needs to be change from code to String
				String description = Status.findDescription(strings[i + 2].trim());
				// findDescription gives null for an unrecognised code. Such rows show
				// Status.NONE's description, which updateAccounts later reads back through
				// fromDescription.
				if (description != null) {
					value.add(description);
				}
				// default account status added to the column
				else {
					value.add(Status.NONE.description());
				}
				vec.add(value);
			}
		}

		return vec;
	}

	public ColumnInfo[] getColumnHeaders() {
		return cols;
	}

	/**
	 * Renames a header in place. An index outside 0 to 3 throws ArrayIndexOutOfBoundsException,
	 * and before init every entry is null, so the call does nothing.
	 */
	public void changeColumnName(int columnIndex, String columnName) {
		if (cols[columnIndex] != null) {
			cols[columnIndex].setColumnName(columnName);
		}
	}

	// checkbox column followed by account number, account name and status
	private void setupColumnHeaders() {
		// Column 0 is the Boolean checkbox column that convertToVector fills with Boolean.FALSE
		// for each row.
		cols[0] = new ColumnInfo("CHECKED", 3, -1, true, 0, true, false, null, null);
		cols[1] = new ColumnInfo("Account Number", 12, 6, true, 2, false, false, null, null);
		cols[2] = new ColumnInfo("Account Name", 12, 6, true, 2, false, false, null, null);
		cols[3] = new ColumnInfo("Status", 24, 6, true, 2, false, false, null, null);
	}

	/**
	 * Returns the live list, not a copy; after setAccounts, the next table change clears and
	 * refills whichever list is set.
	 */
	public List<Account> getAccounts() {
		return accounts;
	}

	public void setAccounts(List<Account> accounts) {
		this.accounts = accounts;
	}
}
