/*
 * Shows guarantees in a grid with a filter panel of status check-boxes, a date period and a
 * buttons panel, and passes the user's actions to a TpfaGteesListController. Construction lays out
 * the filter, grid and buttons, but nothing is loaded until initialise or a refresh runs.
 * setController has to be called first, because the load and action methods call through the
 * controller field. A refresh validates the dates and disables the screen, then on the event
 * thread asks the controller for rows and loads them into the grid; when highlightGrid is set, it
 * colours issued guarantees whose expected payout date falls before a cutoff seven days after the
 * system date. Printing fetches the selected guarantee's details, copies them into a download
 * value object with amounts spelled out in words by the inner DecimalToWord, obtains a download
 * token and opens the resulting URL. Subclasses can supply their own buttons panel and fill in the
 * empty hooks called at the end of a refresh.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.ColorUIResource;
import javax.swing.table.TableCellRenderer;

import za.co.melnovan.main.MainApp;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextArea;
import za.co.quabero.SBComponents.SBTitledBorder;
import za.co.quabero.SBComponents.sbeasydate.SBEasyDatePicker;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.beb.BebSession;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.client.message.DCMMessage;
import za.co.quabero.common.util.JGrid.ColorRenderer;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.text.FormattedTableCellRenderer;
import za.co.quabero.tpfa.client.common.ListView;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.common.TpfaTitlePanel;
import za.co.quabero.tpfa.client.controller.TpfaGteesListController;
import za.co.quabero.tpfa.client.models.TpfaGteesModel;
import za.co.quabero.tpfa.client.models.TpfaSystemModel;
import za.co.quabero.tpfa.client.util.TpfaUtils;
import za.co.quabero.tpfa.client.valueobject.GetTpfaPDFDownloadVO;
import za.co.quabero.util.SBHelp;

/**
 * Implements ListView so the controller can push query results back through update, and acts as
 * the ActionListener for its own status check-boxes so that the "All" box stays exclusive of the
 * others.
 */
public class TpfaGteesListView extends SBPanel implements ListView, ActionListener{

    /**
     * Constructor for TpfaGteesListView.
     */
    public TpfaGteesListView(String title) {
        super();
        // Field initialisers, including the default title, run after super() and before this line,
        // so the argument replaces the default rather than being replaced by it.
        this.title = title;
        try {
            // The grid, check-boxes and date pickers already exist here because their field
            // initialisers have run. If layout fails, the exception is only printed and logged,
            // and the panel is left partly built.
            setupFrame();
        } catch (Exception e) {
            e.printStackTrace();
            log.error(e.getMessage());
        }
    }
    private SBPanel pnlMain = new SBPanel();
    /**
     * Filled by setupButtonsPanel and later cast to TpfaGteeListButtonPanel in
     * setupGridProperties, so an override of setupButtonsPanel has to return that type or
     * construction throws a ClassCastException.
     */
    protected SBPanel pnlButtons = null;
    private TpfaGteeListButtonPanel pnlGteeButtons = null;
    protected SBPanel pnlFilter = new SBPanel();
    private String title = "Guarantee Summary";
    private TpfaTitlePanel pnlTitle;
    protected SBPanel gridPanel = new SBPanel();
    private GridBagLayout gridBagLayout = new GridBagLayout();
    /**
     * Sizes both the column array in getGTeeColumns and the column-type array in getGuarantees, so
     * it has to equal the number of columns getGTeeColumns creates, which is 14.
     */
    protected int GTEE_LIST_COL = 14;
    protected int GTEE_INTERNAL_LIST_COL = GTEE_LIST_COL + 4;
    /**
     * Built during field initialisation with no rows. getGTeeColumns can read GTEE_LIST_COL here
     * only because that field is declared, and therefore initialised, above this one.
     */
    protected SBEasyGrid gridGtees = new SBEasyGrid(new Vector(), getGTeeColumns(), false);
    private SBButton btnRefresh = new SBButton("Refresh");
    private SBEasyDatePicker txtStartDate = new SBEasyDatePicker();
    private SBEasyDatePicker txtEndDate = new SBEasyDatePicker();
    private SBLabel lblStartDate = new SBLabel("Date from");
    private SBLabel lblEndDate = new SBLabel("to");
    private SBLabel lblStatus = new SBLabel("Status");
    private SBCheckBox cbxAll = new SBCheckBox();
    private SBCheckBox cbxDraft = new SBCheckBox();
    private SBCheckBox cbxGteeRequestApp = new SBCheckBox();
    private SBCheckBox cbxGteeRequest = new SBCheckBox();
    private SBCheckBox cbxIssued = new SBCheckBox();
    private SBCheckBox cbxPayRequestApp = new SBCheckBox();
    private SBCheckBox cbxPayRequest = new SBCheckBox();
    private SBCheckBox cbxPaidOut = new SBCheckBox();
    private SBCheckBox cbxCancelRequestApp = new SBCheckBox();
    private SBCheckBox cbxCancelRequest = new SBCheckBox();
    private SBCheckBox cbxCancelled = new SBCheckBox();
    public SBTitledBorder borderFilter = new SBTitledBorder(BorderFactory.createEtchedBorder(), "Filter By");
    private TpfaGteesModel model;
    protected TpfaGteesListController controller;
    /**
     * Defaults to false, and nothing in this class sets it, so loadGrid only highlights rows when
     * a subclass turns it on.
     */
    protected boolean highlightGrid;

    //log
    private Log log = LogFactory.getInstance().getLogger(TpfaGteesListView.class.getName());

    /**
     * The header strings double as keys: getSelectedValue and getDataVector elsewhere in this
     * class look columns up by these exact names, so renaming a header here breaks those lookups.
     * The array order also fixes the column types passed to the controller. Amount columns get
     * AmountTableCellRenderer and the others get ColorRenderer, which are the two renderer types
     * loadGrid knows how to highlight.
     */
    public SBEasyColumn[] getGTeeColumns() {
        SBEasyColumn[] cols = new SBEasyColumn[GTEE_LIST_COL];

        try {
            // Each entry advances x, so adding a column without raising GTEE_LIST_COL throws an
            // ArrayIndexOutOfBoundsException. The catch only prints it, and the remaining slots
            // stay null.
            int x = 0;
            cols[x++] = new SBEasyColumn("Client Ref.", 23, String.class, true, JLabel.LEFT, false, null, new ColorRenderer());
            cols[x++] = new SBEasyColumn("Account Name", 18, String.class, true, JLabel.LEFT, false, null, new ColorRenderer());
            cols[x++] = new SBEasyColumn("Account Number", 15, Integer.class, true, JLabel.RIGHT, false, null, new ColorRenderer());
            cols[x++] = new SBEasyColumn("Guarantee No.", 10, String.class, true, JLabel.LEFT, false, null, new ColorRenderer());
            cols[x++] = new SBEasyColumn("Maximum Amount", 15, BigDecimal.class, true, JLabel.RIGHT, false, null, new AmountTableCellRenderer());
            cols[x++] = new SBEasyColumn("Total Amount Payable", 15, BigDecimal.class, true, JLabel.RIGHT, false, null, new AmountTableCellRenderer());
            cols[x++] = new SBEasyColumn("Previous Day Balance", 15, BigDecimal.class, true, JLabel.RIGHT, false, null, new AmountTableCellRenderer());
            cols[x++] = new SBEasyColumn("Issue Date", 10, String.class, true, JLabel.RIGHT, false, null, new ColorRenderer());
            cols[x++] = new SBEasyColumn("Status", 20, String.class, true, JLabel.LEFT, false, null, new ColorRenderer());
            cols[x++] = new SBEasyColumn("Guarantee Reference", 15, String.class, true, JLabel.LEFT, false, null, new ColorRenderer());
            cols[x++] = new SBEasyColumn("Guarantee ID", 10, String.class, false, JLabel.RIGHT, false, null, new ColorRenderer());
            cols[x++] = new SBEasyColumn("Guarantee User ID", 5, String.class, false, JLabel.RIGHT, false, null, new ColorRenderer());
            cols[x++] = new SBEasyColumn("Expected Payout Date", 20, String.class, true, JLabel.RIGHT, false, null, new ColorRenderer());
            cols[x++] = new SBEasyColumn("Guarantee Type", 15, String.class, true, JLabel.RIGHT, false, null, new ColorRenderer());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cols;
    }

    /**
     * Initialize the class.
     */
    protected void setupFrame() {
        // Layout runs before the main panel is added, and the white background pass runs last, so
        // that the recursive walk reaches every nested component that has already been created.
        layoutComponents();
        setLayout(new BorderLayout());
        add(pnlMain, BorderLayout.CENTER);
        setVisible(true);
        repaint();
        setAllComponentsToWhiteBg(this);

    }

    /**
     * Lays out the filter, grid and buttons panels on the main panel.
     */
    private void layoutComponents() {
        // Filter and grid set-up register listeners and place components only. Nothing here
        // depends on the controller, which is not yet set during construction.
        setupFilterPanel();
        setupGridPanel();
        // Has to run before pnlButtons is added to the bottom panel below and before
        // setupGridProperties casts it; otherwise both would see null.
        setupButtonsPanel();
        pnlMain.setLayout(new BorderLayout());
        JPanel pnlFilterAndTitle = new JPanel();
        pnlFilterAndTitle.setLayout(new BoxLayout(pnlFilterAndTitle, BoxLayout.Y_AXIS));
        pnlTitle = new TpfaTitlePanel(title);
        JPanel pnlNorthPanel = new JPanel();
        pnlNorthPanel.setLayout(new FlowLayout(FlowLayout.LEADING));
        pnlNorthPanel.add(pnlFilter);
        pnlFilterAndTitle.add(pnlTitle);
        pnlFilterAndTitle.add(pnlNorthPanel);
        JPanel pnlGridAndTitle = new JPanel();
        pnlGridAndTitle.setLayout(new BoxLayout(pnlGridAndTitle, BoxLayout.Y_AXIS));
        pnlGridAndTitle.add(gridPanel);

        JPanel pnlBottomPanel = new JPanel();
        pnlBottomPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
        pnlBottomPanel.add(pnlButtons);
        pnlMain.add(pnlFilterAndTitle, BorderLayout.PAGE_START);
        pnlMain.add(pnlGridAndTitle, BorderLayout.CENTER);
        pnlMain.add(pnlBottomPanel, BorderLayout.PAGE_END);
        // Called last because it casts pnlButtons and wires the grid selection listener to that
        // panel.
        setupGridProperties();
    }

    /**
     * Iterates over all components on the given container and sets the background of panels,
     * group boxes, radio-buttons and check-boxes to white.
     * This method also recursively iterates over all components contained in Panels and other containers.
     * @param cont
     */
    private void setAllComponentsToWhiteBg(Container cont) {
        // Depth-first: a child container's own children are recoloured before the child itself.
        // Only JPanel, SBGroupBox, SBRadioButton and SBCheckBox instances turn white; other
        // components keep their background. The container passed in is not recoloured, only what
        // it holds.
        for (Component component : cont.getComponents()) {
            if (component instanceof Container) {
                setAllComponentsToWhiteBg((Container) component);
            }
            if (component instanceof JPanel) {
                component.setBackground(Color.WHITE);
            } else if (component instanceof SBGroupBox) {
                component.setBackground(Color.WHITE);
            } else if (component instanceof SBRadioButton) {
                component.setBackground(Color.WHITE);
            } else if (component instanceof SBCheckBox) {
                component.setBackground(Color.WHITE);
            }
        }
    }

    /**
     * Resets the filter and reloads the guarantees list.
     */
    public void initialise() {
        // Selecting All and then firing a synthetic event from it runs the same path as a user
        // click on All, which clears all ten status boxes.
        cbxAll.setSelected(true);
        actionPerformed(new ActionEvent(cbxAll, 0, ""));
        txtEndDate.clearDate();
        txtStartDate.clearDate();
        txtStartDate.setBackground(Color.WHITE);
        txtEndDate.setBackground(Color.WHITE);
        // Unlike refreshView, this loads on the calling thread without validating dates, disabling
        // the screen or showing a wait cursor; the dates were just cleared, so no date filter
        // applies.
        loadGrid(getGuarantees());
        if (pnlGteeButtons != null) {
            // Unlike the end of a refresh, the status buttons are left enabled here and only the
            // buttons that need one selected row are turned off.
            pnlGteeButtons.enableStatusButtons(true);
            pnlGteeButtons.enableValidOneRowButtons(false);
        }
    }

    public String getTitle() {
        return title;
    }

    /**
     * Method buildParams.
     * @return HashMap
     */
    protected HashMap buildParams() {
        // Every key is a status label mapped to its check-box state as a Boolean, plus "Date from"
        // and "to". With "All" selected the other ten are false, because actionPerformed clears
        // them.
        HashMap params = new HashMap();
        params.put("All", new Boolean(cbxAll.isSelected()));
        params.put("Draft", new Boolean(cbxDraft.isSelected()));
        params.put("Guarantee Request Approved", new Boolean(cbxGteeRequestApp.isSelected()));
        params.put("Guarantee Requested", new Boolean(cbxGteeRequest.isSelected()));
        params.put("Issued", new Boolean(cbxIssued.isSelected()));
        params.put("Payment Request Approved", new Boolean(cbxPayRequestApp.isSelected()));
        params.put("Payment Requested", new Boolean(cbxPayRequest.isSelected()));
        params.put("Paid Out", new Boolean(cbxPaidOut.isSelected()));
        params.put("Cancellation Request Approved", new Boolean(cbxCancelRequestApp.isSelected()));
        params.put("Cancellation Requested", new Boolean(cbxCancelRequest.isSelected()));
        params.put("Cancelled", new Boolean(cbxCancelled.isSelected()));

        //Date Period
        if (((txtStartDate.getText() != null) && (!txtStartDate.getText().equals(""))) || ((txtEndDate.getText() != null) && (!txtEndDate.getText().equals("")))) {
            try {
                params.put("Date from",
                        TpfaUtils.formatDate(txtStartDate.getText(), TpfaUtils.PATTERN_LONG_DISPLAY, TpfaUtils.PATTERN_YEAR_FIRST));
                params.put("to",
                        TpfaUtils.formatDate(txtEndDate.getText(), TpfaUtils.PATTERN_LONG_DISPLAY, TpfaUtils.PATTERN_YEAR_FIRST));
            } catch (Exception e) {
                TpfaUtils.showMessageDialog("Unable to format dates." + "Please recapture date period.", "Error");
                // A null map tells the caller that the period could not be formatted; the error
                // dialog has already been shown by then.
                return null;
            }
        } else {
            // Empty strings, not missing keys, mean that no date period applies.
            params.put("Date from", "");
            params.put("to", "");
        }

        log.info("params are: " + params);
        return params;
    }

    /**
     * Method setupGridPanel.
     */
    protected void setupGridPanel() {
        gridPanel.setLayout(new BorderLayout(5, 5));
        gridPanel.add(gridGtees, BorderLayout.CENTER);
    }

    /**
     * This method sets some grid properties.
     */
    protected void setupGridProperties() {
        // The same object as pnlButtons under its concrete type, kept so the selection listener
        // and enableScreen can call the button panel's own methods.
        pnlGteeButtons = (TpfaGteeListButtonPanel) pnlButtons;

        //enable/disable buttons
        pnlGteeButtons.enableStatusButtons(true);
        pnlGteeButtons.enableValidOneRowButtons(false);

        gridGtees.addPopupMenu(new String[]{SBEasyGrid.POP_SEARCH, SBEasyGrid.POP_EXPORT, SBEasyGrid.POP_PRINT,
            SBEasyGrid.POP_SELECT_ALL});
        // Multiple selection is allowed, so the listener below has to tell the one-row case apart
        // from the many-row case.
        gridGtees.setSelectionMode(SBEasyGrid.MULTIPLE_INTERVAL_SELECTION);
        gridGtees.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                // With more than one row selected, the button panel receives the count and decides
                // what to enable. With exactly one row, the one-row buttons are enabled and the
                // row's Status text chooses the rest. When the selection becomes empty nothing is
                // called, so the buttons keep their last state.
                if (gridGtees.getSelectedRowIndexes().length > 1) {
                    pnlGteeButtons.gridGteesSelectionChanged(evt, gridGtees.getSelectedRowIndexes().length);
                } else if (gridGtees.getSelectedRowIndexes().length == 1) {
                    pnlGteeButtons.enableValidOneRowButtons(true);
                    pnlGteeButtons.checkButtonStatus((String) gridGtees.getSelectedValue("Status"));
                }
            }
        });
    }

    /**
     * Called once from setupFilterPanel. Calling it again would register a second listener, and
     * each click would then refresh twice.
     */
    protected void addListenerForRefresh() {
        btnRefresh.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                refreshView();
            }
        });
    }

    /**
     * Method setupFilterPanel.
     * Set up the filter panel
     */
    protected void setupFilterPanel() {
        //Set up the check-boxes
        initialiseCheckboxes();

        // add the action listener for the refresh button.
        addListenerForRefresh();

        // All the status boxes share grid column 1 and are spread across it only by their left
        // insets of 15, 85, 290 and 480 pixels, so longer labels can overlap their neighbours.
        // Rows 0 to 2 hold the statuses and row 3 holds the date period and the Refresh button.
        pnlFilter.setLayout(new GridBagLayout());
        pnlFilter.setBorder(borderFilter);
        //Filter By
        pnlFilter.add(lblStatus, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 7, 0, 0), 0, 0));
        pnlFilter.add(cbxAll, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
        pnlFilter.add(cbxGteeRequestApp, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 85, 0, 0), 0, 0));
        pnlFilter.add(cbxPayRequestApp, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 290, 0, 0), 0, 0));
        pnlFilter.add(cbxCancelRequestApp, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 480, 0, 0), 0, 0));
        pnlFilter.add(cbxDraft, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
        pnlFilter.add(cbxGteeRequest, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 85, 0, 0), 0, 0));
        pnlFilter.add(cbxPayRequest, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 290, 0, 0), 0, 0));
        pnlFilter.add(cbxCancelRequest, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 480, 0, 0), 0, 0));
        // Row 2 starts at the 85-pixel offset, so Issued lines up under the guarantee-request
        // boxes, and Paid Out and Cancelled line up under the payment and cancellation boxes.
        pnlFilter.add(cbxIssued, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 85, 5, 0), 0, 0));
        pnlFilter.add(cbxPaidOut, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 290, 5, 0), 0, 0));
        pnlFilter.add(cbxCancelled, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 480, 5, 0), 0, 0));
        pnlFilter.add(lblStartDate, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 7, 4, 0), 0, 0));
        pnlFilter.add(txtStartDate, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 40, 4, 0), 0, 0));
        pnlFilter.add(lblEndDate, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 210, 4, 0), 0, 0));
        pnlFilter.add(txtEndDate, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 240, 4, 0), 0, 0));
        pnlFilter.add(btnRefresh, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 550, 4, 5), 0, 0));

        // Both date pickers are pinned to 145 by 20 pixels, which keeps them clear of the "to"
        // label at 210 and the end picker at 240.
        txtStartDate.setMaximumSize(new Dimension(145, 20));
        txtStartDate.setPreferredSize(new Dimension(145, 20));
        txtStartDate.setSize(new Dimension(145, 20));
        txtEndDate.setMaximumSize(new Dimension(145, 20));
        txtEndDate.setPreferredSize(new Dimension(145, 20));
        txtEndDate.setSize(new Dimension(145, 20));
    }

    /**
     * Set up the check-boxes
     */
    private void initialiseCheckboxes() {
        // Every status box, All included, reports to this class's actionPerformed, which keeps All
        // and the individual statuses mutually exclusive. All starts out selected, so the first
        // load has no status restriction.
        cbxAll.setText("All");
        cbxAll.addActionListener(this);
        cbxAll.setSelected(true);
        cbxCancelled.setText("Cancelled");
        cbxCancelled.addActionListener(this);
        cbxCancelRequest.setText("Cancellation Requested");
        cbxCancelRequest.addActionListener(this);
        cbxCancelRequestApp.setText("Cancellation Request Approved");
        cbxCancelRequestApp.addActionListener(this);
        cbxDraft.setText("Draft");
        cbxDraft.addActionListener(this);
        cbxGteeRequest.setText("Guarantee Requested");
        cbxGteeRequest.addActionListener(this);
        cbxGteeRequestApp.setText("Guarantee Request Approved");
        cbxGteeRequestApp.addActionListener(this);
        cbxIssued.setText("Issued");
        cbxIssued.addActionListener(this);
        cbxPaidOut.setText("Paid Out");
        cbxPaidOut.addActionListener(this);
        cbxPayRequest.setText("Payment Requested");
        cbxPayRequest.addActionListener(this);
        cbxPayRequestApp.setText("Payment Request Approved");
        cbxPayRequestApp.addActionListener(this);
    }

    /**
     * Enables or disables the filter fields, the grid and the buttons.
     * @param enable
     */
    protected void enableScreen(boolean enable) {
        // Used by refreshView to lock the filter, grid and buttons while a load is pending, and to
        // unlock them afterwards.
        cbxAll.setEnabled(enable);
        cbxCancelled.setEnabled(enable);
        cbxCancelRequest.setEnabled(enable);
        cbxCancelRequestApp.setEnabled(enable);
        cbxDraft.setEnabled(enable);
        cbxGteeRequest.setEnabled(enable);
        cbxGteeRequestApp.setEnabled(enable);
        cbxIssued.setEnabled(enable);
        cbxPaidOut.setEnabled(enable);
        cbxPayRequest.setEnabled(enable);
        cbxPayRequestApp.setEnabled(enable);
        txtEndDate.setEnabled(enable);
        txtStartDate.setEnabled(enable);
        enableGrid(enable);
        pnlMain.setEnabled(enable);
        btnRefresh.setEnabled(enable);
        // The button panel is set during construction, so this guard only matters if a subclass
        // changes the set-up order.
        if (pnlGteeButtons != null) {
            pnlGteeButtons.enableButtons(enable);
        }
    }

    /**
     * This method creates the Buttons Panel.
     * Subclasses may override it to supply a different panel.
     */
    protected void setupButtonsPanel() {
        // Overridable hook. A replacement still has to be a TpfaGteeListButtonPanel because of the
        // cast in setupGridProperties.
        pnlButtons = new TpfaGteeListButtonPanel(this);
    }

    /**
     * Method enableGrid.
     * @param enable
     */
    private void enableGrid(boolean enable) {
        // A disabled table takes the default background of a fresh SBLabel, so it looks inactive;
        // an enabled one is white to match the rest of the panel.
        gridGtees.getTable().setEnabled(enable);
        //set background
        if (enable == false) {
            gridGtees.getTable().setBackground(new SBLabel().getBackground());
        } else {
            gridGtees.getTable().setBackground(Color.WHITE);
        }
    }

    /**
     * Method loadGrid.
     * @param resultSet
     */
    private void loadGrid(Object[] resultSet) {
        // Element 0 is a tag. "Error" shows the message in element 1 and leaves the current rows
        // in place. "No Data" empties the grid. Anything else means element 1 is the Vector of
        // rows.
        if (resultSet[0].equals("Error")) {
            TpfaUtils.showMessageDialog(resultSet[1].toString(), "Error");
        } else if (resultSet[0].equals("No Data")) {
            gridGtees.setDataVector(new Vector());
        } else {
            try {
                gridGtees.setDataVector((Vector) resultSet[1]);

                if (highlightGrid) {
                    String[] columnNames = {"Expected Payout Date", "Status"};
                    // As used below, element 0 holds the "Expected Payout Date" values and element
                    // 1 the "Status" values, row by row in the same order.
                    Vector params = gridGtees.getDataVector(columnNames);

                    Vector columns = (Vector) params.elementAt(1);
                    Date systemdate = new TpfaSystemModel().getSystemDate();
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(systemdate);
                    // Adding 7 to the day-of-week field moves the date forward a full week. For
                    // example, if the system date is day 10, the cutoff is day 17 at the same time
                    // of day.
                    cal.add(Calendar.DAY_OF_WEEK, 7);
                    Vector rows = (Vector) params.elementAt(0);
                    Vector indices = new Vector();
                    for (int i = 0; i < rows.size(); i++) {
                        // Rows are matched by index, so status i and payout date i must come from
                        // the same grid row.
                        String status = (String) columns.elementAt(i);

                        //do only for the issued guarantees
                        if (status.equalsIgnoreCase("Issued")) {
                            // Payout dates have to be in the yyyyMMdd form. A value that fails to
                            // parse ends the whole highlighting pass in the catch below, after the
                            // rows have already been loaded.
                            Date guareeExpected_payout_date = format.parse((String) rows.elementAt(i));
                            Calendar calExpected_payout_date = Calendar.getInstance();
                            calExpected_payout_date.setTime(guareeExpected_payout_date);

                            // An issued guarantee is highlighted when the cutoff is strictly later
                            // than its payout date at midnight. With the cutoff at day 17, payouts
                            // on day 15 or on any earlier day qualify, while a payout on day 20
                            // does not.
                            if (cal.after(calExpected_payout_date)) {
                                indices.add(new Integer(i));
                            }
                        }

                    }
                    // Each column has one renderer object shared by all its rows, so fetching it
                    // through row 0 and setting the highlight list once covers the whole column.
                    int cols = gridGtees.getColumnCount();
                    for (int y = 0; y < cols; y++) {
                        TableCellRenderer renderer = gridGtees.getTable().getCellRenderer(0, y);
                        if (renderer instanceof ColorRenderer) {
                            ((ColorRenderer) renderer).setHighlightColor(new Color(0xff, 0xb1, 0xaf));
                            ((ColorRenderer) renderer).setRowIndices(indices);
                            ((ColorRenderer) renderer).setSortedRowIndices(null);
                        } else if (renderer instanceof AmountTableCellRenderer) {
                            ((AmountTableCellRenderer) renderer).setHighlightColor(new Color(0xff, 0xb1, 0xaf));
                            ((AmountTableCellRenderer) renderer).setRowIndices(indices);
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This method validates the filter fields. [i.e. Date Field]
     * @return boolean
     */
    public boolean validateFilterFields() {
        /* Validate if both the dates are captured. [If one date is captured but not the other]*/
        if (txtStartDate.getText().toString().trim().equals("") && txtEndDate.getText().toString().trim().equals("")) {
            // Leaving both dates blank is valid and means no date filter.
            return true;
        }
        // If only one date is filled in, the user is told, focus moves to the blank field and the
        // refresh is refused.
        if (txtStartDate.getText().toString().trim().equals("")) {
            TpfaUtils.showMessageDialog("Please enter both dates in order to filter the guarantees list.", "Error");
            txtStartDate.requestFocus();
            return false;
        }

        if (txtEndDate.getText().toString().trim().equals("")) {
            TpfaUtils.showMessageDialog("Please enter both dates in order to filter the guarantees list.", "Error");
            txtEndDate.requestFocus();
            return false;
        }

        //If both dates captured
        try {
            // Both dates are parsed with the display pattern. A parse failure is printed and
            // returns false with no message to the user.
            Date tmpStartDate = TpfaUtils.getDate(txtStartDate.getText(), TpfaUtils.PATTERN_LONG_DISPLAY);
            Date tmpEndDate = TpfaUtils.getDate(txtEndDate.getText(), TpfaUtils.PATTERN_LONG_DISPLAY);

            //To date must be later than From date
            if (tmpStartDate.after(tmpEndDate)) {
                TpfaUtils.showMessageDialog("To date must be later than the from date. " + "Please recapture dates.", "Error");
                return false;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * Method setController.
     * @param controller
     */
    public void setController(TpfaGteesListController controller) {
        // Has to be called before initialise, refresh or any button action, because each of them
        // calls through this field.
        this.controller = controller;
    }

    /**
     * @see za.co.quabero.tpfa.client.common.ListView#update(Object[])
     */
    public void update(Object[] vec) {
        // Entry point for the controller to push a result array in the same tagged form that
        // loadGrid expects.
        loadGrid(vec);
    }

    /**
     * This method calls the TpfaGteesListController.createDraft() method.
     * The selectedUserID is included as a parameter.
     */
    protected void draft() {
        // Reads the hidden "Guarantee User ID" column of the selected row. That column exists in
        // the grid but is not meant for display.
        controller.createDraft((String) gridGtees.getSelectedValue("Guarantee User ID"));
    }

    /**
     * This method calls the TpfaGteesListController.cancel() method.
     */
    protected void cancel() {
        controller.cancel();
    }

    /**
     * This method calls the TpfaGteesListController.showHelp() method.
     */
    protected void help() {
        controller.showHelp(pnlTitle.getTitle());
    }

    /**
     * Method requestGtee
     */
    protected void request() {
        // request, pay and cancelGtee send the same selected-row values and differ only in the
        // TpfaConstants action they pass.
        controller.requestGtee((String) gridGtees.getSelectedValue("Guarantee ID"),
                TpfaConstants.REQUEST, "TPFA Guarantee",
                (String) gridGtees.getSelectedValue("Guarantee User ID"),
                (String) gridGtees.getSelectedValue("Guarantee Type"));
    }

    /**
     * Method print
     */
    protected void print() {
        System.out.println("Inside Print");
        try {
            // With no row selected, type is null and the comparison below throws. The outer catch
            // then shows the "Unable to print" message.
            String type = (String) gridGtees.getSelectedValue("Guarantee Type".trim());
            String status = (String) gridGtees.getSelectedValue("Status".trim());
            Object[] resultSet = null;

            // Property guarantees, matched without regard to case, come from getGuarantee and are
            // mapped by setGteeVO. Every other type comes from getGuaranteeDynamicPrint and is
            // mapped by setGteePerformanceVO.
            if (type.equalsIgnoreCase("PROPERTY GUARANTEE")) {

                resultSet = controller.getGuarantee(
                        (String) gridGtees.getSelectedValue("Guarantee ID"),
                        (String) gridGtees.getSelectedValue("Guarantee User ID"));
            } else {
                resultSet = controller.getGuaranteeDynamicPrint(
                        (String) gridGtees.getSelectedValue("Guarantee ID"),
                        (String) gridGtees.getSelectedValue("Guarantee User ID"));
            }

            // Uses the same tags as loadGrid, but here "No Data" is reported to the user as an
            // error, because a selected row should have details.
            if (resultSet[0].equals("Error")) {
                TpfaUtils.showMessageDialog(resultSet[1].toString(), "Error");
            } else if (resultSet[0].equals("No Data")) {
                TpfaUtils.showMessageDialog("No data available for the selected guarantee", "Error");
            } else {
                GetTpfaPDFDownloadVO tpfaDownloadVO = new GetTpfaPDFDownloadVO();
                if (type.equalsIgnoreCase("PROPERTY GUARANTEE")) {
                    tpfaDownloadVO = setGteeVO((HashMap) resultSet[1], tpfaDownloadVO, type);
                } else {
                    tpfaDownloadVO = setGteePerformanceVO((HashMap) resultSet[1], tpfaDownloadVO, type, status);
                }

                //needed to set the issue date
                tpfaDownloadVO.setIssueDate(reformatDate((String) gridGtees.getSelectedValue(
                        "Issue Date".trim())));

                // The server returns a value object whose hidden token authorises the download;
                // the URLs below carry only that token, not the guarantee data.
                GetTpfaPDFDownloadVO resultVO = (GetTpfaPDFDownloadVO) BebSession.getSBOrbClient().doAction(tpfaDownloadVO,
                        DCMMessage.GET_TPFA_TOKEN_MESSAGE);

                String context = DCMMessage.GET_TPFA_DOWNLOAD_MESSAGE.getContext();
                String processor = DCMMessage.GET_TPFA_DOWNLOAD_MESSAGE.getPath();
                // HTTPS is chosen only when the "httptype" system property equals "HTTPS" exactly,
                // case included; any other value or an absent property gives plain HTTP.
                boolean isHttps = "HTTPS".equals(System.getProperty("httptype"));

                // With an applet context, the path context comes from the download message and the
                // document opens through that context. Without one, the context comes from the
                // "downloadContext" system property and the document opens through JNLP or a
                // browser helper.
                if (MainApp.getMainAppAppletContext() != null) {
                    if (resultVO.getHiddenToken() != null) {
                        String url;
                        if (isHttps) {
                            url = "https://" + System.getProperty("downloadWebUrl") + "/" + context + "/" + processor;
                        } else {
                            url = "http://" + System.getProperty("downloadWebUrl") + "/" + context + "/" + processor;
                        }
                        MainApp.getMainAppAppletContext().showDocument(
                                new URL(
                                url + "?forward=yes&token=" + resultVO.getHiddenToken()),
                                "Guarantee PDF"
                                );
                    } else {
                        TpfaUtils.showMessageDialog("There was an problem starting the pdf download. ", "Error");
                    }

                } else {
                    if (resultVO.getHiddenToken() == null) {
                        TpfaUtils.showMessageDialog("There was an problem starting the pdf download. ", "Error");
                        return;
                    }
                    String url;
                    if (isHttps) {
                        url = "https://" + System.getProperty("downloadWebUrl") + "/" + System.getProperty("downloadContext") + "/" + processor + "?forward=yes&token=" + resultVO.getHiddenToken();
                    } else {
                        url = "http://" + System.getProperty("downloadWebUrl") + "/" + System.getProperty("downloadContext") + "/" + processor + "?forward=yes&token=" + resultVO.getHiddenToken();
                    }
                    // the download token is left out of the console output
                    String urlForLog = url.substring(0, url.indexOf("token=") + "token=".length()) + "...";
                    try {
                        // The JNLP classes are reached by reflection, so this code runs even when
                        // they are not on the class path. lookup is static, so it is invoked with
                        // a null target.
                        String serviceManagerStr = "javax.jnlp.ServiceManager";
                        Class serviceManagerClass = Class.forName(serviceManagerStr);
                        Class param[] = new Class[1];
                        param[0] = String.class;
                        Method lookupMethod = serviceManagerClass.getMethod("lookup", param);
                        Object[] paramObject = new Object[1];
                        paramObject[0] = "javax.jnlp.BasicService";
                        Object basicService = lookupMethod.invoke(null, paramObject);
                        String basicServiceStr = "javax.jnlp.BasicService";
                        Class basicServiceClass = Class.forName(basicServiceStr);
                        // The parameter arrays are reused: the type slot now holds URL for
                        // showDocument, and the value slot holds the download URL.
                        param[0] = URL.class;
                        Method showDocumentMethod = basicServiceClass.getMethod("showDocument", param);
                        paramObject[0] = new URL(url);
                        System.out.println("javax.jnlp.BasicService.showDocument(\"" + urlForLog + "\"" );
                        showDocumentMethod.invoke(basicService, paramObject);
                    } catch (Throwable th) {
                        System.out.println("za.co.quabero.util.SBHelp.openURLInNewBrowserWindow(\"" + urlForLog + "\"" );
                        SBHelp.openURLInNewBrowserWindow(url);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            TpfaUtils.showMessageDialog("Unable to print the selected guarantee.", "Error");
        }

    }

    /**
     * Method pay
     */
    protected void pay() {
        // Same selected-row values as request, with the payment-request action.
        controller.requestGtee((String) gridGtees.getSelectedValue("Guarantee ID"),
                TpfaConstants.REQUEST_PAYMENT, "TPFA Guarantee",
                (String) gridGtees.getSelectedValue("Guarantee User ID"),
                (String) gridGtees.getSelectedValue("Guarantee Type"));
    }

    /**
     * Method maintain
     */
    protected void maintain() {
        // Opens the selected guarantee for editing by its ID, user ID and type; unlike the request
        // actions, no action constant is passed.
        controller.maintainDraft((String) gridGtees.getSelectedValue("Guarantee ID"),
                (String) gridGtees.getSelectedValue("Guarantee User ID"),
                (String) gridGtees.getSelectedValue("Guarantee Type"));
    }

    /**
     * Method cancelGtee
     */
    protected void cancelGtee() {
        // Same selected-row values as request, with the cancellation-request action.
        controller.requestGtee((String) gridGtees.getSelectedValue("Guarantee ID"),
                TpfaConstants.REQUEST_CANCEL, "TPFA Guarantee",
                (String) gridGtees.getSelectedValue("Guarantee User ID"),
                (String) gridGtees.getSelectedValue("Guarantee Type"));
    }

    /**
     * This method refreshes the view. [i.e. refreshes the list, grid]
     */
    protected void refreshView() {
        try {
            // Captured before the wait cursor is set and kept final so the runnable below can
            // restore it.
            final Cursor oldCursor = getCursor();
            // validate the filter fields
            if (validateFilterFields()) {
                // disable the screen before cursor is changed so that buttons
                //are enabled only at the end of the load process.
                enableScreen(false);
                // Set the cursor.

                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // Already disabled by enableScreen just above, so the Refresh button stays off
                // until the runnable finishes.
                btnRefresh.setEnabled(false);

                // invokeLater lets the current click handler return first, so the disabled
                // controls and wait cursor can be shown before the load runs, on the same event
                // thread.
                Runnable updateRunnable = new Runnable() {

                    public void run() {
                        Object[] guarantees = getGuarantees();
                        // A null result means the parameters or the controller call failed; in
                        // that case the grid keeps its previous rows.
                        if (guarantees != null) {
                            loadGrid(guarantees);
                        }
                        // set the cursor back to the default
                        setCursor(oldCursor);
                        btnRefresh.setEnabled(true);
                        // re-enable the 	disabled components
                        enableScreen(true);
                        // After a refresh, no row is selected, so the status and one-row buttons
                        // stay off until the user selects one. enableButtons runs afterwards, so a
                        // subclass can turn some back on.
                        if (pnlGteeButtons != null) {
                            pnlGteeButtons.enableStatusButtons(false);
                            pnlGteeButtons.enableValidOneRowButtons(false);
                        }
                        // The three hooks run in this order after the grid is loaded, so a
                        // subclass's totals and limit-exposure code can read the new rows.
                        enableButtons();
                        //set the total row values
                        setTotalRowValues();
                        //load the limit exposure fields
                        loadLimitExposureFields();
                    }
                };
                SwingUtilities.invokeLater(updateRunnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method retrieves the guarantees through the controller.
     */
    protected Object[] getGuarantees() {
        try {
            // The grid's declared class for each column goes to the controller, so it can build
            // rows whose cells match the column types.
            Class[] columnTypes = new Class[GTEE_LIST_COL];
            for (int x = 0; x < GTEE_LIST_COL; x++) {
                columnTypes[x] = gridGtees.getColumnType(x);
            }

            // buildParams may return null after showing its own date error, and the controller
            // receives that null as it is.
            return controller.getGuarantees(buildParams(), columnTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    //------------------------------------------------
    //JOptionPane Wrapper Utility Methods
    //------------------------------------------------

    /**
     * Show a simple message dialog box
     * @param String - message to display
     * @param String - dialog box title
     */
    protected void showMessageDialog(String message, String title) {
        SBLabel lblMessage = null;
        SBTextArea txtAreaMessage = null;
        Object messagePane = null;

        // The threshold is 45 × 1.5 = 67.5 characters, so messages of up to 67 characters go in a
        // centred label.
        if (message.length() < (45 * 1.5)) {
            lblMessage = new SBLabel(message, JLabel.CENTER);
            messagePane = (Object) lblMessage;
        } else {
            double c = (double) message.length();
            double d = c / (45 * 1.5);
            int cols = 45;
            // Rows are the length divided by 67.5 and truncated, with 45 columns. A 150-character
            // message gives 2.22, so 2 rows, while a 68-character one gives 1 row.
            int rows = new Double(d).intValue();

            txtAreaMessage = new SBTextArea(message, rows, cols);
            txtAreaMessage.setBorder(BorderFactory.createEmptyBorder(8, 10, 10, 10));
            txtAreaMessage.setLineWrap(true);
            txtAreaMessage.setWrapStyleWord(true);
            txtAreaMessage.setEnabled(false);
            txtAreaMessage.setBackground(this.getBackground());
            txtAreaMessage.setText(message);
            messagePane = (Object) txtAreaMessage;
        }

        // UIManager.put changes the defaults globally, so every later option pane and panel
        // created by this application also gets a white background, not just this dialog.
        UIManager.put("OptionPane.background", new ColorUIResource(255, 255, 255));
        UIManager.put("Panel.background", new ColorUIResource(255, 255, 255));
        JOptionPane.showMessageDialog(Session.getMainFrame(), messagePane, title,
                JOptionPane.PLAIN_MESSAGE);
    }

    public List getGridData() {
        return null;
    }

    /**
     * Handles the actions for the category check-boxes.
     * When the user checks 'All' then all the other checkboxes will be unchecked.
     * If not all the other check-boxes are unchecked and none of them are checked
     * then the 'All' check-box will be checked.
     * @param action
     */
    public void actionPerformed(ActionEvent action) {
        // Clicking All clears all ten statuses whether All ends up checked or not, and clicking
        // any status unchecks All.
        Object source = action.getSource();

        if (source == cbxAll) // handle if All is selected
        {
            cbxCancelled.setSelected(false);
            cbxCancelRequest.setSelected(false);
            cbxCancelRequestApp.setSelected(false);
            cbxDraft.setSelected(false);
            cbxGteeRequest.setSelected(false);
            cbxGteeRequestApp.setSelected(false);
            cbxIssued.setSelected(false);
            cbxPaidOut.setSelected(false);
            cbxPayRequest.setSelected(false);
            cbxPayRequestApp.setSelected(false);
        } else if ((source == cbxCancelled) || // handle if any of the other check boxes are selected
                (source == cbxCancelRequest) ||
                (source == cbxCancelRequestApp) ||
                (source == cbxDraft) ||
                (source == cbxGteeRequest) ||
                (source == cbxGteeRequestApp) ||
                (source == cbxIssued) ||
                (source == cbxPaidOut) ||
                (source == cbxPayRequest) ||
                (source == cbxPayRequestApp)) {
            cbxAll.setSelected(false);
        }

        // If this leaves nothing checked, All is checked again, so at least one box stays
        // selected. For example, unchecking Draft when it was the only status selected turns All
        // back on.
        if (cbxCancelled.isSelected() == false &&
                cbxCancelRequest.isSelected() == false &&
                cbxCancelRequestApp.isSelected() == false &&
                cbxDraft.isSelected() == false &&
                cbxGteeRequest.isSelected() == false &&
                cbxGteeRequestApp.isSelected() == false &&
                cbxIssued.isSelected() == false &&
                cbxPaidOut.isSelected() == false &&
                cbxPayRequest.isSelected() == false &&
                cbxPayRequestApp.isSelected() == false &&
                cbxAll.isSelected() == false) {
            cbxAll.setSelected(true);
        }
    }

    /**
     * Every value is cast to String and trimmed, except the four interest types, so a missing key
     * makes this throw a NullPointerException. Unlike the three-argument overload, it does not set
     * the guarantee type.
     */
    public GetTpfaPDFDownloadVO setGteeVO(HashMap theResultSet, GetTpfaPDFDownloadVO result) {
        DecimalToWord convert = new DecimalToWord();

        result.setAccountName(((String) theResultSet.get("Beneficiary Name")).trim());
        result.setAccountNumber(((String) theResultSet.get("Account Number")).trim());
        result.setAmountPayableFig(((String) theResultSet.get("Amount Payable")).trim());
        // The amount string must parse as a BigDecimal. A blank or missing value throws, and
        // print() catches this and shows an error message.
        result.setAmountPayableWord(convert.currencyConverter(
                (new BigDecimal((((String) theResultSet.get("Amount Payable")).trim()))).doubleValue()));
        result.setBank(((String) theResultSet.get("Bank Name")).trim());
        result.setBranchCode(((String) theResultSet.get("Branch Number")).trim());
        String mandClause1 = ((String) theResultSet.get("Mandatory Clause 1")).trim();
        String propertyDesc = ((String) theResultSet.get("Property Description")).trim();
        String sellerName = ((String) theResultSet.get("Seller Name")).trim();
        String purchaserName = ((String) theResultSet.get("Purchaser Name")).trim();

        // The flag counts only when its trimmed text is "true" in any letter case. The clause is
        // then assembled from the property, seller and purchaser, for example "Transfer of Erf 1
        // from A into the name of B."; otherwise it is an empty string.
        if ("true".equalsIgnoreCase(((String) theResultSet.get("Optional Mandatory Clause 1 Selected")).trim())) {
            result.setClause1("Transfer of " + propertyDesc + " from " + sellerName + " into the name of " + purchaserName + ".");
        } else {
            result.setClause1("");
        }


        // Optional clause 1 is copied only when its flag is "true"; otherwise clause 2 is set to
        // an empty string.
        if ("true".equalsIgnoreCase(((String) theResultSet.get("Optional Clause 1 Selected")).trim())) {
            result.setClause2(((String) theResultSet.get("Optional Clause 1")).trim());
        } else {
            result.setClause2("");
        }

        result.setClause3(((String) theResultSet.get("Custom Clause 1")).trim());
        result.setClause4(((String) theResultSet.get("Custom Clause 2")).trim());
        result.setClause5(((String) theResultSet.get("Custom Clause 3")).trim());
        result.setClause6(((String) theResultSet.get("Custom Clause 4")).trim());
        result.setClause7(((String) theResultSet.get("Custom Clause 5")).trim());
        result.setInterestClause1(((String) theResultSet.get("Interest Clause1")).trim());
        result.setInterestClause2(((String) theResultSet.get("Interest Clause2")).trim());
        result.setInterestClause3(((String) theResultSet.get("Interest Clause3")).trim());
        result.setInterestClause4(((String) theResultSet.get("Interest Clause4")).trim());
        result.setInterestValue1(((String) theResultSet.get("Interest at1")).trim());
        result.setInterestValue2(((String) theResultSet.get("Interest at2")).trim());
        result.setInterestValue3(((String) theResultSet.get("Interest at3")).trim());
        result.setInterestValue4(((String) theResultSet.get("Interest at4")).trim());
        result.setPlusMinus1(((String) theResultSet.get("Interest operator1")).trim());
        result.setPlusMinus2(((String) theResultSet.get("Interest operator2")).trim());
        result.setPlusMinus3(((String) theResultSet.get("Interest operator3")).trim());
        result.setPlusMinus4(((String) theResultSet.get("Interest operator4")).trim());
        result.setInterestCalculatedFig1(((String) theResultSet.get("Interest Calculated on1")).trim());
        result.setInterestCalculatedFig2(((String) theResultSet.get("Interest Calculated on2")).trim());
        result.setInterestCalculatedFig3(((String) theResultSet.get("Interest Calculated on3")).trim());
        result.setInterestCalculatedFig4(((String) theResultSet.get("Interest Calculated on4")).trim());
        // Each "Interest Calculated on" value has to parse as a BigDecimal, blank included, or the
        // exception ends the print with an error message.
        result.setInterestCalculatedWord1(convert.currencyConverter(
                (new BigDecimal((((String) theResultSet.get("Interest Calculated on1")).trim()))).doubleValue()));
        result.setInterestCalculatedWord2(convert.currencyConverter(
                (new BigDecimal((((String) theResultSet.get("Interest Calculated on2")).trim()))).doubleValue()));
        result.setInterestCalculatedWord3(convert.currencyConverter(
                (new BigDecimal((((String) theResultSet.get("Interest Calculated on3")).trim()))).doubleValue()));
        result.setInterestCalculatedWord4(convert.currencyConverter(
                (new BigDecimal((((String) theResultSet.get("Interest Calculated on4")).trim()))).doubleValue()));
        result.setInterestType1((String) theResultSet.get("Interest type1"));
        result.setInterestType2((String) theResultSet.get("Interest type2"));
        result.setInterestType3((String) theResultSet.get("Interest type3"));
        result.setInterestType4((String) theResultSet.get("Interest type4"));
        // Effective dates in the eight-digit yyyyMMdd form become dd/MM/yyyy; values of any other
        // length are copied unchanged.
        result.setEffectiveDate1(reformatDate(((String) theResultSet.get("Interest Effective Date1")).trim()));
        result.setEffectiveDate2(reformatDate(((String) theResultSet.get("Interest Effective Date2")).trim()));
        result.setEffectiveDate3(reformatDate(((String) theResultSet.get("Interest Effective Date3")).trim()));
        result.setEffectiveDate4(reformatDate(((String) theResultSet.get("Interest Effective Date4")).trim()));
        result.setMaxAmmountFig(((String) theResultSet.get("Maximum Amount of Guarantee")).trim());
        result.setMaxAmmountWord(convert.currencyConverter(
                (new BigDecimal((((String) theResultSet.get("Maximum Amount of Guarantee")).trim()))).doubleValue()));
        result.setMNumber(((String) theResultSet.get("Guarantee No.")).trim());
        result.setPropertyDescription(((String) theResultSet.get("Property Description")).trim());
        result.setPurchaserName(((String) theResultSet.get("Purchaser Name")).trim());
        result.setSellerName(((String) theResultSet.get("Seller Name")).trim());
        result.setTpfaAccountNumber(((String) theResultSet.get("TPFA Account")).trim());
        result.setGuaranteeReference(((String) theResultSet.get("Guarantee Reference")).trim());
        result.setBeneficiaryReference(((String) theResultSet.get("Beneficiary Statement Reference")).trim());
        result.setStyleSheetVersion(((String) theResultSet.get("StyleSheet Version")).trim());
        return result;
    }

    //START PROPERTY GUARANTEE PRINT
    public GetTpfaPDFDownloadVO setGteeVO(HashMap theResultSet, GetTpfaPDFDownloadVO result, String guaranteeType) {
        DecimalToWord convert = new DecimalToWord();

        // Maps the result exactly as the two-argument overload does, and also records the
        // guarantee type passed in by print.
        result.setGuaranteeType(guaranteeType);

        result.setAccountName(((String) theResultSet.get("Beneficiary Name")).trim());
        result.setAccountNumber(((String) theResultSet.get("Account Number")).trim());
        result.setAmountPayableFig(((String) theResultSet.get("Amount Payable")).trim());
        result.setAmountPayableWord(convert.currencyConverter(
                (new BigDecimal((((String) theResultSet.get("Amount Payable")).trim()))).doubleValue()));
        result.setBank(((String) theResultSet.get("Bank Name")).trim());
        result.setBranchCode(((String) theResultSet.get("Branch Number")).trim());
        String mandClause1 = ((String) theResultSet.get("Mandatory Clause 1")).trim();
        String propertyDesc = ((String) theResultSet.get("Property Description")).trim();
        String sellerName = ((String) theResultSet.get("Seller Name")).trim();
        String purchaserName = ((String) theResultSet.get("Purchaser Name")).trim();

        if ("true".equalsIgnoreCase(((String) theResultSet.get("Optional Mandatory Clause 1 Selected")).trim())) {
            result.setClause1("Transfer of " + propertyDesc + " from " + sellerName + " into the name of " + purchaserName + ".");
        } else {
            result.setClause1("");
        }
        if ("true".equalsIgnoreCase(((String) theResultSet.get("Optional Clause 1 Selected")).trim())) {
            result.setClause2(((String) theResultSet.get("Optional Clause 1")).trim());
        } else {
            result.setClause2("");
        }
        result.setClause3(((String) theResultSet.get("Custom Clause 1")).trim());
        result.setClause4(((String) theResultSet.get("Custom Clause 2")).trim());
        result.setClause5(((String) theResultSet.get("Custom Clause 3")).trim());
        result.setClause6(((String) theResultSet.get("Custom Clause 4")).trim());
        result.setClause7(((String) theResultSet.get("Custom Clause 5")).trim());
        result.setInterestClause1(((String) theResultSet.get("Interest Clause1")).trim());
        result.setInterestClause2(((String) theResultSet.get("Interest Clause2")).trim());
        result.setInterestClause3(((String) theResultSet.get("Interest Clause3")).trim());
        result.setInterestClause4(((String) theResultSet.get("Interest Clause4")).trim());
        result.setInterestValue1(((String) theResultSet.get("Interest at1")).trim());
        result.setInterestValue2(((String) theResultSet.get("Interest at2")).trim());
        result.setInterestValue3(((String) theResultSet.get("Interest at3")).trim());
        result.setInterestValue4(((String) theResultSet.get("Interest at4")).trim());
        result.setPlusMinus1(((String) theResultSet.get("Interest operator1")).trim());
        result.setPlusMinus2(((String) theResultSet.get("Interest operator2")).trim());
        result.setPlusMinus3(((String) theResultSet.get("Interest operator3")).trim());
        result.setPlusMinus4(((String) theResultSet.get("Interest operator4")).trim());
        result.setInterestCalculatedFig1(((String) theResultSet.get("Interest Calculated on1")).trim());
        result.setInterestCalculatedFig2(((String) theResultSet.get("Interest Calculated on2")).trim());
        result.setInterestCalculatedFig3(((String) theResultSet.get("Interest Calculated on3")).trim());
        result.setInterestCalculatedFig4(((String) theResultSet.get("Interest Calculated on4")).trim());
        result.setInterestCalculatedWord1(convert.currencyConverter(
                (new BigDecimal((((String) theResultSet.get("Interest Calculated on1")).trim()))).doubleValue()));
        result.setInterestCalculatedWord2(convert.currencyConverter(
                (new BigDecimal((((String) theResultSet.get("Interest Calculated on2")).trim()))).doubleValue()));
        result.setInterestCalculatedWord3(convert.currencyConverter(
                (new BigDecimal((((String) theResultSet.get("Interest Calculated on3")).trim()))).doubleValue()));
        result.setInterestCalculatedWord4(convert.currencyConverter(
                (new BigDecimal((((String) theResultSet.get("Interest Calculated on4")).trim()))).doubleValue()));
        result.setInterestType1((String) theResultSet.get("Interest type1"));
        result.setInterestType2((String) theResultSet.get("Interest type2"));
        result.setInterestType3((String) theResultSet.get("Interest type3"));
        result.setInterestType4((String) theResultSet.get("Interest type4"));
        result.setEffectiveDate1(reformatDate(((String) theResultSet.get("Interest Effective Date1")).trim()));
        result.setEffectiveDate2(reformatDate(((String) theResultSet.get("Interest Effective Date2")).trim()));
        result.setEffectiveDate3(reformatDate(((String) theResultSet.get("Interest Effective Date3")).trim()));
        result.setEffectiveDate4(reformatDate(((String) theResultSet.get("Interest Effective Date4")).trim()));
        result.setMaxAmmountFig(((String) theResultSet.get("Maximum Amount of Guarantee")).trim());
        result.setMaxAmmountWord(convert.currencyConverter(
                (new BigDecimal((((String) theResultSet.get("Maximum Amount of Guarantee")).trim()))).doubleValue()));
        result.setMNumber(((String) theResultSet.get("Guarantee No.")).trim());
        result.setPropertyDescription(((String) theResultSet.get("Property Description")).trim());
        result.setPurchaserName(((String) theResultSet.get("Purchaser Name")).trim());
        result.setSellerName(((String) theResultSet.get("Seller Name")).trim());
        result.setTpfaAccountNumber(((String) theResultSet.get("TPFA Account")).trim());
        result.setGuaranteeReference(((String) theResultSet.get("Guarantee Reference")).trim());
        result.setBeneficiaryReference(((String) theResultSet.get("Beneficiary Statement Reference")).trim());
        result.setStyleSheetVersion(((String) theResultSet.get("StyleSheet Version")).trim());
        return result;
    }
    //END PROPERTY GUARANTEE PRINT

    //START PERFORMANCE GUARANTEE PRINT
    public GetTpfaPDFDownloadVO setGteePerformanceVO(HashMap theResultSet, GetTpfaPDFDownloadVO result,
            String guaranteeType, String status) {
        // Performance guarantees use different keys from property guarantees: the guarantee number
        // comes from "MNUMBER", and the beneficiary name, account and address come from their own
        // entries. Any missing key throws a NullPointerException at trim.
        result.setMNumber(((String) theResultSet.get("MNUMBER")).trim());
        result.setIssueDate(((String) theResultSet.get("Issue Date")).trim());
        result.setTpfaAccountNumber(((String) theResultSet.get("TPFA Account")).trim());
        result.setBeneficiaryName(((String) theResultSet.get("Beneficiary Name")).trim());
        result.setBeneficiaryAccountNumber(((String) theResultSet.get("Beneficiary Account Number")).trim());
        result.setBeneficiaryReference(((String) theResultSet.get("Beneficiary Statement Reference")).trim());
        result.setGuaranteeReference(((String) theResultSet.get("Guarantee Reference")).trim());
        result.setBeneficiaryAddress(((String) theResultSet.get("Beneficiary Address")).trim());
        result.setMNumber(((String) theResultSet.get("MNUMBER")).trim());
        result.setGuaranteeType(guaranteeType);


        // THE BELOW STATUSES USE VERSION 12 OF THE STYLESHEETS

        //if status = Draft set 0000012
        if (status.equalsIgnoreCase("Draft")) {
            result.setStyleSheetVersion("0000012");
        } else if (status.equalsIgnoreCase("Guarantee Request Approved")) {
            result.setStyleSheetVersion("0000012");
        } else if (status.equalsIgnoreCase("Guarantee Requested")) {
            result.setStyleSheetVersion("0000012");
        } else if (status.equalsIgnoreCase("Deleted")) {
            result.setStyleSheetVersion("0000012");
        } else if (status.equalsIgnoreCase("Archived")) {
            result.setStyleSheetVersion("0000012");
        }

        // THE BELOW STATUSES USE VERSION 13 OF THE STYLESHEETS
        if (status.equalsIgnoreCase("Issued")) {
            result.setStyleSheetVersion("0000013");
        }
        // THE BELOW STATUSES USE VERSION 13 OF THE STYLESHEETS
        if (status.equalsIgnoreCase("Payment Request Approved")) {
            result.setStyleSheetVersion("0000013");
        } else if (status.equalsIgnoreCase("Payment Requested")) {
            result.setStyleSheetVersion("0000013");
        } else if (status.equalsIgnoreCase("Cancellation Request Approved")) {
            result.setStyleSheetVersion("0000013");
        } else if (status.equalsIgnoreCase("Cancellation Requested")) {
            result.setStyleSheetVersion("0000013");
        }

        // THE BELOW STATUSES USE VERSION 14 OF THE STYLESHEETS
        if (status.equalsIgnoreCase("Cancelled")) {
            result.setStyleSheetVersion("0000014");
        }

        // THE BELOW STATUSES USE VERSION 15 OF THE STYLESHEETS
        if (status.equalsIgnoreCase("Paid Out")) {
            // For example, "Paid Out" selects "0000015", while "Issued" selects "0000013".
            result.setStyleSheetVersion("0000015");
        }

        // Looks up "PARAGRAPH0" up to "PARAGRAPH" followed by the map size minus one, so a map
        // with 20 entries produces 20 list entries. Keys that are absent add null at their
        // position.
        List paralist = new ArrayList();
        for (int i = 0; i < theResultSet.size(); i++) {
            String par = "PARAGRAPH" + i;
            paralist.add((String) theResultSet.get(par.trim()));
        }
        result.setParagraphs(paralist);
        return result;
    }
    //END PERFORMANCE GUARANTEE PRINT

    private String reformatDate(String asDate) {
        // Exactly eight characters are taken to be yyyyMMdd and rearranged into dd/MM/yyyy, so
        // "12345678" becomes "78/56/1234". Any other length is returned unchanged, and a null
        // input throws.
        if (asDate.length() == 8) {
            return asDate.substring(6, 8) + "/" + asDate.substring(4, 6) + "/" + asDate.substring(0, 4);
        }
        return asDate;
    }

    /**
     * Method to set the total row values on the grid;
     * by default it does nothing.
     */
    protected void setTotalRowValues() {
    }

    /**
     * Method to load the limit exposure fields;
     * by default it does nothing.
     */
    protected void loadLimitExposureFields() {
    }

    /**
     * Method to enable the buttons after a refresh;
     * by default it does nothing.
     */
    protected void enableButtons() {
    }

    /**
     * Shows amounts with two decimals and no grouping, and tints listed rows in the highlight
     * colour set by loadGrid. It is an inner class, so each instance belongs to a view.
     */
    protected class AmountTableCellRenderer extends FormattedTableCellRenderer {

        /**
         * A private copy of the highlight list, taken on the first unselected render; it stays
         * null until then.
         */
        private Vector sortedRowIndices;
        private Vector rowIndices;
        /**
         * The highlight background. It stays null until setHighlightColor is called, so it is set
         * together with the row list.
         */
        private Color bgColor;

        protected AmountTableCellRenderer() {
            // In the MessageFormat number pattern, the "0.00" part always shows two decimals and
            // the leading '#' signs add no grouping, so 1234.5 is shown as "1234.50".
            super("{0,number,################0.00}");
        }

        /* (non-Javadoc)
         * @see za.co.quabero.text.FormattedTableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
         */
        public Component getTableCellRendererComponent(JTable table, Object obj, boolean isSelected,
                boolean hasFocus, int row, int column) {
            FormattedTableCellRenderer result = (FormattedTableCellRenderer) super.getTableCellRendererComponent(table, obj, isSelected, hasFocus, row, column);
            // Selected cells take the table's selection colours, whether or not the row is
            // highlighted.
            if (isSelected) {
                result.setForeground(table.getSelectionForeground());
                result.setBackground(table.getSelectionBackground());
            } else {
                // The highlight row list is cloned once, on the first unselected render after
                // setRowIndices. Each call to setRowIndices clears sortedRowIndices, so the next
                // render clones the new list.
                if (sortedRowIndices == null && rowIndices != null) {
                    sortedRowIndices = (Vector) rowIndices.clone();
                }

                // Highlighted rows only change background and keep the foreground set by the
                // superclass; other rows get the table's own colours. Row indices are view rows,
                // as the table passes them.
                if (sortedRowIndices != null && sortedRowIndices.contains(new Integer(row))) {
                    result.setBackground(bgColor);
                } else {
                    result.setBackground(table.getBackground());
                    result.setForeground(table.getForeground());
                }
            }

            Color color = this.getBackground();
            boolean opaque = ((color != null) &&
                    (color.equals(table.getBackground())) &&
                    table.isOpaque());
            return result;
        }

        /**
         * Method setHighlightColor.
         * @param color
         */
        public void setHighlightColor(Color color) {
            // Applies to the next render; loadGrid sets the colour before the row list.
            bgColor = color;
        }

        /**
         * Method setRowIndices.
         * @param rowIndices
         */
        public void setRowIndices(Vector rowIndices) {
            // Clearing the copy makes the next unselected render clone this new list.
            this.rowIndices = rowIndices;
            this.sortedRowIndices = null;
        }
    }

    /**
     * This class converts a currency value to words
     *
     */
    public class DecimalToWord {

        /**
         * Reset at the start of each convert call and set to "negative" for negative input; no
         * method reads it except convert.
         */
        private String prefix;
        /**
         * Group names by power of a thousand. An int has at most four groups, so only the first
         * four entries can be reached from convert.
         */
        private final String[] th = {"", " thousand", " million", " billion", " trillion", " quadrillion", " quintillion"};
        private final String[] tens = {"", " ten", " twenty", " thirty", " forty", " fifty", " sixty", " seventy", " eighty", " ninety"};
        private final String[] num = {"", " one", " two", " three", " four", " five", " six", " seven", " eight", " nine", " ten", " eleven", " twelve", " thirteen", " fourteen", " fifteen", " sixteen", " seventeen", " eighteen", " nineteen"};

        /**
         * Expects 1 to 999. For 342, the last two digits, 42, are 20 or more, so it builds " forty
         * two" and then prefixes " three hundred". For 115, the value 15 is taken straight from
         * num, giving " one hundred fifteen". Results start with a space, which convert trims off.
         */
        private String convertLessThanOneThousand(int number) {
            String soFar;

            if (number % 100 < 20) {
                soFar = num[number % 100];
                number /= 100;
            } else {
                soFar = num[number % 10];
                number /= 10;

                soFar = tens[number % 10] + soFar;
                number /= 10;
            }
            if (number == 0) {
                return soFar;
            }
            return num[number] + " hundred" + soFar;
        }

        /**
         * Method convert.
         * @param n
         * @return
         */
        private String convert(int n) {
            // Zero returns "zero" at once, so an amount with no cents still reads "zero cents".
            prefix = "";
            if (n == 0) {
                return "zero";
            }
            if (n < 0) {
                n = -n;
                prefix = "negative";
            }
            String soFar = "";
            int place = 0;

            // Works from the lowest group of three digits upward and prepends each group with its
            // scale word, so 1002015 becomes "one million two thousand fifteen". Zero groups add
            // nothing.
            do {
                int nPlace = n % 1000;
                if (nPlace != 0) {
                    String s = convertLessThanOneThousand(nPlace);
                    soFar = s + th[place] + soFar;
                }
                place++;
                n /= 1000;
            } while (n > 0);

            // Each group starts with a space, so "negative" followed by " five" already reads
            // "negative five"; trim removes the leading space when there is no prefix.
            return (prefix + soFar).trim();
        }

        private int getDecimal(double amount) {
            Double d = new Double(amount);
            float decFloat = 0;
            // Cents are the fractional part times 100, rounded to the nearest whole number after
            // narrowing to float. For 7.25, this gives 725 % 100 = 25 cents.
            d = (d.doubleValue() * 100) % 100;
            decFloat = d.floatValue();
            return Math.round(decFloat);
        }

        /**
         * Method currencyConverter.
         * @param amount
         * @return
         */
        public String currencyConverter(double amount) {
            // intValue drops the fraction toward zero, so 1250.75 gives 1250 Rand, and getDecimal
            // supplies the 75 cents separately.
            int iAmount = (new Double(amount)).intValue();
            int decimal = getDecimal(amount);
            return (convert(iAmount) + " Rand and " + convert(decimal) + " cents");
        }
    }
}
