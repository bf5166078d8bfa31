/*
 * Keeps one process-wide registry that creates, caches and starts sign-in flow managers, and holds
 * the SignInContext they share. Callers first bind a LogonCallBack through invoke or setCallBack.
 * Each start method then looks up, or reflectively builds, the manager for a class keyed by its
 * name, and calls execute with a status code. The QR, timer and push flows are instead built fresh
 * on every call with extra arguments and are never cached. destroy drops both the cached managers
 * and the context.
 */
package za.co.melnovan.main.logon.auth.flow;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.logon.auth.flow.managers.context.SignInContext;
import za.co.melnovan.main.logon.auth.flow.managers.forgotPassword.auth.AuthCodeFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.oper.OperatorFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.password.DailyPasswordFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.resetKey.changePassword.passwordOper.ChangePasswordFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.resetKey.changePassword.tokenOper.TokenChangePasswordFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.resetKey.conversion.ExistingOperatorResetKeyConversionFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.resetKey.loadPassword.password.LoadPasswordForPasswordOperFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.resetKey.loadPassword.token.LoadPasswordFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.resetKey.newOperator.NewOperatorResetKeyFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.security.push2.PushFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.security.qr.QRFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.security.setup.SecuritySetupFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.security.timer.TimerFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.security.upgrade.SecurityUpgradeFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.strong.StrongAuthFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.token.login.TokenLoginFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.token.sync.SyncTokenFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.token.takeOn.TakeOnTokenForResetKeyLoadedFlowmanager;
import za.co.melnovan.main.logon.auth.flow.managers.twoFactor.TwoFactorFlowManager;
import za.co.melnovan.main.logon.auth.flow.managers.userList.UserListFlowManager;

public class LogonFlowContainer {
	/**
	 * Shared by every manager built here. A cached manager keeps the callback it was constructed
	 * with, so replacing this field only affects managers built afterwards and the uncached QR,
	 * timer and push flows.
	 */
	private LogonCallBack callBack;
	/**
	 * Created lazily by getContext and set back to null by clearContext, so the next getContext
	 * after a clear yields a fresh context with empty values.
	 */
	private SignInContext context;
	/**
	 * Maps a manager class's fully qualified name to its single cached instance; that instance
	 * lives until destroy clears the map.
	 */
	private Map<String, LogonFlowManager> container = new HashMap<>();

	/**
	 * Lazy holder idiom: the nested class is initialised, and the instance created, on the first
	 * call, which the JVM does thread-safely.
	 */
	public static LogonFlowContainer getInstance() {
		return FlowContainerProvider.INSTANCE;
	}

	/**
	 * Rebinds the callback on the shared instance and returns it; since there is only one
	 * instance, every earlier holder of it sees the new callback too.
	 */
	public static LogonFlowContainer invoke(LogonCallBack callBack) {
		LogonFlowContainer container = getInstance();
		container.callBack = callBack;
		return container;
	}

	private void startFlow(Class<? extends LogonFlowManager> c, int statusCode) {
		LogonFlowManager flowManager = getFlowManager(c);
		flowManager.execute(statusCode);
	}

	/**
	 * Throws unless a callback has been bound, then returns the cached manager or builds and
	 * caches a new one. If construction fails, buildManager shows an error and null is returned
	 * here.
	 */
	public LogonFlowManager getFlowManager(Class<? extends LogonFlowManager> managerClass) {
		if (callBack == null) {
			throw new RuntimeException("MainApp hasn't been initialized!");
		}
		LogonFlowManager manager = container.get(managerClass.getName().trim());
		manager = manager != null ? manager : buildManager(managerClass);
		return manager;
	}

	private LogonFlowManager buildManager(Class<? extends LogonFlowManager> managerClass) {

		LogonFlowManager manger = null;
		try {
			// Every manager class must declare a constructor taking exactly one LogonCallBack; it
			// may be non-public, since setAccessible lifts the access check.
			Constructor<? extends LogonFlowManager> constructor = managerClass.getDeclaredConstructor(LogonCallBack.class);
			constructor.setAccessible(true);
			manger = constructor.newInstance(callBack);
			container.put(managerClass.getName(), manger);
		} catch (Exception e) {
			// Any reflection or constructor failure is shown to the user as an error popover
			// instead of being thrown, and nothing is cached.
			LogonFlowContainerUtil.errorMessage(e.toString());
		}
		return manger;
	}

	public SignInContext getContext() {
		if (context == null) {
			context = new SignInContext();
		}
		return context;
	}

	public void clearContext() {
		context = null;
	}

	public void destroy() {
		clearContext();
		container.clear();
	}

	public void startDailyPasswordFlow(int statusCode) {
		startFlow(DailyPasswordFlowManager.class, statusCode);
	}

	public void startStrongAuthFlow(int statusCode) {
		startFlow(StrongAuthFlowManager.class, statusCode);
	}

	public void startNewOperatorResetKeyFlow(int statusCode) {
		startFlow(NewOperatorResetKeyFlowManager.class, statusCode);
	}

	public void startChangePasswordFlow(int statusCode) {
		startFlow(ChangePasswordFlowManager.class, statusCode);
	}
	public void startLoadPasswordForPasswordOperFlow(int statusCode) {
		startFlow(LoadPasswordForPasswordOperFlowManager.class, statusCode);
	}
	public void startTokenChangePasswordFlow(int statusCode) {
		startFlow(TokenChangePasswordFlowManager.class, statusCode);
	}

	public void startLoadPasswordFlow(int statusCode) {
		startFlow(LoadPasswordFlowManager.class, statusCode);
	}

	public void startExistingOperatorResetKeyConversionFlow(int statusCode) {
		startFlow(ExistingOperatorResetKeyConversionFlowManager.class, statusCode);
	}

	public void startTakeOnTokenForResetKeyLoadedFlow(int statusCode) {
		startFlow(TakeOnTokenForResetKeyLoadedFlowmanager.class, statusCode);
	}

	public void startSyncTokenFlow(int statusCode) {
		startFlow(SyncTokenFlowManager.class, statusCode);
	}

	public void startTwoFactorFlow(int statusCode) {
		startFlow(TwoFactorFlowManager.class, statusCode);
	}

	public void startTokenLoginFlow(int statusCode) {
		startFlow(TokenLoginFlowManager.class, statusCode);
	}

	public void startUserListFlow(int statusCode) {
		startFlow(UserListFlowManager.class, statusCode);
	}

	public void startAuthCodeFlow(int statusCode) {
		startFlow(AuthCodeFlowManager.class, statusCode);
	}

	public void startSecurityUpgradeFlow(int statusCode) {
		startFlow(SecurityUpgradeFlowManager.class, statusCode);
	}

	public void startSecuritySetupFlow(int statusCode) {
		startFlow(SecuritySetupFlowManager.class, statusCode);
	}

	/**
	 * Uses -1, the same value LogonFlowManager holds before any execute call.
	 */
	public void startOperatorFlow() {
		startFlow(OperatorFlowManager.class, -1);
	}
	
	public void startOperatorFlow(int statusCode) {
		startFlow(OperatorFlowManager.class, statusCode);
	}

	/**
	 * Not cached: each call constructs a new manager carrying the result callback and references,
	 * then runs it; it also skips the callback null check done by getFlowManager.
	 */
	public void startQrFlow(AuthFlowCallback authFlowCallback, String jwtReference, String transactionReference, int statusCode, String title) {
		QRFlowManager mgr = new QRFlowManager(callBack, authFlowCallback, jwtReference, transactionReference, title);
		mgr.execute(statusCode);
	}

	public void startTimerFlow(int statusCode, String message, String title) {
		TimerFlowManager mgr = new TimerFlowManager(callBack, message, title);
		mgr.execute(statusCode);
	}

	public void startPushFlow(AuthFlowCallback authFlowCallback, int statusCode, String title, String message) {
		PushFlowManager mgr = new PushFlowManager(callBack, authFlowCallback, title, message);
		mgr.execute(statusCode);
	}

	public LogonCallBack getCallBack() {
		return callBack;
	}

	public void setCallBack(LogonCallBack callBack) {
		this.callBack = callBack;
	}

	private static class FlowContainerProvider {
		private static final LogonFlowContainer INSTANCE = new LogonFlowContainer();
	}
}
