/*
 * Declares the deal-list calls on ZARDealListModel, on top of ZARModeller's batch calls: loading a
 * batch as a table model, reading the batch number back, swapping a row, and rebuilding a model.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import java.util.Vector;

import javax.swing.table.TableModel;

import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.exceptions.SinglePaymentFetchException;

public interface ZARDealListModeller extends ZARModeller {
	public TableModel getDeals(int batchNo)
		throws SinglePaymentFetchException, MainframeConnectionException;

	public int getBatchNo();

	/**
	 * Acts on the model built by getDeals, so getDeals must have run first.
	 */
	public void modifyRow(int row, Vector modifiedData);
	
	public TableModel refreshDeals(Vector dealList)
				throws MainframeConnectionException;
				
	 public Vector getHeaderList();			
}
