/*
 * Builds a panel that looks up historic CFC account balances for a date range, shows them in a
 * grid that cannot be edited in place, and can export them as CSV, print them or open help. The
 * constructor runs jbInit, which lays out the widgets, wires the four buttons and, last, creates
 * the model and reads the server date into currentDate. Refresh checks the two typed dates against
 * each other, against currentDate and against a 30-day gap. It then calls loadGrid, which asks the
 * model for rows and refills tdsAccountRows. That one dataset is the shared state: the grid shows
 * it, export walks it row by row, and the print report reads it through the grid.
 */
package za.co.quabero.icm_acc_mangmt.balances.historic_balances;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.Variant;
import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.GregorianCalendar;

import javax.swing.BoxLayout;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.validation.control.VerifyDateField;

public class IcmCFCHistoricBalanceEnquiryDisplay extends SBPanel {
    /**
     * Owner window, passed to the model when jbInit creates it.
     */
    JFrame frame;
    /**
     * Last reply from the model, replaced each time a Refresh passes all the date checks; the
     * grid's dataset is filled from it.
     */
    SBData result;

    SBLabel lblAccBalEnq = new SBLabel();

    SBLabel lblDateFrom = new SBLabel();
    SBLabel lblDateTo = new SBLabel();

    /**
     * Refresh reads these fields as plain text and parses that text twice: once as a whole number
     * and once by fixed substrings.
     */
    VerifyDateField txfDateFrom = new VerifyDateField();
    VerifyDateField txfDateTo = new VerifyDateField();



    SBButton btnRefresh = new SBButton();
    SBButton btnPrint = new SBButton();
    SBButton btnExport = new SBButton();
    SBButton btnHelp = new SBButton();

    Column colDate = new Column();
    Column colAccountName = new Column();
    Column colAccountNo = new Column();
    Column colCurrency = new Column();
    Column colInterest = new Column();
    Column colClosing = new Column();
    Column colAdjustments = new Column();
    Column colCapitalised = new Column();
    Column colFinal = new Column();

    SBDisplayGrid grcAccountTable = new SBDisplayGrid();
    SBTableDataSet tdsAccountRows = new SBTableDataSet();

    /**
     * Created at the end of jbInit, so the date checks and loadGrid rely on setup having got that
     * far.
     */
    IcmCFCHistoricBalanceEnquiryModel model;

    String strDateTime;

    /**
     * Read from the server once in jbInit and not refreshed, so a screen left open past midnight
     * still checks against the day it was opened.
     */
    int currentDate = 0; // current date as yyyymmdd

    /**
     * Any exception during setup, including a server date that is not numeric, is printed and
     * reported to the user, and the panel may be shown partly built.
     */
    public IcmCFCHistoricBalanceEnquiryDisplay(JFrame frame) {
        try {
            this.frame = frame;
            jbInit();
            show();
        } catch (Exception e) {
            e.printStackTrace();
            SBException.showError("The screen could not be set up: " + e.getMessage());
        }
    }

    /**
     * Builds and places every widget, wires the listeners and finally asks the server for today's
     * date; any exception goes up to the constructor's catch.
     */
    private void jbInit() throws Exception {
        // grid
        grcAccountTable.setBounds(new Rectangle(20, 80, 750, 350));
        // The grid shows tdsAccountRows directly, so loadGrid only has to refill that dataset for
        // new rows to appear.
        grcAccountTable.setDataSet(tdsAccountRows);
        grcAccountTable.setEditInPlace(false);
        grcAccountTable.setShowPopup(false);
        grcAccountTable.setSelectRow(true);
        grcAccountTable.setResizableRows(false);
        grcAccountTable.setDefaultColumnWidth(5);
        grcAccountTable.setForeground(new Color(0, 0, 127));
        grcAccountTable.setFont(new java.awt.Font("Arial", Font.PLAIN, 12));


        // col date
        colDate.setColumnName("Date");
        colDate.setCaption("Date");
        colDate.setDataType(Variant.INT);
        colDate.setWidth(10);
        colDate.setForeground(new Color(0, 0, 127));

        // col acc no
        colAccountNo.setColumnName("Account No");
        colAccountNo.setCaption("Account Number");
        colAccountNo.setDataType(Variant.LONG);
        colAccountNo.setDisplayMask("0000000000000");
        colAccountNo.setWidth(15);
        colAccountNo.setForeground(new Color(0, 0, 127));

        // col acc name
        colAccountName.setColumnName("Account Name");
        colAccountName.setCaption("Account Name");
        colAccountName.setDataType(Variant.STRING);
        colAccountName.setWidth(30);
        colAccountName.setForeground(new Color(0, 0, 127));

        // col currency
        colCurrency.setColumnName("Currency");
        colCurrency.setCaption("Currency");
        colCurrency.setDataType(Variant.STRING);
        colCurrency.setWidth(13);
        colCurrency.setForeground(new Color(0, 0, 127));

        // col interest
        colInterest.setDataType(Variant.BIGDECIMAL);
        colInterest.setColumnName("Interest");
        colInterest.setCaption("Interest Rate");
        colInterest.setDisplayMask("#,###,###,###,##0.00");
        colInterest.setWidth(28);
        colInterest.setScale(2);
        colInterest.setForeground(new Color(0, 0, 127));

        // col closing
        colClosing.setDataType(Variant.BIGDECIMAL);
        colClosing.setColumnName("Closing");
        colClosing.setCaption("Closing Balance");
        colClosing.setDisplayMask("#,###,###,###,##0.00");
        colClosing.setWidth(28);
        colClosing.setScale(2);
        colClosing.setForeground(new Color(0, 0, 127));

        // col Adjustments
        colAdjustments.setDataType(Variant.BIGDECIMAL);
        colAdjustments.setColumnName("Adjustments");
        colAdjustments.setCaption("Adjustments to Closing Balance");
        colAdjustments.setDisplayMask("#,###,###,###,##0.00");
        colAdjustments.setWidth(28);
        colAdjustments.setScale(2);
        colAdjustments.setForeground(new Color(0, 0, 127));

        // col Capitalised
        colCapitalised.setDataType(Variant.BIGDECIMAL);
        colCapitalised.setColumnName("Capitalised");
        colCapitalised.setCaption("Capitalised Back Value Interest");
        colCapitalised.setDisplayMask("#,###,###,###,##0.00");
        colCapitalised.setWidth(28);
        colCapitalised.setScale(2);
        colCapitalised.setForeground(new Color(0, 0, 127));

        // col Final
        colFinal.setDataType(Variant.BIGDECIMAL);
        colFinal.setColumnName("Final");
        colFinal.setCaption("Final Closing Balance");
        colFinal.setDisplayMask("#,###,###,###,##0.00");
        colFinal.setWidth(28);
        colFinal.setScale(2);
        colFinal.setForeground(new Color(0, 0, 127));

        // tds
        tdsAccountRows.setColumns(new Column[]{colDate, colAccountName, colAccountNo, colCurrency, colInterest, colClosing, colAdjustments, colCapitalised, colFinal});

        // header label
        lblAccBalEnq.setText("CFC Historic Account Balance Enquiry");
        lblAccBalEnq.setBounds(new Rectangle(283, 10, 304, 25));
        lblAccBalEnq.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
        lblAccBalEnq.setForeground(new Color(0, 0, 127));

        // date from label
        lblDateFrom.setText("Date From");
        lblDateFrom.setBounds(new Rectangle(20, 40, 90, 20));
        lblDateFrom.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
        lblDateFrom.setForeground(new Color(0, 0, 127));

        txfDateFrom.setBounds(new Rectangle(115, 41, 75, 20));

        // date to label
        lblDateTo.setText("Date To");
        lblDateTo.setBounds(new Rectangle(220, 40, 70, 20));
        lblDateTo.setFont(new java.awt.Font("Arial", Font.BOLD, 14));
        lblDateTo.setForeground(new Color(0, 0, 127));

        txfDateTo.setBounds(new Rectangle(300, 41, 75, 20));

        // Refresh Button
        btnRefresh.setLabel("Refresh");
        btnRefresh.setBounds(new Rectangle(650, 40, 103, 20));

        // Print btn
        btnPrint.setLabel("Print");
        btnPrint.setBounds(new Rectangle(588, 444, 90, 20));
        // Export btn
        btnExport.setLabel("Export");
        btnExport.setBounds(new Rectangle(492, 444, 90, 20));

        // HELP btn
        btnHelp.setLabel("Help");
        btnHelp.setBounds(new Rectangle(684, 444, 90, 20));

        this.setLayout(new BorderLayout());

        // parent JPanels
        // details panel
        JPanel pnlDetails = new JPanel();
        // Axis 1 is BoxLayout.Y_AXIS, which stacks the header above the search row.
        pnlDetails.setLayout(new BoxLayout(pnlDetails, 1));

        // search panel
        JPanel pnlSearch = new JPanel();
        // Axis 2 is BoxLayout.LINE_AXIS, which places the date fields and the Refresh button side
        // by side.
        pnlSearch.setLayout(new BoxLayout(pnlSearch, 2));

        // Header panel
        JPanel pnlHeader = new JPanel();
        pnlHeader.add(lblAccBalEnq);

        // search button panel
        JPanel pnlButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        pnlButton.add(btnRefresh);

        // pnlSearchFields
        JPanel pnlSearchFields = new JPanel();
        pnlSearchFields.setLayout(new XYLayout());

        // pnlSearchFields obj
        pnlSearchFields.add(lblDateFrom, new XYConstraints(5, 10, -1, -1));
        pnlSearchFields.add(txfDateFrom, new XYConstraints(110, 8, 100, 20));
        pnlSearchFields.add(lblDateTo, new XYConstraints(230, 10, -1, -1));
        pnlSearchFields.add(txfDateTo, new XYConstraints(310, 8, 100, 20));
        // Gives the absolutely laid-out fields panel a fixed preferred size for the BoxLayout row
        // to work with.
        pnlSearchFields.setPreferredSize(new Dimension(300, 50));

        // panel add values
        pnlDetails.add(pnlHeader);

         pnlSearch.add(pnlSearchFields);

        pnlSearch.add(pnlButton);

        pnlDetails.add(pnlSearch);

        // Grid panel
        JPanel pnlGrid = new JPanel();
        pnlGrid.setLayout(new BoxLayout(pnlGrid, BoxLayout.Y_AXIS));
        pnlGrid.add(grcAccountTable);

        // bottom button panel

        JPanel pnlSubmission = new JPanel();
        pnlSubmission.setLayout(new FlowLayout(FlowLayout.TRAILING));

        pnlSubmission.add(btnExport);
        pnlSubmission.add(btnPrint);
        pnlSubmission.add(btnHelp);


        this.add(pnlDetails, BorderLayout.PAGE_START);
        this.add(pnlGrid, BorderLayout.CENTER);
        this.add(pnlSubmission, BorderLayout.PAGE_END);

        // Runs after every panel has been added, so the recursion reaches all nested panels; run
        // earlier, it would miss panels added afterwards.
        setAllComponentsToWhiteBg(this);

        btnPrint.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnPrint_actionPerformed(e);
            }
        });

        btnHelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnHelp_actionPerformed(e);
            }
        });

        btnRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnRefresh_actionPerformed(e);
            }
        });

        btnExport.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnExport_actionPerformed(e);
            }
        });

        model = new IcmCFCHistoricBalanceEnquiryModel(frame);
        // The server reply must be all digits. If it is not, the NumberFormatException ends setup
        // in the constructor's catch, after the listeners are already wired.
        currentDate = Integer.parseInt(model.getDate());

    } // end jbInit

    /**
     * Walks depth first through every descendant and turns only the listed component kinds white;
     * the container passed in keeps its own background.
     */
    private void setAllComponentsToWhiteBg(Container container) {
        for (Component component : container.getComponents()) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component);
            }
            if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton || component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }

    // load the grid
    private void loadGrid(String from, String to) {
        // The model shows any server error to the user itself and still returns an SBData, so the
        // grid is refilled here whatever happened.
        result = model.getBalanceInfo(from, to);
        tdsAccountRows.open();
        tdsAccountRows.setSBData(result, true);
        // Print is enabled only when the reply held at least one row.
        if (tdsAccountRows.isEmpty()) {
            btnPrint.setEnabled(false);
        } else {
            btnPrint.setEnabled(true);
        }
    }//End loadGrid

    /**
     * The checks run in order, and the first failure shows one message and stops; only input that
     * passes all of them reaches loadGrid.
     */
    void btnRefresh_actionPerformed(ActionEvent e) {

        // Both fields must hold yyyymmdd digits; text that is empty or not numeric is reported to
        // the user.
        int dateFrom;
        int dateTo;
        try {
            dateFrom = Integer.parseInt(txfDateFrom.getText());
            dateTo = Integer.parseInt(txfDateTo.getText());
        } catch (NumberFormatException nfe) {
            SBException.showError("Dates must be entered as yyyymmdd.");
            return;
        }

        // Whole yyyymmdd numbers sort in date order, for example 20240131 < 20240201, so plain
        // integer comparison works for all three checks.
        if (dateFrom > dateTo) {
            SBException.showError("From date cannot be greater than the to date.");
            return;
        }

        if (dateFrom > currentDate) {
            SBException.showError("From date cannot be greater than the current date.");
            return;
        }

        if (dateTo > currentDate) {
            SBException.showError("To Date cannot be greater than the current date.");
            return;
        }
        // to calculate if date gap can be view
        GregorianCalendar cal1 = new GregorianCalendar(Integer.parseInt(txfDateFrom.getText().substring(0,4)), Integer.parseInt(txfDateFrom.getText().substring(4,6)) - 1,Integer.parseInt(txfDateFrom.getText().substring(6,8)));
        // Both calendars are midnight in the default time zone; the day count below is rounded
        // because a daylight-saving change makes one day 23 or 25 hours long.
        GregorianCalendar cal2 = new GregorianCalendar(Integer.parseInt(txfDateTo.getText().substring(0,4)), Integer.parseInt(txfDateTo.getText().substring(4,6)) - 1,Integer.parseInt(txfDateTo.getText().substring(6,8)));

        // Whole days between the two dates, counted across year ends and leap days.
        int daysTo = (int) Math.round((cal2.getTimeInMillis() - cal1.getTimeInMillis()) / (24.0 * 60 * 60 * 1000));

        // final assessment
        if(daysTo > 30){
            // Worked example: 20240101 to 20240131 gives 30 and loads, while 20240101 to 20240201
            // gives 31 and is refused, so at most 31 calendar days are allowed counting both ends.
            SBException.showError("Date range cannot exceed 30 days");
        }else{
            // load the grid
            loadGrid(txfDateFrom.getText(), txfDateTo.getText());
        }

    } // End check gap

    /**
     * Asks for a file through the open dialog and writes the current dataset as CSV to the chosen
     * path with ".csv" always appended; cancelling the dialog writes nothing.
     */
    void btnExport_actionPerformed(ActionEvent e) {

        JFileChooser fileChooser = new JFileChooser();
        int nRetval = fileChooser.showOpenDialog(this);
        // Bytes 13 and 10 are CR and LF, and every line of the file, header included, ends with
        // this pair.
        Byte newLineByte = new Byte((byte) 13);
        Byte newLineByte2 = new Byte((byte) 10);
        byte b[] = new byte[2];
        b[0] = newLineByte.byteValue();
        b[1] = newLineByte2.byteValue();
        try {
            if (nRetval == JFileChooser.APPROVE_OPTION) {

                File exportFile = fileChooser.getSelectedFile();
                // FileOutputStream replaces any existing file at this path.
                FileOutputStream output = new FileOutputStream(exportFile.getAbsolutePath() + ".csv");
                // The finally block closes the stream even when writing a row throws.
                try {

                int columnCount = tdsAccountRows.getColumnCount();
                // The header row uses the column names set in jbInit, such as "Account No", not
                // the captions, with commas between them and none after the last.
                String[] header = tdsAccountRows.getColumnNames(columnCount);
                for (int i = 0; i < header.length; i++) {
                    output.write(header[i].getBytes());
                    if (i != header.length - 1)
                        output.write(",".getBytes());
                }
                output.write(b);
                boolean retval = true;
                int j = 0;
                // Rows are written starting from the first; next() returns false after the last
                // row, which ends the loop.
                tdsAccountRows.first();
                while (retval) {
                    for (int i = 0; i < tdsAccountRows.getColumnCount(); i++) {
                        // Each value is written according to its column type. Numbers use their
                        // plain toString form, so a closing balance appears as 1234567.50 rather
                        // than the grid's 1,234,567.50. Strings go inside double quotes. A type
                        // not listed writes nothing but still gets its comma.
                        switch (tdsAccountRows.getColumn(i).getDataType()) {
                            case Variant.LONG:
                                output.write(new Long(tdsAccountRows.getLong(i)).toString().getBytes());
                                break;
                            case Variant.BIGDECIMAL:
                                output.write(tdsAccountRows.getBigDecimal(i).toString().getBytes());
                                break;
                            case Variant.DOUBLE:
                                output.write(new Double(tdsAccountRows.getDouble(i)).toString().getBytes());
                                break;
                            case Variant.INT:
                                output.write(new Integer(tdsAccountRows.getInt(i)).toString().getBytes());
                                break;
                            case Variant.STRING:
                                output.write("\"".getBytes());
                                output.write(tdsAccountRows.getString(i).getBytes());
                                output.write("\"".getBytes());
                                break;
                        }
                        if (i != header.length - 1) {
                            output.write(",".getBytes());
                        }
                    }
                    output.write(b);
                    retval = tdsAccountRows.next();
                    j++;
                }
                } finally {
                    output.close();
                }
            }

        } catch (Exception ex) {
            // Any failure, including failing to open the file, ends the export with a message;
            // lines already written stay in the file.
            ex.printStackTrace();
            SBException.showError("Export failed; the CSV file may be incomplete: " + ex.getMessage());
        }


    }//End  btnExport_actionPerformed


    void btnPrint_actionPerformed(ActionEvent e) {
        // Constructing the report prints it straight away, using the dataset behind the on-screen
        // grid.
        new IcmCFCHistoricBalanceEnquiryReport(grcAccountTable, strDateTime);
    }

    void btnHelp_actionPerformed(ActionEvent e) {
        // Opens the named help page; it does not depend on what the grid holds.
        SBHelp.openHelpURL("cfc_bal_enquiry.html", "icmhelp");
    }



} //end of class
