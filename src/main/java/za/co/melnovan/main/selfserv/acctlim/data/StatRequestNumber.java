package za.co.melnovan.main.selfserv.acctlim.data;

/**
 * A request number opened on the host for statement account changes.
 */
public class StatRequestNumber {

    private String number;
    private String description;
    private String requestedOperato;
    private RequestType type;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRequestedOperato() {
        return requestedOperato;
    }

    public void setRequestedOperato(String requestedOperato) {
        this.requestedOperato = requestedOperato;
    }

    public RequestType getType() {
        return type;
    }

    public void setType(RequestType type) {
        this.type = type;
    }

    /**
     * The kinds of request a request number is opened for; the code is sent as RQ-TYPE.
     */
    public static enum RequestType {
        STATEMENTS("SUBSTAT");

        private String code;

        private RequestType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

}
