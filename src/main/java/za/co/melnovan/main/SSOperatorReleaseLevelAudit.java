/*
 * Requests operator sub-system release level audit records from the host for a date range and
 * turns them into a printable report. The constructor stores the filter values and at once calls
 * getAuditOpeatorAccessPAths. That method builds an SBParams message from the selected operator
 * and the filters, sends it through the shared static orbClient, and on success runs extractFields
 * and then printAudits. extractFields fills dataRows with one eight-field Vector per audit record.
 * printAudits copies those rows into a nine-column table data set, wraps it in a grid and adds it,
 * with signature and disclaimer text, to HtmlPrintParams for DcmPrint.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.control.GridControl;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFrame;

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

public class SSOperatorReleaseLevelAudit extends PrintPanelTemplate implements ResultInfo ,ColumnOverrides {

	private String fromDate;
	private String toDate;
	private String action;
	private String allOper;
	String strDealNumber; 
	
	private String logAction;
	private String logTime;
	private String logAdministrator;
	private String logImage;
	private String subSystem;
	private String operLinked;
	private String releaseLinkedUser;
	private String releaseLinkedOper;

	/**
	 * Shared by every instance and created once by getProfileConnection.
	 */
	public static SBOrbClient orbClient; 
	SBParams sbp = new SBParams();
	SBData result ;
	/**
	 * Holds one Vector of eight trimmed strings per audit record, in reply order; extractFields
	 * rebuilds it and printAudits reads it.
	 */
	Vector dataRows = new Vector();
	JFrame frame;
	AuditController auditController;

	
	/**
	 * Vertical offset reported through getYOffset; it starts at 90 until setYOffset changes it.
	 */
	private int yOffset = 90;
	
	String typeOfPrint;
	
	/**
	 * All the work happens here: the host request, field extraction and report printing all run
	 * before the constructor returns. The MainPanel argument is not stored.
	 */
	public SSOperatorReleaseLevelAudit(MainPanel  ml,String fromdate,String todate,String action,String alloper) {
		super();
		
		this.fromDate = fromdate;
		this.toDate = todate;
		this.action = action;
		this.allOper = alloper;
		

		getAuditOpeatorAccessPAths();
	}
	void getAuditOpeatorAccessPAths() {
		
		Session.showStatusMsg("Processing request...");

		OperatorDetails opDetails = SBUser.getSelectedOperator();
		// A fresh SBParams is built for each request, so no parameters from an earlier message
		// remain.
		sbp = new SBParams();
		sbp.setMessageId("N SELFSERV AUDIT OPERATOR SUB SYSTEM RELEASE LEVELS");
		sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("REQ-NR", SBUtils.formatString(opDetails.getChangeNumber(), 0, 21));		 
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("OPER-C", SBUtils.formatString(opDetails.getOperatorCode(), 0, 8));
		sbp.addParam("ACTION", SBUtils.formatString(action, 0, 1));
		sbp.addParam("ALL-OPER", SBUtils.formatString(allOper, 0, 1));
		sbp.addParam("DATE-FROM", SBUtils.formatString(fromDate, 0, 8));
		sbp.addParam("DATE-TO", SBUtils.formatString(toDate, 0, 8));
		
		// The connection must exist before getData is called; the profile only matters on the
		// first call, since an existing client is reused.
		getProfileConnection("SIGNONP");
		result = orbClient.getData(sbp);

		// On an error in the reply, nothing is extracted or printed and the error text is shown
		// instead.
		if (!result.hasError()) {
			extractFields();
			// Print failures are shown and their stack traces printed here, rather than being
			// thrown out of the constructor.
			try {
				printAudits();
			} catch (Exception ex) {
				SBException.showError(ex.getMessage());
				ex.printStackTrace();
			}
		} else {
			SBException.showError(result.getError());
		}

	}	
	
	public String getDateTime() {
		String sysDate = "";
		String sysTime = "";

		// A MainframeConnectionException keeps whatever date was already fetched, while a
		// NullPointerException clears the date; either way a label is returned instead of an
		// exception.
		try {
			sysDate = SBSystemDateTime.getSystemsDate(orbClient);
			sysTime = SBSystemDateTime.getFormattedTime(orbClient);
		} catch (MainframeConnectionException mce) {
		}catch (NullPointerException npe) {
			sysDate = "";
		}

		return new String("DATE:  " + sysDate + "  " + sysTime);
	}

	void extractFields() {
		
		dataRows = new Vector();
		
		// The reply starts with two status fields, followed by records of eight fields each.
		Enumeration e = result.elements();
		String err1 = ((String) e.nextElement()).trim();
		String err2 = ((String) e.nextElement()).trim();
		// The reply counts as an error only when both status fields are non-empty; dataRows then
		// stays empty, and printAudits, which runs next, prints a grid with no rows.
		if (!(err1.equals("")) && !(err2.equals(""))) {
			MessageBox.error(this, err1 + ":" + err2);
			return;
		}

		// Expects the remaining element count to be a multiple of eight, so 16 remaining values
		// yield two rows; a short final record makes nextElement throw NoSuchElementException.
		while (e.hasMoreElements()) {
			logAction = ((String) e.nextElement()).trim();
			logTime = ((String) e.nextElement()).trim();
			logAdministrator = ((String) e.nextElement()).trim();
			logImage = ((String) e.nextElement()).trim();
			subSystem = ((String) e.nextElement()).trim();
			operLinked = ((String) e.nextElement()).trim();
			releaseLinkedUser = ((String) e.nextElement()).trim();
			releaseLinkedOper = ((String) e.nextElement()).trim();
			
			Vector aRow = new Vector(8);
			aRow.add(logAction);
			aRow.add(logTime);
			aRow.add(logAdministrator);
			aRow.add(logImage);
			aRow.add(subSystem);
			aRow.add(operLinked);
			aRow.add(releaseLinkedUser);
			aRow.add(releaseLinkedOper);
			
			dataRows.add(aRow);
		}//end while
	}
	
	void updateHostAfterPrinting(String printMode) {
		Session.showStatusMsg("Processing request...");
		  
		SBData resAfterPrint = null;
		Session.showStatusMsg("");
		if (!resAfterPrint.hasError()) {
			MessageBox.information(frame, "Deal audited successfully");
			auditController.changeStatus(printMode);
		} else {
			SBException.showError(resAfterPrint.getError());
		}
	}
	
	/**
	 * 
	 * @param source Object
	 * @param oResult Object
	 */
	public void processResult(Object source, Object oResult) {
		// Only results from a source whose class name contains "printFrame" are handled, and for
		// those oResult must be an Integer.
		if((source.getClass().getName()).indexOf("printFrame")>-1) {
		  Integer result = (Integer) oResult;
		  if(result.intValue()!= 0) {
			// cancel button pressed 
			MessageBox.information(frame, "Audit cancelled");
		  }else if(result.intValue()== 0) {
			// print button pressed
		  }
		}
	}

	/**
	 * 
	 * @return boolean
	 */
	public boolean getOverrideBoolean() {
		// This and the two getters below are the ColumnOverrides answers: false here, then null
		// for widths and headings.
		return false;
	  }
	
	  /**
	   * 
	   * @return Integer[]
	   */
	  
	  public Integer[] getColumnWidths() {
	    return null; 
	  }
	
	  /**
	   * 
	   * @return String[]
	   */
	  
	  public String[] getColumnHeadings() {
		return null;  
	  }

	  public int getYOffset() {
	    return yOffset;
	  }

	  public void setYOffset(int newYOffset) {
	    yOffset = newYOffset;
	  }	
	  
	  /**
	   * True for null, empty or whitespace-only text such as "  ".
	   */
	  protected boolean isEmpty(String s) {
			return s == null || s.trim().length() == 0;
		}
	  
	  public void printAudits() throws Exception {
	    	
			HtmlPrintParams params = new HtmlPrintParams();
			// print with header
			params.setTITLE("SELF SERVICE - RELEASE LEVEL AUDIT");
			params.newLine();
			params.startGroup();

			try {
				SBTableDataSet ds = new SBTableDataSet();
				// There are nine columns for eight row fields, so Adhoc Subject at index 3 never
				// receives a value.
				Column [] columns = new Column[]
				                               {		                                   
				                                    new Column(" Action", "Action", 16),
				                                    new Column("Time", "Time", 16),
				                                    new Column("Administrator", "Administrator", 16),
				                                    new Column("Adhoc Subject", "Adhoc Subject", 16),
				                                    new Column("Image", "Image", 16),
				                                    new Column("Subsystem", "Subsystem", 16),
				                                    new Column("Operator Linked", "Operator Linked", 16),
				                                    new Column("Releasing User", "Releasing User", 16),
				                                    new Column("Releasing Oper", "Releasing Oper", 16),
				                                };
				ds.setColumns(columns);	
				ds.open();					
				
				for (int r = 0; r < dataRows.size(); r++) {
					Vector aRow = (Vector) dataRows.get(r);
					// Each row is inserted, filled field by field and posted before the next one
					// starts; for example, field 3 (image) goes to column 4 and field 7 (releasing
					// operator) to column 8.
					ds.insertRow(false);
					for (int f = 0; f < aRow.size(); f++) {
						// Row fields skip the Adhoc Subject column, which has no value in a row.
						ds.setString(f < 3 ? f : f + 1, (String) aRow.get(f));
					}
					ds.post();
				}
				
				int selectedRow = 1;
				
				int startRecord = 0;
				
				GridControl gridControl = new GridControl();
				
				gridControl.setDataSet(ds);
				GridInfo gInfo = new GridInfo(gridControl);
								
				// Index 3 is left out, so the printed grid shows exactly the eight columns that
				// hold data.
				Integer[] columnsToPrint = new Integer[] {
						new Integer(0),
						new Integer(1),
						new Integer(2),
						new Integer(4),
						new Integer(5),
						new Integer(6),
						new Integer(7),
						new Integer(8)
					};

				gInfo.printColumns(columnsToPrint);
				
				params.addGRID(gInfo);

			} catch (Exception ex) {
				throw ex;
			}

			// Closes the group opened before the grid; the signature lines and the disclaimer
			// follow the table.
			params.endGroup();
			params.newLine();
			params.newLine();
			params.setTEXT(" Audit Report checked: ____________________________________    _____________", 0);
			params.newLine();
			params.setTEXT("                Signature                                       Date       ", 0);

			params.addBlankLine(1);
			params.setTEXT("** DISCLAIMER **", 1);
			params.addBlankLine(1);
			params
					.setTEXT(
							" THIS IS AN AUDIT REPORT INTENDED FOR RECORD KEEPING PURPOSES ONLY",
							1);
			params.addBlankLine(1);
			params.setTEXT("** END OF  AUDIT REPORT **", 1);
			
			int yOffSet=0;

			// The finished params are handed to DcmPrint together with this panel.
			DcmPrint printPDF = new DcmPrint(this, params);
		}
	  
	  /**
	   * Establishes a connection to the Orb.
	   * @param profile, the orb profile
	   */
	  public static void getProfileConnection(String profile) {
	  	// Creates the HTTP client only when none exists, so later calls with a different profile
	  	// keep the first client.
	  	if(orbClient == null)
	  		orbClient = new SBHTTPClient(profile);
	  }

}
