/*
 * A panel with two cards on a CardLayout: the account list and the maintenance card. Building it
 * registers the tab with the model and loads the agent's accounts at once. Modify sends the
 * selected row's account number to the controller, and the model later calls
 * update(TpfaAccountTO), which builds a client panel and switches cards. Save validates that
 * panel, merges its values with fields kept from the loaded account, sends the result through the
 * controller, patches the grid row and returns to the list. The fields account and accountRow
 * carry the chosen account and its row from modify to save.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

import za.co.melnovan.main.MainFrame;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.tpfa.client.common.ListView;
import za.co.quabero.tpfa.client.common.TpfaButtonLayoutPanel;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.common.TpfaTitlePanel;
import za.co.quabero.tpfa.client.common.View;
import za.co.quabero.tpfa.client.controller.TpfaAccountController;
import za.co.quabero.tpfa.client.models.TpfaAccountModel;
import za.co.quabero.tpfa.client.models.TpfaAccountTO;
import za.co.quabero.tpfa.client.models.TpfaAccountTOBuilder;
import za.co.quabero.tpfa.client.util.TpfaUtils;

/**
 * The TPFA accounts tab: the agent's list of accounts and, on a card behind it, the client
 * details of the chosen account for maintenance.
 */
public class TpfaAccountsTab extends SBPanel implements ListView, View, ActionListener {
    /**
     * The two cards are keyed by LIST_OF_ACCOUNTS and ACCOUNT_MAINT, the same keys used by
     * cardLayout.show.
     */
    private CardLayout cardLayout = new CardLayout();
    private TpfaAccountModel model = new TpfaAccountModel();
    /**
     * Field initializers run in textual order, so model must stay declared above this line or the
     * controller would receive null.
     */
    private TpfaAccountController controller = new TpfaAccountController(this, model);
    /**
     * The column headers double as keys for getSelectedValue, so renaming ACCT_NUMBER or
     * ACCOUNT_STATE here breaks modify and save.
     */
    private SBEasyGrid gridAccounts = new SBEasyGrid(new Vector(), new SBEasyColumn[] {
            new SBEasyColumn(TpfaConstants.ACCOUNT_STATE, 10, String.class, true, JLabel.LEFT, false),
            new SBEasyColumn(TpfaConstants.ACCT_NUMBER, 12, String.class, true, JLabel.RIGHT, false),
            new SBEasyColumn(TpfaConstants.ACCT_NAME, 25, String.class, true, JLabel.LEFT, false),
            new SBEasyColumn(TpfaConstants.CLIENT_REF, 20, String.class, true, JLabel.LEFT, false),
            new SBEasyColumn(TpfaConstants.DESCRIPTOR, 15, String.class, true, JLabel.LEFT, false),
            new SBEasyColumn(TpfaConstants.INTRODUCER, 15, String.class, true, JLabel.LEFT, false),
            new SBEasyColumn(TpfaConstants.ID_TYPE, 12, String.class, true, JLabel.LEFT, false),
            new SBEasyColumn(TpfaConstants.IDENTIFIER, 15, String.class, true, JLabel.LEFT, false),
            new SBEasyColumn(TpfaConstants.ACCOUNT_BALANCE, 15, String.class, true, JLabel.RIGHT, false),
            new SBEasyColumn(TpfaConstants.DATE_OPENED, 10, String.class, true, JLabel.RIGHT, false)}, false);
    /**
     * Null until the first account is loaded; save only runs from btnSave on the maintenance card,
     * which is shown only after update has set this.
     */
    private TpfaClientPanel clientPanel;
    private SBPanel pnlMaint = new SBPanel();
    private SBButton btnModify = new SBButton(TpfaConstants.MODIFY_ACCOUNT);
    /**
     * btnClose and btnBack carry the same text, so actionPerformed tells them apart by object
     * identity, not by label.
     */
    private SBButton btnClose = new SBButton(TpfaConstants.CANCEL);
    private SBButton btnSave = new SBButton(TpfaConstants.SAVE);
    private SBButton btnBack = new SBButton(TpfaConstants.CANCEL);
    /**
     * The account last loaded by the model; save copies its kept fields from here.
     */
    private TpfaAccountTO account;
    /**
     * The grid row chosen at modify time, or -1 if none; save uses it to patch that row.
     */
    private int accountRow = -1;

    public TpfaAccountsTab() {
        setLayout(cardLayout);
        // Registered once: the model hands a View the account and, as a ListView, the list.
        model.registerView((View) this);

        SBPanel pnlList = new SBPanel();
        pnlList.setLayout(new BorderLayout());
        pnlList.add(new TpfaTitlePanel(TpfaConstants.LIST_OF_ACCOUNTS), BorderLayout.PAGE_START);
        pnlList.add(gridAccounts, BorderLayout.CENTER);
        pnlList.add(new TpfaButtonLayoutPanel(new AbstractButton[] {btnModify, btnClose}), BorderLayout.PAGE_END);
        add(TpfaConstants.LIST_OF_ACCOUNTS, pnlList);

        pnlMaint.setLayout(new BorderLayout());
        pnlMaint.add(new TpfaTitlePanel(TpfaConstants.ACCOUNT_MAINT), BorderLayout.PAGE_START);
        pnlMaint.add(new TpfaButtonLayoutPanel(new AbstractButton[] {btnSave, btnBack}), BorderLayout.PAGE_END);
        add(TpfaConstants.ACCOUNT_MAINT, pnlMaint);

        btnModify.addActionListener(this);
        btnClose.addActionListener(this);
        btnSave.addActionListener(this);
        btnBack.addActionListener(this);
        // Called from the constructor, so the grid is filled before the tab is shown; update
        // expects at least two slots in the array.
        update(controller.getAgentAccounts(null));
    }

    /**
     * Shows the agent's accounts: slot 0 "true" with the rows in slot 1, or "Err" and a message.
     */
    public void update(Object[] accounts) {
        // Comparing from the literal side means a null slot 0 takes the error branch instead of
        // throwing.
        if ("true".equals(accounts[0])) {
            gridAccounts.setDataVector((Vector) accounts[1]);
        } else {
            // Clearing the grid keeps rows from an earlier load from staying on screen beside the
            // message.
            gridAccounts.setDataVector(new Vector());
            TpfaUtils.showMessageDialog(accounts[1].toString(), "Information");
        }
    }

    /**
     * The model has loaded the chosen account: show its client details on a panel built for its
     * client category.
     */
    public void update(TpfaAccountTO tpfaAccountTO) {
        account = tpfaAccountTO;
        // Only one client panel is kept in pnlMaint; removing the old one stops panels from piling
        // up there on every modify.
        if (clientPanel != null) {
            pnlMaint.remove(clientPanel);
        }
        // A category of "1" builds a panel for category 1; blank or non-numeric text throws
        // NumberFormatException here, before the card changes.
        clientPanel = new TpfaClientPanel(Integer.parseInt(tpfaAccountTO.getClientCategory()), 2, true, "");
        clientPanel.setController(controller);
        clientPanel.setClientAddressBox(new TpfaClientAddressBox(2));
        clientPanel.loadData(tpfaAccountTO);
        clientPanel.refresh(2, true);
        pnlMaint.add(clientPanel, BorderLayout.CENTER);
        // The card is switched only after the new panel is in place, so the maintenance card never
        // shows an empty centre.
        cardLayout.show(this, TpfaConstants.ACCOUNT_MAINT);
    }

    private void modify() {
        // Exactly one selected row is required; none, or several such as rows 3 and 5, gives -1
        // and the error message.
        accountRow = gridAccounts.getSelectedRowIndexes().length == 1 ? gridAccounts.getSelectedRowIndexes()[0] : -1;
        if (accountRow < 0) {
            TpfaUtils.showMessageDialog("Please select an account.", "Error");
            return;
        }
        try {
            // A failed load shows the exception message and leaves the list card showing.
            controller.changeAccount((String) gridAccounts.getSelectedValue(TpfaConstants.ACCT_NUMBER), null);
        } catch (Exception e) {
            TpfaUtils.showMessageDialog(e.getMessage(), "Error");
        }
    }

    /**
     * Saves the client details over the loaded account and updates its row in the list.
     */
    private void save() {
        // A false result returns with nothing saved and the maintenance card still showing.
        if (!clientPanel.validScreen(controller.getSystemDate())) {
            return;
        }
        // Account number, name, client ref, fee values, introducer and descriptor come from the
        // loaded account, and the state from the grid's selected row at the time of saving.
        TpfaAccountTO to = clientPanel.getData(TpfaAccountTOBuilder.of().accountNumber(account.getAccountNumber())
                .accountName(account.getAccountName()).clientRef(account.getClientRef()).flatFee(account.getFlatFee())
                .fixedPerc(account.getFixedPerc()).percDiff(account.getPercDiff()).introducer(account.getIntroducer())
                .descriptor(account.getDescriptor())
                .accountState((String) gridAccounts.getSelectedValue(TpfaConstants.ACCOUNT_STATE))).build();
        try {
            // The grid row is patched only if the save returns without throwing; on failure the
            // message shows, the grid is untouched and the card stays on maintenance.
            controller.save(to, true, null);
            controller.changeGridData(accountRow, to);
            TpfaUtils.showMessageDialog("Account successfully modified.", "Information");
            previous();
        } catch (Exception e) {
            TpfaUtils.showMessageDialog(e.getMessage(), "Error");
        }
    }

    /**
     * Back to the list of accounts.
     */
    public void previous() {
        // The list is not reloaded here; after a save its row has already been patched by
        // changeGridData.
        cardLayout.show(this, TpfaConstants.LIST_OF_ACCOUNTS);
    }

    /**
     * Each button is matched by identity, so a new button needs both a listener and a branch here.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == btnModify) {
            modify();
        } else if (e.getSource() == btnSave) {
            save();
        } else if (e.getSource() == btnBack) {
            controller.cancel();
        } else if (e.getSource() == btnClose) {
            ((MainFrame) getParentFrame()).removeSBPanel(TpfaConstants.LIST_OF_ACCOUNTS);
        }
    }
}
