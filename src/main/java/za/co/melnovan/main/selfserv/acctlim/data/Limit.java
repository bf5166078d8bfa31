/*
 * Holds one limit's amount, usage, effective date, release level, mandatory flag, status and kind
 * as a mutable bean. Type is a fixed set of kind codes that parse maps back from text.
 */
package za.co.melnovan.main.selfserv.acctlim.data;

import java.math.BigDecimal;
import java.util.Date;

public class Limit {
    private int releaseLevel = 0;
    private boolean mandatory = false;
    /**
     * Amount and used start at zero, and the effective date starts at creation time. Status starts
     * null and type starts UNKNOWN.
     */
    private BigDecimal amount = new BigDecimal(0);
    private Date effectiveDate = new Date();
    private BigDecimal used = new BigDecimal(0);
    private String status = null;
    private Type type = Type.UNKNOWN;

    public int getReleaseLevel() {
        return this.releaseLevel;
    }

    public void setReleaseLevel(int releaseLevel) {
        this.releaseLevel = releaseLevel;
    }

    public boolean isMandatory() {
        return this.mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public BigDecimal getAmount() {
        return this.amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    /**
     * Converts exactly, so 500 becomes a BigDecimal of 500 with scale zero, replacing any earlier
     * amount.
     */
    public void setAmount(int amount) {
        this.amount = new BigDecimal(amount);
    }

    public Date getEffectiveDate() {
        return this.effectiveDate;
    }

    public void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public BigDecimal getUsed() {
        return this.used;
    }

    public void setUsed(BigDecimal used) {
        this.used = used;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Type getType() {
        return this.type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Dereferences type, amount, used and effective date, so setting any of them to null makes
     * this throw NullPointerException. A null status prints as the text null.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("[").append("type=").append(getType().getDescription()).append(";").append("amount=").append(getAmount().toString()).append(";").append("used=").append(getUsed().toString()).append(";").append("effectiveFrom=").append(getEffectiveDate().toString()).append(";").append("mandatory=").append(isMandatory()).append(";").append("releaseLevel=").append(getReleaseLevel()).append(";").append("status=").append(getStatus()).append(";").append("]");
        return result.toString();
    }

    public static final class Type {
        public static final Type UNKNOWN = new Type("U", "Unknown");
        public static final Type GENERAL = new Type("G", "General");
        public static final Type SPECIFIC = new Type("S", "Specific");
        /**
         * UNKNOWN is left out, so parse never yields it and "U" throws. The private constructor
         * limits Type to these three constants.
         */
        private static Type[] values = {GENERAL, SPECIFIC};
        private String code;
        private String description;

        private Type(String aCode, String aDescription) {
            this.code = aCode;
            this.description = aDescription;
        }

        public String getCode() {
            return this.code;
        }

        public String getDescription() {
            return this.description;
        }

        /**
         * Trims and ignores case, so " s " gives SPECIFIC. A null code throws NullPointerException
         * from trim, and an unmatched code throws a RuntimeException naming it.
         */
        public static Type parse(String code) {
            Type limitType = null;
            int i = 0;
            while (true) {
                if (i >= values.length) {
                    break;
                } else if (!values[i].getCode().equalsIgnoreCase(code.trim())) {
                    i++;
                } else {
                    limitType = values[i];
                    break;
                }
            }
            if (limitType == null) {
                throw new RuntimeException("Unable to parse 'Limit.Type' for code '" + code + "'");
            }
            return limitType;
        }

        /**
         * Prints code and description, for example [G:General].
         */
        public String toString() {
            return "[" + getCode() + ":" + getDescription() + "]";
        }
    }
}
