/*
 * Shows one own-account transfer batch as a read-only screen: header fields taken from the owning
 * FTOwn, and two grids, "From" and "To", filled by two server queries. initializeScreen copies the
 * owner's action date, description and reference into the fields, then runs doQueryContra and
 * doQueryTransactions. Batch type "C" sends the header result to the From grid and the transaction
 * list to the To grid; any other type swaps them. Print builds a report of both grids, renaming
 * the columns to shorter captions first and restoring them afterwards. Back and Help hand control
 * to the owner and the help viewer.
 */
package za.co.quabero.fnds_trnsfr.own_trnsfr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.control.GridControl;
import com.borland.jbcl.model.WritableMatrixSelection;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.ResultInfo;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

/**
 * Implements ResultInfo only so that processResult can clear the selection in both grids when it
 * is called back.
 */
public class FTOwnDisplay extends SBPanel implements ResultInfo {
  /**
   * Holds the batch state this screen reads: strActionDate, strTransferDesc, strTransferRef and
   * strBatchType, plus the refreshBatches flag that Back writes.
   */
  private FTOwn owner;
  BorderLayout borderLayout1 = new BorderLayout();

  SBBevelPanel bvpDisplay = new SBBevelPanel();
  SBDisplayGrid grcTransferFrom = new SBDisplayGrid();
  /**
   * Backs the From grid; depending on the batch type it receives either the header rows or the
   * transaction rows.
   */
  SBTableDataSet tdsTransferFrom = new SBTableDataSet();
  Column colFromTransaction = new Column();
  Column colFromBranchNo = new Column();
  Column colFromBranchName = new Column();
  Column colFromAccountNo = new Column();
  Column colFromSerialNo = new Column();
  Column colFromAccountName = new Column();
  Column colFromStatus = new Column();
  Column colFromAccountType = new Column();
  Column colFromAmount = new Column();
  Column colFromStatementRef = new Column();
  Column colFromNewTransaction = new Column();
  SBDisplayGrid grcTransferTo = new SBDisplayGrid();
  SBTableDataSet tdsTransferTo = new SBTableDataSet();
  Column colToTransaction = new Column();
  Column colToBranchNo = new Column();
  Column colToBranchName = new Column();
  Column colToAccountNo = new Column();
  Column colToSerialNo = new Column();
  Column colToAccountName = new Column();
  Column colToStatus = new Column();
  Column colToAccountType = new Column();
  Column colToAmount = new Column();
  Column colToStatementRef = new Column();
  Column colToNewTransaction = new Column();
  SBButton btnHelp = new SBButton();
  SBButton btnBack = new SBButton();
  SBButton btnPrint = new SBButton();
  SBGroupBox grbTransferDetails = new SBGroupBox();
  SBLabel lblActionDate = new SBLabel();
  SBLabel lblReference = new SBLabel();
  SBLabel lblTransferDesc = new SBLabel();
  SBLabel lblTransfersDisplay = new SBLabel();
  SBLabel lblTo = new SBLabel();
  SBLabel lblFrom = new SBLabel();
  SBTextField txfTransferDesc = new SBTextField();
  SBTextField txfActionDate = new SBTextField();
  SBTextField txfReference = new SBTextField();
  /**
   * Used only for formatString when building query and print parameters.
   */
  SBUtils sbu = new SBUtils();
  /**
   * Replaced with a fresh instance at the start of each query, so parameters from an earlier
   * request are never resent.
   */
  SBParams sbp = new SBParams();
  SBXYLayout xYLayout1 = new SBXYLayout();
  /**
   * Both counters are set from the grids' row counts each time Print is pressed.
   */
  int rowsTo = 0;
  int rowsFrom = 0;

  /**
   * jbInit runs before owner is stored, and jbInit never reads owner; if jbInit throws, the trace
   * is printed, the exception is not rethrown and owner stays null.
   */
  public FTOwnDisplay(FTOwn owner) {
    try {
      jbInit();
      this.owner = owner;
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Defines the same eleven columns for both grids, lays out the panel and wires the buttons; it
   * does not load any data.
   */
  public void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    // Caption order must match the column order given to tdsTransferFrom.setColumns, because the
    // two arrays line up by position.
    grcTransferFrom.setColumnCaptions(new String[] {"Transaction No", "Branch No", "Branch Name", "Account No", "Serial No", "Account Name", "Status", "Account Type", "Amount", "Statement Reference", "NewTransaction"});
    grcTransferFrom.setDataSet(tdsTransferFrom);
    grcTransferFrom.setFont(new Font("Helvetica", 0, 12));
    grcTransferFrom.setColumnHeaderHeight(20);
    grcTransferFrom.setShowPopup(false);
    grcTransferFrom.setMultiSelect(false);
    grcTransferFrom.setRowHeaderVisible(false);
    grcTransferFrom.setEditInPlace(false);
    grcTransferFrom.setSelectRow(true);
    colFromTransaction.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromTransaction.setColumnName("Transaction No");
    colFromTransaction.setWidth(6);
    colFromBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colFromBranchNo.setColumnName("Branch No");
    colFromBranchNo.setWidth(6);
    // Zero-pads the branch number to six digits, so 42 is shown as 000042.
    colFromBranchNo.setDisplayMask("000000");
    colFromBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromBranchName.setColumnName("Branch Name");
    colFromBranchName.setWidth(20);
    colFromAccountNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromAccountNo.setColumnName("Account No");
    colFromAccountNo.setWidth(14);
    colFromSerialNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromSerialNo.setColumnName("Serial No");
    colFromSerialNo.setWidth(3);
    colFromAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromAccountName.setColumnName("Account Name");
    colFromAccountName.setWidth(30);
    colFromStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromStatus.setColumnName("Status");
    colFromStatus.setWidth(40);
    colFromAccountType.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromAccountType.setColumnName("Account Type");
    colFromAccountType.setWidth(15);
    colFromAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colFromAmount.setColumnName("Amount");
    // Groups thousands and always shows two decimals, so 1234567.5 is shown as 1,234,567.50.
    colFromAmount.setDisplayMask("#,###,###,###,##0.00");
    colFromAmount.setWidth(20);
    colFromStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromStatementRef.setColumnName("Statement Reference");
    colFromStatementRef.setWidth(30);
    colFromNewTransaction.setDataType(com.borland.dx.dataset.Variant.STRING);
    colFromNewTransaction.setColumnName("NewTransaction");
    // NewTransaction is hidden but stays in the dataset as index 10, so indexes 0 to 9 are the
    // visible columns used by printing.
    colFromNewTransaction.setVisible(0);
    colFromNewTransaction.setWidth(1);
    // This order fixes the column indexes used elsewhere: index 6 is Status (widened in
    // initializeScreen) and 0 to 9 are printed.
    tdsTransferFrom.setColumns(new Column[] {colFromTransaction, colFromBranchNo, colFromBranchName, colFromAccountNo, colFromSerialNo, colFromAccountName, colFromStatus, colFromAccountType, colFromAmount, colFromStatementRef, colFromNewTransaction});
    grcTransferTo.setColumnCaptions(new String[] {"Transaction No", "Branch No", "Branch Name", "Account No", "Serial No", "Account Name", "Status", "Account Type", "Amount", "Statement Reference", "NewTransaction"});
    grcTransferTo.setDataSet(tdsTransferTo);
    grcTransferTo.setFont(new Font("Helvetica", 0, 12));
    grcTransferTo.setColumnHeaderHeight(20);
    grcTransferTo.setShowPopup(false);
    grcTransferTo.setMultiSelect(false);
    grcTransferTo.setRowHeaderVisible(false);
    grcTransferTo.setEditInPlace(false);
    grcTransferTo.setSelectRow(true);
    colToTransaction.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToTransaction.setColumnName("Transaction No");
    colToTransaction.setWidth(6);
    colToBranchNo.setDataType(com.borland.dx.dataset.Variant.INT);
    colToBranchNo.setColumnName("Branch No");
    colToBranchNo.setWidth(6);
    colToBranchNo.setDisplayMask("000000");
    colToBranchName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToBranchName.setColumnName("Branch Name");
    colToBranchName.setWidth(20);
    colToAccountNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToAccountNo.setColumnName("Account No");
    colToAccountNo.setWidth(14);
    colToSerialNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToSerialNo.setColumnName("Serial No");
    colToSerialNo.setWidth(3);
    colToAccountName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToAccountName.setColumnName("Account Name");
    colToAccountName.setWidth(30);
    colToStatus.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToStatus.setColumnName("Status");
    // initializeScreen sets column 6 of both grids to 260 anyway, so the From grid's Status width
    // of 40 applies only until then.
    colToStatus.setWidth(260);
    colToAccountType.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToAccountType.setColumnName("Account Type");
    colToAccountType.setWidth(20);
    colToAmount.setColumnName("Amount");
    colToAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    colToAmount.setDisplayMask("#,###,###,###,##0.00");
    // Only the To amount sets a scale of 2; the From amount relies on its display mask alone for
    // two decimals.
    colToAmount.setScale(2);
    colToAmount.setWidth(20);
    colToStatementRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToStatementRef.setColumnName("Statement Reference");
    colToStatementRef.setWidth(30);
    colToNewTransaction.setDataType(com.borland.dx.dataset.Variant.STRING);
    colToNewTransaction.setColumnName("NewTransaction");
    colToNewTransaction.setVisible(0);
    colToNewTransaction.setWidth(1);
    tdsTransferTo.setColumns(new Column[] {colToTransaction, colToBranchNo, colToBranchName, colToAccountNo, colToSerialNo, colToAccountName, colToStatus, colToAccountType, colToAmount, colToStatementRef, colToNewTransaction});
    // Absolute XY layout: three label/field pairs on one row at y = 4, each 20 high, laid out left
    // to right.
    grbTransferDetails.setLayout(xYLayout1);
    grbTransferDetails.add(lblActionDate, new SBXYConstraints(8, 4, 70, 20));
    grbTransferDetails.add(txfActionDate, new SBXYConstraints(79, 4, 80, 20));
    grbTransferDetails.add(lblReference, new SBXYConstraints(188, 4, 70, 20));
    grbTransferDetails.add(txfReference, new SBXYConstraints(263, 4, 100, 20));
    grbTransferDetails.add(lblTransferDesc, new SBXYConstraints(394, 4, 80, 20));
    grbTransferDetails.add(txfTransferDesc, new SBXYConstraints(474, 4, 243, 20));
    lblTransfersDisplay.setFont(new Font("Helvetica", 1, 14));
    lblTransfersDisplay.setText("Own Transfer/s - Display");
    lblActionDate.setText("Action Date");
    lblReference.setText("Reference");
    txfActionDate.setForeground(new Color(0, 0, 127));
    txfActionDate.setFont(new Font("Helvetica", 0, 12));
    // The three fields are not editable; initializeScreen is their only writer.
    txfActionDate.setEditable(false);
    txfReference.setForeground(new Color(0, 0, 127));
    txfReference.setFont(new Font("Helvetica", 0, 12));
    txfReference.setEditable(false);
    grbTransferDetails.setLabel("Transfer Details");
    lblTransferDesc.setText("Description");
    lblFrom.setText("FROM");
    txfTransferDesc.setForeground(new Color(0, 0, 127));
    txfTransferDesc.setFont(new Font("Helvetica", 0, 12));
    txfTransferDesc.setEditable(false);
    lblTo.setText("TO");
    btnBack.setText("Back");
    // Each button forwards through a small adapter class to a package-private handler on this
    // panel.
    btnBack.addActionListener(
        new za.co.quabero.fnds_trnsfr.own_trnsfr.FTOwnDisplay_btnBack_actionAdapter(this));
    btnHelp.setText("Help");
    btnHelp.addActionListener(new
                              za.co.quabero.fnds_trnsfr.own_trnsfr.
                              FTOwnDisplay_btnHelp_actionAdapter(this));
    btnPrint.setText("Print");
    btnPrint.addActionListener(new
                               za.co.quabero.fnds_trnsfr.own_trnsfr.
                               FTOwnDisplay_btnPrint_actionAdapter(this));
    // Opened only after both column sets are assigned; printHeadings and resetHeadings later close
    // and reopen them to rename columns.
    tdsTransferTo.open();
    tdsTransferFrom.open();
    // NORTH holds the title and the details box, CENTER stacks the From label, From grid, To label
    // and To grid, and PAGE_END holds the buttons.
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    JPanel top = new JPanel();
    top.add(lblTransfersDisplay);
    panel.add(top);
    panel.add(grbTransferDetails);
    grbTransferDetails.setBackground(Color.white);
    add(panel, BorderLayout.NORTH);
    JPanel panel2 = new JPanel();
    panel2.setLayout(new BoxLayout(panel2, BoxLayout.Y_AXIS));
    JPanel jp1 = new JPanel();
    jp1.setLayout(new BoxLayout(jp1, BoxLayout.LINE_AXIS));
    jp1.add(lblFrom);
    jp1.add(Box.createHorizontalGlue());
    panel2.add(jp1);
    panel2.add(grcTransferFrom);
    JPanel jp2 = new JPanel();
    jp2.setLayout(new BoxLayout(jp2, BoxLayout.LINE_AXIS));
    jp2.add(lblTo);
    jp2.add(Box.createHorizontalGlue());
    panel2.add(jp2);
    panel2.add(grcTransferTo);

    add(panel2, BorderLayout.CENTER);
    JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.LINE_AXIS));
    bottomPanel.setBorder(BorderFactory.createEmptyBorder(5,10,10,2));
    // The leading glue pushes Print, Back and Help to the right edge, with 10-pixel rigid gaps
    // between them.
    bottomPanel.add(Box.createHorizontalGlue());
    bottomPanel.add(btnPrint);
    bottomPanel.add(Box.createRigidArea(new Dimension(10,0)));
    bottomPanel.add(btnBack);
    bottomPanel.add(Box.createRigidArea(new Dimension(10,0)));
    bottomPanel.add(btnHelp);
    add(bottomPanel, BorderLayout.PAGE_END);
    // Must run last: it only recolours components already added, so anything added after this
    // keeps its default background.
    setAllComponentsToWhiteBg(this);
  }

  /**
   * Depth-first walk that recurses into every child Container before testing its type, so panels
   * nested at any depth are reached. Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox are
   * turned white; labels, fields, grids and buttons keep their colours.
   */
  public void setAllComponentsToWhiteBg(Container container) {
    for (Component component : container.getComponents()) {
        if (component instanceof Container) {
            setAllComponentsToWhiteBg((Container) component); // Recursively call for nested containers
        }
        if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) {
            component.setBackground(Color.WHITE); // White background for panels and boxes
        }
    }
  }
  
  /**
   * The flag is cleared before the call so that it is already false when showFTOwnStatus runs.
   */
  void btnBack_actionPerformed(ActionEvent e) {
    owner.refreshBatches = false;
    owner.showFTOwnStatus();
  }

  /**
   * Expects the owner's batch fields to be set first. Column widths are set before loading, the
   * header query runs before the transaction query, and both grids are deselected afterwards so no
   * row shows as selected.
   */
  public void initializeScreen() {
    // load batch details input fields
    txfActionDate.setText(owner.strActionDate);
    txfTransferDesc.setText(owner.strTransferDesc);
    txfReference.setText(owner.strTransferRef);
    // Index 6 is the Status column in the setColumns order.
    grcTransferTo.setColumnWidth(6, 260);
    grcTransferFrom.setColumnWidth(6, 260);
    doQueryContra();
    doQueryTransactions();
    grcTransferTo.deselectAll();
    grcTransferFrom.deselectAll();
  }

  /**
   * doQueryContra
   * Loads the batch header (contra) details
   */
  private void doQueryContra() {
    // The finally block blanks this message even if the request throws an unchecked exception.
    Session.showStatusMsg(" Processing request....");
    sbp = new SBParams();
    try {
      sbp.setMessageId("N DISPLAY HEADER DETAILS FOR OWN ACCOUNTS");
      sbp.addParam("USER", sbu.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", sbu.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("BATCH", sbu.formatString(owner.strTransferRef, 0, 10));
      // On a returned error the message is shown and neither dataset is touched, so any rows from
      // an earlier load remain.
      SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);
      if (sbd.hasError())
        SBException.showError(sbd.getError());
      else {
        try {
          // owner.strBatchType must be non-null, since equals is called on it. doQueryTransactions
          // routes its result to the opposite grid, so each grid receives exactly one of the two
          // results.
          if (owner.strBatchType.equals("C"))
              tdsTransferFrom.setSBData(sbd, true);
          else
          	tdsTransferTo.setSBData(sbd, true);
        }
        catch (DataSetException dse) {
          SBException.showError(dse);
        }
      }
    }
    finally {
      Session.showStatusMsg(" ");
    }
  }
  
  /**
   * doQueryTransactions
   * Loads the transactions of the batch
   */
  private void doQueryTransactions() {
    // Same request pattern as doQueryContra; only the message id and the routing of the result
    // differ.
    Session.showStatusMsg(" Processing request....");
    sbp = new SBParams();
    try {
      sbp.setMessageId("N LIST TRANSACTIONS FOR OWN ACCOUNTS BATCH");
      sbp.addParam("USER", sbu.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", sbu.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("BATCH", sbu.formatString(owner.strTransferRef, 0, 10));
      SBData sbd = BebSession.getSBOrbClient(sbp).getData(sbp);
      if (sbd.hasError())
        SBException.showError(sbd.getError());
      else if (owner.strBatchType.equals("C")) {
        try {
          tdsTransferTo.setSBData(sbd, true);
        }
        catch (DataSetException dse) {
          SBException.showError(dse);
        }
      }
      else {
		    try {
		      tdsTransferFrom.setSBData(sbd, true);
		    }
		    catch (DataSetException dse) {
		      SBException.showError(dse);
		    }
      }
    }
    finally {
      Session.showStatusMsg(" ");
    }
  }

  /**
 * btnHelp_actionPerformed
 * Show help
 */
  void btnHelp_actionPerformed(ActionEvent e) {
    // call help url
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "ot_display.html");
  }
  
  /**
	* deSelect
	* deselect all selected items
	*/
	  void deSelect(GridControl grc){
	    // Selection events are enabled before removeAll so that listeners see the cleared
	    // selection; invalidate then marks the grid for relayout.
	    WritableMatrixSelection wms = grc.getSelection();
	    wms.enableSelectionEvents(true);
	    wms.removeAll();
	    grc.invalidate();
	  }
	  
	   /**
	    * btnPrint_actionPerformed
	    * Screen print
	    */
	     void btnPrint_actionPerformed(ActionEvent e) {
	       // Must come before the GridInfo objects are built, so that the printed grids carry the
	       // short captions; resetHeadings at the end restores them.
	       printHeadings();  // Set print headings
	       rowsTo = grcTransferTo.getRowCount();
	       rowsFrom = grcTransferFrom.getRowCount();
	       // Column count of the From grid's model, which includes the hidden NewTransaction
	       // column.
	       int to = grcTransferFrom.getModel().getColumnCount();
	       Integer numcols[] = new Integer[to];
	       SBPrintParams sbh = new SBPrintParams();

	       sbh.setOrientation(0);
	       sbh.setTITLE("Customer Own Transfers Print Report");

	       // The group holds two rows of label/value pairs: customer and user details, then the
	       // batch's action date, description and number.
	       sbh.startGroup();
	       sbh.addParam("Customer No :", sbu.formatString(SBUser.getCustomerID(), 0, 8));
	       sbh.addParam("User ID :", sbu.formatString(SBUser.getUser(), 0, 8));
	       sbh.addParam("User Name :", sbu.formatString(SBUser.getUserName(), 0, 8));
	       sbh.newLine();
	       sbh.addParam("Action Date :",owner.strActionDate);
	       sbh.addParam("Batch Description :",owner.strTransferDesc);
	       sbh.addParam("Batch No :",owner.strTransferRef);
	       sbh.endGroup();
	       sbh.newLine();
	       sbh.addBlankLine(1);
	       sbh.drawLine();
	       sbh.addBlankLine(1);
	       sbh.addBlankLine(1);
	       sbh.setTEXT("From : ",0);
	       sbh.addBlankLine(1);
	       // Ten addColWidth calls match the ten indexes 0 to 9 passed to printColumns; index 10,
	       // the hidden NewTransaction column, is left out of the report.
	       GridInfo dsH = new GridInfo(grcTransferFrom);
	       dsH.addColWidth(1);
	       
	       dsH.addColWidth(1);
	       dsH.addColWidth(13);
	       dsH.addColWidth(8);
	       dsH.addColWidth(1);
	       dsH.addColWidth(20);
	       dsH.addColWidth(20);
	       dsH.addColWidth(1);
	       dsH.addColWidth(15);    
	       dsH.addColWidth(19);
	       dsH.printColumns(new Integer[] {new Integer(0),new Integer(1),new Integer(2),new Integer(3),new Integer(4),new Integer(5),new Integer(6),new Integer(7),new Integer(8),new Integer(9)});
	       sbh.addGRID(dsH);
	       sbh.addBlankLine(1);
	       sbh.setTEXT("To : ",0);
	       sbh.addBlankLine(1);
	       // Same widths and columns as the From section, so the two printed grids line up.
	       GridInfo dsD = new GridInfo(grcTransferTo);
	       dsD.addColWidth(1);
	       
	       dsD.addColWidth(1);
	       dsD.addColWidth(13);
	       dsD.addColWidth(8); 
	       dsD.addColWidth(1);
	       dsD.addColWidth(20);
	       dsD.addColWidth(20);
	       dsD.addColWidth(1);
	       dsD.addColWidth(15);
		   dsD.addColWidth(19);
		   dsD.printColumns(new Integer[] {new Integer(0),new Integer(1),new Integer(2),new Integer(3),new Integer(4),new Integer(5),new Integer(6),new Integer(7),new Integer(8),new Integer(9)});
	       sbh.addGRID(dsD);
	       sbh.addBlankLine(1);
	       sbh.setTEXT(" ** END OF REPORT **", 1);
	       
	       // The canvases built from sbh become the only element of the outer array, so pFrame
	       // previews a single report with this panel as its parent.
	       printFrame pf = new printFrame(sbh,false);
	       PrintCanvas[] pc = (PrintCanvas[])pf.getCanvas();
	       PrintCanvas[][] pcFrame = new PrintCanvas[1][];
	       pcFrame[0]=pc;
	       pFrame fr = new pFrame(this, pcFrame, pf.getOrientation(),false);
	       fr.setVisible(true);
	       // Puts the on-screen captions back once the preview window has been built from the
	       // renamed columns.
	       resetHeadings();  // reset print headings
	     }
	     /**
	      * Closes both datasets, renames the ten visible columns to shorter print captions (for
	      * example Transaction No becomes Trans No, Branch No becomes Branch, Account Type becomes
	      * Acc Type) and reopens them. If any step throws DataSetException, the error is shown and
	      * the remaining steps are skipped.
	      */
	     public void printHeadings() {
	 		try {
	 			tdsTransferFrom.close();
	 			tdsTransferTo.close();
	 			
	 			colFromTransaction.setColumnName("Trans No");
	 			colFromBranchNo.setColumnName("Branch");
	 			colFromBranchName.setColumnName("Branch Name");
	 			colFromAccountNo.setColumnName("Account No");
	 			colFromSerialNo.setColumnName("Serial No");
	 			colFromAccountName.setColumnName("Account Name");
	 			colFromStatus.setColumnName("Status");
	 			colFromAccountType.setColumnName("Acc Type");
	 			colFromAmount.setColumnName("Amount");
	 			colFromStatementRef.setColumnName("Statement Reference");
	 			
	 			colToTransaction.setColumnName("Trans No");
	 			colToBranchNo.setColumnName("Branch");
	 			colToBranchName.setColumnName("Branch Name");
	 			colToAccountNo.setColumnName("Account No");
	 			colToSerialNo.setColumnName("Serial No");
	 			colToAccountName.setColumnName("Account Name");
	 			colToStatus.setColumnName("Status");
	 			colToAccountType.setColumnName("Acc Type");
	 			colToAmount.setColumnName("Amount");
	 			colToStatementRef.setColumnName("Statement Reference");
	 			
	 			tdsTransferFrom.open();
	 			tdsTransferTo.open();
	 		}
	 		catch (DataSetException dse) {
	 			SBException.showError(dse);
	 		}
	     }

	     /**
	      * Restores the names set in jbInit; these must match the caption arrays there, or the
	      * screen captions will differ after the first print.
	      */
	     public void resetHeadings() {
	 		try {
	 			tdsTransferFrom.close();
	 			tdsTransferTo.close();
	 			
	 			colFromTransaction.setColumnName("Transaction No");
	 			colFromBranchNo.setColumnName("Branch No");
	 			colFromBranchName.setColumnName("Branch Name");
	 			colFromAccountNo.setColumnName("Account No");
	 			colFromSerialNo.setColumnName("Serial No");
	 			colFromAccountName.setColumnName("Account Name");
	 			colFromStatus.setColumnName("Status");
	 			colFromAccountType.setColumnName("Account Type");
	 			colFromAmount.setColumnName("Amount");
	 			colFromStatementRef.setColumnName("Statement Reference");
	 			
	 			colToTransaction.setColumnName("Transaction No");
	 			colToBranchNo.setColumnName("Branch No");
	 			colToBranchName.setColumnName("Branch Name");
	 			colToAccountNo.setColumnName("Account No");
	 			colToSerialNo.setColumnName("Serial No");
	 			colToAccountName.setColumnName("Account Name");
	 			colToStatus.setColumnName("Status");
	 			colToAccountType.setColumnName("Account Type");
	 			colToAmount.setColumnName("Amount");
	 			colToStatementRef.setColumnName("Statement Reference");
	 			
	 			tdsTransferFrom.open();
	 			tdsTransferTo.open();
	 		}
	 		catch (DataSetException dse) {
	 			SBException.showError(dse);
	 		}
	     }

    /**
	  * processResult
	  * Clears the grid selections
	  */
	     public void processResult(Object rslt,Object indicator) {
	     	// Both arguments are ignored; the only effect is clearing the row selection in both
	     	// grids.
	     	grcTransferTo.deselectAll();
		 	grcTransferFrom.deselectAll();
       }

}
