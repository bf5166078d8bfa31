/*
 * Carries the result of a request as one object: a HashMap of data, an int status, an error
 * message and an exception. The constructor sets all four, and afterwards only the map can be
 * replaced. The String constants are fixed labels for other classes to use.
 */
package za.co.quabero.sweeping.sweepingGUI.common;

import java.util.HashMap;
import java.util.Vector;

public class DataWrapper {

	
	private HashMap map;
	private Vector vectorData;
	/**
	 * The constructor stores this as given, with no range check. The constants 0 to 3 below are
	 * the defined status values.
	 */
	private int successIndice;
	private String errorMessage;
	private Exception exception;


	public static final int SUCCESSFUL=0;
	public static final int NO_DATA=1;
	public static final int ERROR=2;
	public static final int EXCEPTION=3;
	
	public static final String VERIFY_KEY="Verify";
	public static final String VERIFY_DETAILS_KEY="Verify Details";
	public static final String AUDIT_KEY="Audit";
	public static final String AUDIT_DETAILS_KEY="Audit Details";
	public static final String MODIFY_KEY="Modify";
	
	public static final String REINSTABLE_KEY="Reinstable";
	public static final String DELETE_KEY="Delete";
	public static final String ALL_KEY="All";
	
	public static final String HEADERS_FOR_TREE_KEY="Allocate";
	public static final String HEADERS_FOR_GRID_KEY="Headers";
	
	public static final String CODES_AND_ACCOUNTS_KEY="Parent Profiles";
	public static final String NAMES_AND_ACCOUNTS_NUMBERS_KEY="Accounts";
	
	public static final String ERRORS_KEY="Errors";
	public static final String SUCCCESSFUL_KEY="Successful";
	public static final String DETAILS_KEY="Details";
	public static final String ALLOCATE_KEY="Unallocated";
	public static final String SUSPENDED_NOM_KEY="Suspended Nom Acc";
	
	
	public DataWrapper(HashMap map, int indice, String errMsg, Exception exception) {
		setData( map);
		setSuccessIndice(indice);
		setErrorMessage(errMsg);
		setException(exception);
	}
	
	
	
	public HashMap getData () {
		return map;
	}
	public int getSuccessIndice () {
		return successIndice;
	}
	public Exception getException () {
		return exception;
	}
	/**
	 * A null or blank message is replaced by a fallback text, and that text is written back into
	 * the field. For example, "  " becomes "Error Message unknown" on this call and on every later
	 * one.
	 */
	public String getErrorMessage () {
		if (errorMessage==null || errorMessage.trim().length()==0)
			errorMessage="Error Message unknown";
		return errorMessage;
	}
	
	/**
	 * Public, unlike the other setters. The map is stored by reference, not copied.
	 */
	public void setData (HashMap map){
		this.map=map;
	}
	private void setSuccessIndice (int indice){
		successIndice=indice;
	}
	private void setErrorMessage (String errMsg){
		errorMessage=errMsg;
	}
	
	private void setException (Exception e){
		exception=e;
	}

}
