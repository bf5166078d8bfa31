package za.co.quabero.cc.common;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.SwingUtilities;

import za.co.quabero.cc.framework_ccom.CCSession;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.orb.SBParams;

/*
 * takes a vector of SBParams batches and calls handler.getData() on each
 * batch in a separate thread.  Each result is passed on by notifying
 * the DoneListener given to the constructor.
 */
public class CComQueryData {

	/**
	 * Used only as the message ID handed to each fetcher's DataHandler.
	 */
	private String messageId;
	private Vector vSbParams;
	/**
	 * Maps a fetcher thread's name to that batch's parameters by name, so the result can be tagged
	 * with its account and period.
	 */
	private HashMap keepAccount = new HashMap();
	/**
	 * Decremented by each fetcher as it finishes, and the remaining count travels with its result;
	 * the decrement is synchronized across fetcher threads.
	 */
	private int threadCount;
	private int retrieveCount = 0;
	private Vector data;
	/**
	 * Set once a single query has been split into monthly batches; from then on the fetchers build
	 * period-specific messages instead of the generic row-limit text.
	 */
	private boolean tooManyRows = false;;
	private DoneListener itsCallBackObject=null;

	public CComQueryData(String mId, Vector vTheSbParams, DoneListener doneListener) {
		itsCallBackObject = doneListener;
		messageId = mId;
		vSbParams = vTheSbParams;
	}
	/**
	 * Returns null when the batch had no ACCNT parameter; an unknown fetch name throws
	 * NullPointerException because the map lookup returns null.
	 */
	private synchronized String getAccountNumber(String fetchName) {
		String accountNumber = null;
		HashMap items = (HashMap) keepAccount.get(fetchName);
		if (items.containsKey("ACCNT")) {
			accountNumber = (String)items.get("ACCNT");
		}
		return accountNumber;
	}
		/**
		 * Builds a message naming the period of the batch run by the named thread, from DATEF and
		 * DATET when present. A null orbmessage asks the user to query that period separately.
		 * With neither date, the result is an empty string.
		 */
		private synchronized String getErrorMessage(String orbmessage, String fetchname) {
			String ms = new String();
			HashMap items = (HashMap) keepAccount.get(fetchname);

			if (items.containsKey("DATEF")){
				if (orbmessage == null) ms = "Please do a separate query for the period  "+(String)items.get("DATEF")  ;
				else                    ms =  orbmessage+ "  for the period  " + (String)items.get("DATEF");

				if (items.containsKey("DATET")) {
					ms = ms + " to "+ (String)items.get("DATET") ;				
				}	
			} else {
				if (items.containsKey("DATET")) {
					if (orbmessage == null) ms = "Please do a separate query for the period  "+(String)items.get("DATET")  ;
					else                    ms =  orbmessage+ "  for the period  " + (String)items.get("DATET");
				}
			}
			return ms;
		}
	/**
	 * Starts one fetcher per batch and returns without waiting; results arrive later through the
	 * DoneListener on the event thread.
	 */
	public void process() {
		// Resets the count of outstanding fetchers to the batch count before any fetcher starts.
		threadCount = vSbParams.size();
		Enumeration enum1 = vSbParams.elements();
		SBParams sbp;
		Enumeration enumname;
		Enumeration enumvalue;
		while (enum1.hasMoreElements()) {
			sbp = (SBParams) enum1.nextElement();
			enumname = sbp.getParamNames();
			while (enumname.hasMoreElements())
				DebugPrint.println("name = " + enumname.nextElement());
			enumvalue = sbp.getParamValues();
			while (enumvalue.hasMoreElements())
				DebugPrint.println("value = " + enumvalue.nextElement());
			//
			// start a new fetch thread for each batch
			//
			startFetcher(sbp);
		}
	}
	
	private synchronized void startFetcher(SBParams sb) {
		Fetcher fetch = new Fetcher(sb);
		// Registered before start() so the thread can find its own parameters by name when it
		// finishes.
		keepAccount.put(fetch.getName(),getSBParamsInMap(sb));
		DebugPrint.println("fetch.getName() = "+fetch.getName()+"; getAccountNumber() = "+getAccountNumber(fetch.getName())+"**");
		fetch.start();
	}
	
	private synchronized int decrementThreadCount() {
		return --threadCount;
	}

	/*
	*Use this method to assign null to itsCallBackObject so that it can be ready for garbage collection
	*/
	public void deactivate(){
		itsCallBackObject = null;
	}
	/*
	* sendDoneEvent checks whether a single query returned too many rows; if so the query is split
	* into monthly intervals and fetched again, otherwise the result is passed on
	*/
	private void sendDoneEvent(Object data) {
		
		// Splits only when the query was a single batch, the result reports success code 3 (too
		// many rows), and it has a non-blank account name. After a split there are several
		// batches, so a split result cannot be split again.
		if ((vSbParams.size() == 1)&&(( (CComAccountData) data).getSuccessInd() == 3) && (( (CComAccountData) data).getAccountName()!=null && ( (CComAccountData) data).getAccountName().trim().length()> 0) ){
			tooManyRows = true;
			// Re-runs process() on the fetcher thread that reported the overflow. A query without
			// both dates, or within one month, cannot be split, so its overflow result goes to the listener.
			if (resetSBParamsVector())process();
			else completedCall(data);
			
		}else{
			completedCall(data);
		}

	}
	/*
	* completedCall send DoneEvent notification to the caller through itsCallBackObject
	*/
	private void completedCall(Object data){
		DebugPrint.print("\nCComQueryData.sendDoneEvent(): ..."+Thread.currentThread().getName());
		
		final DoneEvent e = new DoneEvent(null,data);
		DebugPrint.println("\nCComQueryData.sendDoneEvent():  just about to send DoneEvent: "+e+"...  "+Thread.currentThread().getName());
		// The listeners change their screens, so the event goes to them on the event thread.
		// Throws NullPointerException there if deactivate() has already cleared the listener.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				itsCallBackObject.QueryDone(e);
			}
		});
		DebugPrint.println("\nCComQueryData.sendDoneEvent(): sendDoneEvent completed... "+Thread.currentThread().getName());
		
	}
	/*
	* Save all sbparams param name and values in the vector with named item
	*/
	private Vector putSBParamsInVector() {
		Vector result = new Vector();

		SBParams sbp;
		Enumeration enumname;
		Enumeration enumvalue;
		String paramName;
		String paramValue;
		Vector pair;
		
		sbp = (SBParams) vSbParams.elementAt(0);
		enumname = sbp.getParamNames();
		enumvalue = sbp.getParamValues();

		while (enumname.hasMoreElements()) {
			paramName = (String) enumname.nextElement();
			DebugPrint.println("putSBParamsInVector-Name = "+paramName);
			if (enumvalue.hasMoreElements()) {
				paramValue = (String) enumvalue.nextElement();
				DebugPrint.println("putSBParamsInVector-Value = "+paramValue);
				pair = new Vector();
				pair.add(paramName);
				pair.add(paramValue);
				result.add(pair);
			}
		}

		return result;
	}

	/*
	* Save all sbparams param name and values in a map keyed by param name
	*/
	private HashMap getSBParamsInMap(SBParams sb) {
		HashMap result = new HashMap();

		Enumeration enumname;
		Enumeration enumvalue;
		String paramName;
		String paramValue;
	
		enumname = sb.getParamNames();
		enumvalue = sb.getParamValues();

		while (enumname.hasMoreElements()) {
			paramName = (String) enumname.nextElement();
				if (enumvalue.hasMoreElements()) {
					paramValue = (String) enumvalue.nextElement();
					result.put(paramName, paramValue);
			}
		}
		return result;
	}

	/*
	* Replaces the single SBParams batch with one batch per monthly interval.
	* Returns false if the query has no from and to date, or does not span several months.
	*/
	private boolean resetSBParamsVector(){
		Integer from = new Integer(0);
		Integer to = new Integer(0);

		Vector vSBparams = putSBParamsInVector();
		String[] dateFromAndTo = dateFromTo(vSBparams);
		if (dateFromAndTo[0] == null || dateFromAndTo[1] == null) return false;
		Vector vIntervals = za.co.quabero.common.util.CComUtils.getMonthlyIntervals(dateFromAndTo[0], dateFromAndTo[1]);
		if (vIntervals == null || vIntervals.size() < 2) return false;
		
		//remove the original SBParams object
		vSbParams.clear();

		// process() sets this again to the new batch count, so this zero is overwritten.
		threadCount = 0;
		Enumeration enumInternals = vIntervals.elements();
		while(enumInternals.hasMoreElements()) {
			//make new SBParams object for thread
			SBParams sb = getNewSBParams(vSBparams, (Vector) enumInternals.nextElement());
			vSbParams.add(sb);
		}
		
		return true;

	}


	/**
	 * Returns {DATEF, DATET}, either possibly null. The scan stops at DATET, so a DATEF that comes
	 * after DATET is not seen.
	 */
	private String[] dateFromTo(Vector sb){
		String[] result = new String[2];
		
		//find startDate and endDate in the param pairs so that
		//the query can be split into intervals within the same month
		Vector pair;
		Enumeration enumInternals = sb.elements();
		while(enumInternals.hasMoreElements()){
			pair = (Vector)enumInternals.nextElement();
			if (pair.elementAt(0).equals("DATEF")){
				result[0] = (String)pair.elementAt(1);
			} else if (pair.elementAt(0).equals("DATET")){
				result[1] = (String)pair.elementAt(1);
				break;
			}
		}
		return result;
	}


	/**
	 * indexes is a [start, end] interval. Only DATEF and DATET are replaced; every other parameter
	 * is copied unchanged.
	 */
	private SBParams getNewSBParams(Vector paramValues, Vector indexes){

		SBParams sb = new SBParams();
		Enumeration enumInternals = paramValues.elements();
		Vector pair;
		String paramName;
		String paramValue;
		while(enumInternals.hasMoreElements()) {
			pair = (Vector)enumInternals.nextElement();
			paramName = (String)pair.elementAt(0);
			paramValue = (String)pair.elementAt(1);
			if (paramName.equals("DATEF")){
				paramValue = (String)indexes.elementAt(0);	
			} else	if (paramName.equals("DATET")){
				paramValue = (String)indexes.elementAt(1);	
			}
			DebugPrint.println("getNewSBParams- paramName = "+paramName+"; paramValue = "+paramValue);

			sb.addParam(paramName, paramValue);
		}

		return sb;
	}
	/*
	 * this class fetches the data for one batch in its own thread
	 */
	private class Fetcher extends Thread {

		SBParams sb;
		public Fetcher(SBParams sBparams) {
			sb = sBparams;
		}
		public void run() {
			
			sendDoneEvent(getData());
		}

		/**
		 * Success codes: 0 when data came back, 1 for no data on an unsplit query, 2 for error, 3
		 * for too many rows. For no data after a split, the code stays 0 and the message is
		 * cleared.
		 */
		private Object getData() {
			DataHandler handler = new DataHandler();
			handler.setMessageID(messageId);
			handler.setOrbClient(CCSession.getSBOrbClient());

			Object obj = handler.getData(sb);

			int success = 0; 
			String errorMessage = handler.getErrorMessage();
			
			if (handler.isError()) {
				success = 2;
				if (tooManyRows)  errorMessage = getErrorMessage(null, Thread.currentThread().getName());
				
			} else if (handler.isTooManyRows()) {
				success = 3;
					if (tooManyRows) {
						errorMessage = getErrorMessage(errorMessage, Thread.currentThread().getName());	
					} else {
						errorMessage = " Attention : The number of permitted lines on the statement was exceeded. Please contact your CRM consultant as per the contact list on Custody  Communications  for further assistance.";		
					}
			} else if (handler.isNODATA()){
				if (!tooManyRows) { success = 1;}
				else errorMessage =null;
			}
			// The decrement of threadCount is synchronized so each fetcher gets a distinct remaining count.
			return new CComAccountData(getAccountNumber(Thread.currentThread().getName()), obj, success, errorMessage, decrementThreadCount(), 1);
		}
	}
}
