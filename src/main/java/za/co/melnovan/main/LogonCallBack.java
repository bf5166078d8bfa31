/*
 * Declares what the logon flow needs from its host: panel reset, status and message display, the
 * logon view, module list, starting the app for one or a selected user, OTP requests and a
 * wrapper-null flag.
 */
package za.co.melnovan.main;

import za.co.melnovan.main.logon.auth.MainView;
import za.co.quabero.profile.User;

public interface LogonCallBack {
    public void resetPnlMain();

    public Logonable getLogonable();

    public void showAlreadyRunningMsg();

    public String getModuleList();

    public MainView getView();

    public void startAppSingleUser(User userIn, UserFrame mainScreenIn);

    public void startAppSelecteduser();

    public void showStatus(String status);

    public boolean requestOTPForOperatorThatHasNoTokenYet();

    public void requestAnotherBackupOTP();

    public boolean isWrapperNull();

    public void setWrapperNull(boolean wrapperNullIn);
}
