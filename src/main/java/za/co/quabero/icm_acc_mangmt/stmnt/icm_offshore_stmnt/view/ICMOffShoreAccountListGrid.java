/*
 * Display grid listing offshore accounts, filled once at construction from ICMOffShoreAccountList.
 * jbInit defines nine columns on one table dataset, shows only account number, name and currency,
 * binds the dataset to the grid and loads the rows. A caller sets a code with setFocusOnCode and
 * then calls performSearch to move the cell focus to the row with that account number. isEmpty
 * reports whether any rows are present.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.dx.dataset.Column;
import com.borland.jbcl.model.MatrixLocation;

import java.awt.Color;

import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel.ICMOffShoreAccountList;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.util.TDSLocator;

public class ICMOffShoreAccountListGrid
        extends SBDisplayGrid
{

   /**
    * Search text for performSearch. It starts empty and must not be null when the search runs,
    * because it is trimmed.
    */
   private String focusOnCode = "";
   /**
    * Holds every account column, shown or hidden, and is the grid's data source.
    */
   SBTableDataSet tdsAccountDetls = new SBTableDataSet();
   Column colMBDAccountNo = new Column();
   Column colMBDAccountName = new Column();
   Column colMBDAccountCurrency = new Column();
   Column colTransactionLimit = new Column();
   Column colSwiftAddress = new Column();
   Column colBankName = new Column();
   Column colOffshoreBankAddr1 = new Column();
   Column colOffshoreBankAddr2 = new Column();
   Column colOffshoreBankAddr3 = new Column();

   /**
    * Construction errors are printed, not thrown, so the grid can exist without its columns or
    * rows.
    */
   public ICMOffShoreAccountListGrid()
   {
      try
      {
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
      // performSearch looks up the column name "Account Number" through indexOfColumn, so renaming
      // it here changes what the search finds.
      colMBDAccountNo.setColumnName( "Account Number" );
      colMBDAccountNo.setCaption( "Account Number" );
      colMBDAccountNo.setDataType( com.borland.dx.dataset.Variant.STRING );
      colMBDAccountNo.setWidth( 35 );
      colMBDAccountNo.setAlignment( 1 );
      colMBDAccountNo.setForeground( new Color( 0,
                                                0,
                                                127 ) );
      colMBDAccountName.setColumnName( "Account Name" );
      colMBDAccountName.setCaption( "Account Name" );
      colMBDAccountName.setDataType( com.borland.dx.dataset.Variant.STRING );
      colMBDAccountName.setWidth( 35 );
      colMBDAccountName.setAlignment( 1 );
      colMBDAccountName.setForeground( new Color( 0,
                                                  0,
                                                  127 ) );
      colMBDAccountCurrency.setColumnName( "Currency" );
      colMBDAccountCurrency.setCaption( "Currency" );
      colMBDAccountCurrency.setDataType( com.borland.dx.dataset.Variant.STRING );
      colMBDAccountCurrency.setWidth( 24 );
      colMBDAccountCurrency.setAlignment( 1 );
      colMBDAccountCurrency.setForeground( new Color( 0,
                                                      0,
                                                      127 ) );
      colTransactionLimit.setColumnName( "Transaction Limit" );
      colTransactionLimit.setCaption( "Transaction Limit" );
      colTransactionLimit.setDataType( com.borland.dx.dataset.Variant.BIGDECIMAL );
      colTransactionLimit.setWidth( 16 );
      colTransactionLimit.setAlignment( 3 );
      // The mask groups thousands and shows at least two decimals, and with scale 2 a value of
      // 1234567.5 displays as 1,234,567.50.
      colTransactionLimit.setDisplayMask( "#,###,###,###,##0.00#" );
      colTransactionLimit.setScale( 2 );
      // This column and the five after it stay in the dataset but are hidden, which leaves account
      // number, name and currency visible.
      colTransactionLimit.setHidden( true );
      colTransactionLimit.setForeground( new Color( 0,
                                                    0,
                                                    127 ) );
      colSwiftAddress.setColumnName( "Swift Address" );
      colSwiftAddress.setCaption( "Swift Address" );
      colSwiftAddress.setDataType( com.borland.dx.dataset.Variant.STRING );
      colSwiftAddress.setWidth( 11 );
      colSwiftAddress.setHidden( true );
      colSwiftAddress.setForeground( new Color( 0,
                                                0,
                                                127 ) );
      colBankName.setColumnName( "Bank Name" );
      colBankName.setCaption( "Bank Name" );
      colBankName.setDataType( com.borland.dx.dataset.Variant.STRING );
      colBankName.setWidth( 20 );
      colBankName.setHidden( true );
      colBankName.setForeground( new Color( 0,
                                            0,
                                            127 ) );
      colOffshoreBankAddr1.setColumnName( "Offshore Bank Address1" );
      colOffshoreBankAddr1.setCaption( "Offshore Bank Address1" );
      colOffshoreBankAddr1.setDataType( com.borland.dx.dataset.Variant.STRING );
      colOffshoreBankAddr1.setWidth( 30 );
      colOffshoreBankAddr1.setHidden( true );
      colOffshoreBankAddr1.setForeground( new Color( 0,
                                                     0,
                                                     127 ) );
      colOffshoreBankAddr2.setColumnName( "Offshore Bank Address2" );
      colOffshoreBankAddr2.setCaption( "Offshore Bank Address2" );
      colOffshoreBankAddr2.setDataType( com.borland.dx.dataset.Variant.STRING );
      colOffshoreBankAddr2.setWidth( 30 );
      colOffshoreBankAddr2.setHidden( true );
      colOffshoreBankAddr2.setForeground( new Color( 0,
                                                     0,
                                                     127 ) );
      colOffshoreBankAddr3.setColumnName( "Offshore Bank Address3" );
      colOffshoreBankAddr3.setCaption( "Offshore Bank Address3" );
      colOffshoreBankAddr3.setDataType( com.borland.dx.dataset.Variant.STRING );
      colOffshoreBankAddr3.setWidth( 30 );
      colOffshoreBankAddr3.setHidden( true );
      colOffshoreBankAddr3.setForeground( new Color( 0,
                                                     0,
                                                     127 ) );
      // The order of this array fixes the column positions in the dataset and the grid.
      tdsAccountDetls.setColumns( new Column[]
      {colMBDAccountNo,
          colMBDAccountName, colMBDAccountCurrency, colTransactionLimit,
          colSwiftAddress, colBankName, colOffshoreBankAddr1, colOffshoreBankAddr2, colOffshoreBankAddr3} );
      tdsAccountDetls.open();
      this.setDataSet( tdsAccountDetls );
      this.setSelectRow( true );
      setMultiSelect( true );
      setShowPopup( false );
      // A failed load is only printed, and the grid then stays bound to an open dataset with no
      // loaded rows.
      ICMOffShoreAccountList select = new ICMOffShoreAccountList();
      try
      {
         tdsAccountDetls.open();

         tdsAccountDetls.setSBData( select.getListOfAccounts(),
                                    true );
      }
      catch( Exception e )
      {
         e.printStackTrace();
      }
      // Editing in place is turned off only after the load, so the grid is view-only from here on.
      setEditInPlace( false );
   }

   public void performSearch()
   {

      // Locates the dataset row whose account number matches the trimmed focus code. When found,
      // val[0] holds that row index.
      int columnNumber = tdsAccountDetls.indexOfColumn( "Account Number" );
      TDSLocator locater = new TDSLocator();
      Integer[] val = locater.getLocation( this,
                                           columnNumber,
                                           focusOnCode.trim(),
                                           false );
      int columnInd;
      // A null result means no match, and the else branch then puts focus on the top-left cell,
      // row 0 column 0.
      if( val != null )
      {
         columnInd = 0;
         // Focus goes to the first column of the found row, and transferFocus then moves keyboard
         // focus on to the next component.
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
      // Starts as true, so a failed emptiness check reports the grid as empty.
      boolean iE = true;
      try
      {
         iE = tdsAccountDetls.isEmpty();
      }
      catch( Exception e )
      {
         e.printStackTrace();
      }
      return iE;
   }
}
