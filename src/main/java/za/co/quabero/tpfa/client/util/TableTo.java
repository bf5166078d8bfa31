package za.co.quabero.tpfa.client.util;

/**
 * One row of a TPFA lookup table: its code, its description and whether its flag is set.
 */
public class TableTo {
    private String code;
    private String description;
    private boolean flag;

    public TableTo(String code, String description) {
        this(code, description, false);
    }

    public TableTo(String code, String description, boolean flag) {
        this.code = code;
        this.description = description;
        this.flag = flag;
    }
}
