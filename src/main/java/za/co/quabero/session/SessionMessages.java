/*
 * Maps request message ids to the name of the ORB client that should carry them, for
 * Session.getSBOrbClient(SBParams) to look up in its routing cache. A single shared instance is
 * created lazily by getInstance(), whose constructor fills the table once through loadMessages();
 * getOrbName then only reads it. Ids not in the table go to DEFAULT_ORB, so the entries mapped to
 * DEFAULT behave the same as absent ones.
 */
package za.co.quabero.session;

import java.util.HashMap;

public class SessionMessages {

    /**
     * These five strings are both the keys Session registers clients under and the values
     * loadMessages stores, and lookups compare them exactly, case included, so changing one here
     * without the matching literals below would route those ids to no client.
     */
    public static final String DEFAULT_ORB = "DEFAULT";
    public static final String DB2_ORB = "DB2";
    public static final String PAYMENT_AUDIT_ORB = "AUDIT";
    public static final String PAYMENT_MAINT_ORB = "PAYMENT_MAINT";
    public static final String PAYMENT_STATEMENTS_ORB = "STATEMENTS";
    /**
     * Being protected, this instance can be assigned by subclasses or by classes in this package
     * as well as by getInstance().
     */
    protected static SessionMessages messages = null;
    /**
     * Message id to ORB name; an id must match the message id carried by SBParams exactly,
     * including case and spacing.
     */
    protected HashMap messageIDS = new HashMap();

    /**
     * Protected, so outside this package instances come only from getInstance() or a subclass, and
     * each construction reloads the full table.
     */
    protected SessionMessages() {
        loadMessages();
    }

    public static SessionMessages getInstance() {
        // The first call builds and fills the table, and later calls return that same instance.
        if (messages == null) {
            messages = new SessionMessages();
        }
        return messages;
    }

    public String getOrbName(String msgid) {
        String orb = (String) messageIDS.get(msgid);
        // An id missing from the table, including a null id, yields DEFAULT_ORB; for example an
        // unknown id returns DEFAULT while N LIST ALL EFT CODES returns AUDIT.
        if (orb == null) {
            orb = DEFAULT_ORB;
        }
        return orb;
    }

    /**
     * Runs from the constructor, so the table is complete before getInstance returns; since these
     * are plain HashMap puts, a repeated id keeps only its last value.
     */
    protected void loadMessages() {
        // These ids name DEFAULT explicitly, which gives the same result as leaving them out of
        // the table.
        messageIDS.put("N LOG ADMIN USAGE PROFILE DOWNLOAD", "DEFAULT");
        messageIDS.put("N CUSTOMER DETAILS REPORT", "DEFAULT");
        messageIDS.put("N USER DETAILS REPORT", "DEFAULT");
        messageIDS.put("N USER ACCESS REPORT", "DEFAULT");
        messageIDS.put("N GET OPER INFORMATION", "DEFAULT");
        messageIDS.put("N SUBSYSTEM OPERATOR RELEASE LEVELS REPORT", "DEFAULT");
        messageIDS.put("N GENERAL DAILY LIMITS", "DEFAULT");
        messageIDS.put("N ACCOUNT GENERAL DAILY LIMIT DETAILS", "DEFAULT");
        messageIDS.put("N PROCESSING OPTIONS DETAILS REPORT", "DEFAULT");
        messageIDS.put("N CURRENT AND PLUSPLAN ACCOUNT REPORT", "DEFAULT");
        messageIDS.put("N BRANCH INVESTMENT ACCOUNT REPORT", "DEFAULT");
        messageIDS.put("N FUNDS TRANSFER ACCOUNT REPORT", "DEFAULT");
        messageIDS.put("N BUSINESSCARD ACCOUNT REPORT", "DEFAULT");
        messageIDS.put("N CREDITOR DETAILS FOR BENEFICIARY DETAILS REPORT", "DEFAULT");
        messageIDS.put("N CDI DETAILS FOR BENEFICIARY DETAILS REPORT", "DEFAULT");
        messageIDS.put("N DEBTOR DETAILS FOR BENEFICIARY DETAILS REPORT", "DEFAULT");
        // Statement and balance requests, served by the client passed to setSBOrbStateClient.
        messageIDS.put("N ACCOUNT LIST ENQ", "STATEMENTS");
        messageIDS.put("N BALANCE1", "STATEMENTS");
        messageIDS.put("N COMMON DATA", "STATEMENTS");
        messageIDS.put("N CURRENT ACCOUNT PROVISIONAL STATEMENT EXPORT", "STATEMENTS");
        messageIDS.put("N CURRENT ACCOUNT HISTORY STATEMENT EXPORT", "STATEMENTS");
        messageIDS.put("N CURRENT ACCOUNT BALANCES", "STATEMENTS");
        messageIDS.put("N GET STATEMENT DETAIL BY SELECTION", "STATEMENTS");
        messageIDS.put("N PROVISIONAL STATEMENT DETAILS", "STATEMENTS");
        // Batch audit, release, lock and history requests, served by the client passed to
        // setSBOrbPayAuditClient.
        messageIDS.put("N BATCH HEADER COPY FOR SSVS", "AUDIT");
        messageIDS.put("N BATCH HEADER HISTORY COPY FOR SSVS", "AUDIT");
        messageIDS.put("N BATCH HEADER HISTORY COPY FOR SDPS", "AUDIT");
        messageIDS.put("N BATCH HEADER RELEASE FOR DATED", "AUDIT");
        messageIDS.put("N BATCH HEADER RELEASE", "AUDIT");
        messageIDS.put("N BATCH HEADER RELEASE FOR SDPS", "AUDIT");
        messageIDS.put("N BATCH HEADER FINAL AUDIT REPORT", "AUDIT");
        messageIDS.put("N BATCH HEADER FINAL AUDIT REPORT FOR DATED", "AUDIT");
        messageIDS.put("N BATCH HEADER FINAL AUDIT REPORT FOR SDPS", "AUDIT");
        // Same id and value as an earlier entry in this group, so this put changes nothing.
        messageIDS.put("N BATCH HEADER HISTORY COPY FOR SSVS", "AUDIT");
        messageIDS.put("N BATCH HEADER LOCK FOR DATED", "AUDIT");
        messageIDS.put("N BATCH HEADER LOCK FOR SSVS", "AUDIT");
        messageIDS.put("N BATCH HEADER LOCK FOR SDPS", "AUDIT");
        messageIDS.put("N BATCH HEADER UNRELEASE FOR DATED", "AUDIT");
        messageIDS.put("N BATCH HEADER UNRELEASE FOR SDPS", "AUDIT");
        messageIDS.put("N BATCH HEADER UNLOCK FOR SSVS", "AUDIT");
        messageIDS.put("N DATED INTERIM AND FINAL AUDIT DATA DOWNLOADS", "AUDIT");
        messageIDS.put("N DATED FINAL AUDIT REPRINT HEADER", "AUDIT");
        messageIDS.put("N DATED FINAL AUDIT REPRINT TRANSACTIONS", "AUDIT");
        messageIDS.put("N DATA DOWNLOADS FOR HISTORY BATCHES", "AUDIT");
        messageIDS.put("N DEBIT ACCOUNT LIST FOR PAYMENTS", "AUDIT");
        messageIDS.put("N EFTS REPORT FOR DATED", "AUDIT");
        messageIDS.put("N GET BATCH HEADER LIST FOR DATED", "AUDIT");
        messageIDS.put("N GET BATCH HEADER LIST FOR SSVS", "AUDIT");
        messageIDS.put("N HISTORY BATCH HEADER FINAL AUDIT REPORT", "AUDIT");
        messageIDS.put("N HISTORY BATCH HEADER FINAL AUDIT REPORT FOR SDPS", "AUDIT");
        messageIDS.put("N HISTORY SSVS FINAL AUDIT REPRINT HEADER", "AUDIT");
        messageIDS.put("N HISTORY SSVS FINAL AUDIT REPRINT TRANSACTIONS", "AUDIT");
        messageIDS.put("N HISTORY SDPS FINAL AUDIT PRINT TRANSACTIONS", "AUDIT");
        messageIDS.put("N HISTORY SDPS FINAL AUDIT REPRINT HEADER", "AUDIT");
        messageIDS.put("N HISTORY SDPS FINAL AUDIT REPRINT TRANSACTIONS", "AUDIT");
        messageIDS.put("N HISTORY UPDATE STATUS AFTER FINAL AUDIT FOR SDPS", "AUDIT");
        messageIDS.put("N LIST SSVS HISTORY BATCHES", "AUDIT");
        messageIDS.put("N LIST SDPS HISTORY BATCHES", "AUDIT");
        messageIDS.put("N INTERIM AND FINAL AUDIT DATA DOWNLOADS", "AUDIT");
        messageIDS.put("N PROCESSING OPTIONS FOR ALL SUBSYSTEMS", "AUDIT");
        messageIDS.put("N RELEASE BATCH INFORMATION FOR SSVS ACOUNTS", "AUDIT");
        messageIDS.put("N RELEASE BATCH INFORMATION FOR DATED BATCHES", "AUDIT");
        messageIDS.put("N RELEASE BATCH INFORMATION FOR SDPS BATCHES", "AUDIT");
        // This id is put again in the PAYMENT_MAINT group below, and that later value is the one
        // getOrbName returns.
        messageIDS.put("N RELEASE BATCH IND", "AUDIT");
        messageIDS.put("N SDPS INTERIM AND FINAL AUDIT DATA DOWNLOADS", "AUDIT");
        messageIDS.put("N SDPS DATA DOWNLOADS FOR HISTORY BATCHES", "AUDIT");
        messageIDS.put("N SDPS FINAL AUDIT PRINT TRANSACTIONS", "AUDIT");
        messageIDS.put("N SDPS FINAL AUDIT REPRINT HEADER", "AUDIT");
        messageIDS.put("N SDPS FINAL AUDIT REPRINT TRANSACTIONS", "AUDIT");
        messageIDS.put("N SSVS FINAL AUDIT REPRINT HEADER", "AUDIT");
        messageIDS.put("N SSVS FINAL AUDIT REPRINT TRANSACTIONS", "AUDIT");
        messageIDS.put("N SUB BATCH HISTORY LIST OF SSVS SUB BATCHES", "AUDIT");
        messageIDS.put("N TRANSACTION HISTORY LIST FOR A SUB-BATCH", "AUDIT");
        messageIDS.put("N UPLOAD ALL PAYMENTS AND COLLECTIONS", "AUDIT");
        messageIDS.put("N UPDATE STATUS AFTER FINAL AUDIT FOR SDPS", "AUDIT");
        messageIDS.put("N UPDATE STATUS AFTER FINAL AUDIT FOR DATED", "AUDIT");
        messageIDS.put("N LIST OF TRANSACTION DETAILS FOR VET UNPAIDS", "AUDIT");
        messageIDS.put("N LIST ALL EFT CODES", "AUDIT");
        messageIDS.put("N EXPORT VET UNPAIDS", "AUDIT");
        messageIDS.put("N DISPLAY RETURNED TRANSACTION FOR VET UNPAIDS", "AUDIT");
        // Batch, sub-batch and transaction maintenance requests, served by the client passed to
        // setSBOrbPayMaintClient.
        messageIDS.put("N AVAILABLE OPERATOR LIMIT FOR SPECIFIC DAY", "PAYMENT_MAINT");
        messageIDS.put("N BATCH MAINTENANCE FOR DATED", "PAYMENT_MAINT");
        messageIDS.put("N BATCH MAINTENANCE FOR SDPS", "PAYMENT_MAINT");
        messageIDS.put("N BATCH HEADER MAINTANCE FOR SSVS", "PAYMENT_MAINT");
        messageIDS.put("N BATCH HEADER LIST OF DATED BATCHES", "PAYMENT_MAINT");
        messageIDS.put("N BATCH HEADER LIST OF SDPS BATCHES", "PAYMENT_MAINT");
        messageIDS.put("N CHECK PREVIOUS SUB BATCH FOR TRANSACTIONS", "PAYMENT_MAINT");
        messageIDS.put("N CREDIT ACCOUNT LIST FOR PAYMENTS", "PAYMENT_MAINT");
        messageIDS.put("N CREDIT ACCOUNT RECORD FOR SSVS", "PAYMENT_MAINT");
        messageIDS.put("N CDI CREDIT ACCOUNT RECORD FOR SSVS", "PAYMENT_MAINT");
        messageIDS.put("N DEBIT ACCOUNT RECORD FOR SSVS", "PAYMENT_MAINT");
        // Replaces the earlier AUDIT mapping for this id, so it routes to the payment maintenance
        // client.
        messageIDS.put("N RELEASE BATCH IND", "PAYMENT_MAINT");
        messageIDS.put("N SINGLE ACCOUNT PROFILE CHECK", "PAYMENT_MAINT");
        messageIDS.put("N SUB BATCH MAINTENANCE FOR SSVS", "PAYMENT_MAINT");
        messageIDS.put("N SUB BATCH LIST OF SSVS SUB BATCHES", "PAYMENT_MAINT");
        messageIDS.put("N TRANSACTION MAINTENANCE FOR DATED", "PAYMENT_MAINT");
        messageIDS.put("N TRANSACTION MAINTENANCE FOR SDPS", "PAYMENT_MAINT");
        messageIDS.put("N TRANSACTION MAINTENANCE FOR A SSVS SUB-BATCH", "PAYMENT_MAINT");
        messageIDS.put("N TRANSACTION LIST FOR A SUB-BATCH", "PAYMENT_MAINT");
        messageIDS.put("N TRANSACTION LIST FOR A DATED BATCH", "PAYMENT_MAINT");
        messageIDS.put("N TRANSACTION LIST FOR A SDPS BATCH", "PAYMENT_MAINT");
    }
}
