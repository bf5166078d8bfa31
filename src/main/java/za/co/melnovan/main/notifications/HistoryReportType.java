/*
 * Names the kinds of history report; HistoryReportFactory has exactly one builder method for each
 * constant.
 */
package za.co.melnovan.main.notifications;

/**
 * Enum values for History request/report types
 *
 */
public enum HistoryReportType {

    SUBSCRIPTION,
    ACCOUNT,
    RECIPIENT,
    VA,
    VA_ACCOUNTS,
    VA_DELIVERY_CHANNELS,
    VA_STATEMENT_CODES,
    VA_AMOUNTS,
    VA_DATE_TIME,
    VA_RECIPIENT,
    NON_VA,
    NON_VA_DELIVERY_CHANNELS,
    NON_VA_TRANSACTIONS,
    NON_VA_TIME,
    NON_VA_RECIPIENT;
}
