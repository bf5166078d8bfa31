package za.co.melnovan.main.selfserv.acctlim.data;

/**
 * This class is a model capturing 'LimitDuration' properties: the period a limit applies to.
 */
public class LimitDuration {

    public static final LimitDuration DAILY = new LimitDuration("Daily");
    public static final LimitDuration MONTHLY = new LimitDuration("Monthly");
    public static final LimitDuration REGULAR = new LimitDuration("Regular");

    /**
     * The 'LimitDuration' description.
     */
    private String description;

    /**
     * The private constructor limits instances to the constants above, so identity comparison is
     * enough.
     */
    private LimitDuration(String description) {
        this.description = description;
    }

    /** @return The 'LimitDuration' description. */
    public String getDescription() {
        return description;
    }
}
