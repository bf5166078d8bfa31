/*
 * Lists the delivery channels, each with a display code, a one-letter backend code and a
 * description. fromCode searches the constants in declaration order by either code and returns
 * null when none matches.
 */
package za.co.melnovan.main.notifications;

public enum DeliveryMethod {

    NONE(" ", "", ""),
    EMAIL("EMAIL", "E", "E-Mail"),
    SMS("SMS", "S", "Short Message Service - SMS"),
    HTH("HTH", "H", "Host-to-Host");

    private final String code;
    private final String backendCode;
    private final String description;

    private DeliveryMethod(String code, String backendCode, String description) {
        this.code = code;
        this.backendCode = backendCode;
        this.description = description;
    }

    public String code() {
        return code;
    }

    public String description() {
        return description;
    }

    public String backendCode() {
        return backendCode;
    }

    /**
     * Matches on backend code, so "E" gives EMAIL and "EMAIL" gives null.
     */
    public static DeliveryMethod fromCode(String code) {
        return fromCode(code, true);
    }

    /**
     * With isBackEndCode false it matches the display code instead, so "EMAIL" gives EMAIL; a null
     * code matches nothing, because equals(null) is false.
     */
    public static DeliveryMethod fromCode(String code, boolean isBackEndCode) {
        DeliveryMethod deliveryMethod = null;
        for (DeliveryMethod d : DeliveryMethod.values()) {
            if (isBackEndCode) {
                if (d.backendCode().equals(code)) {
                    return d;
                }
            } else {
                if (d.code().equals(code)) {
                    return d;
                }
            }

        }
        return deliveryMethod;

    }
}
