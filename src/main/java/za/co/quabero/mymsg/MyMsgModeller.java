package za.co.quabero.mymsg;

import java.util.Vector;

/**
 * This Interface represents the MyMsg Modeller methods
 */
public interface MyMsgModeller {
	/**
     * retrieves and formats message list
     *@return The message list Vector
     */
	Vector getMessageData();
	
	String getForcedMessageIsn();

    /**
     * All getters look up a row by ISN, which must be in the current message list.
     */
    public String getDate(String isn);	         
    public String getPriority(String isn);
    public String getSubject(String isn);
    public String getGroup(String isn);


	String getLastError();
	/**
	 * Refetches the list and clears the last error.
	 */
	void   refresh();
   
}
