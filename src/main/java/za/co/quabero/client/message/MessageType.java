package za.co.quabero.client.message;

/**
 * A request the client posts with doAction: the web application (context) that serves it and
 * the page within that application.
 */
public class MessageType {

    private String context;
    private String path;

    /**
     * @param application the web application, e.g. "frameworkWeb"
     * @param page the page within it, e.g. "Logout.do"
     */
    public MessageType(String application, String page) {
        this.context = application;
        this.path = page;
    }

    public String getContext() {
        return context;
    }

    public String getPath() {
        return path;
    }

    /**
     * The location doAction posts to on the web server, e.g. "/frameworkWeb/Logout.do".
     */
    public String getMessagePath() {
        return "/" + context + "/" + path;
    }
}
