/*
 * Shows an account-profile tree in one of two modes. Admin mode has header/detail radio buttons,
 * Audit and Verify buttons and a right-click menu of header actions; client mode hides them.
 * SweepingSession's view-only flag and the admin toggle button choose the mode. Data comes from
 * the inherited requestData, which this class overrides so that every load is followed by
 * disableOptions and then enableOptions, enabling a control only when its list in the inherited
 * map is non-empty. Construction runs jbInit once; later rebuilds go through setUpViewPanel, which
 * first detaches the stored listeners so addListeners can attach fresh ones without doubling them.
 * Menu actions open separate add, delete, modify, replace and allocation panels, passing this
 * panel and, except for add, the relevant list from map or an allocation header.
 */
package za.co.quabero.sweeping.sweepingGUI.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBStatusMenuItem;
import za.co.quabero.SBComponents.SBToggleButton;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.SBComponents.sbpanels.ButtonLayoutPanel;
import za.co.quabero.SBComponents.sbtree.SBUserObject;
import za.co.quabero.sweeping.services.StatusCode;
import za.co.quabero.sweeping.sweepingGUI.models.AccountProfileHeaderUserObject;
import za.co.quabero.sweeping.sweepingGUI.util.SweepingUtils;
import za.co.quabero.sweeping.sweeping_framework.SweepingSession;

/**
 * The View/Maintenance Screen for the AccountProfile.
 */
public class AccountProfileViewPanel extends AccountProfileExistingPanel
{
    private String heading = "View";

    /**
     * The five popup items are created once per panel and reused across rebuilds. The radio
     * buttons switch their visibility, and disableOptions and enableOptions set their enabled
     * state.
     */
    private SBStatusMenuItem popAddNewHeader            = new SBStatusMenuItem("Add Header");
    private SBStatusMenuItem popDeleteHeader            = new SBStatusMenuItem("Delete Header");
    private SBStatusMenuItem popModifyHeader            = new SBStatusMenuItem("Modify Header");
    private SBStatusMenuItem popReplaceSSNomAccount     = new SBStatusMenuItem("Replace Suspended Nom Acc");
    private SBStatusMenuItem popAccountAllocation       = new SBStatusMenuItem("Account Allocation");

    /**
     * This order is the order in which doAdminActions hands the items to the tree's popup menu.
     */
    private JMenuItem[] menuItems = { popAddNewHeader, popDeleteHeader, popModifyHeader, popReplaceSSNomAccount, popAccountAllocation };

    /**
     * When unselected, the admin view applies; when selected, client data is loaded with
     * requestData(true), and setUpViewPanel applies client visibility.
     */
    private SBToggleButton btnAdminSwitch = new SBToggleButton("Go to Client View", "Go to Admin View");
    private boolean isBalanceDisplayed;

    private Vector headerWithParentAccounts = new Vector();

    /**
     * Set at the start of jbInit so the first later setUpViewPanel call does not rebuild what
     * jbInit builds itself; jbInit clears it when it has to create a placeholder tree.
     */
    private boolean initilizeDuringConstruction;

    /**
     * Each listener is kept in a field so removeListeners can detach exactly the instance
     * addListeners attached; null means none has been attached yet.
     */
    ActionListener popAddListener = null;
    ActionListener popDeleteListener = null;
    ActionListener popModifyListener = null;
    ActionListener popReplaceSSNomAccountListener = null;
    ActionListener popAccAllocationListener = null;
    ActionListener btnAdminSwitchListener = null;
    ActionListener btnBalanceListener = null;
    ActionListener rBtnHeaderListener = null;
    ActionListener rBtnDetailListener = null;

    public AccountProfileViewPanel()
    {
        // A failure while building the screen is only printed, so the panel is still constructed,
        // possibly partly built.
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
	 * Initializes all the components related to frame.
	 */
    private void jbInit() throws Exception
    {
        // On first construction every stored listener is still null, so this removes nothing; it
        // keeps the same start sequence as setUpViewPanel.
        removeListeners();
        // Set before loading so that setUpViewPanel, when next called, only clears this flag
        // instead of repeating the setup done below.
        initilizeDuringConstruction = true;

        // Editable sessions start in admin mode with admin data, requestData(false). View-only
        // sessions load client data, requestData(true), and hide the toggle.
        if(!SweepingSession.getIsViewOnly())
        {
            btnAdminSwitch.setVisible(true);
            requestData(false);

            // If loading produced no tree, a placeholder tree with a hint is created, and the flag
            // is cleared so the next setUpViewPanel call rebuilds normally.
            if (tree == null)
            {
                createEmptyNode("Right Click to Add tree.");
                initilizeDuringConstruction = false;
            }

            // doAdminActions adds the popup items to tree, which the null check above has made
            // sure exists.
            doAdminActions();
        }
        else
        {
            requestData(true);

            if (tree == null)
            {
                createEmptyNode("Right Click to Add tree.");
                initilizeDuringConstruction = false;
            }

            doClientActions();
            btnAdminSwitch.setVisible(false);
        }

        // Order matters after this point. setUpComponents replaces the button panel and
        // addComponents lays out the screen. Then checkRootStatus may hide Add Header, and
        // disableOptions and enableOptions settle what is enabled.
        setAccessTokens();
        treeCenterPanel.add(tree, BorderLayout.CENTER);
        setUpComponents();
        this.addComponents(this);
        checkRootStatus();
        disableOptions();
        enableOptions();
        // Walks the finished component hierarchy, so it must run after addComponents; the two
        // radio buttons are set to white explicitly afterwards.
        setAllComponentsToWhiteBg(this);
        rBtnHeader.setBackground(Color.white);

        rBtnDetail.setBackground(Color.white);

    }

    /**
     * Set all components to white bg
     */
    public void setAllComponentsToWhiteBg(Container container)
    {
        // Depth-first: each child container is recursed into before its own colour is set.
        // SBGroupBox instances are recursed into as well, so their contents turn white while the
        // box keeps its own background.
        for(Component component : container.getComponents())
        {
            if(component instanceof Container)
                setAllComponentsToWhiteBg((Container)component);

            // Only JPanels that are not SBGroupBox, plus SBRadioButton and SBCheckBox, are
            // recoloured; labels, buttons and other components keep their background.
            if((component instanceof JPanel && !((Object) component instanceof SBGroupBox)) || component instanceof SBRadioButton || component instanceof SBCheckBox)
            {
                component.setBackground(Color.WHITE);
            }

        }

    }

    /**
     * Checks the root status and removes the add new header from the popup menu.
     */
    private void checkRootStatus()
    {
        // Only a header as root user object can hide Add Header; any other object or null leaves
        // the menu as it is.
        Object rootUserObject = tree.getRootNode().getUserObject();

        if(rootUserObject!=null && rootUserObject instanceof AccountProfileHeaderUserObject)
        {
            String status = ((AccountProfileHeaderUserObject)rootUserObject).getStatusCode().trim();

            // Add Header stays visible only when the root's trimmed status equals the LO or SS
            // description; otherwise it is hidden. This method never shows the item again, so
            // callers that need it visible call setVisibleHeaderMenuOptions(true) first.
            if(!(status.equals(StatusCode.LO.getDescription()) || status.equals(StatusCode.SS.getDescription())))
            {
                popAddNewHeader.setVisible(false);
            }
        }
    }

    /**
	 * Set up of GUI
	 */
    private void setUpComponents()
    {
        // Attaches new listeners on every call, so removeListeners must run before this is called
        // again.
        addListeners();
        rBtnHeader.setSelected(true);
        // Header mode is the default after every setup, matching the selected radio button, so
        // enableOptions reads the header keys.
        isHeaderSelected = true;
        btnGroup.add(rBtnHeader);
        btnGroup.add(rBtnDetail);
        // The button panel is rebuilt from this array, which adds the admin toggle and Balance to
        // the inherited buttons; the old panel is removed from panelSouth before the new one is
        // added.
        buttons = new AbstractButton[] { btnAdminSwitch, btnBalance, btnAudit, btnVerify, btnOk, btnCancel, btnHelp };
        btnAdminSwitch.setPreferredSize(new Dimension(140, 20));
        panelSouth.remove(buttonPanel);

        buttonPanel = new ButtonLayoutPanel(buttons);
        panelSouth.add(buttonPanel);

        // OK stays in the layout but is hidden; btnOK_actionPerformed does nothing on this screen.
        buttonPanel.setButtonVisible(btnOk, false);
        panelRadioButtons.setAlignment(1);
        panelRadioButtons.setBorder(BorderFactory.createEtchedBorder());
        treeCenterPanel.add(panelRadioButtons, BorderLayout.SOUTH);
    }

    private void removeListeners()
    {
        // Each removal is guarded because a listener field stays null until addListeners first
        // runs.
        if (popAddListener != null)
        {
            popAddNewHeader.removeActionListener(popAddListener);
        }
        if (popDeleteListener != null)
        {
            popDeleteHeader.removeActionListener(popDeleteListener);
        }
        if (popModifyListener != null)
        {
            popModifyHeader.removeActionListener(popModifyListener);
        }
        if (popReplaceSSNomAccountListener != null)
        {
            popReplaceSSNomAccount.removeActionListener(popReplaceSSNomAccountListener);
        }
        if (popAccAllocationListener != null)
        {
            popAccountAllocation.removeActionListener(popAccAllocationListener);
        }
        if (btnAdminSwitchListener != null)
        {
            btnAdminSwitch.removeActionListener(btnAdminSwitchListener);
        }
        if (btnBalanceListener != null)
        {
            btnBalance.removeActionListener(btnBalanceListener);
        }
        if (rBtnHeaderListener != null)
        {
            rBtnHeader.removeActionListener(rBtnHeaderListener);
        }
        if (rBtnDetailListener != null)
        {
            rBtnDetail.removeActionListener(rBtnDetailListener);
        }
    }

    private void doAdminActions()
    {
        // Shows Audit, Verify, the toggle, the radio panel and the header menu items. It hides
        // Account Allocation until Detail is chosen, and installs all five items in the tree's
        // popup menu.
        setAdminComponentsVisible(true);
        btnAdminSwitch.setVisible(true);
        setVisibleRadioPanel(true);
        setVisibleHeaderMenuOptions(true);
        setVisibleDetailsMenuOptions(false);
        tree.addPopupMenuItems(menuItems);
    }

    private void doClientActions()
    {
        // Client mode hides every popup item and the radio panel but does not take the items out
        // of the tree's popup menu.
        setAdminComponentsVisible(false);
        setVisibleRadioPanel(false);
        setVisibleHeaderMenuOptions(false);
        setVisibleDetailsMenuOptions(false);
    }

    protected void disableOptions()
    {
        // Disables everything enableOptions may later switch on; neither method touches Add Header
        // or Account Allocation.
        btnVerify.setEnabled(false);
        btnAudit.setEnabled(false);

        popDeleteHeader.setEnabled(false);
        popModifyHeader.setEnabled(false);
        popReplaceSSNomAccount.setEnabled(false);
    }

    protected void enableOptions()
    {
        // With no loaded map, everything disabled by disableOptions stays disabled.
        if (map == null)
            return;

        Vector auditDetails = null;
        Vector verifyDetails = null;
        Vector auditHeader = null;
        Vector verifyHeader = null;
        Vector delete = null;
        Vector modify = null;
        Vector replaceNom = null;
        Vector allocate = null;

        // Header mode reads the "Audit", "Verify", "Delete", "Modify" and "Suspended Nom Acc"
        // lists; detail mode reads only "Audit Details" and "Verify Details". A control is enabled
        // only when its list exists and is non-empty. For example, with Audit holding one header
        // and Delete empty, Audit is enabled and Delete Header stays disabled. This method only
        // ever enables, so it must follow disableOptions.
        if (isHeaderSelected)
        {
            auditHeader = (Vector) map.get("Audit");
            verifyHeader = (Vector) map.get("Verify");

            if (auditHeader != null && !auditHeader.isEmpty())
                btnAudit.setEnabled(true);

            if (verifyHeader != null && !verifyHeader.isEmpty())
                btnVerify.setEnabled(true);

            delete = (Vector) map.get("Delete");
            modify = (Vector) map.get("Modify");
            replaceNom = (Vector) map.get("Suspended Nom Acc");
            auditDetails = null;
            verifyDetails = null;

            if (delete != null && !delete.isEmpty())
                popDeleteHeader.setEnabled(true);

            if (modify != null && !modify.isEmpty())
                popModifyHeader.setEnabled(true);

            if (replaceNom != null && !replaceNom.isEmpty())
                popReplaceSSNomAccount.setEnabled(true);
        }
        else
        {
            auditDetails = (Vector) map.get("Audit Details");
            verifyDetails = (Vector) map.get("Verify Details");

            if (auditDetails != null && !auditDetails.isEmpty())
                btnAudit.setEnabled(true);

            if (verifyDetails != null && !verifyDetails.isEmpty())
                btnVerify.setEnabled(true);
        }
    }

    private void setAccessTokens()
    {
        // Account Allocation is given the modify access token, the same one as Modify Header.
        btnBalance.setAccessToken(balanceAccessToken);
        btnVerify.setAccessToken(verifyAccessToken);
        btnAudit.setAccessToken(auditAccessToken);
        popAddNewHeader.setAccessToken(addAccessToken);
        popDeleteHeader.setAccessToken(deleteAccessToken);
        popModifyHeader.setAccessToken(modifyAccessToken);
        popReplaceSSNomAccount.setAccessToken(replaceNomAccessToken);
        popAccountAllocation.setAccessToken(modifyAccessToken);
    }

    /*
     * Adds all the listeners for this frame.
     */
    private void addListeners()
    {
        // Each anonymous listener only forwards to its handler method and is stored in its field
        // for removeListeners.
        popAddListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                popAddNewHeader_actionPerformed(ae);
            }
        };
        popAddNewHeader.addActionListener(popAddListener);

        popDeleteListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                popDeleteHeader_actionPerformed(ae);
            }
        };
        popDeleteHeader.addActionListener(popDeleteListener);

        popModifyListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                popModifyHeader_actionPerformed(ae);
            }
        };
        popModifyHeader.addActionListener(popModifyListener);

        popReplaceSSNomAccountListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                popReplaceSSNomAccount_actionPerformed(ae);
            }
        };
        popReplaceSSNomAccount.addActionListener(popReplaceSSNomAccountListener);

        popAccAllocationListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                popAccountAllocation_actionPerformed(ae);
            }
        };
        popAccountAllocation.addActionListener(popAccAllocationListener);

        btnAdminSwitchListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                btnAdminSwitch_actionPerformed(ae);
            }
        };
        btnAdminSwitch.addActionListener(btnAdminSwitchListener);

        btnBalanceListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                btnBalance_actionPerformed(ae);
            }
        };
        btnBalance.addActionListener(btnBalanceListener);

        rBtnHeaderListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                rBtnHeader_actionPerformed(ae);
            }
        };
        rBtnHeader.addActionListener(rBtnHeaderListener);

        rBtnDetailListener = new ActionListener()
        {
            public void actionPerformed(ActionEvent ae)
            {
                rBtnDetail_actionPerformed(ae);
            }
        };
        rBtnDetail.addActionListener(rBtnDetailListener);

    }

    /**
	 * Update the menu options according to the type of node.
	 * 
	 * @param ae -
	 *            the event that occured
	 */
    private void rBtnHeader_actionPerformed(ActionEvent ae)
    {
        // Header items are shown before checkRootStatus so that it can hide Add Header again when
        // the root's status is not LO or SS; then options are reset for header mode.
        setVisibleHeaderMenuOptions(true);
        checkRootStatus();
        setVisibleDetailsMenuOptions(false);
        this.isHeaderSelected = true;
        disableOptions();
        enableOptions();
    }

    /**
	 * Update the menu options according to the type of node.
	 * 
	 * @param ae -
	 *            the event that occured
	 */
    private void rBtnDetail_actionPerformed(ActionEvent ae)
    {
        // Detail mode shows only Account Allocation and re-evaluates Audit and Verify against the
        // detail lists.
        setVisibleHeaderMenuOptions(false);
        setVisibleDetailsMenuOptions(true);
        this.isHeaderSelected = false;
        disableOptions();
        enableOptions();
    }

    /**
	 * When OK Button is selected
	 * 
	 * @param ae -
	 *            the event that occured
	 */
    public void btnOK_actionPerformed(ActionEvent ae)
    {
    }

    /**
	 * Add a new header
	 * 
	 * @param ae -
	 *            the event that occured
	 */
    private void popAddNewHeader_actionPerformed(ActionEvent ae)
    {
        // Opens the add panel with this panel as its owner; no list from map is passed.
        new AccountProfileAddPanel(this);
    }

    /**
	 * Delete a header
	 * 
	 * @param ae -
	 *            the event that occured
	 */
    private void popDeleteHeader_actionPerformed(ActionEvent ae)
    {
        // Passes the same "Delete" list whose non-emptiness enabled this item in enableOptions.
        Vector headersToDelete = (Vector) map.get("Delete");

        new AccountProfileDeletePanel(this, headersToDelete);
    }

    /**
	 * Modify a header
	 * 
	 * @param ae -
	 *            the event that occured
	 */
    private void popModifyHeader_actionPerformed(ActionEvent ae)
    {
        // Falls back to an empty list when no map is loaded; the modify panel also receives the
        // tree root.
        Vector headersToModify = new Vector();

        if (map != null)
        {
            headersToModify = (Vector) map.get("Modify");
        }

        new AccountProfileModifyPanel(this, headersToModify, tree.getRootNode());
    }

    /**
	 * Replace a suspended nominated account for a detail
	 * 
	 * @param ae -
	 *            the event that occured
	 */
    private void popReplaceSSNomAccount_actionPerformed(ActionEvent ae)
    {
        Vector replaceIschemeAccounts = new Vector();

        if (map != null)
        {
            replaceIschemeAccounts = (Vector) map.get("Suspended Nom Acc");

        }

        // The replace panel is created before the emptiness check, so with an empty list it is
        // still constructed and the message is shown as well.
        new AccountProfileReplaceSSNomPanel(this, replaceIschemeAccounts, tree.getRootNode());

        if (replaceIschemeAccounts.isEmpty())
            JOptionPane.showMessageDialog(this, new SBLabel("No suspended Headers exist."));

    }

    /**
	 * Do a account allocation on a header.
	 * 
	 * @param ae -
	 *            the event that occured
	 */
    private void popAccountAllocation_actionPerformed(ActionEvent ae)
    {
        AccountProfileHeaderUserObject header = null;

        // Reloads admin data first, which also resets the enabled options, then asks the
        // controller to load allocation headers before the "Allocate" list is read from map.
        requestData(false);
        controller.loadAccountAllocationHeadersToMap(false);

        if (map != null)
        {
            Vector headers = (Vector) map.get("Allocate");

            if (headers != null && !headers.isEmpty())
            {
                // Only the first entry of the list is used; if that element is null, the
                // allocation panel is opened with a null header.
                Object o = headers.get(0);

                if (o != null)
                {
                    header = (AccountProfileHeaderUserObject) o;
                }

                new AccountProfileAllocationPanel(this, header);
            }
            else
                JOptionPane.showMessageDialog(this, new SBLabel("No Locked Account Profiles exist."));
        }
        else
            JOptionPane.showMessageDialog(this, new SBLabel("No Account Profiles exist."));

    }

    /**
	 * Reset the menu's and tree if one goes from client to admin.
	 * 
	 * @param ae -
	 *            the event that occured
	 */
    private void btnAdminSwitch_actionPerformed(ActionEvent ae)
    {
        // Selected loads client (view-only) data and unselected loads admin data; setUpViewPanel
        // picks the matching visibility from the same selected state.
        if (btnAdminSwitch.isSelected())
            requestData(true);
        else
            requestData(false);
    }

    /**
	 * Close this screen
	 * 
	 * @param ae -
	 *            the event that occured
	 */
    public void btnCancel_actionPerformed(ActionEvent ae)
    {
        // Closes this screen by asking the main frame to remove the panel named "Account Profile".
        MainFrame.getInstance().removeSBPanel("Account Profile");
    }

    /*
     * Loads the balances of the accounts in the tree for the nominated account of the root header.
     */
    private void btnBalance_actionPerformed(ActionEvent ae)
    {
        // Cursor changing.
        SBWaitCursor cursor = new SBWaitCursor(this);

        String nominatedAccNo = null;
        // The breadth-first enumeration yields the root and then each lower level of nodes in
        // turn. It is passed to the controller together with the root header's nominated account
        // number.
        Enumeration accsForBalance = tree.getRootNode().breadthFirstEnumeration();
        SBUserObject rootUserObject = (SBUserObject) tree.getRootNode().getUserObject();

        if ((Object) rootUserObject instanceof AccountProfileHeaderUserObject)
        {
            nominatedAccNo = ((AccountProfileHeaderUserObject) (Object) rootUserObject).getNominatedAccount();
        }
        // A root that is not a header leaves the number null, so only a message is shown and no
        // balances are requested.
        if(nominatedAccNo!=null)
        {
            // The controller's result goes to the inherited checkDataFromWrapper along with the
            // tree and the "View" label.
            checkDataFromWrapper(controller.getBalanceForAccountProfile(accsForBalance, 18, nominatedAccNo), tree, "View");
        }
        else
            JOptionPane.showMessageDialog(this, new SBLabel("No Account Profile Headers exist."));

        cursor.reset();

    }

    protected void btnHelp_actionPerformed(ActionEvent ae)
    {
        SweepingUtils.getHelp("Account Profile View");
    }

    private void setAdminComponentsVisible(boolean isVisible)
    {
        // Acts on whichever buttonPanel is current when called.
        buttonPanel.setButtonVisible(btnAudit, isVisible);
        buttonPanel.setButtonVisible(btnVerify, isVisible);
    }

    private void setVisibleHeaderMenuOptions(boolean isVisible)
    {
        // Add Header is shown here too; checkRootStatus may hide it again afterwards.
        popAddNewHeader.setVisible(isVisible);
        popDeleteHeader.setVisible(isVisible);
        popModifyHeader.setVisible(isVisible);
        popReplaceSSNomAccount.setVisible(isVisible);
    }

    private void setVisibleDetailsMenuOptions(boolean isVisible)
    {
        popAccountAllocation.setVisible(isVisible);
    }

    private void setVisibleRadioPanel(boolean isVisible)
    {
        panelRadioButtons.setVisible(isVisible);
    }

    /**
	 * Returns the button panel of this panel.
	 * 
	 * @see za.co.quabero.sweeping.sweepingGUI.views.GeneralSweepingPanel#getButtonPanel()
	 */
    public JPanel getButtonPanel()
    {
        return buttonPanel;
    }

    /**
	 * Gets this concrete class of the general sweeping panel.
	 * 
	 * @see za.co.quabero.sweeping.sweepingGUI.views.GeneralSweepingPanel#getGeneralSweepingPanel()
	 */
    public JPanel getGeneralSweepingPanel()
    {
        return this;
    }

    /**
	 * Returns the panel on which the bulk of the screens components should be added.
	 * 
	 * @see za.co.quabero.sweeping.sweepingGUI.views.GeneralSweepingPanel#getCenterPanel()
	 */
    public JPanel getCenterPanel()
    {
        return treeCenterPanel;
    }

    /**
	 * Gets the heading of this panel.
	 * 
	 * @see za.co.quabero.sweeping.sweepingGUI.views.Viewable#getHeading()
	 */
    public String getHeading()
    {
        return heading;
    }

    /**
	 * Nothing to clear on this screen.
	 */
    protected void clearFields()
    {
    }

    /**
	 * Rebuilds the components and menus of this screen, except on the first call made during construction.
	 */
    protected void setUpViewPanel()
    {
        // The first call after jbInit set the flag only clears it and returns, since jbInit has
        // already built the components.
        if (initilizeDuringConstruction)
        {
            initilizeDuringConstruction = false;
            return;
        }

        // Detaching first keeps setUpComponents from leaving two listeners on each control, which
        // would run every handler twice.
        removeListeners();
        setUpComponents();

        if (tree == null)
            createEmptyNode("Right Click to Add tree.");

        // Mirrors jbInit but follows the toggle: unselected gives admin actions, selected gives
        // client actions. View-only sessions always get client mode with the toggle hidden.
        if(!SweepingSession.getIsViewOnly())
        {
            if(!btnAdminSwitch.isSelected())
                doAdminActions();
            else
                doClientActions();
        }
        else
        {
            doClientActions();
            btnAdminSwitch.setVisible(false);
        }

        // Unlike jbInit, this neither adds the tree to treeCenterPanel nor refreshes the enabled
        // options; the override of requestData does that refresh.
        setAccessTokens();
        checkRootStatus();
        addComponents(this);
    }

    /**
     * @see za.co.quabero.sweeping.sweepingGUI.views.AccountProfileExistingPanel#requestData(boolean)
     */
    public void requestData(boolean isViewOnly)
    {
        // A load from jbInit, the admin toggle or Account Allocation is followed here by a reset
        // and re-enable, so enabled states follow the newly loaded map.
        super.requestData(isViewOnly);
        disableOptions();
        enableOptions();
    }
}
