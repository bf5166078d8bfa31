package za.co.quabero.forex.ForexNewDeal;

/**Encapsulates a simple one-shot flag.
 * The first call to firstEvent() returns true, every later call returns false.
 */
public class FXSemaphore {

  /**True once firstEvent() has been called**/
  private boolean             gotFirst = false;

  public FXSemaphore() {
    super();
  }

  /**
   * Marks the first event as seen.
   * @return true if this is the first time the semaphore has been called
   * and false otherwise.
   */
  public synchronized boolean firstEvent() {
    // Check and set run under the object lock, so with concurrent callers only one gets true.
    boolean retVal = false;
    if (!gotFirst) {
      gotFirst = true;
      retVal = true;
    }
    return retVal;
  }

  /**
   * Tells you if the first event has happened.
   * @return true if there has been a previous event.
   */
  public synchronized boolean firstSet() {
    return gotFirst;
  }
}
