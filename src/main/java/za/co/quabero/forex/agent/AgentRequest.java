package za.co.quabero.forex.agent;

import java.io.Serializable;
import java.util.Arrays;

/**
 * The message object containing the parameters for processing by the agent
 * manager.
 * <p>
 * Includes properties and accessor methods for over secure connection and the CID strings
 *
 */
final public class AgentRequest  implements Serializable
{

       private static final long serialVersionUID = -4193120818236891989L;
	private boolean overSecureConnection = false;
    /** The Agent ID. */
    public String anAgentId;

    /** The requested action. */
    public int aRequest;

    /** The agent state. */
    public byte[] aState;

    /** The generic parameter. */
    public Param[] params;

    /** The type of agent being used. */
    public int anAgentType;
    /* CID strings */
    private String cid1 = "";
    /**
     * CID values default to empty strings rather than null.
     */
    private String cid2 = "";
    private String cid3 = "";
    private String cidValidationFailureReason = "";
    private String securityRDT = "";

    public void setOverSecureConnection(boolean overSecureConnection)
    {
    	this.overSecureConnection = overSecureConnection;
    }

    public boolean isOverSecureConnection()
    {
    	return this.overSecureConnection;
    }

    public String getCID1() { return cid1; }

    public void setCID1(String cid1) { this.cid1 = cid1; }

    public String getCID2() { return cid2; }

    public void setCID2(String cid2) { this.cid2 = cid2; }

    public String getCID3() { return cid3; }

    public void setCID3(String cid3) { this.cid3 = cid3; }

    public String getCIDValidationFailureReason() { return cidValidationFailureReason; }

    public void setCIDValidationFailureReason(String reason) { cidValidationFailureReason = reason; }

    public String getsecurityRDT() { return securityRDT; }

    public void setsecurityRDT(String securityRDT) { this.securityRDT = securityRDT; }

    /**
     * Creates an AgentRequest object with the specified values.
     *
     * @param	anAgentId	The agent id.
     * @param	aRequest	The request type.
     * @param	aState	The agent state as a byte array.
     * @param	params	The generic parameter - identified by an empty
     *						key value pair.
     * @param	anAgentType	The agent type.
     */
    public AgentRequest(
        String anAgentId,
        int aRequest,
        byte [] aState,
        Param[] params,
        int anAgentType)
    {
        this.anAgentId = anAgentId;
        this.aRequest = aRequest;
        // The state array and params are kept by reference, not copied.
        this.aState = aState;
        this.params = params;
        this.anAgentType = anAgentType;
    }

    /**
     * Leaves the public fields null or zero.
     */
    public AgentRequest()
    {
    }

    /**
      * @return The AgentId.
      */
    public String getAgentID()
    {
        return anAgentId;
    }

    /**
     * @return The agent request type.
     */
    public int getRequest()
    {
        return aRequest;
    }

    /**
     * @return The agent state as a byte array.
     */
    public byte[] getState()
    {
        return aState;
    }

    /**
     * @return The generic parameter as a param array.
     */
    public Param[] getParams()
    {
        return params;
    }

    /**
     * @return The agent type.
     */
    public int getAgentType()
    {
        return anAgentType;
    }

    public String toString(){
     StringBuffer buffer = new StringBuffer();
     buffer.append("agentID="+anAgentId+",aRequest="+aRequest);
     // Null arrays print as "null"; otherwise the state bytes and each param's name=value are printed.
     buffer.append(",aState="+Arrays.toString(aState)+",params="+(params == null ? "null" : "["));
     for (int i = 0; params != null && i < params.length; i++)
       buffer.append((i > 0 ? ", " : "")+(params[i] == null ? null : params[i].name+"="+params[i].value));
     buffer.append(params == null ? "" : "]");
     buffer.append(",anAgentType="+anAgentType);
     return buffer.toString();
  }
}
