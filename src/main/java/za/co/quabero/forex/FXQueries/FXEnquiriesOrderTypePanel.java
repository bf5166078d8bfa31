/*
 * Panel offering an order type choice for the shared high level filter passed in. loadComboBoxes
 * fills the combo box with "ALL" followed by each value of the given map and records, for each
 * shown value, its map key. readFilters writes either "ALL" or that key into the filter. Selection
 * changes set the change flag and are passed on to listeners added through addItemListener.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.HashMap;
import java.util.Iterator;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;

public class FXEnquiriesOrderTypePanel extends SBBevelPanel implements FXEnquiriesInterface {
    XYLayout xYLayout1 = new XYLayout();
    SBLabel lblOrderType = new SBLabel();
    SBComboBox chcOrderType = new SBComboBox();
    XYLayout xYLayout2 = new XYLayout();

    protected boolean bChange = false;
    private FXMainFilter highLevelFilter = null;
    private ItemListener ieItemListener = null;
    /**
     * Static, so it holds the map from the most recent loadComboBoxes call on any instance.
     */
    public static HashMap orderType = null;
    private HashMap orderTypeDesc = null;

    public FXEnquiriesOrderTypePanel(FXMainFilter filter) {
        highLevelFilter = filter;
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        this.setLayout(xYLayout1);
        lblOrderType.setText("Order Type");
        xYLayout1.setHeight(65);
        xYLayout1.setWidth(342);

        this.add(chcOrderType, new XYConstraints(131, 21, 129, 20));
        this.add(lblOrderType, new XYConstraints(26, 20, 95, 20));
        chcOrderType.addItemListener(new FXOrderTypeItemStateChangedListener());
        orderTypeDesc = new HashMap();
    }
    public void loadComboBoxes(HashMap oType) {
        orderType = oType;
        // Each call appends entries, so a second call adds "ALL" and the map values again.
        chcOrderType.addItem("ALL");
        Iterator orderIterator = oType.values().iterator();
        // Pairs each value with its key by walking the values and the key set of the same map side
        // by side. With an entry K1 to V1, the combo box shows V1 and orderTypeDesc maps V1 back
        // to K1.
        Iterator descIterator  = oType.keySet().iterator();
        while(orderIterator.hasNext()) {
                    String key   = (String) orderIterator.next();
                    String desc  = (String) descIterator.next();
                chcOrderType.addItem(key);
                System.out.println(key + desc);
            orderTypeDesc.put(key,desc);
        }
    }
    public boolean isChanged() {
        return bChange;
    }
    public void retrieve(FXQueryFilter filter) {
    }
    public void readFilters() {
        String strOType = (String)chcOrderType.getSelectedItem();
        strOType.trim();
        // Choosing "ALL" puts "ALL" in the filter and clears the flag. Any other choice puts the
        // matching map key in the filter and sets the flag.
        if (strOType.equalsIgnoreCase("ALL")) {
            highLevelFilter.setStrOrderType(strOType.trim());
            bChange = false;
        } else {
            System.out.println("Before setordertype:");
            highLevelFilter.setStrOrderType(orderTypeDesc.get(chcOrderType.getSelectedItem()).toString());
            bChange = true;
        }
    }
    public synchronized void addItemListener(ItemListener listener) {
        // AWTEventMulticaster chains listeners onto the current one, starting from null, so any
        // number of listeners can be added.
        ieItemListener = AWTEventMulticaster.add(ieItemListener, listener);
    }
    public synchronized void removeItemListener(ItemListener listener) {
        ieItemListener = AWTEventMulticaster.remove(ieItemListener, listener);
    }
    protected void fireItemEvent(ItemEvent ie) {
        if(ieItemListener != null) {
            ieItemListener.itemStateChanged(ie);
        }
    }
    class FXOrderTypeItemStateChangedListener implements ItemListener {
        public void itemStateChanged(ItemEvent ie) {
            // Any selection other than a single space marks a change. The event is passed on to
            // registered listeners either way.
            if(!((String)chcOrderType.getSelectedItem()).equals(" "))
                bChange = true;
            fireItemEvent(ie);
        }
    }
}
