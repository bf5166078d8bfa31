/*
 * Checked exception whose getMessage returns the string given to the constructor, or null when
 * none was given.
 */
package za.co.quabero.util;

public class PrototypeNotFoundException extends Exception{

	String msg;

	public PrototypeNotFoundException() {
		super();
	}

	public PrototypeNotFoundException(String s) {
		super(s);
		msg = s;
	}

	@Override
	public String getMessage(){
		return msg;
	}
	
}
