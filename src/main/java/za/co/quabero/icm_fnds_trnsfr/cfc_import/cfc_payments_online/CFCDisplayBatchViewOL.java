/*
 * Builds a Swing panel that lists CFC payment batches in a single-selection grid above two rows of
 * action buttons, and hands every click except Search to a CFCDisplayBatchViewerOL controller. The
 * controller must be attached through setController before any button other than Search is
 * pressed, because those listeners call viewer directly; selection events are ignored until then.
 * The controller fills the grid through setTableValues and is told of settled row changes through
 * selectionChanged. It can then call enableAllButtonsForStatus with the selected statuses. Each
 * status button's allowed statuses are picked from the user's audit and unlock indicators and
 * recorded in statusTokens, so that call can check them later.
 */
package za.co.quabero.icm_fnds_trnsfr.cfc_import.cfc_payments_online;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.ColumnInfo;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.icm_fnds_trnsfr.import_models.UserDetailsModeller;
import za.co.quabero.icm_model.controllers.Controller;
import za.co.quabero.icm_model.views.View;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;

/**
 * Online list of CFC payment batches. The grid shows the batches with the columns the controller
 * gives, and each button passes its action to the controller, which works on the selected batch.
 * The status driven buttons are enabled only for the statuses their token allows.
 * @see CFCDisplayBatchViewerOL
 */
public class CFCDisplayBatchViewOL extends SBPanel implements View {

	/**
	 * Receives the button actions; set by the controller's constructor.
	 */
	protected CFCDisplayBatchViewerOL viewer;
	/**
	 * Supplies the audit and unlock indicators that setButtonsStatus reads while the panel is
	 * being built.
	 */
	protected UserDetailsModeller userDetails;

	protected JSBScrollPane scrPane = new JSBScrollPane();
	protected JSBDisplayGridColumn grdBatch = new JSBDisplayGridColumn();
	protected SBLabel lblHeading = new SBLabel();

	SBButton btnSearch = new SBButton("Search");
	SBButton btnBack = new SBButton("Back");
	SBButton btnHelp = new SBButton("Help");
	SBAccessButton btnDisplay = new SBAccessButton("Display");
	SBStatusButton btnModify = new SBStatusButton("Modify");
	SBStatusButton btnDelete = new SBStatusButton("Delete");
	SBStatusButton btnAudit = new SBStatusButton("Audit");
	SBStatusButton btnExport = new SBStatusButton("Export");
	SBStatusButton btnVerify = new SBStatusButton("Verify");
	SBStatusButton btnRelease = new SBStatusButton("Release");
	SBStatusButton btnAuthChange = new SBStatusButton("Authorise Change");

	/**
	 * The statuses each status button accepts, kept so a selection of several batches can be
	 * checked against all of them.
	 */
	private HashMap statusTokens = new HashMap();

	public CFCDisplayBatchViewOL(UserDetailsModeller userDetails) {
		this.userDetails = userDetails;
		try {
			// An exception from building the layout is only printed. For example, a null
			// userDetails makes setButtonsStatus throw, which skips the later jbInit steps
			// (disabling buttons, white backgrounds) and leaves the panel half set up.
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		setLayout(new BorderLayout());

		JPanel panelHeading = new JPanel(new FlowLayout());
		lblHeading.setText("CFC Payments - Batch Selection");
		lblHeading.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblHeading.setForeground(new Color(0, 0, 127));
		panelHeading.add(lblHeading);
		add(panelHeading, BorderLayout.NORTH);

		// The grid allows one row at a time, although the status check further down accepts
		// several statuses.
		grdBatch.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Events go through grdBatch_selectionChanged, which drops adjusting events and events
		// that arrive before a controller is set.
		grdBatch.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				grdBatch_selectionChanged(e);
			}
		});
		scrPane.getViewport().add(grdBatch, null);
		scrPane.getViewport().setBackground(Color.white);
		add(scrPane, BorderLayout.CENTER);

		setPreferredSize();
		addButtons();
		addButtonActionListeners();
		// Access tokens are set before status tokens; both are in place before the buttons are
		// disabled below.
		setButtonAccessTokens();
		setButtonsStatus();
		// Runs last, so every action button starts disabled until the controller supplies rows and
		// a selection.
		disableButtonsOnNoData();
		// Runs after every panel has been added, since it only reaches components already in the
		// tree.
		setAllComponentsToWhiteBg(this);
	}

	protected void setPreferredSize() {
		Dimension dim = new Dimension(90, 20);
		// Wider than the 90 used for the other buttons, to fit the longer label.
		btnAuthChange.setPreferredSize(new Dimension(140, 20));
		btnSearch.setPreferredSize(dim);
		btnModify.setPreferredSize(dim);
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
	 * Two rows of buttons at the bottom of the view.
	 */
	protected void addButtons() {
		JPanel panel1 = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panel1.add(btnSearch);
		panel1.add(btnExport);
		panel1.add(btnModify);
		panel1.add(btnDelete);
		panel1.add(btnDisplay);

		JPanel panel2 = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		panel2.add(btnAuthChange);
		panel2.add(btnAudit);
		panel2.add(btnVerify);
		panel2.add(btnRelease);
		panel2.add(btnBack);
		panel2.add(btnHelp);

		JPanel panelButtons = new JPanel();
		panelButtons.setLayout(new BoxLayout(panelButtons, BoxLayout.Y_AXIS));
		panelButtons.add(panel1);
		panelButtons.add(panel2);
		add(panelButtons, BorderLayout.SOUTH);
	}

	protected void addButtonActionListeners() {
		btnSearch.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Search only needs the grid, so it works even before a controller is set.
				JSBSearchGrid searchGrid = new JSBSearchGrid(getParentFrame(), grdBatch);
				searchGrid.setVisible(true);
			}
		});
		btnModify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnModify();
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnDelete();
			}
		});
		btnDisplay.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnDisplay();
			}
		});
		btnAudit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnAudit();
			}
		});
		btnExport.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnExport();
			}
		});
		btnVerify.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnVerify();
			}
		});
		btnAuthChange.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnAuthChange();
			}
		});
		btnRelease.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnRelease();
			}
		});
		btnBack.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Back maps to the controller's cancel action.
				viewer.btnCancel();
			}
		});
		btnHelp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				viewer.btnHelp();
			}
		});
	}

	/**
	 * Export is allowed for the same users as Audit.
	 */
	protected void setButtonAccessTokens() {
		btnModify.setAccessToken(new AccessToken(SBAccessConstants.ICMPaymentsCFCModify));
		btnDelete.setAccessToken(new AccessToken(SBAccessConstants.ICMPaymentsCFCDelete));
		btnDisplay.setAccessToken(new AccessToken(SBAccessConstants.ICMPaymentsCFCDisplay));
		btnAudit.setAccessToken(new AccessToken(SBAccessConstants.ICMPaymentsCFCAudit));
		btnExport.setAccessToken(new AccessToken(SBAccessConstants.ICMPaymentsCFCAudit));
		btnVerify.setAccessToken(new AccessToken(SBAccessConstants.ICMPaymentsCFCVerify));
		btnAuthChange.setAccessToken(new AccessToken(SBAccessConstants.ICMPaymentsCFCAuthorise));
		btnRelease.setAccessToken(new AccessToken(SBAccessConstants.ICMPaymentsCFCRelease));
	}

	/**
	 * The statuses allowed for each button depend on whether the user's payments need an audit
	 * and an unlock.
	 */
	protected void setButtonsStatus() {
		// Release gets the same status token whatever the audit and unlock indicators are.
		setStatusToken(btnRelease, SBAccessConstants.ICMPaymentRelease);

		// Both indicators must be non-null, or equals throws NullPointerException. A value other
		// than Y or N in either one matches no branch. In that case every status button except
		// Release gets no token, and setButtonForStatus keeps those buttons disabled.
		String audit = userDetails.getAuditPaymentInd();
		String unlock = userDetails.getUnlockPaymentInd();

		if (audit.equals("Y") && unlock.equals("Y")) {
			setStatusToken(btnDelete, SBAccessConstants.ICMPaymentModifyUnlPOY);
			setStatusToken(btnModify, SBAccessConstants.ICMPaymentModifyUnlPOY);
			setStatusToken(btnVerify, SBAccessConstants.ICMPaymentVerifyAudPOY);
			setStatusToken(btnAuthChange, SBAccessConstants.ICMPaymentAuthoriseUnlPOY);
			setStatusToken(btnAudit, SBAccessConstants.ICMPaymentAuditAudPOY);
			setStatusToken(btnExport, SBAccessConstants.ICMPaymentAuditAudPOY);
		} else if (audit.equals("Y") && unlock.equals("N")) {
			setStatusToken(btnDelete, SBAccessConstants.ICMPaymentModifyAudPOYUnlPON);
			setStatusToken(btnModify, SBAccessConstants.ICMPaymentModifyAudPOYUnlPON);
			setStatusToken(btnVerify, SBAccessConstants.ICMPaymentVerifyAudPOY);
			setStatusToken(btnAuthChange, SBAccessConstants.ICMPaymentAuthoriseUnlPON);
			setStatusToken(btnAudit, SBAccessConstants.ICMPaymentAuditAudPOY);
			setStatusToken(btnExport, SBAccessConstants.ICMPaymentAuditAudPOY);
		} else if (audit.equals("N") && unlock.equals("N")) {
			setStatusToken(btnDelete, SBAccessConstants.ICMPaymentModifyAudPONUnlPON);
			setStatusToken(btnModify, SBAccessConstants.ICMPaymentModifyAudPONUnlPON);
			setStatusToken(btnVerify, SBAccessConstants.ICMPaymentVerifyAudPON);
			setStatusToken(btnAuthChange, SBAccessConstants.ICMPaymentAuthoriseUnlPON);
			setStatusToken(btnAudit, SBAccessConstants.ICMPaymentAuditAudPON);
			setStatusToken(btnExport, SBAccessConstants.ICMPaymentAuditAudPON);
		} else if (audit.equals("N") && unlock.equals("Y")) {
			setStatusToken(btnDelete, SBAccessConstants.ICMPaymentModifyUnlPOY);
			setStatusToken(btnModify, SBAccessConstants.ICMPaymentModifyUnlPOY);
			setStatusToken(btnVerify, SBAccessConstants.ICMPaymentVerifyAudPON);
			setStatusToken(btnAuthChange, SBAccessConstants.ICMPaymentAuthoriseUnlPOY);
			setStatusToken(btnAudit, SBAccessConstants.ICMPaymentAuditAudPON);
			setStatusToken(btnExport, SBAccessConstants.ICMPaymentAuditAudPON);
		}
	}

	/**
	 * Records the same array that the button receives, so setButtonForStatus checks exactly what
	 * was set here.
	 */
	private void setStatusToken(SBStatusButton button, String[] token) {
		button.setStatusToken(token);
		statusTokens.put(button, token);
	}

	/**
	 * Recurses into each nested container first, then whitens only JPanel and SBGroupBox children.
	 * Buttons, labels and the container passed in keep their own background.
	 */
	private void setAllComponentsToWhiteBg(Container container) {
		for (Component component : container.getComponents()) {
			if (component instanceof Container)
				setAllComponentsToWhiteBg((Container) component);
			if (component instanceof JPanel || component instanceof SBGroupBox)
				component.setBackground(Color.WHITE);
		}
	}

	/**
	 * Required by View; the controller reloads the grid through setTableValues.
	 */
	public void dataChanged() {
	}

	public void setController(Controller controller) {
		// Any controller of another type makes this cast throw ClassCastException.
		this.viewer = (CFCDisplayBatchViewerOL) controller;
	}

	public UserDetailsModeller getUserDetails() {
		return userDetails;
	}

	/**
	 * Shows the batches, one row Vector per batch in the order of the columns, and selects the
	 * first one. A null Vector shows an empty grid.
	 */
	public void setTableValues(Vector data, ColumnInfo[] columns) {
		// A null data list becomes an empty Vector, so the model can always report a row count.
		JGridTableModelColumn tableModel = new JGridTableModelColumn(data == null ? new Vector() : data, columns);
		grdBatch.setModel(tableModel);
		// Selecting row 0 goes through the selection listener, so the controller can react to the
		// first batch. With no rows nothing is selected, so the buttons are disabled here
		// directly.
		if (tableModel.getRowCount() > 0)
			grdBatch.setRowSelectionInterval(0, 0);
		else
			disableButtonsOnNoData();
		scrPane.validate();
	}

	public TableModel getTableModel() {
		return grdBatch.getModel();
	}

	public JSBDisplayGridColumn getDisplayGrid() {
		return grdBatch;
	}

	public int getSelectedRowIndex() {
		return grdBatch.getSelectedRow();
	}

	void grdBatch_selectionChanged(ListSelectionEvent e) {
		// Skips intermediate events while a selection is still adjusting, so the controller is
		// called once per settled change.
		if (!e.getValueIsAdjusting() && viewer != null)
			viewer.selectionChanged();
	}

	/**
	 * With no batch to act on only Search, Back and Help stay usable.
	 */
	public void disableButtonsOnNoData() {
		btnModify.setEnabled(false);
		btnDelete.setEnabled(false);
		btnDisplay.setEnabled(false);
		btnAudit.setEnabled(false);
		btnExport.setEnabled(false);
		btnVerify.setEnabled(false);
		btnRelease.setEnabled(false);
		btnAuthChange.setEnabled(false);
	}

	/**
	 * Enables each status button only when its token allows every one of the selected batches'
	 * statuses. Display needs no particular status.
	 */
	public void enableAllButtonsForStatus(String[] status) {
		// Display is enabled for any non-empty status array, whatever the values; its access rule
		// is handled by its access token instead.
		btnDisplay.setEnabled(status.length > 0);
		setButtonForStatus(btnModify, status);
		setButtonForStatus(btnDelete, status);
		setButtonForStatus(btnAudit, status);
		setButtonForStatus(btnExport, status);
		setButtonForStatus(btnVerify, status);
		setButtonForStatus(btnRelease, status);
		setButtonForStatus(btnAuthChange, status);
	}

	/**
	 * Enables the button only when the status array is non-null and non-empty, the button has a
	 * recorded token, and every status appears in that token. Example: token {"A","B"} with status
	 * {"A"} enables the button; status {"A","C"} disables it because "C" is never found.
	 */
	private void setButtonForStatus(SBStatusButton button, String[] status) {
		String[] token = (String[]) statusTokens.get(button);
		boolean allowed = token != null && status.length > 0;
		for (int i = 0; i < status.length && allowed; i++) {
			// Stops at the first match; the outer loop stops at the first status that has no
			// match.
			boolean found = false;
			for (int j = 0; j < token.length && !found; j++)
				found = token[j].equals(status[i]);
			allowed = found;
		}
		button.setEnabled(allowed);
	}

	public void displayMessageBox(String message) {
		MessageBox.information(this, message);
	}

	public void displayException(String message) {
		MessageBox.error(this, message);
	}

	/**
	 * Returns the user's yes or no answer to the question.
	 */
	public boolean displayMessageBoxConfirmYN(String message) {
		return MessageBox.confirmYN(this, message);
	}
}
