/*
 * Builds the current settled-status trade query. It supplies the filter fields shown to the user,
 * turns the chosen filters into request parameters, defines the 18 result grid columns and prints
 * the grid. Filter values arrive through populate as a map of descriptions. They are kept in the
 * trade reference, order status and market fields, and getSBParams adds them to every parameter
 * set the parent builds. print reads the processing date from grid column 4, so it depends on the
 * column order set in getColumns.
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
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.DateCellEditor;
import za.co.quabero.common.util.JGrid.DateRenderer;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.validation.control.VerifyTextField_v2;

public class HistoricalTradeCurrentModel extends ClientInformationModel
{
    /**
     * Filter state is set by populate or by the setters and read by getSBParams. A null value here
     * is sent as a null parameter.
     */
    OrderStatus orderStatus;
    String tradeReff;
    OnOffMarket market;
    /**
     * Starts empty and is only read by the console message in getComponents.
     */
    String current_history_ind="";

	//-------------------------------------------------------------------------------
	public String getModelName()
	{
		// Differs from getTitle, which supplies the text placed on printed output.
		return "Settled Status - Current";
	}

	//-------------------------------------------------------------------------------
	public void clear()
	{
		// Runs the parent's reset first, then clears the transaction type, trade reference and
		// market held for this query.
		super.clear();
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
		// A new String instance is returned on each call, so callers must compare it with equals
		// rather than ==.
		return new String("CCCurrentTrade");
	}
	//-------------------------------------------------------------------------------
	Vector getSBParams()
	{
		// Adds the same three values to every SBParams element from the parent, so each request
		// carries them. A null order status or market is passed as null, the same as a null trade
		// reference.
		Vector params = super.getSBParams();
		SBParams par; Enumeration e = params.elements();
		while(e.hasMoreElements())
		{
			par = (SBParams)e.nextElement();
			par.addParam("TR",this.getTradeReff());
			par.addParam("OS",this.getOrderStatus()==null?null:this.getOrderStatus().toString());
			par.addParam("OM",this.getMarket()==null?null:this.getMarket().toString());
		}
		return params;
	}
	//-------------------------------------------------------------------------------
	public void populate(HashMap param)
	{
		super.populate(param);
		// A missing key leaves the trade reference null. The cast sits outside the try, so a value
		// that is not a String makes populate throw.
		this.setTradeReff(param.containsKey(TRADE_REFERENCE)?(String)param.get(TRADE_REFERENCE):null);
		try
		{
			// Descriptions are converted back into OrderStatus and OnOffMarket values. If the
			// order status conversion throws, the catch below swallows it and the market line
			// never runs, so the market keeps whatever value it had before.
			this.setOrderStatus(param.containsKey(ORDER_STATUS)?OrderStatus.fromDescription((String)param.get(ORDER_STATUS)):null);
			this.setMarket((param.containsKey(ON_OFF_MARKET))?OnOffMarket.fromDescription((String)param.get(ON_OFF_MARKET)):null);
		}
		catch(Exception ignore) { ; }
	}
	//-------------------------------------------------------------------------------
	public HashMap getComponents()
	{
        // Each filter component is stored under the same key constant that populate later reads
        // its value from, for example ORDER_STATUS and TRADE_REFERENCE.
        HashMap hash = new HashMap();
		hash.put(ACCOUNT_NUMBER,
		    new CCComponent("Account Number",
		    130,ACCOUNT_NUMBER,new Vector(),0,true,130,0,new CCAccountNo(),
		    1,true));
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
        System.out.println("Before add comp "+current_history_ind);
        // the option list is reused for the transaction type combo
        options.clear();
        
        // ALL ends up at index 2 in this list, the same number passed right after the list below.
        // The other combos list ALL first and pass 0.
        options.add(TransactionType.SELL.getDescription());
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

        Vector orderTypeOptions = new Vector(4);
        orderTypeOptions.add(OnOffMarket.ALL.getDescription());
        orderTypeOptions.add(OnOffMarket.ON.getDescription());
        orderTypeOptions.add(OnOffMarket.OFF.getDescription());

        // The ON_OFF_MARKET key links this Order Type combo to the OnOffMarket value that populate
        // converts back from its description.
        hash.put( ON_OFF_MARKET,
            new CCComponent("Order Type",
                    130,
                    ON_OFF_MARKET,
                    orderTypeOptions,
                    0,
                    true,
                    130,
                    0,new JSBComboBox(),
                    9,true));


		return hash;
	}


 	//-------------------------------------------------------------------------------
 	public Column[] getColumns()
 	{
 	    // index is bumped after each column and ends at 17 for the ISIN Code entry. Adding a
 	    // column needs a larger array, or that assignment throws ArrayIndexOutOfBoundsException.
 	    int index = 0;
 	    Column col[] = new Column[18];

         col[index] = new Column("Account Number");
         col[index].setDataType(0);
         col[index].setWidth(100);
         col[index].setColLen(8);
         col[index].setCaption("Account\nNumber");
         index++;

         col[index] = new Column("Client Name");
         col[index].setDataType(0);
         col[index].setWidth(200);
         col[index].setColLen(12);
         col[index].setCaption("Client Name");
         index++;

         col[index] = new Column("Transaction Type");
         col[index].setDataType(0);
         col[index].setWidth(40);
         col[index].setColLen(1);
         col[index].setCaption("Tran\nType");
         col[index].setTooltip("Transaction Type");
         index++;

         // Trade Date and Processing Date are both rendered with the yyyyMMdd pattern.
         col[index] = new Column("Trade Date");
         col[index].setDataType(8);
         col[index].setRenderer(new DateRenderer("yyyyMMdd"));
         col[index].setCellEditor(new DateCellEditor(8,0));
         col[index].setWidth(100);
         col[index].setColLen(7);
         col[index].setCaption("Trade Date");
         index++;

         // Must stay at index 4, because print reads that column of row 0 for its Date From and
         // Date To header.
         col[index] = new Column("Processing Date");
         col[index].setDataType(8);
         col[index].setRenderer(new DateRenderer("yyyyMMdd"));
         col[index].setCellEditor(new DateCellEditor(8,0));
         col[index].setWidth(100);
         col[index].setColLen(8);
         col[index].setCaption("Processing\nDate");
         index++;

         col[index] = new Column("Trade Reference");
         col[index].setDataType(0);
         col[index].setWidth(100);
         col[index].setColLen(8);
         col[index].setCaption("Trade\nReference");
         index++;

         // The caption Instrument Code matches the label of the JSE_CODE filter in getComponents.
         col[index] = new Column("JSE Code");
         col[index].setDataType(0);
         col[index].setWidth(80);
         col[index].setColLen(5);
         col[index].setCaption("Instrument\nCode");
         index++;

         col[index] = new Column("Quantity");
         col[index].setDataType(6);
         col[index].setWidth(100);
         col[index].setColLen(16);
         col[index].setCaption("Quantity");
         index++;

         col[index] = new Column("Settlement Amount");
         col[index].setDataType(6);
         col[index].setWidth(100);
         col[index].setColLen(16);
         col[index].setCaption("Settlement\nAmount");
         index++;

         // The caption Local Code matches the label of the COUNTER_PARTY filter in getComponents,
         // while the tooltip keeps the full name.
         col[index] = new Column("Counter Party");
         col[index].setDataType(0);
         col[index].setWidth(50);
         col[index].setCaption("Local\nCode");
         col[index].setColLen(3);
         col[index].setTooltip("Counter  Party");
         index++;

         col[index] = new Column("BIC Address");
         col[index].setDataType(0);
         col[index].setWidth(80);
         col[index].setColLen(5);
         col[index].setCaption("BIC\nAddress");
         index++;

         col[index] = new Column("Payment Account Number");
         col[index].setDataType(0);
         col[index].setWidth(100);
         col[index].setColLen(9);
         col[index].setCaption("Payment Acc\nNumber");
         index++;

         col[index] = new Column("Order Status");
         col[index].setDataType(0);
         col[index].setWidth(60);
         col[index].setColLen(2);
         col[index].setCaption("Order\nStatus");
         index++;

         col[index] = new Column("Settled Status");
         col[index].setDataType(0);
         col[index].setWidth(50);
         col[index].setColLen(9);
         col[index].setCaption("Settled\nStatus");
         index++;

         col[index] = new Column("Settlement Number");
         col[index].setDataType(0);
         col[index].setWidth(80);
         col[index].setColLen(6);
         col[index].setCaption("Settlement\nNumber");
         index++;

         col[index] = new Column("Order ID");
         col[index].setDataType(0);
         col[index].setWidth(100);
         col[index].setColLen(6);
         col[index].setCaption("Order ID");
         index++;
 	
         col[index] = new Column("Order Type");
         col[index].setDataType(0);
         col[index].setWidth(100);
         col[index].setColLen(6);
         col[index].setCaption("Order Type");
 		 index++;
         
         // Last of the 18 slots, so index is not incremented after it.
         col[index] = new Column("ISIN Code");
         col[index].setDataType(0);
         col[index].setWidth(100);
         col[index].setColLen(12);
         col[index].setCaption("ISIN Code");
         
 	    return col;
 	}
 	//-------------------------------------------------------------------------------
	public boolean print(JTablePane body)
	{
		// ok is never reassigned, so every normal return is true.
		boolean ok = true;
		PParams params = new PParams();

		// The parameter list holds three sections in print order: the title, the date header and
		// the grid.
		SBPrintParams title = new SBPrintParams();
		title.setOrientation(0);
		title.setFontSize(11);
		title.setTITLE(this.getTitle());
		params.addElement(title);

		// both dates are taken from the processing date of the first row
		SBPrintParams data = new SBPrintParams();
		// Reads row 0, column 4 (Processing Date). If the grid has no rows, or the cell is null,
		// an empty string is used. Both the Date From and Date To headers show this one
		// value.
		Object procDate = body.getModel().getRowCount() > 0 ? body.getModel().getValueAt(0,4) : null;
		String procDateText = procDate == null ? "" : procDate.toString().trim();
		data.addParam("Date From", procDateText);
		data.addParam("Date To", procDateText);
		data.addBlankLine(1);
		params.addElement(data);

		data = new SBPrintParams();
		// Only the columns returned by getPrintCols are printed from the table.
		GridInfo gridInfo = new GridInfo(body);
		gridInfo.printColumns(this.getPrintCols());
		data.addGRID(gridInfo);
		params.addElement(data);

		// Opens a PrintFrame with the assembled sections and returns without waiting for it to
		// close.
		new PrintFrame(params).setVisible(true);

		return ok;
	}
    public String getTitle()
    {
        // print uses this text as the printed title.
        return "Current Settled Status";
    }


}
