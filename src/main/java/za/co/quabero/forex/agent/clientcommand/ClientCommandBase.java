package za.co.quabero.forex.agent.clientcommand;

import za.co.quabero.forex.agent.ClientBaseAgent;
import za.co.quabero.forex.agent.ForexException;

/**
 * Base implementation for command hierarchy for client-side agent
 * processing.  We might rather call these *pseudo-commands* because
 * the command pattern (and mechanism) does not fully propagate to the
 * client, but is used merely as a convenience idiom for setting
 * certain fields on the client-side agent.
 */

public abstract class ClientCommandBase { 
    /**
     * The default does nothing, so a subclass that does not override execute() silently performs
     * no work.
     */
    public void execute(ClientBaseAgent agent) throws ForexException { }
}
