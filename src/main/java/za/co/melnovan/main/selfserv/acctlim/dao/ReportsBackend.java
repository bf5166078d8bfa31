/*
 * Retrieves change reports on account details and limits for a date range and turns each into a
 * list of change records. Every public method builds its request through ReportRequestCreator:
 * user and request fields first, then any report-specific fields, then the action code and the
 * dates. It then sends the request through the shared client. If the response carries an error,
 * that error goes to SBException.showError and the list comes back empty. Otherwise the response
 * is read as a flat run of values, one fixed-size group per record, until the reader runs out.
 * parseExecutorInfo and parseLimitInfo read the field groups that several reports share.
 */
package za.co.melnovan.main.selfserv.acctlim.dao;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NoSuchElementException;

import za.co.melnovan.main.selfserv.acctlim.data.Account;
import za.co.melnovan.main.selfserv.acctlim.data.AccountChanges;
import za.co.melnovan.main.selfserv.acctlim.data.AccountLimitsChanges;
import za.co.melnovan.main.selfserv.acctlim.data.ChangeRequest;
import za.co.melnovan.main.selfserv.acctlim.data.Limit;
import za.co.melnovan.main.selfserv.acctlim.data.LimitChanges;
import za.co.melnovan.main.selfserv.acctlim.data.SubsystemType;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ReportsBackend extends Backend {
    /**
     * Each message id selects which report the backend returns.
     */
    private static final String MSG_ID_GET_ACCOUNTS = "N SELFSERV AUDIT ACCTLIM SSVSOWN";
    private static final String MSG_ID_GET_ACCOUNT_LIMITS = "N SELFSERV AUDIT ACCTLIM SSVSOWN ACCT LIMIT";
    private static final String MSG_ID_GET_RELEASE_LIMITS = "N SELFSERV AUDIT ACCTLIM SSVSOWN RELEASE LIMIT";
    private static final String MSG_ID_GET_DEBIT_DAILY_LIMITS = "N SELFSERV AUDIT ACCTLIM SSVSOWN DEBIT DAILY LIMIT";
    private static final String MSG_ID_GET_DEBIT_MONTHLY_LIMITS = "N SELFSERV AUDIT ACCTLIM SSVSOWN DEBIT MONTHLY LIMIT";
    private static final String MSG_ID_GET_CREDIT_DAILY_LIMITS = "N SELFSERV AUDIT ACCTLIM SSVSOWN CREDIT DAILY LIMIT";
    private static final String MSG_ID_GET_OWN_DAILY_LIMITS = "N SELFSERV AUDIT ACCTLIM SSVSOWN OWN DAILY LIMIT";

    /**
     * Each record takes eight values: execution date (day or month form), operator, status,
     * account number, branch, name, type, and one value that is skipped. A group cut short at the
     * end of the data throws before the add, so a partial record is dropped.
     */
    public static List getAccountDetailsChanges(Date dateFrom, Date dateTo, ReportType subsystem) {
        List changesList = new ArrayList();
        ReportRequestCreator params = new ReportRequestCreator(MSG_ID_GET_ACCOUNTS, SubsystemType.SSVS, subsystem);
        SBData data = getClient().getData(params.createRequest(dateFrom, dateTo));

        if (data.hasError()) {
            SBException.showError(data.getError());
        } else {
            ResponseReader reader = ResponseReader.getInstance(data);
            Object obj = null;
            AccountChanges changes = null;

            try {
                // Ends only through NoSuchElementException. An unparseable date throws a plain
                // RuntimeException, which is not caught here and leaves the method.
                while(true) {
                    changes = new AccountChanges();
                    changes.setExecutionDate(reader.readDateNotNull());
                    changes.setOperatorId(reader.readString());
                    Account changesInfo = new Account();
                    changesInfo.setStatus(reader.readString());
                    // The account number is passed to SBUtils.formatString with 1 and 11, the same
                    // arguments writeNumber uses for a numeric field of length 11.
                    changesInfo.setNumber(SBUtils.formatString(reader.readString(), 1, 11));
                    changesInfo.setBranch(reader.readString());
                    changesInfo.setName(reader.readString());
                    changesInfo.setType(reader.readString());
                    // Consumes the eighth value so the next record starts at its own date.
                    reader.readString();
                    changes.setChanges(changesInfo);
                    changesList.add(changes);
                }
            } catch (NoSuchElementException ex) {
            }
        }

        return changesList;
    }

    /**
     * Each record takes ten values: four executor values, the account number, and five limit
     * values.
     */
    public static List getAccountLimitsChanges(Date dateFrom, Date dateTo, ReportType subsystem) {
        List changesList = new ArrayList();
        ReportRequestCreator params = new ReportRequestCreator(MSG_ID_GET_ACCOUNT_LIMITS, SubsystemType.SSVS, subsystem);
        SBData data = getClient().getData(params.createRequest(dateFrom, dateTo));

        if (data.hasError()) {
            SBException.showError(data.getError());
        } else {
            ResponseReader reader = ResponseReader.getInstance(data);
            Object obj = null;
            AccountLimitsChanges changes = null;

            try {
                while(true) {
                    changes = new AccountLimitsChanges();
                    Limit changesInfo = new Limit();
                    // AccountLimitsChanges is accepted where parseExecutorInfo expects a
                    // LimitChanges, so it fills the date, operator and user here.
                    parseExecutorInfo(reader, changes);
                    changes.setAccountNumber(SBUtils.formatString(reader.readString(), 1, 11));
                    parseLimitInfo(reader, changesInfo);
                    changes.setChanges(changesInfo);
                    changesList.add(changes);
                }
            } catch (NoSuchElementException ex) {
            }
        }

        return changesList;
    }

    /**
     * Unlike the other reports, the subsystem is the caller's and is also sent as a SUB-SYSTEM
     * field of length 4, added by overriding populateRequest. Each record takes eight values, and
     * its date is a single value rather than a date and a time.
     */
    public static List getReleaseLimitsChanges(Date dateFrom, Date dateTo, ReportType subsystem,
            SubsystemType subsystemType) {
        List changesList = new ArrayList();
        ReportRequestCreator params = new ReportRequestCreator(MSG_ID_GET_RELEASE_LIMITS, subsystemType,
                subsystem) {
            protected void populateRequest(RequestWriter writer) {
                writer.writeString("SUB-SYSTEM", getSubsystem().getCode(), 4);
            }
        };
        SBData data = getClient().getData(params.createRequest(dateFrom, dateTo));

        if (data.hasError()) {
            SBException.showError(data.getError());
        } else {
            ResponseReader reader = ResponseReader.getInstance(data);
            Object obj = null;

            try {
                while(true) {
                    LimitChanges changes = new LimitChanges();
                    changes.setExecutionDate(reader.readDateNotNull());
                    changes.setOperatorId(reader.readString());
                    Limit changesInfo = new Limit();
                    // readNumber gives -1 for a non-numeric release level instead of failing the
                    // record.
                    changesInfo.setReleaseLevel(reader.readNumber());
                    changesInfo.setMandatory(reader.readBoolean());
                    changesInfo.setAmount(reader.readLongNumberNotNull());
                    changesInfo.setStatus(reader.readString());
                    changes.setChanges(changesInfo);
                    // Skips the two trailing values of each record to keep the next one aligned.
                    reader.readString();
                    reader.readString();
                    changesList.add(changes);
                }
            } catch (NoSuchElementException ex) {
            }
        }

        return changesList;
    }

    /**
     * Each record is the four executor values followed by the five limit values, nine in all; the
     * debit monthly, credit daily and own daily reports below repeat this loop with their own
     * message id.
     */
    public static List getSsvsDebitDailyLimitsChanges(Date dateFrom, Date dateTo, ReportType subsystem) {
        List changesList = new ArrayList();
        ReportRequestCreator params = new ReportRequestCreator(MSG_ID_GET_DEBIT_DAILY_LIMITS, SubsystemType.SSVS, subsystem);
        SBData data = getClient().getData(params.createRequest(dateFrom, dateTo));

        if (data.hasError()) {
            SBException.showError(data.getError());
        } else {
            ResponseReader reader = ResponseReader.getInstance(data);

            try {
                while(true) {
                    LimitChanges changes = new LimitChanges();
                    parseExecutorInfo(reader, changes);
                    // The Limit must be attached before getLimitChanges is called, so that
                    // parseLimitInfo fills the same object the record holds.
                    changes.setChanges(new Limit());
                    parseLimitInfo(reader, changes.getLimitChanges());
                    changesList.add(changes);
                }
            } catch (NoSuchElementException ex) {
            }
        }

        return changesList;
    }

    public static List getSsvsDebitMonthlyLimitsChanges(Date dateFrom, Date dateTo, ReportType subsystem) {
        List changesList = new ArrayList();
        ReportRequestCreator params = new ReportRequestCreator(MSG_ID_GET_DEBIT_MONTHLY_LIMITS, SubsystemType.SSVS, subsystem);
        SBData data = getClient().getData(params.createRequest(dateFrom, dateTo));

        if (data.hasError()) {
            SBException.showError(data.getError());
        } else {
            ResponseReader reader = ResponseReader.getInstance(data);

            try {
                while(true) {
                    LimitChanges changes = new LimitChanges();
                    parseExecutorInfo(reader, changes);
                    changes.setChanges(new Limit());
                    parseLimitInfo(reader, changes.getLimitChanges());
                    changesList.add(changes);
                }
            } catch (NoSuchElementException ex) {
            }
        }

        return changesList;
    }

    public static List getSsvsCreditDailyLimitsChanges(Date dateFrom, Date dateTo, ReportType subsystem) {
        List changesList = new ArrayList();
        ReportRequestCreator params = new ReportRequestCreator(MSG_ID_GET_CREDIT_DAILY_LIMITS, SubsystemType.SSVS, subsystem);
        SBData data = getClient().getData(params.createRequest(dateFrom, dateTo));

        if (data.hasError()) {
            SBException.showError(data.getError());
        } else {
            ResponseReader reader = ResponseReader.getInstance(data);

            try {
                while(true) {
                    LimitChanges changes = new LimitChanges();
                    parseExecutorInfo(reader, changes);
                    changes.setChanges(new Limit());
                    parseLimitInfo(reader, changes.getLimitChanges());
                    changesList.add(changes);
                }
            } catch (NoSuchElementException ex) {
            }
        }

        return changesList;
    }

    /**
     * Same layout as the debit reports, but the request is built for the OWN subsystem.
     */
    public static List getOwnDailyLimitsChanges(Date dateFrom, Date dateTo, ReportType subsystem) {
        List changesList = new ArrayList();
        ReportRequestCreator params = new ReportRequestCreator(MSG_ID_GET_OWN_DAILY_LIMITS, SubsystemType.OWN, subsystem);
        SBData data = getClient().getData(params.createRequest(dateFrom, dateTo));

        if (data.hasError()) {
            SBException.showError(data.getError());
        } else {
            ResponseReader reader = ResponseReader.getInstance(data);

            try {
                while(true) {
                    LimitChanges changes = new LimitChanges();
                    parseExecutorInfo(reader, changes);
                    changes.setChanges(new Limit());
                    parseLimitInfo(reader, changes.getLimitChanges());
                    changesList.add(changes);
                }
            } catch (NoSuchElementException ex) {
            }
        }

        return changesList;
    }

    /**
     * Consumes four values: date and time, joined into one Date, then operator id and user id.
     */
    private static final void parseExecutorInfo(ResponseReader reader, LimitChanges changes) {
        changes.setExecutionDate(reader.readDateTimeNotNull());
        changes.setOperatorId(reader.readString());
        changes.setUserId(reader.readString());
    }

    /**
     * Consumes five values: limit type (decoded by Limit.Type.parse), effective date, amount in
     * hundredths, status, and one skipped value.
     */
    private static final void parseLimitInfo(ResponseReader reader, Limit changeInfo) {
        changeInfo.setType(Limit.Type.parse(reader.readString()));
        changeInfo.setEffectiveDate(reader.readDateNotNull());
        changeInfo.setAmount(reader.readLongNumberNotNull());
        changeInfo.setStatus(reader.readString());
        reader.readString();
    }

    /**
     * Fixed set of report kinds with a private constructor; the one-letter code is sent as the
     * ACTION parameter.
     */
    public static final class ReportType {
        public static ReportType HISTORY = new ReportType("H");
        public static ReportType AUDIT = new ReportType("A");
        public static ReportType CENTRAL_LOG = new ReportType("C");

        private String code = null;

        private ReportType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Holds one RequestWriter, so each instance builds a single request. A second createRequest
     * call would add every parameter again to the same SBParams.
     */
    private static class ReportRequestCreator {
        private RequestWriter writer = null;
        private SubsystemType subsystem;
        private ReportType reportType;

        public ReportRequestCreator(String msgId, SubsystemType type, ReportType rep) {
            writer = new RequestWriter(msgId);
            subsystem = type;
            reportType = rep;
        }

        private RequestWriter getWriter() {
            return writer;
        }

        protected SubsystemType getSubsystem() {
            return subsystem;
        }

        protected ReportType getReportType() {
            return reportType;
        }

        /**
         * The order start, populate, end fixes where report-specific fields fall: after the user
         * fields and before the action and dates.
         */
        public SBParams createRequest(Date dateFrom, Date dateTo) {
            startRequest(getWriter());
            populateRequest(getWriter());
            endRequest(getWriter(), dateFrom, dateTo);
            return getWriter().getRequest();
        }

        /**
         * ADMIN-USER-C and USER-C both carry SBUser.getUser(), and ADMIN-C carries the operator
         * id, each at length 5. REQUEST-NUMBER comes from the SSVS change request whatever
         * subsystem the report uses.
         */
        protected void startRequest(RequestWriter writer) {
            writer.writeString("ADMIN-USER-C", SBUser.getUser(), 5)
                    .writeString("ADMIN-C", SBUser.getOperID(), 5)
                    .writeString("USER-C",SBUser.getUser(), 5)
                    .writeString("REQUEST-NUMBER",
                            ChangeRequest.getInstance(SubsystemType.SSVS).getNumber(),
                            11);
        }

        /**
         * Adds nothing by default; getReleaseLimitsChanges overrides it to add the subsystem.
         */
        protected void populateRequest(RequestWriter writer) { }

        /**
         * Dates use the daily pattern. A null date goes out as the current date, through
         * writeDate's fallback.
         */
        public void endRequest(RequestWriter writer, Date dateFrom, Date dateTo) {
            writer.writeString("ACTION",    getReportType().getCode())
                    .writeDate("DATE-FROM", dateFrom, DATE_FORMAT_DAILY)
                    .writeDate("DATE-TO",   dateTo,   DATE_FORMAT_DAILY);
        }
    }
}
