package za.co.melnovan.main.notifications.models;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.Model;
import za.co.melnovan.main.notifications.Account;
import za.co.melnovan.main.notifications.Recipient;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * This model class deals with accounts related call to mid-tier.
 */
public class AccountsModel extends Model {
    /**
     * One column per entry written by setupColumnHeaders: the check box, the account number and
     * the account name.
     */
    private static final int NUMBER_OF_COLUMNS = 3;
    private ColumnInfo[] cols = new ColumnInfo[NUMBER_OF_COLUMNS];
    /**
     * Shared by every instance because it is static; all requests from this model go through this
     * one client.
     */
    private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
    private static final Log log = LogFactory.getLog(AccountsModel.class);
    private List<Account> accounts;
    private Recipient recipient;
    /**
     * Starts as an empty list rather than null, so callers can read it before any setter has run.
     */
    private List<Account> currentAccounts = new ArrayList<Account>();

    @Override
    public void init() {
        // The column array stays full of nulls until this runs, so getColumnHeaders and
        // buildTableModel depend on init having been called first.
        setupColumnHeaders();
    }

    /**
     * Create account Request message.
     *
     * @param restartAccount account to restart the listing from.
     * @param action action code sent to the mid-tier.
     * @return sbParams
     */
    private SBParams getListAccountsByUserCodeSBParams(String restartAccount, String action) {
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG LIST ACCOUNTS BY USER CODE");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        // A null restart account is sent as a blank 17-character field, so the listing starts from
        // the beginning.
        if (restartAccount == null) {
            sbParams.addParam("RESTART-ACC", SBUtils.formatString("", 1, 17));
        } else {
            sbParams.addParam("RESTART-ACC", SBUtils.formatString(restartAccount, 1, 17));
        }
        if (action == null) {
            sbParams.addParam("ACTION", SBUtils.formatString("", 0, 1));
        } else {
            sbParams.addParam("ACTION", SBUtils.formatString(action, 0, 1));
        }
        // Every request ends with a one-character EOF field, kept even though it is blank.
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Call the mid-tier.
     *
     * @return sbData, containing mid tier return message.
     */
    public SBData getAccountsSbData() {
        // Both arguments are null, so this always asks for the first page with a blank action.
        SBData sbData = callMidTier(getListAccountsByUserCodeSBParams(null, null));
        if (! sbData.hasError()) {
            // The cached accounts list is only replaced on success; after an error it keeps
            // whatever it held before.
            accounts = convertToList(sbData);
        }
        return sbData;
    }

    private SBData callMidTier(SBParams request) {
        return (SBData) orbClient.getData(request);
    }

    /**
     * Build the table model for the account screen.
     *
     * @return tableModel, with values containing check box column and the account details.
     */
    public TableModel buildTableModel() {
        // Each call makes a fresh mid-tier request and also refreshes the cached accounts list
        // through getAccountsSbData.
        return new JGridTableModelColumn(convertToVector(getAccountsSbData()), getColumnHeaders());
    }

    /**
     * Convert the mid-tier SBData data buffer to a list.
     *
     * @param accountsSbData mid-tier data object.
     * @return List<Account>
     */
    private List<Account> convertToList(SBData accountsSbData) {
        int size = accountsSbData.getSize();
        // Initial capacity is a third above the reported size, for example size 9 gives capacity
        // 12.
        List<Account> accounts = new ArrayList<Account>(size + size/3);
        if (DataHelper.resultValidated(accountsSbData)) {
            String[] result = accountsSbData.getDataBuffer().split("\u00df");
            // Data is displayed in two columns.
            for (int i = 0; i < result.length; i+=2) {
                Account account = new Account();
                account.setNumber(result[i].trim());
                // Unlike the number, the name is kept with its padding; convertToVector trims
                // both.
                account.setName(result[i+1]);
                accounts.add(account);
            }
        }
        return accounts;
    }

    /**
     * Convert the mid-tier SBData data buffer to a 2D vector, suitable for building a table.
     *
     * @param accountsSbData mid-tier data object.
     * @return Vector<Vector<Object>>
     */
    public Vector<Vector<Object>> convertToVector(SBData accountsSbData) {
        Vector<Vector<Object>> tableData = new Vector<Vector<Object>>();
        if (DataHelper.resultValidated(accountsSbData)) {
            String[] result = accountsSbData.getDataBuffer().split("\u00df");
            // Data is displayed in two columns.
            for (int i = 0; i < result.length; i+=2) {
                Vector<Object> data = new Vector<Object>();
                // The first cell starts unticked and backs the editable check-box column set up in
                // cols[0].
                data.add(Boolean.FALSE);
                data.add(result[i].trim());
                data.add(result[i+1].trim());
                tableData.add(data);
            }
        }
        return tableData;
    }

    /**
     * Column headers for the account table generation.
     *
     * @return columns.
     */
    public ColumnInfo[] getColumnHeaders() {
        return cols;
    }

    private void setupColumnHeaders() {
        cols[0] = new ColumnInfo("CHECKED", 3, -1, true, 0, true, false, null, null);
        cols[1] = new ColumnInfo("Account No", 12, 6, true, 2, false, false, null, null);
        cols[2] = new ColumnInfo("Account Name", 12, 6, true, 2, false, false, null, null);
    }

    /**
     * Getter for the accounts list.
     *
     * @return list of accounts.
     */
    public List<Account> getAccounts() {
        return accounts;
    }

    /**
     * Setter for the accounts list.
     *
     * @param accounts accounts list.
     */
    public void setAccounts(List<Account> accounts) {
        this.accounts = accounts;
    }

    /**
     * Getter for the current recipient.
     *
     * @return the recipient.
     */
    public Recipient getRecipient() {
        return recipient;
    }

    /**
     * Setter for the current recipient
     *
     * @param recipient the recipient.
     */
    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    /**
     * Accounts already linked to the current recipient.
     *
     * @return list of linked accounts.
     */
    public List<Account> getCurrentAccounts() {
        return currentAccounts;
    }

    /**
     * Accounts already linked to the current recipient.
     *
     * @param currentAccounts list of linked accounts.
     */
    public void setCurrentAccounts(List<Account> currentAccounts) {
        this.currentAccounts = currentAccounts;
    }

    /**
     * Build message for mid-tier.
     *
     * @return message, used to request for all the recipient links on the current user.
     */
    private SBParams getRecipientAccountListSBParams(String restartRecipient) {
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("N SAMSG LIST ACCOUNT RECIPIENT FOR USER CODE");
        sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        sbParams.addParam("RESTART-ACC", SBUtils.formatString("", 1, 17));
        // Unlike the account listing, a null restart recipient is passed straight to formatString
        // with no blank default.
        sbParams.addParam("RESTART-RCPNT", SBUtils.formatString(restartRecipient, 1, 17));
        sbParams.addParam("EOF", SBUtils.formatString("", 0, 1));
        return sbParams;
    }

    /**
     * Account numbers linked to recipients of the current user.
     * A map, of recipients as keys, being each with multiple values of account numbers.
     * @return recipient as key, list of account numbers as values.
     */
    public Map<String, List<String>> getAccountLinkedNumbers(String restartRecipient) {
        List<String> accountNumbers;
        SBData recipientList = null;
        recipientList = callMidTier(getRecipientAccountListSBParams(restartRecipient));
        Map<String, List<String>> recipients = new HashMap<String, List<String>>();
        // DataHelper.resultValidated shows any error, and an invalid or empty result is not parsed.
        if (!DataHelper.resultValidated(recipientList)) {
            return recipients;
        }
        String[] result = recipientList.getDataBuffer().split("\u00df");
        // Data is displayed in four columns.
        for (int i = 0; i < result.length; i+=4) {
            if (result[i].trim().startsWith("A") && result[i+2].trim().startsWith("R")) {//NON-NLS
                String accountNumber;
                String recipientNumber;
                accountNumber = result[i+1].trim();
                recipientNumber = result[i+3].trim();
                // Several accounts can belong to the same recipient, so each recipient key keeps a
                // growing list. A repeated account is added again, not merged.
                if(recipients.containsKey(recipientNumber)) {
                    accountNumbers = recipients.get(recipientNumber);
                    accountNumbers.add(accountNumber);
                }  else {
                    accountNumbers = new ArrayList<String>();
                    accountNumbers.add(accountNumber);
                    recipients.put(recipientNumber, accountNumbers);
                }
            } else {
                // A bad record shows an error for that record and the loop carries on, so one bad
                // buffer can show the same message many times.
                SBException.showError("Length of returned values is inconsistent to program specification: " +
                        recipientList.getDataBuffer());
            }
        }
        return recipients;
    }

}
