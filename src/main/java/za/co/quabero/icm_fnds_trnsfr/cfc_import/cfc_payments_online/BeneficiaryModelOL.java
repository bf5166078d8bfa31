/*
 * Fetches beneficiary lists from a mainframe service through the ICM session's ORB client and
 * keeps the parsed rows in memory. Every loader builds an SBParams request with a message id, the
 * current user and operator id, a one-letter selection indicator, and range, date, status and
 * fixed trailing fields. It sends the request with getData and, on success, hands the response to
 * buildBeneficiaryList, which splits the flat element stream into 22-value rows appended to
 * vBeneficiary. Errors become MainframeConnectionException, with a fixed message when no data
 * matched. Column names in vFieldList, filled by the constructor, line up by position with the 22
 * values of each row.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_model.models.Model;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

// Holds the list of beneficiaries in a vector
public class BeneficiaryModelOL extends Model {
	
	/**
	 * Each element is a Vector of 22 Strings, one per entry in vFieldList. Rows are only ever
	 * appended; nothing in this class clears it, so successive loads on the same instance add to
	 * the rows already held.
	 */
	Vector vBeneficiary 
		= new Vector();
	
	//Vector of column names to be used in BeneficiaryDialog table
	Vector vFieldList 
		= new Vector();
		
	/** Creates a new instance of BeneficiaryModelOL */
	public BeneficiaryModelOL() {
		// Fills vFieldList at construction. No request is sent here, so the beneficiary vector
		// stays empty until a load method is called.
		init();
	}

	public void init() {
		// Appends the 22 names each time it runs, so calling init again on the same instance
		// leaves vFieldList with 44 names, the list repeated.
		setupFields();
	}
	
	/*
	 * Builds the beneficiary list, 22 fields per beneficiary
	 */
	public void buildBeneficiaryList(SBData data){
		
		// The response is read as one flat sequence of values with no row delimiters; row
		// boundaries come only from counting 22 elements.
		Enumeration e = data.elements();
		
		while(e.hasMoreElements())
		{
			// Capacity 22 matches the fixed per-row value count and the 22 column names.
			Vector vBeneficiaryRow 
				= new Vector(22);
			
			// The inner loop takes exactly 22 elements without checking hasMoreElements, so a
			// response whose element count is not a multiple of 22 makes nextElement throw
			// NoSuchElementException partway through a row. For example, 45 elements yield two
			// stored rows, and then the throw comes on the second value of the third row.
			for(int i = 0; i < 22; i++)
			{
				// Each element is cast to String, so a non-String value raises ClassCastException;
				// the value is then passed through SBUtils.LTRIM with a space before it is stored.
				String sBeneficiaryRow = (String)e.nextElement();
				sBeneficiaryRow 
					= SBUtils.LTRIM(sBeneficiaryRow, ' ');
				vBeneficiaryRow.addElement(sBeneficiaryRow);
			}
			// The row is added only after all 22 values are read, so a partial row is never
			// stored, but rows completed earlier in the same call stay even if a later row fails.
			vBeneficiary.addElement(vBeneficiaryRow);
			Vector vResultsRows = new Vector(22);
		}
		
	}
	/*
	 * Getter for the vBeneficiary vector
	 */
	public Vector getBeneficiaries() {
		// Returns the live vector, not a copy. Changes made by the caller show up in this model,
		// and the next load appends to the same object the caller holds.
		return vBeneficiary;
	}
	
	/**
	 * Same live-vector rule: the names come in the same order as each row's values.
	 */
	public Vector getFieldNames(){
		return vFieldList;
	}
	
	/*
	 * sets up the column names
	 */
	void setupFields()
	{
		// Order matters: position n here names value n of each row read by buildBeneficiaryList,
		// so inserting or reordering a name shifts every column label against its data.
		vFieldList.addElement("Beneficiary Code");
		vFieldList.addElement("Beneficiary Name");
		vFieldList.addElement("Beneficiary Address 1");
		vFieldList.addElement("Beneficiary Address 2");
		vFieldList.addElement("Beneficiary Address 3");
		vFieldList.addElement("Destination SWIFT Address");
		vFieldList.addElement("Beneficiary Status");
		vFieldList.addElement("Beneficiary Fax No");
		vFieldList.addElement("Beneficiary Bankers Account");
		vFieldList.addElement("Beneficiary Bankers Address 1");
		vFieldList.addElement("Beneficiary Bankers Address 2");
		vFieldList.addElement("Beneficiary Bankers Address 3");
		vFieldList.addElement("Beneficiary Bankers Name");
		vFieldList.addElement("Status Code");
		vFieldList.addElement("Status");
		vFieldList.addElement("Beneficiary Limit");
		vFieldList.addElement("Beneficiary Charges");
		vFieldList.addElement("Beneficiary Limit Currency");
		vFieldList.addElement("Sort Code");
		vFieldList.addElement("SWIFT Address");
		vFieldList.addElement("Country Code");
		vFieldList.addElement("SWIFT Address2");
	}
	
	/**
	 * Loads the list of all beneficiaries.
	 * @return		true when the list was loaded
	 * @throws MainframeConnectionException
	 * @throws Exception
	 */
	public boolean getListOfBeneficiary() 
			throws MainframeConnectionException, Exception {
		// Every error path below throws, so this method either throws or returns true; callers
		// learn of failure only through the exception.
		boolean 
			bBeneficiariesAvailable = true;

		SBParams inputParams 
			= new SBParams();
		
		// Message id that picks the mainframe transaction. The payment loaders further down use a
		// different id and a smaller parameter set.
		inputParams.setMessageId(
			"N ICM GET BENEFICIARY LIST");
		// User and operator id come from static SBUser state, so the request reflects whichever
		// user is set at call time.
		inputParams.addParam(
			"USER-C", 
			SBUtils.formatString(
				SBUser.getUser(),
				0, 
				5));
		inputParams.addParam(
				"OPER-ID", 
				SBUtils.formatString(
					SBUser.getOperID(),
					0, 
					5));
		// Indicator A goes with empty beneficiary range and status fields. The overloads below
		// switch the letter and fill the fields it needs: R with a range, T with a status, C with
		// both.
		inputParams.addParam(
			"SELECTION-IND", 
			SBUtils.formatString(
				"A",
				0, 
				1));
		inputParams.addParam(
			"FROM-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));
		inputParams.addParam(
			"TO-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));
		inputParams.addParam(
			"FROM-FROM", 
			SBUtils.formatString(
					"0",
					0, 
					8));
		inputParams.addParam(
			"TO-DATE", 
			SBUtils.formatString(
					"0",
					0, 
					8));
		inputParams.addParam(
			"SELECT-STATUS", 
			SBUtils.formatString(
				"",
				0, 
				2));
		// These three fields go out with the same fixed values on every call of every list loader,
		// and each method makes a single getData call.
		inputParams.addParam(
			"NUMBER-RETURN2", 
			SBUtils.formatString(
				"0000",
				1, 
				6));
		inputParams.addParam(
			"LAST-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));					
		inputParams.addParam(
				"EOF", 
				SBUtils.formatString(
					"N",
					0, 
					1));	
				
		// One synchronous round trip. The response either carries an error or the flat list of
		// values consumed by buildBeneficiaryList.
		SBData sbdResponse 	
		= IcmSession.getSBOrbClient().getData(inputParams);
		
		// Errors are checked before parsing, so no rows are appended from a failed response.
		if(sbdResponse.hasError())
		{
			String 
				sErrorMessage 
				= sbdResponse.getError();
			
			// A no-data reply is reported with a fixed message, and the mainframe text is
			// discarded.
			if ( SBException.isAppNoDataMsg(sErrorMessage) ) 
			{
				throw new MainframeConnectionException(
					"No Beneficiaries available for selection");
			}
			
			// For application messages the leading marker is cut by length: "@MF GEN" has 7
			// characters, so substring(7) keeps everything from the eighth character on, and a
			// 20-character message becomes 13 characters. Other messages pass through unchanged.
			if(SBException.isAppMsg(sErrorMessage))
					sErrorMessage 
						= sErrorMessage.substring("@MF GEN".length());
				
				// Without braces, the if above governs only the reassignment; this assignment and
				// the throw run for every error, application message or not.
				bBeneficiariesAvailable = false;
				
				throw new MainframeConnectionException(sErrorMessage);
		}
		else
		{
			buildBeneficiaryList(sbdResponse);
			bBeneficiariesAvailable = true;
		}
		// Reached only on the success path, after the rows have been appended.
		return bBeneficiariesAvailable;
	}
		
	/**
	 * Loads the beneficiaries in the range beneFrom to beneTo.
	 */
	public boolean getListOfBeneficiary(String beneFrom, String beneTo) 
	throws MainframeConnectionException, Exception {
	boolean 
		bBeneficiariesAvailable = true;

	SBParams inputParams 
		= new SBParams();
	
	inputParams.setMessageId(
		"N ICM GET BENEFICIARY LIST");
	inputParams.addParam(
		"USER-C", 
		SBUtils.formatString(
			SBUser.getUser(),
			0, 
			5));
	inputParams.addParam(
			"OPER-ID", 
			SBUtils.formatString(
				SBUser.getOperID(),
				0, 
				5));
	// Same request as the no-argument version except for indicator R and the caller's codes in the
	// two beneficiary fields.
	inputParams.addParam(
		"SELECTION-IND", 
		SBUtils.formatString(
			"R",
			0, 
			1));
	// No checks are made on beneFrom or beneTo before formatting, so what happens with null or
	// over-long codes rests with SBUtils.formatString.
	inputParams.addParam(
		"FROM-BENEFICIARY", 
		SBUtils.formatString(
			beneFrom,
			0, 
			16));
	inputParams.addParam(
		"TO-BENEFICIARY", 
		SBUtils.formatString(
			beneTo,
			0, 
			16));
	inputParams.addParam(
		"FROM-DATE", 
		SBUtils.formatString(
				"0",
				0, 
				8));
	inputParams.addParam(
		"TO-DATE", 
		SBUtils.formatString(
				"0",
				0, 
				8));
	inputParams.addParam(
		"SELECT-STATUS", 
		SBUtils.formatString(
			"",
			0, 
			2));
	inputParams.addParam(
		"NUMBER-RETURN2", 
		SBUtils.formatString(
			"0000",
			1, 
			6));
	inputParams.addParam(
		"LAST-BENEFICIARY", 
		SBUtils.formatString(
			"",
			0, 
			16));					
	inputParams.addParam(
			"EOF", 
			SBUtils.formatString(
				"N",
				0, 
				1));	
			
	SBData sbdResponse 	
	= IcmSession.getSBOrbClient().getData(inputParams);
	
	if(sbdResponse.hasError())
	{
		String 
			sErrorMessage 
			= sbdResponse.getError();
		
		if ( SBException.isAppNoDataMsg(sErrorMessage) ) 
		{
			throw new MainframeConnectionException(
				"No Beneficiaries available for selection");
		}
		
		if(SBException.isAppMsg(sErrorMessage))
				sErrorMessage 
					= sErrorMessage.substring("@MF GEN".length());
			
			bBeneficiariesAvailable = false;
			
			throw new MainframeConnectionException(sErrorMessage);
	}
	else
	{
		// Rows from this range are appended after any rows already held from earlier loads.
		buildBeneficiaryList(sbdResponse);
		bBeneficiariesAvailable = true;
	}
	return bBeneficiariesAvailable;
}
	
	/**
	 * Loads beneficiaries using the given selection indicator; beneFrom and
	 * beneTo are sent both as the beneficiary range and as the date range.
	 */
	public boolean getListOfBeneficiary(String reqType, String beneFrom, String beneTo) 
	throws MainframeConnectionException, Exception {
	boolean 
		bBeneficiariesAvailable = true;

	SBParams inputParams 
		= new SBParams();
	
	inputParams.setMessageId(
		"N ICM GET BENEFICIARY LIST");
	inputParams.addParam(
		"USER-C", 
		SBUtils.formatString(
			SBUser.getUser(),
			0, 
			5));
	inputParams.addParam(
			"OPER-ID", 
			SBUtils.formatString(
				SBUser.getOperID(),
				0, 
				5));
	// reqType is sent as given, so this overload can issue any of the letters the other methods
	// hard-code.
	inputParams.addParam(
		"SELECTION-IND", 
		SBUtils.formatString(
			reqType,
			0, 
			1));
	inputParams.addParam(
		"FROM-BENEFICIARY", 
		SBUtils.formatString(
			beneFrom,
			0, 
			16));
	inputParams.addParam(
		"TO-BENEFICIARY", 
		SBUtils.formatString(
			beneTo,
			0, 
			16));
	inputParams.addParam(
		"FROM-DATE", 
		SBUtils.formatString(
			beneFrom,
				0, 
				8));
	inputParams.addParam(
		"TO-DATE", 
		SBUtils.formatString(
			beneTo,
				0, 
				8));
	inputParams.addParam(
		"SELECT-STATUS", 
		SBUtils.formatString(
			"",
			0, 
			2));
	inputParams.addParam(
		"NUMBER-RETURN2", 
		SBUtils.formatString(
			"0000",
			1, 
			6));
	inputParams.addParam(
		"LAST-BENEFICIARY", 
		SBUtils.formatString(
			"",
			0, 
			16));					
	inputParams.addParam(
			"EOF", 
			SBUtils.formatString(
				"N",
				0, 
				1));	
			
	SBData sbdResponse 	
	= IcmSession.getSBOrbClient().getData(inputParams);
	
	if(sbdResponse.hasError())
	{
		String 
			sErrorMessage 
			= sbdResponse.getError();
		
		if ( SBException.isAppNoDataMsg(sErrorMessage) ) 
		{
			throw new MainframeConnectionException(
				"No Beneficiaries available for selection");
		}
		
		if(SBException.isAppMsg(sErrorMessage))
				sErrorMessage 
					= sErrorMessage.substring("@MF GEN".length());
			
			bBeneficiariesAvailable = false;
			
			throw new MainframeConnectionException(sErrorMessage);
	}
	else
	{
		buildBeneficiaryList(sbdResponse);
		bBeneficiariesAvailable = true;
	}
	return bBeneficiariesAvailable;
}
	
	/**
	 * Loads the beneficiaries with the given status.
	 */
	public boolean getListOfBeneficiary(String sStatus) 
			throws MainframeConnectionException, Exception {
		boolean 
			bBeneficiariesAvailable = true;
	
		SBParams inputParams 
			= new SBParams();
		
		inputParams.setMessageId(
			"N ICM GET BENEFICIARY LIST");
		inputParams.addParam(
			"USER-C", 
			SBUtils.formatString(
				SBUser.getUser(),
				0, 
				5));
		inputParams.addParam(
			"OPER-ID", 
			SBUtils.formatString(
				SBUser.getOperID(),
				0, 
				5));
		// Indicator T sends empty range and date fields and puts the caller's status in
		// SELECT-STATUS.
		inputParams.addParam(
			"SELECTION-IND", 
			SBUtils.formatString(
				"T",
				0, 
				1));
		inputParams.addParam(
			"FROM-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));
		inputParams.addParam(
			"TO-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));
		inputParams.addParam(
			"FROM-DATE", 
			SBUtils.formatString(
				"",
					0, 
					8));
		inputParams.addParam(
			"TO-DATE", 
			SBUtils.formatString(
				"",
					0, 
					8));
		inputParams.addParam(
			"SELECT-STATUS", 
			SBUtils.formatString(
				sStatus,
				0, 
				2));
		inputParams.addParam(
			"NUMBER-RETURN2", 
			SBUtils.formatString(
				"0000",
				1, 
				6));
		inputParams.addParam(
			"LAST-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));					
		inputParams.addParam(
				"EOF", 
				SBUtils.formatString(
					"N",
					0, 
					1));	
				
		SBData sbdResponse 	
		= IcmSession.getSBOrbClient().getData(inputParams);
		
		if(sbdResponse.hasError())
		{
			String 
				sErrorMessage 
				= sbdResponse.getError();
			
			if ( SBException.isAppNoDataMsg(sErrorMessage) ) 
			{
				throw new MainframeConnectionException(
					"No Beneficiaries available for selection");
			}
			
			if(SBException.isAppMsg(sErrorMessage))
					sErrorMessage 
						= sErrorMessage.substring("@MF GEN".length());
				
				bBeneficiariesAvailable = false;
				
				throw new MainframeConnectionException(sErrorMessage);
		}
		else
		{
			buildBeneficiaryList(sbdResponse);
			bBeneficiariesAvailable = true;
		}
		return bBeneficiariesAvailable;
	}

	/**
	 * Loads the beneficiaries in the range beneFrom to beneTo with the given status.
	 */
	public boolean getListOfBeneficiaryRangeWithStatus(String beneFrom, String beneTo, String sStatus) 
			throws MainframeConnectionException, Exception {
		boolean 
			bBeneficiariesAvailable = true;
	
		SBParams inputParams 
			= new SBParams();
		
		inputParams.setMessageId(
			"N ICM GET BENEFICIARY LIST");
		inputParams.addParam(
			"USER-C", 
			SBUtils.formatString(
				SBUser.getUser(),
				0, 
				5));
		inputParams.addParam(
			"OPER-ID", 
			SBUtils.formatString(
				SBUser.getOperID(),
				0, 
				5));
		// Indicator C combines the range of the R overload with the status of the T overload.
		inputParams.addParam(
			"SELECTION-IND", 
			SBUtils.formatString(
				"C",
				0, 
				1));
		inputParams.addParam(
			"FROM-BENEFICIARY", 
			SBUtils.formatString(
				beneFrom,
				0, 
				16));
		inputParams.addParam(
			"TO-BENEFICIARY", 
			SBUtils.formatString(
				beneTo,
				0, 
				16));
		inputParams.addParam(
			"FROM-DATE", 
			SBUtils.formatString(
					"",
					0, 
					8));
		inputParams.addParam(
			"TO-DATE", 
			SBUtils.formatString(
					"",
					0, 
					8));
		inputParams.addParam(
			"SELECT-STATUS", 
			SBUtils.formatString(
				sStatus,
				0, 
				2));
		inputParams.addParam(
			"NUMBER-RETURN2", 
			SBUtils.formatString(
				"0000",
				1, 
				6));
		inputParams.addParam(
			"LAST-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));					
		inputParams.addParam(
				"EOF", 
				SBUtils.formatString(
					"N",
					0, 
					1));	
				
		SBData sbdResponse 	
		= IcmSession.getSBOrbClient().getData(inputParams);
		
		if(sbdResponse.hasError())
		{
			String 
				sErrorMessage 
				= sbdResponse.getError();
			
			if ( SBException.isAppNoDataMsg(sErrorMessage) ) 
			{
				throw new MainframeConnectionException(
					"No Beneficiaries available for selection");
			}
			
			if(SBException.isAppMsg(sErrorMessage))
					sErrorMessage 
						= sErrorMessage.substring("@MF GEN".length());
				
				bBeneficiariesAvailable = false;
				
				throw new MainframeConnectionException(sErrorMessage);
		}
		else
		{
			buildBeneficiaryList(sbdResponse);
			bBeneficiariesAvailable = true;
		}
		return bBeneficiariesAvailable;
	}
	
	/**
	 * Loads all beneficiaries available for payments.
	 */
	public boolean loadAllBeneficiaries() 
	throws MainframeConnectionException	{
		
		SBParams inputParams 
			= new SBParams();
		
		// The payment loaders use this message id and send no date or status fields.
		inputParams.setMessageId(
			"N ICM GET BENEFICIARY LIST FOR PAYMENTS");
		inputParams.addParam(
			"USER-C", 
			SBUtils.formatString(
				SBUser.getUser(),
				0, 
				5));
		inputParams.addParam(
			"OPER-ID", 
			SBUtils.formatString(
				SBUser.getOperID(),
				0, 
				5));
		// Same A indicator and empty range as the first list loader, but sent under the payment
		// message id.
		inputParams.addParam(
			"SELECTION-IND", 
			SBUtils.formatString(
				"A",
				0, 
				1));
		inputParams.addParam(
			"FROM-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));
		inputParams.addParam(
			"TO-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));
		inputParams.addParam(
			"NUMBER-RETURN2", 
			SBUtils.formatString(
				"0000",
				1, 
				6));
		inputParams.addParam(
			"LAST-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));					
		inputParams.addParam(
				"EOF", 
				SBUtils.formatString(
					"N",
					0, 
					1));	
				
		SBData sbdResponse 	
			= IcmSession.getSBOrbClient().getData(inputParams);
		
		boolean bBeneficiariesAvailable = true;
		
		if(sbdResponse.hasError())
		{
			String 
				sErrorMessage 
					= sbdResponse.getError();
			
			if ( SBException.isAppNoDataMsg(sErrorMessage) ) 
			{
				throw new MainframeConnectionException(
					"No Beneficiaries available for selection");
			}
			
			if(SBException.isAppMsg(sErrorMessage))
				sErrorMessage 
					= sErrorMessage.substring("@MF GEN".length());
			bBeneficiariesAvailable = false;
			throw new MainframeConnectionException(
					sErrorMessage);
		}
		else
		{
			// Parsing and appending are shared with the list loaders, so payment rows and list
			// rows end up in the same vector.
			buildBeneficiaryList(sbdResponse);
			bBeneficiariesAvailable = true;
		}
		return bBeneficiariesAvailable;
	}
	
	/**
	 * Loads the single beneficiary with the given code for payments.
	 */
	public boolean loadABeneficiary(String sBeneCode)
	throws MainframeConnectionException, Exception {
		
		SBParams inputParams 
			= new SBParams();
		
		inputParams.setMessageId(
			"N ICM GET BENEFICIARY LIST FOR PAYMENTS");
		// This request uses the field names USER-ID and OPER-IDG and the FX-BENEFICIARY variants,
		// not the USER-C, OPER-ID and BENEFICIARY names the other payment loaders send under the
		// same message id.
		inputParams.addParam(
			"USER-ID", 
			SBUtils.formatString(
				SBUser.getUser(),
				0, 
				5));
		inputParams.addParam(
			"OPER-IDG", 
			SBUtils.formatString(
				SBUser.getOperID(),
				0, 
				5));
		inputParams.addParam(
			"SELECTION-IND", 
			SBUtils.formatString(
				"S",
				0, 
				1));
		// The code goes into both FROM-FX-BENEFICIARY and LAST-FX-BENEFICIARY, and NUMBER-RETURN2
		// is sent as 000000 here instead of 0000.
		inputParams.addParam(
			"FROM-FX-BENEFICIARY", 
			SBUtils.formatString(
				sBeneCode,
				0, 
				16));
		inputParams.addParam(
				"TO-FX-BENEFICIARY", 
				SBUtils.formatString(
					"",
					0, 
					16));
		inputParams.addParam(
			"NUMBER-RETURN2", 
			SBUtils.formatString(
				"000000",
				1, 
				6));
		inputParams.addParam(
			"LAST-FX-BENEFICIARY", 
			SBUtils.formatString(
				sBeneCode,
				0, 
				16));					
		inputParams.addParam(
				"EOF", 
				SBUtils.formatString(
					"N",
					0, 
					1));	
				
		SBData sbdResponse 	
			= IcmSession.getSBOrbClient().getData(inputParams);
		
		boolean bBeneficiariesAvailable = true;
		
		if(sbdResponse.hasError())
		{
			String 
				sErrorMessage 
					= sbdResponse.getError();
			
			if ( SBException.isAppNoDataMsg(sErrorMessage) ) 
			{
				throw new MainframeConnectionException(
					"No Beneficiaries available for selection");
			}
			
			if(SBException.isAppMsg(sErrorMessage))
				sErrorMessage 
					= sErrorMessage.substring("@MF GEN".length());
			bBeneficiariesAvailable = false;
			
			throw new MainframeConnectionException(
					sErrorMessage);
		}
		else
		{
			// A match is appended as a row, so the single beneficiary joins any rows loaded
			// earlier.
			buildBeneficiaryList(sbdResponse);
			bBeneficiariesAvailable = true;
		}
		
		return bBeneficiariesAvailable;
	}
	
	/**
	 * Loads the beneficiaries in the range sFromBeneCode to sToBeneCode for payments.
	 */
	public boolean loadRangeOfBeneficiaries(String sFromBeneCode, String sToBeneCode) 
	throws MainframeConnectionException, Exception	{
		
		SBParams inputParams 
			= new SBParams();
		
		inputParams.setMessageId(
			"N ICM GET BENEFICIARY LIST FOR PAYMENTS");
		inputParams.addParam(
			"USER-C", 
			SBUtils.formatString(
				SBUser.getUser(),
				0, 
				5));
		inputParams.addParam(
			"OPER-ID", 
			SBUtils.formatString(
				SBUser.getOperID(),
				0, 
				5));
		inputParams.addParam(
			"SELECTION-IND", 
			SBUtils.formatString(
				"R",
				0, 
				1));
		// The caller's codes fill the range with indicator R, as in the two-argument list
		// overload, but under the payment message id.
		inputParams.addParam(
			"FROM-BENEFICIARY", 
			SBUtils.formatString(
				sFromBeneCode,
				0, 
				16));
		inputParams.addParam(
			"TO-BENEFICIARY", 
			SBUtils.formatString(
				sToBeneCode,
				0, 
				16));
		inputParams.addParam(
			"NUMBER-RETURN2", 
			SBUtils.formatString(
				"0000",
				1, 
				6));
		inputParams.addParam(
			"LAST-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));					
		inputParams.addParam(
				"EOF", 
				SBUtils.formatString(
					"N",
					0, 
					1));	
				
		SBData sbdResponse 	
			= IcmSession.getSBOrbClient().getData(inputParams);
		
		boolean bBeneficiariesAvailable = true;
		
		if(sbdResponse.hasError())
		{
			String 
				sErrorMessage 
					= sbdResponse.getError();
			
			if ( SBException.isAppNoDataMsg(sErrorMessage) ) 
			{
				throw new MainframeConnectionException(
					"No Beneficiaries available for selection");
			}
			
			if(SBException.isAppMsg(sErrorMessage))
				sErrorMessage 
					= sErrorMessage.substring("@MF GEN".length());
			bBeneficiariesAvailable = false;
			
			throw new MainframeConnectionException(
					sErrorMessage);
		}
		else
		{
			buildBeneficiaryList(sbdResponse);
			bBeneficiariesAvailable = true;
		}
		
		return bBeneficiariesAvailable;
	}
	
	/**
	 * Looks up the given beneficiary; throws when it is not found.
	 */
	public boolean validBeneficiary(String sBeneficiary) 
	throws MainframeConnectionException, Exception	{
		
		SBParams inputParams 
			= new SBParams();
		
		// Uses the list message id with the FX field names of loadABeneficiary, plus date and
		// status fields, all empty except for the code.
		inputParams.setMessageId(
			"N ICM GET BENEFICIARY LIST");
		inputParams.addParam(
			"USER-ID", 
			SBUtils.formatString(
				SBUser.getUser(),
				0, 
				5));
		inputParams.addParam(
			"OPER-IDG", 
			SBUtils.formatString(
				SBUser.getOperID(),
				0, 
				5));
		inputParams.addParam(
			"SELECTION-IND", 
			SBUtils.formatString(
				"S",
				0, 
				1));
		inputParams.addParam(
			"FROM-FX-BENEFICIARY", 
			SBUtils.formatString(
				sBeneficiary,
				0, 
				16));
		inputParams.addParam(
			"TO-FX-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));
		inputParams.addParam(
			"DATE-SELECT-FROM", 
			SBUtils.formatString(
				"",
				0, 
				8));
		inputParams.addParam(
			"DATE-SELECT-TO", 
			SBUtils.formatString(
				"",
				0, 
				8));
		inputParams.addParam(
			"SELECT-STATUS", 
			SBUtils.formatString(
				"",
				0, 
				2));
		inputParams.addParam(
			"NUMBER-RETURN2", 
			SBUtils.formatString(
				"000000",
				1, 
				6));
		inputParams.addParam(
			"LAST-FX-BENEFICIARY", 
			SBUtils.formatString(
					sBeneficiary,
					0, 
					16));					
		inputParams.addParam(
				"EOF", 
				SBUtils.formatString(
					"N",
					0, 
					1));	
				
		SBData sbdResponse 	
			= IcmSession.getSBOrbClient().getData(inputParams);
		
		boolean bBeneficiariesAvailable = true;
		
		if(sbdResponse.hasError())
		{
			String 
				sErrorMessage 
					= sbdResponse.getError();
			
			// Not-found surfaces as this exception, which is how the method signals an invalid
			// code; there is no false return.
			if ( SBException.isAppNoDataMsg(sErrorMessage) ) 
			{
				throw new MainframeConnectionException(
					"No Beneficiaries available for selection");
			}
			
			if(SBException.isAppMsg(sErrorMessage))
				sErrorMessage 
					= sErrorMessage.substring("@MF GEN".length());
			bBeneficiariesAvailable = false;
			
			throw new MainframeConnectionException(
					sErrorMessage);
		}
		else
		{
			// Checking a code also appends its row to vBeneficiary as a side effect.
			buildBeneficiaryList(sbdResponse);
			bBeneficiariesAvailable = true;
		}
		
		return bBeneficiariesAvailable;
	}
	
	/**
	 * Loads the beneficiary with the given code and returns the raw response.
	 */
	public SBData getBeneficiary(String sBeneCode)
	throws MainframeConnectionException, Exception	{
		
		SBParams inputParams 
			= new SBParams();
		
		// Same S request as validBeneficiary, but with the standard field names, the code in
		// FROM-BENEFICIARY and zeros in the date fields.
		inputParams.setMessageId(
			"N ICM GET BENEFICIARY LIST");
		inputParams.addParam(
			"USER-C", 
			SBUtils.formatString(
				SBUser.getUser(),
				0, 
				5));
		inputParams.addParam(
			"OPER-ID", 
			SBUtils.formatString(
				SBUser.getOperID(),
				0, 
				5));
		inputParams.addParam(
			"SELECTION-IND", 
			SBUtils.formatString(
				"S",
				0, 
				1));
		inputParams.addParam(
			"FROM-BENEFICIARY", 
			SBUtils.formatString(
				sBeneCode,
				0, 
				16));
		inputParams.addParam(
			"TO-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));
		inputParams.addParam(
			"FROM-DATE", 
			SBUtils.formatString(
				"0",
				0, 
				8));
		inputParams.addParam(
			"TO-DATE", 
			SBUtils.formatString(
				"0",
				0, 
				8));
		inputParams.addParam(
			"SELECT-STATUS", 
			SBUtils.formatString(
				"",
				0, 
				2));
		inputParams.addParam(
			"NUMBER-RETURN2", 
			SBUtils.formatString(
				"0000",
				1, 
				6));
		inputParams.addParam(
			"LAST-BENEFICIARY", 
			SBUtils.formatString(
				"",
				0, 
				16));					
		inputParams.addParam(
				"EOF", 
				SBUtils.formatString(
					"N",
					0, 
					1));	
				
		SBData sbdResponse 	
			= IcmSession.getSBOrbClient().getData(inputParams);
		
		if(sbdResponse.hasError())
		{
			String 
				sErrorMessage 
					= sbdResponse.getError();
			
			if ( SBException.isAppNoDataMsg(sErrorMessage) ) 
			{
				throw new MainframeConnectionException(
					"No Beneficiaries available for selection");
			}
			
			// No flag is kept here. Otherwise the error handling matches the boolean loaders,
			// including the length-based cut of the marker and the unconditional throw.
			if(SBException.isAppMsg(sErrorMessage))
				sErrorMessage 
					= sErrorMessage.substring("@MF GEN".length());
			
			throw new MainframeConnectionException(
					sErrorMessage);
		}
		else
		{
			// Rows are appended as in the other loaders before the raw response is returned, so
			// the caller gets both the stored row and the SBData.
			buildBeneficiaryList(sbdResponse);
		}
		
		// Reached only when hasError was false, so a returned response is always one that was
		// parsed into rows.
		return sbdResponse;
	}
}
