/*
 * Runs a transaction search over a set of accounts, filtered by dates, amounts, references and
 * debit/credit indicator, in one request sent from the constructor. The account list is packed
 * into a single 'ß'-separated parameter, and the other filters go through formatString with fixed
 * widths. On an error reply the message is shown and hasError reports true. Otherwise the reply is
 * moved on one field before callers read it raw through getSearchResult or as a ten-column table
 * model through getStatementModel.
 */
package za.co.quabero.vostro_acc_mangmt.stmnt.vostro_trans_stmnt.datamodel;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.vostro.VostroSession;

public class VostroStmntSearch
{
    /**
     * Appended after every value in the packed account list.
     */
    public static final char SB_COLTOKEN = 'ß';	
    private SBData result;
    
    boolean errorOccured;
    
    public VostroStmntSearch( String[] oper_ids,
            String[] ids,
            String tran_date_from,
            String tran_date_to,
            String val_date_from,
            String val_date_to,
            String amt_from,
            String amt_to,
            String tran_ref,
            String rel_ref,
            String drcrind)
    {	
        int i;
        String emptyRow = new String();
        
        // Each account adds two values, oper_ids[i] then ids[i], each followed by the token, so
        // {"A1"} and {"100"} give "A1ß100ß". ids must be at least as long as oper_ids, and empty
        // arrays send an empty string.
        for (i=0; i<oper_ids.length; i++)
        {
            emptyRow = emptyRow + oper_ids[i] + SB_COLTOKEN;
            emptyRow = emptyRow + ids[i] + SB_COLTOKEN;
        }
        
        
        SBParams sbParams = new SBParams();
        sbParams.setMessageId("O ICM CFCA TRANS SEARCH");
        // The user and operator ids are sent as SBUser returns them, not passed through
        // formatString like the filter values below.
        sbParams.addParam("USER-C",SBUser.getUser());
        sbParams.addParam("OPERATOR-ID",SBUser.getOperID());
        sbParams.addParam("i_account_code",emptyRow);
        sbParams.addParam("i_tran_date_from",SBUtils.formatString(tran_date_from,0,8));
        sbParams.addParam("i_tran_date_to",SBUtils.formatString(tran_date_to,0,8));
        sbParams.addParam("i_val_date_from",SBUtils.formatString(val_date_from,0,8));	
        sbParams.addParam("i_val_date_to",SBUtils.formatString(val_date_to,0,8));
        sbParams.addParam("i_amt_from",SBUtils.formatString(amt_from,0,18));
        sbParams.addParam("i_amt_to",SBUtils.formatString(amt_to,0,18));
        sbParams.addParam("i_tran_ref",SBUtils.formatString(tran_ref,0,30));
        sbParams.addParam("i_rel_ref",SBUtils.formatString(rel_ref,0,30));
        sbParams.addParam("i_drcr_ind",SBUtils.formatString(drcrind,0,1));
        
        result = VostroSession.getSBOrbClient().getData(sbParams);
        // Reset here and set only when the reply has an error, which is also shown to the user.
        errorOccured = false;
        
        if (result.hasError())
        {
            errorOccured = true;
            SBException.showError(result.getError());
        }	
        else
        {
            // Moves the reply past its first field before getSearchResult or getStatementModel
            // hand it on.
            result.nextField();
        }	
        
    }
    
    public boolean hasError()
    {
        return errorOccured;
    }
    public SBData getSearchResult()
    {
        return result;
    }
    
    public TableModel getStatementModel()
    {
        return new JGridTableModelColumn(result,setColumnHeaders());
    }
    
    /**
     * All ten columns are typed as String, so Amount is right-aligned but not parsed as a number.
     */
    public ColumnInfo[] setColumnHeaders()
    {
        ColumnInfo[] colInfo = new ColumnInfo[10];
        
        colInfo[0] = new ColumnInfo("Account Number",12,new String().getClass(),true,SwingConstants.LEFT);
        colInfo[1] = new ColumnInfo("Currency",7,new String().getClass(),true,SwingConstants.LEFT);
        colInfo[2] = new ColumnInfo("Value Date", 12, new String().getClass(),true,SwingConstants.LEFT);
        colInfo[3] = new ColumnInfo("Entry Date", 12, new String().getClass(),true,SwingConstants.LEFT);
        colInfo[4] = new ColumnInfo("Deal No",10,new String().getClass(),true,SwingConstants.LEFT);
        colInfo[5] = new ColumnInfo("Dr / Cr", 7, new String().getClass(),true,SwingConstants.LEFT);
        colInfo[6] = new ColumnInfo("Transaction Reference Number", 30, new String().getClass(),true,SwingConstants.LEFT);
        colInfo[7] = new ColumnInfo("Amount",22,new String().getClass(),true,SwingConstants.RIGHT);
        colInfo[8] = new ColumnInfo("Related Transaction Reference Number", 30, new String().getClass(),true,SwingConstants.LEFT);
        colInfo[9] = new ColumnInfo("Additional Information",32,new String().getClass(),true,SwingConstants.LEFT);
        
        return colInfo;
    }
}
