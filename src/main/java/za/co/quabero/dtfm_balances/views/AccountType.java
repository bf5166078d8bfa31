/*
 * Group box that lets the user pick which kind of treasury account to query and keeps the choice
 * as a two-letter code. Five radio buttons share one ButtonGroup, so only one stays selected. Each
 * button's listener stores its code in typeSelected and tells the owning Clearable to hide its
 * scroll pane. getTypeSelected is read when a request is made. BalEnqView adds its own customer
 * and call-rate fields to the left side of this box, beside the button box placed at x 485.
 */
package za.co.quabero.dtfm_balances.views;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import za.co.quabero.SBComponents.SBGroupBox;

public class AccountType extends SBGroupBox
{

    ButtonGroup buttonGroup = new ButtonGroup();
    JRadioButton allRadioButton = new JRadioButton();
    JRadioButton callDepRadioButton = new JRadioButton();
    JRadioButton callLoanRadioButton = new JRadioButton();
    JRadioButton termDepRadioButton = new JRadioButton();
    JRadioButton termLoanRadioButton = new JRadioButton();
    /**
     * Starts as "AL" to match allRadioButton being preselected in jbInit; the handlers set AL, CD,
     * CL, TD or TL.
     */
    String typeSelected = "AL";
    SBGroupBox buttonBox = new SBGroupBox();
    /**
     * Notified on every selection change; supplied by the constructor and not checked for null.
     */
    Clearable caller;

    public AccountType(Clearable caller)
    {
        this.caller = caller;
        try
        {
            // Errors while building the controls are only printed, so a failure leaves a partly
            // built box instead of stopping construction.
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    void jbInit() throws Exception
    {
        allRadioButton.setSelected(true);
        allRadioButton.setText("All");
        allRadioButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                allRadioButton_actionPerformed(e);
            }
        });
        callDepRadioButton.setToolTipText("");
        callDepRadioButton.setText("Call Deposits");
        callDepRadioButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                callDepRadioButton_actionPerformed(e);
            }
        });
        callLoanRadioButton.setText("Call Loans");
        callLoanRadioButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                callLoanRadioButton_actionPerformed(e);
            }
        });
        termDepRadioButton.setText("Term Deposits");
        termDepRadioButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                termDepRadioButton_actionPerformed(e);
            }
        });
        termLoanRadioButton.setToolTipText("");
        termLoanRadioButton.setText("Term Loans");
        termLoanRadioButton.addActionListener(new java.awt.event.ActionListener()
        {

            public void actionPerformed(ActionEvent e)
            {
                termLoanRadioButton_actionPerformed(e);
            }
        });
        // Inner box holding the buttons at fixed XY positions; the outer box also uses XYLayout,
        // so callers can place their own fields at explicit coordinates to its left.
        buttonBox.setLayout(new XYLayout());
        buttonBox.setPreferredSize(new Dimension(310, 110));
        buttonBox.add(allRadioButton, new XYConstraints(10, 40, -1, -1));
        buttonBox.add(callDepRadioButton, new XYConstraints(70, 20, -1, -1));
        buttonBox.add(termDepRadioButton, new XYConstraints(180, 20, -1, -1));
        buttonBox.add(callLoanRadioButton, new XYConstraints(70, 60, -1, -1));
        buttonBox.add(termLoanRadioButton, new XYConstraints(180, 60, -1, -1));
        buttonGroup.add(allRadioButton);
        buttonGroup.add(callDepRadioButton);
        buttonGroup.add(callLoanRadioButton);
        buttonGroup.add(termDepRadioButton);
        buttonGroup.add(termLoanRadioButton);
        setLayout(new XYLayout());
        this.add(buttonBox, new XYConstraints(485, 0, -1, -1));
        // Runs once here, so components a caller adds to this box afterwards are not whitened by
        // this pass.
        setAllComponentsToWhiteBg(this);
    }

    /**
     * Walks the tree depth first, recolouring children before checking their parent; only panels,
     * group boxes and radio buttons are changed.
     */
    private void setAllComponentsToWhiteBg(Container container) 
    {
        for (Component comp : container.getComponents()) 
        {
            if (comp instanceof Container) 
            {
                setAllComponentsToWhiteBg((Container) comp); // Recursive call
            }

            if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof javax.swing.JRadioButton) 
            {
                comp.setBackground(Color.WHITE);
            }
        }
    }
    
    void callDepRadioButton_actionPerformed(ActionEvent e)
    {
        typeSelected = "CD";
        // Hides the results, since a grid on screen may belong to the previously chosen account
        // type.
        caller.setScrollPane(false);
    }

    void callLoanRadioButton_actionPerformed(ActionEvent e)
    {
        typeSelected = "CL";
        caller.setScrollPane(false);
    }

    void allRadioButton_actionPerformed(ActionEvent e)
    {
        typeSelected = "AL";
        caller.setScrollPane(false);
    }

    void termLoanRadioButton_actionPerformed(ActionEvent e)
    {
        typeSelected = "TL";
        caller.setScrollPane(false);
    }

    void termDepRadioButton_actionPerformed(ActionEvent e)
    {
        typeSelected = "TD";
        caller.setScrollPane(false);
    }

    /**
     * Returns the code of the last clicked button, or "AL" if none has been clicked.
     */
    public String getTypeSelected()
    {
        return typeSelected;
    }
}
