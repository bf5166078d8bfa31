/*
 * Builds and displays the cheque writing interim audit report for the batch named by internalRef,
 * then records the audit on the host once printing completes. The constructor sets up the detail
 * grid columns. getCWInterimAuditReport then sends a header request and, only if that succeeds, a
 * detail request that loads rows into tdsInterimAudit. When both steps return SUCCESSFUL,
 * printReport lays out the header fields, the grid and the totals and shows them in a pFrame,
 * passing this object as its ResultInfo. processResult acts on the print outcome: on 0 it calls
 * updateBatchLogAfterPrinting and forwards the result to the owning FTChequeStatus.
 */
package za.co.quabero.fnds_trnsfr.chq_wrtng;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class CWInterimAuditReport implements ResultInfo
{
 
	private boolean bTest = true;
	
	/**
	 * Becomes true only when the status update after printing returns no error; getPrintSuccess
	 * exposes it, and any host message, even the audited-successfully one, leaves it false.
	 */
	private boolean printSuccess = false;	
	/**
	 * Serves as the parent for message boxes in updateBatchLogAfterPrinting, and receives the
	 * forwarded print result when processResult sees 0.
	 */
	private FTChequeStatus owner;
	
	private String 
    statusCode, 
    internalRef, 
    subSystem;
	
	private char debOrCred;
		
	/**
	 * Header fields are filled in reply order by a successful header fetch; printReport reads
	 * several of them, so they stay null if that fetch failed.
	 */
	private String sCustomerNo;
	private String sUserName;
	private String sSubSystem;
	private String sActionDate;
	private String sLogUser;
	private String sLogTID;
	private String sLogTime;	
	private String sTransBatchAmount;
	private String sTransTotal;
	private String sTransErrTotal;
	private String sDRCR;
	private String sHeaderStatus;
	private String sHeaderStatusDesc;
	private String sContraAccount;
	private String sContraText;
	private String sTransErrFreeTotal;
	private String sAuditDoneText;
	/**
	 * Holds the detail rows; the grid below is bound to it so GridInfo can print them.
	 */
	private SBTableDataSet tdsInterimAudit = new SBTableDataSet();
    private SBGridControl grcInterimAudit = new SBGridControl();
		
	/**
	 * The order in which init passes these five columns to setColumns fixes the indexes 0 to 4
	 * that printReport asks GridInfo to print.
	 */
	private Column colTransactionNo  = new Column();
	private Column colEftSeqNo  = new Column();
	private Column colPayeeName  = new Column();
	private Column colTransactionAmount     = new Column();
	private Column colStatusDescription     = new Column();
    private   static final String SUB_SSVS = "SSVS";	                        
    private   static final String SUB_DATED = "DATE";	                    
    private   static final String SUB_SDPS = "SDPS";	                     
	
    /**
     * Result codes returned by getCWInterimAuditReport; the constructor prints only on SUCCESSFUL,
     * which is 0.
     */
    static final int NO_DATA      =  1;
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL   =  0;
	public CWInterimAuditReport (String statusCode, String internalRef,
		String subSystem, char debOrCred, FTChequeStatus owner)
	{
	  try
	  {
		// Columns must exist before any fetch, because setSBData loads the detail rows into the
		// dataset these columns define.
		init();
		this.statusCode = statusCode; 
		this.internalRef = internalRef;
		this.subSystem = subSystem;
		this.debOrCred = debOrCred;
		this.owner = owner;
		// Fetching and printing run straight from the constructor, so any exception, including a
		// data set error thrown by init, is only printed to the stack trace and the object is
		// still created.
		if (getCWInterimAuditReport(subSystem) == 0) printReport();
	  }   
	 catch(Exception e) { e.printStackTrace();}
	}
	
	/**
	 * Setup column properties
	 */
	private void init() throws Exception
	{
	    colTransactionNo.setDataType(Variant.INT);
	    colTransactionNo.setColumnName("Transaction No");
	    colTransactionNo.setDisplayMask("00000");
	    colTransactionNo.setCaption("Transaction No");
	    colTransactionNo.setWidth(5);
		
	    colPayeeName.setDataType(Variant.STRING);
	    colPayeeName.setColumnName("Payee Name");
	    colPayeeName.setWidth(30);
	    
	    colEftSeqNo.setDataType(Variant.STRING);
	    colEftSeqNo.setColumnName("EFT Seq No");
	    colEftSeqNo.setCaption("EFT Seq No");
	    colEftSeqNo.setWidth(10);
	    
	    colTransactionAmount.setDataType(Variant.BIGDECIMAL);
	    colTransactionAmount.setColumnName("Transaction Amount");
 	    colTransactionAmount.setDisplayMask("#,###,###,###,##0.00");
	    colTransactionAmount.setScale(2);
	    colTransactionAmount.setWidth(20);
	    
	    colStatusDescription.setDataType(Variant.STRING);
	    colStatusDescription.setColumnName("Status Description");
	    colStatusDescription.setWidth(30);
	    
	    tdsInterimAudit.setColumns(new Column[]{colTransactionNo, colEftSeqNo, 
	        colPayeeName, colTransactionAmount, colStatusDescription});
	    grcInterimAudit.setDataSet(tdsInterimAudit);
	}
	
	/**
	 * Runs the header request and, only if it succeeds, the detail request, returning SUCCESSFUL,
	 * NO_DATA or STATUS_ERROR; each failure shows its error message before returning.
	 */
	int getCWInterimAuditReport(String subSystem)
	{
		int result = SUCCESSFUL;
		
		SBParams params = new SBParams();
		SBData data     = null;

/* Begin Fetch of batch header information *********************************************************/
		params.setMessageId("N BATCH HEADER INTERIM AUDIT PRINT FOR CHEQUE WRITING"); 
		params.addParam("USER-C"          ,SBUtils.formatString(SBUser.getUser(),  0, 5));
		params.addParam("OPER-ID"         ,SBUtils.formatString(SBUser.getOperID(),0, 5));
		params.addParam("INTERNAL-REF"    ,SBUtils.formatString(internalRef,       1,10));
		params.addParam("SEQ-NO"          ,SBUtils.formatString(""                ,0, 7));		
		// This header request differs from the detail request below only in END-PROCESS, which is
		// S here and N there, under the same message id.
		params.addParam("END-PROCESS"     ,SBUtils.formatString("S"               ,0, 1));
		params.addParam("START-BATCH-ISN" ,SBUtils.formatString(""                ,1,10));
		params.addParam("START-TRANS-ISN" ,SBUtils.formatString(""                ,1,10));
        
        data = BebSession.getSBOrbClient(params).getData(params);
        if(!data.hasError()) 
        {
          // nextField is read in a fixed sequence, so these assignments must keep the order of the
          // reply's fields; adding or moving one shifts every later field.
          sCustomerNo   = data.nextField();
          sUserName     = data.nextField();
          sLogUser      = data.nextField();
          sLogTID       = data.nextField();
          sLogTime      = data.nextField();

		  sActionDate   = data.nextField();
		  sDRCR         = data.nextField();
		  sHeaderStatus = data.nextField();
		  sHeaderStatusDesc = data.nextField();
		  sContraText   = data.nextField();
		  sContraAccount = data.nextField();
		  sTransErrTotal = data.nextField();
		  sTransErrFreeTotal   = data.nextField();
		  sTransTotal        = data.nextField();
		  sAuditDoneText      = data.nextField();
        }
        else
        {
        	String error = data.getError();
        	// An application message that is not a no-data message leaves the header fields unset,
        	// so it is treated as STATUS_ERROR and the detail fetch does not run.
        	result = SBException.isAppNoDataMsg(error) ? NO_DATA : STATUS_ERROR;
        	SBException.showError(data.getError());
        }
        
/* End Fetch of batch header information ***********************************************************/
		if (result == SUCCESSFUL)
		{
/* Get transaction details ************************************************************************/
			params = new SBParams();
			  
			params.setMessageId("N BATCH HEADER INTERIM AUDIT PRINT FOR CHEQUE WRITING");
			params.addParam("USER-C"          ,SBUtils.formatString(SBUser.getUser(),   0, 5));
			params.addParam("OPER-ID"         ,SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params.addParam("INTERNAL-REF"    ,SBUtils.formatString(internalRef,        1, 10));
			params.addParam("SEQ-NO"          ,SBUtils.formatString(""                 ,0, 7));		
			params.addParam("END-PROCESS"     ,SBUtils.formatString("N"                ,0, 1));
			params.addParam("START-BATCH-ISN" ,SBUtils.formatString(""                ,1, 10));
			params.addParam("START-TRANS-ISN" ,SBUtils.formatString(""                ,1, 10));

			SBData transData = BebSession.getSBOrbClient(params).getData(params);
			if( !transData.hasError()) 
			{
				try
				{
					// The dataset is opened before setSBData loads the reply; a DataSetException
					// is shown but leaves result SUCCESSFUL, so the report still prints with
					// whatever rows were loaded.
					tdsInterimAudit.open();
					tdsInterimAudit.setSBData(transData, true);
				}
				catch(DataSetException e)
				{
					SBException.showError(e);
				}
			}
			else
			{
				String error = transData.getError();
			    // Unlike the header branch, an application message that is not a no-data message
			    // keeps result SUCCESSFUL here, and only a non-application error becomes
			    // STATUS_ERROR; for example, a no-data message gives NO_DATA and nothing prints.
			    if (SBException.isAppMsg(error))
			    {
			   	    if (SBException.isAppNoDataMsg(error))
			   		  result = NO_DATA;
			    }
			    else
			    {
				    result = STATUS_ERROR;
			    }
			    SBException.showError(error);
			}
/* End Get transaction details ************************************************************************/
		}
	    return result;
 	}	
	/**
	 * Needs a prior SUCCESSFUL fetch, since it trims sTransTotal, sTransErrFreeTotal and
	 * sTransErrTotal, which only the header fetch sets.
	 */
	public void printReport() 
    {
		{
		  SBPrintParams params = new SBPrintParams();
	 
          params.setOrientation(0);
 		  params.setTITLE("CHEQUE WRITING INTERIM AUDIT REPORT");
 		  params.setCaptionDelim(":");
 		  params.startGroup();
 		  params.addParam("Customer No"   ,SBUtils.formatString(SBUser.getCustomerID(), 0, 8));
		  params.newLine();
		  params.addParam("User ID"       ,SBUser.getUser());
		  params.newLine();
		  params.addParam("User Name"     ,sUserName);
		  params.newLine();
          params.addParam("Sub-system"    , new String("Cheque Writing"));		  
  	      params.addParam("Reference"     ,internalRef);
  	      params.addParam("ActionDate"    ,sActionDate);
 		  params.newLine();
 		  params.addParam("Capturing Operator", sLogUser);
 		  params.addParam("","");
 		  params.addParam("Time",sLogTime);
	      params.endGroup();
	      params.addBlankLine(1);
	      params.drawLine();
	      params.addBlankLine(1);
   		  // These print widths, 9, 9, 30, 20 and 30, are separate from the Column widths set in
   		  // init and follow the same column order.
   		  GridInfo info = new GridInfo(grcInterimAudit);
   		  info.addColWidth(9);
   		  info.addColWidth(9);   		     		  
   		  info.addColWidth(30);
   		  info.addColWidth(20);
   		  info.addColWidth(30);  
		  int rowCount = 0;
		  // If the count cannot be read, rowCount stays 0 and the report prints the no-changes
		  // text instead of the grid.
		  try{rowCount = tdsInterimAudit.getRowCount();}catch(Exception e){}
		  if (rowCount == 0)
		    params.setTEXT("No Changes Effected",0);
		  else 
   		  {
	   		  info.printColumns(new Integer[] {
	   		  new Integer(0),
	   	      new Integer(1),
	   	      new Integer(2),
	   	      new Integer(3),
	   	      new Integer(4)});  
	   	     params.addGRID(info);
   		  }      
		  params.addBlankLine(1);
	 	  params.startGroup();
	 	  params.addParam("Batch Total",sTransTotal.trim());
	 	  params.newLine();
	 	  params.addParam("Total of error free detail records",sTransErrFreeTotal.trim());
		  params.newLine();
		  params.addParam("Total of error detail records",sTransErrTotal.trim());
		  params.newLine();
		  params.addBlankLine(1);
		  params.addParam("From Account No",SBUtils.displayStringMask(sContraAccount, "0000000000000"));
		  params.endGroup(); 
		  params.addBlankLine(1);
		  params.setTEXT("** END OF REPORT **",1); 
  		  // The printFrame lays out the pages; its canvases are wrapped as a single set for
  		  // pFrame, which also receives this object as its ResultInfo.
  		  printFrame frame      = new printFrame(params, false);
  		  PrintCanvas[] canvas  = (PrintCanvas[]) frame.getCanvas();  		
  		  PrintCanvas[][] canvass = {canvas};
  		  pFrame pFrame         = new pFrame(this, canvass, frame.getOrientation(), false);
          pFrame.setVisible(true);        
        }
 	}
 	
 	public boolean getPrintSuccess()
    {
    	return printSuccess;
  	}
 /* 
 Upon successful print, update the status of the batch header record
*/	
	void updateBatchLogAfterPrinting()
	{
		SBParams params = new SBParams();
		
	    params.setMessageId("N UPDATE STATUS AFTER INTERIM AUDIT FOR DATED");  
		params.addParam("USER-C"          ,SBUtils.formatString(SBUser.getUser(),  0, 5));
		params.addParam("OPER-ID"         ,SBUtils.formatString(SBUser.getOperID(),0, 5));
		params.addParam("INTERNAL-REF"    ,SBUtils.formatString(internalRef,       1,10));
		SBData data = BebSession.getSBOrbClient(params).getData(params);      
		if (!data.hasError()) 
		{		
			printSuccess = true;
		}
		else
		{
			String error = data.getError();
			if (error.startsWith("@MF GEN"))
			{
 				// For example, @MF GEN   BATCH AUDITED SUCCESSFULLY matches after trimming and
 				// ignoring case, but printSuccess still stays false because the reply carried an
 				// error.
 				if (error.substring("@MF GEN".length()).trim().equalsIgnoreCase("batch Audited Successfully"))
	 		    {	
	 		    	MessageBox.information(owner, "Batch Audited Successfully");
	 		    }
	 		    else
	 		    {
	 		    	String msg = error.substring("@MF GEN".length());
	 		    	Session.showStatusMsg(" ");
	 		    	MessageBox.error(owner, msg);
	 		    }
			}
			else
			{
	 		    Session.showStatusMsg(" ");
				SBException.showError(error);
	 		}
 	    }
	}
	
	/**
	 * Both arguments must be non-null, and result must be an Integer because the switch casts and
	 * unboxes it.
	 */
	public void processResult(Object source, Object result)
	{
       if ( null != source && null != result )
       {
	       // 0 = print finished, 1 = print cancelled
	       switch((Integer)result)
	       {
	          case 0:
	             // The status update runs before the owner is told, so printSuccess is already
	             // settled when owner.processResult runs.
	             updateBatchLogAfterPrinting();      
	             System.out.println("Print initiated");	             
	             owner.processResult(source, result);
		         break;
	          // A cancelled or unknown result is only logged to the console, with no status update
	          // and no call to the owner.
	          case 1:
		         System.out.println("Cancelled");
		         break;
 	          default:
		         System.out.println("Default");
		         break; 
	       }
       }
	}
}
