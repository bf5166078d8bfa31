/*
 * Builds and prints a one-page audit report for a single sequence number reset, using values
 * handed to the constructor. Construction does all the work: the constructor stores the values,
 * calls init and then printReport. printReport lays out a titled HtmlPrintParams page and passes
 * it, together with this object, to DcmPrint. processResult takes a source and an integer result
 * code, and on success forwards both to the calling owner when that owner is a
 * SequenceResetStatus.
 */
package za.co.melnovan.main;

import java.awt.Font;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBUtils;

public class SequenceResetAudit implements ResultInfo, SBConstants{

	private String sServiceID;
	private String sServiceName;
	private String sCurrSeqNo;
	private String sNewSeqNo;
	private String sACBCode;
	private String sReqDate;
	private String sAuditOper;
	private String sAuditOperName;

	private int layout;

	char delim = (char)(8192);

//-----------------------------------------------------------------------------
// Constants
//-----------------------------------------------------------------------------

	final static int NO_DATA = 1;
	/**
	 * These are the result codes matched in processResult: SUCCESSFUL is 0 and NO_DATA is 1, and
	 * any other code, including STATUS_ERROR at -1, falls to the default branch.
	 */
	final static int STATUS_ERROR = -1;
	final static int SUCCESSFUL = 0;

	/**
	 * This is whoever opened the report. Only a SequenceResetStatus owner is called back on
	 * success; any other owner, including null, gets no callback.
	 */
	private Object callingOwner;


//-----------------------------------------------------------------------------
//	constructor
//-----------------------------------------------------------------------------

	public SequenceResetAudit(String sServiceID,
                                String sServiceName,
                                String sACBCode,
                                String sCurrSeqNo,
                                String sNewSeqNo,
                                String sReqDate,
                                String sAuditOper,
                                String sAuditOperName,
                                Object callingOwner){
		// Any exception from init or printReport, such as a NullPointerException from a null ACB
		// code, is caught here and only printed, so the caller gets an object whether or not
		// printing ran.
		try{
			this.sServiceID	= sServiceID;
			this.sServiceName= sServiceName;
			this.sACBCode	= sACBCode;
			this.sCurrSeqNo	= sCurrSeqNo;
			this.sNewSeqNo	= sNewSeqNo;
			this.sReqDate	= sReqDate;
			this.sAuditOper	= sAuditOper;
			this.sAuditOperName = sAuditOperName;

			this.callingOwner = callingOwner;

			init();
			printReport();

		} catch (Exception e){
			e.printStackTrace();
		}
	}//end of constructor

	private void init()
		throws Exception
        {
        }

    public void printReport(){

        HtmlPrintParams hpParams = new HtmlPrintParams();
        // This local int shadows the char field of the same name, and each caption below starts
        // with the character of code 8192 cast from it.
        int delim = 8192;

        hpParams.setTITLE("HTH Sequence Number Reset Audit Report");
        hpParams.setCaptionFontStyle(Font.BOLD);
        hpParams.setCaptionDelim(":");
        hpParams.startGroup();

        hpParams.setOrientation(1);
        hpParams.addBlankLine(1);
        hpParams.drawLine();
        hpParams.addBlankLine(1);

        hpParams.addParam((char)delim+"User ID      :",SBUtils.formatString(SBUser.getUser(),0,5));
        hpParams.newLine();

        hpParams.addParam((char)delim+"Admin Operator ID  :",sAuditOper);
        hpParams.newLine();

        hpParams.addParam((char)delim+"Admin Operator Name:",sAuditOperName);
        hpParams.newLine();

        hpParams.addParam((char)delim+"Date          :",sReqDate);
        hpParams.newLine();


        hpParams.addBlankLine(1);
        hpParams.addParam((char)delim+"Service:", sServiceName);
        hpParams.newLine();
        // A code of exactly four blanks leaves the BEFT/NAEDO line out, and any other string, even
        // an empty one, prints the line, while a null code throws here.
        if (!sACBCode.equalsIgnoreCase("    ")) {
            hpParams.addParam((char)delim+"BEFT/NAEDO Code  :", sACBCode);
            hpParams.newLine();
        }

        hpParams.addParam((char)delim+"Current Sequence   :", SBUtils.LTRIM(sCurrSeqNo,'0'));
        hpParams.newLine();

        hpParams.addParam((char)delim+"New Sequence       :", SBUtils.LTRIM(sNewSeqNo,'0'));
        hpParams.newLine();


        hpParams.addBlankLine(1);
        hpParams.drawLine();
        hpParams.addBlankLine(1) ;

        hpParams.setTEXT("** END OF REPORT **", 1) ;

        // Hands the finished layout to DcmPrint along with this object, the ResultInfo whose
        // processResult receives a source and result code.
        new DcmPrint(this, hpParams);
    }//end of printReport

    public void processResult(Object source, Object result_code){
        if(null != source){
            if(null != result_code){

                // The code is cast to Integer, so a non-Integer result_code throws
                // ClassCastException, and a null source or code skips the switch entirely.
                switch(((Integer)result_code).intValue()){
                        case SUCCESSFUL:
                            System.out.println("Print initiated");
                            /** Return to the Sequence Reset Status screen.*/
                            if(callingOwner instanceof SequenceResetStatus) {
                                ((SequenceResetStatus)callingOwner).processResult(source, result_code);
                            }
                            break ;

                        case NO_DATA :
                            System.out.println("Cancelled");
                            break ;


                        default:
                            System.out.println("Default");
                            break;
                }
            }//end if
        }//end if
    }//end processResult()



}//end of class
