/*
 * Declares the calls a user-code menu model exposes: reload, last error, user rows and two
 * per-value lookups.
 */
package za.co.melnovan.main.selfserv.acctlim;

import java.util.Vector;

public interface BeftNaedMenuModeller {

    public void refresh();

    public String getLastError();

    public Vector getUserData();
    
    public String getEffectiveDate(String value);

    public String getBEFTUserCode(String value);

}
