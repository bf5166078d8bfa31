/*
 * Builds a Host to Host resend-request report with up to four sections, one for each resend
 * category: account, audit, vet and unpaid. printResetDetails steps through the four category
 * indices and sets the grid captions for each one. It then calls getResetDetails to fetch that
 * category's rows into the shared dataset tdsResets, and calls printResets to draw the grid into
 * the matching slot of cVas. Empty slots are removed, and the remaining canvases are shown
 * together in one pFrame. Every pass shares the column objects, the grid and the dataset, so each
 * pass sees whatever the previous pass left behind.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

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

public class SelfServHTHResends   implements SBConstants {
/**
 * NOOFCANVAS sets the size of cVas, and ACCOUNT to UNPAID are both the slot indices and the loop
 * counter values, so they must stay within 0 to NOOFCANVAS-1.
 */
public static final int NOOFCANVAS  = 4;   
public static final int ACCOUNT = 0;
public static final int AUDIT  = 1;
public static final int VET     = 2;
public static final int UNPAID  = 3; 
SBGridControl gcResets = new SBGridControl ( );
Column 	colDate = new Column ( );
Column 	colAdmin = new Column( );
Column 	colEntity = new Column( );
Column 	colOption = new Column( );
Column 	colDateFm = new Column ( );
Column 	colDateTo = new Column ( );
Column 	colAcct = new Column ( );
Column 	colStart = new Column ( );
Column 	colStat = new Column ( );
SBTableDataSet tdsResets = new SBTableDataSet ( );
/**
 * Holds one canvas array per category slot, filled by printResets at that slot's index; slots left
 * null are removed before display.
 */
PrintCanvas[][] cVas = new PrintCanvas[NOOFCANVAS][];
boolean err=false;
/**
 * The per-category error flags start true, so a category counts as failed until getResetDetails
 * gets data for it; the has flags record that a print has already been started from that pair.
 */
boolean acErr  = true;
boolean auErr  = true; 
boolean veErr  = true; 
boolean unErr  = true; 
boolean hasAc  = false; 
boolean hasAu  = false; 
boolean hasVe  = false; 
boolean hasUn  = false; 

/**
 * Any exception from jbInit is only printed, so the object is still created, possibly with its
 * columns only partly set up.
 */
public SelfServHTHResends ( ) {
	  try  {
		  jbInit ( );
	  }
	  catch ( Exception e ) {
		  e.printStackTrace( );
	  }
  }

/**
 * Binds the grid to tdsResets and defines nine string columns; the order passed to setColumns
 * fixes the column indices 0 to 8 that printResets uses when it selects columns.
 */
public void jbInit ( ) throws Exception {
    
    colDate.setCaption ( "Date" );
    colDate.setColumnName ( "date" );
    colDate.setDataType ( Variant.STRING );
    colAdmin.setCaption ( "Administrator Operator ID" );
    colAdmin.setColumnName ( "admin" );
    colAdmin.setDataType ( Variant.STRING );
    colEntity.setCaption ( "File" );
    colEntity.setColumnName ( "entity" );
    colEntity.setDataType ( Variant.STRING );
    colOption.setCaption ( "Option" );
    colOption.setColumnName ( "option" );
    colOption.setDataType ( Variant.STRING );
    colDateFm.setCaption ( "Date From" );
    colDateFm.setColumnName ( "datefrom" );
    colDateFm.setDataType ( Variant.STRING );
    colDateTo.setCaption ( "Date To" );
    colDateTo.setColumnName ( "dateto" );
    colDateTo.setDataType ( Variant.STRING );
    colAcct.setCaption ( "Account" );
    colAcct.setColumnName ( "account" );
    colAcct.setDataType ( Variant.STRING );
    colStart.setCaption ( "Start Date" );
    colStart.setColumnName ( "startdate" );
    colStart.setDataType ( Variant.STRING );
    colStat.setCaption ( "Statement No" );
    colStat.setColumnName ( "statement" );
    colStat.setDataType ( Variant.STRING );
    gcResets.setDataSet ( tdsResets );
    tdsResets.setColumns (
    new Column [ ]{colDate,
    		colAdmin ,
    		colEntity ,
    		colOption ,
    		colDateFm ,
    		colDateTo ,
    		colAcct ,
    		colStart ,colStat });
   
}
/**
 * Runs the whole report; a DataSetException at any point ends the run before any frame is shown.
 */
void printResetDetails ( ) {
	try  { 
		String code = "";
		// Each pass chooses the request code sent to the host and relabels the grid; for the
		// audit, vet and unpaid passes the last three captions are blank because only six columns
		// are printed.
		for ( int i = 0; i < NOOFCANVAS; i++ ) {
			switch ( i ) {
			case ACCOUNT:
				code = "ST";
				gcResets.setColumnCaptions (
				new String [ ]{"Date",
						"Administrator Operator ID" ,
						"File" ,
						"Options" ,
						"Date From" ,
						"Date To" ,
						"Account No." ,
						"Start Date " ,"Statement No."});
				break;
			case AUDIT:
				code = "FI";
				gcResets.setColumnCaptions (
				new String [ ]{
						"Date",
						"Administrator Operator ID" ,
						"Sub-system" ,
						"File" ,
						"Action/Strip Date" ,
						"Batch Reference No." ,
						"" ,"" ,""});
				break;
			case VET:
				code = "VE";
				gcResets.setColumnCaptions (
				new String [ ]{
						"Date",
						"Administrator Operator ID" ,
						"Sub-system" ,
						"File" ,
						"Options" ,
						"Action Date" ,
						"" ,"" ,""});
				break;
			case UNPAID:
			code = "UN";
				gcResets.setColumnCaptions (
				new String [ ]{
						"Date",
						"Administrator Operator ID" ,
						"Sub-system" ,
						"File" ,
						"Date From" ,
						"Date To" ,
						"" ,"" ,""});
				break;
			default: break;
			}
			
			// Must run before the flag checks, because this call is what clears the error flag for
			// index i.
			getResetDetails( code, i );
			// Each error/has pair can start at most one print over the whole loop: once a pair's
			// error flag is cleared, the first pass that checks it prints the current code and
			// index and then sets the has flag. For example, if only the account fetch succeeds,
			// acErr becomes false on pass 0, slot 0 is printed, and hasAc prevents a second print
			// later.
			if(!acErr && !hasAc ){
				printResets(code , i) ;
				hasAc=true;
			}
			if(!auErr && !hasAu ){
				printResets(code , i) ;
				hasAu=true;
			}
			if(!unErr && !hasUn ){
				printResets(code , i) ;
				hasUn=true;
			}
			if(!veErr && !hasVe ){
				printResets(code , i) ;
				hasVe=true;
		}
		}
		// Drop the report slots that produced no canvas
		int count = 0;
		// For example, if only slots 0 and 2 received canvases, count is 2 and the new array holds
		// slot 0 followed by slot 2, so the pFrame gets no null entries; when all four slots are
		// filled the original array is used unchanged.
		for ( int i =0; i < cVas.length; i++ ) {
			if ( cVas[i] != null )
				count++;
		}
		if ( count != cVas.length ) {
			PrintCanvas[][] pCanvas = new PrintCanvas[count][];
			int j = 0;
			for ( int i =0; i < cVas.length; i++ ) {
				if ( cVas[i] != null )
					pCanvas[j++] = cVas[i];
			}
			cVas = pCanvas;
		}
		pFrame pFrm = new pFrame ( cVas );
		pFrm.setVisible ( true );    
	   }
		catch ( DataSetException e ) {
			SBException.showError ( e );
		}
  }

/**
 * Renders the current contents of tdsResets as one report section and stores its canvases in
 * cVas[count]; count must be 0 to 3, or the final store throws.
 */
void printResets (String code,int count) {
	SBPrintParams pParams = new SBPrintParams( );
	pParams.setOrientation ( 0 );
	pParams.setTITLE ( "Host to Host - Resend File Requests Report" );
	pParams.alignCaption ( 2 );
	pParams.addBlankLine( 1 );
	pParams.startGroup();

	// The header date range is computed rather than read from the data: Date To is today in
	// yyyyMMdd form and Date From is 30 days earlier, so a run on day 45 of a year shows day 15 as
	// the start.
	SimpleDateFormat sdf = new SimpleDateFormat ( "yyyyMMdd" );
	String Dateto = sdf.format ( new Date( ) );
	Calendar cal = new GregorianCalendar( );
	cal.setTime( new Date ( ));
	cal.add( Calendar.DAY_OF_YEAR, -30);
	String Datefrom = sdf.format ( cal.getTime( ) );

	pParams.addParam( "Logged User ID :" ,  SBUser.getUser( ) );
	pParams.addParam( "" , SBUser.getUserName( ) );
	pParams.newLine ( );
	pParams.addParam( "Date From:" , Datefrom );
	pParams.newLine ( );
	pParams.addParam( "Date To  :"  , Dateto );
	pParams.newLine ( );
	pParams.addBlankLine( 1 );
	pParams.endGroup ( );
	GridInfo gInfo = new GridInfo ( gcResets );
	// Each case adds a section heading and nine column widths, one for each dataset column in
	// order, with the width of 25 going to the third column.
	switch (count) {
	case ACCOUNT:
		pParams.startGroup();
		pParams.addParam( "Account Management Files" ,  "" );
		pParams.newLine ( );
		pParams.addBlankLine( 1 );
		pParams.endGroup ( );
		gInfo.addColWidth ( 10 );
		gInfo.addColWidth( 10 );
		gInfo.addColWidth ( 25 );
		gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        
		break;
	case AUDIT:
		pParams.startGroup();
		pParams.addParam( "Audit Files" ,  "" );
		pParams.newLine ( );
		pParams.addBlankLine( 1 );
		pParams.endGroup ( );
		
		// These caption changes are made on the shared Column objects, so they stay in place for
		// later passes and later calls.
		colEntity.setCaption ( "Sub-system" );
	
	    colOption.setCaption ( "File" );
	   
	    colDateFm.setCaption ( "Action/Strip Date" );
	   
	    colDateTo.setCaption ( "Batch Reference No." );
	    gInfo.addColWidth ( 10 );
		gInfo.addColWidth( 10 );
		gInfo.addColWidth ( 25 );
		gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        // Limits the printed grid to the first six columns (indices 0 to 5), which match the six
        // non-blank captions set for this category in printResetDetails.
        gInfo.printColumns( new Integer[ ]{
                new Integer ( 0 ) , new Integer ( 1 ) , new Integer ( 2 ) ,
                new Integer ( 3 ) , new Integer ( 4 ) , new Integer ( 5 )  } );
        
		break;
	case VET:
		pParams.startGroup();
		pParams.addParam( "Vet Files" ,  "" );
		pParams.newLine ( );
		pParams.addBlankLine( 1 );
		pParams.endGroup ( );
		colEntity.setCaption ( "Sub-system" );
	
	    colOption.setCaption ( "File" );
	   
	    colDateFm.setCaption ( "Options" );
	   
	    colDateTo.setCaption ( "Action Date" );
	    gInfo.addColWidth ( 10 );
		gInfo.addColWidth( 10 );
		gInfo.addColWidth ( 25 );
		gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.printColumns( new Integer[ ]{
                new Integer ( 0 ) , new Integer ( 1 ) , new Integer ( 2 ) ,
                new Integer ( 3 ) , new Integer ( 4 ) , new Integer ( 5 )  } );
        
		break;
	case UNPAID:
		pParams.startGroup();
		pParams.addParam( "Unpaid Files" ,  "" );
		pParams.newLine ( );
		pParams.addBlankLine( 1 );
		pParams.endGroup ( );
		colEntity.setCaption ( "Sub-system" );
	
	    colOption.setCaption ( "File" );
	   
	    colDateFm.setCaption ( "Date From" );
	   
	    colDateTo.setCaption ( "Date To" );
	    gInfo.addColWidth ( 10 );
		gInfo.addColWidth( 10 );
		gInfo.addColWidth ( 25 );
		gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.addColWidth( 10 );
        gInfo.printColumns( new Integer[ ]{
                new Integer ( 0 ) , new Integer ( 1 ) , new Integer ( 2 ) ,
                new Integer ( 3 ) , new Integer ( 4 ) , new Integer ( 5 )  } );
        
		break;
	default: break;	
	}
	pParams.addGRID ( gInfo );
	pParams.addBlankLine( 1 );
	pParams.setTEXT( "** END OF REPORT **", 1 );
	printFrame pFrm = new printFrame ( pParams, false );
	// The canvases are stored at the category index rather than appended, so slot positions follow
	// the ACCOUNT to UNPAID constants.
	cVas[count ] = ( PrintCanvas[] ) (PrintCanvas[]) pFrm.getCanvas ( );
}

/**
 * Fetches one category's resend requests from the host and loads them into tdsResets; on success
 * it clears the error flag for count, and on a host error it sets that flag and err and shows the
 * host's message.
 */
private void getResetDetails ( String code , int count) {
	SBParams arg = new SBParams ( );
	Session.showStatusMsg ( "Retrieving file resends ..." );
	arg.setMessageId ( "N SELFSERV RETRIEVE CENTRAL AUDIT HTH FILE RESEND" );
    // The request identifies the logged user, the operator and, in USER-C, the category code, each
    // passed through RPAD with width 5 and a space fill; RESTART carries ten fill characters and
    // EOF is set to N.
    arg.addParam ( "ADMIN-USER-C" , SBUtils.RPAD ( SBUser.getUser() , 5 , ' ' ) );
    arg.addParam ( "ADMIN-C" , SBUtils.RPAD ( SBUser.getOperID () , 5 , ' ' )  );
    arg.addParam ( "USER-C" , SBUtils.RPAD ( code  , 5 , ' ' )  );
    arg.addParam ( "EOF" , "N" );
    arg.addParam ( "RESTART" , SBUtils.RPAD ( "" , 10 , ' ') );
    SBData data = BebSession.getSBOrbClient ( arg ).getData ( arg );
    int rCount = 0;
    if ( !data.hasError() ) {
        try  {
        	tdsResets.open( );
        	tdsResets.setSBData ( data, true );
        	// The flag is cleared only after both open and setSBData succeed; an exception caught
        	// below leaves it set, so that category is not printed.
        	if(count==0)acErr=false;
        	if(count==1)auErr=false;
        	if(count==2)veErr=false;
        	if(count==3)unErr=false;
        }
        catch ( DataSetException e ) {
        	SBException.showError ( e );
        }
        catch ( java.lang.NullPointerException e ) {
        	SBException.showError ( e );
		}
        Session.showStatusMsg ( " " );
    
    }
    else {
    	// err is set here and is not cleared anywhere in this class.
    	err = true;
    	if(count==0)acErr=true;
    	if(count==1)auErr=true;
    	if(count==2)veErr=true;
    	if(count==3)unErr=true;
    	
    	Session.showStatusMsg ( " " );
    	SBException.showError ( data.getError ( ) );
    }
}
}
