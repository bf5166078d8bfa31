package za.co.quabero.wrapper.common;

import java.io.Serializable;

/**
 * Wrapper base class that can be used to decorate content with technical
 * content.
 * 
 */
public abstract class SecureWrapperBase implements CIDable, Serializable {

    /** The constant <code>serialVersionUID</code> */
    private static final long serialVersionUID = 7644335384732016888L;

    /**
     * Fields start as empty strings, but the full constructor and setters accept null, so hashCode
     * and equals tolerate null in each string.
     */
    private String cid1 = "";
    private String cid2 = "";
    private String cid3 = "";
    private String cidValidationFailureReason = "";
    private String securityRDT = "";
    /**
     * Not set by the full constructor, so wrappers built that way stay false until the setter is
     * called.
     */
    private boolean overSecureConnection = false;

    public SecureWrapperBase() {
    }

    /**
     * Creates a wrapper with the given CID values, validation failure reason and
     * security RDT.
     */
    public SecureWrapperBase(String cid1, String cid2, String cid3, String cidValidationFailureReason,
            String securityRDT) {
        // Values are stored as given, with no null check or copy, so passing null replaces the
        // empty-string default.
        this.cid1 = cid1;
        this.cid2 = cid2;
        this.cid3 = cid3;
        this.cidValidationFailureReason = cidValidationFailureReason;
        this.securityRDT = securityRDT;
    }

    /**
     * public method to getCid1
     *
     * @return a {@link String} object.
     */
    public String getCid1() {
        return cid1;
    }

    /**
     * <p>Setter for the field <code>cid1</code>.</p>
     *
     * @param cid1 a {@link String} object.
     */
    public void setCid1(String cid1) {
        this.cid1 = cid1;
    }

    /**
     * <p>Getter for the field <code>cid2</code>.</p>
     *
     * @return a {@link String} object.
     */
    public String getCid2() {
        return cid2;
    }

    /**
     * <p>Setter for the field <code>cid2</code>.</p>
     *
     * @param cid2 a {@link String} object.
     */
    public void setCid2(String cid2) {
        this.cid2 = cid2;
    }

    /**
     * <p>Getter for the field <code>cid3</code>.</p>
     *
     * @return a {@link String} object.
     */
    public String getCid3() {
        return cid3;
    }

    /**
     * <p>Setter for the field <code>cid3</code>.</p>
     *
     * @param cid3 a {@link String} object.
     */
    public void setCid3(String cid3) {
        this.cid3 = cid3;
    }

    /**
     * <p>Getter for the field <code>cidValidationFailureReason</code>.</p>
     *
     * @return a {@link String} object.
     */
    public String getCidValidationFailureReason() {
        return cidValidationFailureReason;
    }

    /**
     * <p>Setter for the field <code>cidValidationFailureReason</code>.</p>
     *
     * @param cidValidationFailureReason a {@link String} object.
     */
    public void setCidValidationFailureReason(String cidValidationFailureReason) {
        this.cidValidationFailureReason = cidValidationFailureReason;
    }

    /**
     * <p>Getter for the field <code>securityRDT</code>.</p>
     *
     * @return a {@link String} object.
     */
    public String getSecurityRdt() {
        return securityRDT;
    }

    /**
     * <p>Setter for the field <code>securityRDT</code>.</p>
     *
     * @param securityRDT a {@link String} object.
     */
    public void setSecurityRdt(String securityRDT) {
        this.securityRDT = securityRDT;
    }

    /**
     * <p>Getter for the field <code>overSecureConnection</code>.</p>
     *
     * @return a boolean.
     */
    public boolean getOverSecureConnection() {
        return overSecureConnection;
    }

    /**
     * <p>Setter for the field <code>overSecureConnection</code>.</p>
     *
     * @param overSecureConnection a boolean.
     */
    public void setOverSecureConnection(boolean overSecureConnection) {
        this.overSecureConnection = overSecureConnection;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Field order here does not need to match equals, but every field compared there must feed
        // the hash to keep equal objects with equal hashes.
        result = prime * result + ((cid1 == null) ? 0 : cid1.hashCode());
        result = prime * result + ((cid2 == null) ? 0 : cid2.hashCode());
        result = prime * result + ((cid3 == null) ? 0 : cid3.hashCode());
        result = prime * result + ((cidValidationFailureReason == null) ? 0
                : cidValidationFailureReason.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (overSecureConnection ? 1231 : 1237);
        result = prime * result + ((securityRDT == null) ? 0 : securityRDT.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match rather than instanceof keeps equals symmetric between different
        // subclasses, which hold no further state in this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        SecureWrapperBase other = (SecureWrapperBase) obj;
        // Each string field is compared null-safely: two nulls are equal, null and empty string
        // are not.
        if (cid1 == null) {
            if (other.cid1 != null) {
                return false;
            }
        } else if (!cid1.equals(other.cid1)) {
            return false;
        }
        if (cid2 == null) {
            if (other.cid2 != null) {
                return false;
            }
        } else if (!cid2.equals(other.cid2)) {
            return false;
        }
        if (cid3 == null) {
            if (other.cid3 != null) {
                return false;
            }
        } else if (!cid3.equals(other.cid3)) {
            return false;
        }
        if (cidValidationFailureReason == null) {
            if (other.cidValidationFailureReason != null) {
                return false;
            }
        } else if (!cidValidationFailureReason.equals(other.cidValidationFailureReason)) {
            return false;
        }
        // Connection flag is compared before securityRDT only to short-circuit cheaply; order does
        // not change the result.
        if (overSecureConnection != other.overSecureConnection) {
            return false;
        }
        if (securityRDT == null) {
            if (other.securityRDT != null) {
                return false;
            }
        } else if (!securityRDT.equals(other.securityRDT)) {
            return false;
        }
        return true;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Output includes every CID and the security RDT verbatim, so any log line built from it
        // carries those values.
        return "SecureWrapperBase [cid1=" + cid1 + ", cid2=" + cid2 + ", cid3=" + cid3
                + ", cidValidationFailureReason=" + cidValidationFailureReason
                + ", securityRDT=" + securityRDT + ", overSecureConnection=" + overSecureConnection
                + "]";
    }

}
