/*
 * Lists the operators available to the current user in a read-only, multi-select grid that is
 * filled from a host request, then hands the chosen operator IDs to the owning OpMPanelManager and
 * asks it to show the modify panel. Search and OK start disabled; getHostInformation loads the
 * rows and enables both buttons only when rows arrive. The select-all checkbox and the grid's
 * selection listener each change the other, so two boolean flags mute one handler while the other
 * runs, which keeps them from triggering each other in a loop.
 */
package za.co.quabero.oper_maintenance;

import com.borland.dx.dataset.Column;
import com.borland.dx.dataset.DataSetException;
import com.borland.jbcl.model.MatrixLocation;
import com.borland.jbcl.model.MatrixSelectionAdapter;
import com.borland.jbcl.model.MatrixSelectionEvent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBSearchGrid;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.orb.SBTableDataSet;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;
import za.co.quabero.util.SBUtils;

public class OpMSelectOperator extends SBPanel
{
	/**
	 * Supplies the parent frame for the search dialog and receives the selected operator IDs.
	 */
	private OpMPanelManager owner;
	/**
	 * While false, grid selection events are ignored; it starts false, so selection events before
	 * the first load are dropped.
	 */
	private boolean bSelectionChange;
	/**
	 * While false, checkbox state events are ignored; the grid handler clears it while it unchecks
	 * the box itself.
	 */
	private boolean bItemStateChange = true;
	static final int NO_DATA       = 1;
	static final int STATUS_ERROR  = -1;
	static final int MAINFRAME_ERROR = -2;
	static final int SUCCESSFUL    = 0;
	SBDisplayGrid grcOperators = new SBDisplayGrid();
	Column colOperatorName = new Column();
	Column colOperatorId = new Column();
	SBTableDataSet tdsOperators = new SBTableDataSet();
	SBButton btnHelp = new SBButton();
	SBButton btnOk = new SBButton();
	SBButton btnSearch = new SBButton();
	SBLabel lblSelection = new SBLabel();
	SBXYLayout xylThis = new SBXYLayout();
	SBCheckBox cbxAllOperators = new SBCheckBox();

	/**
	 * Exceptions from jbInit are only printed, so a failure leaves a partly built panel instead of
	 * stopping construction.
	 */
	public OpMSelectOperator(OpMPanelManager aOwner)
	{
		try
		{
			this.owner = aOwner;
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void jbInit() throws Exception
	{
		cbxAllOperators.setText("Select All Operators");
		cbxAllOperators.addItemListener(new ItemListener()
			{
				public void itemStateChanged(ItemEvent e)
				{
					cbxAllOperators_itemStateChanged(e);
				}
			});
		grcOperators.setFont(new Font("Helvetica", 0, 12));
		grcOperators.setMultiSelect(true);
		grcOperators.setShowPopup(false);
		// Range changes and single-item changes both go to the same handler.
		grcOperators.addSelectionListener(new MatrixSelectionAdapter()
			{
				public void selectionRangeChanged(MatrixSelectionEvent e)
				{
					grcOperators_selectionChanged(e);
				}
				
				public void selectionItemChanged(MatrixSelectionEvent e)
				{
					grcOperators_selectionChanged(e);
				}
			});
		grcOperators.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					grcOperators_actionPerformed(e);
				}
			});			
		grcOperators.setAutoAppend(false);
		grcOperators.setAutoEdit(false);
		grcOperators.setAutoInsert(false);
		grcOperators.setColumnCaptions(new String[] {
			"Operator Id", "Operator Name"});
		grcOperators.setDefaultColumnWidth(180);
		grcOperators.setFont(new Font("Helvetica", 0, 12));
		grcOperators.setItems(new String[][] {
			{"", ""}});
		grcOperators.setEditInPlace(false);
		grcOperators.setReadOnly(true);
		colOperatorName.setDataType(16);
		colOperatorName.setColumnName("Operator Name");
		colOperatorName.setCaption("Operator Name");
		colOperatorName.setWidth(35);
		colOperatorId.setDataType(16);
		colOperatorId.setColumnName("Operator Id");
		colOperatorId.setCaption("Operator Id");
		colOperatorId.setWidth(18);
		lblSelection.setFont(new Font("Helvetica", 1, 14));
		lblSelection.setText("Operator Selection");
		lblSelection.setHorizontalAlignment(SwingConstants.CENTER);
		btnOk.setText("OK");
		btnOk.addActionListener(new OpMSelectOperator_btnOk_actionAdapter(this));
		btnSearch.setText("Search");
		btnSearch.addActionListener(new OpMSelectOperator_btnSearch_actionAdapter(this));
		btnHelp.setText("Help");
		btnHelp.addActionListener(new OpMSelectOperator_btnHelp_actionAdapter(this));
		// The ID column comes first; btnOk_actionPerformed reads IDs by the column name "Operator
		// Id", so renaming colOperatorId breaks the selection hand-off.
		tdsOperators.setColumns(new Column[] {
			colOperatorId, colOperatorName});
		grcOperators.setDataSet(tdsOperators);
		this.setLayout(new BorderLayout());
		JPanel jpnlHeader = new JPanel();
		jpnlHeader.setLayout(new BoxLayout(jpnlHeader, BoxLayout.Y_AXIS));
		JPanel jpnlLbl = new JPanel();
		jpnlLbl.add(lblSelection);
		jpnlHeader.add(jpnlLbl);
		JPanel jpnlgrcOperators = new JPanel();
		jpnlgrcOperators.setLayout(new BoxLayout(jpnlgrcOperators, BoxLayout.Y_AXIS));
		jpnlgrcOperators.add(grcOperators);
		grcOperators.setPreferredSize(new Dimension((this.getSize()).width - 20, (this.getSize()).height - 20));
		JPanel jpnlfooter = new JPanel();
		jpnlfooter.setLayout(new BoxLayout(jpnlfooter, BoxLayout.LINE_AXIS));
		jpnlfooter.add(cbxAllOperators);
		jpnlfooter.add(Box.createHorizontalGlue());
		JPanel jpnlButtons = new JPanel();
		jpnlButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
		jpnlButtons.add(btnSearch);
		jpnlButtons.add(btnOk);
		jpnlButtons.add(btnHelp);
		jpnlfooter.add(jpnlButtons);
		this.add(jpnlHeader, BorderLayout.PAGE_START);
		this.add(jpnlgrcOperators, BorderLayout.CENTER);
		this.add(jpnlfooter, BorderLayout.PAGE_END);
		// Runs after every component is added, because the recursion only reaches components that
		// are already in the tree.
		setAllComponentsToWhiteBg(this);
		// Search and OK stay off until getHostInformation finds at least one row.
		disableOfButtons();
	}
	/**
	 * Walks depth first: each child Container is visited before its own colour is set, and only
	 * panels, group boxes, radio buttons and checkboxes turn white, while other components keep
	 * their background.
	 */
	private void setAllComponentsToWhiteBg(Container aCont)
	{
		Component[] components = aCont.getComponents();
		for (Component comp : components)
		{
			if (comp instanceof Container)
			{
				setAllComponentsToWhiteBg((Container)comp);
			}
			if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox)
			{
				comp.setBackground(Color.WHITE);
			}
		}
	}
	void btnSearch_actionPerformed(ActionEvent e)
	{		
		JFrame parentFrame = owner.getParentFrame();
		SBSearchGrid searchDialog =  new SBSearchGrid(parentFrame, grcOperators);
		searchDialog.setVisible(true);
	}
	/**
	 * Stores the selected IDs on the owner first, then asks the owner to show the modify panel,
	 * passing this panel.
	 */
	void btnOk_actionPerformed(ActionEvent e)
	{
        owner.setSelectedOperators(grcOperators.getForSelectedRows("Operator Id"));
		owner.showOpMModifyPanel(this);
	}
	void btnHelp_actionPerformed(ActionEvent e)
	{
		// The help page path is joined with the host's file separator, not a fixed slash.
		SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator()+"admin_mnt_selection.html");
	}

	/**
	 * Sends one list request for the current user and operator, with a blank restart key and EOF
	 * flag "N", and loads the reply into the dataset; no further pages are requested here.
	 */
	private void getAllOperators()
	{
		SBParams sbParams;
		SBData   sbData;

		sbParams = new SBParams();
		sbParams.setMessageId("N LIST OPERATORS PER USER");
		sbParams.addParam("USER",     SBUtils.formatString(SBUser.getUser(), 0, 5));
		sbParams.addParam("OPER-ID",     SBUtils.formatString(SBUser.getOperID(), 0, 5));
		sbParams.addParam("RESTART",     SBUtils.formatString("", 0, 10));
		sbParams.addParam("EOF",    SBUtils.formatString("N", 0, 1));

		sbData = BebSession.getSBOrbClient(sbParams).getData(sbParams);

		if (!sbData.hasError())
		{
			try
			{
				// Selection events fired while rows load are muted, so they do not uncheck the
				// checkbox or toggle OK.
				bSelectionChange = false;
				tdsOperators.setSBData(sbData,true);
				bSelectionChange = true;
			}
			catch (DataSetException e)
			{
				SBException.showError(e);
			}
		}
		else
		{
			String error = sbData.getError();
			// Application messages lose their first seven characters, the length of "@MF GEN"; for
			// example "@MF GEN No operators" becomes " No operators".
			if (SBException.isAppMsg(error))
				error = error.substring(("@MF GEN").length());
			SBException.showError(error);
		}
	}
	
	private void disableOfButtons()
	{
		btnOk.setEnabled(false);
		btnSearch.setEnabled(false);
	}
	
	private void enableOfButtons()
	{
		btnSearch.setEnabled(true);
		btnOk.setEnabled(true);
	}
	// Grid action (Enter on the selected row); nothing to do here
	void grcOperators_actionPerformed(ActionEvent e)
	{

	}
	/**
	 * Clears the grid selection, the dataset rows and the checkbox, reloads from the host, and
	 * then selects the first row.
	 */
	public void getHostInformation()
	{
		Session.showStatusMsg("Processing request...");
		try
		{
			tdsOperators.open();
			grcOperators.deselectAll();
			tdsOperators.deleteAllRows();
			cbxAllOperators.setSelected(false);
			getAllOperators();
			// With no rows, both buttons stay disabled and the method returns without selecting
			// anything.
			if (tdsOperators.getRowCount() == 0)
			{
				disableOfButtons();
				bSelectionChange = false;
				return;
			}

			grcOperators.setDataSet(tdsOperators);
			tdsOperators.first();
			// Focuses row 0, column 1, then widens the resulting cell selection to whole rows so
			// that the first operator is selected.
			grcOperators.setSubfocus(0, 1);
			MatrixLocation arrLocations[] = grcOperators.getSelection().getAll();
			grcOperators.extendSelectionToRows(grcOperators, arrLocations);
			enableOfButtons();
			Session.showStatusMsg("End of Data");
		}
		catch (DataSetException e)
		{
			SBException.showError(e);
			return;
		}
		finally
		{
			// Runs on every path, including both early returns, so both flags always end true and
			// the status line is cleared.
			Session.showStatusMsg("");
			bSelectionChange = true;
			bItemStateChange = true;
		}
	}

	/**
	 * Mutes the grid handler while all rows are selected or cleared, so the grid's own events do
	 * not uncheck the box again.
	 */
	void cbxAllOperators_itemStateChanged(ItemEvent e)
	{
		bSelectionChange = false;
		if (bItemStateChange)
		{
			if (cbxAllOperators.isSelected())
			{
				grcOperators.selectAll();
				// OK is enabled only if select-all actually selected a row, so an empty grid keeps
				// it off; Search is left unchanged.
				btnOk.setEnabled(grcOperators.getSelectedRows().size() != 0);
			}
			else
			{
				grcOperators.deselectAll();
				btnOk.setEnabled(false);
			}
		}
		bSelectionChange = true;
	}
	/**
	 * Any user-driven selection change unchecks the select-all box, and bItemStateChange is
	 * cleared around that call so the checkbox handler does not clear the grid. For example, after
	 * select-all, changing the selection unchecks the box, and OK stays enabled while at least one
	 * row remains selected.
	 */
	void grcOperators_selectionChanged(MatrixSelectionEvent e)
	{
		if (bSelectionChange)
		{
			bItemStateChange = false;
			cbxAllOperators.setSelected(false);
			bItemStateChange = true;
			if (grcOperators.getSelectedRows().size() == 0)
				btnOk.setEnabled(false);
			else
				btnOk.setEnabled(true);
		}
	}
}
