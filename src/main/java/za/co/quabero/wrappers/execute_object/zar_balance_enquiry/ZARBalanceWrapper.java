/*
 * Empty serializable class holding no data, with only a no-argument constructor.
 */
package za.co.quabero.wrappers.execute_object.zar_balance_enquiry;

import java.io.Serializable;

public class ZARBalanceWrapper implements Serializable {

    public ZARBalanceWrapper() {

    }
}
