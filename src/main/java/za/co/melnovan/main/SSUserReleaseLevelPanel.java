/*
 * Shows the selected operator's sub-system release levels in a table, checks the user's edits and
 * writes each row back to the mainframe. populateScreen turns the mainframe reply into nine-cell
 * rows of a UserReleaseLevelModel, and addComponents places the table in a scroll pane with custom
 * renderers. enableFields asks the parent panel for access codes and keeps them in fields that
 * both inner renderers read to grey out cells. saveAction checks every row before sending
 * anything, then sends one update message per row and copies the returned status into
 * operatorDetails. When a load returns no rows, model and releaseLevelList are both set to null,
 * and most methods test model for null before using it.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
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

public class SSUserReleaseLevelPanel extends SBPanel implements OperatorMaintenance, ActionListener
{
	private static final long	serialVersionUID	= -8296831072046473170L;
	/**
	 * One Vector of nine cells per sub-system row, built by populateScreen and handed to the
	 * model; it is set to null together with model when a load returns no rows.
	 */
	private Vector						releaseLevelList;
	/**
	 * Static, so one client is shared by every instance; it is created with the "SIGNONP" profile
	 * when the class loads, and getProfileConnection replaces it only if it is null.
	 */
	private static SBOrbClient			orbClient				= new SBHTTPClient("SIGNONP");
	private UserReleaseLevelModel		model;
	private JScrollPane					scrollPane;
	private JTable						releaseLevelTable;
	private OperatorDetails				operatorDetails;
	private SSOperatorMaintenancePanel	parent;
	private static String				tabName					= "Release Level";
	/**
	 * Access codes used by the renderers: in the boolean renderer "R" makes a row's cells white
	 * and "Y" makes only column 2 white; in the text renderer only "R" does. enableFields replaces
	 * these defaults with values from the parent panel.
	 */
	String								payAccess				= "R";
	String								collAccess				= "R";
	String								ownAccess				= "R";
	String								creditCodeAccess		= "R";
	String								debitCodeAccess			= "R";
	String								cuplAccess				= "Y";

	public SSUserReleaseLevelPanel(SSOperatorMaintenancePanel parent)
			throws MainframeConnectionException, DataSetException, InstantiationException
	{
		this.parent = parent;
		// grab a copy from user
		operatorDetails = SBUser.getSelectedOperator();
		// Rows are loaded before jbInit so the JTable is built around a filled model; with no
		// operator code the model is still null here, and JTable then creates its own default
		// model.
		if (operatorDetails.getOperatorCode() != null)
		{
			if (!"".equals(operatorDetails.getOperatorCode()))
			{
				populateScreen();
			}
		}
		jbInit();

		if (model == null && releaseLevelTable == null)
			populateScreen();

		repaint();
	}

	/* Initialize the GUI and it's components */
	public void jbInit() throws DataSetException, MainframeConnectionException
	{
			addComponents(); /* add the various components to the screen */
	}

	/**
	 * hideColumns- method hides some of the columns
	 */
	private void hideColumns()
	{
		// model is tested first because populateScreen nulls model and releaseLevelList together,
		// so this guard also protects the size call.
		if (model != null)
			if(releaseLevelList.size() != 0)
			{
				TableColumn tc				= releaseLevelTable.getColumn("Sub-system Code");
				// TableColumn clamps these negative widths to zero, so the column shrinks out of
				// view but stays in the model, where the renderers and saveAction still read its
				// values.
				tc.setMaxWidth(-1);
				tc.setMinWidth(-1);
				tc.setPreferredWidth(-1);
			}
	}

	private void addComponents()
	{
		// table
		releaseLevelTable = new JTable(model);
		releaseLevelTable.setDefaultRenderer(Boolean.class, new BooleanRenderer());
		releaseLevelTable.setDefaultRenderer(String.class, new TextRenderer());
		// Ends an open cell edit when the table loses focus, so a value typed just before Save is
		// pressed is already in the model when saveAction reads it.
		releaseLevelTable.putClientProperty("terminateEditOnFocusLost", true);
		// bold the headers
		releaseLevelTable.getTableHeader().setFont(new Font("Arial", Font.BOLD, 12));

		// add table to panel
		scrollPane = new JScrollPane();
		scrollPane.setViewportView(releaseLevelTable);

		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		this.setLayout(new BorderLayout());
		this.add(scrollPane, BorderLayout.CENTER);
		// Runs after the scroll pane is added so the recursion reaches it; the viewport is set
		// separately because a JViewport is not one of the types the recursion colours.
		setAllComponentsToWhiteBg(this);
		scrollPane.getViewport().setBackground(Color.WHITE);
	}

	private void setAllComponentsToWhiteBg(Container container)
	{
		// Depth first over every child; only JPanel and the three SB component types are painted
		// white, and all other components keep their own background.
		for (Component component : container.getComponents())
		{
			if (component instanceof Container)
			{
				setAllComponentsToWhiteBg((Container) component);
			}
			if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton
					|| component instanceof SBCheckBox)
			{
				component.setBackground(Color.WHITE);
			}
		}

	}

	/**
	 * populateScreen - method populates the screen
	 */
	private void populateScreen()
	{
		// Each call replaces the model and the row list, so any unsaved edits are discarded.
		model = new UserReleaseLevelModel();
		releaseLevelList = new Vector();

		SBData dataReleaseLvl = FwAdminMessenger.getOperatorSubsystemReleaseLevels();

		String error;
		if (dataReleaseLvl.hasError())
		{
			error = dataReleaseLvl.getError();
			MessageBox.error(this, error);
		} else
		{
			Enumeration record = dataReleaseLvl.elements();

			// ensure the mainframe returns no errors
			String nxtFormattedText = ((String) record.nextElement()).trim();
			// The first two reply fields are a status footer; the load counts as failed only when
			// both are non-empty, so a single non-empty field is treated as success.
			String strFooterLineCount = ((String) record.nextElement()).trim();

			if ((!nxtFormattedText.equals("")) && (!strFooterLineCount.equals("")))
			{
				error = nxtFormattedText + ":" + strFooterLineCount;
				MessageBox.error(parent, error);
				// Returning here skips the empty-list check below, so model stays as a new, empty,
				// non-null model.
				return;
			}
			while (record.hasMoreElements())
			{
				Vector vecTemp = new Vector(9);
				// Each row takes exactly nine fields; if the fields after the footer do not divide
				// into nines, nextElement throws NoSuchElementException.
				for (int i = 0; i < 9; i++)
				{
					if (i == 2 || i == 4 || i == 7)
					{
						String temp1 = (String) record.nextElement();
						temp1 = temp1.trim();
						// Columns 2, 4 and 7 are flags: only "N" gives false, and any other text,
						// including a blank field, gives true.
						if ("N".equals(temp1))
							vecTemp.add(new Boolean("false"));
						else
							vecTemp.add(new Boolean("true"));
					} else
					{
						String temp1 = ((String) record.nextElement()).trim();
						if (i == 5 || i == 8)
						{
							// Columns 5 and 8 are amounts, e.g. "1500" becomes "1,500.00" and
							// "12.345" stays "12.345" because the third decimal is optional; a
							// non-numeric field makes parseDouble throw NumberFormatException out
							// of this method.
							DecimalFormat dfFormatter = new DecimalFormat("#,###,###,###,##0.00#");
							temp1 = dfFormatter.format(Double.parseDouble(temp1));
						}
						vecTemp.add(temp1);
					}
				}
				releaseLevelList.add(vecTemp);
			}
		}

		if (null != releaseLevelList)
		{
			model.setRowData(releaseLevelList);
			// if mainframe returns no rows of data, get rid of entire table
			// object(do not display anything)
			if (releaseLevelList.size() == 0)
			{
				// Nulling both makes every later model == null check mean "no rows", including
				// after a failed load that reached this point with an empty list.
				releaseLevelList = null;
				model = null;
			}
		}
		repaint();
	}

	/**
	 * Creates the ORB client for the given profile if none exists yet.
	 */
	private void getProfileConnection(String ntProfName)
	{
		// The profile name is used only when orbClient is null; otherwise the existing shared
		// client is reused, whatever profile it was made with.
		if (orbClient == null)
			orbClient = new SBHTTPClient(ntProfName);
	}

	// ActionListener implementation
	public void actionPerformed(ActionEvent e)
	{}
	// MANDATORY INTERFACE METHODS

	// cancel button
	public void cancelAction(MainPanel parent)
	{}

	// refresh button
	public void refreshAction(MainPanel parent)
	{
		/** refresh screen */
		updateView();
		// updateView has already reloaded the rows from the mainframe, so unsaved edits are gone
		// by the time this message is shown.
		repaint();
		MessageBox.information(this, "Operator release level details refreshed.");
	}

	// amend button
	public void amendAction(MainPanel parent)
	{
		releaseLevelTable.setEnabled(true);
		// enableFields can still leave the model read-only, for example when the operator's status
		// code starts with "D".
		enableFields(true);
	}

	public boolean saveAction(MainPanel parent)
	{
		// Only this guard and the mainframe failures below return false; each validation failure
		// further down shows a message and returns true.
		if (model == null || model.getRowCount() <= 0)
		{
			MessageBox.information(this,
					"Please capture operator details first before attempting to perform this operation");
			return false;
		}
		int lastRow;
		
		// get the user's original data
		operatorDetails = SBUser.getSelectedOperator();
		// The operator is read again from SBUser so the status fields returned by the mainframe
		// are written onto the current selection.
		String strOperID = operatorDetails.getOperatorCode();
		
		model.fireTableDataChanged();
		lastRow = model.getRowCount();
		// validation
		for (int i = 0; i < lastRow; i++)
		{
			// Columns used here: 2 linked flag, 6 release level, 8 release limit, 3 maximum level,
			// 5 maximum limit, with column 1 used for messages.
			Boolean linked = (Boolean) model.getValueAt(i, 2);
			String relLvl = (String) model.getValueAt(i, 6);
			String strRelLimit = (String) model.getValueAt(i, 8);
			String maxRelLvl = (String) model.getValueAt(i, 3);
			String strMaxRelLimit = (String) model.getValueAt(i, 5);
			// An unlinked row must hold exactly "0" and "0.00"; e.g. a limit typed as "0" instead
			// of "0.00" is rejected even though it is the same amount.
			if (linked == false && (!relLvl.equalsIgnoreCase("0") || !strRelLimit.equalsIgnoreCase("0.00")))
			{
				String subSystemCode = (String) model.getValueAt(i, 1);
				MessageBox.error(this, "Operator release levels specified, but operator not linked to system: "
						+ subSystemCode);
				return true;
			}
			// Levels are compared as strings, which orders single-character levels as expected,
			// e.g. "5" against a maximum of "3" is rejected.
			if (relLvl.compareTo(maxRelLvl) > 0)
			{
				String subSystemCode = (String) model.getValueAt(i, 1);
				MessageBox.error(this, "Sub System " + subSystemCode
						+ ":- Release Level cannot be greater than Maximum Release Level (" + maxRelLvl + ")");
				return true;
			}
			double nRelLimit;
			try
			{
				StringBuffer sbRelLimit = new StringBuffer(strRelLimit);
				// Grouping commas are stripped before parsing, e.g. "1,500.00" becomes 1500.0. An
				// unparseable limit is reported and the save stops.
				while (sbRelLimit.indexOf(",") > -1)
					sbRelLimit.deleteCharAt(sbRelLimit.indexOf(","));
				nRelLimit = Double.parseDouble(sbRelLimit.toString());
			} catch (Exception e)
			{
				String subSystemCode = (String) model.getValueAt(i, 1);
				MessageBox.error(this, "Sub System " + subSystemCode
						+ ":- Release Limit is not a valid amount (" + strRelLimit + ")");
				return true;
			}
			
			double nMaxRelLimit;
			try
			{
				StringBuffer sbMaxRelLimit = new StringBuffer(strMaxRelLimit);
				while (sbMaxRelLimit.indexOf(",") > -1)
					sbMaxRelLimit.deleteCharAt(sbMaxRelLimit.indexOf(","));
				nMaxRelLimit = Double.parseDouble(sbMaxRelLimit.toString());
			} catch (Exception e)
			{
				// An unparseable maximum counts as 0, so any positive release limit on that row is
				// then rejected.
				nMaxRelLimit = 0;
			}
			
			// Limits are compared as doubles, so amounts that differ only in low digits still
			// compare as different.
			if (nRelLimit > nMaxRelLimit)
			{
				String subSystemCode = (String) model.getValueAt(i, 1);
				MessageBox.error(this, "Sub System " + subSystemCode
						+ ":- Release Limit cannot be greater than Maximum Release Limit (" + strMaxRelLimit + ")");
				return true;
			}

		}

		// Reached only when every row passed, so a bad row sends nothing; a mainframe error part
		// way through returns false after the earlier rows have already been updated.
		for (int i = 0; i < lastRow; i++)
		{
			// Parameters required for operator details change
			String subSystemCode, linked, releaseLvl, strRelLimit, change, updlog;
			// The sub-system sent is taken from column 0, while the validation messages above show
			// column 1.
			subSystemCode = (String) model.getValueAt(i, 0);
			if (((Boolean) model.getValueAt(i, 2)).toString().equalsIgnoreCase("true"))
				linked = "Y";
			else
				linked = "N";
			releaseLvl = (String) model.getValueAt(i, 6);
			strRelLimit = (String) model.getValueAt(i, 8);
			// Commas are stripped again because the parsed copy from the validation pass is not
			// kept, e.g. "1,500.00" is sent as "1500.00".
			StringBuffer sbRelLimit = new StringBuffer(strRelLimit);
			while (sbRelLimit.indexOf(",") > -1)
				sbRelLimit.deleteCharAt(sbRelLimit.indexOf(","));
			strRelLimit = sbRelLimit.toString();
			change = "";
			if (((Boolean) model.getValueAt(i, 7)).toString().equalsIgnoreCase("true"))
				updlog = "Y";
			else
				updlog = "N";
			SBParams output = new SBParams();
			output = new SBParams();
			output.setMessageId("N SELFSERV MAINTAIN OPERATOR SUB SYSTEM RELEASE LEVELS");
			output.addParam("ADMIN-USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			output.addParam("ADMIN-C,", SBUtils.formatString(SBUser.getOperID(), 0, 5));
			output.addParam("REQ-NR", SBUtils.formatString(operatorDetails.getChangeNumber(), 0, 21));
			output.addParam("USER-C", SBUtils.formatString(SBUser.getUser(), 0, 5));
			output.addParam("OPER-CODE", SBUtils.formatString(strOperID, 0, 8));
			output.addParam("SUB-SYSTEM", SBUtils.formatString(subSystemCode, 0, 4));
			output.addParam("LINKED", SBUtils.formatString(linked, 0, 1));
			output.addParam("RELEASE-L", SBUtils.formatString(releaseLvl, 1, 1));
			output.addParam("RELEASE-LIMIT", SBUtils.formatString(strRelLimit, 1, 16));
			output.addParam("MANDATORY", SBUtils.formatString(updlog, 0, 1));
			// Makes sure the shared client exists before the request is sent.
			getProfileConnection("SIGNONP");
			SBData data2 = orbClient.getData(output);
			if (data2.hasError())
			{
				System.out.println(data2.getError());
				SBException.showError(data2.getError());
				return false;
			}
			Enumeration record = data2.elements();
			// get the status footer line
			String retNxtFormattedText = ((String) record.nextElement()).trim();
			String retLineCount = ((String) record.nextElement()).trim();
			// Same footer rule as when loading: an error only when both status fields are
			// non-empty.
			if ((!retNxtFormattedText.equals("")) && (!retLineCount.equals("")))
			{
				String error = retNxtFormattedText + ":" + retLineCount;
				MessageBox.error(this, error);
				return false;
			}
			// After the footer come four status fields in this order; each row's reply overwrites
			// the previous one, so operatorDetails ends with the last row's values.
			String temp = ((String) record.nextElement()).trim();
			operatorDetails.setOperatorStatusCode(temp);
			temp = ((String) record.nextElement()).trim();
			operatorDetails.setOperatorStatus(temp);
			String strTemp = ((String) record.nextElement()).trim();
			operatorDetails.setUserOperatorStatusCode(strTemp);
			temp = ((String) record.nextElement()).trim();
			operatorDetails.setUserOperatorStatus(temp);
		}
		// Stored back only after every row has been sent without error.
		SBUser.setSelectedOperator(operatorDetails);
		MessageBox.information(this, "Operator sub-system release levels updated successfully");
		return true;
	}

	public void updateView()
	{
		
		// Both branches reload from the mainframe. populateScreen may set model to null, and then
		// the table is given an empty model instead.
		if (model == null && releaseLevelList == null)
		{
			populateScreen(); /* setup the table model */
			// An empty reload leaves model null here, so the table gets an empty model instead.
			releaseLevelTable.setModel(model != null ? model : new DefaultTableModel());
		} else
		{
			populateScreen(); /* setup the table model */
			if (model != null)
				model.setRowData(releaseLevelList);
			releaseLevelTable.setModel(model != null ? model : new DefaultTableModel());
			// setModel rebuilds the table's columns from the new model, so the column must be
			// hidden again after it.
			hideColumns();
		}
		hideColumns();
		repaint();
	}

	public String getTabName()
	{
		return this.tabName;
	}

	public void cancel()
	{}

	public void enableFields(boolean enabled)
	{
		String strStatus = operatorDetails.getOperatorStatusCode();
		// A status code starting with "D" on either the operator or the user side forces
		// read-only, whatever was asked for.
		if (operatorDetails.getUserOperatorStatusCode().startsWith("D") || strStatus.startsWith("D"))
		{
			enabled = false;
		}
		if (model == null)
			return;
		model.setModifyAble(enabled);
		payAccess = parent.verifyAccessLinked("FUNTPMTSALLP");
		collAccess = parent.verifyAccessLinked("FUNTCOLLCOLL");
		ownAccess = parent.verifyAccessLinked("FUNTOWNTOWNT");
		cuplAccess = parent.verifyAccessLinked("FUNTCUPLDEPS");
		creditCodeAccess = parent.verifyAccessLinked("FUNTCTDTCREM");
		if (creditCodeAccess.equalsIgnoreCase("N"))
		{
			// Credit code access falls back to a second function code when the first one is
			// reported as "N".
			creditCodeAccess = parent.verifyAccessLinked("FUNTCTDTCDIM");
		}
		debitCodeAccess = parent.verifyAccessLinked("FUNTCTDTDEBM");
		// The same access codes are passed to the model, while the renderers read the fields
		// directly, so edit rights and cell colours come from the same values.
		model.setPaymentsAble(payAccess);
		model.setCollectionsAble(collAccess);
		model.setOwnAble(ownAccess);
		model.setCashUploadAble(cuplAccess);
		model.setCreditCodeAble(creditCodeAccess);
		model.setDebitCodeAble(debitCodeAccess);
	}

	/**
	 * Returns the linked flag (column 2) of the first row whose column 0 matches, ignoring case,
	 * and false when none match; model must not be null.
	 */
	public boolean verifySubSystemLinked(String subSystem)
	{
		boolean linked = false;
		int lastRow = model.getRowCount();
		for (int i = 0; i < lastRow; i++)
		{
			if (((String) model.getValueAt(i, 0)).equalsIgnoreCase(subSystem))
			{
				linked = ((Boolean) model.getValueAt(i, 2)).booleanValue();
				break;
			}
		}
		return linked;
	}

	/** Render the Boolean checkbox */
	private class BooleanRenderer extends JCheckBox implements TableCellRenderer
	{
		public BooleanRenderer()
		{
			setHorizontalAlignment(SwingConstants.CENTER);
		}

		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column)
		{
			// One component draws every cell, so each branch below sets the background again; the
			// sub-system code from model column 0 chooses the access code.
			String subSystemCode = (String) table.getModel().getValueAt(row, 0);
			// Priority is selection colour first, then column 4 always grey, then the sub-system's
			// access code.
			if (isSelected)
			{
				setBackground(table.getSelectionBackground());
			} 
			else if (column == 4)
			{
				setBackground(new Color(234, 234, 234));
			} 
			else if(subSystemCode.equalsIgnoreCase("SSVS") || subSystemCode.equalsIgnoreCase("DATE") || subSystemCode.equalsIgnoreCase("BEFT")){
				// These three sub-systems use payments access, falling back to collections access
				// when payments is "N" or blank and collections is "R" or "Y"; e.g. payments "N"
				// and collections "Y" leave only column 2 white.
				String access = payAccess;
				if (payAccess.equalsIgnoreCase("N") || payAccess.trim().isEmpty() )  {
					if (collAccess.equalsIgnoreCase("R") || collAccess.equalsIgnoreCase("Y")) {
						access = collAccess;
					}
				}
				if(validateSubsystemAccess(access,column)){
					setBackground(Color.white);
				} 
				else {
					setBackground(new Color(234, 234, 234));
				}
			} 
			else if (subSystemCode.equalsIgnoreCase("SDPS"))
			{
				if(validateSubsystemAccess(payAccess,column)){
					setBackground(Color.white);
				} 
				else {
					setBackground(new Color(234, 234, 234));
				}
			} 
			else if (subSystemCode.equalsIgnoreCase("NAED"))
			{
				if(validateSubsystemAccess(collAccess,column)){
					setBackground(Color.white);
				} 
				else {
					setBackground(new Color(234, 234, 234));
				}
			} 
			else if (subSystemCode.equalsIgnoreCase("OWN"))
			{
				if(validateSubsystemAccess(ownAccess,column)){
					setBackground(Color.white);
				} 
				else {
					setBackground(new Color(234, 234, 234));
				}
			} 
			else if (subSystemCode.equalsIgnoreCase("CRED"))
			{
				if(validateSubsystemAccess(creditCodeAccess,column)){
					setBackground(Color.white);
				} 
				else {
					setBackground(new Color(234, 234, 234));
				}
			} 
			else if (subSystemCode.equalsIgnoreCase("DEBT"))
			{
				if(validateSubsystemAccess(debitCodeAccess,column)){
					setBackground(Color.white);
				} 
				else {
					setBackground(new Color(234, 234, 234));
				}
			} 
			else if(subSystemCode.equalsIgnoreCase("CUPL"))
			{
				if(validateSubsystemAccess(cuplAccess,column)){
					setBackground(Color.white);
				} 
				else {
					setBackground(new Color(234, 234, 234));
				}
			}
			else {
				setBackground(Color.white);
			}
			// A null cell value is drawn unchecked.
			setSelected((value != null && ((Boolean) value).booleanValue()));
			return this;
		}
		/**
		 * "R" makes every boolean column white; "Y" only column 2; any other code greys the cell,
		 * e.g. "Y" in column 7 is grey.
		 */
		private boolean validateSubsystemAccess(String access,int column){
			if(access.equalsIgnoreCase("R")){
				return true;
			}
			else if(access.equalsIgnoreCase("Y") && (column==2)){
				return true;
			}
			return false;
		}
	}

    /** Render the text field. */
    private class TextRenderer extends JTextField implements TableCellRenderer
    {
        public TextRenderer ()
        {
            setBorder(BorderFactory.createEmptyBorder());
        }

        public Component getTableCellRendererComponent (JTable table, Object 
value, boolean isSelected, boolean hasFocus, int row, int column)
        {
            String subSystemCode = (String) table.getModel().getValueAt(row, 0);
            if (isSelected)
            {
                setBackground (table.getSelectionBackground());
            }
			else if (column == 1 || column == 3 || column == 5)
			{
				setBackground(new Color(234, 234, 234));
			} 
            else if(subSystemCode.equalsIgnoreCase("SSVS") || subSystemCode.equalsIgnoreCase("DATE") || subSystemCode.equalsIgnoreCase("BEFT")){
            	String access = payAccess;
				if (payAccess.equalsIgnoreCase("N") || payAccess.trim().isEmpty() )  {
					if (collAccess.equalsIgnoreCase("R") || collAccess.equalsIgnoreCase("Y") ) {
						access = collAccess;
					}
				}
				if(validateSubsystemAccess(access)){
					setBackground(Color.white);
				} 
				else {
					setBackground(new Color(234, 234, 234));
				}
            }
            else if(subSystemCode.equalsIgnoreCase("SDPS"))
            {
				if(validateSubsystemAccess(payAccess)){
					setBackground(Color.white);
				} 
				else {
					setBackground(new Color(234, 234, 234));
				}
            }
            else if(subSystemCode.equalsIgnoreCase("NAED"))
            {
				if(validateSubsystemAccess(collAccess)){
					setBackground(Color.white);
				} 
				else {
					setBackground(new Color(234, 234, 234));
				}
            }
            else if(subSystemCode.equalsIgnoreCase("OWN"))
            {
				if(validateSubsystemAccess(ownAccess)){
					setBackground(Color.white);
				} 
				else {
					setBackground(new Color(234, 234, 234));
				}
            }
            else if (subSystemCode.equalsIgnoreCase("CRED"))
			{
				if(validateSubsystemAccess(creditCodeAccess)){
					setBackground(Color.white);
				} 
				else {
					setBackground(new Color(234, 234, 234));
				}
			} 
			else if (subSystemCode.equalsIgnoreCase("DEBT"))
			{
				if(validateSubsystemAccess(debitCodeAccess)){
					setBackground(Color.white);
				} 
				else {
					setBackground(new Color(234, 234, 234));
				}
			} 
            else if(subSystemCode.equalsIgnoreCase("CUPL"))
            {
            	if(validateSubsystemAccess(cuplAccess)){
            		setBackground(Color.white);
            	} 
            	else {
            		setBackground(new Color(234, 234, 234));
            	}
            }
            else
            {           	
            	setBackground(Color.white);
            }
            setText ((String) value);
            if(column == 1)
            {
            	setHorizontalAlignment(JTextField.LEFT);
            }
			// Columns 3 and 6 are centred, 5 and 8 right-aligned and 1 left-aligned.
			if (column == 3 || column == 6)
			{
				setHorizontalAlignment(SwingConstants.CENTER);
			}
            if(column == 5 || column == 8)
            {
            	setHorizontalAlignment(JTextField.RIGHT);
            }
            return this;
        }

        /**
         * Only "R" makes text cells white, so a "Y" code greys every text column of that row.
         */
        private boolean validateSubsystemAccess(String access){
			if(access.equalsIgnoreCase("R")){
				return true;
			}
			return false;
		}
    }
}
