/*
 * Shows the selected operator's roles in a six-column grid and turns edits to it into role actions
 * sent to SSRoleBackend. Each row holds a role code, a description, a JRadioButton for allocation,
 * start and end date strings, and the RoleOperator itself in column 5. The grid's model listener
 * checks each edit, writes the result into that RoleOperator, rebuilds the row and regroups every
 * radio button so at most one stays selected. amendAction unlocks columns 2 to 4. saveAction
 * checks dates, then sends at most one allocation or change and, failing that, at most one
 * removal; refreshAction reloads the rows.
 */
package za.co.melnovan.main;

import com.borland.dx.dataset.DataSetException;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableCellRenderer;

import za.co.melnovan.main.selfserv.acctlim.component.Table;
import za.co.melnovan.main.selfserv.role.audits.RoleOperator;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyGrid;
import za.co.quabero.exceptions.MainframeConnectionException;
import za.co.quabero.orb.OperatorDetails;
import za.co.quabero.util.MessageBox;
import za.co.quabero.util.SBUtils;

/**
 * Serves as the role tab of the operator maintenance screen; its ActionListener,
 * ListSelectionListener, cancel and updateControlsEnabled methods have empty bodies.
 */
public class SSOperatorRolePanel extends JPanel implements OperatorMaintenance, ActionListener, ListSelectionListener {
    
    private SSOperatorMaintenancePanel parent;
    private static String tabName = "Role";
    /**
     * Created lazily by getGridOperatorRoles. The listener, saveAction and validateRoleDates read
     * the field directly, so buildLayout must run first, which the constructor does.
     */
    private SSRoleProfilesTable gridOperatorRoles = null;
    private int prevRow = -1;
    /**
     * Set when an end-date edit is rejected and reset at the start of each end-date edit; while
     * set, saveAction skips its comparison of the displayed date cells.
     */
    private boolean errorDetected=false;
    /**
     * Taken from SBUser at construction; enableFields reads its two status codes from it.
     */
    OperatorDetails operatorDetails;
    private ActionListener mainActionsListener = null;
    /**
     * Replaced on every regroup, because the rows' radio buttons are rebuilt each time and the old
     * group would only hold discarded buttons.
     */
    ButtonGroup group1 = new ButtonGroup();

    public SSOperatorRolePanel(SSOperatorMaintenancePanel parent) throws MainframeConnectionException, DataSetException, InstantiationException {
        super();
        this.parent = parent;
        buildLayout();
        operatorDetails = SBUser.getSelectedOperator();
        // Rows are loaded only for an operator with a non-empty code; for any other operator the
        // grid stays empty.
        if (operatorDetails.getOperatorCode() != null && !"".equals(operatorDetails.getOperatorCode()))
            populateControls();
    }
    
    protected void buildLayout() {
        int currentLine = 0;
        setLayout(new GridBagLayout());
        currentLine++;
        SBGroupBox gbxOperator = new SBGroupBox("");
        gbxOperator.setLayout(new GridBagLayout());
        gbxOperator.add(getGridOperatorRoles(), new GridBagConstraints(0, 1, 1, 1, 1, 1, GridBagConstraints.PAGE_START, GridBagConstraints.BOTH, new Insets(8, 5, 8, 5), 0, 0));
        add(gbxOperator, new GridBagConstraints(0, currentLine, 2, 1, 1, 1, GridBagConstraints.LINE_START, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        currentLine++;
    }
    
    public SSRoleProfilesTable getGridOperatorRoles() {
        // The nested getGridOperatorRoles calls below return the instance just stored, because the
        // field is assigned before they run. The table starts disabled until enableFields turns it
        // on.
        if (gridOperatorRoles == null) {
            gridOperatorRoles = new SSRoleProfilesTable();
            gridOperatorRoles.setIncludeRowNumber(false);
            getGridOperatorRoles().getTable().setEnabled(false);
            getGridOperatorRoles().disallowTableAmend();
            // This standard JTable client property ends a pending cell edit when focus leaves the
            // table, so a typed date is committed and reaches the listener below.
            getGridOperatorRoles().getTable().putClientProperty("terminateEditOnFocusLost", true);
            gridOperatorRoles.addTableModelListener(new TableModelListener() {
                
                @Override
                public void tableChanged(TableModelEvent event) {
                    
                    // Only cell updates made while a row is selected are handled, because every
                    // branch works through getSelectedRole and updateSelectedRole, which act on
                    // the selection.
                    if (event.getType() == TableModelEvent.UPDATE) {
                        if (gridOperatorRoles.getSelectedRowIndex() > -1) {
                            int iCol = event.getColumn();
                            RoleOperator role = gridOperatorRoles.getSelectedRole();
                            // Allocation is read from the radio button shown in the edited row.
                            // This can differ from the role's stored flag until this handler
                            // writes it back.
                            boolean allocatedVal = ((JRadioButton) gridOperatorRoles.getValueAt(event.getFirstRow(), 2)).isSelected();
                            String m_strAction = role.getAction();
                            // A null action is treated as "no pending action", so the check before
                            // setting "M" can compare strings.
                            if (m_strAction == null)
                                m_strAction = "";
                            switch (iCol) {
                                // Column 2 is the radio button. Selecting it marks the role for
                                // allocation ("A") from the current date; clearing it marks it for
                                // removal ("D") with a blank start. The end date is cleared in
                                // both cases.
                                case 2:
                                    if (allocatedVal) {
                                        role.setAction("A");
                                        role.setAllocated(true);
                                        // Only the first eight characters of
                                        // SBUtils.getCurrentDate() are kept as the start date.
                                        role.setStartDate(SBUtils.getCurrentDate().substring(0, 8));
                                    } else {
                                        role.setAction("D");
                                        role.setAllocated(false);
                                        role.setStartDate("");
                                    }
                                    role.setEndDate("");
                                    
                                    break;
                                // Column 3 is the start date. It is checked only while the row's
                                // button is selected; a role that is not allocated always gets a
                                // blank start.
                                case 3:
                                    String startDateVal = ((String) gridOperatorRoles.getValueAt(event.getFirstRow(), 3)).trim();
                                    if (allocatedVal) {
                                        // The date must pass SBUtils.checkDate and be at least
                                        // eight characters long; otherwise it is blanked with a
                                        // format message, and the handler goes on to store the
                                        // blank.
                                        if (SBUtils.checkDate(startDateVal) && startDateVal.length() >= 8) {
                                            try {
                                                // A past start date is refused. The row is rebuilt
                                                // from the unchanged role, which puts the stored
                                                // date back in the cell, and the handler returns
                                                // before the regroup and repaint at the end.
                                                if (!SBUtils.checkDateNotInPast(startDateVal)) {
                                                    startDateVal = "";
                                                    MessageBox.error(parent, "Start Date - Historical Date entered");
                                                    gridOperatorRoles.updateSelectedRole(role);
                                                    return;
                                                } else if (!role.getEndDate().isEmpty() && SBUtils.compareDates(startDateVal, role.getEndDate()) > 0) {
                                                    MessageBox.error(parent, "End Date prior to Start Date");
                                                    role.setEndDate("");
                                                    gridOperatorRoles.updateSelectedRole(role);
                                                    return;
                                                
                                                }
                                            } catch (Exception e) {
                                                startDateVal = "";
                                            }
                                        } else {
                                            startDateVal = "";
                                            MessageBox.error(parent, "Invalid Start Date Format");
                                        }
                                    }
                                    if (allocatedVal)
                                        role.setStartDate(startDateVal);
                                    else
                                        role.setStartDate("");

                                    break;
                                // Column 4 is the end date. It is handled only when the stored
                                // role is already allocated, so an unallocated role keeps its end
                                // date unchanged.
                                case 4:
                                    if (role.getAllocated()) {
                                        String endDate = (String) gridOperatorRoles.getValueAt(event.getFirstRow(), 4);
                                        errorDetected=false;
                                        if (allocatedVal) {
                                            // An empty end date skips every check and is stored as
                                            // blank, which removes an existing end date.
                                            if (endDate.length() > 0) {
                                                if (SBUtils.checkDate(endDate) && endDate.length() >= 8) {
                                                    try {
                                                        // A past end date and an end date earlier than the
                                                        // start both clear the role's end date, set
                                                        // errorDetected and return before the common row
                                                        // rewrite.
                                                        if (!SBUtils.checkDateNotInPast(endDate)) {
                                                            endDate = "";
                                                            MessageBox.error(parent, "End Date - Historical Date entered");
                                                            role.setEndDate("");
                                                            gridOperatorRoles.updateSelectedRole(role);                        
                                                            errorDetected=true;
                                                            repaint();
                                                            return;
                                                        }
                                                        if (SBUtils.compareDates(role.getStartDate(), endDate) > 0) {
                                                            endDate = "";
                                                            MessageBox.error(parent, "End Date prior to Start Date");
                                                            role.setEndDate("");
                                                            gridOperatorRoles.updateSelectedRole(role);
                                                            errorDetected=true;
                                                            repaint();
                                                            return;                        
                                                        }
                                                    } catch (Exception e) {
                                                        endDate = "";
                                                    }
                                                } else {
                                                    endDate = "";
                                                    MessageBox.error(parent, "Invalid End Date Format");
                                                }
                                            }
                                        }
                                        if (!errorDetected) {
                                            if (allocatedVal)
                                                role.setEndDate(endDate);
                                            else
                                                role.setEndDate("");

                                            // "M" is set only when no action is pending, so a role
                                            // already marked "A" or "D" keeps that action.
                                            if (m_strAction.equalsIgnoreCase(""))
                                                role.setAction("M");
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                            
                            // The row is rebuilt from the updated role. The regroup then runs
                            // cleanPreviousRoles, which blanks every role whose button is no
                            // longer selected.
                            gridOperatorRoles.updateSelectedRole(role);
                            addRadioButtonsToGroup();
                        }
                    }
                    repaint();
                }
            });
            
        }
        return gridOperatorRoles;
    }
    
    protected void populateControls() {
        // A null result leaves the grid as it was. Otherwise the added, edited and deleted
        // tracking and the selection are cleared before the new rows are loaded, so stale edits do
        // not mix with fresh data.
        Collection allRolesLinked = SSRoleBackend.getLinkedOperatorRoles();
        if (allRolesLinked != null) {
            getGridOperatorRoles().clearData_Added();
            getGridOperatorRoles().clearData_Edited();
            getGridOperatorRoles().clearData_Deleted();
            getGridOperatorRoles().clearSelection();
            getGridOperatorRoles().setRoles(allRolesLinked);
            addRadioButtonsToGroup();
        }
    }
    
    protected void updateControlsEnabled(RoleOperator operator) {
        
    }
    
    /**
     * Any operator or user status code starting with "D" forces the grid read-only whatever active
     * says; both codes must be non-null. The selection is cleared afterwards, so the next edit
     * starts from a fresh row choice.
     */
    public void enableFields(boolean active) {
        String operatorCode = operatorDetails.getOperatorStatusCode();
        String userCode = operatorDetails.getUserOperatorStatusCode();
        getGridOperatorRoles().disallowTableAmend();
        if ((userCode.startsWith("D")) || (operatorCode.startsWith("D"))) {
            active = false;
        }
        getGridOperatorRoles().getTable().setEnabled(active);
        getGridOperatorRoles().allowTableAmend();
        getGridOperatorRoles().setSelectedRow(-1);
    }
    
    /**
     * Created on first use. Its actionPerformed has an empty body, so events sent to it have no
     * effect.
     */
    public ActionListener getMainActionsListener() {
        if (mainActionsListener == null) {
            mainActionsListener = new MainActionsListener();
        }
        return mainActionsListener;
    }
    
    public void actionPerformed(ActionEvent e) {
        
    }
    
    public void updateView() {
        populateControls();
    }
    
    /**
     * Reloads from the backend and reports it, discarding unsaved grid edits.
     */
    public void refreshAction(MainPanel parent) {
        updateView();
        MessageBox.information(this, "Operator roles refreshed.");
    }
    
    public void cancel() {
        
    }
    
    public void valueChanged(ListSelectionEvent e) {
        
    }
    
    public String getTabName() {
        return (tabName);
    }
    
    /**
     * Unlocks the date and allocation columns unless a "D" status blocks them.
     */
    public void amendAction(MainPanel parent) {
        enableFields(true);
    }
    
    /**
     * Runs three passes over the rows. The first refuses the save when any row's end date is
     * before its start. The second sends the first allocated row marked "A" or "M". The third runs
     * only when the second sent nothing or got false, and sends the first unallocated row marked
     * "D". The tracking lists are cleared whether or not anything succeeded.
     */
    public boolean saveAction(MainPanel panel) {
        boolean returnValue = false;
        //Check Dates First
        for (int row = 0; row < gridOperatorRoles.getRowCount(); row++) {
            RoleOperator opRole = (RoleOperator) gridOperatorRoles.getValueAt(row, 5);
            
            // The stored role dates are checked first. If they are in the wrong order, the user is
            // told, the end date is cleared and the row is rewritten before the save stops.
            if (!opRole.getEndDate().isEmpty() && SBUtils.compareDates(opRole.getStartDate(), opRole.getEndDate()) > 0) {
                MessageBox.error(parent, "End Date prior to Start Date");
                opRole.setEndDate("");
                gridOperatorRoles.setSelectedRow(row);
                gridOperatorRoles.updateSelectedRole(opRole);
                return false;
            } else {
                // The displayed cells are compared as well, unless an end-date edit was just
                // rejected. A mismatch here clears the end date and stops the save without a
                // message.
                String startDateVal = (String) gridOperatorRoles.getValueAt(row, 3);
                String endAuditDateVal = (String) gridOperatorRoles.getValueAt(row, 4);
                if (!endAuditDateVal.isEmpty() && !errorDetected) {
                    if (SBUtils.compareDates(startDateVal, endAuditDateVal) > 0) {
                        opRole.setEndDate("");
                        gridOperatorRoles.setSelectedRow(row);
                        gridOperatorRoles.updateSelectedRole(opRole);
                        return false;
                        
                    }
                }
            }
        }
        
        for (int row = 0; row < gridOperatorRoles.getRowCount(); row++) {
            RoleOperator opRole = (RoleOperator) gridOperatorRoles.getValueAt(row, 5);
            if ("A".equalsIgnoreCase(opRole.getAction()) || "M".equalsIgnoreCase(opRole.getAction())) {
                if (opRole.getAllocated()) {
                    // The row is selected first because updateSelectedRole replaces whichever row
                    // is selected.
                    gridOperatorRoles.setSelectedRow(row);
                    if (!opRole.getEndDate().isEmpty() && SBUtils.compareDates(opRole.getStartDate(), opRole.getEndDate()) > 0) {
                        MessageBox.error(parent, "End Date prior to Start Date");
                        opRole.setEndDate("");
                        gridOperatorRoles.updateSelectedRole(opRole);
                        return false;
                        
                    } else {
                        returnValue = SSRoleBackend.doMaintainOperatorRole(opRole);
                    }
                    // Only the first matching row is sent; the break ends the pass even when the
                    // backend returned false.
                    break;
                }
            }
        }
        if (!returnValue) {
            for (int row = 0; row < gridOperatorRoles.getRowCount(); row++) {
                RoleOperator opRole = (RoleOperator) gridOperatorRoles.getValueAt(row, 5);
                if ("D".equalsIgnoreCase(opRole.getAction())) {
                    if (!opRole.getAllocated()) {
                        gridOperatorRoles.setSelectedRow(row);
                        if (!opRole.getEndDate().isEmpty() && SBUtils.compareDates(opRole.getStartDate(), opRole.getEndDate()) > 0) {
                            MessageBox.error(parent, "End Date prior to Start Date");
                            opRole.setEndDate("");
                            gridOperatorRoles.updateSelectedRole(opRole);
                            return false;
                        } else {
                            returnValue = SSRoleBackend.doMaintainOperatorRole(opRole);
                        }
                        break;
                    }
                }
            }
        }
        
        // Clears only the added, edited and deleted tracking; the rows and their RoleOperator
        // objects are kept.
        cleanupGrid();
        if (returnValue)
            MessageBox.information(this, "Operator roles updated successfully");
        return returnValue;
    }
    
    private void cleanupGrid() {
        getGridOperatorRoles().clearData_Added();
        getGridOperatorRoles().clearData_Edited();
        getGridOperatorRoles().clearData_Deleted();
        
    }
    
    /**
     * cleanPreviousRoles runs first because it replaces every row's radio button. The new group
     * must hold those new buttons, and it then lets at most one of them stay selected.
     */
    private void addRadioButtonsToGroup() {
        group1 = new ButtonGroup();
        gridOperatorRoles.cleanPreviousRoles();
        for (int row = 0; row < gridOperatorRoles.getRowCount(); row++) {
            group1.add((JRadioButton) gridOperatorRoles.getValueAt(row, 2));
        }
    }
    
    class MainActionsListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            
        }
    }
    
    /**
     * Grid model whose cells are filled by asRow. The column order here is relied on by index
     * throughout: 2 button, 3 start, 4 end, 5 RoleOperator.
     */
    static class SSRoleProfilesTable extends Table {
        
        private static final String TXT_TBL_CLMN_CAPTION_PROF_DATA = "Data";
        public SSRoleProfilesTable() {
            
            super(makeColumns());
        }
        
        /**
         * The "Activate Role" column uses the radio editor and renderer. The "Data" column carries
         * the RoleOperator, which getSelectedRole finds by this caption.
         */
        private static SBEasyColumn[] makeColumns() {
            return new SBEasyColumn[]{
            new SBEasyColumn("Role", 8, String.class, true, SBEasyColumn.LEFT, false, false, false),
            new SBEasyColumn("Role Description", 20, String.class, true, SBEasyColumn.LEFT, false, false, false),
            new SBEasyColumn("Activate Role", 2, Boolean.class, true, SBEasyColumn.CENTER, false, new RadioButtonEditor(new JCheckBox()), new RadioButtonRenderer()),
            new SBEasyColumn("Start Date", 6, String.class, true, SBEasyColumn.CENTER, false, false, false),
            new SBEasyColumn("End Date", 6, String.class, true, SBEasyColumn.CENTER, false, false, false),
            new SBEasyColumn(TXT_TBL_CLMN_CAPTION_PROF_DATA, 1, Object.class, false, SBEasyColumn.RIGHT, false, false, false)};
        }
        
        /**
         * The grid is emptied first, so a null or empty collection leaves no rows; items that are
         * not RoleOperator are skipped.
         */
        public void setRoles(Collection roles) {
            setDataVector(new Vector());
            if ((roles != null) && (!roles.isEmpty())) {
                Vector data = new Vector();
                Vector row = null;
                for (Iterator it = roles.iterator(); it.hasNext(); ) {
                    Object obj = it.next();
                    if (obj instanceof RoleOperator) {
                        row = asRow((RoleOperator) obj);
                        data.add(row);
                    }
                }
                setDataVector(data);
            }
        }
        
        /**
         * Builds a fresh six-cell row, including a new JRadioButton that reflects the role's
         * allocated flag, which is why regrouping is needed after every rebuild. A null role gives
         * an empty row.
         */
        private Vector asRow(RoleOperator role) {
            Vector rowData = new Vector();
            if (role != null) {
                rowData.add(role.getRole());
                rowData.add(role.getDescription());
                
                JRadioButton radioButton = new JRadioButton();
                // A click on the button calls updateSelectionRole, which un-allocates a role that
                // was allocated.
                radioButton.addMouseListener(new MouseAdapter() {
                    public void mouseClicked(MouseEvent mouseEvent) {
                        updateSelectionRole();
                    }
                });
                radioButton.setHorizontalAlignment(JRadioButton.CENTER);
                radioButton.setSelected(role.getAllocated());
                rowData.add(radioButton);
                rowData.add(role.getStartDate());
                rowData.add(role.getEndDate());              
                rowData.add(role);
            }
            return rowData;
        }
        
        /**
         * Looks up the selected row's "Data" cell by its caption rather than by index.
         */
        public RoleOperator getSelectedRole() {
            return (RoleOperator) getSelectedRow().get(TXT_TBL_CLMN_CAPTION_PROF_DATA);
        }
        
        /**
         * Relies on the RoleOperator being the last cell of the row, as asRow places it.
         */
        public RoleOperator asOperatorRole(Vector vectorData) {
            return (RoleOperator) vectorData.get(vectorData.size() - 1);
        }
        
        public void addOperatorRole(RoleOperator role) {
            addRow(asRow(role));
        }
        
        /**
         * Acts only on an allocated role. It flips the role to unallocated, marks it "D", clears
         * both dates and rebuilds the row; an unallocated role is left untouched.
         */
        public void updateSelectionRole() {
            RoleOperator role = getSelectedRole();
            if (role.getAllocated()) {
                role.setAllocated(!role.getAllocated());
                role.setAction("D");
                role.setStartDate("");
                role.setEndDate("");
                
                updateSelectedRole(role);
            }
        }
        
        /**
         * Needs a selected row, because the row at that index is removed and the rebuilt one is
         * inserted in its place. The index is saved before setDataVector and re-selected
         * afterwards.
         */
        public void updateSelectedRole(RoleOperator role) {
            Vector allData = getDataVector();
            allData.removeElementAt(getSelectedRowIndex());
            allData.insertElementAt(asRow(role), getSelectedRowIndex());
            int selectedRow = getSelectedRowIndex();
            setDataVector(allData);
            if (selectedRow > -1) {
                setSelectedRow(selectedRow);
            }
        }
        
        /**
         * Resets every row whose button is not selected to unallocated with blank dates and no
         * action, rebuilds all rows with new buttons and restores the selected index. The
         * RoleOperator objects are changed in place, so saveAction sees these resets.
         */
        public void cleanPreviousRoles() {
            Vector allData = getDataVector();
            Vector newAllData = new Vector();
            Vector row;
            JRadioButton radioButton;
            RoleOperator role;
            int selected = getSelectedRowIndex();
            for (Iterator it = allData.iterator(); it.hasNext(); ) {
                Object obj = it.next();
                row = (Vector) obj;
                radioButton = (JRadioButton) row.elementAt(2);
                role = (RoleOperator) row.elementAt(5);
                if (radioButton.isSelected()) {
                    
                } else {
                    role.setStartDate("");
                    role.setEndDate("");
                    role.setAllocated(false);
                    role.setAction("");
                    
                }
                newAllData.add(asRow(role));
            }
            setDataVector(newAllData);
            if (selected > -1) {
                setSelectedRow(selected);
            }
        }
        
        /**
         * Removes every selected row at once.
         */
        public void deleteSelectedRole() {
            removeRow(getSelectedRowIndexes());
        }
        
        /**
         * Maps the rows SBEasyGrid tracks as edited to their RoleOperator objects.
         */
        public Collection getUpdatedRoles() {
            return rowsToRoles(getData(SBEasyGrid.DATA_EDITED));
        }
        
        /**
         * A null row list gives an empty collection, not null.
         */
        private Collection rowsToRoles(Vector rowsData) {
            List roles = new ArrayList();
            if (rowsData != null) {
                for (Iterator it = rowsData.iterator(); it.hasNext(); ) {
                    Vector vect = (Vector) it.next();
                    roles.add(asOperatorRole(vect));
                }
            }
            return roles;
        }
        
        /**
         * Makes the allocation and both date columns editable.
         */
        public void allowTableAmend() {
            tablemodel.setEditableColumns(new int[]{2, 3, 4});
        }
        
        /**
         * Only the flag for column 5 changes here, so the RoleOperator cell never becomes
         * editable. Columns 2 to 4 keep whatever editability was set before.
         */
        public void disallowTableAmend() {
            tablemodel.getEasyColumn()[5].setColumnEditable(false);
        }
        
    }
    
    /**
     * Edits the radio button stored in the cell itself. The JCheckBox passed to the constructor
     * only satisfies DefaultCellEditor.
     */
    private static class RadioButtonEditor extends DefaultCellEditor implements ItemListener
    {
        private JRadioButton button;
        
        public RadioButtonEditor(JCheckBox checkBox) {
            super(checkBox);
        }
        
        /**
         * Hands out the cell's own button as the editor and listens to it. A null cell gives no
         * editor.
         */
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            if (value == null) return null;
            button = (JRadioButton) value;
            button.addItemListener(this);
            button.setBackground(table.getSelectionBackground());
            return (Component) value;
        }
        
        /**
         * Removes the listener so repeated edits do not stack listeners on the same button, and
         * returns that button as the new cell value.
         */
        public Object getCellEditorValue() {
            button.removeItemListener(this);
            return button;
        }
        
        /**
         * Any toggle ends editing at once. The table then stores the button and the model fires
         * the UPDATE event the panel listener handles for column 2.
         */
        public void itemStateChanged(ItemEvent itemEvent) {
            super.fireEditingStopped();
        }
    }
    
    private static class RadioButtonRenderer extends JRadioButton implements TableCellRenderer {
        private JRadioButton button;
        
        public RadioButtonRenderer() {
        }
        
        /**
         * Draws the cell's own button, using the table's selection colour for selected rows and
         * white for the others. A null cell returns null.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            if (value == null) return null;
            button = (JRadioButton) value;
            if (isSelected)
                button.setBackground(table.getSelectionBackground());
            else
                button.setBackground(Color.WHITE);
            return (Component) value;
        }
    }
    

    /**
     * Checks only the first allocated row. It returns false when that row's end date is set and
     * fails the not-in-past check, and true when no row is allocated.
     */
    public boolean validateRoleDates() {
        
        boolean allDatesOkay=true;

            for (int row = 0; row < gridOperatorRoles.getRowCount(); row++) {
                RoleOperator opRole = (RoleOperator) gridOperatorRoles.getValueAt(row, 5);
                if (!opRole.getAllocated()) {
                    // get the next
                    continue;
                } else {
                    // Any exception from the date check is ignored, which leaves the result true.
                    try {
                        if (!opRole.getEndDate().isEmpty()) {
                            if (!SBUtils.checkDateNotInPast(opRole.getEndDate())) {
                                allDatesOkay = false;
                            }
                        }
                    } catch (Exception ex) {
                        
                    }
                    // The scan stops at the first allocated role, so later rows are never checked.
                    break;

                }
            }
        return allDatesOkay;
    
    }

    
}
