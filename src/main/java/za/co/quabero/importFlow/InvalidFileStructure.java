package za.co.quabero.importFlow;

/**
 *  Invalid File Structure
 */
public class InvalidFileStructure extends Exception
{

 /**
  * Carries no message, so getMessage() returns null unless the one-argument constructor is used.
  */
 public InvalidFileStructure() {
  super();
 }
 /**
 * @param s java.lang.String
 */
 public InvalidFileStructure(String s) {
  super(s);
 }
}
