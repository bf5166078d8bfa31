/*
 * Declares what a token order model offers: the row vector, the last error text, a refresh, and
 * four string lookups.
 */
package za.co.melnovan.main;

import java.util.Vector;

public interface TokenOrderModeller
{
    Vector getTokenOrderData();
    String getOrderNumber(String tokenOrderNumber);
    String getOrderStatus(String orderStatus);
    String getOperatorID(String operatorID);
    String getOperatorName(String operatorName);
    String getLastError();
    void   refresh();
}
