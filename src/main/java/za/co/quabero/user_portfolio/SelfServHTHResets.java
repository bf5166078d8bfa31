/*
 * Builds and shows a one-section Host to Host sequence number reset report. The constructor
 * defines seven string columns on tdsToken and binds them to the grid. printResets first calls
 * getResetDetail to load the rows from the host, then lays out the header, grid and footer on a
 * single canvas and shows it in a pFrame. On a host error the dataset is emptied and the report is
 * still shown, with no rows.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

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
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class SelfServHTHResets {
	/**
	 * Static, so every instance shares this error mark; it is set on a failed retrieval and is not
	 * cleared in this class.
	 */
	static boolean err =false;
	SBGridControl gcResets = new SBGridControl ( );
	Column 	colDate = new Column ( );
	Column 	colAdmin = new Column( );
	Column 	colSubS = new Column( );
	Column 	colCode = new Column( );
	Column 	colOld = new Column ( );
	Column 	colNew = new Column ( );
	Column 	colStatus = new Column ( );
	
	/**
	 * Created fresh with one slot on each printResets call.
	 */
	PrintCanvas[][] cVas;
	
	
	
	String sCustNo;
	
	 SBTableDataSet tdsToken = new SBTableDataSet (); 
public SelfServHTHResets (){
	    
	    colDate.setCaption ( "Date" );
	    colDate.setColumnName ( "date" );
	    colDate.setDataType ( Variant.STRING );
	    colAdmin.setCaption ( "Administrator Operator ID" );
	    colAdmin.setColumnName ( "admin" );
	    colAdmin.setDataType ( Variant.STRING );
	    colSubS.setCaption ( "Sub-system" );
	    colSubS.setColumnName ( "sub" );
	    colSubS.setDataType ( Variant.STRING );
	    colCode.setCaption ( "Code" );
	    colCode.setColumnName ( "code" );
	    colCode.setDataType ( Variant.STRING );
	    colOld.setCaption ( "Old" );
	    colOld.setColumnName ( "old" );
	    colOld.setDataType ( Variant.STRING );
	    colNew.setCaption ( "New" );
	    colNew.setColumnName ( "new" );
	    colNew.setDataType ( Variant.STRING );
	    colStatus.setCaption ( "Status" );
	    colStatus.setColumnName ( "status" );
	    colStatus.setDataType ( Variant.STRING );
	    
	    gcResets.setDataSet ( tdsToken );
	    // Captions are listed in the same order as the columns passed to setColumns below, so
	    // index i in each list refers to the same column.
	    gcResets.setColumnCaptions (new String [ ]{"Date", "Administrator Operator ID" , "Sub-system" ,"Code", "Old" , "New" , "Status" });
	    tdsToken.setColumns (
		    new Column [ ]{colDate,
		    		colAdmin ,
		    		colSubS ,
		    		colCode ,
		    		colOld ,
		    		colNew ,
		    		colStatus });
	
}
/**
 * The retrieval runs first and its result is not checked, so the report is built from whatever
 * tdsToken holds afterwards.
 */
void printResets () {
	getResetDetail();
	cVas = new PrintCanvas [1][] ;
			SBPrintParams pParams = new SBPrintParams ( );
			pParams.setOrientation ( 0 );
			pParams.alignCaption ( 2 );
			pParams.startGroup();

			// Date To is today as yyyyMMdd and Date From is 30 days earlier, not taken from the
			// data; for example, day 100 of a year gives day 70.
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
			pParams.setTITLE ( "Host to Host \n Sequence Number Reset Report" );
			pParams.alignCaption ( 2 );
			pParams.addBlankLine( 1 );
			GridInfo gInfo = new GridInfo ( gcResets );
			// Seven widths, one for each column in setColumns order, with 25 for the sub-system
			// column.
			gInfo.addColWidth ( 10 );
			gInfo.addColWidth( 10 );
			gInfo.addColWidth ( 25 );
			gInfo.addColWidth( 10 );
	        gInfo.addColWidth( 15 );
	        gInfo.addColWidth( 15 );
	        gInfo.addColWidth( 15 );
			pParams.addGRID ( gInfo );
			pParams.setTEXT( "** END OF REPORT **", 1 );
			printFrame pFrm = new printFrame ( pParams, false );
			cVas[0] = ( PrintCanvas[] ) (PrintCanvas[]) pFrm.getCanvas ( );
			pFrame pF = new pFrame ( cVas );
			pF.setVisible ( true );
	}

		
		
/**
 * Fetches the number resets for the logged user and loads them into tdsToken, or empties it if the
 * host reports an error.
 */
private  void getResetDetail(  ) {
	Vector<Object> vdata = new Vector<Object> ( );
	SBParams arg = new SBParams ( );
	Session.showStatusMsg ( "Retrieving file number resets ..." );
	arg.setMessageId ( "N SELFSERV RETRIEVE CENTRAL AUDIT HTH NUMBER RESET" );
    arg.addParam ( "ADMIN-USER-C" , SBUtils.RPAD ( SBUser.getUser() , 5 , ' ' ) );
    arg.addParam ( "ADMIN-C" , SBUtils.RPAD ( SBUser.getOperID () , 5 , ' ' )  );
    // Unlike the resend report, USER-C carries the logged user ID rather than a category code;
    // each value is passed through RPAD with width 5 and a space fill.
    arg.addParam ( "USER-C" , SBUtils.RPAD ( SBUser.getUser()  , 5 , ' ' )  );
    arg.addParam ( "EOF" , "N" );
    arg.addParam ( "RESTART" , SBUtils.RPAD ( "" , 10 , ' ') );
    SBData data = BebSession.getSBOrbClient ( arg ).getData ( arg );
    if ( !data.hasError() ) {
        try  {
        tdsToken.open( );
        tdsToken.setSBData ( data, true );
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
    	err = true;
    	// Clear any rows left from a previous retrieval
    	 try  {
    			 tdsToken.open( );
       	         tdsToken.deleteAllRows();
       	        
    	 }
       	     catch ( DataSetException e ) {
       	         SBException.showError ( e );
       	     }
    	 catch ( java.lang.NullPointerException e ) {
       		 SBException.showError ( e );
			}
    	Session.showStatusMsg ( " " );
    	// The host's error is shown only after the rows have been cleared and the status line
    	// reset, so the report that follows has no rows.
    	SBException.showError ( data.getError ( ) );
    }
    
}


}
