/*
 * Shows the details of one selected NAEDO recall transaction and lets the user print them. Each
 * time the panel is shown, this_componentShown takes the first row of the owner's selection, sends
 * its batch reference and transaction number with the user code as a request, and copies the
 * reply's fields into read-only text fields. btnPrint_actionPerformed builds a print layout from
 * those text fields and opens it in a pFrame. Back and an error reply both return to the owner
 * through showDetailsCard(false), while a dataset error returns to the selection card. The four
 * adapter classes route button clicks and the shown event into this panel.
 */
package za.co.quabero.fnds_trnsfr.naed_rcll;

import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class FTRecallReportDisplay extends SBPanel {
	 
   /**
    * Stays null when the no-argument constructor is used, but this_componentShown and
    * btnBack_actionPerformed call owner methods without a null check, so the panel must be built
    * with the FTRecallReports constructor before it is shown.
    */
   private FTRecallReports owner = null;
   /**
    * Replaced with a new SBParams on every show, so parameters from an earlier request are never
    * carried into the next one.
    */
   SBParams sbp;

   /**
    * These strings hold copies of the values most recently placed in the text fields by
    * this_componentShown; printing reads the text fields rather than these copies.
    */
   String strDUserReference = new String();
   String strDAccountName = new String();
   String strDNominatedBranch = new String();
   String strDNominatedAcc = new String();
   String strDBranchNo = new String();
   String strDBranchName = new String();
   String strDAccountNo = new String();
   String strDTransactionAmount = new String();
   String strTrackCode = new String();
   String strActionDate  = new String();
   String strTransRcll  = new String();
   String strNAEDOCode = new String();
   String strBatchRef = new String();
   String TransNo = new String();
   /**
    * Help page name, joined to the "Funds_Transfer" folder with the host file separator when Help
    * is pressed.
    */
   String HELP_NAEDOS_RECALL = "naedos_recalls_trans_details.html";
  
   
   SBXYLayout xylThis = new SBXYLayout();
   SBGroupBox grbDetail = new SBGroupBox();
   SBGroupBox grbNominated = new SBGroupBox();
   SBXYLayout xylNominated = new SBXYLayout();
   SBLabel lblNominatedAcc = new SBLabel();
   SBTextField txfNominatedAcc = new SBTextField();
   SBLabel lblNominatedBranch = new SBLabel();
   SBTextField txfNominatedBranch = new SBTextField();
   SBButton btnHelp = new SBButton();
   SBButton btnBack = new SBButton();
   SBButton btnPrint = new SBButton();
   SBLabel lblHeading = new SBLabel();
   SBLabel lblTransactionAmount = new SBLabel();
   SBFieldControl txfTransactionAmount = new SBFieldControl();
   SBLabel lblAccountNo = new SBLabel();
   SBTextField txfAccountNo = new SBTextField();
   SBLabel lblBranchNo = new SBLabel();
   SBTextField txfBranchNo = new SBTextField();
   SBLabel lblTrackCode = new SBLabel();
   SBTextField txfTrackCode = new SBTextField();
   SBLabel lblRcllStatus = new SBLabel();
   SBTextField txfTrnsRcll = new SBTextField();
   SBLabel lblNAEDOCode = new SBLabel();
   SBTextField txfNAEDOCode = new SBTextField();
   SBLabel lblActionDate = new SBLabel();
   SBTextField txfActionDate = new SBTextField();
   SBTextField txfAccountName = new SBTextField();
   SBTextField txfBranchName = new SBTextField();
   SBLabel lblUserRef = new SBLabel();
   SBTextField txfUserReference = new SBTextField();
   SBLabel lblBatchRef = new SBLabel();
   SBTextField txfBatchRef = new SBTextField();
   SBLabel lblTransNo = new SBLabel();
   SBTextField txfTransNo = new SBTextField();
 
   SBXYLayout xylTranDetail = new SBXYLayout();
   SBSecureMenuItem sBSecureMenuItem1 = new SBSecureMenuItem();



   /**
    * Any exception from jbInit is printed and swallowed, so the panel can exist with only part of
    * its layout built.
    */
   public FTRecallReportDisplay() {
      try {
         jbInit( );
      }catch(Exception e) {
         e.printStackTrace();
      }
   }


   /**
    * The constructor the screen flow needs, because it supplies the owner used for the selection
    * and for card switching.
    */
   public FTRecallReportDisplay( FTRecallReports ow) {
      this();
      owner = ow;
   }


   /**
    * Builds three regions on a BorderLayout: a header row of action date, batch ref and
    * transaction number at the top, the transaction detail and nominated group boxes in the
    * centre, and the button row at the bottom. Every field and label is placed at a fixed position
    * with SBXYConstraints.
    */
   public void jbInit()throws Exception {
      this.setLayout( new java.awt.BorderLayout() );

      lblHeading.setFont(new java.awt.Font("Helvetica", 1, 14));
      lblHeading.setHorizontalAlignment(SwingConstants.CENTER);

      lblTrackCode.setText("Tracking Code");

      txfTrackCode.setEditable(false);
      txfTrackCode.setBackground(Color.lightGray);
      txfTrackCode.setFont(new java.awt.Font("Helvetica", 0, 12));

      
      lblBatchRef.setText("Batch Ref");

      txfBatchRef.setBackground(Color.lightGray);
      txfBatchRef.setFont(new java.awt.Font("Helvetica", 0, 12));
      txfBatchRef.setEditable(false);
      
      lblActionDate.setText("Action Date");

      txfActionDate.setBackground(Color.lightGray);
      txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));
      txfActionDate.setEditable(false);
      
      lblTransNo.setText("Transaction No");

      txfTransNo.setBackground(Color.lightGray);
      txfTransNo.setFont(new java.awt.Font("Helvetica", 0, 12));
      txfTransNo.setEditable(false);
      
      lblRcllStatus.setText("NAEDO Recall Status");

      txfTrnsRcll.setBackground(Color.lightGray);
      txfTrnsRcll.setFont(new java.awt.Font("Helvetica", 0, 12));
      txfTrnsRcll.setEditable(false);
      
      lblNAEDOCode.setText("NAEDO Code");

      txfNAEDOCode.setEditable(false);
      txfNAEDOCode.setBackground(Color.lightGray);
      txfNAEDOCode.setFont(new java.awt.Font("Helvetica", 0, 12));
      
      lblTransactionAmount.setText("Transaction amount");

      txfTransactionAmount.setAlignment(4);
      txfTransactionAmount.setEditable(false);
      txfTransactionAmount.setBackground(Color.lightGray);
      txfTransactionAmount.setFont(new java.awt.Font("Helvetica", 0, 12));

      lblAccountNo.setText("Account no");

      txfAccountNo.setEditable(false);
      txfAccountNo.setBackground(Color.lightGray);
      txfAccountNo.setFont(new java.awt.Font("Helvetica", 0, 12));
      
      lblBranchNo.setText("Branch no");

      txfBranchNo.setEditable(false);
      txfBranchNo.setBackground(Color.lightGray);
      txfBranchNo.setFont(new java.awt.Font("Helvetica", 0, 12));

  
      lblActionDate.setForeground(new Color(0, 0, 127));
      lblActionDate.setFont(new java.awt.Font("Helvetica", 1, 12));
      lblActionDate.setText("Action date");

      txfActionDate.setEditable(false);
      txfActionDate.setBackground(Color.lightGray);
      txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));

      txfAccountName.setEditable(false);
      txfAccountName.setBackground(Color.lightGray);
      txfAccountName.setFont(new java.awt.Font("Helvetica", 0, 12));

      txfBranchName.setEditable(false);
      txfBranchName.setBackground(Color.lightGray);
      txfBranchName.setFont(new java.awt.Font("Helvetica", 0, 12));

      lblUserRef.setText("User reference");

      txfUserReference.setEditable(false);
      txfUserReference.setBackground(Color.lightGray);
      txfUserReference.setFont(new java.awt.Font("Helvetica", 0, 12));

      lblNominatedAcc.setText("Nominated account no");

      txfNominatedAcc.setEditable(false);
      txfNominatedAcc.setBackground(Color.lightGray);
      txfNominatedAcc.setFont(new java.awt.Font("Helvetica", 0, 12));

      lblNominatedBranch.setText("Nominated branch");

      txfNominatedBranch.setEditable(false);
      txfNominatedBranch.setBackground(Color.lightGray);
      txfNominatedBranch.setFont(new java.awt.Font("Helvetica", 0, 12));

      // Detail fields are placed on grbDetail's own SBXYLayout, so their positions are relative to
      // the group box rather than to the panel.
      grbDetail.setLayout( xylTranDetail );
      grbDetail.setLabel("Transaction Detail");
      grbDetail.add( lblTransactionAmount, new SBXYConstraints( 10, 10, 120, 20 ) );
      grbDetail.add( txfTransactionAmount, new SBXYConstraints( 129, 10, 120,20 ) );
      grbDetail.add( lblAccountNo, new SBXYConstraints( 10, 58, 77, 20 ) );
      grbDetail.add( txfAccountNo, new SBXYConstraints( 108, 58, 141, 20 ) );
      grbDetail.add( lblBranchNo, new SBXYConstraints( 10, 105, 120, 20 ) );
      grbDetail.add( txfBranchNo, new SBXYConstraints( 199, 105, 50, 20 ) );
      grbDetail.add( lblTrackCode, new SBXYConstraints( 10, 153, 120, 20 ) );
      grbDetail.add( txfAccountName, new SBXYConstraints( 363, 58, 240, 20 ) );
      grbDetail.add( txfBranchName, new SBXYConstraints( 363, 105, 240, 20 ) );
      grbDetail.add( lblUserRef, new SBXYConstraints( 265, 9, 92, 20 ) );
      grbDetail.add( txfUserReference, new SBXYConstraints( 363, 9, 240, 20 ) );
      grbDetail.add( txfTrackCode, new SBXYConstraints( 225, 153, 25, 20 ) );
      grbDetail.add( lblNAEDOCode, new SBXYConstraints( 10, 203, 80, 20 ) );
      grbDetail.add( txfNAEDOCode, new SBXYConstraints( 209, 200, 45, 20 ) );
      grbDetail.add( txfTrnsRcll, new SBXYConstraints( 363, 173, 240, 20 ) );
      grbDetail.add( lblRcllStatus, new SBXYConstraints( 10, 177, 200, 20 ) );

      grbNominated.setLayout( xylNominated );
      grbNominated.add( lblNominatedAcc, new SBXYConstraints( 5, 0, 130, 20 ) );
      grbNominated.add( txfNominatedAcc, new SBXYConstraints( 145, 0, 110, 20 ) );
      grbNominated.add( lblNominatedBranch, new SBXYConstraints( 5 , 30, 120, 20 ) );
      grbNominated.add( txfNominatedBranch, new SBXYConstraints( 186, 30, 70, 20 ) );

      btnHelp.setText("Help");
      btnBack.setText("Back");
      btnPrint.setText("Print");

      // The adapters only forward events; the component listener makes this_componentShown run
      // each time the panel becomes visible, which is what loads the data.
      btnPrint.addActionListener(new za.co.quabero.fnds_trnsfr.naed_rcll.FTRecallReportDisplay_btnPrint_actionAdapter(this));
      btnHelp.addActionListener(new za.co.quabero.fnds_trnsfr.naed_rcll.FTRecallReportDisplay_btnHelp_actionAdapter(this));
      btnBack.addActionListener(new za.co.quabero.fnds_trnsfr.naed_rcll.FTRecallReportDisplay_btnBack_actionAdapter(this));
      this.addComponentListener(new za.co.quabero.fnds_trnsfr.naed_rcll.FTRecallReportDisplay_this_componentAdapter(this));

      // p0 keeps JPanel's default FlowLayout, so the fixed-layout header panel p00 is centred
      // inside it.
      JPanel p0 = new JPanel();

      JPanel p00 = new JPanel();
      p00.setLayout( new SBXYLayout() );
      p00.add( lblHeading, new SBXYConstraints( 225, 5, 334, 20 ) );
      p00.add( lblActionDate, new SBXYConstraints( 27, 36, 79,20 ) );
      p00.add( txfActionDate, new SBXYConstraints( 116,35, 64,20 ) );
      p00.add( lblBatchRef, new SBXYConstraints( 290,36, 60,20 ) );
      p00.add( txfBatchRef, new SBXYConstraints( 390,35, 107,20 ) );
      p00.add( txfTransNo, new SBXYConstraints( 668,35, 65,20 ) );
      p00.add( lblTransNo, new SBXYConstraints( 530,36, 100,20 ) );
      p0.add(p00);
      JPanel p1 =  new JPanel( new SBXYLayout() );

      JPanel p10 =  new JPanel();
      p10.setLayout( new SBXYLayout() );   
      p1.add( grbDetail, new SBXYConstraints( 22, 0, 727, 259 ) );
      p1.add( grbNominated, new SBXYConstraints( 22,265, 348,-1 ) );
   
      // Wrapping p1 in a FlowLayout panel keeps the fixed-position detail area centred in the
      // CENTER region.
      JPanel p11 = new JPanel();
      p11.add(p1);
      
      JPanel p2 =  new JPanel();
      p2.setLayout( new BoxLayout( p2, BoxLayout.LINE_AXIS ) );
      p2.setBorder( BorderFactory.createEmptyBorder( 5, 10, 10, 10 ) );
      // The leading glue pushes Print, Back and Help to the right edge, with 10-pixel rigid gaps
      // between them.
      p2.add( Box.createHorizontalGlue() );
      p2.add( btnPrint );
      p2.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
      p2.add( btnBack );
      p2.add( Box.createRigidArea( new Dimension( 10, 0 ) ) );
      p2.add( btnHelp );

      add( p0, BorderLayout.NORTH );
      add( p11, BorderLayout.CENTER );
      add( p2, BorderLayout.SOUTH );
 
      // Runs after every child has been added, so the recursive walk reaches the whole component
      // tree.
      setAllComponentsToWhiteBg( this );
   }


   /**
    * Walks the tree depth-first, recursing into every component that is a Container before testing
    * its type, so nested panels at any depth are reached. Only JPanel, SBRadioButton and
    * SBCheckBox instances get a white background; labels, text fields and buttons keep their own
    * colours.
    */
   public void setAllComponentsToWhiteBg( Container c ) {
      Component[] components = c.getComponents();

      for (int i = 0; i < components.length; i++) {
         if (components[i] instanceof Container) {
            setAllComponentsToWhiteBg( (Container) components[i] );
         }

         if ( ( components[i] instanceof JPanel ) || 
            ( components[i] instanceof SBRadioButton ) || ( components[i] instanceof SBCheckBox ) ) {             
            components[i].setBackground ( Color.WHITE );
         }
      }
   }


   /**
    * Loads and shows one transaction. All buttons are disabled during the request; the finally
    * block re-enables Back and Help, but Print is enabled only when the reply has no error.
    */
   void this_componentShown( ComponentEvent e ) {

 
      Session.showStatusMsg( "" );

 
      
   
      Vector vectorSelection = owner.getVectorSelection();
      sbp = new SBParams();
      btnPrint.setEnabled(false);
      btnHelp.setEnabled(false);
      btnBack.setEnabled(false);
     
      try {
         // Only the first element of the owner's selection vector is used. If the vector is empty,
         // elementAt throws an unchecked exception that is not caught here, although the finally
         // block still runs.
         DataRow row = ( DataRow )vectorSelection.elementAt( 0 );

         String batchRef = row.getString( "Batch Ref" );
         // The transaction number is read as an int and turned into text, for example 42 becomes
         // "42", before it is formatted for the request and shown.
         String transNoText = Integer.toString(row.getInt("Transaction No"));
         
         Session.showStatusMsg( "Processing request..." );
         sbp.setMessageId( "N DISPLAY RETURNED TRANSACTION FOR FOR NAEDO RECALLS" );
  
         // Each value goes through SBUtils.formatString with the arguments shown before it is
         // added as a request parameter.
         sbp.addParam( "USER-C", SBUtils.formatString( SBUser.getUser(), 0, 5 ) );
         sbp.addParam( "BATCH-NUMBER", SBUtils.formatString( batchRef, 0, 10 ) );
         sbp.addParam( "TRANS-NUMBER", SBUtils.formatString( transNoText, 1, 7 ) );

         // The request is sent through the client that BebSession returns for these parameters,
         // and this method waits for the reply before continuing.
         SBData data = BebSession.getSBOrbClient( sbp ).getData( sbp );
        
         if( !data.hasError() ) {

            btnPrint.setEnabled(true);
            
            // Batch ref and transaction number come from the selected row, not from the reply.
            strBatchRef = batchRef;
            txfBatchRef.setText(strBatchRef);

            TransNo = transNoText;
            txfTransNo.setText(TransNo);
            
            // The reply fields arrive in this fixed order
            strActionDate = data.nextField();
            txfActionDate.setText( strActionDate );

            strNAEDOCode = data.nextField();
            txfNAEDOCode.setText( strNAEDOCode );
     
            // Only the amount is trimmed, because btnPrint_actionPerformed parses this field's
            // text into a Double.
            strDTransactionAmount = data.nextField().trim();
            txfTransactionAmount.setText( strDTransactionAmount );
	       
	       
            strDUserReference = data.nextField();
            txfUserReference.setText( strDUserReference );

            strDAccountNo = data.nextField();
            txfAccountNo.setText( strDAccountNo );
            
            strDAccountName = data.nextField();
            txfAccountName.setText( strDAccountName );
            
            strDBranchNo = data.nextField();
            txfBranchNo.setText( strDBranchNo );

            strDBranchName = data.nextField();
            txfBranchName.setText( strDBranchName );
     
            strTrackCode = data.nextField();
            txfTrackCode.setText( strTrackCode );
     
            strTransRcll = data.nextField();
            txfTrnsRcll.setText( strTransRcll );
                 
            strDNominatedAcc = data.nextField();
            txfNominatedAcc.setText( strDNominatedAcc );

            strDNominatedBranch = data.nextField();
            txfNominatedBranch.setText( strDNominatedBranch );
            
            // Focus moves to Back, although Back is re-enabled only in the finally block that runs
            // afterwards.
            btnBack.requestFocus();               
            validate();

         }
         else {
            // An error reply shows the message and leaves the panel the same way the Back button
            // does.
            SBException.showError( data.getError() );
            owner.showDetailsCard(false);
         }
      }
      catch( DataSetException dse ){
         
         // A DataSetException, for example from reading the "Batch Ref" or "Transaction No" column
         // of the row, sends the user back to the selection card instead of the details card.
         SBException.showError( dse );
         owner.showSelectionCard();         
      }
      finally {
            // Runs on success, on an error reply and on a dataset exception, so Back and Help are
            // always usable again and the status message is cleared.
            btnBack.setEnabled(true);
            btnHelp.setEnabled(true);
            Session.showStatusMsg("");
            validate();
      }

      // Set after the try block, so the heading is filled in whether or not the request succeeded.
      lblHeading.setText("NAEDO Recall Transaction Detail");

      
   }


   void btnHelp_actionPerformed( ActionEvent e ) {
      // Opens the page HELP_NAEDOS_RECALL inside the "Funds_Transfer" folder, using the host's
      // file separator.
      SBHelp.openHelpURL( "Funds_Transfer" + Session.getHostFileSeparator() + HELP_NAEDOS_RECALL);
   }


   void btnBack_actionPerformed( ActionEvent e ) {
      // Hands control back to the owner's showDetailsCard(false), the same call made when the
      // reply has an error.
      owner.showDetailsCard(false);
   }


   /**
    * Builds the printout from the text currently shown in the fields, so it matches the screen.
    * Print is enabled only after a successful reply, so the fields then hold values from that
    * reply.
    */
   void btnPrint_actionPerformed(ActionEvent e) {

      SBPrintParams pp = new SBPrintParams();
      pp.setOrientation( 1 );
      pp.setCaptionFontStyle( 1 );
      
      pp.setTITLE( "RECALL TRANSACTION PRINT" );
      pp.setCaptionDelim(":");
      pp.addParam( "User ID", SBUtils.formatString( SBUser.getUser(), 0, 5 ) );
      pp.addParam( "User Name", SBUtils.formatString( SBUser.getUserName(), 0, 5 ) );
      pp.addBlankLine( 1 );
      pp.drawLine();

      pp.startGroup();
      pp.addParam( "Transaction Details"," " );
      pp.addBlankLine( 1 );
      pp.addParam( "Action Date",txfActionDate.getText() );
      pp.addBlankLine( 1 );
      // The amount text is parsed with new Double and shown with the mask "#,###,###,###,##0.00",
      // so a reply value of 1234.5 prints as 1,234.50.
      pp.addParam( "Transaction Amount",SBUtils.displayDecimalMask( new Double(txfTransactionAmount.getText()), "#,###,###,###,##0.00" ) );
      pp.addBlankLine( 1 );
      pp.addParam( "User Reference",txfUserReference.getText() );
      pp.addBlankLine( 1 );
      pp.addParam( "Account No", SBUtils.displayStringMask( txfAccountNo.getText(), "0000000000000" ) );
      // The empty caption pairs the account name with the account number line above it; the branch
      // name on the next lines is handled the same way.
      pp.addParam( "", txfAccountName.getText() );
      pp.addBlankLine( 1 );
      pp.addParam( "Branch Code", txfBranchNo.getText());
      pp.addParam( "",txfBranchName.getText() );
      pp.addBlankLine( 1 );
      pp.addParam( "Tracking Code",txfTrackCode.getText() );
      pp.addBlankLine( 1 );
      pp.addParam( "Recall Status", txfTrnsRcll.getText() );
      pp.addBlankLine( 2 );
      pp.addParam( "Nominated account no", txfNominatedAcc.getText() );
      pp.addBlankLine( 1 );
      pp.addParam( "Nominated branch", txfNominatedBranch.getText() );
      pp.addBlankLine( 1 );
      pp.endGroup();
      pp.setTEXT( " ** END OF REPORT **", 1  );

      // printFrame lays out the print parameters as an array of PrintCanvas pages.
      printFrame pf = new printFrame( pp, false );
      PrintCanvas[] pc	  = (PrintCanvas[])pf.getCanvas();
      // pFrame takes a two-dimensional canvas array, so this single report's pages are wrapped as
      // its only row.
      PrintCanvas[][] stop = new PrintCanvas[1][];

      stop[0] = pc;
      ( new pFrame( this, stop, pf.getOrientation(), false ) ).setVisible( true );

   }

    
}
