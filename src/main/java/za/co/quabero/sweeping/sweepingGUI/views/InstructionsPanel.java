/*
 * Lists sweeping instruction headers in a grid, loaded from the controller when the screen is
 * built and again whenever requestData is called. Each popup item and the audit and verify buttons
 * carry an access token, and some of them also carry a status rule tied to the Status column. Each
 * of them calls openInstruction with a fixed index that picks the instruction screen to open for
 * the selected row. Cancel removes the screen from the main frame.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBErrorDialog;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.SBComponents.SBStatusInfo;
import za.co.quabero.SBComponents.SBStatusMenuItem;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.controllers.ControllerFactory;
import za.co.quabero.sweeping.sweepingGUI.controllers.SweepingController;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * Lists the sweeping instruction headers of the selected profile and opens the instruction
 * screens for the selected header from the popup menu and the audit and verify buttons.
 */
public class InstructionsPanel extends GeneralSweepingPanel implements PanelViewable
{
	/**
	 * Shared static tokens, one per instruction facility; the view item builds its own token for
	 * the general facility in the constructor.
	 */
	public static final AccessToken ACCESS_TOKEN_ADD = new AccessToken(SBAccessConstants.SWEE_FACILITY_SWEEEPING_INSTRUCTION_ADD);
	public static final AccessToken ACCESS_TOKEN_MODIFY = new AccessToken(SBAccessConstants.SWEE_FACILITY_SWEEEPING_INSTRUCTION_MODIFY);
	public static final AccessToken ACCESS_TOKEN_VERIFY = new AccessToken(SBAccessConstants.SWEE_FACILITY_SWEEEPING_INSTRUCTION_VERI);
	public static final AccessToken ACCESS_TOKEN_AUDIT = new AccessToken(SBAccessConstants.SWEE_FACILITY_SWEEEPING_INSTRUCTION_AUDI);
	public static final AccessToken ACCESS_TOKEN_DELETE = new AccessToken(SBAccessConstants.SWEE_FACILITY_SWEEEPING_INSTRUCTION_DELE);
	public static final AccessToken ACCESS_TOKEN_REINSTATE = new AccessToken(SBAccessConstants.SWEE_FACILITY_SWEEEPING_INSTRUCTION_REINSTATE);
	public static final AccessToken ACCESS_TOKEN_SUSPEND = new AccessToken(SBAccessConstants.SWEE_FACILITY_SWEEEPING_INSTRUCTION_SUSPEND);
	public static final AccessToken ACCESS_TOKEN_ON_DEMAND = new AccessToken(SBAccessConstants.SWEE_FACILITY_SWEEEPING_INSTRUCTION_ON_DEMAND);

	private SweepingController controller = ControllerFactory.getInstance().getController();

	/**
	 * Columns come from the static getColumns, so the grid exists before the constructor body runs
	 * setStatusProperties.
	 */
	private SBEasyGrid grid = new SBEasyGrid(new Vector(), getColumns(), false);

	private SBStatusMenuItem popNew = new SBStatusMenuItem("New Instruction");
	private SBStatusMenuItem popView = new SBStatusMenuItem("View Instruction");
	private SBStatusMenuItem popModify = new SBStatusMenuItem("Modify Instruction");
	private SBStatusMenuItem popDelete = new SBStatusMenuItem("Delete Instruction");
	private SBStatusMenuItem popSuspend = new SBStatusMenuItem("Suspend Instruction");
	private SBStatusMenuItem popReinstate = new SBStatusMenuItem("Reinstate Instruction");
	private SBStatusMenuItem popOnDemand = new SBStatusMenuItem("On Demand");

	private SBStatusButton btnAudit = new SBStatusButton("Audit");
	private SBStatusButton btnVerify = new SBStatusButton("Verify");
	private SBButton btnCancel = new SBButton("Cancel");
	private SBButton btnHelp = new SBButton("Help");
	private ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(new AbstractButton[] { btnAudit, btnVerify, btnCancel, btnHelp });

	public InstructionsPanel()
	{
		// items and tokens are parallel arrays. Index i pairs a menu item with its token and is
		// also the code passed to openInstruction; for example, popSuspend at index 4 gets
		// ACCESS_TOKEN_SUSPEND and opens the suspend screen.
		SBStatusMenuItem[] items = { popNew, popView, popModify, popDelete, popSuspend, popReinstate, popOnDemand };
		AccessToken[] tokens = { ACCESS_TOKEN_ADD, new AccessToken(SBAccessConstants.SWEE_FACILITY_SWEEEPING_INSTRUCTION), ACCESS_TOKEN_MODIFY, ACCESS_TOKEN_DELETE, ACCESS_TOKEN_SUSPEND, ACCESS_TOKEN_REINSTATE, ACCESS_TOKEN_ON_DEMAND };
		for (int i = 0; i < items.length; i++)
		{
			// i changes on every pass, so its value is copied into a final local for the listener
			// to capture.
			final int item = i;
			items[i].setAccessToken(tokens[i]);
			items[i].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { openInstruction(item); }
			});
			grid.addPopupMenuItem(items[i]);
		}
		// The instruction entries come first, then a separator, then the grid's standard entries.
		grid.addPopupMenuSeparator();
		grid.addPopupMenu(new String[] { SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT, SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_SEARCH });
		btnAudit.addActionListener(new ActionListener() {
			// 7 and 8 lie beyond the menu indexes 0 to 6, so the buttons reach their own cases.
			public void actionPerformed(ActionEvent e) { openInstruction(7); }
		});
		btnVerify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { openInstruction(8); }
		});
		btnCancel.addActionListener(new ActionListener() {
			// Removes the panel titled "Sweeping Instructions" from the main frame.
			public void actionPerformed(ActionEvent e) { MainFrame.getInstance().removeSBPanel("Sweeping Instructions"); }
		});
		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { SweepingUtils.getHelp("Sweeping Instructions"); }
		});
		// Status rules are attached before the panel is laid out and its data is loaded.
		setStatusProperties();
		addComponents(this);
		requestData(SweepingSession.getIsViewOnly());
		grid.setDefaultReportTitle("Sweeping Instructions: " + getHeading());
	}

	/**
	 * Audit, verify, modify and reinstate are enabled by the status of the selected header; audit
	 * and verify of a locked header work on its details.
	 */
	private void setStatusProperties()
	{
		// The Status column index, boxed, is the map key of every status token built below.
		Integer statusIndex = new Integer(grid.getColumnIndex("Status"));
		// Each row holds the component, the access token for buttons (null for menu items, whose
		// tokens were set in the constructor) and the statuses that enable it; for example,
		// btnVerify needs a Status of AA, AC, AD or LO. New, view, delete, suspend and on demand
		// have no row here.
		Object[][] rules = {
			{ btnAudit, ACCESS_TOKEN_AUDIT, new StatusCode[] { StatusCode.VA, StatusCode.VC, StatusCode.VD, StatusCode.LO } },
			{ btnVerify, ACCESS_TOKEN_VERIFY, new StatusCode[] { StatusCode.AA, StatusCode.AC, StatusCode.AD, StatusCode.LO } },
			{ popModify, null, new StatusCode[] { StatusCode.LO } },
			{ popReinstate, null, new StatusCode[] { StatusCode.SS, StatusCode.SM } } };
		SBStatusInfo[] infos = new SBStatusInfo[rules.length];
		for (int i = 0; i < rules.length; i++)
		{
			StatusCode[] codes = (StatusCode[]) rules[i][2];
			String[] descriptions = new String[codes.length];
			for (int j = 0; j < codes.length; j++)
				descriptions[j] = codes[j].getDescription();
			HashMap token = new HashMap();
			token.put(statusIndex, descriptions);
			// Buttons receive both tokens here; menu items receive only the status token.
			if (rules[i][0] instanceof SBStatusButton)
			{
				((SBStatusButton) rules[i][0]).setAccessToken((AccessToken) rules[i][1]);
				((SBStatusButton) rules[i][0]).setStatusToken(token);
			}
			else
				((SBStatusMenuItem) rules[i][0]).setStatusToken(token);
			// Every component in rules must be a JComponent for this cast.
			infos[i] = new SBStatusInfo((javax.swing.JComponent) rules[i][0], token);
		}
		// The grid receives all four rules in one call.
		grid.setStatusDetails(infos);
	}

	/**
	 * 0 new, 1 view, 2 modify, 3 delete, 4 suspend, 5 reinstate, 6 on demand, 7 audit, 8 verify;
	 * all but new work on the selected header.
	 */
	private void openInstruction(int item)
	{
		// New needs no selection, so it is handled before the selected row is read.
		if (item == 0)
		{
			new InstructionsSpecificNewPanel(this);
			return;
		}
		String id = (String) grid.getSelectedValue("Instr No");
		String status = (String) grid.getSelectedValue("Status");
		// Without a selected instruction number a message is shown and no screen opens.
		if (id == null)
		{
			showMessageDialog("Select an instruction first.", "Sweeping Instructions");
			return;
		}
		// An item outside 1 to 8 matches no case and opens nothing.
		switch (item)
		{
		case 1: new InstructionsSpecificViewPanel(this, id, status); break;
		// Modify opens at the HEADER level of the instruction.
		case 2: new InstructionsSpecificModifyPanel(this, id, status, InstructionsSpecificExistingPanel.HEADER); break;
		case 3: new InstructionsSpecificDeletePanel(this, id, status); break;
		case 4: new InstructionsSpecificSuspendPanel(this, id, status); break;
		case 5: new InstructionsSpecificReinstatePanel(this, id, status); break;
		case 6: new InstructionsSpecificOnDemandPanel(this, id, status); break;
		case 7: new InstructionsSpecificAuditPanel(this, id, status); break;
		case 8: new InstructionsSpecificVerifyPanel(this, id, status); break;
		}
	}

	public static SBEasyColumn[] getColumns()
	{
		// Eleven columns: indexes 1 and 9 have width 26 and the rest width 10; only index 10 is
		// flagged false, since i < 10 holds for indexes 0 to 9.
		SBEasyColumn[] cols = new SBEasyColumn[11];
		for (int i = 0; i < cols.length; i++)
			cols[i] = new SBEasyColumn(ColumnConstants.getColumnName(ColumnConstants.SWEEPING_INSTRUCTION_HEADERS_GRID, i), i == 1 || i == 9 ? 26 : 10, new String().getClass(), i < 10);
		return cols;
	}

	public void requestData(boolean viewOnly)
	{
		DataWrapper dw = controller.getSweepingInstructionsHeaders(viewOnly);
		// NO_DATA sets an empty Vector, so rows from an earlier load are cleared; any other result
		// keeps the old rows and shows an error dialog.
		if (dw.getSuccessIndice() == DataWrapper.SUCCESSFUL)
			grid.setDataVector((Vector) dw.getData().get(DataWrapper.ALL_KEY));
		else if (dw.getSuccessIndice() == DataWrapper.NO_DATA)
			grid.setDataVector(new Vector());
		else
			new SBErrorDialog(dw.getErrorMessage(), dw.getException());
	}

	public String getHeading()
	{
		// Fixed heading, which also ends the report title set in the constructor.
		return "View";
	}

	public JPanel getCenterPanel()
	{
		return grid;
	}

	public JPanel getButtonPanel()
	{
		return buttonPanel;
	}

	public JPanel getGeneralSweepingPanel()
	{
		// This screen hosts its own content, so it returns itself.
		return this;
	}
}
