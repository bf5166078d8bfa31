package za.co.melnovan.main;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Class for building and maintaining the user profile links for a specific
 * mainframe role ID.
 */

public class SSRoleUserPanel extends JPanel implements RoleMaintenance, ActionListener,
		ListSelectionListener {
	
	private static final long serialVersionUID = -1472882638792904626L;
	Frame owner;
	/**
	 * Shared by every instance and created once on first use, so whichever location reaches
	 * getProfileConnection first serves all later requests.
	 */
	private static SBOrbClient orbClient;
	private RoleLinkModel model;
	private SBParams sbp = new SBParams();
	@SuppressWarnings("unused")
	private SBData result;

	/** Label for profile description */
	private SBLabel lblLinkRoles = new SBLabel();
	private JPanel panelNorth = new JPanel();
	private JScrollPane scrollPane;

	private JTable userLinkTable;
	private Vector dataAccessList;

	private SSUserRoleMaintenancePanel parent;
	private String sRoleId;
	private String sChangeNr;

	private String sMode;
	private String sStatusCode = " ";
	private String sStatus = " ";

	/**
	 * Name of the maintenance screen tab.
	 */
	private static String tabName = "Profiles";

	/**
	 * CONSTRUCTOR METHOD
	 * 
	 * @param parent
	 * @param sRoleId
	 * @param sChangeNr
	 * @param sMode
	 */
	public SSRoleUserPanel(SSUserRoleMaintenancePanel parent, String sRoleId, String sChangeNr,
			String sMode) throws MainframeConnectionException, DataSetException,
			InstantiationException {
		super();
		this.parent = parent;
		this.sRoleId = sRoleId;
		this.sChangeNr = sChangeNr;
		this.sMode = sMode;
		// The status code read here is later checked by enableFields, where a code starting with
		// "D" keeps the table read-only.
		this.sStatusCode = parent.getStatusCode();
		this.sStatus = parent.getStatus();
		// Replaces the change number passed to the constructor, so the parent's value is the one
		// sent to the host.
		this.sChangeNr = parent.getChangeNr();

		// populate screen ONLY in case of I(nquiry)mode
		if (this.sMode.equals("'I")) {
			try {
				populateScreen();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		jbInit();

		this.setMaximumSize(new Dimension(610, 200));

		// The table only has these named columns when a model was loaded; getColumn throws
		// IllegalArgumentException for a header it cannot find.
		if (model != null) {
			// size the User ID, User Name and Link columns of the JTable
			TableColumn col = userLinkTable.getColumn("User ID");
			col.setMaxWidth(120);
			col.setMinWidth(70);
			col.setPreferredWidth(120);

			TableColumn col2 = userLinkTable.getColumn("User Name");
			col2.setMaxWidth(450);
			col2.setMinWidth(200);
			col2.setPreferredWidth(400);

			TableColumn col3 = userLinkTable.getColumn("Link");
			col3.setMaxWidth(200);
			col3.setMinWidth(80);
			col3.setPreferredWidth(180);
		}
		// repaint table
		userLinkTable.repaint();
	}// End constructor

	/**
	 * Retrieves the user profiles linked to the role and loads them into the
	 * table model.
	 * 
	 * @throws Exception
	 */
	private void populateScreen() throws Exception {
		// A single space stands for "no role yet", in which case the parent's current role is
		// used.
		if (this.sRoleId.equalsIgnoreCase(" ")) {
			this.sRoleId = parent.getRoleId();
		}
		this.sChangeNr = parent.getChangeNr();

		model = new RoleLinkModel();

		SBParams sbp = new SBParams();

		sbp.setMessageId("N SELF ROLE RETRIEVE USER PROFILES LINKED");
		// These key fields go through the same SBUtils.formatString calls as in
		// maintainRoleUserLink, so both requests send the keys in the same form.
		sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbp.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbp.addParam("REQ-NR", SBUtils.formatString(this.sChangeNr, 0, 11));
		sbp.addParam("ROLE-ID", SBUtils.formatString(this.sRoleId, 1, 8));
		sbp.addParam("EOF", SBUtils.formatString("N", 0, 1));
		this.getProfileConnection("SIGNONP");
		SBData result = orbClient.getData(sbp);

		// A fresh list is created even when the host returns an error, so an error leaves an empty
		// table instead of the previous rows.
		dataAccessList = new Vector();
		if (result.hasError()) {
			SBException.showError(result.getError());
		} else {
			// Build a row vector of three columns for each record in the result
			Enumeration navResults = result.elements();
			String tmpValue;
			while (navResults.hasMoreElements()) {
				Vector row = new Vector(3);
				for (int iCol = 0; iCol < 3; iCol++) {
					tmpValue = ((String) navResults.nextElement()).trim();
					// In the third (Link) column, "Y" in any case becomes true; anything else,
					// including blank, becomes false.
					if (iCol == 2) {
						if ("Y".equalsIgnoreCase(tmpValue)) {
							row.add(new Boolean("true"));
						} else {
							row.add(new Boolean("false"));
						}
					} else {
						row.add(tmpValue);
					}
				}
				dataAccessList.add(row);
			}
		}

		if (null != dataAccessList) {
			model.setRowData(dataAccessList);
		}

		// refresh the AWT components
		this.repaint();
	}

	/***************************************************************************
	 * PUBLIC METHODS ***
	 **************************************************************************/
	/**
	 * Initialises this panel.
	 * 
	 * @pre true
	 * @post Initializes this panel.
	 */
	public void jbInit() throws DataSetException, MainframeConnectionException {
		this.lblLinkRoles.setFont(new Font("Arial", Font.BOLD, 12));
		this.lblLinkRoles.setForeground(new Color(0, 0, 127));
		this.lblLinkRoles.setAlignmentY((float) 0.0);
		this.lblLinkRoles.setText("Link this role to the following user profiles:");
		addComponents();
	}

	/**
	 * Add the gui components.
	 * 
	 * @pre Adding the gui components
	 * @post none
	 */
	private void addComponents() {
		SBGroupBox grpStatusInformation = new SBGroupBox();

		grpStatusInformation.setLayout(new GridLayout(1, 1));

		// The model may still be null here when no data was loaded; JTable then supplies its own
		// default model.
		userLinkTable = new JTable(model);
		userLinkTable.getTableHeader().setFont(new Font("Arial", Font.BOLD, 12));
		scrollPane = new JScrollPane(userLinkTable, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
				JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		panelNorth.setBounds(0, 5, 784, 30);
		panelNorth.add(lblLinkRoles);

		grpStatusInformation.add(scrollPane);

		this.setLayout(new BorderLayout());
		this.add(panelNorth, BorderLayout.NORTH);
		this.add(grpStatusInformation, BorderLayout.CENTER);
	}

	private void getProfileConnection(String iiopLocation) {
		// The location is only used when the client is first built; later calls ignore it.
		if (orbClient == null)
			orbClient = new SBHTTPClient(iiopLocation);

	}

	/***************************************************************************
	 * LISTENER METHODS ***
	 **************************************************************************/
	/**
	 * Method for handling action events through the interface of
	 * actionPerformed.
	 * 
	 * @param event
	 *            The event that occurred.
	 * @pre None
	 * @post Handles the action performed of an action observable.
	 */

	public void actionPerformed(ActionEvent event) {
	}

	/**
	 * Method for handling list selection events through the interface of
	 * valueChanged.
	 * 
	 * @param event
	 *            The event that occurred.
	 * @pre None
	 * @post Handles the value changed list selection event.
	 */
	public void valueChanged(ListSelectionEvent event) {

	}

	/***************************************************************************
	 * ROLE MAINTENANCE interface methods ***
	 **************************************************************************/

	/**
	 * Reloads the user profile links from the host.
	 * 
	 */
	public void refreshAction(MainRolePanel maintenancePanelRole) {
		// Cleared so that the table takes the model rebuilt by populateScreen rather than the old
		// one.
		RoleLinkModel oldModel = model;
		model = null;
		try {
			populateScreen();
		} catch (Exception e) {
			e.printStackTrace();
			model = oldModel;
			MessageBox.information(this, "User profile link details could not be refreshed.");
			return;
		}
		userLinkTable.setModel(model);

		this.repaint();
		MessageBox.information(this, "User profile link details refreshed.");
	}

	/**
	 * Enables the link table for amendment.
	 * 
	 */
	public void amendAction(MainRolePanel maintenancePanelRole) {
		enableFields(true);
	}

	/**
	 * Saves the user profile links of the role.
	 * 
	 */
	public boolean saveAction(MainRolePanel maintenancePanelRole) {
		// The error code from maintainRoleUserLink decides the result; only 0 reports true.
		return maintainRoleUserLink("ADD") == 0;
	}

	/**
	 * Refreshes the GUI screen components or the displayed data fields, so
	 * that when the screen is redrawn the refreshed data is shown without the
	 * user having to force a "refresh" event through any other means.
	 * 
	 */
	public void updateView() {
		// Both being null means the data has never been loaded for this panel.
		if (null == model && null == dataAccessList) {
			// Child panel data view has NOT been loaded, therefore proceed by
			// refreshing this
			// panel's user profile link tab contents
			try {
				populateScreen();
			} catch (Exception e) {
				e.printStackTrace();
			}
			userLinkTable.setModel(model);
		} else if (userLinkTable.getModel().getRowCount() == 0) {
			// Data view has been loaded at least before, therefore just refresh
			// the data view
			// contents by re-assigning to the role model.
			model.setRowData(dataAccessList);
			userLinkTable.setModel(model);
		}

		// Enable editing only when the parent allows modification
		if (parent.isEnabledForModify()) {
			enableFields(true);
		} else {
			enableFields(false);
		}

		this.repaint();
	}

	/**
	 * ***** ROLE MAINTENANCE and LINK interface methods ***** Method to process
	 * maintain role link to users processes.
	 * 
	 * @return an error value where 0 = no error, 1 = error on server or no
	 *         role details captured
	 */
	private int maintainRoleUserLink(String sMode) {
		int iError = 0;
		SBData result;

		// When the role is blank, both the role and the change number are taken from the parent.
		if (this.sRoleId.equalsIgnoreCase(" ")) {
			this.sRoleId = parent.getRoleId();
			this.sChangeNr = parent.getChangeNr();
		}

		// Check whether model is not null and has records
		if ((model == null || model.getRowCount() <= 0)) {
			MessageBox.information(this, "Please capture role details first before "
					+ "attempting to perform this operation");
			return 1;
		} else {
			int iLinkedCount = 0;
			int iTotalRows = model.getRowCount();
			Vector rowList = new Vector(iTotalRows);

			// Compile list of user IDs with their add (A) or delete (D) action
			for (int iRowIdx = 0; iRowIdx < iTotalRows; iRowIdx++) {
				Vector row = new Vector(2);
				String sCurrentLinkId = "";

				sCurrentLinkId = (String) model.getValueAt(iRowIdx, 0);
				row.add(sCurrentLinkId);

				String sIsLinked = ((Boolean) model.getValueAt(iRowIdx, 2)).toString();
				if (sIsLinked.equalsIgnoreCase("true")) {
					sCurrentLinkId = "A";
					iLinkedCount++;
				} else {
					sCurrentLinkId = "D";
				}

				row.add(sCurrentLinkId);
				rowList.add(row);
			}

			// Send each link action to the host
			for (int k = 0; k < rowList.size(); k++) {
				Vector vecRowOfRoles = (Vector) rowList.get(k);
				String sUser = (String) vecRowOfRoles.get(0);
				String sAction = (String) vecRowOfRoles.get(1);
				String more_records = "N";

				SBParams sbp = new SBParams();
				sbp.setMessageId("N SELF ROLE MAINTAIN USER PROFILES LINKED");
				sbp.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
				sbp.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
				sbp.addParam("USER-C", SBUtils.formatString(sUser, 0, 5));
				sbp.addParam("REQ-NR", SBUtils.formatString(this.sChangeNr, 0, 11));
				sbp.addParam("ROLE-ID", SBUtils.formatString(this.sRoleId, 1, 8));
				sbp.addParam("ACTION", SBUtils.formatString(sAction, 0, 1));
				sbp.addParam("EOF", SBUtils.formatString(more_records, 0, 1));
				this.getProfileConnection("SIGNONP");
				result = orbClient.getData(sbp);

				if (result.hasError()) {
					SBException.showError(result.getError());
					iError = 1;
					break;
				} else {
					Enumeration navResults = result.elements();
					// get change number, status code and status
					this.sChangeNr = ((String) navResults.nextElement()).trim();
					this.sStatusCode = ((String) navResults.nextElement()).trim();
					this.sStatus = ((String) navResults.nextElement()).trim();
					parent.setChangeNr(this.sChangeNr);
					parent.setStatus(this.sStatus);
					parent.setStatusCode(this.sStatusCode);
				}
			}

			// The success message appears only when every row went through without a host error.
			if (iError == 0) {
				MessageBox.information(this, "Role- profile link updated successfully");
			}
		}

		return iError;

	}

	public String getTabName() {
		return tabName;
	}

	/**
	 * This method is invoked when the Cancel button is clicked on the main
	 * screen.
	 * 
	 */
	public void cancel() {

	}

	/**
	 * Enables or disables editing of the link table; editing stays disabled
	 * when the status code starts with "D".
	 * 
	 */
	public void enableFields(boolean bEnable) {
		// The "D" status check comes before the null-model return and overrides whatever the
		// caller passed.
		if (this.sStatusCode.startsWith("D"))
			bEnable = false;
		if (model == null)
			return;
		model.setModifyAble(bEnable);
	}

}// SSRoleUserPanel
