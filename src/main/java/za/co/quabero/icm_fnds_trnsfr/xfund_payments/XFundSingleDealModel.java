/*
 * Keeps one XFund deal and exchanges it with the mainframe service through SBParams requests and
 * SBData replies. createDeal and modifyDeal first normalise the ZAR transaction reference with
 * validateZARTrn. They then send the deal's fields under named parameters and read the reply back
 * in a fixed field order into the same deal. getDeal replaces the held deal with one parsed field
 * by field from a long reply, and the audit, verify and authorise methods send its number, status
 * and timestamp to inherited helpers and copy back status, timestamp and release level. After a
 * successful call, every method except getDeal pushes the deal into dealTran, and most then call
 * dataChanged to refresh the views.
 */
package za.co.quabero.icm_fnds_trnsfr.xfund_payments;

import java.math.BigDecimal;

import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BOPCatInfo;
import za.co.melnovan.icm_fnds_trnsfr.business.mbop_deals.MBOP_BopDetail;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.icm.IcmSession;
import za.co.quabero.icm_fnds_trnsfr.business.ExconCompliance;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDeal;
import za.co.quabero.icm_fnds_trnsfr.business.XFundDealAccDetails;
import za.co.quabero.icm_fnds_trnsfr.gen_payments.model.ZARTranNo;
import za.co.quabero.icm_util.SBDate;
import za.co.quabero.icm_util.UserInformation;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBConstantsAccess;

/**
 * An implementation of the single XFund deal
 * using the MVC model architecture
 */
public class XFundSingleDealModel 
		extends XFundDealModel implements XFundSingleDealModeller
{
	/**
	 * Starts as an empty deal and is replaced by createDeal and by each successful getDeal;
	 * modifyDeal and the audit, verify, release and authorise methods all act on whatever deal
	 * this holds at the time.
	 */
	private XFundDeal xFundDeal = new XFundDeal(); 
	
	
	/**
	 * A constructor
	 * @param userInfo The user-information object
	 */
	public XFundSingleDealModel(UserInformation userInfo)
	{
		// The user information kept by the superclass is read later by modifyDeal for the unlock
		// and audit indicators it sends.
		super(userInfo);
	}

	//create XFund deal
	public void createDeal(XFundDeal xFundDeal)
		throws MainframeConnectionException
	{
		//set deal object in this model
		this.xFundDeal = xFundDeal;
				
		// The field was assigned just above, so validateZARTrn, which reads the field and not the
		// parameter, works on this same deal.
		XFundDealAccDetails fromDetails = xFundDeal.getFromAccDetails();
		XFundDealAccDetails toDetails = xFundDeal.getToAccDetails();
		
		//validate/generate the ZAR trn no 
		validateZARTrn();
	 	
		SBParams params = new SBParams(); 
		
		// The message id selects the service request; the reply is read back positionally after
		// getData, so the reading order below must match the reply layout.
		params.setMessageId("O ICM XFUND ADD");
		
		params.addParam("User-c", SBUser.getUser()); 
		params.addParam("Operator-id", SBUser.getOperID());
		
		params.addParam("Value Date", SBDate.getDateString(xFundDeal.getValueDate()));
		params.addParam("Statement Ref", xFundDeal.getStatementRef());
		// This reference is the value left by validateZARTrn, either freshly generated or with its
		// deal code rewritten.
		params.addParam("Transaction Ref", xFundDeal.getZARTranRef());
		
		params.addParam("From Account", fromDetails.getAccountNo());
		params.addParam("From Currency", fromDetails.getCurrency());
		params.addParam("From Amount", fromDetails.getAmount());
		params.addParam("From Branch", fromDetails.getBranchNo());
		
		params.addParam("To Account", toDetails.getAccountNo());
		params.addParam("To Currency", toDetails.getCurrency());
		params.addParam("To Amount", toDetails.getAmount());
		params.addParam("To Branch", toDetails.getBranchNo());
		
		params.addParam("Cover No", xFundDeal.getCoverNo());
		params.addParam("FEC Free Format", xFundDeal.getFECFreeFormat());
		
		// Only one account name is sent, taken from whichever side getZARDealInd marks as holding
		// ZAR.
		if (xFundDeal.getZARDealInd())	//ZAR is the FROM currency
			params.addParam("ZAR Cust Name",  fromDetails.getAccountName());
		else	//ZAR is the TO currency
			params.addParam("ZAR Cust Name",  toDetails.getAccountName());

		MBOP_BopDetail bopDetail = xFundDeal.getBopDetail();
		
		params.addParam("BOP Cat 1", bopDetail.getBopCatInfo().getBOPCategory());
		// The BOP detail, its category info and that info's amount must all be non-null here,
		// because the amount is turned into a string.
		params.addParam("BOP Amt 1", bopDetail.getBopCatInfo().getAmount().toString());
		params.addParam("BOP Other Info 1", bopDetail.getBopCatInfo().getCannotCategoriseReasonInfo());
		
		// Only the first of the three BOP category slots carries data; slots 2 and 3 are always
		// sent as empty strings.
		params.addParam("BOP Cat 2", "");
		params.addParam("BOP Amt 2", "");
		params.addParam("BOP Other Info 2", "");
		
		params.addParam("BOP Cat 3", "");
		params.addParam("BOP Amt 3", "");
		params.addParam("BOP Other Info 3", "");
		
		params.addParam("BOP Loan Ref", bopDetail.getLoanReference());
		params.addParam("BOP Loan Curr", bopDetail.getLoanCurrency());
		// A null loan amount is sent as an empty string, which getDeal reads back as null.
		params.addParam("BOP Loan Amt", bopDetail.getLoanAmount() == null ? "" : bopDetail.getLoanAmount().toString());
		
		params.addParam("BOP Appl Res", bopDetail.getApplicantResidentInd());
		params.addParam("BOP Country Code", bopDetail.getApplicantCountryCode());
				
		params.addParam("BOP Ben Res", bopDetail.getBOPBenRes() );
		params.addParam("BOP Ben Country Code", bopDetail.getBOPBenCountryCode() );
			
		params.addParam("BOP ADC 1", bopDetail.getBopCatInfo().getAuthDealerCode());
		params.addParam("BOP Excon 1", bopDetail.getBopCatInfo().getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber());
		
		params.addParam("BOP ADC 2", "");
		params.addParam("BOP Excon 2", "");
		
		params.addParam("BOP ADC 3", "");
		params.addParam("BOP Excon 3", "");
		
		//IBC Branch
		params.addParam("Pref IBC", xFundDeal.getIbcBranch());
		
		//Location Country Code
		params.addParam("BOP Location_Country_1", bopDetail.getBopCatInfo().getLocationCountryCode());
		params.addParam("BOP Location_Country_2", "");
		params.addParam("BOP Location_Country_3", "");

		//Export and Import Control No
		params.addParam("BOP Export_Control_Num_1", "");
		params.addParam("BOP Export_Control_Num_2", "");
		params.addParam("BOP Export_Control_Num_3", "");
		
		params.addParam("BOP Import_Control_Num_1", "");
		params.addParam("BOP Import_Control_Num_2", "");
		params.addParam("BOP Import_Control_Num_3", "");

		//Subject and Description
		params.addParam("BOP Subject_1", bopDetail.getBopCatInfo().getSubject());
		params.addParam("BOP Description_1", "");
		params.addParam("BOP Subject_2", "");
		params.addParam("BOP Description_2", "");
		params.addParam("BOP Subject_3", "");
		params.addParam("BOP Description_3", "");
	
		
		//compliance details, if applicable
		params.addParam("i_compliance_type", xFundDeal.getExconCompliance().getComplianceType());
		params.addParam("i_excon_adc",  xFundDeal.getExconCompliance().getAuthorisedDealer());
		params.addParam("i_excon_app_number",  xFundDeal.getExconCompliance().getReferenceNumber());
		params.addParam("i_excon_date", xFundDeal.getExconCompliance().getApplicationDate());
    
		// If the reply reports an error, its text is thrown as MainframeConnectionException, and
		// the deal keeps only the reference change made by validateZARTrn.
		SBData data = IcmSession.getSBOrbClient().getData(params); 

		if (data.hasError()) 
			throw new MainframeConnectionException(data.getError()); 
		else
		{			
			// The reply is read in this order: from amount, to amount, deal number, one ignored
			// field, status code, conversion rate and timestamp. The two amounts overwrite the
			// values that were sent.
			xFundDeal.getFromAccDetails().setAmount(data.nextField());
			xFundDeal.getToAccDetails().setAmount(data.nextField());			
			// new Integer throws NumberFormatException if the deal-number field is not numeric,
			// which leaves the deal partly updated.
			xFundDeal.setDealNumber(new Integer(data.nextField())); 		
			data.nextField();
			xFundDeal.setStatusCode(data.nextField());
			// The description lookup must follow setStatusCode, because it writes into the held
			// deal using the code that was just stored.
			updateDealStatusDesc(xFundDeal.getStatusCode());
			xFundDeal.setConversionRate(data.nextField());
			xFundDeal.setTimeStamp(data.nextField());
			
			//update the table model deal list
			dealTran.updateDealList(xFundDeal);
			
			//update the view(s)
			dataChanged();			
		} //end else
    }//end createDeal()
	
	//delete deal 
	public void deleteDeal(String dealNo, String timeStamp) 
		throws MainframeConnectionException
	{
		super.deleteDeal(dealNo, timeStamp);						
	} //end deleteDeal()
	
	
	/**
	 * Validate the ZAR trn no
	 */
	private void validateZARTrn() 
		throws MainframeConnectionException
	{
		// Characters 10 and 11 of the reference hold a deal code: "SC" when ZAR is the from
		// currency and "SD" when ZAR is the to currency. "OF" is also accepted and left alone.
		String dealCode = new String(); 
		String otherCode = "OF";
		
		if (xFundDeal.getZARDealInd())	//ZAR is the FROM currency
			dealCode = "SC";
		else	//ZAR is the TO currency
			dealCode = "SD";
			
		if (xFundDeal.getZARTranRef().equals("")) //blank zar trn no so generate one
		{
			// A blank reference is replaced by a new number from ZARTranNo, built with the chosen
			// deal code. The equals check above needs a non-null reference.
			ZARTranNo zarTranNo = new ZARTranNo(dealCode);
			String tranNo = zarTranNo.getTranNo();
			xFundDeal.setZARTranRef(tranNo);
		}
		else 	//zar trn no passed in so check it
		{
			String zarTranRef = xFundDeal.getZARTranRef();
			String currentCode = zarTranRef.substring(10,12);
							
			// Example: with ZAR as the from side, "ABCDEFGHIJSDXYZ" becomes "ABCDEFGHIJSCXYZ". A
			// non-blank reference shorter than 12 characters makes substring throw
			// StringIndexOutOfBoundsException.
			if (!(currentCode.equals(dealCode)) && !(currentCode.equals(otherCode))) //change the dealcode to "SC" or "SD" according to dealind
			{
				String newRef = new String();
				newRef = (zarTranRef.substring(0,10).concat(dealCode).concat(zarTranRef.substring(12)));
				xFundDeal.setZARTranRef(newRef);
			}																
		}
	} //end validateZARTrn()
	
	/**
	 * Sends the single-deal request and, on success, parses the reply strictly in order into a new
	 * deal that becomes the held one. It returns that same object rather than a copy, so a missing
	 * or extra reply field shifts every later value.
	 */
	public XFundDeal getDeal(String dealNo) 
			throws MainframeConnectionException
	{
		SBParams params = new SBParams(); 
		
		params.setMessageId("O ICM XFUND GET SINGLE");

		params.addParam("user-code", SBUser.getUser()); 
		params.addParam("oper-id", SBUser.getOperID()); 
		params.addParam("cfc_xFundDeal_no", dealNo); 
	    	      
	    SBData data = IcmSession.getSBOrbClient().getData(params); 
	    	    
	    if (data.hasError()) 
	      throw new MainframeConnectionException(data.getError()); 
	    else 
	    {		
	    	// The held deal is replaced before parsing so that updateDealStatusDesc writes into
	    	// the new deal. If any later parse throws, the field is left holding a partly filled
	    	// deal.
	    	xFundDeal = new XFundDeal(); 
			XFundDealAccDetails fromDetails = new XFundDealAccDetails(); 
			XFundDealAccDetails toDetails = new XFundDealAccDetails(); 
			
			xFundDeal.setDealNumber(new Integer(data.nextField()));		
			
			Integer year, month, day;	
					
			// The value date arrives as eight digits, with the year in characters 0 to 3, the
			// month in 4 and 5 and the day in 6 and 7. A shorter or non-numeric field throws.
			String temp = new String(data.nextField()); 
			year = new Integer(temp.substring(0,4)); 
			month = new Integer(temp.substring(4,6)); 
			day =  new Integer(temp.substring(6,8)); 
			
			SBDate dateTemp = new SBDate(year.intValue(), month.intValue(), day.intValue()); 
			xFundDeal.setValueDate(dateTemp.getDate()); 
			
			xFundDeal.setStatementRef(data.nextField());
			xFundDeal.setZARTranRef(data.nextField());
			
			fromDetails.setAccountNo(data.nextField());
			fromDetails.setCurrency(data.nextField());
			fromDetails.setAmount(data.nextField());
			fromDetails.setBranchNo(data.nextField());

			toDetails.setAccountNo(data.nextField());
			toDetails.setCurrency(data.nextField());
			toDetails.setAmount(data.nextField());
			toDetails.setBranchNo(data.nextField());
			
			xFundDeal.setCoverNo(data.nextField());
			xFundDeal.setFECFreeFormat(data.nextField());
			
			// The reply carries one account name, the ZAR customer name. Only an exact "ZAR" to
			// currency puts it on the to side; any other value, including lower case, treats ZAR
			// as the from side and sets the indicator to true.
			String acctName = data.nextField();
			
			if (toDetails.getCurrency().equals("ZAR")) {	//ZAR is the TO currency
				xFundDeal.setZARDealInd (false);
				toDetails.setAccountName(acctName);
			} else {	//ZAR is the FROM currency
				xFundDeal.setZARDealInd (true);
				fromDetails.setAccountName(acctName);
			}			
			xFundDeal.setFromAccDetails(fromDetails);
			xFundDeal.setToAccDetails(toDetails);
			
			xFundDeal.setZARDealNo(data.nextField());
			// This field is read only to advance past it, and the same goes for the bare nextField
			// call below.
			data.nextField();
			xFundDeal.setStatusCode(data.nextField());
			updateDealStatusDesc(xFundDeal.getStatusCode());
			data.nextField();
			xFundDeal.setErrorDescription(data.nextField());
			xFundDeal.setConversionRate(data.nextField());
												
			// The capture date uses the same eight-digit year, month and day layout as the value
			// date.
			temp = new String(data.nextField()); 
			year = new Integer(temp.substring(0,4)); 
			month = new Integer(temp.substring(4,6)); 
			day =  new Integer(temp.substring(6,8)); 
			
			dateTemp = new SBDate(year.intValue(), month.intValue(), day.intValue()); 
			xFundDeal.setCaptureDate(dateTemp.getDate()); 
			
			xFundDeal.setReleaseLevel(new Integer(data.nextField()));
			xFundDeal.setTimeStamp(data.nextField());			
			
			xFundDeal.setIbcBranch(data.nextField()); 
			
			//BOP category fields
			MBOP_BOPCatInfo boPCatInfo = new MBOP_BOPCatInfo() ;
			boPCatInfo.setBOPCategory(data.nextField() );
			// Unlike the loan amount, the category amount is not checked for blanks, so an empty
			// field throws NumberFormatException here.
			boPCatInfo.setAmount(new java.math.BigDecimal( data.nextField() ) );
			boPCatInfo.setCannotCategoriseReasonInfo(data.nextField());
			
			
			// These category and cannot-categorise fields are in the reply but are not kept; each
			// read only moves the reply cursor forward.
			data.nextField(); //EUR Cat 1
			data.nextField(); //EUR Cat 2
			data.nextField(); //EUR Cat 3
			
			data.nextField(); //Can Not Categorise Ind
			data.nextField(); //Can Not Categorise Amount
			data.nextField(); //Can Not Categorise Used 
			
			//BOPDetails
			MBOP_BopDetail bopDetail = new MBOP_BopDetail();			
			bopDetail.setLoanReference(data.nextField());
			bopDetail.setLoanCurrency(data.nextField());
			// An empty loan amount is read as null, matching createDeal, which sends an empty
			// string for a null loan amount.
			String loanAmt = data.nextField();
			bopDetail.setLoanAmount(loanAmt.trim().length() == 0 ? null : new java.math.BigDecimal( loanAmt ) );
			String tempAppInd = data.nextField();			
			String appInd ;
			// A "Y" or "y" applicant flag is stored as "0" and anything else as "1". createDeal
			// and modifyDeal send this stored value back unchanged.
			if (tempAppInd.equals("Y") || tempAppInd.equals("y")) { appInd = "0";} else { appInd = "1"; }
			
			bopDetail.setApplicantResidentInd( appInd );
			bopDetail.setApplicantCountryCode(data.nextField());
			bopDetail.setBOPBenRes ( data.nextField() );
			bopDetail.setBOPBenCountryCode ( data.nextField() );
			
			data.nextField(); //counterparty name
			// The counterparty name just before this field is discarded, and only the authorising
			// dealer number is kept on the category info.
			boPCatInfo.setAuthDealerInternalAuthNumber( data.nextField() );
			
			data.nextField(); //BOP reporting amount
			data.nextField(); //cannot categorise now indicator
			data.nextField(); //use cannot categorised
			
			boPCatInfo.setLocationCountryCode( data.nextField());
			
			// Eight more reply fields are discarded to reach the subject field.
			data.nextField();
			data.nextField();
			data.nextField();
			data.nextField();
			data.nextField();
			data.nextField();
			data.nextField();
			data.nextField();
			
			boPCatInfo.setSubject( data.nextField() ); //Subject
			// The description is kept on the deal, but both createDeal and modifyDeal send an
			// empty first description.
			boPCatInfo.setDescription( data.nextField() );		
			
			// Four more fields are discarded, leaving the compliance flag as the next field.
			data.nextField();
			data.nextField();
			data.nextField();
			data.nextField();
			
			bopDetail.setBopCatInfo(boPCatInfo);
			
			xFundDeal.setBopDetail(bopDetail);
			
			/** compliance fields **/ 
			String complianceReq = data.nextField();
            
            // check if compliance is required and the field is not null				                
            try
            {
            	// Only an exact "Y" marks compliance as required, and only then are four more
            	// fields read: type, dealer, reference and application date. The compliance object
            	// is attached only after all four have been read.
            	if (complianceReq != null)
            	{
					boolean isComplianceReqd = "Y".equals(complianceReq); 
						
					xFundDeal.setExconComplianceRequires(isComplianceReqd);                    
	                    
					if (isComplianceReqd) 
					{                                                                                
						ExconCompliance xFundExcon = new ExconCompliance();
						xFundExcon.setComplianceType(data.nextField());
						xFundExcon.setAuthorisedDealer(data.nextField());
						xFundExcon.setReferenceNumber(data.nextField());
						xFundExcon.setApplicationDate(data.nextField());						
						xFundDeal.setExconCompliance(xFundExcon);                                                                                                           
					}	                        
				}	                    
			} catch (Exception e) {
				// Any failure while reading the compliance fields is printed and swallowed, so the
				// deal is still returned without compliance details.
				e.printStackTrace();
			}
	                			
	    }
		
	    // This returns the model's own field, so later edits by the caller change the deal that
	    // modifyDeal sends.
	    return xFundDeal; 
	} //end getDeal()

	/**
	 * Sends the held deal as a modification, so that deal needs a deal number and timestamp,
	 * normally loaded by getDeal. A successful reply refreshes the status and timestamp, so later
	 * workflow calls send current values.
	 */
	public void modifyDeal() throws MainframeConnectionException
	  {
	    XFundDealAccDetails fromDetails = xFundDeal.getFromAccDetails();
	    XFundDealAccDetails toDetails = xFundDeal.getToAccDetails();

	    //validate/generate the ZAR trn no 
	    validateZARTrn();

	    SBParams params = new SBParams();

	    params.setMessageId("O ICM XFUND MODIFY");

	    params.addParam("User-c", SBUser.getUser());
	    params.addParam("Operator-id", SBUser.getOperID());

	    params.addParam("Value Date", SBDate.getDateString(xFundDeal.getValueDate()));
	    params.addParam("Statement Ref", xFundDeal.getStatementRef());
	    // The reference goes under the name "ZAR Trn No" here, while createDeal uses "Transaction
	    // Ref".
	    params.addParam("ZAR Trn No", xFundDeal.getZARTranRef());

	    params.addParam("From Account", fromDetails.getAccountNo());
	    params.addParam("From Currency", fromDetails.getCurrency());
	    // Both checks use the from currency, ignoring case, so exactly one side's real amount is
	    // sent and the other side gets "0.0". For example, from USD 100 to ZAR sends From Amount
	    // 100 and To Amount "0.0".
	    if(fromDetails.getCurrency().equalsIgnoreCase("ZAR"))
	    	params.addParam("From Amount", "0.0");
	    else
	    	params.addParam("From Amount", fromDetails.getAmount());
	    params.addParam("From Branch", fromDetails.getBranchNo());

	    params.addParam("To Account", toDetails.getAccountNo());
	    params.addParam("To Currency", toDetails.getCurrency());
	    if(!fromDetails.getCurrency().equalsIgnoreCase("ZAR"))
	    	params.addParam("To Amount", "0.0");
	    else
	    	params.addParam("To Amount", toDetails.getAmount());
	    params.addParam("To Branch", toDetails.getBranchNo());

	    params.addParam("Cover No", xFundDeal.getCoverNo());
	    params.addParam("FEC Free Format", xFundDeal.getFECFreeFormat());

	    if (xFundDeal.getZARDealInd())	//ZAR is the FROM currency
	      params.addParam("ZAR Cust Name",  fromDetails.getAccountName());
	    else	//ZAR is the TO currency
	      params.addParam("ZAR Cust Name",  toDetails.getAccountName());

	    //pass deal number and timestamp
	    params.addParam("CFC Deal No",  xFundDeal.getDealNumber().toString());

	    params.addParam("Timestamp", xFundDeal.getTimeStamp());
	    // Both indicators come from the user information given to the constructor.
	    params.addParam("Unlock ind",  getUserInfo().getUnlockPaymentInd()); 		
	    params.addParam("Audit ind",  getUserInfo().getAuditPaymentInd()); 
 
	    MBOP_BopDetail bopDetail = xFundDeal.getBopDetail();

	    // The BOP category must be non-null here, because toString is called on it.
	    params.addParam("BOP Cat 1", bopDetail.getBopCatInfo().getBOPCategory().toString());
	    params.addParam("BOP Amt 1", bopDetail.getBopCatInfo().getAmount().toString());
	    params.addParam("BOP Other Info 1", bopDetail.getBopCatInfo().getCannotCategoriseReasonInfo());

	    params.addParam("BOP Cat 2", "");
	    params.addParam("BOP Amt 2", "");
	    params.addParam("BOP Other Info 2", "");

	    params.addParam("BOP Cat 3", " ");
	    params.addParam("BOP Amt 3", "");
	    params.addParam("BOP Other Info 3", "");

	    // Modify always sends empty loan fields, whatever loan values the deal holds, whereas
	    // createDeal sends the deal's own values.
	    params.addParam("BOP Loan Ref", "");
	    params.addParam("BOP Loan Curr", "");
	    params.addParam("BOP Loan Amt", "");

	    params.addParam("BOP Appl Res", bopDetail.getApplicantResidentInd());
	    params.addParam("BOP Country Code", bopDetail.getApplicantCountryCode());

	    params.addParam("BOP Ben Res", bopDetail.getBOPBenRes() );
	    params.addParam("BOP Ben Country Code", bopDetail.getBOPBenCountryCode() );

	    params.addParam("BOP ADC 1", bopDetail.getBopCatInfo().getAuthDealerCode());
	    params.addParam("BOP Excon 1", bopDetail.getBopCatInfo().getAuthorisedDealerInternalAuthNumberOrSarbAuthApplicationNumber());

	    params.addParam("BOP ADC 2", "");
	    params.addParam("BOP Excon 2", "");

	    params.addParam("BOP ADC 3", "");
	    params.addParam("BOP Excon 3", "");
	    
		//IBC Branch
		params.addParam("Pref IBC", xFundDeal.getIbcBranch());
		
		//Location Country Code
		params.addParam("BOP Location_Country_1", bopDetail.getBopCatInfo().getLocationCountryCode());
		params.addParam("BOP Location_Country_2", "");
		params.addParam("BOP Location_Country_3", "");

		//Export and Import Control No
		params.addParam("BOP Export_Control_Num_1", "");
		params.addParam("BOP Export_Control_Num_2", "");
		params.addParam("BOP Export_Control_Num_3", "");
		
		params.addParam("BOP Import_Control_Num_1", "");
		params.addParam("BOP Import_Control_Num_2", "");
		params.addParam("BOP Import_Control_Num_3", "");

		//Subject and Description
		params.addParam("BOP Subject_1", bopDetail.getBopCatInfo().getSubject());
		params.addParam("BOP Description_1", "");
		params.addParam("BOP Subject_2", "");
		params.addParam("BOP Description_2", "");
		params.addParam("BOP Subject_3", "");
		params.addParam("BOP Description_3", "");

		
		//compliance details, if applicable
		params.addParam("i_compliance_type", xFundDeal.getExconCompliance().getComplianceType());
		params.addParam("i_excon_adc",  xFundDeal.getExconCompliance().getAuthorisedDealer());
		params.addParam("i_excon_app_number",  xFundDeal.getExconCompliance().getReferenceNumber());
		params.addParam("i_excon_date", xFundDeal.getExconCompliance().getApplicationDate());

	    // On an error reply the exception is thrown and only the reference change from
	    // validateZARTrn stays on the deal.
	    SBData data = IcmSession.getSBOrbClient().getData(params); 

	    if (data.hasError()) 
	      throw new MainframeConnectionException(data.getError()); 
	    else
	    { 
	      // The modify reply is read in this order: from amount, to amount, two ignored fields,
	      // status, conversion rate and timestamp. Unlike createDeal, no deal number is read.
	      fromDetails.setAmount(data.nextField());
	      toDetails.setAmount(data.nextField());
	      xFundDeal.setFromAccDetails(fromDetails);
	      xFundDeal.setToAccDetails(toDetails);
	      data.nextField();
	      data.nextField();	      
	      xFundDeal.setStatusCode(data.nextField());
	      updateDealStatusDesc(xFundDeal.getStatusCode());
	      xFundDeal.setConversionRate(data.nextField());
	      xFundDeal.setTimeStamp(data.nextField());

	      //update the table model deal list
	      dealTran.updateDealList(xFundDeal);
	      
	      //update the view(s)
	      dataChanged();			      
	    } //end else
	  } //end modifyDeal()

	//methods for AUDIT, VERIFY, RELEASE and AUTH

	/**
	 * Gets the audit report for this deal 
	 * @return an SBData object containing the audit report
	 */
	public SBData getAuditReport()
		throws MainframeConnectionException, Exception
	{
		 // Delegates to the inherited overload, using the held deal's number, current status and
		 // timestamp.
		 return  getAuditReport(xFundDeal.getDealNumber().toString(), xFundDeal.getStatusCode(),  xFundDeal.getTimeStamp()); 
	 }
	
	/**
	 * Either reaudits a deal that is in VC, VA or C4 or
	 * else reprints the audit report if in any other status
	 * @return the status message
	 */
	public String auditDeal()
		throws MainframeConnectionException
	{
		// Only the statuses VA, VC and C4 trigger a service call, whose reply gives status,
		// timestamp and release level in that order. Any other status leaves the deal unchanged
		// and only returns the reprint message.
		String statusCode = xFundDeal.getStatusCode();
		String statusMessage = new String(); 
		
		//if deal is is in VC, VA or C4 status, re-audit it
		if (statusCode.equals("VA") || statusCode.equals("VC") || statusCode.equals("C4")) 
		{ 
			SBData data = auditDeal(xFundDeal.getDealNumber().toString(), statusCode, xFundDeal.getTimeStamp()); 
		
			xFundDeal.setStatusCode(data.nextField());
			updateDealStatusDesc(xFundDeal.getStatusCode());
			xFundDeal.setTimeStamp(data.nextField()); 
			xFundDeal.setReleaseLevel(new Integer(data.nextField()));
			
			//update the table model deal list
			dealTran.updateDealList(xFundDeal);
												
			//set message
			statusMessage = new String("Deal audited successfully."); 
					
			//update the view(s)
			dataChanged();		
		} //end if 
		//...otherwise reprint audit report			
		else
		{ 
			statusMessage = new String("Audit report reprinted."); 
		} 											
		return statusMessage;
	 } //end auditDeal()
	
	/**
	 * Verifies this deal 
	 */
	public void verifyDeal()
		 throws MainframeConnectionException, Exception
	{
		// The inherited verify call returns status, timestamp and release level in this order; the
		// release level must be numeric or new Integer throws.
		SBData data = verifyDeal(xFundDeal.getDealNumber().toString(), xFundDeal.getStatusCode(), xFundDeal.getTimeStamp()); 
		
	    xFundDeal.setStatusCode(data.nextField());
	    updateDealStatusDesc(xFundDeal.getStatusCode());
	    xFundDeal.setTimeStamp(data.nextField()); 
	    xFundDeal.setReleaseLevel(new Integer(data.nextField()));
	    
	    //update the table model deal list
	    dealTran.updateDealList(xFundDeal);
		
		//update the views
	    dataChanged();
	} //end verify deal()
	
	/**
	 * Releases this deal by updating the deal list
	 */
	public void releaseDeal()
		throws MainframeConnectionException, Exception
	{
		//update the table model deal list
	    dealTran.updateDealList(xFundDeal);
		
		
	}
			
	/**
	 * Authorises this deal 
	 */
	public void authChangeDeal()
		throws MainframeConnectionException, Exception
	{
		 // This follows the same three-field reply pattern as verifyDeal, then updates the deal
		 // list and refreshes the views.
		 SBData data = authChangeDeal(xFundDeal.getDealNumber().toString(), xFundDeal.getStatusCode(), xFundDeal.getTimeStamp()); 

		 xFundDeal.setStatusCode(data.nextField());
		 updateDealStatusDesc(xFundDeal.getStatusCode());
		 xFundDeal.setTimeStamp(data.nextField()); 
		 xFundDeal.setReleaseLevel(new Integer(data.nextField()));
		 
		//update the table model deal list
		 dealTran.updateDealList(xFundDeal);
		 
		//update the view(s)
		dataChanged();
	}//end authChangeDeal()
	
	// helper function for updateing deal status description
	private void updateDealStatusDesc(String statusCode)
	{
		// The description is written into the held field, so callers must store the new status
		// code on that same deal first.
		SBConstantsAccess constantsAccess = new SBConstantsAccess();
		
		xFundDeal.setStatusDesc(constantsAccess.getStatusDescription(statusCode));		
	}
	
	/**
	 * Returns the held instance itself, which the next getDeal call replaces.
	 */
	public XFundDeal getDealObject()
	{
		return xFundDeal;
	}	
	
}
