/*
 * Shows one deal in a read-only grid and controls what the user can do with it. retrieve sends the
 * filter to the mid tier, loads the reply into tdsData, and enables buttons from the first row's
 * status indicator. The panel handles Print itself. Back and the four deal-management buttons are
 * relayed through an AWTEventMulticaster, so registered listeners tell them apart by action
 * command. The filter's params are saved during retrieve and reused later for printing.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.dx.dataset.DataSetException;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBDisplayGrid;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.forex.FXPrint.FXPrinter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.forex.framework_forex.FXSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;

/**
 * Read-only detail of one deal, shown after Details on the high-level or hierarchy screen. Back
 * and the four deal-management buttons are passed on to the listeners by action command; the
 * management buttons are offered as the deal's "Status Indicator" (SU EX ET DE) allows.
 */
public class FXEnquiriesLowLevelDealDisplayPanel extends SBPanel implements FXEnquiriesInterface
{
	SBGroupBox grbMain = new SBGroupBox();
	SBButton btnHelp = new SBButton();
	SBButton btnPrint = new SBButton();
	SBButton btnBack = new SBButton();
	SBButton btnSurrender = new SBButton();
	SBButton btnExtension = new SBButton();
	SBButton btnEDelivery = new SBButton();
	SBButton btnNDelivery = new SBButton();
	SBDisplayGrid grcTransactions = new SBDisplayGrid();
	/**
	 * Created in jbInit by the factory from strType, so the title depends on the type passed to
	 * the constructor.
	 */
	FXEnquiriesLowLevelTittle bvpPanelTittle;
	private String strType;
	private ActionListener alActionListener = null;
	/**
	 * Shared by the grid, enableButtons and the printer.
	 */
	protected FXEnquiriesDetailedDataSet tdsData = new FXEnquiriesDetailedDataSet();
	/**
	 * Holds the parameters of the last retrieve and is passed to FXPrinter when the deal is
	 * printed.
	 */
	protected SBParams params = new SBParams();
	private SBData result = null;

	public FXEnquiriesLowLevelDealDisplayPanel(String type)
	{
		this.strType = type;
		try
		{
			jbInit();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		bvpPanelTittle = FXEnquiriesFactory.createLowLevelTittle(strType);
		btnHelp.setText("Help");
		// None of these buttons can become the window's default button.
		btnHelp.setDefaultCapable(false);
		btnHelp.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				ForexUtils.getHelp(FXEnquiriesLowLevelDealDisplayPanel.this, "fits_detail_display.html");
			}
		});
		btnPrint.setText("Print");
		btnPrint.setDefaultCapable(false);
		btnBack.setText("Back");
		btnBack.setDefaultCapable(false);
		// Listeners tell the buttons apart by these commands. Print has no command set, so Swing
		// uses its text, "Print".
		btnBack.setActionCommand("LowLevelBackButton");
		btnSurrender.setText("Surrender");
		btnSurrender.setActionCommand("LowLevelSurrenderButton");
		btnExtension.setText("Extension");
		btnExtension.setActionCommand("LowLevelExtensionButton");
		btnEDelivery.setText("Early Delivery");
		btnEDelivery.setActionCommand("LowLevelEDeliveryButton");
		btnNDelivery.setText("Normal Delivery");
		btnNDelivery.setActionCommand("LowLevelNDeliveryButton");

		grcTransactions.setDataSet(tdsData);
		grcTransactions.setReadOnly(true);
		grcTransactions.setSelectRow(true);
		grcTransactions.setShowPopup(false);

		this.setLayout(new BorderLayout());
		JPanel pnlTop = new JPanel();
		pnlTop.add(bvpPanelTittle);
		grbMain.setLayout(new BoxLayout(grbMain, BoxLayout.Y_AXIS));
		grbMain.add(grcTransactions);
		JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		pnlButtons.add(btnBack);
		pnlButtons.add(btnSurrender);
		pnlButtons.add(btnExtension);
		pnlButtons.add(btnEDelivery);
		pnlButtons.add(btnNDelivery);
		pnlButtons.add(btnPrint);
		pnlButtons.add(btnHelp);
		this.add(pnlTop, BorderLayout.PAGE_START);
		this.add(grbMain, BorderLayout.CENTER);
		this.add(pnlButtons, BorderLayout.PAGE_END);
		setAllComponentsToWhiteBg(this);

		// One listener serves the six buttons. Help has its own listener above, so Help is never
		// relayed.
		ActionListener l = new LowLevelActionListener();
		btnBack.addActionListener(l);
		btnSurrender.addActionListener(l);
		btnExtension.addActionListener(l);
		btnEDelivery.addActionListener(l);
		btnNDelivery.addActionListener(l);
		btnPrint.addActionListener(l);
		// Only Back and Help work until retrieve loads a deal.
		disableButtons();
	}

	private void setAllComponentsToWhiteBg(Container container)
	{
		for (Component component : container.getComponents())
		{
			if (component instanceof Container)
				setAllComponentsToWhiteBg((Container) component);
			if (component instanceof JPanel || component instanceof SBGroupBox)
				component.setBackground(Color.WHITE);
		}
	}

	public synchronized void addActionListener(ActionListener l)
	{
		// The multicaster chains the listeners added. Adding and removing are synchronized, while
		// firing reads the current chain without the lock.
		alActionListener = AWTEventMulticaster.add(alActionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l)
	{
		alActionListener = AWTEventMulticaster.remove(alActionListener, l);
	}

	protected void fireActionEvent(ActionEvent e)
	{
		// With no listener registered, Back and the management buttons do nothing.
		if (alActionListener != null)
			alActionListener.actionPerformed(e);
	}

	public boolean isChanged()
	{
		// The panel cannot be edited, so there are never unsaved changes.
		return false;
	}

	public void readFilters()
	{
	}

	private void disableButtons()
	{
		// Back and Help are never disabled.
		btnPrint.setEnabled(false);
		btnSurrender.setEnabled(false);
		btnExtension.setEnabled(false);
		btnEDelivery.setEnabled(false);
		btnNDelivery.setEnabled(false);
	}

	/**
	 * The status indicator holds a two-character flag per action: 0-1 "SU", 2-3 "EX", 4-5 "ET",
	 * 6-7 "DE", as FXTradeData reads it.
	 */
	private void enableButtons() throws DataSetException
	{
		// The value is padded with spaces and cut to 8 characters, so every substring below is in
		// range. For example, "SUEX" becomes "SUEX    ", which enables Surrender and Extension but
		// neither delivery button.
		String ind = (tdsData.getString("Status Indicator") + "        ").substring(0, 8);
		btnPrint.setEnabled(true);
		btnSurrender.setEnabled(ind.substring(0, 2).equals("SU"));
		btnExtension.setEnabled(ind.substring(2, 4).equals("EX"));
		btnEDelivery.setEnabled(ind.substring(4, 6).equals("ET"));
		btnNDelivery.setEnabled(ind.substring(6, 8).equals("DE"));
	}

	/**
	 * Loads the deal named by the filter's trade and account numbers; an error or an empty
	 * result leaves the screen blank and shows a message.
	 */
	public void retrieve(FXQueryFilter filter)
	{
		// A filter that is not loaded leaves the screen as it is.
		if (filter.isLoaded())
		{
			Session.showStatusMsg("Enquiry in Progress......");
			filter.setMessageID("O FXEnquiries_getHistoryDetail");
			try {
				result = FXQueriesUtils.getMidTierData(filter);
				// The params are taken before the filter is cleared, so the printer later gets
				// this request's values.
				params = filter.getParams();
				filter.clearFilters();
				// The previous deal and its buttons are cleared before the reply is checked, so
				// any failure leaves a blank screen.
				tdsData.deleteAllRows();
				disableButtons();
				if (result.hasError())
					FXQueriesUtils.showMessage(result.getError());
				else if (tdsData.setSBData(result, true, "FOREX") <= 0 || tdsData.getRowCount() <= 0)
					FXQueriesUtils.showMessage("Error occurred while loading data in the grid");
				else
				{
					// Moves to the first row so enableButtons reads that row's Status Indicator.
					tdsData.first();
					enableButtons();
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Any exception, including one from enableButtons, shows the same loading message.
				FXQueriesUtils.showMessage("Error occurred while loading data in the grid");
			} finally {
				// The status line is cleared on every path.
				Session.showStatusMsg("");
			}
		}
	}

	/**
	 * Print is handled here; every other button is passed on to the listeners.
	 */
	class LowLevelActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// The comparison uses Print's text, its default action command; every other command is
			// relayed unchanged.
			if (e.getActionCommand().equals(btnPrint.getActionCommand()))
				new FXPrinter(tdsData, "FXEnquiriesLowLevelDealDisplayPanel", params, FXSession.getSBOrbClient()).doPrint();
			else
				fireActionEvent(e);
		}
	}
}
