/*
 * Builds the nominated-account movement card for returned and redirected ACB transactions, and
 * fills it from the host through the "N LIST OF ACB UNPAIDS" message. getRecords sends the first
 * request with function FRSTACNT. It reads seven header fields from the reply into the string
 * fields and the disabled text fields, then loads the remaining rows into tdsDataDetails, which
 * backs the grid. Each Next button calls getHostDetails with a NEXT_ constant and sends the
 * current header values back as position keys, so each reply becomes the starting point for the
 * next request. setButtons locks the buttons while a request runs. Display, Back, getRecords and
 * Print read fields or call methods on owner, so the panel needs the constructor that takes the
 * parent.
 */
package za.co.quabero.fnds_trnsfr.unpds;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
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
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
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
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyDateField;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * This class creates the interface to display the ACB Unpaid Details.
 */
public class FTRetRedACBMovement extends SBPanel
{
  /**
   * Assigned only by the constructor that takes the parent, and null after the default
   * constructor, which getRecords, btnDisplay, btnBack and btnPrint all dereference.
   */
  private FTRetRedACBMagtape owner = null;
  /**
   * Set by setRefresh and cleared by this_componentShown, so it re-enables the buttons once per
   * setRefresh(true).
   */
  private boolean bRefresh = false;
  /**
   * Arguments to getHostDetails, where each picks a host FUNCTION code: 1 NEXTACNT, 2 NEXTUSER, 3
   * NEXTSDAT, 4 NEXTADAT, 5 NEXTBANK.
   */
  final int NEXT_ACCOUNT = 1,
            NEXT_USER = 2,
            NEXT_RETURN_DATE = 3,
            NEXT_ACTION_DATE = 4,
            NEXT_BANK = 5;
  /**
   * Header values from the latest host reply; getHostDetails sends strACBUser, strRetDate and
   * strActionDate back as USER-CODE, STRIP-DATE and ACTION-DATE, so a failed or empty reply leaves
   * the previous position in place only if it never reached the field reads.
   */
  String strACBUser = new String();
  String strActionDate = new String();
  String strBankName = new String();
  String strBranhcName = new String();
  String strBankTotal = new String();
  String strNomAccnt = new String();
  String strRetDate = new String();
  /**
   * Replaced with a fresh SBParams on every request, so no parameters carry over between calls.
   */
  SBParams sbp;
  /**
   * Shared by the grid, by setSBData in both fetch methods, and by getGridSelection when Display
   * passes the selected rows on.
   */
  SBTableDataSet tdsDataDetails = new SBTableDataSet();
  SBXYLayout xylThis = new SBXYLayout();
  SBLabel lblHeading = new SBLabel();
  SBDisplayGrid grdDetails = new SBDisplayGrid();
  SBButton btnHelp = new SBButton();
  SBButton btnDisplay = new SBButton();
  SBButton btnPrint = new SBButton();
  SBButton btnSearch = new SBButton();
  SBLabel lblAcbUser = new SBLabel();
  VerifyTextField tfcACBUser = new VerifyTextField();
  SBButton btnBack = new SBButton();
  Column colAccount = new Column();
  Column colName = new Column();
  Column colUserRef = new Column();
  Column colUserReference = new Column();
  SBLabel lblNomAccount = new SBLabel();
  VerifyTextField tfcNominatedAccount = new VerifyTextField();
  SBLabel lblReturnDate = new SBLabel();
  VerifyDateField tfcReturnDate = new VerifyDateField();
  SBLabel lblActionDate = new SBLabel();
  VerifyDateField tfcActionDate = new VerifyDateField();
  SBLabel lblUnpaidBank = new SBLabel();
  SBLabel lblTotalValue = new SBLabel();
  SBFieldControl txfUnpaidBank = new SBFieldControl();
  SBFieldControl txfTotalValue = new SBFieldControl();
  SBButton btnNextAcc = new SBButton();
  SBButton btnNextUser = new SBButton();
  SBButton btnNextReturnDate = new SBButton();
  SBButton btnNextActionDate = new SBButton();
  Column colAmount = new Column();
  SBButton btnNextBank = new SBButton();
  Column colSequenceNo = new Column();

  /**
   * Default Constructor */
  public FTRetRedACBMovement()
  {
    try
    {
      // jbInit builds the whole screen; if it throws, the trace is only printed and the panel
      // stays as far as jbInit got.
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Constructor which accepts a parent object.
   *
   * @param parent Reference to the parent object.
   */
  public FTRetRedACBMovement(FTRetRedACBMagtape parent)
  {
    // this() runs jbInit before owner is assigned, which works because jbInit never reads owner.
    this();
    owner = parent;
  }

  /**
   * Initializes the visual elements on the screen.
   *
   * @exception java.lang.Exception
   */
  public void jbInit() throws Exception
  {
    // Registers the adapter that leads to this_componentShown, which is where refresh mode
    // re-enables the buttons.
    this.addComponentListener(new FTRetRedACBMovement_this_componentAdapter(this));

    this.setLayout(new BorderLayout());

    lblAcbUser.setText("ACB user");
    // Numeric and limited to 4 characters, matching the 4 passed to formatString for USER-CODE
    // when the value is sent back.
    tfcACBUser.setNumeric(true);
    tfcACBUser.setForeground(new Color(0, 0, 127));
    tfcACBUser.setFont(new Font("Helvetica", Font.PLAIN, 12));
    // The header fields are display-only and are filled from host replies; the disabled text
    // colour keeps them the same dark blue as when enabled.
    tfcACBUser.setEnabled(false);
    tfcACBUser.setDisabledTextColor(new Color(0, 0, 127));
    tfcACBUser.setMaxLength(4);
    lblHeading.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblHeading.setText("Returned/Redirected Transactions - Nominated Account Movement Details");
    lblHeading.setHorizontalAlignment(SwingConstants.CENTER);
    btnBack.setText("Back");
    btnBack.addActionListener(new FTRetRedACBMovement_btnBack_actionAdapter(this));
    colAccount.setColumnName("Homing Account No");
    colAccount.setDataType(5);
    colAccount.setRequired(true);
    // Thirteen zero placeholders show the account padded to 13 digits, the same length as
    // tfcNominatedAccount and the HOMING-ACNT parameter.
    colAccount.setDisplayMask("0000000000000");
    colName.setColumnName("Homing Account Name");
    colName.setDataType(com.borland.dx.dataset.Variant.STRING);
    colName.setRequired(true);
    colName.setWidth(25);
    colUserRef.setColumnName("User Ref");
    colUserRef.setDataType(com.borland.dx.dataset.Variant.STRING);
    colUserRef.setRequired(true);
    colUserRef.setWidth(30);
    colSequenceNo.setColumnName("Statement Ref");
    colSequenceNo.setDataType(com.borland.dx.dataset.Variant.STRING);
    colSequenceNo.setVisible(0);
    colSequenceNo.setWidth(6);
    colUserReference.setColumnName("User Reference");
    colUserReference.setDataType(com.borland.dx.dataset.Variant.STRING);
    colUserReference.setRequired(true);
    colUserReference.setWidth(25);
    colAmount.setColumnName("Amount");
    colAmount.setDataType(com.borland.dx.dataset.Variant.BIGDECIMAL);
    // For example, 1234567.5 is shown as 1,234,567.50, and zero is shown as 0.00.
    colAmount.setDisplayMask("#,###,###,###,##0.00");
    colAmount.setRequired(true);
    btnNextBank.setText("Next");
    btnNextBank.addActionListener(new FTRetRedACBMovement_btnNextBank_actionAdapter(this));
    lblNomAccount.setText("Nominated account");
    tfcNominatedAccount.setForeground(new Color(0, 0, 127));
    tfcNominatedAccount.setFont(new Font("Helvetica", Font.PLAIN, 12));
    tfcNominatedAccount.setEnabled(false);
    tfcNominatedAccount.setDisabledTextColor(new Color(0, 0, 127));
    // Thirteen characters, matching the 13 used for HOMING-ACNT when getHostDetails sends this
    // text back.
    tfcNominatedAccount.setMaxLength(13);
    tfcNominatedAccount.setNumeric(true);
    lblReturnDate.setText("Return Date");
    tfcReturnDate.setForeground(new Color(0, 0, 127));
    tfcReturnDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
    tfcReturnDate.setEnabled(false);
    tfcReturnDate.setDisabledTextColor(new Color(0, 0, 127));
    lblActionDate.setText("Action date");
    tfcActionDate.setForeground(new Color(0, 0, 127));
    tfcActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
    tfcActionDate.setEnabled(false);
    tfcActionDate.setDisabledTextColor(new Color(0, 0, 127));
    lblUnpaidBank.setText("Unpaid bank");
    lblTotalValue.setText("Total value");
    txfUnpaidBank.setBackground(Color.lightGray);
    txfUnpaidBank.setEnabled(false);
    txfUnpaidBank.setDisabledTextColor(new Color(0, 0, 127));
    txfUnpaidBank.setFont(new Font("Helvetica", Font.PLAIN, 12));
    txfTotalValue.setBackground(Color.lightGray);
    txfTotalValue.setAlignment(4);
    txfTotalValue.setEnabled(false);
    txfTotalValue.setDisabledTextColor(new Color(0, 0, 127));
    txfTotalValue.setFont(new Font("Helvetica", Font.PLAIN, 12));
    btnNextAcc.setText("Next");
    btnNextUser.setText("Next");
    btnNextReturnDate.setText("Next");
    btnNextActionDate.setText("Next");
    btnNextActionDate.addActionListener(new FTRetRedACBMovement_btnNextActionDate_actionAdapter(this));
    btnNextReturnDate.addActionListener(new FTRetRedACBMovement_btnNextReturnDate_actionAdapter(this));
    btnNextUser.addActionListener(new FTRetRedACBMovement_btnNextUser_actionAdapter(this));
    btnNextAcc.addActionListener(new FTRetRedACBMovement_btnNextAcc_actionAdapter(this));
    btnHelp.setText("Help");
    btnHelp.addActionListener(new FTRetRedACBMovement_btnHelp_actionAdapter(this));
    btnDisplay.setText("Display");
    btnDisplay.addActionListener(new FTRetRedACBMovement_btnDisplay_actionAdapter(this));
    btnPrint.setText("Print");
    btnPrint.addActionListener(new FTRetRedACBMovement_btnPrint_actionAdapter(this));
    btnSearch.setText("Search");
    btnSearch.addActionListener(new FTRetRedACBMovement_btnSearch_actionAdapter(this));
    grdDetails.setAutoEdit(false);
    grdDetails.setDataSet(tdsDataDetails);
    grdDetails.setColumnCaptions(new String[]
      {
      "Homing Account No", "Homing Account Name", "Amount", "User Reference"});
    grdDetails.setEditInPlace(false);
    grdDetails.setFont(new Font("Helvetica", Font.PLAIN, 12));
    grdDetails.setResizableColumns(false);
    grdDetails.setReadOnly(true);
    grdDetails.setResizableRows(false);
    grdDetails.setSelectRow(true);
    grdDetails.setShowHScroll(false);
    // The dataset column order (account, name, amount, user ref, statement ref) is the order in
    // which setSBData fills rows, and the captions given to the grid above follow it.
    tdsDataDetails.setColumns(new Column[]{colAccount, colName, colAmount, colUserRef, colSequenceNo});

    JPanel pnlCriteriaHead = new JPanel();
    pnlCriteriaHead.add(lblHeading);
    JPanel pnlCriteria = new JPanel(new SBXYLayout());
    pnlCriteria.add(lblNomAccount, new SBXYConstraints(0, 5, 111, 20));
    pnlCriteria.add(tfcNominatedAccount, new SBXYConstraints(129, 5, 108, 20));
    pnlCriteria.add(lblReturnDate, new SBXYConstraints(0, 43, 70, 20));
    pnlCriteria.add(tfcReturnDate, new SBXYConstraints(160, 43, 77, 20));
    pnlCriteria.add(lblActionDate, new SBXYConstraints(342, 43, 65, 20));
    pnlCriteria.add(tfcActionDate, new SBXYConstraints(437, 43, 77, 20));
    pnlCriteria.add(tfcACBUser, new SBXYConstraints(474, 5, 40, 20));
    pnlCriteria.add(lblAcbUser, new SBXYConstraints(347, 5, 60, 20));
    pnlCriteria.add(btnNextAcc, new SBXYConstraints(237, 5, 50, 20));
    pnlCriteria.add(btnNextUser, new SBXYConstraints(513, 5, 50, 20));
    pnlCriteria.add(btnNextReturnDate, new SBXYConstraints(237, 43, 50, 20));
    pnlCriteria.add(btnNextActionDate, new SBXYConstraints(514, 43, 50, 20));
    JPanel pnlHeader = new JPanel();
    pnlHeader.setLayout(new BoxLayout(pnlHeader, BoxLayout.Y_AXIS));
    pnlHeader.add(pnlCriteriaHead);
    pnlHeader.add(pnlCriteria);

    JPanel pnlGrid = new JPanel();
    pnlGrid.setLayout(new BoxLayout(pnlGrid, BoxLayout.LINE_AXIS));
    pnlGrid.setBorder(BorderFactory.createEmptyBorder(15, 0, 0, 0));
    pnlGrid.add(grdDetails);

    JPanel pnlAmounts = new JPanel(new SBXYLayout());
    pnlAmounts.add(lblUnpaidBank, new SBXYConstraints(34, 5, -1, 20));
    pnlAmounts.add(lblTotalValue, new SBXYConstraints(489, 5, 80, 20));
    pnlAmounts.add(txfUnpaidBank, new SBXYConstraints(124, 5, 150, 20));
    pnlAmounts.add(txfTotalValue, new SBXYConstraints(573, 5, 120, 20));
    pnlAmounts.add(btnNextBank, new SBXYConstraints(274, 5, 50, 20));

    JPanel pnlBtns = new JPanel();
    pnlBtns.setLayout(new BoxLayout(pnlBtns, BoxLayout.LINE_AXIS));
    pnlBtns.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 10));
    pnlBtns.add(Box.createHorizontalGlue());
    pnlBtns.add(btnSearch);
    pnlBtns.add(Box.createRigidArea(new Dimension(10, 0)));
    pnlBtns.add(btnPrint);
    pnlBtns.add(Box.createRigidArea(new Dimension(10, 0)));
    pnlBtns.add(btnDisplay);
    pnlBtns.add(Box.createRigidArea(new Dimension(10, 0)));
    pnlBtns.add(btnBack);
    pnlBtns.add(Box.createRigidArea(new Dimension(10, 0)));
    pnlBtns.add(btnHelp);

    JPanel pnlBottom = new JPanel();
    pnlBottom.setLayout(new BoxLayout(pnlBottom, BoxLayout.Y_AXIS));
    // setBorder replaces the border given to pnlBtns earlier, so the buttons row ends up with only
    // this 5-pixel top margin.
    pnlBtns.setBorder(BorderFactory.createEmptyBorder(5, 0, 0, 0));
    pnlBottom.add(pnlAmounts);
    pnlBottom.add(pnlBtns);

    this.add(pnlHeader, BorderLayout.NORTH);
    this.add(pnlGrid, BorderLayout.CENTER);
    this.add(pnlBottom, BorderLayout.SOUTH);

    // Runs last because it walks only the components already added; anything added after jbInit
    // keeps its own background.
    setAllComponentsToWhiteBg(this);
  }
  
  /**
     * Sets the backgroud color of all given components to white, to match the rest of the application.
     * @param parent the parent component of which all the nested components should have their backgroud color
     * set to white.
     */
    public void setAllComponentsToWhiteBg(Container parent) {
        // Walks the tree depth-first, calling itself on every Container child, not only panels, so
        // nested panels at any depth are reached.
        for (Component c : parent.getComponents()) {
            if (c instanceof Container) {
                setAllComponentsToWhiteBg((Container) c);
            } 

            // Only panels, radio buttons and check boxes are recoloured; labels, fields, buttons
            // and grids keep their own backgrounds.
            if ((c instanceof JPanel) || (c instanceof SBRadioButton) || (c instanceof SBCheckBox)) {
                c.setBackground(Color.WHITE);
            }
        }
    }

  /**
   * This method displays the next card.
   *
   * @param event <code>ActionEvent</code>
   */
  void btnDisplay_actionPerformed(ActionEvent event)
  {
    // Collects the rows selected in the grid from the dataset behind it, so the owner gets the
    // selected records rather than the whole list.
    Vector vecPositions = SBDisplayGrid.getGridSelection(grdDetails, tdsDataDetails);
    owner.setVectorSelection(vecPositions);
    owner.strMACBUser = tfcACBUser.getText();
    owner.strMActionDate = tfcActionDate.getText();
    // The selection, ACB user and action date are stored on the owner before the card switch, so
    // they already hold this screen's values when the display card comes up.
    owner.showDisplayCard();
  }

  /**
   * Goes back to previous card
   *
   * @param event <code>ActionEvent</code>
   */
  void btnBack_actionPerformed(ActionEvent event)
  {
    // Only switches the owner's card; the dataset and header fields keep their values for when
    // this card is shown again.
    owner.showSelectionCard();
  }

  /**
   * Sets this screen to refresh mode. In refresh mode the buttons are enabled again
   * the next time this screen is shown.
   *
   * @param refresh if true, the screen will be in refresh mode.
   */
  public void setRefresh(boolean refresh)
  {
    // Only records the flag; the buttons change the next time the component-shown handler runs.
    bRefresh = refresh;
  }

  /**
   * This method fetches the information from the host and fills up the dataset with information.
   *
   * @return true if any records were received.
   */
  public boolean getRecords()
  {
    boolean recordsLeft = false;
    try
    {
      Session.showStatusMsg("Processing request...");
      sbp = new SBParams();
      // The first request of a listing: keys come from the owner's selection criteria, and
      // position keys are blank or zero.
      sbp.setMessageId("N LIST OF ACB UNPAIDS");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("EOF", "N");
      // The date range and homing account come from the owner, so the owner's nomFromDate,
      // nomToDate and strAccountNo must be filled before this is called.
      sbp.addParam("FROM-DATE", SBUtils.formatString(owner.nomFromDate, 1, 8));
      sbp.addParam("TO-DATE", SBUtils.formatString(owner.nomToDate, 1, 8));
      sbp.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("HOMING-ACNT", SBUtils.formatString(owner.strAccountNo, 1, 13));
      // Blank user code and zero dates and IBT number, because there is no earlier position yet.
      sbp.addParam("USER-CODE", SBUtils.formatString("", 0, 4));
      sbp.addParam("STRIP-DATE", SBUtils.formatString("0", 1, 8));
      sbp.addParam("ACTION-DATE", SBUtils.formatString("0", 1, 8));
      sbp.addParam("IBT-N", SBUtils.formatString("0", 1, 6));
      // FRSTACNT asks for the first account; the Next buttons use the NEXT codes in getHostDetails
      // instead.
      sbp.addParam("FUNCTION", SBUtils.formatString("FRSTACNT", 0, 15));

      SBData sbdReceived = BebSession.getSBOrbClient(sbp).getData(sbp);
      if(sbdReceived.hasError() == false)
      {
        // Read the first few params into the necessary fields.
        strACBUser = sbdReceived.nextField();
        strActionDate = sbdReceived.nextField();
        strBankName = sbdReceived.nextField();
        strBranhcName = sbdReceived.nextField();
        // Of the seven header fields, only the bank total and nominated account are trimmed here.
        strBankTotal = sbdReceived.nextField().trim();
        strNomAccnt = sbdReceived.nextField().trim();
        strRetDate = sbdReceived.nextField();
        tfcACBUser.setText(strACBUser);
        tfcActionDate.setText(strActionDate);
        txfUnpaidBank.setText(strBankName);
        txfUnpaidBank.setCaretPosition(0);
        txfTotalValue.setText(strBankTotal);
        tfcNominatedAccount.setText(strNomAccnt);
        tfcReturnDate.setText(strRetDate);

        // Must follow the seven nextField reads, because the reply is consumed in order and the
        // rows start after the header fields.
        tdsDataDetails.setSBData(sbdReceived, true);
        // Returns true only for an error-free reply with at least one row; an error or an empty
        // list both give false.
        if(tdsDataDetails.getRowCount() > 0)
          recordsLeft = true;

        grdDetails.setAutoAppend(false);
        grdDetails.setShowPopup(false);
        grdDetails.setAutoInsert(false);
        grdDetails.setAutoEdit(false);
        grdDetails.setEditInPlace(false);
      }
      else
      {
        String strError = sbdReceived.getError();
        // The host's "no data" message is not shown to the user, so an empty list is just a false
        // return.
        if(!SBException.isAppNoDataMsg(strError))
          SBException.showError(strError);
      }
    }
    catch(DataSetException de)
    {
      SBException.showError(de);
    }
    finally
    {
      // Clears the status message on every path, including after a DataSetException.
      Session.showStatusMsg("");
    }
    return recordsLeft;
  }

  /**
   * Enables the buttons again when the screen is shown in refresh mode.
   *
   * @param event <code>ComponentEvent</code> containing event information.
   */
  void this_componentShown(ComponentEvent event)
  {
    // Re-enables Back, Help, Search, Print and Display; the five Next buttons are not changed
    // here.
    if(bRefresh)
    {
      bRefresh = false;
      btnBack.setEnabled(true);
      btnHelp.setEnabled(true);
      btnSearch.setEnabled(true);
      btnPrint.setEnabled(true);
      btnDisplay.setEnabled(true);
    }
  }

  /**
   * Prints the report.
   *
   * @param event <code>ActionEvent</code> containing event information.
   */
  void btnPrint_actionPerformed(ActionEvent event)
  {
    Integer[] columnWidths = new Integer[grdDetails.getModel().getColumnCount()];

    SBPrintParams pparams = new SBPrintParams();
    // Header block for the report: user details, the owner's date range, and the nominated account
    // masked to 13 digits, then a rule line.
    pparams.setOrientation(1);
    pparams.setTITLE("RETURNED/REDIRECTED TRANSACTIONS - NOMINATED ACCOUNT MOVEMENT DETAILS");
    pparams.startGroup();
    pparams.addParam("Customer No :", SBUtils.formatString(SBUser.getCustomerID(), 0, 8));
    pparams.addParam("User ID :", SBUtils.formatString(SBUser.getUser(), 0, 8));
    pparams.addParam("User Name :", SBUtils.formatString(SBUser.getUserName(), 0, 8));
    pparams.newLine();
    pparams.addParam("From Date :", owner.nomFromDate);
    pparams.addParam("To Date :", owner.nomToDate);
    pparams.newLine();
    pparams.addParam("Account :", SBUtils.displayStringMask(tfcNominatedAccount.getText(), "0000000000000"));
    pparams.endGroup();
    pparams.newLine();
    pparams.addBlankLine(1);
    pparams.drawLine();
    pparams.addBlankLine(1);

    // Five widths, one for each of the dataset's five columns, added in order.
    GridInfo ginSelected = new GridInfo(grdDetails);
    ginSelected.addColWidth(17);
    ginSelected.addColWidth(20);
    ginSelected.addColWidth(16);
    ginSelected.addColWidth(25);
    ginSelected.addColWidth(6);
    pparams.addGRID(ginSelected);

    pparams.addBlankLine(1);
    pparams.setTEXT(" ** END OF REPORT **", 1);

    Vector vecPages = new Vector(999);
    // printFrame lays the report out into canvases, and the cast takes them as an array of pages.
    printFrame prtFrame = new printFrame(pparams, false);
    PrintCanvas[] prtPages = (PrintCanvas[])(prtFrame.getCanvas());
    // pFrame takes an array of page arrays, so this single report is wrapped as the only entry.
    PrintCanvas[][] vecData = new PrintCanvas[1][];
    vecData[0] = prtPages;

    pFrame pfrmTest = new pFrame(this, vecData, prtFrame.getOrientation(), false);
    pfrmTest.setVisible(true);
  }

  /**
   * This method brings up a search grid.
   *
   * @param event <code>ActionEvent</code>
   */
  void btnSearch_actionPerformed(ActionEvent event)
  {
    Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
    SBSearchGrid sbSearch = new SBSearchGrid(getParentFrame(), grdDetails);
    Dimension frmSize = sbSearch.getSize();
    // Centres the search dialog on the screen; for a 1920x1080 screen and a 400x300 dialog it is
    // placed at (760, 390).
    sbSearch.setLocation((scrSize.width - frmSize.width) / 2, (scrSize.height - frmSize.height) / 2);
    sbSearch.setVisible(true);
  }

  /**
   * Fetches the next set of details from the host using the given function.
   *
   * @param iFunction function ID
   */
  void getHostDetails(int iFunction)
  {
    // Created before the try, so the parameter object exists even if building the parameters
    // throws.
    sbp = new SBParams();
    try
    {
      Session.showStatusMsg("Processing request...");
      sbp.setMessageId("N LIST OF ACB UNPAIDS");
      sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
      sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
      sbp.addParam("EOF", "N");
      sbp.addParam("FROM-DATE", SBUtils.formatString(owner.nomFromDate, 1, 8));
      sbp.addParam("TO-DATE", SBUtils.formatString(owner.nomToDate, 1, 8));
      sbp.addParam("USER-C2", SBUtils.formatString(SBUser.getUser(), 0, 5));
      // Unlike getRecords, the account comes from the field showing the last reply's nominated
      // account, not from the owner.
      sbp.addParam("HOMING-ACNT", SBUtils.formatString(tfcNominatedAccount.getText(), 1, 13));
      // The user code and the two dates from the last reply tell the host where the current
      // position is.
      sbp.addParam("USER-CODE", SBUtils.formatString(strACBUser, 1, 4));
      sbp.addParam("STRIP-DATE", SBUtils.formatString(strRetDate, 1, 8));
      sbp.addParam("ACTION-DATE", SBUtils.formatString(strActionDate, 1, 8));
      sbp.addParam("IBT-N", SBUtils.formatString("0", 1, 6));
      // Picks the host function from the button's NEXT_ constant.
      switch(iFunction)
      {
        case 1:
               sbp.addParam("FUNCTION", SBUtils.formatString("NEXTACNT", 0, 15));
               break;
        case 2:
               sbp.addParam("FUNCTION", SBUtils.formatString("NEXTUSER", 0, 15));
               break;
        case 3:
               sbp.addParam("FUNCTION", SBUtils.formatString("NEXTSDAT", 0, 15));
               break;
        case 4:
               sbp.addParam("FUNCTION", SBUtils.formatString("NEXTADAT", 0, 15));
               break;
        case 5:
               sbp.addParam("FUNCTION", SBUtils.formatString("NEXTBANK", 0, 15));
               break;
      // Any value outside 1 to 5 falls back to NEXTACNT.
      default:
               sbp.addParam("FUNCTION", SBUtils.formatString("NEXTACNT", 0, 15));
               break;
      }

      SBData sbdReceived = BebSession.getSBOrbClient(sbp).getData(sbp);
      if(sbdReceived.hasError() == false)
      {
        // Read the first few params into the necessary fields.
        strACBUser = sbdReceived.nextField();
        tfcACBUser.setText(strACBUser);
        strActionDate = sbdReceived.nextField();
        tfcActionDate.setText(strActionDate);
        strBankName = sbdReceived.nextField();
        txfUnpaidBank.setText(strBankName);
        txfUnpaidBank.setCaretPosition(0);
        strBranhcName = sbdReceived.nextField();
        // Not trimmed here, unlike in getRecords, so the total is shown exactly as received.
        strBankTotal = sbdReceived.nextField();
        txfTotalValue.setText(strBankTotal);
        strNomAccnt = sbdReceived.nextField().trim();
        strRetDate = sbdReceived.nextField();
        tfcNominatedAccount.setText(strNomAccnt);
        tfcReturnDate.setText(strRetDate);

        tdsDataDetails.setSBData(sbdReceived, true);
        // After the handler disables everything, rows found gives setButtons(true, false), which
        // enables all twelve buttons; no rows gives setButtons(true, true), which enables only
        // Help, Back and the Next buttons.
        if(tdsDataDetails.getRowCount() > 0)
        {
          grdDetails.setAutoAppend(false);
          grdDetails.setShowPopup(false);
          grdDetails.setAutoInsert(false);
          grdDetails.setAutoEdit(false);
          grdDetails.setEditInPlace(false);
          setButtons(true, false);
        }
        else
          setButtons(true, true);
      }
      else
      {
        // As in getRecords, the host's "no data" message is suppressed; other errors are shown,
        // and Search, Display and Print stay disabled.
        if(!SBException.isAppNoDataMsg(sbdReceived.getError()))
          SBException.showError(sbdReceived.getError());
        setButtons(true, true);
      }
    }
    catch(DataSetException de)
    {
      SBException.showError(de);
    }
    finally
    {
      Session.showStatusMsg("");
      // Runs after the branches above, and always re-enables Help, Back and the Next buttons;
      // because enable is true, it never re-enables Search, Display or Print, so after a
      // DataSetException those three stay off.
      setButtons(true, true);
      validate();
    }
  }

  /**
   * Enables or disables the buttons. The search, display and print buttons are only
   * changed when <code>enable</code> is false.
   */
  void setButtons(boolean state, boolean enable)
  {
    // state always applies to Help, Back and the five Next buttons; for example, setButtons(false,
    // false) disables all ten, and setButtons(true, true) enables those seven only.
    btnHelp.setEnabled(state);
    btnBack.setEnabled(state);
    btnNextAcc.setEnabled(state);
    btnNextActionDate.setEnabled(state);
    btnNextBank.setEnabled(state);
    btnNextReturnDate.setEnabled(state);
    btnNextUser.setEnabled(state);
    // The second flag is inverted: Search, Display and Print follow state only when enable is
    // false.
    if(!enable)
    {
      btnSearch.setEnabled(state);
      btnDisplay.setEnabled(state);
      btnPrint.setEnabled(state);
    }
    validate();
  }

  /**
   * Searches for nominated account
   *
   * @param event <code>ActionEvent</code> containing event information.
   */
  void btnNextAcc_actionPerformed(ActionEvent event)
  {
    // All buttons are disabled before the request, and getHostDetails sets them again from the
    // result.
    setButtons(false, false);
    getHostDetails(NEXT_ACCOUNT);
  }

  /**
   * Searches for acb user
   *
   * @param event <code>ActionEvent</code> containing event information.
   */
  void btnNextUser_actionPerformed(ActionEvent event)
  {
    setButtons(false, false);
    getHostDetails(NEXT_USER);
  }

  /**
   * Searches for return date
   *
   * @param e <code>ActionEvent</code> containing event information.
   */
  void btnNextReturnDate_actionPerformed(ActionEvent e)
  {
    setButtons(false, false);
    getHostDetails(NEXT_RETURN_DATE);
  }

  /**
   * Searches for unpaid bank
   *
   * @param e <code>ActionEvent</code> containing event information.
   */
  void btnNextBank_actionPerformed(ActionEvent e)
  {
    setButtons(false, false);
    getHostDetails(NEXT_BANK);
  }

  /**
   * Searches for action date
   *
   * @param e <code>ActionEvent</code> containing event information.
   */
  void btnNextActionDate_actionPerformed(ActionEvent e)
  {
    setButtons(false, false);
    getHostDetails(NEXT_ACTION_DATE);
  }

  /**
   * Opens the help page.
   *
   * @param e <code>ActionEvent</code> containing event information.
   */
  void btnHelp_actionPerformed(ActionEvent e)
  {
    // Builds the help page path with the host's file separator between the folder and the page
    // name.
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "rrt_nom_accmov.html");
  }
}
