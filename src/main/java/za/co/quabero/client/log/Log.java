/*
 * Logging contract with two error forms, plus debug and info messages.
 */
package za.co.quabero.client.log;

public interface Log {
    public void error(String message);

    public void error(Throwable throwable);

    public void debug(String message);

    public void info(String message);
}
