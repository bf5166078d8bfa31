/*
 * Shows the controller's exception report in a six-column SBEasyGrid with Cancel and Help buttons.
 * The constructor obtains the controller from ControllerFactory before jbInit, because jbInit ends
 * by calling requestData, which fetches the report. requestData branches on the wrapper's success
 * indicator to fill the grid, clear it or show an error. The grid offers select-all, print, export
 * and search popup items plus Ctrl+F handling.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.sweeping.sweepingGUI.common.DataWrapper;
import za.co.quabero.sweeping.sweepingGUI.controllers.ControllerFactory;
import za.co.quabero.sweeping.sweepingGUI.controllers.SweepingController;
import za.co.quabero.sweeping.sweepingGUI.util.ColumnConstants;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * An EasyGrid to display exceptions.
 */
public class ExceptionReportPanel extends GeneralSweepingPanel implements PanelViewable
{
	/**
	 * Assigned in the constructor before jbInit, which needs it through requestData.
	 */
	protected SweepingController controller;

	private String heading = "Exception Report";
	//Main Panel
	private JPanel mainPanel = new JPanel(new BorderLayout());
	private HashMap Data = new HashMap();
	/**
	 * Built in a field initializer with getColumns(), which reads no instance state, so it works
	 * before the constructor body runs.
	 */
	private SBEasyGrid mainScreen = new SBEasyGrid(new Vector(), getColumns(), false);

	//Main Buttons
	private SBButton btnCancel = new SBButton("Cancel");
	private SBButton btnHelp = new SBButton("Help");
	private AbstractButton processBtns[] = { btnCancel, btnHelp };
	private ButtonLayoutPanel buttonPanel = new ButtonLayoutPanel(processBtns);
	/**
	 * Read once when the panel is created and passed to requestData in jbInit; requestData does
	 * not use it.
	 */
	private boolean isViewOnly = SweepingSession.getIsViewOnly();



	/**
	 * Constructor for ExceptionReportPanel.
	 */
	public ExceptionReportPanel()
	{
		controller = ControllerFactory.getInstance().getController();

		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();

		}
	}

	/**
	 * Creates all the components and adds them to the frame.
	 * 
	 * @throws Exception
	 */
	private void jbInit() throws Exception
	{
		createMainPanel();
		// Starts with an empty data vector so the grid stays empty until requestData fills it.
		mainScreen.setDataVector(new Vector());
		addComponents(this.heading, this.mainPanel, this.buttonPanel);
		addListeners();
		addDefaultPopupItems(mainScreen);
		requestData(this.isViewOnly);
		mainScreen.setDefaultReportTitle("Exception Report");
	}

	private void createMainPanel()
	{
		mainPanel.add(mainScreen);
		// Turns on Ctrl+F key handling for the grid, alongside the Search popup item added later.
		mainScreen.setKeyPressed(true, new int[] { SBEasyGrid.KEY_CNTL_F });
		this.setlblTopRightText("");

	}

	private void addListeners()
	{
		this.btnCancel.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				btnCancel_actionPerformed(ae);
			}
		});
		this.btnHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				btnHelp_actionPerformed(ae);
			}
		});
	}

	/*
	 * Returns the button panel of this panel.
	 */
	public JPanel getButtonPanel()
	{
		return this.buttonPanel;
	}

	/*
	 * Gets this concrete class of the general sweeping panel.
	 */
	public JPanel getGeneralSweepingPanel()
	{
		return this;
	}

	/*
	 * Returns the panel holding the exception grid.
	 */
	public JPanel getCenterPanel()
	{
		return this.mainPanel;
	}

	/**
	 * Close this screen
	 * 
	 * @param ae -
	 *            the event that occured
	 */
	private void btnCancel_actionPerformed(ActionEvent ae)
	{
		MainFrame.getInstance().removeSBPanel("Exception Report");
	}

	private void btnHelp_actionPerformed(ActionEvent ae)
	{
		SweepingUtils.getHelp("Exception Report");

	}

	private SBEasyColumn[] getColumns()
	{
		// Six String columns whose headers come from ColumnConstants.getColumnName with first
		// argument 8 and indices 0 to 5; the numeric second argument differs per column and is
		// passed as given.
		SBEasyColumn[] columns = new SBEasyColumn[6];

		columns[0] = new SBEasyColumn(ColumnConstants.getColumnName(8, 0), 15, new String().getClass(), true);
		columns[1] = new SBEasyColumn(ColumnConstants.getColumnName(8, 1), 8, new String().getClass(), true);
		columns[2] = new SBEasyColumn(ColumnConstants.getColumnName(8, 2), 26, new String().getClass(), true);
		columns[3] = new SBEasyColumn(ColumnConstants.getColumnName(8, 3), 8, new String().getClass(), true);

		columns[4] = new SBEasyColumn(ColumnConstants.getColumnName(8, 4), 19, new String().getClass(), true);
		columns[5] = new SBEasyColumn(ColumnConstants.getColumnName(8, 5), 38, new String().getClass(), true);

		return columns;
	}

	/**
	 * Returns the same six headers in the same order as getColumns, so the two must be changed
	 * together.
	 */
	public Vector getColumnNames()
	{
		Vector columnNames = new Vector();

		columnNames.add(ColumnConstants.getColumnName(8, 0));
		columnNames.add(ColumnConstants.getColumnName(8, 1));
		columnNames.add(ColumnConstants.getColumnName(8, 2));
		columnNames.add(ColumnConstants.getColumnName(8, 3));
		columnNames.add(ColumnConstants.getColumnName(8, 4));
		columnNames.add(ColumnConstants.getColumnName(8, 5));

		return columnNames;

	}

	/*
	 * Loads the exception report into the grid.
	 */
	public void requestData(boolean viewOnly)
	{
		//Cursor changer
		SBWaitCursor csr = new SBWaitCursor(this);

		HashMap map = new HashMap();

		try
		{
			// An exception from the controller or the cast is shown in a dialog, and the finally
			// block resets the cursor on every path.
			DataWrapper wrapData = controller.getExceptionReport();
			int successIndice = wrapData.getSuccessIndice();

			// Indicator 0 replaces the grid data with the "Exception" list from the wrapper's map.
			// Indicator 2 shows the wrapper's error message and leaves the grid unchanged, and 1
			// empties the grid and reports that none were found. Any other value changes nothing.
			if (successIndice == 0)
			{
				map = wrapData.getData();

				this.mainScreen.setDataVector((Vector) map.get("Exception"));
			}
			else if(successIndice==2)
			{
				String erMsg = wrapData.getErrorMessage();

				JOptionPane.showMessageDialog(this, new SBLabel("The following error occured : " + erMsg));
			}
			else if(successIndice==1)
			{
				this.mainScreen.setDataVector(new Vector());

				JOptionPane.showMessageDialog(this, new SBLabel("No Exception's found"));
			}

		}
		catch (Exception e)
		{
			JOptionPane.showMessageDialog(this, new SBLabel(e.getMessage()));
		}
		finally
		{
			//default Cursor
			csr.reset();
		}

	}

	protected void addDefaultPopupItems(SBEasyGrid grid)
	{
		grid.addPopupMenu(new String[] { SBEasyGrid.POP_SELECT_ALL, SBEasyGrid.POP_PRINT, SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_SEARCH });
	}

	/*
	 * Gets the heading of this panel.
	 */
	public String getHeading()
	{
		return this.heading;
	}
}
