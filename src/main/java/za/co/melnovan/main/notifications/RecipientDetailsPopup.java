/*
 * A Swing dialog for adding or amending a notification recipient, with name fields, SMS and e-mail
 * delivery choices, a cellphone number and a checkbox table of accounts to link. On construction
 * it reads the action, recipient and model from the owning ManageRecipientsPanel. For "amend" it
 * fetches the stored details and linked accounts from the model before filling the controls. Save
 * runs validInput, copies the controls into the shared Recipient, and calls the model to add or
 * amend it; on success it closes and hands the recipient back to the panel. A header checkbox on
 * the accounts table and a table-model listener keep "select all" in step with the row checkboxes.
 */
package za.co.melnovan.main.notifications;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import za.co.melnovan.main.notifications.models.ManageAccountsModel;
import za.co.melnovan.main.notifications.models.ManageRecipientsModel;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBAccessButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBDialog;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.profile.AccessToken;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBException;
import za.co.quabero.validation.Validatable;
import za.co.quabero.validation.control.VerifyTextField;

/**
 * This is a dialog window that is used by the "Manage Recipients" function.
 * Information entered into the Popup can successfully result in updating the parent window and model:
 * 		- Saving the recipient's details against the model if the entered values are valid
 * The state of the popup is represented by the variables action and recipient - these are SET INTERNALLY
 */

public class RecipientDetailsPopup extends SBDialog implements Validatable {

    /*
     *  access token for the Save and Cancel buttons of this popup
     */
    private static final AccessToken accessToken = new AccessToken("ADMNSMSGSMRC    ");
    /**
     * The local part is one or more runs of letters, digits, underscore or hyphen joined by dots.
     * After "@" come a domain label, optional dotted labels, and a final dotted label of at least
     * two letters. validInput applies it only to a non-blank address.
     */
    private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    private static final long serialVersionUID = -357568216426340435L;
    private static final Log log = LogFactory.getLog(RecipientDetailsPopup.class);
    private JTable accountsTable = GuiFactory.buildTable();
    /**
     * Its getAccounts() list is taken to line up row for row with the table model, both when
     * ticking rows in fillControllsWithDetails and when reading them back in getSelectedAccounts.
     */
    private ManageAccountsModel accountsModel = new ManageAccountsModel();
    /**
     * Re-read from the parent panel before each save, so the save goes to whatever model the
     * parent holds at that moment.
     */
    private ManageRecipientsModel recipientsModel;
    private JSBScrollPane scrollPane;
    /**
     * The listeners are inner classes, so they can be built in field initialisers; they only call
     * close() and saveRecipient().
     */
    private SBAccessButton cancel = GuiFactory.buildAccessButton("Cancel", new RecipientDetailsPopup.CancelActionListener(), accessToken);
    private SBAccessButton save = GuiFactory.buildAccessButton("Save", new RecipientDetailsPopup.SaveActionListener(), accessToken);
    /**
     * initControls sets this to "27" and makes it read-only, so the user never types a country
     * code.
     */
    private SBTextField cellCountryCode = GuiFactory.buildTextField();
    /**
     * Holds at most 9 digits. It is enabled only while the SMS box is ticked, yet validInput still
     * checks any text left in it.
     */
    private VerifyTextField cellPhoneNumber = GuiFactory.buildVerifyTextField();
    private VerifyTextField emailAddress = GuiFactory.buildVerifyTextField();
    private VerifyTextField preferredName = GuiFactory.buildVerifyTextField();
    private VerifyTextField recipientFirstname = GuiFactory.buildVerifyTextField();
    private VerifyTextField recipientSurname = GuiFactory.buildVerifyTextField();
    private SBLabel cellCountryCodeSubLabel = new SBLabel("Country Code");
    private SBLabel cellPhoneNumberLabel = new SBLabel("Cellphone Number");
    private SBLabel cellPhoneNumberSubLabel = new SBLabel("Cellphone Number");
    private SBLabel deliveryMethodLabel = new SBLabel("Delivery Method");
    private SBLabel emailAddressLabel = new SBLabel("Email Address");
    private SBLabel preferredNameLabel = new SBLabel("Preferred Name");
    private SBLabel recipientFirstnameLabel = new SBLabel("First Name");
    private SBLabel recipientSurnameLabel = new SBLabel("Surname");
    private SBCheckBox emailCheckBox = new SBCheckBox();
    private SBCheckBox smsCheckBox = new SBCheckBox();
    private SBPanel recipientsDetails = GuiFactory.buildPanel();
    private SBPanel buttonsPanel = GuiFactory.buildPanel();
    /**
     * Assigned in the constructor before jbInit, which reads action, recipient and model from it
     * through initControls.
     */
    private ManageRecipientsPanel parentPanel = null;
    /**
     * Stays null if the parent gives no action. It is a fresh Recipient for any action other than
     * "amend", and for "amend" it is replaced by the copy fetched from the model.
     */
    private Recipient recipient;
    /**
     * saveRecipient adds only when this is "add" and amends only when it is "amend".
     */
    private String action;
    /**
     * Becomes true only as a side effect of isAdminCreated(), and nothing resets it. saveRecipient
     * reads the field, so it reflects the check made while loading in initControls.
     */
    private boolean isAdminCreated = false;
    /**
     * A non-empty cell number must start with one of these. They are tested with startsWith in
     * order and the first hit ends the search, so a number beginning "8215" is accepted through
     * "82" alone.
     */
    private String[] validCellPrefixes = { "63", "72", "73", "74", "76", "78", "79", "82", "83", "84", "603", "614", "604", "605", "606", "607", "608", "609", "610", "611", "612", "613", "710", "711",
            "712", "713", "714", "715", "716", "717", "718", "719", "741", "810", "811", "812", "813", "814", "815", "817", "818" };

    /**
     * The constructor to initialize the recipient add/amend controls
     * @see za.co.melnovan.main.notifications.ManageRecipientsPanel
     */
    public RecipientDetailsPopup(ManageRecipientsPanel manageRecipientsPanel, boolean modal) {
        // The dialog is owned by the parent panel's frame, so with modal true it blocks that frame
        // until disposed.
        super(manageRecipientsPanel.getParentFrame(), modal);
        setTitle("Recipient Details");
        // Must come before jbInit, because initControls reads the parent's action, recipient and
        // model; the parent has to set those before it creates the dialog.
        parentPanel = manageRecipientsPanel;
        jbInit();
        // Applied last so it reaches every component created in jbInit.
        GuiFactory.setAllComponentsToWhiteBg(this);
    }

    private void jbInit() {
        // The column rename has to run before initAccountsTable, which builds the table model from
        // accountsModel and then looks the column up by the header text "Account No".
        accountsModel.init(true);
        accountsModel.changeColumnName(1, "Account No");
        initAccountsTable();
        recipientFirstname.setMaxLength(50);
        recipientSurname.setMaxLength(50);
        preferredName.setMaxLength(50);
        // Nine digits is also the minimum that validInput accepts, so a valid number fills the
        // field exactly.
        cellPhoneNumber.setMaxLength(9);
        emailAddress.setMaxLength(100);
        scrollPane = new JSBScrollPane();
        scrollPane.setBackground(Color.WHITE);
        scrollPane.setViewportView(accountsTable);
        scrollPane.validate();
        recipientsDetails.setBorder(BorderFactory.createTitledBorder(null, "Recipient Details", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD, 12), new Color(0, 0, 127)));
        recipientFirstname.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                recipientFirstnameActionPerformed(evt);
            }
        });
        recipientSurname.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                recipientSurnameActionPerformed(evt);
            }
        });
        preferredName.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                preferredNameActionPerformed(evt);
            }
        });
        smsCheckBox.setText("Short Message Service - SMS");
        emailCheckBox.setText("E-Mail");
        // Character patterns for VerifyTextField: names allow letters, digits, slash, dot, comma
        // and space; the number allows digits only; the e-mail allows letters, digits, dot,
        // underscore, "@" and hyphen.
        recipientFirstname.setRegExp("[0-9a-zA-Z/., ]*");
        recipientSurname.setRegExp("[0-9a-zA-Z/., ]*");
        preferredName.setRegExp("[0-9a-zA-Z/., ]*");
        cellPhoneNumber.setRegExp("[0-9]*");
        emailAddress.setRegExp("[0-9a-zA-Z._@-]*");
        cellCountryCodeSubLabel.setFont(new Font("Arial", Font.PLAIN, 10));
        cellPhoneNumberSubLabel.setFont(new Font("Arial", Font.PLAIN, 10));
        GroupLayout recipientsDetailsLayout = new GroupLayout(recipientsDetails);
        // Columns: labels on the left, then a 25-pixel gap and the inputs. The first row holds the
        // three name fields; below it are the delivery checkboxes, the e-mail field, and the
        // country code and number, each 170 wide.
        recipientsDetailsLayout.setHorizontalGroup(recipientsDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(recipientsDetailsLayout.createSequentialGroup().addContainerGap().addGroup(recipientsDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(deliveryMethodLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(recipientFirstnameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(emailAddressLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(cellPhoneNumberLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGap(25, 25, 25).addGroup(recipientsDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(recipientsDetailsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(emailAddress, GroupLayout.PREFERRED_SIZE, 379, GroupLayout.PREFERRED_SIZE).addGroup(recipientsDetailsLayout.createSequentialGroup().addGroup(recipientsDetailsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addGroup(recipientsDetailsLayout.createSequentialGroup().addComponent(cellCountryCode, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)).addGroup(recipientsDetailsLayout.createSequentialGroup().addComponent(cellCountryCodeSubLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(144, 144, 144))).addGroup(recipientsDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(cellPhoneNumberSubLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(cellPhoneNumber, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)))).addGroup(recipientsDetailsLayout.createSequentialGroup().addGroup(recipientsDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(recipientsDetailsLayout.createSequentialGroup().addComponent(smsCheckBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(emailCheckBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addGroup(recipientsDetailsLayout.createSequentialGroup().addComponent(recipientFirstname, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE).addGap(19, 19, 19).addComponent(recipientSurnameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(recipientSurname, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))).addComponent(preferredNameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(preferredName, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))).addGap(49, 49, 49)));
        // Rows top to bottom: names, delivery method, e-mail, phone, then the small sub-labels
        // under the two phone fields.
        recipientsDetailsLayout.setVerticalGroup(recipientsDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(recipientsDetailsLayout.createSequentialGroup().addContainerGap().addGroup(recipientsDetailsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(recipientFirstnameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(recipientFirstname, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(recipientSurnameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(recipientSurname, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(preferredNameLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(preferredName, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(recipientsDetailsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(deliveryMethodLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(smsCheckBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(emailCheckBox, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(recipientsDetailsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(emailAddressLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(emailAddress, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addGroup(recipientsDetailsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cellPhoneNumberLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(cellCountryCode, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(cellPhoneNumber, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(recipientsDetailsLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(cellCountryCodeSubLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(cellPhoneNumberSubLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)).addContainerGap(67, Short.MAX_VALUE)));
        recipientsDetails.setLayout(recipientsDetailsLayout);
        scrollPane.setBorder(BorderFactory.createTitledBorder(null, "Link Accounts to the Recipient", TitledBorder.LEADING, TitledBorder.TOP, new Font("Arial", Font.BOLD, 12), new Color(0, 0, 127)));
        GroupLayout buttonsPanelLayout = new GroupLayout(buttonsPanel);
        buttonsPanelLayout.setHorizontalGroup(buttonsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, buttonsPanelLayout.createSequentialGroup().addContainerGap(300, Short.MAX_VALUE).addComponent(save, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(273, 273, 273)));
        buttonsPanelLayout.setVerticalGroup(buttonsPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, buttonsPanelLayout.createSequentialGroup().addContainerGap(-1, Short.MAX_VALUE).addGroup(buttonsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(save, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addComponent(cancel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))));
        buttonsPanel.setLayout(buttonsPanelLayout);
        GroupLayout layout = new GroupLayout(getContentPane());
        // The details panel, accounts scroll pane and buttons panel share one column of at least
        // 760 width. Vertically the details panel is fixed at 192 and the accounts pane absorbs
        // extra height.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(scrollPane, GroupLayout.Alignment.LEADING, -1, 760, Short.MAX_VALUE).addComponent(recipientsDetails, GroupLayout.Alignment.LEADING, -1, 760, Short.MAX_VALUE).addComponent(buttonsPanel, -1, 760, Short.MAX_VALUE)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(recipientsDetails, GroupLayout.PREFERRED_SIZE, 192, GroupLayout.PREFERRED_SIZE).addGap(18, 18, 18).addComponent(scrollPane, -1, 341, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(buttonsPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        getContentPane().setLayout(layout);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centres an 800 by 650 area on the screen; for example, a 1920 by 1080 screen gives (560,
        // 215). pack() afterwards changes only the size, not this location.
        setLocation((screenSize.width - 800) / 2, (screenSize.height - 650) / 2);
        pack();
        // Runs after the layout, so loaded values go into placed components. It also runs before
        // the enable checks below, so a loaded recipient's SMS and e-mail ticks decide which input
        // fields start enabled.
        initControls();
        // The item listeners are attached only after this point, so setSelected calls made while
        // filling fire none of them; these checks set the starting enabled state instead.
        if (!smsCheckBox.isSelected()) {
            cellPhoneNumber.setEnabled(false);
        }
        if (!emailCheckBox.isSelected()) {
            emailAddress.setEnabled(false);
        }
        // From here on, ticking or unticking a delivery method enables or disables its input
        // field; the text in the field is kept either way.
        smsCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    cellPhoneNumber.setEnabled(true);
                } else {
                    cellPhoneNumber.setEnabled(false);
                }
            }
        });
        emailCheckBox.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    emailAddress.setEnabled(true);
                } else {
                    emailAddress.setEnabled(false);
                }
            }
        });
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    private void initAccountsTable() {

        accountsTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        accountsTable.setModel(accountsModel.buildTableModel());
        // Column 0, the checkbox column, is excluded from sorting; the other columns sort on
        // header clicks.
        TableRowSorter sorter = new TableRowSorter(accountsTable.getModel());
        sorter.setSortable(0, false);
        accountsTable.setRowSorter(sorter);
        // Every model change, including each row the header listener sets, recounts the ticks
        // through accountValueChanged. This keeps the header checkbox showing whether all rows are
        // ticked.
        accountsTable.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                accountValueChanged((TableModel) e.getSource());
            }
        });
        accountsTable.doLayout();
        JTableHeader tableHeader = accountsTable.getTableHeader();
        tableHeader.setFont(new Font("Arial", Font.BOLD, 12));
        tableHeader.setCursor(Cursor.getDefaultCursor());
        tableHeader.setForeground(new Color(0, 0, 127));
        tableHeader.setReorderingAllowed(false);

        accountsTable.setForeground(new Color(0, 0, 127));

        // Column 0 gets the table's Boolean editor and renderer so its cells show as checkboxes,
        // plus a CheckBoxHeader renderer whose listener ticks or clears every row. Its width is
        // pinned at 40.
        TableColumn col = accountsTable.getColumnModel().getColumn(0);
        col.setCellEditor(accountsTable.getDefaultEditor(Boolean.class));
        col.setCellRenderer(accountsTable.getDefaultRenderer(Boolean.class));
        col.setHeaderRenderer(new CheckBoxHeader(new CheckBoxHeaderSelectionListener()));
        col.setMaxWidth(40);
        col.setMinWidth(40);
        col.setPreferredWidth(40);

        // Columns are found by header text. JTable.getColumn throws IllegalArgumentException for a
        // name it does not find, so these must match the names accountsModel produces, including
        // the rename done in jbInit.
        TableColumn colAccountNo = accountsTable.getColumn("Account No");
        colAccountNo.setMinWidth(150);
        colAccountNo.setPreferredWidth(200);
        TableColumn colAccountName = accountsTable.getColumn("Account Name");
        colAccountName.setMinWidth(150);
        colAccountName.setPreferredWidth(200);
        TableColumn colStatus = accountsTable.getColumn("Status");
        colStatus.setMinWidth(120);
        colStatus.setPreferredWidth(280);
    }

    /*
     *  Used to set up all the controls ready for use
     */
    private void initControls() {

        // These are the values that will be set in the caller - parent window
        // * recipientsModel is initialized in the parent
        // * action is the the action that is set by the parent window
        action = parentPanel.getAction();
        // With no action nothing is loaded and recipient stays null; only the country code below
        // is set.
        if (action != null) {
            if ("amend".equals(action)) {
                // The field is set from the parent first so that isAdminCreated() below can read
                // its operator id.
                recipient = parentPanel.getRecipient();
                recipientsModel = parentPanel.getModel();

                try {
                    // retrieve recipient information from the backend and set on controls and accounts table
                    recipientsModel = parentPanel.getModel();
                    // This local shadows the field. The id and status come from the parent's
                    // recipient, while this.recipient is the object that gets replaced and filled.
                    Recipient recipient = parentPanel.getRecipient();
                    String id = recipient.getId().trim();
                    Status status = recipient.getStatus();
                    // A recipient with a non-empty operator id takes its names, phone and e-mail
                    // from the operator details. If it also has a stored id other than "0", the
                    // stored record is loaded, and the operator's phone and e-mail are written
                    // back over it.
                    if (isAdminCreated()) {
                        OperatorDetails operatorDetails = recipientsModel.getOperatorDetails(this.recipient.getOperatorId());
                        completeDetails(operatorDetails);
                        if ((id != null) && (!id.isEmpty()) && (!"0".equals(id))) {
                            // Kept aside before the reload, because getRecipientDetails replaces
                            // this.recipient and would otherwise lose the operator values.
                            String orbCellNo = this.recipient.getPhoneNumber();
                            String orbEmail = this.recipient.getEmail();
                            this.recipient = recipientsModel.getRecipientDetails(id);
                            if (orbCellNo != null) {
                                this.recipient.setPhoneNumber(orbCellNo);
                            }
                            if (orbEmail != null) {
                                this.recipient.setEmail(orbEmail);
                            }
                        }
                    } else {
                        this.recipient = recipientsModel.getRecipientDetails(id);
                    }
                    // Linked accounts are fetched only when the parent's recipient has a status
                    // other than NONE; otherwise the account list on the fetched copy is left as
                    // it is.
                    if ((status != null) && (!Status.NONE.equals(status))) {
                        // The map is keyed by recipient id and only this id's entry is read; a
                        // missing entry leaves the linked list empty.
                        Map<String, List<String>> accountsPerCustomer = recipientsModel.getAccountsLinked(id);
                        List<String> accountNumbers = accountsPerCustomer.get(id);
                        List<Account> linkedAccounts = new ArrayList<Account>();
                        if (accountNumbers != null) {
                            for (String curAccountNo : accountNumbers) {
                                // Only the number is filled in, because fillControllsWithDetails
                                // matches accounts by number alone.
                                linkedAccounts.add(new Account(curAccountNo, "", null));
                            }
                        }
                        this.recipient.setAccounts(linkedAccounts);
                    }
                    fillControllsWithDetails(this.recipient);
                } catch (Exception ex) {
                    log.error("Couldn't parse backend data", ex);
                    SBException.showError("Illegal data recieved");
                }

            } else {
                this.recipient = new Recipient();
            }
        }
        // Runs after filling, so it replaces the country code that fillControllsWithDetails copied
        // from the recipient.
        cellCountryCode.setText("27");
        cellCountryCode.setEditable(false);
    }

    private void completeDetails(OperatorDetails operatorDetails) {
        String[] names;
        String fullName = operatorDetails.getOperatorName();
        if (fullName != null) {
            // Splits at the first space only: "Ann Lee Smith" gives first name "Ann" and surname
            // "Lee Smith". A single word sets only the first name and leaves the surname as it
            // was.
            names = fullName.split(" ", 2);
            int noOfWords = names.length;
            if (noOfWords > 0) {
                recipient.setFirstname(names[0].trim());
            }
            if (noOfWords > 1) {
                recipient.setSurname(names[1].trim());
            }
            // The name fields are locked only when the operator has a name; a null name blanks
            // both and leaves them editable.
            disableNameControls();
        } else {
            recipient.setFirstname("");
            recipient.setSurname("");
        }

        // A missing cell number or e-mail becomes an empty string; present values are trimmed.
        recipient.setPhoneNumber(operatorDetails.getCellNo() == null ? "" : operatorDetails.getCellNo().trim());
        recipient.setEmail(operatorDetails.getEmailAddress() == null ? "" : operatorDetails.getEmailAddress().trim());
    }

    private void disableNameControls() {
        recipientFirstname.setEnabled(false);
        recipientSurname.setEnabled(false);
    }

    /**
     * Used to confirm the user does not want to leave the window prematurely (that is the cancel button)
     */
    private void close() {
        // Closes only on Yes; No keeps everything entered.
        if (MessageBox.confirmYN(this, "Details entered will be cancelled.  Would you like to cancel?")) {
            dispose();
        }
    }

    /*
     *  The action to be performed when the user indicates they would like to save the details of the recipient
     */
    private void saveRecipient() {
        try {
            // The wait cursor is restored in the finally block whatever happens, including a
            // validation failure, which shows its own message and leaves the dialog open.
            setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            boolean errorFound = false;
            // A non-zero result means validInput has already shown the errors, so nothing is saved
            // or closed.
            if (validInput() == 0) {
                populateRecipientDetails();
                recipientsModel = parentPanel.getModel();
                if ("add".equals(action)) {
                    String id = recipientsModel.addNewRecipient(recipient);
                    // A null or blank id counts as failure. On success the new id is put on the
                    // DTO before the parent's model receives it.
                    if ((id != null) && (!id.trim().isEmpty())) {
                        recipient.setId(id);
                        parentPanel.addRecipientToModel(recipient);
                    } else {
                        errorFound = true;
                    }
                } else if ("amend".equals(action)) {
                    // An admin-created recipient being amended is stored through addNewRecipient
                    // and gets the returned id; here only a null id counts as failure.
                    if (isAdminCreated) {
                        String id = recipientsModel.addNewRecipient(recipient);
                        if (id != null) {
                            recipient.setId(id);
                            parentPanel.amendRecipientInModel(recipient);
                        } else {
                            errorFound = true;
                        }
                    } else if (recipientsModel.amendRecipient(recipient)) {
                        parentPanel.amendRecipientInModel(recipient);
                    } else {
                        errorFound = true;
                    }
                }
                // The dialog closes only on success, so the user can retry after a backend
                // failure. Exceptions are logged and reported to the user.
                if (!errorFound) {
                    // The dialog is disposed before the parent is told, so the parent's handler
                    // runs with the dialog already closed.
                    dispose();
                    parentPanel.recipientSaved(recipient);
                }
            }
        } catch (Exception ex) {
            log.error("Error encountered during save of recipient", ex);
            MessageBox.error(this, "The recipient could not be saved. Please try again.");
        } finally {
            setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * This is used to fill the GUI components with the values of the recipient set within the parent
     */
    private void fillControllsWithDetails(Recipient recipient) {

        recipientFirstname.setText(recipient.getFirstname());
        recipientSurname.setText(recipient.getSurname());
        preferredName.setText(recipient.getPrefferedName() == null ? "" : recipient.getPrefferedName());
        emailAddress.setText(recipient.getEmail() == null ? "" : recipient.getEmail());
        // This value does not last, because initControls sets the field to "27" after this method
        // returns.
        cellCountryCode.setText(recipient.getPhoneCountryCode());
        // A null, empty or "0" phone number shows as an empty field.
        if (recipient.getPhoneNumber() != null && (!recipient.getPhoneNumber().isEmpty())) {
            if ("0".equals(recipient.getPhoneNumber().trim())) {
                cellPhoneNumber.setText("");
            } else {
                cellPhoneNumber.setText(recipient.getPhoneNumber());
            }
        } else {
            cellPhoneNumber.setText("");
        }
        // Boxes are only ticked, never cleared, so this relies on the dialog starting with both
        // unticked.
        for (DeliveryMethod curDelMeth : recipient.getDeliveryMethods()) {
            if (curDelMeth.equals(DeliveryMethod.SMS)) {
                smsCheckBox.setSelected(true);
            } else if (curDelMeth.equals(DeliveryMethod.EMAIL)) {
                emailCheckBox.setSelected(true);
            }
        }
        // Rows are collected by position in accountsModel.getAccounts(), with numbers compared
        // case-insensitively. A number that appears twice ticks the same row twice, with no extra
        // effect.
        int rowNo = 0;
        List<Integer> rowsNo = new ArrayList<Integer>();

        for (Account accountRow : accountsModel.getAccounts()) {
            for (Account account : recipient.getAccounts()) {
                if (accountRow.getNumber().equalsIgnoreCase(account.getNumber())) {
                    rowsNo.add(rowNo);
                }
            }
            rowNo++;
        }
        for (Integer row : rowsNo) {
            // Each setValueAt fires the model listener, so the header checkbox updates as rows are
            // ticked.
            accountsTable.setValueAt(Boolean.TRUE, row, 0);
        }
    }

    /*
     *  This is used to transfer the data from the GUI to the DTO and only called once it is determined the data is valid
     */
    private void populateRecipientDetails() {
        // For "add" the id and operator id are blanked before the DTO goes to addNewRecipient.
        if (isAddNew()) {
            recipient.setId("");
            recipient.setOperatorId("");
        }
        recipient.setFirstname(recipientFirstname.getText().trim());
        recipient.setSurname(recipientSurname.getText().trim());
        recipient.setPrefferedName(preferredName.getText().trim());

        // Delivery methods are rebuilt from the boxes, so unticking one removes it from the
        // recipient.
        recipient.clearDeliveryMethods();
        if (smsCheckBox.isSelected()) {
            recipient.addDeliveryMethod(DeliveryMethod.SMS);
        }
        if (emailCheckBox.isSelected()) {
            recipient.addDeliveryMethod(DeliveryMethod.EMAIL);
        }
        // The e-mail is stored as typed, without the trim the other fields get.
        recipient.setEmail(emailAddress.getText());

        recipient.setPhoneCountryCode(cellCountryCode.getText().trim());
        recipient.setPhoneNumber(cellPhoneNumber.getText().trim());
        // The recipient's accounts are replaced by exactly the ticked rows.
        recipient.setAccounts(getSelectedAccounts());
    }

    private boolean isAddNew() {
        return "add".equals(action);
    }

    private boolean isAdminCreated() {
        boolean result = false;

        // True only for a non-null recipient whose operator id is non-empty. An empty string gives
        // false, but a string of spaces gives true.
        if (recipient != null) {
            String operatorId = recipient.getOperatorId();
            if ((operatorId != null) && (!operatorId.isEmpty())) {
                isAdminCreated = true;
                result = true;
            }
        }
        return result;
    }

    private List<Account> getSelectedAccounts() {
        List<Account> result = new ArrayList<Account>(accountsModel.getAccounts().size());
        TableModel model = accountsTable.getModel();
        // The column is found by the identifier "CHECKED" and converted to its model index. Rows
        // are then read from the model in model order and mapped by index into
        // accountsModel.getAccounts(), so a sorted view does not change which accounts are picked.
        int colIndex = accountsTable.getColumn("CHECKED").getModelIndex();
        for (int i = 0; i < model.getRowCount(); i++) {
            if ((Boolean) model.getValueAt(i, colIndex)) {
                result.add(accountsModel.getAccounts().get(i));
            }
        }
        return result;
    }

    private void recipientFirstnameActionPerformed(ActionEvent evt) {
    }

    private void recipientSurnameActionPerformed(ActionEvent evt) {
    }

    private void preferredNameActionPerformed(ActionEvent evt) {
    }

    /**
     * A main for testing
     **/
    public static void main(String[] args) {
        // Builds the dialog on the event thread around a fresh ManageRecipientsPanel and ends the
        // JVM when the window closes.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                RecipientDetailsPopup dialog = new RecipientDetailsPopup(new ManageRecipientsPanel(), true);
                dialog.addWindowListener(new WindowAdapter() {

                    public void windowClosing(WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * To validate if the data entered is valid
     *
     * @return 0 if valid, otherwise 1
     **/
    @Override
    public int validInput() {

        final StringBuilder errorMessage = new StringBuilder(1024);
        int error = 0;

        // The first name is the only name field that must be filled.
        if (recipientFirstname.getText().trim().isEmpty()) {
            errorMessage.append("First Name".concat(" field must not be empty, "));
            error++;
        }

        // At least one delivery method must be ticked.
        if (!(emailCheckBox.isSelected()) && !(smsCheckBox.isSelected())) {
            errorMessage.append("at least one delivery channel have to be selected, ");
            error = 1;
        }

        String text = emailAddress.getText();
        // A blank address is an error only when e-mail is ticked. A non-blank one is checked
        // against EMAIL_PATTERN even when unticked, and the check uses the untrimmed text, so
        // surrounding spaces fail the match.
        if ("".equals(text.trim()) && emailCheckBox.isSelected()) {
            errorMessage.append("the email address must not be empty, ");
            error = 1;
        } else if (!text.trim().isEmpty() && !Pattern.matches(EMAIL_PATTERN, text)) {
            errorMessage.append("Email Address entered is invalid. Please enter valid email address. ");
            error = 1;
        }

        // Phone checks run when SMS is ticked or when any number has been typed.
        if ((!(cellPhoneNumber.getText().trim().isEmpty())) || (smsCheckBox.isSelected())) {
            if (!cellPhoneNumber.getText().trim().isEmpty()) {
                // For example, "12345678" is one digit short and starts with no listed prefix, so
                // it adds both the "full cell phone number" and the "SA prefix" messages.
                if (cellPhoneNumber.getText().length() < 9) {
                    errorMessage.append("full cell phone number is required, ");
                    error = 1;
                }
                boolean isSAPrefix = false;
                for (int i = 0; i < validCellPrefixes.length; i++) {
                    if (cellPhoneNumber.getText().startsWith(validCellPrefixes[i])) {
                        isSAPrefix = true;
                        break;
                    }
                }
                if (!isSAPrefix) {
                    errorMessage.append("the cell phone must have SA prefix, ");
                    error = 1;
                }
            }
            if (cellPhoneNumber.getText().trim().isEmpty()) {
                errorMessage.append("the cell phone number must not be empty, ");
                error = 1;
            } else if (cellCountryCode.getText().trim().isEmpty()) {
                errorMessage.append("the cell phone country code must not be empty, ");
                error = 1;
            }
        }

        // The fragments are tidied into one sentence. "at least one delivery channel have to be
        // selected, the email address must not be empty, " becomes "At least one delivery channel
        // have to be selected, the email address must not be empty". Only the first character is
        // upper-cased and the last two are cut, so a message ending "address. " loses its full
        // stop.
        if (error > 0) {
            char[] firstWord = new char[1];
            errorMessage.getChars(0, 1, firstWord, 0);
            errorMessage.replace(0, 1, ("" + firstWord[0]).toUpperCase());
            errorMessage.replace((errorMessage.length() - 2), errorMessage.length(), "");
            MessageBox.error(this, errorMessage.toString());
        }
        // Returns 0 or 1: the first-name check increments from 0 and every other check sets 1.
        return error;
    }

    private class CheckBoxHeaderSelectionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Events from sources that are not buttons are ignored; the source is then cast to
            // CheckBoxHeader to read its state.
            if (!(e.getSource() instanceof AbstractButton)) {
                return;
            }

            // determine if checkbox was selected or deselected
            boolean checked = ((CheckBoxHeader) e.getSource()).isSelected();

            // iterate down the rows and apply state
            // check boxes hidden by filtering will also be updated - this might not be what user intended
            int rowCount = accountsTable.getRowCount();
            // The count and indices are view rows; JTable.setValueAt maps each one to its model
            // row, and each call fires the model listener.
            for (int i = 0; i < rowCount; i++) {
                accountsTable.setValueAt(checked, i, 0);
            }
        }
    }

    private void selectCBHeader(boolean aBoolean) {
        // The renderer cast here is the CheckBoxHeader set in initAccountsTable. The repaint is
        // needed because a renderer's state change is not drawn until the header repaints.
        JCheckBox cbHeader = (JCheckBox) accountsTable.getColumnModel().getColumn(0).getHeaderRenderer();
        cbHeader.setSelected(aBoolean);
        accountsTable.getTableHeader().repaint();
    }

    private void accountValueChanged(TableModel source) {
        int selectedCount = 0;
        int rowCount = source.getRowCount();
        for (int i = 0; i < rowCount; i++) {
            // Counts TRUE cells in column 0 of the model. The header is ticked only when every row
            // is ticked, so with zero rows the counts are equal (0 and 0) and the header shows
            // ticked.
            if (source.getValueAt(i, 0).equals(Boolean.TRUE)) {
                selectedCount++;
            }
        }
        if (selectedCount == rowCount) {
            selectCBHeader(true);
        } else {
            selectCBHeader(false);
        }
    }

    private class SaveActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            saveRecipient();
        }
    }

    private class CancelActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            close();
        }
    }
}
