/*
 * Lists the six controller state codes and the event hook each state implements.
 */
package za.co.quabero.forex.ForexNewDeal;

public interface FXCtlrStateIntF
{
    int STATE_NEW    = 1;
    int STATE_DEALER = 2;
    int STATE_TIMED  = 3;
    int STATE_FINAL  = 4;
    int STATE_FILTER = 5;
    int STATE_IDLE   = 6;
    
    void handleEvent(Object event);
    
    
}
