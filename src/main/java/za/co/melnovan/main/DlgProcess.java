/*
 * Modal progress dialog shown while a connection is secured and opened, driven by a StateMonitor.
 * jbInit builds the labels and progress bar and starts a polling thread. It then shows the dialog
 * only if the monitor does not yet report completion. Once a second the thread copies the
 * monitor's secure-key, connection-start and connection-end flags into label visibility and moves
 * the bar one step. When hasThreadCompleted is true the thread disposes the dialog, which releases
 * whoever is blocked showing it. hasUserCanceled reports whether Cancel was pressed.
 */
package za.co.melnovan.main;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JProgressBar;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.screens.SBPanel;

public class DlgProcess extends JDialog implements Runnable {
	SBPanel pnlMain = new SBPanel();	
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	SBPanel pnlButtons = new SBPanel();
	SBButton btnCancel = new SBButton();
	SBPanel pnlStatus = new SBPanel();
	GridLayout gridLayout1 = new GridLayout();
	SBLabel lblSecureKey = new SBLabel();
	SBLabel lblSecured = new SBLabel();
	SBLabel lblConnStart = new SBLabel();
	SBLabel lblConnEnd = new SBLabel();
	SBLabel jLabel5 = new SBLabel();
	JProgressBar jProgressBar1 = new JProgressBar();
	FlowLayout flowLayout1 = new FlowLayout();
	/**
	 * Only read here; run polls it each second to decide which labels to show and when to close.
	 */
	StateMonitor stateMonitor;
	Thread th;
	boolean cancel=false;
    /**
     * Arguments are value 1, extent 0, minimum 0 and maximum 10, giving the bar room to bounce
     * between 0 and 10.
     */
    DefaultBoundedRangeModel boundedModel = new DefaultBoundedRangeModel(1,0,0,10);

	public DlgProcess(JFrame frame,StateMonitor monitor) {
		super(frame,"Securing Connection ......",true);
		stateMonitor = monitor;
		try {
			jbInit();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		pnlButtons.setPreferredSize(new Dimension(10, 50));
		pnlButtons.setLayout(flowLayout1);
		this.getContentPane().setLayout(borderLayout1);
		pnlMain.setLayout(borderLayout2);
		btnCancel.setText("Cancel");
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnCancel_actionPerformed(e);
			}
		});
		pnlStatus.setPreferredSize(new Dimension(10, 200));
		pnlStatus.setLayout(gridLayout1);
		gridLayout1.setColumns(1);
		gridLayout1.setRows(5);
		lblSecureKey.setText("Please wait while securing the connection");
		lblSecured.setText("Secure key Generated");
		lblConnStart.setText("Please wait while opening a Connection");
		lblConnEnd.setText("Connection Opened");
		lblSecured.setVisible(false);
		lblConnStart.setVisible(false);
		lblConnEnd.setVisible(false);
		jProgressBar1.setModel(boundedModel);
		jProgressBar1.setPreferredSize(new Dimension(150, 10));
		this.getContentPane().add(pnlMain, BorderLayout.SOUTH);
		pnlMain.add(pnlButtons, BorderLayout.SOUTH);
		pnlButtons.add(btnCancel, null);
		this.getContentPane().add(pnlStatus, BorderLayout.NORTH);
		pnlStatus.add(lblSecureKey, null);
		pnlStatus.add(lblSecured, null);
		pnlStatus.add(lblConnStart, null);
		pnlStatus.add(lblConnEnd, null);
		pnlStatus.add(jLabel5, null);
		this.getContentPane().add(jProgressBar1, BorderLayout.CENTER);
		// The thread must start before the modal setVisible call below, because that call blocks
		// jbInit until dispose, and the thread's dispose is what closes the dialog.
		th = new Thread(this);
        th.start();
		this.setSize(500,300);		
		Dimension parentSize = Toolkit.getDefaultToolkit().getScreenSize();
     	Dimension size = this.getSize();
     	this.setLocation((parentSize.width - size.width)/2, (parentSize.height - size.height)/2);
        btnCancel.setVisible(false);
        // Work already finished lets the polling thread dispose before the show, and nothing
        // would close the modal dialog, so it is shown only while the work still runs.
        if (!stateMonitor.hasThreadCompleted()) this.setVisible(true);
	}
	/**
	 * show blocks until the dialog is disposed because the dialog is modal.
	 */
	public void invoke() {
        show();	    
	}
	/**
	 * Records the cancel, interrupts the polling thread's sleep and closes the dialog;
	 * hasUserCanceled then returns true.
	 */
	void btnCancel_actionPerformed(ActionEvent e) {
        cancel=true;
        th.interrupt();
        dispose();
	}
    public void run() {
        // Step direction for the bar. Starting at 1 with diff +1, the value climbs 2..10; at 10
        // diff becomes -1 and the value falls to 0, where diff flips back to +1.
        int diff = 1; 
        while(!stateMonitor.hasThreadCompleted()) {
            try {
                lblConnEnd.setVisible(stateMonitor.hasConnectionEnd());
                lblConnStart.setVisible(stateMonitor.hasConnectionStart());
                lblSecured.setVisible(stateMonitor.hasSecureRandom());
                boundedModel.setValue(boundedModel.getValue()+diff); 
                if(boundedModel.getValue()== boundedModel.getMaximum()) {
                    diff= diff*-1;
                }
                if(boundedModel.getValue()== boundedModel.getMinimum()) {
                    diff= diff*-1;
                }
                validate();
                // sleep is static and pauses the current thread, which is th here because run
                // executes on it. An interrupt only ends the wait early, and the loop keeps
                // polling.
                th.sleep(1000);
            }
            catch(InterruptedException e) {
            }
        }
        // Closing happens only after the monitor reports completion, which ends any blocking show
        // call.
        dispose();
    }

 
    public boolean hasUserCanceled() {
        return cancel;
    }
}
