/*
 * Shows fund numbers and names in a two-column grid with a Select All box and Ok, Cancel and Help
 * buttons, and is meant to be the content pane of a modal window. Each data constructor first runs
 * the no-arg constructor, whose jbInit builds the grid pane. It then fills the model, hooks up
 * clicks and adds the pane. Pressing Ok copies the selected rows into two parallel vectors and
 * disposes the enclosing window. The caller then checks isDataAvaialable and reads the two arrays.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

import za.co.quabero.SBComponents.ButtonPanel;
import za.co.quabero.common.util.JGrid.Column;
import za.co.quabero.common.util.JGrid.JGridModel;
import za.co.quabero.common.util.JGrid.JTablePane;

public class TSFundNamesTable extends JPanel {
    JGridModel jg = new JGridModel();
    JTablePane jt;
    Column cAcNo = new Column("Fund Number");
    Column cAcName = new Column("Fund Name");
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel pnlSOUTH = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JCheckBox cbSELECTALL = new JCheckBox();
    ButtonPanel bp = new ButtonPanel(new String[] {"Ok", "Cancel", "Help"});
    /**
     * Set true only by Ok. Cancel sets it false, so the caller can tell a confirmed choice from a
     * closed dialog.
     */
    private boolean dataAvailable = false;
    private Vector  vAcNo = null;
    private Vector  vAcName = null;
    boolean zMultiSelect = false;
    /**
     * Guard flag that is true only while jt_mouseClicked unticks the checkbox, so the item
     * listener leaves the table selection as it is.
     */
    private boolean zKeepSelection = false;

    /**
     * populateTable receives zMultiSelect while it is still false, because setMultipleSelection
     * can only be called after construction.
     */
    public TSFundNamesTable(Vector vdata) {
        this();
        jg.populateTable(vdata, zMultiSelect);
        jt.getScrollPaneTable().addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jt_mouseClicked(e);
            }
        });
        this.add(jt, BorderLayout.CENTER);
    }

    public TSFundNamesTable(String sdata) {
        this();
        jg.populateTable(sdata, zMultiSelect);
        jt.getScrollPaneTable().addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                jt_mouseClicked(e);
            }
        });
        this.add(jt, BorderLayout.CENTER);
    }

    /**
     * Builds layout and widgets only. jt is created here, so the data constructors call this first
     * and only then use jt.
     */
    public TSFundNamesTable() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The column captions and model column names are both "Fund Number" and "Fund Name".
     * getValueAt in setValues relies on this order: column 0 is the number, column 1 the name.
     */
    private void jbInit() throws Exception {
        this.setPreferredSize(new Dimension(465, 200));
        this.setLayout(borderLayout1);
        pnlSOUTH.setLayout(borderLayout2);
        cAcNo.setDataType(0);
        cAcNo.setWidth(100);
        cAcNo.setCaption("Fund Number");
        cAcName.setDataType(0);
        cAcName.setWidth(300);
        cAcName.setCaption("Fund Name");
        jg.setColumnNames(new String[] {"Fund Number", "Fund Name"});
        jt = new JTablePane(jg, new Column[] {cAcNo, cAcName });
        cbSELECTALL.setText("Select All");
        cbSELECTALL.setForeground(new Color(0, 0, 127));
        cbSELECTALL.setFont(new Font("Dialog", 1, 12));
        cbSELECTALL.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                cbSELECTALL_itemStateChanged(e);
            }
        });
        pnlSOUTH.setFont(new Font("Dialog", 1, 12));
        this.add(pnlSOUTH, BorderLayout.SOUTH);
        pnlSOUTH.add(cbSELECTALL, BorderLayout.WEST);
        pnlSOUTH.add(bp, BorderLayout.CENTER);
        cbSELECTALL.setBackground(Color.white);
        bp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                bp_actionPerformed(e);
            }
        });
    }

    /**
     * Switches the table between single and multiple interval selection and enables Select All
     * only in multiple mode, since selecting all rows makes no sense when one is allowed.
     */
    protected void setMultipleSelection(boolean b) {
        zMultiSelect = b;
        if (isMultiSelect()) {
            getAcntTbl().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            cbSELECTALL.setEnabled(true);
        } else {
            getAcntTbl().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            cbSELECTALL.setEnabled(false);
        }
    }

    boolean isMultiSelect() {
        return zMultiSelect;
    }

    public JTable getAcntTbl() {
        return jt.getScrollPaneTable();
    }

    /**
     * Commands are compared without regard to case. Ok stores the selection before disposing the
     * window, so the values are ready once the modal show() call returns in the caller.
     */
    void bp_actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equalsIgnoreCase("cancel")) { //cancel
            dataAvailable = false;
            getParentWindow().dispose();
        } else if (e.getActionCommand().equalsIgnoreCase("ok")) { //ok
            setValues();
            dataAvailable = true;
            getParentWindow().dispose();
        } else if (e.getActionCommand().equalsIgnoreCase("help")) { //help
            JOptionPane.showMessageDialog(this, "Help yet to be implemented");
        }
    }

    /**
     * Rebuilds both vectors from the current selection, sized to the number of selected rows. With
     * no selection both stay empty, so the getters return zero-length arrays.
     */
    private void setValues() {
        JTable tblAccnts = getAcntTbl();
        int[] selRows = tblAccnts.getSelectedRows();
        vAcNo = new Vector(selRows.length);
        vAcName = new Vector(selRows.length);
        for (int i = 0; i < selRows.length; i++) {
            vAcNo.addElement(new String(tblAccnts.getValueAt(selRows[i], 0).toString()));
            vAcName.addElement(new String(tblAccnts.getValueAt(selRows[i], 1).toString()));
        }
    }

    /**
     * Only valid after Ok has run setValues. Until then vAcNo is null. The vector is trimmed, then
     * copied into an array of its exact size.
     */
    public String[] getAccountNos() {
        vAcNo.trimToSize();
        String[] ret = new String[vAcNo.size()];
        vAcNo.copyInto(ret);
        return ret;
    }

    public String[] getAccountNames() {
        vAcName.trimToSize();
        String[] ret = new String[vAcName.size()];
        vAcName.copyInto(ret);
        return ret;
    }

    /**
     * Walks up the parent chain until it reaches a Window, for example panel, then root pane and
     * layered pane, then the JDialog.
     */
    public Window getParentWindow() {
        Container c = this.getParent();
        while (!(c instanceof Window)) {
            c = c.getParent();
        }
        return (Window)c;
    }

    /**
     * Ticking selects every row and unticking clears the selection. Both are skipped while
     * zKeepSelection is set.
     */
    void cbSELECTALL_itemStateChanged(ItemEvent e) {
        if (zKeepSelection) {
            return;
        }
        if (cbSELECTALL.isSelected()) {
            getAcntTbl().selectAll();
        } else {
            getAcntTbl().clearSelection();
        }
    }

    /**
     * A click on the table while Select All is ticked unticks the box without clearing the rows
     * the user just clicked. setSelected fires the item listener synchronously, so the flag must
     * be set around it, and finally resets it even if the listener throws.
     */
    void jt_mouseClicked(MouseEvent e) {
        if (cbSELECTALL.isSelected()) {
            zKeepSelection = true;
            try {
                cbSELECTALL.setSelected(false);
            } finally {
                zKeepSelection = false;
            }
        }
    }

    public boolean isDataAvaialable() {
        return dataAvailable;
    }
}
