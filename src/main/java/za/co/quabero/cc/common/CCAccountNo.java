/*
 * A panel holding a read-only account text field and a down-arrow button, whose press is passed to
 * the registered action listeners with a wait cursor shown meanwhile. A listener typically calls
 * showAccounts, which asks the lazily created model for the account list and shows it in a modal
 * table dialog. Once that dialog closes, the chosen numbers go into the text field and the numbers
 * and names are kept in fields that the getters return. A popup click on the text field shows the
 * current selection.
 */
package za.co.quabero.cc.common;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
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
import javax.swing.plaf.basic.BasicArrowButton;

import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.orb.SBOrbClient;
import za.co.quabero.orb.SBParams;
import za.co.quabero.session.Session;

/**
 * This panel will display
 * a non-editable SBTextField control and a button.
 * The button when pressed notifies the registered action listeners.
 */
public class CCAccountNo extends JPanel {

    BorderLayout borderLayout1 = new BorderLayout();
    //Textfield to store selected AccountNo
    SBTextField acNo = new SBTextField();
    //Button that notifies the action listeners when pressed
    BasicArrowButton btn = new BasicArrowButton(BasicArrowButton.SOUTH);
    //Model that fetches the account list
    CCAccountNoModel acm = null;
    static String AccountTitle = "Account Information";
    static String[] AccountOptionNames = {"OK"};
    String acName = null;

    /**
     * Parallel arrays from the last dialog that closed with data, null before any selection or
     * after one closed without data.
     */
    String[] sAcName;
    String[] sAcNo;

    /**
     * Passed to each AccountTable before display; true unless setMultipleSelection changes it.
     */
    boolean zMultiSelect=true;

    //Action listener for the button
    private ActionListener actionListener = null;

    //Constructor for the Select Account control
    public CCAccountNo() {
        // A failure while building the components is only printed, so the panel can be created
        // with parts missing.
        try {
            jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void jbInit() throws Exception {

        //Set tooltips for text field and button
        acNo.setToolTipText("Account No");
        //as default the acNo is not editable
        setAccountEditable(false);

        acNo.addMouseListener(new MouseAdapter() {
                             public void mouseReleased(MouseEvent e) {
                                 acNo_mouseReleased(e);
                             }
                         });
        this.setLayout(borderLayout1);

        btn.setToolTipText("Click to see the accounts");
        btn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btn_actionPerformed(e);
            }
        });

        //add text field and button
        this.add(acNo, BorderLayout.CENTER);
        this.add(btn, BorderLayout.EAST);
    }

    /**
     * The source is cast to JButton, which holds because only btn registers this handler; the
     * finally restores the old cursor even if a listener throws.
     */
    void btn_actionPerformed(ActionEvent e) {
        Cursor cs = ((JButton) e.getSource()).getCursor();
        ((JButton) e.getSource()).setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        try {
            fireActionEvent(e);
        } finally {
            ((JButton) e.getSource()).setCursor(cs);
        }
    }

    public void setText(String s) {
        acNo.setText(s);
    }

    public String getText() {
        return acNo.getText();
    }

    public void setAccountEditable(boolean b) {
        acNo.setEditable(b);
        // Set on every call, so the field looks the same editable or not.
        acNo.setBackground(Color.white);
    }

    public CCAccountNoModel getModel() {
        // Created on first use and bound to this panel, so every call returns the same model.
        if (acm == null) {
            acm = new CCAccountNoModel();
            acm.setView(this);
        }
        return acm;
    }

    public synchronized void addActionListener(ActionListener l) {
        // The multicaster chains listeners into one; it stays null while none are registered,
        // which fireActionEvent checks.
        this.actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void removeActionListener(ActionListener l) {
        this.actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    protected void fireActionEvent(ActionEvent evt) {
        if (this.actionListener != null) {
            actionListener.actionPerformed(evt);
        }
    }

    public ActionListener getActionListener() {
        return this.actionListener;
    }

    public void showAccounts(SBOrbClient orb, SBParams sb) {
        String ac = this.getModel().getAccountList(orb);
        // Nothing is shown when the model returns null.
        if (ac != null)
            showAccountTable(ac);
    }

    public String getAllAccountsForUser(SBOrbClient orb, SBParams sb) {
        String acntNos = null;

        try{
        String ac = this.getModel().getAccountList(orb);
        AccountTable at = new AccountTable(ac);

        // Selecting every row and reading column 0 collects all account numbers, each followed by
        // ";", e.g. rows 100 and 200 give "100;200;". A NullPointerException before the string is
        // built leaves the result null.
        at.getAcntTbl().selectAll();
        int[] selecetRows = at.getAcntTbl().getSelectedRows();

        Vector acnts = new Vector(selecetRows.length);
        for (int i = 0; i < selecetRows.length; i++) {
            acnts.addElement(new String(at.getAcntTbl().getValueAt(selecetRows[i], 0).toString()));
        }
        acnts.trimToSize();
        acntNos = new String();
        for (int i = 0; i < acnts.size(); i++) {
            String acc = (String) acnts.elementAt(i);
            acntNos = acntNos + acc + ";";
        }
        }catch(NullPointerException ne){
           System.out.println(getClass().getName());
           ne.printStackTrace();
        }
        return acntNos;
    }

    private void showAccountTable(Vector accounts) {
        try{
        AccountTable at = new AccountTable(accounts);
        at.setMultipleSelection(isMultiSelect());
        display(at);
        }catch(NullPointerException ne){
            JOptionPane.showMessageDialog(this,ne.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
            System.out.println(getClass().getName());
            ne.printStackTrace();
        }
    }

    private void showAccountTable(String allAccounts) {
        try{
        AccountTable at = new AccountTable(allAccounts);
        at.setMultipleSelection(isMultiSelect());
        display(at);
        }catch(NullPointerException ne){
            JOptionPane.showMessageDialog(this,ne.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);

            System.out.println(getClass().getName());
            ne.printStackTrace();
        }
    }

    private void display(AccountTable at) {
        try{
        // Modal, so show() blocks until the user closes the dialog and the result is read only
        // afterwards.
        JDialog dlg = new JDialog(Session.getMainFrame(), "Account Selection", true);
        dlg.setSize(new Dimension(600, 300));
        dlg.setContentPane(at);
        // Places the dialog's top-left corner just below this panel on screen.
        Point point = this.getLocationOnScreen();
        dlg.setLocation(point.x, point.y + this.getHeight());
        dlg.show();
        dlg.dispose();

        String allAccountsNos="";
        String allAccounts = "";

        // When the dialog closes with no data, the text field and the stored selection are
        // cleared.
        if (at.isDataAvaialable()){

            sAcNo = at.getAccountNos();
            sAcName = at.getAccountNames();
            String separator = ";";

            // Joins without a trailing separator: numbers {"100","200"} give "100;200". sAcName
            // must have at least as many entries as sAcNo.
            for (int i = 0; i < sAcNo.length; i++) {
                String prefix1 = (i==0)?allAccountsNos:allAccountsNos+separator;
                String prefix2 = (i==0)?allAccounts:allAccounts+separator;
                allAccountsNos = prefix1 + sAcNo[i];
                allAccounts = prefix2 + sAcName[i];
            }
        acNo.setText(allAccountsNos);
        acName = allAccounts;
        }else {
            acNo.setText("");
            sAcNo = null;
            sAcName = null;
            acName = null;
            String prefix="";
        }
        }catch(NullPointerException ne){
            JOptionPane.showMessageDialog(this,ne.getMessage(),"Error",JOptionPane.ERROR_MESSAGE);
            System.out.println(getClass().getName());
            ne.printStackTrace();
        }
    }

    public String getAccountName(){
        return acName;
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public String[] getAccounts(){
        return sAcNo;
    }

    public String[] getAccountNames(){
        return sAcName;
    }

    void acNo_mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            JDialog dlg = new JDialog(Session.getMainFrame(), "Selected Account", true);
            JScrollPane jsp = getSelectedAccounts();
            dlg.setContentPane(jsp);
            Point point = acNo.getLocationOnScreen();
            // jsp's height was set to the panel height plus 10, so the dialog is the panel height
            // plus 30.
            dlg.setSize(300, jsp.getHeight() + 20);
            dlg.setLocation(point.x, point.y + acNo.getHeight());
            dlg.show();
            dlg.dispose();
        }
    }

    public JScrollPane getSelectedAccounts() {
        // Built from the field text and acName, so it reflects the last selection or setText and
        // setAccountName.
        AccountPanel ap = new AccountPanel(acNo.getText(), acName);
        JScrollPane jp = new JScrollPane(ap);
        jp.setSize(400, ap.getHeight() + 10);
        jp.setMaximumSize(new Dimension(400, ap.getHeight()));
        jp.setPreferredSize(new Dimension(400, ap.getHeight()));
        return jp;
    }

    public void setMultipleSelection(boolean b) {
        zMultiSelect=b;
    }

    protected boolean isMultiSelect(){
        return zMultiSelect;
    }

    public void setEnabled(boolean b){
      // Only the button changes; the text field and the panel's own enabled state stay as they
      // are.
      btn.setEnabled(b);
    }

    public void setAccountName(String s){
        acName=s;
    }
}
