package za.co.quabero.cc.ccommodel;

import java.util.HashMap;
import java.util.Vector;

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
 *	This class model's the Level 3 STP Indicator Screen.
 */
public class STPInfoLevel3Model extends ClientInformationModel {
	/** Constructor */
	public STPInfoLevel3Model () {
		// All state is held by ClientInformationModel.
		super ();
	}
		
	public String getModelName () {
		return "Non-STP Message Detail";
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
		// Request id for the per-message-type breakdown.
		return new String ("CCSTPInfoLevel3");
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
	 *						session, the account number and the date range.
	 */
	protected SBParams getSBParams (String clientCode) {
		// The parameters match Level 1 exactly; only the message id differs.
		SBParams params = new SBParams ();
		params.addParam ("ID", getIndicator ());
		params.addParam ("OPER", "RMB5");
		params.addParam ("USER", SBUser.getUser ());
		params.addParam ("ACCNT", clientCode);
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
		HashMap components = new HashMap ();		
		
		CCAccountNo acountNumber = new CCAccountNo ();
		components.put (ACCOUNT_NUMBER, new CCComponent ("Account Number",95,ACCOUNT_NUMBER, new Vector (),0, true, 150,0, acountNumber,1, true));
		components.put (DATE_FROM, new CCComponent ("Date From",95,DATE_FROM, new Vector (),0, true, 100,0, new VerifyDateField(),2, true));
		components.put (DATE_TO, new CCComponent ("Date To",90,DATE_TO, new Vector (),0, true, 100,1, new VerifyDateField(),3, false));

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
		// There are five columns. The first two are text and the remaining three are numeric
		// totals per message type.
		Column[] columns = new Column[5];
		
		columns [0] = new Column ("Account Number");
		columns [0].setDataType (0);
		columns [0].setWidth (100);columns [0].setColLen (12); columns [0].setCaption ("Account Number");
		
		columns [1] = new Column ("Message Type");
		columns [1].setDataType (0);
		columns [1].setWidth (100);columns [1].setColLen (30); columns [1].setCaption ("Message Type");
			
		columns [2] = new Column ("Total STP instructions received");
		columns [2].setDataType (6);
		columns [2].setWidth (135);columns [2].setColLen (12); columns [2].setCaption ("Total STP \ninstructions received");
		
		columns [3] = new Column ("Total non-STP instructions received");
		columns [3].setDataType (6);
		// The column length is 40 here, while the other two totals use 12.
		columns [3].setWidth (135);columns [3].setColLen (40); columns [3].setCaption ("Total non-STP \ninstructions received");
		
		columns [4] = new Column ("Total instructions received");
		columns [4].setDataType (6);
		columns [4].setWidth (135);columns [4].setColLen (12); columns [4].setCaption ("Total \ninstructions received");

		return columns;
	}
	
	/**
	 *	A method which must be implemented by the descendants. It returns
	 *	the title that is used by the printer
	 *
	 *	@return				Title used for printing
	 */
	public String getTitle () {
		return "Non-STP Message Detail";
	}
	
	/**
	 *	A method which must be implemented by the descendants. It prints
	 *	the table shown in the user interface.
	 *
	 */
	public boolean print (JTablePane table) {
		// Always returns true.
		boolean ok = true;		

		PParams print = new PParams();
		SBPrintParams title = new SBPrintParams();
		title.setOrientation(0);
		title.setFontSize(11);
		title.setTITLE (getTitle ());
		print.addElement(title);

		SBPrintParams pageHeader = new SBPrintParams ();
		// The date range is printed in the header with the time part removed, as on Level 2.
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
		// Two rows hold the three input components.
		return 2;
	}
}
