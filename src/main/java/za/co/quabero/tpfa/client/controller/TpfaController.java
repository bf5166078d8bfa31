/*
 * Puts the report and account-closure screens' data access behind one object. The constructor
 * creates one instance of each of ten models, and every public method forwards its arguments
 * unchanged to one of them and returns that model's result, so repeated calls on one controller
 * reach the same model objects. Closure work is split across two models: tpfaCloseAccountModel
 * lists open accounts and loads a closing instruction, while tpfaCloseAccountListModel lists and
 * updates existing instructions. Admin fees are likewise split between a report model and an amend
 * model, and the CSC opening and client-statement models each serve both a fetch and an update.
 */
package za.co.quabero.tpfa.client.controller;

import java.util.Vector;

import za.co.quabero.tpfa.client.common.NoDataException;
import za.co.quabero.tpfa.client.models.TPFAAccountOpeningCSCReportModel;
import za.co.quabero.tpfa.client.models.TpfaAccountClosureReportModel;
import za.co.quabero.tpfa.client.models.TpfaAdminFeeAmendModel;
import za.co.quabero.tpfa.client.models.TpfaAdminFeeReportModel;
import za.co.quabero.tpfa.client.models.TpfaCSCAccountNameDiscrepencyReportModel;
import za.co.quabero.tpfa.client.models.TpfaCSCClientStatementReportModel;
import za.co.quabero.tpfa.client.models.TpfaCloseAccountListModel;
import za.co.quabero.tpfa.client.models.TpfaCloseAccountModel;
import za.co.quabero.tpfa.client.models.TpfaExceptionReportModel;
import za.co.quabero.tpfa.client.models.TpfaTaxInvoiceModel;

public class TpfaController {
    private TpfaAccountClosureReportModel tpfaAccountClosureReportModel = null;
    private TpfaAdminFeeReportModel tpfaAdminFeeReportModel = null;
    private TpfaAdminFeeAmendModel tpfaAdminFeeAmendModel = null;
    private TpfaCloseAccountModel tpfaCloseAccountModel = null;
    private TpfaCloseAccountListModel tpfaCloseAccountListModel = null;
    private TpfaExceptionReportModel tpfaExceptionreportModel = null;
    private TpfaTaxInvoiceModel tpfaTaxInvoiceModel = null;
    private TPFAAccountOpeningCSCReportModel tpfaAccountOpeningCSCReportModel = null;
    private TpfaCSCAccountNameDiscrepencyReportModel tpfaCSCAccountNameDiscrepencyReportModel = null;
    private TpfaCSCClientStatementReportModel tpfaCSCClientStatementReportModel = null;
    
    
    /**
     * All models are built eagerly, so no method can reach a null model field.
     */
    public TpfaController() {
        tpfaAccountClosureReportModel          = new TpfaAccountClosureReportModel();
        tpfaAdminFeeReportModel   = new TpfaAdminFeeReportModel();
        tpfaAdminFeeAmendModel	= new TpfaAdminFeeAmendModel();
        tpfaCloseAccountModel = new TpfaCloseAccountModel();
        tpfaCloseAccountListModel = new TpfaCloseAccountListModel();
        tpfaExceptionreportModel  = new TpfaExceptionReportModel();
        tpfaTaxInvoiceModel = new TpfaTaxInvoiceModel();
        tpfaAccountOpeningCSCReportModel = new TPFAAccountOpeningCSCReportModel();
        tpfaCSCAccountNameDiscrepencyReportModel = new TpfaCSCAccountNameDiscrepencyReportModel();
        tpfaCSCClientStatementReportModel = new TpfaCSCClientStatementReportModel();
    }
    
    
    /**
     * Any exception from the model's retrieveData reaches the caller unchanged.
     */
    public Object[] getAccountClosureData(String fromDate, String toDate, String branch, String agent) throws Exception{
        return tpfaAccountClosureReportModel.retrieveData(fromDate, toDate, branch, agent);
    }
    
    
    public Object[] getAdminFeeReportData(String fromDate, String toDate, String branch, String agent){
        return tpfaAdminFeeReportModel.retrieveData(fromDate, toDate, branch, agent);
    }
    
    
    public Vector getAdminFeeListData(String fromDate, String toDate){
        return tpfaAdminFeeAmendModel.retrieveData(fromDate, toDate);
    }
    
    
    /**
     * Uses the same model that closeAccount loads instructions into.
     */
    public Vector getOpenAccountsForClosure(String fromDate, String toDate){
        return tpfaCloseAccountModel.retrieveData(fromDate, toDate);
    }
    
    
    public Vector getClosingInstructionsList(String fromDate, String toDate){
        return tpfaCloseAccountListModel.retrieveData(fromDate, toDate);
    }
    
    
    /**
     * The five strings are passed positionally; their meaning is defined by the list model's
     * updateInstruction.
     */
    public String updateClosingInstructions(String arg1, String arg2, String arg3, String arg4, String arg5){
        return tpfaCloseAccountListModel.updateInstruction(arg1, arg2, arg3, arg4, arg5);
    }
    
    
    /**
     * Closing is done by loading an instruction on the closure model, and that model's result
     * string is returned as is.
     */
    public String closeAccount(String arg1, String arg2, String arg3, String arg4){
        return tpfaCloseAccountModel.loadInstruction(arg1, arg2, arg3, arg4);
    }
    
    
    /**
     * Twenty-three positional strings, arg0 to arg22, go to the amend model in the same order, so
     * any change here must match that model's signature exactly.
     */
    public Object[] setUpdateAdminFeeData(String arg0, String arg1, String arg2, String arg3, String arg4, String arg5, String arg6, String arg7, String arg8, String arg9, String arg10, String arg11, String arg12, String arg13, String arg14, String arg15, String arg16, String arg17, String arg18, String arg19, String arg20, String arg21, String arg22) {
        return tpfaAdminFeeAmendModel.updateAdminFeeData(arg0, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15, arg16, arg17, arg18, arg19, arg20, arg21, arg22);
    }
    
    
    /**
     * Get the exception report data.
     * @param fromDate
     * @param toDate
     * @param agent 
     * @param branch 
     * @return Object[] - the data.
     */
    public Object[] getExceptionData(String fromDate, String toDate, String branch, String agent){
        // Takes the same date, branch and agent order as the closure and admin-fee reports.
        return tpfaExceptionreportModel.getExceptionData(fromDate, toDate, branch, agent);
    }
    
    
    /**
     * Get the tax invoice data.
     * @return Vector - the data.
     */
    public Vector getTaxInvoiceData(String arg0, String arg1, String arg2, String arg3, String arg4){
        // This and the print variant use the same model and the same five arguments and differ
        // only in the model method called.
        return tpfaTaxInvoiceModel.getTaxInvoiceData(arg0, arg1, arg2, arg3, arg4);
    }
    
    
    /**
     * Get the tax invoice data for printing.
     * @return Vector - the data.
     */
    public Vector getTaxInvoiceDataForPrint(String arg0, String arg1, String arg2, String arg3, String arg4){
        return tpfaTaxInvoiceModel.getTaxInvoiceDataForPrint(arg0, arg1, arg2, arg3, arg4);
    }
    
    
    /**
     * Get the CSC opening new account data.
     * @param fDate
     * @param tDate
     * @param branch
     * @return Object[] - array of results.
     */
    public Object[] getCSCOpenData(String fDate, String tDate, String branch){
        // Unlike the other reports, this one takes no agent filter.
        return tpfaAccountOpeningCSCReportModel.retrieveData(fDate, tDate, branch);
    }
    
    
    /**
     * Update the status of an opened account.
     * @param acc
     * @param status 
     * @param reason
     * @return String[] - the result of the update. 
     */
    public String[] updateCSCOpenDataStatus(String acc, String status, String reason){
        // Goes to the same model that getCSCOpenData reads from.
        return tpfaAccountOpeningCSCReportModel.updateAction(acc, status, reason);
    }
    
    
    /**
     * Get the CSC account name discrepancy (AOR) list.
     * @param fromDate
     * @param toDate
     * @return Vector - the discrepancy list. 
     */
    public Vector getCSCAccountNameDiscrepencyList(String fromDate, String toDate) throws NoDataException, Exception{
        // NoDataException is declared apart from Exception, so callers can tell an empty result
        // from a failure.
        return tpfaCSCAccountNameDiscrepencyReportModel.retrieveData(fromDate, toDate);
    }
    
    
    /**
     * Get the CSC client statement change of address (COA) list.
     * @param clientNumber
     * @return Object[] - contains a list of client details. 
     */
    public Object[] getClientStatementChangeofAddressData(String clientNumber) throws NoDataException, Exception{
        return tpfaCSCClientStatementReportModel.retrieveData(clientNumber);
    }
    
    
    /**
     * Update the address notification status.
     * @param clientNumber
     * @return String - the result of the update. 
     */
    public String updateClientStatementAddressReport(String clientNumber){
        // Goes to the same model that getClientStatementChangeofAddressData reads from.
        return tpfaCSCClientStatementReportModel.updateClientStatementAddressReport(clientNumber);
    }
}
