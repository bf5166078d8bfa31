package za.co.melnovan.main.selfserv.acctlim.data;

/**
 * This class is a model capturing 'TransactionType' properties.
 */
public class TransactionType {

    public static final TransactionType DEBIT = new TransactionType("D", "Debit");
    public static final TransactionType CREDIT = new TransactionType("C", "Credit");
    public static final TransactionType BOTH = new TransactionType("B", "Debit & Credit");
    public static final TransactionType NONE = new TransactionType("N", "None");

    /**
     * Holds every constant, so parse accepts all four codes, including "N".
     */
    private static final TransactionType[] values = new TransactionType[] {
        DEBIT,
        CREDIT,
        BOTH,
        NONE
    };

    /**
     * The 'TransactionType' code.
     */
    private String code;

    /**
     * The 'TransactionType' description.
     */
    private String description;

    private TransactionType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /** @return The 'TransactionType' code. */
    public String getCode() {
        return code;
    }

    /** @return The 'TransactionType' description. */
    public String getDescription() {
        return description;
    }

    /**
     * This service returns the 'TransactionType' corresponding to the specified code.
     *
     * @param code The 'TransactionType' code to get the 'TransactionType' for.
     * @return The 'TransactionType' corresponding to the specified code.
     * @throws IllegalArgumentException if the specified code could not be parsed.
     */
    public static TransactionType parse(String code) {
        TransactionType result = null;
        for ( int i = 0 ; i < values.length ; i++ ) {
            // The match ignores case, so "c" gives CREDIT. A null code matches nothing and ends in
            // the exception below.
            if ( values[i].getCode().equalsIgnoreCase(code) ) {
                result = values[i];
                break;
            }
        }

        if ( result == null ) {
            throw new IllegalArgumentException("Undefined TransactionType for code '" + code + "'");
        }

        return result;
    }

    /**
     * Prints both fields, for example "[code=D; description=Debit]".
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("[");
        buff.append("code=").append(getCode()).append("; ");
        buff.append("description=").append(getDescription());
        buff.append("]");
        return buff.toString();
    }
}
