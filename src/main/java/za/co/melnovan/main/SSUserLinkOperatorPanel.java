/*
 * Shows the selected operator's links to user profiles in a table and sends link changes to a
 * remote service. The constructor loads rows through FwAdminMessenger when the operator has a
 * code, then builds the layout, and sizes the columns only if a model was created. populateScreen
 * reads a reply of two status fields followed by groups of four values, one group per row, and
 * turns the third value of each group into a Boolean link flag. saveAction walks the model and
 * sends either one delete-all request, when no row is linked, or one request per row. Each reply's
 * status fields are stored back on the selected operator. enableFields makes the table read-only
 * when either operator status code starts with "D".
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class SSUserLinkOperatorPanel extends JPanel implements OperatorMaintenance, ActionListener, ListSelectionListener
{	
	private static final long serialVersionUID = -1472882638792904626L;
	Frame owner; 
	/**
	 * Static, so every panel shares one client. getProfileConnection creates it on first use, and
	 * connection names passed after that are ignored.
	 */
	private static SBOrbClient orbClient;
	private UserLinkModel model;
	private SBParams sbp = new SBParams();
	private SBData result;
	private SBLabel lblLinkOperators = new SBLabel();
	private JPanel panelNorth = new JPanel();
	private JScrollPane scrollPane;
	private OperatorDetails operatorDetails;
	private javax.swing.JTable userLinkTable;
	/**
	 * Rows built by populateScreen, each a Vector of four values. They are kept so that updateView
	 * can refill the model when the table shows no rows.
	 */
	private Vector dataAccessList;
	private SSOperatorMaintenancePanel parent;
	private static String tabName = "Profiles";
	
	
	public SSUserLinkOperatorPanel(SSOperatorMaintenancePanel parent) throws MainframeConnectionException, DataSetException,InstantiationException  {
		this.parent = parent;
		operatorDetails = SBUser.getSelectedOperator();
		
		// An operator with a null or empty code skips loading, which leaves model null, so the
		// column sizing below is skipped.
		if((null != operatorDetails.getOperatorCode()) && (!"".equals(operatorDetails.getOperatorCode()))){
			populateScreen();
		}
		// Must run after populateScreen, because addComponents builds the JTable from whatever the
		// model field holds at that moment.
		jbInit();
		this.setMaximumSize(new Dimension(610,200));
		
		if(model != null){
			// set size of each column
			TableColumn col1 = userLinkTable.getColumn("User ID");
			col1.setMaxWidth(100);
			col1.setMinWidth(70);
			col1.setPreferredWidth(90);
			TableColumn col2 = userLinkTable.getColumn("User Name");
			col2.setMaxWidth(400);
			col2.setMinWidth(200);
			col2.setPreferredWidth(300);
			TableColumn col3 = userLinkTable.getColumn("Link");
			col3.setMaxWidth(120);
			col3.setMinWidth(80);
			col3.setPreferredWidth(130);
			TableColumn col4 = userLinkTable.getColumn("Administrator");
			col4.setMaxWidth(140);
			col4.setMinWidth(90);
			col4.setPreferredWidth(120);
		}
		userLinkTable.repaint();
	}
	
	private void populateScreen(){
		model = new UserLinkModel();
		SBData data = FwAdminMessenger.getAllUsersOperatorDefinitions();
		dataAccessList = new Vector();
		
		if (data.hasError())
		{
			MessageBox.error(this, data.getError());
			return;
		}
		Enumeration enumeration = data.elements();
		// The first two elements are a status code and a description. Both must be non-empty for
		// the reply to count as an error, so a reply with only one of them filled in is read as
		// success.
		String statusCode = ((String)enumeration.nextElement()).trim();
		String statusDesc = ((String)enumeration.nextElement()).trim();
		if (!statusCode.equals("") && !statusDesc.equals("")){
			MessageBox.error(this,statusCode + ":" +statusDesc);
			return;
		}
		// the remaining elements come in groups of four, one group per table row
		while (enumeration.hasMoreElements())
		{
			Vector row = new Vector(4);
			
			// Values map by position to the columns "User ID", "User Name", "Link" and
			// "Administrator". A trailing group with fewer than four values makes nextElement
			// throw.
			for (int i = 0; i < 4; i++)
			{
				// Link 
				if (i == 2)
				{
					String flag =(((String)enumeration.nextElement()).trim());
					// "Y" in any case becomes true. Any other value, including blank, becomes
					// false.
					if(("Y").equalsIgnoreCase(flag)){
						row.add(new Boolean("true"));
					}else{
						row.add(new Boolean("false"));
					} 
					
				}
				else
					row.add(((String)enumeration.nextElement()).trim());
			}
			dataAccessList.add(row);
		}
		// dataAccessList is never null at this point. After either error return above, model
		// exists but holds no row data.
		if(null != dataAccessList)
			model.setRowData(dataAccessList);

		repaint();
	}	

	public void jbInit() throws DataSetException, MainframeConnectionException
	{
		
		lblLinkOperators.setFont(new java.awt.Font("Arial",1, 12));
		lblLinkOperators.setForeground(new java.awt.Color(0,0,127));
		lblLinkOperators.setAlignmentY((float)0.0);
		lblLinkOperators.setText("Link this operator to the following profiles:");
		addComponents();
	}
	
	private void addComponents(){
		
		operatorDetails = SBUser.getSelectedOperator();
		SBGroupBox panelMiddle    = new SBGroupBox();
        panelMiddle.setLayout(new java.awt.GridLayout(1, 1));
		userLinkTable = new javax.swing.JTable(model);
		userLinkTable.getTableHeader().setFont(new java.awt.Font("Arial",1, 12));
		
		// The two ints are the ScrollPaneConstants values for vertical and horizontal scroll bars
		// shown as needed.
		scrollPane  = new JScrollPane(userLinkTable,20,30);
		scrollPane.setBounds(new java.awt.Rectangle(10,38,764,366));
			
		panelNorth.setBounds(0,5,784,30);
		panelNorth.add(lblLinkOperators);
		
		panelMiddle.add(scrollPane);
		this.setLayout(new BorderLayout());
		this.add(panelNorth,BorderLayout.NORTH);
		this.add(panelMiddle,BorderLayout.CENTER);
	}
	
	private void getProfileConnection(String connectionName)
	{
		if (orbClient == null)
		{
			orbClient = new SBHTTPClient(connectionName);
		}
	}
	
	/**
	 * Splits a comma-separated list, upper-cases each token and keeps those that map to a non-null
	 * value, adding a comma after each one. For example, "ab,cd" with only "AB" in the map gives
	 * "AB,". Empty input gives "".
	 */
	protected String checkModuleSupport(String modules, HashMap orbMap)
	{
		String orbList = new String();
		StringTokenizer st = new StringTokenizer(modules, ",");

		while (st.hasMoreTokens())
		{
			String module = st.nextToken().toUpperCase().intern();
			if (orbMap.get(module) != null)
				orbList += module+",";
		}
		
		return orbList;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) 
	{
		
	}
	
	@Override
	public void valueChanged(ListSelectionEvent e) 
	{
		
	}
	
	@Override
	public void refreshAction(MainPanel parent) {
		// Rebuilds the model from the service and puts it on the table. If loading fails, the
		// table gets a model with no rows.
		model = null;
		populateScreen();
		userLinkTable.setModel(model);
		this.repaint();
		MessageBox.information(this,"Operator profile link details refreshed.");
	}

	@Override
	public void amendAction(MainPanel parent) {
		this.enableFields(true);
		
	}

	@Override
	public boolean saveAction(MainPanel parent) {
		// Succeeds only when maintainOperatorUserLink returns 0. It replaces "ADD" with "DEL" when
		// no row is linked.
		return maintainOperatorUserLink("ADD") == 0;
	}

	@Override
	public void updateView(){
		// First load when nothing has been loaded yet. Otherwise, an empty table is refilled from
		// the cached rows without calling the service.
		if ((null == model) && (null == dataAccessList)){
			populateScreen();
			userLinkTable.setModel(model);
		}	
		else if(userLinkTable.getModel().getRowCount() == 0){
			model.setRowData(dataAccessList);
			userLinkTable.setModel(model);
		}
		// Editability follows the parent screen's modify mode. enableFields can still force it
		// off.
		if(parent.isEnabledForModify()){
			this.enableFields(true);
		}else{
			this.enableFields(false);
		}
		
		this.repaint();
	}	

	private int maintainOperatorUserLink(String actionCode)
	{
		int result = 0;
		
		// A null or empty model sends nothing, shows a message and returns 1.
		if(model != null && model.getRowCount() > 0){
			
			int i =0;
			String link ="D";
			String delAll = "N";
			Vector sendArr;
			int userLinkCount=0;
			String userCode;
			
			operatorDetails = SBUser.getSelectedOperator();
			String operatorCode = operatorDetails.getOperatorCode();
			String operatorStatusCode;
			String userOperatorStatusCode;
			String userOperatorStatus;
		
			int RowCount = model.getRowCount();
			Vector linkArr = new Vector(RowCount);
			// Builds one pair per row: the user ID and "L" when the Link column is true, else "D".
			// For example, rows with links true, false, true give L, D, L and a userLinkCount of
			// 2, so the per-row branch sends three requests.
			for (i = 0; i < RowCount; i++)
			{
				sendArr = new Vector(2);
				userCode="";			
				
				sendArr.add((String)model.getValueAt(i,0));
				String flag =("D");
				// Column 2 must hold a Boolean, as populateScreen stores it, or the cast fails.
				if((((Boolean)model.getValueAt(i,2)).toString()).equalsIgnoreCase("true")){								
					flag =("L");
					userLinkCount++;
				} 
				sendArr.add(flag);
				linkArr.add(sendArr);
			}				
			
			// No row linked: one request with a blank USER-C, LINK "D", ACTION "DEL" and DEL-ALL
			// "Y" replaces the per-row requests.
			if (userLinkCount == 0)
			{
				// nothing is linked any more: remove all links of the operator in one request
				SBParams sbp = new SBParams();
				actionCode = "DEL";
				delAll = "Y";
				link="D";
				String msg = "N SELFSERV MAINTAIN OPERATOR TO BOL PROFILE LINK";
				sbp.setMessageId(msg);
				sbp.addParam("ADMIN-USER-C"	, SBUtils.formatString(SBUser.getUser(), 0, 5));
				// This branch, like the per-row branch below, sends the operator ID for ADMIN-C.
				sbp.addParam("ADMIN-C"		, SBUtils.formatString(SBUser.getOperID(), 0, 5));
				sbp.addParam("REQ-NR"		, SBUtils.formatString(operatorDetails.getChangeNumber(), 0, 21));
				sbp.addParam("USER-C"		, SBUtils.formatString("", 0, 5));
				sbp.addParam("OPER-CODE"	, SBUtils.formatString(operatorCode, 0, 8));
				sbp.addParam("LINK"			, SBUtils.formatString(link, 0, 1));
				sbp.addParam("ACTION"		, SBUtils.formatString(actionCode, 0, 3));
				sbp.addParam("DEL-ALL"		, SBUtils.formatString(delAll, 0, 1));
	
	        	// The connection name only matters if no client exists yet.
	        	getProfileConnection("SIGNONP");
	        
	    		SBData data = orbClient.getData(sbp);
    	    		
	        	if (data.hasError())
	        	{	    		
					SBException.showError(data.getError());
					return 1;
				}
				
				Enumeration enumeration = data.elements();
				
				String statusCode = ((String)enumeration.nextElement()).trim();
				String statusDesc = ((String)enumeration.nextElement()).trim();
				// The same two-field error rule as in populateScreen applies to each reply.
				if (!statusCode.equals("") && !statusDesc.equals("")){
					MessageBox.error(this,statusCode + ":" +statusDesc);
					return 1;
				}

		        //operatorStatusCode
				operatorStatusCode = ((String)enumeration.nextElement()).trim();
				operatorDetails.setOperatorStatusCode(operatorStatusCode);
				//operatorStatus
				String operatorStatus = ((String)enumeration.nextElement()).trim();
				operatorDetails.setOperatorStatus(operatorStatus);
				//userOperatorStatusCode
				userOperatorStatusCode = ((String)enumeration.nextElement()).trim();
				operatorDetails.setUserOperatorStatusCode(userOperatorStatusCode);
				//userOperatorStatus
				userOperatorStatus = ((String)enumeration.nextElement()).trim();
				operatorDetails.setUserOperatorStatus(userOperatorStatus);
						
			}else
			{
				Vector items;
				// Sends one request per row, for linked and unlinked rows alike, with the caller's
				// action code. The first failing reply returns 1 at once; rows sent before it are
				// not undone here.
				for (i = 0; i < linkArr.size(); i++)
				{
					items = (Vector)linkArr.get(i);
					userCode = (String)items.get(0);
					link= (String)items.get(1);
					delAll = "N";
					
					SBParams sbp = new SBParams();
					String msg = "N SELFSERV MAINTAIN OPERATOR TO BOL PROFILE LINK";
					sbp.setMessageId(msg);
					sbp.addParam("ADMIN-USER-C"	, SBUtils.formatString(SBUser.getUser(), 0, 5));
					sbp.addParam("ADMIN-C"		, SBUtils.formatString(SBUser.getOperID(), 0, 5));
					sbp.addParam("REQ-NR"		, SBUtils.formatString(operatorDetails.getChangeNumber(), 0, 21));
					sbp.addParam("USER-C"		, SBUtils.formatString(userCode, 0, 5));
					sbp.addParam("OPER-CODE"	, SBUtils.formatString(operatorCode, 0, 8));
					sbp.addParam("LINK"			, SBUtils.formatString(link, 0, 1));
					sbp.addParam("ACTION"		, SBUtils.formatString(actionCode, 0, 3));
					sbp.addParam("DEL-ALL"		, SBUtils.formatString(delAll, 0, 1));
						
		        	getProfileConnection("SIGNONP");
		        
		    		SBData data = orbClient.getData(sbp);
			        if (data.hasError())
			        {
			    		SBException.showError(data.getError());
			    		return 1;
	    			}
							 
					Enumeration enumeration = data.elements();
					
					String statusCode = ((String)enumeration.nextElement()).trim();
					String statusDesc = ((String)enumeration.nextElement()).trim();
					if (!statusCode.equals("") && !statusDesc.equals("")){
						MessageBox.error(this,statusCode + ":" +statusDesc);
						return 1;
					}
					//operatorStatusCode
					operatorStatusCode = ((String)enumeration.nextElement()).trim();
					operatorDetails.setOperatorStatusCode(operatorStatusCode);
					//operatorStatus
	    		    String operatorStatus = ((String)enumeration.nextElement()).trim();
					operatorDetails.setOperatorStatus(operatorStatus);
					//userOperatorStatusCode
				    userOperatorStatusCode = ((String)enumeration.nextElement()).trim();
					operatorDetails.setUserOperatorStatusCode(userOperatorStatusCode);
					//userOperatorStatus
	    		    userOperatorStatus = ((String)enumeration.nextElement()).trim();
					operatorDetails.setUserOperatorStatus(userOperatorStatus);
	    		    // result is never set to anything but 0, so failures are reported only through
	    		    // the early returns.
	    		    result = 0;
				}
			}
			
			// Writes the updated status fields back as the selected operator, so that later
			// enableFields calls see them.
			SBUser.setSelectedOperator(operatorDetails);
			MessageBox.information(this,"Operator- profile link updated successfully");		
		}else{
			MessageBox.information(this,"Please capture operator details first before attempting to perform this operation");
			return 1;
		}

		return result;	
	}

	@Override
	public String getTabName() {
		return tabName;
	}
	
	@Override
	public void cancel(){
		
	}

	public void enableFields(boolean yesNo){
			
			// A status code starting with "D", on either the operator or the user-operator status,
			// overrides the requested state and forces the table to read-only.
			String operatorStatusCode = operatorDetails.getOperatorStatusCode(); 
			//find UserOperatorStatusCode flag to determine if operator is locked or not
			if(operatorDetails.getUserOperatorStatusCode().startsWith("D")
					|| operatorStatusCode.startsWith("D")){
				yesNo = false;
			}
			// Without a model there is nothing to lock or unlock.
			if(model == null){
				return;
			}
			model.setModifyAble(yesNo);
			
		}
}
