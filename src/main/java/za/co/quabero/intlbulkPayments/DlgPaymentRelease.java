/*
 * Shows a dialog with the current payment batch's details, read from the controller, and lets the
 * user release the batch or cancel. The constructor lays out read-only fields at fixed positions,
 * attaches a key listener to every component, fills the fields from controller.psm, centres the
 * panel on screen and shows it. Button clicks arrive through the button bar adapter, and Escape,
 * Enter and F1 arrive through keyPressed; both end in processActionEvent. On OK,
 * processActionEvent passes the result of controller.dao.releasePayBatch() to
 * controller.psm.processPayBatchRequest. Callers read isSuccessful afterwards to learn whether the
 * release request went through.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBCheckboxGroup;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabelControl;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;

public class DlgPaymentRelease extends SBDialog implements KeyListener {

	
	/**
	 * Supplies the batch data shown in the fields through psm and the release call through dao.
	 */
	private IBPaymentController controller;
	/**
	 * Becomes true only once the OK path has finished the release request; it stays false on
	 * Cancel, on Help, or if that request throws.
	 */
	private boolean bSuccessful = false;
	
	private int result = 0;
	/**
	 * These three flags are never changed in this class, so the Enter, Escape and F1 shortcuts are
	 * always active.
	 */
	private boolean enterOK = true; 
	private boolean escapeCancel = true;
	private boolean f1Help = true;

	static final String CANCEL_COMMAND = "Cancel";
	static final String OK_COMMAND = "OK";
	static final String HELP_COMMAND = "Help";
	
	SBBevelPanel pnlMain = new SBBevelPanel();
	BorderLayout brlMain = new BorderLayout();
	SBBevelPanel pnlDialog = new SBBevelPanel();
	SBBevelPanel pnlHolder = new SBBevelPanel();
	BorderLayout brlDialog = new BorderLayout();
	SBXYLayout xylSelect = new SBXYLayout();
	
	SBDialogButtonBar dlgButtonBar = new SBDialogButtonBar();
	
	SBLabelControl lblVerify = new SBLabelControl();
	
	SBGroupBox grbSelect = new SBGroupBox();
	SBCheckboxGroup chgSelect = new SBCheckboxGroup();
	
	SBLabelControl lblReleaseStatus= new SBLabelControl();
	SBLabelControl lblOf= new SBLabelControl();
	
	SBLabelControl lblBatchRefNo= new SBLabelControl();
	SBLabelControl lblBatchDescription= new SBLabelControl();
	SBLabelControl lblBatchStatus= new SBLabelControl();
	SBLabelControl lblActionDate= new SBLabelControl();
	SBLabelControl lblBatchValue= new SBLabelControl();
	SBLabelControl lbCurr = new SBLabelControl();
	
	TextField txfReleaseCur = new TextField();
	TextField txfReleaseReqd = new TextField();
	TextField txfRefrenceNo= new TextField();
	TextField txfBatchDesc= new TextField();
	TextField txfBatchStatus= new TextField();
	TextField txfActionDate= new TextField();
	TextField txfBatchAmt= new TextField();
	TextField txfCurrency = new TextField();
	

	/**
	 * Any exception during construction is printed and swallowed, so the caller still gets an
	 * object even if the fields were never filled or the dialog never shown.
	 */
	public DlgPaymentRelease(Frame frame, IBPaymentController controller, String sTitle, boolean hasLimits) {
		super(frame, sTitle, hasLimits);
		try {
			this.controller = controller;
			// jbInit must run before listenForKeys, because the key listener is attached only to
			// components already in the tree.
			jbInit();
			
			this.getContentPane().add(pnlMain, BorderLayout.CENTER);
			listenForKeys(this);
			
			// pack runs before doInfo so that pnlMain has its laid-out size when doInfo centres
			// the dialog.
			pack();
			
			doInfo();
			
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private void jbInit() throws Exception {
		
		pnlMain.setMinimumSize(new Dimension(350, 250));
		pnlMain.setPreferredSize(new Dimension(350, 250));
		pnlMain.setSize(new Dimension(516, 280));
		pnlMain.setLayout(brlMain);
		// With a null layout, the SBXYConstraints passed to add below play no part in placement;
		// each component sits where its setBounds call puts it.
		pnlHolder.setLayout(null);
		
		grbSelect.setLayout(null);
		pnlDialog.setLayout(brlDialog);
		dlgButtonBar.setLabels(new String[] {OK_COMMAND, CANCEL_COMMAND, HELP_COMMAND});
		
		// Routes button bar clicks into processActionEvent, the same handler the keyboard
		// shortcuts use.
		dlgButtonBar.addActionListener(new DlgPaymentRelease_dlgButtonBar_actionAdapter(this));
		
		lblVerify.setFont(new Font("Helvetica", Font.BOLD, 14));
		lblVerify.setText("Release");
		lblVerify.setBounds(new Rectangle(127, 22, 57, 19));
		
		lblReleaseStatus.setText("Release status");
		lblReleaseStatus.setBounds(new Rectangle(17, 158, 85, 15));
		lblOf.setText("of");
		lblOf.setBounds(new Rectangle(201, 158, 11, 15));
		
		lblBatchRefNo.setText("Batch reference number");
		lblBatchRefNo.setBounds(new Rectangle(17, 186, 139, 15));
		lblBatchDescription.setText("Batch description");
		lblBatchDescription.setBounds(new Rectangle(17, 129, 100, 15));
		lblBatchStatus.setText("Batch status");
		lblBatchStatus.setBounds(new Rectangle(17, 16, 72, 15));
		lblActionDate.setText("Action date");
		lblActionDate.setBounds(new Rectangle(17, 101, 64, 15));
		lblBatchValue.setText("Batch value");
		lblBatchValue.setBounds(new Rectangle(17, 44, 66, 15));
		
		txfReleaseCur.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfReleaseCur.setBounds(new Rectangle(163, 155, 29, 20));
		txfReleaseCur.setEditable(false);
		
		txfReleaseReqd.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfReleaseReqd.setBounds(new Rectangle(220, 155, 29, 20));
		txfReleaseReqd.setEditable(false);
		txfRefrenceNo.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfRefrenceNo.setBounds(new Rectangle(163, 183, 164, 20));
		txfRefrenceNo.setEditable(false);
        
		txfBatchDesc.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfBatchDesc.setBounds(new Rectangle(163, 126, 164, 20));
		txfBatchDesc.setEditable(false);
		
		
		txfBatchStatus.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfBatchStatus.setBounds(new Rectangle(163, 13, 164, 20));
		
		txfBatchStatus.setEditable(false);
		txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfActionDate.setBounds(new Rectangle(163, 98, 164, 20));
		
		txfActionDate.setEditable(false);
		txfBatchAmt.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfBatchAmt.setEditable(false);
		
		txfCurrency.setFont(new Font("Helvetica", Font.PLAIN, 12));
		txfCurrency.setEditable(false);
		
		
		lbCurr.setText("Currency");
		lbCurr.setBounds(new Rectangle(17, 72, 58, 18));
		txfBatchAmt.setBackground(new Color(212, 208, 200));
		txfBatchAmt.setBounds(new Rectangle(163, 41, 164, 20));
		txfCurrency.setBackground(new Color(212, 208, 200));
		txfCurrency.setBounds(new Rectangle(163, 71, 164, 20));
		
		
		pnlHolder.add(lblBatchStatus, new SBXYConstraints(68, 84, -1, -1));
		pnlHolder.add(lblBatchValue, new SBXYConstraints(74, 141, -1, -1));
		pnlHolder.add(txfBatchStatus, new SBXYConstraints(155, 84, 174, -1));
		pnlHolder.add(txfReleaseReqd, new SBXYConstraints(215, 1, 33, -1));
		pnlHolder.add(lblActionDate, new SBXYConstraints(76, 113, -1, -1));
		pnlHolder.add(lblBatchRefNo, new SBXYConstraints(1, 28, -1, -1));
		pnlHolder.add(txfRefrenceNo, new SBXYConstraints(155, 28, 94, -1));
		pnlHolder.add(lblReleaseStatus, new SBXYConstraints(55, 1, -1, -1));
		pnlHolder.add(txfReleaseCur, new SBXYConstraints(155, 1, 33, -1));
		pnlHolder.add(lblOf, new SBXYConstraints(194, 1, 19, -1));
		pnlHolder.add(txfReleaseReqd, new SBXYConstraints(215, 1, 33, -1));
		pnlHolder.add(lblBatchDescription, new SBXYConstraints(40, 55, -1, -1));
		pnlHolder.add(txfBatchDesc, new SBXYConstraints(155, 55, 208, -1));
		pnlHolder.add(txfActionDate, new SBXYConstraints(155, 113, 73, -1));
		pnlHolder.add(lbCurr, new SBXYConstraints(194, 1, 19, -1));
		pnlHolder.add(txfBatchAmt, new SBXYConstraints(215, 1, 33, -1));
		pnlHolder.add(txfCurrency, new SBXYConstraints(215, 1, 33, -1));
		
		
		pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
		pnlMain.add(pnlDialog, BorderLayout.SOUTH);
		pnlMain.add(pnlHolder, BorderLayout.CENTER);
	
	}

	// Listen for key events
	public void keyReleased(KeyEvent e) {
	}

	// Perform actions for key events as indicated
	public void keyPressed(KeyEvent e) {
		// Escape cancels only when Ctrl, Alt and Shift are all up.
		if(e.getKeyCode() == KeyEvent.VK_ESCAPE && escapeCancel && (e.getModifiers() & (KeyEvent.CTRL_MASK
				| KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK)) == 0) {
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));

		} else if (e.getKeyCode() == KeyEvent.VK_ENTER && enterOK && (e.getModifiers() & (KeyEvent.SHIFT_MASK | KeyEvent.ALT_MASK)) == 0) {
			// In a text area, Enter only confirms together with Ctrl
			if ((e.getModifiers() & KeyEvent.CTRL_MASK) != 0 == (e.getSource() instanceof TextArea)) {
				// Outside a text area the test is reversed: plain Enter confirms, and Ctrl+Enter
				// does nothing.
				processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, OK_COMMAND));
			}

		} else if (e.getKeyCode() == KeyEvent.VK_F1 && f1Help && (e.getModifiers() & (KeyEvent.CTRL_MASK
				| KeyEvent.ALT_MASK | KeyEvent.SHIFT_MASK)) == 0) {
			processActionEvent(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
		}
	}

	// Listen for key events
	public void keyTyped(KeyEvent e) {
	}
	
	
	/**
	 * Shared handler for button clicks and keyboard shortcuts; it matches the command text
	 * case-insensitively. On OK the release request is sent before bSuccessful is set and the
	 * dialog disposed, so if that call throws, the dialog stays open and isSuccessful still
	 * reports false.
	 */
	protected void processActionEvent(ActionEvent e) {
		if(e.getActionCommand().equalsIgnoreCase(this.OK_COMMAND)) {
			controller.psm.processPayBatchRequest(controller.dao.releasePayBatch());
			bSuccessful=true;
			dispose();
		}
		else if(e.getActionCommand().equalsIgnoreCase(this.CANCEL_COMMAND)) {
			bSuccessful=false;
			dispose();
		}else if(e.getActionCommand().equalsIgnoreCase(this.HELP_COMMAND)) {
			//context help
		}
	}
	
	

	
	private void doInfo() {
		// Gives the OK button focus when the dialog opens.
		dlgButtonBar.requestFocus(DlgPaymentRelease.OK_COMMAND);
		
		
		// Each field is filled once, here; nothing refreshes them if the batch data changes while
		// the dialog is open.
		txfBatchStatus.setText(controller.psm.getbatchStatus());
		txfReleaseReqd.setText(controller.psm.getbatchRelReq());
		txfRefrenceNo.setText(controller.psm.getIntRef());
		txfReleaseCur.setText(controller.psm.getbatchRels());
		txfBatchDesc.setText(controller.psm.getbatchDesc());
		txfActionDate.setText(controller.psm.getbatchActionDate());
		txfBatchAmt.setText(controller.psm.getbatchAmt());
		txfCurrency.setText(controller.psm.getbatchCurrency());
		
		Dimension dimScreenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dimDialogSize = pnlMain.getSize();
		// Centres the panel on screen. For a 1920x1080 screen and a 350x250 panel, the top-left
		// corner lands at (785, 415).
		setLocation((dimScreenSize.width - dimDialogSize.width) / 2, (dimScreenSize.height - dimDialogSize.height) / 2);
		// Showing the dialog is the last construction step, so every field is filled before it
		// appears.
		setVisible(true);
	}
	
	
	// Utility method used to listen for key events for all components in a container
	protected void listenForKeys(Component cmpCurr) {
		// Removing first stops a repeat call from registering this listener twice on the same
		// component, since AWT keeps duplicate listeners.
		cmpCurr.removeKeyListener(this);
		cmpCurr.addKeyListener(this);
		// Recurses depth-first through every child, so key presses in any nested field reach
		// keyPressed.
		if(cmpCurr instanceof Container) {
			Container cntCurr = (Container) cmpCurr;
			int iCount = cntCurr.getComponentCount();
			for(int iLoop = 0; iLoop < iCount; ++iLoop) {
				listenForKeys(cntCurr.getComponent(iLoop));
			}
		}
	}

	
	/**
	 * Read this after the dialog has closed: it is true only if the OK path completed the release
	 * request.
	 */
	public boolean isSuccessful() {
		return bSuccessful;
	}
	
	

}
