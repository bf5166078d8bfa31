/*
 * Fetches a cash-management statement for one account and currency through the ORB client, then
 * reads the reply field by field in a fixed order. The reply is unpacked into account header
 * fields, seven debit/credit/nett adjustment rows, three interest values, and per-month groups of
 * daily-balance triples. The constructor does the whole fetch. The getters only return reply data
 * when hasError is false; after a failed reply the fields keep their initial values.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_cash_man.datamodel;

import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class ICMCashManStatement
{
	/**
	 * Separator appended after each value written into a month's SBData buffer.
	 */
	public static final char SB_COLTOKEN = (char)0xDF;
	private SBData result;                    
	private String [] adjDr = new String[7];
	private String [] adjCr = new String[7];
	private String [] adjNett = new String[7];
	private Vector month = new Vector();
	private String adjInt = new String();
	private String currInt = new String();
	private String nettInt = new String();
	private SBData DailyBalance = new SBData();
	/**
	 * Index 0 always holds the empty SBData that DailyBalance starts with, so real months sit at
	 * indexes 1 to n.
	 */
	private Vector vDailyBalance = new Vector();
	private String accountNo = new String();
	private String accountName = new String();
	private boolean errorOccured;
	
	public ICMCashManStatement(String i_acc, String i_ccy)
	{
		SBParams params = new SBParams();
		params.setMessageId("O ICM GET CASHMAN STMT");
		params.addParam("USER-C",SBUser.getUser());
		params.addParam("OPERATOR-ID",SBUser.getOperID());
		params.addParam("i_sbsa_customer_number",SBUtils.formatString(i_acc,0,17));
		params.addParam("i_ccy_code",SBUtils.formatString(i_ccy,0,3));
		result = IcmSession.getSBOrbClient().getData(params);
		errorOccured = false;
		// On error buildData is skipped, so every string stays empty and both vectors stay empty.
		if (result.hasError())
		{
			errorOccured = true;
			SBException.showError(result.getError());
		}
		else
		{
			buildData();
		}
	}
	
	public boolean hasError()
	{
		return errorOccured;
	}
	
	
	private void buildData()
	{
		
		accountNo = result.nextField();
		accountName = result.nextField();
		
		// Each of the seven indexes takes three consecutive fields in the order Dr, Cr, Nett,
		// which must match the reply layout.
		for(int i=0;i<7;i++)
		{
			adjDr[i] = result.nextField();
			adjCr[i] = result.nextField();
			adjNett[i] = result.nextField();
		}
		
		adjInt = result.nextField();
		currInt = result.nextField();
		nettInt = result.nextField();
		
		// The remaining values are read in triples. The loop calls nextElement three times per
		// pass, so their count must be a multiple of three. The first value of each triple must be
		// at least six characters long, because characters 4–5 are its month key.
		Enumeration e = result.elements();
		String tmpDate = new String();
		String tmpBal = new String();
	
		while (e.hasMoreElements())
		{
			tmpBal = (String) e.nextElement();

			// The empty starting key never equals a two-character key, so the first pass always
			// pushes the initial empty SBData. For example, keys 01, 01, 02 give month = [01, 02]
			// and, after the final add, vDailyBalance = [empty, group 01, group 02].
			if(!tmpDate.equals(tmpBal.substring(4,6)))
			{
				tmpDate = tmpBal.substring(4,6);
				
				month.addElement(tmpBal.substring(4,6));
				vDailyBalance.addElement(DailyBalance);
				DailyBalance = new SBData();	
				
			}
			DailyBalance.addDataBuffer(tmpBal + SB_COLTOKEN);
			tmpBal = (String) e.nextElement();
			DailyBalance.addDataBuffer(tmpBal + SB_COLTOKEN);
			tmpBal = (String) e.nextElement();
			DailyBalance.addDataBuffer(tmpBal + SB_COLTOKEN);
		}
		//Add last month to the Vector
		vDailyBalance.addElement(DailyBalance);
	}
	
	
	public SBData getStatement(int month)
	{

		// Also replaces the DailyBalance field. Valid months are 1 to getTotalMonths; 0 returns
		// the empty placeholder.
		DailyBalance = (SBData)vDailyBalance.get(month);
		return DailyBalance;
		
	}
	

	public String getAdjDR(int i)
	{
		return adjDr[i];
		
	}
	
	public String getAdjCR(int i)
	{
		return adjCr[i];
	}
	
	public String getAdjNett(int i)
	{
		return adjNett[i];
	}
	
	public String getAdjInterest()
	{
		return adjInt;
	}
	
	public String getCurrInterest()
	{
		return currInt;
	}
	
	public String getNettInterest()
	{
		return nettInt;
	}
	
	public int getTotalMonths()
	{
		// The minus one discounts the empty placeholder at index 0, so a reply with no balance
		// triples gives 0.
		return vDailyBalance.size()-1;
	}
	
	/**
	 * Parses the stored two-character month key, so 03 gives 3; i uses the same 1-based numbering
	 * as getStatement.
	 */
	public int getMonth(int i)
	{
		//Subtract 1 because the Vectors are from 0,1,2... while the months are
		// from 1,2,3....
		return new Integer((String)month.get(i-1));
		
		
	}
	
	public String getAccountNo()
	{
		return accountNo;
	}
	
	public String getAccountName()
	{
		return accountName;
	}
	
		
}
