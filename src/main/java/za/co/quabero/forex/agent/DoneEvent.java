/*
 * Notification handed to a DoneListener; its status is read from the agent when the event is
 * built.
 */
package za.co.quabero.forex.agent;

public class DoneEvent {
  
	public long status;
	public ClientAgent agent;
  
	public DoneEvent() {}
  
	public DoneEvent(ClientAgent theAgent) {
	  agent = theAgent;
	  status = theAgent.getStatus();
	}
}
