/*
 * Builds a Swing panel that fetches accumulated-discount reports from a server and shows them in a
 * grid. At construction it requests the report names and search criteria that fill the two combo
 * boxes. The user must pick a report before a criterion, because the criteria combo stays disabled
 * until then. Display validates the enabled fields, sends a request through the shared static
 * orbClient, and splits the reply into headings and a flat list of values. createAndShowReportView
 * then turns these into typed, formatted rows for a new SBEasyGrid, and Export and Print hand
 * copies of the same headings and rows to their dialogs.
 */
package za.co.quabero.accum_discounts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

/**
 * Every server call here runs inline on the calling thread and uses the SBData returned by getData
 * directly. The constructor therefore waits for the report names before the panel exists.
 */
public class AccumDiscountReports extends SBPanel {
  private static final long serialVersionUID = 5259097918204228068L;
  private SBComboBox reportTypeComboBox;
  private SBComboBox searchCriteriaComboBox;

  //Labels
  private SBLabel lblReportType = new SBLabel("Report");
  private SBLabel lblSearchCriteria = new SBLabel("Search Criteria");
  private SBLabel lblDateFrom = new SBLabel("Date: From");
  private SBLabel lblCustomerFrom = new SBLabel("Customer: From");
  private SBLabel lblCustomerNo = new SBLabel("Customer No.");
  private SBLabel lblDateTo = new SBLabel("To");
  private SBLabel lblCustomerTo = new SBLabel("To");

  //Text fields
  private SBTextField singleSearchValue = new SBTextField();//single customer
  private SBTextField customerFromSearchValue = new SBTextField();
  private SBTextField customerToSearchValue = new SBTextField();
  private SBTextField dateFromSearchValue = new SBTextField();
  private SBTextField dateToSearchValue = new SBTextField();

  //Buttons
  private SBButton btnExport = new SBButton("Export");
  private SBButton btnPrint = new SBButton("Print");
  private SBButton btnHelp = new SBButton("Help");
  private SBButton btnDisplay = new SBButton("Display");
  protected SBEasyGrid reportGrid;
  private SBEasyColumn[] colsStat;
  private String selectedReport;
  /**
   * Holds the rows built by formatReportData, or null before any report is shown and after each
   * criteria change; Export and Print receive a copy of it, or null.
   */
  private Vector formmattedData;
  private String selectedCriteria = "";
  /**
   * Trimmed numbers from the customer dialog, joined with no separator; Display only checks it for
   * emptiness, while getReport sends clientNumbers instead.
   */
  private String multipleCustomers;
  /**
   * Column types joined by DELIMITER and read by position; used for any report whose name contains
   * "Account", so it needs one entry per heading of such a report.
   */
  public static final String accoutColumnTypes = "Date\u00dfString\u00dfString\u00dfString";
  /**
   * Used for every report name without "Account": two text columns followed by six amounts that
   * formatCurrencyAmount scales and formats.
   */
  public static final String movementColumntypes = "String\u00dfString\u00dfCurrency\u00dfCurrency\u00dfCurrency\u00dfCurrency\u00dfCurrency\u00dfCurrency";
  private int lastRowIndex;
  /**
   * Static, so every instance shares one client; getProfileConnection creates it on first use and
   * never replaces it.
   */
  private static SBOrbClient orbClient;
  /**
   * Overwritten by each request, so only the most recent request's parameters are kept.
   */
  private static SBParams sbp;
  private static String message;
  /**
   * Separates fields inside one record and the type names in the column type strings.
   */
  private static String DELIMITER = "\u00df"; //field delimiter
  /**
   * Not used directly to split replies; getDelimeter re-decodes its bytes in encoding first.
   */
  private static String RECORD_DELIMITER = "_"; //record delimiter
  private List reportNameList; //To hold Report types for combo box
  private List searchCriteriaNameList; //To hold search criteria types for combo box
  private List reportHeadings; //List of report headings
  private List reportData; // List of report data.
  /**
   * Set only by the Multiple Customers dialog and cleared whenever either combo fires; while
   * non-null, getReport sends these numbers instead of the single or range values.
   */
  private String[] clientNumbers;


  private static String encoding = "cp500"; //default setup for encoding
  private boolean previousPage;
  private boolean nextPage;
  /**
   * Rebuilt by createAndShowReportView before each formatting pass; formatReportData fills it and
   * returns it, so formmattedData points to this same Vector.
   */
  private Vector recordList = new Vector();
  JApplet applet;
  JFrame frame;

  /**
   * If jbInit throws, for example when the criteria reply has fewer than two records, the trace is
   * printed and the panel keeps whatever was added before the failure.
   */
  public AccumDiscountReports() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

//Component initialization

  public void jbInit() throws Exception {
    setLayout(new BorderLayout());
    JPanel panel = new JPanel(new SBXYLayout());
    JPanel panel_1 = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    JPanel panel_2 = new JPanel();
    JPanel panel_3 = new JPanel();
    panel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED), "Report Search Criteria", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD, 12), new Color(0, 0, 127)));

    reportNameList = new ArrayList();
    searchCriteriaNameList = new ArrayList();
    // Must run before the combos are created, because each combo copies its list into an array
    // once, and later additions to the lists do not reach it.
    getReportSearchCriteria();
    reportTypeComboBox = new SBComboBox(reportNameList.toArray());

    searchCriteriaComboBox = new SBComboBox(searchCriteriaNameList.toArray());

    // Listeners are attached only afterwards in addListeners, so clearing the selection here runs
    // no handler.
    reportTypeComboBox.setSelectedIndex(-1);
    searchCriteriaComboBox.setSelectedIndex(-1);
    // Customer numbers are limited to 6 characters, matching the width padAccountNumber gives
    // them, and dates to 8 for yyyyMMdd.
    singleSearchValue.setMaxLength(6);
    customerFromSearchValue.setMaxLength(6);
    customerToSearchValue.setMaxLength(6);
    dateFromSearchValue.setMaxLength(8);
    dateToSearchValue.setMaxLength(8);
    addListeners();
    // Starts with every input and button disabled. Keeping the criteria combo off until a report
    // is chosen means selectedReport is set before the criteria handler reads it.
    disableOptions();
    searchCriteriaComboBox.setEnabled(false);

    panel_3.add(btnDisplay);
    panel_3.add(btnPrint);
    panel_3.add(btnExport);
    panel_3.add(btnHelp);
    panel_1.add(panel_3);

    JPanel panel_4 = new JPanel();

    // Fields sit in rows by criterion: customer number at y 46, date range at y 84, customer range
    // at y 122.
    panel.add(lblReportType, new SBXYConstraints(5, 12, -1, -1));
    panel.add(reportTypeComboBox, new SBXYConstraints(55, 8, 150, 22));
    panel.add(lblSearchCriteria, new SBXYConstraints(220, 12, -1, -1));
    panel.add(searchCriteriaComboBox, new SBXYConstraints(320, 8, 175, 22));


    panel.add(lblCustomerNo, new SBXYConstraints(220, 50, -1, -1));
    panel.add(singleSearchValue, new SBXYConstraints(320, 46, 130, 20));

    panel.add(lblDateFrom, new SBXYConstraints(220, 88, -1, -1));
    panel.add(dateFromSearchValue, new SBXYConstraints(320, 84, 130, 20));

    panel.add(lblDateTo, new SBXYConstraints(460, 88, -1, -1));
    panel.add(dateToSearchValue, new SBXYConstraints(490, 84, 130, 20));

    panel.add(lblCustomerFrom, new SBXYConstraints(220, 126, -1, -1));
    panel.add(customerFromSearchValue, new SBXYConstraints(320, 122, 130, 20));

    panel.add(lblCustomerTo, new SBXYConstraints(460, 126, -1, -1));
    panel.add(customerToSearchValue, new SBXYConstraints(490, 122, 130, 20));

    panel.setPreferredSize(new Dimension(700, 175));
    panel_4.add(panel);
    add(panel_4, BorderLayout.NORTH);
    add(panel_1, BorderLayout.SOUTH);
    repaint();
    setAllComponentsToWhiteBg(this);
    createAndShowReportView();
  }

  /**
   * Recurses before the type check, so nested children are recoloured too. Only panels, radio
   * buttons and check boxes turn white. Components added after jbInit, such as the report grid,
   * are not visited.
   */
  private void setAllComponentsToWhiteBg(Container cont) {

    Component[] allComponents = cont.getComponents();
    for (Component c : allComponents) {
      if (c instanceof Container) {
        setAllComponentsToWhiteBg((Container) c);
      }

      if (c instanceof JPanel || c instanceof SBRadioButton || c instanceof SBCheckBox) {
        c.setBackground(Color.WHITE);
      }
    }

  }

  /**
   * Adds the listeners for the components on this panel.
   */
  private void addListeners() {
    reportTypeComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        // The Movement Report always needs a date range, which Display checks after the criterion,
        // so its date fields are enabled as soon as it is chosen.
        selectedReport = ((String) reportTypeComboBox.getSelectedItem()).trim();
        // Drops a customer list picked for an earlier selection, so getReport does not send it
        // with the new one.
        clientNumbers = null;

        if (null != selectedReport) {

          if (selectedReport.equalsIgnoreCase("Movement Report")) {
            dateFromSearchValue.setEnabled(true);
            dateToSearchValue.setEnabled(true);
          }


          searchCriteriaComboBox.setEnabled(true);
        }
      }
    });

    searchCriteriaComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        selectedCriteria = ((String) searchCriteriaComboBox.getSelectedItem()).trim();
        clientNumbers = null;
        // Any criteria change resets paging state and the formatted rows, so Export and Print
        // receive null data until the next Display.
        lastRowIndex = 0;
        previousPage = false;
        nextPage = false;
        formmattedData = null;

        if (null != selectedCriteria) {


          if (selectedCriteria.equalsIgnoreCase("Single Customer")) {

            // For other reports only the chosen criterion's field stays enabled and the rest are
            // cleared. For the Movement Report the date fields stay as they are, because dates are
            // always required.
            if (!selectedReport.equalsIgnoreCase("Movement Report")) {
              disableOptions();
              singleSearchValue.setText("");
              singleSearchValue.setEnabled(true);
              dateFromSearchValue.setText("");
              dateToSearchValue.setText("");
              customerFromSearchValue.setText("");
              customerToSearchValue.setText("");
              dateFromSearchValue.setEnabled(false);
              dateToSearchValue.setEnabled(false);
              customerFromSearchValue.setEnabled(false);
              customerToSearchValue.setEnabled(false);
              btnDisplay.setEnabled(true);
            } else {
              singleSearchValue.setEnabled(true);
              customerFromSearchValue.setText("");
              customerToSearchValue.setText("");
              customerFromSearchValue.setEnabled(false);
              customerToSearchValue.setEnabled(false);
              btnDisplay.setEnabled(true);
            }
          } else if (selectedCriteria.equalsIgnoreCase("Multiple Customers")) {
            // Display is enabled whatever the dialog returns; its own check then rejects an empty
            // or missing customer list.
            showInputDialog();
            btnDisplay.setEnabled(true);
          } else if (selectedCriteria.equalsIgnoreCase("Range of Customers")) {

            if (!selectedReport.equalsIgnoreCase("Movement Report")) {
              disableOptions();
              customerFromSearchValue.setEnabled(true);
              customerToSearchValue.setEnabled(true);
              singleSearchValue.setEnabled(false);
              singleSearchValue.setText("");
              dateFromSearchValue.setText("");
              dateToSearchValue.setText("");
              dateFromSearchValue.setEnabled(false);
              dateToSearchValue.setEnabled(false);
              btnDisplay.setEnabled(true);
            } else {
              singleSearchValue.setEnabled(false);
              singleSearchValue.setText("");
              customerFromSearchValue.setEnabled(true);
              customerToSearchValue.setEnabled(true);
              btnDisplay.setEnabled(true);
            }
          } else if (selectedCriteria.equalsIgnoreCase("Date Range")) {

            if (!selectedReport.equalsIgnoreCase("Movement Report")) {
              disableOptions();
              singleSearchValue.setText("");
              dateFromSearchValue.setEnabled(true);
              dateToSearchValue.setEnabled(true);
              customerFromSearchValue.setText("");
              customerToSearchValue.setText("");
              customerFromSearchValue.setEnabled(false);
              customerToSearchValue.setEnabled(false);
              btnDisplay.setEnabled(true);
            } else {
              dateFromSearchValue.setEnabled(true);
              dateToSearchValue.setEnabled(true);
              btnDisplay.setEnabled(true);
            }

            // Choosing Date Range discards the loaded report and removes the grid from this panel.
            if (reportHeadings != null && reportData != null) {
              reportHeadings.removeAll(reportHeadings);
              reportData.remove(reportData);
              reportHeadings = null;
              reportData = null;
            }

            if (reportGrid != null) {
              remove(reportGrid);
              repaint();
            }
          }
        }
      }

      // Reads the numbers from DlgCustomerRange and joins the trimmed non-null ones into
      // multipleCustomers. When the dialog returns null, multipleCustomers keeps its earlier
      // value. Display still fails in that case, because it also requires clientNumbers to be
      // non-null.
      private void showInputDialog() {

        DlgCustomerRange DlgCustomerRange = new DlgCustomerRange();
        clientNumbers = DlgCustomerRange.getClientNumbers();

        if (clientNumbers != null) {
          multipleCustomers = "";

          for (int i = 0; i < clientNumbers.length; i++) {
            String value = clientNumbers[i];

            if (null != value) {
              multipleCustomers += value.trim();
            }
          }
        }

        DlgCustomerRange.dispose();

      }
    });

    // Validates the fields of the chosen criterion, then the Movement Report's dates, and requests
    // the report only when both pass. Fields are cleared either way, so after an error the user
    // retypes everything.
    btnDisplay.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {

        boolean valid = true;
        String singleCustomerNumber = "";
        String dateFrom = "";
        String dateTo = "";
        String customerFrom = "";
        String customerTo = "";


        if (selectedCriteria.equals("Single Customer")) {
          singleCustomerNumber = singleSearchValue.getText().trim();

          if (null == singleCustomerNumber) {
            MessageBox.error(applet, "Please supply Customer Number");
            valid = false;
          }

          try {
            // Used only as a digits check: an empty field or a value such as "12a4" throws and
            // gives the error. Any number that parses is accepted.
            Integer singleCustomer = new Integer(singleCustomerNumber);
          }
          catch (NumberFormatException ex) {
            valid = false;
            MessageBox.error(applet, "Please supply Customer Number");
          }

        } else if (selectedCriteria.equals("Date Range")) {
          dateFrom = dateFromSearchValue.getText();
          dateTo = dateToSearchValue.getText();
          valid = compareDates(dateFrom, dateTo);
        } else if (selectedCriteria.equals("Range of Customers")) {
          customerFrom = customerFromSearchValue.getText().trim();
          customerTo = customerToSearchValue.getText().trim();

          // Proceeds if either field has text, then parses both. An empty "From" with a "To" of 50
          // fails the parse and gives "invalid" rather than "supply". A "From" of 100 with a "To"
          // of 99 gives the greater-than error.
          if ((!customerFrom.equals("") && null != customerFrom) || (!customerTo.equals("") && null != customerTo)) {
            try {
              Integer customerNumberFrom = new Integer(customerFrom);
              Integer customerNumberTo = new Integer(customerTo);
              if (customerNumberFrom.intValue() > customerNumberTo.intValue()) {
                valid = false;
                MessageBox.error(applet, "(From) Customer number may not be greater than (To) Customer Number)");
              }

            }
            catch (NumberFormatException ex) {
              valid = false;
              MessageBox.error(applet, "Customer number  supplied is invalid");
            }
          } else {
            MessageBox.error(applet, "Please supply (From) and (To) Customer Number");
            valid = false;
          }
        } else if (selectedCriteria.equals("Multiple Customers")) {
          // Both conditions are needed: a non-empty multipleCustomers from an earlier dialog still
          // fails here when the latest dialog returned no list.
          if (multipleCustomers == null || multipleCustomers.equals("") || clientNumbers == null) {
            valid = false;
            MessageBox.error(applet, "Please supply  Customer Number(s)");
          }
        }

        // Runs after the criterion check succeeds, so with the Date Range criterion the same two
        // dates are compared a second time.
        if (selectedReport.equals("Movement Report")) {
          if (valid) {
            dateFrom = dateFromSearchValue.getText();
            dateTo = dateToSearchValue.getText();
            valid = compareDates(dateFrom, dateTo);
          }
        }

        if (valid) {
          // Criteria that do not use a value pass the empty strings set at the top of this
          // handler.
          getReport(selectedReport, selectedCriteria, singleCustomerNumber, dateFrom, dateTo, customerFrom, customerTo);
          clearFields();
        } else {

          clearFields();
        }
      }

    });

    btnExport.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        // Passes a copy of the displayed rows, or null when nothing has been displayed since the
        // last criteria change.
        new ReportDataExporter(frame, selectedReport, (ArrayList) reportHeadings, formmattedData == null ? null : new ArrayList(formmattedData));
      }
    });

    btnPrint.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        // Same headings and row copy as Export; the dialog prints as soon as it is built.
        DlgPrintReports dlgPrintReports = new DlgPrintReports((ArrayList) reportHeadings, formmattedData == null ? null : new ArrayList(formmattedData), selectedReport);
        dlgPrintReports.printReport();
      }
    });

    btnHelp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        SBHelp.openHelpURL("SAB_Reports_help.html");
      }
    });

    btnDisplay.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {

      }
    });

  }

  private void clearFields() {
    singleSearchValue.setText("");
    dateFromSearchValue.setText("");
    dateToSearchValue.setText("");
    customerFromSearchValue.setText("");
    customerToSearchValue.setText("");
  }

  /**
   * Both values must parse as yyyyMMdd under strict parsing. If only one field is filled, the
   * other fails to parse and gives the format error, not the "supply" message. Equal dates pass,
   * because compareTo returns 0. A "From" later than the "To" shows an error and returns false.
   */
  private boolean compareDates(String dateFrom, String dateTo) {

    boolean valid = false;
    if ((!dateFrom.equals("") && null != dateFrom) || (!dateTo.equals("") && null != dateTo)) {

      try {

        // parse is strict, so an out-of-range day or month fails instead of rolling over.
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern("yyyyMMdd");
        sdf.setLenient(false);
        java.util.Date original = sdf.parse(dateFrom);
        java.util.Date clone = sdf.parse(dateTo);
        int diff = original.compareTo(clone);

        if (diff <= 0) {
          return true;
        } else {
          MessageBox.error(applet, "(From) Date may not be  greater than (To) Date)");
          valid = false;
        }

      }
      catch (Exception ex) {
        MessageBox.error(applet, "Invalid Date Format Supplied. Required (CCYYMMDD)");
        ex.printStackTrace();
        valid = false;
      }

    } else {
      MessageBox.error(applet, "Please supply valid Date range");
      valid = false;
    }

    return valid;
  }

  /**
   * Splits the value into year, month and day. getTime forces the non-lenient calendar to check
   * them, so an out-of-range field throws and gives the format error.
   */
  private boolean validateDate(String date) {
    boolean valid = false;

    if (!date.equals("") && null != date) {

      String year = date.substring(0, 4);
      String month = date.substring(4, 6);
      String day = date.substring(6);

      try {
        int yr = Integer.parseInt(year);
        int mth = Integer.parseInt(month);
        int dy = Integer.parseInt(day);

        GregorianCalendar gregcal = new GregorianCalendar();
        gregcal.setLenient(false);
        gregcal.set(Calendar.YEAR, yr);
        gregcal.set(Calendar.MONTH, mth);
        gregcal.set(Calendar.DAY_OF_MONTH, dy);
        gregcal.getTime();

        valid = true;

      }
      catch (Exception ex) {
        MessageBox.error(applet, "Invalid date format supplied: Required (CCYYMMDD)");
        valid = false;
      }

    } else {
      MessageBox.error(applet, "Please supply (From) Date and (To) Date");
    }

    return valid;

  }

  /**
   * Builds one fixed-field request with SBUtils.formatString widths 5, 5, 30, 50, 120 and 16. It
   * sends the request, then splits the reply into records with getDelimeter. The first record
   * becomes reportHeadings and every later record is flattened into reportData. Finally it redraws
   * the grid.
   */
  private void getReport(String reportName,
                         String searchCritieria,
                         String customerNumber,
                         String dateFrom,
                         String dateTo,
                         String customerFrom,
                         String customerTo) {

    // Any previously loaded report is dropped before the new request is sent.
    if (reportHeadings != null) {
      reportData = null;
      reportHeadings = null;
      Container reportPanel = this.getRootPane();
      reportPanel.remove(reportGrid);
      reportPanel.repaint();
    }
    sbp = new SBParams();
    sbp.setMessageId("N ACCUMULATED DISCOUNTS GET REPORT");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    sbp.addParam("REPORT-NAME", SBUtils.formatString(reportName.trim(), 0, 30));
    sbp.addParam("SEARCH-CRITERIA", SBUtils.formatString(searchCritieria.trim(), 0, 50));

    // With no single number and no dialog list, the range fields are used, each padded to 6
    // characters. A "From" of 12 and a "To" of 345 send "12    345   ". The Date Range criterion
    // also lands here with both fields empty, sending twelve spaces.
    if ((null == customerNumber.trim() || "" == customerNumber) && clientNumbers == null) {

      // Range of customers: both numbers padded to 6 characters and concatenated
      customerNumber = customerFrom.trim();

      if (customerNumber.length() < 6) {
        customerNumber = padAccountNumber(customerNumber);
      }

      customerFrom = customerNumber;

      customerNumber = customerTo.trim();
      if (customerNumber.length() < 6) {
        customerNumber = padAccountNumber(customerNumber);
      }

      customerTo = customerNumber;

      customerNumber = customerFrom + customerTo;
      sbp.addParam("CUSTOMER-NO", SBUtils.formatString(customerNumber.trim(), 0, 120));
    } else {
      // Each non-empty number is padded to 6 and the results are joined, so the 120-character
      // field has room for twenty numbers.
      if (clientNumbers != null) {
        customerNumber = "";
        for (int i = 0; i < clientNumbers.length; i++) {
          String value = clientNumbers[i];

          if (null != value) {
            value = value.trim();

            if (value != "" && value.length() < 6)
              value = padAccountNumber(value);

            customerNumber += value;
          }
        }
        sbp.addParam("CUSTOMER-NO", SBUtils.formatString(customerNumber, 0, 120));
      } else {
        // A single customer number is sent trimmed and unpadded.
        sbp.addParam("CUSTOMER-NO", SBUtils.formatString(customerNumber.trim(), 0, 120));
      }

    }

    dateFrom = dateFrom.trim();
    dateTo = dateTo.trim();
    // Two 8-character dates fill the 16-character field. For criteria without dates both values
    // are empty, unless the Movement Report supplied them.
    String dateRange = dateFrom + dateTo;
    sbp.addParam("DATE-RANGE", SBUtils.formatString(dateRange.trim(), 0, 16));
    sbp.addParam("EOF", "N");

    getProfileConnection("SIGNONP");

    SBData data = orbClient.getData(sbp);

    if (data.hasError()) {
      String str = data.getError();

      // Server errors that start with "@MF" lose their first seven characters before being shown.
      if (str.startsWith("@MF"))
        str = str.substring(7);

      MessageBox.error(applet, str);

    } else {
      String packedReportData = data.getDataBuffer();
      String reportHeadings = "";
      String reportBody = "";
      String delim = getDelimeter();
      System.out.println(delim);
      this.reportHeadings = new ArrayList();
      this.reportData = new ArrayList();
      // StringTokenizer merges adjacent record delimiters, so empty records are skipped. The first
      // record it returns is always taken as the headings.
      StringTokenizer token = new StringTokenizer(packedReportData, delim);

      int counter = 0;
      while (token.hasMoreTokens()) {

        if (counter == 0)//Get the headings
        {
          reportHeadings = token.nextToken();
          populateList(reportHeadings, this.reportHeadings);
          counter++;
          continue;
        }
        reportBody = token.nextToken();
        populateList(reportBody, this.reportData);
        counter++;
      }

      createAndShowReportView();
    }
  }

  /**
   * Appends spaces on the right up to 6 characters, so "42" becomes "42    ". A value of 6 or more
   * characters comes back unchanged, because the loop runs zero times.
   */
  private String padAccountNumber(String customerNumber) {

    int pad = 6 - customerNumber.length();

    for (int i = 0; i < pad; i++) {
      customerNumber = customerNumber + " ";
    }

    return customerNumber;
  }

  /**
   * Called only after a grid has been built, so Export and Print have headings to pass.
   */
  private void enableButtons() {
    btnExport.setEnabled(true);
    btnPrint.setEnabled(true);
  }

  private void validateCustomerNumber() {
  }

  /**
   * Leaves both combos and the Help button untouched.
   */
  private void disableOptions() {
    singleSearchValue.setEnabled(false);
    dateFromSearchValue.setEnabled(false);
    dateToSearchValue.setEnabled(false);
    customerFromSearchValue.setEnabled(false);
    customerToSearchValue.setEnabled(false);
    btnExport.setEnabled(false);
    btnPrint.setEnabled(false);
    btnDisplay.setEnabled(false);
  }

  /**
   * Builds one text column per heading, replaces any grid already in the centre of this panel, and
   * fills it with rows formatted for the report's column types. Any exception is printed and the
   * previous state is left as it was.
   */
  private void createAndShowReportView() {
    try {
      // On the first call from jbInit, no report has been fetched, so reportHeadings is null. The
      // exception is printed, no grid is added, and the export and print buttons stay disabled.
      int size = reportHeadings.size();
      colsStat = new SBEasyColumn[size];
      for (int i = 0; i < size; i++) {
        String name = (String) reportHeadings.get(i);
        colsStat[i] = new SBEasyColumn(name, 20, new String().getClass(), true, SBEasyColumn.RIGHT, false);
      }
      if (reportGrid != null) {
        remove(reportGrid);
        repaint();
      }

      reportGrid = new SBEasyGrid(new Vector(), colsStat);
      reportGrid.sortByColumn(0, false);

      recordList = new Vector();
      // "Account Report" would use accoutColumnTypes, while "Movement Report" has no "Account" and
      // uses movementColumntypes.
      if (selectedReport.indexOf("Account") >= 0)
        formmattedData = formatReportData(reportData, size, accoutColumnTypes);
      else
        formmattedData = formatReportData(reportData, size, movementColumntypes);

      // The grid gets its own Vector, so later rebuilds of recordList do not change rows already
      // shown.
      reportGrid.setDataVector(new Vector(formmattedData));

      add(reportGrid, BorderLayout.CENTER);
      revalidate();
      repaint();
      enableButtons();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Reads one type name per column, then takes size values per row from the flat list. Currency
   * values are scaled and formatted, and yyyyMMdd dates are shown as yyyy-MM-dd. Other values are
   * trimmed text. The type list needs one entry per heading; otherwise an exception stops
   * formatting and the error message is shown.
   */
  private Vector formatReportData(List reportData1, int size, String columnTypes) {

    int decimals = 2;
    try {
      String type[] = new String[size];
      Iterator iter = reportData1.iterator();

      StringTokenizer token = new StringTokenizer(columnTypes, DELIMITER);
      int counter = 0;
      while (token.hasMoreTokens()) {
        type[counter] = token.nextToken();
        counter++;
      }

      // reportData is flat, and each grid row takes the next size items in column order. If the
      // item count is not a multiple of size, iter.next throws; the exception is printed and shown
      // to the user, and rows already built are kept.
      while (iter.hasNext()) {
        Vector record = new Vector();
        counter = 0;
        for (int i = 0; i < size; i++) {
          String recordType = type[counter];
          if (recordType.equalsIgnoreCase("Currency")) {
            Object object = iter.next();
            String numericValue = object.toString().trim();
            numericValue = formatCurrencyAmount(numericValue, decimals);
            record.add(numericValue);
          } else if (recordType.equalsIgnoreCase("Date")) {
            Object object = iter.next();
            String dateValue = object.toString().trim();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // Date cells must be eight-digit yyyyMMdd text; anything that does not parse stops
            // formatting here.
            Date date = sdf.parse(dateValue);
            sdf.applyPattern("yyyy-MM-dd");
            dateValue = sdf.format(date);

            record.add(dateValue);
          } else {
            record.add(iter.next().toString().trim());
          }
          counter++;
        }

        recordList.add(record);
      }
    }
    catch (Exception e) {
      e.printStackTrace();
      MessageBox.error(applet, "Report data could not be displayed completely");
    }
    return recordList;

  }

  /**
   * Treats the amount as a count of the smallest unit and divides by 10 to the power of fractions.
   * With 2 fractions the pattern is "###########0.00": "12345" becomes "123.45", "5" becomes
   * "0.05", and "-250" becomes "-2.50". Text that is not a number throws NumberFormatException.
   */
  public String formatCurrencyAmount(String originalAmount, int fractions) {

    String value = "###########";

    double amount = Double.parseDouble(originalAmount);
    if (fractions > 0) {
      value = value + "0.";

      for (int i = 0; i < fractions; i++) {
        value = value + "0";
      }

      amount = amount / Math.pow(Double.parseDouble("10"), Double.parseDouble(new Integer(fractions).toString()));
    } else {
      value = value + "##0";
    }

    return new DecimalFormat(value).format(amount);
  }

  /**
   * The reply must hold at least two records: the first lists report names and the second lists
   * criteria, each split by DELIMITER. With fewer records nextToken throws, and the exception
   * travels out through jbInit to the constructor. On a server error both lists stay empty and so
   * do the combos.
   */
  private void getReportSearchCriteria() {
    sbp = new SBParams();
    sbp.setMessageId("N ACCUMLATED REPORTS GET REPORT NAMES AND TYPES");
    sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
    sbp.addParam("OPER-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));

    getProfileConnection("SIGNONP");

    SBData data = orbClient.getData(sbp);

    if (data.hasError()) {
      MessageBox.error(applet, data.getError());
    } else {
      String packedReportTypes = data.getDataBuffer();
      String reportName = "";
      String searchCrit = "";
      String delim = getDelimeter();
      System.out.println(delim);
      StringTokenizer token = new StringTokenizer(packedReportTypes, delim);

      for (int i = 0; i < 2; i++) {
        if (i == 0)//Get the report name
        {
          reportName = token.nextToken();
          populateList(reportName, this.reportNameList);//populate combo box (report name)
        } else {//Get the search criteria
          searchCrit = token.nextToken();
          populateList(searchCrit, this.searchCriteriaNameList);//populate combo box (search crit)
        }
      }
    }
  }

  //Returns the record delimiter decoded in the configured encoding
  public static String getDelimeter() {
    // getBytes uses the platform's default charset, and those bytes are then decoded with
    // encoding. The returned delimiter is therefore whatever those bytes mean in that encoding,
    // and null if the encoding is unsupported.
    byte[] recordDelimBytes = RECORD_DELIMITER.getBytes();
    String recordDelim = null;
    try {
      recordDelim = new String(recordDelimBytes, encoding);
    }
    catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    return recordDelim;
  }

  private void getProfileConnection(String profileName) {
    // The profile name matters only on the first call; later calls reuse the existing client.
    if (orbClient == null)
      orbClient = new SBHTTPClient(profileName);
  }

  /**
   * For a record written as aDbDDc, where D is DELIMITER, it adds a, b, an empty field and c. For
   * DaDb it adds a and b, because trimming keeps the leading delimiter and its empty first field
   * is skipped.
   */
  private void populateList(String records, List accumulator)
  {
    // Empty fields between delimiters keep their slot, so later values stay in their columns. A
    // delimiter at the start or end of a record (the reply's field token after a record) ends no
    // field.
    String trimmed = records.trim();
    if (trimmed.length() == 0) {
      return;
    }
    String[] fields = trimmed.split(java.util.regex.Pattern.quote(DELIMITER));
    for (int i = 0; i < fields.length; i++) {
      if (i == 0 && fields[i].length() == 0)
        continue;
      accumulator.add(fields[i]);
    }
  }

  /**
   * Runs the panel in its own frame. Construction already connects to the server, and any
   * exception here is silently ignored.
   */
  public static void main(String[] args) {
    try {
      JFrame frame = new JFrame("Reports");
      AccumDiscountReports content = new AccumDiscountReports();
      frame.getContentPane().add(content);
      frame.pack();
      frame.show();
    }
    catch (Exception ex) {

    }
  }

  /**
   * Shows each combo item as trimmed text in a label resized to 40 by 20.
   */
  class ComboBoxRenderer extends JLabel implements ListCellRenderer {
    private static final long serialVersionUID = -3124278154954426307L;

    public ComboBoxRenderer() {

    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
      // Items are cast to String, which holds for combos filled from the reply lists.
      setText(((String) value).trim());
      setSize(new Dimension(40, 20));
      return this;
    }
  }
}
