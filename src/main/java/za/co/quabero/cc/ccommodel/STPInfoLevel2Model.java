package za.co.quabero.cc.ccommodel;

import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.common.util.CComUtils;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.control.VerifyDateField;

/**
 *	This class model's the Level 2 STP Indicator Screen.
 */
public class STPInfoLevel2Model extends ClientInformationModel {
	/** Constructor */
	public STPInfoLevel2Model () {
		// All state is held by ClientInformationModel.
		super ();
	}
		
	public String getModelName () {
		return "Non-STP Detail";
	}
	
	/**
	 *	Clear all previous state
	 */
	public void clear () {
		super.clear ();
	}
	
	/**
	 *	A method which must be implemented by descendants. It defines
	 *	the message id of the request.
	 */
	public String getMessageId () {
		// Request id for the non-STP detail screen.
		return new String ("CCSTPInfoLevel2");
	}
	
	public String getIndicator () {
		return new String ("C");
	}
	
	/**
	 *	A method which must be implemented by descendants. It defines
	 *	the required input parameters for the message
	 *
	 *	@return				An <CODE>SBParams</CODE> object which contains the parameters required for
	 *						the implemented message. It contains an Indicator with the
	 *						value specified by <code>getIndicator</code>, the userId for the 
	 *						session, the account number, the counter party and the date range.
	 */
	protected SBParams getSBParams (String clientCode) {
		// The same parameters as Level 1, with CPARTY added between ACCNT and DATEF. CPARTY
		// carries the value typed into the "Transaction Reference" field.
		SBParams params = new SBParams ();
		params.addParam ("ID", getIndicator ());
		params.addParam ("OPER", "RMB5");
		params.addParam ("USER", SBUser.getUser ());
		params.addParam ("ACCNT", clientCode);
		// Sends whatever getCounterParty returns, including an empty value when the optional field
		// is left blank.
		params.addParam ("CPARTY", getCounterParty ());
		params.addParam ("DATEF", getDateFrom ());
		params.addParam ("DATET", getDateTo ());
		
		return params;
	}

	/**
	 *	A method which must be implemented by descendants. It allows
	 *	the developer to layout the components that are need for the
	 *	front-end.
	 *
	 */
	public HashMap getComponents () {
		// The counter-party field is labelled "Transaction Reference" on screen but is stored
		// under the COUNTER_PARTY key.
		HashMap components = new HashMap ();		
		
		CCAccountNo acountNumber = new CCAccountNo ();
		components.put (ACCOUNT_NUMBER, new CCComponent ("Account Number",95,ACCOUNT_NUMBER, new Vector (),0, true, 150,0, acountNumber,1, true));
		
		// The final false argument matches the other optional field here (Date To), while the
		// account number and Date From pass true.
		components.put (COUNTER_PARTY, new CCComponent ("Transaction Reference",147, COUNTER_PARTY, new Vector (),0, true, 100,0, new SBTextField (true),3, false));
		components.put (DATE_FROM, new CCComponent ("Date From",95,DATE_FROM, new Vector (),0, true, 100,0, new VerifyDateField(),4, true));
		components.put (DATE_TO, new CCComponent ("Date To",90,DATE_TO, new Vector (),0, true, 100,3, new VerifyDateField(),5, false));

		return components;
	}
	
	/**
	 *	A method which must be implemented by the descendants. It defines
	 *	the layout columns for the data from the host
	 *
	 *	@return				Returns an array with one <code>Column</code>
	 *						per column of the table
	 */
	public Column[] getColumns () {
		// There are six text columns (data type 0), unlike the numeric totals shown on Level 1 and
		// Level 3.
		Column[] columns = new Column[6];
		
		columns [0] = new Column ("Account Number");
		columns [0].setDataType (0);
		columns [0].setWidth (100);columns [0].setColLen (12); columns [0].setCaption ("Account Number");
		
		columns [1] = new Column ("Date Received");
		columns [1].setDataType (0);
		columns [1].setWidth (100);columns [1].setColLen (30); columns [1].setCaption ("Date Received");
		
		columns [2] = new Column ("Message Type");
		columns [2].setDataType (0);
		columns [2].setWidth (100);columns [2].setColLen (30); columns [2].setCaption ("Message Type");
		
		columns [3] = new Column ("Transaction Type");
		columns [3].setDataType (0);
		columns [3].setWidth (240);columns [3].setColLen (12); columns [3].setCaption ("Transaction Type");
		
		columns [4] = new Column ("Error Reason Code");
		columns [4].setDataType (0);
		// The column name says "Error Reason Code", but the printed caption is just "Error
		// Reason".
		columns [4].setWidth (270);columns [4].setColLen (12); columns [4].setCaption ("Error Reason");
		
		columns [5] = new Column ("Transaction Reference");
		columns [5].setDataType (0);
		columns [5].setWidth (150);columns [5].setColLen (12); columns [5].setCaption ("Transaction Reference");

		return columns;
	}
	
	/**
	 *	A method which must be implemented by the descendants. It returns
	 *	the title that is used by the printer
	 *
	 *	@return				Title used for printing
	 */
	public String getTitle () {
		return "Non-STP Detail";
	}
	
	/**
	 *	A method which must be implemented by the descendants. It prints
	 *	the table shown in the user interface.
	 *
	 */
	public boolean print (JTablePane table) {
		// Always returns true.
		boolean ok = true;		

		// Writes the counter party to standard output every time a print is made.
		System.out.println ("getCounterParty : " + getCounterParty ());
		PParams print = new PParams();
		SBPrintParams title = new SBPrintParams();
		title.setOrientation(0);
		title.setFontSize(11);
		title.setTITLE (getTitle ());
		print.addElement(title);

		SBPrintParams pageHeader = new SBPrintParams ();
		// Each date goes through SBUtils.nvl before the cast and stripTime, and only the date part
		// is printed in the header.
		pageHeader.addParam ("Date From", CComUtils.stripTime ((String)SBUtils.nvl (getDateFrom ())));
		pageHeader.addParam ("Date To", CComUtils.stripTime ((String)SBUtils.nvl (getDateTo ())));
		pageHeader.addBlankLine (1);
		print.addElement (pageHeader);
		
		SBPrintParams data = new SBPrintParams();
		GridInfo grid = new GridInfo (table);		
		grid.printColumns (getPrintCols ());
		data.addGRID(grid);
		print.addElement(data);
		new PrintFrame(print).setVisible(true);
		
		return ok;
	}
	
	public int getMaxNoRows () {
		// Four rows are used to lay out this screen's four input components.
		return 4;
	}
}
