/*
 * Enumerates three action types: ACCOUNT, RECIPIENT and ALL.
 */
package za.co.melnovan.main.notifications;

public enum ActionType {
    ACCOUNT,
    RECIPIENT,
    ALL
}
