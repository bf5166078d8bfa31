package za.co.quabero.rdt.valueobject;

import java.util.Map;

import za.co.quabero.client.connection.DataTransferObject;

/**
 * Carries a machine token together with operating system, Java, browser, class path and source IP
 * details; every field may be null.
 */
public class MachineDiagnosticsVO extends DataTransferObject {

    private String machineToken;
    /**
     * Field osName
     */
    private String osName;

    /**
     * Field osVersion
     */
    private String osVersion;

    /**
     * Field servicePackVersion
     */
    private String servicePackVersion;

    /**
     * Field sourceIpAddress
     */
    private String sourceIpAddress;

    /**
     * Constructor MachineDiagnosticsVO
     * 
     * 
     */
    public MachineDiagnosticsVO(String token) {
        // Only the token is set here; the other fields stay null until their setters are called.
        machineToken = token;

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
        // Returns null, so callers that expect a map from getDataMap() must handle null.
        return null;
    }

    /**
     * Field javaVersion
     */
    private String javaVersion;

    /**
     * Field browserInfo
     */
    private String browserInfo;

    /**
     * Field classPath
     */
    private String classPath;

    /**
     * Method setDataFromMap
     * 
     * @param map
     */
    public void setDataFromMap(Map map) {
        // empty
    }

    /****************************************************************
     * GETTERS AND SETTERS
     *****************************************************************/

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
     * Method getOsName
     * 
     * @return
     */
    public String getOsName() {
        return osName;
    }

    /**
     * Method setOsName
     * 
     * @param osName
     */
    public void setOsName(String osName) {
        this.osName = osName;
    }

    /**
     * Method getOsVersion
     * 
     * @return
     */
    public String getOsVersion() {
        return osVersion;
    }

    /**
     * Method setOsVersion
     * 
     * @param osVersion
     */
    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    /**
     * Method getServicePackVersion
     * 
     * @return
     */
    public String getServicePackVersion() {
        return servicePackVersion;
    }

    /**
     * Method setServicePackVersion
     * 
     * @param servicePackVersion
     */
    public void setServicePackVersion(String servicePackVersion) {
        this.servicePackVersion = servicePackVersion;
    }

    /**
     * Method getSourceIpAddress
     * 
     * @return
     */
    public String getSourceIpAddress() {
        return sourceIpAddress;
    }

    /**
     * Method setSourceIpAddress
     * 
     * @param sourceIpAddress
     */
    public void setSourceIpAddress(String sourceIpAddress) {
        this.sourceIpAddress = sourceIpAddress;
    }

    /**
     * Constructor MachineDiagnosticsVO
     * 
     * @param machineToken
     * @param servicePackVersion
     * @param javaVersion
     * @param browserInfo
     * @param classPath
     * @param sourceIpAddress
     * @param osName
     * @param osVersion
     */
    public MachineDiagnosticsVO(String machineToken, String servicePackVersion, String javaVersion,
        String browserInfo, String classPath, String sourceIpAddress, String osName, String osVersion) {
        // The parameter order differs from the field order: the service pack comes second and the
        // OS name and version come last, so positional callers must follow the signature.
        this.machineToken = machineToken;
        this.servicePackVersion = servicePackVersion;
        this.javaVersion = javaVersion;
        this.browserInfo = browserInfo;
        this.classPath = classPath;
        this.sourceIpAddress = sourceIpAddress;
        this.osName = osName;
        this.osVersion = osVersion;
    }

    /**
     * Constructor MachineDiagnosticsVO
     */
    public MachineDiagnosticsVO() {
        // Leaves every field null, including the machine token.
        super();
    }

    /**
     * Method getBrowserInfo
     * 
     * @return
     */
    public String getBrowserInfo() {
        return browserInfo;
    }

    /**
     * Method setBrowserInfo
     * 
     * @param browserInfo
     */
    public void setBrowserInfo(String browserInfo) {
        this.browserInfo = browserInfo;
    }

    /**
     * Method getClassPath
     * 
     * @return
     */
    public String getClassPath() {
        return classPath;
    }

    /**
     * Method setClassPath
     * 
     * @param classPath
     */
    public void setClassPath(String classPath) {
        this.classPath = classPath;
    }

    /**
     * Method getJavaVersion
     * 
     * @return
     */
    public String getJavaVersion() {
        return javaVersion;
    }

    /**
     * Method setJavaVersion
     * 
     * @param javaVersion
     */
    public void setJavaVersion(String javaVersion) {
        this.javaVersion = javaVersion;
    }

}
