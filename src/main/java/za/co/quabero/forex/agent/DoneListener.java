/*
 * Callback that ClientAgent calls synchronously, on its sending thread, with each DoneEvent.
 */
package za.co.quabero.forex.agent;

public interface DoneListener {
  
  public void TransactionDone(DoneEvent thedone);
  
}
