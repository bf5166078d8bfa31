/*
 * Fetches recipient listings from the middle tier, parses the "ß"-separated reply into Recipient
 * objects or table rows, and wraps the rows in a Swing table model with this model's column
 * headers. There are two queries: one for the current user code, read as records of three fields,
 * and one for all recipients, read as records of five fields and kept only when the status is
 * ACTIVATED. Each successful query also replaces the recipients list, so buildTableModel refreshes
 * that list as a side effect. Call init first, because the column headers stay null until
 * setupColumnHeaders runs.
 */
package za.co.melnovan.main.notifications.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.Model;
import za.co.melnovan.main.notifications.Account;
import za.co.melnovan.main.notifications.Recipient;
import za.co.melnovan.main.notifications.Status;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class RecipientModel extends Model {

    /** Number of defined columns */
    private static final int NUMBER_OF_COLUMNS = 4;
    /** The columns of the recipient table */
    private ColumnInfo[] cols = new ColumnInfo[NUMBER_OF_COLUMNS];
    /** Middle tier object for this module */
    private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
    /** Logger for the class */
    private static final Log log = LogFactory.getLog(RecipientModel.class);

    /**
     * Replaced by each successful call to getRecipientsSbData or getAllRecipientsSbData; after a
     * reply with an error it keeps its previous contents.
     */
    private List<Recipient> recipients = new ArrayList<Recipient>(8);
    
    /**
     * Only stored and returned through its accessors; no query in this class fills it.
     */
    private List<Recipient> currentRecipients = new ArrayList<Recipient>(8);
        
    /**
     * When its number is non-blank, it is sent as the restart account in the user-code listing
     * request.
     */
    private Account account;

    /**
     * Leaves the account unset, so the user-code request sends a blank restart account.
     */
    public void init() {
        setupColumnHeaders();
    }

    public void init(Account account) {
        this.setAccount(account);
        setupColumnHeaders();
    }

    /**
     * Builds the user-code listing request. A null or blank restart value for either the account
     * or the recipient is replaced by the padded blank in sb, so both parameters are always
     * present.
     */
    private SBParams getListRecipientsByUserCodeSBParams(String restartOperatorId) {
        SBParams params = new SBParams();
        params.setMessageId("N SAMSG LIST ACCOUNT RECIPIENT FOR USER CODE");
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        
        // A single blank value, formatted like the restart fields, reused for whichever restart
        // parameter has no value.
        String sb=SBUtils.formatString("",1,17);
        
        
        
        // A number that is only whitespace counts as absent, the same as a null account.
        if (account != null && account.getNumber() != null && !account.getNumber().trim().isEmpty()) {
            params.addParam("RESTART-ACC", SBUtils.formatString(account.getNumber(), 1,17));
        } else {
            params.addParam("RESTART-ACC", sb);
        }

        if (restartOperatorId != null && !restartOperatorId.trim().isEmpty()) {
            params.addParam("RESTART-RCPNT", SBUtils.formatString(restartOperatorId, 1,17));
        } else {
            params.addParam("RESTART-RCPNT", sb);
        }
        
        params.addParam("EOF", SBUtils.formatString("", 0, 1));

        return params;
    }

    private SBParams getListAllRecipientsSBParams() {
        SBParams params = new SBParams();
        params.setMessageId("N SAMSG LIST RECIPIENTS");
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("RESTART-RCPNT", SBUtils.formatString("", 1, 17));
        params.addParam("RESTART-OPER", SBUtils.formatString("",1,5));
        params.addParam("EOF", SBUtils.formatString("", 0,1));

        return params;
    }

    /**
     * Always passes an empty restart recipient, so only the first page the middle tier returns is
     * requested.
     */
    public SBData getRecipientsSbData() {
        SBData data = callMidTier(getListRecipientsByUserCodeSBParams(""));
        if (!data.hasError()) {
            recipients = convertToList(data);
        }

        return data;
    }
    
    /**
     * On success, recipients holds only ACTIVATED entries, because convertToListOfActivated drops
     * every other status.
     */
    public SBData getAllRecipientsSbData(){
        SBData data=callMidTier(getListAllRecipientsSBParams());
        if (!data.hasError()){
            recipients = convertToListOfActivated(data);
        }
        
        return data;
    }

    private SBData callMidTier(SBParams params) {
        return (SBData) orbClient.getData(params);
    }

    public TableModel buildTableModel() {
        return buildTableModel(false);
    }

    /**
     * Each call sends a fresh request and parses the same reply twice: into the recipients list
     * inside the fetch method, and into table rows here.
     */
    public TableModel buildTableModel(boolean activatedOnly) {
        if (activatedOnly) {
            return new JGridTableModelColumn(convertToVectorofActivated(getAllRecipientsSbData()), getColumnHeaders());
        } else {
            return new JGridTableModelColumn(convertToVector(getRecipientsSbData()), getColumnHeaders());
        }
    }
    
    /**
     * Capacity is size plus a third, so a size of 9 gives 12. Fields come in groups of three
     * (operator ID, first name, surname), so "A1ßJoßSmith" yields one Recipient with those trimmed
     * values.
     */
    private List<Recipient> convertToList(SBData data){
        int size = data.getSize();
        List<Recipient> list = new ArrayList<Recipient> (size + size/3);
        
        // If the result is not validated, an empty list is returned and the recipients field
        // becomes empty.
        if (DataHelper.resultValidated((SBData)data)) {
            
            String databuffer = data.getDataBuffer();
            String[] split = databuffer.split("ß");
            
            for (int i = 0; i < split.length; i += 3) {
                Recipient recipient = new Recipient();

                recipient.setOperatorId(split[i].trim());
                recipient.setFirstname(split[i + 1].trim());
                recipient.setSurname(split[i + 2].trim());
                
                list.add(recipient);
            }
        }
        
        return list;
    }
    
    /**
     * Each record has five fields: operator ID, first name, surname, status text and ID. A
     * recipient is added only if its parsed status equals ACTIVATED.
     */
    private List<Recipient> convertToListOfActivated(SBData data) {
        int size = data.getSize();
        List<Recipient> list = new ArrayList<Recipient>(size + size / 3);
        if (DataHelper.resultValidated((SBData) data)) {
            String databuffer = data.getDataBuffer();
            String[] split = databuffer.split("ß");
            for (int i = 0; i < split.length; i += 5) {
                Recipient recipient = new Recipient();
                recipient.setOperatorId(split[i].trim());
                recipient.setFirstname(split[i + 1].trim());
                recipient.setSurname(split[i + 2].trim());
                String status = split[i + 3].trim();
                // A status text for which findDescription returns null becomes Status.NONE, which
                // then fails the ACTIVATED check below.
                String response = Status.findDescription(status);
                Status statusEnum = null;
                if (response != null) {
                    statusEnum = Status.fromDescription(status);
                } else {
                    statusEnum = Status.NONE;
                }
                if (response != null) {
                    recipient.setStatus(statusEnum);
                } else {
                    recipient.setStatus(Status.NONE);
                }
                recipient.setId(split[i + 4].trim());

                // The null check covers a status that fromDescription could leave unset.
                if (recipient.getStatus() != null && recipient.getStatus().equals(Status.ACTIVATED)) {
                    list.add(recipient);
                }
            }
        }
        return list;
    }
    
    public Vector<Vector<Object>> convertToVector(SBData data) {
        Vector<Vector<Object>> v = new Vector<Vector<Object>>();
        if (DataHelper.resultValidated((SBData) data)) {
            String databuffer = data.getDataBuffer();
            String[] split = databuffer.split("ß");
            // Two or fewer fields are taken as no data and give an empty table. Rows are read three
            // fields apart, matching the user-code listing as it is parsed per record in
            // convertToList.
            if (split.length > 2) {
                for (int i = 0; i < split.length; i = i + 3) {
                    Vector<Object> row = new Vector<Object>();
                    row.add(false);
                    row.add(split[i].trim());
                    row.add(split[i + 1].trim());
                    row.add(split[i + 2].trim());
                    v.add(row);
                }
            }
        }
        return v;
    }
    
    /**
     * Rows have four cells (false, operator ID, first name, surname); the status and ID fields are
     * read only to filter. Unlike convertToListOfActivated, an unknown status is caught here
     * rather than being mapped to NONE first.
     */
    public Vector<Vector<Object>> convertToVectorofActivated(SBData data) {
         Vector<Vector<Object>> v = new Vector<Vector<Object>>();
        if (DataHelper.resultValidated((SBData) data)) {
            String databuffer = data.getDataBuffer();
            String[] split = databuffer.split("ß");
            
            for (int i = 0; i < split.length; i = i + 5) {
                Vector<Object> row = new Vector<Object>();
                row.add(false);
                row.add(split[i].trim());
                row.add(split[i + 1].trim());
                row.add(split[i + 2].trim());
                Status status = null;
                try {
                    status = Status.fromDescription(split[i + 3].trim());
                } catch (IllegalArgumentException ex) {
                    // unknown status: the row is treated as not activated
                }

                if (status != null && status.equals(Status.ACTIVATED)) {
                    v.add(row);
                }
            }
        }
        return v;
    }
    
    /**
     * Returns the live array, not a copy; its entries are null until init has run.
     */
    public ColumnInfo[] getColumnHeaders() {
        return cols;
    }

    /**
     * Column order matches the row cells built by the convert methods: the check-box column takes
     * the leading false, followed by operator ID, first name and surname.
     */
    private void setupColumnHeaders() {
        cols[0] = new ColumnInfo("CHECKED", 3, -1, true, SwingConstants.CENTER, true, false, null, null);
        cols[1] = new ColumnInfo("Operator ID", 12, 6, true, SwingConstants.LEFT, false, false, null, null);
        cols[2] = new ColumnInfo("Recipient Name", 12, 6, true, SwingConstants.LEFT, false, false, null, null);
        cols[3] = new ColumnInfo("Recipient Surname", 12, 6, true, SwingConstants.LEFT, false, false, null, null);
       
    }

    public List<Recipient> getRecipients() {
        return recipients;
    }

    public void setRecipients(List<Recipient> recipients) {
        this.recipients = recipients;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public List<Recipient> getCurrentRecipients() {
        return currentRecipients;
    }

    public void setCurrentRecipients(List<Recipient> currentRecipients) {
        this.currentRecipients = currentRecipients;
    }
}
