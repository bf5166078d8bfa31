/*
 * Panel for entering an order exchange rate range (From and To) as part of an order enquiry
 * filter. The two currency fields feed the shared high level filter passed in, which readFilters
 * fills with the lower rate as From and the higher as To. Document listeners on both fields raise
 * the change flag on any text insert or removal, and readFilters clears it. Losing focus copies a
 * filled field into an empty one. retrieve takes no action here.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;
import za.co.quabero.validation.control.VerifyCurrencyField;

public class FXEnquiriesOrderRatePanel extends SBBevelPanel implements FXEnquiriesInterface {
    XYLayout xYLayout1 = new XYLayout();
    SBGroupBox grbOrderRate = new SBGroupBox("Order Exchange Rates");
    SBLabel lblFrom = new SBLabel("From");
    SBLabel lblTo = new SBLabel("To");
    VerifyCurrencyField vfldFromRate = new VerifyCurrencyField();
    VerifyCurrencyField vfldToRate = new VerifyCurrencyField();
    XYLayout xYLayout2 = new XYLayout();

    protected boolean bChange = false;
    private FXMainFilter highLevelFilter = null;
    String strGroupBoxLabel;
    public FXEnquiriesOrderRatePanel(String GroupBoxName, FXMainFilter filter) {
    strGroupBoxLabel = GroupBoxName;
    highLevelFilter = filter;
        try {
            jbInit();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        this.setLayout(xYLayout1);
        grbOrderRate.setLayout(xYLayout2);
        // Each rate takes up to six decimal places and at most 11 characters.
        vfldFromRate.setDecimalPoints(6);
        vfldFromRate.setMaxLength(11);
        vfldFromRate.addFocusListener(new FXRateFocusListener());
        vfldToRate.setDecimalPoints(6);
        vfldToRate.setMaxLength(11);
        vfldToRate.addFocusListener(new FXRateFocusListener());
        // Both fields share one listener class so that an edit in either one marks the panel as
        // changed.
        vfldFromRate.getDocument().addDocumentListener(new FXRateDocumentListener());
        vfldToRate.getDocument().addDocumentListener(new FXRateDocumentListener());
        xYLayout1.setHeight(188);
        xYLayout1.setWidth(340);
        vfldFromRate.addActionListener(
            new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
					vfldFromRate_actionPerformed(e);
                }
            });
        this.add(grbOrderRate, new XYConstraints(14, 16, 307, 117));
        grbOrderRate.add(lblFrom, new XYConstraints(36, 12, 39, 19));
        grbOrderRate.add(lblTo, new XYConstraints(36, 51, 21, 18));
        grbOrderRate.add(vfldFromRate, new XYConstraints(107, 11, 129, 20));
        grbOrderRate.add(vfldToRate, new XYConstraints(107, 50, 129, 20));
        grbOrderRate.setLabel(strGroupBoxLabel);
    }
    public void readFilters() {
        // The filter is only written when both fields hold text; if either is empty, the filter
        // keeps its previous rates.
        if(!vfldFromRate.getText().equals("") && !vfldToRate.getText().equals("")) {
            // Reversed bounds are swapped, so From 1.5 and To 1.2 give the filter From 1.2 and To
            // 1.5. Text that Double.parseDouble cannot read throws NumberFormatException to the
            // caller.
            if (Double.parseDouble(vfldFromRate.getText()) > Double.parseDouble(vfldToRate.getText())) {
                highLevelFilter.setStrFromRate(vfldToRate.getText());
                highLevelFilter.setStrToRate(vfldFromRate.getText());
            } else {
                highLevelFilter.setStrFromRate(vfldFromRate.getText());
                highLevelFilter.setStrToRate(vfldToRate.getText());
            }
        }
        // The flag is cleared even when nothing was written, so isChanged reports only edits made
        // since the last read.
        bChange = false;
    }
    public boolean isChanged() {
        return bChange;
    }
    class FXRateDocumentListener implements DocumentListener {
        public void insertUpdate(DocumentEvent e) {
            bChange = true;
        }
        /**
         * Plain text documents fire this only for attribute changes, so it leaves the change flag
         * alone.
         */
        public void changedUpdate(DocumentEvent e) {
            System.out.println("changedUpdate");
        }
        public void removeUpdate(DocumentEvent e) {
            bChange = true;
        }
    }
    class FXRateFocusListener implements FocusListener {
        public void focusLost(FocusEvent e) {
            // Temporary focus loss, such as switching to another window, leaves the fields
            // untouched.
            if (!e.isTemporary()) {
                // Entering only one rate gives a single value range: From 1.25 with To empty sets
                // To to 1.25. The setText call fires the document listener, so bChange becomes
                // true. If both fields are empty, both stay empty.
                if (vfldToRate.getText().length() == 0) {
                    vfldToRate.setText(vfldFromRate.getText());
                }
                if (vfldFromRate.getText().length() == 0) {
                    vfldFromRate.setText(vfldToRate.getText());
                }
            }
        }
        public void focusGained(FocusEvent e) {
        }
    }
    public void retrieve (FXQueryFilter FXQueryFilter) {
    }

    void vfldFromRate_actionPerformed(ActionEvent e) {
    }
}
