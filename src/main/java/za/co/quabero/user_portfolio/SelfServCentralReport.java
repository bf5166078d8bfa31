/*
 * Panel for choosing and printing self-administration reports: ten report checkboxes, a Select All
 * box, a Print button and a Help button. Each report checkbox reports its changes through an item
 * adapter into a registry of ticked boxes, and the registry size switches Print on when it goes
 * from empty to one and off when it becomes empty. Select All ticks or unticks all ten boxes, and
 * bDeselectAll lets the code untick Select All alone without clearing the others. Print runs each
 * ticked report in a fixed order, creating a new report object for each one.
 */
package za.co.quabero.user_portfolio;

import com.borland.dx.dataset.DataSetException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBHelp;

public class SelfServCentralReport extends SBPanel {
	SBXYLayout xYLayout1 = new SBXYLayout();
	SBLabel label1 = new SBLabel();
	SBGroupBox grpRepDtl = new SBGroupBox();
	SBXYLayout xYLayout2 = new SBXYLayout();
	SBCheckBox cbxPassToken = new SBCheckBox();
	SBCheckBox cbxOperAccLim = new SBCheckBox();
	SBCheckBox cbxHTHSeq = new SBCheckBox();
	SBCheckBox cbxHTHResend = new SBCheckBox();
	SBCheckBox cbxAccStat = new SBCheckBox();
	SBCheckBox cbxAccSSVS = new SBCheckBox();
	SBCheckBox cbxAccBeft = new SBCheckBox();
	SBCheckBox cbxAccNaed = new SBCheckBox();
	SBCheckBox cbxAccIcm = new SBCheckBox();
	SBCheckBox cbxSubs = new SBCheckBox();
	SBCheckBox cbxAll = new SBCheckBox();
	SBButton btnPRINT = new SBButton();
	SBButton btnHELP = new SBButton();

	public static final int NOOFPRINT_OPTION = 11;
	/**
	 * Eleven checkbox fields are declared: ten report boxes plus Select All.
	 */
	public static final int TOTAL_CHECKBOXES = 11;
	/**
	 * Report checkboxes that are currently ticked, with an initial capacity of 15; Select All is
	 * never added because it has its own listener.
	 */
	private Vector vRegisteredCheckBoxes = new Vector(15);
	/**
	 * While false, the Select All handler ignores its own state change, so the other boxes keep
	 * their state.
	 */
	private boolean bDeselectAll = true;
	
	public SelfServCentralReport() 
	{
		try 
		{
			// An exception here is only printed, which can leave the panel partly built.
			jbInit();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public void jbInit() throws Exception 
	{

		this.setForeground(new Color(0, 0, 127));
		this.setFont(new Font("Helvetica", 0, 12));
		
		label1.setFont(new Font("Helvetica", 1, 14));
		label1.setText("Self Administration");

		grpRepDtl.setFont(new Font("Helvetica", 1, 12));
		grpRepDtl.setLabel("Report Detail");

		cbxPassToken.setText("Password/Token");
		// Each report box gets its own adapter, and every adapter forwards to
		// checkBox_itemStateChanged.
		cbxPassToken.addItemListener(new SelfServCentralReport_checkBox_itemAdapter(this));
		cbxOperAccLim.setText("Maintain Operator - Access/Limits/Release");
		cbxOperAccLim.addItemListener(new SelfServCentralReport_checkBox_itemAdapter(this));
		cbxHTHSeq.setText("Host to Host Sequence Number Reset");
		cbxHTHSeq.addItemListener(new SelfServCentralReport_checkBox_itemAdapter(this));
		cbxHTHResend.setText("Host to Host Resend File Requests");
		cbxHTHResend.addItemListener(new SelfServCentralReport_checkBox_itemAdapter(this));
		cbxAccStat.setText("Maintain User Account & Limit - Statements");
		cbxAccStat.addItemListener(new SelfServCentralReport_checkBox_itemAdapter(this));
		cbxAccSSVS.setText("Maintain User Account & Limit - SSVS & OWN Transfers");
		cbxAccSSVS.addItemListener(new SelfServCentralReport_checkBox_itemAdapter(this));
		cbxAccBeft.setText("Maintain User Account & Limit - BEFT");
		cbxAccBeft.addItemListener(new SelfServCentralReport_checkBox_itemAdapter(this));
		cbxAccNaed.setText("Maintain User Account & Limit - NAEDO");
		cbxAccNaed.addItemListener(new SelfServCentralReport_checkBox_itemAdapter(this));
		cbxAccIcm.setText("Maintain User Account & Limit - ICM");
		cbxAccIcm.addItemListener(new SelfServCentralReport_checkBox_itemAdapter(this));
		cbxSubs.setText("Service Subscriptions");
		cbxSubs.addItemListener(new SelfServCentralReport_checkBox_itemAdapter(this));
		
		cbxAll.setFont(new Font("Helvetica", 1, 12));
		cbxAll.setText("Select All");
		cbxAll.addItemListener(new SelfServCentralReport_cbxAll_itemAdapter(this));

		// Print starts disabled because the registry starts empty.
		btnPRINT.setEnabled(false);
		btnPRINT.setText("Print");
		btnPRINT.addActionListener(new SelfServCentralReport_btnPRINT_actionAdapter(this));
		btnHELP.setText("Help");
		btnHELP.addActionListener(new SelfServCentralReport_btnHELP_actionAdapter(this));

		this.setLayout(new BorderLayout());
		
		JPanel pnlTop = new JPanel();
		pnlTop.setLayout(new BoxLayout(pnlTop, BoxLayout.Y_AXIS));
		{
			JPanel pnl = new JPanel();
			pnl.add(label1);
			pnlTop.add(pnl);
		}

		JPanel pnlCenter = new JPanel();		
		pnlCenter.setLayout(new FlowLayout(FlowLayout.CENTER));
		{
			JPanel pnl = new JPanel();
			
			pnl.setLayout(new SBXYLayout());
			
			pnl.add(grpRepDtl);
			grpRepDtl.setLayout(xYLayout1);
			grpRepDtl.setPreferredSize(new Dimension(700, 400));
			// The boxes are stacked at x 27, with y starting at 18 and growing by 35 per row, up
			// to 333 for the tenth box.
			grpRepDtl.add(cbxPassToken, new SBXYConstraints(27, 18, -1, -1));
			grpRepDtl.add(cbxOperAccLim, new SBXYConstraints(27, 53, -1, -1));
			grpRepDtl.add(cbxHTHSeq, new SBXYConstraints(27, 88, -1, -1));
			grpRepDtl.add(cbxHTHResend, new SBXYConstraints(27, 123, -1, -1));
			grpRepDtl.add(cbxAccStat, new SBXYConstraints(27, 158, -1, -1));
			grpRepDtl.add(cbxAccSSVS, new SBXYConstraints(27, 193, -1, -1));
			grpRepDtl.add(cbxAccBeft, new SBXYConstraints(27, 228, -1, -1));
			grpRepDtl.add(cbxAccNaed, new SBXYConstraints(27, 263, -1, -1));
			grpRepDtl.add(cbxAccIcm, new SBXYConstraints(27, 298, -1, -1));
			grpRepDtl.add(cbxSubs, new SBXYConstraints(27, 333, -1, -1));

			pnlCenter.add(pnl);
		}
	
		JPanel pnlBottom = new JPanel();		
		pnlBottom.setLayout(new BoxLayout(pnlBottom, BoxLayout.Y_AXIS));	
		{
			JPanel pnlButtonRow;			
			pnlButtonRow = new JPanel();			
			pnlButtonRow.setLayout(new BoxLayout(pnlButtonRow, BoxLayout.X_AXIS));			
			pnlButtonRow.add(cbxAll);
			pnlButtonRow.add(Box.createHorizontalGlue());
			{
				JPanel pnlButtons = new JPanel();			
				pnlButtons.setLayout(new FlowLayout(FlowLayout.TRAILING));
				pnlButtons.add(btnPRINT);
				pnlButtons.add(btnHELP);
				pnlButtonRow.add(pnlButtons);
			}
			pnlBottom.add(pnlButtonRow);
		}

		this.add(pnlTop, BorderLayout.PAGE_START);
		this.add(pnlCenter, BorderLayout.CENTER);
		this.add(pnlBottom, BorderLayout.PAGE_END);
		
		// Runs after every component has been added, because it walks the component tree as it
		// stands now.
		setAllComponentsToWhiteBg( this );
	}

	/**
	 * Walks the tree depth-first, recursing into each Container before checking it, and turns
	 * panels, group boxes, radio buttons and checkboxes white; other components keep their
	 * background.
	 */
	private void setAllComponentsToWhiteBg(java.awt.Container panel)
	{
		java.awt.Component[] cmpnts = panel.getComponents();

		for ( java.awt.Component component : cmpnts)
		{
			if ( component instanceof Container )
				setAllComponentsToWhiteBg((java.awt.Container) component);

			if (component instanceof javax.swing.JPanel || 
				component instanceof za.co.quabero.SBComponents.SBGroupBox || 
				component instanceof za.co.quabero.SBComponents.SBRadioButton ||
				component instanceof za.co.quabero.SBComponents.SBCheckBox)
				component.setBackground(Color.WHITE);
		}
	}
	
	/**
	 * Ticking Select All ticks all ten boxes and unticking it clears them, and each change feeds
	 * the registry through checkBox_itemStateChanged. While clearing, Select All is already
	 * unticked, so deregistering does not come back here.
	 */
	void cbxAll_itemStateChanged(ItemEvent e) {
		if (bDeselectAll) {
			if (cbxAll.isSelected()) {
				cbxPassToken.setSelected(true);
				cbxOperAccLim.setSelected(true);
				cbxHTHSeq.setSelected(true);
				cbxHTHResend.setSelected(true);
				cbxAccStat.setSelected(true);
				cbxAccSSVS.setSelected(true);
				cbxAccBeft.setSelected(true);
				cbxAccNaed.setSelected(true);
				cbxAccIcm.setSelected(true);
				cbxSubs.setSelected(true);
			} else {
				cbxPassToken.setSelected(false);
				cbxOperAccLim.setSelected(false);
				cbxHTHSeq.setSelected(false);
				cbxHTHResend.setSelected(false);
				cbxAccStat.setSelected(false);
				cbxAccSSVS.setSelected(false);
				cbxAccBeft.setSelected(false);
				cbxAccNaed.setSelected(false);
				cbxAccIcm.setSelected(false);
				cbxSubs.setSelected(false);
			}
		}
	}

	/**
	 * The source is cast to SBCheckBox; a DESELECTED event removes the box from the registry and
	 * any other state change adds it.
	 */
	void checkBox_itemStateChanged(ItemEvent e) {
		SBCheckBox cbxCheckBox = (SBCheckBox) e.getSource();
		if (e.getStateChange() == e.DESELECTED)
			deregisterCheckboxDeselected(cbxCheckBox);
		else
			registerCheckboxSelected(cbxCheckBox);
	}

	void EnableButtons(boolean bState) {
		btnPRINT.setEnabled(bState);
	}

	/**
	 * Reports run in code order, not screen order: password/token, sequence reset, resend,
	 * subscriptions, operator, statements, BEFT, NAEDO, SSVS, ICM. Each block unticks its box
	 * first unless Select All is ticked, and this can disable Print once the last box is cleared.
	 * Only a NullPointerException is caught per block, so a DataSetException leaves the method and
	 * skips the reports after it.
	 */
	void btnPRINT_actionPerformed(ActionEvent e) throws DataSetException {
		if (cbxPassToken.isSelected()) 
		{
			try 
			{
				if ((cbxAll.isSelected() == false)) cbxPassToken.setSelected(false);
				btnPRINT.requestFocus();

				new SelfServPassToken().printPassToken();
			} 
			catch (java.lang.NullPointerException n) {
				SBException.showError(n);
			}
		}

		if (cbxHTHSeq.isSelected()) 
		{
			try 
			{
				if ((cbxAll.isSelected() == false))	cbxHTHSeq.setSelected(false);

				btnPRINT.requestFocus();
				
				new SelfServHTHResets().printResets();
			} 
			catch (java.lang.NullPointerException n) {
				SBException.showError(n);
			}
		}

		if (cbxHTHResend.isSelected()) 
		{
			try 
			{
				if ((cbxAll.isSelected() == false))	cbxHTHResend.setSelected(false);

				btnPRINT.requestFocus();
				new SelfServHTHResends().printResetDetails();
				
			} 
			catch (java.lang.NullPointerException n) 	{
				SBException.showError(n);
			}
		}

		if (cbxSubs.isSelected()) 
		{
			try 
			{
				if ((cbxAll.isSelected() == false))	cbxSubs.setSelected(false);

				btnPRINT.requestFocus();
				new SelfServSubScrip().printSubs();
			} 
			catch (java.lang.NullPointerException n) 	{
				SBException.showError(n);
			}
		}

		if (cbxOperAccLim.isSelected()) 
		{
			try 
			{
				if ((cbxAll.isSelected() == false))	cbxOperAccLim.setSelected(false);

				btnPRINT.requestFocus();
				new SelfServOperMaint().printResetDetails();
			} 
			catch (java.lang.NullPointerException n) {
				SBException.showError(n);
			}
		}

		if (cbxAccStat.isSelected()) 
		{
			try 
			{
				if ((cbxAll.isSelected() == false))	cbxAccStat.setSelected(false);

				btnPRINT.requestFocus();
				// Each report object is new, so no rows are kept between prints.
				new SelfServAcctStat().printAccountStatement();
			} 
			catch (java.lang.NullPointerException n) {
				SBException.showError(n);
			}
		}

		if (cbxAccBeft.isSelected()) 
		{
			try 
			{
				if ((cbxAll.isSelected() == false))	cbxAccBeft.setSelected(false);

				btnPRINT.requestFocus();
				// The same class serves both BEFT and NAEDO; only the string passed in differs.
				new SelfServAcctBEFT("BEFT").PrintBEFTDetails();
			} 
			catch (java.lang.NullPointerException n) {
				SBException.showError(n);
			}
		}

		if (cbxAccNaed.isSelected()) 
		{
			try 
			{
				if ((cbxAll.isSelected() == false))	cbxAccNaed.setSelected(false);

				btnPRINT.requestFocus();
				new SelfServAcctBEFT("NAED").PrintBEFTDetails();
			} 
			catch (java.lang.NullPointerException n) {
				SBException.showError(n);
			}
		}

		if (cbxAccSSVS.isSelected()) 
		{
			try 
			{
				if ((cbxAll.isSelected() == false))	cbxAccSSVS.setSelected(false);

				btnPRINT.requestFocus();
				new SelfServAcctSSVS().PrintSSVSDetails();
			} 
			catch (java.lang.NullPointerException n) {
				SBException.showError(n);
			}
		}

		if (cbxAccIcm.isSelected()) 
		{
			try 
			{
				if ((cbxAll.isSelected() == false))	cbxAccIcm.setSelected(false);

				btnPRINT.requestFocus();
				new SelfServAcctICM().printAccountICM();
			} 
			catch (java.lang.NullPointerException n) {
				SBException.showError(n);
			}
		}
		
	}
	
	void btnHELP_actionPerformed(ActionEvent e) {
		// The help path is "Administration" followed by the host's file separator.
		SBHelp.openHelpURL("Administration" + Session.getHostFileSeparator());
	}
	
	/**
	 * A duplicate box is ignored; for example, ticking the first box makes the size 1 and enables
	 * Print, and ticking a second makes it 2 with no further call.
	 */
	private void registerCheckboxSelected(SBCheckBox cbxCheckBox) {
		if (!vRegisteredCheckBoxes.contains(cbxCheckBox)) {
			vRegisteredCheckBoxes.add(cbxCheckBox);
			if (vRegisteredCheckBoxes.size() == 1) // 1st checkbox to be
				// registered.
				EnableButtons(true);
		}
	}

	/**
	 * A box that is not registered is ignored. If Select All was ticked, it is unticked with
	 * bDeselectAll set to false, so the other nine boxes stay ticked, and then the flag is
	 * restored.
	 */
	private void deregisterCheckboxDeselected(SBCheckBox cbxCheckBox) {
		if (vRegisteredCheckBoxes.contains(cbxCheckBox)) {
			vRegisteredCheckBoxes.remove(cbxCheckBox);
			if (cbxAll.isSelected()) {
				// Untick "Select All" without clearing the other checkboxes
				bDeselectAll = false;
				cbxAll.setSelected(false);
				bDeselectAll = true;
			}
			if (vRegisteredCheckBoxes.isEmpty()) // All checkboxes removed from
				// registry (Deselected)
				EnableButtons(false);
		}
	}
}
