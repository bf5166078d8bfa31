package za.co.quabero.importFlow;

/**
 * The InvalidFileVersionException should be thrown whenever the wrong file version is supplied to the Import Procedure.
 */
public class InvalidFileVersionException extends java.lang.Exception{

 /**
  * Prefix for getMessage(); the rejected version is appended directly after the colon and space.
  */
 private String message = "Incorrect File Version supplied. You cannot specify : ";
 private String wrongFileVersion = null;
	private static final long serialVersionUID = 2403634416621157706L;

/**
 * @param wrongVersion java.lang.String
 */
public InvalidFileVersionException(String wrongVersion) {
	// The superclass message is left unset, so the text comes only from the getMessage() override.
	super();
	this.wrongFileVersion = wrongVersion;
}
public String getMessage(){
	// A null version yields the prefix followed by "null".
	return (message + this.wrongFileVersion);
}
}
