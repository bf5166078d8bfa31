/*
 * Models the change request an operator works under for a subsystem, and keeps one per subsystem
 * in a static cache. getInstance serves the cached request when it belongs to the current operator
 * and matches any given BEFT code. Otherwise it asks LimitsBackend and caches what it finds, and
 * failing that builds an uncached blank ACTIVATED request. Construction and every setter notify
 * the static listener list, so listeners hear about fresh blank requests as well as edits.
 * ChangeRequestStatus maps two-letter codes to fixed status objects.
 */
package za.co.melnovan.main.selfserv.acctlim.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import za.co.melnovan.main.selfserv.acctlim.dao.LimitsBackend;
import za.co.quabero.SBComponents.SBUser;

public class ChangeRequest {
    public static final String CHANGE_REQUEST_PREFIX = "SUB".intern();
    /**
     * Shared by all instances and never checked for duplicates. A listener added twice is called
     * twice per change, and remove drops only one occurrence.
     */
    private static List CHANGE_REQUEST_LISTENERS = new ArrayList();
    /**
     * Keyed by SubsystemType. A key mapped to null, as reset leaves it, counts as a miss in
     * getInstance.
     */
    private static final Map REQUESTS_STORAGE = new HashMap();
    private String requestedOperator;
    private String number;
    private SubsystemType subsystem;
    private String beftCode;
    private String description;
    private ChangeRequestStatus status = ChangeRequestStatus.UNKNOWN;

    public interface ChangeRequestChangedListener {
        void processChangeRequest(ChangeRequest changeRequest);
    }

    public static void addChangeRequestListener(ChangeRequestChangedListener listener) {
        if (listener != null) {
            CHANGE_REQUEST_LISTENERS.add(listener);
        }
    }

    public static void removeChangeRequestListener(ChangeRequestChangedListener listener) {
        if (listener != null) {
            CHANGE_REQUEST_LISTENERS.remove(listener);
        }
    }

    /**
     * Calls each listener in registration order on the caller's thread. An exception from one
     * listener stops the rest and propagates out of the setter or constructor that fired it.
     */
    private static void fireChangeRequestChanged(ChangeRequest request) {
        for (ChangeRequestChangedListener listener : (List<ChangeRequestChangedListener>) CHANGE_REQUEST_LISTENERS) {
            listener.processChangeRequest(request);
        }
    }

    public static ChangeRequest getInstance(SubsystemType subsystem) {
        return getInstance(subsystem, false);
    }

    public static ChangeRequest getInstance(SubsystemType subsystem, boolean useForceRead) {
        return getInstance(subsystem, null, useForceRead);
    }

    public static ChangeRequest getInstance(SubsystemType subsystem, String beftCode) {
        return getInstance(subsystem, beftCode, false);
    }

    public static ChangeRequest getInstance(SubsystemType subsystem, String beftCode, boolean useForceRead) {
        // OWN requests share the SSVS change request
        if (SubsystemType.OWN.equals(subsystem)) {
            subsystem = SubsystemType.SSVS;
        }
        ChangeRequest change = null;
        // A null subsystem skips all lookup, and the method returns null.
        if (subsystem != null) {
            if (REQUESTS_STORAGE.containsKey(subsystem)) {
                change = (ChangeRequest) REQUESTS_STORAGE.get(subsystem);
                // The operator comparison ignores case. A cached request belonging to another
                // operator is dropped, so the backend is asked again.
                if (change != null && !change.getRequestedOperator().equalsIgnoreCase(SBUser.getOperID())) {
                    change = null;
                } else if (change != null && beftCode != null && !beftCode.equalsIgnoreCase(change.getBeftCode())) {
                    change = null;
                }
            }
            if (change == null) {
                // A plain read comes first. The forced read is tried only when the plain one finds
                // nothing and useForceRead is set.
                change = LimitsBackend.inquireChangeRequest(subsystem, beftCode, false);
                if (change == null && useForceRead) {
                    change = LimitsBackend.inquireChangeRequest(subsystem, beftCode, true);
                }
                if (change != null) {
                    // Cached under the returned request's own subsystem rather than the local
                    // variable, so a later call hits the cache only if the two agree.
                    REQUESTS_STORAGE.put(change.getSubsystem(), change);
                } else {
                    // Fallback when the backend has nothing: current operator, empty number, empty
                    // BEFT code and description, and status ACTIVATED. It is not cached, so the
                    // next call queries the backend again.
                    change = new ChangeRequest(SBUser.getOperID(), "", subsystem, "", "", ChangeRequestStatus.ACTIVATED);
                }
            }
        }
        return change;
    }

    /**
     * Leaves the subsystem key in place with a null value, which sends the next getInstance for
     * that subsystem back to the backend.
     */
    public void reset() {
        if (getSubsystem() != null) {
            REQUESTS_STORAGE.put(getSubsystem(), null);
        }
    }

    public ChangeRequest(String requestedOperator, String number, SubsystemType subsystem, String beftCode, String description, ChangeRequestStatus status) {
        this.requestedOperator = requestedOperator;
        this.number = number;
        this.subsystem = subsystem;
        this.beftCode = beftCode;
        this.description = description;
        this.status = status;
        // Listeners run before the constructor returns, once every field is assigned. This
        // includes requests built by getInstance's fallback.
        fireChangeRequestChanged(this);
    }

    public String getRequestedOperator() {
        return this.requestedOperator;
    }

    public void setRequestedOperator(String requestedOperator) {
        this.requestedOperator = requestedOperator;
        fireChangeRequestChanged(this);
    }

    public String getNumber() {
        return this.number;
    }

    public void setNumber(String number) {
        this.number = number;
        fireChangeRequestChanged(this);
    }

    public SubsystemType getSubsystem() {
        return this.subsystem;
    }

    public void setSubsystem(SubsystemType subsystem) {
        this.subsystem = subsystem;
        fireChangeRequestChanged(this);
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
        fireChangeRequestChanged(this);
    }

    public ChangeRequestStatus getStatus() {
        return this.status;
    }

    public void setStatus(ChangeRequestStatus status) {
        this.status = status;
        fireChangeRequestChanged(this);
    }

    public String getBeftCode() {
        return this.beftCode;
    }

    public void setBeftCode(String beftCode) {
        this.beftCode = beftCode;
        fireChangeRequestChanged(this);
    }

    public static final class ChangeRequestStatus {
        public static final ChangeRequestStatus UNKNOWN = new ChangeRequestStatus("", "");
        public static final ChangeRequestStatus ACTIVATED = new ChangeRequestStatus("AV", "Activated");
        public static final ChangeRequestStatus CAPTURED = new ChangeRequestStatus("CP", "Captured");
        public static final ChangeRequestStatus PENDING = new ChangeRequestStatus("PA", "Pending");
        public static final ChangeRequestStatus AUDITED = new ChangeRequestStatus("AD", "Audited");
        public static final ChangeRequestStatus VERIFIED = new ChangeRequestStatus("VE", "Verified");
        public static final ChangeRequestStatus RELEASED = new ChangeRequestStatus("RE", "Released");
        public static final ChangeRequestStatus CANCELLED = new ChangeRequestStatus("CA", "Cancelled");
        private static final ChangeRequestStatus[] values = {ACTIVATED, CAPTURED, PENDING, AUDITED, VERIFIED, RELEASED, CANCELLED};
        private String code;
        private String description;

        public ChangeRequestStatus(String strCode, String aDescription) {
            this.code = strCode;
            this.description = aDescription;
        }

        public String getCode() {
            return this.code;
        }

        public String getDescription() {
            return this.description;
        }

        /**
         * Trims the code and matches it ignoring case, so " pa " gives PENDING. UNKNOWN is absent
         * from values, so a blank code throws, and a null code throws NullPointerException.
         */
        public static ChangeRequestStatus parse(String code) {
            ChangeRequestStatus status = null;
            int i = 0;
            while (true) {
                if (i >= values.length) {
                    break;
                } else if (!values[i].getCode().equalsIgnoreCase(code.trim())) {
                    i++;
                } else {
                    status = values[i];
                    break;
                }
            }
            if (status == null) {
                throw new RuntimeException("Unable to parse 'ChangeRequest.Status' for code '" + code + "'");
            }
            return status;
        }

        /**
         * Returns a new instance, not a constant, carrying the matched code and the caller's
         * description. It still equals the constant, because equality is by code.
         */
        public static ChangeRequestStatus parse(String code, String description) {
            ChangeRequestStatus status = parse(code);
            return new ChangeRequestStatus(status.getCode(), description);
        }

        /**
         * Equality is by code, ignoring case. hashCode is also derived from the code, ignoring
         * case, so two instances that are equal here hash the same.
         */
        public boolean equals(Object obj) {
            boolean result = super.equals(obj);
            if (!result && (obj instanceof ChangeRequestStatus)) {
                return ((ChangeRequestStatus) obj).getCode().equalsIgnoreCase(getCode());
            }
            return result;
        }

        public int hashCode() {
            int hash = 0;
            if (this.code != null) {
                for (int i = 0; i < this.code.length(); i++) {
                    hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(this.code.charAt(i)));
                }
            }
            return hash;
        }
    }
}
