/*
 * Provides a read-only text field with a drop-down arrow for choosing funds. The arrow only
 * forwards its event to registered listeners. A listener is expected to call showAccounts, which
 * fetches the fund list through TSListFundNamesModel and shows it in a TSFundNamesTable inside a
 * modal dialog. After Ok, the chosen numbers and names are kept in fields, joined into strings,
 * and the names are shown in the field. A popup-trigger release on the field opens a second modal
 * dialog listing the current selection.
 */
package za.co.quabero.cc.common;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicArrowButton;

import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;

public class TSListFundNames extends JPanel {
    BorderLayout borderLayout1 = new BorderLayout();
    JTextField acNo = new JTextField();
    BasicArrowButton btn = new BasicArrowButton(BasicArrowButton.SOUTH);
    TSListFundNamesModel acm = null;
    static String AccountTitle = "Fund Name Information";
    static String[] AccountOptionNames = {"OK"};
    String acName = null;
    String acNumber = null;
    String[] sAcNo;
    String[] sAcName;
    /**
     * Defaults to true here, unlike the table's own default, and is passed to each new table by
     * showAccountTable.
     */
    boolean zMultiSelect = true;

    /**
     * Chain built by AWTEventMulticaster. It stays null until the first listener is added, which
     * is why fireActionEvent checks for null.
     */
    private ActionListener actionListener = null;
    public TSListFundNames() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void jbInit() throws Exception {
        acNo.setFont(new java.awt.Font("Dialog", 1, 12));
        acNo.setForeground(new Color(0, 0, 127));
        acNo.setBackground(Color.white);
        acNo.setToolTipText("Fund Name");
        acNo.setEditable(false);
        acNo.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                acNo_mouseReleased(e);
            }
        });
        this.setLayout(borderLayout1);
        btn.setToolTipText("Click to see the fund names");
        btn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_actionPerformed(e);
            }
        });
        this.add(acNo, BorderLayout.CENTER);
        this.add(btn, BorderLayout.EAST);
    }

    /**
     * Shows a wait cursor on the arrow button while listeners run, since they may fetch data from
     * the server. finally restores the old cursor even if a listener throws.
     */
    void btn_actionPerformed(ActionEvent e) {
        Cursor cur = ((JButton)e.getSource()).getCursor();
        ((JButton)e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            fireActionEvent(e);
        } finally {
            ((JButton)e.getSource()).setCursor(cur);
        }
    }

    public void setText(String str) {
        acNo.setText(str);
    }

    public String getText() {
        return (acNo.getText());
    }

    /**
     * Creates the model lazily on first use and gives it this panel as its view, so later calls
     * share one model.
     */
    public TSListFundNamesModel getModel() {
        if (acm == null) {
            acm = new TSListFundNamesModel();
            acm.setView(this);
        }
        return acm;
    }

    public synchronized void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    protected void fireActionEvent(ActionEvent evt) {
        if (actionListener != null)
            actionListener.actionPerformed(evt);
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    /**
     * params is not used. The string overload of getAccountList builds its own request. When the
     * server returns null, no dialog is shown.
     */
    public void showAccounts(SBOrbClient sbOrbClient, SBParams params) {
        String accounts = getModel().getAccountList(sbOrbClient);
        if (accounts != null)
            showAccountTable(accounts);
    }

    /**
     * Builds a hidden table from the fund list, selects every row and collects column 0, so the
     * result holds every fund number, each followed by "ß". For numbers 01 and 02 it returns
     * "01ß02ß". It returns null if a NullPointerException is caught before the string is created.
     */
    public String getAllAccountsForUser(SBOrbClient sbOrbClient, SBParams params) {
        String tmpStr = null;
        try {
            String accounts = getModel().getAccountList(sbOrbClient);
            TSFundNamesTable atd = new TSFundNamesTable(accounts);
            atd.getAcntTbl().selectAll();
            int[] selRows = atd.getAcntTbl().getSelectedRows();
            Vector v = new Vector(selRows.length);
            for (int i = 0; i < selRows.length; i++) {
                v.addElement(new String(atd.getAcntTbl().getValueAt(selRows[i], 0).toString()));
            }
            v.trimToSize();
            tmpStr = new String();
            for (int i = 0; i < v.size(); i++) {
                // Every number, including the last, gets the separator, unlike the joining in
                // display.
                tmpStr += (String)v.elementAt(i) + "ß";
            }
        } catch (NullPointerException display) {
            System.out.println(this.getClass().getName());
            display.printStackTrace();
        }
        return tmpStr;
    }

    private void showAccountTable(Vector v) {
        try {
            TSFundNamesTable atd = new TSFundNamesTable(v);
            atd.setMultipleSelection(isMultiSelect());
            display(atd);
        } catch (NullPointerException display) {
            JOptionPane.showMessageDialog(this, display.getMessage(), "Error",
                                          JOptionPane.ERROR_MESSAGE);
            System.out.println(this.getClass().getName());
            display.printStackTrace();
        }
    }

    private void showAccountTable(String s) {
        try {
            TSFundNamesTable atd = new TSFundNamesTable(s);
            atd.setMultipleSelection(isMultiSelect());
            display(atd);
        } catch (NullPointerException display) {
            JOptionPane.showMessageDialog(this, display.getMessage(), "Error",
                                          JOptionPane.ERROR_MESSAGE);
            System.out.println(this.getClass().getName());
            display.printStackTrace();
        }
    }


    /**
     * The dialog is modal, so show() blocks until the table's Ok or Cancel disposes it. Only after
     * that are the results read.
     */
    private void display(TSFundNamesTable atd) {
        try {
            JDialog jdialog = new JDialog(Session.getMainFrame(), "Fund Name Selection", true);

            jdialog.setSize(new Dimension(460, 300));
            jdialog.setContentPane(atd);
            // Places the dialog just below this panel on screen. getLocationOnScreen needs the
            // panel to be showing.
            Point pLocation = getLocationOnScreen();

            jdialog.setLocation(pLocation.x, pLocation.y+this.getHeight());
            jdialog.show();
            jdialog.dispose();
            String tempAcString = "";
            String tempAcNamesStr = "";
            if (atd.isDataAvaialable()) {
                sAcNo = atd.getAccountNos();
                sAcName = atd.getAccountNames();
                // Joins numbers with "ß" and names with ";" and adds no separator before the first
                // item. Numbers 01 and 02 with names X and Y give acNumber "01ß02" and the text
                // "X;Y". If Cancel was pressed, the earlier values stay in place.
                for (int i = 0; i < sAcNo.length; i++) {
                    String temp = (i == 0 ? tempAcString : tempAcString + "ß");
                    String temp1 = (i == 0 ? tempAcNamesStr : tempAcNamesStr + ";");
                    tempAcString = temp + sAcNo[i];
                    tempAcNamesStr = temp1 + sAcName[i];
                }
                acNumber = tempAcString;
                acNo.setText(tempAcNamesStr);
                acName = tempAcNamesStr;
            } else
                tempAcString = "";

            String s1 = "";
        } catch (NullPointerException display) {
            JOptionPane.showMessageDialog(this, display.getMessage(), "Error",
                                          JOptionPane.ERROR_MESSAGE);
            System.out.println(this.getClass().getName());
            display.printStackTrace();
        }
    }


    public String getAccountName() {
        return acName;
    }

    public String getAccountNumber() {
        return acNumber;
    }

    public String[] getAccounts() {
        return sAcNo;
    }

    public String[] getAccountNames() {
        return sAcName;
    }

    /**
     * Uses isPopupTrigger on release, the usual right-click check on some platforms. The dialog is
     * sized from the scroll pane's height and placed under the text field.
     */
    void acNo_mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            JDialog jd = null;
            jd = new JDialog(Session.getMainFrame(), "Selected Fund Name", true);
            JScrollPane jps = getSelectedAccounts();
            jd.setContentPane(jps);
            Point pLocation = acNo.getLocationOnScreen();
            jd.setSize(300, jps.getHeight() + 20);
            jd.setLocation(pLocation.x, pLocation.y+acNo.getHeight());
            jd.show();
            jd.dispose();
        }
    }

    /**
     * Wraps a FundNamePanel built from the shown text and acName in a 400-wide scroll pane, whose
     * heights follow the panel's.
     */
    public JScrollPane getSelectedAccounts() {
        FundNamePanel fnp = new FundNamePanel(acNo.getText(), acName);
        JScrollPane jps = new JScrollPane(fnp);
        jps.setSize(400, fnp.getHeight() + 10);
        jps.setMaximumSize(new Dimension(400, fnp.getHeight()));
        jps.setPreferredSize(new Dimension(400, fnp.getHeight()));
        return jps;
    }
        public void setMultipleSelection(boolean b)
        {
          zMultiSelect = b;
        }

     protected boolean isMultiSelect() {
          return zMultiSelect;
      }

      /**
       * Enables or disables only the arrow button. The text field is read-only, so this stops new
       * selections without greying out the current one.
       */
      public void setEnabled(boolean b)
      {
           btn.setEnabled(b);
     }

    /**
     * a must not be null. An empty string leaves the current acName unchanged.
     */
    public void setAccountName(String a)
    {
        if(!a.equals(""))
            acName = a;
    }

}
