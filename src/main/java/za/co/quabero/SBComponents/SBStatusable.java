package za.co.quabero.SBComponents;

/**
 * A component whose enabled state follows the status of the selected row.
 */
public interface SBStatusable
{
    /**
     * Enables the component when the status is one it allows, else disables it.
     */
    void setButton(String status);

    boolean isEnabled();
}
