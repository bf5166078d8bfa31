/*
 * Read-only grid of forward balances for one statement, showing balance, debit or credit, and date
 * as text. The constructor stores the statement and the starting month, and jbInit then defines
 * the columns, binds the dataset and loads that month through getStatementForward. setStatement
 * reloads the grid for another month. Load failures are caught and recorded in gridError, which
 * hasError exposes, rather than thrown.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.Color;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel.ICMOffShoreStmntData;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.TDSLocator;

public class ICMOffShoreFrwdGrid
        extends SBDisplayGrid
{

   private String focusOnCode = "";
   private String currency;
   private String account;
   private String fromDate;
   private String toDate;
   /**
    * Set by a failed load and cleared at the start of each reload.
    */
   private boolean gridError;
   SBTableDataSet tdsStatementDetls = new SBTableDataSet();
   /**
    * Source of the rows. It must be set before jbInit, which queries it straight away.
    */
   ICMOffShoreStmntData statement;
   Column colMBDBalance = new Column();
   Column colMBDDrCr = new Column();
   Column colMBDDate = new Column();
   /**
    * Month passed to getStatementForward on the first load.
    */
   int month;

   public ICMOffShoreFrwdGrid(ICMOffShoreStmntData statement ,int month)
   {
      try
      {
         // Both fields are assigned before jbInit because it loads with them. A null statement
         // ends as a caught failure with gridError set.
         this.statement = statement;
         this.month = month;
         jbInit();
      }
      catch( Exception e )
      {
         e.printStackTrace();
      }
   }

   public void jbInit()
           throws Exception
   {
      colMBDBalance.setColumnName( "Balance" );
      colMBDBalance.setCaption( "Balance" );
      colMBDBalance.setDataType( com.borland.dx.dataset.Variant.STRING );
      colMBDBalance.setWidth( 15 );
      colMBDBalance.setAlignment( 3 );
      colMBDBalance.setForeground( new Color( 0,
                                              0,
                                              127 ) );
      colMBDDrCr.setColumnName( "Dr / Cr" );
      colMBDDrCr.setCaption( "Dr / Cr" );
      colMBDDrCr.setDataType( com.borland.dx.dataset.Variant.STRING );
      colMBDDrCr.setWidth( 7 );
      colMBDDrCr.setAlignment( 1 );
      colMBDDrCr.setForeground( new Color( 0,
                                           0,
                                           127 ) );
      colMBDDate.setColumnName( "Date" );
      colMBDDate.setCaption( "Date" );
      colMBDDate.setDataType( com.borland.dx.dataset.Variant.STRING );
      colMBDDate.setWidth( 12 );
      colMBDDate.setAlignment( 1 );
      colMBDDate.setForeground( new Color( 0,
                                           0,
                                           127 ) );
      tdsStatementDetls.setColumns( new Column[]
      {colMBDBalance, colMBDDrCr, colMBDDate} );
      tdsStatementDetls.open();
      // Appending, editing, inserting and header sorting are all switched off, so users cannot
      // change or reorder the loaded rows.
      setAutoAppend( false );
      setAutoEdit( false );
      setAutoInsert( false );
      setDataSet( tdsStatementDetls );
      setEditInPlace( false );
      setReadOnly( true );
      setSortOnHeaderClick( false );
      this.setSelectRow( true );
      try
      {
         tdsStatementDetls.open();
         SBData sData = statement.getStatementForward(month);
         // A null buffer means the month has no rows, and the new dataset is simply left empty.
         if( sData.getDataBuffer() != null )
            tdsStatementDetls.setSBData( sData,
                                         true );
      }
      catch( Exception e )
      {
         e.printStackTrace();
         gridError = true;
      }
   }

   // Reloads the forward balances of the statement given
   public void setStatement( int monthIndex )
   {
      // Cleared first so that hasError reflects only this reload. The month field is not updated
      // by this method.
      gridError = false;
      try
      {
         tdsStatementDetls.open();
         SBData sData = statement.getStatementForward(monthIndex);
         // A null buffer deletes all rows, so the previous month's balances do not stay on screen.
         if( sData.getDataBuffer() != null )
            tdsStatementDetls.setSBData( sData,
                                         true );
         else
            tdsStatementDetls.deleteAllRows();
      }
      catch( Exception e )
      {
         e.printStackTrace();
         gridError = true;
      }
   }
   /**
    * True when the last load failed.
    */
   public boolean hasError()
   {
      return gridError;
   }

   public void performSearch()
   {

      // Uses the same lookup steps as the account list grid, keyed on a column name and the
      // trimmed focus code.
      int columnNumber = tdsStatementDetls.indexOfColumn( "Account Number" );
      TDSLocator locater = new TDSLocator();
      Integer[] val = locater.getLocation( this,
                                           columnNumber,
                                           focusOnCode.trim(),
                                           false );
      int columnInd;
      // A found row gets focus on its first column and keyboard focus then moves on. With no
      // match, the top-left cell gets focus.
      if( val != null )
      {
         columnInd = 0;
         setSubfocus( new MatrixLocation( ( val[0] ).intValue(),
                                          columnInd ) );
         setSubfocus( new MatrixLocation( ( val[0] ).intValue(),
                                          columnInd ) );
         transferFocus();
      }
      else
         setSubfocus( new MatrixLocation( 0,
                                          0 ) );
   }

   public void setFocusOnCode( String focusOnBankCode )
   {
      focusOnCode = focusOnBankCode;
   }

   public boolean isEmpty()
   {
      // Defaults to true, so a failed check counts as empty.
      boolean iE = true;
      try
      {
         iE = tdsStatementDetls.isEmpty();
      }
      catch( Exception e )
      {
         e.printStackTrace();
      }
      return iE;
   }
}
