/*
 * Builds and displays a reprint of the cheque writing interim audit report for the batch named by
 * internalRef. The constructor sets up the detail columns. getCWInterimAuditReprint then fetches
 * the batch header and, only if that succeeds, the stored detail transactions, loading them into
 * tdsInterimAudit. When both return SUCCESSFUL, printReport lays out the header, the detail grid
 * and the totals and shows them in a pFrame. Unlike the interim audit report, nothing is sent to
 * the host after printing and no owner panel is notified.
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
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * This class produces a reprint of the Audit Details captured when a sub-system was printed
 */
public class CWInterimAuditReprint
{
 
	private String  	  
	  statusCode, 
	  internalRef, 
	  subSystem;
	
	private char debOrCred;
	
   	/**
   	 * Header fields are filled in reply order by a successful header fetch; printReport trims
   	 * several of them, so they must be set before it runs.
   	 */
   	private String sCustomerNo;
   	private String sUserName;
   	private String sSubSystem;
   	private String sActionDate;
   	private String sLogUser;
   	private String sLogTID;
   	private String sLogTime;
  	private String sDrCrInd  ;
  	private String sStatus ;
  	private String sStatusDesc;
  	private String sContraText;
  	private String sContraAccnt;
	private String sTransErrFreeTotal;
	private String sTransTotal;
    private String sTransErrTotal;
    private String sAuditDoneText;
    /**
     * Bound to tdsInterimAudit in init so GridInfo can print the detail rows.
     */
    private SBGridControl grcInterimAudit = new SBGridControl();
		
	private Column colTransactionNo  = new Column();
	private Column colEftSeqNo  = new Column();
	private Column colPayeeName  = new Column();
	private Column colTransactionAmount     = new Column();
	private Column colStatusDescription     = new Column();
 	
	private SBTableDataSet tdsInterimAudit = new SBTableDataSet();
	
    /**
     * Result codes returned by getCWInterimAuditReprint; the constructor prints only on
     * SUCCESSFUL, which is 0.
     */
    static final int NO_DATA      =  1;
    static final int STATUS_ERROR = -1;
    static final int SUCCESSFUL   =  0;

	/**
	 * Initialise and process report
	 */
	public CWInterimAuditReprint (String statusCode, String internalRef, 
		String subSystem, char debOrCred)
	{
	  try
	  {
		// Columns must exist before the fetch, because setSBData loads detail rows into the
		// dataset they define.
		init();
	    this.statusCode = statusCode; 
		this.internalRef = internalRef;
		this.subSystem = subSystem;
		this.debOrCred = debOrCred;
		// Exceptions from init, the fetch or printing are only printed to the stack trace, and the
		// object is still created.
		if (getCWInterimAuditReprint(subSystem) == 0) printReport();
	  }   
	 catch(Exception e) { e.printStackTrace();}
	}

	/**
	 * Setup details columns
	 */
	private void init() throws Exception
	{
	    colTransactionNo.setDataType(Variant.INT);
	    colTransactionNo.setColumnName("Transaction No");
	    colTransactionNo.setDisplayMask("00000");
	    colTransactionNo.setCaption("Transaction No");
	    colTransactionNo.setWidth(5);
		
	    // Columns are configured here in a different order from the one they are registered in;
	    // only the setColumns order below decides the grid indexes.
	    colPayeeName.setDataType(Variant.STRING);
	    colPayeeName.setColumnName("Payee Name");
	    colPayeeName.setWidth(30);
		
	    colTransactionAmount.setDataType(Variant.BIGDECIMAL);
	    colTransactionAmount.setColumnName("Transaction Amount");
 	    colTransactionAmount.setDisplayMask("#,###,###,###,##0.00");
	    colTransactionAmount.setScale(2);
	    colTransactionAmount.setWidth(20);
	    
	    colEftSeqNo.setDataType(Variant.STRING);
	    colEftSeqNo.setColumnName("EFT Seq No");
	    colEftSeqNo.setCaption("EFT Seq No");
	    colEftSeqNo.setWidth(10);
	    
	    colStatusDescription.setDataType(Variant.STRING);
	    colStatusDescription.setColumnName("Status Description");
	    colStatusDescription.setWidth(30);
	    
	    // This order, Transaction No, EFT Seq No, Payee Name, Transaction Amount, Status
	    // Description, gives the indexes 0 to 4 that printReport prints.
	    tdsInterimAudit.setColumns(new Column[]{colTransactionNo, colEftSeqNo, 
	        colPayeeName, colTransactionAmount, colStatusDescription});
	    grcInterimAudit.setDataSet(tdsInterimAudit);
	}
	
	/**
	 *  Execute query to fetch the interim audit details
	 */	
	int getCWInterimAuditReprint(String subSystem)
	{
		// Starts as SUCCESSFUL and is lowered to NO_DATA or STATUS_ERROR by a failed reply; the
		// detail request runs only after a clean header reply.
		int result = SUCCESSFUL;
		
		SBParams params = new SBParams();
		SBData data     = null;

/* Begin Fetch of batch header information *********************************************************/
		
		params.setMessageId("N BATCH HEADER INTERIM AUDIT PRINT FOR CHEQUE WRITING");
	    params.addParam("USER-C"          ,SBUtils.formatString(SBUser.getUser(),  0, 5));
	    params.addParam("OPER-ID"         ,SBUtils.formatString(SBUser.getOperID(),0, 5));
	    params.addParam("INTERNAL-REF"    ,SBUtils.formatString(internalRef,       1,10));
	    params.addParam("SEQ-NO"          ,SBUtils.formatString(""                ,0, 7));		
	    params.addParam("END-PROCESS"     ,SBUtils.formatString("S"               ,0, 1));
	    params.addParam("START-BATCH-ISN" ,SBUtils.formatString(""                ,1,10));
	    params.addParam("START-TRANS-ISN" ,SBUtils.formatString(""                ,1,10));
        
        data = BebSession.getSBOrbClient(params).getData(params);
        if(!data.hasError()) 
        {
            // nextField is read in a fixed sequence, so these assignments must keep the order of
            // the reply's fields; moving one shifts every later field.
            sCustomerNo       = data.nextField();
            sUserName         = data.nextField();
            sLogUser          = data.nextField();
            sLogTID           = data.nextField();
            sLogTime          = data.nextField();

		    sActionDate       = data.nextField();
		    sDrCrInd          = data.nextField();
		    sStatus           = data.nextField();
		    sStatusDesc       = data.nextField();
		    sContraText       = data.nextField();
		    sContraAccnt      = data.nextField();
		    sTransErrTotal    = data.nextField();
		    sTransErrFreeTotal = data.nextField();
		    sTransTotal       = data.nextField();
		    sAuditDoneText    = data.nextField(); 
        }
        else
        {
        	String error = data.getError();
        	// An application message that is not a no-data message is treated as a status error, so
        	// the detail fetch does not run.
        	result = SBException.isAppNoDataMsg(error) ? NO_DATA : STATUS_ERROR;
        	SBException.showError(data.getError());
        }
        
/* End Fetch of batch header information ***********************************************************/
		
		if (result == SUCCESSFUL)
		{
/* Get transaction details ************************************************************************/

			params = new SBParams();
		
			// Details come from a separate reprint message id with TRANS-NO and EOF parameters,
			// whereas the interim report reuses its header message id for details.
			params.setMessageId("N CHEQUE WRITING INTERIM AUDIT REPRINT TRANSACTIONS");
			params.addParam("USER-C"          ,SBUtils.formatString(SBUser.getUser(),   0, 5));
			params.addParam("OPER-ID"         ,SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params.addParam("INTERNAL-REF"    ,SBUtils.formatString(internalRef,        1, 10));
			params.addParam("SEQ-NO"          ,SBUtils.formatString(""                  ,0, 7));		
			// 05 is an integer literal equal to 5, so TRANS-NO is formatted to width 5.
			params.addParam("TRANS-NO"        ,SBUtils.formatString(""                  ,1, 05));
			params.addParam("START-TRANS-ISN" ,SBUtils.formatString(""                  ,1,10));
			params.addParam("EOF"             ,SBUtils.formatString("N"                 ,0, 1));
		
			SBData transData = BebSession.getSBOrbClient(params).getData(params);
			if( !transData.hasError()) 
			{
				try
				{
					// The dataset is opened before setSBData loads the reply; a DataSetException
					// is shown but leaves result SUCCESSFUL, so printing still goes ahead.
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
			    // An application message that is not a no-data message keeps result SUCCESSFUL,
			    // and only a non-application error becomes STATUS_ERROR; a no-data message gives
			    // NO_DATA, so nothing prints.
			    if (SBException.isAppMsg(error))
			    {
			   	    if (SBException.isAppNoDataMsg(error))
			   		  result = NO_DATA;
			    }
			    else
			    {
				    result = STATUS_ERROR;
			    }
			    SBException.showError(transData.getError());
			}
/* End Get transaction details ************************************************************************/
		}
	    return result;
	}
		
 	/**
 	 *  Print the Audit details.
	 */	
	public void printReport() 
	{
		// Needs a prior SUCCESSFUL fetch, since sTransTotal, sTransErrFreeTotal and sTransErrTotal
		// are trimmed below and only the header fetch sets them.
		SBPrintParams params = new SBPrintParams();
 
        params.setOrientation(0);
		  params.setTITLE("REPRINT CHEQUE WRITING INTERIM AUDIT REPORT");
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
		  params.newLine();
	      params.endGroup();
	      params.addBlankLine(1);
	      params.drawLine();
	      params.addBlankLine(1);
		  // Print widths 9, 9, 30, 20 and 30 follow the column order registered in init and are
		  // separate from the Column widths.
		  GridInfo info = new GridInfo(grcInterimAudit);
		  info.addColWidth(9);
		  info.addColWidth(9);
		  info.addColWidth(30);
		  info.addColWidth(20);
		  info.addColWidth(30);
		  
 		  int rowCount = 0;
 		  // A failure to read the count leaves rowCount at 0, so the no-changes text prints
 		  // instead of the grid.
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
		  params.addParam("From Account No",SBUtils.displayStringMask(sContraAccnt, "0000000000000"));
		  params.endGroup(); 
	   	  params.addBlankLine(1);
		  params.setTEXT("** END OF REPORT **",1); 
  		  // The printFrame's canvases are wrapped as one set for pFrame, which shows the report
  		  // with this object as its first argument.
  		  printFrame frame = new printFrame(params, false);
  		  PrintCanvas[] canvas = (PrintCanvas[]) frame.getCanvas();  		
  		  PrintCanvas[][] canvass = {canvas};
  		  pFrame pFrame = new pFrame(this, canvass, frame.getOrientation(), false);
          pFrame.setVisible(true);        
	}
}
