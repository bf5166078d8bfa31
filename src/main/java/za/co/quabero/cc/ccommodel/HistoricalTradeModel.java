/*
 * Builds the settled-status history search on top of ClientInformationModel. populate turns a map
 * of filter values, keyed by the same constants that getComponents uses, into the trade reference,
 * order status and market fields. getSBParams then adds those fields to each request element the
 * parent builds, and getMessageId names the query they go to. getColumns lays out the 18-column
 * result grid in the order of the returned data. print stacks a title block, a header with the
 * entered date range and the grid limited to getPrintCols, then shows them in a PrintFrame.
 */
package za.co.quabero.cc.ccommodel;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.OnOffMarket;
import za.co.quabero.cc.common.OrderStatus;
import za.co.quabero.cc.common.TransactionType;
import za.co.quabero.common.util.CComUtils;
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
import za.co.quabero.validation.control.VerifyTextField_v2;

/**
 * Search model for the historical settled-status screen. It extends the current model's filters
 * with a processing date range, and its print header uses the entered dates.
 */
public class HistoricalTradeModel extends ClientInformationModel
{
    /**
     * Null when ORDER_STATUS is missing from the map given to populate, and getSBParams then sends
     * OS as null; because clear skips it, a status set earlier is still sent on later searches
     * until populate or the setter replaces it.
     */
    OrderStatus orderStatus;
    /**
     * Stored exactly as given, with no trimming or checks in this class, and sent unchanged as the
     * TR parameter.
     */
    String tradeReff;
    /**
     * Holds the On/Off market choice made in the Order Type combo; its toString() is what travels
     * as OM.
     */
    OnOffMarket market;

	//-------------------------------------------------------------------------------
	public String getModelName()
	{
		// Fixed name that tells this model apart from the current-status model, which returns its
		// own name.
		return "Settled Status - History";
	}

	//-------------------------------------------------------------------------------
	public void clear()
	{
		super.clear();
		// Resets transaction type, trade reference and market after the parent clear. Order status
		// is left as it is.
		setTransactionType(null);
		setTradeReff(null);
		setMarket(null);
	}
	//-------------------------------------------------------------------------------
	public void setOrderStatus(OrderStatus orderStatus)
	{
		this.orderStatus = orderStatus;
	}
	//-------------------------------------------------------------------------------
    public OrderStatus getOrderStatus()
	{
		return this.orderStatus;
	}
	//-------------------------------------------------------------------------------
	public void setTradeReff(String tradeReff)
	{
		this.tradeReff = tradeReff;
	}
	//-------------------------------------------------------------------------------
    public String getTradeReff()
	{
		return this.tradeReff;
	}

	//-------------------------------------------------------------------------------
	public OnOffMarket getMarket()
	{
		return this.market;
	}

	public void setMarket(OnOffMarket market)
	{
		this.market = market;
	}

	//-------------------------------------------------------------------------------
	public String getMessageId()
	{
		// Message id that selects the historical trade query.
		return new String("CCHistTrade");
	}
	//-------------------------------------------------------------------------------
	Vector getSBParams()
	{
		// Adds TR, OS and OM to every parent SBParams element. A null order status or market
		// is passed as null, the same as a null trade reference.
		Vector params = super.getSBParams();
		// The elements of the parent's vector are changed in place and the same vector is
		// returned, so each SBParams built by the parent gains the three keys; an empty vector
		// comes back with nothing added.
		SBParams par; Enumeration e = params.elements();
		while(e.hasMoreElements())
		{
			par = (SBParams)e.nextElement();
			par.addParam("TR",this.getTradeReff());
			// Converts with toString() rather than getDescription(), so the text sent is whatever
			// the enum-like type's toString gives, not the combo label that populate parsed.
			par.addParam("OS",this.getOrderStatus()==null?null:this.getOrderStatus().toString());
			par.addParam("OM",this.getMarket()==null?null:this.getMarket().toString());
		}
		return params;
	}
	//-------------------------------------------------------------------------------
	public void populate(HashMap param)
	{
		// Missing keys set the fields to null. An exception from either lookup is swallowed, and a
		// failed order status lookup means the market line is skipped and keeps its old value.
		super.populate(param);
		// A key that is present with a null value also gives null. The cast assumes a String
		// value, and any other type throws ClassCastException here, outside the try block.
		this.setTradeReff(param.containsKey(TRADE_REFERENCE)?(String)param.get(TRADE_REFERENCE):null);
		try
		{
			// The descriptions fed to fromDescription are the combo texts that getComponents adds,
			// so the option lists there and these lookups must use the same description strings.
			this.setOrderStatus(param.containsKey(ORDER_STATUS)?OrderStatus.fromDescription((String)param.get(ORDER_STATUS)):null);
			this.setMarket((param.containsKey(ON_OFF_MARKET))?OnOffMarket.fromDescription((String)param.get(ON_OFF_MARKET)):null);
		}
		catch(Exception ignore) { ; }
	}
	//-------------------------------------------------------------------------------
	public HashMap getComponents()
	{
		// The next-to-last CCComponent argument runs 1 to 9 with no gaps. DATE_FROM is passed true
		// and DATE_TO false as the boolean just before the component, the same flag that is false
		// for the free-text filters.
		HashMap hash = new HashMap();
		// Each key is the constant that populate reads back, so a filter added here only reaches
		// the query if populate and getSBParams also handle its key.
		hash.put(ACCOUNT_NUMBER,
		    new CCComponent("Account Number",
		    130,ACCOUNT_NUMBER,new Vector(),0,true,130,0,new CCAccountNo(),
		    1,true));
		// The combo's initial index refers to positions in this vector, so with index 0 passed
		// below, reordering the options changes which one starts selected.
		Vector options = new Vector(3);
		options.add(OrderStatus.ALL.getDescription());
        options.add(OrderStatus.SETTLEMENT.getDescription());        
        options.add(OrderStatus.CORPORATE.getDescription());
        hash.put(ORDER_STATUS,
		    new CCComponent("Order Status",
		    130,ORDER_STATUS,options,0,true,130,0,new JSBComboBox(),
		    2,true));
		hash.put(TRADE_REFERENCE,
		    new CCComponent("Trade Reference",
		    130,TRADE_REFERENCE,new Vector(),0,true,100,0,new VerifyTextField_v2(NO_SPECIAL_CHARS),
		    3,false));

		// The two date filters use VerifyDateField, and print reads their values back through the
		// inherited getDateFrom and getDateTo for its header.
		hash.put(DATE_FROM,
		    new CCComponent("Processing Date From",
		    130, DATE_FROM, new Vector(),0,true,110,0, new VerifyDateField(),
		    4,true));
        // the option list is reused for the transaction type combo
        options.clear();
        // Reuses the options vector after it has been cleared. The index 2 passed below makes All
        // the initial selection.
        options.add(TransactionType.SELL.getDescription());
        // Sell, Buy and All sit at positions 0, 1 and 2; the initial index of 2 passed below
        // depends on All staying last.
        options.add(TransactionType.BUY.getDescription());
        options.add(TransactionType.ALL.getDescription());

        hash.put(TRANSACTION_TYPE,
		    new CCComponent("Transaction Type",
		    100,TRANSACTION_TYPE,options,2,true,110,0,new JSBComboBox(),
		    5,true));
		hash.put(COUNTER_PARTY,
		    new CCComponent("Local Code",
		    100,COUNTER_PARTY,new Vector(),0,true,50,0,new SBTextField(true),
		    6,false));
		hash.put(JSE_CODE,
		    new CCComponent("Instrument Code",
		    100,JSE_CODE,new Vector(),0,true,80,0,new SBTextField(true),
		    7,false));

        // Date To gets order 8, after Instrument Code, rather than sitting next to Date From at 4.
        hash.put(DATE_TO,
		    new CCComponent("Date To",
            100,DATE_TO,new Vector(),0,true,110,0,new VerifyDateField(),
		    8,false));

        
        // The capacity of 4 is only an initial size; three options are added, with All at index 0
        // to match the initial index passed below.
        Vector orderTypeOptions = new Vector(4);
        orderTypeOptions.add(OnOffMarket.ALL.getDescription());
        orderTypeOptions.add(OnOffMarket.ON.getDescription());
        orderTypeOptions.add(OnOffMarket.OFF.getDescription());

        // Labelled Order Type but keyed ON_OFF_MARKET, the key that populate parses into the
        // market field.
        hash.put( ON_OFF_MARKET,
            new CCComponent("Order Type",
                    130,
                    ON_OFF_MARKET,
                    orderTypeOptions,
                    0,
                    true,
                    130,
                    0,
                    new JSBComboBox(),
                    9,true));
		return hash;
	}
 	//-------------------------------------------------------------------------------
 	public Column[] getColumns()
 	{
 	    int indx = 0;
 	    // All 18 slots are filled, and indx stops at 17 without a final increment. The order must
 	    // match the column order of the returned data.
 	    Column col[] = new Column[18];

         col[indx] = new Column("Account Number");
         col[indx].setDataType(0);
         col[indx].setWidth(100);
         col[indx].setColLen(8);
         col[indx].setCaption("Account\nNumber");
         indx++;

         col[indx] = new Column("Client Name");
         col[indx].setDataType(0);
         col[indx].setWidth(200);
         col[indx].setColLen(12);
         col[indx].setCaption("Client Name");
         indx++;

         col[indx] = new Column("Transaction Type");
         col[indx].setDataType(0);
         col[indx].setWidth(40);
         col[indx].setColLen(1);
         col[indx].setCaption("Tran\nType");
         col[indx].setTooltip("Transaction Type");
         indx++;

         col[indx] = new Column("Trade Date");
         // Trade Date and the Processing Date below are the only data type 8 columns, and both
         // share the yyyyMMdd renderer and the same date cell editor.
         col[indx].setDataType(8);
         col[indx].setRenderer(new DateRenderer("yyyyMMdd"));
         col[indx].setCellEditor(new DateCellEditor(8,0));
         col[indx].setWidth(100);
         col[indx].setColLen(7);
         col[indx].setCaption("Trade Date");
         indx++;

         col[indx] = new Column("Processing Date");
         col[indx].setDataType(8);
         col[indx].setRenderer(new DateRenderer("yyyyMMdd"));
         col[indx].setCellEditor(new DateCellEditor(8,0));
         col[indx].setWidth(100);
         col[indx].setColLen(8);
         col[indx].setCaption("Processing\nDate");
         indx++;

         col[indx] = new Column("Trade Reference");
         col[indx].setDataType(0);
         col[indx].setWidth(100);
         col[indx].setColLen(8);
         col[indx].setCaption("Trade\nReference");
         indx++;

         col[indx] = new Column("JSE Code");
         col[indx].setDataType(0);
         col[indx].setWidth(80);
         col[indx].setColLen(5);
         col[indx].setCaption("Instrument\nCode");
         indx++;

         col[indx] = new Column("Quantity");
         // Quantity and Settlement Amount are the only data type 6 columns, each with a column
         // length of 16.
         col[indx].setDataType(6);
         col[indx].setWidth(100);
         col[indx].setColLen(16);
         col[indx].setCaption("Quantity");
         indx++;

         col[indx] = new Column("Settlement Amount");
         col[indx].setDataType(6);
         col[indx].setWidth(100);
         col[indx].setColLen(16);
         col[indx].setCaption("Settlement\nAmount");
         indx++;

         // The header reads Local Code, matching the filter label in getComponents, while the
         // tooltip keeps the Counter Party wording.
         col[indx] = new Column("Counter Party");
         col[indx].setDataType(0);
         col[indx].setWidth(50);
         col[indx].setCaption("Local\nCode");
         col[indx].setColLen(3);
         col[indx].setTooltip("Counter  Party");
         indx++;

         col[indx] = new Column("BIC Address");
         col[indx].setDataType(0);
         col[indx].setWidth(80);
         col[indx].setColLen(5);
         col[indx].setCaption("BIC\nAddress");
         indx++;

         col[indx] = new Column("Payment Account Number");
         col[indx].setDataType(0);
         col[indx].setWidth(100);
         col[indx].setColLen(9);
         col[indx].setCaption("Payment Acc\nNumber");
         indx++;

         col[indx] = new Column("Order Status");
         col[indx].setDataType(0);
         col[indx].setWidth(60);
         col[indx].setColLen(2);
         col[indx].setCaption("Order\nStatus");
         indx++;

         col[indx] = new Column("Settled Status");
         col[indx].setDataType(0);
         col[indx].setWidth(50);
         col[indx].setColLen(9);
         col[indx].setCaption("Settled\nStatus");
         indx++;

         col[indx] = new Column("Settlement Number");
         col[indx].setDataType(0);
         col[indx].setWidth(80);
         col[indx].setColLen(6);
         col[indx].setCaption("Settlement\nNumber");
         indx++;

         col[indx] = new Column("Order ID");
         col[indx].setDataType(0);
         col[indx].setWidth(100);
         col[indx].setColLen(6);
         col[indx].setCaption("Order ID");
         indx++;
 	
         col[indx] = new Column("Order Type");
         col[indx].setDataType(0);
         col[indx].setWidth(100);
         col[indx].setColLen(6);
         col[indx].setCaption("Order Type");
 		 indx++;
 		 
         // ISIN Code takes the last of the 18 slots, so a column added after it needs a larger
         // array or the next assignment throws ArrayIndexOutOfBoundsException.
         col[indx] = new Column("ISIN Code");
         col[indx].setDataType(0);
         col[indx].setWidth(100);
         col[indx].setColLen(12);
         col[indx].setCaption("ISIN Code");
         
 	    return col;
     }

 	//-------------------------------------------------------------------------------
	public boolean print(JTablePane body)
	{
		// Nothing assigns ok after this, so every call that completes returns true.
		boolean ok = true;

		PParams params = new PParams();

		SBPrintParams title = new SBPrintParams();
		title.setOrientation(0);
		title.setFontSize(11);

		title.setTITLE(this.getTitle());

		// The parts are added in the order title, date header, grid, and PParams holds them in
		// that order for PrintFrame.
		params.addElement(title);

		SBPrintParams data = new SBPrintParams();
		// Uses the entered filter dates, not the grid rows, so printing an empty grid still gets a
		// header. nvl is applied before stripTime and the result is cast to String.
		data.addParam("Date From", CComUtils.stripTime((String)SBUtils.nvl(this.getDateFrom())));
		data.addParam("Date To", CComUtils.stripTime((String)SBUtils.nvl(this.getDateTo())));
		data.addBlankLine(1);
		params.addElement(data);

		data = new SBPrintParams();
		// GridInfo is built from the table pane passed in, and printColumns narrows the output to
		// getPrintCols, so grid columns outside that list are left off the printout.
		GridInfo gridInfo = new GridInfo(body);
		gridInfo.printColumns(this.getPrintCols());
		data.addGRID(gridInfo);
		params.addElement(data);

		new PrintFrame(params).setVisible(true);

		return ok;
	}
    public String getTitle()
    {
        // Used by print as the title of the printed report, while getModelName gives the separate
        // model name.
        return "Historical Settled Status";
    }
}
