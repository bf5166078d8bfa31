/*
 * Defines the four client cancellation kinds as shared instances, each holding an int code that
 * indexes the text array for toString.
 */
package za.co.quabero.forex.agent;

/**
 *
 * Contains the client cancellation strings.
 */
public class CancellationType {

  private static final int _CLIENT_CANCEL = 0;
  private static final int _CLIENT_REJECT = 1;
  private static final int _CLIENT_INDICATION = 3;
  /**
   * TIMEOUT is code 2 and INDICATION is code 3, matching their positions in text; for example,
   * TIMEOUT.toString() returns text[2], "TIMEOUT".
   */
  private static final int _TIMEOUT = 2;

  public static final CancellationType CLIENT_CANCEL = new CancellationType(_CLIENT_CANCEL);
  public static final CancellationType CLIENT_REJECT = new CancellationType(_CLIENT_REJECT);
  public static final CancellationType TIMEOUT = new CancellationType(_TIMEOUT);
  public static final CancellationType CLIENT_INDICATION = new CancellationType(_CLIENT_INDICATION);

  private int _value;

  private static final String [] text = {"CANCEL","REJECT","TIMEOUT","INDICATION"};

  protected CancellationType(int value){
    _value = value;
  }

  public int value(){
    return _value;
  }

    /**
     * Maps a code back to its shared instance, so from_int(2) == TIMEOUT; any code outside 0 to 3
     * throws ForexException.
     */
    public static CancellationType from_int(int _value) throws ForexException {
    switch (_value) {
      case 0: return CLIENT_CANCEL;
      case 1: return CLIENT_REJECT;
      case 2: return TIMEOUT;
      case 3: return CLIENT_INDICATION; 
      default: throw new ForexException("CancellationType.from_int()", "Enum out of range: [0..2]: " + _value, System.currentTimeMillis());
    }
  }
  public String toString(){
    return text[_value];
  }

}
