/*
 * Runs the ICM data exports: each public static method describes one or more server calls, hands
 * them to a new Exporter, and reports the outcome to the user. A single-call export fills one
 * LoadInformation with a message ID, named parameters and the class name of the export-info type.
 * A multi-call export adds several such entries, or wrapper entries, to a MultiCallLoadInfo under
 * one class name. Every method builds its Exporter from IcmSession.getSBOrbClient() and
 * Session.getMainFrame(), calls export, then shows a MessageBox or passes the exception to
 * SBException.showError. The payment exports use MAX_PER_SET to split BOP items into numbered set
 * calls that follow one main call.
 */
package za.co.quabero.icm_export;

import java.util.Hashtable;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.export.Exporter;
import za.co.quabero.export.LoadInformation;
import za.co.quabero.export.LoadWrapperInformation;
import za.co.quabero.export.MultiCallLoadInfo;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.wrappers.execute_object.CallProcessingException;
import za.co.quabero.wrappers.execute_object.zar_statement_enquiry.ZARStatementWrapper;

public class ICMExport{
	
	public static Hashtable batchHeaderListIndex;
	/**
	 * Upper bound on BOP items in one set call in the two payment exports; it is also sent to the
	 * server as i_max_per_set, so the server sees the same block size the loop used.
	 */
	private static final int MAX_PER_SET = 5;
	public static Vector batchHeaderList;
	
	/**
	 * Single-call export of beneficiaries; the user and operator IDs come from SBUser at the time
	 * of the call, so it needs a signed-in user.
	 */
	public static void exportBeneficiary()
	{
		LoadInformation loadInfo = new LoadInformation();
		
		loadInfo.setClassName("za.co.quabero.icm_export.BeneficiaryExportInfo");
		loadInfo.setDataRetrievingMessageID("N ICM GET BENEFICIARY LIST FOR PAYMENTS");
		// Every single-call export passes USER-C and OPER-ID through SBUtils.formatString with
		// length 5, except the two batch exports, which send the raw SBUser values.
		loadInfo.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		loadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));

		loadInfo.addParam("SELECTION-IND", SBUtils.formatString("E",0,1));

		// The from, to and last-beneficiary fields start as formatted empty strings and EOF starts
		// as N; no range or position is set here.
		loadInfo.addParam("FROM-BENEFICIARY", SBUtils.formatString("",0,16));

		loadInfo.addParam("TO-BENEFICIARY", SBUtils.formatString("",0,16));

		loadInfo.addParam("NUMBER-RETURN2", SBUtils.formatString("0000",1,6));

		loadInfo.addParam("LAST-BENEFICIARY", SBUtils.formatString("",0,16));

		loadInfo.addParam("EOF", SBUtils.formatString("N",0,1));

System.out.println("ICMExport - exportBeneficiary(); loadInfo.setClassName = " + loadInfo.getClassName());
		// A new Exporter is built for each export and never stored, so nothing carries over
		// between calls of these methods.
		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			// export returns true for a finished export and false otherwise, and only the false
			// case shows "Export Cancelled"; any thrown exception skips both messages.
			if(exporter.export(loadInfo))
				MessageBox.information(Session.getMainFrame(),"Beneficiaries Exported Successfully");
			else
				MessageBox.information(Session.getMainFrame(),"Export Cancelled");
		}catch(Exception e)
		{
			// Errors are only shown to the user, and the method returns normally, so callers
			// cannot tell a failure from success.
			SBException.showError(e);
		}	
	}
	
	public static void exportCountryCode()
	{
		LoadInformation loadInfo = new LoadInformation();
		
		// Country codes need no user, operator or other parameters; only the class name and
		// message ID are set.
		loadInfo.setClassName("za.co.quabero.icm_export.CountryCodeExportInfo");
		loadInfo.setDataRetrievingMessageID("N ICM GET COUNTRIES");

System.out.println("ICMExport -exportCountryCode(); loadInfo.setClassName = " + loadInfo.getClassName());

		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			if(exporter.export(loadInfo))
				MessageBox.information(Session.getMainFrame(),"Country Codes Exported Successfully");
			else
				MessageBox.information(Session.getMainFrame(),"Export Cancelled");
		}catch(Exception e)
		{
			SBException.showError(e);
		}	
	}
	
	public static void exportThirdParty()
	{
		LoadInformation loadInfo = new LoadInformation();
		
		loadInfo.setClassName("za.co.quabero.icm_export.ThirdPartyExportInfo");
		loadInfo.setDataRetrievingMessageID("N ICM GET THIRD PARTY DETAILS LIST FOR EXPORT");

		loadInfo.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		loadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
		// THIRD-PARTY-CODE is sent as a formatted empty string of length 10, with EOF starting as
		// N as in the beneficiary export.
		loadInfo.addParam("THIRD-PARTY-CODE", SBUtils.formatString("",0,10));
		loadInfo.addParam("EOF", SBUtils.formatString("N",0,1));

System.out.println("ICMExport - exportThirdParty(); loadInfo.setClassName = " + loadInfo.getClassName());

		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			if(exporter.export(loadInfo))
				MessageBox.information(Session.getMainFrame(),"Third Parties Exported Successfully");
			else
				MessageBox.information(Session.getMainFrame(),"Export Cancelled");
		}catch(Exception e)
		{
			SBException.showError(e);
		}
	}
	
	/**
	 * Same parameters as exportZARAccount (user, operator, EOF N); the two differ only in message
	 * ID, info class and success text.
	 */
	public static void exportAccount()
	{
		LoadInformation loadInfo = new LoadInformation();
		
		loadInfo.setClassName("za.co.quabero.icm_export.AccountExportInfo");
		loadInfo.setDataRetrievingMessageID("N ICM LIST ACCOUNTS");

		loadInfo.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		loadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
		loadInfo.addParam("EOF", SBUtils.formatString("N",0,1));

System.out.println("ICMExport - exportAccount(); loadInfo.setClassName = " + loadInfo.getClassName());

		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			if(exporter.export(loadInfo))
				MessageBox.information(Session.getMainFrame(),"Accounts Exported Successfully");
			else
				MessageBox.information(Session.getMainFrame(),"Export Cancelled");
		}catch(Exception e)
		{
			SBException.showError(e);
		}
	}

	public static void exportZARAccount()
	{
		LoadInformation loadInfo = new LoadInformation();
		
		loadInfo.setClassName("za.co.quabero.icm_export.ZARAccountExportInfo");
		loadInfo.setDataRetrievingMessageID("N ICM LIST ZAR ACCOUNTS");

		loadInfo.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		loadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(),0,5));
		loadInfo.addParam("EOF", SBUtils.formatString("N",0,1));

System.out.println("ICMExport - exportAccount(); loadInfo.setClassName = " + loadInfo.getClassName());

		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			if(exporter.export(loadInfo))
				MessageBox.information(Session.getMainFrame(),"ZAR Accounts Exported Successfully");
			else
				MessageBox.information(Session.getMainFrame(),"Export Cancelled");
		}catch(Exception e)
		{
			SBException.showError(e);
		}
	}


	public static void exportBOPADC()
	{
		LoadInformation loadInfo = new LoadInformation();
		
		loadInfo.setClassName("za.co.quabero.icm_export.BOPADCExportInfo");
		// The three lookup exports for ADC, BOP categories and currencies send only USER-C and
		// OPER-ID, with no EOF field.
		loadInfo.setDataRetrievingMessageID("O ICM GET ADC");

		loadInfo.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		loadInfo.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));

System.out.println("ICMExport - exportPOBADC(); loadInfo.setClassName = " + loadInfo.getClassName());
		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			if(exporter.export(loadInfo))
				MessageBox.information(Session.getMainFrame(),"Authorised Dealer Codes Exported Successfully");
			else
				MessageBox.information(Session.getMainFrame(),"Export Cancelled");
		}catch(Exception e)
		{
			SBException.showError(e);
		}
	}

	
	public static void exportBOPCategory()
	{
		LoadInformation loadInfo = new LoadInformation();
		
		loadInfo.setClassName("za.co.quabero.icm_export.BOPCategoryExportInfo");
		loadInfo.setDataRetrievingMessageID("O ICM GET BOPCATS");

		loadInfo.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		loadInfo.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
		// exportBOPCategory is the only method here that sets the cache-data flag before
		// exporting.
		loadInfo.setCacheDataInd(true);

System.out.println("ICMExport - exportBOPCategory(); loadInfo.setClassName = " + loadInfo.getClassName());

		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			if(exporter.export(loadInfo))
				MessageBox.information(Session.getMainFrame(),"BOP Categories Exported Successfully");
			else
				MessageBox.information(Session.getMainFrame(),"Export Cancelled");
		}catch(Exception e)
		{
			SBException.showError(e);
		}
	}

		
	public static void exportCurrency()
	{
		LoadInformation loadInfo = new LoadInformation();
		
		loadInfo.setClassName("za.co.quabero.icm_export.CurrencyExportInfo");
		loadInfo.setDataRetrievingMessageID("O ICM GET CURRENCIES");

		loadInfo.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		loadInfo.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));

System.out.println("ICMExport - exportCurrency(); loadInfo.setClassName = " + loadInfo.getClassName());

		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			if(exporter.export(loadInfo))
				MessageBox.information(Session.getMainFrame(),"Currencies Exported Successfully");
			else
				MessageBox.information(Session.getMainFrame(),"Export Cancelled");
		}catch(Exception e)
		{
			SBException.showError(e);
		}
	}


	/**
	 * Exports one statement call per account; currencyCode must have at least as many entries as
	 * accountNo, or the loop throws ArrayIndexOutOfBoundsException before the try block. An empty
	 * accountNo array still reaches export with no calls.
	 */
	public static void exportCfcStatement(String[] accountNo,String[] currencyCode,String fromDate,String toDate, int noOfItems)
	{
		MultiCallLoadInfo multiLoadInfo = new MultiCallLoadInfo();
		multiLoadInfo.setClassName("za.co.quabero.icm_export.CfcStatementExportInfo");
		for(int i = 0; i < accountNo.length; i++)
		{
			// Unlike the other multi-call exports, each entry is a LoadWrapperInformation that
			// carries a ZARStatementWrapper, not a message ID with named parameters.
			LoadWrapperInformation loadInfo = new LoadWrapperInformation();

			ZARStatementWrapper statementWrapper = new ZARStatementWrapper();

			statementWrapper.setAccountNo(SBUtils.formatString(accountNo[i],0,17));
			// The currency code is set on the wrapper as given, while the account number and both
			// dates go through formatString (lengths 17, 8 and 8).
			statementWrapper.setCurrencyCode(currencyCode[i]);
			statementWrapper.setFromDate(SBUtils.formatString(fromDate,0,8));
			statementWrapper.setToDate(SBUtils.formatString(toDate,0,8));
			// noOfItems is applied unchanged as the transaction limit of every account's call.
			statementWrapper.setTransactionLimit(noOfItems);

			// The data comes from the named process "VostroStatementEnquiry" rather than from a
			// message ID.
			loadInfo.setDataRetrievingProcess("VostroStatementEnquiry");
			loadInfo.setWrapperClass(statementWrapper);
			multiLoadInfo.addLoadWrapperInfo(loadInfo);
		}

		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			// The boolean result is dropped, so the user sees no success or cancel message here;
			// only an exception produces a dialog.
			exporter.export(multiLoadInfo);
		}catch(Exception e)
		{						
			SBException.showError(e);
		}	
	}


	/**
	 * One offshore statement call per account, all with the same date range; currencyCode must be
	 * at least as long as accountNo.
	 */
	public static void exportOffshoreStatement(String[] accountNo,String[] currencyCode,String fromDate,String toDate, int noOfItems)
	{
		MultiCallLoadInfo multiLoadInfo = new MultiCallLoadInfo();
		multiLoadInfo.setClassName("za.co.quabero.icm_export.OffshoreStatementExportInfo");
		for(int i = 0; i < accountNo.length; i++)
		{
			LoadInformation loadInfo = new LoadInformation();
			loadInfo.setDataRetrievingMessageID("O ICM OFFSHORE ACC STMT");
			// The offshore, interest and cash management statements send USER-C and OPER-ID as
			// returned by SBUser, without formatString.
			loadInfo.addParam("USER-C",SBUser.getUser());
			loadInfo.addParam("OPER-ID",SBUser.getOperID());
			// The account number fills i_sbsa_customer_number at length 17 and the currency fills
			// i_ccy_code at length 3.
			loadInfo.addParam("i_sbsa_customer_number",SBUtils.formatString(accountNo[i],0,17));
			loadInfo.addParam("i_ccy_code",SBUtils.formatString(currencyCode[i],0,3));
			loadInfo.addParam("FROM-DATE",SBUtils.formatString(fromDate,0,8));
			loadInfo.addParam("TO-DATE",SBUtils.formatString(toDate,0,8));
			multiLoadInfo.addLoadInfo(loadInfo);
		}
		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			exporter.export(multiLoadInfo);
		}catch(CallProcessingException cpe)
		{						
			MessageBox.error(Session.getMainFrame(),"No data for this Selection");
		}catch(Exception e)
		{						
			SBException.showError(e);
		}	
	}


	/**
	 * One interest statement call per account, with no date range; it has no
	 * CallProcessingException branch, unlike exportOffshoreStatement.
	 */
	public static void exportInterestStatement(String[] accountNo,String[] currencyCode)
	{
		MultiCallLoadInfo multiLoadInfo = new MultiCallLoadInfo();
		multiLoadInfo.setClassName("za.co.quabero.icm_export.InterestStatementExportInfo");
		for(int i = 0; i < accountNo.length; i++)
		{
			LoadInformation loadInfo = new LoadInformation();
			loadInfo.setDataRetrievingMessageID("O ICM GET CFCA INT STATEMENT");
			loadInfo.addParam("USER-C",SBUser.getUser());
			loadInfo.addParam("OPER-ID",SBUser.getOperID());
			loadInfo.addParam("i_sbsa_customer_number",SBUtils.formatString(accountNo[i],0,17));
			loadInfo.addParam("i_ccy_code",SBUtils.formatString(currencyCode[i],0,3));
			multiLoadInfo.addLoadInfo(loadInfo);
		}

		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			exporter.export(multiLoadInfo);
		}catch(Exception e)
		{						
			SBException.showError(e);
		}	
	}


	/**
	 * One cash management statement call per account; same parameter layout and error handling as
	 * the offshore statement, without dates.
	 */
	public static void exportCashManStatement(String[] accountNo,String[] currencyCode)
	{
		MultiCallLoadInfo multiLoadInfo = new MultiCallLoadInfo();
		multiLoadInfo.setClassName("za.co.quabero.icm_export.CashManStatementExportInfo");
		for(int i = 0; i < accountNo.length; i++)
		{
			LoadInformation loadInfo = new LoadInformation();
			loadInfo.setDataRetrievingMessageID("O ICM GET CASHMAN STMT");
			loadInfo.addParam("USER-C",SBUser.getUser());
			loadInfo.addParam("OPER-ID",SBUser.getOperID());
			loadInfo.addParam("i_sbsa_customer_number",SBUtils.formatString(accountNo[i],0,17));
			loadInfo.addParam("i_ccy_code",SBUtils.formatString(currencyCode[i],0,3));
			multiLoadInfo.addLoadInfo(loadInfo);
		}
		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			exporter.export(multiLoadInfo);
		}catch(CallProcessingException cpe)
		{						
			MessageBox.error(Session.getMainFrame(),"No data for this Selection");
		}catch(Exception e)
		{						
			SBException.showError(e);
		}	
	}


	
	/**
	 * Only one call is made, but it is still wrapped in a MultiCallLoadInfo so it is exported
	 * through CfcExposureExportInfo like the multi-call exports.
	 */
	public static void exportCFCExposure(String facilityNo, String facilityBranch,String selectionOption)
	{
		MultiCallLoadInfo multiLoadInfo = new MultiCallLoadInfo();
		multiLoadInfo.setClassName("za.co.quabero.icm_export.CfcExposureExportInfo");
		LoadInformation loadInfo = new LoadInformation();
		loadInfo.setDataRetrievingMessageID("O ICM GET FACILITY VIEW");
		loadInfo.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		loadInfo.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
		// Facility number, branch and selection option are formatted to lengths 30, 4 and 1.
		loadInfo.addParam("FACILITY-NO",SBUtils.formatString(facilityNo,0,30));
		loadInfo.addParam("FACILITY-BRANCH",SBUtils.formatString(facilityBranch,0,4));
		loadInfo.addParam("FACILITY-SELECTION-OPTION",SBUtils.formatString(selectionOption,0,1));

		multiLoadInfo.addLoadInfo(loadInfo);
		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			exporter.export(multiLoadInfo);
		}catch(CallProcessingException cpe)
		{						
			MessageBox.error(Session.getMainFrame(),"No data for this Selection");
		}catch(Exception e)
		{						
			SBException.showError(e);
		}	
	}


	
	/**
	 * One balance call per account code, each code formatted to length 12; an empty array still
	 * runs export with no calls added.
	 */
	public static void exportCFCBalance(String[] accountCode)
	{
		MultiCallLoadInfo multiLoadInfo = new MultiCallLoadInfo();
		multiLoadInfo.setClassName("za.co.quabero.icm_export.CFCBalanceExportInfo");
		for(int i = 0; i < accountCode.length; i++)
		{
			LoadInformation loadInfo = new LoadInformation();
			loadInfo.setDataRetrievingMessageID("O ICM CFCA MULTIPLE ACCOUNT");
			loadInfo.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
			loadInfo.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
			loadInfo.addParam("i_account_code",SBUtils.formatString(accountCode[i],0,12));
			multiLoadInfo.addLoadInfo(loadInfo);
		}
		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			exporter.export(multiLoadInfo);
		}catch(CallProcessingException cpe)
		{						
			MessageBox.error(Session.getMainFrame(),"No data for this Selection");
		}catch(Exception e)
		{						
			SBException.showError(e);
		}	
	}


	/**
	 * Builds one main audit-payment call followed by one BOP set call per block of at most
	 * MAX_PER_SET items, all in one MultiCallLoadInfo. dealType must not be null: equals is called
	 * on it before the try block, so a NullPointerException would reach the caller.
	 */
	public static void exportZARPayments(int bopItemsCount, String dealNo, String dealType)
	{
        String reprint = "Y";
        int index = 1;
		int maxSets = 0;
        // REPRINT is N for deal types VA, VC and C4 and Y for any other type; the comparison is
        // case-sensitive, so "va" gives Y.
        if(dealType.equals("VA") || dealType.equals("VC") || dealType.equals("C4"))
            reprint = "N";
        
        MultiCallLoadInfo loadInfo = new MultiCallLoadInfo();
        
        // The main call is added first, so it comes before every BOP set call in the multi-call
        // list.
        LoadInformation mainCallInfo = new LoadInformation();
        mainCallInfo.setClassName("za.co.quabero.icm_export.ZARPaymentsExportDetails");
        mainCallInfo.setDataRetrievingMessageID("O ICM ZAR AUDIT PAYMENT");
		mainCallInfo.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		mainCallInfo.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
		mainCallInfo.addParam("DEAL-NUMBER",SBUtils.formatString(dealNo,0,6));
		mainCallInfo.addParam("REPRINT",SBUtils.formatString(reprint,0,1));
		loadInfo.addLoadInfo(mainCallInfo);
		
        // one BOP set call per block of at most MAX_PER_SET items
        while (bopItemsCount > 0)
        {
            // max is the size of this block: all that remain when at most MAX_PER_SET are left,
            // otherwise MAX_PER_SET. Example: 12 items give sets 1, 2 and 3 with counts 5, 5 and
            // 2. A count of zero or less adds no set calls, leaving only the main call.
            int max = 0;
            if (bopItemsCount <= MAX_PER_SET)
                max = bopItemsCount;
            else
                max = MAX_PER_SET;

        LoadInformation subCallInfo = new LoadInformation();
        subCallInfo.setClassName("za.co.quabero.icm_export.BopDetailsInfo");
        subCallInfo.setDataRetrievingMessageID("O ICM GET ZAR BOP SETS");

        subCallInfo.addParam("i_user_code", SBUtils.formatString(SBUser.getUser(), 0, 5));
        subCallInfo.addParam("i_oper-id", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        subCallInfo.addParam("i_deal_number", SBUtils.formatString(dealNo, 0, 6));
        // index numbers the sets from 1 and is sent as plain decimal text, as is the block size.
        subCallInfo.addParam("i_bop_set", index + "");
        subCallInfo.addParam("i_bop_items_count", max + "");
        subCallInfo.addParam("i_max_per_set", MAX_PER_SET + "");
        subCallInfo.addParam("i_debit_credit_ind", "D");
        // success_ind, msg and resultSet are each sent as a two-character string of two single
        // quotes.
        subCallInfo.addParam("success_ind", "''");
        subCallInfo.addParam("msg", "''");
        subCallInfo.addParam("resultSet", "''");
        // Subtracting max makes the loop end: the remaining count drops by at least 1 each pass
        // and stops at 0 exactly, never negative.
        bopItemsCount -= max;
        index++;
        loadInfo.addLoadInfo(subCallInfo);
        }
		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			// The class name of the whole multi-call is set just before export, in addition to the
			// names already set on the main and set calls.
			loadInfo.setClassName("za.co.quabero.icm_export.ZARPaymentsExportInfo");
			if(exporter.export(loadInfo))
				MessageBox.information(Session.getMainFrame(),"Exported Successfully");
			else
				MessageBox.information(Session.getMainFrame(),"Export Cancelled");
		}catch(CallProcessingException cpe)
		{						
			MessageBox.error(Session.getMainFrame(),"No data for this Selection");
		}catch(Exception e)
		{						
			SBException.showError(e);
		}	
	}
	
	
	/**
	 * Same block split and REPRINT rule as exportZARPayments, but with the CFC message IDs, and
	 * with a class name set only on the multi-call, not on the main or set calls.
	 */
	public static void exportCFCPayments(int bopItemsCount, String dealNo, String dealType)
	{
        String reprint = "Y";
		int index = 1;
		int maxSets = 0;
        if(dealType.equals("VA") || dealType.equals("VC") || dealType.equals("C4"))
            reprint = "N";
		
		MultiCallLoadInfo loadInfo = new MultiCallLoadInfo();
		
		LoadInformation mainCallInfo = new LoadInformation();
		mainCallInfo.setDataRetrievingMessageID("O ICM AUDIT PAYMENT INTERIM");
		mainCallInfo.addParam("USER-C",SBUtils.formatString(SBUser.getUser(),0,5));
		mainCallInfo.addParam("OPER-ID",SBUtils.formatString(SBUser.getOperID(),0,5));
		mainCallInfo.addParam("DEAL-NUMBER",SBUtils.formatString(dealNo,0,6));
		mainCallInfo.addParam("REPRINT",SBUtils.formatString(reprint,0,1));
		loadInfo.addLoadInfo(mainCallInfo);
		
		// one BOP set call per block of at most MAX_PER_SET items
		while (bopItemsCount > 0)
		{

			// Example: 7 items give set 1 with count 5 and set 2 with count 2, then the remaining
			// count reaches 0.
			int max = 0;
			if (bopItemsCount <= MAX_PER_SET)
				max = bopItemsCount;
			else
				max = MAX_PER_SET;

			LoadInformation subCallInfo = new LoadInformation();
			subCallInfo.setDataRetrievingMessageID("O ICM GET CFC BOP SETS");

			subCallInfo.addParam("i_user_code", SBUtils.formatString(SBUser.getUser(), 0, 5));
			subCallInfo.addParam("i_oper-id", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			subCallInfo.addParam("i_deal_number", SBUtils.formatString(dealNo, 0, 6));
			subCallInfo.addParam("i_bop_set", index + "");
			subCallInfo.addParam("i_bop_items_count", max + "");
			subCallInfo.addParam("i_max_per_set", MAX_PER_SET + "");
			subCallInfo.addParam("i_debit_credit_ind", "D");
			subCallInfo.addParam("success_ind", "''");
			subCallInfo.addParam("msg", "''");
			subCallInfo.addParam("resultSet", "''");
			bopItemsCount -= max;
			index++;
			loadInfo.addLoadInfo(subCallInfo);
		}
System.out.println("ICMExport - exportCFCPayments(); loadInfo.setClassName = " + mainCallInfo.getClassName());
		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			// CFCPaymentsExportInfo is applied to the multi-call here, inside the try, just before
			// export.
			loadInfo.setClassName("za.co.quabero.icm_export.CFCPaymentsExportInfo");
			if(exporter.export(loadInfo))
				MessageBox.information(Session.getMainFrame(),"Exported Successfully");
			else
				MessageBox.information(Session.getMainFrame(),"Export Cancelled");
		}catch(CallProcessingException cpe)
		{						
			MessageBox.error(Session.getMainFrame(),"No data for this Selection");
		}catch(Exception e)
		{						
			SBException.showError(e);
		}	
	}


	/**
	 * Single-call audit export for a ZAR batch, identified by batch number and timestamp, which
	 * are sent as given.
	 */
	public static void exoprtZARBatchPayments(String batchNo, String timeStamp)
	{
		// Restart deal number 0 and reprint indicator N are fixed values for every batch export.
		String dealNo = new String("0");
		String countryCode = new String("0");
		String reprintInd = new String("N");

		LoadInformation loadInfo = new LoadInformation();
		loadInfo.setClassName("za.co.quabero.icm_export.ZARBatchPaymentsExportinfo");		
		loadInfo.setDataRetrievingMessageID("O ICM ZAR BATCH AUDIT");

		// The batch exports use OPER-C rather than OPER-ID, and the keys "Reprint Ind", "Batch
		// No", "TimeStamp" and "Restart DealNo" contain spaces and mixed case.
		loadInfo.addParam("USER-C",SBUser.getUser());
		loadInfo.addParam("OPER-C",SBUser.getOperID());
		loadInfo.addParam("Reprint Ind",reprintInd);
		loadInfo.addParam("Batch No",batchNo);
		loadInfo.addParam("TimeStamp",timeStamp);
		loadInfo.addParam("Restart DealNo",dealNo);
		
		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			if(exporter.export(loadInfo))
				MessageBox.information(Session.getMainFrame(),"Exported Successfully");
			else
				MessageBox.information(Session.getMainFrame(),"Export Cancelled");
		}catch(CallProcessingException cpe)
		{						
			MessageBox.error(Session.getMainFrame(),"No data for this Selection");
		}catch(Exception e)
		{						
			SBException.showError(e);
		}	
	}	




	/**
	 * Same shape as the ZAR batch export, with the CFCA batch audit message ID and
	 * CFCBatchPaymentsExportInfo; batchNo and timeStamp are sent as given.
	 */
	public static void exportCFCBatchPayments(String batchNo, String timeStamp)
	{
		String dealNo = new String("0");
		String countryCode = new String("0");
		String reprintInd = new String("N");

		LoadInformation loadInfo = new LoadInformation();
		
		loadInfo.setClassName("za.co.quabero.icm_export.CFCBatchPaymentsExportInfo");
		loadInfo.setDataRetrievingMessageID("O ICM CFCA BATCH AUDIT");

		loadInfo.addParam("USER-C",SBUser.getUser());
		loadInfo.addParam("OPER-C",SBUser.getOperID());
		loadInfo.addParam("Reprint Ind",reprintInd);
		loadInfo.addParam("Batch No",batchNo);
		loadInfo.addParam("TimeStamp",timeStamp);
		loadInfo.addParam("Restart DealNo",dealNo);
		
		Exporter exporter = new Exporter(IcmSession.getSBOrbClient(), Session.getMainFrame());
		
		try
		{
			if(exporter.export(loadInfo))
				MessageBox.information(Session.getMainFrame(),"Exported Successfully");
			else
				MessageBox.information(Session.getMainFrame(),"Export Cancelled");
		}catch(CallProcessingException cpe)
		{						
			MessageBox.error(Session.getMainFrame(),"No data for this Selection");
		}catch(Exception e)
		{						
			SBException.showError(e);
		}	
	}	
}
