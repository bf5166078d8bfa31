/*
 * Fetches the mainframe's current date and time, and business dates, by sending generic messages
 * through an SBOrbClient and reading fields off the reply. Date, time and formatted date sit in
 * static fields shared by all callers; each public getter sends a new request and then returns its
 * field, so it reports what the latest successful request stored. Every request shows a failure
 * through SBException.showError and then throws MainframeConnectionException, so on error the
 * getters return nothing.
 */
package za.co.quabero.util;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;

  // Get the systems current date and time from the mainframe.
  //  Uses a generic message call.


/****************************************************************************/
public class SBSystemDateTime
   {
     /**
      * All three are filled from one reply and stay null until the first successful request.
      */
     private static String  systemsDate;
     private static String  systemsDateFormated ;
     private static String  systemsTime         ;
     /**
      * Set to an empty string on each success and written nowhere else, so it is null before the
      * first success.
      */
     private static String  systemsError        ;

/****************************************************************************/

   private  SBSystemDateTime()
     {
       // Restrict default constructor. use only the static calls.
     }

/****************************************************************************/

	  public static String  getSystemsDate()
	  throws za.co.quabero.exceptions.MainframeConnectionException
	    {
	      // Each getter sends its own request, so fetching the date and then the time makes two
	      // round trips that can straddle a change of day.
	      getCurrentDateTime();
	      return systemsDate;
	    } // getSystemsDate


/****************************************************************************/

	  public static String  getSystemsDate( SBOrbClient orb)
	  throws za.co.quabero.exceptions.MainframeConnectionException
	    {

	      // A null orb falls back to the session's client.
	      getCurrentDateTime( orb);
	      return systemsDate;
	    } // getSystemsDate

/****************************************************************************/

	  public static String  getSystemsDateFormatted()
	  throws za.co.quabero.exceptions.MainframeConnectionException
	    {
	      getCurrentDateTime();
	      return systemsDateFormated;
	    } // getSystemsDateFormatted

/****************************************************************************/

	  public static String  getSystemsError()
	    {
	      // Makes no request and only reports the stored value.
	      return systemsError;
	    } // getSystemsError

/****************************************************************************/

	  public static String  getSystemsTime()
	  throws za.co.quabero.exceptions.MainframeConnectionException
	    {
	      getCurrentDateTime();
	      return systemsTime;
	    } // getSystemsTime


/****************************************************************************/
	  public static String  getFormattedTime()
	  throws za.co.quabero.exceptions.MainframeConnectionException
	    {
			getCurrentDateTime();
			StringBuffer s = new StringBuffer(systemsTime);

			try
				{
					// A shorter value is padded with null characters up to six. Example: "1430251"
					// becomes "143025" and then "14:30:25".
					s.setLength(6);    // truncate anything beyond HHMMSS
					s.insert(2, ':');
					s.insert(5, ':');
				}
			catch (Exception e)
				{  // do nothing
				}

	      return s.toString();
	    } // getFormattedTime

/****************************************************************************/

	  public static String  getFormattedTime( SBOrbClient orb)
      throws za.co.quabero.exceptions.MainframeConnectionException
	    {
			// Formats the same way as the no-argument form, but the request goes to orb when one
			// is given.
			getCurrentDateTime( orb);
			StringBuffer s = new StringBuffer(systemsTime);

			try
				{
					s.setLength(6);    // truncate anything beyond HHMMSS
					s.insert(2, ':');
					s.insert(5, ':');
				}
			catch (Exception e)
				{  // do nothing
				}

	      return s.toString();
	    } // getFormattedTime


/****************************************************************************/
	  private  static  void  getCurrentDateTime()
	  throws za.co.quabero.exceptions.MainframeConnectionException
	    {
	      SBData sbData;
	      SBParams sbParams;

	      try
	        {
	          sbParams= new SBParams();

	            sbParams.setMessageId("N GET DATE TIME");
	            // User and operator id are passed through SBUtils.formatString with arguments 0
	            // and 5.
	            sbParams.addParam("USER-C",  SBUtils.formatString( SBUser.getUser(), 0, 5));
	            sbParams.addParam("OPER-ID", SBUtils.formatString( SBUser.getOperID(), 0, 5));

	          sbData= Session.getSBOrbClient().getData(sbParams);
	          // An error reply is thrown before any field is written, so the stored values stay as
	          // they were.
	          if (sbData.hasError())
	            throw new MainframeConnectionException( sbData.getError());
	          // Reply fields are read in this fixed order: date, time, then formatted date.
	          systemsDate          = sbData.nextField();
	          systemsTime          = sbData.nextField();
	          systemsDateFormated  = sbData.nextField();
	          systemsError         = "";


	        }

	      catch ( Exception e)
	        {
				// The failure is shown before it is rethrown; a MainframeConnectionException
				// passes through unchanged, and anything else is wrapped with its toString text.
				SBException.showError(e );
				if ( e instanceof MainframeConnectionException)
				  throw (MainframeConnectionException) e;
				throw new MainframeConnectionException( e.toString());
	        }

	    } // getCurrentDateTime

/****************************************************************************/

	  private  static  void  getCurrentDateTime( SBOrbClient orb)
	  throws za.co.quabero.exceptions.MainframeConnectionException
	    {
	      SBData sbData = new SBData();
	      SBParams sbParams;

	      try
	        {
	          sbParams= new SBParams();

	            sbParams.setMessageId("N GET DATE TIME");
	            sbParams.addParam("USER-C",  SBUtils.formatString( SBUser.getUser(), 0, 5));
	            sbParams.addParam("OPER-ID", SBUtils.formatString( SBUser.getOperID(), 0, 5));

	          // Same request as the no-argument form, sent through orb unless it is null.
	          if ( orb == null)
	            sbData= Session.getSBOrbClient().getData(sbParams);
	          else
	            sbData= orb.getData(sbParams);

	          if (sbData.hasError())
	            throw new MainframeConnectionException( sbData.getError());
	          systemsDate          = sbData.nextField();
	          systemsTime          = sbData.nextField();
	          systemsDateFormated  = sbData.nextField();
	          systemsError         = "";


	        }

	      catch ( Exception e)
	        {
			  SBException.showError(e );
			  if ( e instanceof MainframeConnectionException)
			    throw (MainframeConnectionException) e;
			  throw new MainframeConnectionException( e.toString());
	        }

	    } // getCurrentDateTime

	/****************************************************************************/
	  public  static  String getBusinessDate( String strBusinessDate, int iNumDays)
	  throws za.co.quabero.exceptions.MainframeConnectionException
		{
          SBParams sbParams;
          SBData   sbData;
          String strRC = null;

          try
	    	{
              sbParams = new SBParams();
              sbParams.setMessageId("N VALID BUSINESS DAY");
	          sbParams.addParam("USER-C",  SBUtils.formatString( SBUser.getUser(), 0, 5));
	          sbParams.addParam("OPER-ID", SBUtils.formatString( SBUser.getOperID(), 0, 5));
	          // The date goes through SBUtils.LPAD with width 8 and '0', and the day count with
	          // width 3 and '0'.
	          sbParams.addParam("DATE",     SBUtils.LPAD( strBusinessDate, 8, '0'));
	          sbParams.addParam("NUM-DAYS", SBUtils.LPAD( String.valueOf( iNumDays), 3, '0'));

              sbData = Session.getSBOrbClient().getData( sbParams);

              if ( sbData.hasError())
	          		throw new MainframeConnectionException( sbData.getError());

              // Only the first reply field is returned; nothing is stored in the static fields.
              strRC = sbData.nextField();

	        }
	      catch ( Exception e)
	        {
		      SBException.showError(e );
		      if ( e instanceof MainframeConnectionException)
		        throw (MainframeConnectionException) e;
		      throw new MainframeConnectionException( e.toString());
	        }

          // A failed call is shown and then thrown, so this is only reached on success.
          return strRC;
        } // getBusinessDate

/****************************************************************************/
/****************************************************************************/
/****************************************************************************/

   } // SBSystemDateTime
