package za.co.quabero.cc.ccommodel;

import java.util.HashMap;
import java.util.Vector;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.cc.common.CCAccountNo;
import za.co.quabero.cc.common.CCComponent;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.GridInfo;
import za.co.quabero.common.util.JGrid.JTablePane;
import za.co.quabero.common.util.print.PParams;
import za.co.quabero.common.util.print.PrintFrame;
import za.co.quabero.common.util.print.SBPrintParams;
import za.co.quabero.orb.SBParams;
import za.co.quabero.validation.control.VerifyDateField;

/**
 *	This class model's the Level 1 STP Indicator Screen.
 */
public class STPInfoLevel1Model extends ClientInformationModel {
	/** Constructor */
	public STPInfoLevel1Model () {
		// Nothing to set up here; all state is held by ClientInformationModel.
		super ();
	}
		
	@Override
	public String getModelName () {
		// Same text as getTitle, so the screen name and the printed title match.
		return "STP Volumes";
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
		// Request id sent to the host for this screen; Level 2 and Level 3 use their own ids.
		return new String ("CCSTPInfoLevel1");
	}
	
	public String getIndicator () {
		// Always "C"; getSBParams sends this as the ID parameter.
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
		// One parameter set per client code, sent with the CCSTPInfoLevel1 request. Parameters are
		// ID, OPER, USER, ACCNT, DATEF and DATET.
		SBParams params = new SBParams ();
		params.addParam ("ID", getIndicator ());
		params.addParam ("OPER", "RMB5");
		params.addParam ("USER", SBUser.getUser ());
		params.addParam ("ACCNT", clientCode);
		// The dates are passed exactly as returned by getDateFrom and getDateTo, with no
		// formatting here.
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
		// Account number, date from and date to are the only inputs. Level 3 uses the same three
		// inputs with the same arguments.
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
		// The array length must equal the number of entries filled below; an unfilled slot would
		// stay null.
		Column[] columns = new Column[6];
		
		columns [0] = new Column ("Account Number");
		columns [0].setDataType (0);
		columns [0].setWidth (100);columns [0].setColLen (12); columns [0].setCaption ("Account Number");
		
		columns [1] = new Column ("Total STP instructions received");
		columns [1].setDataType (6);
		// The "\n" splits the header caption over two lines, while the column name stays on one
		// line.
		columns [1].setWidth (125);columns [1].setColLen (20); columns [1].setCaption ("Total STP \ninstructions received");
		
		columns [2] = new Column ("Total non-STP instructions received");
		columns [2].setDataType (6);
		columns [2].setWidth (125);columns [2].setColLen (20); columns [2].setCaption ("Total non-STP \ninstructions received");
		
		columns [3] = new Column ("Total instructions received");
		columns [3].setDataType (6);
		columns [3].setWidth (125);columns [3].setColLen (20); columns [3].setCaption ("Total \ninstructions received");
		
		columns [4] = new Column ("% of STP instructions");
		columns [4].setDataType (6);
		columns [4].setWidth (110);columns [4].setColLen (20); columns [4].setCaption ("% of STP \ninstructions");
		
		
		columns [5] = new Column ("% of non-STP instructions");
		columns [5].setDataType (6);
		columns [5].setWidth (110);columns [5].setColLen (20); columns [5].setCaption ("% of non-STP \ninstructions");
		
		return columns;
	}
	
	/**
	 *	A method which must be implemented by the descendants. It returns
	 *	the title that is used by the printer
	 *
	 *	@return				Title used for printing
	 */
	public String getTitle () {
		return "STP Volumes";
	}
	
	/**
	 *	A method which must be implemented by the descendants. It prints
	 *	the table shown in the user interface.
	 *
	 */
	public boolean print (JTablePane table) {
		// Always returns true; a failure inside the print classes is not reported through this
		// value.
		boolean ok = true;		

		PParams print = new PParams();
		SBPrintParams title = new SBPrintParams();
		title.setOrientation(0);
		title.setFontSize(11);
		title.setTITLE (getTitle ());
		print.addElement(title);
		
		// Only a blank line goes between the title and the grid. This screen prints no date range,
		// unlike Level 2 and Level 3.
		SBPrintParams header1 = new SBPrintParams ();
		header1.addBlankLine (1);
		print.addElement (header1);
		
		SBPrintParams data = new SBPrintParams();
		GridInfo grid = new GridInfo (table);		
		// Only the columns returned by getPrintCols are printed, not necessarily every column in
		// the table.
		grid.printColumns (getPrintCols ());
		data.addGRID(grid);
		print.addElement(data);
		// The print frame is shown straight away; closing it does not change the value returned.
		new PrintFrame(print).setVisible(true);
		
		return ok;
	}
	
	public int getMaxNoRows () {
		// Two rows are used to lay out the three input components.
		return 2;
	}
}
