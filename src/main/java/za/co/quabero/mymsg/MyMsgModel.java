/*
 * Holds the message alert list fetched from the middle tier and answers lookups by ISN. Data is
 * loaded lazily: getMessageData calls refresh on first use or after a failed fetch, then notifies
 * registered controllers, with a guard so their re-entrant calls don't fetch again. Each row is a
 * Vector with group, date, priority, subject, read status and ISN in columns 0 to 5, plus a
 * seventh value.
 */
package za.co.quabero.mymsg;

import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

import za.co.melnovan.main.Logonable;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class MyMsgModel 
	extends Model
    implements MyMsgModeller {
       
    Vector messageData = null;
    Logonable logonable;
    private String lastError = "";
    private boolean notifying = false;
   
    public MyMsgModel(Logonable logonable){
        this.logonable = logonable;
        // No controller is registered yet at construction, so init notifies no one; the first
        // fetch happens on the first getMessageData call.
        init();
        
    }
	/**
	 * This method takes care of the model's initial data.
	 */
	public void init() {
		dataChanged();
	}
    public void refresh() {
		// Clears both fields first, so after an error or exception messageData is null and the
		// next getMessageData fetches again.
		lastError = "";
		messageData = null;
        SBData   data = null;
        
        
        try {
            SBParams sbp  = getSBParams();
            data = this.callMiddleTier(sbp);

            if (data.hasError()) {
                lastError = data.getError();
            }
		    else if (data.getSize()==1) {
            	// A one-value reply becomes a single row with one column holding the raw reply
            	// buffer.
            	messageData = new Vector();
            	messageData.add(new Vector());
        		((Vector)messageData.firstElement()).add(data.getDataBuffer());
            }
            else if (data.getSize()%7==0) {
	            // A value count that is a multiple of seven, such as 14 or zero, is read as
	            // seven-wide rows.
	            messageData = data.getVectorOfValues(7);
            }
            else {
   	            // rows without a seventh column get an empty one
   	            messageData = data.getVectorOfValues(6);
   	            // Otherwise rows are read six wide, and each gets an empty seventh column so all
   	            // rows have the same width.
   	            for (Iterator iter=messageData.iterator(); iter.hasNext();) {
		        	         ((Vector) iter.next()).add("");    
		        }
            }
        } catch (Exception e) {
		    // On an exception, lastError stays empty and messageData stays null.
		    SBException.showError(e);
        }

    }
    
    /**
     * retrieves and formats message list
     *@return The message list Vector
     */
	public Vector getMessageData() {
		// The notifying flag stops a controller's re-entrant call from refreshing again when the
		// fetch has failed.
		if ( messageData==null && !notifying ){
		
		  refresh();
		  
		  // Notifying controllers here re-enters getMessageData, which now returns the cached
		  // data, or null without fetching again while this notification runs.
		  notifying = true;
		  try {
		      dataChanged();
		  } finally {
		      notifying = false;
		  }
		}
          
		return messageData;
	}
    
    
    /**
     * Formats Params and calls middle tier
     * @return SBParams The Middle Tier Parameters
     */
    private SBParams getSBParams() {
        // The request names the alert message and passes the user and operator codes, an EOF flag
        // of N, a blank group and restart operator, and a restart ISN of 0, each run through
        // SBUtils.formatString.
        SBParams sbp = new SBParams();
        sbp.setMessageId("N GET MESSAGE ALERTS");
        sbp.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
        sbp.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
        sbp.addParam("EOF",SBUtils.formatString("N",0,1));
        sbp.addParam("GROUP",SBUtils.formatString(" ",0,4));
        sbp.addParam("RESTART-OPER",SBUtils.formatString(" ",0,8));
        sbp.addParam("RESTART-ISN",SBUtils.formatString("0",1,10));
        return sbp;
    }
    /**
     * Calls the middle tier
     * @return SBData The Middle Tier reply
     */
     private SBData callMiddleTier(SBParams sbp) 
        throws Exception, IOException, ClassNotFoundException {
        SBData reply=(SBData)Session.getSBOrbClient().getData(sbp);
        return reply;
    }
    
    public String getForcedMessageIsn(){
    	
    	String isn = null;
    	
    	Vector dataTable = this.getMessageData();
    	
    	// Returns the ISN of the first row whose priority is FORCED and status UNREAD, or null;
    	// MyMsgCntrl's dialog loop calls this again after each refresh.
    	if (dataTable != null && dataTable.size() > 0){
    	   int icount=0;
    	   for(java.util.Iterator rasit = dataTable.iterator();rasit.hasNext();){
    	   	 Vector entry = (Vector)rasit.next();  	 
    	   	 //PRIORITY, READ STATUS
    	   	 if (entry.get(2).equals("FORCED")
    	   	 	&& entry.get(4).equals("UNREAD")){
    	   	 	isn = (String)entry.get(5);
    	   	 	return isn;
    	   	 }
    	   	 
    	   	 icount++;
    	   }
    	}
    	return isn;
	}
	  
	 
	public String getDate(String isn) {
        return (String) ((Vector) this.getDataByISN(isn)).get(1);
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.mymsg.MyMsgModeller#getPriority(java.lang.String)
	 */
	public String getPriority(String isn) {
        return (String) ((Vector) this.getDataByISN(isn)).get(2);
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.mymsg.MyMsgModeller#getSubject(java.lang.String)
	 */
	public String getSubject(String isn) {
        return (String) ((Vector) this.getDataByISN(isn)).get(3);
	}

	/* (non-Javadoc)
	 * @see za.co.quabero.mymsg.MyMsgModeller#getGroup(java.lang.String)
	 */
	public String getGroup(String isn) {
        return (String) ((Vector) this.getDataByISN(isn)).get(0);
	}
	
	/**
	 * Linear search on column 5 that returns null when no row has the given ISN; the getters above
	 * read columns 0 to 3 of the row found.
	 */
	private Vector getDataByISN(String isn) {
	    Vector currentRow = null;
		Vector dataTable  = this.getMessageData();
        if (dataTable!=null && dataTable.size()>0) {
        	   int icount=0;
        	   for (java.util.Iterator rasit = dataTable.iterator(); rasit.hasNext();) {
	        	   Vector entry = (Vector) rasit.next();
	        	   // column 5 holds the ISN
	        	   if (entry.get(5).equals(isn)) {
	        		   currentRow = (Vector) dataTable.get(icount);
	        		   break;
	        	   }
	        	   icount++;
        	   }
        }
		return currentRow;
	}
    /* (non-Javadoc)
     * @see za.co.quabero.mymsg.MyMsgModeller#getLastError()
     */
    public String getLastError() {
            return lastError;
    }
}
