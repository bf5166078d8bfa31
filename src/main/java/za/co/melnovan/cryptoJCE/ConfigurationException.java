package za.co.melnovan.cryptoJCE;

/**
 * A crypto configuration file that is missing or lacks a setting the service needs.
 */
public class ConfigurationException extends Exception {
    public ConfigurationException(String message) {
        super(message);
    }
}
