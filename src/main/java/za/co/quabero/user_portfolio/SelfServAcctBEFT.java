/*
 * Builds a four-section audit report of self-service account and limit maintenance for one
 * subsystem, BEFT or NAED, and shows it in a preview frame. PrintBEFTDetails loops over the
 * section indexes 0 to 3. For each index it first calls getResetDetails to fetch that section's
 * log, then PrintBEFTs to lay the section out and store its canvases in cVas at the same index.
 * Account and release logs are loaded into the shared tdsResets dataset and printed as a grid.
 * Debit and credit limit logs are held in retData and read token by token. The order matters:
 * PrintBEFTs reads whatever the preceding fetch left behind, then resets retData.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Vector;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.constants.SBConstants;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class SelfServAcctBEFT implements SBConstants {


/**
 * Number of report sections and the length of cVas. The four constants below are section indexes
 * that match the loop index in PrintBEFTDetails, with debit at 2 and credit at 3.
 */
public static final int NOOFCANVAS = 4;
public static final int ACCOUNT = 0;
public static final int RELEASE = 1;
public static final int CRLIMITS = 3;
public static final int DRLIMITS = 2;


    /**
     * Grid bound to tdsResets in jbInit; PrintBEFTs hands it to GridInfo so the account and
     * release sections print the dataset's current rows.
     */
    SBGridControl gcResets = new SBGridControl();
    /**
     * Eight generic string columns shared by every grid section. PrintBEFTs rewrites their
     * captions per section, so each section must set every caption it prints.
     */
    Column colField1 = new Column();
    Column colField2 = new Column();
    Column colField3 = new Column();
    Column colField4 = new Column();
    Column colField5 = new Column();
    Column colField6 = new Column();
    Column colField7 = new Column();
    Column colField8 = new Column();

    SBTableDataSet tdsResets = new SBTableDataSet();
    /**
     * One canvas array per section, filled by PrintBEFTs at index ii and compacted in
     * PrintBEFTDetails before display.
     */
    PrintCanvas cVas[][] = new PrintCanvas[NOOFCANVAS][];
    boolean err = false;

    boolean acErr = true;
    boolean rlErr = true;
    boolean clErr = true;
    boolean dlErr = true;
    boolean hasAc = false;
    boolean hasRl = false;
    boolean hasDl = false;
    boolean hasCl = false;

    /**
     * Limit log stored by getResetDetails for sections 2 and 3; PrintBEFTs walks it and sets it
     * back to null in a finally block.
     */
    SBData retData = null;
    String subSystemC = "BEFT";
    /**
     * Padding character passed to RPAD in the limit sections: U+00A0, the no-break space.
     */
    char delim = '\u00A0';
    char space ='\u2000';

    /**
     * Stores the subsystem code, which selects titles, headings and the SUB-SYSTEM request value.
     * An exception from jbInit is only printed, so the column setup may be incomplete.
     */
    public SelfServAcctBEFT( String subSystemC ) {
        try {
            this.subSystemC = subSystemC;
            jbInit();
        } catch( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Declares eight string columns and binds the grid to tdsResets; the captions set here are
     * placeholders that PrintBEFTs overwrites per section.
     */
    public void jbInit() throws Exception {
        colField1.setCaption( "Field1" );
        colField1.setColumnName( "field1" );
        colField1.setDataType( Variant.STRING );
        colField2.setCaption( "Field2" );
        colField2.setColumnName( "field2" );
        colField2.setDataType( Variant.STRING );
        colField3.setCaption( "Field3" );
        colField3.setColumnName( "field3" );
        colField3.setDataType( Variant.STRING );
        colField4.setCaption( "Field4" );
        colField4.setColumnName( "field4" );
        colField4.setDataType( Variant.STRING );
        colField5.setCaption( "Field5" );
        colField5.setColumnName( "field5" );
        colField5.setDataType( Variant.STRING );
        colField6.setCaption( "Field6" );
        colField6.setColumnName( "field6" );
        colField6.setDataType( Variant.STRING );
        colField7.setCaption( "Field7" );
        colField7.setColumnName( "field7" );
        colField7.setDataType( Variant.STRING );
        colField8.setCaption( "Field8" );
        colField8.setColumnName( "field8" );
        colField8.setDataType( Variant.STRING );

        gcResets.setDataSet( tdsResets );
        tdsResets.setColumns( new Column[] {
            colField1, colField2, colField3, colField4, colField5,
            colField6, colField7, colField8 });
    }



    /**
     * Runs fetch then layout for each section in index order. Sections 2 and 3 share one message
     * ID and are told apart only by the DR-CR-IND value that getResetDetails adds for those
     * indexes.
     */
    void PrintBEFTDetails() {

        try {
            String message = "";
	    for( int ii=0; ii < 4; ii++){

                switch(ii){

                    case 0:
			message = "N SELFSERV AUDIT ACCTLIM BEFT ACCOUNTS";
			break;
		
		case 1:
			message = "N SELFSERV AUDIT ACCTLIM SSVSOWN RELEASE LIMIT";
			break;
		
		case 2: 
			message = "N SELFSERV AUDIT ACCTLIM BEFT LIMIT";
			break;
		
		case 3: 
			message = "N SELFSERV AUDIT ACCTLIM BEFT LIMIT";
			break;

	    	}
		
		
            	getResetDetails( message,ii);
            	PrintBEFTs(ii);
    	       }

            // Drop the empty canvas slots before showing the report
            int counter = 0;
	    for(int i=0; i < cVas.length; i++){
	    if(cVas[i] != null)
	    counter = counter + 1;
	    }
        
       // When all four slots hold canvases, the array is shown as is. Otherwise a shorter array is
       // built in section order, so pFrame gets no null slots; for example, with slot 1 null,
       // counter is 3 and slots 0, 2, 3 move to 0, 1, 2.
       if(counter == cVas.length)
            new pFrame(cVas).setVisible(true);
        else {
        int temp = 0;
        PrintCanvas[][] newCanvas = new PrintCanvas[counter][];
	    for(int i=0; i < cVas.length; i++){
	       if(cVas[i] != null){
	        newCanvas[temp] = cVas[i];
	        temp = temp +1;
	       }
	    }
        cVas = newCanvas;
            new pFrame(cVas).setVisible(true);
        }
        } catch(DataSetException e) {
            SBException.showError(e);
        }
    }

    /**
     * Lays out one section: a common header with the user and a date range, a section-specific
     * body and an end marker, then renders it through printFrame into cVas[ii]. The printed range
     * runs from 30 days before today to today in yyyyMMdd form. These dates are not sent with the
     * request, which uses zero dates.
     */
    void PrintBEFTs(int ii){
    	SBPrintParams params = new SBPrintParams();
        params.setOrientation(0);
        if(subSystemC.equalsIgnoreCase("BEFT"))
    	params.setTITLE("Maintain User Account & Limit - BEFT Report");
        else
    	params.setTITLE("Maintain User Account & Limit - Naedos Report");
    	params.alignCaption(2);
	   params.addBlankLine(1);
    	   params.startGroup();
    	   SimpleDateFormat sdf= new SimpleDateFormat("yyyyMMdd");
     	   String toDate= sdf.format(new Date());
    	   Calendar cal= new GregorianCalendar();
    	   cal.setTime(new Date());
    	   cal.add(Calendar.DAY_OF_YEAR,-30);
    	   String fromDate= sdf.format(cal.getTime());
    	   params.addParam("Logged User ID :", SBUser.getUser());
    	   params.addParam("",SBUser.getUserName());
    	   params.newLine();
    	   params.addParam("Date From:", fromDate);
    	   params.newLine();
    	   params.addParam("Date To  :", toDate);
    	   params.newLine();
    	   params.addBlankLine(1);
    	   params.endGroup();
        switch(ii) {
	    case ACCOUNT:
		{
		    //Account
		    params.startGroup();
       		    params.addParam("Account Maintenance","");
        	    params.newLine();
		    params.addBlankLine(1);
        	    params.endGroup();
		    // Captions go on the shared columns before GridInfo is built, so the grid prints this
		    // section's headings; all eight columns print.
		    colField1.setCaption( "Date" );
		    colField2.setCaption( "Administrator" );
		    colField3.setCaption( "Account Status" );
		    colField4.setCaption( "Short Name" );
		    colField5.setCaption( "Account Number" );
		    colField6.setCaption( "Account Name" );
		    colField7.setCaption( "Unpaid Account No." );
		    colField8.setCaption( "Unpaid Account Name" );
		    GridInfo gInfo = new GridInfo(gcResets);
		    gInfo.addColWidth(10);
		    gInfo.addColWidth(10);
    		    gInfo.addColWidth(10);
    		    gInfo.addColWidth(10);
    		    gInfo.addColWidth(10);
    		    gInfo.addColWidth(15);
    		    gInfo.addColWidth(10);
    		    gInfo.addColWidth(15);
    		    Integer[] pCols = {new Integer(0),new Integer(1),new Integer(2),new Integer(3),new Integer(4),new Integer(5),new Integer(6),new Integer(7)};
    		    gInfo.printColumns(pCols);
		    params.addGRID(gInfo);
		    break;
    		}
	    case RELEASE:
    		{

    		    //Release
		    params.startGroup();
		    if(subSystemC.equalsIgnoreCase("BEFT"))
			params.addParam("BEFT Release Maintenance","");
		    if(subSystemC.equalsIgnoreCase("NAED"))
			params.addParam("Naedos Release Maintenance","");
		    params.newLine();
		    params.addBlankLine(1);
		    params.endGroup();
		    colField1.setCaption( "Date" );
		    colField2.setCaption( "Administrator" );
		    colField3.setCaption( "Release Level" );
		    colField4.setCaption( "Mandatory" );
		    colField5.setCaption( "Release Limit" );
		    colField6.setCaption( "Status" );
		    // Only six captions are set and only columns 0 to 5 print, so fields 7 and 8 keep
		    // their account captions without showing them; eight widths are still added.
		    GridInfo gInfo = new GridInfo(gcResets);
		    gInfo.addColWidth(10);
		    gInfo.addColWidth(10);
    		    gInfo.addColWidth(10);
    		    gInfo.addColWidth(10);
    		    gInfo.addColWidth(10);
    		    gInfo.addColWidth(15);
    		    gInfo.addColWidth(10);
    		    gInfo.addColWidth(15);
    		    Integer[] pCols = {new Integer(0),new Integer(1),new Integer(2),new Integer(3),new Integer(4),new Integer(5)};
    		    gInfo.printColumns(pCols);
    		    params.addGRID(gInfo);
		    break;
    		}
		case CRLIMITS:
                    // For NAED the credit section keeps only the common header and end marker; no
                    // heading or body is added and retData is not read or cleared here.
                    if(subSystemC.equalsIgnoreCase("NAED"))
			break;
                    else{
    		    //Credit
		    params.startGroup();
		    if(subSystemC.equalsIgnoreCase("BEFT"))
			params.addParam("BEFT Credit Limit Maintenance","");
		    params.newLine();
		    params.addBlankLine(1);
    		    params.endGroup();
		    params.startGroup();
        	    try
        	    {
		    	// retData is set by getResetDetails for limit sections only. If that call failed,
		    	// retData is null here and no records print.
		    	Enumeration elements = (retData != null) ? retData.elements() : new Vector().elements();
		    	String tmp[];
		    	while(elements.hasMoreElements())
		    	{
                            // Each record starts with its type: G (general), M (month) or D (day)
                            String sub = new String((String)elements.nextElement()).trim();
                            // A G record fills tmp[1] to tmp[11] and an M or D record fills tmp[1]
                            // to tmp[4]. Reading these tokens, printed or not, keeps the next
                            // token aligned on the next record's type. An unrecognised type
                            // consumes only itself, so the following token is then read as a type.
                            tmp = new String[12];
                            if(sub.equalsIgnoreCase("G"))
                            {
                               	    int count=1;
                                    // Stops early if the log ends mid-record, leaving the later
                                    // tmp slots null.
                                    while(  elements .hasMoreElements() && count < 12)
                                    {
                                    	tmp[count] = new String((String)elements.nextElement()).trim();

                                    	count++;

                                    }
                            }if(sub.equalsIgnoreCase("D") || sub.equalsIgnoreCase("M")){
                                    int count=1;
                                    while(  elements .hasMoreElements() && count < 5)
                                    {
                                    	tmp[count] = new String((String)elements.nextElement()).trim();
					count++;
                                    }
                            }
                            if(sub.equalsIgnoreCase("G"))
    	       			{
        		    	    params.addParam(SBUtils.RPAD("Monthly Limit",15,delim),SBUtils.RPAD("Daily Limit",15,delim));
        		    	    params.addParam(SBUtils.RPAD("Item Limit",15,delim),SBUtils.RPAD("Effective Date", 15, delim));
        		      	    params.addBlankLine(1);
        		    	    // Of a general record, only tmp[5], tmp[7], tmp[9] and tmp[10] print,
        		    	    // in the order of the Monthly Limit, Daily Limit, Item Limit and
        		    	    // Effective Date headings above.
        		    	    params.addParam(SBUtils.RPAD(tmp[5],11,delim),SBUtils.RPAD(tmp[7], 30, delim));
        		    	    params.addParam(SBUtils.RPAD(tmp[9],15,delim),SBUtils.RPAD(tmp[10], 15, delim));
                                    params.addBlankLine(1);

    	       			}
                            // Each M or D record adds its own heading block, so a log with several
                            // such records repeats the block.
                            if(sub.equalsIgnoreCase("M"))
            			{
            			    params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("BEFT Credit Specific Month Limit:", 30, delim));
                                    params.addBlankLine(1);
            			    params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("Month", 11, delim));
            			    params.addParam(SBUtils.RPAD("Year",30,delim),SBUtils.RPAD("Limit", 15, delim));
                                    params.addBlankLine(1);
            			}

            			if(sub.equalsIgnoreCase("D"))
            			{
            			    params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("BEFT Credit Specific Day Limit:", 30, delim));
                                    params.addBlankLine(1);
            			    params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("Day", 11, delim));
            			    params.addParam(SBUtils.RPAD("Month",30,delim),SBUtils.RPAD("Year", 15, delim));
            			    params.addParam(SBUtils.RPAD("Limit",15,delim),SBUtils.RPAD(" ", 15, delim));
                                    params.addBlankLine(1);
            			}
		    	}
    	    	    }

    	    	    finally

    	    	    {
    	    		// Clearing in finally, even when parsing throws, means a limit log serves one
    	    		// section only; a failed fetch for the next section then leaves nothing to
    	    		// reprint.
    	    		retData = null;
    	    	    }
		    params.endGroup();
                    }
		    break;
		case DRLIMITS:
		{
    		    //Debit
		    params.startGroup();
		    if(subSystemC.equalsIgnoreCase("BEFT"))
    			params.addParam("BEFT Debit Limit Maintenance","");
		    if(subSystemC.equalsIgnoreCase("NAED"))
    			params.addParam("Naedos Debit Limit Maintenance","");
		    params.newLine();
		    params.addBlankLine(1);
		      params.endGroup();
		    params.startGroup();
		    try
		    {
		    	// Parsed the same way as the credit section; only the headings differ, naming
		    	// Naedos or BEFT by subsystem.
		    	Enumeration elements = (retData != null) ? retData.elements() : new Vector().elements();
		    	String tmp[];
			while(elements.hasMoreElements())
		    	{
                            // Each record starts with its type: G (general), M (month) or D (day)
                            String sub = new String((String)elements.nextElement()).trim();
                            tmp = new String[12];
                            if(sub.equalsIgnoreCase("G"))
                            {
                               	    int count=1;
                                    while(  elements .hasMoreElements() && count < 12)
                                    {
                                    	tmp[count] = new String((String)elements.nextElement()).trim();

                                    	count++;

                                    }
                            }if(sub.equalsIgnoreCase("D") || sub.equalsIgnoreCase("M")){
                                    int count=1;
                                    while(  elements .hasMoreElements() && count < 5)
                                    {
                                    	tmp[count] = new String((String)elements.nextElement()).trim();
					count++;
                                    }
                            }
                            if(sub.equalsIgnoreCase("G"))
    	       			{
        		    	    params.addParam(SBUtils.RPAD("Monthly Limit",15,delim),SBUtils.RPAD("Daily Limit", 15, delim));
        		    	    params.addParam(SBUtils.RPAD("Item Limit",15,delim),SBUtils.RPAD("Effective Date", 15, delim));
        		      	    params.addBlankLine(1);
        		    	    params.addParam(SBUtils.RPAD(tmp[5],11,delim),SBUtils.RPAD(tmp[7], 30, delim));
        		    	    params.addParam(SBUtils.RPAD(tmp[9],15,delim),SBUtils.RPAD(tmp[10], 15,  delim));
                                    params.addBlankLine(1);

    	       			}
                            if(sub.equalsIgnoreCase("M"))
            			{
            			    params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD((subSystemC.equalsIgnoreCase("NAED") ? "Naedos" : "BEFT") + " Debit Specific Month Limit:", 30, delim));
                                    params.addBlankLine(1);
            			    params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("Month", 11, delim));
            			    params.addParam(SBUtils.RPAD("Year",30,delim),SBUtils.RPAD("Limit", 15, delim));
                                    params.addBlankLine(1);
            			}

            			if(sub.equalsIgnoreCase("D"))
            			{
            			    params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD((subSystemC.equalsIgnoreCase("NAED") ? "Naedos" : "BEFT") + " Debit Specific Day Limit:", 30, delim));
                                    params.addBlankLine(1);
            			    params.addParam(SBUtils.RPAD(" ",10,delim),SBUtils.RPAD("Day", 11, delim));
            			    params.addParam(SBUtils.RPAD("Month",30,delim),SBUtils.RPAD("Year", 15, delim));
            			    params.addParam(SBUtils.RPAD("Limit",15,delim),SBUtils.RPAD(" ", 15, delim));
                                    params.addBlankLine(1);
            			}
		    	}
    		    }
    		    finally
    		    {
    			retData = null;
    		     }
		    params.endGroup();
		    break;
		   }
             }

        params.addBlankLine(1);
        params.setTEXT("** END OF REPORT **",1);


	// printFrame renders params into canvases; only those canvases are kept here, for the combined
	// pFrame built in PrintBEFTDetails.
	printFrame ff1= new printFrame(params, false);
	cVas[ii]= (PrintCanvas[]) ff1.getCanvas();
    }

    /**
     * Requests one section's log from the back end and routes the reply: indexes 0 and 1 go to
     * tdsResets, 2 and 3 to retData. Codes are padded to fixed widths, for example SUB-SYSTEM to
     * 4, which BEFT fills exactly and a shorter code fills with trailing spaces.
     */
    private void getResetDetails(String Message,int ii) {
	SBParams params = new SBParams();
        Session.showStatusMsg("Retrieving " + subSystemC + " log details ...");
        params.setMessageId(Message);
        params.addParam("ADMIN-USER-C", SBUtils.RPAD(SBUser.getUser(),5,' '));
        params.addParam("ADMIN-C",SBUtils.RPAD(SBUser.getOperID(),5,' '));
        params.addParam("USER-C",SBUtils.RPAD(SBUser.getUser(),5,' '));

        params.addParam("REQ-NR", SBUtils.RPAD("",11,' '));
        params.addParam("SUB-SYSTEM",SBUtils.RPAD(subSystemC,4,' '));
        params.addParam("ACTION",SBUtils.RPAD("C",1,' '));

	// DR-CR-IND is sent only for the limit sections: D for index 2 and C for index 3. RPAD to
	// width 1 leaves the single letter as it is.
	if(ii == DRLIMITS)
		params.addParam("DR-CR-IND", SBUtils.RPAD("D",1,'D'));
		if(ii == CRLIMITS)
			params.addParam("DR-CR-IND", SBUtils.RPAD("C",1,'C'));

        // DATE-FROM and DATE-TO are each sent as eight zeros.
        params.addParam("DATE-FROM",SBUtils.LPAD("0",8,'0'));
        params.addParam("DATE-TO",SBUtils.LPAD("0",8,'0'));
        params.addParam("EOF","N");
        params.addParam("RESTART",SBUtils.RPAD("",20,' '));

        SBData data = BebSession.getSBOrbClient(params).getData(params);
	int trans = 0;

        // On a reply error nothing is stored: err is set, the error is shown, and neither the grid
        // nor retData is touched.
        if(!data.hasError()) {
               try{

		// Account and release logs go to the grid; limit logs are kept for the report body
		if(ii < 2){

                    tdsResets.open();
                    tdsResets.setSBData(data,true);
		     }
		else{
		    retData=data;
		}
                } catch(DataSetException e) {
                    SBException.showError(e);
                } catch (NullPointerException e) {
                SBException.showError(e);
               }
            Session.showStatusMsg(" ");
        } else {
            err = true;
            Session.showStatusMsg(" ");
            SBException.showError(data.getError());
        }

    }


}
