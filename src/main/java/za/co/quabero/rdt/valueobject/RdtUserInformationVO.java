package za.co.quabero.rdt.valueobject;

import java.util.Map;

import za.co.quabero.client.connection.DataTransferObject;

/**
 * Carries a machine token, company number, user home directory and product; the fields start as
 * empty strings instead of null.
 */
public class RdtUserInformationVO extends DataTransferObject {

    /**
     * The empty defaults remain only with the no-argument constructor; the four-argument
     * constructor stores whatever is passed, null included.
     */
    private String machineToken = "";
    private String companyNumber = "";
    private String userHomeDir = "";
    private String product = "";

    /**
     * Constructor RdtUserInformationVO
     */
    public RdtUserInformationVO() {
        super();
    }

    /**
     * Constructor RdtUserInformationVO
     *
     * @param machineToken
     * @param companyNumber
     * @param userHomeDir
     * @param product
     */
    public RdtUserInformationVO(String machineToken, String companyNumber, String userHomeDir,
        String product) {
        this.companyNumber = companyNumber;
        this.product = product;
        this.machineToken = machineToken;
        this.userHomeDir = userHomeDir;
    }

    /**
     * Method getCompanyNumber
     *
     * @return
     */
    public String getCompanyNumber() {
        return companyNumber;
    }

    /**
     * Method setCompanyNumber
     *
     * @param companyNumber
     */
    public void setCompanyNumber(String companyNumber) {
        this.companyNumber = companyNumber;
    }

    /**
     * Method getProduct
     *
     * @return
     */
    public String getProduct() {
        return product;
    }

    /**
     * Method setProduct
     *
     * @param product
     */
    public void setProduct(String product) {
        this.product = product;
    }

    /**
     * Method getUserHomeDir
     *
     * @return
     */
    public String getUserHomeDir() {
        return userHomeDir;
    }

    /**
     * Method setUserHomeDir
     *
     * @param userHomeDir
     */
    public void setUserHomeDir(String userHomeDir) {
        this.userHomeDir = userHomeDir;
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

    /****************************************************************
     * NULL IMPLEMENTATIONS OF ABSTRACT METHODS
     *****************************************************************/
    /**
     * Method getDataMap
     *
     * @return
     */
    public Map getDataMap() {
        // Returns null rather than a map.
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

}
