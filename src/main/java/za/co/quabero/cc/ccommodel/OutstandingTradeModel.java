/*
 * Defines the model behind a pending-settlement trade query screen, built on
 * ClientInformationModel. It supplies the filter components the user fills in and the result grid
 * columns. It also adds this screen's extra request parameters and lays out a printout of the
 * results. populate copies the user's selections into queryBy and market, and getSBParams later
 * reads those two fields to tag every request parameter set, so the fields it sends are whatever
 * populate or the setters last stored. clear resets the transaction type and market along with the
 * superclass state.
 */
package za.co.quabero.cc.ccommodel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.OnOffMarket;
import za.co.quabero.cc.common.TransactionType;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyDateField;

public class OutstandingTradeModel extends ClientInformationModel 
{	//allows users to view all trades for a particular account ,with the ability to filter
	//by transaction type, code ,counter party, settlement date, trade date, from and to date ranges

	private String queryBy = new String();

	/**
	 * Groups thousands with commas and always shows two decimals, so 1234567.5 becomes
	 * 1,234,567.50; only print uses it, for the grand totals line.
	 */
	private DecimalFormat formatAmount = new DecimalFormat("###,###,###,##0.00");
	OnOffMarket market;

	public void setQueryBy(String s) {	
		this.queryBy = s;
	}
	public String getQueryBy() {	
		return	this.queryBy;
	}

	public String getModelName() {
		return "Pending Settlement Status";
	}

	public void clear() {
		super.clear();
		setTransactionType(null);
		setMarket(null);
	}

	public String getMessageId() {
		return	 new String("CCOutstandingTrade");
	}

	/**
	 * Changes the superclass's vector in place, adding the same OM (market) and QB (query mode)
	 * values to every SBParams element, so each parameter set in the request carries identical
	 * market and mode filters.
	 */
	Vector getSBParams() {
		Vector v = super.getSBParams();
		Enumeration enu = v.elements();
		while (enu.hasMoreElements()) {
			SBParams s = (SBParams)enu.nextElement();
			s.addParam("OM", getMarket().toString());
			s.addParam("QB", getQueryBy());
		}

		return v;
	}

	public OnOffMarket getMarket() {
		return this.market;

	}

	public void setMarket(OnOffMarket m) {
		this.market = m;
	}
	/**
	 * queryBy defaults to "S" and becomes "T" only when the map contains a TRADE_DATE key; the
	 * key's presence decides this, not its value. The market is looked up from its description
	 * when ON_OFF_MARKET is present and set to null otherwise. If fromDescription throws, the
	 * exception is swallowed and setMarket is skipped, so the previous market value stays.
	 */
	public void populate(HashMap map) {

		super.populate(map);
		setQueryBy("S");
		if (map.containsKey(TRADE_DATE))
			setQueryBy("T");
		try {
			setMarket((map.containsKey(ON_OFF_MARKET) 
					? OnOffMarket.fromDescription((String)map.get(ON_OFF_MARKET)) 
							: null));

		} catch (Exception ex) {}

	}

	public HashMap getComponents() {
		Vector v = null;
		HashMap items = new HashMap();

		items.put(ACCOUNT_NUMBER,new CCComponent("Account Number",110,ACCOUNT_NUMBER,new Vector(),0,true,130,0, new CCAccountNo(),1,true));
		v = new Vector(3);
		v.add(TransactionType.SELL.getDescription());
		v.add(TransactionType.BUY.getDescription());
		v.add(TransactionType.ALL.getDescription());
		items.put(TRANSACTION_TYPE,new CCComponent("Transaction Type",110,TRANSACTION_TYPE,v,2,true,110,0,new JSBComboBox(),2,true));
		items.put(COUNTER_PARTY,new CCComponent("Local Code",110,COUNTER_PARTY,new Vector(),0,true,50,0,new SBTextField(true),3,false));
		items.put(DATE_FROM,new CCComponent("Date From",110,DATE_FROM,new Vector(),0,true,110,0,new VerifyDateField(),4,true));
		items.put(JSE_CODE,new CCComponent("Instrument Code",100,JSE_CODE,new Vector(),0,true,180,0,new SBTextField(true),5,false));

		v.clear();
		// The settlement-date and trade-date radio buttons form the "Query by" choice, with the
		// trade-date button having no label of its own; populate turns the presence of the
		// TRADE_DATE entry into query mode "T".
		v.add(SETTLEMENT_DATE);
		items.put(SETTLEMENT_DATE,new CCComponent("Query by",100,SETTLEMENT_DATE,v,1,true,150,0,new SBRadioButton(),6,false));

		v.clear();
		v.add(TRADE_DATE);
		items.put(TRADE_DATE,new CCComponent(null,100,TRADE_DATE,v,0,true,150,0,new SBRadioButton(),7,false));

		items.put(DATE_TO,new CCComponent("Date To",100,DATE_TO,new Vector(),0,true,110,0,new VerifyDateField(),8,false));

		// The order type choices are the ALL, ON and OFF descriptions; populate maps the chosen
		// text back to an OnOffMarket through fromDescription.
		Vector markets = new Vector(4);
		markets.add(OnOffMarket.ALL.getDescription());
		markets.add(OnOffMarket.ON.getDescription());
		markets.add(OnOffMarket.OFF.getDescription());
		items.put(ON_OFF_MARKET,new CCComponent("Order Type",100,ON_OFF_MARKET,markets,0,true,130,0,new JSBComboBox(),9,true));
		return items;
	}

	public Column[] getColumns()
	{
		// Quantity at index 3 and Settlement Amount at index 4 share data type 6; print reads
		// grandTotals at these same two positions.
		Column[] cols = new Column[14];
		cols[0] = new Column ("Account Number");
		cols[0].setDataType(0);
		cols[0].setWidth(100);
		cols[0].setColLen(9);
		cols[0].setCaption("Account\nNumber");

		cols[1] = new Column ("Client Name");
		cols[1].setDataType(0);
		cols[1].setWidth(200);
		cols[1].setColLen(12);
		cols[1].setCaption("Client Name");


		cols[2] = new Column ("Transaction Type");
		cols[2].setDataType(0);
		cols[2].setWidth(40);
		cols[2].setColLen(1);
		cols[2].setCaption("Tran\nType");
		cols[2].setTooltip("Transaction Type");

		cols[3] = new Column ("Quantity");
		cols[3].setDataType(6);
		cols[3].setWidth(100);
		cols[3].setColLen(16);
		cols[3].setCaption("Quantity");

		cols[4] = new Column ("Settlement Amount");
		cols[4].setDataType(6);
		cols[4].setWidth(100);
		cols[4].setColLen(16);
		cols[4].setCaption("Settlement\nAmount");

		cols[5] = new Column ("Trade Date");
		cols[5].setDataType(8);
		// Both date columns render with the yyyyMMdd pattern and use DateCellEditor(8, 0).
		cols[5].setRenderer(new DateRenderer("yyyyMMdd"));
		cols[5].setCellEditor(new DateCellEditor(8, 0));
		cols[5].setWidth(100);
		cols[5].setColLen(9);
		cols[5].setCaption("Trade\nDate");

		cols[6] = new Column ("Settlement Date");
		cols[6].setDataType(8);
		cols[6].setRenderer(new DateRenderer("yyyyMMdd"));
		cols[6].setCellEditor(new DateCellEditor(8, 0));
		cols[6].setWidth(100);
		cols[6].setColLen(5);
		cols[6].setCaption("Settlement\nDate");

		cols[7] = new Column ("Trade Reference");
		cols[7].setDataType(0);
		cols[7].setWidth(100);
		cols[7].setColLen(8);
		cols[7].setCaption("Trade Reference");

		cols[8] = new Column ("JSE Code");
		cols[8].setDataType(0);
		cols[8].setWidth(80);
		cols[8].setColLen(6);
		cols[8].setCaption("Instrument\nCode");

		cols[9] = new Column ("ISIN Code");
		cols[9].setDataType(0);
		cols[9].setWidth(40);
		cols[9].setColLen(12);
		cols[9].setCaption("ISIN Code");

		cols[10] = new Column ("Counter Party");
		cols[10].setDataType(0);
		cols[10].setWidth(50);
		cols[10].setColLen(3);
		cols[10].setCaption("Local\nCode");

		cols[11] = new Column ("BIC Address");
		cols[11].setDataType(0);
		cols[11].setWidth(100);
		cols[11].setColLen(9);
		cols[11].setCaption("BIC\nAddress");

		cols[12] = new Column ("Pending Reason");
		cols[12].setDataType(0);
		cols[12].setWidth(150);
		cols[12].setColLen(60);
		cols[12].setCaption("Pending\nReason");

		cols[13] = new Column ("Order Type");
		cols[13].setDataType(0);
		cols[13].setWidth(100);
		cols[13].setColLen(6);
		cols[13].setCaption("Order Type");

		return cols;
	}

	/**
	 * Adds four print sections in order: the title section at font size 10, the date range, the
	 * grid limited to getPrintCols, and then a totals section only when grandTotals is non-null.
	 * It opens a PrintFrame and returns true on every path.
	 */
	public boolean print(JTablePane gridPane,Vector grandTotals)
	{		

		boolean printed = true;
		PParams params = new PParams();
		SBPrintParams sPrintParams  = new SBPrintParams();

		sPrintParams.setOrientation(0);
		sPrintParams.setFontSize(10);
		sPrintParams.setTITLE(getTitle());
		params.addElement(sPrintParams);

		sPrintParams = new SBPrintParams();

		// The From and To dates pass through SBUtils.nvl before CComUtils.stripTime, and the
		// results are printed as the report's range header.
		sPrintParams.addParam("Date From", CComUtils.stripTime((String) SBUtils.nvl(getDateFrom())));
		sPrintParams.addParam("Date To", CComUtils.stripTime((String) SBUtils.nvl(getDateTo())));
		sPrintParams.addBlankLine(1);

		params.addElement(sPrintParams);

		sPrintParams = new SBPrintParams();
		GridInfo gridInfo = new GridInfo(gridPane);
		gridInfo.printColumns(getPrintCols());

		sPrintParams.addGRID(gridInfo);
		params.addElement(sPrintParams);


		if (grandTotals != null)
		{
			sPrintParams = new SBPrintParams();

			sPrintParams.addBlankLine(1);
			// The grandTotals elements at indexes 3 and 4 must be BigDecimal or the casts fail.
			// For example, totals of 1500 and 98765.4 produce the label "Invoice Total Quantity :
			// 1,500.00    Total Amount : R" with the value "98,765.40".
			BigDecimal totQty = (BigDecimal) grandTotals.get(3);
			BigDecimal totAmount =(BigDecimal) grandTotals.get(4);

			DebugPrint.println(this.formatAmount.format(totAmount));
			sPrintParams.addParam("Invoice Total Quantity : " + formatAmount.format(totQty)+ "    Total Amount : R","" + formatAmount.format(totAmount));
			sPrintParams.addBlankLine(1);
			params.addElement(sPrintParams);
		}

		new PrintFrame(params).setVisible(true);
		return printed;
	}

	public String getTitle()
	{
		// Returns the same text as getModelName; print uses this as the report title.
		return new String("Pending Settlement Status");
	}
}
