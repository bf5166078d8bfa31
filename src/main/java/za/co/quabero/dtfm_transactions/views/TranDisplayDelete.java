/*
 * Abstract read-only panel that shows a customer number, an action date and a grid whose rows can
 * be multi-selected. Callers push data in through setCustomerNo, setActionDate and setTableValues.
 * They then drive the selection with selectRow and unSelectRow, or read it through getTable.
 * Subclasses supply the heading text and the Help handler, and validateScreen accepts the screen
 * without checks.
 */
package za.co.quabero.dtfm_transactions.views;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

import za.co.quabero.SBComponents.JGridControl;
import za.co.quabero.SBComponents.JSBDisplayGridColumn;
import za.co.quabero.SBComponents.JSBScrollPane;
import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.screens.SBPanel;

public abstract class TranDisplayDelete extends SBPanel
{
    JSBScrollPane scrollPane = new JSBScrollPane();
    JSBDisplayGridColumn grid = new JSBDisplayGridColumn();

    SBLabel lblHeading = new SBLabel();


    SBButton btnHelp = new SBButton();

    SBLabel lblCustomerNo = new SBLabel();
    SBTextField txfCustomerNo = new SBTextField();
    SBTextField txfActionDate = new SBTextField();

    String strAccountFrom;
    String strAccountTo;

    SbsaPanel sbsaPanel;
    TreasPanel treasPanel;
    DisplayDetailsPanel displayDetailsPanel;
    JPanel contentsPanel = new JPanel();


    /**
     * Exceptions from jbInit are printed and swallowed, which can leave a partly built panel.
     */
    public TranDisplayDelete()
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
        // Both header fields are disabled, so the panel only displays these values.
        txfCustomerNo.setEnabled(false);


        // Multiple-interval selection lets several non-adjacent rows be chosen at once.
        // setTableValues sets it again on each new grid it creates.
        grid.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        scrollPane.setBounds(new Rectangle(10, 65, 748, 308));
        SBLabel lblActionDate = new SBLabel();
        btnHelp.setText("Help");
        btnHelp.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                btnHelp_actionPerformed(e);
            }
        });
        lblCustomerNo.setText("Customer No");
        txfCustomerNo.setText(" ");
        lblActionDate.setText("Action Date");
        txfActionDate.setEnabled(false);
        this.setLayout(new BorderLayout());

        JPanel topPanel = new JPanel();
        topPanel.add(lblHeading);

        JPanel centerPanel = new JPanel();
        contentsPanel.setLayout(new XYLayout());
        contentsPanel.add(txfCustomerNo, new XYConstraints(254, 46, 121, 21));
        contentsPanel.add(txfActionDate, new XYConstraints(503, 46, 121, 21));
        contentsPanel.add(lblCustomerNo, new XYConstraints(159, 50, 89, 17));
        contentsPanel.add(lblActionDate, new XYConstraints(413, 50, 85, 17));
        centerPanel.add(contentsPanel);
        this.add(centerPanel, BorderLayout.CENTER);
        this.add(topPanel, BorderLayout.NORTH);

    }

    abstract void setHeading(String sHeading);


    public void setCustomerNo(String sCustomerNumber)
    {
        txfCustomerNo.setText(sCustomerNumber);
    }

    public void setActionDate(String sActionDate)
    {
        txfActionDate.setText(sActionDate);
    }


    public void dataChanged()
    {
    }

    /**
     * Discards the current grid and builds a new one around tableModel. Any JTable obtained
     * earlier from getTable or getDisplayGrid is then no longer the one shown, so callers must
     * fetch it again after this call.
     */
    public void setTableValues(TableModel tableModel)
    {

        scrollPane.remove(grid);
        grid = new JSBDisplayGridColumn();
        grid.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        grid.setLayout(new BorderLayout());
        grid.setModel(tableModel);
        grid.sizeColumnsToFit(4);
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

    public void selectRow(int iRow)
    {
        // Adds one row to the existing selection without clearing the others. An index outside the
        // model's rows makes JTable throw IllegalArgumentException.
        grid.addRowSelectionInterval(iRow, iRow);
        scrollPane.validate();
    }

    public void unSelectRow(int iRow)
    {
        // Removes only that row from the selection and leaves the other selected rows in place;
        // the same index range applies.
        grid.removeRowSelectionInterval(iRow, iRow);
        scrollPane.validate();
    }

    public JSBDisplayGridColumn getDisplayGrid()
    {
        return grid;
    }

    // Validate screen and return boolean result
    public boolean validateScreen()
    {
        // No field is checked here, so the screen always validates as true.
        boolean bValid = true;

        return bValid;
    }


    abstract void btnHelp_actionPerformed(ActionEvent e);

}
