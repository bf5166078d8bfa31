/*
 * Handles the logon step that follows a successful sign-in: it copies the signed-in operator's
 * details into SBUser's static state and then starts the application for a user. When the
 * operator's user definition holds no users, it shows an error. When it holds exactly one user,
 * that user is started directly unless suspended. When it holds more, a UserFrame is shown for the
 * operator to choose from.
 */
package za.co.melnovan.main.logon.auth.flow.managers.userList;

import za.co.melnovan.main.LogonCallBack;
import za.co.melnovan.main.UserFrame;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainer;
import za.co.melnovan.main.logon.auth.flow.LogonFlowContainerUtil;
import za.co.melnovan.main.logon.auth.flow.LogonFlowManager;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.profile.User;
import za.co.quabero.profile.UserProfileManager;
import za.co.quabero.session.Session;

public class UserListFlowManager extends LogonFlowManager{
	public UserListFlowManager(LogonCallBack callBack) {
		super(callBack);
	}

	/**
	 * The base class handles the status first, and then the user list is rendered.
	 */
	public void execute(int status) {
		super.execute(status);
		renderUserList();
	}
	
	private void renderUserList(){
		UserProfileManager.init(callBack.getLogonable().getProfileConnection());
		SBUser.setTimeStamp(callBack.getLogonable().getUserDef().timeStamp);
		SBUser.setOperatorType(callBack.getLogonable().getUserDef().operatorType);
		SBUser.setOperId(LogonFlowContainer.getInstance().getContext().getOperId());
		SBUser.setOldPassword(LogonFlowContainer.getInstance().getContext().getPassword());
		SBUser.setdAuth(LogonFlowContainer.getInstance().getContext().isdAuth());
		// The OTP is copied only when the dAuth flag is off or isDauthOTP() returns true;
		// otherwise SBUser keeps whatever OTP it already held.
		if(!SBUser.isdAuth() || isDauthOTP()){
			SBUser.setOtp(LogonFlowContainer.getInstance().getContext().getOtp());
		}
		
		// A null or zero-length list shows an error and returns without creating a UserFrame.
		if (callBack.getLogonable().getUserDef().getUserList() == null || callBack.getLogonable().getUserDef().getUserList().length == 0) {
			LogonFlowContainerUtil.errorMessage("No User IDs have been loaded for operator \"" + SBUser.getOperID().trim() + "\"");
		}
		else{
			// The frame is fetched before the count check so that the single-user path can pass it
			// to startAppSingleUser without showing it.
			UserFrame userFrame = UserFrame.getInstance(Session.getMainFrame(), SBUser.getOperID().trim(), callBack.getLogonable());

			if (callBack.getLogonable().getUserDef().getUserList().length == 1) {
				User user = new User(callBack.getLogonable().getUserDef().getUserList()[0].userID,
						callBack.getLogonable().getUserDef().getUserList()[0].customerID,
						callBack.getLogonable().getUserDef().getUserList()[0].userDesc,
						callBack.getLogonable().getUserDef().getUserList()[0].userType,
						callBack.getLogonable().getUserDef().getUserList()[0].userSuspendStatus,
						callBack.getLogonable().getUserDef().getUserList()[0].lockOutSubcr,
						callBack.getLogonable().getUserDef().getUserList()[0].moduleList);

				// Only the exact string "Y" blocks the start; any other value, such as "N" or "y",
				// goes on to startAppSingleUser.
				if(user.userSuspendStatus.equals("Y")){
					LogonFlowContainerUtil.errorMessage("User is suspended");
				}
				else{
					callBack.startAppSingleUser(user, userFrame);
				}
			}
			else {
				// With two or more users the frame is shown. The app starts only if
				// isDataAvailable is true afterwards; otherwise nothing further happens here.
				userFrame.setVisible(true);
				if(userFrame.isDataAvailable()){
					callBack.startAppSelecteduser();
				}

			}
		}
	}
}
