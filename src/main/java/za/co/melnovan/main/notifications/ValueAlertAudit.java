/*
 * Fetches the audit record of one or more value alerts from the host and parses each record into a
 * ValueAlert plus some report fields. It then prints an HTML audit report for each alert and, once
 * printing succeeds, sends the audit action back to the host. perform drives the flow: for each id
 * it requests the audit record and the full recipient list, extractAuditDetails fills the shared
 * fields, and prepareAuditPrintParams hands the report and this panel to DcmPrint. processResult
 * either marks every id failed or calls updateHostAfterPrinting, then reports ids and failedIds to
 * the owning AuditablePanel.
 */
package za.co.melnovan.main.notifications;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.control.GridControl;

import java.awt.Font;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.notifications.models.DataHelper;
import za.co.melnovan.main.notifications.models.StatementCodesModel;
import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ValueAlertAudit extends PrintPanelTemplate
        implements ResultInfo, ColumnOverrides {

	private static final long serialVersionUID = 1811841839991311196L;

	private static final Log log = LogFactory.getLog(ValueAlertAudit.class);

    /**
     * logTime, operatorName, operatorId and the string fields below are written by
     * extractAuditDetails and read by prepareAuditPrintParams, so each id's extraction must come
     * straight before its print setup.
     */
    private String logTime;
    private String operatorName;
    private String operatorId;
    private ValueAlert valueAlert;
    private String tranType = "";
    private String amountFilters = "";
    private String monthType = "";
    private String firstDay = "";
    private String lastDay = "";

    /**
     * Static, so one client is shared by every instance; every host request in this class goes
     * through it.
     */
    private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
    private AuditablePanel callingOwner;
    /**
     * Ids that failed at any stage. Entries are only added in this class and the list is never
     * cleared, so failures from earlier calls on the same instance stay in it.
     */
    private List<String> failedIds = new ArrayList<String>();
    /**
     * Ids whose report was sent to print; updateHostAfterPrinting audits them, and processResult
     * clears the list afterwards.
     */
    private List<String> printedIds = new ArrayList<String>();
    /**
     * The list last passed to perform; processResult and the RECIPIENT branch of
     * updateHostAfterPrinting read it.
     */
    private List<String> ids;
    /**
     * Both day lists are cleared at the start of every extractAuditDetails call, so they hold only
     * the latest alert's days.
     */
    private List<String> daysOfTheWeek = new ArrayList<String>();
    private List<String> daysOfTheMonth = new ArrayList<String>();
    
    Boolean auditSucsessfull=null;
    /**
     * When null, updateHostAfterPrinting sends the plain single-alert audit; ACCOUNT or RECIPIENT
     * selects the account/recipient audit message instead.
     */
    private ActionType actionType = null;
    private String recId = null;
    private List<String> accountNums = null;

    /**
     * Leaves actionType, recId and accountNums null, so the host is updated through performAudit.
     */
    public ValueAlertAudit(AuditablePanel callingOwner) {
        this.callingOwner = callingOwner;
    }

    /**
     * accountNums must have an entry for each id passed to perform when actionType is RECIPIENT,
     * because entries are looked up by the id's position.
     */
    public ValueAlertAudit(AuditablePanel callingOwner, ActionType actionType, String id, List<String> accountNums) {
        this.callingOwner = callingOwner;
        this.actionType = actionType;
        this.recId = id;
        this.accountNums = accountNums;
    }
    public void perform(String id) {
        // Wraps the id in a one-element list, so it follows the same path as a batch.
        perform(Collections.singletonList(id));
    }

    public void perform(List<String> ids) {

        // Kept for processResult, which reports this same list to the owner.
        this.ids = ids;

        for (String id : ids) {
            SBData valueAlert = requestAuditReport(id);
            // An error ends the whole batch: later ids are neither fetched nor printed.
            if (valueAlert.hasError()) {
                SBException.showError(valueAlert.getError());
                failedIds.add(id);
                // The owner is notified here only when the failing id is the first in the list;
                // otherwise it is notified later, when processResult runs for ids already sent to
                // print.
                if (id.equals(ids.get(0)))
                    callingOwner.auditPerformed(ids, failedIds);
                return;
            } else {
                SBData recipientsData;
                // The full recipient list is fetched again for every id, because
                // extractAuditDetails maps the recipient ids in the audit record to names through
                // it.
                recipientsData = getListRecipientsSBParams();
                if (!recipientsData.hasError()) {
                    List<Recipient> recipients = extractRecipients(recipientsData);
                    extractAuditDetails(valueAlert, recipients);
                    printedIds.add(id);
                    // Builds and prints a separate report for each id, right after its fields were
                    // parsed.
                    prepareAuditPrintParams();

                } else {
                    SBException.showError(recipientsData.getError());
                    failedIds.add(id);
                    return;
                }

            }

        }

        return;
    }

    private SBData requestAuditReport(String id) {

        SBParams paramList = new SBParams();
        paramList.setMessageId("N SAMSG AUDIT VALUE ALERT");
        paramList.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        paramList.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        // ALERT, ACC-NUM and RCPNT all use the same SBUtils.formatString arguments, so the blank
        // account and recipient fields have the same shape as the alert id.
        paramList.addParam("ALERT", SBUtils.formatString(id, 1, 17));
        String blank = SBUtils.formatString("", 1, 17);
        paramList.addParam("ACC-NUM", blank);
        paramList.addParam("RCPNT", blank);
        // Every request in this class ends with an EOF parameter added last.
        paramList.addParam("EOF", SBUtils.formatString("", 0, 1));

        SBData valueAlertData = orbClient.getData(paramList);
        return valueAlertData;
    }

    private SBData performAudit(String id) {

    	SBParams paramList = new SBParams();
        paramList.setMessageId("N SAMSG MAINTAIN SINGLE ALERT");
        paramList.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        paramList.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        // The action code comes from Action.AUDIT, so this request audits the whole alert rather
        // than one account or recipient.
        paramList.addParam("ACTION", SBUtils.formatString(Action.AUDIT.code(), 0, 3));
        paramList.addParam("ALERT-ID", SBUtils.formatString(id, 1, 17));
        paramList.addParam("EOF", SBUtils.formatString("", 0, 1));
		
		SBData maintanceSingleAlert = orbClient.getData(paramList);

    	return maintanceSingleAlert;
    }

    private SBData performAuditAccRcpnt(String id, String recpnt, String accNum) {    	
        SBParams paramList = new SBParams();
        paramList.setMessageId("N SAMSG MAINTAIN SINGLE ALERT ACC RCPNT");
        paramList.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        paramList.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        paramList.addParam("ACTION", SBUtils.formatString(Action.AUDIT.code(), 0, 3));
        String blank = SBUtils.formatString("", 1, 17);
        paramList.addParam("ALERT", SBUtils.formatString(id, 1, 17));
        // A null or empty account number is sent as the blank field rather than being left out, so
        // ACC-NUMBER is always present.
        if (accNum != null && !accNum.isEmpty())
            paramList.addParam("ACC-NUMBER", SBUtils.formatString(accNum, 1, 17));
        else
            paramList.addParam("ACC-NUMBER", blank);
        // The recipient is handled the same way; recId may be null when the two-argument
        // constructor was used.
        if (recpnt != null && !recpnt.isEmpty())
            paramList.addParam("RCPNT", SBUtils.formatString(recpnt, 1, 17));
        else
            paramList.addParam("RCPNT", blank);
        paramList.addParam("EOF", SBUtils.formatString("", 0, 1));

        SBData maintainValueAlertData = orbClient.getData(paramList);
        return maintainValueAlertData;

    }

    /**
     * Sends an ALERT STATUS request for one alert id and returns the raw response without
     * inspecting it.
     */
    private SBData requestStatus(String id) {

    	SBParams paramList = new SBParams();
		paramList.setMessageId("N SAMSG ALERT STATUS");
		paramList.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		paramList.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		paramList.addParam("ALERT", SBUtils.formatString(id, 1, 17));
		paramList.addParam("EOF", SBUtils.formatString("", 0, 1));

		SBData alertData = orbClient.getData(paramList);

		return alertData;
	}

    /**
     * Sends a single LIST RECIPIENTS request with a blank RESTART-RCPNT and returns the raw
     * response for extractRecipients.
     */
    private SBData getListRecipientsSBParams(){
    	
    	SBParams paramList = new SBParams();
		paramList.setMessageId("N SAMSG LIST RECIPIENTS");
		paramList.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		paramList.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		paramList.addParam("RESTART-RCPNT", SBUtils.formatString("", 1, 17));
		paramList.addParam("EOF", SBUtils.formatString("", 0, 1));

		SBData recipientData = orbClient.getData(paramList);

		return recipientData;
    	
    }

    private List<Recipient> extractRecipients(SBData response) {
        List<Recipient> recipients = new ArrayList<>();
        // The response is read as a flat sequence of strings, five per recipient: operator id,
        // first name, surname, a details field that is skipped, and recipient id.
        Enumeration en = response.elements();
        Recipient recipient;
        // If the element count is not a multiple of five, a nextElement call inside the group
        // throws NoSuchElementException, and it is not caught here.
        while (en.hasMoreElements()) {
            recipient  = new Recipient();
            String operatorId =  ((String)en.nextElement()).trim();
            recipient.setOperatorId(operatorId);

            String name =  ((String)en.nextElement()).trim();
            recipient.setFirstname(name);

            String surname =  ((String)en.nextElement()).trim();
            recipient.setSurname(surname);

            en.nextElement(); //details

            // This trimmed id is the value that extractAuditDetails compares with the R-tagged
            // fields of the audit record.
            String id =  ((String)en.nextElement()).trim();
            recipient.setId(id);

            recipients.add(recipient);
        }
        return recipients;

    }

    private void extractAuditDetails(SBData info, List<Recipient> recipients) {

        // A fresh ValueAlert is stored at the end even when the response fails validation or has
        // one field or fewer, while the report string fields then keep the previous alert's
        // values.
        ValueAlert valueAlert = new ValueAlert();
        daysOfTheMonth.clear();
        daysOfTheWeek.clear();
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat df2 = new SimpleDateFormat("yyyy/MM/dd_HH:mm:ss");
        // Fields are split on the ß separator and read by fixed position: 0 to 58 are scalar
        // fields and 59 onward are tagged list entries.
        String [] dataValues = info.getDataBuffer().split("ß");
        if (DataHelper.resultValidated(info)) {
            if (dataValues.length > 1) {
                // Too few fields only shows an error and parsing goes on. Fields up to 58 are
                // indexed directly, so a buffer with fewer than 59 fields throws an index
                // exception that this method does not catch.
                if (dataValues.length < 6) {
                    SBException.showError("Length of returned values is inconsistent to program specification: " + info.getDataBuffer());
                }

                logTime = "";
                try {
                    // Reformats the host timestamp from yyyyMMddHHmmss to yyyy/MM/dd_HH:mm:ss, for
                    // example digits YYYYMMDDhhmmss become YYYY/MM/DD_hh:mm:ss; on a parse failure
                    // logTime stays empty.
                    logTime = df2.format(df.parse(dataValues[0].trim()));
                } catch (ParseException e) {
                    log.error("Cannot parse log time: " + e);
                }
                operatorId = dataValues[1].trim();
                operatorName = dataValues[2].trim();
                valueAlert.setName(dataValues[3].trim());
                valueAlert.setDescription(dataValues[4].trim());
                // The report shows the status after auditing: CAPTURED becomes AUDITED, any other
                // known status becomes DELETION_AUDITED, and an unknown description becomes NONE.
                Status status = Status.fromDescription(dataValues[5].trim());
                if (status != null) {
                    if (status.code().equals(Status.CAPTURED.code())) {
                        valueAlert.setStatus(Status.AUDITED);
                    } else {
                        valueAlert.setStatus(Status.DELETION_AUDITED);
                    }
                } else {
                    valueAlert.setStatus(Status.NONE);
                }
                valueAlert.setDeliveryMethod(DeliveryMethod.fromCode(dataValues[6].trim(), false));

                tranType = dataValues[7].trim();
                // Matching ignores case. All Transactions sets both flags, and any other text sets
                // neither, which later decides whether the statement code lists are replaced by
                // full server lists.
                if ("All Debits".equalsIgnoreCase(tranType)) {
                    valueAlert.setAllDebits(true);
                } else if ("All Credits".equalsIgnoreCase(tranType)) {
                    valueAlert.setAllCredits(true);
                } else if ("All Transactions".equalsIgnoreCase(tranType)) {
                    valueAlert.setAllDebits(true);
                    valueAlert.setAllCredits(true);
                }
                // Any non-blank value in field 8 counts as all amounts; its content is not
                // examined.
                valueAlert.setAllAmounts((dataValues[8] != null) && !dataValues[8].trim().isEmpty());
                valueAlert.setAmountLowerLimit(dataValues[9].trim());
                valueAlert.setAmountUpperLimit(dataValues[10].trim());
                valueAlert.setGreaterThanLimit(dataValues[11].trim());

                amountFilters = dataValues[12].trim();
                monthType = dataValues[13].trim();

                // Fields 14 to 44 are the 31 month-day slots. Every value except "0" is kept,
                // blanks included, so slots "1", "0", "15" give days 1 and 15.
                for (int i = 14; i < 45; i++) {
                    boolean dayOfTheMonth = dataValues[i] != null && !"0".equals(dataValues[i].trim());
                    if (dayOfTheMonth)
                        daysOfTheMonth.add(dataValues[i].trim());
                }

                // Fields 45 to 51 are the seven weekday slots; only non-blank ones are kept.
                for (int i = 45; i <= 51; i++) {
                    boolean dayOfTheWeek = dataValues[i] != null && !dataValues[i].trim().isEmpty();
                    if (dayOfTheWeek){
                        daysOfTheWeek.add(dataValues[i].trim());
                    }
                }

                // First and last day keep both the display text for the report and a flag that is
                // true when the text is non-blank.
                firstDay = dataValues[52].trim();
                valueAlert.setFirstDay(dataValues[52] != null && !dataValues[52].trim().isEmpty());

                lastDay = dataValues[53].trim();
                valueAlert.setLastDay(dataValues[53] != null && !dataValues[53].trim().isEmpty());
                // Both calls set the same property, so field 55 decides the final value. Its
                // equalsIgnoreCase test uses the untrimmed field, so only exactly "Y" or "y" gives
                // true.
                valueAlert
                        .setSendAlertsOnTheNextBusinessDay(dataValues[54] == null || dataValues[54].trim().isEmpty() ||! "Y".equalsIgnoreCase(dataValues[54]));
                valueAlert
                        .setSendAlertsOnTheNextBusinessDay(dataValues[55] != null && !dataValues[55].trim().isEmpty() && "Y".equalsIgnoreCase(dataValues[55]));
                valueAlert
                        .setSendAlertsOnTheNextCycle((dataValues[56] != null && !dataValues[56].trim().isEmpty()));
                valueAlert.setFromTime(dataValues[57].trim(), true);
                valueAlert.setToTime(dataValues[58].trim(), true);

                // Tagged entries start at field 59 and run to the end of the buffer.
                int i = 59;

                List<Account> selectedAccounts = null;
                List<Recipient> selectedRecipients = null;
                List<StatementCode> debitStatementCodes = null;
                List<StatementCode> creditStatementCodes = null;

                selectedAccounts = new ArrayList<>();
                selectedRecipients = new ArrayList<>();
                debitStatementCodes = new ArrayList<>();
                creditStatementCodes = new ArrayList<>();
                Account account;
                StatementCode code;
                // Any Throwable while reading the tagged fields is logged, and the entries parsed
                // before it are still stored on the alert.
                try {
                    for (; i < dataValues.length; i++) {
                        if (dataValues[i].trim().startsWith("R")) {
                            // Drops the R tag and leading zeros, so "R000123" becomes "123". It is
                            // then compared with each recipient id, and a recipient is added once
                            // for every match.
                            String recipId = SBUtils.LTRIM(dataValues[i].trim().substring(1), '0');

                            for (Recipient rec : recipients) {
                                if (rec.getId().equals(recipId))
                                    selectedRecipients.add(rec);
                            }
                        } else if (dataValues[i].trim().startsWith("A")) {
                            account = new Account();
                            // The account number is stored after dropping the A tag and leading
                            // zeros; no lookup is done for accounts.
                            String accNumber = SBUtils.LTRIM(dataValues[i].trim().substring(1), '0');
                            account.setNumber(accNumber);
                            selectedAccounts.add(account);
                        } else if (dataValues[i].trim().startsWith("D")) {
                            code = new StatementCode();
                            // D and C tags carry no value of their own: the code is the next
                            // field, which the pre-increment consumes so the loop does not parse
                            // it as a tag. The code also serves as its description.
                            code.setCode(dataValues[++i].trim());
                            code.setDescription(code.getCode());
                            debitStatementCodes.add(code);
                        } else if (dataValues[i].trim().startsWith("C")) {
                            code = new StatementCode();
                            code.setCode(dataValues[++i].trim());
                            code.setDescription(code.getCode());
                            creditStatementCodes.add(code);
                        }
                    }
                } catch (Throwable e) {
                    log.error("Error encountered during parsing of audit", e);
                }
                valueAlert.setAccounts(selectedAccounts);
                valueAlert.setRecipients(selectedRecipients);

                // Get complete code lists from server when all debits and/or all credits are selected
                if (valueAlert.isAllCredits() && valueAlert.isAllDebits()) {
                    StatementCodesModel statementCodesModel = new StatementCodesModel();
                    statementCodesModel.getStatementCodes(StatementCodesModel.StatementType.CREDIT);
                    creditStatementCodes = statementCodesModel.getCredits();
                    statementCodesModel.getStatementCodes(StatementCodesModel.StatementType.DEBIT);
                    debitStatementCodes = statementCodesModel.getDebits();
                } else if (valueAlert.isAllDebits()) {
                    StatementCodesModel statementCodesModel = new StatementCodesModel();
                    statementCodesModel.getStatementCodes(StatementCodesModel.StatementType.DEBIT);
                    debitStatementCodes = statementCodesModel.getDebits();
                } else if (valueAlert.isAllCredits()) {
                    StatementCodesModel statementCodesModel = new StatementCodesModel();
                    statementCodesModel.getStatementCodes(StatementCodesModel.StatementType.CREDIT);
                    creditStatementCodes = statementCodesModel.getCredits();
                }

                valueAlert.setDebitStatementCodes(debitStatementCodes);
                valueAlert.setCreditStatementCodes(creditStatementCodes);
            }
        }
        this.valueAlert = valueAlert ;

    }

    private void prepareAuditPrintParams() {

        // Builds the report as a header, a one-row grid of six columns, label and value lines, and
        // a disclaimer, then hands it to DcmPrint.
        HtmlPrintParams hparams = new HtmlPrintParams();
        hparams.setOrientation(1);
        hparams.setTITLE("AUDIT REPORT");
        hparams.addBlankLine(1);
        hparams.setFontSize(26);
        hparams.setTEXT("*********VALUE ALERT PROFILE*********", 1);
        hparams.newLine();
        hparams.addBlankLine(1);
        hparams.setTEXT("USER : " + SBUser.getUser(), 1);
        hparams.addBlankLine(1);
        hparams.setFontSize(7);
        hparams.setCaptionFontStyle(Font.BOLD);
        hparams.addBlankLine(1);
        hparams.startGroup();
        SBTableDataSet ts = new SBTableDataSet();
        ts.setColumns(new Column[]{new Column("Log Time", "Log Time", 16),
                new Column("Operator Name", "Operator Name", 16),
                new Column("Operator ID", "Operator ID", 16),
                new Column("Alert Name", "Alert Name", 16),
                new Column("Alert Description", "Alert Description", 16),
                new Column("Alert Status", "Alert Status", 16)});
        // Any Throwable in the body is logged and the rest of the body is skipped, but the
        // disclaimer and the print call below still run, so a partial report can be printed.
        try {
            ts.open();
            ts.insertRow(false);
            ts.setString(0, logTime);
            ts.setString(1, operatorName);
            ts.setString(2, operatorId);
            ts.setString(3, valueAlert.getName());
            ts.setString(4, valueAlert.getDescription());
            ts.setString(5, valueAlert.getStatus().description());
            GridControl gc = new GridControl();
            gc.setDataSet(ts);
            GridInfo parent = new GridInfo(gc);
            // Prints all six columns of the single row inserted above.
            parent.printColumns(new Integer[]{0, 1, 2, 3, 4, 5});
            hparams.addGRID(parent);
            hparams.endGroup();

            hparams.startGroup();
            hparams.newLine();

            // The first account gets the label and each later account sits on its own line with an
            // empty label; with no accounts a dash is shown.
            if (!valueAlert.getAccounts().isEmpty()) {
                hparams.addParam("Account No:", valueAlert.getAccounts().get(0).getNumber());
                hparams.newLine();
                for (int i = 1; i < valueAlert.getAccounts().size(); i++) {
                    hparams.addParam("", valueAlert.getAccounts().get(i).getNumber());
                    hparams.newLine();
                }
            } else {
                hparams.addParam("Account No:", "-");
                hparams.newLine();
            }

            DeliveryMethod deliveryMethod = valueAlert.getDeliveryMethod();

            boolean sms = false;
            if (deliveryMethod.equals(DeliveryMethod.SMS)) {
                sms = true;
            }

            boolean email = false;
            if (deliveryMethod.equals(DeliveryMethod.EMAIL)) {
                email = true;
            }

            // Only SMS and EMAIL give text; any other delivery method leaves the value empty.
            StringBuilder type = new StringBuilder();
            if (sms) {
                type.append("SMS");
            }
            if (email) {
                type.append("Email");
            }
            hparams.addParam("Delivery Method:", type.toString());
            hparams.newLine();

            hparams.addParam("HTH File Type:",
                    valueAlert.getHthFileType() == null ? "-" : valueAlert.getHthFileType());
            hparams.newLine();

            hparams.addParam("Transaction Types:", tranType.isEmpty() ? "-" : tranType);
            hparams.newLine();

            {
                Iterator<StatementCode> iter = valueAlert.getDebitStatementCodes().iterator();
                StringBuilder statementCodes = new StringBuilder();
                // Descriptions are joined with each one followed by ", ", so codes A and B print
                // as "A, B, "; an empty list prints a dash.
                while (iter.hasNext()) {
                    statementCodes.append(iter.next().getDescription()).append(", ");
                }
                hparams.addParam("Debit Statement Codes:",
                        (statementCodes.length() == 0) ? "-" : statementCodes.toString());
                hparams.newLine();

                iter = valueAlert.getCreditStatementCodes().iterator();
                statementCodes = new StringBuilder();
                while (iter.hasNext()) {
                    statementCodes.append(iter.next().getDescription()).append(", ");
                }
                hparams.addParam("Credit Statement Codes:",
                        (statementCodes.length() == 0) ? "-" : statementCodes.toString());
                hparams.newLine();
            }

            hparams.addParam("Amount Filters:", amountFilters);
            hparams.newLine();

            DecimalFormat c = new DecimalFormat("#0.00");
            // Each limit is parsed and reformatted with two decimals, so "150" and "500" print as
            // "R 150.00 and R 500.00". A limit that cannot be parsed, such as an empty string,
            // throws a ParseException, which the catch below handles.
            hparams.addParam("Amount between:",
                    "R " + c.format(c.parseObject(valueAlert.getAmountLowerLimit())) + " and R "
                            + c.format(c.parseObject(valueAlert.getAmountUpperLimit())));
            hparams.newLine();
            // Only the exact string "0" counts as no limit; other values are printed as they came
            // from the host.
            if (!"0".equals(valueAlert.getGreaterThanLimit())) {
                hparams.addParam("Amounts Greater than:", "R " + valueAlert.getGreaterThanLimit());
            } else {
                hparams.addParam("Amounts Greater than:", "-");
            }
            hparams.newLine();
            hparams.addParam("Date:", monthType);
            hparams.newLine();

            if (daysOfTheMonth != null && !daysOfTheMonth.isEmpty()) {
                Iterator<String> iter = daysOfTheMonth.iterator();
                StringBuilder daysOfMonth = new StringBuilder();
                while (iter.hasNext()) {
                    daysOfMonth.append(iter.next()).append(", ");
                }
                // Removes the trailing ", " left by the loop, so days 1 and 15 print as "1, 15".
                daysOfMonth.replace(daysOfMonth.length() - 2, daysOfMonth.length(), "");
                hparams.addParam("Date of the Month:", daysOfMonth.toString());
                hparams.newLine();
            } else {
                hparams.addParam("Date of the Month:", "-");
                hparams.newLine();
            }

            if (daysOfTheWeek != null && !daysOfTheWeek.isEmpty()) {
                Iterator<String> iter = daysOfTheWeek.iterator();
                StringBuilder daysofWeek = new StringBuilder();
                while (iter.hasNext()) {
                    daysofWeek.append(iter.next()).append(", ");
                }
                // Trimmed the same way as the month days.
                daysofWeek.replace(daysofWeek.length() - 2, daysofWeek.length(), "");
                hparams.addParam("Day of the Week:", daysofWeek.toString());
                hparams.newLine();
            } else {
                hparams.addParam("Day of the Week:", "-");
                hparams.newLine();
            }

            boolean isFirstDay = valueAlert.isFirstDay();
            boolean isLastDay = valueAlert.isLastDay();
            StringBuilder days = new StringBuilder();
            // Joins the texts whose flags are set; with both set, first-day text F and last-day
            // text L give "F, L".
            days.append(isFirstDay ? firstDay : "").append(isLastDay ? ", " : "").append(isLastDay ? lastDay : "");
            hparams.addParam("First day or last Business day:", days.toString());
            hparams.newLine();

            if (valueAlert.isSendAlertsOnTheNextBusinessDay()) {
                hparams.addParam("Weekend and Public Holidays",
                        "Send alerts for transactions that occur on Sundays or Public Holidays on the next business day");
            } else {
                hparams.addParam("Weekend and Public Holidays",
                        "Send alerts for transactions that occur on Sundays or Public Holidays");
            }

            hparams.newLine();

            SimpleDateFormat f = new SimpleDateFormat("HHmm");
            // Both times are printed as HHmm, for example 0800 to 1700.
            hparams.addParam("Time Filters:",
                    f.format(valueAlert.getFromTime()) + " to " + f.format(valueAlert.getToTime()));
            hparams.newLine();

            List<Recipient> recipients = valueAlert.getRecipients();
            StringBuilder recipientsField = new StringBuilder();
            for (Recipient recipient : recipients) {
                recipientsField.append(recipient.getFirstname() + " " + recipient.getSurname()).append(", ");
            }
            if (!recipients.isEmpty()) {
                // The final ", " is removed only when at least one recipient was appended.
                recipientsField.replace(recipientsField.length() - 2, recipientsField.length(), "");
                hparams.addParam("Recipient:", recipientsField.toString());
                hparams.newLine();
            } else {
                hparams.addParam("Recipeint:", "-");
                hparams.newLine();
            }

            hparams.endGroup();
        } catch (Throwable e) {
            log.error("Error encountered during print preview setup", e);
        }

        hparams.addBlankLine(1);
        hparams.setTEXT("** DISCLAIMER **", 1);
        hparams.addBlankLine(1);
        hparams.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
        hparams.addBlankLine(1);
        hparams.setTEXT("** END OF AUDIT REPORT **", 1);
        hparams.addPageBreak();
        // Passes this panel together with the assembled parameters; processResult is this class's
        // ResultInfo implementation.
        new DcmPrint(this, hparams);
    }

    /**
     * Sends the audit action for every printed id not yet sent once printing has succeeded. Ids
     * that fail are added to failedIds, and the loop carries on with the next id.
     */
    private void updateHostAfterPrinting() {
            for (String id : printedIds) {

                SBData responseAccRcpnt = null;

                if (actionType != null) {
                    if (actionType.equals(ActionType.ACCOUNT)) {
                        // For ACCOUNT, the first entry of accountNums is sent for every printed
                        // id.
                        responseAccRcpnt = performAuditAccRcpnt(id, recId, accountNums.get(0));
                    } else if (actionType.equals(ActionType.RECIPIENT)) {
                        // The account number is taken from the same position in accountNums as
                        // the id holds in ids.
                        responseAccRcpnt = performAuditAccRcpnt(id, recId, accountNums.get(ids.indexOf(id)));

                    }
                } else {
                    // Without an action type the whole alert is audited through the single-alert
                    // message.
                    responseAccRcpnt = performAudit(id);
                }

                // A failed update is recorded and shown, and the loop goes on with the next id.
                if ( responseAccRcpnt.hasError()) {
                    failedIds.add(id);
                    SBException.showError(responseAccRcpnt.getError());
                }
            }
    }

    @Override
    public void processResult(Object sender, Object params) {

        // Only an Integer 0 counts as a successful print. Any other value, null included, cancels
        // the audit and marks every id in the batch failed, including ids that were printed.
        if (!Integer.valueOf(0).equals(params)) {
            MessageBox.information((SBPanel) callingOwner, "Audit cancelled");
            failedIds.addAll(ids);
        } else {
            updateHostAfterPrinting();
        }
        // Cleared in both branches, so a later callback cannot send the host update for these ids
        // again.
        printedIds.clear();

        // The owner gets the full id list and the accumulated failures, so it can tell which ids
        // were audited.
        callingOwner.auditPerformed(ids, failedIds);

    }

    @Override
    public boolean getOverrideBoolean() {
        // Returns false, with no column widths or headings, for the ColumnOverrides interface.
        return false;
    }

    @Override
    public Integer[] getColumnWidths() {
        return new Integer[0];
    }

    @Override
    public String[] getColumnHeadings() {
        return new String[0];
    }
}
