/*
 * Prints a one-page audit report of a password or token reset for one operator as soon as it is
 * constructed. The constructor stores the report values and calls printReport. printReport lays
 * the captions and values into HtmlPrintParams and hands them to DcmPrint, with this object as the
 * result callback. DcmPrint's outcome arrives through processResult, which forwards a successful
 * result to the calling owner when that owner is a TwoFactorStatus.
 */
package za.co.melnovan.main;

import java.awt.Font;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBUtils;

public class TwoFactorAudit  implements ResultInfo, SBConstants{

	private String sOperID;
	private String sOperName;
	
	private String sPasswdStatus;
	private String sTokenStatus;
	private String sResetTypeDesc;
	private String sReqDate;
	private String sAuditOper;
	private String sAuditOperName;
	private int layout;
	
	/**
	 * Cast to char and placed in front of each caption in printReport.
	 */
	char delim = 8192;
	
	final static int NO_DATA = 1;
	final static int STATUS_ERROR = -1;
	final static int SUCCESSFUL = 0;
	
	private Object callingOwner;
	
	public TwoFactorAudit(String sOperID, String sOperName, String sPasswdStatus, String sTokenStatus,
			String sResetTypeDesc, String sReqDate, String sAuditOper, String sAuditOperName,Object callingOwner) {
		// Printing happens inside the constructor, so any exception, including one raised by
		// printReport, is only printed and the caller still gets the object back.
		try
		{
			this.sOperID = sOperID;
			this.sOperName = sOperName;
			this.sPasswdStatus = sPasswdStatus;
			this.sTokenStatus = sTokenStatus;
			this.sResetTypeDesc = sResetTypeDesc;
			this.sReqDate = sReqDate;
			this.sAuditOper = sAuditOper;
			this.sAuditOperName = sAuditOperName;
			this.callingOwner = callingOwner;
			init();
			printReport();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void init() throws Exception {
		}
	
	public void printReport() {
		
		final String TITLE = "Password / Token Reset Audit Report";
		final String END_OF_REPORT = "** END OF REPORT **";
		
		HtmlPrintParams reportH = new HtmlPrintParams();
		
		reportH.setTITLE(TITLE);
		reportH.setCaptionFontStyle(Font.BOLD);
		reportH.setCaptionDelim(":");
		reportH.startGroup();
		reportH.setOrientation(1);
		reportH.addBlankLine(1);
		reportH.drawLine();
		reportH.addBlankLine(1);
		reportH.addParam((char)delim + "User ID      :", SBUtils.formatString(SBUser.getUser(), 
						0,5));
		reportH.newLine();
		reportH.addParam((char)delim + "Operator ID  :", this.sOperID);
		reportH.newLine();
		reportH.addParam((char)delim + "Operator Name:", this.sOperName);
		reportH.newLine();
		reportH.addParam((char)delim + "Date          :", this.sReqDate);	
		reportH.newLine();
		reportH.addBlankLine(1);
		reportH.addParam((char)delim + "Current Password Status:", this.sPasswdStatus);
		reportH.newLine();
		reportH.addParam((char)delim + "Current Token Status   :", this.sTokenStatus);
		reportH.newLine();
		reportH.addParam((char)delim + "Action                 :", this.sResetTypeDesc);
		reportH.newLine();
		// There is no newLine between these two calls, so the admin ID and name share one line.
		reportH.addParam((char)delim + "Admin Operator ID  :", this.sAuditOper);	
		reportH.addParam((char)delim + "Admin Operator Name:", this.sAuditOperName);
		reportH.newLine();
		reportH.addBlankLine(1);
		reportH.drawLine();
		reportH.addBlankLine(1);
		reportH.setTEXT(END_OF_REPORT, 1);
				
		// this is the ResultInfo that receives the print outcome in processResult.
		new DcmPrint(this, reportH);
	}
	
	public void processResult(Object arg0, Object arg1) {
		if(arg0==null||arg1==null)
			return;
		
		// arg1 must be an Integer. For example, 0 logs and forwards to a TwoFactorStatus owner, 1
		// logs a cancel, and -1 (STATUS_ERROR) falls to the default branch.
		switch ((Integer)arg1)
		{
			case SUCCESSFUL:
				System.out.println("Print initiated");
				if(callingOwner instanceof TwoFactorStatus)
				{
					((TwoFactorStatus)callingOwner).processResult(arg0, arg1);
				}
				break;
			case NO_DATA:
				System.out.println("Cancelled");
				break;
			default:
				System.out.println("Default");
				break;
		}
		
	}
}
