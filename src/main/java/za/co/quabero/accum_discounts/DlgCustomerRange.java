/*
 * Collects up to twenty customer numbers in a modal grid. Because the constructor ends with
 * setVisible(true) on a modal dialog, it blocks until OK or Cancel hides the dialog, so
 * getClientNumbers is read once construction returns. OK builds the array; Cancel, or closing the
 * window, leaves it null.
 */
package za.co.quabero.accum_discounts;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBTextField;

/**
 * Modal dialog for entering up to 20 customer numbers (the CUSTOMER-NO field holds 20 slots of
 * six). It shows itself when built; getClientNumbers gives the entries (blank ones as null), or
 * null when the dialog was cancelled.
 */
public class DlgCustomerRange extends JDialog {
  private SBTextField[] txfCustomer = new SBTextField[20];
  private String[] clientNumbers;

  public DlgCustomerRange() {
    setTitle("Multiple Customers");
    setModal(true);
    // Five rows of four give one field per slot of txfCustomer, filled row by row, so slot 4
    // starts the second row.
    JPanel pnlCustomers = new JPanel(new GridLayout(5, 4, 5, 5));
    for (int i = 0; i < txfCustomer.length; i++) {
      txfCustomer[i] = new SBTextField();
      txfCustomer[i].setColumns(6);
      pnlCustomers.add(txfCustomer[i]);
    }
    SBButton btnOK = new SBButton("OK");
    SBButton btnCancel = new SBButton("Cancel");
    btnOK.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // A new array of 20 each time. Each entry keeps its field's position and is trimmed, and a
        // blank field becomes null, so "  123 " gives "123" in that slot.
        clientNumbers = new String[txfCustomer.length];
        for (int i = 0; i < txfCustomer.length; i++) {
          String value = txfCustomer[i].getText().trim();
          clientNumbers[i] = value.length() == 0 ? null : value;
        }
        setVisible(false);
      }
    });
    btnCancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        setVisible(false);
      }
    });
    JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    pnlButtons.add(btnOK);
    pnlButtons.add(btnCancel);
    getContentPane().add(pnlCustomers, BorderLayout.CENTER);
    getContentPane().add(pnlButtons, BorderLayout.SOUTH);
    pack();
    setLocationRelativeTo(null);
    setVisible(true);
  }

  public String[] getClientNumbers() {
    return clientNumbers;
  }
}
