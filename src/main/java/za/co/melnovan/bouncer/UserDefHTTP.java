package za.co.melnovan.bouncer;

import java.io.Serializable;

public final class UserDefHTTP implements Serializable {

	/*
	* Constructors
	*/
	public UserDefHTTP() {}
	
	/**
	 * The userList array is kept by reference, not copied.
	 */
	public UserDefHTTP(long timeStamp, String operatorType, String operatorDesc, 
		UserSelectionHTTP[] userList) {
		this.timeStamp = timeStamp;
		this.operatorType = operatorType;
		this.operatorDesc = operatorDesc;
		this.userList = userList;
	}
		
	/**
	 * These fields are public, so they can be changed directly as well as through the setters, and
	 * both routes act on the same state.
	 */
	public long timeStamp;
	public String operatorType;
	public String operatorDesc;
	public UserSelectionHTTP[] userList;

	/**
	* @param value The timeStamp value to set.
	*/
	public void setTimeStamp(long value){
	   timeStamp = value;
	}

	public long getTimeStamp(){
	  return timeStamp;
	}
	
	/**
	* @param value the operatorType to set.
	*/
	public void setOperatorType(String value){
	   operatorType = value;
	}

	/**
	* @return the operatorType.
	*/
	public String getOperatorType(){
	  return operatorType;
	}

	/**
	* @param value the operatorDesc to set.
	*/
	public void setOperatorDesc(String value){
	   operatorDesc = value;
	}

	/**
	* @return the operatorDesc.
	*/
	public String getOperatorDesc(){
	  return operatorDesc;
	}

	/**
	* @param value the userList to set.
	*/
	public void setUserList(UserSelectionHTTP[] value){
	   userList = value;
	}
	/**
	* @return the userList.
	*/
	public UserSelectionHTTP[] getUserList(){
	  return userList;
	}	
}
