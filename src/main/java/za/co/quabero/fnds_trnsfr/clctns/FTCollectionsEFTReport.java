/*
 * Builds a panel where the user ticks any of nine EFTS reports for one internal reference and then
 * prints them, exports them, or cancels back to the owning collections screen. Seven reports go
 * through checkBox_itemStateChanged and can only be printed; 0521 and 0523 go through
 * checkBoxX_itemStateChanged and can be printed or exported. These two handlers keep running
 * counts of ticked boxes in iCbxStateCount and iCbxStateCountX and use them to switch the Print
 * and Export buttons. The two select-all boxes set whole groups at once and overwrite both counts.
 * Print, Export and Cancel each untick the boxes they act on and then call
 * showFTCollectionsStatus(false, sInternalRef) on the owner.
 */
package za.co.quabero.fnds_trnsfr.clctns;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBFieldControl;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.applications.EFTData;
import za.co.quabero.applications.EFTReport;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class FTCollectionsEFTReport extends SBPanel
{
  /**
   * Supplies the parent frame for each export and is handed control back through
   * showFTCollectionsStatus after Print, Export or Cancel.
   */
  private FTCollections owner;
  /**
   * When false, both select-all handlers ignore their events; the single-box handlers set it false
   * around clearing cbxAll and cbxAllX and back to true straight after.
   */
  private boolean bSelected = true;
  static final int NO_DATA = 1;
  static final int STATUS_ERROR = -1;
  static final int SUCCESSFUL = 0;
  private SBTableDataSet tds = new SBTableDataSet();
  SBFieldControl txfReference = new SBFieldControl();
  XYLayout xYLayout1 = new XYLayout();
  SBLabel label1 = new SBLabel();
  SBGroupBox grpRepDtl = new SBGroupBox();
  XYLayout xYLayout2 = new XYLayout();
  SBCheckBox cbxRpt0028 = new SBCheckBox();
  SBCheckBox cbxRpt0029 = new SBCheckBox();
  SBCheckBox cbxRpt0522 = new SBCheckBox();
  SBCheckBox cbxRpt0523 = new SBCheckBox();
  SBCheckBox cbxRpt0521 = new SBCheckBox();
  SBCheckBox cbxRpt0526 = new SBCheckBox();
  SBCheckBox cbxRpt526A = new SBCheckBox();
  SBCheckBox cbxRpt8021 = new SBCheckBox();
  SBCheckBox cbxRpt9635 = new SBCheckBox();
  SBCheckBox cbxAll = new SBCheckBox();
  SBCheckBox cbxAllX = new SBCheckBox();
  SBButton btnEXPORT = new SBButton();
  SBButton btnPRINT = new SBButton();
  SBButton btnHELP = new SBButton();
  SBButton btnCANCEL = new SBButton();
  SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
  public static final int NOOFPRINT_OPTION = 14;
  /**
   * Number of ticked print-only boxes, raised and lowered by checkBox_itemStateChanged and set
   * outright to 7 or 0 by the select-all handlers; while it is above zero, the handlers turn
   * Export off whenever a box is ticked.
   */
  int iCbxStateCount = 0;
  /**
   * Counts ticks on the exportable boxes 0521 and 0523 in the same way, through
   * checkBoxX_itemStateChanged and the select-all handlers.
   */
  int iCbxStateCountX = 0;
  private String sReportNo;
  /**
   * Reference passed unchanged to every EFTReport and EFTData created here and back to the owner.
   */
  private String sInternalRef;
  SBLabel label2 = new SBLabel();
  SBLabel label3 = new SBLabel();

  public FTCollectionsEFTReport(FTCollections owner, String sInternalRef)
  {
    this.sInternalRef = sInternalRef;
    this.owner = owner;
    try
    {
      // A failure while building the panel is only printed, so the constructor still returns a
      // panel that may be only partly laid out.
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public void jbInit()
    throws Exception
  {
    setLayout(new BorderLayout());
    setForeground(new Color(0, 0, 127));
    // Font styles 0 and 1 are the AWT plain and bold constants.
    setFont(new Font("Helvetica", 0, 12));
    this.label1.setFont(new Font("Helvetica", 1, 14));
    this.label1.setText("Collections");
    this.grpRepDtl.setFont(new Font("Helvetica", 1, 12));
    this.grpRepDtl.setLayout(this.xYLayout2);
    this.grpRepDtl.setLabel("EFTS Reports");
    this.cbxRpt0028.setText("Rpt 0028  Notice to All Users");
    // Seven boxes share the print-only adapter, which routes to checkBox_itemStateChanged; 0521
    // and 0523 below use the export-capable adapter instead, so moving a box between the two
    // changes which count it updates.
    this.cbxRpt0028.addItemListener(new FTCollectionsEFTReport_checkBox_itemAdapter(this));
    this.cbxRpt0029.setText("Rpt 0029  Delivery Dates");
    this.cbxRpt0029.addItemListener(new FTCollectionsEFTReport_checkBox_itemAdapter(this));
    this.cbxRpt0522.setText("Rpt 0522  Transactions not Paid");
    this.cbxRpt0522.addItemListener(new FTCollectionsEFTReport_checkBox_itemAdapter(this));
    this.cbxRpt0523.setText("Rpt 0523  Computer Generated Transfers");
    this.cbxRpt0521.setText("Rpt 0521  Rejected Debit Transactions");
    this.cbxRpt0521.addItemListener(new FTCollectionsEFTReport_checkBoxX_itemAdapter(this));
    this.cbxRpt0523.addItemListener(new FTCollectionsEFTReport_checkBoxX_itemAdapter(this));
    this.cbxRpt0526.setText("Rpt 0526  Payments Statistics");
    this.cbxRpt526A.setText("Rpt 526A  Charges Invoice");
    this.cbxRpt0526.addItemListener(new FTCollectionsEFTReport_checkBox_itemAdapter(this));
    this.cbxRpt526A.addItemListener(new FTCollectionsEFTReport_checkBox_itemAdapter(this));
    this.cbxRpt8021.setText("Rpt 8021  Closed / Merged Branches");
    this.cbxRpt8021.addItemListener(new FTCollectionsEFTReport_checkBox_itemAdapter(this));
    this.cbxRpt9635.setText("Rpt 9635  Transferred Accounts");
    this.cbxRpt9635.addItemListener(new FTCollectionsEFTReport_checkBox_itemAdapter(this));
    this.cbxAll.setFont(new Font("Helvetica", 1, 12));
    this.cbxAll.setText("Select all for Printing");
    this.cbxAll.addItemListener(new FTCollectionsEFTReport_cbxAll_itemAdapter(this));
    this.cbxAllX.setFont(new Font("Helvetica", 1, 12));
    this.cbxAllX.setText("Select all for Export");
    this.cbxAllX.addItemListener(new FTCollectionsEFTReport_cbxAllX_itemAdapter(this));// checkbox all for export
    // Both action buttons start disabled and are switched only by the item handlers and
    // EnableDisableButton, so nothing can be printed or exported until a box is ticked.
    this.btnPRINT.setEnabled(false);
    this.btnPRINT.setText("Print");
    this.btnPRINT.addActionListener(new FTCollectionsEFTReport_btnPRINT_actionAdapter(this));
    this.btnEXPORT.setEnabled(false);
    this.btnEXPORT.setText("Export");
    this.btnEXPORT.addActionListener(new FTCollectionsEFTReport_btnEXPORT_actionAdapter(this));
    this.btnHELP.setText("Help");
    this.btnCANCEL.setFont(new Font("Helvetica", 1, 12));
    this.btnCANCEL.setText("Cancel");
    this.label2.setText("PRINT ONLY");
    this.label3.setText("PRINT / EXPORT ONLY");
    this.btnHELP.addActionListener(new FTCollectionsEFTReport_btnHELP_actionAdapter(this));
    this.btnCANCEL.addActionListener(new FTCollectionsEFTReport_btnCANCEL_actionAdapter(this));
    // XYLayout places each box at a fixed x and y, with -1 meaning preferred size; one column sits
    // at x 27 and the other at x 331, with rows 40 pixels apart starting at y 28.
    this.grpRepDtl.add(this.cbxRpt0028, new XYConstraints(27, 28, -1, -1));
    this.grpRepDtl.add(this.cbxRpt0029, new XYConstraints(27, 68, -1, -1));
    this.grpRepDtl.add(this.cbxRpt0522, new XYConstraints(27, 108, -1, -1));
    this.grpRepDtl.add(this.cbxRpt0523, new XYConstraints(27, 148, -1, -1));
    this.grpRepDtl.add(this.cbxRpt0521, new XYConstraints(27, 188, -1, -1));
    this.grpRepDtl.add(this.cbxRpt0526, new XYConstraints(331, 28, -1, -1));
    this.grpRepDtl.add(this.cbxRpt526A, new XYConstraints(331, 68, -1, -1));
    this.grpRepDtl.add(this.cbxRpt8021, new XYConstraints(331, 108, -1, -1));
    this.grpRepDtl.add(this.cbxRpt9635, new XYConstraints(331, 148, -1, -1));
    this.grpRepDtl.add(this.label2, new XYConstraints(83, 2, -1, -1));
    this.grpRepDtl.add(this.label3, new XYConstraints(386, 2, -1, -1));

    JPanel titlePanel = new JPanel();
    titlePanel.add(this.label1);
    add(titlePanel, BorderLayout.NORTH);
    add(this.grpRepDtl, BorderLayout.CENTER);

    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.LINE_AXIS));
    buttonPanel.setBorder(BorderFactory.createEmptyBorder(5, 10, 10, 2));
    buttonPanel.add(this.cbxAll);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(this.cbxAllX);
    // The glue takes the spare width, so the two select-all boxes stay at the left and the buttons
    // are pushed to the right edge, separated by 10-pixel rigid gaps.
    buttonPanel.add(Box.createHorizontalGlue());
    buttonPanel.add(this.btnEXPORT);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(this.btnPRINT);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(this.btnCANCEL);
    buttonPanel.add(Box.createRigidArea(new Dimension(10, 0)));
    buttonPanel.add(this.btnHELP);
    add(buttonPanel, BorderLayout.PAGE_END);

    // Called last so that the recursive walk reaches every component added above.
    setAllComponentsToWhiteBg(this);
  }

  /**
   * Walks the component tree depth first: any child that is a Container is visited before its own
   * colour is set, and only panels, group boxes, radio buttons and check boxes turn white, so
   * labels and buttons keep their own backgrounds.
   */
  private void setAllComponentsToWhiteBg(Container container) {
    for (Component comp : container.getComponents()) {
      if (comp instanceof Container) {
        setAllComponentsToWhiteBg((Container) comp);
      }
      if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
        comp.setBackground(Color.WHITE);
      }
    }
  }

  //switch all checkbox on/off
  void cbxAll_itemStateChanged(ItemEvent event)
  {
    // False only while a single tick box handler clears this box, so that clearing it here does
    // not untick every report.
    if (this.bSelected)
    {
      // Ticking the box ticks all nine reports; Print is enabled, but Export is turned off again
      // because print-only reports are now among them.
      if (this.cbxAll.isSelected())
      {
        this.cbxRpt0028.setSelected(true);
        this.cbxRpt0029.setSelected(true);
        this.cbxRpt0522.setSelected(true);
        this.cbxRpt0523.setSelected(true); // CGT select
        this.cbxRpt0521.setSelected(true); // Rejected select
        this.cbxRpt0526.setSelected(true); // 0526 select
        this.cbxRpt526A.setSelected(true); // 526A select
        this.cbxRpt8021.setSelected(true); // 8021 select
        this.cbxRpt9635.setSelected(true); // 9635 select
        EnableDisableButton(true);
        this.btnEXPORT.setEnabled(false); // disable export button
        this.cbxAllX.setSelected(false);
        // These are fixed totals matching the boxes set above: 7 print-only boxes, and the 2
        // exportable ones, 0521 and 0523.
        this.iCbxStateCount = 7;
        // Assigning these after the boxes replaces any counting the per-box handlers did while the
        // boxes above changed, so the totals are exact whatever was ticked before.
        this.iCbxStateCountX = 2;
      }
      else
      {
        // Unticking the select-all clears every report and both counts, including boxes the user
        // ticked one by one before selecting all.
        this.cbxRpt0028.setSelected(false);
        this.cbxRpt0029.setSelected(false);
        this.cbxRpt0522.setSelected(false);
        this.cbxRpt0523.setSelected(false);
        this.cbxRpt0521.setSelected(false);
        this.cbxRpt0526.setSelected(false);
        this.cbxRpt526A.setSelected(false);
        this.cbxRpt8021.setSelected(false);
        this.cbxRpt9635.setSelected(false);
        EnableDisableButton(false);
        this.iCbxStateCount = 0;
        this.iCbxStateCountX = 0;
      }
    }
  }

  //checkbox all that is for exporting only
  void cbxAllX_itemStateChanged(ItemEvent event)
  {
    if (this.bSelected)
    {
      // Selecting for export ticks only 0521 and 0523 and unticks the seven print-only reports, so
      // both buttons can stay enabled; the counts become 0 print-only and 2 exportable.
      if (this.cbxAllX.isSelected())
      {
        this.cbxRpt0028.setSelected(false);
        this.cbxRpt0029.setSelected(false);
        this.cbxRpt0522.setSelected(false);
        this.cbxRpt0523.setSelected(true);
        this.cbxRpt0521.setSelected(true);
        this.cbxRpt0526.setSelected(false);
        this.cbxRpt526A.setSelected(false);
        this.cbxRpt8021.setSelected(false);
        this.cbxRpt9635.setSelected(false);
        EnableDisableButton(true);
        this.cbxAll.setSelected(false); // select all for printing not selected
        this.iCbxStateCountX = 2;
        this.iCbxStateCount = 0;
      }
      else
      {
        // Unticking it clears all nine reports, print-only ones included, and disables both
        // buttons.
        this.cbxRpt0028.setSelected(false);
        this.cbxRpt0029.setSelected(false);
        this.cbxRpt0522.setSelected(false);
        this.cbxRpt0523.setSelected(false);
        this.cbxRpt0521.setSelected(false);
        this.cbxRpt0526.setSelected(false);
        this.cbxRpt526A.setSelected(false);
        this.cbxRpt8021.setSelected(false);
        this.cbxRpt9635.setSelected(false);
        EnableDisableButton(false);
        this.iCbxStateCountX = 0;
        this.iCbxStateCount = 0;
      }
    }
  }

  //if one checkbox is selected enable the buttons
  void checkBox_itemStateChanged(ItemEvent event)
  {
    // Ticking a print-only box counts it; the first tick enables both buttons and the line below
    // turns Export off again, so a count going from 0 to 1 leaves Print on and Export off.
    if (((SBCheckBox)event.getSource()).isSelected())
    {
      this.iCbxStateCount += 1;
      if (this.iCbxStateCount == 1) {
        EnableDisableButton(true);
      }
      //if printing, disable export button
      this.btnEXPORT.setEnabled(false);
      // bSelected is dropped around this call so cbxAllX_itemStateChanged ignores the change and
      // the exportable boxes stay ticked.
      this.bSelected = false;
      this.cbxAllX.setSelected(false);
      this.bSelected = true;
    }
    else
    {
      // Unticking lowers the count and clears both select-all boxes under the same guard, so the
      // other ticked reports remain.
      this.iCbxStateCount -= 1;
      this.bSelected = false;
      this.cbxAll.setSelected(false);
      this.cbxAllX.setSelected(false);
      this.bSelected = true;
      if (this.iCbxStateCount == 0)
      {
        EnableDisableButton(false);
        // When the last print-only box goes but 0521 or 0523 is still counted, both buttons come
        // back on; counts of 1 and 1 becoming 0 and 1 leave Print and Export enabled.
        if (this.iCbxStateCountX > 0) {
          EnableDisableButton(true);
        }
      }
    }
  }

  //print / export checkbox: enable print / export buttons
  void checkBoxX_itemStateChanged(ItemEvent event)
  {
    // Ticking an exportable box counts it and the first such tick enables both buttons; with
    // iCbxStateCount at 2, a first exportable tick leaves Print on and Export off because of the
    // check below.
    if (((SBCheckBox)event.getSource()).isSelected())
    {
      this.iCbxStateCountX += 1;

      if (this.iCbxStateCountX == 1) {
        EnableDisableButton(true);
      }
      //export stays disabled while print-only reports are ticked
      if (this.iCbxStateCount > 0) {
        this.btnEXPORT.setEnabled(false);
      }
    }
    else
    {
      // Unticking lowers the exportable count and clears both select-all boxes under the bSelected
      // guard.
      this.iCbxStateCountX -= 1;
      this.bSelected = false;
      this.cbxAll.setSelected(false);
      this.cbxAllX.setSelected(false);
      this.bSelected = true;
      //nothing left to export: disable both buttons
      if (this.iCbxStateCountX == 0) {
        EnableDisableButton(false);
      }
      //print-only reports still ticked: keep print enabled
      if (this.iCbxStateCount > 0) {
        // Needed because the lines above may just have disabled both buttons; counts of 1 and 1
        // becoming 1 and 0 turn both off and then Print back on.
        this.btnPRINT.setEnabled(true);
      }
    }
  }

  /**
   * Switches Print and Export together; callers that need only one of them on follow it with a
   * single setEnabled call.
   */
  void EnableDisableButton(boolean enable)
  {
    this.btnEXPORT.setEnabled(enable);
    this.btnPRINT.setEnabled(enable);
  }

  /**
   * Prints the ticked reports in a fixed order, 0028 through 9635, whatever order they were ticked
   * in; each box is unticked before its EFTReport is created, so a report that throws has already
   * been cleared while those after it stay ticked and are not printed.
   */
  void btnPRINT_actionPerformed(ActionEvent event)
  {
    try
    {
      try
      {
        if (this.cbxRpt0028.isSelected())
        {
          this.cbxRpt0028.setSelected(false);
          new EFTReport(this.sInternalRef,"0028");
        }
        if (this.cbxRpt0029.isSelected())
        {
          this.cbxRpt0029.setSelected(false);
          new EFTReport(this.sInternalRef,"0029");
        }
        if (this.cbxRpt0522.isSelected())
        {
          this.cbxRpt0522.setSelected(false);
          new EFTReport(this.sInternalRef,"0522");
        }
        if (this.cbxRpt0523.isSelected())
        {
          this.cbxRpt0523.setSelected(false);
          new EFTReport(this.sInternalRef,"0523");
        }
        if (this.cbxRpt0521.isSelected())
        {
          this.cbxRpt0521.setSelected(false);
          new EFTReport(this.sInternalRef,"0521");
        }
        if (this.cbxRpt0526.isSelected())
        {
          this.cbxRpt0526.setSelected(false);
          new EFTReport(this.sInternalRef,"0526");
        }
        if (this.cbxRpt526A.isSelected())
        {
          this.cbxRpt526A.setSelected(false);
          new EFTReport(this.sInternalRef,"526A");
        }
        if (this.cbxRpt8021.isSelected())
        {
          this.cbxRpt8021.setSelected(false);
          new EFTReport(this.sInternalRef,"8021");
        }
        if (this.cbxRpt9635.isSelected())
        {
          this.cbxRpt9635.setSelected(false);
          new EFTReport(this.sInternalRef,"9635");
        }
      }
      catch (Exception e)
      {
        // The exception is shown and swallowed, so control still returns to the owner below.
        SBException.showError(e);
      }
    }
    catch (Throwable t)
    {
      throw t;
    }
    this.sInternalRef = this.sInternalRef;
    // Hands control back to the owner with false after every print, including one cut short by an
    // exception shown above.
    this.owner.showFTCollectionsStatus(false, this.sInternalRef);
  }

  /**
   * Exports only 0523 and then 0521, the two boxes wired to checkBoxX_itemStateChanged; print-only
   * boxes are left as they are, and each export fetches the owner's parent frame just before use.
   */
  void btnEXPORT_actionPerformed(ActionEvent event)
  {
    try
    {
      try
      {
        if (this.cbxRpt0523.isSelected())
        {
          this.cbxRpt0523.setSelected(false);
          JFrame frame = this.owner.getParentFrame();
          new EFTData(this.sInternalRef, "0523", frame);
        }
        if (this.cbxRpt0521.isSelected())
        {
          this.cbxRpt0521.setSelected(false);
          JFrame frame = this.owner.getParentFrame();
          new EFTData(this.sInternalRef, "0521", frame);
        }
      }
      catch (Exception e)
      {
        SBException.showError(e);
      }
    }
    catch (Throwable t)
    {
      throw t;
    }
    // bSelected is true here, so if this change raises an event for cbxAllX, its untick branch
    // clears all nine reports and both counts.
    this.cbxAllX.setSelected(false);
    this.sInternalRef = this.sInternalRef;
    this.owner.showFTCollectionsStatus(false, this.sInternalRef);
  }

  void btnHELP_actionPerformed(ActionEvent event)
  {
    // The help page path is Funds_Transfer, then the host's file separator, then
    // coll_eft_report.html.
    SBHelp.openHelpURL("Funds_Transfer" + Session.getHostFileSeparator() + "coll_eft_report.html");
  }

  /**
   * Unticks all nine reports and returns to the owner without printing or exporting anything.
   */
  void btnCANCEL_actionPerformed(ActionEvent event)
  {
    this.cbxRpt0028.setSelected(false);
    this.cbxRpt0029.setSelected(false);
    this.cbxRpt0522.setSelected(false);
    this.cbxRpt0523.setSelected(false);
    this.cbxRpt0521.setSelected(false);
    this.cbxRpt0526.setSelected(false);
    this.cbxRpt526A.setSelected(false);
    this.cbxRpt8021.setSelected(false);
    this.cbxRpt9635.setSelected(false);
// return the user to FTCollections panel
    this.sInternalRef = this.sInternalRef;
    this.owner.showFTCollectionsStatus(false, this.sInternalRef);
  }
}
