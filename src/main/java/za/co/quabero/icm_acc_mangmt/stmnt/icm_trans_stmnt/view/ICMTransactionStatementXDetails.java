/*
 * Shows one account transfer as a read-only screen. During construction the detail record is taken
 * from the owning ICMTransactionStatement. It is copied into disabled text fields in three group
 * boxes: transfer, from side and to side. The constructor runs jbInit, which labels and positions
 * every field, reads the owner's icmStatementDetailModel and calls getData to fill the fields. It
 * then assembles the heading, centre and button panels and paints nested panels white. Pressing
 * Back hands control to the owner. The record is read only once, so a later change to the owner's
 * model is not shown unless a new panel is built.
 */
package za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.view;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.icm_acc_mangmt.stmnt.icm_trans_stmnt.datamodel.ICMStatementDetail;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.validation.control.VerifyCurrencyField;

public class ICMTransactionStatementXDetails extends SBPanel  {

	/**
	 * Parent screen that supplies the record shown and is asked to redisplay when Back is pressed.
	 */
	ICMTransactionStatement owner;
	ICMStatementDetail statementDetail;
	/**
	 * Record shown by getData; it is assigned from the owner inside jbInit, before getData reads
	 * it.
	 */
	ICMStatementDetail icmStatementDetail;
	
	/**
	 * xYLayout1 places the three group boxes; xYLayout2 to xYLayout4 place the fields inside the
	 * transfer, from and to boxes.
	 */
	XYLayout xYLayout1 = new XYLayout();
	XYLayout xYLayout2 = new XYLayout();
	XYLayout xYLayout3 = new XYLayout();
	XYLayout xYLayout4 = new XYLayout();
	SBGroupBox grbTransferDetails = new SBGroupBox("Transfer Details");
	SBGroupBox grbFromDetails = new SBGroupBox("From Details");
	SBGroupBox grbToDetails = new SBGroupBox("To Details");
	SBButton btnBack = new SBButton();
	SBLabel lblHeading = new SBLabel();
	SBLabel lblDealNo = new SBLabel();
	SBLabel lblCaptureDate = new SBLabel();
	SBLabel lblValueDate = new SBLabel();
	SBLabel lblStatementRef = new SBLabel();
	SBTextField txtfDealNo = new SBTextField();
	SBTextField txtfCaptureDate = new SBTextField();
	SBTextField txtfValueDate = new SBTextField();
	SBTextField txtStatementRef = new SBTextField();
	SBLabel lblAccountNoFrom = new SBLabel();
	SBLabel lblCcyCodeFrom = new SBLabel();
	SBLabel lblCcyAmountFrom = new SBLabel();
	SBLabel lblBranchFrom = new SBLabel();
	SBTextField txtfAccountNoFrom = new SBTextField();
	SBTextField txtfCcyCodeFrom = new SBTextField();
	VerifyCurrencyField txtfCcyAmountFrom = new VerifyCurrencyField();
	SBTextField txtfBranchFrom = new SBTextField();
	SBLabel lblAccountNoTo = new SBLabel();
	SBLabel lblCcyCodeTo = new SBLabel();
	SBLabel lblCcyAmountTo = new SBLabel();
	SBLabel lblBranchTo = new SBLabel();
	SBLabel lblCrDealNo = new SBLabel();
	SBTextField txtfAccountNoTo = new SBTextField();
	SBTextField txtfCcyCodeTo = new SBTextField();
	VerifyCurrencyField txtfCcyAmountTo = new VerifyCurrencyField();
	SBTextField txtfBranchTo = new SBTextField();
	SBTextField txtfCrDealNo = new SBTextField();
	SBTextField txtfNameFrom = new SBTextField();
	SBLabel lblNameFrom = new SBLabel();
	SBLabel lblNameTo = new SBLabel();
	SBTextField txtfNameTo = new SBTextField();

	public ICMTransactionStatementXDetails(ICMTransactionStatement p) {
		// Any exception from building or filling the screen is printed and swallowed, including a
		// null detail model reaching getData. The caller still gets a panel, which may be only
		// partly built.
		try {
			owner = p;
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Order matters: icmStatementDetail is assigned before getData is called, and the fields are
	 * filled before the panels are added, so the screen is populated when first shown.
	 */
	private void jbInit() throws Exception {
          this.setLayout(new BorderLayout());
		  grbTransferDetails.setLayout(xYLayout2);
		  grbFromDetails.setLayout(xYLayout3);
		  grbToDetails.setLayout(xYLayout4);
		  lblHeading.setText("Account Transfer Transaction Details");
		  lblDealNo.setText("Deal Number");
          lblCaptureDate.setText("Capture Date");
          lblValueDate.setText("Value Date");
          lblStatementRef.setText("Statement Reference");
		  lblAccountNoFrom.setText("Account Number");
          lblCcyCodeFrom.setText("Finance Currency");
          lblCcyAmountFrom.setText("Finance Amount");
          lblBranchFrom.setText("Branch");
		  lblAccountNoTo.setText("Account Number");
          lblCcyCodeTo.setText("Finance Currency");
          lblCcyAmountTo.setText("Finance Amount");
		  lblBranchTo.setText("Branch");
		  lblCrDealNo.setText("CR Deal Number");
		  icmStatementDetail = owner.icmStatementDetailModel;
		  lblNameFrom.setText("Name");
		  lblNameTo.setText("Name");
		  // In each box the labels sit at x 10 and their fields at x 144, with a second label and
		  // field pair further right; a width or height of -1 lets XYLayout use the component's
		  // preferred size.
		  grbTransferDetails.add(lblDealNo, new XYConstraints(10, 0, -1, -1));
          grbTransferDetails.add(lblStatementRef, new XYConstraints(10, 38, -1, -1));
          grbTransferDetails.add(txtStatementRef, new XYConstraints(144, 34, 538, 24));
		  grbTransferDetails.add(txtfDealNo, new XYConstraints(144, 1, 90, 20));
		  grbTransferDetails.add(lblCaptureDate, new XYConstraints(278, 1, -1, -1));
          grbTransferDetails.add(txtfCaptureDate, new XYConstraints(366, 0, 120, 20));
		  grbTransferDetails.add(txtfValueDate, new XYConstraints(590, 1, 90, 20));
		  grbTransferDetails.add(lblValueDate, new XYConstraints(520, 2, -1, -1));
		  grbFromDetails.add(lblNameFrom, new XYConstraints(10, 4, -1, -1));
          grbFromDetails.add(txtfNameFrom, new XYConstraints(144, 0, 369, 20));
		  grbFromDetails.add(txtfBranchFrom, new XYConstraints(144, 31, 90, 20));
          grbFromDetails.add(lblBranchFrom, new XYConstraints(10, 30, 90, 20));
		  grbFromDetails.add(lblCcyCodeFrom, new XYConstraints(10, 64, -1, -1));
          grbFromDetails.add(txtfCcyCodeFrom, new XYConstraints(144, 63, 90, 20));
          grbFromDetails.add(lblCcyAmountFrom, new XYConstraints(264, 64, -1, -1));
		  grbFromDetails.add(lblAccountNoFrom, new XYConstraints(262, 34, -1, -1));
          grbFromDetails.add(txtfCcyAmountFrom, new XYConstraints(371, 64, 142, 20));
          grbFromDetails.add(txtfAccountNoFrom, new XYConstraints(369, 33, 145, 20));
		  grbToDetails.add(lblNameTo, new XYConstraints(10, 2, -1, -1));
          grbToDetails.add(txtfNameTo, new XYConstraints(144, 0, 369, 20));
		  grbToDetails.add(txtfBranchTo, new XYConstraints(144, 30, 92, 20));
          grbToDetails.add(lblBranchTo, new XYConstraints(10, 31, -1, -1));
		  grbToDetails.add(lblCcyCodeTo, new XYConstraints(10, 55, 108, 20));
          grbToDetails.add(txtfCcyCodeTo, new XYConstraints(144, 58, 90, -1));
          grbToDetails.add(lblAccountNoTo, new XYConstraints(260, 32, -1, -1));
		  grbToDetails.add(txtfAccountNoTo, new XYConstraints(371, 32, 92, 20));
          grbToDetails.add(lblCcyAmountTo, new XYConstraints(258, 58, 94, 20));
          grbToDetails.add(txtfCcyAmountTo, new XYConstraints(371, 58, 92, 20));
          grbToDetails.add(lblCrDealNo, new XYConstraints(476, 32, 107, 20));
		  grbToDetails.add(txtfCrDealNo, new XYConstraints(587, 32, 97, -1));
          btnBack.setActionCommand("btnBack");
		  btnBack.setText("Back");
		  // Every field is disabled, so the screen can only display the record, not change it.
		  txtfDealNo.setEnabled(false);
          txtfCaptureDate.setEnabled(false);
          txtfValueDate.setEnabled(false);
          txtStatementRef.setEnabled(false);
          txtfAccountNoFrom.setEnabled(false);
          txtfCcyCodeFrom.setEnabled(false);
          txtfCcyAmountFrom.setEnabled(false);
          txtfBranchFrom.setEnabled(false);
          txtfAccountNoTo.setEnabled(false);
          txtfCcyCodeTo.setEnabled(false);
          txtfCcyAmountTo.setEnabled(false);
          txtfBranchTo.setEnabled(false);
          txtfCrDealNo.setEnabled(false);
          txtfNameFrom.setEnabled(false);
          txtfNameTo.setEnabled(false);
          btnBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnBack_actionPerformed(e);
            }
          });
          // Fills the fields from icmStatementDetail, so it must stay after that field is assigned
          // above.
          getData();
  
          JPanel jpanelHeading = new JPanel();		
          jpanelHeading.add(lblHeading);
          add(jpanelHeading, BorderLayout.NORTH);
		
		  JPanel jpanelCenterIntermittent = new JPanel(xYLayout1);
		  // The boxes are stacked at y 30, 160 and 290, each 120 high, leaving a 10-pixel gap
		  // between them.
		  jpanelCenterIntermittent.add(grbTransferDetails, new XYConstraints(20, 30, 750, 120));
          jpanelCenterIntermittent.add(grbFromDetails, new XYConstraints(20, 160, 750, 120));
          jpanelCenterIntermittent.add(grbToDetails, new XYConstraints(20, 290, 750, 120));
          // The default flow-layout wrapper keeps the fixed-layout panel at its preferred size
          // instead of letting the centre region stretch it.
          JPanel jpanelCenter = new JPanel();		
          jpanelCenter.add(jpanelCenterIntermittent);
          add(jpanelCenter, BorderLayout.CENTER);
		  
		  JPanel jpanelCommand = new JPanel();
  		  jpanelCommand.setLayout(new BoxLayout(jpanelCommand, BoxLayout.LINE_AXIS));
          // The glue takes up spare width so the Back button sits at the right edge; the empty
          // border adds 10 pixels above, below and to the right.
          jpanelCommand.add(Box.createHorizontalGlue());
		  jpanelCommand.setBorder(BorderFactory.createEmptyBorder(10,0,10,10));
	  	  jpanelCommand.add(btnBack);
		  add(jpanelCommand, BorderLayout.SOUTH);
		  
		  // Runs last so that it reaches every panel added above.
		  setAllComponentsToWhiteBg(this);
	}

    /**
     * Walks the component tree depth first. Every Swing component is a Container, so every branch
     * is visited, but only JPanel instances turn white. The container passed in is not recoloured
     * itself, only what it holds.
     */
    private void setAllComponentsToWhiteBg (Container cont)
    {
        for (Component component: cont.getComponents()) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container)component);
            } 
			if (component instanceof JPanel) 
				component.setBackground(Color.WHITE);
        } 
    } 
	
	/**
	 * Copies each string from the detail record into its field. icmStatementDetail is used without
	 * a check, so a null record throws here and the constructor's catch handles it.
	 */
	void getData() {
			txtfDealNo.setText(icmStatementDetail.getDealNo());
			txtfCaptureDate.setText(icmStatementDetail.getCaptureDate());
			txtfValueDate.setText(icmStatementDetail.getValueDate());
			// The statement reference is also made non-editable, on top of being disabled in
			// jbInit.
			txtStatementRef.setEditable(false);
			txtStatementRef.setText(icmStatementDetail.getStatementRef());
			txtfAccountNoFrom.setText(icmStatementDetail.getAccountNoFrom());
			txtfCcyCodeFrom.setText(icmStatementDetail.getCcyCodeFrom());
			txtfCcyAmountFrom.setText(icmStatementDetail.getCcyAmountFrom());
			txtfBranchFrom.setText(icmStatementDetail.getBranchFrom());
			txtfAccountNoTo.setText(icmStatementDetail.getAccountNoTo());
			txtfCcyCodeTo.setText(icmStatementDetail.getCcyCodeTo());
			txtfCcyAmountTo.setText(icmStatementDetail.getCcyAmountTo());
			txtfBranchTo.setText(icmStatementDetail.getBranchTo());
			txtfCrDealNo.setText(icmStatementDetail.getCrDealNo());
  			txtfNameFrom.setText(icmStatementDetail.getCustNameFrom());
			txtfNameTo.setText(icmStatementDetail.getCustNameTo());
	}
	
	void btnBack_actionPerformed(ActionEvent e) {
		// The wait cursor object is built from the event before the owner is called with "Details"
		// and reset after that call returns, so it spans the owner's redisplay.
		SBWaitCursor waitCursor = new SBWaitCursor(e);
		owner.displayICMTransactionStatementDisplay("Details");
		waitCursor.reset();
	}
}
