/*
 * Hosts the pay-alert screens as cards inside one bevel panel: selection, list, history and
 * modify. Each child panel is created once with this panel as owner. Each show method adds its
 * panel under its card name, flips the CardLayout to it and revalidates. Construction ends on the
 * selection card, and a Vector passed between screens is kept here.
 */
package za.co.quabero.fnds_trnsfr.pmts;

import java.awt.CardLayout;
import java.util.Vector;

import javax.swing.BoxLayout;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.orb.SBData;
import za.co.quabero.screens.SBPanel;

public class FTPayAlert extends SBPanel
{
	private static final long serialVersionUID = 258133906838153594L;

	private static final String CARD_ALERT_SELECTION = "alertSelection";
	private static final String CARD_ALERT_MODIFY = "alertModify";
	private static final String CARD_ALERT_HISTORY = "alertHistory";
	private static final String CARD_ALERT_LIST = "alertList";
	/**
	 * Shared holder that screens exchange through setVectorSelection and getVectorSelection. The
	 * setter replaces it by reference.
	 */
	private Vector vSelection = new Vector();

	// Main Panel
	private SBXYLayout layout;
	private SBBevelPanel bvpMasterCard;
	private CardLayout cardLayout1;
	private FTManagePayAlertList alertList;
	private FTManagePayAlertHistory alertHistory;
	private FTManagePayAlertModify alertModify;
	private FTManagePayAlertSelection alertSelection;

	public FTPayAlert()
	{
		layout = new SBXYLayout();
		bvpMasterCard = new SBBevelPanel();
		cardLayout1 = new CardLayout();
		// The children are built before jbInit, and the selection panel's constructor already
		// contacts the host for the account list.
		alertList = new FTManagePayAlertList(this);
		alertHistory = new FTManagePayAlertHistory(this);
		alertModify = new FTManagePayAlertModify(this);
		alertSelection = new FTManagePayAlertSelection(this);
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception
	{
		this.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		bvpMasterCard.setLayout(cardLayout1);
		this.add(bvpMasterCard);
		showPayAlertSelection();
	}

	public void showPayAlertLists(SBData data, boolean date)
	{
		alertList.setAlertData(data, date);
		// Re-adding a component that already has a parent removes it from that parent first, so
		// the card is simply registered again under the same name.
		bvpMasterCard.add(alertList, CARD_ALERT_LIST);
		cardLayout1.show(bvpMasterCard, CARD_ALERT_LIST);
		validate();
	}

	/**
	 * Shows the list without new data, so it keeps whatever alertList last received.
	 */
	public void showPayAlertLists()
	{
		bvpMasterCard.add(alertList, CARD_ALERT_LIST);
		cardLayout1.show(bvpMasterCard, CARD_ALERT_LIST);
		validate();
	}

	/**
	 * With date true, it re-runs the search from the selection panel's current fields. With false,
	 * it passes null data to setAlertData.
	 */
	public void showPayAlertLists(boolean date)
	{
		SBData data = null;
		if (date)
		{
			data = alertSelection.listPayalerts();
			// A search that failed returns null; its message has already been shown.
			if (data == null)
				return;
		}
		alertList.setAlertData(data, date);
		bvpMasterCard.add(alertList, CARD_ALERT_LIST);
		cardLayout1.show(bvpMasterCard, CARD_ALERT_LIST);
		validate();
	}

	public void showPayAlertsHistory(SBData data, boolean withDate)
	{
		// The history card is added before its data is set, while the list methods set data first.
		bvpMasterCard.add(alertHistory, CARD_ALERT_HISTORY);
		alertHistory.setAlertData(data, withDate);
		cardLayout1.show(bvpMasterCard, CARD_ALERT_HISTORY);
		validate();
	}

	public void showPayAlertModify()
	{
		bvpMasterCard.add(alertModify, CARD_ALERT_MODIFY);
		cardLayout1.show(bvpMasterCard, CARD_ALERT_MODIFY);
		validate();
	}

	public void showPayAlertSelection()
	{
		bvpMasterCard.add(alertSelection, CARD_ALERT_SELECTION);
		cardLayout1.show(bvpMasterCard, CARD_ALERT_SELECTION);
		validate();
	}

	public void setVectorSelection(Vector vSelection)
	{
		this.vSelection = vSelection;
	}

	public Vector getVectorSelection()
	{
		return this.vSelection;
	}
}
