package za.co.melnovan.main;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.table.TableColumn;

import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Tab panel that shows one table row per access function of the selected operator and sends ticked
 * functions back to the host grouped by module, sub module and facility.
 */
public class SSFunctionAccessPanel extends SBPanel implements
		ActionListener, OperatorMaintenance {

	private static final long serialVersionUID = -8945550124010394499L;

	private Vector accessPathList;

	/**
	 * One client is shared by every instance, so getProfileConnection only creates one if this is
	 * null.
	 */
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");

	private JScrollPane scrollPane;

	private JTable functionAccessTable;

	private OperatorDetails operatorDetails;

	private OperatorFunctionAccessModel model;

	private static String tabName = "Access Paths";

	private String operatorCode = "";

	private static String request_type = "USEROPER";

	private boolean accessSelected = false;

	/**
	 * The table is filled only when the selected operator already has a code. A new operator gets
	 * an empty table that stays disabled until amendAction enables it.
	 */
	public SSFunctionAccessPanel(SSOperatorMaintenancePanel p)
			throws MainframeConnectionException, DataSetException,
			InstantiationException {

		operatorDetails = SBUser.getSelectedOperator();
		// check to see if operator has been captured yet
		if (null == operatorDetails.getOperatorCode()
				|| "".equals(operatorDetails.getOperatorCode())) {
			// do nothing
		} else {
			populateScreen();
		}
		jbInit();

		// When populateScreen did not run, both fields are still null and the table is built with
		// a null model, so editing is blocked.
		if (null == model && null == accessPathList) {
			functionAccessTable.setEnabled(false);
		}
	}

	/**
	 * Components must exist before hideColumns looks columns up by their header names.
	 */
	public void jbInit() throws DataSetException,
			MainframeConnectionException {
		addComponents();
		hideColumns();
	}

	/**
	 * Columns are removed from the view only, not from the model. saveAction and
	 * verifyAccessLinked still read model indices 0 to 8, including the hidden code columns. The
	 * method only runs when rows exist, because getColumn throws for a header it cannot find.
	 */
	private void hideColumns() {

		if (null != model && accessPathList.size() != 0) {

			TableColumn moduleCode = functionAccessTable
					.getColumn("ModuleCode");
			functionAccessTable.removeColumn(moduleCode);

			TableColumn subModuleCode = functionAccessTable
					.getColumn("Sub Module Code");
			functionAccessTable.removeColumn(subModuleCode);

			TableColumn accessPath = functionAccessTable
					.getColumn("OptionCode");
			functionAccessTable.removeColumn(accessPath);

			TableColumn accessCode = functionAccessTable
					.getColumn("Access Code");
			functionAccessTable.removeColumn(accessCode);

			TableColumn module = functionAccessTable.getColumn("Module");
			module.setMinWidth(180);
			module.setPreferredWidth(220);

			TableColumn subModule = functionAccessTable
					.getColumn("Sub Module");
			subModule.setMinWidth(170);
			subModule.setPreferredWidth(220);

			TableColumn option = functionAccessTable.getColumn("Options");
			option.setMinWidth(120);
			option.setPreferredWidth(230);

			TableColumn action = functionAccessTable.getColumn("Actions");
			action.setMinWidth(60);
			action.setPreferredWidth(120);

			TableColumn access = functionAccessTable.getColumn("Access");
			access.setMaxWidth(60);
			access.setMinWidth(60);
			access.setPreferredWidth(60);
		}
	}

	private void addComponents() {

		functionAccessTable = new JTable(model);
		functionAccessTable.getTableHeader().setFont(
				new Font("Arial", Font.BOLD, 12));

		scrollPane = new JScrollPane(functionAccessTable);

		scrollPane.setViewportView(functionAccessTable);

		scrollPane.setSize(400, 280);

		scrollPane
				.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane
				.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		this.setLayout(new BorderLayout());
		this.add(scrollPane);
		// Runs after the scroll pane is added so the recursion also reaches the pane's children.
		setAllComponentsToWhiteBg(this);

		scrollPane.getViewport().setBackground(Color.white);

	}

	// function to change the background colour of all the components to white
	private void setAllComponentsToWhiteBg(Container c) {
		// Depth first: nested containers are coloured before the component itself is checked.
		for (Component comp : c.getComponents()) {
			if (comp instanceof Container) {
				setAllComponentsToWhiteBg((Container) comp);
			}
			// panels, groupboxes, radiobuttons and checkboxes get a white
			// background
			if (comp instanceof JPanel || comp instanceof SBGroupBox
					|| comp instanceof SBRadioButton
					|| comp instanceof SBCheckBox) {
				comp.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * Rebuilds the model and row list from the host reply. Each access path record is 67 values in
	 * this order: module code, module, sub module code, sub module, option code, option name, one
	 * flag, then 20 triples of access code, access name and access flag. Each row is a 9 element
	 * Vector. Indices 0 to 5 hold the six header values, 6 the access code, 7 the access name and
	 * 8 a Boolean set from flag "Y".
	 */
	private void populateScreen() {

		model = new OperatorFunctionAccessModel();
		accessPathList = new Vector();

		String moduleCode = "";

		String module = "";
		String subModuleCode = "";
		String subModule = "";
		String optionCode = "";
		String optionName = "";
		String amodule = "";
		String asubModule = "";
		String afacility = "";

		SBData accessPaths = FwAdminMessenger.getAccessPaths();

		// On error the new, empty model is kept, so the table shows no rows.
		if (accessPaths.hasError()) {
			MessageBox.error(this, accessPaths.getError());
			return;
		}

		int code = 0;
		String s = "";

		// get the data returned from the host messenger
		for (Enumeration e = accessPaths.elements(); e.hasMoreElements();) {

			// to check if we need to break the current "for" loop and display
			// access paths
			if (code == 6) {

				s = ((String) e.nextElement()).trim();
				// fetch posible 20 function codes from host messenger and
				// display them
				if (s.trim().equalsIgnoreCase("N")) {

					// Slot 0 is always kept, even with a blank access code, so every option shows
					// at least one row. Blank codes in slots 1 to 19 are dropped.
					for (int i = 0; i < 20; i++) {

						// if additional data exists from access path access
						// codes send through
						Vector rowData = new Vector(9);

						// add the current module details to be displayed into
						// the row vector
						rowData.add(moduleCode);
						rowData.add(module);

						rowData.add(subModuleCode);
						rowData.add(subModule);

						rowData.add(optionCode);
						rowData.add(optionName);

						s = ((String) e.nextElement()).trim();
						String accessCode = s;

						s = ((String) e.nextElement()).trim();
						String accessName = s;

						s = ((String) e.nextElement()).trim();
						String acessFlag = s;

						if (accessCode.equals("") == true) {
							if (acessFlag.equalsIgnoreCase("Y")) {
								rowData.add(accessCode);
								rowData.add(accessName);
								rowData.add(new Boolean("true"));
							} else {
								rowData.add(accessCode);
								rowData.add(accessName);
								rowData.add(new Boolean("false"));
							}

							if (i >= 1 && accessCode.equalsIgnoreCase("")) {
								// skip access paths that do not exist
								continue;
							} else {
								// do nothing. save access code
							}
						} else {

							if (acessFlag.equalsIgnoreCase("Y")) {
								rowData.add(accessCode);
								rowData.add(accessName);
								rowData.add(new Boolean("true"));
							} else {
								rowData.add(accessCode);
								rowData.add(accessName);
								rowData.add(new Boolean("false"));
							}
						}
						accessPathList.add(rowData);
					}
					// Resetting to 0 makes the next value the module code of the following record.
					code = 0; // fetch next set of data
					continue;
				} else {

					// Same layout as the "N" branch. The flag value is read and not otherwise
					// used.
					for (int i = 0; i < 20; i++) {

						// if additional data exists from access path access
						// codes send through
						Vector rowData = new Vector(9);

						// add the current module details to be displayed into
						// the row vector
						rowData.add(moduleCode);
						rowData.add(module);

						rowData.add(subModuleCode);
						rowData.add(subModule);

						rowData.add(optionCode);
						rowData.add(optionName);

						s = ((String) e.nextElement()).trim();
						String accessCode = s;

						s = ((String) e.nextElement()).trim();
						String accessName = s;

						s = ((String) e.nextElement()).trim();
						String acessFlag = s;

						if (accessCode.equals("") == true) {
							if (acessFlag.equalsIgnoreCase("Y")) {
								rowData.add(accessCode);
								rowData.add(accessName);
								rowData.add(new Boolean("true"));
							} else {
								rowData.add(accessCode);
								rowData.add(accessName);
								rowData.add(new Boolean("false"));
							}

							if (i >= 1 && accessCode.equalsIgnoreCase("")) {
								// skip access paths that do not exist
								continue;
							} else {
								// do nothing. save access code
							}
						} else {

							if (acessFlag.equalsIgnoreCase("Y")) {
								rowData.add(accessCode);
								rowData.add(accessName);
								rowData.add(new Boolean("true"));
							} else {
								rowData.add(accessCode);
								rowData.add(accessName);
								rowData.add(new Boolean("false"));
							}
						}
						accessPathList.add(rowData);
					}
					code = 0; // fetch next set of data
					continue;
				}

			}

			// to insert current fetched module details into vector
			switch (code) {
			case 0:
					amodule = (String) e.nextElement();
					moduleCode = amodule.trim();
				code++; // to allow to access first module
				break;
			case 1:
					asubModule = (String) e.nextElement();
					module = asubModule.trim();
				code++;
				break;

			case 2:
					afacility = (String) e.nextElement();
					subModuleCode = afacility.trim();
				code++;
				break;

			case 3:
					afacility = (String) e.nextElement();
					subModule = afacility.trim();
				code++;
				break;

			case 4:
					afacility = (String) e.nextElement();
					optionCode = afacility.trim();
				code++;
				break;

			case 5:
					afacility = (String) e.nextElement();
					optionName = afacility.trim();
				code++;
				break;
			}
		}

		if (null != accessPathList) {
			model.setRowData(accessPathList);
		}
	}

	/**
	 * Create the connection object
	 */

	private void getProfileConnection(String profile) {
		if (orbClient == null) {
			orbClient = new SBHTTPClient(profile);
		}
	}

	public void actionPerformed(ActionEvent e) {
	}

	public void refreshAction(MainPanel p) {
		this.updateView();
		this.repaint();
		MessageBox.information(this,
				"Operator function access details refreshed.");
	}

	public void amendAction(MainPanel p) {
		functionAccessTable.setEnabled(true);
		enableFields(true);
	}

	/**
	 * Walks the rows in order and collects consecutive rows with the same module, sub module and
	 * facility key into one FUNCTIONS string. Each function code takes a 4 character slot. An
	 * unticked function becomes four spaces, so positions are kept. For example, three rows with
	 * only the first and third ticked give code1 + "    " + code3, which is 12 characters. Twenty
	 * slots give at most 80 characters, the width of FUNCTIONS.
	 */
	public boolean saveAction(MainPanel p) {

		int rows = 0;
		String module = "";
		String subModule = "";
		String facility = "";

		String indicator = "";
		String functions = "";

		if (model != null && model.getRowCount() > 0) {

			operatorDetails = SBUser.getSelectedOperator();
			operatorCode = operatorDetails.getOperatorCode();
			rows = model.getRowCount();

			String todo = "";
			String key = "";
			for (int i = 0; i < rows;) {
				for (int j = 0; j < 20; j++) {
					// Rows belonging to one key are expected to be adjacent, as populateScreen
					// adds them per record. A key change flushes the collected group before
					// starting the next one.
					if (i < rows) {

						String tmpModule = (String) model.getValueAt(i, 0);
						String tmpSubModule = (String) model.getValueAt(i, 2);
						String tmpFacility = (String) model.getValueAt(i, 4);

						if (key.equals("") && j == 0) {
							key = tmpModule + tmpSubModule + tmpFacility;

							module = tmpModule;
							subModule = tmpSubModule;
							facility = tmpFacility;

							functions = indicator;
							String f = (String) model.getValueAt(i, 6);
							// make function a length of 4
							f = SBUtils
									.formatString(SBUtils.formatString(f, 0, 4),
											0, 4);

							boolean access = ((Boolean) (model.getValueAt(i,
									8))).booleanValue();

							if (access) {
								// append access to functions list
								functions = indicator + f;
								// Any ticked function in a group makes the whole group an ADD.
								// sendAccessPaths clears the flag after a successful send.
								accessSelected = true;
							} else { // don't append access path since it has not been selected
								functions = indicator + "    ";
							}
							i++;
							// check if we are still working with the same
							// access path, if not send request via the
							// interface and set new matching access path
						} else if (!key.equals(tmpModule + tmpSubModule
								+ tmpFacility)) {

							// An empty return means the host or the reply reported an error. The
							// save stops with false, and groups already sent stay applied.
							todo = sendAccessPaths(module, subModule, facility,
									functions);

							if (!todo.equals("")) {
								String f = "";
								f = (String) model.getValueAt(i, 6);
								// make function a length of 4
								f = SBUtils.formatString(SBUtils.formatString(
										f, 0, 4), 0, 4);

								Boolean access = (Boolean) model
										.getValueAt(i, 8);

								indicator = "";

								if (access.booleanValue()) {
									functions = indicator + f;
									accessSelected = true;
								} else { // don't append access path since it has not been selected
									functions = indicator + "    ";
								}

								key = tmpModule + tmpSubModule + tmpFacility;

								module = tmpModule;
								subModule = tmpSubModule;
								facility = tmpFacility;
								j = 0; // reset j back to zero because it is a new functions
								i++;
							} else {

								return false;

							}
						} else { // we are still working with the same path. append function to the functions string
							String f = "";
							f = (String) model.getValueAt(i, 6);
							// make function a length of 4
							f = SBUtils.formatString(SBUtils.formatString(f, 0,
									4), 0, 4);

							Boolean access = (Boolean) model.getValueAt(i, 8);

							if (access.booleanValue()) {
								// append access to functions list
								functions += f;
								accessSelected = true;
							} else { // don't append access path since it has not
								// been selected
								functions += "    ";
							}

							i++;
						}
					}
				}
			}

			// send through the last unprocessed module details and access
			// paths
			todo = sendAccessPaths(module, subModule, facility, functions);

			if (!todo.equals("")) { // sending of access path =success

				MessageBox
						.information(this,
								"Operator function access updated successfully");

				return true;
			} else {

				return false;
			}
		} else {
			MessageBox
					.information(this,
							"Please capture operator details first before attempting to perform this operation");
			return false;
		}
	}

	/**
	 * Returns "" on any error and "Done" otherwise, including when functions is empty and nothing
	 * is sent. ACTION is ADD when any function in the group was ticked, otherwise DEL.
	 */
	private String sendAccessPaths(String module, String subModule,
			String facility, String functions) {

		if (!functions.equals("")) {
			SBParams send = new SBParams();
			send.setMessageId("N SELFSERV MAINTAIN OPERATOR ACCESS PATHS");
			send.addParam("ADMIN-USER-C",
					SBUtils.formatString(SBUser.getUser(), 0, 5));
			send.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(),
					0, 5));
			send.addParam("REQ-NR", SBUtils.formatString(operatorDetails
					.getChangeNumber(), 0, 21));
			send.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			send.addParam("OPER-CODE", SBUtils.formatString(operatorCode, 0, 8));
			send.addParam("MODULE", SBUtils.formatString(module, 0, 4));
			send.addParam("SUB-MODULE", SBUtils.formatString(subModule, 0, 4));
			send.addParam("FACILITY", SBUtils.formatString(facility, 0, 4));

			// check the status of the access
			if (accessSelected) { // access selected
				send.addParam("ACTION", SBUtils.formatString("ADD", 0, 3));
			} else {
				send.addParam("ACTION", SBUtils.formatString("DEL", 0, 3));
			}
			send.addParam("FUNCTIONS", SBUtils.formatString(functions, 0, 80));

			SBData data = orbClient.getData(send);

			if (data.hasError()) {
				SBException.showError(data.getError());
				return "";
			}
			String resultParam = "";
			Enumeration e = data.elements();

			// display ERROR-C and ERROR-T details
			resultParam = ((String) e.nextElement()).trim();
			String errorCode = resultParam;

			resultParam = ((String) e.nextElement()).trim();
			String errorText = resultParam;

			// check to see if ERROR-C has a description from the host
			if (!errorCode.equals("") && !errorText.equals("")) {// display the
				// ERROR-C
				// and the
				// ERROR-T
				MessageBox.error(this, errorCode + ":" + errorText);
				return "";
			}

			String operStatusId = "";

			resultParam = ((String) e.nextElement()).trim();
			operStatusId = resultParam;
			operatorDetails.setOperatorStatusCode(operStatusId);

			String operStatus = "";

			resultParam = ((String) e.nextElement()).trim();
			operStatus = resultParam;
			operatorDetails.setOperatorStatus(operStatus);

			String usrOperStId = "";

			resultParam = ((String) e.nextElement()).trim();
			usrOperStId = resultParam;
			operatorDetails.setUserOperatorStatusCode(usrOperStId);

			String userOperStatus = "";

			resultParam = ((String) e.nextElement()).trim();
			userOperStatus = resultParam;
			operatorDetails.setUserOperatorStatus(userOperStatus);
			// save the records in the global selected operator OperatorDetails
			SBUser.setSelectedOperator(operatorDetails);
			accessSelected = false;
		}

		return "Done";
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see za.co.quabero.screens.SBPanel#updateView()
	 */

	public void updateView() {

		// populateScreen always creates a new model. setModel rebuilds the columns, so hideColumns
		// must run again afterwards.
		if (null == model && null == accessPathList) {
			populateScreen();
			functionAccessTable.setModel(model);
		} else {
			populateScreen();
			model.setRowData(accessPathList);
			functionAccessTable.setModel(model);
		}

		hideColumns();
		this.repaint();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see za.co.melnovan.main.OperatorMaintenance#getTabName()
	 */

	public String getTabName() {
		return tabName;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see za.co.melnovan.main.OperatorMaintenance#cancel()
	 */

	public void cancel() {
	}

	/**
	 * A status code starting with "D" forces read only, whatever is requested. Both status codes
	 * are read before the null model check, so they must not be null.
	 */
	public void enableFields(boolean boolVal) {
		// check the operator status to see if it is deactivated
		String opStatusCode = operatorDetails.getOperatorStatusCode();
		if (operatorDetails.getUserOperatorStatusCode().startsWith("D")
				|| opStatusCode.startsWith("D")) {
			boolVal = false;
		}

		if (model == null) {
			return;
		}

		model.setModifyAble(boolVal);
	}

	/**
	 * accessPath must hold at least 12 characters: 4 for the module, 4 for the sub module and 4
	 * for the facility. Returns "R" at the first matching ticked row whose access code is "REL".
	 * Returns "Y" if some other matching row is ticked, and "N" otherwise. Any exception, such as
	 * a short path or no model, ends the search with the status reached so far.
	 */
	public String verifyAccessLinked(String accessPath) {
		String status = "N";

		try {
			String amodule = accessPath.substring(0, 4);
			String asubModule = accessPath.substring(4, 8);
			String afacility = accessPath.substring(8, 12);

			int moduleCol = model.getColumnNumber("ModuleCode");
			int subModuleCol = model.getColumnNumber("Sub Module Code");
			int facilityCol = model.getColumnNumber("OptionCode");

			int accessCol = model.getColumnNumber("Access Code");
			int access = model.getColumnNumber("Access");

			int row = model.getRowCount();

			for (int i = 0; i < row; i++) {
				// module matched
				if (amodule.equalsIgnoreCase((String) model.getValueAt(i,
						moduleCol))
						&& asubModule.equalsIgnoreCase((String) model
								.getValueAt(i, subModuleCol))
						&& afacility.equalsIgnoreCase((String) model
								.getValueAt(i, facilityCol))) {

					Boolean b = (Boolean) model.getValueAt(i, access);
					String relLinked = (String) model.getValueAt(i, accessCol);

					if (b.booleanValue()) {
						// check to see if the access path is a release
						// access path
						if (relLinked.equalsIgnoreCase("REL")) {
							// release access path so return R
							return "R";
						} else {
							// the main access path which lead to the release
							// code access path has been found so return Y
							status = "Y";
						}
					}
				}
			}

		} catch (Exception e) {
			// do nothing
		}
		return status;
	}

}
