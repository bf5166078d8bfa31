/*
 * Operations the read view and its controller use on the message model: fetching message and
 * answer lines, reading the reply as URL, text or vector, sending read status with answers and
 * comments, and getting a token.
 */
package za.co.quabero.mymsg;

import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.orb.SBData;

public interface MyMsgReadModeller
{
    public SBData getData();

    public void getMessage();

    public void updateStatus( );

    public Enumeration getMessageText();

    public Vector getMessageVector();

    public void setQuestions( MyMsgQuestion[] questions );

    public void setComments( String comments );

	public String getURL();

	public Vector getMessageAnswers();

	public String getDate();

	public String getPriority();

	public String getSubject();
	
	public String getGroup();

	public boolean generateSsaToken(String strURL,String strCustomerKey);
	
	public String getToken();

}
