/*
 * Shows and edits, per sub-system, whether a role is linked and what its release level and release
 * limit are, as a table inside the role maintenance screen. populateScreen asks the server for the
 * role's sub-system rows, turns each group of nine returned values into a table row and hands the
 * rows to RoleReleaseLevelModel. An empty result leaves the model and the row list null, which the
 * other methods treat as nothing loaded. The parent panel supplies the role id, change number and
 * status, and gets back the new change number and status after each saved row. setAccess and
 * enableFields push editability rules into the model.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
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
import za.co.quabero.util.SbUiUtil;

/**
 * Panel class for subsystem level and release limits of a role
 */
public class SSRoleSubSystemPanel extends SBPanel implements RoleMaintenance, ActionListener {

	private static final long serialVersionUID = -8296831072046473170L;
	/**
	 * Rows as Vectors of nine cells in the order built by populateScreen; null when the last load
	 * returned no rows.
	 */
	private Vector releaseLevelList;
	/**
	 * Static, so every instance of this panel shares one client; getProfileConnection only
	 * recreates it if it has become null.
	 */
	private static SBOrbClient orbClient = new SBHTTPClient("SIGNONP");
	private RoleReleaseLevelModel model;
	private JScrollPane scrollPane;
	private JTable releaseLevelTable;
	private String sRoleId;
	private String sChangeNr;
	private String sMode;
	/**
	 * Defaults to a blank so enableFields can call startsWith before the parent's status has been
	 * read.
	 */
	private String sStatusCode = " ";
	private String sStatus = " ";
	private SSUserRoleMaintenancePanel parent;
	private static String tabName = "Release Level";

	/**
	 * Constructor 
	 * @param oParent
	 * @param sRoleId
	 * @param psChangeNr
	 * @param sMode
	 * @throws MainframeConnectionException 
	 * @throws DataSetException
	 * @throws InstantiationException
	 */
	public SSRoleSubSystemPanel(SSUserRoleMaintenancePanel oParent, String sRoleId, String psChangeNr, String sMode) throws MainframeConnectionException, DataSetException, InstantiationException {
		this.parent = oParent;
		this.sRoleId = sRoleId;
		this.sChangeNr = psChangeNr;
		this.sMode = sMode;
		// The change number read from the parent here replaces the one passed in as psChangeNr.
		this.sStatusCode = oParent.getStatusCode();
		this.sStatus = oParent.getStatus();
		this.sChangeNr = oParent.getChangeNr();
		// Only in the "'I" mode is data loaded before the table exists, and any failure from that
		// load is printed rather than thrown; in other modes the table is built first from a null
		// model.
		if (this.sMode.equals("'I")) {
			try {
				populateScreen();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		jbInit();
		if (null == this.model && null == this.releaseLevelTable) {
			populateScreen();
		}
		repaint();
	}

	/**
	 * Initialize the UI Layout 
	 * @throws DataSetException
	 * @throws MainframeConnectionException 
	 */
	public void jbInit() throws DataSetException, MainframeConnectionException {
		addComponents();
		this.scrollPane.getViewport().setBackground(Color.white);
	}

	/**
	 * Hide sub-system code column
	 */
	private void hideColumns() {
		if (null != this.model && this.releaseLevelList.size() != 0) {
			TableColumn column = this.releaseLevelTable.getColumn("Sub-system Code");
			// Setting max, min and preferred width to -1 collapses the column so the code stays in
			// the model for saving and lookups but is not visible.
			column.setMaxWidth(-1);
			column.setMinWidth(-1);
			column.setPreferredWidth(-1);
		}
	}

	/**
	 * Add components to the JTable and JScrollPane 
	 */
	private void addComponents() {
		// A null model makes JTable create its own empty default model, so the table always exists
		// after this line.
		this.releaseLevelTable = new JTable(this.model);
		this.releaseLevelTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.releaseLevelTable.setDefaultRenderer(Boolean.class, new BooleanRenderer());
		this.releaseLevelTable.setDefaultRenderer(String.class, new TextRenderer());
		// This later call replaces AUTO_RESIZE_OFF from above, so all columns are resized to fit.
		this.releaseLevelTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		// Stops any cell edit when the table loses focus, so a value still being typed reaches the
		// model before saveAction reads it.
		this.releaseLevelTable.putClientProperty("terminateEditOnFocusLost", true);

		JTableHeader header = this.releaseLevelTable.getTableHeader();
		header.setFont(new Font("Arial", Font.BOLD, 12));
		header.setPreferredSize(new Dimension(1600, 20));
		this.scrollPane = new JScrollPane();
		this.scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		this.scrollPane.setViewportView(this.releaseLevelTable);
		this.setLayout(new BorderLayout());
		this.add(this.scrollPane, BorderLayout.CENTER);
		SbUiUtil.setAllComponentsToWhiteBg(this);

	}

	/**
	 * Populate the sub-system release levels of the role on the screen
	 */
	private void populateScreen() {
		// Role id and change number are re-read from the parent on every load, because saving can
		// change the change number.
		this.sRoleId = parent.getRoleId();
		this.sChangeNr = parent.getChangeNr();
		this.model = new RoleReleaseLevelModel();
		this.releaseLevelList = new Vector();
		SBParams params = new SBParams();
		// The fields are padded or cut to fixed widths (5, 11, 8, 1 and 20) before being sent with
		// the retrieve message.
		params.setMessageId("N SELF ROLE RETRIEVE SUBSYSTEM LINKED");
		params.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
		params.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
		params.addParam("REQ-NR", SBUtils.formatString(this.sChangeNr, 0, 11));
		params.addParam("ROLE-ID", SBUtils.formatString(this.sRoleId, 1, 8));
		params.addParam("EOF", SBUtils.formatString("N", 0, 1));
		params.addParam("RESTART", SBUtils.formatString(" ", 0, 20));
		
		getProfileConnection("SIGNONP");
						
		SBData result = orbClient.getData(params);
		if (result.hasError()) {
			String sErrorMessage = result.getError();
			SBException.showError(sErrorMessage);
		} else {
			// Values arrive as one flat sequence and are taken nine at a time, so the count must
			// be a multiple of nine. Columns 0 and 1 are the code and name, 2 is linked, 3 is the
			// maximum level, 5 the maximum limit, 6 the level, 7 mandatory and 8 the limit.
			for (Enumeration enumeration = result.elements(); enumeration.hasMoreElements();) {
				Vector record = new Vector(9);
				for (int iCol = 0; iCol < 9; iCol++) {
					if (iCol == 2 || iCol == 4 || iCol == 7) {
						String sValue = (String) enumeration.nextElement();
						sValue = sValue.trim();
						// Only an exact "N" after trimming becomes false; any other value, blank
						// included, is shown as ticked.
						if ("N".equals(sValue)) {
							record.add(new Boolean("false"));
						} else {
							record.add(new Boolean("true"));
						}
					} else {
						String sValue = (String) enumeration.nextElement();
						sValue = sValue.trim();
						if (iCol == 5 || iCol == 8) {
							// The amount must parse as a double and is redisplayed with grouping,
							// two to three decimals: "1234.5" becomes "1,234.50" and "0" becomes
							// "0.00".
							DecimalFormat dform = new DecimalFormat("#,###,###,###,##0.00#");
							sValue = dform.format(Double.parseDouble(sValue));
						}
						record.add(sValue);
					}
				}
				this.releaseLevelList.add(record);
			}
		}
		// After a server error the list is still empty, so the model is set to null just as for a
		// role without sub-systems.
		if (null != this.releaseLevelList) {
			this.model.setRowData(this.releaseLevelList);
			if (this.releaseLevelList.size() == 0) {
				this.releaseLevelList = null;
				this.model = null;
			}
		}
		repaint();
	}

	/**
	 * Create the profile connection if none exists yet
	 * 
	 * @param profileName
	 */
	private void getProfileConnection(String profileName) {
		// The static client is created at class load, so this only rebuilds it after something has
		// cleared it.
		if (orbClient == null) {
			orbClient = new SBHTTPClient(profileName);
		}
	}

	/**
	 * Listener called when certain events occur on the panel 
	 */
	public void actionPerformed(ActionEvent e) {
		// do nothing
	}
		
	/**
	 * Operation called when Cancel is clicked
	 * @param parent The Role main screen
	 * @see za.co.melnovan.main.RoleMaintenance#cancelAction(za.co.melnovan.main.MainRolePanel)
	 */
	public void cancelAction(MainRolePanel parent) {
		// do nothing
	}


	/**
	 * Operation called when Refresh is clicked: reloads the release levels and applies access rules
	 * @param parent The Role main screen
	 * @see za.co.melnovan.main.RoleMaintenance#refreshAction(za.co.melnovan.main.MainRolePanel)
	 */
	public void refreshAction(MainRolePanel parent) {
		// populateScreen inside updateView creates a new model, so the access flags must be
		// applied again to it.
		this.updateView();
		this.setAccess();
		this.repaint();
		MessageBox.information(this, "Role release level details refreshed.");
	}

	/**
	 * Operation called when Change is clicked
	 * @param parent The Role main screen
	 * @see za.co.melnovan.main.RoleMaintenance#amendAction(za.co.melnovan.main.MainRolePanel)
	 */
	public void amendAction(MainRolePanel parent) {
		// enableFields already calls setAccess when a model exists; the later call also covers the
		// case where it returned early.
		this.releaseLevelTable.setEnabled(true);
		enableFields(true);
		this.setAccess();
		this.repaint();
	}

	
	/**
	 * Save the sub-system release level changes
	 * @param parent The Role main screen
	 * @see za.co.melnovan.main.RoleMaintenance#saveAction(za.co.melnovan.main.MainRolePanel)
	 */
	public boolean saveAction(MainRolePanel parent) {
		// Parent values are re-read so the request carries the change number from the last save on
		// any tab.
		this.sRoleId = this.parent.getRoleId();
		this.sChangeNr = this.parent.getChangeNr();
		if (null != this.model && this.model.getRowCount() > 0) {
			// Tells the table that the model's data changed so any listeners refresh before the
			// rows are checked.
			this.model.fireTableDataChanged();
			int rowCount = this.model.getRowCount();
			// The first pass rejects the whole save before any row is sent. A row fails when it is
			// unlinked but still carries a mandatory flag, a level other than "0", or a limit
			// other than "0" or "0.00". It then returns false after showing the error.
			for (int i = 0; i < rowCount; i++) {
				// Ensure sub-system is linked or release values not entered						
				Boolean bLinked = (Boolean) this.model.getValueAt(i, 2);
				String sReleaseLevel = (String) this.model.getValueAt(i, 6);
				Boolean bMandatory = (Boolean) this.model.getValueAt(i, 7);
				String sReleaseLimit = (String) this.model.getValueAt(i, 8);
				if (bLinked == false && (bMandatory == true || !sReleaseLevel.equalsIgnoreCase("0") || (!sReleaseLimit.equalsIgnoreCase("0.00") && !sReleaseLimit.equalsIgnoreCase("0")))) {						
					String sSubSystemName = (String) this.model.getValueAt(i, 1);
					MessageBox.error(this, "Role release levels specified, but role not linked to system: " + sSubSystemName);
					return false;
				}
			}
			// Each row is checked and then sent at once, so if row k fails, the rows before it
			// have already been saved.
			for (int i = 0; i < rowCount; i++) {
				// Get all the required values from the model
				String sCode = (String) this.model.getValueAt(i, 0);
				String sSubSystem = (String) this.model.getValueAt(i, 1);
				String sLinked;
				if (((Boolean) this.model.getValueAt(i, 2)).toString().equalsIgnoreCase("true")) {
					sLinked = "Y";
				} else {
					sLinked = "N";
				}
				String sReleaseLevel = (String) this.model.getValueAt(i, 6);
				String sMaxReleaseLevel = (String) this.model.getValueAt(i, 3);
				// Together these checks allow a single digit only: "12" fails on length, and "5"
				// with a maximum of "3" fails the next check.
				if (!SBUtils.checkInteger(sReleaseLevel)) {
					SBException.showError("Sub System " + sSubSystem + ":-  Role Release Level not numeric");
					return false;
				}else if (sReleaseLevel.length() > 1) {
					SBException.showError("Sub System " + sSubSystem + ":-  Role Release Level must only have value 0 to 9");
					return false;
				}
				if (Long.valueOf(sReleaseLevel) > Long.valueOf(sMaxReleaseLevel)) {
					SBException.showError("Sub System " + sSubSystem + ":-  Role Release Level cannot be greater than Maximum Release Level" + " (" + sMaxReleaseLevel + ")");
					return false;
				}
				DecimalFormat dform = new DecimalFormat("#,###,###,###,##0.00#");
				String sReleaseLimit = (String)this.model.getValueAt(i, 8);
				double dReleaseLimit = 0.00d;
				try {
					// The displayed limit is parsed back with the same pattern, so "1,500.00"
					// becomes 1500.0; unparsable text leaves 0.0.
					dReleaseLimit = dform.parse(sReleaseLimit).doubleValue();
				} catch (ParseException e) {
					e.printStackTrace();
				} 
				String sMaxReleaseLimit = (String) this.model.getValueAt(i, 5);
				String sMaxLimitValue = (String) this.model.getValueAt(i, 5);
				double dMaxReleaseLimit = 0.00d;
				try {
					dMaxReleaseLimit = dform.parse(sMaxLimitValue).doubleValue();
				} catch (ParseException e) {
					e.printStackTrace();
				} 
				String sMandatory = "";				
				if (((Boolean) this.model.getValueAt(i, 7)).toString().equalsIgnoreCase("true")) {
					sMandatory = "Y";
				} else {
					sMandatory = "N";
				}
	
			    SBUtils.removeDecimalPoint(sMaxLimitValue);
			    try {
			    	// The limit text becomes the parsed number's own text, such as "1500" for
			    	// "1,500.00" or "1234.5" for "1,234.50", before the numeric check.
			    	sReleaseLimit = dform.parse(sReleaseLimit).toString();
				} catch (ParseException e) {
				   e.printStackTrace();
				} 
				if (SBUtils.checkNumeric(sReleaseLimit) < 0){
					SBException.showError("Sub System " + sSubSystem + ":- " + " Role Release Limit not numeric");
				    return false;
				}
				// Compares parsed amounts rather than text, so "1,500.00" against a maximum of
				// "1,000.00" is rejected, and the message quotes the maximum as shown.
				if (dReleaseLimit > dMaxReleaseLimit){
					SBException.showError("Sub System " + sSubSystem + ":-  Role Release Limit cannot be greater than Maximum Release Limit" + " (" + sMaxReleaseLimit + ")");
					return false;
				}
				sReleaseLimit = SBUtils.removeDecimalPoint(sReleaseLimit);
				new SBParams();
				SBParams updateParams = new SBParams();				
				updateParams.setMessageId("N SELF ROLE MAINTAIN SUBSYSTEM LINKED");
				updateParams.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
				updateParams.addParam("ADMIN-C", SBUtils.formatString(SBUser.getOperID(), 0, 5));
				updateParams.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
				updateParams.addParam("REQ-NR", SBUtils.formatString(this.sChangeNr, 0, 11));
				updateParams.addParam("ROLE-ID", SBUtils.formatString(this.sRoleId, 1, 8));
				updateParams.addParam("SUB-SYSTEM", SBUtils.formatString(sCode, 0, 4));
				updateParams.addParam("LINKED", SBUtils.formatString(sLinked, 0, 1));
				updateParams.addParam("RELEASE-L", SBUtils.formatString(sReleaseLevel, 1, 1));
				updateParams.addParam("RELEASE-LIMIT", SBUtils.formatString(sReleaseLimit, 1, 15));
				updateParams.addParam("MANDATORY", SBUtils.formatString(sMandatory, 0, 1));
				// Each row is sent with action "A", whether or not it is linked.
				updateParams.addParam("ACTION", SBUtils.formatString("A", 0, 1));
				updateParams.addParam("EOF", SBUtils.formatString("N", 0, 1));
				
				getProfileConnection("SIGNONP");
				
				SBData result = orbClient.getData(updateParams);
				if (result.hasError()) {
					String sErrorMessage = result.getError();
					SBException.showError(sErrorMessage);
					return false;
				} else {
					// The reply's first three values are the change number, status code and
					// status. Storing the change number here makes the next row's request carry
					// it.
					Enumeration enumeration = result.elements();
					this.sChangeNr = (String)enumeration.nextElement();
					this.sChangeNr  = this.sChangeNr.trim();
					this.parent.setChangeNr(this.sChangeNr);
					
					this.sStatusCode = (String) enumeration.nextElement();
					this.sStatusCode  = this.sStatusCode.trim();
					this.sStatus = (String) enumeration.nextElement();
					this.sStatus  = this.sStatus.trim();
					
					this.parent.setChangeNr(this.sChangeNr);
					this.parent.setStatus(this.sStatus);
					this.parent.setStatusCode(this.sStatusCode);
				}
			}
			MessageBox.information(this, "Role sub-system release levels updated successfully");
		} else {
			// Reached when nothing was loaded or the model has no rows; the save is refused.
			MessageBox.information(this, "Please capture Role details first before attempting to perform this operation");
			return false;
		}

		return true;
	}

	/**
	 * Update screen
	 */	
	public void updateView() {
		// populateScreen replaces the model in both branches. After an empty result the model is
		// null again and the table is given an empty default model instead.
		if (null == this.model && null == this.releaseLevelList) {
			populateScreen();
			// setModel rebuilds the table's columns from the new model, so the code column has to
			// be hidden again after each model change.
			this.releaseLevelTable.setModel(null != model ? model : new DefaultTableModel());
		} else {
			populateScreen();
			if (null != this.model) this.model.setRowData(this.releaseLevelList);
			releaseLevelTable.setModel(null != model ? model : new DefaultTableModel());
			hideColumns();
		}
		// hideColumns does nothing when the model is null or the list is empty.
		hideColumns();
		this.repaint();
	}
	/**
	 * Get tab panel name
	 * @return name
	 */
	public String getTabName() {
		return tabName;
	}
	
	/**
	 * Task done for canceling
	 * @see za.co.melnovan.main.RoleMaintenance#cancel()
	 */
	public void cancel() {
		// do nothing
	}

	/**
	 * Private renderer class used for displaying data in JCheckBoxes
	 */
	private class BooleanRenderer extends JCheckBox implements TableCellRenderer {
		/**
		 * Constructor for the BooleanRenderer
		 */
		public BooleanRenderer() {
			super();
			// One renderer instance paints every Boolean cell, so each call must set both the
			// background and the tick state.
			setHorizontalAlignment(JCheckBox.CENTER);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			if (isSelected) {
				this.setBackground(table.getSelectionBackground());
			} else {			
				if (table.getModel().isCellEditable(row, column)) {
					this.setBackground(Color.white);
				} else {
					// Cells the model reports as not editable are painted light grey, and editable
					// ones white.
					this.setBackground(new Color(234, 234, 234));
				}
			}
			// A null cell value is drawn unticked rather than failing on unboxing.
			this.setSelected((value != null && ((Boolean) value).booleanValue()));
			return this;
		}
	}

	/**
	 * Private renderer class used for displaying data in JTextFields 
	 */
	private class TextRenderer extends JTextField implements TableCellRenderer {
		/**
		 * Constructor for the TextRenderer
		 */
		public TextRenderer() {
			super();
			setBorder(BorderFactory.createEmptyBorder());
		}

		/**
		 * Render the cell as text, greyed out when it is not editable
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {			
			if (isSelected) {
				this.setBackground(table.getSelectionBackground());
			} else {
				// Editability is asked of this panel's current model field, not of the table
				// passed in.
				if (model.isCellEditable(row, column)) {
					this.setBackground(Color.white);
				} else {
					this.setBackground(new Color(234, 234, 234));
				}
			}			
			this.setText((String) value);			
			// The name is left-aligned, the levels in columns 3 and 6 are centred, and the amounts
			// in 5 and 8 are right-aligned.
			if (column == 1) {
				this.setHorizontalAlignment(JTextField.LEFT);
			}
			if (column == 3 || column == 6) {
				this.setHorizontalAlignment(JTextField.CENTER);
			}
			if (column == 5 || column == 8) {
				this.setHorizontalAlignment(JTextField.RIGHT);
			}
			return this;
		}
	}
	
	/**
	 * Enable or disable modification of the release levels; always disabled for a status code starting with "D"
	 */
	public void enableFields(boolean enabled) {
		// A status code starting with "D" always forces read-only, whatever the caller asked for.
		if (this.sStatusCode.startsWith("D")) {
			enabled = false;
		}		
		// With no model loaded there is nothing to enable, and access rules are not applied.
		if (null == model){
			return;
		}else{
			model.setModifyAble(enabled);
		}
		setAccess();
	}
	
	/**
	 * Set access check - ensuring a certain mode when sub system is linked
	 */
	public void setAccess(){		
		String sPayment = "";
		String sCollection = "";
		String sOwn = "";
		String sCashUpload = "";
		String sICM = "";
		String sDTFM = "";
		String sTPFA = "";
		String sATGS = "";
		String sCRED = "";
		String sDEBT = "";
		String sCFTS = "";
		// Each result comes from the parent checking whether that function code is linked to the
		// role; the strings are passed to the model unchanged.
		sPayment = parent.verifyAccessLinked("FUNTPMTSALLP");
		sCollection = parent.verifyAccessLinked("FUNTCOLLCOLL");
		sOwn = parent.verifyAccessLinked("FUNTOWNTOWNT");
		sCashUpload = parent.verifyAccessLinked("FUNTCUPLDEPS");
		sICM = parent.verifyAccessLinked("IFUNIPAY****");
		sDTFM = parent.verifyAccessLinked("FUNTDEPOMNGT");
		sTPFA = parent.verifyAccessLinked("TPFATACMTAME");
		sATGS = parent.verifyAccessLinked("ATGSPMTSALLP");
		
		sCRED = parent.verifyAccessLinked("FUNTCTDTCREM");			
		sDEBT = parent.verifyAccessLinked("FUNTCTDTDEBM");
		
		sCFTS = parent.verifyAccessLinked("CFTSPMTSALLP");
		
			
		// The parent is asked about every code even when no model is loaded; the results are only
		// kept when one exists.
		if (null != model){
			model.setPaymentsAble(sPayment);
			model.setCollectionsAble(sCollection);
			model.setOwnAble(sOwn);
			model.setCashUploadAble(sCashUpload);
			model.setDTFMAble(sDTFM);
			model.setTPFAAble(sTPFA);
			model.setATGSAble(sATGS);
			model.setCREDAble(sCRED);
			model.setDEBTAble(sDEBT);
			model.setICMAble(sICM);
			model.setCFTSAble(sCFTS);
		}
	}
	
	/**
	 * Verify if a specified sub system is linked
	 * @param sSystem the sub-system code
	 * @return true if the sub-system is linked to the role
	 */
	public boolean verifySubSystemLinked(String sSystem){
		boolean bLinked = false;
		if (null != model){
			int rowCount = model.getRowCount();
			// The code in column 0 is matched ignoring case; the first match decides, and false is
			// returned when there is no model or no match.
			for (int i=0; i<rowCount; i++){
				String sCode = (String) this.model.getValueAt(i, 0);
				if (sCode.equalsIgnoreCase(sSystem)){
					bLinked = ((Boolean) this.model.getValueAt(i, 2)).booleanValue();
					break;
				}
			}
		}
		return bLinked;
	}	

}
