/*
 * Loads a host result into a grid table one page at a time on a worker thread. Each page's last
 * row supplies the key for the next request, and loading stops when the host flags no more data,
 * when stopLoad is called, or on a host error.
 */
package za.co.quabero.icm_util;

import java.util.List;
import java.util.Vector;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;

public class DataLoader implements Runnable{
	private JGridTableModelColumn tdsPayments;
	private boolean moreToLoad = true;
	private String lastKey;
	private int keyColumnNo; 
	/**
	 * Row 0 holds the message id and the account id, and rows 1 onward are parameter name and
	 * value pairs; the last row's value is always overwritten with the paging key.
	 */
	private String[][] hostCallDetails;
	/**
	 * Volatile so a stopLoad call from another thread is seen by the loop in run.
	 */
	private volatile boolean notStopped = true;
	
	public DataLoader(JGridTableModelColumn tdsPayments, String lastKey, int keyColumnNo,
	  				  String[][] hostCallDetails )				
	{
		this.tdsPayments = tdsPayments;
		this.lastKey = lastKey;
		this.keyColumnNo = keyColumnNo;
		this.hostCallDetails = hostCallDetails;
	}
	
	
	/**
	 * @see Runnable#run()
	 */
	public void run()
	{
		try
		{
			while(moreToLoad && notStopped)
			{
				Session.showStatusMsg("Data Loading...");
				
				SBData data = callHostMessage(lastKey);
			 
				// The first field is the more-data flag, read before the rows: "N" means another
				// page follows, and any other value ends the loop after this page.
				if(data.nextField().equals("N")) 
				{
					moreToLoad = true;
				}
				else 
				{
					moreToLoad = false;
				}
				
				
				createRows(data);
			}
		}	
		catch(MainframeConnectionException mce)
		{
			// A host error ends the whole load; rows from earlier pages stay in the table.
			SBException.showError(mce.getMessage());
		}
		finally
		{
			Session.showStatusMsg("");
		}
	}
	private SBData callHostMessage(String lastKey) throws MainframeConnectionException
	{
		SBParams params = new SBParams();
		// Example: {{"MSG","ACC"},{"P1","v"},{"KEY",""}} sends message MSG with P1=v and KEY set
		// to the current lastKey.
		hostCallDetails[hostCallDetails.length-1][1] = lastKey;
		String msgId = hostCallDetails[0][0];
		String accountId = hostCallDetails[0][1];
		
		params.setMessageId(msgId);
		
		for(int i=1;i<hostCallDetails.length;i++)
		{
			params.addParam(hostCallDetails[i][0], hostCallDetails[i][1]);
		}
	 
		SBData data = IcmSession.getSBOrbClient().getData(params);
		if(data.hasError())
		{
			throw new MainframeConnectionException(data.getError());
		}
		
		return data;
	}
	private void createRows(SBData data)
	{
		List gridData = null;
		// Splits the data into rows of as many values as the table has columns.
		Vector tableData = data.getVectorOfValues(tdsPayments.getColumnInfo().length , false);
		
		for(int i=0;i<tableData.size();i++)
		{
			gridData = (List) tableData.get(i);
			tdsPayments.insertRow(gridData);
		}
		
		//Must get the key from the last entry
		if(gridData != null)
		{
			lastKey = (String) gridData.get(keyColumnNo);
		}
	}
	public void stopLoad()
	{
		// The flag is checked only between pages, so a page already being
		// fetched still loads.
		notStopped=false;
	}

 
}
