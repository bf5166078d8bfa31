/*
 * Builds a printable offshore transaction statement. It starts with a title and an account header,
 * then adds one block per statement in the data model: the statement number, the sequence, the
 * signed balances and a five-column transaction grid. Header values are read from fixed positions
 * in each statement's header enumeration, and transactions come from a flat element list read six
 * at a time. Everything builds up in one HtmlPrintParams object, which is passed to DcmPrint only
 * after the last statement has been added.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.view;

import com.borland.dx.dataset.TableDataSet;
import com.borland.jbcl.control.GridControl;

import java.awt.Font;
import java.util.Enumeration;

import za.co.quabero.SBForms.OffShoreStmnt;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_offshore_stmnt.datamodel.ICMOffShoreStmntData;
import za.co.quabero.orb.SBData;
import za.co.quabero.util.DcmPrint;
import za.co.quabero.util.GridInfo;
import za.co.quabero.util.HtmlPrintParams;

public class ICMOffShoreStmntPrint
{
    OffShoreStmnt printStatement;
    String currency, account, statementDate, accountName;
    int pageNo;

    public ICMOffShoreStmntPrint(ICMOffShoreStmntData statement, String accCcy, String accNo, String stDate,
                  String accName)
    {
        // Captions for the five grid columns; each row built below must fill exactly these five
        // positions in this order.
        String vec_TranGridHeader[] = {"Transaction Date","Dr/Cr","Amount","Reference","Service Reference"};
        HtmlPrintParams prmObj = new HtmlPrintParams();
        prmObj.setTITLE("OFFSHORE TRANSACTION STATEMENT");
        prmObj.setCaptionFontStyle(Font.BOLD);
        prmObj.setCaptionDelim(":");
        prmObj.startGroup();
        prmObj.addParam("Customer Name",accName);
        prmObj.newLine();
        prmObj.addParam("Currency", accCcy);
        prmObj.addParam("Statement Date", stDate);
        prmObj.newLine();
        prmObj.addParam("Account Number", accNo);
        prmObj.endGroup();
        prmObj.drawLine();

        SBData sbData = null;
        // Each statement index gives one header block and one grid, so statements print in index
        // order, with two blank lines after each grid.
        for(int i=0 ; i < statement.getTotalStatements() ; i++)
        {
            // The header is read purely by position, so the element order assumed by the reads
            // below must match what the data model stores; a shorter header makes nextElement
            // throw NoSuchElementException.
            Enumeration enumHeader = statement.getStatementHeader( i ).elements();
            String accStmt = (String)enumHeader.nextElement();//Account Statement
            String stmtSeq = (String)enumHeader.nextElement();//Statement Sequence
            String openingBal = (String)enumHeader.nextElement();//Opening Balance
            String drcr = (String)enumHeader.nextElement();//D C
            // A debit indicator of "D" turns the amount into a negative string, so "150.00" with
            // "D" prints as "-150.00"; any other indicator leaves it unsigned.
            if(drcr.equals("D"))
            openingBal = "-"+openingBal;
            String closingBal = (String)enumHeader.nextElement();//Closing Balance
            drcr = (String)enumHeader.nextElement();//D C
            if(drcr.equals("D"))
            closingBal = "-"+closingBal;
            String availableBal = (String)enumHeader.nextElement();//Available Balance
            drcr = (String)enumHeader.nextElement();//D C
            if(drcr.equals("D"))
            availableBal = "-"+availableBal;
            String lastDate = (String)enumHeader.nextElement();//Last Date

            prmObj.startGroup();
            prmObj.addParam("Statement No",accStmt);
            prmObj.newLine();
            prmObj.addParam("Statement Sequence",stmtSeq);
            prmObj.newLine();
            prmObj.addParam("Opening Balance",openingBal);
            prmObj.addParam("Closing Balance",closingBal);
            prmObj.addParam("Available Balance",availableBal);
            prmObj.endGroup();

            String vec_PrintGrid[][] = null;
            sbData = statement.getStatement(i);
            // Rows are laid out only when the buffer exists and its element count is a whole
            // number of six-element rows; anything else prints the placeholder row. A non-null
            // buffer of size zero passes this test and gives a grid with no rows.
            if(sbData.getDataBuffer() != null && sbData.getSize() % 6 == 0)
            {
                // For example, 18 elements give 18 / 6 = 3 rows of five columns.
                vec_PrintGrid = new String[sbData.getSize() / 6][5];
                int r = 0; //each row holds six elements; the sixth is skipped

                for(Enumeration enumSBData = sbData.elements(); enumSBData.hasMoreElements(); r++)
                {
                int c2 = 0;
                // enum2 is the same enumeration object as enumSBData, so these five reads advance
                // the outer loop's position.
                for(Enumeration enum2 = enumSBData; c2<5; c2++)
                    vec_PrintGrid[r][c2] = (String)enum2.nextElement();
                
                // Discards the sixth element of the row so the next pass starts on the following
                // row's first element.
                enumSBData.nextElement();
                }

            } else {
                // A single row with the message in the Amount column, used when there is no buffer
                // or its size is not a multiple of six.
                vec_PrintGrid = new String[1][5];
                vec_PrintGrid[0][0]= ""; //Date
                vec_PrintGrid[0][1]= ""; //DC
                vec_PrintGrid[0][2]= "*** No transactions found ***"; //Amount
                vec_PrintGrid[0][3]= ""; //Reference
                vec_PrintGrid[0][4]= ""; //Service Reference
            }
            GridControl gridControl=new GridControl();
            gridControl.setItems(vec_PrintGrid);
            gridControl.setColumnCaptions(vec_TranGridHeader);
            gridControl.setDataSet(new TableDataSet());
            GridInfo tranGridPrint=new GridInfo(gridControl);
            tranGridPrint.printColumns(new Integer[]{new Integer(0),new Integer(1),
                            new Integer(2),new Integer(3),new Integer(4),new Integer(5)});
            prmObj.addGRID(tranGridPrint,true);
            prmObj.addBlankLine(2);
            
        }
        // Printing is handed over only here, once every statement block has been added to prmObj.
        new DcmPrint(this,prmObj);
    }

}
