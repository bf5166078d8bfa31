/*
 * Model for the unmatched STRATE orders screen, which adds an order-type (on/off market) filter to
 * the inherited client-information request. getComponents offers an "Order Type" combo box filled
 * with OnOffMarket descriptions. populate turns the chosen description back into the market field,
 * and getSBParams then adds that market to every parameter set the superclass builds. clear resets
 * the market to null, so populate has to set it again before getSBParams is called. print
 * assembles a title, a date-range header, a spacer and the table grid, and shows them in a print
 * frame.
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

/**
 *	This class model's the UnMatched Strate Instruction Screen.
 */

public class StrateInstructionModel extends ClientInformationModel {
	/**
	 * Selected order type; null after clear, or when the values given to populate have no
	 * ON_OFF_MARKET entry.
	 */
	OnOffMarket market;
	
	/**
	 *	Returns the message's screen name
	 */
	public String getModelName () {
		return "Unmatched STRATE Orders";
	}
	
	public void clear () {
		super.clear ();
		// After this reset, a later request needs populate to supply an order type again, because
		// getSBParams calls toString on the market.
		setMarket(null);
	}

	/**
	 *	A method which must be implemented by descendants. It defines
	 *	the message id of the request.
	 */
	public String getMessageId () {
		return new String ("CCUnmatched");
	}
	
	/**
	 *	Returns a vector of <code>SBParams</code> objects that are to
	 *	be used by the request message.
	 */
	Vector getSBParams () {
		// The superclass may return several parameter sets, and each one gets the same "OM" entry
		// in the loop below.
		Vector params = super.getSBParams ();
		
		Enumeration enumeration = params.elements ();
		// Precondition: the market must be non-null here, or the toString call throws a
		// NullPointerException.
		while (enumeration.hasMoreElements()) {
			((SBParams)enumeration.nextElement()).addParam ("OM", getMarket().toString());
		}
		
		return params;
	}
	
	public OnOffMarket getMarket() {
		return market;
	}
	public void setMarket(OnOffMarket market) {
		this.market = market;
	}

	/** 
	 *	Constructor
	 */
	public StrateInstructionModel () {
		super ();
	}
	
	/**
	 *	Returns a hashmap of components that are to be used
	 *	on the user interface to get data.
	 */
	public HashMap getComponents () {
		HashMap components = new HashMap ();
		components.put (ACCOUNT_NUMBER, new CCComponent ("Account Number",130,ACCOUNT_NUMBER, new Vector(),0, true, 130,0, new CCAccountNo(),1, true));
		
		// The combo box offers the transaction types in the order Sell, Buy, All.
		Vector valTransactionTypes = new Vector (3);
		valTransactionTypes.add (TransactionType.SELL.getDescription());
		valTransactionTypes.add (TransactionType.BUY.getDescription ());
		valTransactionTypes.add (TransactionType.ALL.getDescription ());
		
		components.put (TRANSACTION_TYPE, new CCComponent ("Transaction Type",130,TRANSACTION_TYPE, valTransactionTypes,2, true, 110,0, new JSBComboBox(), 2, true));
		components.put (DATE_FROM, new CCComponent ("Settlement Date From",130,DATE_FROM, new Vector (),0, true, 110,0, new VerifyDateField(),3, true));
		components.put (COUNTER_PARTY, new CCComponent ("Local Code",100,COUNTER_PARTY, new Vector (),0, true, 50,0, new SBTextField(true),4, false));
		components.put (JSE_CODE, new CCComponent ("Instrument Code",100,JSE_CODE, new Vector (),0, true, 80,0, new SBTextField (true),5, false));
		components.put (DATE_TO, new CCComponent ("Date To",100,DATE_TO, new Vector (),0, true, 110,0, new VerifyDateField(),6, false));
		
		// The same vector is emptied and refilled, this time with the on/off market descriptions
		// for the Order Type combo box.
		valTransactionTypes.clear ();
		valTransactionTypes.add(OnOffMarket.ALL.getDescription());
		valTransactionTypes.add(OnOffMarket.ON.getDescription());
		valTransactionTypes.add(OnOffMarket.OFF.getDescription());
		
		// The descriptions offered here are turned back into an OnOffMarket by
		// OnOffMarket.fromDescription in populate, so each one must be a string that method
		// accepts.
		components.put (ON_OFF_MARKET, new CCComponent ("Order Type",130,ON_OFF_MARKET, valTransactionTypes,0, true, 130,0, new JSBComboBox(),7, true));		
		return components;
	}
	
	/**
	 *	Returns the number of rows used to lay out the input components
	 *	on the user interface.
	 */
	public int getMaxNoRows () {
		return 3;
	}
	
	/**
	 *	Defines and returns the columns to use in the user interface table.
	 */
	public Column[] getColumns () {
		Column[] columns = new Column[13];
		
		columns [0] = new Column ("Account Number");
		columns [0].setDataType (0);
		columns [0].setWidth (100);columns [0].setColLen (7); columns [0].setCaption ("Account Number");
		
		columns [1] = new Column ("Client Name");
		columns [1].setDataType (0);
		columns [1].setWidth (200);columns [1].setColLen (25); columns [1].setCaption ("Client Name");
		
		columns [2] = new Column ("Transaction Type");
		columns [2].setDataType (0);
		columns [2].setWidth (40);columns [2].setColLen (1); columns [2].setCaption ("Trans\nType");
		columns [2].setTooltip("Unmatched STRATE Instructions Transaction Type");
		
		columns [3] = new Column ("Settlement Date");
		columns [3].setDataType (8);
		// Settlement dates are displayed by DateRenderer using the yyyyMMdd pattern, and edited
		// with a DateCellEditor.
		columns[3].setRenderer(new DateRenderer ("yyyyMMdd"));
		columns [3].setCellEditor(new DateCellEditor(8,0));
		columns [3].setWidth (100);columns [3].setColLen (5); columns [3].setCaption ("Settlement\nDate");
		
		columns [4] = new Column ("JSE Code");
		columns [4].setDataType (0);
		columns [4].setWidth (80);columns [4].setColLen (8); columns [4].setCaption ("Instrument\nCode");
		
		columns [5] = new Column ("ISIN Code");
		columns [5].setDataType (0);
		columns [5].setWidth (40);columns[5].setColLen(8); columns [5].setCaption ("ISIN\nCode");	
		
		columns [6] = new Column ("Quantity");
		columns [6].setDataType (6);
		columns [6].setWidth (100);columns [6].setColLen (16); columns [6].setCaption ("Quantity");
		
		columns [7] = new Column ("Settlement Amount");
		columns [7].setDataType (6);
		columns [7].setWidth (80);columns [7].setColLen (16); columns [7].setCaption ("Settlement\nAmount");		
		
		columns [8] = new Column ("Counter Party");
		columns [8].setDataType (0);
		columns [8].setWidth (80);columns [8].setColLen (3); columns [8].setCaption ("Local\nCode");	
		
		columns [9] = new Column ("Order Status");
		columns [9].setDataType (0);
		columns [9].setWidth (80);columns [9].setColLen (10); columns [9].setCaption ("Order\nStatus");
		
		columns [10] = new Column ("Pending Cancellation");
		columns [10].setDataType (0);
		columns [10].setWidth (80);columns [10].setColLen (3); columns [10].setCaption ("Pending\nCancellation");		
		
		columns [11] = new Column ("Order Type");
		columns [11].setDataType (0);
		columns [11].setWidth (100);columns [11].setColLen (6); columns [11].setCaption ("Order Type");		
		
		columns [12] = new Column ("ISIN Code");
		columns [12].setDataType (0);
		columns [12].setWidth (100);columns [12].setColLen (6); columns [12].setCaption ("ISIN Code");		
		
		return columns;
	}
	
	/**
	 *	Prints the table in the UI onto paper
	 */
	public boolean print (JTablePane table) {
		boolean ok = true;		

		PParams print = new PParams();
		SBPrintParams title = new SBPrintParams();
		title.setOrientation (0);
		title.setFontSize (11);

		title.setTITLE (getTitle ());
		print.addElement(title);
		
		SBPrintParams pageHeader = new SBPrintParams ();		
		// The printed date range comes from the same getters that feed the request, with the time
		// part removed by stripTime.
		pageHeader.addParam ("Date From", CComUtils.stripTime ((String)SBUtils.nvl (getDateFrom ())));
		pageHeader.addParam ("Date To", CComUtils.stripTime ((String)SBUtils.nvl (getDateTo ())));
		pageHeader.addBlankLine (1);
		print.addElement (pageHeader);
				
		// An empty label/value pair adds another line between the page header and the grid, on top
		// of the blank line already added to the header.
		SBPrintParams bl1 = new SBPrintParams();
		bl1.addParam("", "");
		print.addElement(bl1);
		
		SBPrintParams data = new SBPrintParams();
		GridInfo grid = new GridInfo (table);		
		// Only the columns returned by getPrintCols are printed, not necessarily all thirteen
		// table columns.
		grid.printColumns(getPrintCols ());
		data.addGRID(grid);
		print.addElement(data);
		
		// The output goes to a print frame. Because ok is never changed, this method always
		// returns true.
		new PrintFrame(print).setVisible(true);
		
		return ok;
	}

	/**
	 *	A method which must be overridden by valid implementations to populate
	 *	the model's data.
	 */
	public void populate(HashMap values) {
		// The superclass fills the inherited fields first, so they are set even if the market
		// lookup below fails.
		super.populate(values);

		try {
			// A missing ON_OFF_MARKET key sets the market to null. If fromDescription throws, the
			// exception is ignored and the market keeps its previous value.
			setMarket(values.containsKey(ON_OFF_MARKET) ? OnOffMarket.fromDescription((String)values.get(ON_OFF_MARKET)) : null);
		} catch (Exception e) {
		}
	}

	/** Returns the title of the report */
	public String getTitle () {
		// print uses this string as the title line on the printout.
		return "Unmatched STRATE Orders";
	}	
}
