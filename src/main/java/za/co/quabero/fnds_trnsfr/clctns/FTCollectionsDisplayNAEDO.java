/*
 * A Swing panel that shows one NAEDO collection batch, which it takes from the owning
 * FTCollections screen. The top area shows read-only header fields. Below are two read-only grids:
 * a To grid of contra rows and a From grid of transactions, each filled from a separate server
 * request made through BebSession. initializeScreen must run first, because it stores the batch
 * reference in sInternalRef and both requests send that reference. The transaction request first
 * shows a filter dialog and also returns the service type and NAEDO code. Back clears everything
 * and hands the reference to the owner's status view, Print builds an HTML report from the fields
 * and both grids, and Search opens a search over the From grid.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.ColumnVariant;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGridControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.applications.DlgFilterTrans;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

///////////////////////////////////////////////////////////////////////////////
//
//  Module         : FTCollectionsDisplayNAEDO
//
//  Language       : JAVA
//
///////////////////////////////////////////////////////////////////////////////

public class FTCollectionsDisplayNAEDO extends SBPanel
{

  /**
   * Screen this panel returns to on Back, and the source of the selected batch header and parent
   * frame; it is set in the constructor after jbInit, which does not use it.
   */
  private FTCollections owner;

  // variables

  private String sInternalRef;
  /**
   * Service type returned as the first field of the transaction-list reply; it is blanked when the
   * filter dialog is cancelled and copied into txfServType by initializeScreen.
   */
  private String strServType;
  /**
   * NAEDO code returned as the second field of the transaction-list reply; it follows the same
   * lifecycle as strServType.
   */
  private String strNaedoCode;

  SBXYLayout xYLayout1 = new SBXYLayout();
  SBXYLayout xyLayoutGrbFromAccounts = new SBXYLayout();
  SBBevelPanel bvpDisplay = new SBBevelPanel();
  SBPanel grbDetails = new SBPanel();
  SBPanel grbToAccount = new SBPanel();
  SBGridControl grcFrom = new SBGridControl();
  Column colFromTxnNo = new Column();
  Column colFromSeqNo = new Column();
  Column colFromAccountNo = new Column();
  Column colFromAccountName = new Column();
  Column colFromStatus = new Column();
  Column colFromAmount = new Column();
  Column colFromTrackigCode = new Column();
  Column colFromStatementRef = new Column();
  Column colFromBranchNo = new Column();
  Column colFromBranchName = new Column();
  SBTableDataSet tdsCollectionFrom = new SBTableDataSet();
  SBGridControl grcTo = new SBGridControl();
  Column colToBranchNo = new Column();
  Column colToBranchName = new Column();
  Column colToAccountNo = new Column();
  Column colToAccountName = new Column();
  Column colToStatDesc = new Column();
  Column colToAmount = new Column();
  Column colToStatementRef = new Column();
  SBTableDataSet tdsCollectionTo = new SBTableDataSet();
  SBLabel lblTo = new SBLabel();
  SBLabel lblFrom = new SBLabel();
  SBLabel lblDescription = new SBLabel();
  SBLabel lblActionDate = new SBLabel();
  SBLabel lblReference = new SBLabel();
  SBLabel lblDisplay = new SBLabel();
  SBLabel lblNaedoCode = new SBLabel();
  SBLabel lblServType = new SBLabel();
  SBFieldControl txfActionDate = new SBFieldControl();
  SBFieldControl txfReference = new SBFieldControl();
  SBFieldControl txfDescription = new SBFieldControl();
  SBFieldControl txfNaedoCode = new SBFieldControl();
  SBFieldControl txfServType = new SBFieldControl();
  SBButton btnBack = new SBButton();
  SBButton btnHelp = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnSearch = new SBButton();
  /**
   * Help page name, joined to the Funds_Transfer folder with the host's file separator in
   * btnHelp_actionPerformed.
   */
  String HELP_NAEDOS = "Coll_naed_display.html";
  /**
   * Same adapter instance registered on btnBack, so a cancelled filter dialog can run exactly the
   * Back handling.
   */
  private FTCollectionsDisplayNAEDO_btnBack_actionAdapter cancelListerner;

  /**
   * jbInit builds the whole layout before owner is stored, which works because only the event
   * handlers read owner; any exception from jbInit is printed and construction still completes.
   */
  public FTCollectionsDisplayNAEDO(FTCollections owner)
  {
    try
    {
      jbInit();
      this.owner = owner;
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Builds both grid column sets, the header fields, the button listeners and the nested panel
   * layout. The order of each setColumns array fixes the column indexes that
   * btnPrint_actionPerformed prints as 0 to 9 for From and 0 to 6 for To.
   */
  public void jbInit() throws Exception
  {
    setLayout(new BorderLayout());
    setForeground(new java.awt.Color(0, 0, 127));
    setFont(new java.awt.Font("Helvetica", 1, 12));

    grcTo.setFont(new java.awt.Font("Helvetica", 0, 12));
    grcTo.setSelectRow(true);
    grcTo.setShowPopup(false);
    grcTo.setColumnHeaderHeight(20);
    grcTo.setDataSet(tdsCollectionTo);
    grcTo.setMultiSelect(true);
    grcTo.setEditInPlace(false);
    // Type 4 is the type that setDataColumn writes with setInt, and the six-zero mask pads the
    // branch number, so 123 shows as 000123.
    colToBranchNo.setDataType(4);
    colToBranchNo.setColumnName("Branch No");
    colToBranchNo.setCaption("Branch No");
    colToBranchNo.setDisplayMask("000000");
    colToBranchNo.setWidth(6);
    colToBranchName.setDataType(16);
    colToBranchName.setColumnName("Branch Name");
    colToBranchName.setCaption("Branch Name");
    colToBranchName.setWidth(20);
    // Type 5 is handled as a long in setDataColumn, which gives room for thirteen-digit account
    // numbers under the zero-padded mask.
    colToAccountNo.setDataType(5);
    colToAccountNo.setColumnName("Account No");
    colToAccountNo.setCaption("Account No");
    colToAccountNo.setDisplayMask("0000000000000");
    colToAccountNo.setWidth(20);
    colToAccountName.setDataType(16);
    colToAccountName.setColumnName("Account Name");
    colToAccountName.setCaption("Account Name");
    colToAccountName.setWidth(30);
    colToStatDesc.setDataType(16);
    colToStatDesc.setCaption("Status Status Description");
    colToStatDesc.setColumnName("Status Description");
    colToStatDesc.setWidth(30);
    // Type 10 is the BigDecimal type; with scale 2 and this mask, 1234.5 displays as 1,234.50.
    colToAmount.setDataType(10);
    colToAmount.setColumnName("Amount");
    colToAmount.setCaption("Amount");
    colToAmount.setDisplayMask("#,###,###,###,##0.00#");
    colToAmount.setScale(2);
    colToAmount.setWidth(20);
    // Type 16 is the string type, which setDataColumn trims before storing.
    colToStatementRef.setDataType(16);
    colToStatementRef.setColumnName("Statement Reference");
    colToStatementRef.setCaption("Statement Reference");
    colToStatementRef.setWidth(20);
    // Array order becomes column index order in the To data set, and Amount sits at index 5.
    tdsCollectionTo.setColumns(new Column[] {
                               colToBranchNo, colToBranchName, colToAccountNo,
                               colToAccountName, colToStatDesc, colToAmount,
                               colToStatementRef});
    grcFrom.setFont(new java.awt.Font("Helvetica", 0, 12));
    grcFrom.setColumnHeaderHeight(20);
    grcFrom.setDataSet(tdsCollectionFrom);
    grcFrom.setSelectRow(true);
    grcFrom.setShowPopup(false);
    grcFrom.setMultiSelect(true);
    // Unlike the To grid, the From grid hides its row header.
    grcFrom.setRowHeaderVisible(false);
    grcFrom.setEditInPlace(false);
    colFromTxnNo.setDataType(4);
    colFromTxnNo.setColumnName("Transaction No");
    colFromTxnNo.setCaption("Trans No");
    colFromTxnNo.setDisplayMask("00000");
    colFromTxnNo.setWidth(5);
    colFromTxnNo.setAlignment(3);
    colFromSeqNo.setDataType(16);
    colFromSeqNo.setColumnName("Seq No");
    colFromSeqNo.setCaption("Seq No");
    colFromSeqNo.setWidth(20);
    colFromAccountNo.setDataType(5);
    colFromAccountNo.setColumnName("Account No");
    colFromAccountNo.setCaption("Account No");
    colFromAccountNo.setDisplayMask("0000000000000");
    colFromAccountNo.setWidth(20);
    colFromAccountName.setDataType(16);
    colFromAccountName.setColumnName("Account Name");
    colFromAccountName.setCaption("Account Name");
    colFromAccountName.setWidth(30);
    colFromStatus.setDataType(16);
    colFromStatus.setColumnName("Status");
    colFromStatus.setCaption("Status");
    colFromStatus.setWidth(20);
    colFromAmount.setDataType(10);
    colFromAmount.setColumnName("Amount");
    colFromAmount.setCaption("Amount");
    colFromAmount.setDisplayMask("#,###,###,###,##0.00#");
    colFromAmount.setScale(2);
    colFromAmount.setWidth(20);
    // The tracking code is stored as an int, like the transaction and branch numbers.
    colFromTrackigCode.setColumnName("Tracking Code");
    colFromTrackigCode.setCaption("Tracking Code");
    colFromTrackigCode.setDataType(4);
    colFromTrackigCode.setWidth(2);
    colFromStatementRef.setDataType(16);
    colFromStatementRef.setColumnName("Statement Reference");
    colFromStatementRef.setCaption("Statement Reference");
    colFromStatementRef.setWidth(20);
    colFromBranchNo.setDataType(4);
    colFromBranchNo.setColumnName("Branch No");
    colFromBranchNo.setCaption("Branch No");
    colFromBranchNo.setDisplayMask("000000");
    colFromBranchNo.setWidth(6);
    colFromBranchName.setDataType(16);
    colFromBranchName.setColumnName("Branch Name");
    colFromBranchName.setCaption("Branch Name");
    colFromBranchName.setWidth(20);
    // Ten columns in this order; getTotal finds Amount by name, but the print widths rely on this
    // exact order.
    tdsCollectionFrom.setColumns(new Column[] {
                                 colFromTxnNo, colFromSeqNo, colFromAccountNo,
                                 colFromAccountName, colFromStatus,
                                 colFromAmount, colFromTrackigCode,
                                 colFromStatementRef, colFromBranchNo,
                                 colFromBranchName});
    // Fixed-position layout; the label and text field on each row share a y value, stepped 26
    // pixels apart (5, 31, 57).
    grbDetails.setLayout(xYLayout1);
    grbDetails.add(lblActionDate, new SBXYConstraints(5, 5, 65, 20));
    grbDetails.add(txfActionDate, new SBXYConstraints(75, 5, 75, 20));
    grbDetails.add(lblDescription, new SBXYConstraints(5, 31, 65, 20));
    grbDetails.add(txfDescription, new SBXYConstraints(75, 31, 224, 20));
    grbDetails.add(txfReference, new SBXYConstraints(75, 57, 93, 20));
    grbDetails.add(lblReference, new SBXYConstraints(5, 57, -1, -1));
    // Despite its layout's name, this box holds the service type and NAEDO code fields filled
    // after the transaction request.
    grbToAccount.setLayout(xyLayoutGrbFromAccounts);
    grbToAccount.add(lblServType, new SBXYConstraints(-1, 5, 122, -1));
    grbToAccount.add(txfServType, new SBXYConstraints(90, 5, 130, 20));
    grbToAccount.add(txfNaedoCode, new SBXYConstraints(90, 31, 130, 20));
    grbToAccount.add(lblNaedoCode, new SBXYConstraints(-1, 31, 122, -1));
    lblDisplay.setFont(new java.awt.Font("Helvetica", 1, 14));
    lblDisplay.setText("Collections - NAEDO Display");
    lblDescription.setText("Description");
    lblActionDate.setText("Action Date");
    lblReference.setText("Reference");
    lblTo.setText("TO");
    lblFrom.setText("FROM");
    lblNaedoCode.setText(" NAEDO Code");
    lblServType.setText(" Service Type");
    btnBack.setText("Back");
    FTCollectionsDisplayNAEDO_btnBack_actionAdapter listener = new
        FTCollectionsDisplayNAEDO_btnBack_actionAdapter(this);
    btnBack.addActionListener(listener);
    // also used to leave the screen when the filter dialog is cancelled
    cancelListerner = listener;
    btnHelp.setText("Help");
    btnPrint.setText("Print");
    btnSearch.setText("Search");
    txfActionDate.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfActionDate.setEditable(false);
    txfDescription.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfDescription.setEditable(false);
    txfReference.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfReference.setEditable(false);
    txfServType.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfServType.setBackground(Color.lightGray);
    txfServType.setEditable(false);
    txfNaedoCode.setFont(new java.awt.Font("Helvetica", 0, 12));
    txfNaedoCode.setBackground(Color.lightGray);
    txfNaedoCode.setEditable(false);
    btnSearch.addActionListener(new
                                FTCollectionsDisplayNAEDO_btnSearch_actionAdapter(this));
    btnPrint.addActionListener(new
                               FTCollectionsDisplayNAEDO_btnPrint_actionAdapter(this));
    btnHelp.addActionListener(new
                              FTCollectionsDisplayNAEDO_btnHelp_actionAdapter(this));
    // North area: the title in a centred flow panel above a fixed-position panel holding the
    // details box and the service box side by side.
    JPanel northNorthPanel = new JPanel(new BorderLayout());
    JPanel northNorthNorthPanel = new JPanel();
    northNorthNorthPanel.add(lblDisplay);
    northNorthPanel.add(northNorthNorthPanel, BorderLayout.NORTH); // panel to center the title
    JPanel northNorthCenterPanel = new JPanel();
    northNorthCenterPanel.setLayout(new SBXYLayout());
    northNorthCenterPanel.add(grbDetails, new SBXYConstraints(5, 25, 350, 90));
    northNorthCenterPanel.add(grbToAccount,
                              new SBXYConstraints(400, 25, 290, 84));
    northNorthPanel.add(northNorthCenterPanel);
    // create center panel
    JPanel fromPanel = new JPanel();
    JPanel fromLabelPanel = new JPanel();
    // The horizontal glue after the label pushes it to the left edge of the row.
    fromLabelPanel.setLayout(new BoxLayout(fromLabelPanel, BoxLayout.LINE_AXIS));
    fromLabelPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
    fromLabelPanel.add(lblFrom);
    fromLabelPanel.add(Box.createHorizontalGlue());
    fromPanel.setLayout(new BoxLayout(fromPanel, BoxLayout.Y_AXIS));
    fromPanel.add(fromLabelPanel);
    fromPanel.add(grcFrom);
    // create to panel
    JPanel toPanel = new JPanel();
    JPanel toLabelPanel = new JPanel();
    toLabelPanel.setLayout(new BoxLayout(toLabelPanel, BoxLayout.LINE_AXIS));
    toLabelPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 2, 0));
    toLabelPanel.add(lblTo);
    toLabelPanel.add(Box.createHorizontalGlue());
    toPanel.setLayout(new BoxLayout(toPanel, BoxLayout.Y_AXIS));
    toPanel.add(toLabelPanel);
    toPanel.add(grcTo);
    // add from and to panels to center panel
    JPanel centerPanel = new JPanel();
    // Stacks the From panel above the To panel, with both filling the width.
    centerPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.weightx = 1.0;
    // Spare height is split by weighty; with 0.9 here and 0.2 for To, 110 extra pixels give about
    // 90 to From and 20 to To.
    gbc.weighty = 0.9;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    centerPanel.add(fromPanel, gbc);
    gbc.gridy = 1;
    gbc.weighty = 0.2;
    centerPanel.add(toPanel, gbc);
    // create south panel
    JPanel southPanel = new JPanel();
    // Glue first right-aligns the four buttons, which are separated by 10-pixel rigid gaps.
    southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.LINE_AXIS));
    southPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    southPanel.add(Box.createHorizontalGlue());
    southPanel.add(btnSearch);
    southPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    southPanel.add(btnPrint);
    southPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    southPanel.add(btnBack);
    southPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    southPanel.add(btnHelp);
    // add panels to this panel
    add(centerPanel, BorderLayout.CENTER);
    add(northNorthPanel, BorderLayout.NORTH);
    add(southPanel, BorderLayout.PAGE_END);

    // Runs after every child has been added, so each nested panel built above is reached by the
    // recursion.
    setAllComponentsToWhiteBg(this);
  }

  /**
   * Walks the component tree depth first and sets a white background on panels, group boxes, radio
   * buttons and check boxes at every depth.
   */
  private void setAllComponentsToWhiteBg(Container container)
  {
    Component[] components = container.getComponents();
    for (Component component : components)
    {
      // Every Swing component is a Container, so the recursion also descends into grids, buttons
      // and fields, though only the listed kinds are recoloured.
      if (component instanceof Container)
      {
        setAllComponentsToWhiteBg((Container)component);
      }

      if (component instanceof JPanel || component instanceof SBGroupBox
              || component instanceof SBRadioButton || component instanceof SBCheckBox)
      {
        component.setBackground(Color.WHITE);
      }
    }
  }

  /**
   * Clears the screen and returns to the owner's status view; it is also run directly when the
   * filter dialog is cancelled.
   */
  void btnBack_actionPerformed(ActionEvent e)
  {
    // The reference is read before the fields are blanked, because the owner needs it to return to
    // the matching batch.
    String strReference = txfReference.getText().trim();
    try
    {
      // Edit-in-place is switched on only around the row deletions and switched back off below,
      // leaving both grids read-only again.
      grcTo.setEditInPlace(true);
      grcFrom.setEditInPlace(true);
      tdsCollectionFrom.deleteAllRows();
      tdsCollectionTo.deleteAllRows();
      txfActionDate.setText("");
      txfDescription.setText("");
      txfReference.setText("");
      txfServType.setText("");
      txfNaedoCode.setText("");
      grcFrom.setEditInPlace(false);
      grcTo.setEditInPlace(false);
    }
    catch(DataSetException dse)
    {
      // A failure while clearing is only reported; navigation below still happens.
      SBException.showError(dse);

    }
    // This call is outside the try, so control returns to the owner even when clearing the data
    // sets fails.
    owner.showFTCollectionsStatus(false, strReference);

  }

  /**
   * Opens the help page for this screen.
   */
  void btnHelp_actionPerformed(ActionEvent e)
  {
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() +  HELP_NAEDOS);
  }

  /**
   * Fills the screen for the batch header currently selected in the owner. The reference must be
   * stored before the two requests, since both send it. A DataSetException while reading the
   * header is shown, and the remaining steps are skipped.
   */
  public void initializeScreen()
  {
    try
    {
      // The header row supplies Action Date as an int, which is shown as its plain decimal digits
      // with no formatting.
      DataRow dr = null;
      String sActDate = null;
      int rowNum = 0;
      // get row from batch data set
      dr = owner.getBatchHeaderSelected();
      // get action date, convert integer to string.
      sActDate = Integer.toString(dr.getInt("Action Date"));
      // display
      txfActionDate.setText(sActDate);
      // get internal reference
      sInternalRef = dr.getString("Reference");
      // display
      txfReference.setText(sInternalRef);
      // get description
      txfDescription.setText(dr.getString("Description"));
      // The contra request runs first; the transaction request then shows the filter dialog and
      // sets strServType and strNaedoCode, so the two assignments below must come after it.
      getNAEDOContraDetails(); // populates 'To' grid
      getNAEDOTransactionDetails(); // populates 'From' grid
      // After a cancelled dialog both values have been reset to empty, so these fields end up
      // blank.
      txfServType.setText(strServType);
      txfNaedoCode.setText(strNaedoCode);
    }
    catch(DataSetException dse)
    {
      SBException.showError(dse);
    }

  }

  /**
   * Sums the Amount column over every row in the From grid and returns zero when it is empty; for
   * rows of 100.00 and 25.50 the result is 125.50.
   */
  BigDecimal getTotal()
  {
    int numRows = grcFrom.getRowCount();
    // The index is looked up by name in the data set and then used as a grid column index, which
    // assumes the grid shows the data set's columns in the same order.
    int colNo = tdsCollectionFrom.indexOfColumn("Amount");
    BigDecimal result = new BigDecimal(0);
    for (int i = 0; i < numRows; i++)
    {
      result = result.add(((ColumnVariant)grcFrom.get(i, colNo)).getBigDecimal());
    }
    return result;
  }

// method to set data values into a column of type Java data set on the open row of table data set
  protected void setDataColumn(String colName, String theData, SBTableDataSet theDataSet)
  {
    try
    {
      theDataSet.enableDataSetEvents(false);
      int col = theDataSet.indexOfColumn(colName);
      if(col == -1)
      {
        SBException.showError("Column " + colName + " not found");
      }
      else
      {
        // Each case code matches the setter it calls: for example, 4 uses setInt, 10 uses
        // setBigDecimal and 16 uses setString.
        switch(theDataSet.getColumn(col).getDataType())
        {
          // Undefined
          case 0:
          // Codes 0 and 1 write nothing.
          case 1:
          break;

          // Primitive types
          case 2:
          try
          {
            // NumberFormatException is a subclass of IllegalArgumentException, so text such as
            // "abc" or an out-of-range value like "300" is caught and shown.
            theDataSet.setByte(col, Byte.parseByte(theData));
          }
          catch(IllegalArgumentException iae)
          {
            SBException.showError(iae);
          }
          break;
          case 3:
          try
          {
            theDataSet.setShort(col, Short.parseShort(theData));
          }
          catch(IllegalArgumentException iae)
          {
            SBException.showError(iae);
          }
          break;
          case 4:
          try
          {
            theDataSet.setInt(col, Integer.parseInt(theData));
          }
          catch(IllegalArgumentException iae)
          {
            SBException.showError(iae);
          }
          break;
          case 5:
          try
          {
            theDataSet.setLong(col, Long.parseLong(theData));
          }
          catch(IllegalArgumentException iae)
          {
            SBException.showError(iae);
          }
          break;
          case 11:
          try
          {
            // parseBoolean never throws; any text other than "true" in any letter case stores
            // false.
            theDataSet.setBoolean(col, Boolean.parseBoolean(theData));
          }
          catch(IllegalArgumentException iae)
          {
            SBException.showError(iae);
          }
          break;
          case 6:
          try
          {
            // Bad numeric text raises NumberFormatException, which this catch handles.
            theDataSet.setFloat(col, new Float(theData).floatValue());
          }
          catch(IllegalArgumentException iae)
          {
            SBException.showError(iae);
          }
          break;
          case 7:
          try
          {
            theDataSet.setDouble(col, new Double(theData).doubleValue());
          }
          catch(IllegalArgumentException iae)
          {
            SBException.showError(iae);
          }
          break;
          case 10:
          try
          {
            theDataSet.setBigDecimal(col, new BigDecimal(theData));
          }
          catch(IllegalArgumentException iae)
          {
            SBException.showError(iae);
          }
          break;
          case 13:
          try
          {
            // Date.valueOf accepts only the yyyy-[m]m-[d]d form; any other text throws
            // IllegalArgumentException and is shown.
            theDataSet.setDate(col, Date.valueOf(theData));
          }
          catch(IllegalArgumentException iae)
          {
            SBException.showError(iae);
          }
          break;
          case 14:
          try
          {
            // Time.valueOf expects hh:mm:ss.
            theDataSet.setTime(col, Time.valueOf(theData));
          }
          catch(IllegalArgumentException iae)
          {
            SBException.showError(iae);
          }
          break;
          case 15:
          try
          {
            // Timestamp.valueOf expects yyyy-mm-dd hh:mm:ss with optional fractional seconds.
            theDataSet.setTimestamp(col, Timestamp.valueOf(theData));
          }
          catch(IllegalArgumentException iae)
          {
            SBException.showError(iae);
          }
          break;
          case 16:
          try
          {
            // String values are trimmed, so "  ABC " is stored as "ABC".
            theDataSet.setString(col, theData.trim());
          }
          catch(IllegalArgumentException iae)
          {
            SBException.showError(iae);
          }
          break;

          default:
          // Unlisted type codes throw DataSetException, which the outer catch reports.
          throw new DataSetException(16, "Column " + col);
        }
      }
      theDataSet.enableDataSetEvents(true);
    }
    catch(DataSetException dse)
    {
      SBException.showError(dse);
    }
  }

  // finds the given column and returns value on the given row, or the open row if no row is given
  protected String getDataColumn(String colName, int row, SBTableDataSet theDataSet)
  {
    // The Variant is created before the try so something can still be returned when the column is
    // missing or the read fails.
    Variant var = new Variant();
    try
    {
      int col = theDataSet.indexOfColumn(colName);
      if(col == -1)
      {
        SBException.showError("Column " + colName + " not found");
      }
      else if(row == -1)
      {
        // A row of -1 selects the data set's current row.
        theDataSet.getVariant(col, theDataSet.getRow(), var);
      }
      else
      {
        theDataSet.getVariant(col, row, var);
      }
    }
    catch(DataSetException dse)
    {
      SBException.showError(dse);
    }
    return var.toString();
  }

  /**
   * Requests the NAEDO batch list for the stored reference and loads the reply into the To grid.
   * The status line is cleared in finally, whatever the outcome.
   */
  void getNAEDOContraDetails()
  {
    Session.showStatusMsg(" Processing request....");
    try
    {
      SBData result = null;
      SBParams sbParams = new
          SBParams();
      // setting the message ID and parameters to send to the server
      sbParams.setMessageId("N BATCH HEADER LIST OF NAEDO BATCHES");
      // Each parameter is passed through SBUtils.formatString with the length the server message
      // expects: 5 for the user fields, 1 for the flags and 10 for the reference.
      sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbParams.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbParams.addParam("PAYMENT-TYPE", SBUtils.formatString( "C", 0, 1));
      sbParams.addParam("EOF", SBUtils.formatString("N", 0, 1));
      sbParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef, 1, 10));
      // setting Host to Client array to SBTable Data Set
      result = BebSession.getSBOrbClient(sbParams).getData(sbParams);
      // Existing rows are deleted only on success, so after a server error the grid keeps its
      // previous contents.
      if (!result.hasError()) {
        try {
        tdsCollectionTo.deleteAllRows();
        tdsCollectionTo.open();
        // The data set is opened before loading so that setSBData has an open data set to fill.
        tdsCollectionTo.setSBData(result, true);
        }
        catch (DataSetException ex) {
          SBException.showError(ex);
        }
      }
      else {
        SBException.showError(result.getError());
      }
    }
    finally
    {
      Session.showStatusMsg(" ");
    }
  }

  /**
   * Shows the transaction filter dialog, then requests the batch's transactions for the chosen
   * range and loads them into the From grid. It also captures the service type and NAEDO code from
   * the reply.
   */
  void getNAEDOTransactionDetails()
  {
    Session.showStatusMsg(" Processing request....");
    // These defaults apply when the dialog returns any result other than 1 or 4: type "A" falls to
    // the final else branch, which requests with all selectors set to "0".
    String strRangeType = "A";
    String strSelectField = "";
    String strRangeFrom = "";
    String strRangeTo = "";
    DlgFilterTrans dlgfiltertrans = new DlgFilterTrans(parentFrame, "Example Bank - Online Services", true, "NAED");
    dlgfiltertrans.show();
    // Result 1 is the only case where the dialog's range choices are used.
    if (dlgfiltertrans.getResult() == 1)
    {
      strRangeType = dlgfiltertrans.getReturnType();
      strSelectField = dlgfiltertrans.getSelectField();
      strRangeFrom = dlgfiltertrans.getRangeFrom();
      strRangeTo = dlgfiltertrans.getRangeTo();
    }

    // A cancelled filter dialog runs the Back handler, which clears the screen and returns to the
    // status view; the request below is then skipped.
    if(dlgfiltertrans.getResult() == 4)
    {
        // The dialog is disposed on both the cancel path and the normal path.
        dlgfiltertrans.dispose();
        // Blanked so that initializeScreen, which continues after this method returns, writes
        // empty service type and NAEDO code fields.
        strServType = "";
        strNaedoCode = "";
        cancelListerner.actionPerformed(new ActionEvent(btnBack,ActionEvent.ACTION_PERFORMED,"Back"));
        Session.showStatusMsg(" ");
        return;
    }
    dlgfiltertrans.dispose();
    // Shown again because the dialog has closed and the request is about to start.
    Session.showStatusMsg(" Processing request....");
    try
    {
      SBData result = null;
      SBParams sbParams = new
          SBParams();
      // setting the message ID and parameters to send to the server
      sbParams.setMessageId("N TRANSACTION LIST FOR A NAEDO BATCH");
      sbParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbParams.addParam("INTERNAL-REF", SBUtils.formatString(sInternalRef,
          1, 10));
      System.out.println("The ranges :: " + strRangeType +
                         "RANGE-FROM " + strRangeFrom + "RANGE-TO " + strRangeTo);

      // "R" sends a range with selector 0, so a choice from 10 to 25 sends RANGE-FROM 10 and
      // RANGE-TO 25. "S" sends the single transaction number, taken from the range-from value, as
      // TRANSACTION-SEL with zero ranges.
      if (strRangeType.equalsIgnoreCase("R")) {
        sbParams.addParam("TRANSACTION-SEL", SBUtils.formatString("0", 1, 7));
        sbParams.addParam("RANGE-FROM", SBUtils.formatString(strRangeFrom, 1, 7));
        sbParams.addParam("RANGE-TO", SBUtils.formatString(strRangeTo, 1, 7));
      }
      else if (strRangeType.equalsIgnoreCase("S")) {
        sbParams.addParam("TRANSACTION-SEL", SBUtils.formatString(strRangeFrom, 1, 7));
        sbParams.addParam("RANGE-FROM", SBUtils.formatString("0", 1, 7));
        sbParams.addParam("RANGE-TO", SBUtils.formatString("0", 1, 7));
      }
      else {
        sbParams.addParam("TRANSACTION-SEL", SBUtils.formatString("0", 1, 7));
        sbParams.addParam("RANGE-FROM", SBUtils.formatString("0", 1, 7));
        sbParams.addParam("RANGE-TO", SBUtils.formatString("0", 1, 7));
      }

      sbParams.addParam("STORE-TRANSACTION", SBUtils.formatString("0", 1, 7));
      sbParams.addParam("EOF", SBUtils.formatString("N", 0, 1));

      // setting Host to Client array to SBTable Data Set
      result = BebSession.getSBOrbClient(sbParams).getData(sbParams);
      if (!result.hasError()) {
        try {
          // The first two reply fields are read before the rows are loaded from the same result,
          // in the order service type then NAEDO code.
          strServType = result.nextField();
          strNaedoCode = result.nextField();
          // The old rows are replaced only when the reply has no error; on error they stay and the
          // error is shown.
          tdsCollectionFrom.deleteAllRows();
          tdsCollectionFrom.open();
          tdsCollectionFrom.setSBData(result, true);
        }
        catch (DataSetException ex) {
          SBException.showError(ex);
        }
      }
      else {
        SBException.showError(result.getError());
      }
    }
    finally
    {
      // The status message is cleared on every exit after the dialog, including on exceptions.
      Session.showStatusMsg(" ");
    }
  }

  /**
   * Builds an HTML report with a user and batch header group, the full From grid, a "To Account"
   * caption and the full To grid, then hands the parameters to DcmPrint.
   */
  void btnPrint_actionPerformed(ActionEvent e)
  {
    HtmlPrintParams htmlParams = new HtmlPrintParams();
    htmlParams.setOrientation(0);
    htmlParams.setTITLE("CUSTOMER COLLECTIONS PRINT REPORT");
    htmlParams.startGroup();
    htmlParams.addParam("Customer no :", SBUser.getCustomerID());
    htmlParams.addParam("User ID :", SBUser.getUser());
    htmlParams.addParam("User Name :", SBUser.getUserName());
    htmlParams.addParam("","");
    // newLine splits the header group into rows, placing the NAEDO code on a row of its own.
    htmlParams.newLine();
    htmlParams.addParam("Action Date :", txfActionDate.getText());
    htmlParams.addParam("Description :", txfDescription.getText());
    htmlParams.addParam("Reference :", txfReference.getText());
    htmlParams.addParam("Service Type:", txfServType.getText());
    htmlParams.newLine();
    htmlParams.addParam("NAEDO Code :", txfNaedoCode.getText());
    htmlParams.endGroup();
    htmlParams.newLine();
    htmlParams.addBlankLine(1);
    htmlParams.drawLine();
    htmlParams.addBlankLine(1);
    // One width per From column, in column order: ten widths for columns 0 to 9, beginning with 5
    // for Trans No and ending with 3 for Branch Name.
    GridInfo gridFrom = new GridInfo(grcFrom);
    gridFrom.addColWidth(5);
    gridFrom.addColWidth(7);
    gridFrom.addColWidth(13);
    gridFrom.addColWidth(15);
    gridFrom.addColWidth(15);
    gridFrom.addColWidth(15);
    gridFrom.addColWidth(15);
    gridFrom.addColWidth(6);
    gridFrom.addColWidth(15);
    gridFrom.addColWidth(3);
    // Listing every index prints all ten From columns in their data set order.
    gridFrom.printColumns(new Integer[] {
                          new Integer(0), new Integer(1), new Integer(2),
                          new Integer(3), new Integer(4), new Integer(5),
                          new Integer(6), new Integer(7), new Integer(8),
                          new Integer(9)});
    htmlParams.addGRID(gridFrom);
    htmlParams.startGroup();
    htmlParams.addBlankLine(1);
    htmlParams.addParam("To Account", "");
    htmlParams.addBlankLine(2);
    htmlParams.endGroup();
    // Seven widths match the seven To columns, in the order set in jbInit.
    GridInfo gridTo = new GridInfo(grcTo);
    gridTo.addColWidth(6);
    gridTo.addColWidth(15);
    gridTo.addColWidth(13);
    gridTo.addColWidth(15);
    gridTo.addColWidth(15);
    gridTo.addColWidth(15);
    gridTo.addColWidth(15);
    // All seven To columns are printed.
    gridTo.printColumns(new Integer[] {
                        new Integer(0), new Integer(1), new Integer(2),
                        new Integer(3), new Integer(4), new Integer(5),
                        new Integer(6)});
    htmlParams.addGRID(gridTo);
    htmlParams.addBlankLine(1);
    htmlParams.setTEXT("** END OF REPORT **", 1);
    // The report is built entirely from what the screen currently shows, so printing after Back
    // produces only the empty layout.
    new DcmPrint(htmlParams);
  }

  /**
   * Opens a search over the From grid's rows, parented to the owner's frame so it appears over the
   * main window.
   */
  void btnSearch_actionPerformed(ActionEvent e)
  {
        JFrame parentFrame = owner.getParentFrame();
        SBSearchGrid grdSearch = new SBSearchGrid(parentFrame, grcFrom);
        grdSearch.setVisible(true);
  }
}
