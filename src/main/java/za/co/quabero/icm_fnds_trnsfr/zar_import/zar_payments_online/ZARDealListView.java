/*
 * Swing screen that lists the deals of one batch in the grid inherited from
 * ZARPaymentsDisplayGrid. It shows a heading with batch number and value date and a row of action
 * buttons. The constructor runs jbInit, which wires listeners, lays out buttons and heading,
 * places the grid's scroll pane, then attaches access and status tokens. Most button presses
 * forward an integer action code to the ZARPaymentDisplayer given to setController, so
 * setController must be called before any of them is used. Selecting a row hands that row's Status
 * Type to setButton on the Delete, Modify and Swift Confirmation buttons.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.exceptions.ColumnNotFoundException;
import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModel;
import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModeller;
import za.co.quabero.icm_fnds_trnsfr.zar_import.ZARPaymentDisplayer;
import za.co.quabero.icm_fnds_trnsfr.zar_import.ZARPaymentsDisplayGrid;
import za.co.quabero.icm_fnds_trnsfr.zar_payments.ZARAccessPathFactory;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.views.View;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.util.AccessPathKeeper;


public class ZARDealListView extends ZARPaymentsDisplayGrid implements View {
	/**
	 * Null until setController is called; every button except Search calls through it.
	 */
	ZARPaymentDisplayer viewCntrl;

	SBButton btnHelp = new SBButton();
	SBButton btnBack = new SBButton();
	SBStatusButton btnDisplayDeal = new SBStatusButton();
	SBStatusButton btnDeleteDeal = new SBStatusButton();
	SBStatusButton btnModifyDeal = new SBStatusButton();
	SBStatusButton btnSwiftConfirmation = new SBStatusButton("Swift Confirmation");
	SBButton btnSearch = new SBButton();
	SBLabel lblBatchNo = new SBLabel("Batch Number :");
	SBLabel lblValueDate = new SBLabel("Value Date :");
	SBLabel lblSpaceAnd = new SBLabel("       ");
	/**
	 * Value labels filled by setBatchInfo; they start empty.
	 */
	SBLabel lblBatchNoTXT = new SBLabel("");
	SBLabel lblValueDateTXT = new SBLabel("");

	public ZARDealListView() {
		super();
		try {
			// Exceptions from building the layout are printed here, not rethrown.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Has no body, so model change notices cause no refresh here.
	 */
	public void dataChanged() {

	}

	public void setController(Controller c) {
		// The cast means a Controller of any other type throws ClassCastException here.
		viewCntrl = (ZARPaymentDisplayer) c;
	}

	public String getHeading() {
		return "ZAR Payments - Batch Deals ";
	}

	/**
	 * Listeners are added before layout. If setAccessPaths throws InstantiationException, the
	 * constructor catches it and setStatusTokens is skipped.
	 */
	private void jbInit() throws Exception {

		setButtonsActionListener();
		setButtonsText();
		addButtonsToPanel();
		addBatchNoLabel();

		add(scrPane, BorderLayout.CENTER);
		
		setAccessPaths();
		setStatusTokens();
	}

	private void setAccessPaths() throws InstantiationException {
		// Swift Confirmation uses the same display path as Display; Delete and Modify each get
		// their own path.
		AccessPathKeeper apk = ZARAccessPathFactory.getInstance().getAccessPathKeeper();
		btnDeleteDeal.setAccessToken(new AccessToken(apk.getDeleteAccessPath()));
		btnDisplayDeal.setAccessToken(new AccessToken(apk.getDisplayAccessPath()));
		btnSwiftConfirmation.setAccessToken(new AccessToken(apk.getDisplayAccessPath()));
		btnModifyDeal.setAccessToken(new AccessToken(apk.getModifyAccessPath()));
	}
	
	/**
	 * Swift Confirmation always gets the same token. Delete and Modify share one chosen from the
	 * audit and unlock indicators. Unlock Y gives the same token whatever audit is. Audit Y with
	 * unlock N, and audit N with unlock N, each get their own. Any value other than Y or N leaves
	 * both buttons without a token from here.
	 */
	private void setStatusTokens() {
	    UserDetailsModeller udm = UserDetailsModel.getInstance();
	    btnSwiftConfirmation.setStatusToken(SBAccessConstants.ICMPaymentAuditAudPON);
	    if (udm.getAuditPaymentInd().equals("Y") && udm.getUnlockPaymentInd().equals("Y")) {
			btnDeleteDeal.setStatusToken(SBAccessConstants.ICMPaymentModifyUnlPOY);
			btnModifyDeal.setStatusToken(SBAccessConstants.ICMPaymentModifyUnlPOY);
		}
		else if (udm.getAuditPaymentInd().equals("Y") && udm.getUnlockPaymentInd().equals("N")) {
			btnDeleteDeal.setStatusToken(SBAccessConstants.ICMPaymentModifyAudPOYUnlPON);
			btnModifyDeal.setStatusToken(SBAccessConstants.ICMPaymentModifyAudPOYUnlPON);
		}
		else if (udm.getAuditPaymentInd().equals("N") && udm.getUnlockPaymentInd().equals("N")) {
			btnDeleteDeal.setStatusToken(SBAccessConstants.ICMPaymentModifyAudPONUnlPON);
			btnModifyDeal.setStatusToken(SBAccessConstants.ICMPaymentModifyAudPONUnlPON);
		}
		else if (udm.getAuditPaymentInd().equals("N") && udm.getUnlockPaymentInd().equals("Y")) {
			btnDeleteDeal.setStatusToken(SBAccessConstants.ICMPaymentModifyUnlPOY);
			btnModifyDeal.setStatusToken(SBAccessConstants.ICMPaymentModifyUnlPOY);
		}
	}
	
	/**
	 * Rebuilds the inherited heading panel as a vertical stack. The heading label moves into its
	 * own panel on top, and a row of batch number and value date labels, spaced by lblSpaceAnd,
	 * goes below it. The whole panel is placed north in this view.
	 */
	public void addBatchNoLabel() {
		JPanel pnlBatch = new JPanel(new FlowLayout());
		
		pnlBatch.add(lblBatchNo);
		pnlBatch.add(lblBatchNoTXT);
		
		pnlBatch.add(lblSpaceAnd);
		
		pnlBatch.add(lblValueDate);
		pnlBatch.add(lblValueDateTXT);
		
		panelHeading.remove(lblHeading);
		panelHeading.setLayout(new BoxLayout(panelHeading, BoxLayout.Y_AXIS));
		JPanel pnlHeading = new JPanel();
		pnlHeading.add(lblHeading);
		panelHeading.add(pnlHeading);
		
		panelHeading.add(pnlBatch);

		add(panelHeading, BorderLayout.NORTH);
	}


	public void setButtonsText() {
		btnHelp.setText("Help");
		btnBack.setText("Back");
		btnDisplayDeal.setText("Display");
		btnDeleteDeal.setText("Delete");
		btnModifyDeal.setText("Modify");
		btnSearch.setText("Search");
	}

	public void addButtonsToPanel() {
		// All buttons are 90 by 20 except Swift Confirmation at 111, whose text comes from its
		// constructor rather than setButtonsText. The row is aligned to the trailing edge with
		// Help last.
		Dimension dimBtnSize = new Dimension(90, 20);
		JPanel pnlButton = new JPanel(new FlowLayout(FlowLayout.TRAILING));

		btnSwiftConfirmation.setPreferredSize(new Dimension(111, 20));
		pnlButton.add(btnSwiftConfirmation);	
		
		btnSearch.setPreferredSize(dimBtnSize);
		pnlButton.add(btnSearch);

		btnModifyDeal.setPreferredSize(dimBtnSize);
		pnlButton.add(btnModifyDeal);


		btnDeleteDeal.setPreferredSize(dimBtnSize);
		pnlButton.add(btnDeleteDeal);

		btnDisplayDeal.setPreferredSize(dimBtnSize);
		pnlButton.add(btnDisplayDeal);

		btnBack.setPreferredSize(dimBtnSize);
		pnlButton.add(btnBack);

		btnHelp.setPreferredSize(dimBtnSize);
		pnlButton.add(btnHelp);

		add(pnlButton, BorderLayout.SOUTH);
	}

	/**
	 * Each listener only delegates to the matching _actionPerformed method below.
	 */
	public void setButtonsActionListener() {
		btnSwiftConfirmation.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnSwiftConfirmation_actionPerformed(e);
			}
		});
			
		btnHelp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnHelp_actionPerformed(e);
			}
		});

		btnBack.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnBack_actionPerformed(e);
			}
		});
		
		btnDisplayDeal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnDisplayDeal_actionPerformed(e);
			}
		});

		btnDeleteDeal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnDeleteDeal_actionPerformed(e);
			}
		});
		
		btnModifyDeal.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnModifyDeal_actionPerformed(e);
			}
		});
		
		btnSearch.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnSearch_actionPerformed(e);
			}
		});

	}
	
	/**
	 * Does nothing when no row is selected (-1). Status Type is looked up by column name, so it
	 * must match the name in ZARDealListModel. A ColumnNotFoundException is only printed.
	 */
	public void grcBatch_selectionChanged( ListSelectionEvent e ) {
		try{
			if (grdBatch.getSelectedRow() != -1){
	   			enableAllButtonsForStatus((String)grdBatch.getValueAt(grdBatch.getSelectedRow(), "Status Type"));
			}
		} catch (ColumnNotFoundException cnfe) {
			cnfe.printStackTrace();
		}
	}

	/**
	 * Display is also a status button but is not given the status; Help, Back and Search are plain
	 * buttons and are not touched.
	 */
	public void enableAllButtonsForStatus(String status) {

		btnDeleteDeal.setButton(status);
		btnModifyDeal.setButton(status);
		btnSwiftConfirmation.setButton(status);
	}

	// Action codes passed to the controller.
	void btnModifyDeal_actionPerformed(java.awt.event.ActionEvent e){
		viewCntrl.actionPerform(10);
	}
	
	void btnDeleteDeal_actionPerformed(java.awt.event.ActionEvent e) {
		viewCntrl.actionPerform(11);
	}

	void btnSwiftConfirmation_actionPerformed(java.awt.event.ActionEvent e){
		viewCntrl.actionPerform(20);
	}

	void btnSearch_actionPerformed(java.awt.event.ActionEvent e){
		// Handled inside the view without the controller: opens a search dialog over the grid,
		// owned by the parent frame.
		JSBSearchGrid jsbsg = new JSBSearchGrid(this.getParentFrame(),grdBatch);
		jsbsg.setVisible(true);
	}
	
	void btnDisplayDeal_actionPerformed(java.awt.event.ActionEvent e) {

		viewCntrl.actionPerform(3);
	}

	void btnBack_actionPerformed(java.awt.event.ActionEvent e) {
		viewCntrl.actionPerform(8);
	}

	void btnHelp_actionPerformed(java.awt.event.ActionEvent e) {

		viewCntrl.actionPerform(9);

	}

	/**
	 * Shows the given strings unchanged in the heading labels.
	 */
	public void setBatchInfo(String batchNo, String valueDate){
		lblBatchNoTXT.setText(batchNo);
		lblValueDateTXT.setText(valueDate);
	}
	/**
	 * These three only delegate to the superclass unchanged.
	 */
	public TableModel getTableModel() {
		return super.getTableModel();
	}
	
	public int getSelectedRowIndex(){
		return super.getSelectedRowIndex();
	}
	
	public void setSelectedRowIndex(int row){
		super.setSelectedRowIndex(row);
	}
}
