/*
 * Shows a modal dialog that copies an existing payment batch under a new description and action
 * date. The constructor builds the form, then doInfo fills the read-only fields from the batch
 * held in controller.psm and shows the dialog. OK, from a button or the Enter key, passes through
 * processActionEvent and validateHeaderDetails before the new values go into controller.psm and
 * the copy request is sent through controller.dao. Callers read isSuccessful once the dialog has
 * closed.
 */
package za.co.quabero.intlbulkPayments;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JApplet;
import javax.swing.JDialog;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBCheckboxGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabelControl;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.intlbulkUtils.SBNumericDocument;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyTextField;

public class DlgPayCopyBatch  extends JDialog implements KeyListener{
  
	
	  /**
	   * Shared payment controller: psm supplies the source batch details, receives the new
	   * description and date, and processes the copy; dao performs the copy request.
	   */
	  private IBPaymentController controller;
	  
	    /**
	     * Becomes true only after the copy request returns and before the dialog is disposed;
	     * Cancel sets it false.
	     */
	    private boolean bSuccessful = false;

	    private int result = 0;

	    /**
	     * These three flags gate the Enter, Escape and F1 shortcuts in keyPressed; nothing in this
	     * class changes them from true.
	     */
	    private boolean enterOK = true;

	    private boolean escapeCancel = true;

	    private boolean f1Help = true;

	    /**
	     * Action commands shared by the button bar and the key handler; processActionEvent
	     * compares them ignoring case, so "cancel" and "help" also match.
	     */
	    final static String CANCEL_COMMAND = "Cancel";

	    final static String OK_COMMAND = "OK";

	    final static String HELP_COMMAND = "Help";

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

	    SBLabelControl lblBatchRefNo = new SBLabelControl();

	    SBLabelControl lblBatchDescription = new SBLabelControl();

	    SBLabelControl lblBatchStatus = new SBLabelControl();

	    SBLabelControl lblActionDate = new SBLabelControl();

	    SBLabelControl lblBatchValue = new SBLabelControl();

	    SBLabelControl lbCurr = new SBLabelControl();

	    TextField txfRefrenceNo = new TextField();

	    TextField txfBatchDesc = new TextField();

	    TextField txfBatchStatus = new TextField();

	    TextField txfActionDate = new TextField();

	    TextField txfBatchAmt = new TextField();

	    TextField txfCurrency = new TextField();

	    

	    SBLabelControl lblBatchRefNo1 = new SBLabelControl();

	    /**
	     * The new description and new action date are the only editable inputs; every other text
	     * field shows the source batch and is read-only.
	     */
	    TextField txfNewBatchDesc = new TextField();
	    
	    SBLabelControl lblBatchRefNo2 = new SBLabelControl();

	    VerifyTextField txfNewActionDate = new VerifyTextField();
	    
	    JApplet applet;
	 
	    
	    /**
	     * Constructor
	     * 
	     * @param frame
	     *            Frame
	     * @param title
	     *            String
	     * @param modal
	     *            boolean
	     */
	    public DlgPayCopyBatch(Frame frame, IBPaymentController controller, String title, boolean modal) {
	        super(frame, title, modal);
	        try {
	        	// The controller must be set before jbInit and doInfo, because doInfo reads
	        	// controller.psm while filling the form.
	        	this.controller = controller;
	            jbInit();
	            getContentPane().add(pnlMain, BorderLayout.CENTER);
	            // Runs after the form is built and attached, so the recursive walk reaches every
	            // component that exists at this point.
	            listenForKeys(this);
	            pack();
	            // Runs last because it calls setVisible(true); on a modal dialog that call blocks,
	            // so the constructor returns only after the dialog is disposed.
	            doInfo();
	        } catch (Exception e) {
	            // Exceptions are printed and not rethrown, so a failure here can leave a
	            // half-built dialog that is never shown.
	            e.printStackTrace();
	        }
	    }
	    
	    /**
	     * jbInit
	     * 
	     * @throws Exception
	     */
	    private void jbInit() throws Exception {
	        pnlMain.setMinimumSize(new Dimension(350, 280));
	        pnlMain.setPreferredSize(new Dimension(350, 280));
	        pnlMain.setSize(new Dimension(516, 300));
	        pnlMain.setLayout(brlMain);
	        // With a null layout, pnlHolder ignores the SBXYConstraints passed to add below, so
	        // each component's position comes only from its setBounds call.
	        pnlHolder.setLayout(null);
	        grbSelect.setLayout(null);
	        pnlDialog.setLayout(brlDialog);
	        dlgButtonBar.setLabels(new String[] { OK_COMMAND, CANCEL_COMMAND,
	                HELP_COMMAND });
	        dlgButtonBar.addActionListener(new DlgPayCopyBatch_dlgButtonBar_actionAdapter(this));
	        lblVerify.setFont(new Font("Helvetica", Font.BOLD, 14));
	        lblVerify.setText("Release");
	        lblVerify.setBounds(new Rectangle(127, 22, 57, 19));
	        lblBatchRefNo.setText("Batch reference number");
	        lblBatchRefNo.setBounds(new Rectangle(14, 153, 139, 15));
	        lblBatchDescription.setText("Batch description");
	        lblBatchDescription.setBounds(new Rectangle(14, 129, 100, 15));
	        lblBatchStatus.setText("Batch status");
	        lblBatchStatus.setBounds(new Rectangle(14, 16, 72, 15));
	        lblActionDate.setText("Action date");
	        lblActionDate.setBounds(new Rectangle(14, 101, 64, 15));
	        lblBatchValue.setText("Batch value");
	        lblBatchValue.setBounds(new Rectangle(14, 44, 66, 15));
	        txfRefrenceNo.setFont(new Font("Helvetica", Font.PLAIN, 12));
	        txfRefrenceNo.setBounds(new Rectangle(165, 150, 164, 20));
	        txfRefrenceNo.setEditable(false);
	        txfBatchDesc.setFont(new Font("Helvetica", Font.PLAIN, 12));
	        txfBatchDesc.setBounds(new Rectangle(165, 126, 164, 20));
	        txfBatchDesc.setEditable(false);
	        txfBatchStatus.setFont(new Font("Helvetica", Font.PLAIN, 12));
	        txfBatchStatus.setBounds(new Rectangle(165, 13, 164, 20));
	        txfBatchStatus.setEditable(false);
	        txfActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
	        txfActionDate.setBounds(new Rectangle(165, 98, 164, 20));
	        txfActionDate.setEditable(false);
	        txfBatchAmt.setFont(new Font("Helvetica", Font.PLAIN, 12));
	        txfBatchAmt.setEditable(false);
	        txfCurrency.setFont(new Font("Helvetica", Font.PLAIN, 12));
	        txfCurrency.setEditable(false);
	        lbCurr.setText("Currency");
	        lbCurr.setBounds(new Rectangle(14, 72, 58, 18));
	        txfBatchAmt.setBackground(new Color(212, 208, 200));
	        txfBatchAmt.setBounds(new Rectangle(165, 41, 164, 20));
	        txfCurrency.setBackground(new Color(212, 208, 200));
	        txfCurrency.setBounds(new Rectangle(165, 71, 164, 20));
	        lblBatchRefNo1.setBounds(new Rectangle(14, 197, 139, 15));
	        lblBatchRefNo1.setText("New Batch description");
	        txfNewBatchDesc.setBounds(new Rectangle(165, 193, 164, 20));
	        txfNewBatchDesc.setEditable(true);
	        txfNewBatchDesc.setFont(new Font("Helvetica", Font.PLAIN, 12));
	        lblBatchRefNo2.setBounds(new Rectangle(14, 223, 139, 15));
	        lblBatchRefNo2.setText("New Action Date");
	        txfNewActionDate.setBounds(new Rectangle(165, 216, 164, 20));
	        txfNewActionDate.setEditable(true);
	        txfNewActionDate.setFont(new Font("Helvetica", Font.PLAIN, 12));
	        // The document is built with bounds 0 and 99999999, the largest eight-digit value,
	        // which matches the YYYYMMDD entry that validation asks for.
	        txfNewActionDate.setDocument(new SBNumericDocument(0L, 99999999L));
	        pnlHolder.add(lblBatchStatus, new SBXYConstraints(68, 84, -1, -1));
	        pnlHolder.add(lblBatchValue, new SBXYConstraints(74, 141, -1, -1));
	        pnlHolder.add(txfBatchStatus, new SBXYConstraints(155, 84, 174, -1));
	        pnlHolder.add(lblActionDate, new SBXYConstraints(76, 113, -1, -1));
	        pnlHolder.add(lblBatchDescription, new SBXYConstraints(40, 55, -1,
	                -1));
	        pnlHolder.add(txfBatchDesc, new SBXYConstraints(155, 55, 208, -1));
	        pnlHolder.add(txfActionDate, new SBXYConstraints(155, 113, 73, -1));
	        pnlHolder.add(lbCurr, new SBXYConstraints(194, 1, 19, -1));
	   
	        pnlHolder.add(txfBatchAmt, new SBXYConstraints(215, 1, 33, -1));
	        pnlHolder.add(txfCurrency, new SBXYConstraints(215, 1, 33, -1));
	        pnlHolder.add(txfRefrenceNo, new SBXYConstraints(155, 28, 94, -1));
	        pnlHolder.add(lblBatchRefNo, new SBXYConstraints(1, 28, -1, -1));
	        
	        // Null constraints are enough here because the holder panel has no layout manager;
	        // these fields are placed by their setBounds calls.
	        pnlHolder.add(lblBatchRefNo1, null);
	        pnlHolder.add(txfNewBatchDesc, null);
	        pnlHolder.add(lblBatchRefNo2, null);
	        pnlHolder.add(txfNewActionDate, null);
	        
	        pnlDialog.add(dlgButtonBar, BorderLayout.SOUTH);
	        pnlMain.add(pnlDialog, BorderLayout.SOUTH);
	        pnlMain.add(pnlHolder, BorderLayout.CENTER);
	    }

	    public void keyReleased(KeyEvent e) {
	    }

	    public void keyPressed(KeyEvent e) {
	        // Escape cancels only with no Shift, Ctrl or Alt held, so a modified Escape is left
	        // alone.
	        if (e.getKeyCode() == KeyEvent.VK_ESCAPE
	                && escapeCancel
	                && (e.getModifiers() & (Event.SHIFT_MASK | Event.CTRL_MASK | Event.ALT_MASK)) == 0) {
	            processActionEvent(new ActionEvent(e.getSource(),
	                    ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
	        } else if (e.getKeyCode() == KeyEvent.VK_ENTER
	                && enterOK
	                && (e.getModifiers() & (Event.SHIFT_MASK | Event.ALT_MASK)) == 0) {
	            // In a text area Enter needs Ctrl to confirm; elsewhere plain Enter does
	            if ((((e.getModifiers() & Event.CTRL_MASK) != 0) == (e
	                    .getSource() instanceof TextArea))) {
	                processActionEvent(new ActionEvent(e.getSource(),
	                        ActionEvent.ACTION_PERFORMED, OK_COMMAND));
	            }
	        } else if (e.getKeyCode() == KeyEvent.VK_F1
	                && f1Help
	                && (e.getModifiers() & (Event.SHIFT_MASK | Event.CTRL_MASK | Event.ALT_MASK)) == 0) {
	            // F1 with no modifiers sends the Help command through the same path as the Help
	            // button.
	            processActionEvent(new ActionEvent(e.getSource(),
	                    ActionEvent.ACTION_PERFORMED, HELP_COMMAND));
	        }
	    }

	    public void keyTyped(KeyEvent e) {
	    }

	    /**
	     * processActionEvent
	     * 
	     * @param e
	     *            ActionEvent
	     */
	    protected void processActionEvent(ActionEvent e) {
	        // Entry point for both button clicks, through the adapter, and key shortcuts, which
	        // build a synthetic ActionEvent carrying the command string.
	        if ((e.getActionCommand()).equalsIgnoreCase(OK_COMMAND)) {
	        	// Only descriptions longer than 30 characters after trimming are rewritten, cut to
	        	// their first 30; for example, a 35-character entry keeps its first 30 characters,
	        	// while a 20-character entry with trailing spaces is left untouched, spaces
	        	// included.
	        	if(txfNewBatchDesc.getText().trim().length() > 30){
	        		txfNewBatchDesc.setText(txfNewBatchDesc.getText().trim().substring(0,30));
	        	}
	        	// validateHeaderDetails returns true when it finds a problem, so this early return
	        	// keeps the dialog open with focus on the date field.
	        	if (validateHeaderDetails())
	    			return;
	        	// The new values are stored on psm before the copy request is made; an exception
	        	// thrown here leaves bSuccessful false and the dialog open.
	        	controller.psm.setbatchDesc(txfNewBatchDesc.getText());
	        	controller.psm.setbatchActionDate(txfNewActionDate.getText());
	        	controller.psm.processPayBatchRequest(controller.dao.copyTransferBatch());
	            bSuccessful = true;
	            MessageBox.information(applet, "Batch Copied Successfully");
	            dispose();
	        } else if ((e.getActionCommand()).equalsIgnoreCase("cancel")) {
	            // Cancel discards whatever was typed and closes the dialog.
	            bSuccessful = false;
	            dispose();
	        } else if ((e.getActionCommand()).equalsIgnoreCase("help")) {
	        }
	    }

	    /**
	     * Returns true on the first failed check and shows one message for it: first the empty
	     * check, then the date format, then not in the past, then within two months.
	     */
	    private boolean validateHeaderDetails() {
	    	boolean isError = false;
	    	int i = 0;
	    	//validate
	    	String currentDate = txfNewActionDate.getText();
	    	
	    	isError = (Validation.isEmpty(txfNewActionDate) == 8);
	    	if (isError)
	    	    SBException.showError("Enter all relevant information");
	    	//Date can't be blank or invalid
	    	else
	    	if (Validation.isValidDate(txfNewActionDate) != 0) {
	    	    isError = true;
	    	    SBException.showError("Enter date in format YYYYMMDD");
	    	} else {
	    	    try {
	    	        // Both date checks run only once the text is a well-formed date, because the
	    	        // format check above comes first.
	    	        isError = !SBUtils.checkDateNotInPast(currentDate);
	    	        if (isError) {
	    	            SBException.showError("Action date must be current or future date.");
	    	        } else {
	    	            // The argument 2 bounds the date to two months ahead; the message text
	    	            // speaks of 60 days.
	    	            isError = !SBUtils.checkDateWithinMonths(currentDate, 2);
	    	            if (isError) {
	    	                SBException.showError("Action date cannot be more than 60 days in the future.");
	    	            }
	    	        }
	    	    } catch (MainframeConnectionException e) {
	    	    	// A connection failure during the date checks counts as a validation error, so
	    	    	// the copy is never attempted without a completed check.
	    	    	SBException.showError(e);
	    	    	isError = true;
	    	    }
	    	    catch (Exception e) {
	    	    	isError = true;
	    	    	SBException.showError(e);
	    	    }

	    	}
	    	// Focus goes back to the date field whenever any check fails, including failures that
	    	// come from exceptions.
	    	if (isError)
	    		txfNewActionDate.requestFocus();
	    	return isError;
	    }
	    
	    
	    /**
	     * doInfo
	     */
	    private void doInfo() {
	        // Puts initial focus on OK, so pressing Enter straight away triggers validation.
	        dlgButtonBar.requestFocus(OK_COMMAND);
	        
	        // These six fields show the source batch as held in controller.psm and are never
	        // written back.
	        txfBatchStatus.setText(controller.psm.getbatchStatus());
	        txfRefrenceNo.setText(controller.psm.getIntRef());
	        txfBatchDesc.setText(controller.psm.getbatchDesc());
	        txfActionDate.setText(controller.psm.getbatchActionDate());
	        txfBatchAmt.setText(controller.psm.getbatchAmt());
	        txfCurrency.setText(controller.psm.getbatchCurrency());
	        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	        Dimension size = pnlMain.getSize();
	        // Centres the dialog on the screen; for example, a 350 by 280 panel on a 1920 by 1080
	        // screen lands at (785, 400).
	        setLocation((screenSize.width - size.width) / 2,
	                (screenSize.height - size.height) / 2);
	        // Must stay last: for a modal dialog this call blocks until dispose is called from
	        // processActionEvent.
	        setVisible(true);
	    }

	    /**
	     * listenForKeys
	     * 
	     * @param c
	     *            Component
	     */
	    protected void listenForKeys(Component c) {
	        // Removing the listener first means a repeated call never registers this dialog twice
	        // on the same component.
	        c.removeKeyListener(this);
	        c.addKeyListener(this);
	        if (c instanceof Container) {
	            Container container = (Container) c;
	            int childCount = container.getComponentCount();
	            // Recurses into every child, so key presses in any nested field reach keyPressed.
	            for (int i = 0; i < childCount; i++) {
	                listenForKeys(container.getComponent(i));
	            }
	        }
	    }

	    /**
	     * isSuccessful
	     * 
	     * @return boolean
	     */
	    public boolean isSuccessful() {
	        // Meaningful only after the dialog has closed; it is true only when OK passed
	        // validation and the copy call returned.
	        return bSuccessful;
	    }

	}
