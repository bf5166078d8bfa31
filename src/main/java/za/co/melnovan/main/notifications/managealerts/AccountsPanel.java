/*
 * Shows a table of accounts, each row with a tick box, an account number and a name, so the user
 * can link accounts to an alert profile. Ticking a row, setting it from code, or clicking the
 * header box rebuilds the list of ticked row indices, updates the header box and sends an event to
 * any parent listener. The selection getters turn those indices back into accounts by position in
 * either the full account list or the current (filtered) list. updateAccountList refills the rows
 * with a subset of accounts and keeps ticks by account number.
 */
package za.co.melnovan.main.notifications.managealerts;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.notifications.Account;
import za.co.melnovan.main.notifications.CheckBoxHeader;
import za.co.melnovan.main.notifications.GuiFactory;
import za.co.melnovan.main.notifications.models.AccountsModel;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.SBScrollPane;
import za.co.quabero.SBComponents.SBTitledBorder;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.table.TableRow;
import za.co.quabero.validation.Validatable;

public class AccountsPanel extends SBPanel implements Validatable {
    private static final long serialVersionUID            = -4584478433506276425L;
    // Constants:
    /**
     * The logger for this class.
     */
    private final static Log  log                         = LogFactory.getLog(AccountsPanel.class);
    private final static String TITLE="Link Accounts to the Alert Profile";
    // Variables declaration:
    private JTable                  accountsTable         = buildAccountsTable();
    /**
     * Built from the table that the field above has already created, so these two fields must stay
     * in this order.
     */
    private SBScrollPane            accountsScrollPane    = GuiFactory
            .buildScrollPane(accountsTable);
    // End of variables declaration
    private AccountsModel           model                 = new AccountsModel();
    /**
     * Account numbers matched by the last selectAccount call. It stays null until that call or
     * after resetInitialNumbers, and getInitialNumbers turns null into an empty set.
     */
    private Set<String>                initialAccountNumbers = null;

    public AccountsModel getModel() {
        return model;
    }

    public void setModel(AccountsModel model) {
        this.model = model;
    }

    /**
     * Row indices of the ticked rows in ascending order, rebuilt in full by accountValueChanged on
     * every table model change.
     */
    private List<Integer>           selectedAccounts      = new ArrayList<Integer>(
                                                                  8);
    /**
     * Receives a "VA_RCPNT_UPD_EVNT" action event after each selection change; null means nobody
     * is told.
     */
    private ActionListener parentListener        = null;

    public AccountsPanel() {
        jbInit();
        GuiFactory.setAllComponentsToWhiteBg(this);
    }

    /**
     * model.init() must run before initTable, because initTable asks the model to build the table
     * model.
     */
    private void jbInit() {
        model.init();
        initTable();

        GroupLayout layout = new GroupLayout(this);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(
                        accountsScrollPane, GroupLayout.DEFAULT_SIZE, 772,
                        Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(
                                layout.createSequentialGroup()
                                        .addComponent(accountsScrollPane,
                                                GroupLayout.DEFAULT_SIZE, 436,
                                                Short.MAX_VALUE)
                                        .addContainerGap()));
        setBorder(new SBTitledBorder(BorderFactory.createTitledBorder(TITLE)));
        setLayout(layout);

    }

    private void initTable() {
        // Replaces the table's first model, so the change listener below is attached to this model
        // only.
        TableModel m = model.buildTableModel();
        accountsTable.setModel(m);

        TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(m);

        sorter.setSortable(0, false);
        
        // Every cell change, including the ones made by selectAccount, resetAccounts and the
        // header box, goes through accountValueChanged.
        accountsTable.getModel().addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent evt) {
                accountValueChanged((TableModel) evt.getSource());
            }
        });

        accountsTable.doLayout();
        accountsTable.setForeground(new Color(0, 0, 127));

        initTablesHeaderAndColumns();
    }
    
    private void initTablesHeaderAndColumns() {
        JTableHeader header = accountsTable.getTableHeader();
        header.setFont(new Font("Arial", 1, 12));
        header.setCursor(Cursor.getDefaultCursor());
        header.setForeground(new Color(0, 0, 127));

        header.setReorderingAllowed(false);

        // The first column holds Boolean tick boxes, and its header renderer is a CheckBoxHeader
        // that ticks or clears all rows at once.
        TableColumn columnOne = accountsTable.getColumnModel().getColumn(0);
        columnOne.setCellEditor(accountsTable.getDefaultEditor(Boolean.class));
        columnOne.setCellRenderer(accountsTable.getDefaultRenderer(Boolean.class));
        columnOne.setHeaderRenderer(new CheckBoxHeader(new CheckBoxHeaderSelectionListener()));
        columnOne.setMaxWidth(40);
        columnOne.setMinWidth(40);
        columnOne.setPreferredWidth(40);

        TableColumn columnTwo = accountsTable.getColumnModel().getColumn(1);
        columnTwo.setMinWidth(350);
        columnTwo.setPreferredWidth(200);

        TableColumn columnThree = accountsTable.getColumnModel().getColumn(2);
        columnThree.setMinWidth(350);
        columnThree.setPreferredWidth(200);
    }

    /**
     * For example, with 3 rows where rows 0 and 2 are ticked, selectedAccounts becomes [0, 2] and
     * the count of 2 is not 3, so the header is cleared. With no rows, count and rows are both 0,
     * so the header is ticked.
     */
    private void accountValueChanged(TableModel accountModel) {
        selectedAccounts.clear();

        int count = 0;
        int rows = accountModel.getRowCount();

        for (int i = 0; i < rows; i++) {
            if (accountModel.getValueAt(i, 0).equals(Boolean.TRUE)) {
                selectedAccounts.add(i);
                count++;
            }
        }

        if (count == rows)
        {
            selectCBHeader(true);
        }
        else
        {
            selectCBHeader(false);
        }

        ActionEvent evt = new ActionEvent(this, 0, "VA_RCPNT_UPD_EVNT");
        if (parentListener != null)
            parentListener.actionPerformed(evt);
    }

    /**
     * Opens the panel alone in a window on the Swing event thread.
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                JFrame f = new JFrame();
                f.setSize(600, 600);
                f.setContentPane(new AccountsPanel());
                f.pack();
                f.setVisible(true);
                f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            }
        });

    }

    /**
     * Builds the table with four unticked rows; initTable then replaces this model with the one
     * from AccountsModel, and initTablesHeaderAndColumns sets the first column's width to 40.
     */
    private JTable buildAccountsTable()
    {
        JTable table = GuiFactory.buildTable();
        table.setModel(new DefaultTableModel(new Object[][] {
                {Boolean.FALSE, null, null, null},
                {Boolean.FALSE, null, null, null},
                {Boolean.FALSE, null, null, null},
                {Boolean.FALSE, null, null, null}}, new String[] {"",
                "Account No", "Account Name"}));

        TableColumn columnOne = table.getColumnModel().getColumn(0);
        columnOne.setCellEditor(table.getDefaultEditor(Boolean.class));
        columnOne.setCellRenderer(table.getDefaultRenderer(Boolean.class));
        columnOne.setHeaderRenderer(new CheckBoxHeader(new CheckBoxHeaderSelectionListener()));
        columnOne.setMaxWidth(30);
        return table;
    }

    /**
     * Returns 1 when no row is ticked and 0 when at least one is.
     */
    public int validInput() {
        if (!hasSelected())
            return 1;
        else
            return 0;
    }

    public void setParentListener(ActionListener l) {
        parentListener = l;
    }

    /**
     * Maps ticked row indices to accounts by position in model.getAccounts(). The result matches
     * the table only while its rows are in that list's order, as they are before any
     * updateAccountList call.
     */
    public List<Account> getSelected() {
        List<Account> selected = new ArrayList<Account>();

        List<Account> accounts = model.getAccounts();

        for (Integer index : selectedAccounts) {
            selected.add(accounts.get((index)));
        }

        return selected;
    }
    
    /**
     * Same mapping as getSelected, but by position in model.getCurrentAccounts(), which matches
     * the rows after updateAccountList has filled the table.
     */
    public List<Account> getSelectedByRecipient() {
    	
            List<Account> currentAccounts = model.getCurrentAccounts();

    	List<Account> selected = new ArrayList<Account>();
    	for (Integer index : selectedAccounts) {
    		selected.add(currentAccounts.get((index)));
    	}
    	
    	return selected;
    }

    public boolean hasSelected() {
        return !selectedAccounts.isEmpty();
    }
    
    /**
     * Ticked account numbers, found by the same index mapping as getSelected.
     */
    public List<String> getSelectedNumbers() {
        List<String> selected = new ArrayList<String>();

        List<Account> accounts = model.getAccounts();

        for (Integer index : selectedAccounts) {
            selected.add(accounts.get((index)).getNumber());
        }

        return selected;
    }

    /**
     * Clears all ticks, then ticks each row whose account number matches a given record, ignoring
     * case. Each tick fires accountValueChanged, so selectedAccounts ends up matching.
     */
    public void selectAccount(List<Account> records) {
        resetAccounts();
        
        // The set is reused across calls, so an earlier call's numbers never linger.
        if (this.initialAccountNumbers == null) {
        	this.initialAccountNumbers = new HashSet<String>(8);
        }
        else
        {
        	this.initialAccountNumbers.clear();
        }

        for (Account sentAcc : records) {

            // i is the position in model.getAccounts() and is used as the table row, so rows must
            // be in that list's order.
            int i = 0;
            for (Account allAcc : model.getAccounts()) {
                if (sentAcc.getNumber()
                        .equalsIgnoreCase(allAcc.getNumber())) {
                    accountsTable.setValueAt(Boolean.TRUE, i, 0);
                    // Stores the number as spelled in the record, which may differ in case from
                    // the table's spelling.
                    this.initialAccountNumbers.add(sentAcc.getNumber());
                }

                ++i;
            }
        }
    }
    
    /**
     * Same as selectAccount, but matches rows by position in the current (filtered) account list
     * and does not record initial numbers.
     */
    public void selectAccountByRecipient(List<Account> records) {
        resetAccounts();

        for (Account sentAcc : records) {

            int i = 0;
            for (Account allAcc : model.getCurrentAccounts()) {
                if (sentAcc.getNumber()
                        .equalsIgnoreCase(allAcc.getNumber())) {
                    accountsTable.setValueAt(Boolean.TRUE, i, 0);
                }

                ++i;
            }
        }
    }
    
    /**
     * Returns the stored set itself, not a copy, or an empty set that cannot be changed when
     * nothing has been recorded.
     */
    public Set<String> getInitialNumbers() {
    	if (this.initialAccountNumbers != null) {
    		return this.initialAccountNumbers;
    	}
    	
    	return Collections.emptySet();
    }
    
    public void resetInitialNumbers() {
    	this.initialAccountNumbers = null;
    }

    /**
     * Only ticked rows are written, so rows that are already clear fire no change event.
     */
    private void resetAccounts() {
        for (int i = 0; i < accountsTable.getRowCount(); i++) {
            Boolean checked = (Boolean)accountsTable.getValueAt(i, 0);
            if (checked) accountsTable.setValueAt(Boolean.FALSE, i, 0);
        }
    }

    /**
     * Relies on the first column's header renderer being a JCheckBox, which holds for the
     * CheckBoxHeader set in initTablesHeaderAndColumns. The header is repainted by hand because
     * changing the renderer's state does not redraw it.
     */
    private void selectCBHeader(boolean value)
    {
        TableColumn columnOne = accountsTable.getColumnModel().getColumn(0);
        JCheckBox cb = ((JCheckBox)columnOne.getHeaderRenderer());
        cb.setSelected(value);
        accountsTable.getTableHeader().repaint();
    }

    /**
     * Refills the table with only the accounts whose numbers are in the allowed set. An empty set
     * leaves the table unchanged. Checked states carry over by account number.
     */
    public void updateAccountList(Set<String> allowedAccountNumbers) {
        // For example, if the rows are A (ticked), B and C and the allowed set is {A, C}, the
        // table becomes A (ticked), C, and the current accounts become [A, C].
        List<Account> accounts = new ArrayList<Account>(32);

        if (allowedAccountNumbers.size() > 0) {
            JGridTableModelColumn m = (JGridTableModelColumn) accountsTable.getModel();

            int rowCount = m.getRowCount();
            
            Set<Object> selectedNumbers = new HashSet<Object>();
            
                // Checked account numbers are recorded before the rows are removed below.
                for (int i = 0; i < rowCount; i++) {
                    if (m.getValueAt(i, 0).equals(Boolean.TRUE)) {
                        selectedNumbers.add(m.getValueAt(i, 1));
                    }
                }

                // Removing row 0 rowCount times empties the table, since each removal shifts the
                // remaining rows up.
                for (int i = 0; i < rowCount; i++) {
                    m.removeRow(0);
                }

                // Current accounts are cleared here and replaced below by the accounts that were
                // inserted.
                if(model.getCurrentAccounts() != null ) {
                    model.getCurrentAccounts().clear();
                }

                List<Object> refRow = new ArrayList<Object>();
                int i = 0;

                try {
                    // New rows follow the order of model.getAccounts(), which is the order
                    // getSelectedByRecipient and selectAccountByRecipient rely on.
                    for (Account acc : model.getAccounts()) {
                        if (allowedAccountNumbers.contains(acc.getNumber())) {
                            refRow.clear();

                            // A new row is checked if its account was checked before.
                            if (selectedNumbers.contains(acc.getNumber())) {
                                refRow.add(Boolean.TRUE);
                            }
                            else {
                                refRow.add(Boolean.FALSE);
                            }
                            refRow.add(acc.getNumber());
                            refRow.add(acc.getName());
                            // Each row holds the tick state, number and name in the model's column
                            // order.
                            m.insertRow(new TableRow(model.getColumnHeaders(), refRow));

                            accounts.add(acc);

                            ++i;
                        }
                    }
                }
                catch (Throwable th) {
                    log.error("Error encountered while updating Account list", th);
                }
                this.model.setCurrentAccounts(accounts);
                accountsTable.setModel(m);
            }
        }

    /**
     * Sets every row's tick to the header's new state. Each write fires accountValueChanged, so
     * selection and parent notification follow.
     */
    private class CheckBoxHeaderSelectionListener implements ActionListener {
        public void actionPerformed(ActionEvent actionevent) {
                // Ignores events that do not come from a button, which protects the CheckBoxHeader
                // cast below.
                if (!(actionevent.getSource() instanceof AbstractButton))
                    return;

            boolean selected = ((CheckBoxHeader) actionevent.getSource()).isSelected();

                int rowCount = accountsTable.getRowCount();
                for (int i = 0; i < rowCount; i++) {
                    accountsTable.setValueAt(selected, i, 0);
            }
        }
    }

}
