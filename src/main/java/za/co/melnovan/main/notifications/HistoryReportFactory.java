/*
 * One static factory method for each HistoryReportType constant. Each passes the start and end
 * dates unchanged to the HistoryReport constructor together with its own type. Adding a report
 * type needs a matching method here.
 */
package za.co.melnovan.main.notifications;

import java.util.Date;

public class HistoryReportFactory {

    /**
     * The subscription, account and recipient reports stand apart from the VA and NON_VA families
     * below.
     */
    public static HistoryReport getSubscriptionHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.SUBSCRIPTION);
    }

    public static HistoryReport getAccountHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.ACCOUNT);
    }

    public static HistoryReport getRecipientHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.RECIPIENT);
    }

    /**
     * The VA methods cover the base VA type and its accounts, delivery channels, statement codes,
     * amounts, date-time and recipient subtypes.
     */
    public static HistoryReport getValueAlertHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.VA);
    }

    public static HistoryReport getValueAlertAccountsHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.VA_ACCOUNTS);
    }

    public static HistoryReport getValueAlertDeliveryChannelsHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.VA_DELIVERY_CHANNELS);
    }

    public static HistoryReport getValueAlertStatementCodesHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.VA_STATEMENT_CODES);
    }

    public static HistoryReport getValueAlertAmountsHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.VA_AMOUNTS);
    }

    public static HistoryReport getValueAlertDateTimeHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.VA_DATE_TIME);
    }

    public static HistoryReport getValueAlertRecipientHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.VA_RECIPIENT);
    }

    /**
     * The NON_VA family has a base type plus delivery channels, transactions, time and recipient
     * subtypes, with no statement-code or amount variants.
     */
    public static HistoryReport getNonValueAlertHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.NON_VA);
    }

    public static HistoryReport getNonValueAlertDeliveryChannelsHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.NON_VA_DELIVERY_CHANNELS);
    }

    public static HistoryReport getNonValueAlertTransactionsHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.NON_VA_TRANSACTIONS);
    }

    public static HistoryReport getNonValueAlertTimeHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.NON_VA_TIME);
    }

    public static HistoryReport getNonValueAlertRecipientHistoryReport(Date startDate, Date endDate) {
        return new HistoryReport(startDate, endDate, HistoryReportType.NON_VA_RECIPIENT);
    }
}
