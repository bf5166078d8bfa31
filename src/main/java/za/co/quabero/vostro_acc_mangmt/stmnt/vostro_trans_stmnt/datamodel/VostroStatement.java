/*
 * Loads a vostro account statement for one account, currency and date range when constructed, then
 * exposes it as a Swing table model. The constructor calls getResultFromOracle, which runs the
 * VostroStatementEnquiry execute object, and a failed reply stops construction with a
 * DataException. On success the transaction text is framed by an opening-balance row and a
 * closing-balance row into one string. getStatement wraps that string in SBData, and
 * getStatementModel parses it against the nine column definitions.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.datamodel;

import java.math.BigDecimal;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.exceptions.DataException;
import za.co.quabero.orb.SBData;
import za.co.quabero.vostro.VostroSession;
import za.co.quabero.wrappers.execute_object.zar_statement_enquiry.ZARStatementWrapper;

public class VostroStatement {
    
    private ZARStatementWrapper retData;
    
    String origData;
    
    boolean errorOccured;
    
    private ColumnInfo[] colInfo;
    
    public VostroStatement( String accno,
            String currency,
            String startdate,
            String enddate,int rno) throws DataException,Exception
            {
        
        retData = getResultFromOracle( accno,
                currency,
                startdate,
                enddate,rno);
        // This check runs before origData is built, so a failed enquiry never yields a statement
        // object.
        if(retData.isError())
            throw new DataException(retData.getErrorMessage());
        
        origData = new String(getHeaderRow(retData.getOpenBalance()) + retData.getTransactions() + getTrailerRow(retData.getClosingBalance()));
        
    }
    
    
    
    public String getHeaderRow(String openBal)
    {
        String emptyRow = new String();
        
        // Cells are separated by 'ß', the token the transaction text also uses, so the label and
        // balance land in columns set by how many separators come before them.
        emptyRow = "ß " + "ß " + "ß " + "ß " + "ß " + "Opening Balance" +"ß" +"ß "+ openBal +'ß'+'ß'+" "+'ß'+" ";
        
        return emptyRow;
        
    }
    
    
    public String getTrailerRow(String closeBal)
    {
        String emptyRow = new String();
        
        emptyRow = "ß " + "ß " + "ß " + "ß " + "Closing Balance" +"ß" +"ß "+ closeBal +'ß'+'ß'+" "+'ß'+" ";
        
        return emptyRow;
    }
    
    
    
    
    public ZARStatementWrapper getResultFromOracle(String accno,
            String currency,
            String startdate,
            String enddate, int rno) throws Exception
            {
        
        ZARStatementWrapper zarWrapper = new ZARStatementWrapper();
        
        zarWrapper.setAccountNo(accno);
        zarWrapper.setCurrencyCode(currency);
        zarWrapper.setFromDate(startdate);
        zarWrapper.setToDate(enddate);
        zarWrapper.setTransactionLimit(rno);
        
        // The wrapper carries the account, currency, date range and the row limit rno, and the
        // result is cast back to ZARStatementWrapper, so the executor must return that type.
        return (ZARStatementWrapper)VostroSession.getSBOrbClient().processExecuteObject(zarWrapper, "VostroStatementEnquiry");
        
            }
    
    
    public boolean hasError()
    {
        return errorOccured;
    }
    public String getOpenBalance()
    {
        return retData.getOpenBalance();
    }
    public String getClosingBalance()
    {
        return retData.getClosingBalance();
    }
    
    public SBData getStatement()
    {   
        // A new SBData is built from origData on each call, so each table model parses its own
        // buffer.
        SBData data = new SBData(); 
        data.addDataBuffer(new String(origData));
        return data;
    }
    
    public TableModel getStatementModel(boolean detailed)
    {
        JGridTableModelColumn mod = new JGridTableModelColumn(getStatement(),setColumnHeaders(detailed));
        
        // The last parsed row is always dropped. In summary mode, row 0, which comes from the
        // opening-balance header, and the row that is last after the first removal are dropped
        // too. For example, 12 parsed rows leave 11 in detailed mode or 9 in summary mode.
        mod.removeRow(mod.getRowCount()-1);
        
        if (!detailed)
        {
            mod.removeRow(0);
            mod.removeRow(mod.getRowCount()-1);
        }
        
        return mod;
    }
    
    public TableModel getStatementModel()
    {
        return getStatementModel(true);
    }
    public ColumnInfo[] setColumnHeaders()
    {
        return setColumnHeaders(true);
    }
    /**
     * The columns follow the cell order of the statement rows. Only Balance takes detailed, as its
     * fourth argument. Amount and Balance are BigDecimal, with a pattern that puts the minus sign
     * after the number.
     */
    public ColumnInfo[] setColumnHeaders(boolean detailed)
    {
        ColumnInfo[] colInfo = new ColumnInfo[9];
        
        colInfo[0] = new ColumnInfo("Value Date",6,String.class,true,SwingConstants.LEFT);
        colInfo[1] = new ColumnInfo("Entry Date", 6, String.class,true,SwingConstants.LEFT);
        colInfo[2] = new ColumnInfo("Deal No", 10, String.class,false,SwingConstants.LEFT);
        colInfo[3] = new ColumnInfo("Dr / Cr", 2, String.class,true,SwingConstants.LEFT);
        colInfo[4] = new ColumnInfo("Reference Information",16,String.class,true,SwingConstants.LEFT);
        colInfo[5] = new ColumnInfo("Amount",10,BigDecimal.class,true,SwingConstants.RIGHT,"#########.##;#########.##-");
        colInfo[6] = new ColumnInfo("Balance", 10, BigDecimal.class, detailed,SwingConstants.RIGHT,"#########.##;#########.##-");
        colInfo[7] = new ColumnInfo("Related Information",16,String.class,true,SwingConstants.LEFT);
        colInfo[8] = new ColumnInfo("More Related Information",20,String.class,true,SwingConstants.LEFT);
        
        // Stored in the colInfo field as a side effect, so the field holds whichever set was built
        // last.
        this.colInfo = colInfo;
        
        return colInfo;
    }
    
            }
