/*
 * Stand-in for dbSwing's JdbNavComboBox: lists the values of a column of a DataSet; choosing one moves the
 * data set to that row, and the choice follows the data set's current row. Written from the project's calls.
 */
package com.borland.dbswing;

import com.borland.dx.dataset.AccessEvent;
import com.borland.dx.dataset.AccessListener;
import com.borland.dx.dataset.DataChangeEvent;
import com.borland.dx.dataset.DataChangeListener;
import com.borland.dx.dataset.DataSet;
import com.borland.dx.dataset.NavigationEvent;
import com.borland.dx.dataset.NavigationListener;
import com.borland.dx.dataset.Variant;

public class JdbNavComboBox extends JdbComboBox {
    private DataSet dataSet;
    private String columnName;
    private boolean filling;

    public JdbNavComboBox() {
        addActionListener(e -> {
            if (!filling && dataSet != null && getSelectedIndex() >= 0) {
                dataSet.goToRow(getSelectedIndex());
            }
        });
    }

    public JdbNavComboBox(DataSet dataSet, String columnName) {
        this();
        this.columnName = columnName;
        this.dataSet = dataSet;
        Listener l = new Listener();
        dataSet.addDataChangeListener(l);
        dataSet.addNavigationListener(l);
        dataSet.addAccessListener(l);
        fill();
    }

    private void fill() {
        filling = true;
        try {
            removeAllItems();
            if (dataSet.getColumnCount() > 0) {
                for (int r = 0; r < dataSet.getRowCount(); r++) {
                    Variant v = new Variant();
                    dataSet.getVariant(columnName, r, v);
                    addItem(v.toString());
                }
            }
            setSelectedIndex(dataSet.getRow());
        } finally {
            filling = false;
        }
    }

    private class Listener implements DataChangeListener, NavigationListener, AccessListener {
        public void dataChanged(DataChangeEvent e) {
            fill();
        }

        public void postRow(DataChangeEvent e) {
        }

        public void navigated(NavigationEvent e) {
            filling = true;
            try {
                setSelectedIndex(dataSet.getRow());
            } finally {
                filling = false;
            }
        }

        public void accessChange(AccessEvent e) {
            fill();
        }
    }
}
