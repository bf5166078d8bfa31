package za.co.quabero.SBComponents;

import java.util.HashMap;

/**
 * Access button that setButton enables only for the statuses in its status token; the access
 * check of SBAccessButton still applies.
 */
public class SBStatusButton extends SBAccessButton implements SBStatusable {

    private String[] statusToken = {};// no status allowed by default
    private HashMap statusMap = new HashMap();

    public SBStatusButton() {
        super();
    }

    public SBStatusButton(String label) {
        super(label);
    }

    public void setStatusToken(String[] token) {
        statusToken = token;
    }

    /**
     * Token of column index (Integer) to the values (String[]) of the selected rows; an
     * SBStatusInfo made with the same token enables the button from the selection.
     */
    public void setStatusToken(HashMap token) {
        statusMap = token;
    }

    public void setButton(String status) {
        boolean allowed = false;
        for (int i = 0; i < statusToken.length && !allowed; i++) {
            allowed = statusToken[i].equals(status);
        }
        setEnabled(allowed);
    }
}
