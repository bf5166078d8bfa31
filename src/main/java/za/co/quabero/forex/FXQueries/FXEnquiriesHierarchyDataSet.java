/*
 * Adds a string "Trade Level" column to the enquiry data set and reassigns the preferred ordinals
 * of the inherited columns to set the hierarchy grid's column order. The constructor runs this
 * setup once; an exception is printed and the data set keeps whatever was set before it.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.Column;

public class FXEnquiriesHierarchyDataSet extends FXEnquiriesDataSet {

	Column colTradeLevel = new Column();

	public FXEnquiriesHierarchyDataSet() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Component initialization
	private void jbInit() throws Exception {

		colTradeLevel.setCaption("Trade Level");
		colTradeLevel.setColumnName("Trade Level");
		colTradeLevel.setDataType(com.borland.dx.dataset.Variant.STRING);
		// Ordinal 7 puts the level column after legacy currency (6) and before deal rate (8).
		colTradeLevel.setPreferredOrdinal(7);
		colTradeLevel.setVisible(0);
		colTradeLevel.setServerColumnName("NewColumn1");
		colTradeLevel.setSqlType(0);
		colTradeLevel.setVisible(0);
		super.addColumn(colTradeLevel);

		// Column display order
		colTradeNumber.setPreferredOrdinal(0);
		colTransactionType.setPreferredOrdinal(1);
		colBought.setPreferredOrdinal(2);
		colTradeDate.setPreferredOrdinal(4);
		colLegancyCurrency.setPreferredOrdinal(6);
		colSold.setPreferredOrdinal(3);
		colValueDate.setPreferredOrdinal(5);
		colDealRate.setPreferredOrdinal(8);
		colAvailBalance.setPreferredOrdinal(13);

		colOptionalDate.setPreferredOrdinal(11);
		colRelatedContract.setPreferredOrdinal(9);
		colUserOperator.setPreferredOrdinal(10);
		colPastDue.setPreferredOrdinal(12);
		// Available balance, mark to market and mark to market rate all get ordinal 13, so these
		// calls alone do not fix their order among themselves.
		colMarkToMarket.setPreferredOrdinal(13);
		colMarkToMarketRate.setPreferredOrdinal(13);
		colClientRef.setPreferredOrdinal(14);

	}
}
