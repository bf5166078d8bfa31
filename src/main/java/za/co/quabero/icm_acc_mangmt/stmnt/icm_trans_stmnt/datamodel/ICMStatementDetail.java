/*
 * Requests one deal's payment details in its constructor and spreads the reply over a large set of
 * String fields that the getters return. The first reply field is a type code. It picks one of
 * three build methods, each reading the remaining fields in its own fixed order through
 * result.nextField(), so all three share the reply's read cursor. The three layouts overlap only
 * in part, so a getter returns null for any field the chosen layout does not fill. On an error
 * reply no field is read: errorOccured is set, the type code becomes a single space, and the error
 * is shown.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel;

import za.co.quabero.icm.IcmSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/** This class requests the payment details of a deal and, if it succeeds,
* populates its data objects with the returned data
*/

public class ICMStatementDetail {


    /**
     * Shared by more than one layout: the deal number and value date are filled by all three,
     * capture date and statement ref by 'D' and 'X', finance currency and amount by 'D' and 'C'.
     */
    String sDealNo;
    String sCaptureDate;
    String sValueDate;
    String sPaymentStatus;
    String sStatementRef;
    String sFinanceCurrency;
    String sAccountNo;
    String sFinanceAmount;
    String sBranch;
    String sBenCode;
    String sBenName;
    String sBenAddr1;
    String sBenAddr2;
    String sBenAddr3;
    String sBenAddr4;
    String sBenStatus;
    String sAmount;
    String sPaymentDetails;
    String sBenCharges;
    String sBenBankName;
    String sBenBankBranch;
    String sBenSwiftAddr;
    String sSpotCover;
    String sForwardCover;
    String sBanktoBankInfo;
    String sCurrencyCode;
    String sExchangeRate;
    String sTRNRefNo;
    String sISNNumber;
    String sDestSwiftAddr;
    String sSBSACustNo;
    String sLatestOperator;
    String sTranDate;
    String sSendersCorr;
    String sReceiversCorr;
    String sMessageType;
    String sOrderingCust;
    String sOrderingInst;
    String sBenCustLine;
    String sSendtoRecInfo;
    String sTranRefNo;
    String sRelatedRef;
    String sSendersBank;
    String sRecDateTime;
    String sInstrCurr;
    String sInstrAmount;
    String sDetailofPayment;
    String sAccId910;

    /**
     * Filled only by the 'X' layout.
     */
    String sAccountNoFrom;
    String sCcyCodeFrom;
    String sCcyAmountFrom;
    String sBranchFrom;
    String sAccountNoTo;
    String sCcyCodeTo;
    String sCcyAmountTo;
    String sBranchTo;
    String sCrDealNo;
    String sCustNameTo;
    String sCustNameFrom;

    /**
     * The reply is kept as a field so the build methods can keep reading from the cursor the
     * constructor left after the type code.
     */
    SBData result;
    String origData;
    String sTypeOfData;
    boolean errorOccured;



/**

 *  Constructor. Formats the input values and requests the payment details.
*/

public ICMStatementDetail(String userCode, String operId, String dealNo, String crInd)
{
	SBParams myRequest = new SBParams();

	myRequest.setMessageId( "O ICM CFCA PAYMENT DETAILS" );
  	// Widths used for the request fields: user code 5, operator 5, deal number 8, debit/credit
  	// indicator 1.
  	myRequest.addParam( "i_user_code", SBUtils.formatString( userCode, 0, 5 ) );
  	myRequest.addParam( "i_oper_id", SBUtils.formatString( operId, 0, 5 ) );
    myRequest.addParam( "i_deal_no", SBUtils.formatString( dealNo, 0, 8 ) );
    myRequest.addParam( "i_dr_cr_ind", SBUtils.formatString( crInd, 0, 1) );

	result = IcmSession.getSBOrbClient().getData( myRequest );

	if ( result.hasError() )  {
		System.out.println("********RESULT HAS ERROR**********");
	    errorOccured = true;
		// A single space keeps getTypeOfData non-null after an error while matching none of 'C',
		// 'D' or 'X'.
		sTypeOfData = " ";
		SBException.showError( result.getError() );


	}
	else {
		errorOccured =  false;

		// Reading the type code moves the cursor onto the first detail field, which each build
		// method then reads first.
		sTypeOfData = result.nextField();

	// Only the first character is tested, so a code of "CR" still goes to the credit layout. An
	// empty code throws ArrayIndexOutOfBoundsException. An unknown letter reads no fields and
	// leaves errorOccured false, with every detail getter returning null.
	switch ( sTypeOfData.toCharArray()[0] ) {
    			case 'X'  :
				buildXDetails();
            		break;
    			case 'C'  :
				buildCrDetails();
        			break;
   			case 'D'  :
				buildDrDetails();
				break;
				default: //SHOULD NEVER GET HERE
		}  // endswitch

	}  // endif

}


/**
 *  Whether the request for the payment details returned an error
 *
 * @return  true if there is an error, false if there is no error
 */
public  boolean hasError() {
	return( errorOccured );

}

/***
 *   Which kind of data was returned: cr ->'C' dr - > 'D'  param entered->'X'
 *
 *@return String     code ( C-> cr, D->dr, X->parameter que)
 */
public String getTypeOfData() {

	// Returns " " after an error reply.
	return( sTypeOfData );

}

/**
 *  Cr Dr & param
 *
 *@return Value of DEAL     NO
 */

public String getDealNo() {

	return( sDealNo );

}

/**
 * Filled only by the debit and 'X' layouts.
 */
public String getCaptureDate() {

	return( sCaptureDate );

}
/**
 * Filled by all three layouts.
 */
public String getValueDate() {

	return( sValueDate );

}

public String getPaymentStatus() {

	return( sPaymentStatus );

}

/**
 * Filled only by the debit and 'X' layouts.
 */
public String getStatementRef() {

	return( sStatementRef );

}
/**
 * Filled only by the debit and credit layouts.
 */
public String getFinanceCurrency() {

	return( sFinanceCurrency );

}
public String getAccountNo() {

	return( sAccountNo );

}

/**
 * Filled only by the debit and credit layouts. In the credit layout it is read after the payment
 * detail text, near the end.
 */
public String getFinanceAmount() {

	return( sFinanceAmount );

}
public String getBranch() {

	return( sBranch );

}
public String getBenCode() {

	return( sBenCode );

}
public String getBenName() {

	return( sBenName );

}
public String getBenAddr1() {

	return( sBenAddr1 );

}
public String getBenAddr2() {

	return( sBenAddr2 );

}
public String getBenAddr3() {

	return( sBenAddr3 );

}
public String getBenAddr4() {

	return( sBenAddr4 );

}
public String getBenStatus() {

	return( sBenStatus );

}
public String getAmount() {

	return( sAmount );

}
public String getPaymentDetails() {

	return( sPaymentDetails );

}
public String getBenCharges() {

	return( sBenCharges );

}
public String getBenBankName() {

	return( sBenBankName );

}
public String getBenBankBranch() {

	return( sBenBankBranch );

}
public String getBenSwiftAddr() {

	return( sBenSwiftAddr );

}
public String getSpotCover() {

	return( sSpotCover );

}
public String getForwardCover() {

	return( sForwardCover );

}
public String getBanktoBankInfo() {

	return( sBanktoBankInfo );

}
public String getCurrencyCode() {

	return( sCurrencyCode );

}
public String getExchangeRate() {

	return( sExchangeRate );

}
public String getTRNRefNo() {

	return( sTRNRefNo );

}

public String getISNNumber() {

	return( sISNNumber );

}
public String getDestSwiftAddr() {

	return( sDestSwiftAddr );

}

	/**
	 * Filled only by the credit layout.
	 */
	public String getSBSACustNo() {

		return( sSBSACustNo );

	}

	/**
	 * Filled only by the debit layout, as its last field read.
	 */
	public String getLatestOperator() {

		return( sLatestOperator );

	}

	public String getTranDate() {

		return( sTranDate );

	}
	public String getSendersCorr() {

		return( sSendersCorr );

	}
	public String getReceiversCorr() {

		return( sReceiversCorr );

	}
	public String getMessageType() {

		return( sMessageType );

	}
	public String getOrderingCust() {

		return( sOrderingCust );

	}
	public String getOrderingInst() {

		return( sOrderingInst );

	}
	public String getBenCustLine() {

		return( sBenCustLine );

	}
	public String getSendtoRecInfo() {

		return( sSendtoRecInfo );

	}
	public String getTranRefNo() {
		return( sTranRefNo );

	}
	public String getRelatedRef() {

		return( sRelatedRef );

	}
	public String getSendersBank() {

		return( sSendersBank );

	}
	public String getRecDateTime() {

		return( sRecDateTime );

	}
	public String getInstrCurr() {

		return( sInstrCurr );

	}
	public String getInstrAmount() {

		return( sInstrAmount );

	}
	public String getDetailofPayment() {

		return( sDetailofPayment );

	}
	public String getAccId910() {

		return( sAccId910 );

	}

	/**
	 * This getter and the ones below, up to the customer names, are filled only by the 'X' layout.
	 */
	public String getAccountNoFrom() {

		return( sAccountNoFrom );

	}
	public String getCcyCodeFrom() {

		return( sCcyCodeFrom );

	}
	public String getCcyAmountFrom() {

		return( sCcyAmountFrom );

	}
	public String getBranchFrom() {

		return( sBranchFrom );

	}
	public String getAccountNoTo() {

		return( sAccountNoTo );

	}
	public String getCcyCodeTo() {

		return( sCcyCodeTo );

	}
	public String getCcyAmountTo() {

		return( sCcyAmountTo );

	}
	public String getBranchTo() {

		return( sBranchTo );

	}
	public String getCrDealNo() {

		return( sCrDealNo );

	}
	public String getCustNameFrom() {

		return( sCustNameFrom );

	}
	public String getCustNameTo() {

		return( sCustNameTo );

	}


    /**
     * Reads 28 fields in the reply's debit order. Each line consumes the next field, so moving or
     * dropping a line puts the wrong value into every field after it.
     */
    void buildDrDetails()
    {

        sDealNo = result.nextField();
        sCaptureDate = result.nextField();
        sValueDate = result.nextField();
        sPaymentStatus = result.nextField();
        sStatementRef = result.nextField();
        sFinanceCurrency = result.nextField();
        sAccountNo = result.nextField();
        sFinanceAmount = result.nextField();
        sBranch = result.nextField();
        sBenCode = result.nextField();
        sBenName = result.nextField();
        sBenAddr1 = result.nextField();
        sBenAddr2 = result.nextField();
        sAmount = result.nextField();
        sPaymentDetails = result.nextField();
        sBenCharges = result.nextField();
        sBenBankName = result.nextField();
        sBenBankBranch = result.nextField();
        sBenSwiftAddr = result.nextField();
        sSpotCover = result.nextField();
        sForwardCover = result.nextField();
        sBanktoBankInfo = result.nextField();
        sCurrencyCode = result.nextField();
        sExchangeRate = result.nextField();
        sTRNRefNo = result.nextField();
        sISNNumber = result.nextField();
        sDestSwiftAddr = result.nextField();
	    sLatestOperator = result.nextField();

    }

    /**
     * Reads 21 fields in the reply's credit order. As with the debit layout, the order of these
     * lines must match the reply exactly.
     */
    void buildCrDetails()
    {



        sDealNo = result.nextField();
        sTranDate = result.nextField();
        sValueDate = result.nextField();
        sSendersCorr = result.nextField();
        sReceiversCorr = result.nextField();
        sMessageType = result.nextField();
        sOrderingCust = result.nextField();
        sOrderingInst = result.nextField();
        sBenCustLine = result.nextField();
        sSendtoRecInfo = result.nextField();
        sFinanceCurrency = result.nextField();
        sSBSACustNo = result.nextField();
        sTranRefNo = result.nextField();
        sRelatedRef = result.nextField();
        sSendersBank = result.nextField();
        sRecDateTime = result.nextField();
        sInstrCurr = result.nextField();
        sInstrAmount = result.nextField();
        sDetailofPayment = result.nextField();
        sFinanceAmount = result.nextField();
        sAccId910 = result.nextField();


    }

    /**
     * Reads 15 fields. Note that the "to" customer name comes before the "from" name, the reverse
     * of the order used for accounts.
     */
    void buildXDetails()
    {

	    sDealNo = result.nextField() ;
	sCaptureDate = result.nextField() ;
    	sValueDate = result.nextField() ;
    	sStatementRef = result.nextField() ;
	sAccountNoFrom = result.nextField() ;
    	sCcyCodeFrom = result.nextField() ;
    	sCcyAmountFrom = result.nextField() ;
    	sBranchFrom = result.nextField() ;
	sCrDealNo = result.nextField() ;
    	sAccountNoTo = result.nextField() ;
    	sCcyCodeTo = result.nextField() ;
    	sCcyAmountTo = result.nextField() ;
    	sBranchTo = result.nextField() ;
	sCustNameTo = result.nextField() ;
	sCustNameFrom = result.nextField() ;


    }
}
