/*
 * Holds a machine token, a product source string and eight boolean flags as a DataTransferObject.
 * Each flag starts false and changes only through its own setter. The two strings start null
 * unless the two-argument constructor fills them. The inherited map methods carry no data:
 * getDataMap returns null and setDataFromMap ignores its argument, so every value here is read and
 * written only through the accessors.
 */
package za.co.quabero.rdt.valueobject;

import java.util.Map;

import za.co.quabero.client.connection.DataTransferObject;

public class ModuleStatusVO extends DataTransferObject {

    private String machineToken;
    /**
     * The explicit false matches Java's default for boolean fields, and neither constructor
     * changes any flag.
     */
    private boolean diagnostics = false;
    private boolean logging = false;
    private boolean upgradeConfirmation = false;
    private String productSource;
    private boolean data = false;
    private boolean checkDownload = false;
    private boolean checkExcept = false;
    private boolean checkPort = false;
    private boolean checkShortc = false;

    /**
     * Leaves the token and product source null and all eight flags false.
     */
    public ModuleStatusVO() {
        super();
    }

    /**
     * Sets only the two strings, so every flag stays false until its setter is called.
     */
    public ModuleStatusVO(String machineToken, String productSource) {
        this.machineToken = machineToken;
        this.productSource = productSource;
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
     * Method isDiagnostics
     *
     * @return
     */
    public boolean isDiagnostics() {
        return diagnostics;
    }

    /**
     * Method setDiagnostics
     *
     * @param diagnostics
     */
    public void setDiagnostics(boolean diagnostics) {
        this.diagnostics = diagnostics;
    }

    /**
     * Method isLogging
     *
     * @return
     */
    public boolean isLogging() {
        return logging;
    }

    /**
     * Method setLogging
     *
     * @param logging
     */
    public void setLogging(boolean logging) {
        this.logging = logging;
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

    /****************************************************************
     * NULL IMPLEMENTATIONS OF ABSTRACT METHODS
     *****************************************************************/
    /**
     * Method getDataMap
     *
     * @return
     */
    public Map getDataMap() {
        // Returns null rather than an empty map, so any caller that reads this map must check for
        // null first.
        return null;
    }

    /**
     * Method setDataFromMap
     *
     * @param map
     */
    public void setDataFromMap(Map map) {
        /* Unused */
    }

    /**
     * Has no default, so this is null after the no-argument constructor unless setProductSource
     * was called.
     */
    public String getProductSource() {
        return productSource;
    }

    public void setProductSource(String productSource) {
        this.productSource = productSource;
    }

    /**
     * Method isData
     *
     * @return
     */
    public boolean isData() {
        return data;
    }

    /**
     * Method setData
     *
     * @param data
     */
    public void setData(boolean data) {
        this.data = data;
    }
    /**
     * The four check flags work like the others: a plain read and write of a field that starts
     * false.
     */
    public boolean isCheckDownload() {
        return checkDownload;
    }
    public void setCheckDownload(boolean checkDownload) {
        this.checkDownload = checkDownload;
    }
    public boolean isCheckExcept() {
        return checkExcept;
    }
    public void setCheckExcept(boolean checkExcept) {
        this.checkExcept = checkExcept;
    }
    public boolean isCheckPort() {
        return checkPort;
    }
    public void setCheckPort(boolean checkPort) {
        this.checkPort = checkPort;
    }
    public boolean isCheckShortc() {
        return checkShortc;
    }
    public void setCheckShortc(boolean checkShortc) {
        this.checkShortc = checkShortc;
    }
}
