/*
 * Builds the "Admin" popup menu and sends each menu choice to a dialog, or to a panel opened in
 * the main frame. The constructor stores the Logonable and calls jbInit, which labels each item,
 * gives the secure items their access tokens, hooks up listeners and then assembles the tree. The
 * tree has five plain items at the top, then Self Administration, with Host to Host and
 * Notifications nested inside it. The handlers share `parent` and `logonable`. setMainFrame must
 * run before any item that uses the frame is chosen, because showPanel and the dialogs take
 * `parent` as their host.
 */
package za.co.melnovan.main;

import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

import za.co.melnovan.main.notifications.ManageAccountsPanel;
import za.co.melnovan.main.notifications.ManageRecipientsPanel;
import za.co.melnovan.main.selfserv.acctlim.SelectAcctType;
import za.co.quabero.SBComponents.SBMenuItem;
import za.co.quabero.SBComponents.SBSecureMenu;
import za.co.quabero.SBComponents.SBSecureMenuItem;
import za.co.quabero.SBComponents.SBSecurePopupMenu;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBException;

/**
 * Entry point that supplies the "Admin" popup menu shown on every system tab: the operator's own
 * password, reset key, personal details and Excel import column mapping, and the self-administration screens, each secured by
 * its access token.
 */
public class FwAdmin implements EntryPoint {

    /**
     * Frame that hosts every dialog and panel this menu opens; set only by setMainFrame and null
     * until then.
     */
    MainFrame parent;
    /**
     * Passed on unchanged to both credential dialogs, to the token order container and to the
     * account limit selector.
     */
    Logonable logonable;
    /**
     * Root of the menu tree, returned by getPopupMenu; jbInit adds its children.
     */
    SBSecurePopupMenu startMenu = new SBSecurePopupMenu();
    /**
     * The five SBMenuItem fields are plain items that carry no access token, unlike the
     * SBSecureMenuItem fields below.
     */
    SBMenuItem mitChangePassword = new SBMenuItem();
    SBMenuItem mitChangeResetKey = new SBMenuItem();
    SBMenuItem mitPersonalDetails = new SBMenuItem();
    SBMenuItem mitChangeUser = new SBMenuItem();
    SBMenuItem mitExcelImportMap = new SBMenuItem();
    /**
     * Each secure menu and item below gets an AccessToken in jbInit; a submenu's token sits beside
     * the tokens of the items inside it.
     */
    SBSecureMenu menSelfAdmin = new SBSecureMenu();
    SBSecureMenuItem mitActivateSelfAdmin = new SBSecureMenuItem();
    SBSecureMenuItem mitTokenOrders = new SBSecureMenuItem();
    SBSecureMenu menHostToHost = new SBSecureMenu();
    SBSecureMenuItem mitFileResend = new SBSecureMenuItem();
    SBSecureMenuItem mitSequenceReset = new SBSecureMenuItem();
    SBSecureMenuItem mitServiceSubscriptions = new SBSecureMenuItem();
    SBSecureMenuItem mitOperators = new SBSecureMenuItem();
    SBSecureMenuItem mitRoles = new SBSecureMenuItem();
    SBSecureMenuItem mitTwoFactor = new SBSecureMenuItem();
    SBSecureMenuItem mitAccountLimits = new SBSecureMenuItem();
    SBSecureMenu menNotifications = new SBSecureMenu();
    SBSecureMenuItem mitAlertAccounts = new SBSecureMenuItem();
    SBSecureMenuItem mitAlertRecipients = new SBSecureMenuItem();

    /**
     * Errors while building the menu are printed and not rethrown, so the object can be built with
     * a partly filled menu.
     */
    public FwAdmin(Logonable logonable) {
        // The Logonable is stored before jbInit runs, so it is already set even when building the
        // menu fails part way.
        try {
            this.logonable = logonable;
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Image getImage() {
        return null;
    }

    public String getName() {
        return "Admin";
    }

    /**
     * Returns null: every operator may change his own credentials, so the menu itself is open.
     */
    public AccessToken getAccessToken() {
        return null;
    }

    public JPopupMenu getPopupMenu() {
        return startMenu;
    }

    public void setMainFrame(MainFrame parent) {
        this.parent = parent;
    }

    /**
     * Works in two phases: first every item gets its label, token and listener, then the add calls
     * at the end fix the tree and its order. Listeners are anonymous classes that read `parent`
     * when clicked, so the frame may be set after the menu is built.
     */
    private void jbInit() throws Exception {
        mitChangePassword.setText("Change Daily Password");
        mitChangePassword.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitChangePassword_actionPerformed(e);
            }
        });
        mitChangeResetKey.setText("Change Operator Reset Key");
        mitChangeResetKey.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitChangeResetKey_actionPerformed(e);
            }
        });
        mitPersonalDetails.setText("Change Personal Details");
        mitPersonalDetails.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitPersonalDetails_actionPerformed(e);
            }
        });
        mitExcelImportMap.setText("Excel Import Column Mapping");
        mitExcelImportMap.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A new dialog is built on each click, so no state is kept between openings.
                new DlgExcelImportMap(parent, "Excel Import Column Mapping", true).setVisible(true);
            }
        });
        mitChangeUser.setText("Change User");
        mitChangeUser.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitChangeUser_actionPerformed(e);
            }
        });

        menSelfAdmin.setLabel("Self Administration");
        // The same literal token is used for Self Administration, Activate Self Administration,
        // Account Limits, Notifications and both notification items, six places to change
        // together.
        menSelfAdmin.setAccessToken(new AccessToken("ADMNSELF        "));
        mitActivateSelfAdmin.setLabel("Activate Self Administration");
        mitActivateSelfAdmin.setAccessToken(new AccessToken("ADMNSELF        "));
        mitActivateSelfAdmin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitActivateSelfAdmin_actionPerformed(e);
            }
        });
        mitTokenOrders.setLabel("Token Orders");
        // Token Orders is guarded by the same 2FA maintenance constant as Password / Token Reset.
        mitTokenOrders.setAccessToken(new AccessToken(SBAccessConstants.SELF_SERVICE_OPERATOR_2FA_MAINTENANCE));
        mitTokenOrders.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitTokenOrders_actionPerformed(e);
            }
        });
        menHostToHost.setLabel("Host to Host");
        // The Host to Host submenu has its own token, and each of its two items has a further
        // token of its own.
        menHostToHost.setAccessToken(new AccessToken(SBAccessConstants.SELF_SERVICE_BUSCON_MAINTENANCE));
        mitFileResend.setLabel("File Resend");
        mitFileResend.setAccessToken(new AccessToken(SBAccessConstants.SELF_SERVICE_HTH_RESEND));
        mitFileResend.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitFileResend_actionPerformed(e);
            }
        });
        mitSequenceReset.setLabel("Sequence Reset");
        mitSequenceReset.setAccessToken(new AccessToken(SBAccessConstants.SELF_SERVICE_HTH_SEQUENCE_RESET));
        mitSequenceReset.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitSequenceReset_actionPerformed(e);
            }
        });
        mitServiceSubscriptions.setLabel("Service Subscriptions");
        mitServiceSubscriptions.setAccessToken(new AccessToken(SBAccessConstants.SELF_SERVICE_SUBSCRIPTION));
        mitServiceSubscriptions.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitServiceSubscriptions_actionPerformed(e);
            }
        });
        mitOperators.setLabel("Operators");
        mitOperators.setAccessToken(new AccessToken(SBAccessConstants.SELF_SERVICE_OPERATOR_MAINT_MENU));
        mitOperators.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Each click makes a fresh panel and hands it to the frame through showPanel.
                showPanel(new SSUserOperatorListPanel(), "Operators");
            }
        });
        mitRoles.setLabel("Role Maintenance");
        mitRoles.setAccessToken(new AccessToken(SBAccessConstants.SELF_SERVICE_ROLES_MAINTENANCE));
        mitRoles.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // not "Role Maintenance": RoleStatus opens the chosen role under that title
                showPanel(new RoleStatus(parent), "Roles List");
            }
        });
        mitTwoFactor.setLabel("Password / Token Reset");
        mitTwoFactor.setAccessToken(new AccessToken(SBAccessConstants.SELF_SERVICE_OPERATOR_2FA_MAINTENANCE));
        mitTwoFactor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showPanel(new TwoFactorStatus(), "Password / Token Reset");
            }
        });
        // No token of its own: it shows only the sub-systems the user profile links.
        mitAccountLimits.setLabel("Account Limits");
        mitAccountLimits.setAccessToken(new AccessToken("ADMNSELF        "));
        mitAccountLimits.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mitAccountLimits_actionPerformed(e);
            }
        });
        menNotifications.setLabel("Notifications");
        menNotifications.setAccessToken(new AccessToken("ADMNSELF        "));
        mitAlertAccounts.setLabel("Accounts");
        mitAlertAccounts.setAccessToken(new AccessToken("ADMNSELF        "));
        mitAlertAccounts.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showPanel(new ManageAccountsPanel(), "Notification Accounts");
            }
        });
        mitAlertRecipients.setLabel("Recipients");
        mitAlertRecipients.setAccessToken(new AccessToken("ADMNSELF        "));
        mitAlertRecipients.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                showPanel(new ManageRecipientsPanel(), "Notification Recipients");
            }
        });

        // The order of these add calls is the order shown. Host to Host is nested after Token
        // Orders, and Notifications comes last inside Self Administration.
        startMenu.add(mitChangePassword);
        startMenu.add(mitChangeResetKey);
        startMenu.add(mitPersonalDetails);
        startMenu.add(mitExcelImportMap);
        startMenu.add(mitChangeUser);
        startMenu.add(menSelfAdmin);
        menSelfAdmin.add(mitActivateSelfAdmin);
        menSelfAdmin.add(mitTokenOrders);
        menSelfAdmin.add(menHostToHost);
        menHostToHost.add(mitFileResend);
        menHostToHost.add(mitSequenceReset);
        menSelfAdmin.add(mitServiceSubscriptions);
        menSelfAdmin.add(mitOperators);
        menSelfAdmin.add(mitRoles);
        menSelfAdmin.add(mitTwoFactor);
        menSelfAdmin.add(mitAccountLimits);
        menSelfAdmin.add(menNotifications);
        menNotifications.add(mitAlertAccounts);
        menNotifications.add(mitAlertRecipients);
    }

    /**
     * Common route for every item that opens a panel; the frame adds the panel under the given
     * title.
     */
    void showPanel(SBPanel panel, String title) {
        parent.addSBPanel(panel, title);
    }

    void mitChangePassword_actionPerformed(ActionEvent e) {
        // Both credential items call the same dialog with the signed-on operator's ID and old
        // password from SBUser; only the mode constant differs.
        DlgPasswordChange.invoke(parent, DlgPasswordChange.CHANGE_DAILY_PASSWORD, SBUser.getOperID(),
            SBUser.getOldPassword(), logonable);
    }

    void mitChangeResetKey_actionPerformed(ActionEvent e) {
        DlgPasswordChange.invoke(parent, DlgPasswordChange.CHANGE_OPERATOR_RESET_KEY, SBUser.getOperID(),
            SBUser.getOldPassword(), logonable);
    }

    /**
     * The dialog is modal and shows itself while it is built.
     */
    void mitPersonalDetails_actionPerformed(ActionEvent e) {
        PersonalDetailsFrame.getInstance(parent);
    }

    /**
     * Signs on to another user the operator is linked to, in a new main window.
     */
    void mitChangeUser_actionPerformed(ActionEvent e) {
        try {
            // The frame's own userIDSwappable does the switch; any exception is shown to the
            // operator instead of escaping the listener.
            parent.userIDSwappable.changeUserID(parent);
        } catch (Exception ex) {
            SBException.showError(ex);
        }
    }

    void mitActivateSelfAdmin_actionPerformed(ActionEvent e) {
        new DlgActivateSelfAdmin(parent, "Self Administration", true).setVisible(true);
    }

    void mitTokenOrders_actionPerformed(ActionEvent e) {
        // Unlike the status panels, the token order container needs the Logonable and the frame.
        showPanel(new TokenOrderContainer(logonable, parent), "Token Orders");
    }

    void mitAccountLimits_actionPerformed(ActionEvent e) {
        try {
            // invoke may throw; the error is shown to the operator, and no panel is opened by this
            // class.
            new SelectAcctType(logonable, parent).invoke();
        } catch (Exception ex) {
            SBException.showError(ex);
        }
    }

    void mitFileResend_actionPerformed(ActionEvent e) {
        // The panel title differs from the menu label ("File Resend").
        showPanel(new FileResendStatus(), "File Resend Request");
    }

    void mitSequenceReset_actionPerformed(ActionEvent e) {
        // The panel title differs from the menu label ("Sequence Reset").
        showPanel(new SequenceResetStatus(), "Reset Sequence Numbers");
    }

    void mitServiceSubscriptions_actionPerformed(ActionEvent e) {
        showPanel(new ServiceSubscribeStatus(), "Service Subscriptions");
    }
}
