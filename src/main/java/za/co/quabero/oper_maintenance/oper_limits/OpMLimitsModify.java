package za.co.quabero.oper_maintenance.oper_limits;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.ValidationException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;
import com.objectspace.jgl.HashSet;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBModifyGrid;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBSystemDateTime;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDecimalColumn;
import za.co.quabero.validation.control.VerifyTextColumn;

/**
 * Grid panel for changing operators' daily limits and effective dates; edited rows are tracked by
 * row index and sent to the host in batches on OK.
 */
public class OpMLimitsModify extends SBPanel
   {

   /**
    * The system id that must be sent in all Beb messages.
    *
    */
   private static final String SYSTEM = "BEB ";

   /**
    * Owner card container; supplies the selected operators and switches back to the selection
    * panel.
    */
   private OpMLimits owner;

   // Set of the changed rows send to the host
   HashSet changedRowsSet = new HashSet();
   // Set of the changed rows send to the host successfully
   HashSet successfulChangedRowsSet = new HashSet();
   // Set of the changed rows not to the host because their rows did not change
   HashSet notChangedRowsSet = new HashSet();
   // Indicator to determine if an error occurred
   private boolean errorExists = false;
   // ItemNo of the first row with an error
   private int firstErrorRow;
   // ItemNo of the last successfully updated row
   private int lastSuccessRow;
   // Flag to indicate when to process Column changed events
   private boolean setColChangedEvent = false;
   // Flag to disable the selection handler
   private boolean bSelectionEvent = false;

   // Constants for the formatting method.
   protected static final int isAlphaNumeric = 0;
   protected static final int isNumeric = 1;

   // Constant to allow generic method to process the current row without requiring
   // a rowIndex parameter
   protected static final int CURRENT_ROW = -1;

   private SBParams sbp;
   private SBData result;

   private String currentDate;

   SBXYLayout xyLayoutThis = new SBXYLayout();
   SBLabel lblAdd = new SBLabel();
   SBModifyGrid grcLimitsModify = new SBModifyGrid();
   SBTableDataSet tdsLimitsModify = new SBTableDataSet();
   Column colOperatorId = new Column();
   Column colOperatorName =  new Column();
   Column colSubSystem = new Column();
   Column colSubSystemCode = new Column();
   Column colCurrentLimit = new Column();
   Column colNewLimit = new Column();
   Column colEffectiveDate = new Column();
   Column colStatus = new Column();
   Column colTime = new Column();
   SBButton btnSearch = new SBButton();
   SBButton btnOk = new SBButton();
   SBButton btnCancel = new SBButton();
   SBButton btnHelp = new SBButton();

   public OpMLimitsModify( OpMLimits owner )
      {
      try
         {
         this.owner = owner;
         jbInit();
         }
      catch ( Exception e )
         {
         e.printStackTrace();
         }
      }

   /**
    * Component initialization.
    */
   private void jbInit() throws Exception
      {
      this.setLayout( new BorderLayout() );

      lblAdd.setHorizontalAlignment( SwingConstants.CENTER );
      lblAdd.setFont( new java.awt.Font( "Helvetica", Font.BOLD, 14 ));
      lblAdd.setText( "Operator General Daily Limits" );
      grcLimitsModify.setShowPopup( false );
      grcLimitsModify.addSelectionListener( new MatrixSelectionAdapter() {
         public void selectionChanged(MatrixSelectionEvent e) {
             grcLimitsModify_selectionChanged(e);
         }
         });
      grcLimitsModify.setDataSet( tdsLimitsModify );
      grcLimitsModify.setAutoAppend( false );
      // VerifyTextColumn and VerifyDecimalColumn below attach the change adapters that call
      // colEffectiveDate_changed and colNewLimit_changed.
      grcLimitsModify.setDefaultColumnWidth( 1 );
      btnSearch.setText( "Search" );
      btnSearch.addActionListener( new OpMLimitsModify_btnSearch_actionAdapter( this ));
      btnOk.setText( "OK" );
      btnOk.addActionListener( new OpMLimitsModify_btnOk_actionAdapter( this ));
      btnCancel.setText( "Cancel" );
      btnCancel.addActionListener( new OpMLimitsModify_btnCancel_actionAdapter( this ));
      btnHelp.setText( "Help" );
      btnHelp.addActionListener( new OpMLimitsModify_btnHelp_actionAdapter( this ));
      colOperatorId.setColumnName( "Operator" );
      colOperatorId.setCaption( "Operator" );
      colOperatorId.setDataType( com.borland.dx.dataset.Variant.STRING );
      colOperatorId.setEditable( false );
      colOperatorId.setWidth( 15 );
      colOperatorId.setAlignment( 1 );
      colOperatorName.setColumnName( "Operator Name" );
      colOperatorName.setCaption( "Operator Name" );
      colOperatorName.setDataType( com.borland.dx.dataset.Variant.STRING );
      colOperatorName.setDisplayMask( "" );
      colOperatorName.setEditable( false );
      colOperatorName.setWidth( 25 );
      colSubSystemCode.setColumnName( "Sub System Code" );
      colSubSystemCode.setCaption( "Sub System Code" );
      colSubSystemCode.setDataType( com.borland.dx.dataset.Variant.STRING );
      colSubSystemCode.setEditable( false );
      colSubSystemCode.setWidth( 5 );
      colSubSystemCode.setAlignment( 1 );
      colSubSystemCode.setVisible( 0 );
      colSubSystem.setColumnName( "Sub System" );
      colSubSystem.setCaption( "Sub System" );
      colSubSystem.setDataType( com.borland.dx.dataset.Variant.STRING );
      colSubSystem.setEditable( false );
      colSubSystem.setWidth( 20 );
      colSubSystem.setAlignment( 1 );
      colCurrentLimit.setColumnName("Current Limit");
      colCurrentLimit.setCaption("Current Limit");
      colCurrentLimit.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
      colCurrentLimit.setDisplayMask( "#,###,###,###,##0.00#" );
      colCurrentLimit.setEditable(false);
      colCurrentLimit.setAlignment( 35 );
      colEffectiveDate.setColumnName( "Effective Date" );
      colEffectiveDate.setCaption( "Effective Date" );
      colEffectiveDate.setDataType( com.borland.dx.dataset.Variant.STRING );
      colEffectiveDate.setWidth( 25 );
      new VerifyTextColumn(grcLimitsModify, new OpMLimitsModify_colEffectiveDate_columnChangeAdapter(this),
                           colEffectiveDate, 0, 8, false);

      colEffectiveDate.setAlignment( 34 );
      colNewLimit.setColumnName( "New Limit" );
      colNewLimit.setCaption( "New Limit" );
      colNewLimit.setDataType( com.borland.dx.dataset.Variant.BIGDECIMAL );
      colNewLimit.setScale( 2 );
      colNewLimit.setDisplayMask( "#,###,###,###,##0.00#" );
      new VerifyDecimalColumn( grcLimitsModify, new OpMLimitsModify_colNewLimit_columnChangeAdapter( this ),
                               colNewLimit, 1, 13, 0, 2 );

      colTime.setColumnName( "Time" );
      colTime.setCaption( "Time" );
      colTime.setDataType( com.borland.dx.dataset.Variant.STRING );
      colTime.setEditable( false );
      colTime.setWidth( 15 );
      colTime.setAlignment( 3 );
      colTime.setVisible( 0 );
      colStatus.setColumnName( "Status" );
      colStatus.setCaption( "Status" );
      colStatus.setDataType( com.borland.dx.dataset.Variant.STRING );
      colStatus.setEditable( false );
      colStatus.setWidth( 100 );
      colStatus.setVisible( 1 );
      grcLimitsModify.setFont( new java.awt.Font( "Helvetica", Font.PLAIN, 12 ) );
      grcLimitsModify.setSortOnHeaderClick( false );
      // This order sets the grid's column indices; grcLimitsModify_selectionChanged treats index 5
      // as the date column.
      tdsLimitsModify.setColumns( new Column[] { colOperatorId, colOperatorName, colSubSystemCode, colSubSystem, colCurrentLimit, colNewLimit, colEffectiveDate, colStatus, colTime } );

      JPanel panelNorth = new JPanel();
      panelNorth.setLayout( new BoxLayout(panelNorth, BoxLayout.Y_AXIS) );
      JPanel panelNorth1 = new JPanel();
      panelNorth1.add(lblAdd);
      panelNorth.add(panelNorth1);

      JPanel panelCenter = new JPanel();
      panelCenter.setLayout( new BoxLayout(panelCenter, BoxLayout.Y_AXIS) );
      panelCenter.add(grcLimitsModify);
      // Taken from the panel's current size during construction, which may still be zero, giving a
      // negative preferred size.
      grcLimitsModify.setPreferredSize( new Dimension(getSize().width-20, getSize().height-20) ); 

      JPanel panelSouth = new JPanel();
      panelSouth.setLayout( new FlowLayout( FlowLayout.TRAILING ) );
      panelSouth.add(btnSearch);
      panelSouth.add(btnOk);
      panelSouth.add(btnCancel);
      panelSouth.add(btnHelp);

      this.add( panelNorth , BorderLayout.PAGE_START );
      this.add( panelCenter, BorderLayout.CENTER );
      this.add( panelSouth , BorderLayout.PAGE_END );

      setAllComponentsToWhiteBg(this);
      }   
      
      /**
       * Walks the component tree depth first and whitens only panels, group boxes, radio buttons
       * and check boxes; other components keep their backgrounds.
       */
      private void setAllComponentsToWhiteBg( Container container )
         {
         Component [] components = container.getComponents();
         for( Component component : components )
            {
            if( component instanceof Container )
               {
               setAllComponentsToWhiteBg( (Container) component );
               }
            if (    component instanceof JPanel 
                 || component instanceof SBGroupBox
                 || component instanceof SBRadioButton
                 || component instanceof SBCheckBox )
               component.setBackground( Color.WHITE );
            }
         }

   // E V E N T   H A N D L E R S

   /**
    * Search the Grid.
    *
    */
   protected void btnSearch_actionPerformed(ActionEvent e)
      {
      try
         {
         grcLimitsModify.endEdit();
         JFrame frame = owner.getParentFrame();
         new SBSearchGrid( frame, grcLimitsModify ).setVisible( true );
         }
      catch ( Exception ex )
         {
         Session.showStatusMsg( "" );
         }
      }

   /**
    * OK button handler
    * <p>
    * Notify the host of any changed rows.
    *
    */
   void btnOk_actionPerformed(ActionEvent e)
      {
      try
         {
         // Ends any open cell edit so its change handler runs and the row is in changedRowsSet
         // before the check.
         grcLimitsModify.endEdit();
         if( changedRowsSet.isEmpty() )
            {
            MessageBox.error( this, "There have been no modifications" );
            owner.showOpMSelectOperator( this );
            }
         else
            {
            String sMsg = commitChangedRows();

            // Removed any successful changes from the changedRowsSet
            changedRowsSet = changedRowsSet.difference( successfulChangedRowsSet );
            // Removed any no changes from the changedRowsSet
            changedRowsSet = changedRowsSet.difference( notChangedRowsSet );

            // If the host reported no change for every row, tell the user
            // nothing was modified
            if (   successfulChangedRowsSet.size() == 0
                && notChangedRowsSet.size() != 0
                && changedRowsSet.size() == 0    )
               sMsg = "There have been no modifications";
               
            if( errorExists )
               {
               // An error occurred
               // If possible go to the first row which contains an error
               // In no error row exists, then default to last successful record
               if (firstErrorRow != -1)
                  tdsLimitsModify.goToRow( firstErrorRow );
               else
                  tdsLimitsModify.goToRow( lastSuccessRow );
               MessageBox.information( this, sMsg );
               // Reset so the next OK starts without a stale error; the user stays on this panel
               // to correct the failed rows.
               errorExists = false;
               }
            else
               {
               MessageBox.information( this, sMsg );
               owner.showOpMSelectOperator( this );
               }
            }
         }
      catch( Exception ex )
         {
         SBException.showError( ex );
         }
      finally
         {
         // Clear the status message whatever happened
         Session.showStatusMsg( "" );
         }
      }

   /**
    * Send changed rows to the host (Beb).
    *
    * @return String message to be displayed to the user.
    */
   private String commitChangedRows()
      {
      String sMsg = "Operator Release Limit updated successfully";
      String sEOF = "N";
      int iRow;
      // Maximum number of records sent to the host in one message
      int iMAX_RECS = 75;
      // Number of batches required to process all the changes
      int iNumberOfBatches = (int) Math.ceil(((double) changedRowsSet.size()) / ((double) iMAX_RECS));
      // With no changes, one empty batch is still sent.
      if (iNumberOfBatches == 0)
         iNumberOfBatches = 1;
      // The number of changes left for the last batch
      int iLastBatchSize = changedRowsSet.size() % iMAX_RECS;
      if (iLastBatchSize == 0)
         iLastBatchSize = iMAX_RECS;
      int iCurrentBatchSize = iMAX_RECS;

      // Stores the rows indices of the current batch
      int[] iRowsInBatch = new int[iMAX_RECS];
      // Keeps track of the iRowsInBatch index
      int iRowsInBatchCounter = 0; 

      firstErrorRow = -1;
      lastSuccessRow = 0;
      successfulChangedRowsSet.clear();
      notChangedRowsSet.clear();

      Session.showStatusMsg( "Processing request..." );

      // One enumeration shared by all batches; each batch takes the next iCurrentBatchSize rows,
      // so the batch sizes must add up to the set size.
      Enumeration enumeration = changedRowsSet.elements();

      Integer changedRow;

      int iDataBatch;

      try
         {
         // Suspend grid updates
         grcLimitsModify.suspendGrid( true );
         bSelectionEvent = false;

         // Disable dataset events        
         tdsLimitsModify.enableDataSetEvents( false );
         for (iDataBatch = 0; iDataBatch < iNumberOfBatches; iDataBatch++)
            {
            // Clear SBParams
            sbp = new SBParams();

            iRowsInBatch = new int[iMAX_RECS];
            iRowsInBatchCounter = 0;

            sbp.setMessageId("N MAINTAIN OPERATOR RELEASE LIMIT");
            sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), isAlphaNumeric, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), isAlphaNumeric, 5));
            
            // Number of data rows in message
            if (iDataBatch == iNumberOfBatches - 1)
               {
               // Last batch - Do not expect more data
               sEOF = "Y"; 
               iCurrentBatchSize = iLastBatchSize;
               }
            else
               sEOF = "N";
               
            // Count is padded to 2 digits, which fits the 75-record maximum.
            sbp.addParam("RECORD-COUNT", SBUtils.formatString((new Integer(iCurrentBatchSize)).toString(), isNumeric, 2));
            sbp.addParam("EOF", sEOF);
               
            // Add the repeating groups to the message
            for (int i = 0; i < iCurrentBatchSize; i++)
               {
               changedRow = (Integer) enumeration.nextElement();
               iRow = changedRow.intValue();
               iRowsInBatch[iRowsInBatchCounter++] = iRow;
               sbp.addParam("CHANGE-OPER", SBUtils.formatString(grcLimitsModify.getDataColumn("Operator", iRow), isAlphaNumeric, 5));
               sbp.addParam("SUB-SYSTEM", SBUtils.formatString(grcLimitsModify.getDataColumn("Sub System Code", iRow), isAlphaNumeric, 4));
               sbp.addParam("EFFECTIVE-DATE", SBUtils.formatString(grcLimitsModify.getDataColumn("Effective Date", iRow), isAlphaNumeric, 8));
               // The limit goes without its decimal point in a 15-character numeric field, so the
               // host relies on the column's scale of 2.
               String tmp = SBUtils.removeDecimalPoint(grcLimitsModify.getDataColumn( "New Limit", iRow ));
               sbp.addParam("NEW-LIMIT", SBUtils.formatString(tmp, isNumeric, 15));
               sbp.addParam("TIME", SBUtils.formatString(grcLimitsModify.getDataColumn("Time", iRow), isAlphaNumeric, 15));
               }

            // Do processing
            result = BebSession.getSBOrbClient( sbp ).getData( sbp );
      
            // A message level error does not stop the loop; the per row statuses below are still
            // read if the buffer has data.
            if( result.hasError() )
               {
               // An error has occurred
               sMsg = result.getError();
               // Remove BEB prefix if it exists
               if( sMsg.startsWith( "@MF GEN" ) )
                  sMsg = sMsg.substring("@MF GEN".length());
   
               errorExists = true;
               }
            


            // Loop through the rows in the batch and check the status
            for (int i = 0; i < iCurrentBatchSize && result.getDataBuffer().length() != 0; i++)
               {
               String status = result.nextField().trim();
               tdsLimitsModify.goToRow(iRowsInBatch[i]);
               if (status.equalsIgnoreCase("Successful"))
                  {
                  successfulChangedRowsSet.add(new Integer(iRowsInBatch[i]));
                  // Get the time that the row was updated
                  grcLimitsModify.setDataColumn("Time", result.nextField());
                  // Keeps the first accepted row, used as the place to go when no error row was
                  // recorded.
                  if (lastSuccessRow == 0)
                     lastSuccessRow = iRowsInBatch[i];
                  }
               else if (status.equalsIgnoreCase("No change"))
                  {
                  notChangedRowsSet.add(new Integer(iRowsInBatch[i]));
                  if (lastSuccessRow == 0)
                     lastSuccessRow = iRowsInBatch[i];
                  }
               else // An error occurred
                  {
                  if (!errorExists)
                     {
                     // Only set if no error was flagged yet, so an earlier host error message is
                     // not overwritten.
                     sMsg = "Operator Release Limit update partially successful";
                     errorExists = true;
                     }
                  // Keeps the smallest failed row index.
                  if ((firstErrorRow == -1) || (firstErrorRow != -1 && firstErrorRow > iRowsInBatch[i]))
                     firstErrorRow = iRowsInBatch[i];
                  grcLimitsModify.setDataColumn( "Status", status );
                  }
               }
            }
         }
      catch( DataSetException dsex )
         {
         SBException.showError( dsex );
         if (!errorExists)
            {
            sMsg = "Operator Release Limit update partially successful";
            errorExists = true;
            }
         }
      finally
         {
         tdsLimitsModify.enableDataSetEvents(true);
         // Unsuspend grid updates
         grcLimitsModify.suspendGrid( false );
         // Re-enables the selection handler even if an exception occurs.
         bSelectionEvent = true;

         Session.showStatusMsg( "" );
         }   
      // Message for OK to show: success, partial success, or the host's error text without its
      // "@MF GEN" prefix.
      return sMsg;
      }

   /**
    * Cancel button handler
    * <p>
    * Return to the OpMSelectOperator screen.
    *
    */
   void btnCancel_actionPerformed(ActionEvent e)
      {
      try
         {
         grcLimitsModify.endEdit();
         owner.showOpMSelectOperator( this );
         }
      catch ( Exception ex )
         {
         Session.showStatusMsg( "" );
         }
      }

   /**
    * Method to initialise all screen attributes base on data returned by the
    * host.
    *
    */
   public void getHostInformation()
      {
      Session.showStatusMsg( "Processing request..." );
      
      try
         {
         // Reopening the dataset and clearing changedRowsSet discards all edits from the previous
         // visit.
         tdsLimitsModify.close();
         colEffectiveDate.setEditable( true );
         colNewLimit.setEditable( true );
         changedRowsSet.clear();
         // Change tracking is off while rows from the host are loaded, so loading does not mark
         // rows as changed; the finally block turns it back on.
         setColChangedEvent = false;
         bSelectionEvent = false;

         tdsLimitsModify.open();
         tdsLimitsModify.deleteAllRows();

         currentDate = SBSystemDateTime.getSystemsDate();

         // Adds one group of rows per selected operator; an empty dataset leaves OK and Search
         // disabled.
         getAllOperators();

         if( tdsLimitsModify.isEmpty() )
            disableOfButtons();
         else
            {
            tdsLimitsModify.first();
            enableOfButtons();
            grcLimitsModify.setDataSet( tdsLimitsModify );
            grcLimitsModify.requestFocus();
            }
         }
      catch( Exception ex )
         {
         SBException.showError( ex );
         }
      finally
         {
         // Re-enable the event flags and clear the status message whatever happened
         setColChangedEvent = true;
         bSelectionEvent = true;
         Session.showStatusMsg( "" );
         }   
      }

   /**
    * Disable all the buttons.
    *
    */
   private void disableOfButtons()
      {
      btnOk.setEnabled( false );
      btnSearch.setEnabled( false );
      }

   /**
    * Enable all the buttons.
    *
    */
   private void enableOfButtons()
      {
      btnSearch.setEnabled( true );
      btnOk.setEnabled( true );
      }

   /**
    * Get all the operator which are to be changed.
    *
    */
   private void getAllOperators()
      {

      // One request per selected operator, made in list order.
      Vector selectedOperators = owner.getSelectedOperators();
      Variant selectedOperator;
      String sMsg;

      for( int i = 0; i < selectedOperators.size(); i++ )
         {
         selectedOperator = (Variant) selectedOperators.elementAt( i );

         sbp = new SBParams();

         sbp.setMessageId( "N LIST OPERATOR SUBSYSTEM RELEASE LIMIT" );
         sbp.addParam( "USER", SBUtils.formatString( SBUser.getUser(), isAlphaNumeric, 5 ));
         sbp.addParam( "OPER-ID", SBUtils.formatString( SBUser.getOperID(), isAlphaNumeric, 5 ));
         sbp.addParam( "SYSTEM", SBUtils.formatString( SYSTEM, isAlphaNumeric, 4 ));
         sbp.addParam( "REQUEST-OPER", SBUtils.formatString( selectedOperator.toString(), isAlphaNumeric, 5 ));
         // Blank restart key asks for the first page only; no later pages are requested.
         sbp.addParam( "RESTART-KEY", SBUtils.formatString( "", isAlphaNumeric, 4 ));
         sbp.addParam( "EOF", SBUtils.formatString( "N", isAlphaNumeric, 1 ));

         result = BebSession.getSBOrbClient( sbp ).getData( sbp );

         if( !result.hasError() )
            {
            try
               {
               // The first dataRow must be overwritten so that no blank row remains
               // in the dataset
               if (i == 0)
                  tdsLimitsModify.setSBData( result, true );
               else
                  tdsLimitsModify.setSBData( result, false );
               }
            catch( DataSetException ex )
               {
               SBException.showError( ex );
               }
            }
         else
            {
            sMsg = result.getError();
            // Remove BEB prefix if it exists
            if( SBException.isAppMsg( sMsg ))
               sMsg = sMsg.substring("@MF GEN".length());
            SBException.showError( sMsg );
            btnOk.setEnabled( false );
            // Stops at the first host error; operators already loaded stay in the grid, but OK is
            // disabled.
            break; 
            }
         }
      }

   /**
    * Help button handler
    *
    */
   protected void btnHelp_actionPerformed( ActionEvent e )
      {
      SBHelp.openHelpURL( "Administration" + Session.getHostFileSeparator() + "admin_mnt_daily_Limits.html" );
      }


   /**
    * This method handles changed columns in the grcLimitsModify.
    * <p>
    * Flag the row as changed.
    *
    */
   private void changedColumns()
      {
      if( setColChangedEvent )
         {
         // The set stores indices, so editing a row twice still records it once.
         int iRow = grcLimitsModify.getSelectedRowIndex();
         Integer temp = new Integer( iRow );
         changedRowsSet.add( temp );
         }
      }

// T A B L E  H A N D L E R S

   /**
    * Validates a changed effective date, which may not lie in the past,
    * and flags the row as changed.
    *
    */
   void colEffectiveDate_changed(DataSet dataSet, Column column, Variant value) throws DataSetException
      {
      String msg = "";
      // Validation runs only outside host loading; a blank date is accepted without checks.
      if( setColChangedEvent )
         {
         String temp = value.toString();
         if ( temp.length() != 0 )
            {
            int validDate = Validation.isValidDate( temp );
            if( validDate != 0 )
               throw new ValidationException(0, Validation.getErrMsg( validDate ), column);

            // A negative result means the date is earlier than the system date read in
            // getHostInformation; today itself is allowed.
            int compare = SBUtils.compareDates( temp, currentDate );
            if (compare < 0)
               {
               msg =  "The effective date can not be in the past";
               throw new ValidationException( 0, msg, column );
               }
            }
         changedColumns();
         }
      }


   /**
    * Flags the row as changed when the new limit changes.
    *
    */
   void colNewLimit_changed(DataSet dataSet, Column column, Variant value) throws DataSetException
      {
      // Not gated here; changedColumns does the setColChangedEvent check itself.
      changedColumns();
      }


   /**
    * Allows editing only on rows with an operator and shows the date
    * format hint in the status bar.
    *
    */
   void grcLimitsModify_selectionChanged( MatrixSelectionEvent e )
      {
      // Rows with a blank operator, such as an empty placeholder row, cannot be edited in place.
      if( grcLimitsModify.getDataColumn( "Operator", CURRENT_ROW ).equals( "" ))
         grcLimitsModify.setEditInPlace( false );
      else
         {
         grcLimitsModify.setEditInPlace( true );
         if( grcLimitsModify.getSubfocus().column == 5 )
            Session.showStatusMsg( "Enter date in format YYYYMMDD" );
         else
            Session.showStatusMsg( "" );
         }
      }

   }
