/*
 * Supplies the client-instruction framework with what it needs to capture, import, list and print
 * electronic money market new-issue instructions: input components, grid columns, message ids and
 * row limits. Nearly every method branches on the action string given to the constructor ("Add",
 * "Ascii Import", "Status", "Modify", "Update"), so the column layout, message id and row limit
 * all follow from it. Form values arrive as a map keyed by column name, and translateIntoGridData
 * turns them into grid rows in the order getColumns defines. ASCII import reads a CSV file against
 * a 19-column subset of that layout and validates every line. Only when all lines pass does it pad
 * and extend each row to the grid layout. Status filters set by populateStatus are kept on the
 * model, and getSBParams later copies the ISIN filter into every outgoing parameter set.
 */
package za.co.quabero.cc.ccommodel;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;

import za.co.quabero.SBComponents.JSBComboBox;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.ClientInstructions.ClientInstructionsManager;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.cc.common.CouponCalculationMethod;
import za.co.quabero.cc.common.CouponFrequency;
import za.co.quabero.cc.common.CouponRateType;
import za.co.quabero.cc.common.DatabaseTime;
import za.co.quabero.cc.common.EMMNewIssueAsciiValRules;
import za.co.quabero.cc.common.ElectMoneyMarketNewIssuePanel;
import za.co.quabero.cc.common.GenericCategory;
import za.co.quabero.cc.common.InstrumentType;
import za.co.quabero.cc.common.IssueDateIndicator;
import za.co.quabero.cc.common.TransactionStatus;
import za.co.quabero.cc.common.TransactionType;
import za.co.quabero.common.util.AsciiValidationDialog;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.COMMONUTIL;
import za.co.quabero.common.util.CSVReader;
import za.co.quabero.common.util.DebugPrint;
import za.co.quabero.common.util.JGrid.BooleanCellRenderer;
import za.co.quabero.common.util.JGrid.ColorRenderer;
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

public class NewIssueElectronicMoneyMarketModel extends ClientInstructionModel {
	/**
	 * Formats amounts with thousands separators and always two decimals; for example 1234567.5
	 * becomes "1,234,567.50". Only printTotals uses it.
	 */
	private DecimalFormat formatAmount = new DecimalFormat ("###,###,###,##0.00");   
	/**
	 * Holds the captions of the imported columns in file order. getAsciiColumns fills it and
	 * importAscii passes it to the line validator, so getAsciiColumns must run before any line is
	 * validated.
	 */
	protected String[] colNames;

	/**
	* Create a table model with the given action. 
	*/

	public NewIssueElectronicMoneyMarketModel (String action)
	{
		super ();
		// The action must be set before any other call, because almost every method calls
		// getAction().equals(...) and a null action would throw there.
		setAction (action);
	}


	public Vector getSBParams ()
	{
		// Adds the ISIN that populateStatus stored through setJseCode to every parameter set the
		// superclass builds, so the ISIN filter travels with each request.
		Vector vect = super.getSBParams ();
		Iterator iter = vect.iterator ();
		while (iter.hasNext ())
		{
			SBParams sb = (SBParams) iter.next ();
			sb.addParam ("ISIN", getJseCode ());
		}
		return vect;
	}

	/**
	* Return the components for the add screen. 
	*/


	public HashMap getAddComponents ()
	{
		HashMap map = new HashMap ();

		// The add screen is a single custom panel of width 630 in row 1. The panel, not this
		// model, holds the individual entry fields.
		map.put ("Electronic Money Market Issuing", new CCComponent (null,               //label
								0,     //length
								"Electronic Money Market Issuing",  //name
								new Vector(  ), //data
								0,         //selected
								true,      //enabled
								630,	   //width
								0,			// COLSPAN
								new ElectMoneyMarketNewIssuePanel (),  //component
								1,				//ROW POSITION
								true));
		return map;
	}


	/**
	* Return the hashmap required to build the status user interface.
	*/


	public HashMap getStatusComponents ()
	{
		HashMap map = new HashMap ();
		Vector v = new Vector (2);
		// The row position arguments order the status filter fields as account number (1),
		// transaction type (2), date from (3), ISIN (4), status (5) and date to (6), whatever
		// order they are put into the map.
		map.put (ACCOUNT_NUMBER,    new CCComponent ("Account Number",
								 130,           //length
								 ACCOUNT_NUMBER,  //name
								 new Vector(  ), //data
								 0,         //selected
								 true,      //enabled						      
								 130,   // Width
								 0,			// COLSPAN
								 new CCAccountNo (), 
								 1,		// ROW POSITION
								 true));
		map.put (CComModel.ISIN_NO,        new CCComponent ("ISIN",
									115,     //length
									CComModel.ISIN_NO,   //name
									new Vector(),
									0,         //selected
									true,      //enabled
									130,		// WIDTH
									0,			// COLSPAN
									new SBTextField (true, 12), 
									4,		// ROW POSITION
									false));

		v.clear ();
		// Only these four transaction types are offered. Their descriptions are what
		// populateStatus converts back with TransactionType.fromDescription.
		v.add (TransactionType.NEWISSUE.getDescription ());
		v.add (TransactionType.TOPUP.getDescription ());
		v.add (TransactionType.REDUCTION.getDescription ());
		v.add (TransactionType.DEISSUE.getDescription ());

		map.put (TRANSACTION_TYPE, new CCComponent ("Transaction Type",
								 130,           //length
								 TRANSACTION_TYPE,  //name
								 v,     //data
								 -1,         //selected
								 true,      //enabled						      
								 110,		// WIDTH
								 0,			// COLSPAN
								 new JSBComboBox (), 
								 2,		// ROW POSITION
								 true));

		map.put (DATE_FROM, new CCComponent ("Date From",
							    130,           //length
							    DATE_FROM,  //name
							    new Vector(  ), //data
							    2,         //selected
							    true,      //enabled						      
							    100,   // Width
							    0,			// COLSPAN
							    new VerifyDateField (), 
							    3,		// ROW POSITION
							    false));
		v.clear ();
		// getStatusVector fills v with the status descriptions that populateStatus later maps back
		// through TransactionStatus.fromDescription.
		getStatusVector (v);

		map.put (STATUS, new CCComponent ("Status",
							 80,           //length
							 STATUS,  //name
							 v,     //data
							 0,         //selected
							 true,      //enabled						      
							 200,   // Width
							 0,			// COLSPAN
							 new JSBComboBox (), 
							 5,		// ROW POSITION
							 true));
		map.put (DATE_TO, new CCComponent ("Date To",
							  80,           //length
							  DATE_TO,  //name
							  new Vector(  ), //data
							  0,         //selected
							  true,      //enabled						      
							  100,		//Width
							  0,			// COLSPAN
							  new VerifyDateField (), 
							  6,		// ROW POSITION
							  false));


		return map;
	}


	/**
	* Translate the Map containing the hashmap values
	* into a vector suitable for updating the JTable 
	*  for use by a Manager
	*/


	public Vector translateIntoGridData (HashMap map, TransactionStatus v)
	{
		// Builds one grid row in exactly the column order of getColumns for the current action.
		// The first three cells (Marked flag, operator id, user id) are filled here, so the loop
		// starts at offset 3.
		Column[] cols = getColumns ();
		Vector data = new Vector (cols.length);
		int offset = 0;
		// Rows built for "Update" start marked; rows for every other action start unmarked.
		if (getAction ().equals ("Update"))
			data.addElement (new Boolean (true));
		else
			data.addElement (new Boolean (false));

		offset++;
		// Operator and user ids go through SBUtils.formatString with arguments 0 and 5, the same
		// call importAscii makes, so typed and imported rows carry the same values.
		data.addElement (SBUtils.formatString (SBUser.getOperID (), 0, 5));
		offset++;
		data.addElement (SBUtils.formatString (SBUser.getUser (), 0, 5));
		offset++;

		for (int i = offset; i < cols.length; i++)
		{
			// In Update the status comes from the model's own getStatus(); otherwise the status
			// passed in by the caller is used.
			if (cols[i].getName ().equals (STATUS))
			{
				if (getAction ().equals ("Update"))
					data.addElement (getStatus ());
				else
					data.addElement (v.toString ());
			}
			else if (cols[i].getName ().startsWith (TRANSACTION_TYPE))
			{
				// The map holds user-facing descriptions. Each enumerated field is converted to
				// its code with fromDescription, and a null or blank value becomes an empty
				// string. If the conversion throws, the trace is printed and no cell is appended
				// for this column.
				String str = (String) map.get (TRANSACTION_TYPE);
				try
				{
					System.out.println ("##VG => TransactionType" + str);
					if (str != null && str.trim().length() > 0)
						data.addElement (TransactionType.fromDescription (str).toString());
					else
						data.addElement ("");
				}
				catch (Exception e) {e.printStackTrace ();}
			}
			else if (cols[i].getName ().startsWith (GENERIC_CATEGORY))
			{
				// GENERIC_CATEGORY is given data type 6 in getColumns, so this branch must come
				// before the data type 6 test below. Otherwise its description would be parsed as
				// a BigDecimal instead of being converted to a category code.
				String str = (String) map.get (GENERIC_CATEGORY);
				try
				{
					System.out.println ("##VG => GenericCategory" + str);
					if (str != null && str.trim().length() > 0)
						data.addElement (GenericCategory.fromDescription (str).toString());
					else
						data.addElement ("");
				}
				catch (Exception e) {e.printStackTrace ();}
			}
			else if (cols[i].getName ().startsWith (INSTRUMENT_TYPE))
			{
				String str = (String) map.get (INSTRUMENT_TYPE);
				try
				{
					if (str != null && str.trim().length() > 0)
						data.addElement (InstrumentType.fromDescription (str).toString());
					else
						data.addElement ("");
				}
				catch (Exception e) {e.printStackTrace ();}
			}
			else if (cols[i].getName ().startsWith (ISSUE_DATE_INDICATOR))
			{
				String str = (String) map.get (ISSUE_DATE_INDICATOR);
				try
				{
					if (str != null && str.trim().length() > 0)
						data.addElement (IssueDateIndicator.fromDescription (str).toString());
					else
						data.addElement ("");
				}
				catch (Exception e) {e.printStackTrace ();}
			}
			else if (cols[i].getName ().startsWith (COUPON_FREQUENCY))
			{
				String str = (String) map.get (COUPON_FREQUENCY);
				try
				{
					if (str != null && str.trim().length() > 0)
						data.addElement (CouponFrequency.fromDescription (str).toString());
					else
						data.addElement ("");
				}
				catch (Exception e) {e.printStackTrace ();}
			}
			else if (cols[i].getName ().startsWith (COUPON_RATE_TYPE))
			{
				String str = (String) map.get (COUPON_RATE_TYPE);
				try
				{
					if (str != null && str.trim().length() > 0)
						data.addElement (CouponRateType.fromDescription (str).toString());
					else
						data.addElement ("");
				}
				catch (Exception e) {e.printStackTrace ();}
			}
			else if (cols[i].getName ().startsWith (COUPON_CALCULATION_METHOD))
			{
				String str = (String) map.get (COUPON_CALCULATION_METHOD);
				try
				{
					if (str != null && str.trim().length() > 0)
						data.addElement (CouponCalculationMethod.fromDescription (str).toString());
					else
						data.addElement ("");
				}
				catch (Exception e) {e.printStackTrace ();}
			}
			else if (cols[i].getName ().startsWith (SEQ_NUMBER))
				data.addElement (getSequenceNo ());
				
			else if (cols[i].getDataType () == 6)
			{
				// Numeric columns (data type 6) are parsed from the map's string, and a missing
				// key becomes zero. A blank or non-numeric string makes BigDecimal throw
				// NumberFormatException out of this method.
				if (map.get (cols[i].getName ()) != null)
					data.addElement (new BigDecimal ((String) map.get (cols[i].getName ())));
				else
					data.addElement (new BigDecimal ("0"));
			}
			else
				data.addElement (map.get (cols[i].getName ())); 
			System.out.println("##TM - Setting "+cols[i].getName ()+" with value "+map.get (cols[i].getName ()));
		}
		return data;
	}

	/**
	* Populate the status attributes for this class.
	*/


	protected void populateStatus (HashMap vector)
	{
		// Turns the status form's map into the model's filter fields. Each absent key falls back
		// to null or to the ALL value.
		setAccountNumber (vector.containsKey (ACCOUNT_NUMBER)? (String) vector.get (ACCOUNT_NUMBER) : null);
		try
		{
			// An unknown description makes fromDescription throw. The exception is swallowed and
			// the transaction status set earlier stays in place.
			setTransactionStatus (vector.containsKey (STATUS)? TransactionStatus.fromDescription ((String) vector.get (STATUS)) : TransactionStatus.ALL);
		}
		catch (Exception exc)
		{}
		// The date bounds get a time-of-day suffix so the range covers whole days: "0000" on the
		// start date and "2359" on the end date.
		setDateFrom (vector.containsKey( DATE_FROM)? (String) vector.get (DATE_FROM)+"0000": null);
		// A missing or blank end date is replaced by CComUtils.getFarFutureDate(), which leaves
		// the range open-ended.
		if (vector.containsKey (DATE_TO))
		{
			String str = (String) vector.get (DATE_TO);
			if(str != null && str.trim().length() > 0) 
				setDateTo ( str+ "2359");
			else 
				setDateTo ( CComUtils.getFarFutureDate() + "2359");
		}
		else setDateTo ( CComUtils.getFarFutureDate() + "2359");
		try
		{
			// As with status, an unknown transaction type description is swallowed and the type
			// set earlier is kept.
			setTransactionType (vector.containsKey( TRANSACTION_TYPE)? TransactionType.fromDescription ((String) vector.get (TRANSACTION_TYPE)) : TransactionType.ALL);
		}
		catch (Exception exc)
		{}

		// The ISIN filter is stored as the JSE code, which getSBParams then adds to each request.
		setJseCode (vector.containsKey( ISIN_NO)? (String) vector.get (ISIN_NO) : null);
				
	}

	/**
	* Return the grid columns for the current action.
	*/


	public Column[] getColumns ()
	{
		Column[] cols = null;
		int index = 0;
		// The first 24 columns are the same for every action. Modify and Update add five trailing
		// columns (four acknowledgement flags and the sequence number), giving 29. Status adds
		// those five plus an action date, giving 30. For example, in Status index reaches 24 after
		// STATUS, ACTION_DATE takes slot 24, and addAckNackColumns fills slots 25 to 29.
		int noOfCols = 24;
		if (getAction ().equals ("Modify") || getAction ().equals ("Update"))
		{
			noOfCols = noOfCols + 5;
			cols = new Column[noOfCols];
		}
		else if (getAction ().equals ("Status"))
		{
			noOfCols = noOfCols + 6;
			cols = new Column[noOfCols];
		}
		else
		{
			cols = new Column[noOfCols];
		}
		cols[index] = new Column ("Marked");
		cols[index].setDataType (7);
		cols[index].setRenderer (new BooleanCellRenderer ());
		cols[index].setWidth (50);
		cols[index].setColLen (3);
		cols[index].setCaption ("Marked");
		// The Marked checkbox is hidden except on the Status screen, but it stays editable.
		cols[index].setHidden (true);
		cols[index].setReadOnly (false);

		if (getAction ().equals ("Status"))
		{
			cols[index].setHidden (false);
		}
		index++;
		cols[index] = new Column (OPERATOR_ID);
		cols[index].setDataType (0);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (100);
		cols[index].setColLen (3);
		cols[index].setCaption ("Operator Id");
		index++;
		cols[index] = new Column (USER_ID);
		cols[index].setDataType (0);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (100);
		cols[index].setColLen (3);
		cols[index].setCaption ("User Id");
		index++;
		// Column positions matter elsewhere. getAsciiColumns picks columns by index (3 to 22,
		// skipping 6), and printTotals reads row element 17, so inserting or moving a column here
		// shifts both.
		cols[index] = new Column (SENDERS_REFERENCE);
		cols[index].setDataType (0);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (120);
		cols[index].setColLen (8);
		cols[index].setCaption ("Senders Reference");
		index++;
		cols[index] = new Column (TRANSACTION_TYPE);
		cols[index].setDataType (0);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (80);
		cols[index].setColLen (3);
		cols[index].setCaption ("Transaction Type");
		cols[index].setTooltip ("Transaction Type");
		index++;
		cols[index] = new Column (ACCOUNT_NUMBER);
		cols[index].setDataType (0);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (100);
		cols[index].setColLen (7);
		cols[index].setCaption ("Account Number");
		index++;
		cols[index] = new Column (ACCOUNT_NAME);
		cols[index].setDataType (0);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (200);
		cols[index].setColLen (30);
		cols[index].setCaption ("Account Name");
		index++;
		cols[index] = new Column (ISIN_NO);
		cols[index].setDataType (0);
		cols[index].setWidth (100);
		cols[index].setColLen (10);
		cols[index].setCaption ("ISIN No");
		index++;
		cols[index] = new Column (INSTRUMENT_LONG_NAME);
		cols[index].setDataType (0);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (200);
		cols[index].setColLen (30);
		cols[index].setCaption ("Long Name");
		index++;
		cols[index] = new Column (ISSUE_DATE);
		cols[index].setDataType (8);
		// Issue and maturity dates are shown and edited in yyyyMMdd form.
		cols[index].setRenderer (new DateRenderer ("yyyyMMdd"));
		cols[index].setCellEditor (new DateCellEditor (8, 0));
		cols[index].setWidth (100);
		cols[index].setColLen (5);
		cols[index].setCaption ("Issue Date");
		index++;
		cols[index] = new Column (MATURITY_DATE);
		cols[index].setDataType (8);
		cols[index].setRenderer (new DateRenderer ("yyyyMMdd"));
		cols[index].setCellEditor (new DateCellEditor (8, 0));
		cols[index].setWidth (100);
		cols[index].setColLen (5);
		cols[index].setCaption ("Maturity Date");
		index++;
		cols[index] = new Column (QUANTITY);
		cols[index].setDataType (6);
		cols[index].setWidth (100);
		cols[index].setColLen (10);
		cols[index].setCaption ("Quantity");
		index++;
		cols[index] = new Column (GENERIC_CATEGORY);
		cols[index].setDataType (6);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (120);
		cols[index].setColLen (8);
		cols[index].setCaption ("Generic Category");
		index++;
		cols[index] = new Column (INSTRUMENT_TYPE);
		cols[index].setDataType (0);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (120);
		cols[index].setColLen (8);
		cols[index].setCaption ("Instrument Type");
		index++;
		cols[index] = new Column (ISSUE_RATE);
		cols[index].setDataType (6);
		// The issue rate keeps six decimal places.
		cols[index].setScale (6);
		cols[index].setWidth (100);
		cols[index].setColLen (10);
		cols[index].setCaption ("Issue Rate");
		index++;
		cols[index] = new Column (COUPON_FREQUENCY);
		cols[index].setDataType (0);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (120);
		cols[index].setColLen (8);
		cols[index].setCaption ("Coupon Frequency");
		index++;
		cols[index] = new Column (ISSUE_DATE_INDICATOR);
		cols[index].setDataType (0);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (120);
		cols[index].setColLen (8);
		cols[index].setCaption ("Issue Day Indicator");
		index++;
		cols[index] = new Column (COUPON_PAYMENT_DAY);
		cols[index].setDataType (6);
		cols[index].setWidth (100);
		cols[index].setColLen (10);
		cols[index].setCaption ("Coupon Day");
		index++;
		cols[index] = new Column (COUPON_PAYMENT_CYCLE);
		cols[index].setDataType (6);
		cols[index].setWidth (100);
		cols[index].setColLen (10);
		cols[index].setCaption ("Coupon Cycle");
		index++;
		cols[index] = new Column (MIN_TRADABLE_DENOMINATION);
		cols[index].setDataType (6);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (100);
		cols[index].setColLen (30);
		cols[index].setCaption ("Tradable Amount");
		index++;
		cols[index] = new Column (COUPON_RATE_TYPE);
		cols[index].setDataType (0);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (80);
		cols[index].setColLen (3);
		cols[index].setCaption ("Coupon Rate Type");
		index++;
		cols[index] = new Column (COUPON_CALCULATION_METHOD);
		cols[index].setDataType (0);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (80);
		cols[index].setColLen (3);
		cols[index].setCaption ("Calculation Method");
		index++;
		cols[index] = new Column (ACCEPTOR);
		cols[index].setDataType (0);
		cols[index].setWidth (100);
		cols[index].setColLen (10);
		cols[index].setCaption ("Acceptor");
		index++;
		cols[index] = new Column (STATUS);
		cols[index].setDataType (0);
		cols[index].setRenderer (new ColorRenderer ());
		cols[index].setWidth (100);
		cols[index].setColLen (2);
		cols[index].setCaption ("Transaction\n" + "  Status");
		index++;

		if (getAction ().equals ("Status"))
		{
			// ACTION_DATE sits at index 24, directly after STATUS. It is hidden, and its display
			// format includes the time of day.
			cols[index] = new Column (ACTION_DATE);
			cols[index].setDataType (8);
			cols[index].setRenderer (new DateRenderer ("yyyyMMdd HH:mm:ss"));
			cols[index].setWidth (100);
			cols[index].setColLen (5);
			cols[index].setHidden (true);
			cols[index].setCaption (ACTION_DATE);
			index++;
		}

		if (getAction ().equals ("Status")
         || getAction ().equals ("Modify")
			|| getAction ().equals ("Update"))
		{
         // The trailing columns are placed by counting back from noOfCols, not from index, so they
         // always fill the last five slots.
         addAckNackColumns (cols, noOfCols); 
		}
System.out.println("##TM: current index=>"+index);		
		return cols;
	}

/**
*  Fill the last five columns with the acknowledgement and sequence number columns.
*/

   public void addAckNackColumns (Column[] cols, int noOfCols)
   {
			// Expects noOfCols to equal the array length and to be at least five, and overwrites
			// positions noOfCols-5 to noOfCols-1. The four acknowledgement columns are visible
			// only in Status. The sequence number column stays hidden in every action, though
			// translateIntoGridData still fills it.
			cols[noOfCols - 5] = new Column (ACKNOWLEDGE);
			cols[noOfCols - 5].setDataType (0);
			cols[noOfCols - 5].setRenderer (new ColorRenderer ());
			cols[noOfCols - 5].setColLen (3);
			cols[noOfCols - 5].setWidth (30);
			cols[noOfCols - 5].setCaption ("Acknowledged");
			cols[noOfCols - 5].setHidden (true);
			if (getAction ().equals ("Status"))
				cols[noOfCols - 5].setHidden (false);

			cols[noOfCols - 4] = new Column (NOT_ACKNOWLEDGE);
			cols[noOfCols - 4].setDataType (0);
			cols[noOfCols - 4].setRenderer (new ColorRenderer ());
			cols[noOfCols - 4].setColLen (3);
			cols[noOfCols - 4].setWidth (30);
			cols[noOfCols - 4].setCaption ("Not Acknowledged");
			cols[noOfCols - 4].setHidden (true);
			if (getAction ().equals ("Status"))
				cols[noOfCols - 4].setHidden (false);

			cols[noOfCols - 3] = new Column (ACKNOWLEDGE_CAN);
			cols[noOfCols - 3].setDataType (0);
			cols[noOfCols - 3].setRenderer (new ColorRenderer ());
			cols[noOfCols - 3].setColLen (3);
			cols[noOfCols - 3].setWidth (30);
			cols[noOfCols - 3].setCaption ("Cancelled\n" + "Acknowledged");
			cols[noOfCols - 3].setHidden (true);
			if (getAction ().equals ("Status"))
				cols[noOfCols - 3].setHidden (false);

			cols[noOfCols - 2] = new Column (NOT_ACKNOWLEDGE_CAN);
			cols[noOfCols - 2].setDataType (0);
			cols[noOfCols - 2].setRenderer (new ColorRenderer ());
			cols[noOfCols - 2].setColLen (3);
			cols[noOfCols - 2].setWidth (30);
			cols[noOfCols - 2].setCaption ("Cancelled\n" + "Not Acknowledged");
			cols[noOfCols - 2].setHidden (true);
			if (getAction ().equals ("Status"))
				cols[noOfCols - 2].setHidden (false);

			cols[noOfCols - 1] = new Column (SEQ_NUMBER);
			cols[noOfCols - 1].setDataType (0);
			cols[noOfCols - 1].setRenderer (new ColorRenderer ());
			cols[noOfCols - 1].setColLen (3);
			cols[noOfCols - 1].setWidth (30);
			cols[noOfCols - 1].setCaption ("Sequence no");
			cols[noOfCols - 1].setHidden (true);
   }


	/**
	* Return a description for this model.
	*/


	public String getModelName ()
	{
		// This name equals the identifier main passes to ClientInstructionsManager and the key
		// used in getAddComponents.
		return "Electronic Money Market Issuing";
	}


	/**
	* Return the message id used for status updates of this Model.
	*/


	public String getProcessStatusMessageId ()
	{
		// The same status-update message id is returned whatever the action.
		return new String ("CCEMarketsIssueUpdStatus");
	}


	/**
	* Return the message id associated with the 
	* particular action of this Model.
	*/


	public String getMessageId ()
	{
		String action = getAction ();
		// Add and Ascii Import share the issue message, and Status and Modify share the status
		// message. Any action other than the five handled here yields null, which callers must be
		// ready for.
		if (action.equals ("Add") || action.equals ("Ascii Import"))
			return new String ("CCEMarketsIssue");
		else if (action.equals ("Status") || action.equals ("Modify"))
			return new String ("CCEMarketsIssueStatus");
		else if (action.equals ("Update"))
			return new String ("CCEMarketsIssueUpdate");
		else
			return null;
	}
	/**
	* Return the Maximum number of rows that can be 
	* operated on by this screen.
	*/


	public int getMaxNoRows ()
	{
		// Add and Update work on a single row. Every other action, including Status and Ascii
		// Import, is capped at three.
		if (getAction ().equals ("Add") || getAction ().equals ("Update"))
			return 1;
		else
			return 3;
	}
	/**
	* Print the data in the given JTablePane
	* using the print screen.
	*/


	public boolean print (JTablePane tabl)
	{
		return print (tabl, null);
	}


	/**
	* Print the data in the given JTablePane
	* using the print screen.
	*/


	public boolean print (JTablePane table, Vector selectedValues)
	{
		// The print job is built from three parameter blocks in order: a header with the title,
		// orientation 0 and font size 11; a block holding one empty parameter pair; and the grid
		// limited to getPrintCols(). The method returns true once the print frame is shown.
		boolean ok = true;

		PParams params = new PParams ();
		SBPrintParams sbParams = new SBPrintParams ();
		sbParams.setOrientation (0);
		sbParams.setFontSize (11);
		sbParams.setTITLE (getTitle ());
		params.addElement (sbParams);
		sbParams = new SBPrintParams ();
		sbParams.addParam ("", "");
		params.addElement (sbParams);

		sbParams = new SBPrintParams ();
		GridInfo grid = new GridInfo (table);
		grid.printColumns (getPrintCols ());
		sbParams.addGRID (grid);
		params.addElement (sbParams);
		PrintFrame printFrame = new PrintFrame (params);
		printFrame.setVisible (true);
		System.out.println("##TM - end print for New Issue");
		return ok;
	}


	/**
	* Print the totals at the bottom of the print page 
	*/

	protected void printTotals (PParams params, Vector data)
	{
		// Treats element 17 of the row as the total and casts it to BigDecimal, so a row holding
		// anything else there throws ClassCastException. For example, a value of 2500 prints as
		// "2,500.00".
		DebugPrint.println (data);
		SBPrintParams sbTotals = new SBPrintParams ();
		sbTotals.addBlankLine (1);
		BigDecimal totalnom = (BigDecimal) data.get (17);
		DebugPrint.println (formatAmount.format (totalnom));
		sbTotals.addParam ("Total Settlement Amount : R",
						formatAmount.format (totalnom));
		sbTotals.addBlankLine (1);
		params.addElement (sbTotals);
	}


	/**
	* Return the format of the 
	* ASCII file which is used
	* to import ASCII data for this
	* model.
	*/


	public Column[] getAsciiColumns ()
	{
		// The 19 indexes pick, in file order, Senders Reference, Transaction Type and Account
		// Number, skip Account Name (6), then take ISIN through Acceptor (7 to 22). Marked,
		// operator id, user id and Status are never read from the file.
		int[] incl =
		{
			3, 4, 5, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22};
		int len = incl.length;
		Column[] add = new Column[len];
		// colNames is rebuilt on every call, so it always lines up one-to-one with the returned
		// columns.
		colNames = new String[len];
		// Indexes 3 to 22 hold the same columns in every action's layout, so the subset does not
		// depend on the current action.
		Column[] orig = (Column[]) getColumns ().clone ();

		for (int i = 0; i < len; i++)
		{
			DebugPrint.println ("i is " + i); 
			add[i] = orig[incl[i]];
			
			try
			{ 
				colNames[i] = add[i].getCaption ();
			} 
			catch (ArrayIndexOutOfBoundsException e)
			{} 

		}
		DebugPrint.println (add[1].getName ());
		return add;
	}


	/**
	* Import the data from the ASCII file into the 
	* JTable screen. This may involve rejecting some records
	* and throwing up a failure report to the user.
	*/


	public Vector importAscii ()
	{
		CSVReader reader = new CSVReader ();
		// A canceled file choice returns null before any columns are set or any data is read.
		if (reader.isCanceled ())
			return null;
		reader.setColumns (getAsciiColumns ());
		Vector ret = (Vector) reader.getData ().clone ();

		ArrayList arrayList = (ArrayList) reader.getArrayList ();

		String dbDate = "" + DatabaseTime.getDBDate ();
		// The first eight characters of the database date are given to the validator as the
		// current date. It comes from DatabaseTime, not the local clock.
		String nowDate = dbDate.substring (0, 8).trim ();
		EMMNewIssueAsciiValRules newIssueAsciiVal = new EMMNewIssueAsciiValRules (nowDate);
		boolean status = true;
		AsciiValidationDialog asciiIssues = new AsciiValidationDialog ();
		asciiIssues.setFileName (reader.getFileName ());

		// Every line is validated even after a failure, so the dialog lists all errors at once.
		// Lines are numbered from 1 in the report.
		for (int i = 0; i < arrayList.size (); i++)
		{
			Vector lineVector = (Vector) arrayList.get (i);
			String[] stringVector = new String[lineVector.size ()];
			lineVector.copyInto (stringVector);
			if (!newIssueAsciiVal.validate (stringVector, colNames))
			{
				asciiIssues.getTextArea ().append ("Line " + (i + 1) + " - " + newIssueAsciiVal.getErrorMsg () + "\n");

				status = false;

			} // end of if != valid
		}

		// Rows are only reshaped when every line passed validation.
		if (status)
		{
			int size = 0;

			// Each row is padded to 19 cells and the status code AA is appended. Then user id,
			// operator id and Marked are each inserted at position 0, in that order. Each insert
			// pushes the earlier ones right, so they end up as Marked, operator id, user id, as in
			// getColumns. An empty string then goes in at index 6 for Account Name, which the file
			// does not carry. Worked count: 19 + AA = 20 cells, three inserts make 23, the blank
			// makes 24 with the first AA at 23 (STATUS), and the second AA appended becomes
			// element 24.
			for (int candi = 0; candi < ret.size (); candi++)

			{
				// Pad each row to the 19 imported columns
				if (((Vector) ret.elementAt (candi)).size () < 19)
				{
					// Without padding, the fixed-position insert at 6 and the appended status
					// would land in the wrong columns for short rows.
					size = ((Vector) ret.elementAt (candi)).size ();
					for (int k = size; k < 19; k++)
						((Vector) ret.elementAt (candi)).addElement ("");
				}

				((Vector) ret.elementAt (candi)).
							addElement (new String (TransactionStatus.AA.toString ()));

				((Vector) ret.elementAt (candi)).
							insertElementAt (SBUtils.formatString (SBUser.getUser (), 0, 5), 0);
				((Vector) ret.elementAt (candi)).
							insertElementAt (SBUtils.formatString (SBUser.getOperID (), 0, 5), 0);
				((Vector) ret.elementAt (candi)).
							insertElementAt (new Boolean (false), 0);	//Marked
							
				((Vector) ret.elementAt (candi)).
							insertElementAt ("", 6);

				((Vector) ret.elementAt (candi)).addElement (new String (TransactionStatus.AA.toString ()));
			}

		} // end valid
		else
		{
			// On any failure the whole file is rejected. The dialog lists every error, null is
			// returned, and the user is asked to fix the file and try again.
			asciiIssues.setVisible (true); // Display Validation issues
			ret = null; // If any fail return a null vector
			COMMONUTIL.displayInfoMessage ("Please correct the data in the file and then <br> try again.");
		}
		System.out.println("##TM: Validated vector is - " + ret);
		return ret;
	}


	/**
	* Translate the data from the vector, (Obtained from the ASCII file)
	* into a vector suitable as a row on the JTablePane.
	*/


	public Vector translateIntoPanelData (Vector vect)
	{
		// Delegates unchanged to the superclass conversion.
		return super.translateIntoPanelData (vect);
	}


	/**
	 * Validate one row of Ascii data.
	 * Prepends the Marked flag to the row.
	 */
	public Vector validateAsciiForOneRow (Vector data)
	{
		DebugPrint.println ("in validate ascii one row");

		// The row is changed in place and returned. Its Marked flag starts false, like imported
		// rows.
		data.add (0, new Boolean (false));
		return data;
	}


	/**
	* Tests the above GUI routine
	*/


	public static void main (java.lang.String[] args)
	{

		// Runs the client instructions manager in a test frame, using the same identifier that
		// getModelName returns.
		String ident = "Electronic Money Market Issuing";

		JFrame frame = new javax.swing.JFrame ("Test");
		frame.getContentPane ().add (new ClientInstructionsManager (ident), "Center");
		frame.pack ();
		frame.setVisible (true);
	}

}
