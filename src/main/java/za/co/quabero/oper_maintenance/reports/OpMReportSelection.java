/*
 * Builds the panel where a user ticks which of four operator maintenance reports to produce and
 * picks a From and To date, then hands the choice to the owning OpMReport to display or print. The
 * report boxes and Select All report their changes through small item-listener adapters. The panel
 * keeps a running count of ticked boxes, and Display and Print are enabled only while that count
 * is above zero. A guard flag stops Select All's handler from clearing every box when a single box
 * is unticked. Display and Print check the date order, pass both dates to the owner, queue the
 * ticked reports and then ask the owner to show or print them.
 */
package za.co.quabero.oper_maintenance.reports;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyDateField;

/****************************************************************************
 * OpMReportSelection.java
 *
 * Operator Maintenance report selection panel.
 * Allows user to select reports to be displayed or printed.
 *
 *****************************************************************************/
public class OpMReportSelection extends SBPanel {

    /**
     * Receives the date range and the queued reports, and is asked to display or print them.
     */
    private OpMReport owner;

  /**
   * Today's date as returned by SBUtils; jbInit parses it as yyyyMMdd to set the earliest date
   * either picker allows.
   */
  private String currentDate;

  SBXYLayout xYLayout1 = new SBXYLayout();
    SBLabel label1 = new SBLabel();
    SBGroupBox grpRepDtl = new SBGroupBox();
    SBXYLayout xYLayout2 = new SBXYLayout();
    SBCheckBox cbxAccessPaths = new SBCheckBox();
    SBCheckBox cbxAcntAccess = new SBCheckBox();
    SBCheckBox cbxReleaseLevels = new SBCheckBox();
    SBCheckBox cbxLimits = new SBCheckBox();
    SBCheckBox cbxAll = new SBCheckBox();
    SBButton btnPrint = new SBButton();
    SBButton btnHelp = new SBButton();
    SBButton btnDisplay = new SBButton();
  SBEasyDatePicker txfFromDate = new SBEasyDatePicker();
  SBEasyDatePicker txfToDate = new SBEasyDatePicker();
  /**
   * Display format for both date pickers, the same pattern used to parse currentDate.
   */
  SimpleDateFormat PATTERN_YEAR_FIRST = new SimpleDateFormat("yyyyMMdd");
  SBLabel lblFromDate = new SBLabel();
  SBLabel lblToDate = new SBLabel();

    /**
     * Number of report check boxes. cbxAll_itemStateChanged sets the count to this after ticking
     * them all, so it must match the boxes handled by enableDisableCheckBox.
     */
    private static final int NOOFPRINT_OPTION = 4;
    /**
     * Guard read by cbxAll_itemStateChanged. checkBox_itemStateChanged clears it while it unticks
     * Select All, so that handler leaves the other boxes alone.
     */
    private boolean bSelectionChanged = true;
    /**
     * How many report boxes are ticked; only the steps between 0 and 1 enable or disable Display
     * and Print.
     */
    private int iCbxStateCount = 0;

    /**
     * Owner and current date are set before jbInit because jbInit reads currentDate.
     */
    public OpMReportSelection(OpMReport owner) {
        try  {
            this.owner = owner;
        currentDate = SBUtils.getCurrentDate();
        jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception  {

    this.setLayout(new BorderLayout());

        label1.setFont(new Font("Helvetica", 1, 14));
        label1.setHorizontalAlignment(SwingConstants.CENTER);
        label1.setText("Operator Profile Maintenance Report");
        cbxAccessPaths.setText("Access Paths");
        cbxAccessPaths.addItemListener(new OpMReportSelection_checkBox_itemAdapter(this));
        grpRepDtl.setLayout(xYLayout2);
        cbxAcntAccess.setText("Account Access");
        cbxAcntAccess.addItemListener(new OpMReportSelection_checkBox_itemAdapter(this));
        cbxReleaseLevels.setText("Release Levels");
        cbxReleaseLevels.addItemListener(new OpMReportSelection_checkBox_itemAdapter(this));
        cbxLimits.setText("General Daily Limits");
    lblFromDate.setText("From Date");
    lblToDate.setText("To Date");
    txfFromDate.setEnabled(true);
    txfFromDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);

    // Set Min Date of From & To Date
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    try {
      Date d = sdf.parse(currentDate);
      Calendar cal = Calendar.getInstance();
      cal.setTime(d);
      // Calendar.add moves back one calendar month and clamps the day when the earlier month is
      // shorter, so the 31st becomes the 30th of a 30-day month; both pickers get this same lower
      // bound.
      cal.add(Calendar.MONTH, -1);  //set the month

      txfFromDate.setMinDate(cal.getTime());
      txfToDate.setMinDate(cal.getTime());
    }
    catch (Exception e) {
      // If currentDate can't be parsed as yyyyMMdd, an error is shown and jbInit returns at once,
      // before the remaining listeners and layout below are set up.
      SBException.showError("Invalid Min Date - " + currentDate);
      return;
    }

    txfToDate.setEnabled(true);
    txfToDate.setDisplayDateFormat(PATTERN_YEAR_FIRST);
    cbxLimits.addItemListener(new OpMReportSelection_checkBox_itemAdapter(this));
        cbxAll.setText("Select All");
        cbxAll.addItemListener(new OpMReportSelection_cbxAll_itemAdapter(this));
        // Print and Display start disabled because no box is ticked yet; the first tick enables
        // them through checkBox_itemStateChanged.
        btnPrint.setEnabled(false);
        btnPrint.setText("Print");
        btnPrint.addActionListener(new OpMReportSelection_btnPrint_actionAdapter(this));
        btnHelp.setText("Help");
        btnDisplay.setEnabled(false);
        btnDisplay.setText("Display");



    // Gaining focus on either date field shows a status-bar hint, and losing focus clears it.
    txfToDate.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        txfToDate_focusGained(e);
      }

      public void focusLost(FocusEvent e) {
        txfToDate_focusLost(e);
      }
    });
    txfFromDate.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        txfFromDate_focusGained(e);
      }

      public void focusLost(FocusEvent e) {
        txfFromDate_focusLost(e);
      }
    });
    btnDisplay.addActionListener(new OpMReportSelection_btnDisplay_actionAdapter(this));
        btnHelp.addActionListener(new OpMReportSelection_btnHelp_actionAdapter(this));


    // Three stacked regions: the title at the top, the report group and dates in the centre, and
    // Select All with the buttons at the bottom.
    JPanel labelPnl = new JPanel();
    labelPnl.setLayout(new BoxLayout(labelPnl, BoxLayout.Y_AXIS));

    JPanel lbl = new JPanel();
    lbl.add(label1);
    labelPnl.add(lbl);

    JPanel mPanel = new JPanel();
    JPanel gPanel = new JPanel();
    gPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    mPanel.setLayout(new SBXYLayout());

    JPanel topPanel = new JPanel();
    // SBXYLayout places children at fixed x, y, width and height; the date row sits at y 218, just
    // below the group box, which spans y 10 to 210.
    topPanel.setLayout(new SBXYLayout());
    topPanel.add(lblFromDate, new SBXYConstraints(12, 220, -1, -1));
    topPanel.add(txfFromDate, new SBXYConstraints(90, 218, 100, 20));
    topPanel.add(txfToDate, new SBXYConstraints(299, 218, 100, 20));
    topPanel.add(lblToDate, new SBXYConstraints(232, 220, -1, -1));

    topPanel.add(grpRepDtl, new SBXYConstraints(5, 10, 400, 200));
    grpRepDtl.add(cbxAccessPaths, new SBXYConstraints(35, 17, -1, -1));
    grpRepDtl.add(cbxAcntAccess, new SBXYConstraints(35, 46, -1, -1));
    grpRepDtl.add(cbxReleaseLevels, new SBXYConstraints(35, 76, -1, -1));
    grpRepDtl.add(cbxLimits, new SBXYConstraints(35, 135, -1, -1));
        mPanel.add(topPanel);

    JPanel tPanel = new JPanel();
    mPanel.add(tPanel);

    gPanel.add(mPanel);

    JPanel bottomPane = new JPanel();
    bottomPane.setLayout(new BoxLayout(bottomPane, BoxLayout.LINE_AXIS));
    bottomPane.add(cbxAll);


    // Right Button Group Panel
    JPanel bPane = new JPanel();
    bPane.setLayout(new FlowLayout(FlowLayout.TRAILING));
    bPane.add(btnDisplay);
        bPane.add(btnPrint);
        bPane.add(btnHelp);

    // The glue pushes the button panel to the right edge and leaves Select All on the left.
    bottomPane.add(Box.createHorizontalGlue());
    bottomPane.add(bPane);

    // Add the three panes.

    this.add(labelPnl,  BorderLayout.PAGE_START);
    this.add(gPanel, BorderLayout.CENTER);
    this.add(bottomPane, BorderLayout.PAGE_END);

        // Make all panels white
        setAllComponentsToWhiteBg(this);
    }

    // Recursively sets a white background on panels, group boxes, radio buttons and check boxes
    private void setAllComponentsToWhiteBg(Container container) {
        Component[] components = container.getComponents();
        for (int i = 0; i < components.length; i++) {
            // Recursion runs before the type check, so nested children are reached whatever their
            // parent's type. The walk only sees components already added, which is why jbInit
            // calls it last.
            if (components[i] instanceof Container) {
                setAllComponentsToWhiteBg((Container) components[i]);
            }
            if ((components[i] instanceof JPanel) || (components[i] instanceof SBGroupBox) || (components[i] instanceof SBRadioButton)
       || (components[i] instanceof SBCheckBox)) {
        components[i].setBackground(Color.white);
            }
        }
    }

    /**
     * Does nothing while the guard is false. Ticking ticks all four boxes and enables the buttons;
     * unticking clears them and disables the buttons. The count is then set outright rather than
     * trusted, since changing the boxes can run checkBox_itemStateChanged and alter it in between;
     * with one box already ticked, the final value is 4 either way.
     */
    void cbxAll_itemStateChanged(ItemEvent e) {
        if(bSelectionChanged) {
            if(cbxAll.isSelected()) {
                enableDisableCheckBox(true);
                enableDisableButton(true);
                iCbxStateCount = NOOFPRINT_OPTION;
            } else {
                enableDisableCheckBox(false);
                enableDisableButton(false);
                iCbxStateCount = 0;
            } //end else
        } //end if
    }

    /**
     * Counts ticks up and unticks down. Only the 0 to 1 step enables the buttons and only the 1 to
     * 0 step disables them; with two boxes ticked, unticking one leaves the count at 1 and the
     * buttons enabled.
     */
    void checkBox_itemStateChanged(ItemEvent e) {
        if(((SBCheckBox)e.getSource()).isSelected()) {
            iCbxStateCount++;
            if(iCbxStateCount == 1) {
                enableDisableButton(true);
            } //end if
        } else {
            iCbxStateCount--;
            // Any untick also clears Select All. The guard is dropped around that call so that
            // cbxAll_itemStateChanged does not untick every other box and zero the count.
            bSelectionChanged = false;

            cbxAll.setSelected(false);
            bSelectionChanged = true;
            if(iCbxStateCount == 0) {
                enableDisableButton(false);
            } //end if
        } //end if
    }

    /**
     * Display and Print are always toggled together.
     */
    private void enableDisableButton(boolean enable) {
        btnPrint.setEnabled(enable);
        btnDisplay.setEnabled(enable);
    }

    private void enableDisableCheckBox(boolean enable) {
        cbxAccessPaths.setSelected(enable);
        cbxAcntAccess.setSelected(enable);
        cbxReleaseLevels.setSelected(enable);
        cbxLimits.setSelected(enable);
    }

    void btnPrint_actionPerformed(ActionEvent e) {

    // compareDates returning 1 is treated as From being after To. The range is rejected and focus
    // moves to To Date so the user can correct it.
    if (SBUtils.compareDates(txfFromDate.getText(), txfToDate.getText()) == 1) {
      MessageBox.error(this, "To Date may not be earlier than From date");
      txfToDate.requestFocus();
      return;
    }

    // Dates are handed to the owner before the reports are queued, and even when no box turns out
    // to be ticked.
    owner.setFromDate(txfFromDate.getText());
    owner.setToDate(txfToDate.getText());

        // Printing is requested only if at least one report was queued.
        if (addReportsToList()) {
            owner.printSelectedReports(this);
        }
    }

    void btnDisplay_actionPerformed(ActionEvent e) {

    // Same date check as Print.
    if (SBUtils.compareDates(txfFromDate.getText(), txfToDate.getText()) == 1) {
      MessageBox.error(this, "To Date may not be earlier than From date");
      txfToDate.requestFocus();
      return;
    }

    owner.setFromDate(txfFromDate.getText());
    owner.setToDate(txfToDate.getText());



        // Same flow as Print, except the owner is asked to show the first selected report instead
        // of printing.
        if (addReportsToList()) {
            owner.showFirstSelectedReport(this);
        }

    }

    /**
     * Queues each ticked report with the owner in a fixed order: access paths, account access, release levels,
     * then daily limits. Each box is unticked as it is queued, which also runs the checkbox
     * listener. Afterwards the count, the buttons and Select All are reset, so the panel is always
     * left with nothing selected. Returns false if no box was ticked.
     */
    private boolean addReportsToList(){
        boolean isSelected = false;
        // Access Paths report
        if (cbxAccessPaths.isSelected())  {
            cbxAccessPaths.setSelected(false);
            owner.addAccessPathsRep();
            isSelected = true;
        }

        // Account access
        if (cbxAcntAccess.isSelected())  {
            cbxAcntAccess.setSelected(false);
            owner.addAcntAccessRep();
            isSelected = true;
        }

        // Release levels
        if (cbxReleaseLevels.isSelected())  {
            cbxReleaseLevels.setSelected(false);
            owner.addReleaseLevelsRep();
            isSelected = true;
        }

        // General Daily Limits
        if (cbxLimits.isSelected())  {
            cbxLimits.setSelected(false);
            owner.addDailyLimitsRep();
            isSelected = true;
        }

        enableDisableButton(false);
        cbxAll.setSelected(false);
        iCbxStateCount = 0;
        return isSelected;
    }


    void btnHelp_actionPerformed(ActionEvent e) {
        // The help page path is joined with the separator the session reports for the host.
        SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator() +  "admin_mnt_rep_selection.html");
    }

  void txfFromDate_focusGained(FocusEvent e) {
    // The hint explains the one-month lower bound that jbInit sets on both pickers.
    Session.showStatusMsg("The system only retains one months information from todays date. (Click to select date)");
  }

  void txfFromDate_focusLost(FocusEvent e) {
    VerifyDateField cmpTmp = (VerifyDateField) e.getSource();

    // Clears the hint set on focus gain.
    Session.showStatusMsg("");
  }

  void txfToDate_focusGained(FocusEvent e) {
    Session.showStatusMsg("Click to select date");
  }

  void txfToDate_focusLost(FocusEvent e) {
    VerifyDateField cmpTmp = (VerifyDateField) e.getSource();

    // Clears the hint set on focus gain.
    Session.showStatusMsg("");
  }
}
