/*
 * Builds a three-part printed audit report for the operator that SBUser holds as selected:
 * operator details, token order details and the operator's user links. The public constructor
 * sends three host requests in turn through the shared static orbClient. On each reply without an
 * error, the matching extract method copies the reply into fields and the matching print method
 * appends a section to the shared HtmlPrintParams pp; pp then goes to DcmPrint. The sbp and result
 * fields are replaced on every request, so each extract method reads only the reply that was just
 * received. When processResult gets a confirmed print (0) from a printFrame source, a further host
 * message records the audit and refreshes the operator's status on the parent panel.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.control.GridControl;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas.ColumnOverrides;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBForms.PrintPanelTemplate;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.AuditController;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;

/**
 * Acts as the print panel, as the ResultInfo callback for the print outcome and as the
 * ColumnOverrides source for layout queries.
 */
public class SSOperatorStatusAudit extends PrintPanelTemplate implements ResultInfo, ColumnOverrides{

	/**
	 * This class is used to print the Self Service Administration Audit
	 * 
	 */
	private static final long serialVersionUID = -6454621870643029897L;
	/**
	 * Request filters set by the public constructor and sent unchanged in all three audit
	 * requests, the dates padded to 8 characters and the flags to 1.
	 */
	private String fromDate; 
	private String toDate; 
	private String action; 
	private String allOper; 
	private String identificationNumber;
	private String operatorCode;
	private String userId;
	/**
	 * These log fields are filled by the operator details reply and then overwritten by the token
	 * order reply; printAudits runs before the second request, so each page shows its own values.
	 */
	private String logAction;
	private String logTime;
	private String logImage;
	private String adminOperId;
	private String operatorName;
	private String operatorId;
	private String logDate;
	private String operatorSAID;
	private String operatorOtherId;
	private String operatorCellCountryCode;
	private String operatorCellNo;
	private String operatorOfficeContryCode;
	private String operatorOfficeAreaCode;
	private String operatorOfficePhone;
	private String altenativeContactCountryCode;
	private String alternativeContactAreaCode;
	private String alternativeContactPhone;
	private String operatorEmail;

	private String operatorBusAddressLine1;
	private String operatorBusAddressLine2;
	private String operatorBusAddressLine3;
	private String operatorBusAddPostalCode;

	private String operatorResAddressLine1;
	private String operatorResAddressLine2;
	private String operatorResAddressLine3;
	private String operatorResAddPostalCode;
	/**
	 * Sent as REQ-TYPE, formatted to 10 characters, in the post-print status update.
	 */
	private static String request_type = "OPERATOR";
	/**
	 * Set by extractTokenOrderDetailsAudit: true when the token order reply has no elements at
	 * all. It decides which token page printTokenOrderAudits writes.
	 */
	private boolean noTokenOrdered;
	
	private String requestNumber;
	private String actReq;
	private String dpName;
	private String dpID;
	private String dpCellNum;
	private String dpOfficeNum;
	private String dpALtPhoneNumb;
	private String dpEmail;
	private String dpAddress1;
	private String dpAddress2;
	private String dpAddress3;
	private String dpPostalCode;
	private String dpStatusCode;
	
	

	/**
	 * Rebuilt from scratch by each request method, so parameters from one request never carry into
	 * the next.
	 */
	SBParams sbp = new SBParams();
	/**
	 * Latest host reply. The extract methods read it without arguments, so each must be called
	 * right after its own getData call.
	 */
	SBData result;
	/**
	 * Must be an SSOperatorMaintenancePanel, because updateHostAfterPrinting casts it to that type
	 * to refresh the operator details.
	 */
	JPanel parent;
	JFrame frame;
	AuditController auditController;
	/**
	 * Starts at 90; it is returned and replaced through getYOffset and setYOffset.
	 */
	private int yOffset = 90;
	String typeOfPrint;
	/**
	 * One Vector of 8 trimmed strings per user link row, added in reply order by
	 * extractUserLinkAudit and read by printUserLinkAudit.
	 */
	Vector userLink = new Vector();
	/**
	 * Static, so every instance shares one client; getProfileConnection creates it on first use.
	 */
	public static SBOrbClient orbClient;
	
	/**
	 * Collects all three report sections in call order before it is passed to DcmPrint.
	 */
	HtmlPrintParams pp = new HtmlPrintParams();
	
	/**
	 * Sends no requests and leaves the filters null.
	 */
	SSOperatorStatusAudit() {
		
	}
	
	/**
	 * The call order sets the page order: operator details, token orders, user links. DcmPrint
	 * gets pp only after all three have run. A failed request just leaves out its section, and the
	 * later requests still run.
	 */
	public SSOperatorStatusAudit(JPanel parent, String fromDate, String toDate, String action, String allOper) {
		this.parent = parent;
		this.fromDate = fromDate; 
		this.toDate = toDate; 
		this.action = action;
		this.allOper = allOper;		
		getOperatorDetailsAudit();
		getTokenOrderDetailsAudit();
		getOperatorAuditLog();
		new DcmPrint(this, pp);
	}
	
	/**
	 * Requests the operator details audit and adds it to the print out
	 */	
	void getOperatorDetailsAudit() {
		// Each request shows this status, then clears it once getData returns, whatever the
		// outcome.
		Session.showStatusMsg("Processing request...");
		OperatorDetails oper = SBUser.getSelectedOperator();

		sbp = new SBParams();
		sbp.setMessageId("N SELFSERV AUDIT OPERATOR CODE DETAILS");
		
		// Each value goes through SBUtils.formatString, with the last argument setting its field
		// length.
		sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0, 5));
		sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0, 5));
		sbp.addParam("REQ-NR", SBUtils.formatString(oper.getChangeNumber().trim(),0, 21));
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(),0, 5)); 
		sbp.addParam("OPER-C", SBUtils.formatString(oper.getOperatorCode(),0, 8)); 
		sbp.addParam("ACTION", SBUtils.formatString(action,0, 1)); 
		sbp.addParam("ALL-OPER", SBUtils.formatString(allOper,0, 1)); 		
		sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate,0, 8)); 
		sbp.addParam("DATE-TO", SBUtils.formatString(toDate,0, 8)); 
		// Only this request sends a RESTART-KEY, and it is always blank.
		sbp.addParam("RESTART-KEY", SBUtils.formatString("",0, 10)); 
		
		// Makes sure orbClient exists before getData; only the first call anywhere creates it.
		getProfileConnection("SIGNONP");
		result = orbClient.getData(sbp);
		Session.showStatusMsg("");
		// On a host error a message is shown and no operator section is added. Print failures are
		// caught here so the constructor can go on to the next request.
		if (!result.hasError()) {
			extractOperatorDetailsAudit();
			try{
				printAudits();
			}
			catch(Exception ex){
				SBException.showError(ex.getMessage());				
				ex.printStackTrace();	
				
			}
		} else {
			SBException.showError(result.getError());
		}
	}
	
	/**
	 * Same request pattern as the operator details request, asking for the token order audit. It
	 * adds a token page even when the reply is empty.
	 */
	void getTokenOrderDetailsAudit() {
		Session.showStatusMsg("Processing request...");
		OperatorDetails oper = SBUser.getSelectedOperator();

		sbp = new SBParams();
		sbp.setMessageId("N SELFSERV AUDIT OPERATOR TOKEN ORDERS");
		
		sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0, 5));
		sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0, 5));
		sbp.addParam("REQ-NR", SBUtils.formatString(oper.getChangeNumber().trim(),0, 21));
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(),0, 5)); 
		sbp.addParam("OPER-C", SBUtils.formatString(oper.getOperatorCode(),0, 5)); 
		sbp.addParam("ACTION", SBUtils.formatString(action,0, 1)); 
		sbp.addParam("ALL-OPER", SBUtils.formatString(allOper,0, 1)); 		
		sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate,0, 8)); 
		sbp.addParam("DATE-TO", SBUtils.formatString(toDate,0, 8)); 
		getProfileConnection("SIGNONP");
		result = orbClient.getData(sbp);
		Session.showStatusMsg("");
		if (!result.hasError()) {
			extractTokenOrderDetailsAudit();
			try{
				printTokenOrderAudits();
			}
			catch(Exception ex){
				SBException.showError(ex.getMessage());				
				ex.printStackTrace();	
				
			}
		} else {
			SBException.showError(result.getError());
		}
	}
	
	/**
	 * Same request pattern again, asking for the user-operator link history. The reply is turned
	 * into the rows of the link grid.
	 */
	void getOperatorAuditLog() {
		Session.showStatusMsg("Processing request...");
		OperatorDetails oper = SBUser.getSelectedOperator();

		sbp = new SBParams();
		sbp.setMessageId("N SELFSERV AUDIT USER OPERATOR LINKING");
		
		sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0, 5));
		sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0, 5));
		sbp.addParam("REQ-NR", SBUtils.formatString(oper.getChangeNumber(),0, 21));
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(),0, 5)); 
		sbp.addParam("OPER-C", SBUtils.formatString(oper.getOperatorCode(),0, 5)); 
		sbp.addParam("ACTION", SBUtils.formatString(action,0, 1)); 
		sbp.addParam("ALL-OPER", SBUtils.formatString(allOper,0, 1)); 		
		sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate,0, 8)); 
		sbp.addParam("DATE-TO", SBUtils.formatString(toDate,0, 8)); 
		getProfileConnection("SIGNONP");
		result = orbClient.getData(sbp);
		Session.showStatusMsg("");
		if (!result.hasError()) {
			extractUserLinkAudit();
			try{
				printUserLinkAudit();
			}
			catch(Exception ex){
				SBException.showError(ex.getMessage());				
				ex.printStackTrace();	
				
			}
		} else {
			SBException.showError(result.getError());
		}
	}
	
	/**
	 * Get current date and time
	 * 
	 * @return date and time
	 */
	public String getDateTime() {
		// Both parts start empty. After a MainframeConnectionException they keep whatever was set
		// before the failure. After a NullPointerException the date is cleared but the time is
		// kept. With both empty the result is "DATE:" followed by four spaces.
		String date = "";
		String time = "";
		try {
			date = SBSystemDateTime.getSystemsDate(orbClient);
			time = SBSystemDateTime.getFormattedTime(orbClient);
		} catch (MainframeConnectionException mce) {
		} catch (NullPointerException npe) {
			date = "";
		}
		return new String("DATE:  " + date + "  " + time);
	}
	
	void extractOperatorDetailsAudit() {
		// These two come from the session user and selected operator, not from the reply.
		userId = SBUser.getUser();
		operatorCode = SBUser.getSelectedOperator().getOperatorCode();
		
		
	    // Fields are read by position. The reply must hold at least 25 elements, or nextElement
	    // throws NoSuchElementException, which propagates to the constructor.
	    Enumeration e = result.elements();
	    // first field is not used
	    ((String) e.nextElement()).trim();
	    logAction = ((String) e.nextElement()).trim();
	    logTime = ((String) e.nextElement()).trim();
	    adminOperId = ((String) e.nextElement()).trim();
	    logImage = ((String) e.nextElement()).trim();	    	    
	    operatorName = ((String) e.nextElement()).trim();	   
	    operatorSAID = ((String) e.nextElement()).trim();
	    operatorOtherId = ((String) e.nextElement()).trim();
	    
	    // A SAID of "0" means no SA identity number. For example, SAID "0" and other ID "A123"
	    // give an identification number of "A123"; SAID "8001015009087" is used as given.
	    if(null != operatorSAID && !operatorSAID.equals("0")){
	    	identificationNumber = operatorSAID;
	    }
	    else{
	    	identificationNumber = operatorOtherId;
	    }
	    
	    operatorCellCountryCode = ((String) e.nextElement()).trim();
	    operatorCellNo = ((String) e.nextElement()).trim();
	    operatorOfficeContryCode = ((String) e.nextElement()).trim();
	    operatorOfficeAreaCode = ((String) e.nextElement()).trim();
	    operatorOfficePhone = ((String) e.nextElement()).trim();
	    altenativeContactCountryCode = ((String) e.nextElement()).trim();
	    alternativeContactAreaCode = ((String) e.nextElement()).trim();
	    alternativeContactPhone = ((String) e.nextElement()).trim();
	    operatorEmail = ((String) e.nextElement()).trim();
	     
	    
	    operatorBusAddressLine1 = ((String) e.nextElement()).trim();
	    operatorBusAddressLine2 = ((String) e.nextElement()).trim();
	    operatorBusAddressLine3 = ((String) e.nextElement()).trim();
	    operatorBusAddPostalCode = ((String) e.nextElement()).trim();
	    
	    operatorResAddressLine1 = ((String) e.nextElement()).trim();
	    operatorResAddressLine2 = ((String) e.nextElement()).trim();
	    operatorResAddressLine3 = ((String) e.nextElement()).trim();
	    operatorResAddPostalCode = ((String) e.nextElement()).trim();
	
	}
	
	void extractTokenOrderDetailsAudit() {
	    // Only the first record is read, 19 fields by position. The order differs from the
	    // operator details reply: the image comes first and the action fourth.
	    Enumeration e = result.elements();
	    
	    if (e.hasMoreElements()) {
	    	noTokenOrdered = false;
	    	logImage = ((String) e.nextElement()).trim(); 
	    	logTime = ((String) e.nextElement()).trim();
	    	adminOperId = ((String) e.nextElement()).trim();
		    logAction = ((String) e.nextElement()).trim();	
		    // Replaces the session user ID that extractOperatorDetailsAudit stored.
		    userId = ((String) e.nextElement()).trim();
			operatorId = ((String) e.nextElement()).trim();
		    requestNumber = ((String) e.nextElement()).trim();
		    actReq = ((String) e.nextElement()).trim();
		    dpName = ((String) e.nextElement()).trim();
		    dpID = ((String) e.nextElement()).trim();
			dpCellNum = ((String) e.nextElement()).trim();
			dpOfficeNum = ((String) e.nextElement()).trim();
			dpALtPhoneNumb = ((String) e.nextElement()).trim();
			dpEmail = ((String) e.nextElement()).trim();		    
			dpAddress1 = ((String) e.nextElement()).trim();
			dpAddress2 = ((String) e.nextElement()).trim();
			dpAddress3 = ((String) e.nextElement()).trim();
			dpPostalCode = ((String) e.nextElement()).trim();
			dpStatusCode = ((String) e.nextElement()).trim();
			 			    
	    }
	    else {
	    	noTokenOrdered = true;
	    }
	}
	
	void extractUserLinkAudit() {
		
		// Every 8 consecutive elements make one row, so 16 elements give 2 rows. A count that is
		// not a multiple of 8 throws on the last partial row.
		Enumeration e = result.elements();
		
		while ( e.hasMoreElements() ) {
	        Vector row = new Vector(8);
	        
	        row.add(((String) e.nextElement()).trim());
	        row.add(((String) e.nextElement()).trim());
	        row.add(((String) e.nextElement()).trim());
	        row.add(((String) e.nextElement()).trim());
	        row.add(((String) e.nextElement()).trim());
	        row.add(((String) e.nextElement()).trim());
	        row.add(((String) e.nextElement()).trim());
	        row.add(((String) e.nextElement()).trim());	                    	                                    
	        userLink.add(row);
	    }
		
	}
	
	
	/**
	 * Called only after a confirmed print. Tells the host the audit was printed, then copies the
	 * operator and token statuses from the reply onto the selected operator.
	 */
	void updateHostAfterPrinting() {

		Session.showStatusMsg("Processing request...");

		OperatorDetails oper = SBUser.getSelectedOperator();

		sbp = new SBParams();
		sbp.setMessageId("N SELFSERV AUDIT UPDATE STATUS AFTER PRINT");
		sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0, 5));
		sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0, 5));
		sbp.addParam("REQ-NR", SBUtils.formatString(oper.getChangeNumber(),0, 21));
		sbp.addParam("REQ-TYPE", SBUtils.formatString(request_type,0, 10)); 
		getProfileConnection("SIGNONP");
		
		SBData data = orbClient.getData(sbp);

		Session.showStatusMsg("");
		
		if (!data.hasError()) {
			Enumeration e = data.elements();
			
			// The first two reply elements are a return code and an acknowledgement code. The
			// error box and early return happen only when both are non-empty; if either is blank,
			// processing continues.
			String rc = ((String) e.nextElement()).trim();
			String ackResCode = ((String) e.nextElement()).trim();
			
			if (!rc.equals("")&& !ackResCode.equals("")){
					MessageBox.error(this,rc+":"+ackResCode);
					return;
			}

			// The four status values follow in this order and are used untrimmed.
			String operStatusCode = (String) e.nextElement();
			String operStatus = (String) e.nextElement();
			String tokenStatusCode = (String) e.nextElement();
			String tokenStatus = (String) e.nextElement();

			// The updated operator is stored back in SBUser before the parent panel refreshes from
			// it.
			oper.setOperatorStatus(operStatus);
			oper.setOperatorStatusCode(operStatusCode);
			oper.setUserOperatorStatus(tokenStatus);
			oper.setUserOperatorStatusCode(tokenStatusCode);
			SBUser.setSelectedOperator(oper);
			SBUser.setSelectedOperator(oper);

			((SSOperatorMaintenancePanel) parent).updateOperatorDetails();
			MessageBox.information(frame, "Operator audited successfully");
		} else {
			SBException.showError(data.getError());
		}
	}

	
	public void processResult(Object source, Object data) {
		// Only sources whose class name contains "printFrame" are handled; results from other
		// sources are ignored. The data must then be an Integer.
		if (source.getClass().getName().indexOf("printFrame") > -1) {
			Integer nResult = (Integer) data;
			// 0 means the print was confirmed
			if (nResult.intValue() != 0) {
				MessageBox.information(frame, "Audit cancelled");
			} else if (nResult.intValue() == 0) {
				updateHostAfterPrinting();
			}
		}
	}
	
	/**
	 * Supplies no overrides: false here, and null for column widths and headings below.
	 */
	public boolean getOverrideBoolean() {
		return false;
	}
	
	public Integer[] getColumnWidths() {
		return null;
	}	
	
	public String[] getColumnHeadings() {
		return null;
	}
	
	public int getYOffset() {
		return yOffset;
	}
	
	public void setYOffset(int proposedOffset) {
		yOffset = proposedOffset;
	}
	
	/**
	 * See if the current field is empty
	 * 
	 * @param s
	 * @return true if empty, false otherwise
	 */
	protected boolean isEmpty(String s) {
		// True for null or whitespace-only input, so "   " counts as empty.
		return (s == null || s.trim().length() == 0);
	}
	
	public void printAudits() throws Exception {
		
			// Starts the report. It sets the title, a 26-point heading, and then 7-point captioned
			// fields inside a group.
			pp.setOrientation(1);
			pp.setTITLE("SELF ADMINISTRATION AUDIT REPORT");
			
	        pp.addBlankLine(1);
	        pp.setFontSize(26);
	        pp.setTEXT("******  OPERATOR DETAILS AUDIT *******",1);		
	        pp.newLine();
	      	pp.addBlankLine(1);
	      	pp.addBlankLine(1);
	      	pp.setFontSize(7);

		 pp.setCaptionFontStyle(1);
		 pp.startGroup();		       
		 pp.addParam("User ID:",userId);
	      pp.addParam("Administrator Operator ID:",adminOperId);
	      pp.newLine();
	      pp.addParam("Log Date:",logTime);
	      pp.newLine();
	      pp.addParam("Operator ID:",operatorCode);
	      pp.newLine();  

		
	      pp.addParam("Operator Name:",operatorName);
	      
	      pp.newLine();
	      pp.addParam("Identity Number:",identificationNumber);
	      pp.newLine();
	      // Prints the code in brackets before the number, so "27" and "821234567" give "(27)
	      // 821234567".
	      pp.addParam("Cell Number:","("+operatorCellCountryCode+") "+operatorCellNo);
	      pp.newLine();
	      pp.addParam("Contact Number:","("+operatorOfficeContryCode+") "+operatorOfficeAreaCode+" "+operatorOfficePhone);
	      pp.newLine();
	      pp.addParam("Alternate Contact Number:","("+altenativeContactCountryCode+") "+alternativeContactAreaCode+" "+alternativeContactPhone);
	      pp.newLine();
	      pp.addParam("Email Address:",operatorEmail);
	      pp.newLine();
	      // The three address lines are joined directly, with no separator between them.
	      pp.addParam("Business Address:",operatorBusAddressLine1 + operatorBusAddressLine2 + operatorBusAddressLine3 );
	      pp.newLine();
	      pp.addParam("Postal Code :",operatorBusAddPostalCode);
	      pp.newLine();
	      
	      pp.newLine();
	      pp.addParam("Residential  Address:",operatorResAddressLine1 + operatorResAddressLine2 + operatorResAddressLine3);
	      pp.newLine();
	      pp.addParam("Postal Code :",operatorResAddPostalCode);
	      pp.newLine();
	     
	      pp.endGroup();
	      pp.newLine();
	      pp.addBlankLine(1);
	      pp.setTEXT("** DISCLAIMER **",1);	      
	      pp.addBlankLine(1);	  
	      pp.setTEXT(" THIS IS AN  AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ",1);
	      pp.addBlankLine(1);
	      pp.setTEXT("** END OF  AUDIT REPORT **",1);
		 
	      int i = 0;

		}
	
	public void printTokenOrderAudits() throws Exception {
		
		// Both branches start with a page break, so the token section begins on a new page after
		// the operator details.
		if(noTokenOrdered){
			pp.addPageBreak();
			pp.setOrientation(1);
			pp.setTITLE("SELF SERVICE AUDIT");
			
	        pp.addBlankLine(1);
	        pp.setFontSize(26);
	        pp.setTEXT("******  TOKEN ORDER  DETAILS AUDIT *******",1);		
			pp.newLine();
	      	pp.addBlankLine(1);
	      	pp.addBlankLine(1);
	      	pp.setFontSize(7);

			pp.setCaptionFontStyle(1);
		    // Printed instead of the detail group when the token reply had no elements.
		    pp.setTEXT(" NO TOKEN WAS ORDERED FOR THIS OPERATOR. OPERATOR TO GET TOKEN REASSIGNED",1);
		    pp.newLine();
		    pp.addBlankLine(1);
		    pp.setTEXT("** DISCLAIMER **",1);	      
		    pp.addBlankLine(1);	  
		    pp.setTEXT(" THIS IS AN  AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ",1);
		    pp.addBlankLine(1);
		    pp.setTEXT("** END OF  AUDIT REPORT **",1);
		    int i = 0;
		}
		else{
			pp.addPageBreak();
			pp.setOrientation(1);
			pp.setTITLE("SELF SERVICE AUDIT");
			
	        pp.addBlankLine(1);
	        pp.setFontSize(26);
	        pp.setTEXT("******  TOKEN ORDER  DETAILS AUDIT *******",1);		
	        pp.newLine();
	      	pp.addBlankLine(1);
	      	pp.addBlankLine(1);
	      	pp.setFontSize(7);

				pp.setCaptionFontStyle(1);
				pp.startGroup();		       
				pp.addParam("User ID:",userId);
			    pp.addParam("Administrator Operator ID:",adminOperId);
			    pp.newLine();
			    pp.addParam("Log Date:",logTime);
			    pp.addParam("Log Action:",logAction);
			    pp.newLine();
			    pp.addParam("Log Time:",logTime);
			    pp.newLine();
			    
			    pp.addParam("Operator ID:",operatorId);
			    pp.newLine();
			    pp.addParam("Request #:",requestNumber);
			    pp.addParam("Action Request:",actReq);
			    pp.newLine();
			    pp.addParam("Designated Person(DP):",dpName);
			    pp.newLine();
			    pp.addParam("DP Identity Number:",dpID);			    
			    pp.newLine();
			    pp.addParam("Cell Number:",dpCellNum);
			    pp.newLine();
			    pp.addParam("Contact Number:",dpOfficeNum);
			    pp.newLine();
			    pp.addParam("Alternate Contact Number:",dpALtPhoneNumb);
			    pp.newLine();
			    pp.addParam("Email Address:",dpEmail);
			    pp.newLine();
			    // Unlike the operator page, the delivery address lines are joined with single
			    // spaces.
			    pp.addParam("DP Delviery Address:",dpAddress1 + " " + dpAddress2 + " " + dpAddress3);
			    pp.newLine();
			    pp.addParam("Postal Code :",dpPostalCode);
			    pp.newLine();
			    
				pp.endGroup();
				pp.newLine();
				pp.newLine();
			    pp.addBlankLine(1);
			    pp.setTEXT("** DISCLAIMER **",1);	      
			    pp.addBlankLine(1);	  
			    pp.setTEXT(" THIS IS AN  AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ",1);
			    pp.addBlankLine(1);
			    pp.setTEXT("** END OF  AUDIT REPORT **",1);
			    int i = 0;
		}
	
	    }
		
	public void printUserLinkAudit() throws Exception {
		
		// Starts the user link section on its own page.
		pp.addPageBreak();
		 pp.setFontSize(26);
	    pp.setTEXT("****** OPERATOR USER LINK AUDIT ******",1);

	    pp.setFontSize(7);
	    pp.newLine();
	    pp.newLine();
	    pp.startGroup();
	    
	    try {
			SBTableDataSet tds = new SBTableDataSet();
	        // Nine columns: a running count, then the eight fields of each userLink row in reply
	        // order.
	        tds.setColumns(
	          new Column[] {
	             new Column("Count (#)", "Count (#)",
	             16),
	             new Column(" Action", "Action",
	             16),
	             new Column("Time", "Time",
	             16),
	             new Column("Administrator", "Administrator",
	             16),
	             new Column("Image", "Image",
	             16),       
	             new Column("User ID", "User ID",
	             16), 
	             new Column("Operator ID", "OerpatorID",
	             16), 
	             new Column("Operator Linked", "Operator Linked",
	             16), 
	             new Column("Linked(y/n)", "Linked (y/n)",
	             16)
	        });
	        
	        tds.open();
	        
	        // count numbers the rows from 1. col is reset to 0 after each row so the next row
	        // fills the columns from the first again.
	        int count = 1;
	        int col = 0;
	        tds.open();
	        for (Iterator i = userLink.iterator(); i.hasNext();) {
	          Vector v = (Vector) i.next();
	          tds.insertRow(false);
	          tds.setString(col++, (count+"")); 
	          tds.setString(col++, ((String) v.get(0)));
	          tds.setString(col++, ((String) v.get(1)));
	          tds.setString(col++, ((String) v.get(2)));
	          tds.setString(col++, ((String) v.get(3)));
	          tds.setString(col++, ((String) v.get(4)));
	          tds.setString(col++, ((String) v.get(5)));
	          tds.setString(col++, ((String) v.get(6)));
	          tds.setString(col++, ((String) v.get(7)));
	          col = 0;
	          count++;
	        }
	        // The grid wraps the filled dataset so GridInfo can print it. All nine column indexes,
	        // 0 to 8, are listed.
	        GridControl grid = new GridControl();
	        grid.setDataSet(tds);
	        GridInfo gi = new GridInfo(grid);
	        Integer[] columns = {
	          new Integer(0), new Integer(1),
	          new Integer(2), new Integer(3),
	          new Integer(4), new Integer(5),
	          new Integer(6), new Integer(7),
	          new Integer(8)
	        };
	        gi.printColumns(columns);
	        pp.addGRID(gi);
      }
      catch(Exception pe){
      	// Rethrown to getOperatorAuditLog, which shows the message. The group close and disclaimer
      	// below are then skipped.
      	throw pe;
      }

      
      pp.endGroup();
      pp.newLine();
      pp.newLine();
      
      pp.addBlankLine(1);
      pp.setTEXT("** DISCLAIMER **",1);	      
      pp.addBlankLine(1);	  
      pp.setTEXT(" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY",1);
      pp.addBlankLine(1);
      pp.setTEXT("** END OF  AUDIT REPORT **",1);
      int i = 0;
    
}
	
	 /**
	  * Creates the HTTP client only while orbClient is null. Later calls reuse it whatever
	  * appletID they pass.
	  */
	 public static void getProfileConnection(String appletID) {
	   	  	
	      	if(orbClient == null){
	          		  orbClient = new SBHTTPClient(appletID);
	    			}    	
	      	}

	
}
