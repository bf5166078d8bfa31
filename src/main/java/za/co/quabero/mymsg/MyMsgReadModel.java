/*
 * Holds one message's header fields and sends requests to the middle tier through the session ORB
 * client. getMessage and getMessageAnswers send a read-details request keyed by the message ISN
 * and keep the reply in messageData, which getData, getMessageText and getMessageVector then read.
 * Every later middle-tier call, updateStatus included, replaces that reply. Questions and comments
 * must be set before updateStatus, which sends them with the read update. generateSsaToken turns a
 * message link into a token-creation URL and stores the returned token for getToken.
 */
package za.co.quabero.mymsg;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPDataWrapper;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class MyMsgReadModel extends Model implements MyMsgReadModeller
{
   /**
    * Set only by getMessageText, from the first field of the current reply; null until then.
    */
   private String strURL=null;
   private SBData messageData =null;
   private MyMsgQuestion[] questions;
   private String comments;
	private Vector vMessage;
  
   
   private String date = null;
   private String priority = null;
   private String subject = null;
   private String group = null;
   /**
    * Empty after init; replaced only when generateSsaToken gets a reply with no error.
    */
   private String token=null;
   
   private static final Log log = LogFactory.getLog( MyMsgReadModel.class );
   private static final String SSA_URL_PATH = "/AUTHC/createtoken";
   
   private String isn;
   /**
    * Holds the most recent request built by setSBParams or updateStatus.
    */
   private SBParams sbp;
   
  

   public MyMsgReadModel( String theisn, String strdate, String strpriority, String strsubject, String strgroup )
   {
      isn = theisn;
      date = strdate;
      priority = strpriority;
      subject = strsubject;
      group = strgroup;
      init();
   }

   public void init()
   {
	   // Resets the token to empty before dataChanged; the constructor runs this after storing the
	   // header fields.
	   token="";
      dataChanged();
   }

   public SBData getData()
   {
      return messageData;
   }

   public void getMessage()
   {
      
      SBParams sbp = setSBParams();
      try
      {
         // On failure the error is shown through SBException and messageData keeps its old value,
         // but dataChanged still runs.
         messageData = callMiddleTier( sbp );
      }
      catch (Exception e)
      {
         SBException.showError(e);
      }
      dataChanged();
   }
   
   public Vector getMessageAnswers()
   {
	   Vector vRet = new Vector();
	   
	   
	      SBParams sbp = setSBParams();
	      try
	      {
	         // Replaces messageData as getMessage does; each element must be a String, and a
	         // failed cast ends the loop with the lines collected so far.
	         messageData = callMiddleTier( sbp );
	         Enumeration enumeration = messageData.elements();
	         while((enumeration.hasMoreElements()))
	         {
	        	 String element = (String)enumeration.nextElement();
	            vRet.addElement(element.trim());
	         }
	      }
	      catch (Exception e)
	      {
	         SBException.showError(e);
	         e.printStackTrace();
	      }
		  
	      dataChanged();
	      return vRet;
   }


   /**
    * Builds the read-details request from the user, the operator ID, an EOF flag of N and the
    * message ISN as RESTART-ISN, and also stores it in the sbp field.
    */
   public SBParams setSBParams()
   {
      sbp = new SBParams();
      String strMsgID = "N READ MY MESSAGE DETAILS";
      sbp.setMessageId( strMsgID );

      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
      sbp.addParam("EOF", SBUtils.formatString("N",0,1));
		sbp.addParam("RESTART-ISN",
			SBUtils.formatString(isn,1,10));
      return sbp;
   }


   private SBData callMiddleTier( SBParams sbp )
      throws Exception, IOException, ClassNotFoundException
   {
      return (SBData)Session.getSBOrbClient().getData( sbp );
   }



	public void setQuestions(MyMsgQuestion[] questions)
	{
		this.questions = questions;
	}



	public void setComments(String comments)
   {
      this.comments=comments;
   }


   /**
    * Used to update the server that this message has been read.
    */
   public void updateStatus()
   {
      try
      {
         sbp = new SBParams();
         String strMsgID = "N UPDATE TO READ FOR MESSAGE";
         sbp.setMessageId( strMsgID );

         sbp.addParam("USER-C",  SBUtils.formatString(SBUser.getUser(),0,5));
         sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
         sbp.addParam("EOF",     SBUtils.formatString("N",0,1));
		 sbp.addParam("RESTART-ISN", SBUtils.formatString(isn,1,10));
         // Answers go out as ANSWERS1 upward, one per question: Y, N, or a blank when neither is
         // chosen.
         if( questions != null )
         {
            for( int q = 0; q < questions.length; q++ )
            {
               if( questions[q].isYes() )
               {
                  sbp.addParam("ANSWERS" + (q+1), SBUtils.formatString("Y",0,1));
               }
               else if( questions[q].isNo() )
               {
                  sbp.addParam("ANSWERS" + (q+1), SBUtils.formatString("N",0,1));
               }
               else
               {
                  sbp.addParam("ANSWERS" + (q+1), SBUtils.formatString(" ",0,1));
               }

            }
			// Blank answers fill the slots up to 5: with three questions, ANSWERS4 and ANSWERS5
			// are sent blank; with five or more, none are added.
			if( questions.length < 5 )
			{
				for( int q = questions.length; q < 5; q++ )
				{
					sbp.addParam("ANSWERS" + (q+1), SBUtils.formatString(" ",0,1));
				}
			}
         }

         if( comments != null )
         {
            // 210 matches the view's comment box, which stops typing once its text reaches 210
            // characters.
            sbp.addParam("COMMENTS", SBUtils.formatString(comments,0,210));
         }

         // The reply replaces messageData, so getData afterwards returns this update's result, not
         // the message.
         messageData = callMiddleTier( sbp );
      }
      catch (Exception e)
      {
         SBException.showError(e);
      }
   }


   public Enumeration getMessageText()
   {
      // assume first SBData field is the URL
      strURL = messageData.nextField().trim();
      return messageData.elements();
   }



   /**
      Returns the middle-tier data in a vector.
    */
   public Vector getMessageVector()
   {
		String strMsg = "";
		vMessage = new Vector();
		// Rebuilds vMessage on each call from getSize() successive nextField reads, trimming each
		// one.
		for(int i = 0;i < messageData.getSize();i++  )
		{
			strMsg = messageData.nextField().trim();
			vMessage.add(strMsg);
		}
	   return vMessage;
   }   
   
   /**
    * Generates an SSA token via a middle-tier process.
    * The token is stored locally and can be read with getToken().
    */
   public boolean generateSsaToken(String strURL,String strCustomerKey)
   {
	   // The parameter shadows the strURL field, so the stored message link is left unchanged; a
	   // malformed URL returns false before any request is built.
	   strURL = constructAuthUrl(strURL);
	   if(strURL == null)
		   return false;
	   boolean result = true;
	   SBHTTPDataWrapper data = new SBHTTPDataWrapper();
	   SBParams sbp = new SBParams();
       String  strMsgID = "GENERATE SSA TOKEN";
       
       sbp.setMessageId(strMsgID);
       sbp.addParam("USER-C",  SBUtils.formatString(SBUser.getUser(),0,5));
       sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
       sbp.addParam("CUST-KEY", SBUtils.formatString(strCustomerKey, 0,200));
       sbp.addParam("URL", SBUtils.formatString(strURL, 0,200));
       
       SBOrbClient client = Session.getSBOrbClient();

       log.info("Trying to retrive SSA token on "+strURL);
       try{   
    	   // Runs the server process named MyMsgGenerateToken; if it throws, result becomes false,
    	   // but the error code of data is still checked below.
    	   data = (SBHTTPDataWrapper)client.processExecuteObject(sbp, "MyMsgGenerateToken");
       }catch (Exception e)
       {
    	   result = false;
    	   log.error("Exception occured during SSA Token retrieval",e);
    	   SBException.showError(e.getMessage());
       }
       // An error code of -1 marks a failed retrieval; otherwise the process result is cast to
       // String and becomes the token, and a failed cast leaves the previous token in place.
       if(data.getErrorCode() == -1)
       {
    	   result = false;
    	   log.error("Exception occured during SSA Token retrieval",data.getException());
    	   SBException.showError(data.getErrorMessage());
       }
       else
       {
	       try{
	    	   token = (String)data.getProcessObjectObject();
	       }catch (Exception e)
	       {
	    	   result = false;
	    	   log.error("Exception occured during SSA Token retrieval",e);
	    	   SBException.showError(e.getMessage());
	       }
       }
	   return result;	   
   }
   
   /**
    * Keeps only the protocol, host and port of the URL and appends the SSA token path.
    * @param fileUrl URL to strip
    */
   private String constructAuthUrl(String fileUrl)
   {
	   StringBuilder bob = new StringBuilder();
	   
	   try
	   {
		   URL url = new URL( fileUrl  );		   
		   // Builds the protocol, ://, the host, then a colon and port only when the URL names one
		   // (getPort returns -1 if not), then SSA_URL_PATH; the input's path, query and user info
		   // are dropped.
		   bob.append(url.getProtocol()).append("://").append(url.getHost()).append((url.getPort() == -1)? "":":"+url.getPort()).append(SSA_URL_PATH);
	   }
	   catch (MalformedURLException e)
	   {
		   log.error("Malformed URL encountered during SSA token retrieval",e);
		   SBException.showError("Malformed URL encountered during SSA token retrieval");
		   return null;
	   }
	   return bob.toString();
   }

public String getURL() 
  {
	  return strURL;
  }
  
  public String getDate()
  {
	  return date;
  }
  
  public String getPriority()
  {
	  return priority;
  }
  
  public String getSubject()
  {
	  return subject;
  }
  
  public String getGroup()
  {
	  return group;
  }
  
  public String getToken()
  {
	  return this.token;
  }

}
