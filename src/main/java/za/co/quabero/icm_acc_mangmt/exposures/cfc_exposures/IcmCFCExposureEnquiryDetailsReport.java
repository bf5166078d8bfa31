/*
 * Lays out the details screen's three grids as pages of labels at fixed positions and hands those
 * pages to printForm; balances come first, then CFCA, then trade finance. printDetailsScreen reads
 * the grids and header values from the owning enquiry and sizes the page array with getNoOfPages.
 * It then fills each page with the same header block followed by table rows. All layout state
 * lives in fields: yPosition is the shared vertical cursor, the three row numbers track progress
 * through each grid, and tableBeingProcessed names the grid that the next page continues. A table
 * that ends partway down a page lets the next table start on that same page.
 */
package za.co.quabero.icm_acc_mangmt.exposures.cfc_exposures;

import com.borland.jbcl.control.ImageControl;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBUser;

public class IcmCFCExposureEnquiryDetailsReport  {

    SBDisplayGrid grcBalance;
    SBDisplayGrid grcCFCA;
    SBDisplayGrid grcFinance;

    IcmCFCExposureEnquiry owner;
    String strFacilityNo;
    String strExposureCurrency;
    String strExposureDate;
    String[] balanceCaptionArray;
    String[] CFCACaptionArray;
    String[] financeCaptionArray;
    JPanel[] formArray;
    SBPrintLabel label;
    ImageControl imcLogo;
    Image image;
    MediaTracker media;

    /**
     * Next row to print from each grid; these only grow, and a value at or past its row count
     * means that table is finished.
     */
    int balanceRowNo;
    int CFCARowNo;
    int financeRowNo;
    int noOfBalanceRows;
    int noOfCFCARows;
    int noOfFinanceRows;
    int noOfBalanceColumns;
    int noOfCFCAColumns;
    int noOfFinanceColumns;
    /**
     * Vertical cursor in panel pixels, shared by every add method: each row and each CFCA or
     * finance heading moves it down by 20, and a page break resets it.
     */
    int yPosition;
    /**
     * Number shown on the next page label, raised once for each page number drawn and reset at the
     * start of each print.
     */
    int printPageNo = 0;

    static final String BALANCE = "Balance";
    static final String CFCA = "CFCA";
    static final String FINANCE = "Finance";
    /**
     * Holds one of BALANCE, CFCA or FINANCE and only moves forward; the add-columns methods switch
     * it when their grid runs out.
     */
    String tableBeingProcessed;

    public IcmCFCExposureEnquiryDetailsReport(IcmCFCExposureEnquiry owner) {
        this.owner = owner;
    }

    public void printDetailsScreen() throws Exception {
        printPageNo = 0;
        grcBalance = owner.getBalancesGrid();
        grcCFCA = owner.getCFCAGrid();
        grcFinance = owner.getFinanceGrid();
        // The counts must be set before getNoOfPages uses them, and getNoOfPages moves yPosition
        // and the row numbers itself, which is why those are reset again below.
        setRowsAndColumns();
        int noOfPages = getNoOfPages();
        initJPanelArray(noOfPages);
        setCaptionFields();
        balanceRowNo = 0;
        CFCARowNo = 0;
        financeRowNo = 0;
        tableBeingProcessed = BALANCE;
        yPosition = 240;

        // Every page gets the header block, then the heading and captions of the current table,
        // then as many rows as fit; how many rows land on a page is decided only inside
        // addColumnDataToPage.
        for (int pageIndex = 0; pageIndex < noOfPages; pageIndex++) {
            addLogoToPage(pageIndex);
            addHeadingsToPage(pageIndex);
            addUserFieldsToPage(pageIndex);
            addFacilityFieldsToPage(pageIndex);
            addTableHeadingToPage(pageIndex);
            addColumnNamesToPage(pageIndex);
            addColumnDataToPage(pageIndex);
        }

        // The pages are shown only after all of them have been filled.
        new printForm(this, formArray, true, 0).setVisible(true);
    }

    void addBalanceColumnsToPage(int pageIndex) {
        boolean more = true;

        // At least one pass runs before the count is checked; an empty grid draws no cells but
        // still advances the cursor once.
        while (more) {
            // The row check in the loop condition skips drawing once the grid is used up; column 3
            // is right aligned to match its caption.
            for (int column = 0; balanceRowNo < noOfBalanceRows && column < noOfBalanceColumns; column++) {
                int balanceXposition = getBalanceXposition(column);
                int width = 100;
                label = new SBPrintLabel();
                label.setFont(new Font("Dialog", 0, 10));
                // Each cell goes through toString, so a null cell throws NullPointerException,
                // which ends the print and is caught in the owner's printDetailsScreen.
                String text = grcBalance.get(balanceRowNo, column).toString();
                label.setText(text);
                label.setBounds(new Rectangle(balanceXposition, yPosition, width, 15));
                if (column == 3) {
                    label.setHorizontalAlignment(SwingConstants.RIGHT);
                }
                formArray[pageIndex].add(label, null);
            }
            // Rows sit 20 apart starting at 240, and the break test runs after each row. Rows
            // therefore land at 240, 260 and so on up to 400, and the page breaks when the cursor
            // reaches 420, which gives nine rows a page; 20 balance rows, for example, fill pages
            // of 9, 9 and 2.
            yPosition = yPosition + 20;
            balanceRowNo++;
            // After the last balance row the cursor drops a further 10, and the CFCA heading and
            // captions are placed straight below on this page; addColumnDataToPage then goes on to
            // the CFCA rows.
            if (balanceRowNo >= noOfBalanceRows) {
                yPosition += 10;
                more = false;
                tableBeingProcessed = CFCA;
                addTableHeadingToPage(pageIndex);
                addColumnNamesToPage(pageIndex);
            }
            else if (yPosition > 400) {
                // Balances restart at 240 because on the next page their heading and captions sit
                // at the fixed heights 200 and 220.
                yPosition = 240;
                addPageNumberToPage(pageIndex);
                more = false;
            }
        }

    }

     void addCFCAColumnsToPage(int pageIndex) {
        boolean more = true;

        while (more) {
            // Same row layout as balances; column 5 is the right-aligned one here.
            for (int column = 0; CFCARowNo < noOfCFCARows && column < noOfCFCAColumns; column++) {
                int cfcaXposition = getCFCAXposition(column);
                int width = 100;
                label = new SBPrintLabel();
                label.setFont(new Font("Dialog", 0, 10));
                String text = grcCFCA.get(CFCARowNo, column).toString();
                label.setText(text);
                label.setBounds(new Rectangle(cfcaXposition, yPosition, width, 15));
                if (column == 5) {
                    label.setHorizontalAlignment(SwingConstants.RIGHT);
                }

                formArray[pageIndex].add(label, null);
            }
            yPosition = yPosition +20;
            CFCARowNo++;
            if (CFCARowNo >= noOfCFCARows) {
                yPosition += 10;
                more = false;
                tableBeingProcessed = FINANCE;
                addTableHeadingToPage(pageIndex);
                addColumnNamesToPage(pageIndex);
            }
            else if (yPosition > 400) {
                // CFCA restarts at 200 because its heading and captions are placed at the cursor
                // and each adds 20, so the rows resume at 240 on the next page.
                yPosition = 200;
                addPageNumberToPage(pageIndex);
                more = false;
            }
        }

    }

    void addFinanceColumnsToPage(int pageIndex) {
        boolean more = true;

        while (more) {
            for (int column = 0; financeRowNo < noOfFinanceRows && column < noOfFinanceColumns; column++) {
                int financeXposition = getFinanceXposition(column);
                int width = 100;
                label = new SBPrintLabel();
                label.setFont(new Font("Dialog", 0, 10));
                String text = grcFinance.get(financeRowNo, column).toString();
                label.setText(text);
                label.setBounds(new Rectangle(financeXposition, yPosition, width, 15));
                // Columns 2, 3 and 4 are right aligned, the same rule used for the finance
                // captions.
                if(column == 2  || column == 3  || column == 4  ) {
                    label.setHorizontalAlignment(SwingConstants.RIGHT);
                }

                formArray[pageIndex].add(label, null);
            }
            yPosition = yPosition +20;
            financeRowNo++;
            if (financeRowNo >= noOfFinanceRows) {
                // Finance is the last table, so finishing it closes the report with the final page
                // number and END OF REPORT.
                addPageNumberToPage(pageIndex);
                addEndOfReportToPage(pageIndex);
                more = false;
            }
            else if (yPosition > 400) {
                yPosition = 200;
                addPageNumberToPage(pageIndex);
                more = false;
            }
        }

    }

    void addColumnDataToPage(int pageIndex) {
        // These are three separate ifs rather than an else chain, so when one table finishes on
        // this page the next table's rows are added to the same page.
        if (tableBeingProcessed.equals(BALANCE)) {
            addBalanceColumnsToPage(pageIndex);
        }
        if (tableBeingProcessed.equals(CFCA)) {
            addCFCAColumnsToPage(pageIndex);

        }
        if (tableBeingProcessed.equals(FINANCE)) {
            addFinanceColumnsToPage(pageIndex);
        }
    }

    void addTableHeadingToPage(int pageIndex) {
        if (tableBeingProcessed.equals(BALANCE)) {
            String text;
            // The heading text depends on progress: "no data" when the grid is empty, a plain
            // title while no row has been printed, and "Continued" on later pages.
            if (noOfBalanceRows ==0) {
                text = "Balances Table - no data";
            }
            else if (balanceRowNo == 0) {
                text = "Balances Table:";
            }
            else {
                text = "Balances Table Continued:";
            }
            label = new SBPrintLabel();
            label.setFont(new Font("Dialog", 1, 10));
            label.setText(text);
            // The balance heading is always drawn at height 200 and does not move the cursor,
            // unlike the CFCA and finance headings.
            label.setBounds(new Rectangle(5, 200, 150, 15));
            formArray[pageIndex].add(label, null);
        }
        else if (tableBeingProcessed.equals(CFCA)) {
            label = new SBPrintLabel();
            label.setFont(new Font("Dialog", 1, 10));
            String text;
            if (noOfCFCARows ==0) {
                text = "CFCA Table - no data";
            }
            else if (CFCARowNo == 0) {
                text = "CFCA Table:";
            }
            else {
                text = "CFCA Table Continued:";
            }
            label.setText(text);
            // The CFCA heading follows the cursor so that it can sit just under the balances when
            // both share a page.
            label.setBounds(new Rectangle(5, yPosition, 150, 15));
            formArray[pageIndex].add(label, null);
            yPosition += 20;
        }
        else {
            label = new SBPrintLabel();
            label.setFont(new Font("Dialog", 1, 10));
            String text;
            if (noOfFinanceRows ==0) {
                text = "Trade Finance Table - no data";
            }
            else if (financeRowNo == 0) {
                text = "Trade Finance Table:";
            }
            else {
                text = "Trade Finance Table Continued:";
            }
            label.setText(text);
            label.setBounds(new Rectangle(5, yPosition, 200, 15));
            formArray[pageIndex].add(label, null);
            yPosition += 20;
        }
    }

     void addColumnNamesToPage(int pageIndex) {
        if (tableBeingProcessed.equals(BALANCE)) {
            int length = balanceCaptionArray.length;
            // With no rows, no captions are drawn.
            if (noOfBalanceRows == 0) {
                return;
            }
            // Captions use the same x function and alignment rule as the data; balance captions
            // always sit at height 220.
            for (int column = 0; column < length; column++) {
                String text = balanceCaptionArray[column];
                int balanceXposition = getBalanceXposition(column);
                label = new SBPrintLabel();
                label.setFont(new Font("Dialog", 1, 10));
                label.setText(text);
                label.setBounds(new Rectangle(balanceXposition, 220, 100, 15));
                if (column == 3) {
                    label.setHorizontalAlignment(SwingConstants.RIGHT);
                }

                formArray[pageIndex].add(label, null);
            }
        }
        else if (tableBeingProcessed.equals(CFCA)) {
            int length = CFCACaptionArray.length;
            // Skipping the captions also skips the 20 the cursor would move, which is why
            // getNoOfPages uses a gap of 30 rather than 50 when the next table is empty.
            if (noOfCFCARows == 0) {
                return;
            }
            for (int column = 0; column < length; column++) {
                String text = CFCACaptionArray[column];
                int cfcaXposition = getCFCAXposition(column);
                label = new SBPrintLabel();
                label.setFont(new Font("Dialog", 1, 10));
                label.setText(text);
                label.setBounds(new Rectangle(cfcaXposition, yPosition, 100, 15));
                if (column == 5) {
                    label.setHorizontalAlignment(SwingConstants.RIGHT);
                }

                formArray[pageIndex].add(label, null);
            }
            yPosition += 20;
        }
        else {
        int length = financeCaptionArray.length;
        if (noOfFinanceRows == 0) {
            return;
        }
        for (int column = 0; column < length; column++) {
            String text = financeCaptionArray[column];
            int financeXposition = getFinanceXposition(column);
            label = new SBPrintLabel();
            label.setFont(new Font("Dialog", 1, 10));
            label.setText(text);
            label.setBounds(new Rectangle(financeXposition, yPosition, 100, 15));
            if(column == 2  || column == 3  || column == 4  ) {
                label.setHorizontalAlignment(SwingConstants.RIGHT);
            }

            formArray[pageIndex].add(label, null);
        }
        yPosition += 20;
    }
   }

    /**
     * Maps a column index to its x position; column 3 and every higher index share x 255.
     */
    private int getBalanceXposition(int column) {

        int x;
        if (column ==0) {
            x = 5;
        } else if (column ==1) {
            x = 65;
        } else if (column ==2) {
            x = 155;
        }
        else
            x = 255;

        return x;
    }

   /**
    * Column 7 and every higher index share x 525.
    */
   private int getCFCAXposition(int column) {

        int x;
        if (column ==0) {
            x = 5;
        } else if (column ==1) {
            x = 75;
        } else if (column ==2) {
            x = 145;
        }
        else if (column ==3) {
            x = 215;
        } else if (column ==4) {
            x = 285;
        }else if (column ==5) {
            x = 330;
        } else if (column ==6) {
            x = 465;
        }
        else
            x = 525;

        return x;
    }

   /**
    * Column 6 and every higher index share x 560.
    */
   private int getFinanceXposition(int column) {

        int x;
        if (column ==0) {
            x = 5;
        } else if (column ==1) {
            x = 75;
        } else if (column ==2) {
            x = 145;
        }
        else if (column ==3) {
            x = 250;
        } else if (column ==4) {
            x = 355;
        } else if (column ==5) {
            x = 480;
        }
        else
            x = 560;

        return x;
    }

    void addLogoToPage(int pageIndex) {
        // Throughout this class, Font style 1 is bold and 0 is plain, following java.awt.Font.
        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 1, 24));
        label.setText("Northwind Trust Company");
        label.setBounds(new Rectangle(15, 20, 450, 30));
        formArray[pageIndex].add(label, null);
        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 0, 9));
        label.setText("Northwind Trust Company Incorporated Registered Lender Reg. No. 00/00000/00");
        label.setBounds(new Rectangle(15, 44, 450, 10));
        formArray[pageIndex].add(label, null);
    }

    void addFacilityFieldsToPage(int pageIndex) {
        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 1, 10));
        label.setText("FacilityNo:");
        label.setBounds(new Rectangle(5, 130, 70, 15));
        formArray[pageIndex].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 0, 10));
        label.setText(strFacilityNo);
        label.setBounds(new Rectangle(115, 130, 235, 15));
        formArray[pageIndex].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 1, 10));
        label.setText("Exposure Currency:");
        label.setBounds(new Rectangle(5, 150, 100, 15));
        formArray[pageIndex].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 0, 10));
        label.setText(strExposureCurrency);
        label.setBounds(new Rectangle(115, 150, 235, 15));
        formArray[pageIndex].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 1, 10));
        label.setText("Exposure Date:");
        label.setBounds(new Rectangle(5, 170, 100, 15));
        formArray[pageIndex].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 0, 10));
        label.setText(strExposureDate);
        label.setBounds(new Rectangle(115, 170, 235, 15));
        formArray[pageIndex].add(label, null);
    }

    void addUserFieldsToPage(int pageIndex) {
        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 1, 10));
        label.setText("UserId:");
        label.setBounds(new Rectangle(5, 70, 70, 15));
        formArray[pageIndex].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 0, 10));
        label.setText(SBUser.getUser());
        label.setBounds(new Rectangle(115, 70, 235, 15));
        formArray[pageIndex].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 1, 10));
        label.setText("UserName:");
        label.setBounds(new Rectangle(5, 90, 70, 15));
        formArray[pageIndex].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 0, 10));
        label.setText(SBUser.getUserName());
        label.setBounds(new Rectangle(115, 90, 235, 15));
        formArray[pageIndex].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 1, 10));
        label.setText("OperId:");
        label.setBounds(new Rectangle(5, 110, 70, 15));
        formArray[pageIndex].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 0, 10));
        label.setText(SBUser.getOperID());
        label.setBounds(new Rectangle(115, 110, 235, 15));
        formArray[pageIndex].add(label, null);
    }

    void addEndOfReportToPage(int pageIndex) {
        // Places END OF REPORT 40 below the cursor left by the last finance row.
        yPosition = yPosition + 40;
        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 1, 12));
        label.setText("END OF REPORT ");
        label.setBounds(new Rectangle(350, yPosition, 150, 20));
        formArray[pageIndex].add(label, null);
    }


    /**
     * Each call uses the next number, so the number of calls decides how pages are numbered.
     */
    void addPageNumberToPage(int pageIndex) {
        printPageNo++;
        String text = new Integer(printPageNo).toString();
        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 1, 12));
        label.setText("PAGE " + text);
        // Always drawn at height 540 near the foot of the page, whatever the cursor holds.
        label.setBounds(new Rectangle(350, 540, 60, 15));
        formArray[pageIndex].add(label, null);
    }

    void addHeadingsToPage(int pageIndex) {
        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 1, 12));
        label.setText("Computer Generated Copy");
        label.setBounds(new Rectangle(465, 25, 158, 20));
        formArray[pageIndex].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 1, 12));
        label.setText("CFC ACCOUNT EXPOSURE DETAILS PRINT");
        label.setBounds(new Rectangle(380, 50, 240, 14));
        formArray[pageIndex].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new Font("Dialog", 1, 12));
        // The date and time come from the details screen at print time.
        label.setText(owner.getDetailsDateTime());
        label.setBounds(new Rectangle(380, 62, 240, 20));
        formArray[pageIndex].add(label, null);
    }

    /**
     * Pages have a null layout, so every label's bounds are absolute pixel positions on a white
     * 560 by 810 panel.
     */
    void initJPanelArray(int pageCount) {
        formArray = new JPanel[pageCount];
        for (int page = 0; page < pageCount; page++) {
            formArray[page] = new JPanel();
            formArray[page].setLayout(null);
            formArray[page].setSize(560, 810);
            formArray[page].setBackground(Color.white);
        }
    }

    /**
     * The counts are taken once per print, and the add methods rely on them without reading the
     * grids again.
     */
    void setRowsAndColumns() {
        noOfBalanceRows = grcBalance.getRowCount();
        noOfCFCARows = grcCFCA.getRowCount();
        noOfFinanceRows = grcFinance.getRowCount();
        noOfBalanceColumns = grcBalance.getColumnCount();
        noOfCFCAColumns = grcCFCA.getColumnCount();
        noOfFinanceColumns = grcFinance.getColumnCount();
    }

    void setCaptionFields() {
        // The header values come from the details screen as it stands when the print starts.
        strFacilityNo = owner.getDetailsFacilityNo();
        strExposureCurrency = owner.getDetailsCurrency();
        strExposureDate = owner.getDetailsExposureDate();
        balanceCaptionArray = grcBalance.getColumnCaptions();
        CFCACaptionArray = grcCFCA.getColumnCaptions();
        financeCaptionArray = grcFinance.getColumnCaptions();
    }

    /**
     * Simulates the row layout to count pages. It mirrors the add methods: it uses 240 as the
     * restart for every table and, after each table, a gap of 30, or 50 when the next table has
     * rows and so gets captions. Any change to the
     * pagination rules must be made here too, or formArray will be sized differently from what is
     * filled.
     */
    private int getNoOfPages() {
        /*
        calculate no of pages
        */
        boolean more = true;
        // Starts at one page because the first page is always produced, even when every grid is
        // empty.
        int pages = 1;
        yPosition = 240;
        balanceRowNo = 0;
        CFCARowNo = 0;
        financeRowNo = 0;

        while (more) {
            // As in the add methods, each loop moves the cursor once before checking, so an empty
            // grid still uses 20 pixels.
            yPosition = yPosition + 20;
            balanceRowNo++;
            if (balanceRowNo >= noOfBalanceRows) {
                // The 50 is made up of the 10 gap, 20 for the next heading and 20 for its
                // captions; without rows the captions are skipped, which leaves 30.
                yPosition += noOfCFCARows > 0 ? 50 : 30;
                more = false;
            }
            else if (yPosition > 400) {
                // Each reset here stands for one call to addPageNumberToPage, which ends a page
                // during filling.
                yPosition = 240;
                pages++;
            }
        }

        more = true;
        while (more) {
            yPosition = yPosition + 20;
            CFCARowNo++;
            if (CFCARowNo >= noOfCFCARows) {
                yPosition += noOfFinanceRows > 0 ? 50 : 30;
                more = false;
            }

            else if (yPosition > 400) {
                yPosition = 240;
                pages++;
            }
        }

        more = true;
        while (more) {
            yPosition = yPosition + 20;
            financeRowNo++;
            // Nothing follows the finance table, so no gap is added after it; the END OF REPORT
            // label is not counted.
            if (financeRowNo >= noOfFinanceRows) {
                more = false;
            }

            else if (yPosition > 400) {
                yPosition = 240;
                pages++;
            }
        }
        return pages;
    }

}
