/*
 * Swing tab that lists the accounts a role can reach, each with four access flags, and loads and
 * saves them through a middle-tier HTTP client under the SIGNONP profile. The constructor copies
 * the role, change number and status from the parent maintenance panel, may load rows through
 * populateScreen, and then builds the table in jbInit. populateScreen turns each reply record of
 * 11 strings into a row whose columns 3 to 6 become Booleans. saveAction sends one maintain
 * request per row the model marks as updated and writes the returned change number and status back
 * to the parent. enableFields and the cell renderer share the subsystem flags that decide which
 * checkbox columns are editable or greyed.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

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

public class SSRoleAccountPanel extends SBPanel implements ActionListener,
		RoleMaintenance {
	private static final long serialVersionUID = -8945550124010394499L;
	// Variables declaration
	private Vector accountAccessList;
	/**
	 * Shared by every instance of the panel; getProfileConnection only recreates it if it is null.
	 */
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
	SBParams sbp = null;
	SBData result;
	private RoleAccountAccessModel model;
	/**
	 * The status values start as copies of the parent's; saveAction replaces them with the values
	 * the middle tier returns.
	 */
	private String sRoleId, sChangeNr, sMode, sStatusCode = " ", sStatus = " ";
	/**
	 * Sent as the EOF parameter: 'F' on the first maintain request of a save and 'N' after each
	 * successful one.
	 */
	String firstCall;
	/**
	 * Set by enableFields from the parent and read by BooleanRenderer to grey out the OWN, SSVS
	 * and CUPL columns.
	 */
	boolean ssvsAccess = false;
	boolean ownAccess = false;
	boolean cuplAccess = false;
	private JScrollPane scrollPane;
	private JTable dataAccessTable;
	private SSUserRoleMaintenancePanel parent;
	private static String tabName = "Data Access";

	// End of variables declaration

	public SSRoleAccountPanel(SSUserRoleMaintenancePanel parent, String sRoleId,
			String sChangeNr, String sMode) throws MainframeConnectionException,
			DataSetException, InstantiationException {
		this.parent = parent;
		this.sRoleId = sRoleId;
		this.sChangeNr = sChangeNr;
		this.sMode = sMode;
		sStatusCode = parent.getStatusCode();
		sStatus = parent.getStatus();
		// The parent's change number replaces the one passed to the constructor.
		this.sChangeNr = parent.getChangeNr();
		// Rows are loaded here only in this mode; in any other mode the model stays null until
		// updateView fills it.
		if (sMode.equals("'I")) {
			try {
				populateScreen();
				enableFields(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Runs after populateScreen, so the table is built with the loaded model, or with none.
		jbInit();
		// With no loaded data the table stays disabled until amendAction enables it.
		if (null == model && null == accountAccessList) {
			dataAccessTable.setEnabled(false);
		}
	}

	public void jbInit() throws DataSetException,
			MainframeConnectionException {
		addComponents();
		scrollPane.getViewport().setBackground(Color.white);
	}

	private void addComponents() {
		// A null model makes JTable fall back to its own empty default model; updateView sets the
		// real model later.
		dataAccessTable = new JTable(model);
		dataAccessTable.getTableHeader()
				.setFont(new Font("Arial", Font.BOLD, 12));
		scrollPane = new JScrollPane(dataAccessTable);
		scrollPane.setViewportView(dataAccessTable);
		scrollPane.setSize(770, 318);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		setLayout(new BorderLayout());
		add(scrollPane);
		// Boolean columns use the custom checkbox renderer, so access columns that are unavailable
		// are drawn grey.
		dataAccessTable.setDefaultRenderer(Boolean.class,
				new BooleanRenderer());
	}

	/**
	 * Does nothing when the parent reports account access 'N'. Each reply record is read as
	 * exactly 11 consecutive strings, and positions 3 to 6 become true when they are non-blank
	 * after trim. For example, values "X", "", "X", "" in those positions give true, false, true,
	 * false.
	 */
	private void populateScreen() {
		sRoleId = parent.getRoleId();
		sChangeNr = parent.getChangeNr();

		if (!parent.getAccountAccess().equalsIgnoreCase("N")) {
			if (model == null) {
				model = new RoleAccountAccessModel();
			}
			accountAccessList = new Vector();
			// Clears the pending edit markers, so a reload discards any unsaved changes.
			model.getUpdatedRows().clear();

			SBParams params = new SBParams();
			params.setMessageId("N SELF ROLE RETRIEVE ACCOUNT ACCESS LINKED");
			params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser
					.getUser(), 0, 5));
			params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(),
					0, 5));
			params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0,
					5));
			params.addParam("REQ-NR", SBUtils
					.formatString(sChangeNr, 0, 11));
			params.addParam("ROLE-ID", SBUtils.formatString(sRoleId, 1, 8));
			params.addParam("EOF", SBUtils.formatString("N", 0, 1));
			params.addParam("RESTART", SBUtils.formatString(" ", 0, 20));
			getProfileConnection("SIGNONP");
			SBData data = (SBData) orbClient.getData(params);
			// On an error the message is shown and the model still receives the new empty list,
			// which clears the table.
			if (data.hasError()) {
				SBException.showError(data.getError());
			} else {
				Enumeration enumeration = data.elements();
				while (enumeration.hasMoreElements()) {
					Vector vector = new Vector(11);
					for (int i = 0; i < 11; i++) {
						switch (i) {
						case 3:
						case 4:
						case 5:
						case 6:
							Boolean accessFlag;
							String value = ((String) enumeration.nextElement())
									.trim();
							if (!"".equals(value) && null != value) {
								accessFlag = new Boolean("true");
								vector.add(accessFlag);
							} else {
								accessFlag = new Boolean("false");
								vector.add(accessFlag);
							}
							break;
						default:
							vector.add(((String) enumeration.nextElement())
									.trim());
							break;
						}
					}
					accountAccessList.add(vector);
				}
			}
			if (null != accountAccessList) {
				model.setRowData(accountAccessList);
			}
		}
	}

	private void getProfileConnection(String profileName) {
		if (orbClient == null) {
			orbClient = new SBHTTPClient(profileName);
		}
	}

	public void actionPerformed(ActionEvent event) {

	}

	/**
	 * Reloads the rows from the middle tier, which drops any unsaved edits, and then confirms to
	 * the user.
	 */
	public void refreshAction(MainRolePanel maintain) {
		updateView();
		repaint();
		MessageBox.information(this, " Role Account Access details refreshed.");
	}

	/**
	 * Enables editing; enableFields still forces read-only when the status code starts with 'D'.
	 */
	public void amendAction(MainRolePanel maintain) {
		dataAccessTable.setEnabled(true);
		enableFields(true);
	}

	/**
	 * Returns false when there are no rows or when any request fails. Rows sent before a failure
	 * stay saved, and the updated-row set is not cleared in that case, so a retry sends them
	 * again. The Booleans in each updated row map to Y/N: column 3 to BACC, column 4 to OWN,
	 * column 5 to SSVS and column 6 to CUPL.
	 */
	public boolean saveAction(MainRolePanel maintain) {
		sRoleId = parent.getRoleId();
		sChangeNr = parent.getChangeNr();

		if (model != null && model.getRowCount() > 0) {
			String accountNumber = "";
			String accountSeries = "";
			String action = "M";
			String balancesFlag = "";
			String paySSVSFlag = "";
			String openBankingFlag = "";
			String cashUploadFlag = "";
			// The first request of this save carries EOF 'F'; after each success the value becomes
			// 'N'.
			firstCall = "F";
			// Null entries in the updated-row set are skipped.
			for (Integer index : model.getUpdatedRows()) {
				if (index != null) {
					accountNumber = (String) model.getValueAt(index, 1);
					accountNumber = SBUtils.formatString(accountNumber, 0, 16);
					accountSeries = (String) model.getValueAt(index, 2);
					accountSeries = SBUtils.formatString(accountSeries, 0, 3);
					if (((Boolean) model.getValueAt(index, 3)).toString()
							.equalsIgnoreCase("true")) {
						balancesFlag = "Y";
					} else {
						balancesFlag = "N";
					}
					if (((Boolean) model.getValueAt(index, 4)).toString()
							.equalsIgnoreCase("true")) {
						openBankingFlag = "Y";
					} else {
						openBankingFlag = "N";
					}
					if (((Boolean) model.getValueAt(index, 5)).toString()
							.equalsIgnoreCase("true")) {
						paySSVSFlag = "Y";
					} else {
						paySSVSFlag = "N";
					}
					if (((Boolean) model.getValueAt(index, 6)).toString()
							.equalsIgnoreCase("true")) {
						cashUploadFlag = "Y";
					} else {
						cashUploadFlag = "N";
					}
					SBParams params = new SBParams();
					params
							.setMessageId("N SELF ROLE MAINTAIN ACCOUNT ACCESS LINKED");
					params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser
							.getUser(), 0, 5));
					params.addParam("ADMIN-C", SBUtils.formatString(SBUser
							.getOperID(), 0, 5));
					params.addParam("USER-C", SBUtils.formatString(SBUser
							.getUser(), 0, 5));
					params.addParam("REQ-NR", SBUtils.formatString(sChangeNr, 0,
							11));
					params.addParam("ROLE-ID", SBUtils.formatString(sRoleId, 1,
							8));
					params.addParam("ACCOUNT-NR", SBUtils.formatString(
							accountNumber.trim(), 1, 16));
					params.addParam("ACCOUNT-SER", SBUtils.formatString(
							accountSeries.trim(), 1, 3));
					params.addParam("BACC", SBUtils.formatString(balancesFlag,
							0, 1));
					params.addParam("SSVS", SBUtils.formatString(paySSVSFlag, 0,
							1));
					params.addParam("OWN", SBUtils.formatString(openBankingFlag,
							0, 1));
					params.addParam("CUPL", SBUtils.formatString(cashUploadFlag,
							0, 1));
					params.addParam("ACTION", SBUtils.formatString(action, 0, 1));
					params.addParam("EOF", SBUtils.formatString(firstCall, 0, 1));
					SBData data = (SBData) orbClient.getData(params);
					if (data.hasError()) {
						SBException.showError(data.getError());
						return false;
					} else {
						Enumeration enumeration = data.elements();
						// Reply fields come in a fixed order: change number, status code, status.
						// The new change number is used as REQ-NR for the next row.
						sChangeNr = ((String) enumeration.nextElement()).trim();
						sStatusCode = ((String) enumeration.nextElement())
								.trim();
						sStatus = ((String) enumeration.nextElement()).trim();
						firstCall = "N";
					}
					// The parent is updated after every row, so its change number and status
					// follow the latest reply.
					parent.setChangeNr(sChangeNr);
					parent.setStatus(sStatus);
					parent.setStatusCode(sStatusCode);
				}
			}
			model.getUpdatedRows().clear();
			MessageBox.information(this,
					"Role account access updated successfully");
		} else {
			MessageBox
					.information(this,
							"Please capture Role details first before attempting to perform this operation");
			return false;
		}
		return true;
	}

	/**
	 * Reloads the rows in both branches. It then removes the four access columns from the table's
	 * view only, looking them up by the model's column names. The model keeps those columns, so
	 * saveAction can still read indices 3 to 6.
	 */
	public void updateView() {
		if (!parent.getAccountAccess().equalsIgnoreCase("N")) {
			if (null == model && null == accountAccessList) {
				populateScreen();
				dataAccessTable.setModel(model);
			} else {
				populateScreen();
				model.setRowData(accountAccessList);
				dataAccessTable.setModel(model);
			}
			// If any of these columns cannot be found, getColumn throws and the catch returns
			// without repainting.
			try {
				dataAccessTable.removeColumn(dataAccessTable
						.getColumn(RoleAccountAccessModel.COL_BALANCES_STATEMENTS_ACCESS));
				dataAccessTable.removeColumn(dataAccessTable
						.getColumn(RoleAccountAccessModel.COL_OWN_TRANSFERS_ACCESS));
				dataAccessTable.removeColumn(dataAccessTable
						.getColumn(RoleAccountAccessModel.COL_PAYMENT_SSVS_ACCESS));
				dataAccessTable.removeColumn(dataAccessTable
						.getColumn(RoleAccountAccessModel.COL_CASH_UPLOAD_ACCESS));
				repaint();
			} catch (Exception e) {
				return;
			}
		}
	}

	public String getTabName() {
		return tabName;
	}

	public void cancel() {

	}

	/**
	 * A status code starting with 'D' forces read-only whatever the argument. The subsystem flags
	 * are refreshed from the parent only when a model exists; otherwise the renderer keeps its
	 * previous flags.
	 */
	public void enableFields(boolean status) {
		if (sStatusCode.startsWith("D")) {
			status = false;
		}

		if (model != null) {
			ssvsAccess = parent.verifySubSystemLinked("SSVS");
			ownAccess = parent.verifySubSystemLinked("OWN");
			cuplAccess = parent.verifySubSystemLinked("CUPL");

			model.setModifyAble(status);
			model.setOwnAble(ownAccess);
			model.setSsvsAble(ssvsAccess);
			model.setCuplAble(cuplAccess);
		}
	}

	/**
	 * Draws access checkboxes. A cell in columns 3 to 6 is white only when the model holds 'X'
	 * four columns further on and the matching subsystem is linked; otherwise it is light grey.
	 * Column 3 has no subsystem check. For example, column 5 reads its marker from column 9 and
	 * also needs ssvsAccess.
	 */
	private class BooleanRenderer extends JCheckBox implements TableCellRenderer {

		private static final long serialVersionUID = -6662642809415487495L;

		public BooleanRenderer() {
			setHorizontalAlignment(JLabel.CENTER);
		}

		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			boolean editable = true;
			if (column == 3 || column == 4 || column == 5 || column == 6) {
				// authorisation marker for each access column sits four columns further on
				int autCol = column + 4;
				switch (column) {
				case 4:
					if (!ownAccess) {
						editable = false;
					}
					break;
				case 5:
					if (!ssvsAccess) {
						editable = false;
					}
					break;
				case 6:
					if (!cuplAccess) {
						editable = false;
					}
					break;
				}
				// The marker is read from the model using the view's row and column numbers.
				if ((table.getModel().getValueAt(row, autCol).toString().equalsIgnoreCase("X") && editable)) {
					setBackground(Color.white);
				} else {
					setBackground(new Color(234, 234, 234));
				}
			} else {
				setBackground(Color.white);
			}
			// A null value is drawn as an unchecked box.
			setSelected((value != null && ((Boolean) value).booleanValue()));
			return this;
		}
	}
}
