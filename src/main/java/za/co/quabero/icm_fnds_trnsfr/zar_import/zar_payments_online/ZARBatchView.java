/*
 * Builds the Rand batch selection screen on top of the inherited payments grid. The constructor
 * runs jbInit, which labels and sizes the buttons and lays them out in two rows. It then wires
 * each button to a handler and gives buttons access tokens from the ZAR access-path keeper and
 * status tokens chosen from the user's audit and unlock indicators. When the grid selection
 * changes, the selected row's "Batch Status" value goes to each status button. Most clicks forward
 * an integer action code to the controller from setController, but Search and Import act directly
 * in this view.
 */
package za.co.quabero.icm_fnds_trnsfr.zar_import.zar_payments_online;

import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;

import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.icm_fnds_trnsfr.importFlow.importFlowZAR.ImportFlowManagerZAR;
import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModel;
import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModeller;
import za.co.quabero.icm_fnds_trnsfr.zar_import.ZARPaymentDisplayer;
import za.co.quabero.icm_fnds_trnsfr.zar_import.ZARPaymentsDisplayGrid;
import za.co.quabero.icm_fnds_trnsfr.zar_payments.ZARAccessPathFactory;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.views.View;
import za.co.quabero.importFlow.InvalidBatchType;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.util.AccessPathKeeper;
import za.co.quabero.util.SBException;

/**
 * Batch selection view for Rand payments.
 * It shows the batch grid with two rows of action buttons
 * and passes the button actions to its controller.
 * @see View
 */

public class ZARBatchView extends ZARPaymentsDisplayGrid
implements View {

	/**
	 * Controller that receives the action codes; it stays null until setController runs, so any
	 * forwarding button clicked before then has no target.
	 */
	ZARPaymentDisplayer viewCntrl;
	SBButton btnSearch = new SBButton();
	/**
	 * SBStatusButtons get both an access token and, except btnDisplay and btnImport, a status
	 * token; btnSearch, btnHelp and btnBack are plain SBButtons and get neither.
	 */
	SBStatusButton btnModifyDate = new SBStatusButton();
	SBStatusButton btnDelete = new SBStatusButton();
	SBStatusButton btnDisplay = new SBStatusButton();
	SBStatusButton btnAudit = new SBStatusButton();
	XYLayout xYLayout1 = new XYLayout();
	SBButton btnHelp = new SBButton();
	SBButton btnBack = new SBButton();
	SBStatusButton btnRelease = new SBStatusButton();
	SBStatusButton btnVerify = new SBStatusButton();
	SBStatusButton btnAuthChange = new SBStatusButton();
	SBStatusButton btnImport = new SBStatusButton();

	/**
	 * Export reuses the audit access path and the same status token as btnAudit in every branch of
	 * setButtonsStatus.
	 */
	SBStatusButton btnExport = new SBStatusButton();

	/**
	 * Default constructor.
	 * It's primary responsibility is to call jbInit()
	 */
	public ZARBatchView() {
		// An exception from any jbInit step is only printed, so the steps after it never run; for
		// example, a failure in setButtonAccessTokens leaves all status tokens unset.
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Required by View
	 * */
	public void dataChanged() {
	}

	public void setController(Controller controller){
		// The cast means a controller that does not implement ZARPaymentDisplayer fails here with
		// ClassCastException.
		this.viewCntrl = (ZARPaymentDisplayer)controller;
	}
	/**
	 * Returns the heading of the view
	 */
	public String getHeading() {
		return "Rand Payments - Batch Selection";
	}
	/**
	 * Initialise the screen Gui.
	 */
	private void jbInit() throws Exception {
		// Text and sizes are set before the buttons are placed, and placement runs before the
		// white-background pass inside addToGroupBoxBatch, so the new panels are recoloured too.
		setButtonText();
		setPreferredSize();
		addToGroupBoxBatch();
		addButtonActionListeners();
		setButtonAccessTokens();
		setButtonsStatus();
		
	}
	
	/**
	 * Set the audit/unlock status tokens
	 * for the buttons.
	 */
	protected void setButtonsStatus() {

		// Release gets the same status token whatever the user's indicators are, so it is set
		// outside the branches.
		btnRelease.setStatusToken(
			SBAccessConstants.ICMPaymentRelease);

		// Each branch matches one exact combination of "Y" and "N"; any other indicator value
		// matches none, and delete, modify, verify, authorise, audit and export are then left
		// without a status token.
		UserDetailsModeller umodel =
			UserDetailsModel.getInstance();

		// Across the branches, verify, audit and export depend only on the audit indicator, and
		// authorise change depends only on the unlock indicator. Delete and modify use
		// ICMPaymentModifyUnlPOY whenever unlock is "Y"; with unlock "N", they also depend on
		// audit.
		if (umodel
			.getAuditPaymentInd()
			.equals("Y")
			&& umodel.getUnlockPaymentInd().equals("Y")) {
			btnDelete.setStatusToken(
				SBAccessConstants
					.ICMPaymentModifyUnlPOY);
			btnModifyDate.setStatusToken(
				SBAccessConstants
					.ICMPaymentModifyUnlPOY);
			btnVerify.setStatusToken(
				SBAccessConstants
					.ICMPaymentVerifyAudPOY);
			btnAuthChange.setStatusToken(
				SBAccessConstants
					.ICMPaymentAuthoriseUnlPOY);
			btnAudit.setStatusToken(
				SBAccessConstants
					.ICMPaymentAuditAudPOY);
			btnExport.setStatusToken(SBAccessConstants
				.ICMPaymentAuditAudPOY);
		} else if (
			umodel
				.getAuditPaymentInd()
				.equals("Y")
				&& umodel
				.getUnlockPaymentInd()
				.equals("N")) {
			btnDelete.setStatusToken(
				SBAccessConstants
					.ICMPaymentModifyAudPOYUnlPON);
			btnModifyDate.setStatusToken(
				SBAccessConstants
					.ICMPaymentModifyAudPOYUnlPON);
			btnVerify.setStatusToken(
				SBAccessConstants
					.ICMPaymentVerifyAudPOY);
			btnAuthChange.setStatusToken(
				SBAccessConstants
					.ICMPaymentAuthoriseUnlPON);
			btnAudit.setStatusToken(
				SBAccessConstants
					.ICMPaymentAuditAudPOY);
			btnExport.setStatusToken(SBAccessConstants
				.ICMPaymentAuditAudPOY);
		} else if (
			umodel
				.getAuditPaymentInd()
				.equals("N")
				&& umodel
				.getUnlockPaymentInd()
				.equals("N")) {
			btnDelete.setStatusToken(
				SBAccessConstants
					.ICMPaymentModifyAudPONUnlPON);
			btnModifyDate.setStatusToken(
				SBAccessConstants
					.ICMPaymentModifyAudPONUnlPON);
			btnVerify.setStatusToken(
				SBAccessConstants
					.ICMPaymentVerifyAudPON);
			btnAuthChange.setStatusToken(
				SBAccessConstants
					.ICMPaymentAuthoriseUnlPON);
			btnAudit.setStatusToken(
				SBAccessConstants
					.ICMPaymentAuditAudPON);
			btnExport.setStatusToken(SBAccessConstants
				.ICMPaymentAuditAudPON);
		} else if (
			umodel
				.getAuditPaymentInd()
				.equals("N")
				&& umodel.getUnlockPaymentInd().equals("Y")) {
			btnDelete.setStatusToken(
				SBAccessConstants
					.ICMPaymentModifyUnlPOY);
			btnModifyDate.setStatusToken(
				SBAccessConstants
					.ICMPaymentModifyUnlPOY);
			btnVerify.setStatusToken(
				SBAccessConstants
					.ICMPaymentVerifyAudPON);
			btnAuthChange.setStatusToken(
				SBAccessConstants
					.ICMPaymentAuthoriseUnlPOY);
			btnAudit.setStatusToken(
				SBAccessConstants
					.ICMPaymentAuditAudPON);
			btnExport.setStatusToken(SBAccessConstants
				.ICMPaymentAuditAudPON);
		}
	}	
	/**
	 * Sets the Access Token for each of the relevant buttons.
	 */
	protected void setButtonAccessTokens() throws InstantiationException {
		// An InstantiationException raised while getting the keeper passes up through jbInit to
		// the constructor's catch.
		AccessPathKeeper accessPathKeeper = ZARAccessPathFactory.getInstance().getAccessPathKeeper();
		btnModifyDate.setAccessToken(new AccessToken(accessPathKeeper.getModifyAccessPath()));
		btnDelete.setAccessToken(new AccessToken(accessPathKeeper.getDeleteAccessPath()));
		btnDisplay.setAccessToken(new AccessToken(accessPathKeeper.getDisplayAccessPath()));
		btnAudit.setAccessToken(new AccessToken(accessPathKeeper.getAuditAccessPath()));
		btnRelease.setAccessToken(new AccessToken(accessPathKeeper.getReleaseAccessPath()));
		btnVerify.setAccessToken(new AccessToken(accessPathKeeper.getVerifyAccessPath()));
		btnAuthChange.setAccessToken(new AccessToken(accessPathKeeper.getAuthChangeAccessPath()));
		btnImport.setAccessToken(new AccessToken(accessPathKeeper.getImportAccessPath()));
		btnExport.setAccessToken(new AccessToken(accessPathKeeper.getAuditAccessPath()));
	}

	/**
	 * Adds ActionListeners the relevant buttons
	 */
	protected void addButtonActionListeners() {
		// Each anonymous listener only delegates to a named handler, so a button's behaviour is
		// changed in its handler, not here.
		btnImport.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnImport_actionPerformed(e);
			}
		});
		btnSearch.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnSearch_actionPerformed(e);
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
		btnRelease.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnRelease_actionPerformed(e);
			}
		});
		btnVerify.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnVerify_actionPerformed(e);
			}
		});
		btnAuthChange.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnAuthChange_actionPerformed(e);
			}
		});
		btnAudit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnAudit_actionPerformed(e);
			}
		});
		btnExport.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnExport_actionPerformed(e);
			}
		});
		btnModifyDate.addActionListener(
			new java.awt.event.ActionListener() {
				public void actionPerformed(
					java.awt.event.ActionEvent e) {
					btnModifyDate_actionPerformed(e);
				}
			});
		btnDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnDelete_actionPerformed(e);
			}
		});
		btnDisplay.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				btnDisplay_actionPerformed(e);
			}
		});
	}

	/**
	 * Sets the text to be written on the relevant buttons
	 */
	protected void setButtonText() {
		btnAuthChange.setText("Authorise Change");
		btnSearch.setText("Search");
		btnImport.setText("Import");
		btnModifyDate.setText("Modify");
		btnDelete.setText("Delete");
		btnDisplay.setText("Display");
		btnAudit.setText("Audit");
		btnExport.setText("Export");		
		btnVerify.setText("Verify");
		btnRelease.setText("Release");
		btnBack.setText("Back");
		btnHelp.setText("Help");
	}

	/**
	 * Sets the size of the buttons
	 */
	protected void setPreferredSize() {
		// One Dimension object is shared by every 90x20 button; authorise change gets 180 wide for
		// its longer label.
		Dimension dim = new Dimension(90, 20);
		btnAuthChange.setPreferredSize(new Dimension(180, 20));
		btnSearch.setPreferredSize(dim);
		btnImport.setPreferredSize(dim);
		btnModifyDate.setPreferredSize((dim));
		btnDelete.setPreferredSize(dim);
		btnDisplay.setPreferredSize(dim);
		btnAudit.setPreferredSize(dim);
		btnExport.setPreferredSize(dim);
		btnVerify.setPreferredSize(dim);
		btnRelease.setPreferredSize(dim);
		btnBack.setPreferredSize(dim);
		btnHelp.setPreferredSize(dim);
	}

	/**
	 * Using FlowLayout to set up two buttons panels
	 * and adds them to the bottom of the view.
	 */
	protected void addToGroupBoxBatch() {
		// The top row holds search, import, export, modify, delete and display; TRAILING alignment
		// pushes both rows to the right edge.
		JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panel1.add(btnSearch);
		panel1.add(btnImport);
		panel1.add(btnExport);
		panel1.add(btnModifyDate);
		panel1.add(btnDelete);
		panel1.add(btnDisplay);

		JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panel2.add(btnAuthChange);
		panel2.add(btnAudit);
		panel2.add(btnVerify);
		panel2.add(btnRelease);
		panel2.add(btnBack);
		panel2.add(btnHelp);

		JPanel panelTopButtons = new JPanel();
		// A Y_AXIS BoxLayout stacks the first row above the second within the one panel placed at
		// the bottom of the view.
		panelTopButtons.setLayout(new BoxLayout(panelTopButtons,BoxLayout.Y_AXIS));
		panelTopButtons.add(panel1);
		panelTopButtons.add(panel2);

		this.add(panelTopButtons, BorderLayout.SOUTH);
		// Started from this view, so the inherited grid and group boxes are recoloured too, not
		// only the new button rows.
		setAllComponentsToWhiteBg(this);
		
	}
	
	/**
	 * Sets all the components of a container to white background
	 */
	private void setAllComponentsToWhiteBg(Container container){	
		// The walk is depth-first into every Container, buttons included, but only JPanel and
		// SBGroupBox instances are set to white, so buttons and other controls keep their own
		// colours.
		for (Component component : container.getComponents()) {
			if(component instanceof Container){
				setAllComponentsToWhiteBg((Container)component);
			}
			if(component instanceof JPanel || component instanceof SBGroupBox){
				component.setBackground(Color.WHITE);
			}
		}
	}

	/**
	 * When a row is selected on the grid, checks to
	 * find the status of the selected row for
	 * activating or deactivating the buttons.
	 */
	public void grcBatch_selectionChanged(ListSelectionEvent e) {
		//Get the status of the selected row.
		JGridTableModelColumn model = (JGridTableModelColumn)getTableModel();
		if (!model.equals(null)) {

			// The status comes from the selected row's cell in the column located by its "Batch
			// Status" header name.
			String status =
				(String) model.getValueAt(
					getSelectedRowIndex(),
					model.findColumn("Batch Status"));
			enableAllButtonsForStatus(status);
		}
	}
	
	/**
	 * Activate buttons based on status
	 */
	public void enableAllButtonsForStatus(String status) {
		// Only seven of the nine status buttons follow the batch status; btnDisplay and btnImport
		// are not updated here.
		btnDelete.setButton(status);
		btnModifyDate.setButton(status);
		btnVerify.setButton(status);
		btnAuthChange.setButton(status);
		btnAudit.setButton(status);
		btnExport.setButton(status);
		btnRelease.setButton(status);
	}

	/**
	 * Passes the verify action to the controller
	 */
	void btnVerify_actionPerformed(ActionEvent e) {
		// Codes sent from this view: modify 1, delete 2, display 3, authorise change 4, audit 5,
		// verify 6, release 7, back 8, help 9, export 19.
		viewCntrl.actionPerform(6);
	}

	/**
	 * Opens the search dialog for the batch grid
	 */
	void btnSearch_actionPerformed(ActionEvent e) {
		// The search dialog works on the inherited grdBatch grid and is owned by the parent frame.
		JSBSearchGrid view = new JSBSearchGrid(getParentFrame(),grdBatch);
		view.setVisible(true);
	}

	/**
	 * Starts the ZAR import flow and shows an error
	 * if the batch type is invalid.
	 */
	void btnImport_actionPerformed(ActionEvent e) {

		// Import does not go through the controller; only InvalidBatchType is caught and shown, so
		// any other unchecked exception from run propagates to the event thread.
		ImportFlowManagerZAR importFlowManager = new ImportFlowManagerZAR(getParentFrame());
		try {
			importFlowManager.run(1);
		} catch (InvalidBatchType _exception) {
			SBException.showError(_exception);
		}

	}

	/**
	 * Passes the audit action to the controller
	 */
	void btnAudit_actionPerformed(ActionEvent e) {
		viewCntrl.actionPerform(5);
	}

	/**
	 * Passes the export action to the controller
	 */
	void btnExport_actionPerformed(ActionEvent e) {
		viewCntrl.actionPerform(19);
	}

	/**
	 * Passes the modify action to the controller
	 */
	void btnModifyDate_actionPerformed(ActionEvent e) {
		viewCntrl.actionPerform(1);
	}

	/**
	 * Passes the delete action to the controller
	 */
	void btnDelete_actionPerformed(ActionEvent e) {
		viewCntrl.actionPerform(2);
	}

	/**
	 * Passes the display action to the controller
	 */
	void btnDisplay_actionPerformed(ActionEvent e) {
		viewCntrl.actionPerform(3);
	}

	/**
	 * Sends code 4 for authorise change to the controller.
	 */
	void btnAuthChange_actionPerformed(ActionEvent e) {
		viewCntrl.actionPerform(4);
	}

	/**
	 * Passes the release action to the controller
	 */
	void btnRelease_actionPerformed(ActionEvent e) {
		viewCntrl.actionPerform(7);
	}

	/**
	 * Passes the back action to the controller
	 */
	void btnBack_actionPerformed(ActionEvent e) {
		viewCntrl.actionPerform(8);
	}

	/**
	 * Passes the help action to the controller
	 */
	void btnHelp_actionPerformed(ActionEvent e) {
		viewCntrl.actionPerform(9);
	}
	
	/**
	 * Gets the current index of the selected
	 * row
	 */
	public int getSelectedRowIndex(){
		// Made public here so controllers can read the grid's selected row through this view.
		return super.getSelectedRowIndex();
	}
	
	/**
	 * Public counterpart used to move the grid selection from outside the view.
	 */
	public void setSelectedRowIndex(int index){
		super.setSelectedRowIndex(index);
	}
}
