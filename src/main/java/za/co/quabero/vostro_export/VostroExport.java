/*
 * Builds batched export requests for vostro reports and hands them to an Exporter bound to the
 * vostro ORB client and the main window. Each public method creates one MultiCallLoadInfo that
 * names the export-info class used for the output, then adds one request per account number in
 * array order. Statement exports send a ZARStatementWrapper to the VostroStatementEnquiry process,
 * while interest and balance exports send message IDs with key/value parameters. Export failures
 * are shown in a dialog, not rethrown, so callers get neither a result nor an error back.
 */
package za.co.quabero.vostro_export;

import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.export.Exporter;
import za.co.quabero.export.LoadInformation;
import za.co.quabero.export.LoadWrapperInformation;
import za.co.quabero.export.MultiCallLoadInfo;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;
import za.co.quabero.vostro.VostroSession;
import za.co.quabero.wrappers.execute_object.CallProcessingException;
import za.co.quabero.wrappers.execute_object.zar_statement_enquiry.ZARStatementWrapper;

/**
 * VostroExport class used to export vostro data for reports
 */
public class VostroExport {

    /**
     * export Cfc Statements
     *
     * @param accountNumbers   array of account numbers
     * @param branches           array of branches
     * @param fromDate             fromDate
     * @param toDate             toDate
     * @param option             option
     * @param transactionLimit   transaction limit
     *
     */
    public static void exportCfcStatement(String[] accountNumbers, String[] branches, String fromDate, String toDate, int option, int transactionLimit) {
        // One entry is added per account number, so an empty array still reaches export with no
        // calls queued; a null array throws before the try block and is not caught here.
        MultiCallLoadInfo multiCallLoadInfo = new MultiCallLoadInfo();  //object which will store the calls to make
        multiCallLoadInfo.setClassName("za.co.quabero.icm_export.CfcStatementExportInfo");
        for (int index = 0; index < accountNumbers.length; index++) {
            LoadWrapperInformation loadInfo = new LoadWrapperInformation();
            ZARStatementWrapper zarStatementWrapper = new ZARStatementWrapper();      //request for the Cfc bank statement
            // Each account gets its own wrapper, while the dates, currency and transaction limit
            // are copied identically into every one of them.
            zarStatementWrapper.setAccountNo(SBUtils.formatString(accountNumbers[index], 0, 17));
            zarStatementWrapper.setCurrencyCode("ZAR");
            zarStatementWrapper.setFromDate(SBUtils.formatString(fromDate, 0, 8));
            zarStatementWrapper.setToDate(SBUtils.formatString(toDate, 0, 8));
            zarStatementWrapper.setTransactionLimit(transactionLimit);
            loadInfo.setDataRetrievingProcess("VostroStatementEnquiry");
            loadInfo.setWrapperClass(zarStatementWrapper);
            multiCallLoadInfo.addLoadWrapperInfo(loadInfo);
        }

        // Export runs only after the whole batch is built, so all accounts go out as one
        // multi-call request; any exception from export is shown in an SBErrorDialog and not
        // propagated.
        Exporter exporter = new Exporter(VostroSession.getSBOrbClient(), Session.getMainFrame());
        try {
            exporter.export(multiCallLoadInfo);
        } catch (Exception e){
            new SBErrorDialog(e);
        }
    }

    /**
     * export Interest Statements
     *
     * @param accountNumbers   array of account numbers
     * @param branches           array of branches
     *
     */
    public static void exportInterestStatement(String[] accountNumbers, String[] branches) {
        MultiCallLoadInfo multiCallLoadInfo = new MultiCallLoadInfo();
        multiCallLoadInfo.setClassName("za.co.quabero.icm_export.InterestStatementExportInfo");
        for (int index = 0; index < accountNumbers.length; index++) {

            LoadInformation loadInfo = new LoadInformation();
            loadInfo.setDataRetrievingMessageID("O ICM GET CFCA INT STATEMENT");
            // User and operator IDs are passed unformatted here, whereas the balance export below
            // runs both through formatString with arguments 0 and 5.
            loadInfo.addParam("USER-C",SBUser.getUser());
            loadInfo.addParam("OPER-ID",SBUser.getOperID());
            loadInfo.addParam("i_sbsa_customer_number",SBUtils.formatString(accountNumbers[index], 0, 17));
            loadInfo.addParam("i_ccy_code", "ZAR");
            multiCallLoadInfo.addLoadInfo(loadInfo);
        }
        Exporter exporter = new Exporter(VostroSession.getSBOrbClient(), Session.getMainFrame());
        try {
            exporter.export(multiCallLoadInfo);
        } catch (Exception e){
            new SBErrorDialog(e);
        }
    }

    /**
     * export CFCBalance
     *
     * @param accountNumbers   array of account numbers
     *
     */
    public static void exportCFCBalance(String[] accountNumbers) {
        MultiCallLoadInfo multiCallLoadInfo = new MultiCallLoadInfo();
        multiCallLoadInfo.setClassName("za.co.quabero.icm_export.CFCBalanceExportInfo");
        for (int index = 0; index < accountNumbers.length; index++) {

            LoadInformation loadInfo = new LoadInformation();
            loadInfo.setDataRetrievingMessageID("O ICM CFCA MULTIPLE ACCOUNT");
            loadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            loadInfo.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
            // Passes 12 as the last formatString argument for the account code, against 17 in both
            // statement exports.
            loadInfo.addParam("i_account_code", SBUtils.formatString(accountNumbers[index], 0, 12));
            multiCallLoadInfo.addLoadInfo(loadInfo);
        }
        Exporter exporter = new Exporter(VostroSession.getSBOrbClient(), Session.getMainFrame());
        try {
            exporter.export(multiCallLoadInfo);
        } catch(CallProcessingException cpe){
            MessageBox.error(Session.getMainFrame(), "No data for this Selection");
        }
        catch (Exception e){
            new SBErrorDialog(e);
        }
    }
}
