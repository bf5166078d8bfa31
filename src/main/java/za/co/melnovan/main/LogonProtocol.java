/*
 * Maps numeric return codes from logon and authentication calls to user messages, panel resets and
 * LogonFlowContainer flows, and reports whether the logon may go on. There are two entry chains.
 * checkOperatorLogonStatus passes unknown codes to checkOperatorLogonStatusForDAuth and then
 * checkOperatorLogonStatusFor2Factor, which hands them back to the first, where codeInChain stops
 * the loop. checkLogonError passes unknown codes to checkLogonErrorForDAuth, which sends 6000 to
 * 6999 to the status chain and the rest to checkLogonErrorFor2Factor and finally
 * displayAppropriateErrorMessage. The status handlers leave passwordLabel, passwordLen and the
 * SBUser password status set for the next prompt, and checkLogonError reads that status to decide
 * where a successfully used password is stored.
 */
package za.co.melnovan.main;

import javax.swing.JApplet;

import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.managers.context.TokenStatus;
import za.co.melnovan.main.logon.auth.noknok.NokNokUtil;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.session.Session;

/**
 * Abstract: getWrapper, called for code 6027, is not defined in this class, so it comes from the
 * Logonable side or a subclass; all handling state lives in the package-private fields below.
 */
public abstract class LogonProtocol implements Logonable {
	/**
	 * Receives resetPnlMain calls from most failure branches and setWrapperNull from
	 * setWrapperIsNull; set once by the constructor.
	 */
	LogonCallBack logonCallBack;

	/**
	 * Label for the next password prompt: Operator Reset Key or Daily Password from the status
	 * handlers, or null after code 5031 starts the token login flow; the same text goes to the
	 * flow context as password status.
	 */
	String passwordLabel;
	/**
	 * Expected prompt length: checkOperatorLogonStatus sets it to 6 on every call, and only the
	 * reset-key cases (3010, 3016, 3020, and 5007 in the two-factor handler) set 3; it is zero
	 * until the first status check.
	 */
	int passwordLen;
	/**
	 * Chooses the source in getParameter: system properties when true, the applet's parameters
	 * when false.
	 */
	boolean isStandalone;
	/**
	 * Read by getParameter only when isStandalone is false, and returned by getApplet.
	 */
	JApplet applet;
	/**
	 * Returned unchanged by getEnironment; empty unless something outside this class assigns it.
	 */
	String environment = "";
	/**
	 * Set true by handlers that already showed their own message (5201, 374, 5005), so the default
	 * branch of checkOperatorLogonStatus skips its console line; that branch clears it again
	 * whenever it does not print.
	 */
	boolean messageAlreadyDisplayed = false;
	/**
	 * When true, the default branch of checkOperatorLogonStatus suppresses the Unexpected Return
	 * Code console line; no other code here reads it.
	 */
	boolean takeOn = false;
	/** The unlisted code checkOperatorLogonStatus has passed round the handler chain, -1 for none. */
	int codeInChain = -1;
	/**
	 * Public and also reachable through the Logonable setter and getter below; this class only
	 * stores it.
	 */
	public boolean cancelButtonPressed;

	/**
	 * Only stores the callback, so isStandalone and applet must be assigned before getParameter is
	 * used in applet mode.
	 */
	public LogonProtocol(LogonCallBack logonCallBack) {
		this.logonCallBack = logonCallBack;
	}

	/**
	 * With isStandalone set it reads the system property key, falling back to def. Otherwise it
	 * asks the applet, calling getParameter twice, and returns def when the applet has no value
	 * for the key.
	 */
	public String getParameter(String key, String def) {
		return isStandalone ? System.getProperty(key, def)
				: (applet.getParameter(key) != null ? applet.getParameter(key)
						: def);
	}

	@Override
	public String getPasswordLabel() {
		return passwordLabel;
	}
	
	@Override
	public int getPasswordLen(){
		return passwordLen;
	}  
	
	@Override
	public String getEnironment(){
		return environment;
	}
	
	/**
	 * Handles a status code from the operator logon check and returns true when the logon may
	 * continue, often because a follow-up flow was started, and false when it has to stop. It
	 * declares Exception because the nested handlers it calls declare it.
	 */
	public boolean checkOperatorLogonStatus(int returnCode) throws Exception {
		// Stays true unless a case sets false, so flow-starting and message-only cases such as
		// 3010 or 3020 count as success; only -1, 8, 6, 3011, 3017, 3018, 3022 and 99 set false
		// here.
		boolean success = true;
		
		// Every call starts from the six-character prompt, and only the reset-key cases below
		// lower it to 3, so a later call for, say, 3015 restores 6.
		passwordLen = 6;

		// Recorded before the switch, so nested calls overwrite it too: code 5006 in the
		// two-factor handler calls this method with 3020, and the context ends up holding 3020.
		LogonFlowContainer.getInstance().getContext()
				.setLastMainfrmaeCode(returnCode);

		switch (returnCode) {
		case -1: // connectivity problem
			LogonFlowContainerUtil
					.errorMessage("A connectivity problem occurred. Please try again and if the problem persists, please contact the client services desk for assistance.");
			success = false;
			break;
		case 8: // unknown operator id supplied
			LogonFlowContainerUtil
					.errorMessage("Unknown operator ID supplied.");
			logonCallBack.resetPnlMain();
			success = false;
			break;
		// Unlike code 8 and the expiry or suspension codes, an invalid password and the
		// connectivity case leave the main panel without a resetPnlMain call.
		case 6: // invalid operator password supplied
			LogonFlowContainerUtil.errorMessage("Invalid Operator Credentials."
					+ " Please retry.");
			success = false;
			break;
		// Prepares a three-character reset-key prompt; the status Activate set here is what
		// checkLogonError later checks in order to store the entered value as the reset key.
		case 3010: // activate without reset key
			passwordLabel = new String("Operator Reset Key");
			LogonFlowContainer.getInstance().getContext()
					.setPasswordStatus(passwordLabel);
			passwordLen = 3;
			SBUser.setUserPasswordStatus("Activate");
			LogonFlowContainer.getInstance().startDailyPasswordFlow(
					returnCode);
			break;
		// Also reached from the two-factor codes listed with 5075, which reuse this message and
		// panel reset.
		case 3011: // activation time has expired, user must contact the service desk
			LogonFlowContainerUtil
					.errorMessage("Your allowed activation time has expired. Please contact the client services desk for assistance");
			logonCallBack.resetPnlMain();
			success = false;
			break;
		// Keeps the six-character length set at the top; its status Convert Expire matches neither
		// branch of checkLogonError, so a successful logon under it stores no password.
		case 3012: // convert with daily password expiring
			passwordLabel = new String("Daily Password");
			LogonFlowContainer.getInstance().getContext().setPasswordStatus(passwordLabel);
			SBUser.setUserPasswordStatus("Convert Expire");
			LogonFlowContainer.getInstance().startDailyPasswordFlow(returnCode);
			break;
		// Shows the reset-key rules before starting the new operator reset key flow with the
		// original code; 3019, 3021 and 5115 use the same box and flow.
		case 3014: // has not yet captured reset key
			// #4 - Must be prompted to capture reset key

			new InformationBox(
					Session.getMainFrame(),
					"<html><p align='left'>Your operator reset key needs to be loaded.</p><br>"
							+ "<p align='left'>You will use the operator reset key when you request to have your daily</p>"
							+ "<p align='left'>password reset.</p><br>"
							+ "<p align='left'>The operator reset key is chosen by YOU (the operator), and</p><br>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a minimum of 3 characters and a maximum of 8 characters</p>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a word that is easy to remember without having to write it down</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY BE</b> either alpha or numeric characters, or a combination of both</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> contain 3 consecutive characters, e.g. 'apples' allowed but 'aaa' is not</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> be your Operator ID or User ID</p><br>"
							+ "<p align='left'>When you click on CONTINUE, you will be prompted to load your operator</p>"
							+ "<p align='left'>reset key.</html>");
			LogonFlowContainer.getInstance().startNewOperatorResetKeyFlow(
					returnCode);
			break;
		// The status Daily makes checkLogonError keep the password the operator enters as the old
		// password and in the flow context.
		case 3015: // daily expired, same as 3012 with a different password status
			passwordLabel = new String("Daily Password");
			LogonFlowContainer.getInstance().getContext()
					.setPasswordStatus(passwordLabel);
			SBUser.setUserPasswordStatus("Daily");
			LogonFlowContainer.getInstance().startDailyPasswordFlow(
					returnCode);
			break;
		// Same prompt as 3010, a reset key of length 3, but with status Daily Reset, which
		// checkLogonError also treats as a reset-key entry.
		case 3016: // reset with daily password expiring
			passwordLabel = new String("Operator Reset Key");
			LogonFlowContainer.getInstance().getContext()
					.setPasswordStatus(passwordLabel);
			passwordLen = 3;
			SBUser.setUserPasswordStatus("Daily Reset");
			LogonFlowContainer.getInstance().startDailyPasswordFlow(
					returnCode);
			break;
		case 3017: // #3017 - allowed time has expired. Must prompt
			// user contact service centre
			LogonFlowContainerUtil
					.errorMessage("Your allowed activation time has expired. Please contact the client services desk for assistance");
			logonCallBack.resetPnlMain();
			success = false;
			break;
		// Also reached from the two-factor codes 5039 and 5041 to 5049.
		case 3018: // #3018 - Your BOL access has been suspended. Please contact
			// the client services desk for assistance.
			LogonFlowContainerUtil
					.errorMessage("Your Business Online access has been suspended. Please contact the client services desk for assistance.");
			logonCallBack.resetPnlMain();
			success = false;
			break;
		case 3019: // #6 - Your Reset Key is awaiting activation. Must be
			// prompted to capture reset key.
			new InformationBox(
					Session.getMainFrame(),
					"<html><p align='left'>Your operator reset key needs to be loaded.</p><br>"
							+ "<p align='left'>You will use the operator reset key when you request to have your daily</p>"
							+ "<p align='left'>password reset.</p><br>"
							+ "<p align='left'>The operator reset key is chosen by YOU (the operator), and</p><br>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a minimum of 3 characters and a maximum of 8 characters</p>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a word that is easy to remember without having to write it down</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY BE</b> either alpha or numeric characters, or a combination of both</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> contain 3 consecutive characters, e.g. 'apples' allowed but 'aaa' is not</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> be your Operator ID or User ID</p><br>"
							+ "<p align='left'>When you click on CONTINUE, you will be prompted to load your operator</p>"
							+ "<p align='left'>reset key.</html>");
			LogonFlowContainer.getInstance().startNewOperatorResetKeyFlow(
					returnCode);
			break;
		// No flow is started and the result stays true; only the message and the reset-key prompt
		// state change. The two-factor handlers reuse this case for codes 5006, 5009, 5010, 5012
		// and 130.
		case 3020: // #7 - reset key loaded, awaiting activation.
			LogonFlowContainerUtil
					.popupMessage("Operator reset key loaded successfully. Please contact the client services desk for activation.");
			passwordLabel = new String("Operator Reset Key");
			LogonFlowContainer.getInstance().getContext()
					.setPasswordStatus(passwordLabel);
			passwordLen = 3;
			SBUser.setUserPasswordStatus("Reset Key Load");
			break;
		// Reached directly and from the two-factor codes listed with 5087.
		case 3021: // #3021 - Your Reset Key is awaiting activation. Must be
			// prompted to capture reset key.
			new InformationBox(
					Session.getMainFrame(),
					"<html><p align='left'>Your operator reset key needs to be loaded.</p><br>"
							+ "<p align='left'>You will use the operator reset key when you request to have your daily</p>"
							+ "<p align='left'>password reset.</p><br>"
							+ "<p align='left'>The operator reset key is chosen by YOU (the operator), and</p><br>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a minimum of 3 characters and a maximum of 8 characters</p>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a word that is easy to remember without having to write it down</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY BE</b> either alpha or numeric characters, or a combination of both</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> contain 3 consecutive characters, e.g. 'apples' allowed but 'aaa' is not</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> be your Operator ID or User ID</p><br>"
							+ "<p align='left'>When you click on CONTINUE, you will be prompted to load your operator</p>"
							+ "<p align='left'>reset key.</html>");
			LogonFlowContainer.getInstance().startNewOperatorResetKeyFlow(
					returnCode);
			break;
		// Target of 19 two-factor codes, those listed from 5011 to 5109, which reuse this message,
		// the panel reset and the false result.
		case 3022: // #Your BOL access has been suspended. Please contact the
						// client services desk for assistance.
			LogonFlowContainerUtil
					.errorMessage("Your Business Online access has been suspended. Please contact the client services desk for assistance.");
			logonCallBack.resetPnlMain();
			success = false;
			break;
		case 99: // parameter error
			LogonFlowContainerUtil
					.errorMessage("A parameter error has occurred.  "
							+ "Please contact the client services desk for assistance.");
			logonCallBack.resetPnlMain();
			success = false;
			break;
			// Daily Non Nmp is the second status for which checkLogonError stores the entered
			// password as old password and context password.
			case 3023: /* daily password without NMP: the user is prompted to type a new password */
				passwordLabel = new String("Daily Password");
				
				LogonFlowContainer.getInstance().getContext().setPasswordStatus(passwordLabel);
				SBUser.setUserPasswordStatus("Daily Non Nmp");
				LogonFlowContainer.getInstance().startDailyPasswordFlow(returnCode);
				
				break;
				
		case 5115: // must be prompted to capture reset key

			new InformationBox(
					Session.getMainFrame(),
					"<html><p align='left'>Your operator reset key needs to be loaded.</p><br>"
							+ "<p align='left'>You will use the operator reset key when you request to have your daily</p>"
							+ "<p align='left'>password reset.</p><br>"
							+ "<p align='left'>The operator reset key is chosen by YOU (the operator), and</p><br>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a minimum of 3 characters and a maximum of 8 characters</p>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a word that is easy to remember without having to write it down</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY BE</b> either alpha or numeric characters, or a combination of both</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> contain 3 consecutive characters, e.g. 'apples' allowed but 'aaa' is not</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> be your Operator ID or User ID</p><br>"
							+ "<p align='left'>When you click on CONTINUE, you will be prompted to load your operator</p>"
							+ "<p align='left'>reset key.</html>");
			LogonFlowContainer.getInstance().startNewOperatorResetKeyFlow(
					returnCode);
			
			break;	
			
		// Unlisted codes go to the DAuth handler. If that returns false and no message was shown
		// yet, the code is printed to the console unless takeOn is set. Otherwise the
		// messageAlreadyDisplayed flag is cleared. Either way the delegate's result is returned
		// unchanged. A code that comes round the chain again is one no handler knows: false.
		default:
			// The two-factor handler passes unknown codes back here, so seeing the same code again
			// means every handler declined it. Example: 4242 sets codeInChain, passes through the
			// DAuth and two-factor handlers, comes back, returns false here, and the outer call
			// then prints the console line.
			if (returnCode == codeInChain) {
				return false;
			}
			// Only one code is tracked; nested calls for listed codes such as 3020 never reach
			// this default, so they leave it alone.
			codeInChain = returnCode;
			boolean automatedSecurityStatus;
			try {
				automatedSecurityStatus = checkOperatorLogonStatusForDAuth(returnCode);
			} finally {
				// Cleared in finally so that an exception from a handler does not leave the code
				// marked, which would make the next call with it return false at once.
				codeInChain = -1;
			}
			// Example: 5201 goes to the DAuth handler, which shows its own message, sets
			// messageAlreadyDisplayed and returns false, so nothing is printed and the flag is
			// cleared here.
			if (automatedSecurityStatus == false && messageAlreadyDisplayed == false) {
				if (takeOn == false) {
					System.out.println("Unexpected Return Code: " + returnCode + ".");
				}
				success = automatedSecurityStatus;
			} else {
				messageAlreadyDisplayed = false;
				success = automatedSecurityStatus;
			}
			break;
		}

		return success;
	}

	/**
	 * Second stage for status codes, mostly in the 6000 range: listed codes start the matching
	 * LogonFlowContainer flow, many also reset the main panel, and others go to
	 * checkOperatorLogonStatusFor2Factor. checkLogonErrorForDAuth also uses it for codes 6000 to
	 * 6999. It returns false only for 5201, 6005, 6007, 6034 and 6060, and for unlisted codes it
	 * returns what the two-factor handler returns.
	 */
	public boolean checkOperatorLogonStatusForDAuth(int returnCode) throws Exception {
		boolean success = true;

		switch (returnCode) {
		// The flag tells the default branch of checkOperatorLogonStatus that the message is
		// already shown, so no console line follows.
		case 5201: // logon suspended after 90 days of inactivity
			LogonFlowContainerUtil
					.errorMessage("You have not accessed Business Online in the last 90 "
							+ "days and your credentials have been suspended for security reasons. Please contact "
							+ "the Business Online client  services desk for further assistance.");
			messageAlreadyDisplayed = true;
			logonCallBack.resetPnlMain();
			success = false;
			break;
		// Same reset-key rules box and new operator reset key flow as the 3014 group in
		// checkOperatorLogonStatus.
		case 6001:
			new InformationBox(
					Session.getMainFrame(),
					"<html><p align='left'>Your operator reset key needs to be loaded.</p><br>"
							+ "<p align='left'>You will use the operator reset key when you request to have your daily</p>"
							+ "<p align='left'>password reset.</p><br>"
							+ "<p align='left'>The operator reset key is chosen by YOU (the operator), and</p><br>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a minimum of 3 characters and a maximum of 8 characters</p>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a word that is easy to remember without having to write it down</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY BE</b> either alpha or numeric characters, or a combination of both</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> contain 3 consecutive characters, e.g. 'apples' allowed but 'aaa' is not</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> be your Operator ID or User ID</p><br>"
							+ "<p align='left'>When you click on CONTINUE, you will be prompted to load your operator</p>"
							+ "<p align='left'>reset key.</html>");
			LogonFlowContainer.getInstance().startNewOperatorResetKeyFlow(
					returnCode);
			break;
		// Most codes here share this pattern: hand the code to the operator flow, then reset the
		// main panel, with the result still true.
		case 6002:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;
		case 6004:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;

		// Starts the operator flow but reports false and does not reset the panel; 6007 does the
		// same.
		case 6005:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			success = false;
			break;
		case 6007:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			success = false;
			break;

		case 6010:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;

		case 6012:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;
			
		// The load password flows leave the panel and the result alone; 6060 is the one
		// load-password code here that reports false.
		case 6015: // user is prompted to load a new password
			LogonFlowContainer.getInstance().startLoadPasswordFlow(returnCode);
			break;

		// Uses the password-operator variant of the load flow, as code 3025 in checkLogonError and
		// 5051 in the two-factor handler do.
		case 6019: // password operator, load new password
			LogonFlowContainer.getInstance().startLoadPasswordForPasswordOperFlow(returnCode);
			break;

		case 6020:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;

		case 6022:
		case 6024:
			LogonFlowContainer.getInstance().startLoadPasswordFlow(returnCode);
			break;

		// Branches on getWrapper().getErrorCode(). If it is 0 and NokNokUtil.checkDevice returns
		// true for the callback and the context's operator ID, the method re-enters as 6031, so
		// strong auth starts with 6031 instead of 6027. If it is 0 and checkDevice returns false,
		// security setup starts with 6027, and any other error code starts the security upgrade
		// flow. The nested result is not used, so every branch returns true.
		case 6027: // primary authentication: strong auth if a device is registered, otherwise setup
			if (getWrapper().getErrorCode() == 0) {
				if (NokNokUtil.checkDevice(LogonFlowContainer.getInstance()
						.getCallBack(), LogonFlowContainer.getInstance()
						.getContext().getOperId())) {
					checkOperatorLogonStatusForDAuth(6031);
				} else {
					LogonFlowContainer.getInstance().startSecuritySetupFlow(returnCode);
				}
			} else {
				LogonFlowContainer.getInstance().startSecurityUpgradeFlow(returnCode);
			}
			break;

		// Also entered from the 6027 branch, so the strong auth flow always receives 6031 from
		// here.
		case 6031: // secondary authentication
			LogonFlowContainer.getInstance().startStrongAuthFlow(returnCode);

			break;

		case 6032:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;
		// Reports false, whereas the two-factor codes 5030 and 5034, which start the same flow,
		// report true.
		case 6034:
			LogonFlowContainer.getInstance().startTwoFactorFlow(returnCode);
			success = false;
			break;
		// Starts security setup directly with 6036, the same flow 6027 uses when checkDevice
		// returns false.
		case 6036:
			LogonFlowContainer.getInstance().startSecuritySetupFlow(returnCode);
			break;
		case 6039:
		case 6043:
		case 6044:
		case 6046:
		case 6048:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;

		case 6051: // must be prompted to load new password
		case 6055: // must be prompted to load new password
			LogonFlowContainer.getInstance().startLoadPasswordFlow(returnCode);
			break;

		case 6056:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;
		case 6058: // must be prompted to load new password
			LogonFlowContainer.getInstance().startLoadPasswordFlow(returnCode);
			break;
		case 6060:
			LogonFlowContainer.getInstance().startLoadPasswordFlow(returnCode);
			success = false;
			break;
			
		case 6063:
		case 6067:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;
		case 6068:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;
		case 6070:
		case 6072:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;
		case 6075:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;
		case 6076:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;
		case 6079:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;
		case 6080:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;
		case 6082:
		case 6084:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;

		// Reset-key rules box, then the new operator reset key flow, as for 6001; 6094 and 6096
		// below do the same.
		case 6087:
		case 6091:
		case 6115:
			new InformationBox(
					Session.getMainFrame(),
					"<html><p align='left'>Your operator reset key needs to be loaded.</p><br>"
							+ "<p align='left'>You will use the operator reset key when you request to have your daily</p>"
							+ "<p align='left'>password reset.</p><br>"
							+ "<p align='left'>The operator reset key is chosen by YOU (the operator), and</p><br>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a minimum of 3 characters and a maximum of 8 characters</p>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a word that is easy to remember without having to write it down</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY BE</b> either alpha or numeric characters, or a combination of both</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> contain 3 consecutive characters, e.g. 'apples' allowed but 'aaa' is not</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> be your Operator ID or User ID</p><br>"
							+ "<p align='left'>When you click on CONTINUE, you will be prompted to load your operator</p>"
							+ "<p align='left'>reset key.</html>");
			LogonFlowContainer.getInstance().startNewOperatorResetKeyFlow(
					returnCode);
			break;

			
		case 6092:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			
			break;
			
		case 6094:
		case 6096:
			new InformationBox(
					Session.getMainFrame(),
					"<html><p align='left'>Your operator reset key needs to be loaded.</p><br>"
							+ "<p align='left'>You will use the operator reset key when you request to have your daily</p>"
							+ "<p align='left'>password reset.</p><br>"
							+ "<p align='left'>The operator reset key is chosen by YOU (the operator), and</p><br>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a minimum of 3 characters and a maximum of 8 characters</p>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a word that is easy to remember without having to write it down</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY BE</b> either alpha or numeric characters, or a combination of both</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> contain 3 consecutive characters, e.g. 'apples' allowed but 'aaa' is not</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> be your Operator ID or User ID</p><br>"
							+ "<p align='left'>When you click on CONTINUE, you will be prompted to load your operator</p>"
							+ "<p align='left'>reset key.</html>");
			LogonFlowContainer.getInstance().startNewOperatorResetKeyFlow(
					returnCode);
			break;

		case 6099:
		case 6103:
		case 6104:
		case 6106:
		case 6108:
			LogonFlowContainer.getInstance().startOperatorFlow(returnCode);
			logonCallBack.resetPnlMain();
			break;

			// Unlisted codes in any range continue to the two-factor status handler, whose result
			// is returned as is.
			default:
				success = checkOperatorLogonStatusFor2Factor(returnCode);
				break;
		}

		return success;
	}

	/**
	 * Checks the result of a submitted password, where password is the value the operator typed.
	 * Code 0 succeeds and files the value by the SBUser password status set earlier by
	 * checkOperatorLogonStatus. Listed failures show a message or start a flow and return false,
	 * and unknown codes continue to checkLogonErrorForDAuth.
	 */
	public boolean checkLogonError(int returnCode, String password) throws Exception {
		boolean success = false;

		if (returnCode == 0) {
			success = true;
			// Status Daily (from 3015) or Daily Non Nmp (from 3023) keeps the value as old
			// password and context password. Activate (3010), Daily Reset (3016) or Reset Key
			// Clear keep it as the reset key. Any other status, such as Convert Expire or Reset
			// Key Load, keeps nothing.
			if (SBUser.getUserPasswordStatus() == "Daily" ||
					SBUser.getUserPasswordStatus() == "Daily Non Nmp") {
				SBUser.setOldPassword(password);				
				LogonFlowContainer.getInstance().getContext().setPassword(password);
			} else if (SBUser.getUserPasswordStatus() == "Activate" || 
					SBUser.getUserPasswordStatus() == "Daily Reset" ||
					SBUser.getUserPasswordStatus() == "Reset Key Clear"){
				SBUser.setResetKey(password);
			}								
		} else {
			switch (returnCode) {
			case -1: // connectivity problem
				LogonFlowContainerUtil
						.errorMessage("A connectivity problem occurred. Please try again and if the problem persists, please contact the client services desk for assistance.");
				// Returns at once with false, the same result as every other listed case here,
				// since success becomes true only for code 0 or through the DAuth path.
				return false;
			case 1:
				LogonFlowContainerUtil.errorMessage("Invalid Operator Credentials. Please retry.");
				break;
			case 2:
				LogonFlowContainerUtil
						.errorMessage("Your Operator ID and daily password combination is invalid. Please re-enter your credentials.");
				break;
			case 3: // daily password expired, change the password
				LogonFlowContainerUtil
						.errorMessage("Your daily password has expired. "
								+ "When you click on OK, you will be prompted to change your daily password.");
				// Shows the message first, then starts the change password flow; the result still
				// stays false.
				LogonFlowContainer.getInstance().startChangePasswordFlow(returnCode);
				break;
			case 4:
				LogonFlowContainerUtil
						.errorMessage("New daily password is invalid. "
								+ "This could be as a result of using a reserved word; re-using a recently "
								+ "chosen password; or loading a new daily password more than once a day.");
				break;
			case 8: // unknown operator id supplied
				LogonFlowContainerUtil
						.errorMessage("Unknown operator ID supplied.");
				break;
			case 10:
				LogonFlowContainerUtil
						.errorMessage("Operator update failed. Please contact the client services desk for assistance.");
				break;
			case 13:
				LogonFlowContainerUtil.errorMessage("Unknown error from security interface.");
				break;
			case 19:
				LogonFlowContainerUtil
						.errorMessage("Your Business Online access has been suspended. Please contact the client services desk for assistance.");
				break;
			case 20: // operator got suspended
				LogonFlowContainerUtil
						.errorMessage("Your Business Online access has been suspended. Please contact the client services desk for assistance.");
				break;
			case 32:
				LogonFlowContainerUtil
						.errorMessage("Please contact the client services desk to have your logon activated before you attempt to log on.");
				break;
			case 33: // activation time expired
				LogonFlowContainerUtil
						.errorMessage("Your allowed activation time has expired. Please contact the client services desk for assistance");
				break;
			case 99: // parameter error
				LogonFlowContainerUtil
						.errorMessage("A parameter error has occurred.  "
								+ "Please contact the client services desk for assistance.");
				break;

			// Same rules box as the status reset-key cases, but this starts the existing operator
			// reset key conversion flow; 3026 does the same.
			case 3024: // reset key must be captured first
				
				new InformationBox(
						Session.getMainFrame(),
						"<html><p align='left'>Your operator reset key needs to be loaded.</p><br>"
								+ "<p align='left'>You will use the operator reset key when you request to have your daily</p>"
								+ "<p align='left'>password reset.</p><br>"
								+ "<p align='left'>The operator reset key is chosen by YOU (the operator), and</p><br>"
								+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a minimum of 3 characters and a maximum of 8 characters</p>"
								+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a word that is easy to remember without having to write it down</p>"
								+ "<p align='left'>&ensp <b>· &ensp MAY BE</b> either alpha or numeric characters, or a combination of both</p>"
								+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> contain 3 consecutive characters, e.g. 'apples' allowed but 'aaa' is not</p>"
								+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> be your Operator ID or User ID</p><br>"
								+ "<p align='left'>When you click on CONTINUE, you will be prompted to load your operator</p>"
								+ "<p align='left'>reset key.</html>");
				LogonFlowContainer.getInstance().startExistingOperatorResetKeyConversionFlow(returnCode);
				break;
			// Starts the password-operator load flow after the popup, yet returns false like 3027,
			// which starts the plain load flow.
			case 3025: // reset key accepted, user loads a new daily password
				LogonFlowContainerUtil
				.popupMessage("Operator reset key accepted. "
						+ "When you click on OK, you will be prompted to load your new daily password.");
				LogonFlowContainer.getInstance().startLoadPasswordForPasswordOperFlow(returnCode);
				break;
			case 3026: 
				new InformationBox(
							Session.getMainFrame(),
							"<html><p align='left'>Your operator reset key needs to be loaded.</p><br>"
									+ "<p align='left'>You will use the operator reset key when you request to have your daily</p>"
									+ "<p align='left'>password reset.</p><br>"
									+ "<p align='left'>The operator reset key is chosen by YOU (the operator), and</p><br>"
									+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a minimum of 3 characters and a maximum of 8 characters</p>"
									+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a word that is easy to remember without having to write it down</p>"
									+ "<p align='left'>&ensp <b>· &ensp MAY BE</b> either alpha or numeric characters, or a combination of both</p>"
									+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> contain 3 consecutive characters, e.g. 'apples' allowed but 'aaa' is not</p>"
									+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> be your Operator ID or User ID</p><br>"
									+ "<p align='left'>When you click on CONTINUE, you will be prompted to load your operator</p>"
									+ "<p align='left'>reset key.</html>");
					LogonFlowContainer.getInstance().startExistingOperatorResetKeyConversionFlow(returnCode);
					break;
			case 3027: // daily password reset, user loads a new daily password
				LogonFlowContainerUtil
				.popupMessage("Your daily password has been reset. "
						+ "When you click on OK, you will be prompted to load your new daily password.");
				LogonFlowContainer.getInstance().startLoadPasswordFlow(returnCode);
				break;
			// Every unlisted code goes to checkLogonErrorForDAuth, and its result becomes this
			// method's result.
			default:
				success = checkLogonErrorForDAuth(returnCode, password);
				break;
			}
		}

		return success;
	}

	/**
	 * Splits unknown password-check codes three ways. Three codes get their own message and panel
	 * reset, codes 6000 to 6999 are treated as status codes by checkOperatorLogonStatusForDAuth,
	 * and the rest go to checkLogonErrorFor2Factor. Example: 6027 from a password check runs the
	 * 6027 authentication branch and returns true, while 120 goes to the two-factor error handler.
	 */
	public boolean checkLogonErrorForDAuth(int returnCode, String password) throws Exception {
		boolean success = false;

		// The three special codes return false; this 5201 branch, unlike the status handlers'
		// 5201, does not set messageAlreadyDisplayed.
		if (returnCode == 5201) {
			// logon suspended
			LogonFlowContainerUtil
					.errorMessage("You have not accessed Business Online in the last 90 "
							+ "days and your credentials have been suspended for security reasons. Please contact "
							+ "the Business Online client  services desk for further assistance.");
			logonCallBack.resetPnlMain();
		} else if(returnCode == 50001){
	        LogonFlowContainerUtil.errorMessage("Your sign-in cannot be completed. " +
	                "Please select the correct Operator ID when approving your sign-in request on the mobile application.");
           logonCallBack.resetPnlMain();
		}
		else if(returnCode == 50002){
            LogonFlowContainerUtil.errorMessage("Your Business Online authentication token cannot be verified. " +
                    "Please contact the client services desk for assistance.");
           logonCallBack.resetPnlMain();
        }
		else if (returnCode > 5999 && returnCode < 7000) {
			success = checkOperatorLogonStatusForDAuth(returnCode);
		} else {
			success = checkLogonErrorFor2Factor(returnCode, password);
		}
		return success;
	}

	/**
	 * Third stage for status codes, covering the 5000 range and a few 300s. It records the code as
	 * SBUser's last mainframe return code and restores the earlier value in the default branch, so
	 * an unhandled code leaves that value as it was; 5005 replaces it with 0. Several groups reuse
	 * checkOperatorLogonStatus with a fixed code (3011, 3018, 3020, 3021, 3022), and for them the
	 * nested result is not used and this method returns true.
	 */
	public boolean checkOperatorLogonStatusFor2Factor(int returnCode) throws Exception {
		int prevReturnCode = SBUser.getLastMainframeReturnCode();
		SBUser.setLastMainframeReturnCode(returnCode);
		// Stays true for most cases; only 365, 366, 374, 5005 and 5201 set false here.
		boolean success = true;

		switch(returnCode) {
		case 365: // backup OTP sending failure
			LogonFlowContainerUtil.popupMessage(
					"System failed to send the backup OTP through SMS. Please try again");
			logonCallBack.resetPnlMain();
			success = false;
			break;
		case 366:
			LogonFlowContainerUtil.popupMessage(
					" There is no cell number recorded in the system to send backup OTP. Please contact the client services desk for assistance.");
			logonCallBack.resetPnlMain();
			success = false;
			break;
		case 374:
			LogonFlowContainerUtil.errorMessage("Error validating request. Please contact the client services desk for assistance.");
			messageAlreadyDisplayed = true;
			logonCallBack.resetPnlMain();
			success = false;
			break;
		case 5001:
			new InformationBox(Session.getMainFrame(),
					"<html><p align='left'>Your operator reset key needs to be loaded.</p><br>"
							+ "<p align='left'>You will use the operator reset key when you request to have your daily</p>"
							+ "<p align='left'>password reset.</p><br>"
							+ "<p align='left'>The operator reset key is chosen by YOU (the operator), and</p><br>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a minimum of 3 characters and a maximum of 8 characters</p>"
							+ "<p align='left'>&ensp <b>· &ensp MUST BE</b> a word that is easy to remember without having to write it down</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY BE</b> either alpha or numeric characters, or a combination of both</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> contain 3 consecutive characters, e.g. 'apples' allowed but 'aaa' is not</p>"
							+ "<p align='left'>&ensp <b>· &ensp MAY NOT</b> be your Operator ID or User ID</p><br>"
							+ "<p align='left'>When you click on CONTINUE, you will be prompted to load your operator</p>"
							+ "<p align='left'>reset key.</html>");
			LogonFlowContainer.getInstance().startNewOperatorResetKeyFlow(
				returnCode);
			break;

		// These suspension codes also reset the panel; the group at 5008 shows the same text
		// without a reset, and both keep the result true.
		case 5002:
		case 5004:
		case 5014:
		case 5016:
		case 5026:
		case 5028:
		case 5032:
		case 5035:
		case 5037:
		case 5038:
		case 5040:
		case 5050:
		case 5052:
		case 5059:
		case 5061:
		case 5062:
		case 5064:
		case 5074:
		case 5076:
		case 5086:
		case 5088:
		case 5098:
		case 5100:
		case 5110:
			LogonFlowContainerUtil
					.popupMessage("Your Business Online access has been suspended. Please contact the client services desk for assistance.");
			logonCallBack.resetPnlMain();
			break;

		case 5008:
		case 5020:
		case 5023:
		case 5056:
		case 5092:
		case 5095:
		case 5097:
			LogonFlowContainerUtil.popupMessage(
					"Your Business Online access has been suspended. Please contact the client services desk for assistance.");
			break;

		// Token status RESET here, against DAILY for 5027, 5036 and 5112, is the only difference
		// before the same take-on flow; the error handler makes the same split for 123 and 120.
		case 5003: // token pre-loaded, awaiting take-on
			LogonFlowContainer.getInstance().getContext().setTokenStatus(TokenStatus.RESET);
			LogonFlowContainer.getInstance().startTakeOnTokenForResetKeyLoadedFlow(returnCode);
			break;

		case 5027: // new token pre-loaded, awaiting take-on
		case 5036:
		case 5112:
			LogonFlowContainer.getInstance().getContext().setTokenStatus(TokenStatus.DAILY);
			LogonFlowContainer.getInstance().startTakeOnTokenForResetKeyLoadedFlow(
					returnCode);
			break;

		// Overwrites the last mainframe return code, just set to 5005, with 0, and marks the
		// message as shown so the default branch of checkOperatorLogonStatus stays silent.
		case 5005: // reset key awaiting activation
			SBUser.setLastMainframeReturnCode(0);
			LogonFlowContainerUtil
					.popupMessage("Reset key awaiting activation.Please contact your company administrator or client services desk to activate your reset key.");
			logonCallBack.resetPnlMain();
			success = false;
			messageAlreadyDisplayed = true;
			break;

		// Reuses code 3020, so through that call the context's last code becomes 3020 and
		// passwordLen becomes 3.
		case 5006: // reset key accepted, awaiting activation
		case 5009:
		case 5010:
		case 5012:
			checkOperatorLogonStatus(3020);
			break;

		// Repeats the prompt setup of 3020 directly with its own message, so the context's last
		// code is not changed to 3020 here.
		case 5007:
			LogonFlowContainerUtil
					.popupMessage("Reset Key captured. Please contact your company administrator or client services desk to activate your reset key.");
			passwordLabel = new String("Operator Reset Key");
			LogonFlowContainer.getInstance().getContext().setPasswordStatus(passwordLabel);
			passwordLen = 3;
			SBUser.setUserPasswordStatus("Reset Key Load");
			break;

		case 5011:
		case 5013:
		case 5025:
		case 5068:
		case 5071:
		case 5073:
		case 5080:
		case 5083:
		case 5085:
		case 5099:
		case 5101:
		case 5102:
		case 5103:
		case 5104:
		case 5105:
		case 5106:
		case 5107:
		case 5108:
		case 5109:
			checkOperatorLogonStatus(3022);
			break;

		case 5015: // prompt user for new password
		case 5022:
		case 5024:
		case 5058:
		case 5060:
			LogonFlowContainer.getInstance().startLoadPasswordFlow(returnCode);
			break;

		case 5017: // logon not activated
			LogonFlowContainerUtil.popupMessage(
					"Please contact the client services desk to have your Password and Token "
							+ "activated before you attempt to log on.");
			logonCallBack.resetPnlMain();
			break;

		case 5018: // password and pin change
		case 5019:
		case 5054:
		case 5055:
			LogonFlowContainer.getInstance().startTokenChangePasswordFlow(returnCode);
			break;

		case 5021: // token resync required
		case 5033:
		case 5057:
			LogonFlowContainer.getInstance().startSyncTokenFlow(returnCode);
			break;

		case 5029:
			LogonFlowContainerUtil.popupMessage(
					"Your token details have been successfully  loaded. Please contact the client services desk for activation.");
			break;

		case 5030:
		case 5034:
			LogonFlowContainer.getInstance().startTwoFactorFlow(returnCode);
			break;

		// Clears the label, so getPasswordLabel returns null while the token login flow runs.
		case 5031:
			passwordLabel = null;
			LogonFlowContainer.getInstance().startTokenLoginFlow(returnCode);
			break;

		case 5039:
		case 5041:
		case 5042:
		case 5043:
		case 5044:
		case 5045:
		case 5046:
		case 5047:
		case 5048:
		case 5049:
			checkOperatorLogonStatus(3018);
			break;

		case 5051:
			LogonFlowContainer.getInstance().startLoadPasswordForPasswordOperFlow(returnCode);
			break;

		// Resets the panel before starting the token change password flow, and the result stays
		// true.
		case 5053:
			LogonFlowContainerUtil.popupMessage(
					"Your operator reset key and token have been loaded successfully. "
							+ "Please contact the client services desk for activation.  "
							+ "Once activated, you will be required to enter a One time password (OTP) "
							+ "generated by your token device every time you logon to the Business Online application."
							);
			logonCallBack.resetPnlMain();
			LogonFlowContainer.getInstance().startTokenChangePasswordFlow(returnCode);
			break;

		case 5063:
		case 5065:
		case 5066:
		case 5067:
		case 5069:
		case 5070:
		case 5072:
			LogonFlowContainerUtil.popupMessage(
					"Your allowed daily password reset time has expired. "
							+ "Please contact the client services desk for assistance");
			logonCallBack.resetPnlMain();
			break;

		case 5075:
		case 5077:
		case 5078:
		case 5079:
		case 5081:
		case 5082:
		case 5084:
			checkOperatorLogonStatus(3011);
			break;

		case 5087:
		case 5089:
		case 5090:
		case 5091:
		case 5093:
		case 5094:
		case 5096:
			checkOperatorLogonStatus(3021);
			break;

		case 5111: // temporary back-up token expired
			LogonFlowContainerUtil.popupMessage(
					"Your temporary back-up token has expired. Please use your token to generate a One Time "
							+ "Password when prompted.");
			LogonFlowContainer.getInstance().startTwoFactorFlow(returnCode);
			break;

		case 5113:
		case 5114:
			LogonFlowContainerUtil.popupMessage(
					"Error validating request. Please contact the client services desk for assistance.");
			logonCallBack.resetPnlMain();
			break;

		case 5201: // logon suspended
			LogonFlowContainerUtil
			.errorMessage("You have not accessed Business Online in the last 90 days and your credentials have been suspended for security reasons. Please contact "
					+ "the Business Online client  services desk for further assistance.");
			messageAlreadyDisplayed = true;
			logonCallBack.resetPnlMain();
			success = false;
			break;

		default:
			// not a two factor status code: restore the previous code and use the general handling
			SBUser.setLastMainframeReturnCode(prevReturnCode);
			// Returns the general handler's result directly. When the chain began in
			// checkOperatorLogonStatus, codeInChain there equals this code, so the call returns
			// false at once.
			return checkOperatorLogonStatus(returnCode);
		}
		return success;
	}

	/**
	 * Last stage for password-check errors: sets SBUser's last mainframe return code without
	 * restoring it, shows a message or starts a flow for each code, and hands unlisted codes to
	 * displayAppropriateErrorMessage. It returns false unless a case sets true, and the true cases
	 * are mostly outcome messages such as 122, 124 or 301 to 307.
	 */
	private boolean checkLogonErrorFor2Factor(int returnCode, String password) throws Exception {
		SBUser.setLastMainframeReturnCode(returnCode);
		boolean success = false;

		switch (returnCode) {
		// Stores the password like the Daily path of checkLogonError, but the result stays false.
		// checkLogonError handles 0 itself, so this case is reached only when
		// checkLogonErrorForDAuth is called directly with 0.
		case 0:
			SBUser.setOldPassword(password);
			LogonFlowContainer.getInstance().getContext().setPassword(password);
			break;
		case 120: // token pre-loaded, awaiting take-on
			LogonFlowContainer.getInstance().getContext().setTokenStatus(TokenStatus.DAILY);
			LogonFlowContainer.getInstance().startTakeOnTokenForResetKeyLoadedFlow(returnCode);
			break;
		case 121:
			LogonFlowContainerUtil.popupMessage(
					"Your operator reset key and token have been loaded successfully. "
							+ "Please contact the client services desk for activation.  "
							+ "Once activated, you will be required to enter a One time password (OTP) "
							+ "generated by your token device every time you logon to the Business Online application.");
			logonCallBack.resetPnlMain();
			success = true;
			break;
		case 122:
			LogonFlowContainerUtil.popupMessage("Your token has been successfully re-synchronised.");
			success = true;
			break;
		case 123: // token pre-loaded, awaiting take-on
			LogonFlowContainer.getInstance().getContext().setTokenStatus(TokenStatus.RESET);
			LogonFlowContainer.getInstance().startTakeOnTokenForResetKeyLoadedFlow(returnCode);
			break;
		case 124:
			LogonFlowContainerUtil.popupMessage(
					"Your token has been successfully loaded and activated. Please use your token to login.");
			logonCallBack.resetPnlMain();
			success = true;
			break;
		case 126:
		case 127:
		case 128:
		case 129:
			LogonFlowContainer.getInstance().startTokenChangePasswordFlow(returnCode);
			break;
		case 130:
			// Unlike the status handler's reuse of 3020, this keeps the nested result, which is
			// true for 3020.
			success = checkOperatorLogonStatus(3020);
			break;
		case 301: // could not complete take on
			LogonFlowContainerUtil.popupMessage(
					" Could not complete take On. Please contact the client services desk for assistance quoting this errorCode: 301");
			logonCallBack.resetPnlMain();
			success = true;
			break;
		case 302:
		case 303:
		case 304:
		case 305:
		case 306:
		case 307:
			LogonFlowContainerUtil.popupMessage(
					"Unable to register token. Please contact the client services desk for assistance");
			success = true;
			break;
		case 350:
			LogonFlowContainerUtil.popupMessage(
					"Token resynchronisation unsuccessful. Please re-enter your credentials.");
			success = true;
			break;
		case 351:
			LogonFlowContainerUtil.popupMessage(
					"Unable to register token. Please contact the client services desk for assistance");
			logonCallBack.resetPnlMain();
			success = true;
			break;
		case 353: // invalid serial number
			LogonFlowContainerUtil
					.popupMessage("The re-synchronisation of your token failed. Please enter a valid Serial Number.");
			success = true;
			break;
		case 354:
			LogonFlowContainerUtil.popupMessage(
					"Please contact the client services desk to have your Password and Token activated before you attempt to log on.");
			break;
		case 359:
		case 360:
			LogonFlowContainerUtil.popupMessage("Please use the One Time Password that was sent to you.");
			logonCallBack.resetPnlMain();
			success = true;
			break;
		case 364:
			LogonFlowContainerUtil.popupMessage(
					"Unable to load daily password. Please contact the client services desk for assistance.");
			logonCallBack.resetPnlMain();
			break;
		case 365: // backup OTP sending failure
			LogonFlowContainerUtil.popupMessage(
					"System failed to send the backup OTP through SMS. Please try again");
			logonCallBack.resetPnlMain();
			break;
		case 366:
			LogonFlowContainerUtil.popupMessage(
					" There is no cell number recorded in the system to send backup OTP. Please contact the client services desk for assistance.");
			logonCallBack.resetPnlMain();
			break;
		case 367:
			LogonFlowContainerUtil
					.popupMessage(
							"Token resynchronisation unsuccessful. Your logon has been locked. "
									+ "Please contact the client services desk for assistance before you attempt to log on.");
			break;
		case 369:
			LogonFlowContainerUtil
					.popupMessage("our Business Online access has been suspended. Please contact the client services desk for assistance.");
			break;
		case 370:
		case 371:
		case 372:
			LogonFlowContainerUtil
					.popupMessage("Your Business Online access has been suspended. Please contact the client services desk for assistance.");
			logonCallBack.resetPnlMain();
			success = true;
			break;
		case 373:
			LogonFlowContainerUtil.popupMessage(
					"Your logon has been locked.  Please contact the client services desk for assistance before you attempt to log on.");
			logonCallBack.resetPnlMain();
			success = true;
			break;
		// Unlike the status handler's 374, this does not set messageAlreadyDisplayed, and the
		// result stays false.
		case 374:
			LogonFlowContainerUtil.errorMessage("Error validating request. Please contact the client services desk for assistance.");
			logonCallBack.resetPnlMain();
			break;
		// Clears the last mainframe code to 0 as the status handler does, but reports true and
		// sets no message flag.
		case 5005:
			SBUser.setLastMainframeReturnCode(0);
			LogonFlowContainerUtil.popupMessage(
					"Your operator reset key and token have been loaded successfully.  Please contact the client services desk for activation.");
			success = true;
			break;
		case 5015:
			LogonFlowContainer.getInstance().startLoadPasswordForPasswordOperFlow(returnCode);
			break;
		case 5201: // logon suspended
			LogonFlowContainerUtil
					.errorMessage("You have not accessed Business Online in the last 90 days and your credentials have been suspended for security reasons. Please contact "
							+ "the Business Online client  services desk for further assistance.");
			logonCallBack.resetPnlMain();
			break;
		default:
			// The result stays false after the message is shown.
			displayAppropriateErrorMessage(returnCode);
			break;
		}
		return success;
	}

	public JApplet getApplet() {
		return applet;
	}

	/**
	 * Shows one error dialog for a return code and changes no state; 0 shows nothing. It is public
	 * and serves as the fallback of checkLogonErrorFor2Factor.
	 */
	public void displayAppropriateErrorMessage(int returnCode) {
		switch (returnCode) {
		case 0:

			break;
		case 1:
			LogonFlowContainerUtil
					.errorMessage("Invalid Operator Credentials. Please retry.");
			break;
		case 2:
			LogonFlowContainerUtil
					.errorMessage("Your Operator ID, daily password & one time password combination is invalid. "
							+ "Please re-enter your credentials.");
			break;
		case 3:
			LogonFlowContainerUtil
					.errorMessage("Your daily password has expired. When you click on OK, "
							+ "you will be prompted to change your daily password.");
			break;
		case 4:
			LogonFlowContainerUtil
					.errorMessage("New daily password is invalid. This could be as a result of using "
							+ "a reserved word; re-using a recently chosen password; "
							+ "or loading a new daily password more than once a day.");
			break;
		case 5:
			LogonFlowContainerUtil
					.errorMessage("New daily password cannot be the same as your operator reset key.");
			break;
		case 6:
			LogonFlowContainerUtil
					.errorMessage("New operator reset key invalid. This could be as a result of using "
							+ "a reserved word or having three or more consecutive letters in your reset key.");
			break;
		case 8:
			LogonFlowContainerUtil
					.errorMessage("Unknown operator ID supplied.");
			break;
		case 9:
			LogonFlowContainerUtil
					.errorMessage("Reset key awaiting activation. Please contact the client services desk for assistance.");
			break;
		case 10:
			LogonFlowContainerUtil
					.errorMessage("Operator update failed. Please contact the client services desk for assistance.");
			break;
		case 13:
			LogonFlowContainerUtil
					.errorMessage("Unknown error from security interface.");
			break;
		case 19:
			LogonFlowContainerUtil
					.errorMessage("Your Business Online access has been suspended. Please contact the client services desk for assistance.");
			break;
		case 20: // operator got suspended
			LogonFlowContainerUtil
					.errorMessage("Your Business Online access has been suspended. Please contact the client services desk for assistance.");
			break;
		case 99: // parameter error
			LogonFlowContainerUtil
					.errorMessage("A parameter error has occurred.  "
							+ "Please contact the client services desk for assistance.");
			break;
		case 413: // Operator has no registered number
			LogonFlowContainerUtil
					.errorMessage("We do not hold a registered Business Online mobile number or e-mail"
							+ " address for this Operator ID, kindly request the Designated person to contact "
							+ "the client services desk for assistance to have your details registered.");
			break;
		case 412: // Invalid Authentication Code Entered
			LogonFlowContainerUtil
					.errorMessage("Your Operator ID and Authentication code combination is invalid. Before you re-enter the "
							+ "Authentication code please check that you are using the latest Authentication code and that 5 minutes "
							+ "has not lapsed since it was sent. You will be suspended after 3 invalid attempts.");
			break;
		default:
			// Codes that VacmanControllerUtilities.isVacmanControllerCode accepts get a generic
			// retry message, except 201, which gets the credentials text. Every other code is
			// shown as a reference number, e.g. 777 ends the message with "reference number:
			// 777.".
			if (VacmanControllerUtilities.isVacmanControllerCode(returnCode)) {
				if (returnCode == 201) {
					LogonFlowContainerUtil
							.errorMessage("Your Operator ID, Daily Password and One Time Password combination is invalid. "
									+ "Please re-enter your credentials");
				} else {
					LogonFlowContainerUtil
							.errorMessage("An error has been encountered. Please try again or contact the client services desk for assistance");
				}
			} else {
				LogonFlowContainerUtil
						.errorMessage("A system error has been encountered. Please contact the Business Online Call Centre with this reference number: "
								+ returnCode + ".");
			}
			break;
		}
	}

	/**
	 * Passes the flag straight to the callback's setWrapperNull; this class keeps no copy.
	 */
	public void setWrapperIsNull(boolean b) {
		logonCallBack.setWrapperNull(b);
	}
	
	@Override
	public void setCancelButtonPressed(boolean cancelButtonPressed) {
		this.cancelButtonPressed = cancelButtonPressed;
	}
	
	@Override
	public boolean isCancelButtonPressed() {
		return cancelButtonPressed;
	}

}
