/*
 * Identifies a kind of limit by subsystem, duration and transaction type through a fixed set of
 * constants. Each constant carries a mutable map of extra details such as operator, user, account
 * number, role or change number. The nested helper reads those details back as strings. Each
 * retrieve method returns its detail only for the limit kinds it applies to, and an empty string
 * otherwise; isOperatorLimits and isRoleLimits supply the groups used by that filtering.
 */
package za.co.melnovan.main.selfserv.acctlim.data;

import java.util.HashMap;
import java.util.Map;

public class LimitType {
    /**
     * The constructor is private and only these constants call it, so every LimitType is one of
     * them. Additional information set on a constant is therefore shared by all code using that
     * constant.
     */
    public static final LimitType USER_DAILY_LIMIT = new LimitType(SubsystemType.UNKNOWN, LimitDuration.DAILY, TransactionType.BOTH);
    public static final LimitType SSVS_DEBIT_DAILY_LIMIT = new LimitType(SubsystemType.SSVS, LimitDuration.DAILY, TransactionType.DEBIT);
    public static final LimitType SSVS_DEBIT_MONTHLY_LIMIT = new LimitType(SubsystemType.SSVS, LimitDuration.MONTHLY, TransactionType.DEBIT);
    public static final LimitType SSVS_CREDIT_DAILY_LIMIT = new LimitType(SubsystemType.SSVS, LimitDuration.DAILY, TransactionType.CREDIT);
    public static final LimitType OWN_TRANSFER_LIMIT = new LimitType(SubsystemType.OWN, LimitDuration.DAILY, TransactionType.CREDIT);
    public static final LimitType ACCOUNT_TRANSFER_LIMIT = new LimitType(SubsystemType.UNKNOWN, LimitDuration.REGULAR, TransactionType.BOTH);
    public static final LimitType BEFT_DEBIT_DAILY_LIMIT = new LimitType(SubsystemType.BEFT, LimitDuration.DAILY, TransactionType.DEBIT);
    public static final LimitType BEFT_DEBIT_MONTHLY_LIMIT = new LimitType(SubsystemType.BEFT, LimitDuration.MONTHLY, TransactionType.DEBIT);
    public static final LimitType BEFT_CREDIT_DAILY_LIMIT = new LimitType(SubsystemType.BEFT, LimitDuration.DAILY, TransactionType.CREDIT);
    public static final LimitType BEFT_CREDIT_MONTHLY_LIMIT = new LimitType(SubsystemType.BEFT, LimitDuration.MONTHLY, TransactionType.CREDIT);
    public static final LimitType NAED_DEBIT_DAILY_LIMIT = new LimitType(SubsystemType.NAED, LimitDuration.DAILY, TransactionType.DEBIT);
    public static final LimitType NAED_DEBIT_MONTHLY_LIMIT = new LimitType(SubsystemType.NAED, LimitDuration.MONTHLY, TransactionType.DEBIT);
    public static final LimitType SSVS_OPERATOR_DEBIT_LIMIT = new LimitType(SubsystemType.SSVS, LimitDuration.REGULAR, TransactionType.DEBIT);
    public static final LimitType SSVS_OPERATOR_CREDIT_LIMIT = new LimitType(SubsystemType.SSVS, LimitDuration.REGULAR, TransactionType.CREDIT);
    public static final LimitType OWN_OPERATOR_DEBIT_LIMIT = new LimitType(SubsystemType.OWN, LimitDuration.REGULAR, TransactionType.DEBIT);
    public static final LimitType OWN_OPERATOR_CREDIT_LIMIT = new LimitType(SubsystemType.OWN, LimitDuration.REGULAR, TransactionType.CREDIT);
    public static final LimitType SSVS_ROLE_LIMIT = new LimitType(SubsystemType.SSVS, LimitDuration.REGULAR, TransactionType.BOTH);
    public static final LimitType OWN_ROLE_LIMIT = new LimitType(SubsystemType.OWN, LimitDuration.REGULAR, TransactionType.BOTH);
    private LimitDuration duration;
    private TransactionType transactionType;
    private SubsystemType subSystemType;
    /**
     * Not part of equals, so this map has no effect on whether two types compare equal.
     */
    private Map additionInformation = new HashMap();

    public static class AdditionalInformationHelper {
        public static final String OPERATOR_CODE_ID = "Operator";
        public static final String CHANGENUMBER_CODE_ID = "ChangeNumber";
        public static final String USER_CODE_ID = "User";
        public static final String ACCOUNT_NUMBER_ID = "AccountNumber";
        public static final String ROLE_NAME = "Role Name";
        public static final String ROLE_ID = "Role ID";

        /**
         * Returns the raw stored object; a null key or an absent entry gives null.
         */
        public static final Object retriveAdditionalInfo(LimitType limitType, String key) {
            return limitType.getAdditionInformation(key);
        }

        public static final String retriveAdditionalInfoAsString(LimitType limitType, String key) {
            Object obj = retriveAdditionalInfo(limitType, key);
            String strResult = null;
            // A non-String value comes back as null, the same as a missing one.
            if (obj != null && (obj instanceof String)) {
                strResult = (String) obj;
            }
            return strResult;
        }

        /**
         * Turns both absent and non-String entries into an empty string, which every retrieve
         * method below relies on.
         */
        public static final String retriveAdditionalInfoAsStringNotNull(LimitType limitType, String key) {
            String strResult = retriveAdditionalInfoAsString(limitType, key);
            if (strResult == null) {
                strResult = "";
            }
            return strResult;
        }

        /**
         * Only a type equal to ACCOUNT_TRANSFER_LIMIT yields its account number. That type has
         * UNKNOWN subsystem, REGULAR duration and BOTH transactions, and a null type gives an
         * empty string.
         */
        public static String retrieveAccountNumber(LimitType limitType) {
            String result = "";
            if (LimitType.ACCOUNT_TRANSFER_LIMIT.equals(limitType)) {
                result = retriveAdditionalInfoAsStringNotNull(limitType, ACCOUNT_NUMBER_ID);
            }
            return result;
        }

        public static String retrieveUserCode(LimitType limitType) {
            String result = "";
            // Matches by subsystem alone, so all four BEFT limits and both NAED limits qualify.
            // The literal keys here and below are the same strings as USER_CODE_ID,
            // OPERATOR_CODE_ID and CHANGENUMBER_CODE_ID. A null limitType throws
            // NullPointerException.
            if (SubsystemType.BEFT.equals(limitType.getSubSystemType()) || SubsystemType.NAED.equals(limitType.getSubSystemType())) {
                result = retriveAdditionalInfoAsStringNotNull(limitType, "User");
            }
            return result;
        }

        public static String retrieveOperatorCode(LimitType limitType) {
            String result = "";
            if (LimitType.isOperatorLimits(limitType)) {
                result = retriveAdditionalInfoAsStringNotNull(limitType, "Operator");
            }
            return result;
        }

        public static String retrieveRoleID(LimitType limitType) {
            String result = "";
            if (LimitType.isRoleLimits(limitType)) {
                result = retriveAdditionalInfoAsStringNotNull(limitType, ROLE_ID);
            }
            return result;
        }

        public static String retrieveRoleName(LimitType limitType) {
            String result = "";
            if (LimitType.isRoleLimits(limitType)) {
                result = retriveAdditionalInfoAsStringNotNull(limitType, ROLE_NAME);
            }
            return result;
        }

        /**
         * For SSVS_ROLE_LIMIT, isRoleLimits is true, so the ChangeNumber entry is read, giving ""
         * when it is absent or not a String. For BEFT_DEBIT_DAILY_LIMIT the result is "" without
         * any lookup.
         */
        public static String retrieveChangeNumberCode(LimitType limitType) {
            String result = "";
            if (LimitType.isOperatorLimits(limitType) || LimitType.isRoleLimits(limitType)) {
                result = retriveAdditionalInfoAsStringNotNull(limitType, "ChangeNumber");
            }
            return result;
        }
    }

    public static boolean isOperatorLimits(LimitType lt) {
        // Covers the REGULAR-duration debit and credit types of SSVS and OWN; a null argument
        // gives false.
        return SSVS_OPERATOR_CREDIT_LIMIT.equals(lt) || SSVS_OPERATOR_DEBIT_LIMIT.equals(lt) || OWN_OPERATOR_CREDIT_LIMIT.equals(lt) || OWN_OPERATOR_DEBIT_LIMIT.equals(lt);
    }

    public static boolean isRoleLimits(LimitType lt) {
        // Covers the REGULAR-duration BOTH types of SSVS and OWN.
        return SSVS_ROLE_LIMIT.equals(lt) || OWN_ROLE_LIMIT.equals(lt);
    }

    private LimitType(SubsystemType aSubSystemType, LimitDuration aDuration, TransactionType aTransactionType) {
        this.subSystemType = aSubSystemType;
        this.duration = aDuration;
        this.transactionType = aTransactionType;
    }

    public LimitDuration getDuration() {
        return this.duration;
    }

    public TransactionType getTransactionType() {
        return this.transactionType;
    }

    public SubsystemType getSubSystemType() {
        return this.subSystemType;
    }

    public Object getAdditionInformation(String anKey) {
        // A null key always reads as null and writes with one are dropped, so the map never holds
        // a null key. A null value can still be stored.
        if (anKey == null) {
            return null;
        }
        return this.additionInformation.get(anKey);
    }

    public void setAdditionInformation(String anKey, Object aValue) {
        if (anKey == null) {
            return;
        }
        this.additionInformation.put(anKey, aValue);
    }

    public boolean equals(Object obj) {
        // Checks identity first, then compares the three defining fields. No two constants share
        // all three, so this still tells every constant apart.
        boolean result = super.equals(obj);
        if (!result && (obj instanceof LimitType)) {
            LimitType lt = (LimitType) obj;
            return getSubSystemType().equals(lt.getSubSystemType()) && getTransactionType().equals(lt.getTransactionType()) && getDuration().equals(lt.getDuration());
        }
        return result;
    }

    public String toString() {
        return "[subsystem=" + getSubSystemType() + ";transactions=" + getTransactionType() + ";duration+" + getDuration() + "]";
    }
}
