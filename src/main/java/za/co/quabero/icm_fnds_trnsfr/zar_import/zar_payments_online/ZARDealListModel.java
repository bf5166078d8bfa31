/*
 * Fetches the deal rows of one ZAR batch from the middle tier and wraps them in a sortable grid
 * table model. getDeals records the batch number, calls getData, and builds a
 * JGridTableModelColumn over the returned rows with the descriptors from setColumnHeaders, sorted
 * on column 1 (Deal No). getData sends a request carrying the user, operator and batch number,
 * strips the trailing total row in setUSDTotalAmount, and indexes the remaining rows by deal
 * number in buildDataMap. modifyRow edits the model stored by getDeals, so getDeals must run
 * first.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.SwingConstants;
import javax.swing.table.TableModel;

import za.co.melnovan.distributed_exception.DistributedException;
import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.SinglePaymentFetchException;
import za.co.quabero.importFlow.DataMismatchError;
import za.co.quabero.wrappers.execute_object.concat_data.ConfigInformation;


public class ZARDealListModel extends ZARModel implements ZARDealListModeller {

	/**
	 * Batch last requested through getDeals, read back by getBatchNo.
	 */
	protected int batchNo;
	/**
	 * First cell of the trailing total row, set in setUSDTotalAmount; stays null until a fetch
	 * succeeds.
	 */
	protected String usdTotalAmount;
	/**
	 * Deal number to row map, replaced by getData after each non-empty fetch.
	 */
	protected HashMap dealHashMap;
	/**
	 * Deal rows, with the total row already removed, last passed to buildDataMap; returned by
	 * getHeaderList.
	 */
	protected Vector dealHeaderList;
	
	/**
	 * buildDataMap uses the name at position i as the key for the i-th cell of each row, so this
	 * order must match the cell order from the middle tier and the order in setColumnHeaders.
	 */
	protected String[] arrayOfColumnNames = new String[19];

	private TableModel tableModel;
	/**
	 * Sort column index 1, which is Deal No in arrayOfColumnNames.
	 */
	protected static int SORT_COL = 1;

	public ZARDealListModel() {
		super();

		arrayOfColumnNames[0] = "Value Date";
		arrayOfColumnNames[1] = "Deal No";
		arrayOfColumnNames[2] = "Customer Reference";
		arrayOfColumnNames[3] = "Status Type";
		arrayOfColumnNames[4] = "Status Description";
		arrayOfColumnNames[5] = "Error Description";
		arrayOfColumnNames[6] = "Branch";
		arrayOfColumnNames[7] = "Account No";
		arrayOfColumnNames[8] = "Finance Currency";
		arrayOfColumnNames[9] = "Finance Amount";
		arrayOfColumnNames[10] = "Beneficiary Name";
		arrayOfColumnNames[11] = "Beneficiary Acc No.";
		arrayOfColumnNames[12] = "Payaway Currency";
		arrayOfColumnNames[13] = "Amount";
		arrayOfColumnNames[14] = "Release Level";
		arrayOfColumnNames[15] = "Batch No";
		arrayOfColumnNames[16] = "Time Stamp";
		arrayOfColumnNames[17] = "Batch Description";
		arrayOfColumnNames[18] = "Transaction Reference Number";
	}

	/**
	 * batchNo is stored before fetching, so getBatchNo returns the requested batch even if getData
	 * throws. The new model replaces tableModel, which modifyRow later edits.
	 */
	public TableModel getDeals(int batchNo)
		throws SinglePaymentFetchException, MainframeConnectionException {
		this.batchNo = batchNo;

		Vector dealHeaderList = new Vector();

		dealHeaderList = ZARDealListModel.this.getData(batchNo);
		
		JGridTableModelColumn grdModel = new JGridTableModelColumn(dealHeaderList, setColumnHeaders());
		grdModel.setSortColumn(SORT_COL);
		tableModel = grdModel;
		return tableModel;
	}
	
	/**
	 * Swaps a row by removing it at its index and inserting the new data, re-setting the sort
	 * column between the two steps. It casts the model built by getDeals, so it needs getDeals to
	 * have run.
	 */
	public void modifyRow(int row, Vector modifiedData) {
		((JGridTableModelColumn)tableModel).removeRow(row);
		((JGridTableModelColumn)tableModel).setSortColumn(SORT_COL);
		((JGridTableModelColumn)tableModel).insertRow(modifiedData);
	}

	/**
	 * Builds a separate model over the given rows with no sort column set; tableModel, batchNo and
	 * the deal map stay unchanged, so modifyRow still acts on the model from getDeals.
	 */
	public TableModel refreshDeals(Vector dealList)
		throws MainframeConnectionException {
		TableModel tableModel;

		tableModel = new JGridTableModelColumn(dealList, setColumnHeaders());
		return (tableModel);
	}


	/**
	 * Returns 19 descriptors, each using the name at the same index of arrayOfColumnNames. Finance
	 * Amount and Amount are typed BigDecimal and right-aligned; every other column is typed
	 * String.
	 */
	public ColumnInfo[] setColumnHeaders() {
		ColumnInfo[] columnTitles = new ColumnInfo[19];

		columnTitles[0] = new ColumnInfo(arrayOfColumnNames[0], 10, String.class, false, SwingConstants.LEFT);
		columnTitles[1] = new ColumnInfo(arrayOfColumnNames[1], 5, String.class, true, SwingConstants.RIGHT);
		columnTitles[2] = new ColumnInfo(arrayOfColumnNames[2], 10, String.class, false, SwingConstants.LEFT);
		columnTitles[3] = new ColumnInfo(arrayOfColumnNames[3], 0, String.class, false, SwingConstants.LEFT);
		columnTitles[4] = new ColumnInfo(arrayOfColumnNames[4], 20, String.class, true, SwingConstants.LEFT);
		columnTitles[5] = new ColumnInfo(arrayOfColumnNames[5], 20, String.class, true, SwingConstants.LEFT);
		columnTitles[6] = new ColumnInfo(arrayOfColumnNames[6], 5, String.class, true, SwingConstants.RIGHT);
		columnTitles[7] = new ColumnInfo(arrayOfColumnNames[7], 20, String.class, true, SwingConstants.RIGHT);
		columnTitles[8] = new ColumnInfo(arrayOfColumnNames[8], 20, String.class, true, SwingConstants.LEFT);
		columnTitles[9] = new ColumnInfo(arrayOfColumnNames[9], 20, BigDecimal.class, true, SwingConstants.RIGHT);
		columnTitles[10] = new ColumnInfo(arrayOfColumnNames[10], 20, String.class, true, SwingConstants.LEFT);
		columnTitles[11] = new ColumnInfo(arrayOfColumnNames[11], 20, String.class, true, SwingConstants.RIGHT);		
		columnTitles[12] = new ColumnInfo(arrayOfColumnNames[12], 10, String.class, true, SwingConstants.LEFT);
		columnTitles[13] = new ColumnInfo(arrayOfColumnNames[13], 15, BigDecimal.class, true, SwingConstants.RIGHT);
		columnTitles[14] = new ColumnInfo(arrayOfColumnNames[14], 0, String.class, false, SwingConstants.LEFT);
		columnTitles[15] = new ColumnInfo(arrayOfColumnNames[15], 0, String.class, false, SwingConstants.RIGHT);
		columnTitles[16] = new ColumnInfo(arrayOfColumnNames[16], 0, String.class, false, SwingConstants.LEFT);
		columnTitles[17] = new ColumnInfo(arrayOfColumnNames[17], 0, String.class, false, SwingConstants.LEFT);
		columnTitles[18] = new ColumnInfo(arrayOfColumnNames[18], 0, String.class, true, SwingConstants.LEFT);

		return columnTitles;
	}

	/**
	 * Every failure, whether DataMismatchError while building the request or any exception from
	 * the call, is rethrown as MainframeConnectionException, so callers handle only that type.
	 */
	public Vector getData(int batchNo)
		throws SinglePaymentFetchException, MainframeConnectionException {
		Vector values = null;

		int index[] = new int[1];
		int dataType = 4;
		int paymentType = 1;
		int transType = 2;
		ConfigInformation dataFetchConfig;

		try {
			// The index array holds one entry, 19, the same as the number of columns here.
			index[0] = 19;
			dataFetchConfig =
				new ConfigInformation(
				dataType,
				index,
				paymentType,
				transType);
			dataFetchConfig.setDataRetrievingMessageID("O ICM ZAR GET BATCH MUTIPLE");

			dataFetchConfig.addParam("USER-C", SBUser.getUser());
			dataFetchConfig.addParam("OPER-ID", SBUser.getOperID());

			// Deal number is sent as an empty string; only the batch number is given a value.
			dataFetchConfig.addParam("i_deal_no", "");
			dataFetchConfig.addParam("i_batch_number", String.valueOf(batchNo));

		} catch (DataMismatchError e) {
			throw new MainframeConnectionException(e.getMessage());
		}

		try {
			values = (Vector) callMiddleTier(dataFetchConfig);
		} catch (ClassNotFoundException e) {
			throw new MainframeConnectionException(
				"Class not found : " + e.getMessage());
		} catch (IOException ie) {
			throw new MainframeConnectionException(ie.getMessage());
		} catch (DistributedException e) {
			// DistributedException is read through its reason field rather than getMessage.
			throw new MainframeConnectionException(e.reason);
		} catch (Exception ex) {
			throw new MainframeConnectionException(ex.getMessage());
		}

		// An empty reply is an error, so callers never get an empty list. For example, 5 rows in
		// leaves 4 deal rows after the total row is removed, and those 4 are then mapped.
		if (values.size() == 0) {
			throw new MainframeConnectionException(
				"No ZAR Batches on file for requested input");
		} else {
			
			values = setUSDTotalAmount(values);
			
			dealHashMap = buildDataMap(values);
		}

		return (values);
	}

	public int getBatchNo(){
		return(batchNo);
	}
	
	public java.lang.String getUSDTotalAmount() {
		return usdTotalAmount;
	}

	// The last row carries the USD total; it is taken off the deal rows.
	public Vector setUSDTotalAmount(Vector data) {
		Vector lastRow = new Vector();
		int vectorSize = 0;

		lastRow = (Vector) data.lastElement();
		usdTotalAmount = (String) lastRow.firstElement();
		
		vectorSize = data.size();
		data.removeElementAt(vectorSize-1);	
		
		
		return (data);
	}
	
	// Maps each deal number to its row, keyed by column name.
	protected HashMap buildDataMap(Vector data) {

		dealHeaderList = data;
		
		Enumeration enumerator_1 = data.elements();
		Vector dataSlice;
		HashMap dataRowMap;
		HashMap dealHashMap = new HashMap(data.size());

		while (enumerator_1.hasMoreElements()) {
			// The counter restarts for each row, so every cell is keyed by the column name at its
			// own position.
			int counter = 0;
			
			dataSlice = (Vector) enumerator_1.nextElement();
			dataRowMap = new HashMap(dataSlice.size());
			Enumeration enumerator_2 = dataSlice.elements();
			while (enumerator_2.hasMoreElements()) {
				dataRowMap.put(arrayOfColumnNames[counter], enumerator_2.nextElement());
				counter++;
			}
			String dealNumber = (String) dataRowMap.get("Deal No");
			dealHashMap.put(dealNumber, dataRowMap);
		}

		return dealHashMap;

	}
	
	public Vector getHeaderList(){
		return(dealHeaderList);
	}	
}
