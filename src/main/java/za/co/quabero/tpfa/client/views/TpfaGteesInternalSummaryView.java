/*
 * Extends the summary report with an agent filter for the bank's own use. The agent box feeds
 * buildParams, and the controller returns rows that hold the agent, the limit and the exposure in
 * three leading columns. A label beside the box shows the limit and exposure totals. loadAgentList
 * fills the box and selects its first entry, which getFilterBy reads; with nothing selected,
 * getFilterBy returns ALL. For printing, getGridData passes copies of the grid rows to the
 * controller, which groups them by agent.
 */
package za.co.quabero.tpfa.client.views;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;

import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.sbeasygrid.SBEasyColumn;
import za.co.quabero.tpfa.client.common.TpfaConstants;
import za.co.quabero.tpfa.client.util.TpfaUtils;

/**
 * The bank's internal summary: the guarantees of one agent or of all agents, each row carrying
 * its agent, limit and exposure, printed grouped by agent.
 */
public class TpfaGteesInternalSummaryView extends TpfaGteesSummaryReportView {
    /**
     * Built in setupFilterPanel, which runs from the super constructor.
     */
    private SBComboBox cbxAgent;
    /**
     * Shows the summed limit and exposure beside the agent box. It is rewritten by
     * loadLimitExposureFields each time the report loads.
     */
    private SBLabel lblLimitExposure;

    public TpfaGteesInternalSummaryView() {
        super(TpfaConstants.TPFA_GTEE_INTERNAL);
    }

    /**
     * The agent, limit and exposure columns come first; they head each agent's group in print.
     */
    public SBEasyColumn[] getGTeeColumns() {
        SBEasyColumn[] base = super.getGTeeColumns();
        // Three slots more than the parent's columns, so the parent's columns start at index 3
        // here. getTotal finds columns by name, so the totals are not affected by the shift.
        SBEasyColumn[] cols = new SBEasyColumn[base.length + 3];
        cols[0] = new SBEasyColumn("Agent", 8, String.class, true, JLabel.LEFT, false, false);
        cols[1] = new SBEasyColumn(TpfaConstants.AGENT_LIMIT, 15, BigDecimal.class, false, JLabel.RIGHT, false, false);
        cols[2] = new SBEasyColumn(TpfaConstants.AGENT_EXPOSURE, 15, BigDecimal.class, false, JLabel.RIGHT, false, false);
        System.arraycopy(base, 0, cols, 3, base.length);
        return cols;
    }

    protected void setupFilterPanel() {
        super.setupFilterPanel();
        cbxAgent = new SBComboBox();
        lblLimitExposure = new SBLabel(" ");
        pnlFilter.add(new SBLabel("Agent"), new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 7, 4, 0), 0, 0));
        pnlFilter.add(cbxAgent, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 40, 4, 0), 100, 0));
        // Same grid cell as the combo box. The 290-pixel left inset places the label to the right
        // of the box, which has a 40-pixel inset, instead of over it.
        pnlFilter.add(lblLimitExposure, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 290, 4, 0), 0, 0));
    }

    /**
     * Fills the agent list, "All" first.
     */
    public void loadAgentList() {
        Object[] agents = controller.getAllAgents();
        cbxAgent.removeAllItems();
        // Slot 0 carries a status and slot 1 the payload. On "Err" the message is shown and ALL
        // becomes the only entry, so there is still something to select. Otherwise the map's keys
        // are added in the insertion order that LinkedHashMap keeps.
        if (agents[0].equals("Err")) {
            TpfaUtils.showMessageDialog(agents[1].toString(), "Error");
            cbxAgent.addItem(TpfaConstants.ALL);
        } else {
            for (Iterator it = ((LinkedHashMap) agents[1]).keySet().iterator(); it.hasNext();) {
                cbxAgent.addItem(it.next());
            }
        }
        // Selects the first entry, which is ALL on the error path.
        cbxAgent.setSelectedIndex(0);
    }

    protected HashMap buildParams() {
        HashMap params = super.buildParams();
        // A null map from the parent is returned as it is, without the agent.
        if (params != null) {
            params.put(TpfaConstants.AGENT_SELECTED, getFilterBy());
        }
        return params;
    }

    protected Object[] getGuarantees() {
        try {
            // The column classes are collected in grid order so the controller can build each
            // value to match its column's type.
            Class[] columnTypes = new Class[gridGtees.getColumnCount()];
            for (int x = 0; x < columnTypes.length; x++) {
                columnTypes[x] = gridGtees.getColumnType(x);
            }
            return controller.getInternalGuarantees(buildParams(), columnTypes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void loadLimitExposureFields() {
        // Totals are read from the grid rows, so this only gives correct figures after the rows
        // have loaded.
        lblLimitExposure.setText("Limit: " + getTotalLimit() + "   Exposure: " + getTotalExposure());
    }

    public String getFilterBy() {
        Object agent = cbxAgent.getSelectedItem();
        return agent == null ? TpfaConstants.ALL : agent.toString();
    }

    public String getTotalExposure() {
        return getTotal(TpfaConstants.AGENT_EXPOSURE);
    }

    public String getTotalLimit() {
        return getTotal(TpfaConstants.AGENT_LIMIT);
    }

    /**
     * Copies of the rows grouped by agent; the controller strips the unprinted cells.
     */
    public List getGridData() {
        Vector rows = new Vector();
        Vector data = gridGtees.getDataVector();
        for (int i = 0; i < data.size(); i++) {
            // Each row is copied into a new Vector so that the sorting and the cell stripping for
            // print leave the grid's own rows untouched.
            rows.add(new Vector((Vector) data.get(i)));
        }
        return controller.sortGridDataByAgent(rows, getGTeeColumns());
    }
}
