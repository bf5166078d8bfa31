/*
 * Lists the lookups a Doorman client offers: proxy IORs by role or by name, and a PrivacyProvider;
 * each may throw any Exception.
 */
package za.co.quabero.doorman;

import za.co.quabero.privacy.PrivacyProvider;

public interface DoormanInterface {
    public String getLoginProxy() throws Exception;
    public String getDataProxy() throws Exception;
    public String getESD( String name ) throws Exception;
    public PrivacyProvider getPrivacyObject() throws Exception;
    public String getDealerProxy() throws Exception;
    public String getAgentProxy() throws Exception;
    public String getIOR( String name ) throws Exception;
}
