package za.co.quabero.rdt.valueobject;

import java.util.Map;

import za.co.quabero.client.connection.DataTransferObject;

/**
 * Carries a machine token and product source together with a yes/no upgrade confirmation.
 */
public class UpgradeConfirmationVO extends DataTransferObject {

    private String machineToken;
    private String productSource;

    /**
     * Field upgradeConfirmation
     */
    private boolean upgradeConfirmation;

    /**
     * Constructor UpgradeConfirmationVO
     * 
     * @param machineToken
     * @param productSource
     * @param upgradeConfirmation
     */
    public UpgradeConfirmationVO(String machineToken, String productSource,
        boolean upgradeConfirmation) {
        this.machineToken = machineToken;
        this.productSource = productSource;
        // Goes through the setter, so an override of setUpgradeConfirmation also applies during
        // construction.
        setUpgradeConfirmation(upgradeConfirmation);
    }

    /**
     * Method isUpgradeConfirmation
     * 
     * @return
     */
    public boolean isUpgradeConfirmation() {
        return upgradeConfirmation;
    }

    /**
     * Method setUpgradeConfirmation
     * 
     * @param upgradeConfirmation
     */
    public void setUpgradeConfirmation(boolean upgradeConfirmation) {
        this.upgradeConfirmation = upgradeConfirmation;
    }

    /**
     * Method getUpgradeConfirmationAsString
     * 
     * @return
     */
    public String getUpgradeConfirmationAsString() {
        // Encodes the flag as "1" for true and "0" for false, never any other value.
        if (isUpgradeConfirmation()) {
            return "1";
        }
        return "0";
    }

    /**
     * Method getDataMap
     * 
     * @return
     */
    public Map getDataMap() {
        // Always null.
        return null;
    }

    /**
     * Method setDataFromMap
     * 
     * @param map
     */
    public void setDataFromMap(Map map) {
        // empty
    }

    /**
     * Method getMachineToken
     * 
     * @return
     */
    public String getMachineToken() {
        return machineToken;
    }

    /**
     * Method setMachineToken
     * 
     * @param machineToken
     */
    public void setMachineToken(String machineToken) {
        this.machineToken = machineToken;
    }

    /**
     * Method getProductSource
     * 
     * @return
     */
    public String getProductSource() {
        return productSource;
    }

    /**
     * Method setProductSource
     * 
     * @param productSource
     */
    public void setProductSource(String productSource) {
        this.productSource = productSource;
    }

}
