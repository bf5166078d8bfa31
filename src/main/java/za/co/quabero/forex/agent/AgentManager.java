package za.co.quabero.forex.agent;

/**
 * The interface that acts as a controller of agent operation.
 * The AgentManager is within the BOS thread context, but is able to accept
 * requests for specific transaction agents to get and set the transaction state,
 * and request state transition when allowed.
 *
 */
public interface AgentManager
{
    /**
     * Returns the reply as raw bytes; callers must know how to decode it for the request type.
     */
    public byte[] process(AgentRequest anAgentRequest) throws ForexException,Exception;
}
