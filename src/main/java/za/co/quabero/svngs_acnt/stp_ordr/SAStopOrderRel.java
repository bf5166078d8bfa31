/*
 * Shows the stop orders of one savings account in a grid and lets the operator release or cancel
 * selected orders. The operator picks an account with a lookup dialog, and getStopOrderStatus then
 * fetches the account's stop orders from the host with a "N STOP ORDER STATUS LIST" message.
 * Release and Cancel send one host message per selected row, then call getStopOrderStatus again to
 * reload the grid and reset which buttons are enabled. The account context (account number, branch
 * id and name, account name, display account) lives on the owning SAStopOrder: the lookup writes
 * it, and the list, release and print code reads it. The owner must be set before any handler
 * runs, so only the constructor that takes it can be used from outside.
 */
package za.co.quabero.svngs_acnt.stp_ordr;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataRow;
import com.borland.dx.dataset.DataSetException;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.PrintCanvas2.PrintCanvas;
import za.co.quabero.PrintCanvas2.pFrame;
import za.co.quabero.PrintCanvas2.printFrame;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBTextControl;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.lookups.SBDlgSavingsAccountLookup;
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

/**
 * A card panel whose Add and Enquiry buttons switch the owner to its other cards, and whose host
 * calls depend on the owner's account fields.
 */
public class SAStopOrderRel extends SBPanel {

  /**
   * Holds the shared account context and the card switching; the private constructor leaves it
   * null until the public constructor assigns it.
   */
  private SAStopOrder owner = null;

  SBData          HostResult;
  /**
   * Parameter block that getStopOrderStatus and btnCancel_actionPerformed overwrite;
   * btnRelease_actionPerformed builds its own local one instead.
   */
  SBParams        sbp;
  SBDlgSavingsAccountLookup accountLookup;

  /**
   * Backing dataset for grdEnquiry, with columns fixed in jbInit and rows replaced on each status
   * load.
   */
  SBTableDataSet tdsDataEnquiry                            = new SBTableDataSet();

  private String strAccountNo                              = new String();
  private String strBranch                                 = new String();

  SBButton btnSearch                                       = new SBButton();
  SBTextField tfcAccountNo                                 = new SBTextField();
  SBGroupBox sbgAccount                                    = new SBGroupBox();
  SBXYLayout xylEnquiryAccount                             = new SBXYLayout();
  SBTextControl lblAccount                                 = new SBTextControl();
  SBXYLayout xylThis                                       = new SBXYLayout();
  SBButton btnHelp                                         = new SBButton();
  SBButton btnLookup                                       = new SBButton();
  SBDisplayGrid grdEnquiry                                 = new SBDisplayGrid();
  SBTextControl lblHeading                                 = new SBTextControl();
  SBButton btnPrint                                        = new SBButton();
  SBGroupBox grbEnquiryStopOrder                           = new SBGroupBox();
  SBXYLayout xylEnquiryStopOrder                           = new SBXYLayout();
  SBAccessButton btnAdd                                    = new SBAccessButton();
  SBButton btnEnquiry                                      = new SBButton();
  /**
   * Column order matters: btnPrint_actionPerformed prints grid columns 0 to 10 by position, while
   * Status and ISN are read by name in the release, cancel and check methods.
   */
  Column colBenefName                                      = new Column();
  Column colBenefAccountNo                                 = new Column();
  Column colBranchName                                     = new Column();
  Column colAmount                                         = new Column();
  Column colFrequency                                      = new Column();
  Column colStatus                                         = new Column();
  Column colType                                           = new Column();
  Column colStartDate                                      = new Column();
  Column colEndDate                                        = new Column();
  Column colReference                                      = new Column();
  Column colBankName                                       = new Column();
  Column colContectPerson                                  = new Column();
  Column colContactTel                                     = new Column();
  /**
   * Hidden column carrying each stop order's internal reference, sent to the host when a row is
   * released or cancelled.
   */
  Column colISN                                            = new Column();
  /**
   * Enabled only by checkReleaseButton, and only when the loaded rows include at least one entry
   * whose status is not RELEASED.
   */
  SBAccessButton btnRelease                                = new SBAccessButton();
  SBAccessButton btnCancel                                 = new SBAccessButton();

  /**
   * Builds the components; any exception from jbInit is printed and swallowed, so construction
   * never fails, though the panel may then be only partly set up.
   */
  private SAStopOrderRel() {
    try {
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Runs this() first so every component exists before the owner is stored.
   */
  public SAStopOrderRel(SAStopOrder p) {
    this();
    this.owner=p;
  }

  /**
   * Configures columns, buttons, listeners and the layout, and binds the columns to the dataset
   * and the dataset to the grid last.
   */
  public void jbInit() throws Exception {

    //set the heading
    lblHeading.setAlignment(34);
    lblHeading.setFont(new Font("Helvetica", Font.BOLD, 14));
    lblHeading.setText("Stop Order - Status");

    btnCancel.setActionCommand("");
    btnCancel.setText("Cancel");
    btnCancel.setAccessToken(new AccessToken("ACCMSACCSTPSADD"));
    btnCancel.addActionListener(new SAStopOrderRel_btnCancel_actionAdapter(this));
    grbEnquiryStopOrder.setLabel("Stop Order ");

    colBenefName.setColumnName("Name");
    colBenefName.setDataType(Variant.STRING);
    colBenefName.setWidth(25);

    colBenefAccountNo.setColumnName("Account No");
    // Shows the long value zero-padded to 13 digits, so 12345 appears as 0000000012345.
    colBenefAccountNo.setDisplayMask("0000000000000");
    colBenefAccountNo.setDataType(Variant.LONG);

    colBranchName.setColumnName("Branch Name");
    colBranchName.setDataType(Variant.STRING);
    colBranchName.setWidth(20);
    colBranchName.setAlignment(33);

    colAmount.setColumnName("Amount");
    // Groups thousands and keeps two decimals, so 1234567.5 shows as 1,234,567.50.
    colAmount.setDisplayMask("#,###,###,###,##0.00");
    colAmount.setDataType(Variant.BIGDECIMAL);
    colAmount.setEditMask("");
    colAmount.setWidth(16);
    colAmount.setAlignment(19);

    colFrequency.setColumnName("Frequency");
    colFrequency.setDataType(Variant.STRING);
    colFrequency.setWidth(3);
    colFrequency.setAlignment(33);

    colStatus.setAlignment(35);
    colStatus.setColumnName("Status");
    colStatus.setDisplayMask("");
    colStatus.setWidth(40);
    colStatus.setDataType(Variant.STRING);

    colType.setAlignment(35);
    colType.setColumnName("Type");
    colType.setDataType(Variant.STRING);
    colType.setWidth(8);

    colStartDate.setAlignment(35);
    colStartDate.setColumnName("Start Date");
    colStartDate.setDataType(Variant.STRING);
    colStartDate.setWidth(10);

    colEndDate.setColumnName("End Date");
    colEndDate.setDataType(Variant.STRING);
    colEndDate.setWidth(10);

    colReference.setColumnName("Reference");
    colReference.setDataType(Variant.STRING);
    colReference.setRequired(true);

    colBankName.setColumnName("Bank Name");
    colBankName.setDataType(Variant.STRING);
    colBankName.setRequired(true);
    colBankName.setWidth(25);

    colContectPerson.setColumnName("Contact Person");
    colContectPerson.setDataType(Variant.STRING);
    colContectPerson.setRequired(true);
    colContectPerson.setWidth(20);

    colContactTel.setAlignment(19);
    colContactTel.setCaption("Contact No");
    colContactTel.setColumnName("Contact Tel");
    colContactTel.setDataType(Variant.STRING);
    colContactTel.setRequired(true);
    colContactTel.setWidth(15);

    colISN.setColumnName("ISN");
    colISN.setDataType(Variant.STRING);
    colISN.setRequired(true);
    colISN.setVisible(0);
    colISN.setWidth(10);

    lblAccount.setText("Account number");
    btnHelp.setText("Help");
    tfcAccountNo.setFont(new Font("Helvetica", Font.PLAIN, 12));
    tfcAccountNo.setBackground(Color.lightGray);
    // Read-only: the number can be set only by the lookup or by initializeScreen from the owner's
    // display account.
    tfcAccountNo.setEditable(false);
    grdEnquiry.setDefaultColumnWidth(20);
    grdEnquiry.setSortOnHeaderClick(true);
    grdEnquiry.addComponentListener(new SAStopOrderRel_grdEnquiry_componentAdapter(this));
    grdEnquiry.setAutoAppend(false);
    grdEnquiry.setAutoEdit(false);
    grdEnquiry.setAutoInsert(false);

    btnPrint.setText("Print");
    btnPrint.addActionListener(new SAStopOrderRel_btnPrint_actionAdapter(this));
    btnHelp.addActionListener(new SAStopOrderRel_btnHelp_actionAdapter(this));
    btnAdd.addActionListener(new SAStopOrderRel_btnAdd_actionAdapter(this));
    btnEnquiry.addActionListener(new SAStopOrderRel_btnEnquiry_actionAdapter(this));
    btnLookup.addActionListener(new SAStopOrderRel_btnLookup_actionAdapter(this));
    btnLookup.setText("");
    try {
      // Builds the image URL from the session base URL, the pictures folder and the host
      // separator; if it cannot be built or read, the error is shown and the button stays without
      // an image.
      btnLookup.setImageURL(new URL(Session.getBaseURL()+"pictures"+Session.getHostFileSeparator()+"Selbox.gif"));
    } catch(MalformedURLException e) {
      SBException.showError(e);
    } catch(IOException e) {
      SBException.showError(e);
    }

    btnAdd.setText("Add");
    btnAdd.setAccessToken(new AccessToken("ACCMSACCSTPSADD"));
    btnEnquiry.setText("Enquiry");
    // Stays off until a list load finds an entry that can still be released.
    btnRelease.setEnabled(false);
    btnRelease.setText("Release");
    btnRelease.setAccessToken(new AccessToken("ACCMSACCSTPSREL"));
    btnRelease.addActionListener(new SAStopOrderRel_btnRelease_actionAdapter(this));
    btnSearch.setText("Search");
    btnSearch.addActionListener(new SAStopOrderRel_btnSearch_actionAdapter(this));

    Session.showStatusMsg("");
    setBackground(Color.WHITE);
    this.setLayout(new BorderLayout());

    JPanel jPanel5 = new JPanel();
    jPanel5.setLayout(new BoxLayout(jPanel5, BoxLayout.Y_AXIS));

    JPanel jPanel9 = new JPanel();
    jPanel9.add(lblHeading);

    JPanel jPanel1 = new JPanel();
    jPanel1.setLayout(new FlowLayout(FlowLayout.LEADING));

    //Account No
    sbgAccount.setLayout(new XYLayout());
    jPanel1.add(sbgAccount);
    sbgAccount.add(lblAccount,            new SBXYConstraints(10, 5, 100, 20));
    sbgAccount.add(tfcAccountNo,          new SBXYConstraints(120, 5, 111, 20));
    sbgAccount.add(btnLookup,             new SBXYConstraints(231, 5, 22, 20));
    sbgAccount.setPreferredSize(new Dimension(280, 40));

    jPanel5.add(jPanel9);
    jPanel5.add(jPanel1);

    JPanel jPanel4 = new JPanel();
    jPanel4.setLayout(new BoxLayout(jPanel4, BoxLayout.Y_AXIS));

      // At this point the panel has not been laid out, so this uses whatever size it has now; the
      // grid sits in the CENTER region, which gives it the remaining space.
      grdEnquiry.setPreferredSize(new Dimension(getSize().width, getSize().height));
      jPanel4.add(grdEnquiry);

    JPanel jPanel3 = new JPanel();
    jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.X_AXIS));

    JPanel jPanel6 = new JPanel();
    jPanel6.setLayout(new FlowLayout(FlowLayout.TRAILING));

    JPanel pnlButtons = new JPanel();
    jPanel6.add(pnlButtons);
      pnlButtons.setLayout(new XYLayout());
      pnlButtons.add(btnSearch,         new SBXYConstraints(71, 5, 90, 20));
      pnlButtons.add(btnPrint,          new SBXYConstraints(171, 5, 90, 20));

    jPanel6.add(grbEnquiryStopOrder);
      grbEnquiryStopOrder.setLayout(xylEnquiryStopOrder);
      grbEnquiryStopOrder.add(btnCancel,            new SBXYConstraints(298, 0, 90, 20));
      grbEnquiryStopOrder.add(btnEnquiry,           new SBXYConstraints(198, 0, 90, 20));
      grbEnquiryStopOrder.add(btnAdd,               new SBXYConstraints(101, 0, 90, 20));
      grbEnquiryStopOrder.add(btnRelease,           new SBXYConstraints(3, 0, 90, 20));
      grbEnquiryStopOrder.setPreferredSize(new Dimension(400, 50));

    JPanel jPanel7 = new JPanel();
    jPanel6.add(jPanel7);
      jPanel7.setLayout(new XYLayout());
      jPanel7.add(btnHelp,          new SBXYConstraints(15, 5, 90, 20));

    jPanel3.add(jPanel6);

    // Heading and account selector go at the top, the grid in the middle and the button bar at the
    // bottom.
    add(jPanel5, BorderLayout.PAGE_START);
    add(jPanel4, BorderLayout.CENTER);
    add(jPanel3, BorderLayout.PAGE_END);
    // Called after every panel is added, so the recursion reaches all nested panels and group
    // boxes.
    this.setAllComponentsToWhiteBg(this);

    // Print and Search need rows, so they start disabled until a load returns data.
    btnPrint.setEnabled(false);
    btnSearch.setEnabled(false);

    grdEnquiry.setDoubleBuffer(true);
    grdEnquiry.setEditInPlace(false);
    // Multi-select lets Release and Cancel act on several rows in one request loop.
    grdEnquiry.setMultiSelect(true);
    // The order here sets the grid's column positions that the print code relies on, from Name as
    // 0 through Bank Name as 10.
    tdsDataEnquiry.setColumns(new Column[] {
        colBenefName,
        colBenefAccountNo,
        colBranchName,
        colAmount,
        colFrequency,
        colStatus,
        colType,
        colStartDate,
        colEndDate,
        colReference,
        colBankName,
        colContectPerson,
        colContactTel,
        colISN});
    grdEnquiry.setDataSet(tdsDataEnquiry);
    }

/**
* This method sets all the background colors of the components contained within the specified container to white.
* @param c Container
*/
private void setAllComponentsToWhiteBg(Container c) {
   // Recurses into every child container before colouring, so nested panels are whitened at every
   // depth; only panels, group boxes, radio buttons and check boxes are changed, so buttons and
   // text fields keep their own backgrounds.
   Component[] m = c.getComponents();
   for (int i = 0; i < m.length; i++) {
      if (m[i] instanceof Container)  setAllComponentsToWhiteBg((Container)m[i]);
      if (m[i] instanceof JPanel || m[i] instanceof SBGroupBox || m[i] instanceof SBRadioButton || m[i] instanceof SBCheckBox) m[i].setBackground(Color.white);
   }
}


  void btnAdd_actionPerformed(ActionEvent e) {
    // Lets the owner update its status before it switches to the add card.
    owner.setStatus();
    owner.showAddCard();
  }

  void btnEnquiry_actionPerformed(ActionEvent e) {
    owner.showEnquiryCard();
  }


/* ------------- Begin Find Stop Order Methods -------- */

  void btnLookup_actionPerformed(ActionEvent e) {
      // Disables the buttons while the lookup dialog is in use; Lookup itself is re-enabled on
      // every exit path below.
      btnLookup.setEnabled(false);
      btnPrint.setEnabled(false);
      btnSearch.setEnabled(false);
   btnCancel.setEnabled(false);

      // Returns null, or a dialog that may or may not hold a chosen account; both empty cases fall
      // to the else branches, which leave the owner's account fields unchanged.
      accountLookup = SBDlgSavingsAccountLookup.invoke(getParentFrame(),"Account Selection","STOPO");
      if(accountLookup!=null) {
    	  if(accountLookup.isDataAvailable()) {
    		  // Stores the formatted account number on the owner, where getStopOrderStatus,
    		  // btnRelease_actionPerformed and the print code read it.
    		  owner.strAccountNo   = SBUtils.formatString(accountLookup.getData(),1,9);
                owner.strBranchId = accountLookup.getDataColumn("Branch No");
                owner.strBranchName = accountLookup.getDataColumn("Branch Name");
                owner.strAccountName = accountLookup.getDataColumn("Account Name");
                // Prefixes four zeros for display, so a 9-character number such as 123456789 shows
                // as 0000123456789, 13 characters in all.
                owner.strDispAccount = "0000"+owner.strAccountNo;

                tfcAccountNo.setText(owner.strDispAccount);
				try{
                    // A result of 0 means the list loaded, even with no rows; -1 means a host
                    // error, in which case getStopOrderStatus has already switched to the enquiry
                    // card.
                    if(getStopOrderStatus()==0){
          	          	btnEnquiry.setEnabled(true);
          	          	// Print, Search and Cancel act on rows, so they are enabled only when the
          	          	// load returned at least one row.
          	          	if(tdsDataEnquiry.getRowCount()>0) {
          	          	btnPrint.setEnabled(true);
          	          	btnSearch.setEnabled(true);
            			btnCancel.setEnabled(true);
          	          	}
	                    grdEnquiry.setAutoAppend(false);
	                    grdEnquiry.setAutoEdit(false);
	                    grdEnquiry.setAutoInsert(false);
	                    validate();
	                } else {
	                    owner.showEnquiryCard();
	                }
				} finally {
					// In finally so Lookup is usable again even if the load throws an unchecked
					// exception.
					btnLookup.setEnabled(true);
	                this.validate();
				}
          } else {
            btnLookup.setEnabled(true);
            btnLookup.requestFocus();
          }
        } else {
          btnLookup.setEnabled(true);
          btnLookup.requestFocus();
        }
  }


  /**
   * Disables every row-dependent button, sends the list request for the owner's branch and
   * account, and loads the reply into the grid. It returns -1 on a host error and 0 otherwise; a
   * DataSetException while loading is shown to the user but still returns 0.
   */
  int getStopOrderStatus(){
    int intRetVal = 0;
    btnPrint.setEnabled(false);
    btnCancel.setEnabled(false);
    btnRelease.setEnabled(false);
    btnSearch.setEnabled(false);

    sbp = new SBParams();
    try {
      Session.showStatusMsg("Retrieving details...");
      sbp.setMessageId("N STOP ORDER STATUS LIST");
      // User and operator come from the session user; branch and account come from the owner, so
      // the owner's fields must be filled first.
      sbp.addParam("USER-C",     SBUtils.formatString(SBUser.getUser(),   0, 5));
      sbp.addParam("OPER-ID",    SBUtils.formatString(SBUser.getOperID(),  0, 5));
      sbp.addParam("BRANCH",     SBUtils.formatString(owner.strBranchId,   1, 4));
      sbp.addParam("ACCOUNT-NO", SBUtils.formatString(owner.strAccountNo,  1, 13));
      // The list request always sends "0" as LAST-REF; the release request uses the same field for
      // the row's ISN.
      sbp.addParam("LAST-REF",   SBUtils.formatString("0", 1, 10));

      SBData result = BebSession.getSBOrbClient(sbp).getData(sbp);
      if(result.hasError()) {
        intRetVal = -1;
        String strErr = result.getError();
        // A host "no data" reply raises no error box, so an account without stop orders just
        // switches to the enquiry card.
        if(!SBException.isAppNoDataMsg(strErr))
          SBException.showError(strErr);
        owner.showEnquiryCard();
      } else {
        try {
          tdsDataEnquiry.setSBData(result,true);
          if(tdsDataEnquiry.getRowCount()>0) {
            btnPrint.setEnabled(true);
            btnSearch.setEnabled(true);
          btnCancel.setEnabled(true);
            // Runs only when rows exist; with an empty result Release stays disabled from the
            // start of this method.
            checkReleaseButton();
            grdEnquiry.requestFocus();
          }
        grdEnquiry.setAutoAppend(false);
        grdEnquiry.setAutoEdit(false);
        grdEnquiry.setAutoInsert(false);
        grdEnquiry.setEditInPlace(false);
        grdEnquiry.setShowPopup(false);
        } catch(DataSetException dse) {
          SBException.showError(dse);
        }
      }
    } finally {
      // Clears the status text whether or not the host call or the load throws.
      Session.showStatusMsg("");
    }
    this.validate();
    return intRetVal;
  }

/* ------------- End Find Stop Order Methods -------- */


  void btnSearch_actionPerformed(ActionEvent e) {
    //search grid
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    // Opens a search dialog on the grid and centres it on the screen: for a 1024x768 screen and a
    // 400x300 dialog, the location is (312,234).
    SBSearchGrid search = new SBSearchGrid(getParentFrame(),grdEnquiry);
    Dimension sd=search.getSize();
    search.setLocation((d.width-sd.width)/2,(d.height-sd.height)/2);
    search.setVisible(true);
  }

  /**
   * Resets the row buttons and then either waits for a lookup, when the owner's account number is
   * empty, or shows the owner's account and reloads its list; the owner's strAccountNo must not be
   * null.
   */
  public void initializeScreen() {
    btnPrint.setEnabled(false);
    btnSearch.setEnabled(false);
    btnRelease.setEnabled(false);
    btnCancel.setEnabled(false);
    if(owner.strAccountNo.length()==0) {
      btnLookup.setEnabled(true);
      btnPrint.setEnabled(false);
      btnSearch.setEnabled(false);
    btnCancel.setEnabled(false);
      btnLookup.requestFocus();
    } else {
      tfcAccountNo.setText(owner.strDispAccount);
        try{
            if(getStopOrderStatus()==0){
          		btnEnquiry.setEnabled(true);
          		if(tdsDataEnquiry.getRowCount()>0) {
          		btnPrint.setEnabled(true);
          		btnSearch.setEnabled(true);
            	btnCancel.setEnabled(true);
          		}
            }
            else{
                owner.showEnquiryCard();
            	}
    		}
        finally{
            // Lookup is re-enabled after a reload whether it succeeds, fails or throws.
            btnLookup.setEnabled(true);
        }
	}
    grdEnquiry.setAutoAppend(false);
    this.validate();
  }

  void btnHelp_actionPerformed(ActionEvent e) {
     // Opens the help page under the Account_Management folder, joined with the host file
     // separator.
     SBHelp.openHelpURL("Account_Management"+Session.getHostFileSeparator()+"sa_so_stat.html");
  }

  /**
   * Builds a landscape-or-portrait report from print parameters: a header group with the account
   * masked to 13 digits and the branch masked, then the grid itself. GridInfo gets 13 widths, but
   * only columns 0 to 10, Name through Bank Name, are printed, so Contact Person, Contact Tel and
   * ISN are left off.
   */
  void btnPrint_actionPerformed(ActionEvent e) {
    Integer[] w = new Integer[grdEnquiry.getModel().getColumnCount()];
      SBPrintParams p = new SBPrintParams();
      p.setOrientation(0);
      p.setTITLE("SAVINGS ACCOUNT - STOP ORDER STATUS");
      p.startGroup();
      p.addParam("Account",  SBUtils.displayStringMask(owner.strAccountNo,"0000000000000"));
      p.addParam("",  owner.strAccountName);
      p.addBlankLine(1);
      p.addParam("Branch",   SBUtils.displayStringMask(owner.strBranchId,"000000"));
      p.addParam("", owner.strBranchName);
      p.endGroup();
      p.addBlankLine(2);
      p.addParam("Beneficiary Details", "");
      p.addBlankLine(2);
      GridInfo gd = new GridInfo(grdEnquiry);
      gd.addColWidth(11); gd.addColWidth(13); gd.addColWidth(12); gd.addColWidth(15); gd.addColWidth(9);
      gd.addColWidth(12); gd.addColWidth(5); gd.addColWidth(8); gd.addColWidth(8); gd.addColWidth(12);
      gd.addColWidth(13); gd.addColWidth(1); gd.addColWidth(1);
      gd.printColumns(new Integer[]{new Integer(0), new Integer(1), new Integer(2), new Integer(3),
                                    new Integer(4), new Integer(5), new Integer(6), new Integer(7),
                                    new Integer(8), new Integer(9), new Integer(10)});
      p.addGRID(gd);
      p.addBlankLine(1);
      p.setTEXT(" ** END OF REPORT **", 1);
      // Renders the report to canvases and wraps them as the single page set that the preview
      // frame takes.
      printFrame pf = new printFrame(p,false);
      PrintCanvas[] pc = (PrintCanvas[]) pf.getCanvas();
      PrintCanvas[][] pvial = new PrintCanvas[1][];
      pvial[0] = pc;
      new pFrame(pvial).setVisible(true);
    }

  void btnRelease_actionPerformed(ActionEvent e) {

    boolean errorFound = false;
    boolean allUpdated = true;
    SBDisplayGrid grdEnquiry;

    grdEnquiry = this.grdEnquiry;
    // Snapshot of the selected rows taken before any host call, so the later reload does not
    // change what is processed.
    Vector vec = SBDisplayGrid.getGridSelection(this.grdEnquiry,tdsDataEnquiry);

    //Check if any selected entry is not yet released
    boolean flag = false;
    // The confirmation is asked only if at least one selected row is not yet released; with
    // nothing selected, flag stays false and the "already released" message is shown.
    for (int i=0; i<vec.size(); i++) {
      try {
                      if(!((DataRow)vec.elementAt(i)).getString("Status").trim().equalsIgnoreCase("RELEASED")){
                          flag = true;
                      }
                  } catch(DataSetException ex) {
                     SBException.showError(ex);
                  }
              }

    if(flag) {
      //confirm
      if(MessageBox.confirm(this.getParentFrame(), "Release?")) {
        // Disables Add, Release, Search and Help while the loop runs so no second action starts
        // during processing.
        btnAdd.setEnabled(false);
        btnRelease.setEnabled(false);
        btnSearch.setEnabled(false);
        btnHelp.setEnabled(false);
        for (int i=0; i<vec.size(); i++) {
          SBParams sbp = new SBParams();
          sbp.setMessageId("N STOP ORDER STATUS UPDATE");
          sbp.addParam("USER-C",     SBUtils.formatString(SBUser.getUser(),   0, 5));
          sbp.addParam("OPER-ID",    SBUtils.formatString(SBUser.getOperID(),  0, 5));

          try {
            // Shows progress such as "Processing request 2 of 5" for the second of five selected
            // rows.
            Session.showStatusMsg("Processing request "+(i+1)+" of "+vec.size());
            DataRow row = (DataRow)vec.elementAt(i);
            sbp.addParam("BRANCH",     SBUtils.formatString(owner.strBranchId,   1, 4));
            sbp.addParam("ACCOUNT-NO", SBUtils.formatString(owner.strAccountNo,  1, 13));
            sbp.addParam("LAST-REF",   SBUtils.formatString(row.getString("ISN"), 1, 10));
            //skip entries that are already released
            if(row.getString("Status").trim().equalsIgnoreCase("RELEASED")) {
              allUpdated = false;
            } else {
              SBData result = BebSession.getSBOrbClient(sbp).getData(sbp);
              if(result.hasError()) {
                //Look for Message sent to the branch!
                String strError = result.getError();
                if(SBException.isAppMsg(strError)) {
                  // Strips the fixed prefix, so "@MF GENMessage sent to branch 12" becomes
                  // "Message sent to branch 12", which is not counted as an error.
                  strError = strError.substring("@MF GEN".length());
                  if(!strError.startsWith("Message sent to branch"))
                    errorFound = true;
                } else {
                  errorFound = true;
                }
              }
            }
          } catch(DataSetException ex) {
            errorFound = true;
            SBException.showError(ex);

          } finally {
            Session.showStatusMsg("");
          }
        }
        // This note and the error or success message below can both appear after one release.
        if(!allUpdated) {
          MessageBox.information(this, "Some entries were already released");
        }
        if(errorFound) {
          MessageBox.information(this, "Entries released with some errors");
        } else {
          MessageBox.information(this, "Entries successfully released");
        }
        try {
            // Reloads so released rows show their new status, and re-runs checkReleaseButton
            // through getStopOrderStatus.
            if(getStopOrderStatus()==0){
                btnEnquiry.setEnabled(true);
                if(tdsDataEnquiry.getRowCount()>0) {
                btnPrint.setEnabled(true);
                btnSearch.setEnabled(true);
				btnCancel.setEnabled(true);
                }
                this.validate();
            } else {
              owner.showEnquiryCard();
            }
        } finally {
          // Lookup and Add come back in finally even if the reload throws; Help is re-enabled only
          // after normal completion.
          btnLookup.setEnabled(true);
          btnAdd.setEnabled(true);
          btnAdd.requestFocus();
          this.validate();
        }
        btnAdd.setEnabled(true);
    	btnHelp.setEnabled(true);
      }
    } else {
      MessageBox.information(this.getParentFrame(), "Entries already released");
    }
  }

  void grdEnquiry_componentShown(ComponentEvent e) {
  }

  /**
   * Scans every loaded row and enables Release, with focus, if any row's status is not RELEASED;
   * otherwise Release stays off and focus goes to Add. With zero rows, Release is always disabled.
   */
  void checkReleaseButton() {
    btnRelease.setEnabled(false);
    boolean flag = false;

    try {
      int rows = tdsDataEnquiry.getRowCount();

      for (int i=0; i<rows; i++) {
        // A fresh DataRow shaped on the dataset's columns receives each row's values by index.
        DataRow row=new DataRow(tdsDataEnquiry);
        tdsDataEnquiry.getDataRow(i,row);
        if(!row.getString("Status").trim().equalsIgnoreCase("RELEASED")){
          flag = true;
        }
      }
    } catch(DataSetException e) {
      SBException.showError(e);
    }

    if(flag) {
      btnRelease.setEnabled(true);
      btnRelease.requestFocus();
    } else {
      btnRelease.setEnabled(false);
      btnAdd.requestFocus();
    }
  }

  /**
   * Returns the named column of the dataset's current row as text; an unknown column or a
   * DataSetException is printed to stderr, and the string of an untouched Variant is returned.
   */
  public String getDataColumn(String sMatchCol) {
    Variant v = new Variant();
    try {
      int nCol = tdsDataEnquiry.indexOfColumn(sMatchCol);
      if(nCol != -1) {
      tdsDataEnquiry.getVariant(nCol,tdsDataEnquiry.getRow(),v);
      } else {
        System.err.println("Column "+sMatchCol+" not found");
      }
    } catch(com.borland.dx.dataset.DataSetException e) {
      System.err.println(e);
    }
    return v.toString();
  }

  void btnCancel_actionPerformed(ActionEvent e) {

    int j=0;
    String isn = "";
    String msg = "";

    Vector vec2 = new Vector();

    int i=0;
    if(MessageBox.confirm(this, "Delete entries?")) {

      vec2.removeAllElements();

 //Loop to enable multiple deletes

      boolean errorFound = true;

    // The selected positions are copied before any host call, and the dataset is not reloaded
    // until after the loop, so each index still points at the row that was selected.
    Vector vec = grdEnquiry.getSelectedRowIndexes();

    int size = vec.size();
      for(i=0;i<size;i++){
          vec2.addElement(vec.elementAt(i));
      }

      vec2.trimToSize();

      for(j=0;j<size;j++){

    try {
        // Turns each stored index into an int through its string form, then reads that row's ISN
        // by position.
        i = Integer.parseInt(vec2.elementAt(j).toString());
        DataRow row=new DataRow(tdsDataEnquiry);
        tdsDataEnquiry.getDataRow(i,row);
        isn =row.getString("ISN");
    } catch (DataSetException ex) {
        SBException.showError(ex);
    }


    sbp = new SBParams();
    // Set once per row but cleared only after the whole loop.
    Session.showStatusMsg("Retrieving details...");
    sbp.setMessageId("N STOP ORDER CANCEL");
    sbp.addParam("USER-C",     SBUtils.formatString(SBUser.getUser(),     0, 5));
    sbp.addParam("OPER-ID",    SBUtils.formatString(SBUser.getOperID(),   0, 5));
    sbp.addParam("INTERNAL-REF",SBUtils.formatString(isn,1,10));

    SBData result = BebSession.getSBOrbClient(sbp).getData(sbp);
      if(result.hasError()) {
          msg = result.getError();
          if(msg.startsWith("@MF GENRecord deleted successfully"))
              SBException.showMsg(msg);
          else
              SBException.showError(msg);
      }
    }
    Session.showStatusMsg("");
      try{
        // Reloads so cancelled rows disappear from the grid and the buttons match the new row
        // count.
        if(getStopOrderStatus()==0){
          btnEnquiry.setEnabled(true);
          if(tdsDataEnquiry.getRowCount()>0) {
          btnPrint.setEnabled(true);
          btnSearch.setEnabled(true);
     		btnCancel.setEnabled(true);
          }
          grdEnquiry.setAutoAppend(false);
	      grdEnquiry.setAutoEdit(false);
	      grdEnquiry.setAutoInsert(false);
          this.validate();
          }
          else {
            owner.showEnquiryCard();
          }
      } finally {
          // Lookup is re-enabled and the panel revalidated even if the reload throws.
          btnLookup.setEnabled(true);
          this.validate();
      }
    }
  }
}
