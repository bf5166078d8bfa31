package za.co.melnovan.main.notifications;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.control.GridControl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.notifications.models.DataHelper;
import za.co.melnovan.main.notifications.models.HistoryReportModel;
import za.co.melnovan.main.notifications.models.ManageRecipientsModel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;

/**
 * This class builds printable history reports for one or more operators. Each section appends a
 * titled grid to the shared print parameters, and the whole document is printed once per perform
 * call.
 */
public class HistoryReport {

    /**
     * Chooses the branch taken in perform and in extractDetails. Calling setType after
     * construction changes the sections that run, but does not re-initialise the model.
     */
    private HistoryReportType type;
    /**
     * Handed unchanged to every model.report call, so one range covers every section and every
     * operator.
     */
    private Date fromDate;
    private Date toDate;
    /**
     * All sections for every operator accumulate in this one object, so each report instance
     * should be performed only once.
     */
    private HtmlPrintParams pp = new HtmlPrintParams();
    /**
     * Holds the copy made at the start of perform. It is exposed only through getSelected; the
     * report code itself never reads it.
     */
    private java.util.List<String> selected;
    /**
     * One model instance serves every section and operator. Its type is mutable state that the
     * init methods overwrite before each query.
     */
    private HistoryReportModel model = new HistoryReportModel();
    /**
     * Static logger shared by all instances. Caught parse failures and malformed field lists are
     * logged here, and the report carries on.
     */
    private static final Log log = LogFactory.getLog(HistoryReport.class);

    /**
     * These formatter instances belong to this report object and are not shared between threads.
     */
    private SimpleDateFormat parser = new SimpleDateFormat("yyyyMMddHHmmss");
    /**
     * Output pattern for log times. formatLogTime uses this formatter together with parser.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd_HH:mm:ss");

    /**
     * Leaves type, the dates and selected null, and calls model.init() without a type.
     */
    public HistoryReport() {
        model.init();
    }

    /**
     * type is set before model.init(type), so the report and the model agree at construction time.
     */
    public HistoryReport(HistoryReportType type) {
        setType(type);
        model.init(type);
    }

    /**
     * low and high become the date range passed with every query. The other constructors leave
     * them null.
     */
    public HistoryReport(Date low, Date high, HistoryReportType type) {
        // The dates are stored as given; they are not checked for null or for order.
        setType(type);
        setFromDate(low);
        setToDate(high);
        model.init(type);
    }

    /**
     * This is a single-operator convenience wrapper around the list form.
     */
    public void perform(String operatorId) {
        // The singleton list cannot be changed, which is fine because perform copies it before
        // doing anything else.
        perform(Collections.singletonList(operatorId));
    }

    /**
     * This records a copy of the operator ids, then runs every section query per operator in a
     * fixed order. Each operator's sections appear in that order in the single printed document.
     * Query errors are shown to the user and that section is skipped.
     */
    public void perform(java.util.List<String> operatorIds) {
        // The copy is taken before the type check, so selected is replaced even when perform then
        // fails on a null type.
        setSelected(new ArrayList<String>(operatorIds));

        // type must be set before perform is called. With the no-argument constructor, it is null
        // here and equals throws.
        if (type.equals(HistoryReportType.VA)) {
            // Each operator gets all seven value-alert sections one after another before the next
            // operator starts. Each section closes with its own page break.
            for (String id : operatorIds) {
                initVAReport(id);
                initVAAccountsReport(id);
                initVADeliveryReport(id);
                initVAStatementCodesReport(id);
                initVAAmountsReport(id);
                initVADateTimeReport(id);
                initVARecipientReport(id);
            }
            // DcmPrint receives this report and the filled parameters once, after the loop. A list
            // of three operators therefore prints as one document, not three.
            new DcmPrint(this, pp);
        } else if (type.equals(HistoryReportType.NON_VA)) {
            for (String id : operatorIds) {
                // Non-value operators get five sections, in this order: profile, delivery
                // channels, transactions, time and recipient.
                initNVAReport(id);
                initNVADeliveryReport(id);
                initNVATransactionsReport(id);
                initNVADateTimeReport(id);
                initNVARecipientReport(id);
            }
            // As in the VA branch, printing waits until every operator has been added.
            new DcmPrint(this, pp);
        } else {
            for (String id : operatorIds) {
                // ACCOUNT, RECIPIENT and SUBSCRIPTION use the model type set at construction.
                SBData data = model.report(id, fromDate, toDate);
                // A failed query shows the host's message, and that operator adds nothing to the
                // document, but the loop carries on with the next id.
                if (!data.hasError()) {
                    extractDetails(data, id);
                } else {
                    SBException.showError(data.getError());
                }
            }
            // DcmPrint is called even when every query failed, with whatever pp holds at that
            // point.
            new DcmPrint(this, pp);
        }
    }

    /**
     * SUBSCRIPTION produces no section content. Any other type reaching this method is rejected.
     */
    private void extractDetails(SBData data, String operatorId) {
        // Switches on the report's own type, not the model's, so the content matches the branch
        // perform took.
        switch (type) {
            case ACCOUNT:
                prepareAccountPrint(data);
                break;
            case RECIPIENT:
                prepareRecipientPrint(data, operatorId);
                break;
            case SUBSCRIPTION:
                break;
            default:
                // Any other type lands here, for example VA_AMOUNTS passed to the three-argument
                // constructor and then performed.
                throw new IllegalStateException("Wrong type for History Report");
        }
    }

    /**
     * Every init method has this shape: set the model type, query with the operator and the date
     * range, then either append the section or show the host's error and append nothing. The page
     * break is added only on success, so a failed section leaves no empty page.
     */
    private void initVAReport(String operatorId) {
        // Each section switches the shared model's type before querying, so report runs against
        // whichever type was set last.
        model.setType(HistoryReportType.VA);
        // The operator id and the report's dates go to the model as they are; the prepare method
        // parses the reply buffer afterwards.
        SBData data = model.report(operatorId, fromDate, toDate);

        if (!data.hasError()) {
            prepareVaPrint(data);
        } else {
            SBException.showError(data.getError());
        }
    }

    /**
     * Accounts section, parsed from 7-field entries whose last field lists the accounts.
     */
    private void initVAAccountsReport(String operatorId) {
        model.setType(HistoryReportType.VA_ACCOUNTS);
        SBData data = model.report(operatorId, fromDate, toDate);

        if (!data.hasError()) {
            prepareVaAccountsPrint(data);
        } else {
            SBException.showError(data.getError());
        }
    }

    /**
     * Amounts section, parsed from 58-field entries of which only the first 11 fields are read.
     */
    private void initVAAmountsReport(String operatorId) {
        model.setType(HistoryReportType.VA_AMOUNTS);
        SBData data = model.report(operatorId, fromDate, toDate);

        if (!data.hasError()) {
            prepareVaAmountsPrint(data);
        } else {
            SBException.showError(data.getError());
        }
    }

    /**
     * Date and time section, the widest one: 15 printed columns built from 58-field entries.
     */
    private void initVADateTimeReport(String operatorId) {
        model.setType(HistoryReportType.VA_DATE_TIME);
        SBData data = model.report(operatorId, fromDate, toDate);

        if (!data.hasError()) {
            prepareVaTimePrint(data);
        } else {
            SBException.showError(data.getError());
        }
    }

    /**
     * Value-alert delivery channels, reading 7 of the 58 fields in each entry.
     */
    private void initVADeliveryReport(String operatorId) {
        model.setType(HistoryReportType.VA_DELIVERY_CHANNELS);
        SBData data = model.report(operatorId, fromDate, toDate);

        if (!data.hasError()) {
            prepareVaDeliveryChannelsPrint(data);
        } else {
            SBException.showError(data.getError());
        }
    }

    /**
     * Value-alert recipients, parsed from 7-field entries whose last field holds name pairs.
     */
    private void initVARecipientReport(String operatorId) {
        model.setType(HistoryReportType.VA_RECIPIENT);
        SBData data = model.report(operatorId, fromDate, toDate);

        if (!data.hasError()) {
            prepareVaRecipientPrint(data);
        } else {
            SBException.showError(data.getError());
        }
    }

    /**
     * Statement codes section. Unlike most sections, it prints every entry, with no duplicate
     * suppression.
     */
    private void initVAStatementCodesReport(String operatorId) {
        model.setType(HistoryReportType.VA_STATEMENT_CODES);
        SBData data = model.report(operatorId, fromDate, toDate);

        if (!data.hasError()) {
            prepareVaStatememntCodesPrint(data);
        } else {
            SBException.showError(data.getError());
        }
    }

    /**
     * First non-value section: the profile grid, built from 6-field entries.
     */
    private void initNVAReport(String operatorId) {
        model.setType(HistoryReportType.NON_VA);
        SBData data = model.report(operatorId, fromDate, toDate);

        if (!data.hasError()) {
            prepareNonVAPrint(data);
        } else {
            SBException.showError(data.getError());
        }
    }

    /**
     * Non-value delivery channels, built from 10-field entries.
     */
    private void initNVADeliveryReport(String operatorId) {
        model.setType(HistoryReportType.NON_VA_DELIVERY_CHANNELS);
        SBData data = model.report(operatorId, fromDate, toDate);

        if (!data.hasError()) {
            prepareNonVaDeliveryChannelsPrint(data);
        } else {
            SBException.showError(data.getError());
        }
    }

    /**
     * Non-value recipients, built from 7-field entries of name and surname pairs.
     */
    private void initNVARecipientReport(String operatorId) {
        model.setType(HistoryReportType.NON_VA_RECIPIENT);
        SBData data = model.report(operatorId, fromDate, toDate);

        if (!data.hasError()) {
            prepareNonVaRecipientPrint(data);
        } else {
            SBException.showError(data.getError());
        }
    }

    /**
     * Non-value time filters, built from 10-field entries holding a queue flag and start and end
     * times.
     */
    private void initNVADateTimeReport(String operatorId) {
        model.setType(HistoryReportType.NON_VA_TIME);
        SBData data = model.report(operatorId, fromDate, toDate);

        if (!data.hasError()) {
            prepareNonVaTimePrint(data);
        } else {
            SBException.showError(data.getError());
        }
    }
    
    /**
     * Non-value transactions, built from 7-field entries whose last field carries flag and name
     * pairs.
     */
    private void initNVATransactionsReport(String operatorId) {
        model.setType(HistoryReportType.NON_VA_TRANSACTIONS);
        SBData data = model.report(operatorId, fromDate, toDate);

        if (!data.hasError()) {
            prepareNonVaTransactionsPrint(data);
        } else {
            SBException.showError(data.getError());
        }
    }

    /**
     * Each type has a minimum field count that the split buffer must exceed before its grid is
     * built. For example, ACCOUNT needs more than 5 fields, which is one full 6-field entry.
     * RECIPIENT needs more than 9 because of its header. Types with no case here return false, so
     * no grid is printed.
     */
    private boolean checkData(HistoryReportType type, SBData sbData) {
        // Starts false, so a type with no case below, such as SUBSCRIPTION, leaves its section
        // without a grid.
        boolean isValid = false;
        switch (type) {
            case ACCOUNT:
                if (sbData.getSize() > 5) {
                    isValid = true;
                }
                break;
            case RECIPIENT:
                if (sbData.getSize() > 9) {
                    isValid = true;
                }
                break;
            case VA:
                // More than 5 fields means at least 6, which is one full profile entry.
                if (sbData.getSize() > 5) {
                    isValid = true;
                }
                break;
            case VA_ACCOUNTS:
                // More than 6 means at least 7, which is one full accounts entry. The
                // statement-codes and non-value transactions cases use the same threshold for
                // their 7-field entries.
                if (sbData.getSize() > 6) {
                    isValid = true;
                }
                break;
            // Amounts, date/time and delivery channels all require more than 21 fields, even
            // though their entries are 58 fields wide.
            case VA_AMOUNTS:
                if (sbData.getSize() > 21) {
                    isValid = true;
                }
                break;
            case VA_DATE_TIME:
                if (sbData.getSize() > 21) {
                    isValid = true;
                }
                break;
            case VA_DELIVERY_CHANNELS:
                if (sbData.getSize() > 21) {
                    isValid = true;
                }
                break;
            case VA_RECIPIENT:
                // More than 7 means at least 8 fields, the same threshold as the non-value
                // recipient case.
                if (sbData.getSize() > 7) {
                    isValid = true;
                }
                break;
            case VA_STATEMENT_CODES:
                if (sbData.getSize() > 6) {
                    isValid = true;
                }
                break;
            case NON_VA:
                if (sbData.getSize() > 5) {
                    isValid = true;
                }
                break;
            case NON_VA_DELIVERY_CHANNELS:
                // More than 9 means at least 10 fields, which is one full delivery entry. The
                // non-value time case uses the same figure.
                if (sbData.getSize() > 9) {
                    isValid = true;
                }
                break;
            case NON_VA_RECIPIENT:
                if (sbData.getSize() > 7) {
                    isValid = true;
                }
                break;
            case NON_VA_TIME:
                if (sbData.getSize() > 9) {
                    isValid = true;
                }
                break;
            case NON_VA_TRANSACTIONS:
                if (sbData.getSize() > 6) {
                    isValid = true;
                }
                break;
        }
        return isValid;
    }

    /**
     * Appends one whole section to pp: title, 26-point banner, the user line, a 7-point grid
     * group, a closing disclaimer and a page break. Each section sets its own font size and
     * caption style rather than relying on the previous section's settings.
     */
    private void prepareVaPrint(SBData data) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********VALUE ALERT PROFILE*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        // The user line shows the signed-in SBUser, not the operator whose history is printed, so
        // it is the same in every section.
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.addBlankLine(1);

        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);

        // The group opens whether or not checkData passes. A section with too little data still
        // prints its banner and disclaimer around an empty group.
        pp.startGroup();
        if (checkData(HistoryReportType.VA, data)) {
            // The dataset is built only after checkData has accepted the buffer size.
            SBTableDataSet dataSet = prepareVaPrintDatasDataSet(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);

            GridInfo forPrint = new GridInfo(gridControl);
            // All six dataset columns are printed, indexes 0 to 5.
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5});
            pp.addGRID(forPrint);
        }
        pp.endGroup();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS A HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        // Every section ends with a page break, so the next section or operator starts on a new
        // page.
        pp.addPageBreak();
    }

    /**
     * Builds the profile grid's rows, one for each entry whose operator, alert name, description
     * or status differs from the last row added.
     */
    private SBTableDataSet prepareVaPrintDatasDataSet(SBData data) {
        SBTableDataSet ds = null;
        String operatorId = null;
        String operatorName = null;
        // Holds the previous row's alert name, description and status for the comparison in the
        // loop.
        ValueAlert alert = new ValueAlert();

        // Each history entry: logDate | operatorID | operatorName | alertName | alertDescription | status
        SBData modifiedData = data;
        // Splitting turns the whole reply into one flat array, so entry boundaries come only from
        // the fixed width.
        String[] values = modifiedData.getDataBuffer().split("\u00df");
        Status status = null;

        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column alertName = new Column("Alert Name", "Alert Name", Variant.STRING);
        Column alertDescription = new Column("Alert Description", "Alert Description", Variant.STRING);
        Column alertStatus = new Column("Alert Status", "Alert Status", Variant.STRING);

        // The grid puts the operator name before the operator id, although the buffer has the id
        // first. setString therefore writes values[i + 2] to column 1 and values[i + 1] to column
        // 2.
        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, alertName, alertDescription, alertStatus});
        ds.open();

        // This inserts a leading blank row before the data rows. The account dataset does the
        // same, and the other datasets do not.
        ds.insertRow(false);

        // Entries are 6 fields wide. A partial final entry throws.
        if (values.length > 1) {
            // Example: 18 fields give entries at 0, 6 and 12. If entry 6 matches entry 0 on all
            // five compared fields, it is skipped. Entry 12 is then compared with entry 0's
            // values, because the previous values change only when a row is added.
            for (int i = 0; i < values.length; i = i + 6) {
                // Consecutive entries whose shown fields are all equal collapse into one row,
                // keeping the first log time. i == 0 short-circuits the comparisons while the
                // previous values are still null.
                if (i == 0 || !operatorId.equals(values[i + 1].trim()) || !operatorName.equals(values[i + 2].trim())
                        || !alert.getName().equals(values[i + 3].trim()) || !alert.getDescription().equals(values[i + 4].trim())
                        || !alert.getStatus().description().equals(values[i + 5].trim())) {
                    // The log time is formatted but not kept for comparison, so an entry that
                    // collapses into an earlier row never changes that row's printed time.
                    String date = formatLogTime(values[i + 0].trim());

                    operatorId = values[i + 1].trim();
                    operatorName = values[i + 2].trim();
                    alert.setName(values[i + 3].trim());
                    alert.setDescription(values[i + 4].trim());
                    // findDescription gives null for text it does not recognise, and that case is
                    // stored as Status.NONE.
                    String statusDescription = Status.findDescription(values[i + 5].trim());

                    if (statusDescription != null) {
                        alert.setStatus(Status.fromDescription(statusDescription));
                    } else {
                        alert.setStatus(Status.NONE);
                    }

                    // insertRow(false) adds a row, which the setString calls below fill by column
                    // index.
                    ds.insertRow(false);
                    ds.setString(0, date);
                    ds.setString(1, operatorName);
                    ds.setString(2, operatorId);
                    ds.setString(3, alert.getName());
                    ds.setString(4, alert.getDescription());
                    ds.setString(5, alert.getStatus().description());
                }
            }
        }
        // Returned open, with the leading blank row first.
        return ds;
    }

    /**
     * Same section layout as the value profile, with an extra blank line before the grid and a
     * newLine before the disclaimer.
     */
    private void prepareAccountPrint(SBData data) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********REGISTER/DE-REGISTER ACCOUNT FOR NOTIFICATIONS*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.addBlankLine(1);

        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);
        pp.addBlankLine(1);

        pp.startGroup();
        // ACCOUNT shares the VA threshold of more than 5 fields.
        if (checkData(HistoryReportType.ACCOUNT, data)) {
            SBTableDataSet dataSet = prepateAccountPrintDataset(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);

            GridInfo forPrint = new GridInfo(gridControl);
            // Seven columns are printed: the six parsed values plus the derived
            // Register/Deregister text at index 5.
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5, 6});
            pp.addGRID(forPrint);
        }
        pp.endGroup();

        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS AN HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSE ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        pp.addPageBreak();
    }

    /**
     * Builds account history rows from 6-field entries, adding the derived Register/Deregister
     * column.
     */
    private SBTableDataSet prepateAccountPrintDataset(SBData data) {
        SBTableDataSet ds = null;
        String operatorId = null;
        String operatorName = null;
        // Keeps the last printed account number, name and status for the duplicate check.
        Account account = new Account();

        // Each history entry: logDate | operatorID | operatorName | accNum | accName | accStatus
        SBData modifiedData = data; 
        String[] values = modifiedData.getDataBuffer().split("\u00df");
        Status status = null;

        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column accountNumber = new Column("Account No", "Account No", Variant.STRING);
        Column accountName = new Column("Account Name", "Account Name", Variant.STRING);
        Column registerColumn = new Column("Register/Deregister", "Register/Deregister", Variant.STRING);
        Column status2 = new Column("Account Status", "Account Status", Variant.STRING);
        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, accountNumber, accountName, registerColumn, status2});
        ds.open();

        ds.insertRow(false);

        // The listed statuses print "Register" and every other status prints "Deregister". NONE is
        // included, so an unrecognised status counts as registering.
        Set<Status> registerSet = new HashSet<Status>();
        registerSet.add(Status.CAPTURED);
        registerSet.add(Status.AUDITED);
        registerSet.add(Status.VERIFIED);
        registerSet.add(Status.RELEASED);
        registerSet.add(Status.ACTIVATED);
        registerSet.add(Status.NONE);

        // Account entries are 6 fields: log time, operator id, operator name, account number,
        // account name and status.
        if (values.length > 5) {
            // The guard here is values.length > 5, where the profile parser uses > 1. checkData
            // has already required more than 5 fields either way.
            for (int i = 0; i < values.length; i = i + 6) {
                // Unlike the profile check, the account number and name are part of the
                // comparison, so moving to a different account starts a new row.
                if (i == 0 || !operatorId.equals(values[i + 1].trim()) || !operatorName.equals(values[i + 2].trim())
                        || !account.getNumber().equals(values[i + 3].trim()) || !account.getName().equals(values[i + 4].trim())
                        || !account.getStatus().description().equals(values[i + 5].trim())) {
                    String logTime = formatLogTime(values[i + 0].trim());

                    operatorId = values[i + 1].trim();
                    operatorName = values[i + 2].trim();
                    account.setNumber(values[i + 3].trim());
                    account.setName(values[i + 4].trim());
                    // An unrecognised status description maps to Status.NONE instead of failing.
                    String statusDescription = Status.findDescription(values[i + 5].trim());

                    if (statusDescription != null) {
                        account.setStatus(Status.fromDescription(statusDescription));
                    } else {
                        account.setStatus(Status.NONE);
                    }

                    ds.insertRow(false);
                    ds.setString(0, logTime);
                    ds.setString(1, operatorName);
                    ds.setString(2, operatorId);
                    ds.setString(3, account.getNumber());
                    ds.setString(4, account.getName());

                    if (registerSet.contains(account.getStatus())) {
                        ds.setString(5, "Register");
                    } else {
                        ds.setString(5, "Deregister");
                    }

                    // Column 6 holds the status description, so the grid shows both the derived
                    // word and the status it came from.
                    ds.setString(6, account.getStatus().description());
                }
            }
        }
        return ds;
    }

    /**
     * Appends the recipient section: a history grid followed by a block of the recipient's current
     * details, both read from the same reply. On success the grid group is closed inside the
     * branch, and a second group holds the details.
     */
    private void prepareRecipientPrint(SBData data, String operatorId) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********REGISTER/DE-REGISTER RECIPIENT FOR NOTIFICATIONS*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.addBlankLine(1);

        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);

        pp.startGroup();
        // RECIPIENT needs more than 9 fields, which is the nine-field header plus at least one
        // more.
        if (checkData(HistoryReportType.RECIPIENT, data)) {

            SBTableDataSet dataSet = prepateRecipientPrintDataset(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);
            GridInfo forPrint = new GridInfo(gridControl);
            // All six columns, 0 to 5, are printed.
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5});

            pp.addGRID(forPrint);
            // When checkData fails, the endGroup after this branch closes the group started above.
            pp.endGroup();

            // The header is parsed again from the same data, independently of the grid rows.
            Recipient recipient = prepareRecipient(data);

            pp.startGroup();
            pp.newLine();
            // Each value is added as a caption and value pair followed by newLine, so each detail
            // takes one line.
            pp.addParam("Operator ID:", recipient.getOperatorId());
            pp.newLine();
            pp.addParam("Recipient First Name:", recipient.getFirstname());
            pp.newLine();
            pp.addParam("Recipient Surname:", recipient.getSurname());
            pp.newLine();
            pp.addParam("Preferred Name:", recipient.getPrefferedName());
            pp.newLine();

            Set<DeliveryMethod> deliveryMethods = recipient.getDeliveryMethods();
            // The two flags are read from the set and appended SMS first. With both present the
            // text is "SMS/Email".
            boolean isSms = deliveryMethods.contains(DeliveryMethod.SMS);
            boolean isEmail = deliveryMethods.contains(DeliveryMethod.EMAIL);
            StringBuilder sb = new StringBuilder();
            if (isSms) {
                sb.append("SMS").append("/");
            }
            if (isEmail) {
                sb.append("Email").append("/");
            }
            // drop the trailing separator
            if (sb.length() > 0) {
                // With neither method present, the builder stays empty and "Delivery Method:"
                // prints an empty value.
                sb.replace(sb.length() - 1, sb.length(), "");
            }

            pp.addParam("Delivery Method:", sb.toString());
            pp.newLine();
            pp.addParam("Email Address:", recipient.getEmail());
            pp.newLine();
            // A phone number of "0" means none and prints "-". Otherwise the number is shown as
            // "+code number", for example "+27 821234567".
            if (!"0".equals(recipient.getPhoneNumber())) {
                // The country code and number are printed as parsed from header fields 7 and 8.
                pp.addParam("Cell Phone Number:", "+" + recipient.getPhoneCountryCode() + " " + recipient.getPhoneNumber());
                pp.newLine();
            } else {
                pp.addParam("Cell Phone Number:", "-");
                pp.newLine();
            }

            // A fresh ManageRecipientsModel is created each time this section runs.
            ManageRecipientsModel manageRecipientsModel = new ManageRecipientsModel();
            // The linked accounts are looked up in a map keyed by the operator id that was passed
            // in, and the result is cast to a list.
            java.util.List<?> accounts = (java.util.List<?>) manageRecipientsModel.getAllAccountsLinked(operatorId).get(operatorId);

            if (accounts != null) {
                // The first account carries the "Accounts Linked" caption and the rest get a blank
                // caption, so they line up beneath it. An empty non-null list would fail on
                // get(0).
                pp.addParam("Accounts Linked", accounts.get(0));
                pp.newLine();
                // Example: three linked accounts print as "Accounts Linked" with the first
                // account, then two lines with blank captions.
                for (int i = 1; i < accounts.size(); i++) {
                    pp.addParam("", accounts.get(i));
                    pp.newLine();
                }
            } else {
                pp.addParam("Accounts Linked", "-");
                pp.newLine();
            }
        }
        pp.endGroup();

        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS A HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSE ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        pp.addPageBreak();
    }

    /**
     * Builds recipient history rows from the entries that follow the 9-field header, skipping any
     * entry that matches the last row added.
     */
    private SBTableDataSet prepateRecipientPrintDataset(SBData data) {
        SBTableDataSet ds = null;
        String operatorId = null;
        String operatorName = null;
        // Only its status is used, as the holder of the previous status.
        Recipient recipient = new Recipient();

        // History entries start at index 9: logDate | operatorID | operatorName | status | firstName | surname
        SBData modifiedData = data; 
        String[] values = modifiedData.getDataBuffer().split("\u00df");
        // Previous first name and surname for the comparison; both are set only when a row is
        // added.
        String recipientFirstname = null;
        String recipientSurname = null;
        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column registerColumn = new Column("Registered/Deregistered", "Registered/Deregistered", Variant.STRING);
        Column recipientName = new Column("Add New Recipient", "Add New Recipient", Variant.STRING);
        Column recipientStatus = new Column("Recipient Status", "Recipient Status", Variant.STRING);

        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, registerColumn, recipientName, recipientStatus});
        ds.open();

        // Rows are only built when DataHelper accepts the response. Otherwise the grid is empty
        // apart from its columns.
        if (DataHelper.resultValidated(modifiedData)) {
            // With exactly 9 fields there is only the header, so no rows are built.
            if (values.length > 9) {
                // Recipient history entries start after a 9-field recipient header, the same one
                // that prepareRecipient reads. Each entry is 6 fields: log time, operator id,
                // operator name, status, first name and surname.
                for (int i = 9; i < values.length; i = i + 6) {
                    // Duplicate suppression keys on i == 9 rather than 0 because that is the first
                    // entry.
                    if (i == 9 || !operatorId.equals(values[i + 1].trim()) || !operatorName.equals(values[i + 2].trim())
                            || !recipientFirstname.equals(values[i + 4].trim()) || !recipientSurname.equals(values[i + 5].trim())
                            || !recipient.getStatus().description().equals(values[i + 3].trim())) {
                        String date = formatLogTime(values[i + 0].trim());

                        operatorId = values[i + 1].trim();
                        operatorName = values[i + 2].trim();
                        // Status text that findDescription does not recognise is stored as
                        // Status.NONE.
                        String statusDescription = Status.findDescription(values[i + 3].trim());

                        if (statusDescription != null) {
                            recipient.setStatus(Status.fromDescription(statusDescription));
                        } else {
                            recipient.setStatus(Status.NONE);
                        }

                        recipientFirstname = values[i + 4].trim();
                        recipientSurname = values[i + 5].trim();
                        ds.insertRow(false);
                        ds.setString(0, date);
                        ds.setString(1, operatorName);
                        ds.setString(2, operatorId);
                        // The first name and surname go into columns 3 and 4, whose captions are
                        // "Registered/Deregistered" and "Add New Recipient". The status goes into
                        // column 5.
                        ds.setString(3, recipientFirstname);
                        ds.setString(4, recipientSurname);
                        ds.setString(5, recipient.getStatus().description());
                    }
                }
            }
        }
        return ds;
    }

    /**
     * Reads the recipient's current details from the header fields. If DataHelper rejects the
     * reply, the Recipient is returned with none of its fields set.
     */
    private Recipient prepareRecipient(SBData data) {
        Recipient recipient = new Recipient();

        // Servers response looks like this: 
        // operatorID | firstName | lastName | prefName | deliveryMethod | eMail | phoneCode | phoneNumber 
        if (DataHelper.resultValidated(data)) {
            // Index 0 is not read: the operator id comes from index 1 and the phone number from
            // index 8.
            String[] values = data.getDataBuffer().split("\u00df");
            // The header needs indexes 1 to 8, and values.length > 7 is the guard used for that.
            if (values.length > 7) {
                recipient.setOperatorId(values[1].trim());
                recipient.setFirstname(values[2].trim());
                recipient.setSurname(values[3].trim());
                recipient.setPrefferedName(values[4].trim());

                String recipientDeliveryMethod = values[5].trim();
                // Delivery methods arrive space-separated and are matched by code. Unknown codes
                // are ignored, so an empty field leaves no method set.
                String[] methods = recipientDeliveryMethod.split(" ");

                // Each space-separated token is compared with the EMAIL and SMS codes, in that
                // order.
                for (int i = 0; i < methods.length; i++) {
                    if (DeliveryMethod.EMAIL.code().equals(methods[i])) {
                        recipient.addDeliveryMethod(DeliveryMethod.EMAIL);
                    } else if (DeliveryMethod.SMS.code().equals(methods[i])) {
                        recipient.addDeliveryMethod(DeliveryMethod.SMS);
                    }
                }

                recipient.setEmail(values[6].trim());
                recipient.setPhoneCountryCode(values[7].trim());
                recipient.setPhoneNumber(values[8].trim());
            } else {
                // A short header is reported together with the raw buffer, and the Recipient is
                // returned empty.
                SBException.showError("Length of returned values is inconsistent to program specification: " + data.getDataBuffer());
            }
        }

        return recipient;
    }

    /**
     * Non-value profile section. It has the value profile's shape, with a newLine after the user
     * line and before the disclaimer.
     */
    private void prepareNonVAPrint(SBData data) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********NON-VALUE ALERT PROFILE*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.newLine();
        pp.addBlankLine(1);

        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);

        pp.startGroup();
        if (checkData(HistoryReportType.NON_VA, data)) {
            SBTableDataSet dataSet = prepateNonVAPrintDataset(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);

            GridInfo forPrint = new GridInfo(gridControl);
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5});
            pp.addGRID(forPrint);
        }
        pp.endGroup();

        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS A HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        pp.addPageBreak();
    }

    /**
     * Builds non-value profile rows from 6-field entries, skipping any entry that matches the last
     * row added on all five compared fields.
     */
    private SBTableDataSet prepateNonVAPrintDataset(SBData data) {
        SBTableDataSet ds = null;
        String operatorId = null;
        String operatorName = null;
        // Holds the previous alert name, description and status.
        NonValueAlert alert = new NonValueAlert();

        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column alertName = new Column("Alert Name", "Alert Name", Variant.STRING);
        Column alertDescription = new Column("Alert Description", "Alert Description", Variant.STRING);
        Column alertStatus = new Column("Alert Status", "Alert Status", Variant.STRING);

        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, alertName, alertDescription, alertStatus});
        ds.open();
        // Each history entry starts with: logDate | operatorID | operatorName | alertName | alertDescription | status
        SBData modifiedData = data; 
        String[] values = modifiedData.getDataBuffer().split("\u00df");
        Status status = null;

        // String.split always returns at least one element, so this test is always true. The
        // effective guard is checkData's more-than-5 check before this method runs.
        if (values.length > 0) {
            for (int i = 0; i < values.length; i = i + 6) {
                if (i == 0 || !operatorId.equals(values[i + 1].trim())
                        || !operatorName.equals(values[i + 2].trim()) || !alert.getAlertName().equals(values[i + 3].trim())
                        || !alert.getAlertDescription().equals(values[i + 4].trim())
                        || !alert.getStatus().description().equals(values[i + 5].trim())) {

                    String logTime = formatLogTime(values[i + 0].trim());

                    operatorId = values[i + 1].trim();
                    operatorName = values[i + 2].trim();
                    alert.setName(values[i + 3].trim());
                    alert.setDescription(values[i + 4].trim());
                    // Status text that is not recognised becomes Status.NONE through the
                    // findDescription check.
                    String statusDescription = Status.findDescription(values[i + 5].trim());

                    if (statusDescription != null) {
                        alert.setStatus(Status.fromDescription(statusDescription));
                    } else {
                        alert.setStatus(Status.NONE);
                    }

                    ds.insertRow(false);
                    ds.setString(0, logTime);
                    ds.setString(1, operatorName);
                    ds.setString(2, operatorId);
                    ds.setString(3, alert.getAlertName());
                    ds.setString(4, alert.getAlertDescription());
                    ds.setString(5, alert.getStatus().description());
                }
            }
        }
        return ds;
    }

    /**
     * Non-value delivery-channel section, with a "DELIVERY CHANNELS" subtitle under the user line.
     */
    private void prepareNonVaDeliveryChannelsPrint(SBData data) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********NON-VALUE ALERT PROFILE*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("DELIVERY CHANNELS", 1);
        pp.newLine();

        pp.addBlankLine(1);

        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);

        pp.startGroup();
        if (checkData(HistoryReportType.NON_VA_DELIVERY_CHANNELS, data)) {
            SBTableDataSet dataSet = prepateNonVADeliveryChannelsPrintDataset(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);

            GridInfo forPrint = new GridInfo(gridControl);
            // Seven columns are printed, including the channels text at index 5.
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5, 6});
            pp.addGRID(forPrint);
        }
        pp.endGroup();

        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS A HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        pp.addPageBreak();
    }

    /**
     * Builds non-value delivery rows. Its status comparison ignores case, unlike the value-alert
     * parsers.
     */
    private SBTableDataSet prepateNonVADeliveryChannelsPrintDataset(SBData data) {
        SBTableDataSet ds = null;
        String operatorId = null;
        String operatorName = null;
        NonValueAlert alert = new NonValueAlert();

        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column alertName = new Column("Alert Name", "Alert Name", Variant.STRING);
        Column alertDescription = new Column("Alert Description", "Alert Description", Variant.STRING);
        Column deliveryChannels = new Column("Delivery Channels", "Delivery Channels", Variant.STRING);
        Column alertStatus = new Column("Alert Status", "Alert Status", Variant.STRING);

        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, alertName, alertDescription, deliveryChannels, alertStatus});
        ds.open();
        // Each history entry starts with: logDate | operatorID | operatorName | alertName | alertDescription | status
        SBData modifiedData = data; 
        String[] values = modifiedData.getDataBuffer().split("\u00df");
        // Previous channels text for the comparison, set only when a row is added.
        String deliveryChannelsData = null;

        if (values.length > 0) {
            // Non-value delivery-channel entries are 10 fields wide. Only fields 0 to 6 are read,
            // and field 6 is the channels text.
            for (int i = 0; i < values.length; i = i + 10) {
                // Example: two entries that are identical except that field 6 reads "A" and then
                // "B" produce two rows.
                if (i == 0 || !operatorId.equals(values[i + 1].trim())
                        || !operatorName.equals(values[i + 2].trim()) || !alert.getAlertName().equals(values[i + 3].trim())
                        || !alert.getAlertDescription().equals(values[i + 4].trim()) || !deliveryChannelsData.equals(values[i + 6].trim())
                        || !alert.getStatus().description().equalsIgnoreCase(values[i + 5].trim())) {

                    String date = formatLogTime(values[i + 0].trim());

                    operatorId = values[i + 1].trim();
                    operatorName = values[i + 2].trim();
                    alert.setName(values[i + 3].trim());
                    alert.setDescription(values[i + 4].trim());
                    // The raw field goes straight to Status.fromDescription, without the
                    // findDescription fallback the profile parsers use.
                    alert.setStatus(Status.fromDescription(values[i + 5].trim()));
                    deliveryChannelsData = values[i + 6].trim();

                    ds.insertRow(false);
                    ds.setString(0, date);
                    ds.setString(1, operatorName);
                    ds.setString(2, operatorId);
                    ds.setString(3, alert.getAlertName());
                    ds.setString(4, alert.getAlertDescription());
                    // The status goes to column 6 and the channels to column 5, which matches the
                    // column order declared above even though the setters run out of order.
                    ds.setString(6, alert.getStatus().description());
                    ds.setString(5, deliveryChannelsData);
                }
            }
        }
        return ds;
    }

    /**
     * Non-value transactions section, subtitled "NON-VALUE TRANSACTIONS".
     */
    private void prepareNonVaTransactionsPrint(SBData data) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********NON-VALUE ALERT PROFILE*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("NON-VALUE TRANSACTIONS", 1);
        pp.newLine();

        pp.addBlankLine(1);

        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);

        pp.startGroup();
        if (checkData(HistoryReportType.NON_VA_TRANSACTIONS, data)) {
            SBTableDataSet dataSet = prepateNonVATransactionsPrintDataset(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);

            GridInfo forPrint = new GridInfo(gridControl);
            // Seven columns are printed, with the joined transaction names at index 5.
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5, 6});
            pp.addGRID(forPrint);
        }
        pp.endGroup();

        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS A HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        pp.addPageBreak();
    }

    /**
     * Builds one row per 7-field entry, reducing field 6 to the names whose flag is "N".
     */
    private SBTableDataSet prepateNonVATransactionsPrintDataset(SBData data) {
        SBTableDataSet ds = null;
        // Overwritten for each entry, since every entry prints.
        String logTime = null;
        String operatorId = null;
        String operatorName = null;
        NonValueAlert alert = new NonValueAlert();

        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column alertName = new Column("Alert Name", "Alert Name", Variant.STRING);
        Column alertDescription = new Column("Alert Description", "Alert Description", Variant.STRING);
        Column nonValueTransactions = new Column("Non-Value Transactions", "Non-Value Transactions", Variant.STRING);
        Column alertStatus = new Column("Alert Status", "Alert Status", Variant.STRING);

        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, alertName, alertDescription, nonValueTransactions, alertStatus});
        ds.open();
        // Each history entry starts with: logDate | operatorID | operatorName | alertName | alertDescription | status
        SBData modifiedData = data; 
        String[] values = modifiedData.getDataBuffer().split("\u00df");
        String transactions = null;

        if (values.length > 0) {
            String[] chunks;
            List<String> transactionsAsList = new ArrayList<String>();
            StringBuilder sb = null;
            // Non-value transaction entries are 7 fields wide. Every entry produces a row, so
            // duplicate suppression is not applied in this report.
            for (int i = 0; i < values.length; i += 7) {

                logTime = formatLogTime(values[i + 0].trim());
                operatorId = values[i + 1].trim();
                operatorName = values[i + 2].trim();
                alert.setName(values[i + 3].trim());
                alert.setDescription(values[i + 4].trim());
                alert.setStatus(Status.fromDescription(values[i + 5].trim()));
                // The list is reused across entries and must be cleared here, or earlier names
                // would carry into this row.
                transactionsAsList.clear();
                // Field 6 is a list of flag and name pairs joined by "@", such as "N@Cash@Y@Card".
                // Only names whose flag is "N" are collected, so that example yields "Cash".
                chunks = values[i + 6].trim().split("@");

                // The index steps by two so that j is always a flag and j + 1 is its name. An odd
                // number of chunks whose last flag is "N" would index past the end.
                for (int j = 0; j < chunks.length; j++, j++) {
                    // The flag is trimmed and compared ignoring case, so " n " also counts. The
                    // name is added untrimmed.
                    if (chunks[j] != null && "N".equalsIgnoreCase(chunks[j].trim())) {
                        transactionsAsList.add(chunks[j + 1]);
                    }
                }
                ds.insertRow(false);
                ds.setString(0, logTime);
                ds.setString(1, operatorName);
                ds.setString(2, operatorId);
                ds.setString(3, alert.getAlertName());
                ds.setString(4, alert.getAlertDescription());
                // A fresh builder for each entry, so each row holds only its own names.
                sb = new StringBuilder();
                // Blank names are dropped. The separator is decided by list position, so a blank
                // final name leaves a trailing ", " after the previous name.
                for (int j = 0; j < transactionsAsList.size(); j++) {
                    // Example: "Cash", " ", "Card" give "Cash, Card", because the blank middle
                    // name adds neither text nor a separator.
                    if (!transactionsAsList.get(j).trim().isEmpty()) {
                        sb.append(transactionsAsList.get(j));
                        if (j != transactionsAsList.size() - 1) {
                            sb.append(", ");
                        }
                    }
                }
                ds.setString(5, sb.toString());
                // The status goes in the last column, index 6.
                ds.setString(6, alert.getStatus().description());
            }
        }
        return ds;
    }

    /**
     * Non-value time section, subtitled "TIME", with eight printed columns.
     */
    private void prepareNonVaTimePrint(SBData data) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********NON-VALUE ALERT PROFILE*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("TIME", 1);
        pp.newLine();

        pp.addBlankLine(1);

        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);

        pp.startGroup();
        if (checkData(HistoryReportType.NON_VA_TIME, data)) {
            SBTableDataSet dataSet = prepateNonVATimePrintDataset(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);

            GridInfo forPrint = new GridInfo(gridControl);
            // Columns 0 to 7 include the queue flag at 5 and the time filter at 6.
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7});
            pp.addGRID(forPrint);
        }
        pp.endGroup();

        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS A HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        pp.addPageBreak();
    }

    /**
     * Builds non-value time rows from 10-field entries, skipping any entry that matches the last
     * row added on every compared value.
     */
    private SBTableDataSet prepateNonVATimePrintDataset(SBData data) {
        SBTableDataSet ds = null;
        String operatorId = null;
        String operatorName = null;
        NonValueAlert alert = new NonValueAlert();

        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column alertNameColumn = new Column("Alert Name", "Alert Name", Variant.STRING);
        Column alertDescriptionColumn = new Column("Alert Description", "Alert Description", Variant.STRING);
        Column queueAlertsColumn = new Column("Queue Alerts", "Queue Alerts", Variant.STRING);
        Column timeFilters = new Column("Time Filters", "Time Filters", Variant.STRING);
        Column statusColumn = new Column("Alert Status", "Alert Status", Variant.STRING);

        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, alertNameColumn, alertDescriptionColumn, queueAlertsColumn, timeFilters, statusColumn});
        ds.open();
        // Each history entry starts with: logDate | operatorID | operatorName | alertName | alertDescription | status
        SBData modifiedData = data; 
        String[] values = modifiedData.getDataBuffer().split("\u00df");
        // Previous queue flag and times, all set together when a row is added.
        String queueAlerts = null;
        String startTime = null;
        String endTime = null;

        if (values.length > 0) {
            // Non-value time entries are 10 fields wide. Field 7 decides queueing (non-blank
            // becomes "Y"), and fields 8 and 9 are the start and end times. Field 6 is not read.
            for (int i = 0; i < values.length; i = i + 10) {
                // The queue comparison uses the derived "Y" or "N", not field 7 itself. For
                // example, "A" followed by "B" both give "Y" and do not start a new row on their
                // own.
                if (i == 0 || !operatorId.equals(values[i + 1].trim())
                        || !operatorName.equals(values[i + 2].trim()) || !alert.getAlertName().equals(values[i + 3].trim())
                        || !alert.getAlertDescription().equals(values[i + 4].trim()) || !queueAlerts.equals((values[i + 7].trim().isEmpty()) ? "N" : "Y")
                        || !startTime.equals(values[i + 8].trim()) || !endTime.equals(values[i + 9].trim())
                        || !alert.getStatus().description().equalsIgnoreCase(values[i + 5].trim())) {

                    String date = formatLogTime(values[i + 0].trim());

                    operatorId = values[i + 1].trim();
                    operatorName = values[i + 2].trim();
                    alert.setName(values[i + 3].trim());
                    alert.setDescription(values[i + 4].trim());
                    // Here too the status text goes straight to fromDescription.
                    alert.setStatus(Status.fromDescription(values[i + 5].trim()));
                    // Any non-blank field 7 counts as queued.
                    queueAlerts = (values[i + 7].trim().isEmpty()) ? "N" : "Y";
                    startTime = values[i + 8].trim();
                    endTime = values[i + 9].trim();

                    ds.insertRow(false);
                    ds.setString(0, date);
                    ds.setString(1, operatorName);
                    ds.setString(2, operatorId);
                    ds.setString(3, alert.getAlertName());
                    ds.setString(4, alert.getAlertDescription());
                    ds.setString(5, queueAlerts);
                    // The time filter is printed as "start - end". For example, "0800" and "1700"
                    // give "0800 - 1700".
                    ds.setString(6, startTime + " - " + endTime);
                    ds.setString(7, alert.getStatus().description());
                }
            }
        }
        return ds;
    }

    /**
     * Non-value recipient section, subtitled "RECIPIENT", with seven printed columns.
     */
    private void prepareNonVaRecipientPrint(SBData data) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********NON-VALUE ALERT PROFILE*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("RECIPIENT", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);

        pp.startGroup();
        if (checkData(HistoryReportType.NON_VA_RECIPIENT, data)) {
            SBTableDataSet dataSet = prepateNonVARecipientPrintDataset(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);

            GridInfo forPrint = new GridInfo(gridControl);
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5, 6});
            pp.addGRID(forPrint);
        }
        pp.endGroup();

        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS A HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        pp.addPageBreak();
    }

    /**
     * Builds non-value recipient rows, joining field 6's name pairs into one "first last" list per
     * row.
     */
    private SBTableDataSet prepateNonVARecipientPrintDataset(SBData data) {
        SBTableDataSet ds = null;
        String operatorId = null;
        String operatorName = null;
        NonValueAlert alert = new NonValueAlert();

        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column alertName = new Column("Alert Name", "Alert Name", Variant.STRING);
        Column alertDescription = new Column("Alert Description", "Alert Description", Variant.STRING);
        Column recipientName = new Column("Recipient Name & Surname", "Recipient Name & Surname", Variant.STRING);
        Column alertStatusColumn = new Column("Alert Status", "Alert Status", Variant.STRING);

        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, alertName, alertDescription, recipientName, alertStatusColumn});
        ds.open();
        // Each history entry starts with: logDate | operatorID | operatorName | alertName | alertDescription | status
        SBData modifiedData = data;
        String[] values = modifiedData.getDataBuffer().split("\u00df");
        // Holds findDescription's result for the last row added. The same value is written to
        // column 6, so unrecognised status text puts null into setString.
        String alertStatus = null;
        // Starts as "" so the comparison always has a value; the i == 0 test already covers the
        // first entry.
        String recipients = "";

        if (values.length > 0) {
            // Non-value recipient entries are 7 fields wide. Field 6 holds "@"-separated name and
            // surname pairs.
            for (int i = 0; i < values.length; i = i + 7) {

                // The status is compared against the value last returned by findDescription,
                // ignoring case. Recipients are compared against the raw trimmed field 6.
                if (i == 0 || !operatorId.equals(values[i + 1].trim())
                        || !operatorName.equals(values[i + 2].trim()) || !alert.getAlertName().equals(values[i + 3].trim())
                        || !alert.getAlertDescription().equals(values[i + 4].trim()) || !values[i + 5].trim().equalsIgnoreCase(alertStatus)
                        || !recipients.equals(values[i + 6].trim())) {

                    String date = formatLogTime(values[i + 0].trim());

                    operatorId = values[i + 1].trim();
                    operatorName = values[i + 2].trim();
                    alert.setName(values[i + 3].trim());
                    alert.setDescription(values[i + 4].trim());
                    // findDescription is assigned unchecked here, unlike the account and alert
                    // reports, which fall back to Status.NONE when no description matches.
                    alertStatus = Status.findDescription(values[i + 5].trim());

                    String[] chunks = values[i + 6].trim().split("@");
                    // The raw trimmed field is kept for the next comparison, not the joined text.
                    recipients = values[i + 6].trim();
                    StringBuilder sb = new StringBuilder();
                    try {
                        // This consumes name and surname in pairs. For example, "Ann@Lee@Bob@Ray"
                        // becomes "Ann Lee, Bob Ray, " before the trim below. An odd count is cut
                        // short by the catch.
                        for (int j = 0; j < chunks.length; j = j + 2) {
                            sb.append(chunks[j]).append(" ").append(chunks[j + 1]).append(", ");
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        log.error("Server response is incorrect");
                    }
                    // This removes the final ", " when the output ends with one.
                    if (sb.toString().endsWith(", ")) {
                        sb.replace(sb.length() - 2, sb.length(), "");
                    }
                    ds.insertRow(false);
                    ds.setString(0, date);
                    ds.setString(1, operatorName);
                    ds.setString(2, operatorId);
                    ds.setString(3, alert.getAlertName());
                    ds.setString(4, alert.getAlertDescription());
                    // Column 6 gets the status and column 5 the joined names, matching the
                    // declared order of recipient names before status.
                    ds.setString(6, alertStatus);
                    ds.setString(5, sb.toString());
                }
            }
        }
        return ds;
    }

    /**
     * Value-alert accounts section, subtitled "ACCOUNTS", with seven printed columns.
     */
    private void prepareVaAccountsPrint(SBData data) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********VALUE ALERT PROFILE*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.addBlankLine(1);

        pp.setTEXT("ACCOUNTS", 1);
        pp.addBlankLine(1);

        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);

        pp.startGroup();
        if (checkData(HistoryReportType.VA_ACCOUNTS, data)) {
            SBTableDataSet dataSet = prepareVaAccountDataset(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);

            GridInfo forPrint = new GridInfo(gridControl);
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5, 6});
            pp.addGRID(forPrint);
        }
        pp.endGroup();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS AN HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        pp.addPageBreak();
    }

    /**
     * Builds value-alert account rows from 7-field entries, joining field 6's accounts into one
     * cell.
     */
    private SBTableDataSet prepareVaAccountDataset(SBData data) {
        SBTableDataSet ds = null;
        String operatorId = null;
        String operatorName = null;
        ValueAlert alert = new ValueAlert();

        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column alertName = new Column("Alert Name", "Alert Name", Variant.STRING);
        Column alertDescription = new Column("Alert Description", "Alert Description", Variant.STRING);
        Column alertStatus = new Column("Alert Status", "Alert Status", Variant.STRING);
        Column accounts = new Column("Accounts", "Accounts", Variant.STRING);

        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, alertName, alertDescription, alertStatus, accounts});
        ds.open();
        // Each history entry starts with: logDate | operatorID | operatorName | alertName | alertDescription | status
        SBData modifiedData = data; 
        String[] values = modifiedData.getDataBuffer().split("\u00df");
        // Starts as "" and then holds the last printed raw account field for the comparison.
        String accountsData = "";

        // Any failure while parsing stops the loop. The dataset is still returned with whatever
        // rows were added before the failure, and the cause is logged.
        try {
            if (values.length > 0) {

                // Value-alert account entries are 7 fields wide, and field 6 is an "@"-separated
                // account list.
                for (int i = 0; i < values.length; i = i + 7) {

                    // The comparison uses the raw trimmed field, so the same accounts in another
                    // order start a new row. For example, "123@456" followed by "456@123" gives
                    // two rows.
                    if (i == 0 || !operatorId.equals(values[i + 1].trim()) || !operatorName.equals(values[i + 2].trim())
                            || !alert.getName().equals(values[i + 3].trim()) || !alert.getDescription().equals(values[i + 4].trim())
                            || !alert.getStatus().description().equals(values[i + 5].trim()) || !accountsData.equals(values[i + 6].trim())) {

                        String date = formatLogTime(values[i + 0].trim());

                        operatorId = values[i + 1].trim();
                        operatorName = values[i + 2].trim();
                        alert.setName(values[i + 3].trim());
                        alert.setDescription(values[i + 4].trim());
                        // Status text goes straight to fromDescription, without the
                        // findDescription fallback.
                        alert.setStatus(Status.fromDescription(values[i + 5].trim()));


                        String[] chunks = values[i + 6].trim().split("@");
                        StringBuilder sb = new StringBuilder();
                        accountsData = values[i + 6].trim();
                        try {
                            // Each account is trimmed and joined with ", ". For example, "123@456"
                            // gives "123, 456" after the tail is removed.
                            for (int j = 0; j < chunks.length; j++) {
                                // Each account is trimmed before joining, so "123 @ 456" also
                                // gives "123, 456".
                                sb.append(chunks[j].trim()).append(", ");
                            }
                        } catch (IndexOutOfBoundsException ex) {
                            log.error("Server response is incorrect");
                        }
                        // This strips the trailing ", ". At least one chunk always exists after
                        // split, so this only runs on a non-empty builder.
                        sb.replace(sb.length() - 2, sb.length(), "");
                        ds.insertRow(false);
                        ds.setString(0, date);
                        ds.setString(1, operatorName);
                        ds.setString(2, operatorId);
                        ds.setString(3, alert.getName());
                        ds.setString(4, alert.getDescription());
                        ds.setString(5, alert.getStatus().description());
                        ds.setString(6, sb.toString());
                    }
                }
            }
        } catch (Throwable t) {
            log.error("Couldn't parse backend data", t);
        }
        return ds;
    }

    /**
     * Value-alert delivery-channel section, subtitled "DELIVERY CHANNELS", with seven printed
     * columns.
     */
    private void prepareVaDeliveryChannelsPrint(SBData data) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********VALUE ALERT PROFILE*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.addBlankLine(1);

        pp.setTEXT("DELIVERY CHANNELS", 1);
        pp.addBlankLine(1);

        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);

        pp.startGroup();
        if (checkData(HistoryReportType.VA_DELIVERY_CHANNELS, data)) {
            SBTableDataSet dataSet = prepareVaDeliveryChannelsDataset(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);

            GridInfo forPrint = new GridInfo(gridControl);
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5, 6});
            pp.addGRID(forPrint);
        }
        pp.endGroup();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS AN HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        pp.addPageBreak();
    }

    /**
     * Builds value-alert delivery rows, one for each 58-field entry that differs from the last row
     * added.
     */
    private SBTableDataSet prepareVaDeliveryChannelsDataset(SBData data) {

        SBTableDataSet ds = null;
        String operatorId = null;
        String operatorName = null;
        ValueAlert alert = new ValueAlert();

        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column alertName = new Column("Alert Name", "Alert Name", Variant.STRING);
        Column alertDescription = new Column("Alert Description", "Alert Description", Variant.STRING);
        Column alertStatus = new Column("Alert Status", "Alert Status", Variant.STRING);
        Column deliveryChannels = new Column("Delivery Channels", "Delivery Channels", Variant.STRING);

        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, alertName, alertDescription, alertStatus, deliveryChannels});
        ds.open();
        // Each history entry starts with: logDate | operatorID | operatorName | alertName | alertDescription | status
        SBData modifiedData = data;
        String[] values = modifiedData.getDataBuffer().split("\u00df");
        // Previous channels text for the comparison, set only when a row is added.
        String deliveryChannelsData = null;
        if (values.length > 0) {
            // Delivery-channel entries are also 58 fields wide, but only fields 0 to 6 are used.
            // Field 6 holds the channel text and is printed unchanged.
            for (int i = 0; i < values.length; i = i + 58) {

                // Consecutive duplicates are suppressed, as in the other reports. i == 0
                // short-circuits the comparisons while the previous values are still null.
                if (i == 0 || !operatorId.equals(values[i + 1].trim()) || !operatorName.equals(values[i + 2].trim())
                        || !alert.getName().equals(values[i + 3].trim()) || !alert.getDescription().equals(values[i + 4].trim())
                        || !alert.getStatus().description().equals(values[i + 5].trim()) || !deliveryChannelsData.equals(values[i + 6].trim())) {

                    String date = formatLogTime(values[i + 0].trim());

                    operatorId = values[i + 1].trim();
                    operatorName = values[i + 2].trim();
                    alert.setName(values[i + 3].trim());
                    alert.setDescription(values[i + 4].trim());
                    // Status text goes straight to fromDescription here as well.
                    alert.setStatus(Status.fromDescription(values[i + 5].trim()));
                    deliveryChannelsData = values[i + 6].trim();

                    ds.insertRow(false);
                    ds.setString(0, date);
                    ds.setString(1, operatorName);
                    ds.setString(2, operatorId);
                    ds.setString(3, alert.getName());
                    ds.setString(4, alert.getDescription());
                    ds.setString(5, alert.getStatus().description());
                    ds.setString(6, deliveryChannelsData);
                }
            }
        }
        return ds;
    }

    /**
     * Value-alert statement-codes section, subtitled "STATEMENT CODES", with seven printed
     * columns.
     */
    private void prepareVaStatememntCodesPrint(SBData data) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********VALUE ALERT PROFILE*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.addBlankLine(1);

        pp.setTEXT("STATEMENT CODES", 1);
        pp.addBlankLine(1);

        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);

        pp.startGroup();
        if (checkData(HistoryReportType.VA_STATEMENT_CODES, data)) {
            SBTableDataSet dataSet = prepareVaStatememntCodesDataset(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);

            GridInfo forPrint = new GridInfo(gridControl);
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5, 6});
            pp.addGRID(forPrint);
        }
        pp.endGroup();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS AN HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        pp.addPageBreak();
    }

    /**
     * Builds one row per 7-field entry, turning field 6's marker and code pairs into a
     * comma-separated list.
     */
    private SBTableDataSet prepareVaStatememntCodesDataset(SBData data) {
        SBTableDataSet ds = null;
        String operatorId = null;
        String operatorName = null;
        ValueAlert alert = new ValueAlert();

        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column alertName = new Column("Alert Name", "Alert Name", Variant.STRING);
        Column alertDescription = new Column("Alert Description", "Alert Description", Variant.STRING);
        Column alertStatus = new Column("Alert Status", "Alert Status", Variant.STRING);
        Column statementCodes = new Column("Statement Codes", "Statement Codes", Variant.STRING);

        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, alertName, alertDescription, alertStatus, statementCodes});
        ds.open();
        // Each history entry starts with: logDate | operatorID | operatorName | alertName | alertDescription | status
        SBData modifiedData = data; 
        String[] values = modifiedData.getDataBuffer().split("\u00df");
        // Overwritten for each entry, since no entry is skipped.
        String logTime = null;
        if (values.length > 0) {
            // Statement-code entries are 7 fields wide. Every entry produces a row, with no
            // duplicate suppression.
            for (int i = 0; i < values.length; i = i + 7) {
                logTime = formatLogTime(values[i + 0].trim());
                operatorId = values[i + 1].trim();
                operatorName = values[i + 2].trim();
                alert.setName(values[i + 3].trim());
                alert.setDescription(values[i + 4].trim());
                alert.setStatus(Status.fromDescription(values[i + 5].trim()));

                StringBuilder result = new StringBuilder();
                // Field 6 holds "@"-separated pairs of a "C" or "D" marker and a code. For
                // example, "C@101@D@202" gives "101, 202". Pairs with any other marker are logged
                // and skipped.
                String[] chunks = values[i+6].split("@");
                
                // The field is split without trimming, but each marker and code is trimmed here,
                // so " C @ 101" still gives "101".
                for (int j = 0; j < chunks.length; j = j + 2) {
                    if ("C".equals(chunks[j].trim()) || "D".equals(chunks[j].trim())) {
                        result.append(chunks[j + 1].trim()).append(", ");
                    } else {
                        // A pair with any other marker is logged and its code dropped, and the
                        // loop moves on to the next pair.
                        log.error("Server response is incorrect");
                    }
                }
                // This strips the trailing ", " only when at least one valid pair was appended.
                if (result.length() >= 2) {
                    result.replace(result.length() - 2, result.length(), "");
                }
                ds.insertRow(false);
                ds.setString(0, logTime);
                ds.setString(1, operatorName);
                ds.setString(2, operatorId);
                ds.setString(3, alert.getName());
                ds.setString(4, alert.getDescription());
                ds.setString(5, alert.getStatus().description());
                ds.setString(6, result.toString());
            }
        }
        return ds;
    }

    /**
     * Value-alert amounts section, subtitled "AMOUNTS", with nine printed columns.
     */
    private void prepareVaAmountsPrint(SBData data) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********VALUE ALERT PROFILE*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.addBlankLine(1);

        pp.setTEXT("AMOUNTS", 1);
        pp.newLine();

        pp.addBlankLine(1);

        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);

        pp.startGroup();
        if (checkData(HistoryReportType.VA_AMOUNTS, data)) {
            SBTableDataSet dataSet = prepareVaAmountsDataset(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);

            GridInfo forPrint = new GridInfo(gridControl);
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8});
            pp.addGRID(forPrint);
        }
        pp.endGroup();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS AN HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        pp.addPageBreak();
    }

    /**
     * Builds value-alert amount rows from 58-field entries, deriving a Y/N flag and two formatted
     * limit columns.
     */
    private SBTableDataSet prepareVaAmountsDataset(SBData data) {
        SBTableDataSet ds = null;
        String operatorId = null;
        String operatorName = null;
        ValueAlert alert = new ValueAlert();

        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column alertName = new Column("Alert Name", "Alert Name", Variant.STRING);
        Column alertDescription = new Column("Alert Description", "Alert Description", Variant.STRING);
        Column alertStatus = new Column("Alert Status", "Alert Status", Variant.STRING);
        Column allAmountsColumn = new Column("All Amounts", "All Amounts", Variant.STRING);
        Column amountsBetween = new Column("Amounts Between", "Amounts Between", Variant.STRING);
        Column amountsGreater = new Column("Amounts Greater than", "Amounts Greater than", Variant.STRING);

        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, alertName, alertDescription, alertStatus, allAmountsColumn, amountsBetween, amountsGreater});
        ds.open();
        // Each history entry starts with: logDate | operatorID | operatorName | alertName | alertDescription | status
        SBData modifiedData = data; 
        String[] values = modifiedData.getDataBuffer().split("\u00df");

        if (values.length > 0) {
            // Amount entries share the 58-field layout of the date/time report. Only fields 0 to
            // 10 are read here: 7 is the all-amounts flag, 8 and 9 are the lower and upper limits,
            // and 10 is the greater-than limit.
            for (int i = 0; i < values.length; i = i + 58) {

                // A row is added only when some shown field differs from the previous entry.
                // Consecutive identical entries collapse into one row. On the first pass (i == 0)
                // the comparison is skipped, because operatorId and the alert fields are still
                // unset.
                if (i == 0 || !operatorId.equals(values[i + 1].trim()) || !operatorName.equals(values[i + 2].trim())
                        || !alert.getName().equals(values[i + 3].trim()) || !alert.getDescription().equals(values[i + 4].trim())
                        || !alert.getStatus().description().equals(values[i + 5].trim()) || (alert.isAllAmounts() != ((values[i + 7].trim().isEmpty()) ? false : true))
                        || !alert.getAmountLowerLimit().equals(values[i + 8].trim()) 
                        || !alert.getAmountUpperLimit().equals(values[i + 9].trim()) 
                        || !alert.getGreaterThanLimit().equals(values[i + 10].trim())) {

                    String date = formatLogTime(values[i + 0].trim());

                    operatorId = values[i + 1].trim();
                    operatorName = values[i + 2].trim();
                    alert.setName(values[i + 3].trim());
                    alert.setDescription(values[i + 4].trim());
                    alert.setStatus(Status.fromDescription(values[i + 5].trim()));
                    // Any non-blank field 7 sets the all-amounts flag.
                    alert.setAllAmounts((values[i + 7].trim().isEmpty()) ? false : true);
                    alert.setAmountLowerLimit(values[i + 8].trim());
                    alert.setAmountUpperLimit(values[i + 9].trim());
                    alert.setGreaterThanLimit(values[i + 10].trim());

                    ds.insertRow(false);
                    ds.setString(0, date);
                    ds.setString(1, operatorName);
                    ds.setString(2, operatorId);
                    ds.setString(3, alert.getName());
                    ds.setString(4, alert.getDescription());
                    ds.setString(5, alert.getStatus().description());
                    // Example: field 7 "X" prints "Y", and an empty field 7 prints "N".
                    ds.setString(6, (alert.isAllAmounts()) ? "Y" : "N");
                    // The between column is printed as "lower - upper" even when both limits are
                    // empty, which gives " - ".
                    ds.setString(7, alert.getAmountLowerLimit() + " - " + alert.getAmountUpperLimit());
                    // An empty or "0" greater-than limit is shown as " - ". For example, "500"
                    // prints "500" and "0" prints " - ".
                    ds.setString(8, (alert.getGreaterThanLimit().isEmpty() || "0".equals(alert.getGreaterThanLimit())) ? " - " : alert.getGreaterThanLimit());
                }
            }
        }
        return ds;
    }

    /**
     * Value-alert date and time section, with fifteen printed columns, the most of any section.
     */
    private void prepareVaTimePrint(SBData data) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********VALUE ALERT PROFILE*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.addBlankLine(1);

        pp.setTEXT("DATE & TIME", 1);
        pp.newLine();

        pp.addBlankLine(1);

        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);

        pp.startGroup();
        if (checkData(HistoryReportType.VA_DATE_TIME, data)) {
            SBTableDataSet dataSet = prepareVaTimeDataset(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);

            GridInfo forPrint = new GridInfo(gridControl);
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14});
            pp.addGRID(forPrint);
        }
        pp.endGroup();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS AN HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        pp.addPageBreak();
    }

    /**
     * Builds one row per 58-field date/time entry. Unlike the other value-alert parsers, it
     * suppresses no duplicates.
     */
    private SBTableDataSet prepareVaTimeDataset(SBData data) {
        SBTableDataSet ds = null;
        String operatorId = null;
        String operatorName = null;
        ValueAlert alert = new ValueAlert();

        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column alertName = new Column("Alert Name", "Alert Name", Variant.STRING);
        Column alertDescription = new Column("Alert Description", "Alert Description", Variant.STRING);
        Column alertStatus = new Column("Alert Status", "Alert Status", Variant.STRING);
        Column dayOfTheMonth = new Column("Day of the Month", "Day of the Month", Variant.STRING);
        Column dayOfTheWeek = new Column("Day of the Week", "Day of the Week", Variant.STRING);
        Column firstBusinessDay = new Column("First Business day", "First Business day", Variant.STRING);
        Column lastBusinessDay = new Column("Last Business day", "Last Business day", Variant.STRING);
        Column transactionAlerts = new Column("Alerts for Transactions occur on Sundays & Public Holiday", "Alerts for Transactions occur on Sundays & Public Holiday", Variant.STRING);
        Column sendAlertsOnBusinessDay = new Column("Alerts for transactions occur on Sundays Public Holiday on Next Business day", "Alerts for transactions occur on Sundays Public Holiday on Next Business day", Variant.STRING);
        Column queueAlerts = new Column("Queue Alerts", "Queue Alerts", Variant.STRING);
        Column startTime = new Column("Start Time", "Start Time", Variant.STRING);
        Column endTime = new Column("End Time", "End Time", Variant.STRING);

        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, alertName, alertDescription, alertStatus,
            dayOfTheMonth, dayOfTheWeek, firstBusinessDay, lastBusinessDay, transactionAlerts, sendAlertsOnBusinessDay, queueAlerts, startTime, endTime});
        ds.open();
        // Each history entry starts with: logDate | operatorID | operatorName | alertName | alertDescription | status
        SBData modifiedData = data; 
        String[] values = modifiedData.getDataBuffer().split("\u00df");

        if (values.length > 0) {
            // Declared once and replaced for each entry, so one entry's days never carry into the
            // next.
            StringBuilder dayOfTheMonthData;
            StringBuilder dayOfTheWeekData;
            // Value-alert date/time entries are 58 fields wide. Fields 0 to 5 are the common
            // header, fields 13 to 30 feed the day-of-month column, 44 to 50 feed the day-of-week
            // column, 52 to 55 are flags, and 56 and 57 are the from and to times. Every index
            // below is relative to i. The loop assumes the buffer holds a whole number of 58-field
            // entries, because a short tail throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < values.length; i = i + 58) {

                String date = formatLogTime(values[i + 0].trim());

                operatorId = values[i + 1].trim();
                operatorName = values[i + 2].trim();
                alert.setName(values[i + 3].trim());
                alert.setDescription(values[i + 4].trim());
                alert.setStatus(Status.fromDescription(values[i + 5].trim()));

                dayOfTheMonthData = new StringBuilder();
                // This scans 18 consecutive fields starting at offset 13. Empty fields and fields
                // equal to "0" are skipped, so only the selected days are listed. For example,
                // fields holding "1", "0", "15" and "" give "1, 15".
                for (int j = 13 + i; j < 13 + i + 18; j++) {
                    // The "0" test compares the untrimmed value, while the empty test trims it. A
                    // value of " 0" is therefore kept.
                    if (!values[j].trim().isEmpty() && !"0".equals(values[j])) {
                        dayOfTheMonthData.append(values[j].trim()).append(", ");
                    }
                }
                // This only strips the trailing ", " when something was appended. Without the
                // length check, an entry with no days would make replace run on indexes -2 to 0
                // and throw.
                if (dayOfTheMonthData.length() >= 2) {
                    dayOfTheMonthData.replace(dayOfTheMonthData.length() - 2, dayOfTheMonthData.length(), "");
                }

                dayOfTheWeekData = new StringBuilder();
                // Day-of-week fields are the 7 fields at offsets 44 to 50 within the entry. They
                // use the same skip rule as the day-of-month fields.
                for (int j = 44 + i; j < 44 + i + 7; j++) {
                    if (!values[j].trim().isEmpty() && !"0".equals(values[j])) {
                        dayOfTheWeekData.append(values[j].trim()).append(", ");
                    }
                }
                if (dayOfTheWeekData.length() >= 2) {
                    dayOfTheWeekData.replace(dayOfTheWeekData.length() - 2, dayOfTheWeekData.length(), "");
                }
                
                // A flag counts as set whenever its field is non-blank after trimming, whatever
                // the text is. Only an empty field means false.
                alert.setFirstDay((values[i + 52].trim().isEmpty()) ? false : true);
                alert.setLastDay((values[i + 53].trim().isEmpty()) ? false : true);
                alert.setSendAlertsOnTheNextBusinessDay((values[i + 54].trim().isEmpty()) ? false : true);
                alert.setSendAlertsOnTheNextCycle((values[i + 55].trim().isEmpty()) ? false : true);
                
                // The second argument is passed through to ValueAlert as it stands. The printed
                // times come from getFormattedFromTime and getFormattedToTime, not from the raw
                // fields.
                alert.setFromTime(values[i + 56].trim(), true);
                alert.setToTime(values[i + 57].trim(), true);

                ds.insertRow(false);
                ds.setString(0, date);
                ds.setString(1, operatorName);
                ds.setString(2, operatorId);
                ds.setString(3, alert.getName());
                ds.setString(4, alert.getDescription());
                ds.setString(5, alert.getStatus().description());
                // A blank day list prints " - " so the grid cell is never empty.
                ds.setString(6, (dayOfTheMonthData.toString().trim().isEmpty()) ? " - " : dayOfTheMonthData.toString().trim());
                ds.setString(7, (dayOfTheWeekData.toString().trim().isEmpty()) ? " - " : dayOfTheWeekData.toString().trim());
                ds.setString(8, (alert.isFirstDay()) ? "Y" : "N");
                ds.setString(9, (alert.isLastDay()) ? "Y" : "N");
                // Column 10 is the inverse of column 11. Both are read from the same
                // next-business-day flag, so exactly one of them prints "Y" for each row.
                ds.setString(10, (alert.isSendAlertsOnTheNextBusinessDay()) ? "N" : "Y");
                ds.setString(11, (alert.isSendAlertsOnTheNextBusinessDay()) ? "Y" : "N");
                ds.setString(12, (alert.isSendAlertsOnTheNextCycle()) ? "Y" : "N");
                // The printed times come from ValueAlert's formatted getters.
                ds.setString(13, alert.getFormattedFromTime());
                ds.setString(14, alert.getFormattedToTime());
            }
        }
        return ds;
    }

    /**
     * Value-alert recipient section, subtitled "RECIPIENT", with seven printed columns.
     */
    private void prepareVaRecipientPrint(SBData data) {
        pp.setOrientation(1);
        pp.setTITLE("HISTORY REPORT");

        pp.addBlankLine(1);
        pp.setFontSize(26);
        pp.setTEXT("*********VALUE ALERT PROFILE*********", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setTEXT("USER : " + SBUser.getUser(), 1);
        pp.addBlankLine(1);

        pp.setTEXT("RECIPIENT", 1);
        pp.newLine();

        pp.addBlankLine(1);
        pp.setFontSize(7);
        pp.setCaptionFontStyle(1);

        pp.startGroup();
        if (checkData(HistoryReportType.VA_RECIPIENT, data)) {
            SBTableDataSet dataSet = prepareVaRecipientDataset(data);

            GridControl gridControl = new GridControl();
            gridControl.setDataSet(dataSet);

            GridInfo forPrint = new GridInfo(gridControl);
            forPrint.printColumns(new Integer[]{0, 1, 2, 3, 4, 5, 6});
            pp.addGRID(forPrint);
        }
        pp.endGroup();

        pp.addBlankLine(1);
        pp.setTEXT("** DISCLAIMER **", 1);

        pp.addBlankLine(1);
        pp.setTEXT(" THIS IS AN HISTORY REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);

        pp.addBlankLine(1);
        pp.setTEXT("** END OF HISTORY REPORT **", 1);
        pp.addPageBreak();
    }

    /**
     * Builds value-alert recipient rows. Each name and surname is trimmed before joining, unlike
     * in the non-value recipient parser.
     */
    private SBTableDataSet prepareVaRecipientDataset(SBData data) {
        SBTableDataSet ds = null;
        String operatorId = null;
        String operatorName = null;
        ValueAlert alert = new ValueAlert();

        ds = new SBTableDataSet();

        Column logDate = new Column("Log Time", "Log Time", Variant.STRING);
        Column operatorNameColumn = new Column("Operator Name", "Operator Name", Variant.STRING);
        Column operatorIdColumn = new Column("Operator ID", "Operator ID", Variant.STRING);
        Column alertName = new Column("Alert Name", "Alert Name", Variant.STRING);
        Column alertDescription = new Column("Alert Description", "Alert Description", Variant.STRING);
        Column alertStatus = new Column("Alert Status", "Alert Status", Variant.STRING);
        Column recipients = new Column("Recipient Name & Surname", "Recipient Name & Surname", Variant.STRING);

        ds.setColumns(new Column[]{logDate, operatorNameColumn, operatorIdColumn, alertName, alertDescription, alertStatus, recipients});
        ds.open();
        // Each history entry starts with: logDate | operatorID | operatorName | alertName | alertDescription | status
        SBData modifiedData = data; 
        String[] values = modifiedData.getDataBuffer().split("\u00df");
        String logTime = null;
        // Starts as "" and then holds the last printed raw recipient field for the comparison.
        String recipientsData = "";

        if (values.length > 0) {
            // Value-alert recipient entries are 7 fields wide. Field 6 holds "@"-separated name
            // and surname pairs.
            for (int i = 0; i < values.length; i = i + 7) {

                if (i == 0 || !operatorId.equals(values[i + 1].trim()) || !operatorName.equals(values[i + 2].trim())
                        || !alert.getName().equals(values[i + 3].trim()) || !alert.getDescription().equals(values[i + 4].trim())
                        || !alert.getStatus().description().equals(values[i + 5].trim()) || !recipientsData.equals(values[i + 6].trim())) {

                    logTime = formatLogTime(values[i + 0].trim());
                    operatorId = values[i + 1].trim();
                    operatorName = values[i + 2].trim();
                    alert.setName(values[i + 3].trim());
                    alert.setDescription(values[i + 4].trim());
                    alert.setStatus(Status.fromDescription(values[i + 5].trim()));

                    String[] chunks = values[i + 6].trim().split("@");
                    StringBuilder result = new StringBuilder();
                    // The raw trimmed field is kept for the next comparison, not the joined text.
                    recipientsData = values[i + 6].trim();
                    try {
                        // Names are joined as "first last, ". The trailing ", " is stripped after
                        // the loop.
                        for (int j = 0; j < chunks.length; j = j + 2) {
                            result.append(chunks[j].trim()).append(" ").append(chunks[j + 1].trim()).append(", ");
                        }
                    } catch (IndexOutOfBoundsException ex) {
                        log.error("Server response is incorrect");
                    }
                    // Example: "Ann@Lee" becomes "Ann Lee, " and then "Ann Lee". With
                    // "Ann@Lee@Bob" the loop stops after appending "Bob ", so the text stays "Ann
                    // Lee, Bob ".
                    if (result.toString().endsWith(", ")) {
                        result.replace(result.length() - 2, result.length(), "");
                    }

                    ds.insertRow(false);
                    ds.setString(0, logTime);
                    ds.setString(1, operatorName);
                    ds.setString(2, operatorId);
                    ds.setString(3, alert.getName());
                    ds.setString(4, alert.getDescription());
                    ds.setString(5, alert.getStatus().description());
                    ds.setString(6, result.toString());
                }
            }
        }
        return ds;
    }

    /**
     * This converts a log time from yyyyMMddHHmmss to yyyy/MM/dd_HH:mm:ss. For example,
     * "20230105143000" becomes "2023/01/05_14:30:00". Unparseable text is logged and yields "".
     */
    private String formatLogTime(String logTime) {
        // On a parse failure the empty string is returned, so that Log Time cell prints blank.
        String date = "";
        try {
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over instead of
            // failing. For example, a month of 13 moves the date into the following year.
            Date parsedDate = parser.parse(logTime);
            date = formatter.format(parsedDate);
        } catch (ParseException ex) {
            log.error("Cannot parse log time: " + ex);
        }

        return date;
    }

    /**
     * @return the type
     */
    public HistoryReportType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public final void setType(HistoryReportType type) {
        // Being final, it cannot be overridden, so the constructors' calls always run this body.
        this.type = type;
    }

    /**
     * @return the fromDate
     */
    public Date getFromDate() {
        return fromDate;
    }

    /**
     * @param fromDate the fromDate to set
     */
    public final void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    /**
     * @return the toDate
     */
    public Date getToDate() {
        return toDate;
    }

    /**
     * @param toDate the toDate to set
     */
    public final void setToDate(Date toDate) {
        this.toDate = toDate;
    }

    /**
     * @return the selected
     */
    public java.util.List<String> getSelected() {
        // Null until perform has run once.
        return selected;
    }

    /**
     * @param selected the selected to set
     */
    public void setSelected(java.util.List<String> selected) {
        this.selected = selected;
    }
}
