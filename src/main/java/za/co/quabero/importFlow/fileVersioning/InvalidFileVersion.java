package za.co.quabero.importFlow.fileVersioning;

/**
 * This class is to catch invalid Versions on the application.
 */
public class InvalidFileVersion extends java.lang.Exception{

/**
 * @param s java.lang.String
 */
public InvalidFileVersion(java.lang.String s) {
	// The given text becomes the exception message.
	super(s);
}
}
