/*
 * Abstract transaction status screen: a read-only customer number and name, a single-selection
 * grid of transactions, and two rows of buttons beneath it. At construction the status buttons get
 * token lists chosen from DTFMStaticData flags. Whenever the grid selection changes, its listener
 * calls the abstract grid_selectionChanged, and enableAllButtonsForStatus hands a status to each
 * status button. setTableValues loads a model and preselects the first row, so that callback fires
 * on each load that has data. Subclasses supply the Authorise, Release, Verify, Back, Help and
 * selection handlers.
 */
package za.co.quabero.dtfm_transactions.views;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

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
import za.co.quabero.SBComponents.SBStatusButton;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.constants.SBAccessConstants;
import za.co.quabero.dtfm.DTFMStaticData;
import za.co.quabero.dtfm.DTFMTransaction;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.SBUtils;

public abstract class TranStatusView extends SBPanel
{
    JSBScrollPane scrollPane = new JSBScrollPane();
    JSBDisplayGridColumn grid = new JSBDisplayGridColumn();
    SBLabel txfHeading = new SBLabel();
    SBLabel lblCustomerNo = new SBLabel();
    SBTextField txfCustomerNo = new SBTextField();
    SBTextField txfCustomerName = new SBTextField();
    SBLabel lblCustomerName = new SBLabel();


    SBButton btnBack = new SBButton("Back");
    SBButton btnDisplay = new SBButton("Display");
    SBButton btnHelp = new SBButton("Help");
    SBButton btnSearch = new SBButton("Search");

    /**
     * Protected so subclasses can reach them. Each gets a token list in setStatusTokens and a
     * status in enableAllButtonsForStatus.
     */
    protected SBStatusButton btnAudit = new SBStatusButton("Audit");
    protected SBStatusButton btnVerify = new SBStatusButton("Verify");
    protected SBStatusButton btnCreate = new SBStatusButton("Create");
    protected SBStatusButton btnRelease = new SBStatusButton("Release");
    protected SBStatusButton btnModify = new SBStatusButton("Modify");
    protected SBStatusButton btnAuthorise = new SBStatusButton("Authorise Change");
    protected SBStatusButton btnDelete = new SBStatusButton("Delete");


    /**
     * Public, and not assigned anywhere in this class: getTransaction returns whatever was last
     * stored here, which is null until then.
     */
    public DTFMTransaction tran;

    public TranStatusView()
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

    private void jbInit() throws Exception
    {
        // The listener is attached to this grid object's selection model. setTableValues keeps the
        // same grid, so the listener survives model reloads.
        grid.getSelectionModel().addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                grid_selectionChanged(e);
            }
        });

        scrollPane.setBounds(new Rectangle(15, 77, 748, 308));
        txfHeading.setBounds(new Rectangle(272, 7, 240, 24));
        txfCustomerName.setBounds(new Rectangle(400, 34, 365, 23));
        lblCustomerName.setText("Customer Name");
        lblCustomerName.setBounds(new Rectangle(298, 38, 97, 19));
        txfCustomerName.setEnabled(false);
        // Search, Authorise and Help are the buttons given listeners here.
        btnSearch.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                btnSearch_actionPerformed(e);
            }
        });

        btnAuthorise.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                btnAuthorise_actionPerformed(e);
            }
        });
        btnHelp.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                btnHelp_actionPerformed(e);
            }
        });
        lblCustomerNo.setText("Customer No");
        lblCustomerNo.setBounds(new Rectangle(19, 40, 86, 17));
        txfCustomerNo.setBounds(new Rectangle(104, 36, 141, 21));

        txfCustomerNo.setEnabled(false);
        this.setLayout(new BorderLayout());

        // A Y-axis BoxLayout stacks the heading, the customer header and a 20-pixel strut at the
        // top of the screen.
        final JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        final JPanel topPanel = new JPanel();
        topPanel.add(txfHeading);
        panel.add(topPanel);

        JPanel headerPanel = new JPanel();
        headerPanel.setLayout(new XYLayout());

        // A width or height of -1 lets XYLayout give the label its preferred size.
        headerPanel.add(lblCustomerNo, new XYConstraints(10, 10, -1, -1));
        headerPanel.add(txfCustomerNo, new XYConstraints(100, 8, 150, 20));
        headerPanel.add(txfCustomerName, new XYConstraints(400, 8, 350, 20));
        headerPanel.add(lblCustomerName, new XYConstraints(290, 10, -1, -1));
        panel.add(headerPanel);
        panel.add(Box.createVerticalStrut(20));

        final JPanel centerPanel = new JPanel();
        centerPanel.setLayout(new BoxLayout(centerPanel, BoxLayout.Y_AXIS));
        centerPanel.add(scrollPane);

        final JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));

        final JPanel southPanel = new JPanel();
        southPanel.setLayout(new BoxLayout(southPanel, BoxLayout.Y_AXIS));
        final JPanel southPanel1 = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        final JPanel southPanel2 = new JPanel(new FlowLayout(FlowLayout.TRAILING));

        // Back, Search, Create, Modify, Delete, Display

        southPanel1.add(btnBack);
        southPanel1.add(btnSearch);
        southPanel1.add(btnCreate);
        southPanel1.add(btnModify);
        southPanel1.add(btnDelete);
        southPanel1.add(btnDisplay);

        // Audit, verify,Release,Authorise change, Help

        southPanel2.add(btnAudit);
        southPanel2.add(btnVerify);
        southPanel2.add(btnRelease);
        southPanel2.add(btnAuthorise);
        // Fixes the Authorise Change button at 185 by 20 pixels, rather than letting the
        // FlowLayout size it from its label.
        btnAuthorise.setPreferredSize(new Dimension(185, 20));
        southPanel2.add(btnHelp);

        southPanel.add(southPanel1);
        southPanel.add(southPanel2);

        this.add(panel, BorderLayout.PAGE_START);
        this.add(centerPanel, BorderLayout.CENTER);
        bottomPanel.add(southPanel);
        this.add(bottomPanel, BorderLayout.PAGE_END);
        // Must stay after all the panels are added, since the recursion only reaches components
        // already in the tree.
        setAllComponentsToWhiteBg(this);
        // The recursion only whitens the four listed types, so the grid's viewport is set to white
        // here directly.
        scrollPane.getViewport().setBackground(Color.white);
        // Tokens are read from static data only here, at construction; a later change to those
        // flags takes effect only after another call to setStatusTokens.
        setStatusTokens();
    }

    /**
     * Walks the tree depth-first, recursing into each child container before testing it. It
     * whitens only JPanel, SBGroupBox, SBRadioButton and SBCheckBox; other components keep their
     * background.
     */
    private void setAllComponentsToWhiteBg(final Container container)
    {
        final Component[] components = container.getComponents();
        for (final Component component : components)
        {
            if (component instanceof Container)
            {
                setAllComponentsToWhiteBg((Container) component);
            }
            if (component instanceof JPanel || component instanceof SBGroupBox || component instanceof SBRadioButton
                    || component instanceof SBCheckBox)
            {
                component.setBackground(Color.WHITE);
            }
        }
    }

    void setHeading(String sHeading)
    {
        txfHeading.setText(sHeading);
    }

    void setCustomerNo(String sCustomerNumber)
    {
        txfCustomerNo.setText(sCustomerNumber);
    }

    public String getCustomerNo()
    {
        return txfCustomerNo.getText();
    }

    /**
     * The argument is a customer number; the name shown is looked up through
     * DTFMStaticData.getCustomerName.
     */
    public void setCustomerName(String sCustomerNo)
    {
        txfCustomerName.setText(DTFMStaticData.getCustomerName(sCustomerNo));
    }

    /**
     * Opens a JSBSearchGrid over the parent frame, bound to this grid. The wait cursor is reset
     * only after setVisible returns.
     */
    void btnSearch_actionPerformed(ActionEvent e)
    {
        SBWaitCursor cursor = new SBWaitCursor(e);
        JSBSearchGrid customerSearch = new JSBSearchGrid(getParentFrame(), grid);
        customerSearch.setVisible(true);
        cursor.reset();
    }


    public void dataChanged()
    {
    }

    /**
     * Reuses the existing grid rather than replacing it and forces single selection. It then
     * reattaches the grid as the viewport view, so references from getTable and getGrid stay
     * valid.
     */
    public void setTableValues(JGridTableModelColumn tableModel)
    {

        scrollPane.remove(grid);
        grid.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        grid.setLayout(new BorderLayout());
        grid.setModel(tableModel);
        // Selects the first row at once, which fires grid_selectionChanged; an empty model leaves
        // nothing selected.
        if (grid.getRowCount() > 0)
        {
            grid.setRowSelectionInterval(0, 0);
        }
        grid.sizeColumnsToFit(0);
        scrollPane.setViewportView((JGridControl) grid);
        scrollPane.validate();

    }

    public void setScreenValues(String bankName, String accountNo, String amount, String tranType)
    {
    }

    public JTable getTable()
    {
        return grid;
    }

    /**
     * Once setTableValues has set single selection, JTable's add-interval call replaces the
     * current row instead of adding to it. An index outside the rows throws
     * IllegalArgumentException.
     */
    public void selectRow(int iRow)
    {
        grid.addRowSelectionInterval(iRow, iRow);
        scrollPane.validate();
    }

    public void unSelectRow(int iRow)
    {
        grid.removeRowSelectionInterval(iRow, iRow);
        scrollPane.validate();
    }

    public JSBDisplayGridColumn getDisplayGrid()
    {
        return grid;
    }

    /**
     * Authorise and Help handlers are called from listeners in jbInit; Release, Verify and Back
     * have no listener in this class.
     */
    public abstract void btnAuthorise_actionPerformed(ActionEvent e);

    public abstract void btnRelease_actionPerformed(ActionEvent e);

    public abstract void btnVerify_actionPerformed(ActionEvent e);

    public abstract void btnBack_actionPerformed(ActionEvent e);

    /**
     * Resets all six status buttons to an empty token list first, then assigns. Verify follows the
     * interim-audit flag, Modify and Delete together follow the unlock and audit flags, and Audit,
     * Release and Authorise are set unconditionally. For example, unlock N with audit Y gives
     * Verify DTFMStatusVerifyAudPOY, and Modify and Delete DTFMStatusModifyAudPOYUnlPON.
     */
    public void setStatusTokens()
    {

        String sRelease = DTFMStaticData.getReleaseLevel();
        String sUnlockInd = DTFMStaticData.getUnlockInd();
        String sZeroRelease = DTFMStaticData.getZeroLevelReleaseInd();
        String sAuditMandatory = DTFMStaticData.getInterimAuditsMandatory();
        String[] strTokensZero = {};

        btnVerify.setStatusToken(strTokensZero);
        btnModify.setStatusToken(strTokensZero);
        btnRelease.setStatusToken(strTokensZero);
        btnAudit.setStatusToken(strTokensZero);
        btnDelete.setStatusToken(strTokensZero);
        btnAuthorise.setStatusToken(strTokensZero);

        if (sAuditMandatory.equals("Y"))

        {
            btnVerify.setStatusToken(SBAccessConstants.DTFMStatusVerifyAudPOY);
        }
        else
        {
            btnVerify.setStatusToken(SBAccessConstants.DTFMStatusVerifyAudPON);
        }

        // The flags are compared only against Y and N. If unlock is some other value, or unlock is
        // N and audit is neither Y nor N, Modify and Delete keep the empty token list.
        if (sUnlockInd.equals("Y"))
        {
            btnModify.setStatusToken(SBAccessConstants.DTFMStatusModifyUnlPOY);
            btnDelete.setStatusToken(SBAccessConstants.DTFMStatusModifyUnlPOY);
        }

        if (sUnlockInd.equals("N") && sAuditMandatory.equals("Y"))
        {
            btnModify.setStatusToken(SBAccessConstants.DTFMStatusModifyAudPOYUnlPON);
            btnDelete.setStatusToken(SBAccessConstants.DTFMStatusModifyAudPOYUnlPON);
        }

        if (sUnlockInd.equals("N") && sAuditMandatory.equals("N"))
        {
            btnModify.setStatusToken(SBAccessConstants.DTFMStatusModifyAudPONUnlPON);
            btnDelete.setStatusToken(SBAccessConstants.DTFMStatusModifyAudPONUnlPON);
        }
        btnAudit.setStatusToken(SBAccessConstants.DTFMStatusAuditAudPOY);
        btnRelease.setStatusToken(SBAccessConstants.DTFMStatusRelease);
        btnAuthorise.setStatusToken(SBAccessConstants.DTFMStatusAuthoriseUnlPOY);

    }

    /**
     * Called by the grid's selection listener for each selection event, including the one
     * setTableValues triggers by selecting row 0.
     */
    public abstract void grid_selectionChanged(ListSelectionEvent e);

    /**
     * Passes the same status to the six status buttons; Create, Back, Display, Search and Help are
     * left untouched. The RL override below must follow these calls, since it replaces three of
     * them.
     */
    public void enableAllButtonsForStatus(String sStatus, String sDate)
    {

        btnDelete.setButton(sStatus);
        btnModify.setButton(sStatus);
        btnVerify.setButton(sStatus);
        btnAuthorise.setButton(sStatus);
        btnAudit.setButton(sStatus);
        btnRelease.setButton(sStatus);
        int iCompare = SBUtils.compareDates(sDate, DTFMStaticData.getTodaysDate());

        // For status RL, when compareDates returns anything other than 1, Delete, Modify and
        // Authorise are handed ?? instead, while Verify, Audit and Release keep RL. A compare
        // result of 1 leaves all six on RL.
        if (sStatus.equals("RL") && iCompare != 1)
        {
            btnDelete.setButton("??");
            btnModify.setButton("??");
            btnAuthorise.setButton("??");



        }

    }

    public DTFMTransaction getTransaction()
    {
        return tran;
    }

    public JSBDisplayGridColumn getGrid()
    {
        return this.grid;
    }

    public abstract void btnHelp_actionPerformed(ActionEvent e);


}
