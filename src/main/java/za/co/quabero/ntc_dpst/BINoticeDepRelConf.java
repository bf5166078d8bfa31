/*
 * Shows a dialog of read-only details about a notice release and sends the matching release
 * request to the back end. showReleaseStatus sends one request carrying the user, the operator and
 * sReference, and fills seven read-only fields in a fixed order. It centres and shows the dialog
 * only when all seven fields were read. The OK and Cancel buttons, and the Escape, Enter and F1
 * keys, all go through processActionEvent, which sets result and actionSuccessfull and then
 * disposes the dialog. releaseBatch sends a separate release message and sets actionSuccessfull
 * from the reply.
 */
package za.co.quabero.ntc_dpst;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.SwingConstants;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBButtonGroup;
import za.co.quabero.SBComponents.SBDialogButtonBar;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBLayout.SBXYConstraints;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.beb.BebSession;
import za.co.quabero.orb.SBData;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.util.SBUtils;

/**
 * Acts as its own KeyListener, so the keyboard shortcuts work whichever child component has focus.
 */
public class BINoticeDepRelConf extends JDialog implements KeyListener {

	/**
	 * Written by processActionEvent and by releaseBatch, and read through isActionSuccessfull, so
	 * its meaning depends on which of them ran last.
	 */
	private boolean    actionSuccessfull = false;
    private boolean    dataAvailable     = false;
    /**
     * Stays 0 until the dialog closes: OK sets it to 1 and Cancel sets it to 4.
     */
    private int        result     	     = 0 ;
    /**
     * These three flags decide whether keyPressed acts on Enter, Escape and F1; all of them start
     * enabled.
     */
    private boolean    enterOK           = true;
    private boolean    escapeCancel      = true;
    private boolean    f1Help            = true;
    /**
     * Sent as INTERNAL-REF by showReleaseStatus and as REFERENCE by releaseBatch; it starts as an
     * empty string.
     */
    private String 	   sReference	     = "";
    static final String CANCEL_COMMAND   = "Cancel";
    static final String OK_COMMAND       = "OK";
    static final String HELP_COMMAND     = "Help";

    private JFrame      passFrame;

    final int    NO_DATA              = 1;
    final int    STATUS_ERROR         = -1;
    final int 	 SUCCESSFUL 		  = 0 ;

    SBBevelPanel pnlMain              = new SBBevelPanel();
    BorderLayout borderLayout1        = new BorderLayout();
    SBBevelPanel pnlDialog            = new SBBevelPanel();
    SBBevelPanel pnlHolder            = new SBBevelPanel();
    BorderLayout borderLayout2        = new BorderLayout();
    SBXYLayout   xYLayout1            = new SBXYLayout();
    SBXYLayout 	 xYLayout2            = new SBXYLayout();
    
    SBDialogButtonBar dlgButtonBar    = new SBDialogButtonBar();
    SBLabel      lblMsg1              = new SBLabel();
    SBLabel      lblMsg2              = new SBLabel();
    SBButtonGroup      chgSelect      = new SBButtonGroup();    
    
    SBLabel 	lblReleaseStatus       = new SBLabel();
    SBLabel 	lblOf 		   				  = new SBLabel();
    SBLabel 	lblAccountNo   				= new SBLabel();
    SBLabel 	lblSerialno		   		  = new SBLabel();
    SBLabel 	lblStatus 					  = new SBLabel();
    SBLabel 	lblType 					    = new SBLabel();
    SBLabel		lblAmount							= new SBLabel();
    
    /**
     * Each request method replaces this with a new instance, so parameters from an earlier call
     * never carry over.
     */
    SBParams   sbp                    = new SBParams();
    SBTextField txfReleaseCur					= new SBTextField();
    SBTextField txfReleaseReqd				= new SBTextField();
    SBTextField txfAccountNo					= new SBTextField();
    SBTextField txfSerialNo						= new SBTextField();
    SBTextField	txfStatus							= new SBTextField();
    SBTextField txfType								= new SBTextField();
    SBTextField txfAmount						  = new SBTextField();
    
    SBGroupBox 	grbSelect 						= new SBGroupBox(); 
    
    /**
     * Builds the components, adds the root panel, hooks the key listener and then packs. The key
     * hooking must come after the content is added, because listenForKeys only reaches components
     * already in the tree. Any exception is printed, and the dialog may then be left partly built.
     */
    public BINoticeDepRelConf(JFrame passFrame, String pname, boolean pmodal) {
        super(passFrame, pname, pmodal);
        try {
            jbInit();
            getContentPane().add(pnlMain, null);
            listenForKeys(this);
            pack();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        setResizable(false);
        pnlMain.setSize(new Dimension(516,300));
        pnlMain.setLayout(borderLayout1);
        pnlHolder.setLayout(xYLayout1);
        grbSelect.setLayout(xYLayout2);
        pnlDialog.setLayout(borderLayout2);
        // The button bar raises action commands whose text matches these labels, and
        // processActionEvent compares against OK_COMMAND and "cancel" ignoring case.
        dlgButtonBar.setLabels(new String[] {"OK","Cancel","Help"});
        dlgButtonBar.addActionListener(new BINoticeDepRelConf_dlgButtonBar_actionAdapter(this));
		
		lblReleaseStatus.setHorizontalAlignment(SwingConstants.RIGHT);
		lblReleaseStatus.setText("Release status");
		lblOf.setText("of");
		lblAccountNo.setHorizontalAlignment(SwingConstants.RIGHT);
		lblAccountNo.setText("Account Number");
		lblSerialno.setHorizontalAlignment(SwingConstants.RIGHT);
		lblSerialno.setText("Serial no");
		lblStatus.setHorizontalAlignment(SwingConstants.RIGHT);
		lblStatus.setText("Status");
		lblType.setHorizontalAlignment(SwingConstants.RIGHT);
		lblType.setText("Notice type");
		lblAmount.setHorizontalAlignment(SwingConstants.RIGHT);
		lblAmount.setText("Amount under Notice");
		
		txfReleaseCur.setFont(new java.awt.Font("Helvetica", 0, 12));
		// Every text field is read-only; their values come only from the back-end reply in
		// showReleaseStatus.
		txfReleaseCur.setEditable(false);
		txfReleaseReqd.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfReleaseReqd.setEditable(false);
		txfAccountNo.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfAccountNo.setEditable(false);
		txfSerialNo.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfSerialNo.setEditable(false);
		txfStatus.setFont(new java.awt.Font("Helvetica", 0, 12));	
		txfStatus.setEditable(false);
		txfType.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfType.setEditable(false);
		txfAmount.setHorizontalAlignment(SwingConstants.RIGHT);
		txfAmount.setFont(new java.awt.Font("Helvetica", 0, 12));
		txfAmount.setEditable(false);
		
		// The two release-count fields sit on the same row, with the "of" label between them, so
		// they read as current of required.
		grbSelect.add(lblReleaseStatus, new SBXYConstraints(-1,1, 133, -1));
		grbSelect.add(lblOf, new SBXYConstraints(194,1, 19, -1));
		
		grbSelect.add(lblAccountNo, new SBXYConstraints(-1,29, 133, -1));
		grbSelect.add(lblSerialno, new SBXYConstraints(-1,55, 133, -1));
		grbSelect.add(lblStatus, new SBXYConstraints(-1,84, 133, -1));
		grbSelect.add(lblType, new SBXYConstraints(-1, 113, 133, -1));
		grbSelect.add(lblAmount, new SBXYConstraints(-1, 143, -1, -1));
		
		grbSelect.add(txfReleaseCur, new SBXYConstraints(155, 1, 33, -1));
		grbSelect.add(txfReleaseReqd, new SBXYConstraints(215, 1, 33, -1));
		
		grbSelect.add(txfAccountNo, new SBXYConstraints(155, 28, 113, -1));
		grbSelect.add(txfSerialNo, new SBXYConstraints(155, 55, 35, -1));
		grbSelect.add(txfStatus, new SBXYConstraints(155, 84, 177, -1));
		grbSelect.add(txfType, new SBXYConstraints(155, 113, 54, -1));
		grbSelect.add(txfAmount, new SBXYConstraints(155, 141, 119, -1));
		
        pnlMain.add(pnlDialog,   BorderLayout.CENTER);
        pnlDialog.add(pnlHolder, BorderLayout.CENTER);
        // The group box holding all labels and fields is the only child placed in the holder
        // panel.
        pnlHolder.add(grbSelect,          new SBXYConstraints(3,34, 390, 200));
        pnlDialog.add(dlgButtonBar,      BorderLayout.SOUTH);
        
        pnlMain.setBackground(Color.WHITE);
		pnlHolder.setBackground(Color.WHITE);
		dlgButtonBar.setBackground(Color.WHITE);
		pnlDialog.setBackground(Color.WHITE);
		grbSelect.setBackground(Color.WHITE);
    }

   
    /**
     * Fetches the release details for sReference and shows the dialog only when the whole reply
     * was read. Any exception from the back-end call goes to the caller, but the finally block
     * still clears the status line, and no dialog is shown.
     */
    private void showReleaseStatus() {
        boolean showDialog = false;

        sbp                  = new SBParams();
        try {
        		
            sbp.setMessageId("N GIVE CANCEL NOTICE RELEASE INFO");
            sbp.addParam("USER-C",  SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("INTERNAL-REF", SBUtils.formatString(sReference, 1, 10));

            SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
            
            if (data.hasError()) {
                String error = data.getError();
                if (SBException.isAppMsg(error)) {
                    // For application messages, the error text loses a leading prefix as long as
                    // "@MF GEN" (7 characters) before it is displayed.
                    error = error.substring("@MF GEN".length());
                }
                MessageBox.error(passFrame, error);
            } else {
            try {
            	// nextField is read in sequence, so this order must match the reply layout:
            	// account, serial, status, type, amount, required count, current count. If a read
            	// fails partway, the earlier fields keep their new text and the error is shown
            	// instead of the dialog.
            	txfAccountNo.setText(data.nextField());
            	txfSerialNo.setText(data.nextField());
            	txfStatus.setText(data.nextField());
                txfType.setText(data.nextField());
                txfAmount.setText(data.nextField());
                txfReleaseReqd.setText(data.nextField());
                txfReleaseCur.setText(data.nextField());
                // Set only after all seven reads succeed; every error path leaves it false.
                showDialog=true;
               }catch(Exception ex) {
                      SBException.showError(ex);
               }
            }    
        } finally {
            // Clears the status line on every exit path, including exceptions.
            Session.showStatusMsg(" ");
            if (showDialog) {
                Toolkit   tk = Toolkit.getDefaultToolkit();
                Dimension ds = tk.getScreenSize();
                Dimension dp = pnlMain.getSize();
                dlgButtonBar.requestFocus(OK_COMMAND);
                // Centres the dialog on the screen using the root panel's size. For example, a
                // 1280x1024 screen and a 516x300 panel give the position (382, 362).
                setLocation((ds.width-dp.width)/2, (ds.height-dp.height)/2);
                setVisible(true);
                // For a modal dialog, setVisible blocks until the dialog is disposed, so this
                // second focus request runs only after the dialog closes.
                dlgButtonBar.requestFocus(OK_COMMAND);
            }
        }
    }
    
    	    
    /**
     * Sends the release request for sReference and sets actionSuccessfull from the reply.
     * actionSuccessfull becomes true only when the reply carries an error whose text begins with
     * "Message sent to branch" or "Notice action partially released". Any other error is shown to
     * the user, and a reply with no error leaves the flag false. Exceptions from the back-end call
     * propagate to the caller after the status line is cleared.
     */
    public void releaseBatch(){
    	actionSuccessfull = false;
    	sbp 		        = new SBParams();
    	try{
    		sbp.setMessageId("N GIVE CANCEL DEPOSIT RELEASE");
    		sbp.addParam("USER-C",       		SBUtils.formatString(SBUser.getUser(), 0, 5));
            sbp.addParam("OPER-ID", 	 		SBUtils.formatString(SBUser.getOperID(), 0, 5));
            sbp.addParam("REFERENCE",    	SBUtils.formatString(sReference, 1, 10));
            sbp.addParam("EOF",          	SBUtils.formatString("N", 0, 1));
            
            SBData data = BebSession.getSBOrbClient(sbp).getData(sbp);
            String errorMsg;
   		    
   		    // The error text is read and trimmed before hasError is checked, so the prefix tests
   		    // below always see the trimmed form.
   		    errorMsg = data.getError();      
            if (SBException.isAppMsg(errorMsg)) 
                errorMsg = errorMsg.substring("@MF GEN".length());
            
            if (data.hasError())
            	if (errorMsg.startsWith("Message sent to branch") || errorMsg.startsWith("Notice action partially released"))
            		actionSuccessfull = true;
            	else
            		SBException.showError(errorMsg);
    	}
    	finally{
    		Session.showStatusMsg(" ");
    	}
    }
    public boolean isActionSuccessfull() {
        return actionSuccessfull;
    }

    public boolean isDataAvailable() {
        return dataAvailable;
    }

    public int getResult(){
    	return result;
    }
    protected void setDataAvailable(boolean pdataAvailable) {
        dataAvailable = pdataAvailable;
    }
	
    /**
     * OK marks success and Cancel marks failure; both store a result code and dispose the dialog.
     * Any other command, such as Help, falls through and changes nothing.
     */
    protected void processActionEvent(ActionEvent ae) {
        if (ae.getActionCommand().equalsIgnoreCase(OK_COMMAND)) {
	        actionSuccessfull = true;
	        result = 1;
	        dispose();
       	 } else if (ae.getActionCommand().equalsIgnoreCase("cancel")){
       	 	result = 4;
       	 	actionSuccessfull = false;
       	 	dispose();
       	 }       
    }

    /**
     * Walks the component tree depth-first and attaches this listener to every component. Removing
     * it first means a component visited twice still ends up with a single registration.
     * Components added after this call are not covered.
     */
    protected void listenForKeys(Component c) {
        c.removeKeyListener(this);
        c.addKeyListener(this);
        // Add keylistener to all child components
        if (c instanceof Container) {
            Container container = (Container)c;
            int       count     = container.getComponentCount();
            for(int i = 0; i < count; i++)
                listenForKeys(container.getComponent(i));
        }
    }

    public void keyPressed(KeyEvent event) {
        // Escape with no Shift, Ctrl or Alt becomes a Cancel action. Enter with no Shift or Alt
        // goes through the focus rule below. F1 with no modifiers becomes a Help action. Each
        // shortcut runs only while its flag is true.
        if ( (event.getKeyCode() == KeyEvent.VK_ESCAPE) &&
                (escapeCancel)                             &&
                ((event.getModifiers() & (ActionEvent.SHIFT_MASK | ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK)) == 0) ) {
            processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED,CANCEL_COMMAND));
        } else if ( (event.getKeyCode() == KeyEvent.VK_ENTER) &&
                       (enterOK)                               &&
                       ((event.getModifiers() & (ActionEvent.SHIFT_MASK | ActionEvent.ALT_MASK)) == 0) ) {
            // In a text area Enter needs Ctrl to confirm; elsewhere plain Enter confirms
            if (((event.getModifiers() & ActionEvent.CTRL_MASK) != 0) == (event.getSource() instanceof TextArea))
                processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED,OK_COMMAND));
        } else if ( (event.getKeyCode() == KeyEvent.VK_F1) && (f1Help) &&
                       ((event.getModifiers() & (ActionEvent.SHIFT_MASK | ActionEvent.CTRL_MASK | ActionEvent.ALT_MASK)) == 0) ) {
            // The Help command reaches processActionEvent, which has no branch for it.
            processActionEvent(new ActionEvent(event.getSource(), ActionEvent.ACTION_PERFORMED,HELP_COMMAND));
        }
    }

    /**
     * Required by KeyListener; only keyPressed reacts to keys.
     */
    public void keyTyped(KeyEvent event) {
    }

    public void keyReleased(KeyEvent event) {
    }

}
