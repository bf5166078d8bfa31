/*
 * Results a status check maps Nok-Nok gateway response codes into.
 */
package za.co.melnovan.main.logon.auth.flow.noknok.status;

public enum Status
{
    COMPLETED,
    QR_CODE_SCANNED,
    IN_PROGRESS,
    ERROR;
}
