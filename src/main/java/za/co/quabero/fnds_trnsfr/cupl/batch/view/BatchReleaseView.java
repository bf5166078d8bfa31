/*
 * Shows a read-only summary of one batch's release inside a JDialog supplied by the caller, and
 * records whether the user confirmed it. The constructor builds the grid of labels and text
 * fields, centres the dialog and fixes its size, and registers this panel as listener on all three
 * buttons. setData then fills the fields from a ReleaseStatusModel by position. Any button press
 * hides the dialog, so a caller can read isOkSelected afterwards to learn whether OK was pressed.
 * The view only ever sets the flag to true, so reusing the dialog needs a reset through
 * setOkSelected.
 */
package za.co.quabero.fnds_trnsfr.cupl.batch.view;

import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.common.mvc.Controller;
import za.co.quabero.fnds_trnsfr.cupl.batch.control.BatchController;
import za.co.quabero.fnds_trnsfr.cupl.batch.model.ReleaseStatusModel;
import za.co.quabero.fnds_trnsfr.cupl.common.CUPanel;
import za.co.quabero.fnds_trnsfr.cupl.utils.AbstractModel;
import za.co.quabero.fnds_trnsfr.cupl.utils.CUPLView;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBHelp;

public class BatchReleaseView extends CUPanel
										implements CUPLView, ActionListener {

	protected String title =  "Release Batch";
	protected SBLabel lblStatus = new SBLabel("Release Status");
	protected SBLabel lblOf = new SBLabel("of");
	protected SBLabel lblBatchNo = new SBLabel("Batch Number");
	protected SBLabel lblBatchDesc = new SBLabel("Batch Description");
	protected SBLabel lblNoOfBags = new SBLabel("Number of Bags");
	protected SBLabel lblCash = new SBLabel("Total Cash Amount");
	protected SBLabel lblCheq = new SBLabel("Total Cheque Amount");
	protected SBLabel lblVoucher = new SBLabel("Total Voucher Amount");
	protected SBLabel lblDeclared = new SBLabel("Declared Amount");
	
	protected SBTextField txfAccumulatedWeight = new SBTextField();
	protected SBTextField txfTotalWeight = new SBTextField();
	protected SBTextField txfBatchNo = new SBTextField();
	protected SBTextField txfBatchDesc = new SBTextField();
	protected SBTextField txfNoOfBags = new SBTextField();
	protected SBTextField txfCash = new SBTextField();
	protected SBTextField txfCheq = new SBTextField();
	protected SBTextField txfVoucher = new SBTextField();
	protected SBTextField txfDeclared = new SBTextField();
	

	protected SBButton btnOk = new SBButton("OK");
	protected SBButton btnCancel = new SBButton("Cancel");
	protected SBButton  btnHelp =  new SBButton("Help");
	
	protected AbstractButton[] lineItemButtons = {btnOk, btnCancel, btnHelp};

	protected ButtonLayoutPanel pnlButtons = new ButtonLayoutPanel(lineItemButtons);
	protected SBPanel pnlReleaseComps = new SBPanel();
		
	protected SBPanel pnlRelease = new SBPanel();	
	protected SBPanel pnlContainerRelease = new SBPanel();
	protected BatchController controller;
	private JDialog parent;
	/**
	 * Starts false and becomes true only when OK is pressed; Cancel and Help leave it unchanged.
	 */
	private boolean okSelected;

	public BatchReleaseView(JDialog parent) {
		super();
		try {
			BatchReleaseView.this.setLayout(new CardLayout());
			createCenterPanel();
			layoutComponents();
			this.parent = parent;
			// Centres a 320x300 dialog, the size main gives it. On a 1920x1080 screen the corner
			// lands at ((1920-320)/2, (1080-300)/2) = (800, 390), and a dialog of any other size
			// ends up off-centre.
			Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
			parent.setLocation((d.width-320)/2,(d.height-300)/2);
			parent.setResizable(false);
			btnOk.addActionListener(this);
			btnCancel.addActionListener(this);
			btnHelp.addActionListener(this);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	private void createCenterPanel() {
		// The two weight fields form the "x of y" status line and are centred; every other field
		// is right-aligned.
		txfAccumulatedWeight.setHorizontalAlignment(SBTextField.CENTER);
		txfTotalWeight.setHorizontalAlignment(SBTextField.CENTER);
		txfBatchNo.setHorizontalAlignment(SBTextField.RIGHT );
		txfBatchDesc.setHorizontalAlignment(SBTextField.RIGHT);
		txfNoOfBags.setHorizontalAlignment(SBTextField.RIGHT);
		txfCash.setHorizontalAlignment(SBTextField.RIGHT);
		txfCheq.setHorizontalAlignment(SBTextField.RIGHT);
		txfVoucher.setHorizontalAlignment(SBTextField.RIGHT);
		txfDeclared.setHorizontalAlignment(SBTextField.RIGHT);
		pnlRelease.setLayout(new GridBagLayout());
		
		// Layouts for pnlRelease - Release
		// Row: 1
		pnlRelease.add(lblStatus, new GridBagConstraints(0,0,1,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,0,0,0),
				0, 0));
		// Row 0 reads "Release Status [accumulated] of [total]" across columns 1 to 3. The total
		// and "of" cells are added at the end of this method.
		pnlRelease.add(txfAccumulatedWeight, new GridBagConstraints(1,0,1,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,20,0,0),
				20,0));
		// Row: 2
		pnlRelease.add(lblBatchNo, new GridBagConstraints(0,1,1,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,0,0,0),
				0, 0));
		// Fields in rows 1 to 7 span three columns, so they cover the same width as the
		// accumulated, "of" and total cells of row 0. An ipadx of 120 widens each one beyond its
		// preferred size.
		pnlRelease.add(txfBatchNo, new GridBagConstraints(1,1,3,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,20,0,0),
				120,0));
		// Row: 3
		pnlRelease.add(lblBatchDesc, new GridBagConstraints(0,2,1,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,0,0,0),
				0, 0));
		pnlRelease.add(txfBatchDesc, new GridBagConstraints(1,2,3,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,20,0,0),
				120,0));
		// Row: 4
		pnlRelease.add(lblNoOfBags, new GridBagConstraints(0,3,1,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,0,0,0),
				0, 0));
		pnlRelease.add(txfNoOfBags, new GridBagConstraints(1,3,3,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,20,0,0),
				120,0));
		// Row: 5
		pnlRelease.add(lblCash, new GridBagConstraints(0,4,1,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,0,0,0),
				0, 0));
		pnlRelease.add(txfCash, new GridBagConstraints(1,4,3,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,20,0,0),
				120,0));
		// Row: 6
		pnlRelease.add(lblCheq, new GridBagConstraints(0,5,1,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,0,0,0),
				0, 0));
		pnlRelease.add(txfCheq, new GridBagConstraints(1,5,3,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,20,0,0),
				120,0));
		// Row: 7
		pnlRelease.add(lblVoucher, new GridBagConstraints(0,6,1,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,0,0,0),
				0, 0));
		pnlRelease.add(txfVoucher, new GridBagConstraints(1,6,3,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,20,0,0),
				120,0));
		// Row: 8
		pnlRelease.add(lblDeclared, new GridBagConstraints(0,7,1,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,0,0,0),
				0, 0));
		pnlRelease.add(txfDeclared, new GridBagConstraints(1,7,3,1,
				0,0,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3,20,0,0),
				120,0));
		// Row: 1
		pnlRelease.add(txfTotalWeight, new GridBagConstraints(3,0,1,1,
				0,0,GridBagConstraints.SOUTHEAST, GridBagConstraints.NONE, new Insets(3,0,0,0),
				20,0));
		// A bottom inset of 3 with an ipady of -1 lifts this label so it lines up with the
		// SOUTHEAST-anchored total field beside it.
		pnlRelease.add(lblOf, new GridBagConstraints(2,0,1,1,
				0,0,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0,33,3,0),
				5,-1));
		
		// Set border for pnlRelease - Release
		pnlRelease.setBorder(new TitledBorder(""));

		// Locks every SBTextField already in pnlRelease by scanning its children, which skips the
		// labels. A field added after this loop would stay editable.
		Component comps[] = pnlRelease.getComponents();
		for (int i=0, length = comps.length; i < length; i++) {
			if (comps[i] instanceof SBTextField)
				((SBTextField)comps[i]).setEditable(false);
		}
	
		// Layout for the container panel holding pnlRelease
		pnlContainerRelease.setLayout(new GridBagLayout());
		// A fill of NONE with a CENTER anchor keeps pnlRelease at its preferred size, centred in
		// whatever space the container gets.
		pnlContainerRelease.add(pnlRelease, new GridBagConstraints(0,0,1,1,
				0,0,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0),
				0, 0));
	}

	/**
	 * Sets okSelected only for OK and opens the release help page for Help. For every button,
	 * Cancel included, it then hides the parent dialog, which is what hands control back to the
	 * caller.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(btnOk))
			okSelected = true;
		else if (e.getSource().equals(btnHelp))
			SBHelp.openHelpURL("cash_upload/Release.htm");
		parent.setVisible(false);
	}

	public javax.swing.JPanel getPnlButtons() {
		return pnlButtons;
	}
	
	public HashMap getCUComponents() {
		return null;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns the wrapper rather than pnlRelease, so the centring set up in createCenterPanel
	 * takes effect.
	 */
	public SBPanel[] getCenterPanels() {
		return new SBPanel[]
			{
				pnlContainerRelease
			};
	}

	public int getNoOfRows() {
		return 0;
	}

	/**
	 * Copies positions 0 to 8 into the fields in display order: 0 and 1 are the accumulated and
	 * total weights, and 2 to 8 run from the batch number to the declared amount. Each value must
	 * be a String or null, and m must be a ReleaseStatusModel; otherwise a ClassCastException is
	 * thrown.
	 */
	public void setData(AbstractModel m) {
		ReleaseStatusModel model = (ReleaseStatusModel)m;
		txfAccumulatedWeight.setText((String)model.getData(0));
		txfTotalWeight.setText((String)model.getData(1));
		txfBatchNo.setText((String)model.getData(2));
		txfBatchDesc.setText((String)model.getData(3));
		txfNoOfBags.setText((String)model.getData(4));
		txfCash.setText((String)model.getData(5));
		txfCheq.setText((String)model.getData(6));
		txfVoucher.setText((String)model.getData(7));
		txfDeclared.setText((String)model.getData(8));
	}

	public void getData(AbstractModel m) {}

	/**
	 * A controller that is not a BatchController, null included, is ignored and the previous one
	 * is kept.
	 */
	public void setController(Controller controller) {
		if (controller instanceof BatchController)
			this.controller = (BatchController)controller;
	}
	
	public void dataChanged() {}
	
	public boolean isOkSelected() {
		return okSelected;
	}
	
	/**
	 * Lets a caller clear the flag before showing the dialog again, since the view never resets
	 * it.
	 */
	public void setOkSelected(boolean okSelected) {
		this.okSelected = okSelected;
	}

	//TEST METHOD
	public static void main(String args[]) {
		// The 320x300 size matches the centring arithmetic in the constructor.
		JDialog dialog = new JDialog();
		BatchReleaseView rv = new BatchReleaseView(dialog);
		dialog.setTitle(rv.getTitle());
		dialog.setContentPane(rv);
		dialog.setSize(320,300);
		dialog.setVisible(true);
		dialog.repaint();

		// Prints at once because a JDialog built with no arguments is non-modal, so setVisible
		// does not block.
		System.out.println("End of program -------");
	}

}
