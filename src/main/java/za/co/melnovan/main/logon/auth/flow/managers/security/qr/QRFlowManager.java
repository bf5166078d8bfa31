/*
 * Runs the QR sign-in step. execute creates the controller and its view, shows it, and starts a
 * daemon timer that asks NokNokUtil for the out-of-band status every ten seconds. A COMPLETED
 * status stops polling, then either reports success to the optional AuthFlowCallback or performs
 * the logon itself with the context's credentials. An ERROR status stops polling and restarts the
 * operator flow. cancelPooling, back and logon depend on execute having run, since the controller,
 * task and timer are set only there.
 */
package za.co.melnovan.main.logon.auth.flow.managers.security.qr;

import com.borland.jbcl.layout.XYConstraints;

import java.util.Timer;
import java.util.TimerTask;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.AuthFlowCallback;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.melnovan.main.logon.auth.flow.noknok.status.Status;
import za.co.melnovan.main.logon.auth.noknok.NokNokUtil;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;

public class QRFlowManager extends LogonFlowManager {
	private static Log log = LogFactory.getInstance().getLogger(QRFlowManager.class.getName());
	private static final XYConstraints CONSTRAINTS = new XYConstraints(204, 90, 392, 450);
	private String qr = "";
	private String oobStatusHandle;
	private QRController controller;
	private String uuid = null;
	TimerTask timerTask = null;
	private Timer timer = null;
	private AuthFlowCallback authFlowCallback = null;


	public QRFlowManager(LogonCallBack callBack, AuthFlowCallback authFlowCallback ,String qr, String oobStatusHandle, String uuid) {
		super(callBack);
		this.qr = qr;
		this.oobStatusHandle = oobStatusHandle;
		this.authFlowCallback = authFlowCallback;
		this.uuid = uuid;
	}

	@Override
	public void execute(int statusCode) {
		super.execute(statusCode);
		// The controller is built here rather than in the constructor, so each execute brings a
		// new view and a new countdown.
		this.controller = new QRController(this);
		callBack.getView().updateUi(controller.getView(), CONSTRAINTS, null);
		pool();
	}

	public String getQr() {
		return qr;
	}
	
	@Override
	public void back() {
		cancelPooling();
		callBack.resetPnlMain();
	}
	
	private void pool() {
		timerTask = new TimerTask() {
			  private Integer count = 0;
			  private AuthFlowCallback callback = QRFlowManager.this.authFlowCallback;
			  private String uuid = QRFlowManager.this.uuid;
			  
			  @Override
			  public void run() {
				  // The status is fetched before the count check, so even the final run's result
				  // still reaches the switch below.
				  Status oobStatus = NokNokUtil.statusAndProcessResponse(callBack,
						  LogonFlowContainer.getInstance().getContext().getOperId(), oobStatusHandle, uuid);
				  //INTERVALS
				  if (count <= 13) {
					  count++;
				  } else {
					  // From the fifteenth run, when count is 14, the task cancels itself and
					  // stops the view's countdown. Only the task is cancelled here, not the
					  // timer.
					  cancel();
					  controller.getView().stopTimer();
				  }
				  //STATUS RESPONSES
				  switch (oobStatus) {
					case COMPLETED:
						cancelPooling();
						if (callback != null) {
							 callback.call(true);
							  // With a callback, a last mainframe return code of 3 leaves the
							  // panel as it is. Any other code runs back, which repeats the
							  // cancels with no further effect and resets the panel.
							  if (SBUser.getLastMainframeReturnCode() != 3) {
							        back();
							      }
						} else {
							logon();
						}
						break;
					case ERROR:
						cancelPooling();
						LogonFlowContainer.getInstance().startOperatorFlow(4450);
						break;
					default:
						break;
				}
			  }
			};
			timer = new Timer(true);
			timer.schedule(timerTask, 0, 10*1000);
	}

	public void cancelPooling() {
		  timerTask.cancel();
		  timer.cancel();
		  controller.getView().stopTimer();
	}

	private void logon() {
		try {
			boolean success = makeCall();
			if (success) {
				if(authFlowCallback != null) {
					authFlowCallback.call(true);
				} else {
					// statusCode is the value that was given to execute.
					LogonFlowContainer.getInstance().startUserListFlow(statusCode);
				}
			} else {
				if(authFlowCallback != null) {
					authFlowCallback.call(false);
				}
			}
		} catch (Exception e) {
			log.error("Error happened suring login oreration");
			log.error(e);
			LogonFlowContainerUtil.errorMessage(e.toString());
			cancelPooling();
		} finally {
		      // Runs after success, failure or an exception. Return code 3 only resets the main
		      // panel; any other code goes through back, which also cancels polling.
		      if (SBUser.getLastMainframeReturnCode() == 3) {
		        callBack.resetPnlMain();
		      } else {
		        back();
		      }
		    }
		
	}

	private boolean makeCall() throws Exception {
		return callBack.getLogonable().doLogon(
				LogonFlowContainer.getInstance().getContext().getOperId(),
				LogonFlowContainer.getInstance().getContext().getPassword(),
				LogonFlowContainer.getInstance().getContext().getJwtToken(),
				callBack.getModuleList());
	}

	public QRController getController() {
		return controller;
	}
}
