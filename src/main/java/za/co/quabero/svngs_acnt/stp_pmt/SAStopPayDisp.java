/*
 * Shows the stop payments held in the owning SAStopPayments state in a read-only grid, and lets
 * the user search, print or cancel them. The public constructor takes the owner's SBData buffer,
 * inserts a description after each feature code through addFeatureDesc, and loads the result into
 * tdsDataEnquiry, which backs grcView. Cancelling runs deleteSTOPPAYMENT. That method has
 * getValues copy the selected row into shared string fields, createParam turn those fields into an
 * SBParams message, and postRow send it and remove the row when the reply starts with CANCELLED.
 * The owner must be set before populateGrid runs, because every step reads CASP.getState().
 */
package za.co.quabero.svngs_acnt.stp_pmt;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBPrintParams;
import za.co.quabero.util.SBUtils;

public class SAStopPayDisp extends SBPanel {
  SBXYLayout xylThis = new SBXYLayout();
  /**
   * Owner whose state supplies the data buffer, account, branch and action state. Only the public
   * constructor sets it, so an instance built by the private constructor alone has it null.
   */
  private SAStopPayments CASP = null;
  SBDisplayGrid grcView = new SBDisplayGrid();
  Column colReference = new Column();
  Column colBenef = new Column();
  Column colDate = new Column();
  Column colAmount = new Column();
  Column colFeatureCode = new Column();
  Column colFeatureDesc = new Column();
  Column colTimeStamp = new Column();
  SBTableDataSet tdsDataEnquiry = new SBTableDataSet();
  SBButton btnNEW = new SBButton();
  SBButton btnSEARCH = new SBButton();
  SBButton btnPRINT = new SBButton();
  SBAccessButton btnCANCEL = new SBAccessButton();
  SBButton btnHELP = new SBButton();
  SBData result;
  /**
   * Set by populateGrid when loading the dataset fails and cleared at the start of each load;
   * isError reads it.
   */
  boolean zGridError = false;

  /**
   * getValues fills these from the selected row and the owner's account, and createParam reads
   * them. They keep the last selection's values between calls.
   */
  String accntNo="";
  String reference = "";
  String benef = "";
  String date = "";
  String amount ="";
  String featureCd ="";
  String timeStamp = "";

  private SAStopPayDisp() {
    try {
      jbInit();

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the components through this() first, then stores the owner, which populateGrid needs
   * before it can read the buffer.
   */
  public SAStopPayDisp(SAStopPayments CASPs) {
    this();
    CASP = CASPs;
    populateGrid();
  }

  //Initialise visual components.
  void jbInit() throws Exception {
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new java.awt.Font("Helvetica", 0, 12));
    xylThis.setWidth(616);
    xylThis.setHeight(429);
    grcView.setForeground(new Color(0, 0, 127));
    this.setLayout(xylThis);
    grcView.setDefaultColumnWidth(15);
    grcView.setEditInPlace(false);
    grcView.setAutoInsert(false);
    grcView.setDataSet(tdsDataEnquiry);
    grcView.setAutoAppend(false);
    grcView.setAutoEdit(false);
    grcView.setSelectRow(true);
    colReference.setAlignment(35);
    colReference.setCaption("Reference");
    colReference.setColumnName("Reference");
    colReference.setDataType(com.borland.dx.dataset.
                             Variant.STRING);
    colReference.setRequired(true);
    colReference.setWidth(20);
    colBenef.setAlignment(35);
    colBenef.setCaption("Beneficiary");
    colBenef.setColumnName("Beneficiary");
    colBenef.setDataType(com.borland.dx.dataset.
                         Variant.STRING);
    colBenef.setRequired(true);
    colBenef.setWidth(30);
    colDate.setAlignment(35);
    colDate.setCaption("Date");
    colDate.setColumnName("Date");
    colDate.setDataType(4);
    colDate.setRequired(true);
    colDate.setWidth(10);
    colAmount.setCaption("Amount");
    colAmount.setColumnName("Amount");
    colAmount.setDisplayMask("#,###,###,###,##0.00");
    colAmount.setDataType(10);
    colAmount.setRequired(true);
    colAmount.setWidth(16);
    colFeatureCode.setCaption("Feature Code");
    colFeatureCode.setColumnName("Feature Code");
    colFeatureCode.setDataType(com.borland.dx.dataset.
                               Variant.STRING);
    colFeatureCode.setEditable(false);
    colFeatureCode.setVisible(0);
    colFeatureDesc.setAlignment(35);
    colFeatureDesc.setCaption("Type");
    colFeatureDesc.setColumnName("Feature_Desc");
    colFeatureDesc.setDataType(com.borland.dx.dataset.
                               Variant.STRING);
    colFeatureDesc.setEditable(false);
    colFeatureDesc.setWidth(30);
    colTimeStamp.setCaption("Date Time");
    colTimeStamp.setColumnName("Date Time");
    colTimeStamp.setDataType(com.borland.dx.dataset.
                             Variant.STRING);
    colTimeStamp.setEditable(false);
    colTimeStamp.setVisible(0);
    // The column order must match the field order addFeatureDesc writes for each record: four
    // fields, the feature code, the inserted description, then the last field. getValues reads
    // grid columns 0 to 3 by position, and the print prints indices 0, 1, 2, 3 and 5.
    tdsDataEnquiry.setColumns(new
                              com.borland.dx.dataset.Column [] {
                              colReference,
                              colBenef,
                              colDate,
                              colAmount,
                              colFeatureCode,
                              colFeatureDesc,
                              colTimeStamp
                              });
    btnNEW.setForeground(new Color(0, 0, 127));
    btnNEW.setFont(new java.awt.Font("Helvetica", 1, 12));
    btnNEW.setText("Select New");
    btnNEW.addActionListener(new java.awt.
                             event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnNEW_actionPerformed(e);
      }
    });
    btnSEARCH.setForeground(new Color(0, 0, 127));
    btnSEARCH.setFont(new java.awt.Font("Helvetica", 1, 12));
    btnSEARCH.setText("Search");
    btnSEARCH.addActionListener(new java.awt.
                                event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnSEARCH_actionPerformed(e);
      }
    });
    btnPRINT.setForeground(new Color(0, 0, 127));
    btnPRINT.setFont(new java.awt.Font("Helvetica", 1, 12));
    btnPRINT.setText("Print");
    btnPRINT.addActionListener(new java.awt.
                               event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnPRINT_actionPerformed(e);
      }
    });
    btnCANCEL.setForeground(new Color(0, 0, 127));
    btnCANCEL.setFont(new java.awt.Font("Helvetica", 1, 12));
    btnCANCEL.setText("Cancel");
    // Only the cancel button carries an access token; the other buttons have none.
    btnCANCEL.setAccessToken(new AccessToken("ACCMCURRSPAYCAN"));
    btnCANCEL.addActionListener(new java.awt.
                                event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnCANCEL_actionPerformed(e);
      }
    });
    btnHELP.setForeground(new Color(0, 0, 127));
    btnHELP.setFont(new java.awt.Font("Helvetica", 1, 12));
    btnHELP.setLabel("Help");
    btnHELP.addActionListener(new java.awt.
                              event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnHELP_actionPerformed(e);
      }
    });
    grcView.setDoubleBuffer(true);
    // The border layout set here is the one in effect when the method returns, with the grid in
    // the centre and the buttons along the bottom.
    this.setLayout(new BorderLayout());
    JPanel topPanel = new JPanel();
    topPanel.setLayout(new BoxLayout(topPanel,
                                         BoxLayout.Y_AXIS));
    topPanel.add(grcView);
    JPanel bottomPanel = new JPanel();
    bottomPanel.setLayout( new FlowLayout(4));
    bottomPanel.add(btnNEW);
    bottomPanel.add(btnSEARCH);
    bottomPanel.add(btnPRINT);
    bottomPanel.add(btnCANCEL);
    bottomPanel.add(btnHELP);

    this.add(topPanel, BorderLayout.CENTER);
    this.add(bottomPanel, BorderLayout.PAGE_END);

  }

  /**
   * The switch on payment type has only a default branch, so every type ends in initializeState,
   * which resets the cancel button text.
   */
  public void changeState() {
    switch (CASP.getState().getPaymentType()) {
      default:
    }
    initializeState();
  }

  void initializeState() {
    btnCANCEL.setText("Cancel");
  }

  void populateGrid() {
    zGridError = false;
    try {
      // Writes the extended buffer back into the SBData returned by the owner's state before
      // loading it into the dataset.
      SBData res = CASP.getState().getSBData();
      String data = res.getDataBuffer();
      data = addFeatureDesc(data);
      res.setDataBuffer(data);
      // The dataset is opened to load the data and count rows, then closed again at the end. A
      // DataSetException at any step here sets zGridError and shows the error.
      tdsDataEnquiry.open();
      tdsDataEnquiry.setSBData(res, true);
      grcView.setEditInPlace(false);
      grcView.setAutoInsert(false);
      grcView.setAutoAppend(false);
      grcView.setAutoEdit(false);
      grcView.setShowPopup(false);
      // Buttons are enabled only when at least one row loaded; an empty result leaves their
      // enabled state as it was.
      if (tdsDataEnquiry.getRowCount()>0) {
        btnCANCEL.setEnabled(true);
        btnPRINT.setEnabled(true);
        btnSEARCH.setEnabled(true);
        grcView.requestFocus();
      }
      tdsDataEnquiry.close();
    }
    catch (DataSetException de) {
      zGridError = true;
      SBException.showError(de);
    }
  }

  /**
   * Takes a buffer of records whose fields are separated by the delimiter character and returns it
   * with one extra field after each record's fifth field, the feature code. For example, a record
   * with feature code 4 becomes its first five fields, then DEBIT ORDER, then its sixth field,
   * each followed by the delimiter. A null or empty buffer returns null, not an empty string.
   */
  String addFeatureDesc(String buf) {
    String newBuf = "";
    String data = "";

    if (buf == null || buf.equals("")) {
      newBuf = null;
    }
    else {
      StringTokenizer st = new StringTokenizer(buf, "\u00df");


      // Each pass consumes exactly six tokens. A buffer whose token count is not a multiple of six
      // makes nextToken throw NoSuchElementException part way through a record.
      while (st.hasMoreElements()) {
        newBuf += st.nextToken() + "\u00df";
        newBuf += st.nextToken() + "\u00df";
        newBuf += st.nextToken() + "\u00df";
        newBuf += st.nextToken() + "\u00df";
        data = st.nextToken();
        newBuf += data + "\u00df";

        // Codes 1, 2 and 4 get a description; any other value, including a non-numeric one, gets
        // UNKNOWN TYPE.
        if (data.equals(String.valueOf(2))) {
          newBuf += "RANGE OF CHEQUES" + "\u00df";
        }
        else if (data.equals(String.valueOf(4))) {
          newBuf += "DEBIT ORDER" + "\u00df";
        }
        else if (data.equals(String.valueOf(1))) {
          newBuf += "SINGLE CHEQUE" + "\u00df";
        }
        else {
          newBuf +=
              "UNKNOWN TYPE" + "\u00df";
        }
        newBuf += st.nextToken() + "\u00df";

      }
    }
    return newBuf;
  }

  /**
   * Reloads the grid from the owner's current data buffer through populateGrid.
   */
  void refreshGrid() {
    //grid refresh
    populateGrid();
    return;
  }

  boolean isError() {
    return zGridError;
  }

  void btnSEARCH_actionPerformed(ActionEvent e) {
    // Centres the search dialog on the screen. With a 1024 by 768 screen and a 400 by 300 dialog,
    // it is placed at 312, 234.
    Dimension dim = Toolkit.getDefaultToolkit().
                    getScreenSize();
    SBSearchGrid dialog = new
                          SBSearchGrid(getParentFrame(), grcView);
    Dimension d = dialog.getSize();
    dialog.setLocation( (dim.width - d.width) / 2,
                       (dim.height - d.height) / 2);
    dialog.setVisible(true);
  }

  void btnPRINT_actionPerformed(ActionEvent e) {
    Integer[] record = new Integer[grcView.getModel().getColumnCount()];
    SBPrintParams pFrame = new SBPrintParams();
    pFrame.setOrientation(1);
    pFrame.setTITLE("SAVINGS ACCOUNT - STOP PAYMENT ENQUIRY");
    pFrame.startGroup();
    // The account is shown through a 13-digit mask and the branch through a 6-digit mask, each
    // followed by its name under a blank label.
    pFrame.addParam("Account",
                    SBUtils.displayStringMask(CASP.getState().getAccountNo(), "0000000000000"));
    pFrame.addParam("", CASP.getState().getAccountName());
    pFrame.newLine();
    pFrame.addParam("Branch",
                    SBUtils.displayStringMask(CASP.getState().getBranchNo(), "000000"));
    pFrame.addParam("", CASP.getState().getBranchName());
    pFrame.addBlankLine(1);
    pFrame.endGroup();
    pFrame.addBlankLine(2);
    GridInfo gi = new GridInfo(grcView);
    // Prints grid columns 0, 1, 2, 3 and 5, skipping the feature code and time stamp. The five
    // widths that follow pair with these columns in order.
    gi.printColumns(new Integer[] {new Integer(0), new Integer(1),
                    new Integer(2), new Integer(3), new Integer(5)});
    gi.addColWidth(20);
    gi.addColWidth(25);
    gi.addColWidth(8);
    gi.addColWidth(20);
    gi.addColWidth(30);
    pFrame.addGRID(gi);
    pFrame.addBlankLine(1);
    pFrame.setTEXT(" ** END OF REPORT **", 1);
    // The canvases built by printFrame become the only row of pc, which a new pFrame window then
    // displays.
    PrintCanvas[][] pc = new PrintCanvas[1][];
    printFrame x = new printFrame(pFrame, false);
    pc[0] = (PrintCanvas[])x.getCanvas();
    pFrame objDisp = new pFrame(pc);
    objDisp.setVisible(true);
  }

  void btnCANCEL_actionPerformed(ActionEvent e) {
    // Only action state 1 cancels; every other state shows an error and sends nothing.
    switch (CASP.getState().getActionState()) {
      case 1:
        deleteSTOPPAYMENT();
        break;
      default:
        MessageBox.error(this,
                         "PANIC : Unknown state - CALL HELPDESK !!!");
    }
  }

  void deleteSTOPPAYMENT() {
    if (MessageBox.confirm(this, "Cancel the Stop Payment?")) {
      // The buttons stay disabled during the call. Cancel, Print and Search are turned back on
      // only if rows remain, so cancelling the last row leaves them off; Help always comes back.
      btnCANCEL.setEnabled(false);
      btnPRINT.setEnabled(false);
      btnSEARCH.setEnabled(false);
      btnHELP.setEnabled(false);
      SBParams sbParams = new SBParams();
      sbParams.setMessageId("N STOP PAYMENTS CANCEL");
      if (createParam(sbParams)) {
        // postRow removes the row only on a CANCELLED reply, so the row count checked next shows
        // whether the cancel took effect.
        postRow(sbParams);
        try{
          if (tdsDataEnquiry.getRowCount()>0) {
            btnCANCEL.setEnabled(true);
            btnPRINT.setEnabled(true);
            btnSEARCH.setEnabled(true);
          }
        }
        catch (DataSetException sde) {SBException.showError(sde); }
      }
      else {
        // Nothing was sent, so the row is still there.
        btnCANCEL.setEnabled(true);
        btnPRINT.setEnabled(true);
        btnSEARCH.setEnabled(true);
      }
      btnHELP.setEnabled(true);
    }
    this.validate();

  }



  void postRow( SBParams sbParams){
    Session.showStatusMsg("Sending cancel message...");
    try {
      SBData sbData = BebSession.getSBOrbClient(sbParams).getData(
          sbParams);
      if (sbData.hasError()) {
        String error = sbData.getError();
        if (SBException.isAppMsg(error)) {
          // Drops as many leading characters as @MF GEN has, seven, so that the CANCELLED check
          // sees the text after the prefix.
          error = error.substring("@MF GEN".length());
        }
        if(error.startsWith("CANCELLED")) {
          deleteFromTDS();
          MessageBox.information(this,
                       "Stop Payment cancelled sucessfully");
        }
        else
          SBException.showError(error);
      }
    }
    finally {
      Session.showStatusMsg("");
    }
  }

  /**
   * Deletes the dataset's current row. A failure is shown and the method returns normally, so
   * postRow still shows its success message.
   */
  void deleteFromTDS() {
    try{
      tdsDataEnquiry.deleteRow();
    }catch(DataSetException dse){SBException.showError(dse);}
    return;
  }

  /**
   * Builds the cancel message from the values getValues copies. The user, operator and account
   * fields are added even when validation fails. The row fields are added only for feature code 4,
   * the debit order type; any other code shows an error and returns false.
   */
  boolean createParam(SBParams sbParams) {
    boolean newValidated = true;
    int featureType = -1;
    newValidated = getValues(); //get from Grid

    if (featureCd.equals("")) {
      newValidated = false;
    }
    else {
      featureType = Integer.parseInt(featureCd);
    }

    sbParams.addParam("USER", SBUtils.RPAD(SBUser.getUser(), 5, ' '));
    sbParams.addParam("OPER", SBUtils.RPAD(SBUser.getOperID(), 5, ' '));
    // The account is left-padded with zeros to nine characters, the length getValues cuts long
    // numbers down to.
    sbParams.addParam("ACC-NO", SBUtils.LPAD(accntNo, 9, '0'));

    if (newValidated) {
      switch (featureType) {
        case 4:
          // A debit order has no cheque range, so both cheque numbers are sent as eight zeros.
          sbParams.addParam("CHEQUE-FROM", SBUtils.LPAD("0", 8, '0'));
          sbParams.addParam("CHEQUE-TO", SBUtils.LPAD("0", 8, '0'));
          sbParams.addParam("TYPE-OF-STOP-PAYMENT",
                            SBUtils.LPAD(featureCd, 2, '0'));
          sbParams.addParam("BENEFICIARY", SBUtils.RPAD(benef, 20, ' '));
          sbParams.addParam("REFERENCE", SBUtils.RPAD(reference, 20, ' '));
          sbParams.addParam("DUE-DATE", SBUtils.LPAD(date, 8, '0'));
          // The amount text read from the grid loses its decimal point and is zero-padded to 15
          // characters.
          sbParams.addParam("AMOUNT", SBUtils.LPAD(SBUtils.
              removeDecimalPoint(amount), 15, '0'));
          sbParams.addParam("TIME-STAMP", SBUtils.RPAD(timeStamp, 26, ' '));
          sbParams.addParam("BLANK", " ");
          break;
        default:
          MessageBox.error(this, "PANIC : Unknown Feature Code(" +
                           featureCd + ") - CALL HELPDESK !!!");
          newValidated = false;
      }
    }
    return newValidated;
  }

  /**
   * Opens the stop payment enquiry help page, joining folder and file name with the host's file
   * separator.
   */
  void btnHELP_actionPerformed(ActionEvent e) {
    SBHelp.openHelpURL("Account_Management" + Session.
                       getHostFileSeparator() + "sa_sp_enq.html");
  }

  /**
   * Copies the grid's selected row and the owner's account number into the shared fields read by
   * createParam. Returns false after showing a message if the feature code or time stamp cannot be
   * read from the dataset.
   */
  boolean getValues() {
    boolean valid = true;
    int index = grcView.getSubfocus().row;

    //populate data fields
    accntNo = CASP.getState().getAccountNo();
    // A number of ten or more characters loses its first four. For example, the 13-character
    // 0001234567890 keeps 234567890, which is nine characters.
    if (accntNo.length() >= 10)
      accntNo = accntNo.substring(4, accntNo.length());
    else
      accntNo = SBUtils.formatString(CASP.getState().getAccountNo(), 1, 9);

    reference = grcView.get(index, 0).toString();
    benef = grcView.get(index, 1).toString();
    date = grcView.get(index, 2).toString();
    amount = grcView.get(index, 3).toString();

    featureCd = "";
    int featCd = -1;
    try {
      // Feature code and time stamp come from the dataset's current row, not the grid. A
      // non-numeric feature code makes parseInt throw NumberFormatException, which this catch does
      // not handle.
      featureCd = tdsDataEnquiry.getString("Feature Code");
      featCd = Integer.parseInt(featureCd);
    }
    catch (DataSetException dse) {
      System.out.println(dse);
      valid = false;
      MessageBox.error(this,
                       "Err :DataSetException on feature code : Cannot proceed!!");
    }

    try {
      timeStamp = tdsDataEnquiry.getString("Date Time");
    }
    catch (DataSetException dse) {
      System.out.println(dse);
      valid = false;
      MessageBox.error(this,
                       "Err :DataSetException on Time Stamp : Cannot proceed!!");
    }

    return valid;
  }

  /**
   * Returns the owner to its enquiry view by selecting its enquiry radio button and calling
   * showEnquiry.
   */
  void btnNEW_actionPerformed(ActionEvent e) {
    CASP.rbnEnq.setSelected(true);
    CASP.showEnquiry();
  }

}
