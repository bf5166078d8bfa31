/*
 * Builds and prints the interim or final audit report for the current payment batch. printAudits
 * fills an HtmlPrintParams with a header, then one block per sub-batch, each followed by a table
 * of its transactions, and ends with a disclaimer. It then hands the params to DcmPrint with this
 * object as the ResultInfo callback. processResult records the print outcome in controller.psm and
 * reports a success back to the owning view.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.Font;
import java.util.Enumeration;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.intlbulkUtils.AFRCUtils;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBUtils;

/*===========================================================================
| CLASS:  DlgPayPrintAudits
| DESCRIPTION: Prints the interim or final payment audit report
=========================================================================== */
public class DlgPayPrintAudits implements ResultInfo {
	private IBPaymentController controller;

	/**
	 * "I", in any case, selects the interim report; any other value produces the final report.
	 */
	private String auditType = "I";
	private SBUser sbuser = new SBUser();
	/**
	 * The user code is right-padded with spaces to five characters for the report header.
	 */
	private String user = SBUtils.RPAD(sbuser.getUser(),5," ");
	private String name = sbuser.getUserName();
	/**
	 * Set only by a successful print result in processResult, and never reset afterwards.
	 */
	private boolean printed = false;
	/**
	 * On a successful print this is cast to IBPaymentView, so it must be an instance of that
	 * class.
	 */
	private Object callingOwner;
	private char delim=(char)8192;
	
	public DlgPayPrintAudits(IBPaymentController controller, Object callingOwner, String auditType){
		this.controller=controller;
		this.auditType = auditType;
		this.callingOwner = callingOwner;
	}

	public void printAudits(){
		HtmlPrintParams params = new HtmlPrintParams();
		AFRCUtils utils = new AFRCUtils();
		params.setOrientation(0);
		if(auditType.equalsIgnoreCase("I"))
			params.setTITLE("PAYMENT TRANSFERS INTERIM AUDIT REPORT");
		else
			params.setTITLE("PAYMENT TRANSFERS FINAL AUDIT REPORT");
		params.setCaptionFontStyle(Font.BOLD);
		
		// The header group holds user and batch details; only the final report adds the releasing
		// operator.
		params.startGroup();
			params.addParam("User Code:",user);
			params.newLine();
			params.addParam("User Name:",name);
			params.newLine();
			params.newLine();
			params.addParam("Reference",controller.psm.getIntRef());
			params.addParam("Description",controller.pdm.getDescription());
			params.newLine();
			params.addParam("Action Date",controller.pdm.getActionDate());
			params.addParam("Status",controller.pdm.getStatusMessage());
			params.newLine();
			if(!auditType.equalsIgnoreCase("I")){
				params.addParam("Final Releasing Operator",controller.pdm.getOperator());
				params.newLine();
			}
		params.endGroup();

		// Each element is one sub-batch row whose positions are read by index below: 0 sub batch,
		// 1 account, 2 name, 3 currency, 4 status, 6 amount, 7 statement reference, 8 branch.
		Vector data = controller.pdm.retrievePayBatchHeadModel();
		Enumeration ensu = data.elements();
		while(ensu.hasMoreElements()){
			Vector item = (Vector)ensu.nextElement();
			// Start Sub Batch
			params.startGroup();
				params.addBlankLine(1);
				params.drawLine();
				params.addBlankLine(1);
				params.newLine();
				// Values are padded to fixed widths so that the printed fields line up from one
				// sub-batch to the next.
				params.addParam("Sub Batch",utils.LPAD(item.elementAt(0).toString(),3,'0'));
				params.newLine();
				params.addParam("Account No",utils.LPAD(item.elementAt(1).toString(),20,'0'));
				params.addParam("Account Name",utils.RPAD(item.elementAt(2).toString(),30,' '));
				params.addParam("Branch No",utils.LPAD(item.elementAt(8).toString(),10,'0'));
				params.newLine();
				params.addParam("Statement Reference",utils.RPAD(item.elementAt(7).toString(),20,' '));
				params.newLine();
				params.addParam("Amount",utils.LPAD(item.elementAt(6).toString(),12,' '));
				params.addParam("Currency",utils.LPAD(item.elementAt(3).toString(),3,' '));
				params.newLine();
				params.addParam("Status",utils.RPAD(item.elementAt(4).toString(),30,' '));
				params.newLine();
			// End Sub Batch
			params.endGroup();
			// Start Group of Transactions to print
			params.startGroup();
				// Fifteen column captions with empty labels form the table header; each
				// transaction row below adds fifteen values in the same order.
				params.addParam("","Tran Number");
				params.addParam("","Account No");
				params.addParam("","Account Name");
				params.addParam("","Account Type");
				params.addParam("","Currency");
				params.addParam("","Status");
				params.addParam("","Amount");
				params.addParam("","Statement Reference");
				params.addParam("","Branch No");
				params.addParam("","Branch Name");
				params.addParam("","Regulatory Reporting1");
				params.addParam("","Regulatory Reporting2");
				params.addParam("","Regulatory Reporting3");
				params.addParam("","Destination NIB");
				params.addParam("","Destination IBAN");
				params.newLine();
			
				//Populate Trans Grid for this particular Sub-Batch
		    	controller.pdm.setSubBatch(item.elementAt(0).toString());
				controller.pdm.populatePayTransModel(controller.dao.retrievePayTransDetails(),controller.pdm.getNrTransCols());
				
				params.newLine();
				
				Vector sData = controller.pdm.retrievePayBatchTransModel();
				Enumeration sEnsu = sData.elements();
				while(sEnsu.hasMoreElements()){
					Vector sItem = (Vector)sEnsu.nextElement();
					// Indices 5, 7, 10 and 13 to 27 are skipped; 28 to 32 supply the regulatory
					// reporting and destination columns.
					params.addParam("",utils.LPAD(sItem.elementAt(0).toString(),8,'0'));
					params.addParam("",utils.LPAD(sItem.elementAt(1).toString(),20,'0'));
					params.addParam("",utils.RPAD(sItem.elementAt(2).toString(),30,' '));
					params.addParam("",utils.LPAD(sItem.elementAt(3).toString(),3,'0'));
					params.addParam("",utils.LPAD(sItem.elementAt(4).toString(),3,' '));
					params.addParam("",utils.RPAD(sItem.elementAt(6).toString(),20,' '));
					params.addParam("",utils.RPAD(sItem.elementAt(8).toString(),12,' '));
					params.addParam("",utils.RPAD(sItem.elementAt(9).toString(),30,' '));
					params.addParam("",utils.LPAD(sItem.elementAt(11).toString(),10,'0'));
					params.addParam("",utils.RPAD(sItem.elementAt(12).toString(),20,' '));
					params.addParam("",utils.RPAD(sItem.elementAt(28).toString(),35,' '));	//Regulatory Reporting1
					params.addParam("",utils.RPAD(sItem.elementAt(29).toString(),35,' '));	//Regulatory Reporting2
					params.addParam("",utils.RPAD(sItem.elementAt(30).toString(),35,' '));	//Regulatory Reporting3
					params.addParam("",utils.RPAD(sItem.elementAt(31).toString(),35,' '));	//Destination NIB
					params.addParam("",utils.RPAD(sItem.elementAt(32).toString(),35,' ')); //Destination IBAN
					params.newLine();
				}
			// End Group of Transactions
			params.endGroup();
		}

		params.addBlankLine(1);
		// Both report types print the same account-number disclaimer; only the interim report adds
		// the not-proof-of-payment line and its own closing banner.
		if(auditType.equalsIgnoreCase("I")){
			params.setTEXT("** DISCLAIMER **",1);
			params.addBlankLine(1);
			params.setTEXT(
				" THIS IS AN INTERIM AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY AND IS NOT A PROOF OF PAYMENT",
				1);
			params.addBlankLine(1);
			params.setTEXT(
			"Make sure that you have entered the correct account number as we will pay "+ 
			"to, or collect from, the account number you entered.  "+
			"Banks do not check that the specified account number and account name match.  "+
			"Accordingly, Acme Finance cannot be held responsible for payments going to, or  collections "+
			"being taken from, an incorrect account number should incorrect or fraudulent account "+
			"details be entered.  If you would like more information, speak to your Acme "+
			"Finance representative about our account verification services.",1);
			params.addBlankLine(1);
			params.setTEXT("** END OF INTERIM AUDIT REPORT **",1);
		}else{
			params.setTEXT("** DISCLAIMER **",1);
			params.addBlankLine(1);
			params.setTEXT(
			"Make sure that you have entered the correct account number as we will pay "+ 
			"to, or collect from, the account number you entered.  "+
			"Banks do not check that the specified account number and account name match.  "+
			"Accordingly, Acme Finance cannot be held responsible for payments going to, or  collections "+
			"being taken from, an incorrect account number should incorrect or fraudulent account "+
			"details be entered.  If you would like more information, speak to your Acme "+
			"Finance representative about our account verification services.",1);
			params.addBlankLine(1);
			params.setTEXT("** END OF FINAL AUDIT REPORT **",1);
		}

	
		// DcmPrint receives this object as its ResultInfo, so the print outcome comes back through
		// processResult.
		new DcmPrint(this,params);
	}
	/**
	 * Ignores the call when either argument is null; otherwise code must be an Integer.
	 */
	public void processResult(Object object, Object code) {
		if(null!=object && null!=code){
			switch(((Integer)code).intValue()){
				// Code 0 is the only case that marks the audit printed and notifies the calling
				// view; every other code records it as not printed.
				case 0:
					controller.psm.setAuditPrinted(true);
					printed = true;
					((za.co.quabero.intlbulkPayments.IBPaymentView)callingOwner).processResult(auditType,object,code);
					break;
				case 1:
					controller.psm.setAuditPrinted(false);
					break;
				default:
					controller.psm.setAuditPrinted(false);
					break;
			}
		}
	}
	public boolean hasPrinted(){
		return printed;
	}
}
