/*
 * Serializable envelope that SBHTTPClient posts to the server and reads back. One object carries
 * both the request (params or a serialized process object, credentials, client address, server
 * name and security fields) and the reply (an SBData result, error code, message and stack trace,
 * or a serialized process result). Process objects and results are held as Java-serialized byte
 * arrays and turned back into objects only when their object getters are called, so their classes
 * must be loadable wherever those getters run.
 */
package za.co.quabero.orb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SBHTTPDataWrapper implements Serializable {

    /**
     * Kept fixed so that serialized wrappers stay compatible with this class; changing it makes
     * earlier streams fail to deserialize.
     */
    private static final long serialVersionUID = -9120892493276669026L;
    /**
     * Set through setDataObjectClass; for getData requests it holds the SBParams subclass name.
     */
    protected String processObjectClass;//ClassName
    /**
     * Stored as an object rather than bytes, so it is serialized along with the wrapper itself.
     */
    SBParams paramsObject;
    protected byte[] processObject;
    protected String ip;
    protected String serverName;
    protected String user;
    protected String password;
    protected String oper;
    private SBData result;
    private String errorMessage;
    private String stacktrace;
    private Exception exception;
    /**
     * Stays 0 unless set; SBHTTPClient treats only ERROR, which is 1, as a failure.
     */
    private int errorCode;
    public static final int ERROR = 1;
    private String seed;
    private String authNo;
    private String uniqueTransId;
    private byte[] processResult;
 	private boolean authenticatedTokenOperator;
 	private boolean overSecureConnection = false;
 	
 	/**
 	 * These security fields start as empty strings rather than null.
 	 */
 	private String cid1 = "";
 	private String cid2 = "";
 	private String cid3 = "";
 	private String cidValidationFailureReason = "";
 	private String securityRDT = "";
 	
 	public void setOverSecureConnection(boolean overSecureConnection){
 		this.overSecureConnection = overSecureConnection;
 	}
 	
 	public boolean isOverSecureConnection(){
 		return this.overSecureConnection;
 	}

    public String getCID1() {
    	return this.cid1;
    }
    
    public void setCID1(String cid1) {
    	this.cid1 = cid1;
    }
    
    public String getCID2() {
    	return this.cid2;
    }
    
    public void setCID2(String cid2) {
    	this.cid2 = cid2;
    }
    
    public String getCID3() {
    	return this.cid3;
    }
    
    public void setCID3(String cid3) {
    	this.cid3 = cid3;
    }
    
    public String getCIDValidationFailureReason() {
    	return this.cidValidationFailureReason;
    }
    
    public void setCIDValidationFailureReason(String cidValidationFailureReason) {
    	this.cidValidationFailureReason = cidValidationFailureReason;
    }
    
    public String getsecurityRDT() {
    	return this.securityRDT;
    }
    
    public void setsecurityRDT(String securityRDT) {
    	this.securityRDT = securityRDT;
    }

    
 	public boolean isAuthenticatedTokenOperator()
    {
        return authenticatedTokenOperator;
    }

    public void setAuthenticatedTokenOperator(boolean authenticatedTokenOperator)
    {
        this.authenticatedTokenOperator = authenticatedTokenOperator;
    }

    public byte[] getProcessObject() {
        return processObject;
    }

    /**
     * Deserializes processObject on each call, so every call returns a new copy; it fails if no
     * bytes were stored.
     */
    public Object getProcessObjectObject() throws IOException, ClassNotFoundException {
        return getObject(processObject);
    }

    public String getProcessObjectClass() {
        return processObjectClass;
    }

    public String getIp() {
        return ip;
    }

    public String getServerName() {
        return serverName;
    }

    /**
     * Serializes the object immediately, so later changes to process do not reach the wrapper. A
     * non-serializable object surfaces as IllegalArgumentException.
     */
    public void setProcessObject(Object process) {
        try {
            processObject = getObjectByteArray(process);
        } catch (IOException e1) {
            e1.printStackTrace();
            throw new IllegalArgumentException("Process object could not be serialized", e1);
        }
    }

    public void setProcessObject(byte[] processObject) {
        this.processObject = processObject;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setServerName(String name) {
        this.serverName = name;
    }

    public void setDataObjectClass(String dataObjectClass) {
        this.processObjectClass = dataObjectClass;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public String getOper() {
        return oper;
    }

    public void setResult(SBData result) {
        this.result = result;
    }

    public SBData getResult() {
        return result;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setStacktrace(String stacktrace) {
        this.stacktrace = stacktrace;
    }

    public String getStacktrace() {
        return stacktrace;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setProcessResult(byte[] result) {
        processResult = result;
    }

    //This overloaded set method stores a serialized
    //version of the object as a byte[].
    public void setProcessResult(Object result) throws IOException {
        // An IOException from a non-serializable result goes to the caller unwrapped.
        processResult = getObjectByteArray(result);
    }

    /**
     * Returns null when no result was stored. Otherwise it deserializes a new object on each call
     * and reports any read failure as IllegalStateException.
     */
    public Object getProcessResult() {
        try {
            if (processResult == null) {
                return null;
            }
            byte[] result = null;
            result = processResult;
            return getObject(result);
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalStateException("Stored process result could not be read", e);
        }
    }

    public byte[] getProcessResultBytes() {
        return processResult;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public String getSeed() {
        return seed;
    }

    public void setAuthNo(String authNo) {
        this.authNo = authNo;
    }

    public String getAuthNo() {
        return authNo;
    }

    public void setUniqueTransId(String uniqueTransId) {
        this.uniqueTransId = uniqueTransId;
    }

    public String getUniqueTransId() {
        return uniqueTransId;
    }

    public SBParams getSBParams() {
        return paramsObject;
    }

    public void setSBParams(SBParams params) {
        paramsObject = params;
    }

    /**
     * Plain Java serialization of one object into a byte array; getObject below is its inverse.
     */
    private byte[] getObjectByteArray(Object obj) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(obj);
        return baos.toByteArray();
    }

    /**
     * Reads a single object back, so the stored object's class must be available here or
     * ClassNotFoundException is raised.
     */
    private Object getObject(byte[] b) throws IOException, ClassNotFoundException {
        ByteArrayInputStream baos = new ByteArrayInputStream(b);
        ObjectInputStream ois = new ObjectInputStream(baos);
        return ois.readObject();
    }
}
