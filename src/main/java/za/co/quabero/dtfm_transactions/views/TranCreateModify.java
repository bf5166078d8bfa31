/*
 * Abstract Swing form for a transaction: an action date, From and To account Select buttons, and a
 * read-only customer number and name, with OK, Cancel and Help along the bottom. The constructor
 * builds the layout and routes each button click to a handler method, most of them abstract, so a
 * subclass supplies the behaviour. Callers fill the customer fields through setCustomerNo and
 * setCustomerName, and validateScreen reports a blank action date.
 */
package za.co.quabero.dtfm_transactions.views;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.dtfm.DTFMStaticData;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;
import za.co.quabero.util.MessageBox;
import za.co.quabero.validation.control.VerifyDateField;

public abstract class TranCreateModify extends SBPanel
{
    SBLabel lblHeading = new SBLabel();


    SBButton btnOK = new SBButton();
    SBButton btnCancel = new SBButton();
    SBButton btnHelp = new SBButton();

    SBLabel lblActionDate = new SBLabel();

    VerifyDateField txfActionDate = new VerifyDateField();

    SBLabel lblFromAccount = new SBLabel();
    SBButton btnFromAccount = new SBButton();

    SBLabel lblCustomerNo = new SBLabel();
    SBTextField txfCustomerNo = new SBTextField();

    SBLabel lblToAccount = new SBLabel();
    SBButton btnToAccount = new SBButton();


    String strAccountFrom;
    String strAccountTo;
        SBTextField txfCustomerName = new SBTextField();
        SBLabel lblCustomerName = new SBLabel();
    /**
     * Holds the labelled fields at fixed positions. It is kept as a field, unlike the heading and
     * button panels built locally in jbInit, so it stays reachable after construction.
     */
    JPanel contentsPanel = new JPanel();

    /**
     * Any exception from building the form is printed and swallowed, so a failed jbInit still
     * yields a panel, possibly only partly built.
     */
    public TranCreateModify()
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

    /**
     * Sets texts, wires listeners and lays out the form; in this class it is called only from the
     * constructor.
     */
    private void jbInit() throws Exception
    {
        // Customer number and name are display-only and change through setCustomerNo and
        // setCustomerName, not by typing.
        txfCustomerNo.setEnabled(false);
        txfCustomerName.setEnabled(false);

        lblCustomerName.setText("Customer Name");
        btnOK.setText("OK");
        // Each anonymous listener only forwards to the matching handler method, so subclasses
        // change a button's behaviour by overriding the handler, not by touching the listener.
        btnOK.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                btnOK_actionPerformed(e);
            }
        });
        btnCancel.setText("Cancel");
        btnCancel.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                btnCancel_actionPerformed(e);
            }
        });
        btnHelp.setText("Help");
        btnHelp.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                btnHelp_actionPerformed(e);
            }
        });
        lblActionDate.setText("Action Date");
        txfActionDate.setToolTipText("Enter date in format YYYYMMDD, current or future dated");
        lblFromAccount.setText("From Account");
        btnFromAccount.setText("Select");
        btnFromAccount.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                btnFromAccount_actionPerformed(e);
            }
        });

        lblCustomerNo.setText("Customer No");
        txfCustomerNo.setText(" ");
        lblToAccount.setText("To Account");
        btnToAccount.setText("Select");
        btnToAccount.addActionListener(new ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                btnToAccount_actionPerformed(e);
            }
        });

        this.setLayout(new BorderLayout());

        JPanel topPanel = new JPanel();
        topPanel.add(lblHeading);
        // XYConstraints are x, y, width and height in pixels. The first row, at y of about 41,
        // holds the date, From and To; the second, at y 75, holds customer number and name; labels
        // sit at x 42, 268 and 566.
        contentsPanel.setLayout(new XYLayout());
        contentsPanel.add(txfActionDate, new XYConstraints(127, 41, 84, 21));
        contentsPanel.add(txfCustomerNo, new XYConstraints(127, 75, 121, 21));
        contentsPanel.add(txfCustomerName, new XYConstraints(372, 75, 365, 23));
        contentsPanel.add(btnToAccount, new XYConstraints(647, 42, 90, 20));
        contentsPanel.add(btnFromAccount, new XYConstraints(372, 42, 90, 20));
        contentsPanel.add(lblCustomerName, new XYConstraints(268, 76, 95, 19));
        contentsPanel.add(lblFromAccount, new XYConstraints(268, 44, 84, 17));
        contentsPanel.add(lblToAccount, new XYConstraints(566, 45, 72, 17));
        contentsPanel.add(lblCustomerNo, new XYConstraints(42, 78, 79, 17));
        contentsPanel.add(lblActionDate, new XYConstraints(42, 45, 71, 17));

        // Wrapping the fixed-position panel in a centred FlowLayout keeps it at its preferred size
        // and centres it, instead of stretching it across the BorderLayout centre.
        JPanel contShifter = new JPanel(new FlowLayout(FlowLayout.CENTER));
        contShifter.add(contentsPanel);


        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        buttonPanel.add(btnOK);
        buttonPanel.add(btnCancel);
        buttonPanel.add(btnHelp);

        this.add(topPanel, BorderLayout.NORTH);
        this.add(contShifter, BorderLayout.CENTER);
        this.add(buttonPanel, BorderLayout.PAGE_END);

        txfActionDate.requestFocus();
        txfActionDate.getCursor();

    }

    /**
     * Implemented by subclasses; lblHeading, alone in the top panel, has no text until it is set.
     */
    abstract void setHeading(String sHeading);


    public void setCustomerNo(String sCustomerNumber)
    {
        txfCustomerNo.setText(sCustomerNumber);
    }

        /**
         * The argument is a customer number, not a name: the name shown is looked up through
         * DTFMStaticData.getCustomerName.
         */
        public void setCustomerName(String sCustomerNo){
                txfCustomerName.setText(DTFMStaticData.getCustomerName(sCustomerNo));
        }

    public void dataChanged()
    {
    }

    /**
     * Empty by default and package-private, so only subclasses in this package can override it to
     * act on OK; the OK listener always calls it.
     */
    void btnOK_actionPerformed(ActionEvent e)
    {
    }


    // Validate screen and return boolean result
    public boolean validateScreen()
    {
        // Only the action date is checked, and only for being blank: trim makes all-space input
        // count as missing. On failure an error box opens over the main frame, focus moves to the
        // date field and false is returned; otherwise the result is true.
        boolean bValid = true;

        // Check if mandatory fields have been entered
        if (txfActionDate.getText().trim().length() == 0)
        {
            MessageBox.error(Session.getMainFrame(), "Action date has not been entered");
            txfActionDate.requestFocus();
            bValid = false;
        }

        return bValid;
    }

    /**
     * Nothing else in this class changes the OK button's enabled state, so a caller that disables
     * it must also enable it again.
     */
    public void enableOKButton(boolean bEnable)
    {

        this.btnOK.setEnabled(bEnable);
    }




    /**
     * These four handlers are abstract, so every concrete subclass must supply the From, To,
     * Cancel and Help behaviour.
     */
    abstract void btnFromAccount_actionPerformed(ActionEvent e);

    abstract void btnToAccount_actionPerformed(ActionEvent e);

    abstract void btnCancel_actionPerformed(ActionEvent e);

    abstract void btnHelp_actionPerformed(ActionEvent e);
}
