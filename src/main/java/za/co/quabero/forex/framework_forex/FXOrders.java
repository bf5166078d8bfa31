/*
 * Supplies the main frame with an "Orders" popup menu: a "New Order" submenu of six order types
 * plus a Delete Order item, with the submenu and each item carrying its own access token. The
 * constructor configures every item, attaches listeners that call the matching handler, then
 * arranges the two menu levels. Each handler forces a synchronous relayout and repaint of the
 * frame and then adds a panel behind a wait cursor. New-order handlers go through addNewOrder,
 * while Delete Order opens an order enquiry panel directly.
 */
package za.co.quabero.forex.framework_forex;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.EntryPoint;
import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBSecureMenu;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.forex.FXQueries.FXEnquiriesOrderManagerPanel;
import za.co.quabero.forex.ForexOrders.FXTxnOrdMgr;
import za.co.quabero.profile.AccessToken;

public class FXOrders implements EntryPoint {
	/**
	 * Set by setMainFrame; every handler dereferences it, so it must be set before the menu is
	 * used.
	 */
	MainFrame parent;

	// new order
	// -->Profit Take
	// -->Stop Loss
	// -->Linked
	// -->Linked Profit Take
	// -->Linked Stop Loss
	// -->Call

	SBSecureMenu mnuForexNewOrders = new SBSecureMenu();
	SBSecurePopupMenu startMenu = new SBSecurePopupMenu();

	SBSecureMenuItem mitProfitTake = new SBSecureMenuItem();
	SBSecureMenuItem mitStopLoss = new SBSecureMenuItem();
	SBSecureMenuItem mitLinked = new SBSecureMenuItem();
	SBSecureMenuItem mitLinkedProfitTake = new SBSecureMenuItem();
	SBSecureMenuItem mitLinkedStopLoss = new SBSecureMenuItem();
	SBSecureMenuItem mitCall = new SBSecureMenuItem();
	SBSecureMenuItem mitDeleteOrder = new SBSecureMenuItem();

	public FXOrders() {
		try {
			// Exceptions from building the menus are printed and swallowed; the object is still
			// created with whatever was set up before the failure.
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		mnuForexNewOrders.setName("mnuForexNewOrders");
		mnuForexNewOrders.setLabel("New Order");
		mnuForexNewOrders.setAccessToken(
				new AccessToken("ORDE            "));

		mitProfitTake.setName("mitProfitTake");
		mitProfitTake.setAccessToken(new AccessToken(
				"ORDENEWOPROF    "));
		mitProfitTake.setLabel("Profit Take");
		mitProfitTake.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitProfitTake_actionPerformed(e);
					}
				});
		mitStopLoss.setName("mitStopLoss");
		mitStopLoss.setLabel("Stop Loss");
		mitStopLoss.setAccessToken(new AccessToken(
				"ORDENEWOSTOP    "));
		mitStopLoss.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitStopLoss_actionPerformed(e);
					}
				});
		mitLinked.setName("mitLinked");
		mitLinked.setAccessToken(new AccessToken(
				"ORDENEWOLINK    "));
		mitLinked.setLabel("Linked");
		mitLinked.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitLinked_actionPerformed(e);
					}
				});
		mitLinkedProfitTake.setName("mitLinkedProfitTake");
		mitLinkedProfitTake.setAccessToken(new AccessToken(
				"ORDENEWOLINP    "));
		mitLinkedProfitTake.setLabel("Linked Profit Take");
		mitLinkedProfitTake.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitLinkedProfitTake_actionPerformed(e);
					}
				});
		mitLinkedStopLoss.setName("mitLinkedStopLoss");
		mitLinkedStopLoss.setAccessToken(new AccessToken(
				"ORDENEWOLINS    "));
		mitLinkedStopLoss.setLabel("Linked Stop Loss");
		mitLinkedStopLoss.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitLinkedStopLoss_actionPerformed(e);
					}
				});
		mitCall.setName("mitCall");
		mitCall.setAccessToken(new AccessToken("ORDENEWOCALL    "));
		mitCall.setLabel("Call");
		mitCall.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitCall_actionPerformed(e);
					}
				});
		mitDeleteOrder.setName("mitDeleteOrder");
		mitDeleteOrder.setAccessToken(
				new AccessToken("ORDEDELODELO    "));
		mitDeleteOrder.setLabel("Delete Order");

		mitDeleteOrder.addActionListener(
				new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						mitDeleteOrder_actionPerformed(e);
					}
				});

		// arrange menu
		startMenu.add(mnuForexNewOrders);
		startMenu.add(mitDeleteOrder);

		mnuForexNewOrders.add(mitProfitTake);
		mnuForexNewOrders.add(mitStopLoss);
		mnuForexNewOrders.add(mitLinked);
		mnuForexNewOrders.add(mitLinkedProfitTake);
		mnuForexNewOrders.add(mitLinkedStopLoss);
		mnuForexNewOrders.add(mitCall);
	}

	public Image getImage() {
		return null;
	}

	public String getName() {
		return "Orders";
	}

	public AccessToken getAccessToken() {
		return null;
	}

	public JPopupMenu getPopupMenu() {
		return startMenu;
	}

	public void setMainFrame(MainFrame main) {
		parent = main;
	}

	void mitProfitTake_actionPerformed(ActionEvent e) {

		forceRefresh();

		// The order type passed on is upper case and differs from the title: FXTxnOrdMgr gets
		// "PROFIT TAKE" and the panel is titled "New Profit Take".
		addNewOrder("PROFIT TAKE", "New Profit Take");
	}

	void mitStopLoss_actionPerformed(ActionEvent e) {
		forceRefresh();

		addNewOrder("STOP LOSS", "New Stop Loss");
	}

	void mitLinked_actionPerformed(ActionEvent e) {

		forceRefresh();

		addNewOrder("LINKED", "New Linked");
	}

	void mitLinkedProfitTake_actionPerformed(ActionEvent e) {

		forceRefresh();

		addNewOrder("LINKED PROFIT TAKE", "New Linked Profit Take");
	}

	void mitLinkedStopLoss_actionPerformed(ActionEvent e) {

		forceRefresh();

		addNewOrder("LINKED STOP LOSS", "New Linked Stop Loss");
	}

	void mitCall_actionPerformed(ActionEvent e) {

		forceRefresh();

		addNewOrder("CALL", "New Call");
	}

	void mitDeleteOrder_actionPerformed(ActionEvent e) {
		forceRefresh();

		// Does not go through addNewOrder: it opens an FXEnquiriesOrderManagerPanel in "Single
		// Order" mode under the title "Delete Order", with the same wait-cursor handling.
		SBWaitCursor wc = new SBWaitCursor(parent);

		try {

			parent.addSBPanel(new FXEnquiriesOrderManagerPanel("Single Order"),
					"Delete Order");

		} finally {
			// Reset in finally so the cursor is restored even if building or adding the panel
			// throws.
			wc.reset();
		}
	}

	/**
	 * Opens a new order panel of the given type under the given title.
	 */
	void addNewOrder(String orderType, String title) {

		// Shared by the six new-order handlers; for example Linked Stop Loss arrives as ("LINKED
		// STOP LOSS", "New Linked Stop Loss") and adds FXTxnOrdMgr("LINKED STOP LOSS") under that
		// title.
		SBWaitCursor wc = new SBWaitCursor(parent);

		try {
			parent.addSBPanel(new FXTxnOrdMgr(orderType), title);

		} finally {
			wc.reset();
		}
	}

	/**
	 * Revalidates and repaints the main frame.
	 */
	protected void forceRefresh() {
		parent.invalidate();
		parent.validate();

		// Paints at once through the frame's own Graphics; the context is disposed in finally, and
		// only when getGraphics returned a non-null one.
		Graphics g = parent.getGraphics();
		try {
			parent.paint(g);
		} finally {
			if (g != null) {
				g.dispose();
			}
		}
	}
}
