package za.co.quabero.vostro_acc_mangmt.balances.vostro_balances;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.PrintCanvas.printForm;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.SBPrintLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.util.SBUtils;

/**
 * Lays out the grid contents on fixed-size panels, one per page, and passes them to a print
 * preview form.
 */
public class VostroBalanceEnquiryReport 
{

    JSBDisplayGridColumn grcAccountTable;
    String strDateTime;
    JPanel[] formArray;
    SBPrintLabel label;
    Vector captionArray;
    int noOfRows, rowNo, noOfColumns;
    int printPageNo = 0;


    /**
    * Constructor
    */
    public VostroBalanceEnquiryReport(JSBDisplayGridColumn aTable,String aDateTime) 
    {
        grcAccountTable = aTable;
        strDateTime = aDateTime;
        printForm();
    }

    /** Print form **/
    public void printForm()
    {
        // The pagination and data loops both stop at this number.
        noOfRows = grcAccountTable.getRowCount();
        noOfColumns = grcAccountTable.getColumnCount();

        int noOfPages = getNoOfPages();
        formArray = new JPanel[noOfPages];
        for (int i=0; i<noOfPages; i++)          // create a panel per page
        {
            formArray[i] = new JPanel();
            // A null layout is needed because every label is placed with absolute bounds.
            formArray[i].setLayout(null);
            formArray[i].setSize(560, 810);
            formArray[i].setBackground(Color.white);
        }

        // rowNo is shared across pages, so each page continues from where the previous one
        // stopped; pages must be filled in order.
        rowNo=0; //global variable

        for (int i=0; i<noOfPages; i++)          // add content iro. of pages
        {
            addLogoToPage(i);
            addHeadingsToPage(i);
            addUserFieldsToPage(i);
            addColumnNamesToPage(i);
            addColumnDataToPage(i);
        }
        (new printForm(this,formArray,true,0)).setVisible(true);
    }

    /** Determine number of pages required **/
    private int getNoOfPages()
    {
        boolean more = true;
        int noOfPages = 1;
        int cnt=0;
        int yPosition=170;
        while(more)                              // determine number of pages
        {
            yPosition += 20;
            cnt++;
            // Any count at or past noOfRows ends the loop, so a noOfRows of zero or less gives a
            // single page.
            if (cnt>=noOfRows)                   // end of table reached
            {
                yPosition += 30;                 // start position for end of report within a page
                more=false;
            }
            else
            {
                if(yPosition > 460)              // no of pages calculated
                {
                    yPosition = 170;	           // reset yPosition
                    noOfPages++;                 // inc. no of pages
                }
            }
        }
        return noOfPages;
    }

    void addLogoToPage(int i)                    // logo and address
    {
        int logoY = 8, logoX = 650;

        label = new SBPrintLabel("Computer Generated Copy");
        label.setFont(new java.awt.Font("Helvetica", 1, 12));
        label.setBounds(new Rectangle(logoX, logoY + 32, 158, 20));
        formArray[i].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new java.awt.Font("Dialog", 1, 24));
        label.setText("Standard Bank of South Africa");
        label.setBounds(new Rectangle(15, 25, 450, 26));
        formArray[i].add(label, null);

        label = new SBPrintLabel();
        label.setFont(new java.awt.Font("Dialog", 0, 9));
        label.setText("The Standard Bank of South Africa Limited Registered Bank Reg. No. 62/00738/06");
        label.setBounds(new Rectangle(15, 51, 450, 10));
        formArray[i].add(label, null);
    }

    /** Heading **/
    void addHeadingsToPage(int i)
    {
        label = new SBPrintLabel();
        label.setFont(new java.awt.Font("Dialog", 1, 12));
        label.setText("Zar Accounts Balance Enquiry");
        label.setBounds(new Rectangle(555-160,30,240,20));
        formArray[i].add(label,null);

        label = new SBPrintLabel();
        label.setFont(new java.awt.Font("Dialog", 1, 12));
        label.setText(strDateTime);
        label.setBounds(new Rectangle(555-160,50,240,20));
        formArray[i].add(label,null);
    }

    /** Add page number to page **/
    void addPageNumberToPage(int i)
    {
        // The counter rises once per finished page, so numbering assumes each page's data is added
        // only once.
        printPageNo++;
        String page = new Integer(printPageNo).toString();

        label = new SBPrintLabel();
        label.setFont(new java.awt.Font("Dialog", 1, 12));
        label.setText("PAGE " + page);
        label.setBounds(new Rectangle(350, 540, 60, 15));
        formArray[i].add(label,null);
    }

    /** Add User Fields to page **/
    void addUserFieldsToPage(int i)
    {
        int yPosition = 70;
        label = new SBPrintLabel();
        label.setFont(new java.awt.Font("Dialog", 1, 10));
        label.setText("UserId:");
        label.setBounds(new Rectangle(30, yPosition, 70, 15));
        formArray[i].add(label,null);

        label = new SBPrintLabel();
        label.setFont(new java.awt.Font("Dialog", 0, 10));
        label.setText(SBUser.getUser());
        label.setBounds(new Rectangle(140, yPosition, 235, 15));
        formArray[i].add(label,null);

        yPosition = yPosition + 20; 
        label = new SBPrintLabel();
        label.setFont(new java.awt.Font("Dialog", 1, 10));
        label.setText("UserName:");
        label.setBounds(new Rectangle(30, yPosition, 70, 15));
        formArray[i].add(label,null);

        label = new SBPrintLabel();
        label.setFont(new java.awt.Font("Dialog", 0, 10));
        label.setText(SBUser.getUserName());
        label.setBounds(new Rectangle(140, yPosition, 235, 15));
        formArray[i].add(label,null);

        yPosition = yPosition + 20;
        label = new SBPrintLabel();
        label.setFont(new java.awt.Font("Dialog", 1, 10));
        label.setText("OperId:");
        label.setBounds(new Rectangle(30, yPosition,70, 15));
        formArray[i].add(label,null);

        label = new SBPrintLabel();
        label.setFont(new java.awt.Font("Dialog", 0, 10));
        label.setText(SBUser.getOperID());
        label.setBounds(new Rectangle(140, yPosition, 235, 15));
        formArray[i].add(label,null);
    }

    /** Add headings to columns **/
    void addColumnNamesToPage(int i)
    {
        // The printable column captions come from the model and are kept in a field that
        // addColumnDataToPage also reads, so the headings must be added before the data.
        captionArray = ((za.co.quabero.SBComponents.JGridTableModelColumn)grcAccountTable.getModel()).getPrintableColumns();
        int sz = captionArray.size();
        int xPosition;
        String lblName;

        for (int a=0; a<sz; a++)
        {
            lblName = (String)captionArray.elementAt(a);
            xPosition = getXposition(a);
            label = new SBPrintLabel();
            label.setFont(new java.awt.Font("Dialog", 1, 10));
            label.setText(lblName);
            label.setBounds(new Rectangle(xPosition, 150, 100, 15));
            if(((String)captionArray.get(a)).equals("Latest Balance"))
            	label.setHorizontalAlignment(SwingConstants.RIGHT);
            formArray[i].add(label,null);
        }
    }

    private int getXposition(int col)
    {
        int pos =  0;

        if (col == 0)                             // x:30 
        {
            pos = 30;
        }
        else if(col == 1)                         // x:70
        {
            pos = 70;
        }
        else if(col == 2)                         // x:170
        {
            pos = 170;
        }
        else if(col == 3)                         // x:360
        {
            pos = 360;
        }
        else                                      // x:490
        {
            // Column 4 and every later column share x=490, so any sixth printable column overlaps
            // the fifth.
            pos = 490;
        }
        
        return pos;
    }

    /** Add table content to columns **/
    void addColumnDataToPage(int a)
    {
        int xPosition;           
        int yPosition = 170 ;					// starting yPosition of the data rows
        int ln = 100;
        boolean more = true;
        int spaceIndex;
        String val, name;

        JGridTableModelColumn model = ((za.co.quabero.SBComponents.JGridTableModelColumn)grcAccountTable.getModel());
				model.getColumnInfo();

        while(more)                              // data part will repeat until more is false  
        {  
            // Loops over the grid's column count while indexing captionArray, so that count must
            // not exceed the number of printable columns.
            for ( int b=0; b<noOfColumns ;b++)   // data part will print row by row.
            {
                ln = 100;						 // hard-coded min-length of a column
                xPosition = getXposition(b);
                label = new SBPrintLabel();
                label.setFont(new java.awt.Font("Dialog", 0, 10));

                val = (String)model.getValueAtFromData(rowNo,(String)captionArray.get(b));

                if(((String)captionArray.get(b)).equals("Latest Balance"))	{
				
					// Takes the text after the last space as the amount. For example, "ZAR 1234.5"
					// yields "1234.5", which is shown as "1,234.50". If that text is not numeric,
					// a NumberFormatException is thrown.
					spaceIndex = val.lastIndexOf(" ") + 1;
                	name = val.substring(spaceIndex);
					val = SBUtils.displayDecimalMask(new Double(name), "#,###,###,###,##0.00");
				}
                label.setText(val);

                if(((String)captionArray.get(b)).equals("Account Name")) 
					ln = 170;            		 // custom length for name      
                label.setBounds(new Rectangle(xPosition, yPosition, ln, 15));
                if(((String)captionArray.get(b)).equals("Latest Balance"))
                	label.setHorizontalAlignment(SwingConstants.RIGHT);
                formArray[a].add(label, null);
            }        
            yPosition = yPosition + 20; 		// increment yPosition for next row
            rowNo++;
            // This check matches getNoOfPages, so the pages created agree with where the rows
            // break.
            if (yPosition > 460 && rowNo < noOfRows)                // page limit exceeded move to next page
            {
                yPosition = 170 ;               // reset to start fresh page
                addPageNumberToPage(a);
                more = false;
            }
            // The page-break test skips the last row, so when the last row also fills a page, the
            // page number and end-of-report line are added once, below the data area.
            if (rowNo >= noOfRows)              // table complete addtional space added for  end of report
            {
                addPageNumberToPage(a);
                addEndOfReportToPage(a,yPosition);
                more = false;
            }
        }
    }

    void addEndOfReportToPage(int a,int yPosition)
    {
        // Leaves a 40-unit gap below the last row before the end marker.
        yPosition = yPosition + 40;
        label = new SBPrintLabel();
        label.setFont(new java.awt.Font("Dialog", 1, 12));
        label.setText("END OF REPORT ");
        label.setBounds(new Rectangle(350, yPosition, 150, 20));	// hard-coded x position
        formArray[a].add(label,null);
    }
}
