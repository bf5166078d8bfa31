/*
 * Sets up the columns of the detailed enquiry data set: it drops five inherited columns, adds
 * twelve detail columns for instrument, dealer, cash flow, rates, points, legacy rate and a status
 * indicator, and gives each kept or added column a preferred ordinal. All of this happens once,
 * through jbInit in the constructor; if a step throws, the exception is printed and the columns
 * stay as far as the setup got.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.Column;

public class FXEnquiriesDetailedDataSet extends FXEnquiriesDataSet {
  protected Column colInstrument = new Column();
  protected Column colDealer = new Column();
  protected Column colCashFlowDate = new Column();
  protected Column colCashFlow = new Column();
  protected Column colSellRate = new Column();
  protected Column colBuyRate = new Column();
  protected Column colFinalSpot = new Column();
  protected Column colSellPoints = new Column();
  protected Column colBuyPoints = new Column();
  protected Column colFinalPoints = new Column();
  protected Column colLegacyRate = new Column();
  protected Column colStatusIndicator = new Column();

  public FXEnquiriesDetailedDataSet() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    // Three inherited columns are dropped before anything is added; colPastDue and colAutoDeliv
    // are dropped after the additions, making five in all.
    super.dropColumn(super.colAccountNumber);
    super.dropColumn(super.colClientName);
    super.dropColumn(super.colMarkToMarketRate);
    // Every added column uses data type 16 and SQL type 0 and differs only in name, caption,
    // server column name and ordinal. The addColumn order does not follow the ordinals: Legacy
    // Rate at 19 is added before Buy Points at 18.
    colLegacyRate.setCaption("Legacy Rate");
    colLegacyRate.setColumnName("Legacy Rate");
    colLegacyRate.setDataType(16);
    colLegacyRate.setPreferredOrdinal(19);
    colLegacyRate.setServerColumnName("NewColumn2");
    colLegacyRate.setSqlType(0);
    super.addColumn(colLegacyRate);
    colFinalPoints.setCaption("Final Points");
    colFinalPoints.setColumnName("Final Points");
    colFinalPoints.setDataType(16);
    colFinalPoints.setPreferredOrdinal(21);
    colFinalPoints.setServerColumnName("NewColumn2");
    colFinalPoints.setSqlType(0);
    super.addColumn(colFinalPoints);
    colBuyPoints.setCaption("Buy Points");
    colBuyPoints.setColumnName("Buy Points");
    colBuyPoints.setDataType(16);
    colBuyPoints.setPreferredOrdinal(18);
    colBuyPoints.setServerColumnName("NewColumn1");
    colBuyPoints.setSqlType(0);
    super.addColumn(colBuyPoints);
    colSellPoints.setCaption("Sell Points");
    colSellPoints.setColumnName("Sell Points");
    colSellPoints.setDataType(16);
    colSellPoints.setPreferredOrdinal(17);
    colSellPoints.setServerColumnName("NewColumn2");
    colSellPoints.setSqlType(0);
    super.addColumn(colSellPoints);
    colFinalSpot.setCaption("Final Spot");
    colFinalSpot.setColumnName("Final Spot");
    colFinalSpot.setDataType(16);
    colFinalSpot.setPreferredOrdinal(24);
    colFinalSpot.setServerColumnName("NewColumn1");
    colFinalSpot.setSqlType(0);
    super.addColumn(colFinalSpot);
    colBuyRate.setCaption("Buy Rate");
    colBuyRate.setColumnName("Buy Rate");
    colBuyRate.setDataType(16);
    colBuyRate.setPreferredOrdinal(16);
    colBuyRate.setServerColumnName("NewColumn2");
    colBuyRate.setSqlType(0);
    super.addColumn(colBuyRate);
    colSellRate.setCaption("Sell Rate");
    colSellRate.setColumnName("Sell Rate");
    colSellRate.setDataType(16);
    colSellRate.setPreferredOrdinal(15);
    colSellRate.setServerColumnName("NewColumn1");
    colSellRate.setSqlType(0);
    super.addColumn(colSellRate);
    colCashFlow.setCaption("Cash Flow");
    colCashFlow.setColumnName("Cash Flow");
    colCashFlow.setDataType(16);
    colCashFlow.setPreferredOrdinal(23);
    colCashFlow.setServerColumnName("NewColumn2");
    colCashFlow.setSqlType(0);
    super.addColumn(colCashFlow);
    colCashFlowDate.setCaption("Cash Flow Date");
    colCashFlowDate.setColumnName("Cash Flow Date");
    colCashFlowDate.setDataType(16);
    colCashFlowDate.setPreferredOrdinal(22);
    colCashFlowDate.setServerColumnName("NewColumn2");
    colCashFlowDate.setSqlType(0);
    super.addColumn(colCashFlowDate);
    colDealer.setCaption("Dealer");
    colDealer.setColumnName("Dealer");
    colDealer.setDataType(16);
    colDealer.setPreferredOrdinal(20);
    colDealer.setServerColumnName("NewColumn1");
    colDealer.setSqlType(0);
    super.addColumn(colDealer);
    colStatusIndicator.setCaption("Status Indicator");
    colStatusIndicator.setColumnName("Status Indicator");
    colStatusIndicator.setDataType(16);
    colStatusIndicator.setPreferredOrdinal(25);
    colStatusIndicator.setServerColumnName("NewColumn1");
    colStatusIndicator.setSqlType(0);
    // Status Indicator is the only added column given a visibility value, 0, while five inherited
    // columns below get 1.
    colStatusIndicator.setVisible(0);
    super.addColumn(colStatusIndicator);
    colInstrument.setCaption("Instrument");
    colInstrument.setColumnName("Instrument");
    colInstrument.setDataType(16);
    // Instrument takes ordinal 2, the slot left open between Transaction Type at 1 and User
    // Operator at 3.
    colInstrument.setPreferredOrdinal(2);
    colInstrument.setServerColumnName("NewColumn1");
    colInstrument.setSqlType(0);
    super.addColumn(colInstrument);
    super.dropColumn(super.colPastDue);
    super.dropColumn(super.colAutoDeliv);
    // The fourteen inherited columns set here take 0, 1 and 3 to 14, and the twelve added ones
    // take 2 and 15 to 25, so together they use each value from 0 to 25 once. Changing one ordinal
    // means moving another to avoid a clash or a gap.
    colTradeNumber.setPreferredOrdinal(0);
    colTransactionType.setPreferredOrdinal(1);
    colBought.setPreferredOrdinal(8);
    colSold.setPreferredOrdinal(9);
    colTradeDate.setPreferredOrdinal(5);
    colValueDate.setPreferredOrdinal( 6);
    colLegancyCurrency.setPreferredOrdinal(10);
    colDealRate.setPreferredOrdinal(12);
    colRelatedContract.setPreferredOrdinal(4);
    colUserOperator.setPreferredOrdinal(3);
    colOptionalDate.setPreferredOrdinal(7);
    colAvailBalance.setPreferredOrdinal(11);
    // colMarkToMarket stays, at 13, even though colMarkToMarketRate was dropped above.
    colMarkToMarket.setPreferredOrdinal(13);
    colClientRef.setPreferredOrdinal(14);
    // These five inherited columns get visibility value 1; no other inherited column is given a
    // visibility here.
    colDealRate.setVisible(1);
    colRelatedContract.setVisible(1);
    colUserOperator.setVisible(1);
    colOptionalDate.setVisible(1);
    colAvailBalance.setVisible(1);
 }

}
