package za.co.quabero.privacy;

/**
 * The privacy object the Doorman hands out, read from its serialized form and kept in the session.
 */
public interface PrivacyProvider extends java.io.Serializable {
}
