/*
 * Fetches statement codes of one group type (debit, credit or non-value) from the middle tier and
 * keeps the parsed list in a per-type cache. The reply is read as "ß"-separated records of two
 * fields, code then description. buildTableModel sends a fresh request, refreshing that cache as a
 * side effect, and turns the same reply into check-box and description rows under two unlabelled
 * column headers. Call init before building a table so the headers are set.
 */
package za.co.melnovan.main.notifications.models;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.Model;
import za.co.melnovan.main.notifications.StatementCode;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;

public class StatementCodesModel extends Model {

    /** Number of defined columns */
    private static final int NUMBER_OF_COLUMNS = 2;
    /** The columns of the statement code table */
    private ColumnInfo[] cols = new ColumnInfo[NUMBER_OF_COLUMNS];
    /** Middle tier object for this module */
    private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
    /** Logger for the class */
    private static final Log log = LogFactory.getLog(StatementCodesModel.class);
    
    /**
     * Each list stays null until a successful fetch of its type, and is replaced on each later
     * successful fetch.
     */
    private List<StatementCode> debits;
    private List<StatementCode> credits;
    private List<StatementCode> nonValue;

    public void init() {
        setupColumnHeaders();
    }

    /**
     * The group type is the one-letter code from StatementType; getStatementCodes always passes an
     * empty group code.
     */
    private SBParams getListStatementCodesSBParams(String groupType, String groupCode) {
        SBParams params = new SBParams();
        params.setMessageId("N SAMSG LIST STATEMENT CODES");
        params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
        params.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
        params.addParam("GROUP-TYPE", SBUtils.formatString(groupType, 0, 1));
        params.addParam("GROUP-CODE", SBUtils.formatString(groupCode,0, 5));
        params.addParam("EOF", SBUtils.formatString("", 0, 1));

        return params;
    }
    
    /**
     * After an error reply, the cached list for the type is left unchanged. The data is returned
     * either way so the caller can check hasError.
     */
    public SBData getStatementCodes(StatementType type){
        SBData data = callMidTier(getListStatementCodesSBParams(type.getCode(),""));
        if (!data.hasError()){
            if (type.equals(StatementType.DEBIT)){
                debits = convertToList(data);
            } else if (type.equals(StatementType.CREDIT)){
                credits = convertToList(data);
            } else if (type.equals(StatementType.NON_VALUE)){
                nonValue = convertToList(data);
            }
            
        }
        return data;
    }
    
    /**
     * Returns by fixed priority rather than by the most recent fetch. For example, after credits
     * and then debits are fetched, it returns debits. It returns null if no type has been fetched.
     */
    public List<StatementCode> getStatements(){
        if (debits != null) return debits;
        else if (credits != null) return credits;
        else if (nonValue != null) return nonValue;
        
        else return null;
    }


    private SBData callMidTier(SBParams params) {
        return (SBData) orbClient.getData(params);
    }

    public TableModel buildTableModel(StatementType type) {
        return new JGridTableModelColumn(convertToVector(getStatementCodes(type)), getColumnHeaders());
    }
    
    /**
     * Capacity is the reply size. Fields are paired, so "01ßCash" gives a StatementCode with code
     * "01" and description "Cash". An unvalidated result gives an empty list.
     */
    private List<StatementCode> convertToList(SBData data){
        List<StatementCode> list = new ArrayList<StatementCode> (0 + data.getSize());
        
        if (DataHelper.resultValidated((SBData)data)) {            
            String databuffer = data.getDataBuffer();
            String[] split = databuffer.split("ß");
            for (int i = 0; i < split.length; i += 2) {
                StatementCode sc = new StatementCode();
                
                sc.setCode(split[i].trim());
                sc.setDescription(split[i+1].trim());
                
                list.add(sc);
            }
        }
                 
        return list;
    }
    
    /**
     * Each row holds false followed by the description. The code field is skipped and does not
     * appear in the table.
     */
    public Vector<Vector<Object>> convertToVector(SBData data) {
        Vector<Vector<Object>> v = new Vector<Vector<Object>>();
        if (DataHelper.resultValidated((SBData) data)) {
            String databuffer = data.getDataBuffer();
            String[] split = databuffer.split("ß");
            for (int i = 0; i < split.length; i = i + 2) {
                Vector<Object> row = new Vector<Object>();
                row.add(false);
                row.add(split[i + 1].trim());
                v.add(row);
            }
            
        }
        return v;
    }

    public ColumnInfo[] getColumnHeaders() {
        return cols;
    }

    /**
     * Both headers have empty text. Column 0 is the centred check-box column and column 1 holds
     * the description.
     */
    private void setupColumnHeaders() {
        cols[0] = new ColumnInfo("", 3, -1, true, SwingConstants.CENTER, true, false, null, null);
        cols[1] = new ColumnInfo("", 12, 6, true, SwingConstants.LEFT, false, false, null, null);
    }
    
    /**
     * The one-letter code is what goes into the GROUP-TYPE request field.
     */
    public static enum StatementType{
        DEBIT("D"), CREDIT("C"), NON_VALUE("N");
        
        private String code;
        
        StatementType(String code){
            this.code = code;
        }
        
        public String getCode(){
            return this.code;
        }
    }

    public List<StatementCode> getDebits() {
        return debits;
    }

    public void setDebits(List<StatementCode> debits) {
        this.debits = debits;
    }

    public List<StatementCode> getCredits() {
        return credits;
    }

    public void setCredits(List<StatementCode> credits) {
        this.credits = credits;
    }
    
    
    
 
}
