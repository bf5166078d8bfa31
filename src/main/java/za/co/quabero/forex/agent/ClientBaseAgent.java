/*
 * Base for agents whose state is an AgentState; by default the status and message are string
 * properties under the Status and Message keys. getStatus parses that string, so a missing or
 * non-numeric property throws NumberFormatException. ClientAgent overrides both pairs to keep them
 * in its Transaction.
 */
package za.co.quabero.forex.agent;

public abstract class ClientBaseAgent {

    protected AgentState	itsState;

    protected final static String STATUS = "Status";
    protected final static String MESSAGE = "Message";

    public long getId() {
	return itsState.getId();
    }

    public AgentState getAgentState(){
	return new AgentState(itsState);
    }
    
    public byte[] getStateOf() {
	return itsState.getStateOf();
    }

    public void setStateOf(byte[] stateOf) {
	itsState.setStateOf(stateOf);
    }

    public void setMessage(String message) {
	itsState.setProperty(MESSAGE, message);
    }

    public String getMessage() {
	return itsState.getProperty(MESSAGE);
    }

    public void setStatus(long status) {
	itsState.setProperty(STATUS, new Long(status).toString());
    }

    public long getStatus() {
	Long status = new Long(itsState.getProperty(STATUS));
	return status.longValue();
    }

    public void deactivate() {
    }

    public abstract void process();
}
