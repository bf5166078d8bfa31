package za.co.melnovan.main.selfserv.acctlim.data;

/**
 * This class is a model capturing 'SubsystemType' properties.
 */
public class SubsystemType {

    public static final SubsystemType UNKNOWN = new SubsystemType("UNKNOWN");
    public static final SubsystemType STAT = new SubsystemType("STAT");
    public static final SubsystemType SSVS = new SubsystemType("SSVS");
    public static final SubsystemType OWN = new SubsystemType("OWN");
    public static final SubsystemType BEFT = new SubsystemType("BEFT");
    public static final SubsystemType NAED = new SubsystemType("NAED");
    public static final SubsystemType ICM = new SubsystemType("ICM");

    /**
     * UNKNOWN is left out, so parse never returns it and throws on "UNKNOWN".
     */
    private static SubsystemType[] values = new SubsystemType[] {
        STAT,
        SSVS,
        OWN,
        BEFT,
        NAED,
        ICM
    };

    /**
     * The 'SubsystemType' code.
     */
    private String code;

    /**
     * The private constructor limits instances to the constants above, so identity comparison is
     * enough.
     */
    private SubsystemType(String code) {
        this.code = code;
    }

    /** @return The 'SubsystemType' code. */
    public String getCode() {
        return code;
    }

    /**
     * This service returns the 'SubsystemType' corresponding to the specified code.
     *
     * @param code The 'SubsystemType' code to get the 'SubsystemType' for.
     * @return The 'SubsystemType' corresponding to the specified code.
     * @throws RuntimeException if the specified code could not be parsed.
     */
    public static SubsystemType parse(String code) {
        SubsystemType result = null;
        for ( int i = 0 ; i < values.length ; i++ ) {
            // The match ignores case, so "ssvs" gives SSVS. A null code matches nothing and ends
            // in the exception.
            if ( values[i].getCode().equalsIgnoreCase(code) ) {
                result = values[i];
                break;
            }
        }

        if ( result == null ) {
            // This throws a plain RuntimeException, unlike TransactionType and MarketSegment,
            // which throw IllegalArgumentException.
            throw new RuntimeException("Unable to parse 'SubsystemType' for code '" + code + "'");
        }

        return result;
    }

    /**
     * Prints only the code in brackets, for example "[SSVS]".
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("[");
        buff.append(getCode());
        buff.append("]");
        return buff.toString();
    }
}
