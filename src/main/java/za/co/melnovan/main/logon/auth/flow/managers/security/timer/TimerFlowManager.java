/*
 * Runs the sign-in approval wait. execute shows the waiting view and starts a java.util.Timer that
 * calls NokNokUtil with oobStatusHandle and uuid every 10 seconds. When a call returns true,
 * polling and the view's countdown stop, and logon runs on the timer's background thread with the
 * context's operator ID, password, JWT token and module list. Leaving the step through back()
 * cancels the timer and resets the main panel.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.timer;

import com.borland.jbcl.layout.XYConstraints;

import java.util.Timer;
import java.util.TimerTask;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.melnovan.main.logon.auth.noknok.NokNokUtil;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

public class TimerFlowManager extends LogonFlowManager {

	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 106, 392, 430);
	private TimerController controller;
	private String oobStatusHandle;
	private String uuid = null;
	/**
	 * Volatile so the timer thread sees the reference written in pool, since that thread reads the
	 * field in run and, through logon, in back().
	 */
	private volatile Timer timer;
	private static Log log = LogFactory.getInstance().getLogger(TimerFlowManager.class.getName());

	public TimerFlowManager(LogonCallBack cBack, String oobStatusHandle, String uuid) {
		super(cBack);
		this.controller = new TimerController(this);
		this.oobStatusHandle = oobStatusHandle;
		this.uuid = uuid;
	}

	@Override
	public void execute(int step) {
		super.execute(step);
		callBack.getView().updateUi(controller.getView(), CONSTRAINTS, null);

		// call noKnok polling method
		pool();
	}
	@Override
	public void back() {
		if (timer != null) {
			timer.cancel();
		}
		callBack.resetPnlMain();
	}

	private void pool() {
		TimerTask repeatedTask = new TimerTask() {
			private Integer count = 0;
			private String uuid = TimerFlowManager.this.uuid;

			public void run() {
				// count runs from 0 to 13, which gives 14 polls at 0, 10, ..., 130 seconds. The
				// run at 140 seconds stops everything without logging on.
				if (count <= 13) {
					if (NokNokUtil.statusAndProcessResponse(callBack, oobStatusHandle, uuid)) {
						this.cancel();
						timer.cancel();
						controller.getView().getProgressBarUIProvider().stopTimer();
						logon();
					}

					count++;
				} else {
					this.cancel();
					timer.cancel();
					controller.getView().getProgressBarUIProvider().stopTimer();
				}
			}

		};
		// A new Timer is created on every execute. The Timer is cancelled when polling ends, when
		// the screen is left, or when a new Timer replaces it.
		if (timer != null) {
			timer.cancel();
		}
		timer = new Timer();
		long delay = 0;
		long period = 10000; // milliseconds
		timer.schedule(repeatedTask, delay, period);

	}

	private void logon() {
		boolean rc;
		try {
			rc = makeCall();
			// On success the user list flow starts with statusCode, which is not declared in this
			// class.
			if (rc) {
				// close current call back window go to user list window.
				LogonFlowContainer.getInstance().startUserListFlow(statusCode);
			}
		} catch (Exception e) {
			log.error("Exception happened suring login oreration");
			log.error(e);
			LogonFlowContainerUtil.errorMessage(e.toString());
		} finally {
			// mainframe return code 3 goes back to the login panel
			if (SBUser.getLastMainframeReturnCode() == 3) {
				// Both branches end in resetPnlMain. The else branch also cancels the timer again
				// through back(), and a repeated Timer.cancel has no further effect.
				callBack.resetPnlMain();
			} else {
				// close current windows goes to previous flow
				back();
			}
		}
	}

	private boolean makeCall() throws Exception {
		// Exceptions from doLogon pass straight through to logon, which logs them and shows their
		// text.
		return this.callBack.getLogonable().doLogon(
				LogonFlowContainer.getInstance().getContext().getOperId(),
				LogonFlowContainer.getInstance().getContext().getPassword(),
				LogonFlowContainer.getInstance().getContext().getJwtToken(), callBack.getModuleList());
	}

}
