/*
 * Runs the push-approval step of sign-in. execute shows the controller's view in the main panel,
 * then starts a background timer that asks NokNokUtil every ten seconds whether the out-of-band
 * request was approved. The result of each poll goes to the optional AuthFlowCallback. On success,
 * or once the attempts run out, both the polling timer and the view's progress timer are stopped.
 * back cancels polling and resets the main panel; the controller reaches it when the user cancels.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.push2;

import com.borland.jbcl.layout.XYConstraints;

import java.util.Timer;
import java.util.TimerTask;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.AuthFlowCallback;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.melnovan.main.logon.auth.noknok.NokNokUtil;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

public class PushFlowManager extends LogonFlowManager {

	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 85, 392, 471);
	private static Log log = LogFactory.getInstance().getLogger(PushFlowManager.class.getName());
	/**
	 * Polls run while count is 0 through 13, so there are up to 14 status checks, at 0, 10, ...
	 * 130 seconds. The run at 140 seconds stops everything.
	 */
	private int MAX_ATTEMPTS = 13;
	private int INTERVAL = 10*1000;
	private PushController controller;
	private String oobStatusHandle;
	private String uuid = null;
	private AuthFlowCallback authFlowCallback = null;
	private Timer timer = null;

	public PushFlowManager(LogonCallBack callBack, AuthFlowCallback authFlowCallback, String oobStatusHandle, String uuid) {
		super(callBack);
		controller = new PushController(this);
		this.oobStatusHandle = oobStatusHandle;
		this.authFlowCallback = authFlowCallback;
		this.uuid = uuid;
	}

	@Override
	public void execute(int statusCode) {
		log.debug("Starting authentication timer flow");
		super.execute(statusCode);
		callBack.getView().updateUi(controller.getView(), CONSTRAINTS, null);
		pool();
	}

	@Override
	public void back() {
		// timer is set only by pool, so it is still null if back runs before execute.
		if (timer != null) {
			timer.cancel();
		}
		callBack.resetPnlMain();
	}

	private void pool() {
		final Timer pollTimer = new Timer();
		timer = pollTimer;
		TimerTask checkUserAcceptance = new TimerTask() {
			  private Integer count = 0;
			  private String uuid = PushFlowManager.this.uuid;
			  @Override
			  public void run() {
				  if (count <= MAX_ATTEMPTS) {
					  if(NokNokUtil.statusAndProcessResponse(PushFlowManager.this.callBack, PushFlowManager.this.oobStatusHandle, uuid)) {
						  this.cancel();
						  pollTimer.cancel();
						  PushFlowManager.this.controller.getView().getProgressBarUIProvider().stopTimer();
						  if(PushFlowManager.this.authFlowCallback != null) {
							  PushFlowManager.this.authFlowCallback.call(true);
						  }
					  }else {
						  // The callback hears false after every poll that is not approved, not
						  // only when the attempts run out.
						  if(PushFlowManager.this.authFlowCallback != null) {
							  PushFlowManager.this.authFlowCallback.call(false);
						  }
					  }
					  count++;
				  } else {
					  this.cancel();
					  pollTimer.cancel();
					  PushFlowManager.this.controller.getView().getProgressBarUIProvider().stopTimer();
					  if(PushFlowManager.this.authFlowCallback != null) {
						  PushFlowManager.this.authFlowCallback.call(false);
					  }
				  }
			  }
			};
			pollTimer.schedule(checkUserAcceptance, 0, INTERVAL);
	}

}
