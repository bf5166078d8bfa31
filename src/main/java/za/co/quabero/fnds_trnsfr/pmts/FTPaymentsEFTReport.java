/*
 * Builds a panel of nine report tick boxes for one internal reference and sends the ticked ones
 * either to printing through EFTReport or to export through EFTData. Six boxes are print-only and
 * three can be printed or exported. The item handlers keep one counter per group, and the counters
 * decide which of the Print and Export buttons are enabled. cbxAll ticks all nine boxes and
 * cbxAllX ticks only the three export-side ones; both set the counters directly instead of relying
 * on the per-box handlers. Print, Export and Cancel untick boxes and then hand control back to the
 * owning FTPayments through showFTPaymentsStatus.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBButtonControl;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.applications.EFTData;
import za.co.quabero.applications.EFTReport;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class FTPaymentsEFTReport extends SBPanel {

  private FTPayments    owner            = null;
  private String        sReportNo        = null;
  /**
   * Reference passed unchanged to every EFTReport and EFTData built here, and back to the owner
   * when the panel is left.
   */
  private String        sInternalRef     = null;

  static final int      NO_DATA          = 1;
  static final int      STATUS_ERROR     = -1;
  static final int      SUCCESSFUL       = 0;

  private SBTableDataSet tds = new SBTableDataSet();

  SBTextField txfReference = new SBTextField();
  XYLayout xYLayout1 = new XYLayout();
  SBLabel label1 = new SBLabel();
  SBGroupBox grpRepDtl = new SBGroupBox();
  XYLayout xYLayout2 = new XYLayout();
  SBCheckBox cbxRpt0028 = new SBCheckBox();
  SBCheckBox cbxRpt0029 = new SBCheckBox();
  SBCheckBox cbxRpt0522 = new SBCheckBox();
  SBCheckBox cbxRpt0523 = new SBCheckBox();
  SBCheckBox cbxRpt0524 = new SBCheckBox();
  SBCheckBox cbxRpt0526 = new SBCheckBox();
  SBCheckBox cbxRpt526A = new SBCheckBox();
  SBCheckBox cbxRpt8021 = new SBCheckBox();
  SBCheckBox cbxRpt9635 = new SBCheckBox();
  SBCheckBox cbxAll = new SBCheckBox();
  SBCheckBox cbxAllX = new SBCheckBox();
  SBButtonControl btnEXPORT = new SBButtonControl();
  SBButtonControl btnPRINT = new SBButtonControl();
  SBButtonControl btnHELP = new SBButtonControl();
  SBButtonControl btnCANCEL = new SBButtonControl();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();

  /**
   * Base for the count resets in the select-all handlers: 14 - 8 = 6 print-side boxes, 14 - 11 = 3
   * export-side boxes.
   */
  public static final int NOOFPRINT_OPTION = 14;
  /**
   * Number of ticked print-only boxes, those wired to checkBox_itemStateChanged; while it is above
   * zero the handlers keep Export disabled.
   */
  int iCbxStateCount = 0;
  /**
   * Number of ticked export-side boxes 0522, 0523 and 0524; the handlers enable Export only while
   * this is above zero and iCbxStateCount is zero.
   */
  int iCbxStateCountX = 0;
  /** Set while cbxAllX is unticked by code that must keep the report boxes as they are. */
  private boolean bKeepBoxes = false;
  SBLabel label2 = new SBLabel();
  SBLabel label3 = new SBLabel();

  //Construct this panel on call from parent panel

  public FTPaymentsEFTReport(FTPayments owner, String sInternalRef) {
    this.sInternalRef = sInternalRef;
    this.owner = owner;
    try {
      // A failure in jbInit is only printed, so the panel can still appear with part of its layout
      // or listeners missing.
      jbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }

  //Component initialization

  public void jbInit() throws Exception{
    this.setForeground(new Color(0, 0, 127));
    this.setFont(new Font("Helvetica", 0, 12));
    xYLayout1.setWidth(784);
    xYLayout1.setHeight(474);
    label1.setFont(new Font("Helvetica", Font.BOLD, 14));
    label1.setText("All Payments");
    grpRepDtl.setFont(new Font("Helvetica", Font.BOLD, 12));
    grpRepDtl.setLayout(xYLayout2);
    grpRepDtl.setLabel("EFTS Reports");
    cbxRpt0028.setLabel("Rpt 0028  Notice to All Users");
    // The adapter a box gets decides its group: print-only boxes update iCbxStateCount, while
    // 0522, 0523 and 0524 use the checkBoxX adapter and update iCbxStateCountX.
    cbxRpt0028.addItemListener(new FTPaymentsEFTReport_checkBox_itemAdapter(this));
    cbxRpt0029.setLabel("Rpt 0029  Delivery Dates");
    cbxRpt0029.addItemListener(new FTPaymentsEFTReport_checkBox_itemAdapter(this));
    cbxRpt0522.setLabel("Rpt 0522  Transactions not Paid");
    cbxRpt0522.addItemListener(new FTPaymentsEFTReport_checkBoxX_itemAdapter(this));
    cbxRpt0523.setLabel("Rpt 0523  Computer Generated Transfers");
    cbxRpt0524.setLabel("Rpt 0524  Payment by Cheque");
    cbxRpt0524.addItemListener(new FTPaymentsEFTReport_checkBoxX_itemAdapter(this));
    cbxRpt0523.addItemListener(new FTPaymentsEFTReport_checkBoxX_itemAdapter(this));
    cbxRpt0526.setLabel("Rpt 0526  Payments Statistics");
    cbxRpt526A.setLabel("Rpt 526A  Charges Invoice");
    cbxRpt0526.addItemListener(new FTPaymentsEFTReport_checkBox_itemAdapter(this));
    cbxRpt526A.addItemListener(new FTPaymentsEFTReport_checkBox_itemAdapter(this));
    cbxRpt8021.setLabel("Rpt 8021  Closed / Merged Branches");
    cbxRpt8021.addItemListener(new FTPaymentsEFTReport_checkBox_itemAdapter(this));
    cbxRpt9635.setLabel("Rpt 9635  Transferred Accounts");
    cbxRpt9635.addItemListener(new FTPaymentsEFTReport_checkBox_itemAdapter(this));
    cbxAll.setFont(new Font("Helvetica", Font.BOLD, 12));
    cbxAll.setLabel("Select all for Printing");
    cbxAll.addItemListener(new FTPaymentsEFTReport_cbxAll_itemAdapter(this));
    cbxAllX.setFont(new Font("Helvetica", Font.BOLD, 12));
    cbxAllX.setLabel("Select all for Export");
    cbxAllX.addItemListener(new FTPaymentsEFTReport_cbxAllX_itemAdapter(this));
    // Both buttons start disabled; the item handlers enable them once a box is ticked.
    btnPRINT.setEnabled(false);
    btnPRINT.setLabel("Print");
    btnPRINT.addActionListener(new FTPaymentsEFTReport_btnPRINT_actionAdapter(this));
    btnEXPORT.setEnabled(false);
    btnEXPORT.setLabel("Export");
    btnEXPORT.addActionListener(new FTPaymentsEFTReport_btnEXPORT_actionAdapter(this));
    btnHELP.setLabel("Help");
    btnCANCEL.setFont(new Font("Helvetica", Font.BOLD, 12));
    btnCANCEL.setLabel("Cancel");
    label2.setText("PRINT ONLY");
    label3.setText("PRINT / EXPORT ONLY");
    btnHELP.addActionListener(new FTPaymentsEFTReport_btnHELP_actionAdapter(this));
btnCANCEL.addActionListener(new FTPaymentsEFTReport_btnCANCEL_actionAdapter(this));
    // XYLayout places each child at fixed pixel positions, so moving a control means changing its
    // constraints here.
    this.setLayout(xYLayout1);
    this.add(label1, new XYConstraints(334, 14, 104, 35));
    this.add(grpRepDtl, new XYConstraints(95, 65, 619, 330));
    grpRepDtl.add(cbxRpt0028,     new XYConstraints(27, 28, -1, -1));
    grpRepDtl.add(cbxRpt0029,     new XYConstraints(27, 68, -1, -1));
    grpRepDtl.add(cbxRpt0526,     new XYConstraints(27, 108, -1, -1));
    grpRepDtl.add(cbxRpt526A,     new XYConstraints(27, 148, -1, -1));
    grpRepDtl.add(cbxRpt8021,     new XYConstraints(27, 188, -1, -1));
    grpRepDtl.add(cbxRpt9635,     new XYConstraints(27, 228, -1, -1));
    // The export-side boxes form a second column under the PRINT / EXPORT ONLY label.
    grpRepDtl.add(cbxRpt0522,     new XYConstraints(331, 28, -1, -1));
    grpRepDtl.add(cbxRpt0523,     new XYConstraints(331, 68, -1, -1));
    grpRepDtl.add(cbxRpt0524,     new XYConstraints(331, 108, -1, -1));
    grpRepDtl.add(label2, new XYConstraints(83, 2, -1, -1));
    grpRepDtl.add(label3, new XYConstraints(386, 2, -1, -1));
    this.add(cbxAll,      new XYConstraints(80, 444, -1, -1));
    this.add(cbxAllX,      new XYConstraints(230, 444, -1, -1));
    this.add(btnEXPORT, new XYConstraints(383, 444, 90, 20));
    this.add(btnPRINT,   new XYConstraints(483, 444, 90, 20));
    this.add(btnHELP,  new XYConstraints(683, 444, 90, 20));
    this.add(btnCANCEL,  new XYConstraints(583, 444, 90, 20));
  }

  /**
   * Ticking ticks all nine boxes and leaves only Print enabled; unticking clears all nine,
   * disables both buttons and zeroes both counters.
   */
  void cbxAll_itemStateChanged(ItemEvent event) {

    if (cbxAll.isSelected()){
      // Unticking cbxAllX fires its handler, which clears every box, so it is done before the
      // boxes are set; the counters are set again afterwards.
      if (cbxAllX.isSelected())
        cbxAllX.setSelected(false);
      cbxRpt0028.setSelected(true);
      cbxRpt0029.setSelected(true);
      cbxRpt0522.setSelected(true);
      cbxRpt0523.setSelected(true);
      cbxRpt0524.setSelected(true);
      cbxRpt0526.setSelected(true);
      cbxRpt526A.setSelected(true);
      cbxRpt8021.setSelected(true);
      cbxRpt9635.setSelected(true);
      EnableDisableButton(true);

      // Print-only boxes are now ticked, so Export is switched off again after EnableDisableButton
      // turned both buttons on.
      btnEXPORT.setEnabled(false);

      iCbxStateCount = NOOFPRINT_OPTION - 8;
      iCbxStateCountX = NOOFPRINT_OPTION - 11;
     }
    else{
      cbxRpt0028.setSelected(false);
      cbxRpt0029.setSelected(false);
      cbxRpt0522.setSelected(false);
      cbxRpt0523.setSelected(false);
      cbxRpt0524.setSelected(false);
      cbxRpt0526.setSelected(false);
      cbxRpt526A.setSelected(false);
      cbxRpt8021.setSelected(false);
      cbxRpt9635.setSelected(false);
      EnableDisableButton(false);
      iCbxStateCount = 0;
      iCbxStateCountX= 0;
    }
  }

   /**
    * Ticking selects only the three export-side boxes and enables both buttons, leaving the counts
    * at 0 and 3. Unticking clears every box unless bKeepBoxes is set.
    */
   void cbxAllX_itemStateChanged(ItemEvent event) {
    if (cbxAllX.isSelected()){
      cbxRpt0028.setSelected(false);
      cbxRpt0029.setSelected(false);
      cbxRpt0522.setSelected(true);
      cbxRpt0523.setSelected(true);
      cbxRpt0524.setSelected(true);
      cbxRpt0526.setSelected(false);
      cbxRpt526A.setSelected(false);
      cbxRpt8021.setSelected(false);
      cbxRpt9635.setSelected(false);
      EnableDisableButton(true);
      iCbxStateCountX = NOOFPRINT_OPTION - 11;
      iCbxStateCount = 0;
    }
    else if (!bKeepBoxes) {
      cbxRpt0028.setSelected(false);
      cbxRpt0029.setSelected(false);
      cbxRpt0522.setSelected(false);
      cbxRpt0523.setSelected(false);
      cbxRpt0524.setSelected(false);
      cbxRpt0526.setSelected(false);
      cbxRpt526A.setSelected(false);
      cbxRpt8021.setSelected(false);
      cbxRpt9635.setSelected(false);
      EnableDisableButton(false);
      iCbxStateCountX = 0;
      iCbxStateCount = 0;
    }
  }

   /**
    * Keeps iCbxStateCount in step with the print-only boxes; the event source is cast to
    * SBCheckBox to read its new state.
    */
   void checkBox_itemStateChanged(ItemEvent event) {
    if  (((SBCheckBox)event.getSource()).isSelected()) {
      iCbxStateCount++;
      // The first ticked print-only box enables both buttons, and Export is then switched off
      // because a print-only box is now ticked.
      if (iCbxStateCount == 1)
        EnableDisableButton(true);

      btnEXPORT.setEnabled(false);

      // A print-only tick ends the export-only selection. cbxAllX is unticked with bKeepBoxes
      // raised so that its handler leaves the ticked boxes alone, and the flag is lowered straight
      // afterwards.
      if (cbxAllX.isSelected()) {
        bKeepBoxes = true;
        cbxAllX.setSelected(false);
        bKeepBoxes = false;
      }
      }
      else {
        iCbxStateCount--;
        // When the last print-only box is unticked, both buttons go off and come back on if any
        // export-side box is still ticked. For example, with 0522 and 0028 ticked, unticking 0028
        // leaves counts of 0 and 1, so Print and Export are both enabled.
        if (iCbxStateCount == 0){
          EnableDisableButton(false);
          if (iCbxStateCountX > 0)
          EnableDisableButton(true);
        }
      }
    }

  /**
   * Counterpart of checkBox_itemStateChanged for 0522, 0523 and 0524, keeping iCbxStateCountX.
   */
  void checkBoxX_itemStateChanged(ItemEvent event) {
    if  (((SBCheckBox)event.getSource()).isSelected()) {
      iCbxStateCountX++;
      if (iCbxStateCountX == 1)
        EnableDisableButton(true);
      // Export stays off while any print-only box is ticked.
      if (iCbxStateCount > 0)
        btnEXPORT.setEnabled(false);
    }
    else {
      iCbxStateCountX--;
      // Unticking the last export-side box disables both buttons, then Print comes back if
      // print-only boxes remain. For example, with counts of 2 and 1, unticking 0522 gives 2 and
      // 0, leaving Print on and Export off.
      if (iCbxStateCountX == 0)
        EnableDisableButton(false);
      if (iCbxStateCount > 0)
        btnPRINT.setEnabled(true);
    }
  }

  /**
   * Sets both buttons together; callers that need only one of them adjust the other afterwards.
   */
  void EnableDisableButton(boolean enabled) {
    btnEXPORT.setEnabled(enabled);
    btnPRINT.setEnabled(enabled);
  }

  /**
   * Builds one EFTReport per ticked box in the fixed order below, unticking each box just before
   * its report is built.
   */
  void btnPRINT_actionPerformed(ActionEvent event) {
    try {
       try {
          if (cbxRpt0028.isSelected()){
            cbxRpt0028.setSelected(false);
            new EFTReport(sInternalRef,"0028");
          }
          if (cbxRpt0029.isSelected()){
            cbxRpt0029.setSelected(false);
            new EFTReport(sInternalRef,"0029");
          }
          if (cbxRpt0522.isSelected()){
            cbxRpt0522.setSelected(false);
            new EFTReport(sInternalRef,"0522");
          }
          if (cbxRpt0523.isSelected()){
            cbxRpt0523.setSelected(false);
            new EFTReport(sInternalRef,"0523");
          }
          if (cbxRpt0524.isSelected()){
            cbxRpt0524.setSelected(false);
            new EFTReport(sInternalRef,"0524");
          }
          if (cbxRpt0526.isSelected()){
            cbxRpt0526.setSelected(false);
            new EFTReport(sInternalRef,"0526");
          }
          if (cbxRpt526A.isSelected()){
            cbxRpt526A.setSelected(false);
            new EFTReport(sInternalRef,"526A");
          }
          if (cbxRpt8021.isSelected()){
            cbxRpt8021.setSelected(false);
            new EFTReport(sInternalRef,"8021");
          }
          if (cbxRpt9635.isSelected()){
            cbxRpt9635.setSelected(false);
            new EFTReport(sInternalRef,"9635");
          }
        } catch (Exception e) {
          // An exception from any report ends the run here, after it is shown. Boxes later in the
          // order stay ticked and are not printed.
          SBException.showError (e);
        }
    } catch (Throwable T) {throw T;} finally {}
      // After the run cbxAll is cleared, and control returns to the owner with the same reference.
      if (cbxAll.isSelected())
          cbxAll.setSelected(false);

      sInternalRef = sInternalRef;
      owner.showFTPaymentsStatus(false,sInternalRef);
    }

  /**
   * Builds one EFTData per ticked export-side box with the owner's parent frame, unticking each
   * box first. An exception stops the remaining exports and is shown.
   */
  void btnEXPORT_actionPerformed(ActionEvent event) {
    try {
       try {
          if (cbxRpt0522.isSelected()){
            cbxRpt0522.setSelected(false);
            JFrame parentFrame = owner.getParentFrame();
            EFTData EDT = new EFTData(sInternalRef,"0522",parentFrame);
          }
          if (cbxRpt0523.isSelected()){
            cbxRpt0523.setSelected(false);
            JFrame parentFrame = owner.getParentFrame();
            EFTData EDT = new EFTData(sInternalRef,"0523",parentFrame);
          }
          if (cbxRpt0524.isSelected()){
            cbxRpt0524.setSelected(false);
            JFrame parentFrame = owner.getParentFrame();
            EFTData EDT = new EFTData(sInternalRef,"0524",parentFrame);
          }
        } catch (Exception e) {
            SBException.showError (e);
        }
      } catch (Throwable T) {throw T;} finally {}
      // Only cbxAllX is cleared after exporting, before control goes back to the owner.
      if (cbxAllX.isSelected())
        cbxAllX.setSelected(false);
      sInternalRef = sInternalRef;
      owner.showFTPaymentsStatus(false,sInternalRef);
   }

  void btnHELP_actionPerformed(ActionEvent event) {
    // The help page path joins its folder and file name with the host's file separator from
    // Session.
    SBHelp.openHelpURL("Funds_Transfer"+Session.getHostFileSeparator()+
                       "pay_all_pay_eft_report.html");
  }

  /**
   * Unticks every report box and cbxAll, then returns control to the owner without building any
   * report or export.
   */
  void btnCANCEL_actionPerformed(ActionEvent event) {

    cbxRpt0028.setSelected(false);
    cbxRpt0029.setSelected(false);
    cbxRpt0522.setSelected(false);
    cbxRpt0523.setSelected(false);
    cbxRpt0524.setSelected(false);
    cbxRpt0526.setSelected(false);
    cbxRpt526A.setSelected(false);
    cbxRpt8021.setSelected(false);
    cbxRpt9635.setSelected(false);

    if (cbxAll.isSelected())
      cbxAll.setSelected(false);
    sInternalRef = sInternalRef;
    owner.showFTPaymentsStatus(false,sInternalRef);
  }
}
