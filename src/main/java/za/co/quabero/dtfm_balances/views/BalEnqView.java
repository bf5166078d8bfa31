/*
 * Screen for the treasury balance enquiry: the user picks a customer through a dialog and an
 * account type, then OK passes the customer number and type code to the controller. The layout
 * stacks a heading and the AccountType box, which also holds the customer and call-rate fields,
 * above a scroll pane for the results grid. Search, OK and Help buttons sit at the bottom. Results
 * arrive through setTableValues and setCallRate, and AccountType hides the scroll pane through
 * setScrollPane whenever the type changes. setController must be called before any button is
 * pressed, because the handlers forward to balEnqCntrl.
 */
package za.co.quabero.dtfm_balances.views;

import com.borland.jbcl.layout.XYConstraints;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import za.co.quabero.SBComponents.JGridControl;
import za.co.quabero.SBComponents.JGridTableModelColumn;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.JSBSearchGrid;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.dtfm.Controller;
import za.co.quabero.dtfm.View;
import za.co.quabero.dtfm_dialogs.DTFMCustomerDialog;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;

public class BalEnqView extends SBPanel implements View, Clearable
{

    private JSBScrollPane scrollPane = new JSBScrollPane();
    private JSBDisplayGridColumn grid = new JSBDisplayGridColumn();
    private SBButton btnSearch = new SBButton();
    private SBButton btnOK = new SBButton();
    private SBButton btnHelp = new SBButton();
    /**
     * Passes this view as the Clearable, so radio button clicks in the box call back into
     * setScrollPane here.
     */
    private AccountType accountType = new AccountType(this);
    /**
     * Null until setController is called; the OK and Help handlers dereference it.
     */
    private BalEnqViewCntrl balEnqCntrl;
    private SBLabel SBLabel = new SBLabel();
    private SBLabel lblcustomer = new SBLabel();
    private String customerNo;
    private TableColumn balanceColumn;
    private SBButton btnSelectCust = new SBButton("Select");
    private SBTextField txfCustNo = new SBTextField();
    private SBTextField txfCustName = new SBTextField();
    private SBLabel lblcCallRate = new SBLabel();
    private SBLabel lblcPercentage = new SBLabel();
    private SBTextField txfcCallRate = new SBTextField();

    public BalEnqView()
    {
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void setController(Controller controller)
    {
        balEnqCntrl = (BalEnqViewCntrl) controller;
    }

    private void jbInit() throws Exception
    {
        SBLabel facilitiesLabel = new SBLabel();
        facilitiesLabel.setText("Treasury Accounts - Balance Enquiry");

        // Multiple selection applies only to this first grid; setTableValues replaces it with a
        // grid that uses single-interval selection.
        grid.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        btnSearch.setText("Search");
        btnSearch.setBounds(new Rectangle(485, 430, 90, 20));
        btnSearch.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                btnSearch_actionPerformed(e);
            }
        });
        btnOK.setText("OK");
        btnOK.setBounds(new Rectangle(581, 430, 90, 20));
        btnOK.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                btnOK_actionPerformed(e);
            }
        });
        btnHelp.setText("Help");
        btnHelp.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                btnHelp_actionPerformed(e);
            }
        });
        lblcustomer.setText("Customer No");
        lblcCallRate.setText("Current Call Rate");
        lblcPercentage.setText("%");
        // Read-only to the user: the customer fields are filled only from the selection dialog,
        // and the call rate only through setCallRate.
        txfcCallRate.setEnabled(false);
        txfCustNo.setEnabled(false);
        txfCustName.setEnabled(false);
        btnSelectCust.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                btnSelectCust_actionPerformed(e);
            }
        });
        SBLabel.setText("Treasury Accounts - Balance Enquiry");

        // Placed inside the AccountType box at its left edge, alongside the radio button box that
        // AccountType positions at x 485.
        accountType.add(lblcustomer, new XYConstraints(9, 10, -1, -1));
        accountType.add(txfCustNo, new XYConstraints(10, 30, 90, 20));
        accountType.add(txfCustName, new XYConstraints(105, 30, 260, 20));
        accountType.add(btnSelectCust, new XYConstraints(370, 30, 80, 20));

        accountType.add(lblcCallRate, new XYConstraints(9, 65, -1, -1));
        accountType.add(txfcCallRate, new XYConstraints(120, 63, 70, 20));
        accountType.add(lblcPercentage, new XYConstraints(195, 65, -1, -1));

        setLayout(new BorderLayout());

        JPanel topPanel = new JPanel();
        // Axis 1 is BoxLayout.Y_AXIS, which stacks the heading above the account type panel.
        topPanel.setLayout(new BoxLayout(topPanel, 1));

        JPanel headingPanel = new JPanel();
        headingPanel.add(facilitiesLabel);
        topPanel.add(headingPanel);

        JPanel accountTypePanel = new JPanel();
        // 3 is FlowLayout.LEADING here and 4 below is FlowLayout.TRAILING, so the type box sits at
        // the leading edge and the buttons at the trailing edge.
        accountTypePanel.setLayout(new FlowLayout(3));
        accountTypePanel.add(accountType);
        topPanel.add(accountTypePanel);

        JPanel middlePanel = new JPanel();
        middlePanel.setLayout(new BoxLayout(middlePanel, 1));
        middlePanel.add(scrollPane);

        JPanel buttonsPanel = new JPanel();
        buttonsPanel.setLayout(new FlowLayout(4));
        buttonsPanel.add(btnSearch);
        buttonsPanel.add(btnOK);
        buttonsPanel.add(btnHelp);

        this.add(topPanel, BorderLayout.PAGE_START);
        this.add(middlePanel, BorderLayout.CENTER);
        this.add(buttonsPanel, BorderLayout.PAGE_END);

        // Coloured separately because the viewport is not one of the classes the recursive pass
        // below recolours.
        scrollPane.getViewport().setBackground(java.awt.Color.white);
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Recolours the whole tree depth first, which also reaches the fields and buttons added into
     * AccountType after that box ran its own pass.
     */
    private void setAllComponentsToWhiteBg(Container container) 
    {
        for (Component comp : container.getComponents()) 
        {
            if (comp instanceof Container) 
            {
                setAllComponentsToWhiteBg((Container) comp); // Recursive call
            }

            if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton || (Object) comp instanceof SBCheckBox || comp instanceof JSBScrollPane) 
            {
                comp.setBackground(Color.WHITE);
            }
        }
    }
    
    void btnHelp_actionPerformed(ActionEvent e)
    {
        balEnqCntrl.helpButtonPressed();
    }

    void btnOK_actionPerformed(ActionEvent e)
    {
        // Sends whatever the disabled customer field holds, which only the selection dialog sets,
        // together with the code AccountType currently reports.
        balEnqCntrl.OKButtonPressed(txfCustNo.getText(), accountType.getTypeSelected());

    }

    void btnSearch_actionPerformed(ActionEvent e)
    {
        // The search dialog works on whatever grid is current, which setTableValues may have
        // replaced; the wait cursor is reset only after setVisible returns.
        SBWaitCursor waitCursor = new SBWaitCursor(e);
        JSBSearchGrid searchGrid = new JSBSearchGrid(getParentFrame(), grid);
        searchGrid.setVisible(true);
        waitCursor.reset();
    }

    @Override
    public void dataChanged()
    {
    }

    public void setTableValues(JGridTableModelColumn tableModel)
    {
        // The old grid is discarded rather than given a new model, so references from earlier
        // getTable or getDisplayGrid calls point at a grid that is no longer shown.
        scrollPane.remove(grid);
        grid = new JSBDisplayGridColumn();
        grid.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        grid.setLayout(new BorderLayout());
        grid.setModel(tableModel);
        // Setting the viewport view is what shows the new grid; the scroll pane's own visibility
        // is unchanged, so a pane hidden by a type change stays hidden until setScrollPane(true).
        scrollPane.setViewportView((JGridControl) grid);
        scrollPane.validate();
    }

    public JTable getTable()
    {
        return grid;
    }

    public void selectRow(int number)
    {
        // Adds a one-row interval; on the single-interval grid from setTableValues this replaces
        // any earlier selection instead of extending it.
        grid.addRowSelectionInterval(number, number);
        scrollPane.validate();
    }

    public void unSelectRow(int number)
    {
        grid.removeRowSelectionInterval(number, number);
        scrollPane.validate();
    }

    public JSBDisplayGridColumn getDisplayGrid()
    {
        return grid;
    }

    public void btnSelectCust_actionPerformed(ActionEvent ae)
    {
        // The customer fields take whatever the dialog's getters report right after it is
        // constructed.
        DTFMCustomerDialog custDialog = new DTFMCustomerDialog(this);

        txfCustNo.setText(custDialog.getCustomerNo());
        txfCustName.setText(custDialog.getCustomerName());
    }

    public void displayMessage(String message)
    {
        MessageBox.information(Session.getMainFrame(), message);
    }

    @Override
    public void setScrollPane(boolean bool)
    {
        // AccountType calls this with false on every account type change.
        scrollPane.setVisible(bool);
    }

    public void setCallRate(String callRate)
    {
        txfcCallRate.setText(callRate);
    }
}
