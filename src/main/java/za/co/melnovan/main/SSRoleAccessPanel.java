/*
 * A Swing tab listing the actions a role may perform on each module, sub-module and option path,
 * with a check box per action. The parent maintenance panel supplies the role id, change number
 * and status, and receives the updated values back after each save. populateScreen sends a
 * retrieve message through the shared SBOrbClient and turns the flat reply into nine-value table
 * rows. saveAction groups consecutive rows by path and sends one maintain message per group
 * through sendAccessPaths. Data is loaded in the constructor only in mode "'I"; in other modes
 * updateView loads it, amendAction unlocks editing and saveAction writes the changes.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBHTTPClient;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

public class SSRoleAccessPanel extends SBPanel implements ActionListener, RoleMaintenance {
	private static final long serialVersionUID = -8945550124010394499L;
	/**
	 * Rows shown in the table, each a Vector of nine values: the six header fields of its block,
	 * then action code, action name and a Boolean access flag.
	 */
	private Vector accessPathList;
	/**
	 * Shared by every instance; getProfileConnection only builds a new client when this is null.
	 */
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
	private JScrollPane scrollPane;
	private JTable functionAccessTable;
	private RoleFunctionAccessModel model;
	private SSUserRoleMaintenancePanel parent;
	private static String tabName = "Access Paths";
	private String sRoleId;
	private String sChangeNr;
	private String sMode;
	private String sStatusCode = " ";
	private String sStatus = " ";
	/**
	 * EOF value for the next maintain message: "F" until the first successful send of a save, then
	 * "N".
	 */
	String firstCall = "F";
	/**
	 * Set while a group being built in saveAction has at least one checked row; it picks ACTION
	 * "A" or "D" and is cleared after each successful send.
	 */
	private boolean accessSelected = false;

	/**
	 * Role Access Panel
	 * @param parent
	 */
	public SSRoleAccessPanel(SSUserRoleMaintenancePanel parent, String sRoleId, String sChangeNr, String sMode)
			throws MainframeConnectionException, DataSetException, InstantiationException {
		this.parent = parent;
		this.sRoleId = sRoleId;
		this.sChangeNr = sChangeNr;
		this.sMode = sMode;
		sStatusCode = parent.getStatusCode();
		sStatus = parent.getStatus();
		// The change number passed in is replaced by the parent's current value.
		this.sChangeNr = parent.getChangeNr();
		// The access paths are fetched up front only in mode "'I" (display). In other modes the model
		// stays null until updateView populates it.
		if (sMode.equals("'I")) {
			try {
				populateScreen();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		jbInit();

		// With nothing loaded, the table is locked in every mode except "A", so rows cannot be
		// edited until amendAction enables it.
		if (null == model && null == accessPathList && !sMode.equals("A")) // If it's a create don't disable table
			functionAccessTable.setEnabled(false);
	}

	/**
	 * Initialise the panel
	 */
	public void jbInit() throws DataSetException, MainframeConnectionException {
		addComponents();
		hideColumns();
	}

	/**
	 * hideColumns
	 */
	private void hideColumns() {
		// Runs only once rows are loaded. getColumn throws IllegalArgumentException for a header
		// the model lacks, so these names must match the model's column names.
		if (null != model && accessPathList.size() != 0) {
			TableColumn moduleCodeCol = functionAccessTable.getColumn("ModuleCode");
			moduleCodeCol.setMaxWidth(-1);
			moduleCodeCol.setMinWidth(-1);
			moduleCodeCol.setPreferredWidth(-1);
			// removeColumn drops only the view column; the model keeps the value, so getValueAt by
			// model index in saveAction and verifyAccessLinked still reaches the code fields.
			functionAccessTable.removeColumn(moduleCodeCol);

			TableColumn subModuleCodeCol = functionAccessTable.getColumn("Sub Module Code");
			subModuleCodeCol.setMaxWidth(-1);
			subModuleCodeCol.setMinWidth(-1);
			subModuleCodeCol.setPreferredWidth(-1);
			functionAccessTable.removeColumn(subModuleCodeCol);

			TableColumn optionCodeCol = functionAccessTable.getColumn("OptionCode");
			optionCodeCol.setMaxWidth(-1);
			optionCodeCol.setMinWidth(-1);
			optionCodeCol.setPreferredWidth(-1);
			functionAccessTable.removeColumn(optionCodeCol);

			TableColumn acessCodeCol = functionAccessTable.getColumn("Access Code");
			acessCodeCol.setMaxWidth(-1);
			acessCodeCol.setMinWidth(-1);
			acessCodeCol.setPreferredWidth(-1);
			functionAccessTable.removeColumn(acessCodeCol);

			TableColumn moduleNameCol = functionAccessTable.getColumn("Module");
			moduleNameCol.setMaxWidth(240);
			moduleNameCol.setMinWidth(180);
			moduleNameCol.setPreferredWidth(240);

			TableColumn subModuleNameCol = functionAccessTable.getColumn("Sub Module");
			subModuleNameCol.setMaxWidth(250);
			subModuleNameCol.setMinWidth(170);
			subModuleNameCol.setPreferredWidth(250);

			TableColumn actionCodeCol = functionAccessTable.getColumn("Options");
			actionCodeCol.setMaxWidth(250);
			actionCodeCol.setMinWidth(120);
			actionCodeCol.setPreferredWidth(250);

			TableColumn actionNameCol = functionAccessTable.getColumn("Actions");
			actionNameCol.setMaxWidth(80);
			actionNameCol.setMinWidth(60);
			actionNameCol.setPreferredWidth(80);

			TableColumn accessChecBoxCol = functionAccessTable.getColumn("Access");
			accessChecBoxCol.setMaxWidth(80);
			accessChecBoxCol.setMinWidth(60);
			accessChecBoxCol.setPreferredWidth(80);
		}
	}

	/**
	 * addComponents - Adds all of the components to the screen.
	 */
	private void addComponents() {
		// While model is still null, JTable falls back to its own empty default model, so the
		// panel can be built before any data is loaded.
		functionAccessTable = new JTable(model);

		functionAccessTable.getTableHeader().setFont(new Font("Arial", Font.BOLD, 12));

		scrollPane = new JScrollPane(functionAccessTable);
		scrollPane.setViewportView(functionAccessTable);
		scrollPane.setSize(400, 280);
		scrollPane.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);

		this.setLayout(new BorderLayout()); // BorderLayout.CENTER
		scrollPane.getViewport().setBackground(Color.white);
		this.add(scrollPane);
	}

	/**
	 * populateScreen
	 */
	private void populateScreen() {
		sRoleId = parent.getRoleId();
		sChangeNr = parent.getChangeNr();
		model = new RoleFunctionAccessModel();

		accessPathList = new Vector();
		int i = 0;
		String sModuleCode = "";
		String sSubModuleCode = "";
		String sOptionCode = "";
		String sAccessCode = "";
		String sModuleName = "";
		String sSubModuleName = "";

		/* Setup Message */
		SBParams params = new SBParams();
		// The request identifies the role and change number; RESTART is sent blank and EOF as "N".
		params.setMessageId("N SELF ROLE RETRIEVE ACCESS PATHS LINKED");
		params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("REQ-NR", SBUtils.formatString(sChangeNr, 0, 11));
		params.addParam("ROLE-ID", SBUtils.formatString(sRoleId, 1, 8));
		params.addParam("EOF", SBUtils.formatString("N", 0, 1));
		params.addParam("RESTART", SBUtils.formatString(" ", 0, 20));
		getProfileConnection("SIGNONP");

		/* Retrieve Access Path List */
		SBData data = orbClient.getData(params);
		// On error the new model stays empty and accessPathList is an empty Vector, so the table
		// shows no rows.
		if (data.hasError()) {
			SBException.showError(data.getError());
			return;
		} else {
			Vector rowData;

			Enumeration e = data.elements();

			// Each block holds six header fields, a flag and then 20 entries of three fields each
			while (e.hasMoreElements()) {
				// After six header fields the seventh element is a flag. Both flag values lead to
				// the same parsing of 60 more elements with no hasMoreElements check, so the reply
				// must hold whole 67-element blocks.
				if (i == 6) {
					if (((String) e.nextElement()).trim().equalsIgnoreCase("N")) {

						for (int repeatCount = 0; repeatCount < 20; repeatCount++) {
							rowData = new Vector(9);
							rowData.add(sModuleCode);
							rowData.add(sSubModuleCode);
							rowData.add(sOptionCode);
							rowData.add(sAccessCode);
							rowData.add(sModuleName);
							rowData.add(sSubModuleName);
							String sActionCode = ((String) e.nextElement()).trim();
							String sActionName = ((String) e.nextElement()).trim();
							String sAccess = ((String) e.nextElement()).trim();

							// A blank action code in the first slot still yields a row. Blank
							// codes in later slots are skipped. Example: codes "ADD", "UPD", then
							// 18 blanks give two rows for this block.
							if (sActionCode.equals("")) {
								if (sAccess.equalsIgnoreCase("Y")) {
									rowData.add(sActionCode);
									rowData.add(sActionName);
									rowData.add(new Boolean("true"));
								} else {
									rowData.add(sActionCode);
									rowData.add(sActionName);
									rowData.add(new Boolean("false"));
								}

								if (repeatCount >= 1 && sActionCode.equalsIgnoreCase("")) {
									continue;
								}
							} else {
								if (sAccess.equalsIgnoreCase("Y")) {
									rowData.add(sActionCode);
									rowData.add(sActionName);
									rowData.add(new Boolean("true"));
								} else {
									rowData.add(sActionCode);
									rowData.add(sActionName);
									rowData.add(new Boolean("false"));
								}
							}
							accessPathList.add(rowData);
						}
						// Resetting i makes the next element the module code of a new block.
						i = 0;
						continue;
					} else {
						for (int repeatCount = 0; repeatCount < 20; repeatCount++) {
							rowData = new Vector(9);
							rowData.add(sModuleCode);
							rowData.add(sSubModuleCode);
							rowData.add(sOptionCode);
							rowData.add(sAccessCode);
							rowData.add(sModuleName);
							rowData.add(sSubModuleName);
							String sActionCode = ((String) e.nextElement()).trim();
							String sActionName = ((String) e.nextElement()).trim();
							String sAccess = ((String) e.nextElement()).trim();

							if (sActionCode.equals("")) {
								if (sAccess.equalsIgnoreCase("Y")) {
									rowData.add(sActionCode);
									rowData.add(sActionName);
									rowData.add(new Boolean("true"));
								} else {
									rowData.add(sActionCode);
									rowData.add(sActionName);
									rowData.add(new Boolean("false"));
								}

								if (repeatCount >= 1 && sActionCode.equalsIgnoreCase("")) {
									continue;
								}
							} else {
								if (sAccess.equalsIgnoreCase("Y")) {
									rowData.add(sActionCode);
									rowData.add(sActionName);
									rowData.add(new Boolean("true"));
								} else {
									rowData.add(sActionCode);
									rowData.add(sActionName);
									rowData.add(new Boolean("false"));
								}
							}
							accessPathList.add(rowData);
						}
						i = 0;
						continue;
					}
				}

				switch (i) {
				case 0:
					sModuleCode = ((String) e.nextElement()).trim();
					i++;
					break;

				case 1:
					sSubModuleCode = ((String) e.nextElement()).trim();
					i++;
					break;

				case 2:
					sOptionCode = ((String) e.nextElement()).trim();
					i++;
					break;

				case 3:
					sAccessCode = ((String) e.nextElement()).trim();
					i++;
					break;

				case 4:
					sModuleName = ((String) e.nextElement()).trim();
					i++;
					break;

				case 5:
					sSubModuleName = ((String) e.nextElement()).trim();
					i++;
					break;
				}
			}
		}
		if (null != accessPathList)
			model.setRowData(accessPathList);

	}

	/**
	 * getProfileConnection
	 */
	private void getProfileConnection(String serverProfile) {
		if (orbClient == null)
			orbClient = new SBHTTPClient(serverProfile);
	}

	/**
	 * actionPerformed
	 */
	public void actionPerformed(ActionEvent ae) {
	}

	/**
	 * refreshAction
	 */
	public void refreshAction(MainRolePanel parent) {
		updateView();
		repaint();
		MessageBox.information(this, "Role function access details refreshed.");
	}

	/**
	 * amendAction
	 */
	public void amendAction(MainRolePanel parent) {
		functionAccessTable.setEnabled(true);
		enableFields(true);
	}

	/**
	 * saveAction
	 */
	public boolean saveAction(MainRolePanel parent) {
		String sOptions = "";
		String sActionCode = "";
		String sModuleCode = "";
		String sSubModuleCode = "";
		String sOptionCode = "";
		sRoleId = this.parent.getRoleId();
		sChangeNr = this.parent.getChangeNr();
		String sModule = "";
		String sSubModule = "";
		String sOption = "";
		String sModuleNext = "";
		// Resetting the flag makes the first message of this save carry EOF "F".
		firstCall = "F";

		// save takes care of both adds and modifies
		if (model != null && model.getRowCount() > 0) {
			int k = model.getRowCount();
			// i is not advanced in the loop header; the body advances it once per row used.
			for (int i = 0; i < k;) {
				sModuleNext = "";
				// Each pass of j gathers at most 20 rows. Each row adds a four-character slot, so
				// 20 slots fill the 80 characters sent as FUNCTIONS.
				for (int j = 0; j < 20; j++) {
					if (i < k) {
						sModuleCode = (String) model.getValueAt(i, 0);
						sSubModuleCode = (String) model.getValueAt(i, 2);
						sOptionCode = (String) model.getValueAt(i, 4);

						// At the start of each pass the group built so far is sent before a new
						// one is seeded. On the first pass sOptions is empty, so nothing is sent.
						// A path with 25 rows is therefore sent as 20 slots, then 5.
						if (sModuleNext.equals("") && j == 0) {
							if (!sendAccessPaths(sModule, sSubModule, sOption, sOptions))
								return false;
							sModuleNext = sModuleCode + sSubModuleCode + sOptionCode;
							sModule = sModuleCode;
							sSubModule = sSubModuleCode;
							sOption = sOptionCode;
							sActionCode = SBUtils.formatString(SBUtils.formatString((String) model.getValueAt(i, 6), 0, 4), 0, 4);
							sOptions = "";
							// A checked row adds its action code and an unchecked row adds four
							// blanks, so each action keeps its position in the string.
							if (((Boolean) model.getValueAt(i, 8)).booleanValue()) {
								sOptions = sOptions + sActionCode;
								accessSelected = true;
							} else
								sOptions = sOptions + "    ";

						} else {
							// The group key joins model columns 0, 2 and 4 of the row.
							if (sModuleNext.equals(sModuleCode + sSubModuleCode + sOptionCode)) {
								sActionCode = SBUtils.formatString(SBUtils.formatString((String) model.getValueAt(i, 6), 0, 4), 0, 4);

								if (((Boolean) model.getValueAt(i, 8)).booleanValue()) {
									sOptions = sOptions + sActionCode;
									accessSelected = true;
								} else
									sOptions = sOptions + "    ";
							} else {
								// The old group is sent before the new row's check is read, so the
								// new row's accessSelected cannot change the old group's ACTION.
								// Example: rows A/"ADD" checked, A/"UPD" unchecked, B/"VIEW"
								// checked send "ADD" plus four blanks for A with EOF "F", then
								// "VIEW" for B with EOF "N".
								if (sendAccessPaths(sModule, sSubModule, sOption, sOptions)) {
									sActionCode = SBUtils.formatString(SBUtils.formatString((String) model.getValueAt(i, 6), 0, 4), 0, 4);

									sOptions = "";
									if (((Boolean) model.getValueAt(i, 8)).booleanValue()) {
										sOptions = sOptions + sActionCode;
										accessSelected = true;
									} else
										sOptions = sOptions + "    ";
									sModuleNext = sModuleCode + sSubModuleCode + sOptionCode;
									sModule = sModuleCode;
									sSubModule = sSubModuleCode;
									sOption = sOptionCode;

									// The loop's j++ turns this into 1, so the seed row counts as
									// slot 0 and the new group also holds at most 20 slots.
									j = 0;
									// The current row has already been used to seed the new group,
									// so i moves past it here. The outer loop does not increment i,
									// so the next row read is the one after it.
									i++;
									continue;
								} else {
									return false;
								}
							}
						}
						i++;
					}
				}
			}

			// The last group is still pending when the loop ends. The success message appears only
			// if every send returned true.
			if (sendAccessPaths(sModule, sSubModule, sOption, sOptions)) {
				MessageBox.information(this, "Role function access updated successfully");
				return true;
			} else {
				return false;
			}

		}

		else {
			// Reached when nothing was loaded or the model has no rows.
			MessageBox.information(this, "Please capture Role details first before attempting to perform this operation");
			return false;
		}
	}

	/**
	 * sendAccessPaths
	 * @param sModuleCode
	 * @param sSubModuleCode
	 * @param sOptionCode
	 * @param sOptions
	 */
	private boolean sendAccessPaths(String sModuleCode, String sSubModuleCode, String sOptionCode, String sOptions) {
		// An empty options string sends nothing, changes no state and counts as success.
		if (!sOptions.equals("")) {
			SBParams params = new SBParams();
			params.setMessageId("N SELF ROLE MAINTAIN ACCESS PATHS LINKED");
			params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			params.addParam("REQ-NR", SBUtils.formatString(sChangeNr, 0, 11));
			params.addParam("ROLE-ID", SBUtils.formatString(sRoleId, 1, 8));
			params.addParam("MODULE", SBUtils.formatString(sModuleCode, 0, 4));
			params.addParam("SUB-MODULE", SBUtils.formatString(sSubModuleCode, 0, 4));
			params.addParam("FACILITY", SBUtils.formatString(sOptionCode, 0, 4));
			params.addParam("FUNCTIONS", SBUtils.formatString(sOptions, 0, 80));

			// "A" if any slot in the group was checked, "D" if every slot was blank.
			if (accessSelected)
				params.addParam("ACTION", SBUtils.formatString("A", 0, 1));
			else
				params.addParam("ACTION", SBUtils.formatString("D", 0, 1));
			params.addParam("EOF", SBUtils.formatString(firstCall, 0, 1));

			SBData data = orbClient.getData(params);
			if(data.hasError()) {
				SBException.showError(data.getError());
				return false;
			}
			else {
				// The reply carries the change number, status code and status in that order. These
				// are copied to the parent so its other tabs use the same request.
				Enumeration e = data.elements();
				sChangeNr = ((String) e.nextElement()).trim();
				sStatusCode = ((String) e.nextElement()).trim();
				sStatus = ((String) e.nextElement()).trim();
				// Later messages in this save go out with EOF "N".
				firstCall = "N";
				parent.setChangeNr(sChangeNr);
				parent.setStatus(sStatus);
				parent.setStatusCode(sStatusCode);
				// Cleared here so the next group starts unselected.
				accessSelected = false;
			}
		}
		return true;
	}

	/**
	 * updateView
	 */
	public void updateView() {
		// Both branches reload through populateScreen, which builds a new model. Setting a
		// different model makes JTable rebuild its columns, so hideColumns can remove the code
		// columns again.
		if (null == model && null == accessPathList) {
			populateScreen();
			functionAccessTable.setModel(model);
		} else {
			populateScreen();
			model.setRowData(accessPathList);
			functionAccessTable.setModel(model);
		}
		hideColumns();
		repaint();
	}

	/**
	 * getTabName
	 */
	public String getTabName() {
		return tabName;
	}

	public void cancel() {
	}

	/**
	 * enableFields
	 */
	public void enableFields(boolean enabled) {
		// A status code starting with "D" keeps the model read-only even when amendAction asks to
		// enable it.
		if (sStatusCode.startsWith("D")) // request has been denied
			enabled = false;

		if (model == null) // empty
			return;

		// Editing is controlled by the model rather than by the table.
		model.setModifyAble(enabled);
	}

	/**
	 * Looks up a 12-character path in the loaded rows and returns "R", "Y" or "N". Example:
	 * "ABCDEFGHIJKL" splits into module "ABCD", sub-module "EFGH" and facility "IJKL". Any
	 * exception, such as a path shorter than 12 characters or no model yet, is caught, and the
	 * result set so far is returned.
	 */
	public String verifyAccessLinked(String sPath) {
		String sAccessLinked = "N";
		try {
			String sModule = sPath.substring(0, 4);
			String sSubModule = sPath.substring(4, 8);
			String sFacility = sPath.substring(8, 12);

			// Columns are found by name, so these lookups do not depend on column order.
			int iModule = model.getColumnNumber("ModuleCode");
			int iSubModule = model.getColumnNumber("Sub Module Code");
			int iFacility = model.getColumnNumber("OptionCode");
			int iAction = model.getColumnNumber("Access Code");
			int iAccess = model.getColumnNumber("Access");

			for (int i = 0; i < model.getRowCount(); i++) {
				// Matching ignores case, and a sub-module or facility of "****" never matches.
				if (sModule.equalsIgnoreCase((String) model.getValueAt(i, iModule)))
					if (sSubModule.equalsIgnoreCase((String) model.getValueAt(i, iSubModule))
							&& !sSubModule.equalsIgnoreCase("****"))
						if (sFacility.equalsIgnoreCase((String) model.getValueAt(i, iFacility))
								&& !sFacility.equalsIgnoreCase("****")) {
							boolean bAccess = ((Boolean) model.getValueAt(i, iAccess)).booleanValue();
							String sAccess = (String) model.getValueAt(i, iAction);
							// A checked row whose "Access Code" value is "REL" returns "R" at
							// once. Other checked matches set "Y" and the scan continues, so a
							// later "REL" row can still raise the result to "R".
							if (bAccess) {
								if (sAccess.equalsIgnoreCase("REL")) {
									sAccessLinked = "R";
									break;
								} else {
									sAccessLinked = "Y";
								}
							}
						}
			}
		} catch (Exception e) {
		}
		return sAccessLinked;
	}
}
