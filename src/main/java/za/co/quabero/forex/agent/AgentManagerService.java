package za.co.quabero.forex.agent;

/**
 * The interface that acts as a controller of agent operation.
 * The AgentManager is within the BOS thread context, but is able to accept
 * requests for specific transaction agents to get and set the transaction state,
 * and request state transition when allowed.  All operations related
 * to transaction agents are routed through this interface.
 *
 */
public interface AgentManagerService
{
    public static final String DefaultServiceName = "AgentManagerService";
    /**
     * Property name under which the error status from the agent distributor is stored.
     */
    public static final String AGENT_STATUS_PROPERTY = "AGENT_STATUS"; //stores the error status returned by agent distributor

    /**
     * Unlike AgentManager, failures surface only as ForexException.
     */
    public byte[] process(AgentRequest theRequest) throws ForexException;
}
