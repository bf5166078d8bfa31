/*
 * Every section follows the same steps inside one query method. It builds a fresh SBParams in the
 * shared sbp field and sends it through the static orbClient, so the reply lands in the shared
 * result field. An extract method then splits that reply's flat string sequence into per-record
 * Vectors and sets a no-data flag. A print method then turns those Vectors into a grid, or a
 * no-data page, on pp. Host errors and exceptions from print methods are shown to the user and the
 * constructor carries on, so a failed section is simply missing. Amounts arrive as digit strings
 * with two implied decimals and pass through insertDecimalPoint and formatToCurrency;
 * processResult reports whether printing succeeded.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.control.GridControl;

import java.text.DecimalFormat;
import java.util.ArrayList;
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
 * Builds the whole operator history report in its constructor: one host query per audit area, each
 * parsed into its own Vector of rows and appended as a section to the shared print parameters pp,
 * then all sections printed together.
 */
public class SSUserOperatorHistoryReport extends PrintPanelTemplate implements ResultInfo, ColumnOverrides  
{
	private static final long serialVersionUID = -2685719869359312016L;
	/**
	 * True only after extractTokenOrderDetailsAudit sees a reply whose first element is NO DATA.
	 * It then makes printTokenOrderAudits print the token reassignment notice instead of a grid.
	 * If the query itself fails it stays false, but the print method is not called in that case.
	 */
	private boolean noTokenOrdered ;
	/**
	 * Sent unchanged in every query as DATE-FROM, sized to 8 characters by formatString. toDate is
	 * sent the same way as DATE-TO. Neither value is checked or parsed anywhere in this class.
	 */
	private String fromDate;
	private String toDate;
	/**
	 * Sent as the one-character ACTION field in every query except the roles query, which sends H
	 * in its place.
	 */
	private String action;
	/**
	 * Sent as the one-character ALL-OPER field in every query except the roles query, which leaves
	 * the field out.
	 */
	private String allOper;
	
	/**
	 * Set by extractOperatorDetailsAudit and read by printAudits to choose between the operator
	 * details grid and the no-data page. Each of the other no-data flags below plays the same role
	 * for its own section.
	 */
	private boolean noOperatorDetailsLog;
	/**
	 * Chooses the no-data page in printUserLinkAudit when the linking reply starts with NO DATA.
	 */
	private boolean noUserLinkData ;
	/**
	 * Not read anywhere in this class.
	 */
	private static String request_type = "OPERATOR";
	JPanel parent;
	/**
	 * The single print description that every print method appends to, in the order the
	 * constructor calls them. Nothing in this class removes content from it, so a section added by
	 * one method stays ahead of everything added later.
	 */
	HtmlPrintParams pp = new HtmlPrintParams();
	/**
	 * Shared by formatToCurrency for every amount column: comma grouping, at least one integer
	 * digit and two or three decimals. Under a locale that uses a comma for grouping and a point
	 * for decimals, 1234567.5 prints as 1,234,567.50 and 0.125 as 0.125.
	 */
	DecimalFormat formatter = new DecimalFormat("#,###,###,###,##0.00#");
	/**
	 * Each of these Vectors holds one inner Vector per host record, filled by its extract method
	 * and read by position in the matching print method. They are only appended to, and each is
	 * filled by a single query per report instance. Entries per record: account access 7, limits
	 * 10, access paths 12, release levels 12, user links 8, operator details 12, token orders 16,
	 * roles 9, special limits 9.
	 */
	Vector accountAccess = new Vector();
	Vector limitRecords = new Vector();
	Vector accessPaths = new Vector();
	Vector releaseLog = new Vector();
	Vector userLink = new Vector();
	Vector operatorDetailLog = new Vector();
	Vector tokenOrderlog = new Vector();
	Vector roleLink = new Vector();
	Vector speclimitRecords = new Vector();
	/**
	 * These flags start false and become true only when their extract method finds NO DATA as the
	 * first reply element. The parsers for limits, special limits, access paths, release levels
	 * and account access also set them false on each record. noDataRole is the exception:
	 * extractOperatorRoleFields decides it differently.
	 */
	private boolean noLimitsData;
	private boolean noSpecLimitsData;
	private boolean noAccessPathsData, noReleaseLevelsData;
	private boolean noDataAccesAccounts, noDataRole;
	/**
	 * Static and shared by every instance. It is created once by getProfileConnection, and the
	 * profile passed on that first call is the one every later query uses.
	 */
	public static SBOrbClient orbClient;
	/**
	 * Rebuilt from scratch at the start of every query method, so a parameter added for one host
	 * transaction never carries into the next. Because it is a field, it always holds the
	 * parameters of the most recent query.
	 */
	SBParams sbp = new SBParams();
	/**
	 * Holds only the most recent host reply. Each extract method reads this field, so it must run
	 * straight after its own getData call and before any other query replaces it.
	 */
	SBData result;
	/**
	 * Captured once when the report is built. It decides whether the account access section runs
	 * and supplies the operator ID and name headers in the roles and special limits sections. The
	 * query methods fetch the selected operator again themselves rather than reading this field.
	 */
	private OperatorDetails operatorDetails;
	/**
	 * Owner window for the success and cancellation message boxes.
	 */
	JFrame frame ;
	AuditController auditController;
	/**
	 * Runs every host query and adds every section before it returns, so building the object is
	 * what produces the report. The frame is kept for message boxes. The dates, action and
	 * all-operators flag are stored first because every query method reads them from fields.
	 */
	public SSUserOperatorHistoryReport(JFrame frame, String p_fromDate, String p_toDate, String p_action, String p_allOpers) 
	{
		this.frame = frame;
		fromDate = p_fromDate;
		toDate = p_toDate;
		action = p_action;
		allOper = p_allOpers;
		// Read before any query, so the account access check below and the later print headers use
		// the operator selected when construction began.
		operatorDetails = SBUser.getSelectedOperator();
		// The call order sets the order of sections in the printed report, because each fetch
		// appends its section to pp straight away; printing runs only after every section has been
		// added.
		getOperatorDetailsAudit() ;
		// Token orders come second. When none exist, this section's page carries the reassignment
		// notice rather than an empty grid.
		getTokenOrderDetailsAudit() ;
		// User-to-operator linking audit, printed as the operator profile link section.
		getOperatorAuditLog();
		// Access paths section, where each record can expand into several printed rows, one per
		// kept path pair.
		getOperatorAccessPathsAudit();
		// The account access section is queried and printed only when the selected operator's
		// account access flag is "Y" in any letter case; otherwise the report has no account
		// access section at all.
		if (operatorDetails.getAccountAccess().equalsIgnoreCase("Y"))
		{
			getOperatorAccountAccessAudit();
		}
		// Release levels, limits, roles and special limits follow in this fixed order, and each
		// print method starts its section with a page break.
		getOperatorReleaseLevelAudit();
		getOperatorLimitsAudit();
		getOperatorRolesAudit();
		getOperatorSpecialLimits();
		// Runs last, once every section has been appended to pp, so the printout holds all of
		// them.
		new DcmPrint(this, pp);
	  	
	}

    
	/**
	 * Queries the operator details audit for the selected operator over the fromDate to toDate
	 * range, parses the rows and appends the operator details section. On a host error nothing is
	 * appended and the error is shown.
	 */
	void getOperatorDetailsAudit()
    {
       // The selected operator supplies the change number for REQ-NR and the code for OPER-C. It
       // is fetched here rather than taken from the operatorDetails field.
       OperatorDetails operatorToRemove = SBUser.getSelectedOperator();
       // A fresh SBParams replaces the one left by any earlier query, so only the parameters added
       // below are sent.
       sbp = new SBParams();      
       // The message id selects the host transaction. Each query method sends its own id with much
       // the same set of fields.
       sbp.setMessageId("N SELFSERV AUDIT OPERATOR CODE DETAILS");
       // ADMIN-USER-C carries the user and ADMIN-C the operator ID of the signed-on administrator,
       // each sized to 5 characters by formatString. Every query in this class sends these two
       // fields the same way.
       sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
	   sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0,5));	
	   // The change number is trimmed here and in the token order query but not in the other
	   // queries.
	   sbp.addParam("REQ-NR", SBUtils.formatString(operatorToRemove.getChangeNumber().trim(),0,21));	
	   // The operator details, token order, linking, access paths and release level queries all
	   // send the administrator's operator ID as USER-C. The limits, roles, special limits and
	   // account access queries send the user instead.
	   sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(),0,5));
       sbp.addParam("OPER-C", SBUtils.formatString(operatorToRemove.getOperatorCode(),0,5));
       // These four fields come straight from the constructor arguments, sized to 1, 1, 8 and 8
       // characters.
       sbp.addParam("ACTION", SBUtils.formatString(action,0,1));
       sbp.addParam("ALL-OPER", SBUtils.formatString(allOper,0,1));
       sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate,0,8));
       sbp.addParam("DATE-TO", SBUtils.formatString(toDate,0,8));
	   // The restart key is sent as an empty value sized to 10, so the query starts from the
	   // beginning.
	   sbp.addParam("RESTART-KEY", SBUtils.formatString("",0,10));
	   
	   // Creates the shared client only if none exists yet; later calls leave it unchanged.
	   getProfileConnection( "SIGNONP" ); 
       // The reply replaces whatever result held before. From here until the next getData call,
       // result belongs to this section.
       result =  orbClient.getData( sbp ); 
       // Clears the status line whatever the outcome of the query.
       Session.showStatusMsg("");
       // On a host error neither the extract step nor the print step runs. The report then has no
       // operator details section, and this section's Vector and flag keep their initial values.
       if (!result.hasError()) 
       {  	
       		// Must run before printAudits, which reads operatorDetailLog and the flag this call
       		// sets. This call sits outside the try below, so anything it throws leaves both this
       		// method and the constructor.
       		extractOperatorDetailsAudit();
       		// A failure while building this section is shown to the user and does not stop the
       		// constructor, so the later sections are still added.
       		try{ 
			     printAudits();
			  }
			catch (Exception e)
			{	
				SBException.showError(e.getMessage());
				e.printStackTrace();
			}	
       }
       else
       {	
			// result.getError() supplies the host's error text for the message.
			SBException.showError(result.getError());
	   }     
    }    
    
    /**
     * Same request shape as the operator details query, but without a restart key. The rows are
     * parsed into tokenOrderlog and printed as the token order section.
     */
    void getTokenOrderDetailsAudit()
    {
    	OperatorDetails operatorToRemove = SBUser.getSelectedOperator();
       	sbp = new SBParams();      
       	sbp.setMessageId("N SELFSERV AUDIT OPERATOR TOKEN ORDERS");
       	sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0,5));	
		sbp.addParam("REQ-NR", SBUtils.formatString(operatorToRemove.getChangeNumber().trim(),0,21));	
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(),0,5));
    	sbp.addParam("OPER-C", SBUtils.formatString(operatorToRemove.getOperatorCode(),0,5));
       	sbp.addParam("ACTION", SBUtils.formatString(action,0,1));
       	sbp.addParam("ALL-OPER", SBUtils.formatString(allOper,0,1));
       	sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate,0,8));
       	sbp.addParam("DATE-TO", SBUtils.formatString(toDate,0,8));
		getProfileConnection( "SIGNONP" ); 
       	result =  orbClient.getData( sbp ); 
       	Session.showStatusMsg("");
       	if (!result.hasError()) 
       	{  			
       		// Fills tokenOrderlog and sets noTokenOrdered; printTokenOrderAudits reads both on the
       		// next step.
       		extractTokenOrderDetailsAudit();
       		try{ 
			     printTokenOrderAudits();
			  }
			catch (Exception e)
			{	
				SBException.showError(e.getMessage());
				e.printStackTrace();
			}	
       	}
       	else
       	{	
			SBException.showError(result.getError());
	   	}     
    } 

    /**
     * Queries the user-to-operator linking audit. Unlike the two queries before it, the change
     * number is sent untrimmed.
     */
    void getOperatorAuditLog()
    {
       OperatorDetails operatorToRemove = SBUser.getSelectedOperator();
       sbp = new SBParams();      
       sbp.setMessageId("N SELFSERV AUDIT USER OPERATOR LINKING");
       sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
	   sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0,5));	
	   sbp.addParam("REQ-NR", SBUtils.formatString(operatorToRemove.getChangeNumber(),0,21));	
	   sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(),0,5));
       sbp.addParam("OPER-C", SBUtils.formatString(operatorToRemove.getOperatorCode(),0,5));
       sbp.addParam("ACTION", SBUtils.formatString(action,0,1));
       sbp.addParam("ALL-OPER", SBUtils.formatString(allOper,0,1));
       sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate,0,8));
       sbp.addParam("DATE-TO", SBUtils.formatString(toDate,0,8));
	   getProfileConnection( "SIGNONP" ); 
       result =  orbClient.getData( sbp ); 
       Session.showStatusMsg("");
       if (!result.hasError()) 
       {  	
       		// Fills userLink and sets noUserLinkData, which printUserLinkAudit uses to choose
       		// between its grid and its no-data page.
       		extractUserLinkAudit();
       		try{ 
			     printUserLinkAudit();
			  }
			catch (Exception e)
			{	
				SBException.showError(e.getMessage());
				e.printStackTrace();
			}	
       }
       else
       {	
			SBException.showError(result.getError());
	   }     
    } 

	/**
	 * Limits audit query. USER-C carries SBUser.getUser() here, whereas the earlier queries send
	 * getOperID().
	 */
	private void getOperatorLimitsAudit()
	{
		OperatorDetails operatorToRemove = SBUser.getSelectedOperator();
		sbp = new SBParams();
		sbp.setMessageId("N SELFSERV AUDIT OPERATOR SUB SYSTEM LIMITS");
		sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0,5));	
		sbp.addParam("REQ-NR", SBUtils.formatString(operatorToRemove.getChangeNumber(),0,21));	
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		sbp.addParam("OPER-C", SBUtils.formatString(operatorToRemove.getOperatorCode(),0,5));
        sbp.addParam("ACTION", SBUtils.formatString(action,0,1));
        sbp.addParam("ALL-OPER", SBUtils.formatString(allOper,0,1));
        sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate,0,8));
        sbp.addParam("DATE-TO", SBUtils.formatString(toDate,0,8));
		getProfileConnection( "SIGNONP" ); 
		// Only the first three query methods clear the status line after getData. This one and the
		// later ones leave it as it is.
		result =  orbClient.getData( sbp ); 
		if (!result.hasError()) 
		{    	
		   // Fills limitRecords. printLimitsAudit formats entries 5, 6 and 8 as currency, so a
		   // blank amount in the reply makes that print step throw. The error is then shown, and
		   // nothing after the point of failure is added for this section.
		   extractlimitsAuditFields();
		   try{   
	  		   printLimitsAudit();
		   }
		   catch (Exception e)
		   {  
		   	 SBException.showError(e.getMessage());
		   	 e.printStackTrace();
		   }   		
		}
		else
		{  
		   SBException.showError(result.getError());
		}      	
	}
	

	/**
	 * Role audit query. REQ-NR is the user id with the operator code appended, not the change
	 * number, and ACTION is always "H" whatever action the caller passed in. No OPER-C or ALL-OPER
	 * is sent.
	 */
	void getOperatorRolesAudit()
	{
		OperatorDetails operatorToRemove = SBUser.getSelectedOperator();
		sbp = new SBParams();      
		sbp.setMessageId("N SELF ROLE AUDIT OPERATOR ROLE LINKED");
		sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0,5));	
		// The user and operator code are joined before sizing. For example, user AB001 and
		// operator code 00042 give AB00100042, which is then sized to 21.
		sbp.addParam("REQ-NR", SBUtils.formatString(SBUser.getUser() + operatorToRemove.getOperatorCode(),0,21));	
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		sbp.addParam("ACTION", SBUtils.formatString("H",0,1));    
		sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate,0,8));
		sbp.addParam("DATE-TO", SBUtils.formatString(toDate,0,8));
		// EOF "N" and an empty restart key ask for the first block of rows.
		sbp.addParam("EOF", "N");
		sbp.addParam("RESTART-KEY", SBUtils.formatString("",0,10));
		getProfileConnection( "SIGNONP" ); 
		result =  orbClient.getData( sbp ); 
		if (!result.hasError()) 
		{  	      	
		   // Unlike the other extract methods, extractOperatorRoleFields catches its own
		   // exceptions, so a malformed or NO DATA reply does not leave this method through it.
		   extractOperatorRoleFields();
		   try{ 
				printRoleAudit();
			}
		   catch (Exception e)
		   {	
			   SBException.showError(e.getMessage());
			   e.printStackTrace();
		   }	
		}
		else
		{	
		   SBException.showError(result.getError());
		}     
	}		
					
					/**
					 * The following method is used to get special limit audit
					 */
					private void getOperatorSpecialLimits()
					{
							// This method never calls getProfileConnection. It relies on orbClient
							// having been created by one of the queries the constructor runs
							// before it.
							OperatorDetails operatorToRemove = SBUser.getSelectedOperator();
							sbp = new SBParams();
							sbp.setMessageId("N SELFSERV AUDIT OPERATOR SPECIFIC LIMITS");
							sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
							sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0,5));	
							sbp.addParam("REQ-NR", SBUtils.formatString(operatorToRemove.getChangeNumber(),0,21));	
							sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
							sbp.addParam("OPER-C", SBUtils.formatString(operatorToRemove.getOperatorCode(),0,5));
					        sbp.addParam("ACTION", SBUtils.formatString(action,0,1));
					        sbp.addParam("ALL-OPER", SBUtils.formatString(allOper,0,1));
					        sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate,0,8));
					        sbp.addParam("DATE-TO", SBUtils.formatString(toDate,0,8));
							// Like the roles query, this one asks for the first block with EOF N
							// and an empty restart key. No later block is requested here.
							sbp.addParam("EOF", "N");
							sbp.addParam("RESTART-KEY", SBUtils.formatString("",0,10));
							 // Uses whichever client already exists; if this ran first, orbClient
							 // would still be null here.
							 result =  orbClient.getData( sbp ); 
							if (!result.hasError()) 
							{    	
							   // Fills speclimitRecords. printSpecialLimitsAudit splits entry 6
							   // into year, month and day and formats entries 7 and 8 as currency.
							   extractSpecialLimitsAuditFields();
							   try{   
								   printSpecialLimitsAudit();
							   }
							   catch (Exception e)
							   {  
								 SBException.showError(e.getMessage());
								 e.printStackTrace();
							   }   		
							}
				    else
				    {  
					   SBException.showError(result.getError());
					  }      	
				 }
				            
				    
          /**
           * Parses operatorDetailLog from a flat sequence of strings. Each record uses exactly 24
           * strings, which become 12 row entries. A reply whose length is not a multiple of 24
           * makes nextElement throw part way through a record.
           */
          void extractOperatorDetailsAudit()
		   {
			   // The host signals an empty result with a first element of "NO DATA", compared
			   // after trimming and ignoring case. An empty reply would make this nextElement
			   // throw.
			   if (!((String) result.elements().nextElement()).trim().equalsIgnoreCase("NO DATA")) 
		    	{
					 // A new enumeration is taken, so the element peeked by the check above is
					 // read again as the first field of the first record.
					 Enumeration r = result.elements();
					 noOperatorDetailsLog = false;
					 
					 // Each pass consumes exactly one 24-string record. No field is checked along
					 // the way, so the loop depends on the host sending whole records.
					 while (r.hasMoreElements()) 
					 {
						// The 12 entries added below line up with the 12 grid columns in
						// printAudits by position only. The heading above each printed value comes
						// from where the value is added here, not from the variable it was read
						// into.
						Vector rLevelElements = new Vector(12);
						String logAction = ((String) r.nextElement()).trim();
						rLevelElements.add(logAction);
						String logTime = ((String) r.nextElement()).trim();
						rLevelElements.add(logTime);
						String administrator = ((String) r.nextElement()).trim();
						rLevelElements.add(administrator);
						String logImage = ((String) r.nextElement()).trim();
						rLevelElements.add(logImage);
						String dateStarted = ((String) r.nextElement()).trim();	
						rLevelElements.add(dateStarted);
						// Two codes are read before either is stored; entry 5 receives one of
						// them, chosen below.
						String operatorCode = ((String) r.nextElement()).trim();
						String operatorCodeAlt = ((String) r.nextElement()).trim();
						// An operator code of "0" means the alternate code is used instead. For
						// example, code "0" and alternate "A1234" store "A1234".
						if (null != operatorCode && (!operatorCode.equals("0")))
							rLevelElements.add(operatorCode);
						else	
							rLevelElements.add(operatorCodeAlt);
						// Scratch holders reused for several joined entries. Each is assigned from
						// the reply before it is first used.
						String operatorName = null;
						String spare1 = "";
						String spare2 = "";
						String spare3 = "";
						String spare4 = "";
						String spare5 = "";
						// String.valueOf on an already-trimmed String gives the same text back.
						String max_limit = String.valueOf(((String) r.nextElement()).trim());
						String oper_limit = String.valueOf(((String) r.nextElement()).trim());
						// Entry 6 joins two fields with a single space, so "5000" and "2500" are
						// stored as "5000 2500". Every later joined entry follows the same
						// pattern, and an empty part still leaves its separating space.
						operatorName = max_limit + " "+ oper_limit;
						rLevelElements.add(operatorName);
						String comments = String.valueOf(((String) r.nextElement()).trim());
						spare2 = String.valueOf(((String) r.nextElement()).trim());
						spare3 = String.valueOf(((String) r.nextElement()).trim());
						// Entries 7 to 11 join 3, 3, 1, 4 and 4 fields. That gives 12 entries,
						// matching the 12 grid columns in printAudits.
						operatorName = comments + " "+ spare2 + " "+ spare3;
						rLevelElements.add(operatorName);
						// Counting from 1, reply fields 13 to 15 become entry 8, field 16 alone
						// becomes entry 9, fields 17 to 20 become entry 10 and fields 21 to 24
						// become entry 11, which accounts for all 24.
						spare1 = String.valueOf(((String) r.nextElement()).trim());
						spare2 = String.valueOf(((String) r.nextElement()).trim());
						spare3 = String.valueOf(((String) r.nextElement()).trim());
						operatorName = spare1 + " "+ spare2 + " "+ spare3;
						rLevelElements.add(operatorName);
						spare1 = String.valueOf(((String) r.nextElement()).trim());
						rLevelElements.add(spare1);
						spare1 = String.valueOf(((String) r.nextElement()).trim());
						spare2 = String.valueOf(((String) r.nextElement()).trim());
						spare3 = String.valueOf(((String) r.nextElement()).trim());
						spare4 = String.valueOf(((String) r.nextElement()).trim());
						operatorName = spare1 + " "+ spare2 + " "+ spare3 + " "+ spare4;
						rLevelElements.add(operatorName);
						spare1 = String.valueOf(((String) r.nextElement()).trim());
						spare2 = String.valueOf(((String) r.nextElement()).trim());
						spare3 = String.valueOf(((String) r.nextElement()).trim());
						spare4 = String.valueOf(((String) r.nextElement()).trim());
						operatorName = spare1 + " "+ spare2 + " "+ spare3+ " "+ spare4;
						rLevelElements.add(operatorName);
						// The record is appended only after all 24 fields are read, so a record
						// cut short by the end of the reply is never stored.
						operatorDetailLog.add(rLevelElements);
					 }
				}
		   	 else
				   noOperatorDetailsLog = true;
		   }
		   
	/**
	 * Each token order record uses 19 strings and stores 16 entries. printTokenOrderAudits reads
	 * only entries 0 to 14, so the final entry (index 15) is never printed.
	 */
	void extractTokenOrderDetailsAudit()
	{
		// Every parser here except the roles parser uses this same first-element NO DATA test.
		if (!((String) result.elements().nextElement()).trim().equalsIgnoreCase("NO DATA")) 
		{
			Enumeration r = result.elements();
			noTokenOrdered = false;
			while (r.hasMoreElements()) 
			{
				// The first 14 fields are added in reply order. The column headings in
				// printTokenOrderAudits follow that same order, starting with Log Image rather
				// than Log Action.
				Vector rLevelElements = new Vector(15);
				String logImage = ((String) r.nextElement()).trim();
				rLevelElements.add(logImage);
				String logTime = ((String) r.nextElement()).trim();
				rLevelElements.add(logTime);
				String administrator = ((String) r.nextElement()).trim();
				rLevelElements.add(administrator);
				String logAction = ((String) r.nextElement()).trim();
				rLevelElements.add(logAction);
				String userID = ((String) r.nextElement()).trim();
				rLevelElements.add(userID);
				String operatorID = ((String) r.nextElement()).trim();	
				rLevelElements.add(operatorID);
				String requestNR = ((String) r.nextElement()).trim();
				rLevelElements.add(requestNR);
				String actionReq = ((String) r.nextElement()).trim();
				rLevelElements.add(actionReq);
				String rcvrName = String.valueOf(((String) r.nextElement()).trim());
				rLevelElements.add(rcvrName);
				String rcvrPhnID = String.valueOf(((String) r.nextElement()).trim());
				rLevelElements.add(rcvrPhnID);
				String cellNR = String.valueOf(((String) r.nextElement()).trim());
				rLevelElements.add(cellNR);
				String OFSNR = String.valueOf(((String) r.nextElement()).trim());
				rLevelElements.add(OFSNR);
				String ALTNR = String.valueOf(((String) r.nextElement()).trim());
				rLevelElements.add(ALTNR);
				String email = String.valueOf(((String) r.nextElement()).trim());
				rLevelElements.add(email);
				String operatorName = "";
				// Fields 15 to 18 are all read before being joined into entry 14, the only joined
				// entry in this record.
				String delB= String.valueOf(((String) r.nextElement()).trim());
				String delA= String.valueOf(((String) r.nextElement()).trim());
				String delV= String.valueOf(((String) r.nextElement()).trim());
				String delP= String.valueOf(((String) r.nextElement()).trim());
				// The last two delivery parts are joined with no space between them. For example,
				// "B", "A", "V" and "P" give "B A VP".
				operatorName = delB + " "+ delA + " "+ delV + delP;
				rLevelElements.add(operatorName);
				// The 19th field reuses delB and becomes entry 15.
				delB = String.valueOf(((String) r.nextElement()).trim());
				rLevelElements.add(delB);
				tokenOrderlog.add(rLevelElements);
			}
		}else
		{
			noTokenOrdered=true;	
		}  
	}
            
	/**
	 * Each user link record uses 8 strings, stored in reply order as 8 entries.
	 */
	void extractUserLinkAudit()
	{
		if (!((String) result.elements().nextElement()).trim().equalsIgnoreCase("NO DATA")) 
		{
			Enumeration r = result.elements();
			noUserLinkData = false;
            while (r.hasMoreElements()) 
            {
              	// The eight fields map one to one onto the eight columns of printUserLinkAudit,
              	// with no joining or reordering.
              	Vector rLevelElements = new Vector(8);
		        
		        String logAction = ((String) r.nextElement()).trim();
		        rLevelElements.add(logAction);
		        String logTime = ((String) r.nextElement()).trim();
		        rLevelElements.add(logTime);
		        String administrator = ((String) r.nextElement()).trim();
		        rLevelElements.add(administrator);
		        String logImage = ((String) r.nextElement()).trim();
		        rLevelElements.add(logImage);
		        String userID = ((String) r.nextElement()).trim();
		        rLevelElements.add(userID);
		        String operatorID = ((String) r.nextElement()).trim();
		        rLevelElements.add(operatorID);
		        String operatorName = ((String) r.nextElement()).trim();
		        rLevelElements.add(operatorName);
		        String operatorLinked = ((String) r.nextElement()).trim();
		        rLevelElements.add(operatorLinked);
		
		        userLink.add(rLevelElements);
            }
        }
		else
           noUserLinkData = true;
	}  

	/**
	 * Each special limit record uses 9 strings. Entry 5 is stored but never printed; entry 6 must
	 * be a yyyyMMdd date for printSpecialLimitsAudit to split it.
	 */
	void extractSpecialLimitsAuditFields()
	{
		 if (!((String) result.elements().nextElement()).trim().equalsIgnoreCase("NO DATA")) 
		 {
			 Enumeration r = result.elements();
		     while (r.hasMoreElements()) {
		            
		            // Set inside the loop, so with the reply check above it is false whenever at
		            // least one record exists.
		            noSpecLimitsData = false;
		            // Capacity 10 is only a starting size; each record stores 9 entries.
		            Vector rLevelElements = new Vector(10);
		            
		        	String logAction = ((String) r.nextElement()).trim();
		        	rLevelElements.add(logAction);
		        	String logTime = ((String) r.nextElement()).trim();
		        	rLevelElements.add(logTime);
		        	String administrator = ((String) r.nextElement()).trim();
		        	rLevelElements.add(administrator);
		        	String logImage = ((String) r.nextElement()).trim();
		        	rLevelElements.add(logImage);
		        	String subSystem = ((String) r.nextElement()).trim();
		  	        rLevelElements.add(subSystem);
		  	        // Reading this field keeps the later fields in step with the record layout.
		  	        String spare = ((String) r.nextElement()).trim();
		  	        rLevelElements.add(spare);
		  	        String effectiveDate = ((String) r.nextElement()).trim();
		              rLevelElements.add(effectiveDate);
		              // Entries 7 and 8 hold the existing and new limit. Both pass through
		              // formatToCurrency when printed, so each must be a non-empty digit string.
		              String existingLimit = ((String) r.nextElement()).trim();
		              String newLimit = ((String) r.nextElement()).trim();
		              rLevelElements.add(existingLimit);
		              rLevelElements.add(newLimit);
		              speclimitRecords.add(rLevelElements);
		          
		        }
             }
		    else
		        noSpecLimitsData = true;
	  		}        
   
	 /**
	  * Runs only when the print dialog reports success; see processResult.
	  */
	 void updateHostAfterPrinting()
	 {
		 // Shows a confirmation only; no host request is sent here.
		 MessageBox.information(frame, "Operator History Report Printed Successfully." );
	 }
	 
	 
	 /**
	  * Account access audit query, run only when the constructor finds the operator's account
	  * access flag set. USER-C carries the user in this query.
	  */
	 void getOperatorAccountAccessAudit()
	 {
	       OperatorDetails operatorToRemove = SBUser.getSelectedOperator();
	       sbp = new SBParams();
	       sbp.setMessageId("N SELFSERV AUDIT OPERATOR ACCOUNT ACCESS");
			
	       sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		   sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0,5));	
		   sbp.addParam("REQ-NR", SBUtils.formatString(operatorToRemove.getChangeNumber(),0,21));	
		   sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
	       sbp.addParam("OPER-C", SBUtils.formatString(operatorToRemove.getOperatorCode(),0,5));
	       sbp.addParam("ACTION", SBUtils.formatString(action,0,1));
	       sbp.addParam("ALL-OPER", SBUtils.formatString(allOper,0,1));
	       sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate,0,8));
	       sbp.addParam("DATE-TO", SBUtils.formatString(toDate,0,8));
		   getProfileConnection( "SIGNONP" ); 
		   result =  orbClient.getData( sbp ); 
	       if (!result.hasError()) 
	       {      	
	           // Fills accountAccess and clears noDataAccesAccounts when records exist, before
	           // printAccountAccessAudit reads both.
	           extractAccountAccessAuditFields();
	          
	           try{   
	         		 printAccountAccessAudit();
	       	      } 
	       	   catch (Exception e)
	       	   {  
	       		 SBException.showError(e.getMessage());
	       		 e.printStackTrace();
	       	   }  
	       }
	       else
	       {  
	       	 SBException.showError(result.getError());
	       }      	
	 }
	
	 /**
	  * Access paths audit query. USER-C carries the administrator's operator ID.
	  */
	 void getOperatorAccessPathsAudit()
	 {
	       OperatorDetails operatorToRemove = SBUser.getSelectedOperator();
	       sbp = new SBParams();
	       sbp.setMessageId("N SELFSERV AUDIT OPERATOR ACCESS PATHS");
	       sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
		   sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0,5));	
 		   sbp.addParam("REQ-NR", SBUtils.formatString(operatorToRemove.getChangeNumber(),0,21));
	       sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(),0,5));
	       sbp.addParam("OPER-C", SBUtils.formatString(operatorToRemove.getOperatorCode(),0,5));
	       sbp.addParam("ACTION", SBUtils.formatString(action,0,1));
	       sbp.addParam("ALL-OPER", SBUtils.formatString(allOper,0,1));
	       sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate,0,8));
	       sbp.addParam("DATE-TO", SBUtils.formatString(toDate,0,8));
		   getProfileConnection( "SIGNONP" ); 
		   result =  orbClient.getData( sbp ); 
	       if (!result.hasError()) 
	       {     
	          
	          	// Fills accessPaths; each stored record ends with a Vector of kept path pairs.
	          	extractAccessPathsAuditFields();
	          
	          	try{ 
            	   printAccessPathsAudit();
            	}
        	   catch (Exception e)
        	   {	
        		 SBException.showError(e.getMessage());
        		 e.printStackTrace();
        	   }	
	      }
	      else
	      {	
              SBException.showError(result.getError());
	      } 
 	}
	 
	 /**
	  * Release level audit query, sending the same set of fields as the access paths query.
	  */
	 void getOperatorReleaseLevelAudit()
	 {
	       OperatorDetails operatorToRemove = SBUser.getSelectedOperator();
	       sbp = new SBParams();      
	       sbp.setMessageId("N SELFSERV AUDIT OPERATOR SUB SYSTEM RELEASE LEVELS");
	       sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(),0,5));
           sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(),0,5));	
           sbp.addParam("REQ-NR", SBUtils.formatString(operatorToRemove.getChangeNumber(),0,21));	
	       sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(),0,5));
	       sbp.addParam("OPER-C", SBUtils.formatString(operatorToRemove.getOperatorCode(),0,5));
	       sbp.addParam("ACTION", SBUtils.formatString(action,0,1));
	       sbp.addParam("ALL-OPER", SBUtils.formatString(allOper,0,1));
	       sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate,0,8));
	       sbp.addParam("DATE-TO", SBUtils.formatString(toDate,0,8));
		   getProfileConnection( "SIGNONP" ); 
		   result =  orbClient.getData( sbp ); 
	       if (!result.hasError()) 
	       {     
	           // Fills releaseLog. printReleaseLevelAudit parses entries 6 and 7 as integers and
	           // formats entries 8 and 9 as currency.
	           extractReleseaseLevelFields();
	           try{ 
            	   printReleaseLevelAudit();
            	}
        	   catch (Exception e)
        	   {	
        		 SBException.showError(e.getMessage());
        		 e.printStackTrace();
        	   }	
	       }
	       else
	       {
		       SBException.showError(result.getError());  
	       } 
	 }
	
	
	 /**
	  * Returns "DATE:  " followed by the host date, two spaces and the host time. If the mainframe
	  * connection fails, both parts stay empty, giving "DATE:    ".
	  */
	 public String getDateTime()
	 {
		 String dateTime = new String();
		 String time = "";
		 String date = "";
		 try{
			    // The date is read first through the shared orbClient. The time is read only if
			    // that call returns normally.
			    date =  SBSystemDateTime.getSystemsDate(orbClient);
				time =  SBSystemDateTime.getFormattedTime(orbClient);
		 	 }
			   catch ( MainframeConnectionException e )
			    {
			    }
			   catch (NullPointerException ne)
			   {
				// A null pointer, for example while orbClient is not yet created, clears only the
				// date; any time already read is kept.
				date = "";
			   }
			   
			   // With date D and time T the result is "DATE:  D  T": two spaces after the colon
			   // and two between the parts.
			   dateTime = new String(  "DATE:  "+ date +
				        	           "  "  + time);
			   return dateTime;
	 }
	
	
	/**
	 * Method to extract the account access audit data
	 */
	void extractAccountAccessAuditFields()
	{
	    if (!((String) result.elements().nextElement()).trim().equalsIgnoreCase("NO DATA")) 
		 {
	    	  Enumeration r = result.elements();
			  while (r.hasMoreElements()) 
			  {
				  // Cleared on every pass. Since NO DATA was ruled out above, it ends false
				  // whenever any record is parsed.
				  noDataAccesAccounts = false;
				  // The seven fields map in order onto the seven account access columns.
				  Vector rLevelElements = new Vector(7);
				  String logAction = ((String) r.nextElement()).trim();
				  rLevelElements.add(logAction);
				  String logTime = ((String) r.nextElement()).trim();
				  rLevelElements.add(logTime);
				  String administrator = ((String) r.nextElement()).trim();
				  rLevelElements.add(administrator);
				  String logImage = ((String) r.nextElement()).trim();
				  rLevelElements.add(logImage);
				  String acctName = ((String) r.nextElement()).trim();
				  rLevelElements.add(acctName);
				  String acctNR = ((String) r.nextElement()).trim();
				  rLevelElements.add(acctNR);
				  String subSystm = ((String) r.nextElement()).trim();
				  rLevelElements.add(subSystm);
		             
				  accountAccess.add(rLevelElements);
		      }
		 }
	    else
	    	noDataAccesAccounts = true;
	 } 
	
	 /**
	 * Method to extract the limit audit data
	 */
	 void extractlimitsAuditFields()
	 {
	     if (!((String) result.elements().nextElement()).trim().equalsIgnoreCase("NO DATA")) 
	      {
	      	 Enumeration r = result.elements();
	         while (r.hasMoreElements()) {
	        
	        noLimitsData = false;
	        Vector rLevelElements = new Vector(10);
	        
	     	// Ten fields make one record. printLimitsAudit formats entries 5, 6 and 8 as amounts
	     	// and prints entries 7 and 9 as read.
	     	String logAction = ((String) r.nextElement()).trim();
	     	rLevelElements.add(logAction);
	     	String logTime = ((String) r.nextElement()).trim();
	     	rLevelElements.add(logTime);
	     	String administrator = ((String) r.nextElement()).trim();
	     	rLevelElements.add(administrator);
	     	String logImage = ((String) r.nextElement()).trim();
	     	rLevelElements.add(logImage);
	     	String subSystem = ((String) r.nextElement()).trim();
	  	    rLevelElements.add(subSystem);
	  	    String amtUserLimit = ((String) r.nextElement()).trim();
	  	    rLevelElements.add(amtUserLimit);
	     	String amtOperLimit = ((String) r.nextElement()).trim();
	  	    rLevelElements.add(amtOperLimit);
	  	    String effectiveDate = ((String) r.nextElement()).trim();
	          rLevelElements.add(effectiveDate);
            String amtNewLimit = ((String) r.nextElement()).trim();
            rLevelElements.add(amtNewLimit);
	          // The effectiveDate variable is reused for the tenth field, which prints as
	          // "Operator New Date".
	          effectiveDate = ((String) r.nextElement()).trim();
	          rLevelElements.add(effectiveDate);
	          
	          limitRecords.add(rLevelElements);
	      }
	     }
	     else
	     	noLimitsData = true;
	 }
	 
	 /**
	 * Method to extract access paths audit data
	 */
	 void extractAccessPathsAuditFields()
	 {
	
		 if (!((String) result.elements().nextElement()).trim().equalsIgnoreCase("NO DATA")) 
		  {
			   Enumeration r = result.elements();
			   while (r.hasMoreElements()) 
			   {
				   noAccessPathsData = false;
				   // Entries 0 to 10 are the first 11 reply fields in order. Entry 11 is added
				   // after the pair loop below.
				   Vector rLevelElements = new Vector(12);
				   String logAction = ((String) r.nextElement()).trim();
				   rLevelElements.add(logAction);
				   String logTime = ((String) r.nextElement()).trim();
				   rLevelElements.add(logTime);
				   String administrator = ((String) r.nextElement()).trim();
				   rLevelElements.add(administrator);
				   String logImage = ((String) r.nextElement()).trim();
				   rLevelElements.add(logImage);
				   String moduleName = ((String) r.nextElement()).trim();
				   rLevelElements.add(moduleName);
				   String subModuleName = ((String) r.nextElement()).trim();
				   rLevelElements.add(subModuleName);
				   String optionName = ((String) r.nextElement()).trim();
				   rLevelElements.add(optionName);
				   String optionAction = ((String) r.nextElement()).trim();
				   rLevelElements.add(optionAction);
				   String operatorAccess = ((String) r.nextElement()).trim();
				   rLevelElements.add(operatorAccess);
				   String responsibilityCentre = ((String) r.nextElement()).trim();
				   rLevelElements.add(responsibilityCentre);
				   String responsibilityRestriction = ((String) r.nextElement()).trim();
				   rLevelElements.add(responsibilityRestriction);
		               
				  
	               // Collects the kept pairs for this record. Each kept pair later becomes one
	               // printed row.
	               Vector rLevelElementsC = new Vector(20);
		                    		   
				   // always 20 path pairs are read; only filled ones (and always the first) are kept
				   for(int k=0; k<20;k++)
				   {
					   Vector rLevelElementsD = new Vector(2);
					   // Each pair takes two consecutive reply strings, so one record spans 11 +
					   // 40 = 51 strings.
					   String accessPath = ((String) r.nextElement()).trim();
					  
					   String accessPathc = ((String) r.nextElement()).trim();
					   // A pair is kept only when both halves are non-empty after trimming. Pair 0
					   // is always kept, so every record prints at least one row even when it has
					   // no paths.
					   if ((!"".equals(accessPath) && !"".equals(accessPathc)) || k == 0) 
					   {
						   // Suppose pair 0 is empty, pair 1 holds A and B, and pair 2 holds C and
						   // an empty string. The kept list is then pair 0, as two empty strings,
						   // and pair 1; pair 2 is dropped whole.
						   rLevelElementsD.add(accessPath);
						   rLevelElementsD.add(accessPathc);
						   rLevelElementsC.add(rLevelElementsD);
					   }	   
				   }
				   
				   // The pair list becomes entry 11, which printAccessPathsAudit walks to produce
				   // one row per pair.
				   rLevelElements.add(rLevelElementsC);
				   accessPaths.add(rLevelElements);
					  	               
				}
			}
			else
	 			noAccessPathsData = true;
	 }	
	
	 /**
	 * Method to extract the release level audit data
	 */
	 void extractReleseaseLevelFields()
	 {
	     if (!((String) result.elements().nextElement()).trim().equalsIgnoreCase("NO DATA")) 
	     {
	           Enumeration r = result.elements();
	           while (r.hasMoreElements()) 
	           {
	              noReleaseLevelsData = false;
	        	  // All twelve fields are read first and then stored in the same order, so entry n
	        	  // is field n counting from 0.
	        	  String logAction = ((String) r.nextElement()).trim();
	        	  String logTime = ((String) r.nextElement()).trim();
	        	  String administrator = ((String) r.nextElement()).trim();
	        	  String logImage = ((String) r.nextElement()).trim();
	        	  String subSystem = ((String) r.nextElement()).trim();
	              String linkedSubSystem = ((String) r.nextElement()).trim();
	              String maxRelease = ((String) r.nextElement()).trim();
	              String operatorRelease = ((String) r.nextElement()).trim();
	              String maxAmtRelease = ((String) r.nextElement()).trim();
	              String operatorAmtRelease = ((String) r.nextElement()).trim();
	              String mandatoryRelease = ((String) r.nextElement()).trim();
	              String mandatoryOPerator = ((String) r.nextElement()).trim();
	                
	              Vector rLevelElements = new Vector(12);
	              rLevelElements.add(logAction);
	              rLevelElements.add(logTime);
	              rLevelElements.add(administrator);
	              rLevelElements.add(logImage);
	              rLevelElements.add(subSystem);
	              rLevelElements.add(linkedSubSystem);
	              rLevelElements.add(maxRelease);
	              rLevelElements.add(operatorRelease);
	              rLevelElements.add(maxAmtRelease);
	              rLevelElements.add(operatorAmtRelease);
	              rLevelElements.add(mandatoryRelease);
	              rLevelElements.add(mandatoryOPerator);
		       
	              releaseLog.add(rLevelElements);
	           }
		    }
	        else
	        	noReleaseLevelsData = true;
	      }	
	 
	        /**
	 		 * Method to extract the role audit data
	 		 */
	 		 void extractOperatorRoleFields()
	 		 {
	 			 // Starts true, so a reply with no elements at all, which never enters the loop,
	 			 // counts as no data.
	 			 noDataRole = true; 
	    
	 			 try
	 			 {
	 				 // The return value is unused; only the enumeration on the next line is
	 				 // walked.
	 				 result.elements();
	 				 Enumeration r = result.elements();
	 				 while (r.hasMoreElements()) 
	 				 {
	 					 noDataRole = false;
	 					 Vector rLevelElements = new Vector(9);
	 					 // Ten reply strings make one record in this parser.
	 					 String logAction = ((String) r.nextElement()).trim();
	 					 rLevelElements.add(logAction);
	 					 String logTime = ((String) r.nextElement()).trim();
	 					 rLevelElements.add(logTime);
	 					 String admin = ((String) r.nextElement()).trim();
	 					 rLevelElements.add(admin);
	 					 String image = ((String) r.nextElement()).trim();
	 					 rLevelElements.add(image);
	 					 String spare1 = ((String) r.nextElement()).trim();
	 					 rLevelElements.add(spare1);
	 					 String spare2 = ((String) r.nextElement()).trim();
	 					 rLevelElements.add(spare2);
	 					 String roleCode = ((String) r.nextElement()).trim();
	 					 rLevelElements.add(roleCode);
	 					 String dateStarted = ((String) r.nextElement()).trim();
	 					 rLevelElements.add(dateStarted);
	 					 String dateEnd = ((String) r.nextElement()).trim();
	 					 rLevelElements.add(dateEnd);
	 					 // trailing field is skipped
	 					 r.nextElement();
	          
	 					 // Added only after the tenth string is consumed, so a record cut short by
	 					 // the end of the reply is dropped.
	 					 roleLink.add(rLevelElements);
	 				 }
	 			 }
	 			 catch (Exception e)
	 			 {
	 				 // On any exception the flag records whether at least one full record was
	 				 // stored, so complete records parsed before the failure are still printed.
	 				 // Take a reply of just NO DATA: the loop reads it as logAction, the next
	 				 // nextElement throws, roleLink is empty and the flag ends true.
	 				 noDataRole = roleLink.isEmpty();
	 				 // The error is shown only when the reply did not start with NO DATA, so the
	 				 // expected empty case stays silent.
	 				 if (!"NO DATA".equalsIgnoreCase(String.valueOf(result.elements().nextElement()).trim()))
	 				 {
	 					 SBException.showError(e.getMessage());
	 					 e.printStackTrace();
	 				 }

	 			 }   
	 		 }	
    
   
	    /**
	     * Print dialog callback. Only a source whose class name contains "printFrame" is acted on,
	     * and its result must be an Integer: 0 means printed, any other value means cancelled.
	     */
	    public void processResult(Object o, Object result) 
	    {
	           if (o.getClass().getName().indexOf("printFrame") > -1){
	            
	                Integer response = (Integer)result;
	          
	                // The two tests are exact complements, so exactly one message is shown for
	                // each printFrame callback.
	                if (!(response.intValue() == 0))
	                	MessageBox.information(frame, "Print report cancelled");
	                else if (response.intValue() == 0)
	                {
	                    updateHostAfterPrinting();	
	                	
	                }
	           }
	    }
	    
	    /**
	     * Returning false and nulls leaves column widths and headings to the grid's own defaults.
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
	    
		
		/**
		 * Treats null, empty and whitespace-only strings as empty. Nothing in this class calls it.
		 */
		protected boolean isEmpty(String sVal) {
			return (sVal == null || sVal.trim().length() == 0);
		}

		/**
		 * Method to print the release level history audit report
		 * @throws Exception
		 */
	    public void printReleaseLevelAudit() throws Exception {
			int i = 0;
			// Set by extractReleseaseLevelFields. Both branches begin with a page break. The
			// no-data branch uses orientation 1 and the grid branch uses 0.
			if (noReleaseLevelsData) {
				pp.addPageBreak();
				pp.setOrientation(1);
				pp
						.setFontSize(26);
				pp.addBlankLine(1);
				pp.addBlankLine(1);
				pp.setTEXT("******  RELEASE LEVEL HISTORY REPORT *******", 1);
				pp.newLine();
				pp.addBlankLine(1);
				pp.addBlankLine(1);
				pp.setFontSize(7);
				pp.setCaptionFontStyle(1);
				pp.setTEXT(" NO DATA AVAILABLE FOR SPECIFIED PERIOD", 1);
				pp.newLine();
				pp.addBlankLine(1);
				pp.setTEXT("** DISCLAIMER **", 1);
				pp.addBlankLine(1);
				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ",1);
				pp.addBlankLine(1);
				pp.setTEXT( "** END OF  AUDIT REPORT **",1);
				i = 0;
			} else {
				pp.addPageBreak();
				pp.setOrientation(0);
				pp.addBlankLine(1);
				pp.setFontSize(26);
				pp.setTEXT(" ****** RELEASE LEVEL HISTORY REPORT ********", 1);
				pp.setFontSize(7);
				pp.addBlankLine(1);
				pp.addBlankLine(1);
				// startGroup and endGroup bracket the grid. If anything between them throws,
				// endGroup is not reached and the exception goes back to the query method.
				pp.startGroup();
				try {
					SBTableDataSet tableDataSet = new SBTableDataSet();
					// The two release level columns are declared with 4 where the rest use 16.
					// They are also the only columns filled with setInt below.
					tableDataSet.setColumns(new Column[]{
									new Column("Log Action", "Log Action", 16),
									new Column("Log Time", "Log Time", 16),
									new Column("Administrator",
											"Administrator", 16),
									new Column("Log Image", "Log Image", 16),
									new Column("Subsystem", "Subsystem", 16),
									new Column("Subsystem linked",
											"Subsystem linked", 16),
									new Column("Max Release Level",
											"Max Release Level", 4),
									new Column("Operator Release Level",
											"Operator Release Level", 4),
									new Column("Max Release limit",
											"Max Release limit", 16),
									new Column("Oper Release Limit",
											"Oper Release Limit", 16),
									new Column("Mandatory Releaser",
											"Mandatory Releaser", 16),
									new Column("Mandatory Oper",
											"Mandatory Oper", 16) });

					// Opened once its columns are set; the name lookups and row inserts below come
					// after it.
					tableDataSet.open();
					// Alignment 3 is applied to the two amount columns, which are formatted as
					// currency below.
					tableDataSet.getColumn("Max Release limit").setAlignment(3);
					tableDataSet.getColumn("Oper Release Limit")
							.setAlignment(3);
					int j = 1;
					int k = 0;
					for (Iterator iterator = releaseLog.iterator(); iterator
							.hasNext();) {
						Vector vector = (Vector) iterator.next();
						// insertRow(false) adds a new row. The setString and setInt calls then
						// fill it by column index, counting up from 0 through k.
						tableDataSet.insertRow(false);
						tableDataSet.setString(k++, (String) vector.get(0));
						tableDataSet.setString(k++, (String) vector.get(1));
						tableDataSet.setString(k++, (String) vector.get(2));
						tableDataSet.setString(k++, (String) vector.get(3));
						tableDataSet.setString(k++, (String) vector.get(4));
						tableDataSet.setString(k++, (String) vector.get(5));
						// The "Max Release Level" column gets entry 7 and "Operator Release Level"
						// gets entry 6. The amount columns below are swapped the same way, with
						// entry 9 then entry 8. A non-numeric level throws, and the caller shows
						// the error and skips the rest of this section.
						tableDataSet.setInt(k++, new Integer((String) vector.get(7)));
						tableDataSet.setInt(k++, new Integer((String) vector.get(6)));
						tableDataSet.setString(k++, formatToCurrency((String) vector.get(9)));
						tableDataSet.setString(k++,formatToCurrency((String) vector.get(8)));
						tableDataSet.setString(k++, (String) vector.get(10));
						tableDataSet.setString(k++, (String) vector.get(11));
						// k is reset so the next inserted row is filled again from column 0.
						k = 0;
						j++;
					}

					GridControl gridControl = new GridControl();
			        gridControl.setDataSet(tableDataSet);
			        GridInfo gridInfo = new GridInfo(gridControl);
			        // All 12 dataset columns are selected for printing, in declaration order.
			        gridInfo.printColumns(new Integer[] {
							new Integer(0), new Integer(1), new Integer(2),
							new Integer(3), new Integer(4), new Integer(5),
							new Integer(6), new Integer(7), new Integer(8),
							new Integer(9), new Integer(10), new Integer(11) });
					// The grid is appended to pp only after every row has been filled.
					pp.addGRID(gridInfo);
				} catch (Exception exception) {
					// Rethrows unchanged, so the calling query method shows the message.
					throw exception;
				}
				pp.endGroup();
				pp.newLine();
				pp.newLine();
				
				pp.addBlankLine(1);
				// Every section ends with the same disclaimer lines, although the wording of the
				// end marker differs between sections.
				pp.setTEXT("** DISCLAIMER **", 1);
				pp.addBlankLine(1);
				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY",1);
				pp.addBlankLine(1);
				pp.setTEXT("** END OF  AUDIT REPORT **", 1);
			}
			i = 0;
		}
		
		
	    /**
		 * The following method is used to print access paths audit data
		 * @throws Exception
		 */
		public void printAccessPathsAudit() throws Exception 
		{
			int i = 0 ;
			if (noAccessPathsData) 
			{
				pp.addPageBreak();
				pp.setOrientation(1);	
				pp.setFontSize(26);
				pp.addBlankLine(1);
				
				pp.addBlankLine(1);
				pp.setTEXT("******  FUNCTION ACCESS HISTORY REPORT  *******", 1);
				pp.newLine();
				pp.addBlankLine(1);
				pp.addBlankLine(1);
				pp.setFontSize(7);
				pp.setCaptionFontStyle(1);
				pp.setTEXT(" NO DATA AVAILABLE FOR SPECIFIED PERIOD", 1);
				pp.newLine();
				pp.addBlankLine(1);
				pp.setTEXT("** DISCLAIMER **", 1);
				pp.addBlankLine(1);
				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
				pp.addBlankLine(1);
				pp.setTEXT("** END OF  AUDIT REPORT **", 1);
			    i = 0 ;
			}
			else 
			{
				pp.addPageBreak();
				pp.setOrientation(0);
				pp.setFontSize(26);		
				pp.addBlankLine(1);
				pp.setTEXT(" ****** FUNCTION ACCESS HISTORY REPORT  ********", 1);
				pp.setFontSize(7);
				pp.addBlankLine(1);
				pp.addBlankLine(1);
				pp.startGroup();
				try
				{
					SBTableDataSet accessDataSet = new SBTableDataSet();
					// Nine columns: four log fields, three descriptive entries from the record and
					// the two halves of one path pair.
					accessDataSet.setColumns(new Column[] {   
					   							new Column("Log Action","Log Action",16),
					   							new Column("Log Time","Log Time",16),
					   							new Column("Administrator","Administrator",16),
					   							new Column("Log Image", "Log Image", 16), 
					   							new Column("Module", "Module", 16), 
					   							new Column("Sub Module", "Sub Module", 16), 
					   							new Column("Options", "Options", 16), 
					   							new Column("Actions", "Actions", 16), 
					   							new Column("Operator Access", "Operatpr Access", 16) });
					accessDataSet.open();
					int j = 1;
					int k = 0;
					String column2 = null,column5 = null,column6 = null,column7 = null,column8 = null,column9 = null;
					String c6path = null;
					String c7path = null;
					String c8path = null;
				
					
					for(Iterator itrt = accessPaths.iterator(); itrt.hasNext();)
					{
						Vector accessPathsVector = (Vector)itrt.next();
						// Entries 0 to 3 fill the four log columns of every row produced from this
						// record.
						column5 = (String) accessPathsVector.get(0);
						column6 = (String) accessPathsVector.get(1);	
						column7 = (String) accessPathsVector.get(2);	
						column8 = (String) accessPathsVector.get(3);	
						// Entries 5, 7 and 9 fill the Module, Sub Module and Options columns.
						// Entries 4, 6, 8 and 10 are not printed.
						c6path = (String) accessPathsVector.get(5);
						c7path = (String) accessPathsVector.get(7);
						c8path = (String) accessPathsVector.get(9);
						// Entry 11 is the Vector of path pairs built in
						// extractAccessPathsAuditFields; each pair becomes its own row.
						Vector accessPathsInnerVector =(Vector)accessPathsVector.get(11);
						for(Iterator ivt = accessPathsInnerVector.iterator(); ivt.hasNext();)
						{
							Vector accessPathsInnerVectorb =(Vector)ivt.next();
							// Pair half 0 fills column 7 and half 1 fills column 8. A record with
							// three kept pairs adds three rows that repeat the first seven columns
							// and differ only in these two.
							column9 = (String) accessPathsInnerVectorb.get(0);
							column2 = (String) accessPathsInnerVectorb.get(1);
							j++;
						
							accessDataSet.insertRow(false);
							accessDataSet.setString(k++, column5);
							accessDataSet.setString(k++, column6);
							accessDataSet.setString(k++, column7);
							accessDataSet.setString(k++, column8);
							accessDataSet.setString(k++, c6path);
							accessDataSet.setString(k++, c7path);
							accessDataSet.setString(k++, c8path);
							accessDataSet.setString(k++, column9);
							accessDataSet.setString(k++, column2);
							k = 0;
						}	   
					}	
					GridControl grid = new GridControl();
					grid.setDataSet(accessDataSet);
					GridInfo accessGrid = new GridInfo(grid);
					accessGrid.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), 
							new Integer(3), new Integer(4), new Integer(5), 
							new Integer(6), new Integer(7), new Integer(8)});
					pp.addGRID(accessGrid);
				}
				catch (Exception e)
				{	
					throw e ; 
				}
				
			
				pp.endGroup();	
		        pp.newLine();
				pp.newLine();
				pp.addBlankLine(1);
				pp.setTEXT("** DISCLAIMER **", 1);
				pp.addBlankLine(1);
				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);
				pp.addBlankLine(1);
				pp.setTEXT("** END OF  REPORT **", 1);
				i=0 ;
			}	
		}
		
		 /**
		 * Method to print account access history audit report
		 * @throws Exception
		 */
		public void printAccountAccessAudit() throws Exception 
		{
			int i = 0 ;
			if (noDataAccesAccounts) 
			{
				pp.addPageBreak();
				pp.setOrientation(1);	
				pp.setFontSize(26);
				pp.addBlankLine(1);
				
				pp.addBlankLine(1);
				pp.setTEXT("******  ACCOUNT ACCESS  HISTORY REPORT  *******", 1);
				pp.newLine();
				pp.addBlankLine(1);
				pp.addBlankLine(1);
				pp.setFontSize(7);
				pp.setCaptionFontStyle(1);
				pp.setTEXT(" NO DATA AVAILABLE FOR SPECIFIED PERIOD", 1);
				pp.newLine();
				pp.addBlankLine(1);
				pp.setTEXT("** DISCLAIMER **", 1);
				pp.addBlankLine(1);
				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
				pp.addBlankLine(1);
				pp.setTEXT("** END OF REPORT **", 1);
			    i = 0 ;
			}
			else 
			{
				pp.addPageBreak();
				pp.setOrientation(0);	
				pp.setFontSize(26);		
				pp.addBlankLine(1);
				pp.setTEXT(" ****** ACCOUNT ACCESS  HISTORY AUDIT LOG ******", 1);
				pp.setFontSize(7);
				pp.newLine();
				pp.addBlankLine(1);
				pp.addBlankLine(1);
				pp.startGroup();
				
				
				try
				{
					SBTableDataSet accountAccessDataSet = new SBTableDataSet();
					accountAccessDataSet.setColumns(new Column[] {
															new Column("Log Action","Log Action",16),
															new Column("Log Time","Log Time",16),
															new Column("Administrator","Administrator",16),
															new Column("Log Image","Log Image",16),
															new Column("Account Name", "Account Name", 16),
															new Column("Account Number", "Account Number", 16),
															new Column("Sub-System",  "Sub-System", 16)});
													
					accountAccessDataSet.open();
					int j = 1;
					int k = 0;
					String column1, column2, column3, column4, column5, column6, column7;
					
					// One printed row per stored record, with its seven entries in stored order.
					for(Iterator itrt = accountAccess.iterator(); itrt.hasNext();)
					{
						Vector accountAccessVector = (Vector)itrt.next();
				
						column1 = (String) accountAccessVector.get(0);
						column2 = (String) accountAccessVector.get(1);	
						column3 = (String) accountAccessVector.get(2);	
						column4 = (String) accountAccessVector.get(3);	
						column5 = (String) accountAccessVector.get(4);
						column6 = (String) accountAccessVector.get(5);
						column7 = (String) accountAccessVector.get(6);
						j++;
						accountAccessDataSet.insertRow(false);
						
						accountAccessDataSet.setString(k++, column1);
						
						accountAccessDataSet.setString(k++, column2);
						accountAccessDataSet.setString(k++, column3);
						accountAccessDataSet.setString(k++, column4);
						accountAccessDataSet.setString(k++, column5);
						accountAccessDataSet.setString(k++, column6);
						accountAccessDataSet.setString(k++, column7);
						k = 0;
					}	
					GridControl grid2 = new GridControl();
					grid2.setDataSet(accountAccessDataSet);
					GridInfo accountAccessGrid = new GridInfo(grid2);
					accountAccessGrid.printColumns(new Integer[]{new Integer(0), new Integer(1), 
							new Integer(2), new Integer(3), new Integer(4),
							new Integer(5), new Integer(6) });
										
					pp.addGRID(accountAccessGrid);
				}
				catch (Exception e)
				{	
					throw e ; 
				}	
				pp.endGroup();
				pp.newLine();
				pp.newLine();
				pp.addBlankLine(1);
				pp.setTEXT("** DISCLAIMER **", 1);
				pp.addBlankLine(1);
				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);
				pp.addBlankLine(1);
				pp.setTEXT("** END OF REPORT **", 1);
			    i = 0 ;
			}	
		}
		
		/**
		 * Method to print limits audit data
		 * @throws Exception
		 */
		public void printLimitsAudit() throws Exception 
		{
			int i = 0 ;
			// This break is added only for the data branch; the no-data branch adds its own.
			if (!noLimitsData)
				pp.addPageBreak();
		    if (noLimitsData) 
			{
		    	pp.addPageBreak();
				pp.setOrientation(1);	
				pp.setFontSize(26);
				pp.addBlankLine(1);
				
				pp.addBlankLine(1);
				pp.setTEXT("******  OPERATOR LIMITS  HISTORY REPORT  *******", 1);
				pp.newLine();
				pp.addBlankLine(1);
				pp.addBlankLine(1);
				pp.setFontSize(7);
				pp.setCaptionFontStyle(1);
				pp.setTEXT(" NO DATA AVAILABLE FOR SPECIFIED PERIOD", 1);
				pp.newLine();
				pp.addBlankLine(1);
				pp.setTEXT("** DISCLAIMER **", 1);
				pp.addBlankLine(1);
				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
				pp.addBlankLine(1);
				pp.setTEXT("** END OF REPORT **", 1);
			    i = 0 ;
			}
			else
			{		
				// The data branch uses orientation 1, the same as the no-data branch. Its page
				// break was already added above.
				pp.setOrientation(1);	
				pp.setFontSize(26);
				pp.addBlankLine(1);
				pp.setTEXT(" ******  OPERATOR LIMITS  HISTORY REPORT ******", 1);
				pp.setFontSize(7);
				pp.newLine();
				pp.addBlankLine(1);
				pp.addBlankLine(1);
				
				pp.startGroup();
				try
				{
					SBTableDataSet limitsDataSet = new SBTableDataSet();
					limitsDataSet.setColumns(new Column[] {new Column("Log Action","Log Action",16),
															new Column("Log Time","Log Time",16),
															new Column("Administrator","Administrator",16),
															new Column("Log Image", "Log Image", 16), 
															new Column("SubSystem", "Sub System", 16), 
															new Column("User General Limit", "User General Limit", 16), 
															new Column("Operator General Limit","Operator General Limit", 16), 
															new Column("Effective Date", "Effective Date", 16), 
															new Column("Operator New Limit", "Operator New Limit", 16), 
															new Column("Operator New Date","Operator New Date", 16) 
															});
					limitsDataSet.open();
					
					// Alignment 3 goes on the three amount columns that are formatted below.
					limitsDataSet.getColumn("User General Limit").setAlignment(3);
					limitsDataSet.getColumn("Operator General Limit").setAlignment(3);
					limitsDataSet.getColumn("Operator New Limit").setAlignment(3);
					int j = 1;
					int k = 0;
					String column1, column2, column3, column4, column5, column6, column7, column8, column9, column10;
					
					for(Iterator itrt = limitRecords.iterator(); itrt.hasNext();)
					{	
					   
					 Vector limitsVector = (Vector)itrt.next();
					   column1 = (String) limitsVector.get(0);
					   column2 = (String) limitsVector.get(1);	
					   column3 = (String) limitsVector.get(2);	
					   column4 = (String) limitsVector.get(3);	
					   column5 = (String) limitsVector.get(4);
					   column6 = (String) limitsVector.get(5);
					   // Amounts carry two implied decimals. For example, 150000 becomes 1500.00
					   // and prints as 1,500.00 under a locale with comma grouping. A blank or
					   // non-numeric amount throws and stops the section here.
					   column6 = formatToCurrency(column6);
					   column7 = (String) limitsVector.get(6);
					   column7 = formatToCurrency(column7);
					   column8 = (String) limitsVector.get(7);
					   column9 = (String) limitsVector.get(8);
			           column9  = formatToCurrency(column9);
					   column10= (String) limitsVector.get(9);
					   j++;
					   limitsDataSet.insertRow(false);
					   limitsDataSet.setString(k++, column1);
					   limitsDataSet.setString(k++, column2);
					   limitsDataSet.setString(k++, column3);
					   limitsDataSet.setString(k++, column4);
					   limitsDataSet.setString(k++, column5);
					   limitsDataSet.setString(k++, column6);
					   limitsDataSet.setString(k++, column7);
					   limitsDataSet.setString(k++, column8);
					   limitsDataSet.setString(k++, column9);
					   limitsDataSet.setString(k++, column10);
					   k = 0;
					   
					}	
					
					GridControl grid2 = new GridControl();
					grid2.setDataSet(limitsDataSet);
					GridInfo limitsGrid = new GridInfo(grid2);
					limitsGrid.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), 
							new Integer(4), new Integer(5), new Integer(6), new Integer(7), new Integer(8), new Integer(9)});
										
					pp.addGRID(limitsGrid);
				   
				}
				catch (Exception e)
				{	
					throw e ; 
				}	
				pp.endGroup();
				pp.newLine();
				pp.newLine();
				pp.addBlankLine(1);
				pp.setTEXT("** DISCLAIMER **", 1);
				pp.addBlankLine(1);
				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);
				pp.addBlankLine(1);
				pp.setTEXT("** END OF REPORT **", 1);

			}
			
			 i = 0;
		}	
		
		/**
		 * Method to print operator details audit data
		 * @throws Exception
		 */
		public void printAudits() throws Exception 
		{
			int i = 0 ;
			// Set by extractOperatorDetailsAudit; a reply starting with NO DATA selects the short
			// page below.
			if (noOperatorDetailsLog) 
			{
				pp.addPageBreak();
				pp.setOrientation(1);	
				pp.setFontSize(26);
				pp.addBlankLine(1);
				
				pp.addBlankLine(1);
				pp.setTEXT("******  OPERATOR DETAILS HISTORY REPORT   *******", 1);
				pp.newLine();
				pp.addBlankLine(1);
				pp.addBlankLine(1);
				pp.setFontSize(7);
				pp.setCaptionFontStyle(1);
				pp.setTEXT(" NO DATA AVAILABLE FOR SPECIFIED PERIOD", 1);
				pp.newLine();
				pp.addBlankLine(1);
				pp.setTEXT("** DISCLAIMER **", 1);
				pp.addBlankLine(1);
				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
				pp.addBlankLine(1);
				pp.setTEXT("** END OF REPORT **", 1);
			    i = 0 ;
			}
			else 
			{	
		    	// Unlike the other data branches, this one adds no page break. It is the first
		    	// section the constructor adds, so the grid starts on the page pp begins with.
		    	pp.setOrientation(1);	
				// The report title is set only when operator details data exists; the no-data
				// branch never sets it.
				pp.setTITLE("SELF SERVICE ADMINISTRATION HISTORY REPORT");
				pp.addBlankLine(1);
				pp.setFontSize(26);
				pp.setTEXT("******  OPERATOR DETAILS HISTORY REPORT *******", 1);
				pp.newLine();
				pp.addBlankLine(1);
				pp.addBlankLine(1);
				pp.setFontSize(7);
				pp.setCaptionFontStyle(1);
				pp.addBlankLine(1);
				pp.addBlankLine(1);
				pp.startGroup();
				
				try
				{
					SBTableDataSet auditDataSet = new SBTableDataSet();
					auditDataSet.setColumns(new Column[] {new Column("Log Action","Log Action",16),
														   new Column("Log Time","Log Time",16),
														   new Column("Administrator","Administrator",16),
														   new Column("Log Image","Log Image",16), 
														   new Column("Operator Name","Operator Name",16), 
														   new Column("Identification","Identification",16), 
														   new Column("CellPhone #","CellPhone #",16), 
														   new Column("Office Phone #","Office Phone #",16), 
														   new Column("Alt' Phone #","Alt' Phone #",16), 
														   new Column("Email Address", "Email Address", 16), 
														   new Column("Business Address","Business Address", 16), 
														   new Column("Residential Address","Residential Address", 16) });
					auditDataSet.open();
					int j = 1;
					int k = 0;
					// Opening an already-opened dataset again leaves it ready for the insertRow
					// calls below.
					auditDataSet.open();
					String column1, column2, column3, column4, column5, column6, column7, column8, column9, column10, column11, column12;
				
					// Each of the 12 stored entries goes to the column with the same index.
					for(Iterator itrt = operatorDetailLog.iterator(); itrt.hasNext();)
					{	
			
						Vector setUpLimitsVector = (Vector)itrt.next();
						column1  = (String) setUpLimitsVector.get(0);
						column2  = (String) setUpLimitsVector.get(1);	
						column3  = (String) setUpLimitsVector.get(2);	
						column4  = (String) setUpLimitsVector.get(3);	
						column5  = (String) setUpLimitsVector.get(4);
						column6  = (String) setUpLimitsVector.get(5);
			            column7  = (String) setUpLimitsVector.get(6);
					    column8  = (String) setUpLimitsVector.get(7);
					    column9  = (String) setUpLimitsVector.get(8);
					    column10 = (String) setUpLimitsVector.get(9);
					    column11 = (String) setUpLimitsVector.get(10);
					    column12 = (String) setUpLimitsVector.get(11);
						j++;
						auditDataSet.insertRow(false);
						auditDataSet.setString(k++, column1);
						auditDataSet.setString(k++, column2);
						auditDataSet.setString(k++, column3);
						auditDataSet.setString(k++, column4);
						auditDataSet.setString(k++, column5);
						auditDataSet.setString(k++, column6);
						auditDataSet.setString(k++, column7);
						auditDataSet.setString(k++, column8);
						auditDataSet.setString(k++, column9);
						auditDataSet.setString(k++, column10);
						auditDataSet.setString(k++, column11);
						auditDataSet.setString(k++, column12);
						k = 0;
					}	
					
					GridControl grid2 = new GridControl();
					grid2.setDataSet(auditDataSet);
					GridInfo setUpGrid = new GridInfo(grid2);
					setUpGrid.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), 
														new Integer(4), new Integer(5), new Integer(6), new Integer(7), 
														new Integer(8), new Integer(9), new Integer(10), new Integer(11)});
										
					pp.addGRID(setUpGrid);
				}
				catch (Exception e)
				{	
					throw e ; 
				}	
				pp.endGroup();
				pp.newLine();
				pp.newLine();
				pp.addBlankLine(1);
				pp.setTEXT("** DISCLAIMER **", 1);
				pp.addBlankLine(1);
				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
				pp.addBlankLine(1);
				pp.setTEXT("** END OF REPORT **", 1);
				i = 0;
			}	
		}	
	
	/**
	 * Adds the token order section. With no data it prints a token reassignment notice instead of
	 * the usual no-data line.
	 */
	public void printTokenOrderAudits()  throws Exception
	{
		int i = 0 ;
		if (noTokenOrdered) 
		{
			pp.addPageBreak();
	    	pp.setOrientation(1);	
			pp.setFontSize(26);
			pp.addBlankLine(1);
			
			pp.addBlankLine(1);
			pp.setTEXT("******  TOKEN ORDER DETAILS REPORT *******", 1);
			pp.newLine();
			pp.addBlankLine(1);
			pp.addBlankLine(1);
			pp.setFontSize(7);
			pp.setCaptionFontStyle(1);
				// This branch prints a reassignment notice in place of the usual no-data line.
				pp.setTEXT(" NO TOKEN WAS ORDERED FOR THIS OPERATOR. OPERATOR TO GET TOKEN REASSIGNED", 1);
			pp.newLine();
			pp.addBlankLine(1);
			pp.setTEXT("** DISCLAIMER **", 1);
			pp.addBlankLine(1);
			pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
			pp.addBlankLine(1);
			pp.setTEXT("** END OF REPORT **", 1);
			i = 0 ;
			}
			else 
			{	
	    		pp.addPageBreak();
	        	pp.setOrientation(1);	
	    		pp.addBlankLine(1);
	    		pp.setFontSize(26);
	    		pp.setTEXT("******  TOKEN ORDER  DETAILS AUDIT *******", 1);
	    		pp.newLine();
	    		pp.addBlankLine(1);
	    		pp.addBlankLine(1);
	    		pp.setFontSize(7);
	    		pp.setCaptionFontStyle(1);
	    		pp.addBlankLine(1);
	    		       
	    		pp.startGroup();
	    		
	    		try
	    		{
			   
			    	SBTableDataSet orderTokenDataSet = new SBTableDataSet();
				    orderTokenDataSet.setColumns(new Column[] {new Column("Log Image","Log Image",16),
	    															new Column("Log Time","Log Time",16),
	    															new Column("Administrator","Administrator",16),
	    															new Column("Log Action ","Log Action",16),
	    															new Column("User ID", "User ID", 16),
	    															new Column("OperatorID","Operator ID", 16), 
	    															new Column("Request #","Request #", 16), 
	    															new Column("Action Request","Action Request", 16), 
	    															new Column("Receiver Name","Receiver Name", 16), 
	    															new Column("Identification", "Identification", 16), 
	    															new Column("Cell Phone #", "Cell Phone #", 16), 
	    															new Column("Office Phone #","Office Phone #", 16), 
	    															new Column("Alt' Phone #", "Alt' Phone #", 16), 
	    															new Column("Email Address", "Email Address", 16), 
	    															new Column("Delivery Address", "Delivery Address", 16) 
																	});
	    			orderTokenDataSet.open();
	    			int j = 1;
	    			int k = 0;
	    			orderTokenDataSet.open();
	    			String column1, column2, column3, column4, column5, column6, column7, column8,
	    					column9, column10, column11, column12, column13, column14, column15;
	    		
				
				for(Iterator itrt = tokenOrderlog.iterator(); itrt.hasNext();)
	   		 	{	
				   Vector toknLogVector = (Vector)itrt.next();
				   column1  = (String) toknLogVector.get(0);
				   column2  = (String) toknLogVector.get(1);	
				   column3  = (String) toknLogVector.get(2);	
				   column4  = (String) toknLogVector.get(3);	
				   column5  = (String) toknLogVector.get(4);
				   column6  = (String) toknLogVector.get(5);
				   column7  = (String) toknLogVector.get(6);
				   column8  = (String) toknLogVector.get(7);
				   column9  = (String) toknLogVector.get(8);
				   column10 = (String) toknLogVector.get(9);
				   column11 = (String) toknLogVector.get(10);
				   column12 = (String) toknLogVector.get(11);
				   column13 = (String) toknLogVector.get(12);
				   column14 = (String) toknLogVector.get(13);
				   column15 = (String) toknLogVector.get(14);
				   j++;
				   
				   orderTokenDataSet.insertRow(false);
				   orderTokenDataSet.setString(k++, column1);
				   orderTokenDataSet.setString(k++, column2);
				   orderTokenDataSet.setString(k++, column3);
				   orderTokenDataSet.setString(k++, column4);
				   orderTokenDataSet.setString(k++, column5);
				   orderTokenDataSet.setString(k++, column6);
				   orderTokenDataSet.setString(k++, column7);
				   orderTokenDataSet.setString(k++, column8);
				   orderTokenDataSet.setString(k++, column9);
				   orderTokenDataSet.setString(k++, column10);
				   orderTokenDataSet.setString(k++, column11);
				   orderTokenDataSet.setString(k++, column12);
				   orderTokenDataSet.setString(k++, column13);
				   orderTokenDataSet.setString(k++, column14);
				   orderTokenDataSet.setString(k++, column15);
				   k = 0;
		    	}	
				
		    	GridControl grid2 = new GridControl();
				grid2.setDataSet(orderTokenDataSet);
				GridInfo ordertokenGrid = new GridInfo(grid2);
				// Columns 0 to 14 are all printed, matching the 15 declared columns.
				ordertokenGrid.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), 
						new Integer(4), new Integer(5), new Integer(6), new Integer(7), 
						new Integer(8), new Integer(9), new Integer(10), new Integer(11),
						new Integer(12), new Integer(13), new Integer(14)});
							
		    	pp.addGRID(ordertokenGrid);
				}
				catch (Exception e)
				{	
				 	throw e ; 
				}	
				pp.endGroup();
				pp.newLine();
				pp.newLine();
				pp.addBlankLine(1);
				pp.setTEXT("** DISCLAIMER **", 1);
				pp.addBlankLine(1);
				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
				pp.addBlankLine(1);
				pp.setTEXT("** END OF REPORT **", 1);
				i = 0;
			}		
	}	
	    /**
		 * Method to print operator profile link report
		 * @throws Exception
		 */
		public void printUserLinkAudit() throws Exception 
		{
	        int i = 0 ;
			
			if (noUserLinkData) 
			{
			    pp.addPageBreak();
			    pp.setOrientation(1);	
				pp.setFontSize(26);
				pp.addBlankLine(1);
				
				pp.addBlankLine(1);
				pp.setTEXT("******  OPERATOR PROFILE LINK  AUDIT LOG *******", 1);
				pp.newLine();
				pp.addBlankLine(1);
				pp.addBlankLine(1);
				pp.setFontSize(7);
				pp.setCaptionFontStyle(1);
				pp.setTEXT(" NO DATA AVAILABLE FOR SPECIFIED PERIOD", 1);
				pp.newLine();
				pp.addBlankLine(1);
				pp.setTEXT("** DISCLAIMER **", 1);
				pp.addBlankLine(1);
				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY ", 1);
				pp.addBlankLine(1);
				pp.setTEXT("** END OF REPORT **", 1);
				i = 0 ;
			}
			else 
			{
	    		// No orientation is set in this branch, so the grid keeps whatever orientation the
	    		// previous section set.
	    		pp.addPageBreak();
	        	pp.setFontSize(26);
	    		pp.addBlankLine(1);
	    		pp.addBlankLine(1);
	    		pp.setTEXT("****** OPERATOR PROFILE LINK  AUDIT LOG  ******", 1);
	    		pp.setFontSize(7);
	    		pp.addBlankLine(1);
	        	pp.addBlankLine(1);
	        	pp.startGroup();
	        	
	    		try
				{
			    	SBTableDataSet userLinkDataSet = new SBTableDataSet();
		
					userLinkDataSet.setColumns(new Column[] {
															new Column("Log Action","Log Action",16),
															new Column("Log Time","Log Time",16),
															new Column("Administrator","Administrator",16),
															new Column("Log Image","Log Image",16),
															new Column("User ID", "User ID", 16),
															new Column("Operator ID","OperatorID", 16), 
															new Column("Operator Name","Operator Name", 16), 
															new Column("Operator Linked","Operator Linked", 16)});
													
					userLinkDataSet.open();
					int j = 1;
					int k = 0;
				    userLinkDataSet.open();
				    String column1, column2, column3, column4, column5, column6, column7, column8;
					// Each stored record becomes one row, with entries 0 to 7 in their stored
					// order.
					for(Iterator itrt = userLink.iterator(); itrt.hasNext();)
					{	
					   
					   Vector userLinkVector = (Vector)itrt.next();
					   column1  = (String) userLinkVector.get(0);
					   column2  = (String) userLinkVector.get(1);	
					   column3  = (String) userLinkVector.get(2);	
					   column4  = (String) userLinkVector.get(3);	
					   column5  = (String) userLinkVector.get(4);
					   column6  = (String) userLinkVector.get(5);
					   column7  = (String) userLinkVector.get(6);
					   column8  = (String) userLinkVector.get(7);
					   
					   j++;
					   userLinkDataSet.insertRow(false);
					   userLinkDataSet.setString(k++, column1);
					   userLinkDataSet.setString(k++, column2);
					   userLinkDataSet.setString(k++, column3);
					   userLinkDataSet.setString(k++, column4);
					   userLinkDataSet.setString(k++, column5);
					   userLinkDataSet.setString(k++, column6);
					   userLinkDataSet.setString(k++, column7);
					   userLinkDataSet.setString(k++, column8);
					   k = 0;
					}	
					
					GridControl grid2 = new GridControl();
					grid2.setDataSet(userLinkDataSet);
					GridInfo userLinkGrid = new GridInfo(grid2);
					userLinkGrid.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), 
							new Integer(4), new Integer(5), new Integer(6), new Integer(7)});
										
					pp.addGRID(userLinkGrid);
				}
				catch (Exception e)
				{	
					throw e ; 
				}	
				pp.endGroup();
				pp.newLine();
				pp.newLine();
				pp.addBlankLine(1);
				pp.setTEXT("** DISCLAIMER **", 1);
				pp.addBlankLine(1);
				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);
				pp.addBlankLine(1);
				pp.setTEXT("** END OF REPORT **", 1);
				i = 0;
			}		
		}
    
		
		
	    /**
	     * Adds the role section with a header block naming the user, the administrator operator
	     * and the selected operator. Entries 4 and 5 of each role row are not printed.
	     */
	    public void printRoleAudit() throws Exception 
	    {
	    	int i = 0 ;
	    	// Unlike the earlier no-data pages, this one adds neither the disclaimer nor the end
	    	// marker itself.
	    	if (noDataRole) 
	    	{
	    		pp.addPageBreak();
	    		pp.setOrientation(1);	
	    		pp.setFontSize(26);
	    		pp.addBlankLine(1);
				
	    		pp.addBlankLine(1);
	    		pp.setTEXT("****** OPERATOR ROLES HISTORY REPORT *******", 1);
	    		pp.newLine();
	    		pp.addBlankLine(1);
	    		pp.addBlankLine(1);
	    		pp.setFontSize(7);
	    		pp.setCaptionFontStyle(1);			
					pp.setTEXT(" NO DATA AVAILABLE FOR SPECIFIED PERIOD", 1);
					pp.newLine();		
	            i = 0 ;
	    		 }
	    		 else 
	    		 {
	    			
	    			// No orientation is set here either, so the section keeps the last one set.
	    			pp.addPageBreak();
	    			pp.setFontSize(26);
	    			pp.addBlankLine(1);
	    			pp.addBlankLine(1);
	    			pp.setTEXT("****** OPERATOR ROLES HISTORY REPORT *******", 1);
	    			pp.setFontSize(7);
	    			pp.addBlankLine(1);
	    			// The first group holds the header lines for the user, the administrator
	    			// operator, the operator ID and the operator name. A second group below holds
	    			// the grid.
	    			pp.startGroup();
	    			pp.newLine();
	    			pp.addParam("User ID:", SBUser.getUser());
	    			pp.addParam("Administrator Operator ID:",SBUser.getOperID());
					pp.newLine();
	    			// Taken from the operatorDetails captured in the constructor.
	    			pp.addParam("Operator ID:", operatorDetails.getOperatorCode());
	    			pp.addParam("Operator Name:",operatorDetails.getOperatorName());
	    			pp.endGroup();
	    			pp.addBlankLine(1);
	    			pp.addBlankLine(1);
	    			pp.startGroup();
	    			
					try
	    			{
						
				    	SBTableDataSet roleLoginDataSet = new SBTableDataSet();
						roleLoginDataSet.setColumns(new Column[] {
																new Column("Log Action","Log Action",16),
																new Column("Log Time","Log Time",16),
																new Column("Administrator","Administrator",16),
																new Column("Log Image","Log Image",16),
																new Column("Role", "Roles", 16),
																new Column("Date Started", "Date Started", 16), 
																new Column("Date End", "Date End", 16)});
														
						roleLoginDataSet.open();
						int j = 1;
						int k = 0;
						roleLoginDataSet.open();
						String column1, column2, column3, column4, column5, column6, column7;
						for(Iterator itrt = roleLink.iterator(); itrt.hasNext();)
						{	
									   
							   Vector userRoleLinkVector = (Vector)itrt.next();
							   // Columns 4 to 6 take stored entries 6, 7 and 8 rather than the
							   // next entries in order.
							   column1  = (String) userRoleLinkVector.get(0);
							   column2  = (String) userRoleLinkVector.get(1);	
							   column3  = (String) userRoleLinkVector.get(2);	
							   column4  = (String) userRoleLinkVector.get(3);	
							   column5  = (String) userRoleLinkVector.get(6);
							   column6  = (String) userRoleLinkVector.get(7);
							   column7  = (String) userRoleLinkVector.get(8);
							   					   
							   j++;
							   
							   roleLoginDataSet.insertRow(false);
							   roleLoginDataSet.setString(k++, column1);
							   roleLoginDataSet.setString(k++, column2);
							   roleLoginDataSet.setString(k++, column3);
							   roleLoginDataSet.setString(k++, column4);
							   roleLoginDataSet.setString(k++, column5);
							   roleLoginDataSet.setString(k++, column6);
							   roleLoginDataSet.setString(k++, column7);
							   k = 0;
						   }
						    
					   GridControl gridRole = new GridControl();
					   gridRole.setDataSet(roleLoginDataSet);
					   GridInfo userRoleLinkGrid = new GridInfo(gridRole);
					   userRoleLinkGrid.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), 
								new Integer(4), new Integer(5), new Integer(6)});
						pp.addGRID(userRoleLinkGrid);
					}
					catch (Exception e)
					{	
					   throw e ; 
					}	
					pp.endGroup();
	    		 }
					// This trailer is outside the if, so it is added in both the empty and the
					// data branch.
					pp.newLine();
	 				pp.newLine();
	 				pp.addBlankLine(1);
	 				pp.setTEXT("** DISCLAIMER **", 1);
					pp.addBlankLine(1);
					pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);
					pp.addBlankLine(1);
					pp.setTEXT("** END OF  AUDIT REPORT **", 1);
					i = 0;
	    		}
	    		
	    		
	    		/**
	    		 * The following method is to print Special Limit Audit
	    		 * @throws Exception
	    		 */
	    		public void printSpecialLimitsAudit() throws Exception 
	    		{
	    		
	    				int i = 0 ;
	    				// Index 0 is January, so a two-digit month from the date is reduced by one
	    				// before lookup.
	    				ArrayList monthArray = new ArrayList();
	    				monthArray.add("January");
	    				monthArray.add("February");
	    				monthArray.add("March");
	    				monthArray.add("April");
	    				monthArray.add("May");
	    				monthArray.add("June");
	    				monthArray.add("July");
	    				monthArray.add("August");
	    				monthArray.add("September");
	    				monthArray.add("October");
	    				monthArray.add("November");
	    				monthArray.add("December");
	    				
	    				// With no data, only the heading and message are added here; the trailer
	    				// after the if/else completes the page.
	    				if (noSpecLimitsData) 
	    				{
							pp.addPageBreak();	
							pp.setOrientation(1);	
							pp.setFontSize(26);
							pp.addBlankLine(1);
							
							pp.addBlankLine(1);
							pp.setTEXT("********* SPECIFIC DAY LIMITS HISTORY REPORT*********", 1);
							pp.newLine();
							pp.addBlankLine(1);
							pp.addBlankLine(1);
							pp.setFontSize(7);
							pp.setCaptionFontStyle(1);
								pp.setTEXT(" NO DATA AVAILABLE FOR SPECIFIED PERIOD", 1);
								pp.newLine();		
						    i = 0 ;
						    }
	    				else 
	    				{
							
	    					pp.addPageBreak();			
	    					pp.setOrientation(1);
	    					pp.setFontSize(26);
	    					pp.addBlankLine(1);
	    					pp.setTEXT("********* SPECIFIC DAY LIMITS HISTORY REPORT*********", 1);
	    					pp.setFontSize(7);
	    					pp.newLine();
	    					pp.addBlankLine(1);
	    					pp.addBlankLine(1);
	    					// Same two-group layout as the roles section: header parameters first,
	    					// grid second.
	    					pp.startGroup();
	    					pp.newLine();
	    					pp.addParam("User ID:", SBUser.getUser());
	    					pp.addParam("Administrator Operator ID:",SBUser.getOperID());
							pp.newLine();
	    					pp.addParam("Operator ID:", operatorDetails.getOperatorCode());
	    					pp.addParam("Operator Name:",operatorDetails.getOperatorName());				
	    					pp.newLine();
	    					pp.endGroup();
	    					pp.addBlankLine(1);
							
	    					pp.addBlankLine(1);
	    					pp.startGroup();
							
	    					// Declared outside the row loop and overwritten for each row, either
	    					// from the parsed date or with single spaces on failure.
	    					String month1 ="";
	    					String year1 ="";
	    					String date1="";
						
	    					try
	    					{
							
	    						SBTableDataSet limitsDataSet = new SBTableDataSet();
	    						limitsDataSet.setColumns(new Column[] {new Column("Log Action","Log Action",16),
																	  new Column("Log Date","Log Date",16),
																	  new Column("Log Administrator","Log Administrator",16),
																	  new Column("Log Image","Log Image",16),
																	  new Column("SubSystem", "Sub System", 16), 
																	  new Column("Year", "Year", 16), 
																	  new Column("Month", "Month", 16), 
																	  new Column("Day", "Day", 16), 
																	  new Column("Existing Limit", "Existing Limit", 16), 
																	  new Column("New Limit", "New Limit", 16) });
														 
						
	    						limitsDataSet.open();
	    						// Alignment 32 is applied to the SubSystem column.
	    						limitsDataSet.getColumn("SubSystem").setAlignment(32);
							
	    						limitsDataSet.getColumn("Existing Limit").setAlignment(3);
	    						limitsDataSet.getColumn("New Limit").setAlignment(3);
						
	    						int j = 1;
	    						int k = 0;
	    						String column1, column2, column3, column4, column5, column7, column8, column9, column10, column11;
								
	    						for(Iterator itrt = speclimitRecords.iterator(); itrt.hasNext();)
	    						{	
										   
	    							Vector limitsVector = (Vector)itrt.next();
	    							column1 = (String) limitsVector.get(0);
	    							column2 = (String) limitsVector.get(1);	
	    							column3 = (String) limitsVector.get(2);	
	    							column4 = (String) limitsVector.get(3);	
	    							column5 = (String) limitsVector.get(4);
						    
	    							// date is held as yyyyMMdd
	    							try
	    							{
	    								// Characters 0 to 3 give the year, 4 to 5 the month and 6
	    								// to 7 the day.
	    								String dateStr =(String)limitsVector.get(6);
			    			
	    								String year = dateStr.substring(0, 4);
	    								// For a date whose month digits are 03, the index is 2,
	    								// which maps to "March".
	    								int month = Integer.parseInt(dateStr.substring(4, 6))-1;
	    								String date = dateStr.substring(6, 8);
			    				
	    								year1 = year;
		                   
	    								month1 = (String) monthArray.get(month);
			    				
	    								date1 = date;
	    							}
	    							catch (Exception e)
	    							{
	    								// A date shorter than 8 characters, a non-numeric month or
	    								// a month outside 01 to 12 all throw. Month 00 gives index
	    								// -1 and month 13 gives 12, both out of range. Each such
	    								// case prints single spaces in the three date columns
	    								// instead of stopping the section.
	    								year1 = " ";
	    								month1 = " ";
	    								date1 = " ";
	    							}
						    
	    							column7 = year1;	
	    							column8 = month1;	
	    							column9 = date1;	
						  
	    							// Entries 7 and 8 pass through formatToCurrency. Unlike the
	    							// date, a bad amount is not caught here and ends the section.
	    							column10 = (String) limitsVector.get(7);
	    							column10 = formatToCurrency(column10);
	    							column11 = (String) limitsVector.get(8);
	    							column11 = formatToCurrency(column11);
	    							j++;
	    							limitsDataSet.insertRow(false);
	    							limitsDataSet.setString(k++, column1);
	    							limitsDataSet.setString(k++, column2);
	    							limitsDataSet.setString(k++, column3);
	    							limitsDataSet.setString(k++, column4);
	    							limitsDataSet.setString(k++, column5);
	    							limitsDataSet.setString(k++, column7);
	    							limitsDataSet.setString(k++, column8);
	    							limitsDataSet.setString(k++, column9);
	    							limitsDataSet.setString(k++, column10);
	    							limitsDataSet.setString(k++, column11);
	    							k = 0;
	    						}	
						    
	    						GridControl grid = new GridControl();
	    						grid.setDataSet(limitsDataSet);
	    						GridInfo limitsGrid = new GridInfo(grid);
	    						limitsGrid.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3), 
																	  new Integer(4), new Integer(5), new Integer(6), new Integer(7), 
																	  new Integer(8), new Integer(9) });
										
	    						pp.addGRID(limitsGrid);
	    					}
	    					catch (Exception e)
	    					{	
	    						throw e ; 
	    					}	
	    					pp.endGroup();
                        }
	    				// As in the roles section, the trailer sits outside the if/else and is
	    				// added for both branches.
	    				pp.newLine();
	    				pp.newLine();
	    				pp.addBlankLine(1);
	    				pp.setTEXT("** DISCLAIMER **", 1);
	    				pp.addBlankLine(1);
	    				pp.setTEXT(" THIS IS A REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY", 1);
	    				pp.addBlankLine(1);
	    				pp.setTEXT("** END OF  AUDIT REPORT **", 1);
			
	    				i = 0;
	    			}	
					
	 	  /**
	 	   * Creates the shared client only the first time; a different profile on a later call is
	 	   * ignored.
	 	   */
	 	  public static void getProfileConnection(String profile)
	 	  {
	 		  // Every query method except the special limits one calls this with SIGNONP before
	 		  // its getData call.
	 		  if (orbClient == null)
	 		     orbClient = new SBHTTPClient(profile);
	 	  }	    		
	   
	
	/**
	 * Method used to format currency
	 */
	    
   	    private String formatToCurrency(String curr)
   	    {
   	    	// Throws NumberFormatException for an empty or non-numeric value, because
   	    	// insertDecimalPoint turns an empty value into four spaces.
   	    	double cValue =  Double.parseDouble(insertDecimalPoint(curr));
   	    	// For example, 123456 becomes 1234.56 and then 1,234.56, and 5 becomes 0.05 and then
   	    	// 0.05.
   	    	return formatter.format(cValue);
   	    }
   	    
   	   
   	    /**
   	 	 * Method to insert a decimal point e.g 8845 becomes 88.45
   	 	 */
   	 	private String insertDecimalPoint(String val)
   	 	{
   	 		// The number of implied decimals. The point is inserted this many characters from the
   	 		// right.
   	 		int decimalPos = 2;
   	     	int numberOfDigits = val.length();
   	     
   	     	// Length counts characters. With three or more, the point is inserted: 123 becomes
   	     	// 1.23 and 100000 becomes 1000.00.
   	     	if (numberOfDigits >= 3) 
   	     	{	
   	     		StringBuffer ff = new StringBuffer(val);
   	     		ff.insert((numberOfDigits-decimalPos), '.');	
   	         	return  ff.toString();
   	     	}
   	     	else 
   	     	{ 	
   	     		// The buffer is exactly four characters, which is just enough for the "0.dd"
   	     		// forms. An empty value returns the four spaces unchanged.
   	     		StringBuffer ff = new StringBuffer("    ");
   	         	
   	         	// Two characters become a zero, the point and both characters, so 45 gives 0.45.
   	         	if (numberOfDigits == 2 )
   	         	{
   	         		ff.setCharAt(0, '0');
   	         		ff.setCharAt(1, '.');
   	         		ff.setCharAt(2, val.charAt(0));
   	         		ff.setCharAt(3, val.charAt(1));
   	            
   	         	}
   	         	else
 	 	         if (numberOfDigits == 1)
    	          {
   	     	         // One character gets a zero after the point before it, so 7 gives 0.07.
   	     	         ff.setCharAt(0, '0');
   	     	         ff.setCharAt(1, '.');
   	     	         ff.setCharAt(2, '0');
   	     	         ff.setCharAt(3, val.charAt(0));
   	          
   	     	       }   
   	         	return ff.toString();
   	     	}
   	 	}
}
