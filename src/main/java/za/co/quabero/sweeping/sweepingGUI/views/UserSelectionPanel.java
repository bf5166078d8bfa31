/*
 * Loads the user rows for one operator ID through the sweeping controller when constructed and
 * exposes them to a selection dialog. Loading happens once, in the constructor. requestData does
 * nothing, so the rows never refresh. Column headers come from group 6 of ColumnConstants. The
 * operator name and the code both come from the session user ID, not from a chosen row.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.Component;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.controllers.ControllerFactory;
import za.co.quabero.sweeping.sweepingGUI.controllers.SweepingController;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

public class UserSelectionPanel implements DialogViewable {
	
	private String opID = "";
	private String operatorName = "";
	private SweepingController controller;
	private Vector data = new Vector();
	private String heading = "Select User";
	private Component parent;
	
	public static final String USER_NAME = "User Name";
	public static final String USER_ID = "User Id";
	public static final String STATUS = "Status";
	
	private HashMap map = new HashMap();
	
	public UserSelectionPanel(String opID){
		// Callers without a parent get a new, unattached JPanel as the dialog parent.
		this(opID, new JPanel());
	}
	
	public UserSelectionPanel(String opID,Component parent){
		this.opID = opID;
		this.parent = parent;
		
		// The controller must be set before jbInit, because getViewData calls it.
		controller = ControllerFactory.getInstance().getController();
		
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void jbInit()throws Exception{
		getViewData();
	}
	
	/**
	 * Returns true only for two or more rows. Zero or one row gives false.
	 */
	public boolean hasMultipleResult(){
		if(data.size() > 1)return true;
		return false;
	}

	
	public String getOperatorName(){
		return operatorName;
	}
	
	/**
	 * A success indicator of 0 loads the rows and 2 shows an error dialog. For 1, data stays the
	 * empty Vector it was created with.
	 */
	public void getViewData(){
		Object obj = null;
		Object targetClass = null;
		DataWrapper dw = controller.getUserSelectionData(opID, 0);
		
		if(dw.getSuccessIndice()==0){
			map = dw.getData();
			// Rows come from the map's "All" entry. If that key is absent, HashMap.get returns
			// null and data becomes null.
			data = (Vector)map.get("All");
			
			// Taken from the session, not from the fetched rows.
			operatorName = SweepingSession.getSweepingUserID();
				
		}else if(dw.getSuccessIndice()==2){
			new SBErrorDialog(dw.getErrorMessage(), dw.getException());
		}else if(dw.getSuccessIndice()==1){
		}
	}
	
	public void requestData(boolean checkForClosedInstrumentsOnly){
		
	}
	/*************************************************************
	 * Implement interface DialogViewable
	 *************************************************************/
	public Component getParentComponent(){
		return parent;
	}
	public String getHeading() {
		return heading;
	}
	public Vector getResult() {
		return data;
	}
	/**
	 * Builds four String columns with widths 8, 10, 28 and 50. Their names and order match
	 * columnNames.
	 */
	public SBEasyColumn[] getColumns() {
		SBEasyColumn[] columns = new SBEasyColumn[4];
		columns[0] = new SBEasyColumn(ColumnConstants.getColumnName(6, 0), 8, new String().getClass(), false);
		columns[1] = new SBEasyColumn(ColumnConstants.getColumnName(6, 1), 10, new String().getClass(), true);
		columns[2] = new SBEasyColumn(ColumnConstants.getColumnName(6, 2), 28, new String().getClass(), true);
		columns[3] = new SBEasyColumn(ColumnConstants.getColumnName(6, 3), 50, new String().getClass(), false);
		
		return columns;
	}
	public Vector columnNames() {
		
		Vector cols = new Vector();
		cols.add(ColumnConstants.getColumnName(6, 0));
		cols.add(ColumnConstants.getColumnName(6, 1));
		cols.add(ColumnConstants.getColumnName(6, 2));
		cols.add(ColumnConstants.getColumnName(6, 3));
		
		return cols;
	}
	/*********************************************************
	 * End interface DialogViewable
	 ********************************************************/
	public String getCode(){
		// Returns the session user ID whatever row is chosen. After a successful load, this equals
		// operatorName.
		return SweepingSession.getSweepingUserID();
	}
}
