/*
 * Builds and runs the export of a deposit batch's history audit data, identified by a batch
 * sequence number, along one of two exporter paths. Each path first assembles seven
 * LoadInformation objects, one per retrieving message: batch details, transaction details, bag
 * details, cash, cheque and voucher breakdowns, and bag totals. Each object carries a target class
 * name and the same three parameters, user, operator and batch number. exportHistoryReport wraps
 * them in a MultiCallLoadInfo with its own report class name and hands that to Exporter, while
 * exportHistReport hands a plain Vector to DCMExporter. Both paths report success or cancellation
 * in a message box and send any exception to SBException.showError, and the class keeps no state
 * between calls.
 */
package za.co.quabero.fnds_trnsfr.cupl.export;

import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.beb.BebSession;
import za.co.quabero.export.Exporter;
import za.co.quabero.export.LoadInformation;
import za.co.quabero.export.MultiCallLoadInfo;
import za.co.quabero.fnds_trnsfr.cupl.utils.DCMExporter;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class CUPLExport {

  /**
   * Exports the History Audit Report.  The export process contains a set of messages that retrieve data from the db and
   * export it.  These messages are grouped together into a MultiCallLoadInfo object and the resulting structure is
   * processed by the Exporter object.
   *
   * @param cuplSequenceNo the batch sequence number as referenced in the Validation program
   * @param mainFrame the main frame of the client.
   */
  public static void exportHistoryReport(String cuplSequenceNo, JFrame mainFrame) {
    // Merge data into a report so that we can view it...
    MultiCallLoadInfo struture = createHistoryReportInfoObjects(cuplSequenceNo);
    // The merged structure gets its own class name, separate from the seven per-query class names
    // set in createHistoryReportInfoObjects, so Exporter receives names at both levels.
    struture.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditReportInfo");
    // The exporter is bound to the DB2 client from BebSession and to the caller's mainFrame, while
    // the result dialogs below are parented on Session.getMainFrame() instead.
    Exporter archExporter = new Exporter(BebSession.getSBOrbDB2Client(), mainFrame);
    try
    {
      // A true result is shown as a successful export and false as a cancellation. Anything export
      // throws skips both message boxes and goes to the catch block.
      if (archExporter.export(struture))
        MessageBox.information(Session.getMainFrame(),"Deposit batch successfully exported" );
      else
        MessageBox.information(Session.getMainFrame(),"Export Cancelled" );
    }
    catch (Exception ex1)
    {
      // The stack trace goes to standard error and showError presents the failure to the user.
      // Nothing is rethrown, so this method returns normally whether the export succeeded, was
      // cancelled or failed.
      ex1.printStackTrace();
      SBException.showError(ex1);
    }
  }

  /**
   * Creates the queries for accessing the data from the history audit tables
   *
   * @param cuplSequenceNo batch sequence number as referenced on the Validation modules
   * @return MultiCallLoadInfo object with a list of queries for retreiving data
   */
  private static MultiCallLoadInfo createHistoryReportInfoObjects(String cuplSequenceNo) {

		System.out.println("incoming batchNo = "+ cuplSequenceNo);
    LoadInformation histAuditBatchDetailsLoadInfo = null;
    LoadInformation histTransactionDetailsLoadInfo = null;
    LoadInformation histBagDetailsLoadInfo = null;
    LoadInformation histCashBreakdownLoadInfo = null;
    LoadInformation histChequeLoadInfo = null;
    LoadInformation histVoucherLoadInfo = null;
    LoadInformation histBagTotalsLoadInfo = null;

    // Each of the seven blocks below follows the same steps: create a LoadInformation, set its
    // class name and retrieving message ID, then add the USER-ID, OPER-ID and INPUT-BATCH-NO
    // parameters.
    MultiCallLoadInfo struture = new MultiCallLoadInfo();

    /*
     * Batch Log Sheet Query containing Reference, Customer and Lodgement Branch
     */
    histAuditBatchDetailsLoadInfo = new LoadInformation();
    histAuditBatchDetailsLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditBatchDetailsInfo");
    histAuditBatchDetailsLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET BATCH DETAILS");
    // User and operator IDs are read from SBUser for every query and formatted with arguments 0
    // and 5, unlike the batch number's 1 and 10. The batch number is therefore the only value the
    // caller supplies to any query.
    histAuditBatchDetailsLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
    histAuditBatchDetailsLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    histAuditBatchDetailsLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

    System.out.println("CUPLExport - createHistoryReportInfoObjects(); histAuditBatchDetailsLoadInfo.setClassName = "+ histAuditBatchDetailsLoadInfo.getClassName());
    /*
     * Transactions query containing Account Line Items ( Coin, Cheque, Voucher, Cash, and Float)
     */
    histTransactionDetailsLoadInfo = new LoadInformation();
    histTransactionDetailsLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditTransactionDetailsInfo");
    histTransactionDetailsLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET TRAN DETAILS");
    histTransactionDetailsLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
    histTransactionDetailsLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    histTransactionDetailsLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

    System.out.println("CUPLExport - createHistoryReportInfoObjects(); histTransactionDetailsLoadInfo.setClassName = "+ histTransactionDetailsLoadInfo.getClassName());
    /* Transaction details are added before the batch details */
    struture.addLoadInfo(histTransactionDetailsLoadInfo);
    // Together with the adds below, the structure's final order is transaction details, batch
    // details, bag details, cash, cheque, voucher, bag totals. exportHistReport's Vector puts
    // batch details first instead.
    struture.addLoadInfo(histAuditBatchDetailsLoadInfo);

    /*
     * Bag Details Query
     */
    histBagDetailsLoadInfo = new LoadInformation();
    histBagDetailsLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditBagDetailsInfo");
    histBagDetailsLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET BAG DETAILS");
    histBagDetailsLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
    histBagDetailsLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    histBagDetailsLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

    System.out.println("CUPLExport - createHistoryReportInfoObjects(); histBagDetailsLoadInfo.setClassName = "+ histBagDetailsLoadInfo.getClassName());

    // From here on each LoadInformation is added right after it is built, so the rest of the
    // structure follows the code order.
    struture.addLoadInfo(histBagDetailsLoadInfo);

    /*
     * Cash Breakdown Query
     */
    histCashBreakdownLoadInfo = new LoadInformation();
    histCashBreakdownLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditCashBreakdownInfo");
    histCashBreakdownLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET CASH BREAKDOWN");
    histCashBreakdownLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
    histCashBreakdownLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    histCashBreakdownLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

    System.out.println("CUPLExport - createHistoryReportInfoObjects(); histCashBreakdownLoadInfo.setClassName = "+ histCashBreakdownLoadInfo.getClassName());

    struture.addLoadInfo(histCashBreakdownLoadInfo);

    /*
     * Cheque Breakdown Query
     */
    histChequeLoadInfo = new LoadInformation();
    histChequeLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditChequeBreakdownInfo");
    histChequeLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET CHEQUE BREAKDOWN");
    histChequeLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
    histChequeLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    histChequeLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

    System.out.println("CUPLExport - createHistroyReportInfoObjects(); histChequeLoadInfo.setClassName = "+ histChequeLoadInfo.getClassName());

    struture.addLoadInfo(histChequeLoadInfo);

    /*
     * Voucher Breakdown Query
     */
    histVoucherLoadInfo = new LoadInformation();
    histVoucherLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditVoucherBreakdownInfo");
    histVoucherLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET VOUCHER BREAKDOWN");
    histVoucherLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
    histVoucherLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    histVoucherLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

    System.out.println("CUPLExport - createHistoryReportInfoObjects(); histVoucherLoadInfo.setClassName = "+ histVoucherLoadInfo.getClassName());

    struture.addLoadInfo(histVoucherLoadInfo);

    /*
     * Bag Totals Query
     */
    histBagTotalsLoadInfo = new LoadInformation();
    histBagTotalsLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditBagTotalsInfo");
    histBagTotalsLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET BAG TOTALS");
    histBagTotalsLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
    histBagTotalsLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
    histBagTotalsLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

    System.out.println("CUPLExport - createHistoryReportInfoObjects(); histBagTotalsLoadInfo.setClassName = "+ histBagTotalsLoadInfo.getClassName());

    struture.addLoadInfo(histBagTotalsLoadInfo);
    // The returned structure holds seven entries, and no class name is set on it here;
    // exportHistoryReport sets that after this returns.
    return struture;
  }

  /**
   * Second export path, using the same seven queries collected in a Vector and exported by
   * DCMExporter rather than wrapped in a MultiCallLoadInfo. No report-level class name is set on
   * this path.
   */
  public static void exportHistReport(String cuplSequenceNo, JFrame mainFrame) {
    Vector struture = createHistReportInfoObjects(cuplSequenceNo);

    DCMExporter exporter = new DCMExporter(BebSession.getSBOrbDB2Client(), mainFrame);
    
    try {
      // Outcome handling matches exportHistoryReport: true shows the success message, false the
      // cancellation message, and any exception is printed and shown without being rethrown.
      if (exporter.export(struture))
        MessageBox.information(Session.getMainFrame(), "Deposit batch successfully exported");
      else
        MessageBox.information(Session.getMainFrame(), "Export Cancelled");
    }
    catch (Exception ex1) {
      ex1.printStackTrace();
      SBException.showError(ex1);
    }
  }

  /**
   * Builds the same seven LoadInformation objects as createHistoryReportInfoObjects, with
   * identical class names, message IDs and parameters. It returns them in a Vector ordered batch
   * details, transaction details, bag details, cash, cheque, voucher, bag totals.
   */
  private static Vector createHistReportInfoObjects(String cuplSequenceNo) {

	    System.out.println("incoming batchNo = "+ cuplSequenceNo);
	    LoadInformation histAuditBatchDetailsLoadInfo = null;
	    LoadInformation histTransactionDetailsLoadInfo = null;
	    LoadInformation histBagDetailsLoadInfo = null;
	    LoadInformation histCashBreakdownLoadInfo = null;
	    LoadInformation histChequeLoadInfo = null;
	    LoadInformation histVoucherLoadInfo = null;
	    LoadInformation histBagTotalsLoadInfo = null;

	    // A raw Vector of LoadInformation, filled by index so that each query's position is fixed.
	    Vector lInfos = new Vector();

	    /*
	     * Batch Log Sheet Query containing Reference, Customer and Lodgement Branch
	     */
	    histAuditBatchDetailsLoadInfo = new LoadInformation();
	    histAuditBatchDetailsLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditBatchDetailsInfo");
	    histAuditBatchDetailsLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET BATCH DETAILS");
	    histAuditBatchDetailsLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	    histAuditBatchDetailsLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	    histAuditBatchDetailsLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

	    System.out.println("CUPLExport - createHistoryReportInfoObjects(); histAuditBatchDetailsLoadInfo.setClassName = "+ histAuditBatchDetailsLoadInfo.getClassName());
	    // Vector.add(index, element) throws ArrayIndexOutOfBoundsException when the index exceeds
	    // the current size, so indices 0 to 6 work only in this exact sequence. Each insert here
	    // lands at the end, for example index 2 when the size is 2.
	    lInfos.add(0, histAuditBatchDetailsLoadInfo);

	    /*
	     * Transactions query containing Account Line Items ( Coin, Cheque, Voucher, Cash, and Float)
	     */
	    histTransactionDetailsLoadInfo = new LoadInformation();
	    histTransactionDetailsLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditTransactionDetailsInfo");
	    histTransactionDetailsLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET TRAN DETAILS");
	    histTransactionDetailsLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	    histTransactionDetailsLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	    histTransactionDetailsLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

	    System.out.println("CUPLExport - createHistoryReportInfoObjects(); histTransactionDetailsLoadInfo.setClassName = "+ histTransactionDetailsLoadInfo.getClassName());
	    // Index 1 places transaction details after batch details, the reverse of their order in
	    // the MultiCallLoadInfo path.
	    lInfos.add(1,histTransactionDetailsLoadInfo);

	    /*
	     * Bag Details Query
	     */
	    histBagDetailsLoadInfo = new LoadInformation();
	    histBagDetailsLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditBagDetailsInfo");
	    histBagDetailsLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET BAG DETAILS");
	    histBagDetailsLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	    histBagDetailsLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	    histBagDetailsLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

	    System.out.println("CUPLExport - createHistoryReportInfoObjects(); histBagDetailsLoadInfo.setClassName = "+ histBagDetailsLoadInfo.getClassName());
	    lInfos.add(2, histBagDetailsLoadInfo);

	    /*
	     * Cash Breakdown Query
	     */
	    histCashBreakdownLoadInfo = new LoadInformation();
	    histCashBreakdownLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditCashBreakdownInfo");
	    histCashBreakdownLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET CASH BREAKDOWN");
	    histCashBreakdownLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	    histCashBreakdownLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	    histCashBreakdownLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

	    System.out.println("CUPLExport - createHistoryReportInfoObjects(); histCashBreakdownLoadInfo.setClassName = "+ histCashBreakdownLoadInfo.getClassName());
	    lInfos.add(3,histCashBreakdownLoadInfo);

	    /*
	     * Cheque Breakdown Query
	     */
	    histChequeLoadInfo = new LoadInformation();
	    histChequeLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditChequeBreakdownInfo");
	    histChequeLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET CHEQUE BREAKDOWN");
	    histChequeLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	    histChequeLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	    histChequeLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

	    System.out.println("CUPLExport - createHistroyReportInfoObjects(); histChequeLoadInfo.setClassName = "+ histChequeLoadInfo.getClassName());
	    lInfos.add(4,histChequeLoadInfo);

	    /*
	     * Voucher Breakdown Query
	     */
	    histVoucherLoadInfo = new LoadInformation();
	    histVoucherLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditVoucherBreakdownInfo");
	    histVoucherLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET VOUCHER BREAKDOWN");
	    histVoucherLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	    histVoucherLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	    histVoucherLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

	    System.out.println("CUPLExport - createHistoryReportInfoObjects(); histVoucherLoadInfo.setClassName = "+ histVoucherLoadInfo.getClassName());
	    lInfos.add(5, histVoucherLoadInfo);

	    /*
	     * Bag Totals Query
	     */
	    histBagTotalsLoadInfo = new LoadInformation();
	    histBagTotalsLoadInfo.setClassName("za.co.quabero.fnds_trnsfr.cupl.export.HistoryAuditBagTotalsInfo");
	    histBagTotalsLoadInfo.setDataRetrievingMessageID("N CUPL - HISTORY AUDIT GET BAG TOTALS");
	    histBagTotalsLoadInfo.addParam("USER-ID", SBUtils.formatString(SBUser.getUser(), 0, 5));
	    histBagTotalsLoadInfo.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
	    histBagTotalsLoadInfo.addParam("INPUT-BATCH-NO", SBUtils.formatString(cuplSequenceNo, 1, 10));

	    System.out.println("CUPLExport - createHistoryReportInfoObjects(); histBagTotalsLoadInfo.setClassName = "+ histBagTotalsLoadInfo.getClassName());
	    // Index 6 fills the last slot, leaving a Vector of size seven for DCMExporter.
	    lInfos.add(6, histBagTotalsLoadInfo);

	    return lInfos;
	  }

}
