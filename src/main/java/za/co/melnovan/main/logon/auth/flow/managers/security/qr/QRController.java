/*
 * Backs the QR sign-in screen. It builds the QrView from the manager's QR data, forwards cancel to
 * the manager, and keeps a two-minute countdown driven by the view's one-second timer.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.qr;

import java.awt.event.ActionEvent;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import javax.swing.Timer;

import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;

public class QRController {
	private QRFlowManager owner;
	private QrView view;
	private int timeLeft = 120*1000;

	public QRController(QRFlowManager owner) {
		this.owner = owner;
		view = new QrView(this, owner.getQr());
	}


	public void btnCancelActionPerformed(ActionEvent e) {
		owner.back();
	}
	
	
	public QrView getView(){
		return view;
	}

	/**
	 * Each tick removes 1000 ms and formats the remainder as m:ss in UTC, so no zone offset shifts
	 * it; 119000 shows 1:59. After 120 ticks the label shows 0:00, and the next tick stops the
	 * timer and starts the operator flow.
	 */
	public void timerActionPerformed(ActionEvent e){
		if (timeLeft > 0){
			timeLeft = timeLeft-1000;
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("m:ss");
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
			view.getExpirationMessage().setText("This will expire in " + simpleDateFormat.format(timeLeft) + " mins");
		} else {
			((Timer)e.getSource()).stop();
			LogonFlowContainer.getInstance().startOperatorFlow(-550);
		}
	}
}
