package za.co.quabero.rdt.valueobject;

import java.util.Map;

import za.co.quabero.client.connection.DataTransferObject;

/**
 * <strong>TokenVO.java </strong>
 */

public class TokenVO extends DataTransferObject {

    /**
     * Constructor TokenVO
     */
    public TokenVO() {

    }

    /**
     * Constructor TokenVO
     * 
     * @param machineToken
     */
    public TokenVO(String machineToken) {
        // tokenLocation is not set here and stays null.
        this.machineToken = machineToken;
    }

    private String machineToken;

    /**
     * Field tokenLocation
     */
    private String tokenLocation;

    /**
     * Method getTokenLocation
     * 
     * @return
     */
    public String getTokenLocation() {
        return tokenLocation;
    }

    /**
     * Method setTokenLocation
     * 
     * @param tokenLocation
     */
    public void setTokenLocation(String tokenLocation) {
        this.tokenLocation = tokenLocation;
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
        // Always null, because this object has no map representation.
        return null;
    }

    /**
     * Method setDataFromMap
     * 
     * @param map
     */
    public void setDataFromMap(Map map) {
        // nothing...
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

}
