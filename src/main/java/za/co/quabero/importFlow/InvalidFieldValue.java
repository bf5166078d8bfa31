package za.co.quabero.importFlow;

/**
 *  Class for catching invalid fields
 */
public class InvalidFieldValue extends Exception
{

 /**
  * Carries no message, so getMessage() returns null unless the one-argument constructor is used.
  */
 public InvalidFieldValue() {
  super();
 }
 /**
 * @param s java.lang.String
 */
 public InvalidFieldValue(String s) {
  super(s);
 }
}
