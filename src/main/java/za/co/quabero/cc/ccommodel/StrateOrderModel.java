/*
 * Configures the STRATE order status enquiry on top of ClientInformationModel by supplying the
 * input components, the 18 grid columns and the print layout, and adds an on/off market choice to
 * the state the base model holds. populate fills the base fields and then reads the order type
 * description into the market field. getSBParams then adds that market as the OM entry to every
 * parameter set the base model builds. clear resets the market together with the base state.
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

public class StrateOrderModel extends ClientInformationModel
{
	/**
	 * Order type chosen on screen; it is null after clear and until populate or setMarket gives it
	 * a value.
	 */
	OnOffMarket market;

	public String getModelName()
	{
		return "STRATE Orders Status";
	}

	public void clear()
	{
		super.clear();
		// Runs after the base reset, so the market choice is dropped along with the base model's
		// fields.
		setMarket(null);
	}

	public String getMessageId()
	{
		return new String("CCStrate");
	}

	public HashMap getComponents()
  {
      HashMap components = new HashMap();
      // Only the two combo boxes get a filled choice list; the account, text and date fields are
      // each given an empty Vector.
      components.put(ACCOUNT_NUMBER, 		new CCComponent("Account Number", 			    130, ACCOUNT_NUMBER, 		new Vector(), 0, true, 130, 0, new CCAccountNo(), 		1, true));
      // Holds the transaction-type choices in the order SELL, BUY, ALL; a separate Vector is
      // built below for the order types.
      Vector ttypes = new Vector(3);
      ttypes.add(TransactionType.SELL.getDescription());
      ttypes.add(TransactionType.BUY.getDescription());
      ttypes.add(TransactionType.ALL.getDescription());
      // The 2 after the choice list is the position of ALL in SELL, BUY, ALL; the order-type combo
      // below passes 0, which is where ALL sits in its own list.
      components.put(TRANSACTION_TYPE, 		new CCComponent("Transaction Type",		  130, TRANSACTION_TYPE, 	ttypes, 2, true, 110, 0, new JSBComboBox(), 			2, true));
      components.put(DATE_FROM, 					new CCComponent("Settlement Date From", 	130, DATE_FROM, 			new Vector(), 0, true, 110, 0, new VerifyDateField(), 3, true));
      // The label Local Code matches the caption of grid column 14, although that column's
      // identity is Counter Party.
      components.put(COUNTER_PARTY, 			new CCComponent("Local Code", 			  100,  COUNTER_PARTY, 		new Vector(), 0, true,	50, 0, new SBTextField(true), 4, false));
      components.put(JSE_CODE, 						new CCComponent("Instrument Code", 			100, JSE_CODE, 					new Vector(), 0, true,	80, 0, new SBTextField(true),	 5, false));
      components.put(DATE_TO, 						new CCComponent("Date To", 						  100,  DATE_TO, 				  new Vector(), 0, true, 110, 0, new VerifyDateField(), 6, false));
      // a new vector is created for the order types
      ttypes = new Vector(3);
      // The order-type choices are filled in the order ALL, ON, OFF, so ALL is the first entry
      // here, unlike the transaction-type list.
      ttypes.add(OnOffMarket.ALL.getDescription());
      ttypes.add(OnOffMarket.ON.getDescription());
      ttypes.add(OnOffMarket.OFF.getDescription());
      components.put(ON_OFF_MARKET,        new CCComponent("Order Type",        			130, ON_OFF_MARKET,  ttypes, 0, true, 130, 0, new JSBComboBox(), 			7, true));
      return components;
  }

	public Column[] getColumns()
	{
		// Columns are filled by fixed index 0 to 17, and the identity string given to each Column
		// can differ from its caption: JSE Code, for example, is headed Instrument Code.
		Column[] columns = new Column[18];
		columns[0] = new Column("Account Number");
		columns[0].setDataType(0);
		columns[0].setWidth(100);
		columns[0].setColLen(8);
		columns[0].setCaption("Account\nNumber");

		columns[1] = new Column("Client Res/Non-Res Indicator");
		columns[1].setDataType(0);
		columns[1].setWidth(40);
		columns[1].setColLen(2);
		columns[1].setCaption("Client Res/Non-Res Indicator");

		columns[2] = new Column("Counterparty SCA");
		columns[2].setDataType(0);
		columns[2].setWidth(100);
		columns[2].setColLen(8);
		columns[2].setCaption("Counterparty SCA");

		columns[3] = new Column("Counterparty Res/Non-Res Indicator");
		columns[3].setDataType(0);
		columns[3].setWidth(40);
		columns[3].setColLen(2);
		columns[3].setCaption("Counterparty Res/Non-Res Indicator");

		columns[4] = new Column("Client Name");
		columns[4].setDataType(0);
		columns[4].setWidth(200);
		columns[4].setColLen(18);
		columns[4].setCaption("Client Name");

		columns[5] = new Column("STRATE Orders Transaction Type");
		columns[5].setDataType(0);
		columns[5].setWidth(40);
		columns[5].setColLen(2);
		// A newline in a caption splits the header over lines, so Tran and Type sit on two lines,
		// and the tooltip keeps the full name.
		columns[5].setCaption("Tran\nType");
		columns[5].setTooltip("STRATE Orders Transaction Type");

		columns[6] = new Column("Trade Date");
		// Both date columns pair data type 8 with a yyyyMMdd renderer and a DateCellEditor, where
		// the text columns use type 0.
		columns[6].setDataType(8);
		columns[6].setRenderer(new DateRenderer("yyyyMMdd"));
		columns[6].setCellEditor(new DateCellEditor(8, 0));
		columns[6].setWidth(100);
		columns[6].setColLen(8);
		columns[6].setCaption("Trade\nDate");

		columns[7] = new Column("Settlement Date");
		columns[7].setDataType(8);
		columns[7].setRenderer(new DateRenderer("yyyyMMdd"));
		columns[7].setCellEditor(new DateCellEditor(8, 0));
		columns[7].setWidth(100);
		columns[7].setColLen(8);
		columns[7].setCaption("Settlement\nDate");

		columns[8] = new Column("Transaction Reference Number");
		columns[8].setDataType(0);
		columns[8].setWidth(100);
		columns[8].setColLen(8);
		columns[8].setCaption("Transaction\nReference\nNumber");

		columns[9] = new Column("Back to Back Reference Number");
		columns[9].setDataType(0);
		columns[9].setWidth(100);
		columns[9].setColLen(3);
		columns[9].setCaption("Back to Back\nReference\nNumber");

		columns[10] = new Column("JSE Code");
		columns[10].setDataType(0);
		columns[10].setWidth(60);
		columns[10].setColLen(5);
		columns[10].setCaption("Instrument\nCode");

		columns[11] = new Column("ISIN Code");
		columns[11].setDataType(0);
		columns[11].setWidth(40);
		columns[11].setColLen(8);
		columns[11].setCaption("ISIN Code");

		columns[12] = new Column("Quantity");
		// Quantity and Settlement Amount use data type 6, as the amount columns do in the other
		// report models.
		columns[12].setDataType(6);
		columns[12].setWidth(100);
		columns[12].setColLen(16);
		columns[12].setCaption("Quantity");

		columns[13] = new Column("Settlement Amount");
		columns[13].setDataType(6);
		columns[13].setWidth(100);
		columns[13].setColLen(16);
		columns[13].setCaption("Settlement\nAmount");

		columns[14] = new Column("Counter Party");
		columns[14].setDataType(0);
		columns[14].setWidth(50);
		columns[14].setCaption("Local\nCode");
		columns[14].setColLen(3);

		columns[15] = new Column("Order  Status");
		columns[15].setDataType(0);
		columns[15].setWidth(80);
		columns[15].setColLen(8);
		columns[15].setCaption("Order\nStatus");

		columns[16] = new Column("Sub Order Type");
		columns[16].setDataType(0);
		columns[16].setWidth(80);
		columns[16].setColLen(5);
		columns[16].setCaption("Sub Order\nType");

		columns[17] = new Column("Order Type");
		columns[17].setDataType(0);
		columns[17].setWidth(100);
		columns[17].setColLen(6);
		columns[17].setCaption("Order Type");

		return columns;
	}

  public int getMaxNoRows()
  {
      return 3;
  }

	/**
	 * Builds three print sections in order (the title, then the date range, then the grid limited
	 * to getPrintCols()) and shows them in a PrintFrame; ok is never changed, so the method always
	 * returns true.
	 */
	public boolean print(JTablePane table)
  {
	  boolean ok = true;
	  PParams params = new PParams();

	  SBPrintParams tableData = new SBPrintParams();
	  tableData.setOrientation(0);
	  tableData.setFontSize(10);
	  tableData.setTITLE(getTitle());
	  params.addElement(tableData);

	  // The criteria block lists Date From and Date To, each passed through nvl and stripTime,
	  // with one blank line before the grid section.
	  SBPrintParams modelData = new SBPrintParams();
	  modelData.addParam("Date From", CComUtils.stripTime((String) SBUtils.nvl(getDateFrom())));
	  modelData.addParam("Date To", CComUtils.stripTime((String) SBUtils.nvl(getDateTo())));
	  modelData.addBlankLine(1);
	  params.addElement(modelData);

	  SBPrintParams tabledata = new SBPrintParams();
	  GridInfo gridinfo = new GridInfo(table);
	  gridinfo.printColumns(getPrintCols());
	  tabledata.addGRID(gridinfo);
	  params.addElement(tabledata);
	  PrintFrame printframe = new PrintFrame(params);
	  printframe.setVisible(true);

	  return ok;
	}

  Vector getSBParams()
  {
  	// Starts from the parameter sets the base model builds and adds the entry to each set in
  	// place, so every request sent carries the same order type.
  	Vector params = super.getSBParams();
  	Enumeration enumer = params.elements();
  	while (enumer.hasMoreElements())
    	{
    		SBParams param = (SBParams) enumer.nextElement();
    		// The value sent is the market's toString, taken from whatever populate or setMarket
    		// last stored.
    		param.addParam("OM", getMarket().toString());
    	}

    return params;
  }

	public void populate(HashMap inf)
  {
  	// Base fields are filled first, and the market is read afterwards from the same map.
  	super.populate(inf);
  	try
    {
    	// An absent key gives a null market; if fromDescription throws, the empty catch skips
    	// setMarket and the previous market stays. The local variable shadows the field.
    	OnOffMarket market = inf.containsKey(ON_OFF_MARKET) ? OnOffMarket.fromDescription((String) inf.get(ON_OFF_MARKET)):null;
    	setMarket(market);
    }
    catch(Exception e)
    {}
  }

	public OnOffMarket getMarket()
	{
		return market;
	}

	public void setMarket(OnOffMarket market)
	{
		this.market = market;
	}

	public String getTitle()
	{
		return "STRATE Orders Status";
	}

}
