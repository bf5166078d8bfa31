/*
 * Presents a Swing form for one client: an individual, a company or a trust, chosen in a category
 * combo whose index doubles as the category code. The index picks a detail panel that is built on
 * first use and cached, and each detail panel carries its own tax reference and VAT box. Two
 * flags, action and userAccess, decide which fields are editable, whether labels get '*' or '+'
 * markers and which key listeners are attached. loadData fills the form from a TpfaAccountTO,
 * validScreen checks it field by field with message dialogs, and getData writes it into a
 * TpfaAccountTOBuilder; the address part is delegated to a TpfaClientAddressBox that callers
 * supply. Category changes and key releases in several name fields are passed on to outside
 * listeners.
 */
package za.co.quabero.tpfa.client.views;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.CaretListener;
import javax.swing.plaf.ColorUIResource;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.tpfa.client.common.TpfaIDNumberValidation;
import za.co.quabero.tpfa.client.controller.TpfaAccountController;
import za.co.quabero.tpfa.client.models.TpfaAccountTO;
import za.co.quabero.tpfa.client.models.TpfaAccountTOBuilder;
import za.co.quabero.validation.control.VerifyTextField_v2;

/**
 * Nearly every method switches on three values: client, action and userAccess. They change through
 * setClient, setuserAccess, refresh or the category combo, and those paths only store the value;
 * the enable rules and label markers are reapplied by refresh or getClientDetailsPanel.
 */
public class TpfaClientPanel extends SBPanel {

    /**
     * Category index: 1 individual, 2 company, 3 trust, with -1 and 0 meaning none. It picks the
     * branch in clearFields, addListeners, getLabels, getData and refresh, and where getTaxBox
     * places the VAT row, so it must match the panel whose fields those methods touch.
     */
    private int client = -1;
    /**
     * Edit mode. 1 disables every field of the category, detaches the ID and passport listeners
     * and strips the label markers. 0 and 2 attach listeners and add markers. 2 also honours
     * userAccess and lets validIdNumber accept the thirteen-nines ID.
     */
    private int action;
    /**
     * Consulted only with action 2 and when building the '+' label list. When true, the category
     * combo and name fields are disabled and getData leaves the names out of the builder.
     */
    private boolean userAccess = false;
    private TpfaAccountController controller = null;
    private List fields = new LinkedList();
    private JDialog messageDialog = new JDialog();

    //Listeners
    private KeyListener txfIDKeyListener;
    private KeyListener txfPassportKeyListener;
    private KeyListener txfInitialsKeyListener;
    private KeyListener txfSurnameKeyListener;
    private KeyListener txfRegNameKeyListener;
    private KeyListener txfTrustNameKeyListener;
    private FocusAdapter txfIDFocusListener;
    private FocusAdapter txfBirthYearFocusListener;
    private ActionListener btnClientAddrActionListener;
    private ActionListener chbCategoryActionListener;
    private ActionListener chbBirthMnthActionListener;
    /**
     * Head of an AWTEventMulticaster chain for outside action listeners, fed only by
     * categoryChanged.
     */
    private ActionListener actionListener = null;
    /**
     * Chain for outside key listeners. addKeyListener is overridden to feed this chain instead of
     * the panel's own key events, and only keyReleased from the name fields reaches it.
     */
    private KeyListener keyListener = null;
    private CaretListener caretListener = null;

    private SBPanel categoryPanel = null;
    private SBPanel clientPanel = null;
    private SBPanel clientDetailsPanel = null;
    private SBPanel companyPanel = null;
    private SBPanel individualPanel = null;
    private SBPanel trustPanel = null;
    /**
     * Set on each getClientDetailsPanel call to the panel being returned, which is a fresh empty
     * panel when no category is chosen.
     */
    private SBPanel currentPanel = null;
    /**
     * Replaced on every getTaxBox call, as are lblTaxRef, lblVatReg, txfTaxRef and txfVatReg. Once
     * more than one detail panel has been built, these fields refer to the tax box of the panel
     * built last.
     */
    private SBPanel taxPanel = null;
    private SBButton btnClientAddr = new SBButton("Client Address");
    private SBLabel lblCategory = new SBLabel("Client Category");
    /**
     * Item order matters because the selected index is the category number. getData sends it as
     * "0" plus the index, so index 2 gives "02" and the blank item gives "00".
     */
    private SBComboBox chbCategory = new SBComboBox(new Object[]{"", "01 - Individual",
                                                                 "02 - Company/Close Corporation", "03 - Trust"});
    /**
     * Created on the first click of the address button and reused on later clicks.
     */
    private JDialog dlgClientAddress = null;
    private TpfaClientAddressBox clientAddressBox = null;
    /**
     * Maps month names to two-digit numbers; built on the first getMonthMM call.
     */
    private HashMap monthMap = null;
    /**
     * Expected as yyyyMMdd. setDateOfBirth and validIdNumber take the year and its last two digits
     * from it, so it must be set before a 13-digit ID is typed, or those substring calls throw a
     * NullPointerException.
     */
    private String systemDate = null;

    //Field components
    private SBLabel lblID;
    private SBLabel lblPassport;
    private SBLabel lblInitials;
    private SBLabel lblFirstNames;
    private SBLabel lblSurname;
    private SBLabel lblBirthDate;
    private SBLabel lblVatReg;
    private SBLabel lblTaxRef;
    private VerifyTextField_v2 txfID;
    private VerifyTextField_v2 txfBirthYear;
    private VerifyTextField_v2 txfInitials;
    private VerifyTextField_v2 txfFirstNames;
    private VerifyTextField_v2 txfSurname;
    private VerifyTextField_v2 txfPassport;
    private SBComboBox chbBirthMnth;
    private SBComboBox chbBirthDay;
    private ButtonGroup residentButtonGroup;
    private SBRadioButton rbnYes;
    private SBRadioButton rbnNo;
    private SBLabel lblCompanyReg;
    private SBLabel lblRegName;
    private SBLabel lblCCTradeName;
    private SBLabel slash1, slash2;
    private VerifyTextField_v2 txfRegNo1;
    private VerifyTextField_v2 txfRegNo2;
    private VerifyTextField_v2 txfRegNo3;
    private VerifyTextField_v2 txfRegName;
    private VerifyTextField_v2 txfCCTradeName;
    private SBLabel lblDeedNo;
    private SBLabel lblTrustName;
    private SBLabel lblTrustTradeName;
    private VerifyTextField_v2 txfDeedNo;
    private VerifyTextField_v2 txfTrustName;
    private VerifyTextField_v2 txfTrustTradeName;
    private VerifyTextField_v2 txfTaxRef;
    private VerifyTextField_v2 txfVatReg;
    /**
     * Text for the VAT label. An empty string hides the VAT field when the tax box is built, while
     * null leaves it visible.
     */
    private String taxCodeShortDescr;

    /**
     * Starts with no category and an empty tax label, so the detail area is an empty panel and the
     * VAT field is hidden.
     */
    public TpfaClientPanel(int action, boolean userAccess) {
        this(-1, action, userAccess, "");
    }

    /**
     * The fields are assigned before initialise because building the panels reads client, action,
     * userAccess and taxCodeShortDescr.
     */
    public TpfaClientPanel(int client, int action, boolean userAccess, String taxCodeShortDescr) {
        super();
        this.action = action;
        this.userAccess = userAccess;
        this.client = client;
        this.taxCodeShortDescr = taxCodeShortDescr;
        initialise();
    }

    /**
     * Stores the index only; the combo selection, the detail panel and the enable rules are not
     * updated here.
     */
    public void setClient(int client) {
        this.client = client;
    }

    public void setSystemDate(String date) {
        this.systemDate = date;
    }

    public void setuserAccess(boolean access) {
        this.userAccess = access;
    }

    public SBComboBox getClientCategoryComponent() {
        return chbCategory;
    }

    /**
     * These text field getters return null until the panel of their category has been built,
     * because the fields are created lazily inside the panel builders.
     */
    public SBTextField getClientInitialsComponent() {
        return txfInitials;
    }

    public SBTextField getClientSurnameComponent() {
        return txfSurname;
    }

    public SBTextField getRegNameComponent() {
        return txfRegName;
    }

    public SBTextField getTrustNameComponent() {
        return txfTrustName;
    }

    /**
     * Order matters here. getCategoryPanel selects the combo item before addListeners runs, so no
     * categoryChanged event fires during construction. addListeners comes last because it attaches
     * to fields that exist only once the detail panel is built.
     */
    private void initialise() {
        setLayout(new BorderLayout());
        setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                                                   "Client Details",
                                                   TitledBorder.LEADING,
                                                   TitledBorder.TOP,
                                                   new Font("Arial", Font.BOLD, 12),
                                                   new Color(0, 0, 127)));
        setBackground(Color.WHITE);
        add(getCategoryPanel(), BorderLayout.NORTH);

        clientDetailsPanel = getClientDetailsPanel(client);

        JPanel borderPanel = new JPanel();
        borderPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
        // The FlowLayout wrapper lets this preferred size hold where BorderLayout's centre would
        // stretch the panel. The size is set on the returned panel itself, so a cached detail
        // panel keeps it.
        clientDetailsPanel.setPreferredSize(new Dimension(825, 140));

        borderPanel.add(clientDetailsPanel);
        add(borderPanel, BorderLayout.CENTER);

        enableDisableCategoryComponents();
        addListeners();


    }

    /**
     * Recurses through each component of the container and gives panels, group boxes,
     * radio buttons and check boxes a white background.
     *
     * @param cont top Container from which setAllComponentsToWhiteBg() is called.
     */
    private void setAllComponentsToWhiteBg(Container cont) {
        // Children are handled before their parent and every Container is descended into, so the
        // whole tree below cont is reached. Components of other types, such as text fields and
        // combos, keep their own background.
        for (Component comp : cont.getComponents()) {
            Container childContainer;
            if (comp instanceof Container) {
                childContainer = (Container)comp;
                setAllComponentsToWhiteBg(childContainer);
            }
            if (comp instanceof JPanel || comp instanceof SBPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || comp instanceof SBCheckBox) {
                comp.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Clears only the fields of the current category; any other client value clears just the tax
     * fields and the address box. It needs the tax fields and clientAddressBox to exist, so a
     * detail panel must have been built and setClientAddressBox called first.
     */
    public void clearFields() {
        switch (client) {
        case 1:
            txfID.setText("");
            txfInitials.setText("");
            txfFirstNames.setText("");
            txfSurname.setText("");
            txfPassport.setText("");
            txfBirthYear.setText("");
            chbBirthMnth.setSelectedIndex(0);
            chbBirthDay.setSelectedIndex(0);
            // With ID and passport now empty, this re-enables the ID, passport and date-of-birth
            // fields unless action is 1.
            enableDOBFields();
                 break;
        case 2:
            txfRegNo1.setText("");
            txfRegNo2.setText("");
            txfRegNo3.setText("");
            txfRegName.setText("");
            txfCCTradeName.setText("");
                 break;
        case 3:
            txfDeedNo.setText("");
            txfTrustName.setText("");
            txfTrustTradeName.setText("");
                 break;
        }
        txfTaxRef.setText("");
        txfVatReg.setText("");
        clientAddressBox.clearFields();
    }

    public void setController(TpfaAccountController controller) {
        this.controller = controller;
    }

    public TpfaAccountController getController() {
        return controller;
    }

    /**
     * Built once; later calls return the cached panel without re-reading client.
     */
    private SBPanel getCategoryPanel() {
        if (categoryPanel == null) {
            categoryPanel = new SBPanel();
            chbCategory.setPreferredSize(new Dimension(240, 20));
            btnClientAddr.setPreferredSize(new Dimension(150, 20));
            categoryPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 20, 0));
            categoryPanel.add(lblCategory);
            categoryPanel.add(chbCategory);
            categoryPanel.add(btnClientAddr);
            // Hide the address details button while no Client Category is selected
            if (client == 0) {
                // Only the value 0 hides the button; the default -1 leaves it visible.
                btnClientAddr.hide();
            } else {
                btnClientAddr.show();
            }
            // An index of -1 leaves the combo with no selection. Values outside -1 to 3 make
            // JComboBox throw IllegalArgumentException.
            chbCategory.setSelectedIndex(client);
        }

        return categoryPanel;
    }

    private SBPanel getClientDetailsPanel(int clientType) {
        // The detail panels are built lazily and cached. Only the empty panel for no category
        // (-1 or 0) is created fresh on each call.
        currentPanel = null;

        // Any clientType above 3 matches no case, and the method returns null.
        switch (clientType) {
        case -1:
        case 0:
            currentPanel = new SBPanel();
            currentPanel.setPreferredSize(new Dimension(800, 124));
                 break;
        case 1:
            currentPanel = getIndividualPanel();
            // The enable rules run on every call, not only on first build, so a cached panel picks
            // up the current action and userAccess.
            enableDisableIndividualComponents();
                 break;
        case 2:
            currentPanel = getCompanyPanel();
            enableDisableCompanyComponents();
                 break;
        case 3:
            currentPanel = getTrustPanel();
            enableDisableTrustComponents();
                 break;
        }
        // Tax enablement and label markers are applied after the panel is chosen because they act
        // on fields that building the panel creates. enableDisableTaxFields returns early while no
        // tax box exists.
        enableDisableTaxFields();
        appendStarsToLabels();
        appendPlusToLabels();
        return currentPanel;
    }

    private SBPanel getIndividualPanel() {
        // The boxes are made on every call but used only when the panel is first built; later
        // calls return the cached panel.
        Box holdingBox11 = Box.createHorizontalBox();
        Box holdingBox22 = Box.createHorizontalBox();
        Box holdingBox33 = Box.createHorizontalBox();
        Box holdingBox44 = Box.createHorizontalBox();
        Box holdingBox55 = Box.createVerticalBox();
        Box holdingBox66 = Box.createHorizontalBox();
        Box holdingBox77 = Box.createHorizontalBox();
        Box holdingBox78 = Box.createHorizontalBox();
        Box holdingBox88 = Box.createHorizontalBox();
        Box holdingBox99 = Box.createVerticalBox();

        if (individualPanel == null) {
            individualPanel = new SBPanel();
            individualPanel.setLayout(new BoxLayout(individualPanel, BoxLayout.X_AXIS));
            individualPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                                                                       "Individual Details",
                                                                       TitledBorder.LEADING,
                                                                       TitledBorder.TOP,
                                                                       new Font("Arial",
                                                                                Font.BOLD,
                                                                                12),
                                                                       new Color(0, 0, 127)));

            fields.add(lblID);
            fields.add(lblInitials);
            fields.add(lblFirstNames);
            fields.add(lblSurname);
            fields.add(lblPassport);
            fields.add(lblBirthDate);

            lblID              = new SBLabel("RSA ID");
            lblID              = new SBLabel("RSA ID");
            txfID              = new VerifyTextField_v2(13);
            txfID.setPreferredSize(new Dimension(240, 22));
            txfID.setMaximumSize(new Dimension(240, 22));
            txfID.setNumeric(true);

            // Each row is a horizontal box holding a label, a fixed strut and a field. The strut
            // widths line the fields up despite the labels' different widths.
            holdingBox11.add(lblID);
            holdingBox11.add(Box.createHorizontalStrut(42));
            holdingBox11.add(txfID);

            lblInitials     = new SBLabel("Initials");
            txfInitials     = new VerifyTextField_v2("[a-zA-Z ]*",5);
            txfInitials.setPreferredSize(new Dimension(240, 22));
            txfInitials.setMaximumSize(new Dimension(240, 22));
            holdingBox22.add(lblInitials);
            holdingBox22.add(Box.createHorizontalStrut(41));
            holdingBox22.add(txfInitials);

            // Add the First Names label and text field to the First Names panel
            lblFirstNames  = new SBLabel("First Names");
            txfFirstNames  = new VerifyTextField_v2("[a-zA-Z ]*",90);
            txfFirstNames.setPreferredSize(new Dimension(240, 22));
            txfFirstNames.setMaximumSize(new Dimension(240, 22));
            holdingBox44.add(lblFirstNames);
            holdingBox44.add(Box.createHorizontalStrut(10));
            holdingBox44.add(txfFirstNames);

            // Add the Surname label and text field to the Surname panel
            lblSurname     = new SBLabel("Surname");
            txfSurname     = new VerifyTextField_v2("[a-zA-Z ]*",30);
            txfSurname.setPreferredSize(new Dimension(240, 22));
            txfSurname.setMaximumSize(new Dimension(240, 22));
            holdingBox33.add(lblSurname);
            holdingBox33.add(Box.createHorizontalStrut(26));
            holdingBox33.add(txfSurname);

            // The left column stacks ID, initials, first names and surname, in that order, with
            // 2-pixel gaps.
            holdingBox55.add(holdingBox11);
            holdingBox55.add(Box.createVerticalStrut(2));
            holdingBox55.add(holdingBox22);
            holdingBox55.add(Box.createVerticalStrut(2));
            holdingBox55.add(holdingBox44);
            holdingBox55.add(Box.createVerticalStrut(2));
            holdingBox55.add(holdingBox33);

            // Add the Passport label and text field to the Passport panel
            lblPassport    = new SBLabel("or Passport No.");
            txfPassport    = new VerifyTextField_v2("[0-9a-zA-Z]*",10);
            txfPassport.setPreferredSize(new Dimension(280, 22));
            txfPassport.setMaximumSize(new Dimension(280, 22));
            holdingBox66.add(Box.createHorizontalStrut(4));
            holdingBox66.add(lblPassport);
            holdingBox66.add(Box.createHorizontalStrut(10));
            holdingBox66.add(txfPassport);
            holdingBox66.add(Box.createHorizontalStrut(20));

           // Add the label and text field to the BirthDate panel
            lblBirthDate         = new SBLabel("Date of Birth");
            txfBirthYear         = new VerifyTextField_v2(4);
            txfBirthYear.setPreferredSize(new Dimension(50, 22));
            txfBirthYear.setMaximumSize(new Dimension(50, 22));
            txfBirthYear.setNumeric(true);
            // The day combo gets its items from updateDaysOfTheMonth, which runs when the month
            // changes or the year field loses focus.
            chbBirthMnth              = new SBComboBox();
            chbBirthDay               = new SBComboBox();
             chbBirthMnth.setPreferredSize(new Dimension(100, 22));
             chbBirthMnth.setMaximumSize(new Dimension(100, 22));
             chbBirthDay.setPreferredSize(new Dimension(60, 22));
             chbBirthDay.setMaximumSize(new Dimension(60, 22));
            chbBirthMnth.setBackground(Color.white);
            chbBirthDay.setBackground(Color.white);
            holdingBox88.add(lblBirthDate);
            holdingBox88.add(Box.createHorizontalStrut(30));
            holdingBox88.add(txfBirthYear);
            holdingBox88.add(Box.createHorizontalStrut(10));
            holdingBox88.add(chbBirthMnth);
            holdingBox88.add(Box.createHorizontalStrut(10));
            holdingBox88.add(chbBirthDay);
            holdingBox88.add(Box.createHorizontalStrut(65));

            // The blank first item makes each month's index equal its number. setDateOfBirth,
            // loadData, getData and validScreen all rely on this.
            loadMonths();

            // Add the SA Resident radio buttons
            rbnYes              = new SBRadioButton("Yes");
            rbnNo                     = new SBRadioButton("No");
            // Yes is selected by default. enableDisableIndividualComponents disables both buttons,
            // so the choice changes only through loadData.
            residentButtonGroup       = new ButtonGroup();
            residentButtonGroup.add(rbnYes);
            residentButtonGroup.add(rbnNo);
            residentButtonGroup.setSelected(rbnYes.getModel(), true);

            holdingBox77.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                                                                    "SA Resident?", TitledBorder.LEADING, TitledBorder.TOP,
                                                                    new Font("Dialog", Font.BOLD, 12),
                                                                    new Color(0, 0, 127)));
            holdingBox77.setPreferredSize(new Dimension(100, 45));
            holdingBox77.setMaximumSize(new Dimension(100, 45));
            holdingBox77.add(rbnYes);
            holdingBox77.add(rbnNo);

            // The bottom row on the right holds the residency box and then this panel's own tax
            // box.
            holdingBox78.add(Box.createHorizontalStrut(20));
            holdingBox78.add(holdingBox77);
            holdingBox78.add(getTaxBox());

            // The right column holds the passport row, then the date-of-birth row, then residency
            // and tax.
            holdingBox99.add(holdingBox66);
            holdingBox99.add(Box.createVerticalStrut(2));
            holdingBox99.add(holdingBox88);
            holdingBox99.add(Box.createVerticalStrut(2));
            holdingBox99.add(holdingBox78);

            individualPanel.add(Box.createHorizontalStrut(5));
            individualPanel.add(holdingBox55);
            individualPanel.add(Box.createHorizontalStrut(5));
            individualPanel.add(holdingBox99);
        }
        return individualPanel;
    }

    private SBPanel getCompanyPanel() {
        Box holdingBox11 = Box.createHorizontalBox();
        Box holdingBox22 = Box.createHorizontalBox();
        Box holdingBox33 = Box.createHorizontalBox();
        Box holdingBox44 = Box.createVerticalBox();

        if (companyPanel == null) {
            companyPanel = new SBPanel();
            companyPanel.setLayout(new BoxLayout(companyPanel, BoxLayout.X_AXIS));
            companyPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                                                                    "Company Details (CC & Inc.)",
                                                                    TitledBorder.LEADING,
                                                                    TitledBorder.TOP,
                                                                    new Font("Arial",
                                                                             Font.BOLD,
                                                                             12),
                                                                    new Color(0, 0, 127)));
            // Add the Company Registration label and text field to the Company Reg panel
            lblCompanyReg = new SBLabel("Company Reg. No.");
            // The first registration part takes up to four digits. loadData fills it with two or
            // four depending on the stored length, and validScreen asks for at least two.
            txfRegNo1     = new VerifyTextField_v2(4);
            txfRegNo1.setPreferredSize(new Dimension(60, 22));
            txfRegNo1.setMaximumSize(new Dimension(60, 22));
            txfRegNo1.setNumeric(true);
            txfRegNo2     = new VerifyTextField_v2(6);
            txfRegNo2.setPreferredSize(new Dimension(60, 22));
            txfRegNo2.setNumeric(true);
            txfRegNo2.setMaximumSize(new Dimension(60, 22));
            txfRegNo3     = new VerifyTextField_v2(2);
            txfRegNo3.setPreferredSize(new Dimension(40, 22));
            txfRegNo3.setMaximumSize(new Dimension(40, 22));
            txfRegNo3.setNumeric(true);
            slash1 = new SBLabel("/");
            slash2 = new SBLabel("/");
            holdingBox11.add(Box.createHorizontalStrut(4));
            holdingBox11.add(lblCompanyReg);
            holdingBox11.add(Box.createHorizontalStrut(12));
            holdingBox11.add(txfRegNo1);
            holdingBox11.add(Box.createHorizontalStrut(5));
            holdingBox11.add(slash1);
            holdingBox11.add(Box.createHorizontalStrut(5));
            holdingBox11.add(txfRegNo2);
            holdingBox11.add(Box.createHorizontalStrut(5));
            holdingBox11.add(slash2);
            holdingBox11.add(Box.createHorizontalStrut(5));
            holdingBox11.add(txfRegNo3);
            holdingBox11.add(Box.createHorizontalStrut(133));

            // Add the Regstered Name label and text field to the Reg Name panel
            lblRegName = new SBLabel("Registered Name");
            txfRegName = new VerifyTextField_v2("[0-9a-zA-Z ]*",45);
            txfRegName.setPreferredSize(new Dimension(320, 22));
            txfRegName.setMaximumSize(new Dimension(320, 22));
            holdingBox22.add(Box.createHorizontalStrut(4));
            holdingBox22.add(lblRegName);
            holdingBox22.add(Box.createHorizontalStrut(16));
            holdingBox22.add(txfRegName);

            // Add the Regstered Trade label and text field to the Reg Trade panel
            lblCCTradeName = new SBLabel("Trade Name");
            txfCCTradeName = new VerifyTextField_v2(45);
            txfCCTradeName.setPreferredSize(new Dimension(320, 22));
            txfCCTradeName.setMaximumSize(new Dimension(320, 22));
            holdingBox33.add(Box.createHorizontalStrut(4));
            holdingBox33.add(lblCCTradeName);
            holdingBox33.add(Box.createHorizontalStrut(50));
            holdingBox33.add(txfCCTradeName);

            holdingBox44.add(holdingBox11);
            holdingBox44.add(Box.createVerticalStrut(2));
            holdingBox44.add(holdingBox22);
            holdingBox44.add(Box.createVerticalStrut(2));
            holdingBox44.add(holdingBox33);

            // Company fields go on the left and the company panel's own tax box on the right.
            companyPanel.add(holdingBox44);
            companyPanel.add(Box.createHorizontalStrut(5));
            companyPanel.add(getTaxBox());
        }
        return companyPanel;
    }

    private SBPanel getTrustPanel() {
        Box holdingBox11 = Box.createHorizontalBox();
        Box holdingBox22 = Box.createHorizontalBox();
        Box holdingBox33 = Box.createHorizontalBox();
        Box holdingBox44 = Box.createVerticalBox();

        if (trustPanel == null) {
            trustPanel = new SBPanel();
            trustPanel.setLayout(new BoxLayout(trustPanel, BoxLayout.X_AXIS));
            trustPanel.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED),
                                                                  "Trust Details",
                                                                  TitledBorder.LEADING,
                                                                  TitledBorder.TOP,
                                                                  new Font("Arial",
                                                                           Font.BOLD,
                                                                           12),
                                                                  new Color(0, 0, 127)));
            fields.add(lblDeedNo);
            fields.add(lblTrustName);
            fields.add(lblTrustTradeName);

            // Add the Trust Deed label and text field to the Trust Deed panel
            lblDeedNo     = new SBLabel("Trust Deed No. (IT or T)");
            // The pattern passed here admits slashes as well as letters and digits for deed
            // numbers.
            txfDeedNo     = new VerifyTextField_v2("[0-9a-zA-Z/]*",10);
            txfDeedNo.setPreferredSize(new Dimension(320, 22));
            txfDeedNo.setMaximumSize(new Dimension(320, 22));
            holdingBox11.add(Box.createHorizontalStrut(4));
            holdingBox11.add(lblDeedNo);
            holdingBox11.add(Box.createHorizontalStrut(10));
            holdingBox11.add(txfDeedNo);

            // Add the Trust Name label and text field to the Trust Name panel
            lblTrustName = new SBLabel("Trust Name");
            txfTrustName     = new VerifyTextField_v2("[0-9a-zA-Z ]*",30);
            txfTrustName.setPreferredSize(new Dimension(320, 22));
            txfTrustName.setMaximumSize(new Dimension(320, 22));
            holdingBox22.add(Box.createHorizontalStrut(4));
            holdingBox22.add(lblTrustName);
            holdingBox22.add(Box.createHorizontalStrut(72));
            holdingBox22.add(txfTrustName);

            // Add the Registered Trade label and text field to the Reg Trade panel
            lblTrustTradeName = new SBLabel("Trade Name");
            txfTrustTradeName    = new VerifyTextField_v2(45);
            txfTrustTradeName.setPreferredSize(new Dimension(320, 22));
            txfTrustTradeName.setMaximumSize(new Dimension(320, 22));
            holdingBox33.add(Box.createHorizontalStrut(4));
            holdingBox33.add(lblTrustTradeName);
            holdingBox33.add(Box.createHorizontalStrut(75));
            holdingBox33.add(txfTrustTradeName);

            holdingBox44.add(holdingBox11);
            holdingBox44.add(Box.createVerticalStrut(2));
            holdingBox44.add(holdingBox22);
            holdingBox44.add(Box.createVerticalStrut(2));
            holdingBox44.add(holdingBox33);

            trustPanel.add(holdingBox44);
            trustPanel.add(Box.createHorizontalStrut(5));

            trustPanel.add(getTaxBox());
        }
        return trustPanel;
    }

    // Builds the panel holding the tax reference and VAT registration fields.
    private SBPanel getTaxBox() {
        Box holdingBox11 = Box.createHorizontalBox();
        Box holdingBox22 = Box.createHorizontalBox();
        JPanel vatAndLabel = new JPanel();

        // A new panel and new tax components are created on every call, overwriting the shared
        // fields, so each detail panel owns a separate tax box.
        taxPanel = new SBPanel();

        lblTaxRef = new SBLabel("Tax Ref");
        lblVatReg = new SBLabel(taxCodeShortDescr);
        txfTaxRef = new VerifyTextField_v2(10);
        txfTaxRef.setNumeric(true);
        txfVatReg = new VerifyTextField_v2(30);
       // Only the empty string hides the VAT field; the label is still added, with empty text.
       if (taxCodeShortDescr != null && taxCodeShortDescr.equals("")) {
            txfVatReg.setVisible(false);
        }
        holdingBox11.add(lblTaxRef);
        holdingBox11.add(Box.createHorizontalStrut(40));
        txfTaxRef.setPreferredSize(new Dimension(200, 22));
        txfTaxRef.setMaximumSize(new Dimension(200, 22));
        holdingBox11.add(txfTaxRef);

        holdingBox22.add(lblVatReg);
        holdingBox22.add(Box.createHorizontalStrut(21));
        txfVatReg.setPreferredSize(new Dimension(200, 22));
        txfVatReg.setMaximumSize(new Dimension(200, 22));
        holdingBox22.add(txfVatReg);
        vatAndLabel.setLayout(new XYLayout());
        vatAndLabel.add(holdingBox11, new XYConstraints(5,5,-1,-1));
        // Placement depends on client at build time: the VAT row sits 33 pixels down for an
        // individual and 40 for the other categories.
        if(client != 1) {
            vatAndLabel.add(holdingBox22, new XYConstraints(5,40,-1,-1));
        } else {
            vatAndLabel.add(holdingBox22, new XYConstraints(5,33,-1,-1));
         }
        taxPanel.add(vatAndLabel);
        return taxPanel;
    }

    private void addListeners() {
        // add all the listeners for the components
        if (btnClientAddrActionListener == null) {
            // The address button and month listeners are attached before the switch, so they stay
            // active in every action, including 1. The null checks make each one attach once, even
            // over repeated refreshListeners calls.
            btnClientAddrActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    btnClientAddr_ActionPerformed(e);
                }
            };
            btnClientAddr.addActionListener(btnClientAddrActionListener);
        }

        // chbBirthMnth is null until the individual panel is built, so this listener is attached
        // on the first call made after that.
        if (chbBirthMnth != null && chbBirthMnthActionListener == null) {
            chbBirthMnthActionListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    chbBirthMnth_actionPerformed(e);
                }
            };
            chbBirthMnth.addActionListener(chbBirthMnthActionListener);
        }

        // Field listeners go only to the current category's fields, so after the category changes
        // refreshListeners must run for the new fields to be wired. Action 1 detaches the ID and
        // passport listeners, and any value other than 0, 1 or 2 adds nothing.
        switch (action) {
        case 0:
        case 2:

            if (chbCategoryActionListener == null) {
                chbCategoryActionListener = new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        categoryChanged(e);
                    }
                };
                chbCategory.addActionListener(chbCategoryActionListener);
            }

                            if(client == 1) {
                                if (txfIDKeyListener == null) {
                                    txfIDKeyListener = new KeyAdapter() {
                                        public void keyReleased(KeyEvent e) {
                                            txfID_keyReleased(e);
                                        }
                                    };
                                    txfID.addKeyListener(txfIDKeyListener);
                                } else if (!isKeyListenerAdded(txfIDKeyListener, txfID)) {
                                    txfID.addKeyListener(txfIDKeyListener);
                                }

                                if (txfPassportKeyListener == null) {
                                    txfPassportKeyListener = new KeyAdapter() {
                                        public void keyReleased(KeyEvent e) {
                                            txfPassport_keyReleased(e);
                                        }
                                    };
                                    txfPassport.addKeyListener(txfPassportKeyListener);
                                } else if (!isKeyListenerAdded(txfPassportKeyListener, txfPassport)) {
                                    txfPassport.addKeyListener(txfPassportKeyListener);
                                }

                                if (txfInitialsKeyListener == null) {
                                    txfInitialsKeyListener = new KeyAdapter() {
                                        public void keyReleased(KeyEvent e) {
                                            txfInitials_keyReleased(e);
                                        }
                                    };
                                    txfInitials.addKeyListener(txfInitialsKeyListener);
                                }

                                if (txfSurnameKeyListener == null) {
                                    txfSurnameKeyListener = new KeyAdapter() {
                                        public void keyReleased(KeyEvent e) {
                                            txfSurname_keyReleased(e);
                                        }
                                    };
                                    txfSurname.addKeyListener(txfSurnameKeyListener);
                                }

                                if (txfBirthYearFocusListener == null) {
                                    txfBirthYearFocusListener = new FocusAdapter() {
                                        public void focusLost(FocusEvent e) {
                                            txfBirthYear_focusLost(e);
                                        }
                                    };
                                    txfBirthYear.addFocusListener(txfBirthYearFocusListener);
                                }
                              }
                            if(client == 2) {
                                if (txfRegNameKeyListener == null) {
                                    txfRegNameKeyListener = new KeyAdapter() {
                                        public void keyReleased(KeyEvent e) {
                                            txfRegName_keyReleased(e);
                                        }
                                    };
                                    txfRegName.addKeyListener(txfRegNameKeyListener);
                                }
                            }
                            if(client == 3) {
                                if (txfTrustNameKeyListener == null) {
                                    txfTrustNameKeyListener = new KeyAdapter() {
                                        public void keyReleased(KeyEvent e) {
                                            txfTrustName_keyReleased(e);
                                        }
                                    };
                                    txfTrustName.addKeyListener(txfTrustNameKeyListener);
                                }
                            }
                 break;
        case 1:
            removeListeners();
        }
    }

    /**
     * Compares with equals, which for the anonymous adapters used here is identity, and stops at
     * the first match.
     */
    public boolean isKeyListenerAdded(KeyListener keyList, JTextField textField) {
        boolean found = false;

        KeyListener[] keyListeners = textField.getKeyListeners();
        for (int i = 0;i < keyListeners.length; i++) {
            if (keyListeners[i].equals(keyList)) {
                found = true;
                break;
            }
        }
        return found;
    }

    public boolean isFocusListenerAdded(FocusListener focList, JTextField textField) {
        boolean found = false;

        FocusListener[] FocusListeners = textField.getFocusListeners();
        for (int i = 0;i < FocusListeners.length; i++) {
            if (FocusListeners[i].equals(focList)) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Only the ID and passport listeners are detached. The fields keep their references so
     * addListeners can re-attach them.
     */
    public void removeListeners() {
        if (txfIDKeyListener != null) {
            txfID.removeKeyListener(txfIDKeyListener);
        }

        if (txfPassportKeyListener != null) {
            txfPassport.removeKeyListener(txfPassportKeyListener);
        }
    }

    public void refreshListeners() {
        addListeners();
    }

    /**
     * Name-field key releases are handed to fireKeyReleased, so outside key listeners see typing
     * in initials, surname, registered name and trust name. The event source is the text field,
     * not this panel.
     */
    private void txfInitials_keyReleased(KeyEvent e) {
        fireKeyReleased(e);
    }

    private void txfSurname_keyReleased(KeyEvent e) {
        fireKeyReleased(e);

    }

    /**
     * Losing focus on the year rebuilds the day list, because the year decides whether February
     * gets a 29th.
     */
    private void txfBirthYear_focusLost(FocusEvent e) {
        updateDaysOfTheMonth();
    }

    private void chbBirthMnth_actionPerformed(ActionEvent e) {
        updateDaysOfTheMonth();
    }

    private void txfRegName_keyReleased(KeyEvent e) {
        fireKeyReleased(e);

    }

    private void txfTrustName_keyReleased(KeyEvent e) {
        fireKeyReleased(e);

    }

    /**
     * Any non-blank ID locks the passport and date-of-birth fields and clears the date on every
     * key release, so deleting a digit leaves the date blank. The ID is checked only at exactly 13
     * characters, and the date is rebuilt from its first six digits only when that check passes.
     * Blanking the ID re-enables everything and clears the date.
     */
    private void txfID_keyReleased(KeyEvent e) {
        if ((txfID.getText() != null) && !txfID.getText().trim().equals("")) {
            txfPassport.setEnabled(false);
            txfBirthYear.setEnabled(false);
            chbBirthMnth.setEnabled(false);
            chbBirthDay.setEnabled(false);
            chbBirthMnth.setSelectedIndex(0);
            chbBirthDay.setSelectedIndex(0);
            txfBirthYear.setText("");

            if (txfID.getText().length() == 13) {   
                if(validIdNumber()) {
                    setDateOfBirth();
                }
            }
        } else {
            txfPassport.setEnabled(true);
            txfBirthYear.setEnabled(true);
            chbBirthMnth.setEnabled(true);
            chbBirthDay.setEnabled(true);
            chbBirthMnth.setSelectedIndex(0);
            chbBirthDay.setSelectedIndex(0);
            txfBirthYear.setText("");
        }
    }

    private void txfPassport_keyReleased(KeyEvent e) {
        // a passport number disables the ID field
        if ((txfPassport.getText() != null) && !txfPassport.getText().trim().equals("")) {
            txfID.setEnabled(false);
            // The date fields are enabled in both branches so a passport holder can type a date;
            // only the ID field toggles.
            txfBirthYear.setEnabled(true);
            chbBirthMnth.setEnabled(true);
            chbBirthDay.setEnabled(true);
        } else {
            txfID.setEnabled(true);           
            txfBirthYear.setEnabled(true);
            chbBirthMnth.setEnabled(true);
            chbBirthDay.setEnabled(true);
        }      
    }
    
    public boolean validIdNumber() {
        boolean valid = true;

        // The thirteen-nines ID skips validation only when action is 2. The method then returns
        // true without touching the date fields.
        if ((action == 2) && txfID.getText().toString().trim().equals("9999999999999")) {

            // placeholder ID numbers are accepted when modifying an account

        } else {

            // validate is called even for an empty field. The first character of its result must
            // be a digit, or parseInt throws NumberFormatException.
            String idNumber = TpfaIDNumberValidation.validate(txfID.getText().toString().trim());

            // the first character of the validation result is the outcome code
            int firstChar = Integer.parseInt(idNumber.substring(0, 1));
            // An empty ID skips the switch, so the result stays true.
            if (txfID.getText().trim().length() != 0) {
            switch (firstChar) {
            case 0: // valid: take the date of birth from the ID number
                 // Characters 1 to 6 of the result are read as YYMMDD. The century follows the
                 // system date: with systemDate 20240315 the two-digit year is 24, so "85" becomes
                 // 1985, while "10" and "24" become 2010 and 2024.
                 String sDobID = idNumber.substring(1, 7);
                    int DobIDYear             = Integer.parseInt(sDobID.substring(0, 2));
                    // Any first argument other than "month number" makes getMonthMM return the
                    // month name, so "07" gives "July", matching the month combo items.
                    String DobIDMonth = getMonthMM("full name", sDobID.substring(2, 4));
                int currentYear = (new Integer(systemDate.substring(2, 4))).intValue();
                String sYear = sDobID.substring(0, 2);
                txfBirthYear.setText((DobIDYear > currentYear) && (DobIDYear <= 99)
                                     ? "19" + sYear : "20" + sYear);
                chbBirthMnth.setSelectedItem(DobIDMonth);
                // parseInt drops the leading zero, so "05" selects the combo item "5".
                chbBirthDay.setSelectedItem(String.valueOf(Integer.parseInt(sDobID.substring(4,
                                                                                             6))));
                 break;
            case 1:
                showMessageDialog("ID number is invalid, please re-capture a valid identity number", "Error");
                txfID.requestFocus();
                valid = false;
                break;
            case 2:
                showMessageDialog("ID number should be 13 digits, please re-capture", "Error");
                txfID.requestFocus();
                valid = false;
                break;
            // Outcome codes other than 0, 1 and 2 get a generic message.
            default:

                showMessageDialog("Please capture a valid identity number", "Error");

                txfID.requestFocus();
                valid = false;
                break;
            }
            }
        }
        return valid;
    }

    /**
     * Radio buttons are disabled in every mode. Action 2 keeps the ID editable and locks the names
     * only under userAccess, then enableDOBFields sets ID, passport and date from their contents.
     * Action 1 locks everything, and other actions leave these fields as they are.
     */
    private void enableDisableIndividualComponents() {
        rbnYes.setEnabled(false);
        rbnNo.setEnabled(false);

        if (action ==  2) {
            if (userAccess) {
                txfInitials.setEnabled(false);
                txfFirstNames.setEnabled(false);
                txfSurname.setEnabled(false);
                txfID.setEnabled(true);

            } else {
                txfInitials.setEnabled(true);
                txfFirstNames.setEnabled(true);
                txfSurname.setEnabled(true);
                txfID.setEnabled(true);
            }
            enableDOBFields();

        } else if (action == 1) {
            txfID.setEnabled(false);
            txfInitials.setEnabled(false);
            txfFirstNames.setEnabled(false);
            txfSurname.setEnabled(false);
            txfPassport.setEnabled(false);
            txfBirthYear.setEnabled(false);
            chbBirthMnth.setEnabled(false);
            chbBirthDay.setEnabled(false);
        }
    }

    private void enableDisableCategoryComponents() {
        // && binds before ||, so this reads as (action 2 with userAccess) or action 1.
        if ((action == 2) && userAccess || (action == 1)) {
            chbCategory.setEnabled(false);
        } else {
            chbCategory.setEnabled(true);
        }
    }

    private void enableDisableCompanyComponents() {
        // Only the registered name is locked by userAccess; the registration parts and trade name
        // stay editable in action 2.
        if (action ==  2) {
            if (userAccess) {
                txfRegNo1.setEnabled(true);
                txfRegNo2.setEnabled(true);
                txfRegNo3.setEnabled(true);
                txfRegName.setEnabled(false);
                txfCCTradeName.setEnabled(true);
            } else {
                txfRegNo1.setEnabled(true);
                txfRegNo2.setEnabled(true);
                txfRegNo3.setEnabled(true);
                txfRegName.setEnabled(true);
                txfCCTradeName.setEnabled(true);
            }
        } else if (action == 1) {
            txfRegNo1.setEnabled(false);
            txfRegNo2.setEnabled(false);
            txfRegNo3.setEnabled(false);
            txfRegName.setEnabled(false);
            txfCCTradeName.setEnabled(false);
        }
    }

    private void enableDisableTrustComponents() {
        // As for companies, userAccess locks only the trust name; the deed number and trade name
        // stay editable in action 2.
        if (action ==  2) {
            if (userAccess) {
                txfDeedNo.setEnabled(true);
                txfTrustName.setEnabled(false);
                txfTrustTradeName.setEnabled(true);
            } else {
                txfDeedNo.setEnabled(true);
                txfTrustName.setEnabled(true);
                txfTrustTradeName.setEnabled(true);
            }
        } else if (action == 1) {
            txfDeedNo.setEnabled(false);
            txfTrustName.setEnabled(false);
            txfTrustTradeName.setEnabled(false);
        }
    }

    private void categoryChanged(ActionEvent e) {
        // client is updated before the event goes out, so listeners that call refresh,
        // refreshListeners or getData see the new category. The forwarded event is the combo's
        // own, so its source is the combo.
        client = chbCategory.getSelectedIndex();
        updateUI();
        fireActionEvent(e);
    }

    private LinkedList getLabels(String Navigate) {
        // The category label always comes first. "*" adds the labels of the fields validScreen
        // requires for the current client. Any other argument adds the labels of the fields
        // userAccess locks, and only when userAccess is true.
        LinkedList labels = new LinkedList();
        labels.add(lblCategory);
        if (Navigate.equals("*")) {
            if (client == 1) {
                labels.add(lblID);
                labels.add(lblInitials);
                labels.add(lblFirstNames);
                labels.add(lblSurname);
                labels.add(lblPassport);
                labels.add(lblBirthDate);
            } else if (client == 2) {
                labels.add(lblCompanyReg);
                labels.add(lblRegName);
            } else if (client == 3) {
                labels.add(lblDeedNo);
                labels.add(lblTrustName);
            }
        } else {

            if ((client == 1) && userAccess) {
                labels.add(lblInitials);
                labels.add(lblFirstNames);
                labels.add(lblSurname);
            } else if ((client == 2) && userAccess) {
                labels.add(lblRegName);
            } else if ((client == 3) && userAccess) {
                labels.add(lblTrustName);
            }
        }

        return labels;
    }

    private void appendStarsToLabels() {
        // With action 0 or 2 a '*' is appended; otherwise one trailing marker is stripped. Because
        // lblCategory is in both lists, it reads "Client Category*+" after appendStarsToLabels and
        // appendPlusToLabels.
        LinkedList starLabels = getLabels("*");
        if ((action == 0) || (action == 2))
            updateSymbols(starLabels, '*');
        else
            updateSymbols(starLabels,  ' ');
    }

    private void appendPlusToLabels() {
        // Runs after appendStarsToLabels. In stripping mode this second pass removes the remaining
        // marker: "Client Category*+" loses '+' in the first pass and '*' in this one.
        LinkedList plusLabels = getLabels("+");
        if ((action == 0) || (action == 2))
            updateSymbols(plusLabels, '+');
        else
            updateSymbols(plusLabels,  ' ');
    }

    private void updateSymbols(List labels, char symbol) {
        Iterator it = labels.iterator();
        SBLabel label = null;
        // check if "+" or "*" is to be added
        if (symbol != ' ') {
            // The text is trimmed, and the symbol is appended only if it appears nowhere in the
            // label, so repeated calls do not pile up markers.
            while (it.hasNext()) {
                label = (SBLabel) it.next();
                String labelCurrStr = label.getText().trim();
                if (labelCurrStr.indexOf(symbol) == -1) {
                    label.setText(labelCurrStr.concat(String.valueOf(symbol)));
                }
           }
        } else {
            //remove "+" and "*"
            label = null;
            String labelCurrStr = "";
            // Each call strips at most one trailing character per label, because both tests read
            // the text captured before any change; for "Name*+" only the '+' goes.
            while (it.hasNext()) {
                label = (SBLabel) it.next();
                labelCurrStr = label.getText();

                if (labelCurrStr.endsWith("+")) {
                    label.setText(labelCurrStr.substring(0, labelCurrStr.length() - 1));
                }
                if (labelCurrStr.endsWith("*")) {
                    label.setText(labelCurrStr.substring(0, labelCurrStr.length() - 1));
                }
            }
        }
    }

    public void loadData(TpfaAccountTO LoadedTO) {
        // Writes straight into the fields of the loaded category, so that category's panel must
        // already be built; the address box is filled first.
        clientAddressBox.loadData(LoadedTO);
        // The category is stored as text such as "01" and parsed to 1. Non-numeric text throws
        // NumberFormatException.
        int iClientCategory = Integer.parseInt(LoadedTO.getClientCategory());
        switch (iClientCategory) {
        case 1: // individual

            // An ID of thirteen zeros is shown as an empty field.
            txfID.setText(LoadedTO.getRsaId().matches("0000000000000") ? "" : LoadedTO.getRsaId());
            txfInitials.setText(LoadedTO.getInitials());
            txfFirstNames.setText(LoadedTO.getFirstName());
            txfSurname.setText(LoadedTO.getSurname());
            txfPassport.setText(LoadedTO.getPassport());
            // The birth date is read as yyyyMMdd, and the first four characters go to the year
            // field.
            txfBirthYear.setText(LoadedTO.getBirthDate().substring(0,4));
            int bMonth = 0;
            try {
                // A month from 00 to 12 selects that index, with 00 giving the blank item; 99
                // selects index 1 and anything else the blank item. The day follows the same rules
                // but selects by text, so "07" picks "7".
                bMonth = Integer.parseInt(LoadedTO.getBirthDate().toString().substring(4,6));
            if (bMonth <= 12) {
                chbBirthMnth.setSelectedIndex(bMonth);
            } else if (bMonth == 99) {
                chbBirthMnth.setSelectedIndex(1);
            } else {
                chbBirthMnth.setSelectedIndex(0);
            }
            int bDay = Integer.parseInt(LoadedTO.getBirthDate().toString().substring(6,8));
            if (bDay <= 31) {
                chbBirthDay.setSelectedItem(String.valueOf(bDay));
            } else if (bDay == 99) {
                chbBirthDay.setSelectedIndex(1);
            } else {
                chbBirthDay.setSelectedIndex(0);
            } 
              } catch(NumberFormatException nfe) {
                // A non-numeric month or day is printed and skipped; residency and the rest still
                // load.
                nfe.printStackTrace();
                }

            // Any value other than "Y" selects No.
            if (LoadedTO.getResidentialSA().equals("Y"))
                rbnYes.setSelected(true);
            else
                rbnNo.setSelected(true);
            enableDOBFields();
                 break;
        case 2: //company
            // Slashes are removed, and only all-digit values are split. Ten digits split 2/6/2, so
            // "99/123456/07" becomes 99, 123456, 07. Other lengths split 4/6/2 as far as they
            // reach: "2001/123456/07" becomes 2001, 123456, 07, and an 8-digit value fills only
            // the first part.
            String companyRegNo = LoadedTO.getCompanyRegNo().replaceAll("/", "");
            if(isNumeric(companyRegNo)) {
                if (companyRegNo.length() == 10) {
                    txfRegNo1.setText(companyRegNo.substring(0,2));
                    txfRegNo2.setText(companyRegNo.substring(2,8));
                    txfRegNo3.setText(companyRegNo.substring(8,10));
                } else {
                    if (companyRegNo.length() >= 4) {
                        txfRegNo1.setText(companyRegNo.substring(0,4));
                    }
                    if (companyRegNo.length() >= 10) {
                        txfRegNo2.setText(companyRegNo.substring(4,10));
                    }
                    if (companyRegNo.length() >= 12) {
                        txfRegNo3.setText(companyRegNo.substring(10,12));
                    }
                }
            }
            txfRegName.setText(LoadedTO.getCompanyRegName());
            txfCCTradeName.setText(LoadedTO.getCompanyTradeName());
                 break;
        case 3: // trust
            txfDeedNo.setText(LoadedTO.getDeedNo());
            txfTrustName.setText(LoadedTO.getTrustName());
            txfTrustTradeName.setText(LoadedTO.getTrustTradeName());
                 break;
        default:
            // Category 0 and unknown values only set the combo; an index above 3 makes it throw
            // IllegalArgumentException.
            chbCategory.setSelectedIndex(iClientCategory);
                 break;
        }
        // The VAT label text comes from the loaded data. A blank label hides the field, but a
        // non-blank one does not show a field hidden earlier.
        lblVatReg.setText(LoadedTO.getLabelVatRegNo());
        txfTaxRef.setText(LoadedTO.getTaxRefNo());
        txfVatReg.setText(LoadedTO.getVatRegNo());
        if (lblVatReg.getText().equals("")) {
            txfVatReg.setVisible(false);
        }
    }

    private boolean isNumeric(String str) {
        boolean isnum = true;
          // Each pass takes the prefix up to i and reads its last character, which is
          // str.charAt(i). A character outside '0' to '9' ends the scan, and an empty string
          // counts as numeric.
          for (int i = 0; i < str.length(); i++) {
            String subStr = str.substring(0, i + 1);
            char[] chars = subStr.toCharArray();
            char aChar = chars[i];
            if (aChar < 0x30 || aChar > 0x39) {
                isnum = false;
                break;
            }
         }
        return isnum;
    }

    private void enableDOBFields() {
        // Nothing changes in action 1. The ID takes priority: with ID text only the ID is editable
        // among these fields; with only a passport, the ID is locked and passport and date are
        // editable; with neither, all are editable.
        if (action != 1) {           
            if (txfID.getText().length() > 0) {
                txfID.setEnabled(true);
                txfPassport.setEnabled(false);
                txfBirthYear.setEnabled(false);
                chbBirthMnth.setEnabled(false);
                chbBirthDay.setEnabled(false);
            } else {
                if (txfPassport.getText().length() > 0) {
                    txfID.setEnabled(false);
                    txfPassport.setEnabled(true);
                    txfBirthYear.setEnabled(true);
                    chbBirthMnth.setEnabled(true);
                    chbBirthDay.setEnabled(true);
                } else {
                    txfID.setEnabled(true);
                    txfPassport.setEnabled(true);
                    txfBirthYear.setEnabled(true);
                    chbBirthMnth.setEnabled(true);
                    chbBirthDay.setEnabled(true);
                }
            }
        }
    }

    private void enableDisableTaxFields() {
        // The tax fields are null until some detail panel has been built, as in the no-category
        // start.
        if (txfTaxRef == null || txfVatReg==null)
            return;
        if (action == 1) {
            txfTaxRef.setEnabled(false);
            txfVatReg.setEnabled(false);
        } else {
            txfTaxRef.setEnabled(true);
            txfVatReg.setEnabled(true);
        }
    }

    /**
     * Get the data that was entered on the screen and add it to the specified builder.
     *
     * @param builder TpfaAccountTOBuilder
     */
    public TpfaAccountTOBuilder getData(TpfaAccountTOBuilder builder) {
        //1.  Client Category
        builder.clientCategory("0" + String.valueOf(chbCategory.getSelectedIndex()));
        // client is re-synced from the combo here. Any index other than 1 to 3 sets it to 0, which
        // takes the final else branch and reads the trust fields.
        int index = chbCategory.getSelectedIndex();
        switch (index) {
        case 1:
            client = 1;
            break;
        case 2:
            client = 2;
            break;
        case 3:
            client = 3;
            break;
        default:
            client = 0;
            break;
        }
        // Address data goes into the same builder before the category fields.
        clientAddressBox.getData(builder);
        if (client == 1) {
            // Names are skipped in action 2 under userAccess, where they are locked, so the
            // builder keeps whatever it already holds.
            if(action == 0 || !userAccess) {
                builder.initials(txfInitials.getText().toUpperCase())
                    .firstName(txfFirstNames.getText().toUpperCase())
                    .surname(txfSurname.getText().toUpperCase());
            }
            builder.rsaId(txfID.getText())
                .passport(txfPassport.getText().toUpperCase());
        // identifier prefers the ID and falls back to the upper-cased passport, while idType is
        // "ID NO" in both cases.
        if(txfID.getText().length() > 0) {
            builder.identifier(txfID.getText());
        } else {
            builder.identifier(txfPassport.getText().toUpperCase());
        }
            builder.idType("ID NO");

            //Set the year to be the same as the selected value in the year field for now.
            String dateOfBirthYear = txfBirthYear.getText();
            //-------------------------------------                                       
            int monthNumber = chbBirthMnth.getSelectedIndex();
            String monthMM = null;
            // The month index is padded to two digits: March, index 3, gives "03", and the blank
            // item gives "00". With year "1985", March and day 7, the birth date becomes
            // "19850307".
            if(monthNumber <10) {
                monthMM = "0" + String.valueOf(monthNumber);
            } else {
                monthMM = String.valueOf(monthNumber);
            }
            //-------------------------------------                                                                   
            String dayItem = chbBirthDay.getSelectedItem().toString();
            // A blank day item counts as 0 and is sent as "00".
            int dayNumber = dayItem.equals("") ? 0 : Integer.parseInt(dayItem);
            String dayDD = null;
            if(dayNumber <10) {
                dayDD = "0" + String.valueOf(dayNumber);
            } else {
                dayDD = String.valueOf(dayNumber);
            }                                                                              
            builder.birthDate(dateOfBirthYear + monthMM + dayDD);

        } else if (client == 2) {
           // The parts are joined without slashes, so 2001, 123456 and 07 give "200112345607",
           // which loadData splits back 4/6/2. The same value also becomes the identifier.
           String companyRegNo = txfRegNo1.getText().concat(txfRegNo2.getText().concat(txfRegNo3.getText()));
           builder.companyRegNo(companyRegNo)
                .companyRegName(txfRegName.getText().toUpperCase())
                .companyTradeName(txfCCTradeName.getText().toUpperCase())
                    .identifier(companyRegNo);

            builder.idType("COMPANY REG NO");

        } else {
            // The deed number is trimmed but not upper-cased, and it also serves as the
            // identifier.
            String deedNo = txfDeedNo.getText().trim();
            builder.deedNo(deedNo).trustName(txfTrustName.getText().toUpperCase())
                    .trustTradeName(txfTrustTradeName.getText().toUpperCase())
                    .identifier(deedNo);
            builder.idType("TRUST DEED NO");
        }

        // special handling for taxes
        builder.taxRefNo(txfTaxRef.getText().toUpperCase()).vatRegNo(txfVatReg.getText().toUpperCase());

        // Tax and VAT numbers are added for every category, and the same builder is returned so
        // calls can be chained.
        return builder;
    }

    /**
     * Shows the client address dialog box.
     *
     * @param e ActionEvent
     */
    public void btnClientAddr_ActionPerformed(ActionEvent e) {
        // Show client address dialog box
        clientAddressBox.refresh(action);

        // refresh runs first so the address box follows the current action. The JDialog(Frame)
        // constructor makes a non-modal dialog, so show returns at once; the box is re-added to
        // the content pane on every click.
        if (dlgClientAddress == null) {
            dlgClientAddress = new JDialog(Session.getMainFrame());
        }

        dlgClientAddress.getContentPane().removeAll();
        dlgClientAddress.getContentPane().add(clientAddressBox);
        dlgClientAddress.setSize(400, 550);
        dlgClientAddress.setResizable(false);

        dlgClientAddress.setLocationRelativeTo(getParentFrame());
        // The window's close button does nothing for this dialog.
        dlgClientAddress.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        dlgClientAddress.show();
    }

    /**
     * Validates the screen before submitting.
     *
     * @param systemDate system date as yyyyMMdd
     */
    public boolean validScreen(String systemDate) {
        int iClientCategory=1;
        boolean valid = false;
        // Checking stops at the first failure, which shows a message, focuses the field and
        // returns false. The category fields are checked before the address.
        iClientCategory = chbCategory.getSelectedIndex();

        if (iClientCategory == 0) {
            showMessageDialog("Please select a Client Category", "Error");
            chbCategory.requestFocus();
            return false;
        } else {

            switch (iClientCategory) {
            case 1:
                // Passport focus is requested last, so it wins when both fields are enabled.
                if (txfID.getText().equals("") && txfPassport.getText().equals("")) {
                    showMessageDialog("Please capture a valid identity or passport number", "Error");
                    if (txfID.isEnabled()) {                    
                        txfID.requestFocus();
                    }
                    if (txfPassport.isEnabled()) {                    
                        txfPassport.requestFocus();
                    }
                    return false;
                } else {
                    // The branch follows enabled state, not content; enableDOBFields and the key
                    // listeners decide whether the ID or the passport fields are enabled. If
                    // neither is enabled, as in action 1, only the names are checked.
                    if (txfID.isEnabled()) {
                        if (txfID.getText().length() < 13) {
                            showMessageDialog("ID number should be 13 digits, please re-capture", "Error");
                            txfID.requestFocus();
                            return false;
                        } else {
                            // validIdNumber shows its own message on failure.
                            if (!validIdNumber()) {
                                txfID.requestFocus();
                                return false;
                            }
                        }
                    } else if (txfPassport.isEnabled()) {
                        if (txfBirthYear.getText().equals("")) {
                            showMessageDialog("Please capture date of birth", "Error");
                            txfBirthYear.requestFocus();
                            return false;
                        } else {
                            // These checks use the systemDate argument, not the field set by
                            // setSystemDate. The year must have four characters and lie between
                            // sysYear-100 and sysYear, so with "20240315" both 1923 and 2025 are
                            // rejected. For 2024, April is rejected as a future month and 16 March
                            // as a future day, while 15 March passes.
                            int sysYear = Integer.parseInt((systemDate.substring(0,4)));
                            int sysMonth = Integer.parseInt((systemDate.substring(4,6)));
                            int sysDay = Integer.parseInt((systemDate.substring(6,8)));
                            int year = 0;
                            if (txfBirthYear.getText().length() <4) {
                                showMessageDialog("Please capture a 4 digit year", "Error");
                                txfBirthYear.requestFocus();
                                return false;
                            } else {
                                year = Integer.parseInt(txfBirthYear.getText());
                            }
                            if(year < sysYear-100) {
                                showMessageDialog("Please capture a valid date of birth", "Error");
                                txfBirthYear.requestFocus();
                                return false;
                            } else if (year > sysYear) {
                                showMessageDialog("Date of birth cannot be in the future, please re-capture", "Error");
                                txfBirthYear.requestFocus();
                                return false;
                            } else {
                                if (chbBirthMnth.getSelectedItem().toString().equals("")) {
                                    showMessageDialog("Please capture date of birth", "Error");
                                    txfBirthYear.requestFocus();
                                    return false;
                                } else {
                                    // The month index equals the month number because of the blank
                                    // first item.
                                    int month = chbBirthMnth.getSelectedIndex();
                                    if ((year == sysYear) && (month > sysMonth)) {
                                        showMessageDialog("Date of birth cannot be in the future, please re-capture", "Error");
                                        chbBirthMnth.requestFocus();
                                        return false;
                                    } else {
                                        if (chbBirthDay.getSelectedItem().toString().equals("")) {
                                            showMessageDialog("Please capture date of birth", "Error");
                                            txfBirthYear.requestFocus();
                                            return false;
                                        } else {
                                            int day = Integer.parseInt(chbBirthDay.getSelectedItem().toString());
                                            if ((year == sysYear) && (month == sysMonth) && (day > sysDay)) {
                                                showMessageDialog("Date of birth cannot be in the future, please re-capture", "Error");
                                                chbBirthDay.requestFocus();
                                                return false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (txfInitials.getText().toString().trim().equals("")) {
                        showMessageDialog("Please capture initials", "Error");
                        txfInitials.requestFocus();
                        return false;
                    } else {
                        if (txfFirstNames.getText().toString().trim().equals("")) {
                            showMessageDialog("Please capture first names", "Error");
                            txfFirstNames.requestFocus();
                            return false;
                        } else {
                            if (txfSurname.getText().toString().trim().equals("")) {
                                showMessageDialog("Please capture surname", "Error");
                                txfSurname.requestFocus();
                                return false;
                            }
                        }
                    }
                }
                         break;

            case 2:
                if (txfRegNo1.getText().toString().trim().equals("")) {
                    showMessageDialog("Please capture company registration number", "Error");
                    txfRegNo1.requestFocus();
                    return false;
                } else {
                    // The three parts need at least 2, 6 and 2 characters; only blank and short
                    // lengths are checked.
                    if (txfRegNo1.getText().toString().length() < 2) {
                        showMessageDialog("Please capture company registration number", "Error");
                        txfRegNo1.requestFocus();
                        return false;
                    } else {
                        if (txfRegNo2.getText().toString().trim().equals("")) {
                            showMessageDialog("Please capture company registration number", "Error");
                            txfRegNo2.requestFocus();
                            return false;
                        } else {
                            if (txfRegNo2.getText().toString().length() < 6) {
                                showMessageDialog("Please capture company registration number", "Error");
                                txfRegNo2.requestFocus();
                                return false;
                            } else {
                                if (txfRegNo3.getText().toString().trim().equals("")) {
                                    showMessageDialog("Please capture a company registration number", "Error");
                                    txfRegNo3.requestFocus();
                                    return false;
                                } else {
                                    if (txfRegNo3.getText().toString().length() < 2) {
                                        showMessageDialog("Please capture company registration number", "Error");
                                        txfRegNo3.requestFocus();
                                        return false;
                                    } else {
                                        if (txfRegName.getText().toString().trim().equals("")) {
                                            showMessageDialog("Please capture a company registered name", "Error");
                                            txfRegName.requestFocus();
                                            return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                         break;
            case 3:
                if (txfDeedNo.getText().toString().trim().equals("")) {
                    showMessageDialog("Please capture trust deed number", "Error");
                    txfDeedNo.requestFocus();
                    return false;
                } else {
                    // reject deed numbers made up of one repeated character
                    String deedNo = txfDeedNo.getText().charAt(0) + "*";
                    // The pattern is the first character followed by '*'. "TTTT" yields "T*",
                    // which matches and is rejected, while "IT123" passes.
                    if (txfDeedNo.getText().toString().matches(deedNo)) {
                        showMessageDialog("Please re-capture a valid trust deed number", "Error");
                        txfDeedNo.requestFocus();
                        return false;
                    } else {
                        if (txfTrustName.getText().toString().trim().equals("")) {
                            showMessageDialog("Please capture trust name", "Error");
                            txfTrustName.requestFocus();
                            return false;
                        }
                    }
                }
                         break;
            }

            // Reached only after the category checks pass, and also when the combo has no
            // selection.
            valid = validateClientAddress();

            if (!valid) {
                // A failed address check opens the address dialog. Because the dialog is
                // non-modal, false is returned while it is still open.
                btnClientAddr.doClick();
            }
        }
       return valid;
    }
    /**
     * validateClientAddress
     *
     * @return boolean
     */
    public boolean validateClientAddress() {
        // With no address box set, the address counts as valid.
        if(clientAddressBox == null) {
            return true;
        }

        return clientAddressBox.validScreen();
    }

    private void showMessageDialog(String message, String title) {
        // UIManager.put changes application-wide defaults, so these white backgrounds apply to
        // every option pane and panel whose UI is installed afterwards.
        UIManager.put("OptionPane.background", new ColorUIResource(255, 255, 255));
        UIManager.put("Panel.background", new ColorUIResource(255, 255, 255));
        // clientPanel is never assigned in this class, so the dialog gets a null parent and
        // JOptionPane uses its default frame. The call blocks until the dialog is dismissed.
        JOptionPane.showMessageDialog(clientPanel, new SBLabel(message, SwingConstants.CENTER), title,
                                      JOptionPane.PLAIN_MESSAGE);
   }

    public void refresh(int action, boolean userAccess) {
        this.action = action;
        this.userAccess = userAccess;
        // Reapplies the enable rules and markers for the stored client without rebuilding the
        // panel or re-wiring listeners; refreshListeners must be called separately for a new
        // action. The whitening pass walks the whole panel tree last.
        enableDisableCategoryComponents();
        switch (client) {
        case 1:
            enableDisableIndividualComponents();
                 break;
        case 2:
            enableDisableCompanyComponents();
                 break;
        case 3:
            enableDisableTrustComponents();
                 break;
        }
        enableDisableTaxFields();
        appendStarsToLabels();
        appendPlusToLabels();
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Converts between month names and two digit month numbers.
     *
     * @param showMessage "month number" to look up the number of a month name, otherwise the name of a month number
     * @param monthNumber String
     */
    public String getMonthMM(String showMessage, String monthNumber) {
        // Built once and kept for later calls.
        if (monthMap == null) {
            monthMap = new HashMap();
            monthMap.put("January", "01");
            monthMap.put("February", "02");
            monthMap.put("March", "03");
            monthMap.put("April", "04");
            monthMap.put("May", "05");
            monthMap.put("June", "06");
            monthMap.put("July", "07");
            monthMap.put("August", "08");
            monthMap.put("September", "09");
            monthMap.put("October", "10");
            monthMap.put("November", "11");
            monthMap.put("December", "12");
        }
        // With "month number", the second argument must be one of the twelve names; "March" gives
        // "03".
        if (showMessage.equals("month number")) {
            return monthMap.get(monthNumber).toString();
        } else {
            // Any other first argument does a reverse lookup by scanning the entries. The values
            // are unique, so map order does not matter: "07" gives "July", while "7" or "13" gives
            // null.
            if (monthMap.containsValue(monthNumber)) {
                Object setMap = monthMap.entrySet();
                for (Iterator mapIt = ((Set)setMap).iterator(); mapIt.hasNext(); ) {
                    Map.Entry element = (Map.Entry)mapIt.next();
                    String value = null;
                    String key = null;
                    if (element.getValue() != null) {
                        value = element.getValue().toString();
                        if (value.equals(monthNumber)) {
                            key = element.getKey().toString();
                            return key;
                        }
                    }
                }
            }
            return null;
        }
    }
    /* Load the months into the chbBirthMnth */
    private void loadMonths() {
        chbBirthMnth.addItem("");
        chbBirthMnth.addItem("January");
        chbBirthMnth.addItem("February");
        chbBirthMnth.addItem("March");
        chbBirthMnth.addItem("April");
        chbBirthMnth.addItem("May");
        chbBirthMnth.addItem("June");
        chbBirthMnth.addItem("July");
        chbBirthMnth.addItem("August");
        chbBirthMnth.addItem("September");
        chbBirthMnth.addItem("October");
        chbBirthMnth.addItem("November");
        chbBirthMnth.addItem("December");
    }

    /**
     * Change the days of the month based on the month and year last selected
     */
    private void updateDaysOfTheMonth() {
        // The selected position is saved, and the list is rebuilt with a blank item first so each
        // day number equals its index. The position is restored only if it still exists; a blank
        // month leaves just the blank item.
        int daysInMonth = 0;
        int dayIndex = 0;
        if (chbBirthDay.getItemCount() > 0) {
            dayIndex = chbBirthDay.getSelectedIndex();
        }
        chbBirthDay.removeAllItems();
        chbBirthDay.addItem("");
        switch (chbBirthMnth.getSelectedIndex()) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            for (daysInMonth = 1; daysInMonth <= 31; daysInMonth++) {
                chbBirthDay.addItem((new Integer(daysInMonth)).toString());
            }
                 break;
        case 2:
            for (daysInMonth = 1; daysInMonth <= 28; daysInMonth++) {
                chbBirthDay.addItem((new Integer(daysInMonth)).toString());
            }
            // February gets a 29th when the year has four digits and divides by 4: 2024 gives 29
            // days and 2023 gives 28.
            if ((txfBirthYear.getText().length() == 4) &&
                (Integer.parseInt(txfBirthYear.getText()) % 4 == 0)) {
                chbBirthDay.addItem("29");
            }
                 break;
        case 4:
        case 6:
        case 9:
        case 11:
            for (daysInMonth = 1; daysInMonth <= 30; daysInMonth++) {
                chbBirthDay.addItem((new Integer(daysInMonth)).toString());
            }
                 break;
        }
        // If the old position is gone, the old day is not restored. For example, day 31 sits at
        // index 31, but after switching to April the list has only 31 items.
        if (dayIndex < chbBirthDay.getItemCount()) {
            chbBirthDay.setSelectedIndex(dayIndex);
        }
    }

    //*******************************************************************************
    //                     EVENT BROADCASTING
    //*******************************************************************************

    /**
     * <p>Add a listener.</p>
     * @param al ActionListener
     */
    public synchronized void addActionListener(ActionListener al) {
        // AWTEventMulticaster.add returns the other listener when one is null, so a single
        // listener is stored directly without a chain object.
        actionListener = AWTEventMulticaster.add(actionListener, al);
    }

    /**
     * <p>Remove a listener.</p>
     * @param al ActionListener
     */
    public synchronized void removeActionListener(ActionListener al) {
        actionListener = AWTEventMulticaster.remove(actionListener, al);
    }

    /**
     * <p>Notify Action listeners.</p>
     * @param e ActionEvent
     */
    protected void fireActionEvent(ActionEvent e) {
        if (actionListener != null) {
            actionListener.actionPerformed(e);
        }
    }

    /**
     * <p>Add a listener.</p>
     * @param kl KeyListener
     */

    public synchronized void addKeyListener(KeyListener kl) {
        // Overrides Component.addKeyListener, so callers do not receive this panel's own key
        // events; instead they join the private chain fired for the name fields.
        keyListener = AWTEventMulticaster.add(keyListener, kl);
    }

    /**
     * <p>Remove a listener.</p>
     * @param kl KeyListener
     */
    public synchronized void removeKeyListener(KeyListener kl) {
        keyListener = AWTEventMulticaster.remove(keyListener, kl);
    }

    /**
     * <p>Notify key released listeners.</p>
     * @param e KeyEvent
     */
    protected void fireKeyReleased(KeyEvent e) {
        // Only keyReleased is forwarded; pressed and typed events never reach these listeners.
        if (keyListener != null) {
            keyListener.keyReleased(e);
        }
    }

    /*
     * Populates the date of birth fields from the contents of the id number field
     */
    private void setDateOfBirth() {
        int month = 0;
        // Unlike validIdNumber, this reads the raw ID text: digits 0-1 are the year, 2-3 the month
        // and 4-5 the day. The century rule is the same, so with systemDate 20240315 "85" gives
        // 1985 and "23" gives 2023.
        int currentYear = (new Integer(systemDate.substring(0, 4))).intValue();
        String sDobID = txfID.getText();
        int DobIDYear = Integer.parseInt(sDobID.substring(0, 2));
        int DobIDMonth = Integer.parseInt(sDobID.substring(2, 4));
        int DobIDDay = Integer.parseInt(sDobID.substring(4, 6));
        int currentYear2digs = (new Integer(systemDate.substring(2, 4))).intValue();
        String sYear = sDobID.substring(0,2);
        String sFullYear = (DobIDYear > currentYear2digs) && (DobIDYear <= 99) ?
                           "19" + sYear : "20" + sYear;

        if (Integer.parseInt(sFullYear) < currentYear - 100) {
            showMessageDialog("Please capture a valid date of birth (invalid year)",
                                  "Error");
            txfID.requestFocus();

        } else {
            // The year is written even when the month or day check then fails.
            txfBirthYear.setText(sFullYear);

            if ((DobIDMonth == 0) || (DobIDMonth > 12)) {
                showMessageDialog("Please capture a valid date of birth (invalid month)",
                                  "Error");
                txfID.requestFocus();
            } else {
                chbBirthMnth.setSelectedIndex(DobIDMonth);
                // Days are rebuilt for the chosen month and year before the day is checked, so the
                // item count is the month's length plus one blank. February 2023 has 29 items, so
                // day 29 is rejected and day 28 selects index 28.
                updateDaysOfTheMonth();

                if ((DobIDDay == 0) || (DobIDDay >= chbBirthDay.getItemCount())) {
                    showMessageDialog("Please capture a valid date of birth (invalid day)",
                                      "Error");
                    txfID.requestFocus();
                } else {
                    chbBirthDay.setSelectedIndex(DobIDDay);
                }
            }
        }
    }
    
  /**
   * Must be called before clearFields, loadData, getData or the address button is used, because
   * they call the box without a null check; only validateClientAddress tolerates a null box.
   */
  public void setClientAddressBox(TpfaClientAddressBox clientAddressBox) {
    this.clientAddressBox = clientAddressBox;
   }
    
  public TpfaClientAddressBox getClientAddressBox() {
      return clientAddressBox;
  }
}
