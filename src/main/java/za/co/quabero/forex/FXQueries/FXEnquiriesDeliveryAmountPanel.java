/*
 * Offers a From/To amount pair in a group box and hands both texts, unvalidated, to the shared
 * FXMainFilter when readFilters is called. Document listeners on the two fields set bChange on any
 * insert or removal. readFilters clears it after copying, so isChanged reports edits made since
 * the last read. retrieve does nothing.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;
import za.co.quabero.validation.control.VerifyCurrencyField;

public class FXEnquiriesDeliveryAmountPanel extends SBBevelPanel implements FXEnquiriesInterface
{
    XYLayout xYLayout1 = new XYLayout();
    SBGroupBox grbDelAmount = new SBGroupBox("Amount Range");
    SBLabel lblFrom = new SBLabel("From");
    SBLabel lblTo = new SBLabel("To");
    VerifyCurrencyField vfldFromAmount = new VerifyCurrencyField();
    VerifyCurrencyField vfldToAmount = new VerifyCurrencyField();
    XYLayout xYLayout2 = new XYLayout();
    String strGroupBoxLabel;
    /**
     * Set by the listener on either field and cleared only by readFilters.
     */
    protected boolean bChange = false;
    private FXMainFilter highLevelFilter = null;

    public FXEnquiriesDeliveryAmountPanel(FXMainFilter FLevelFilter)
    {
        highLevelFilter = FLevelFilter;
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void jbInit() throws Exception {
        this.setLayout(xYLayout1);
        grbDelAmount.setLayout(xYLayout2);

		vfldFromAmount.getDocument().addDocumentListener(new FXEnquiriesDeliveryAmountPanel.FXAmountDocumentListener());
		vfldToAmount.getDocument().addDocumentListener(new FXEnquiriesDeliveryAmountPanel.FXAmountDocumentListener());

        xYLayout1.setHeight(112);
        xYLayout1.setWidth(340);

        this.add(grbDelAmount, new XYConstraints(14, 16, 307, 78));

        grbDelAmount.add(vfldFromAmount, new XYConstraints(112, 0, 129, 20));
        grbDelAmount.add(lblFrom, new XYConstraints(41, 0, 39, 19));

        grbDelAmount.add(lblTo, new XYConstraints(41, 23, 21, 18));
        grbDelAmount.add(vfldToAmount, new XYConstraints(112, 22, 129, 20));

        // The fields start empty, so a readFilters call before any typing passes two empty strings
        // to the filter.
        clearFields();
    }

    /**
     * clearFields
     * Clear this panels contents
     */
    public void clearFields( ) {
      // Emptying a field that held text fires removeUpdate, so clearing after construction marks
      // the panel as changed.
      vfldFromAmount.setText("");
      vfldToAmount.setText("");
    }

    public void readFilters()
    {
        // Both texts go to the filter exactly as entered, with no range or format check made here.
        highLevelFilter.setStrFromAmount(vfldFromAmount.getText());
        highLevelFilter.setStrToAmount(vfldToAmount.getText());
        bChange = false;
    }

    public boolean isChanged()
    {
        return bChange;
    }

    public void retrieve(FXQueryFilter fxQFilter)
    {
    }
    class FXAmountDocumentListener implements DocumentListener
    {

        public  void insertUpdate(DocumentEvent e)
        {
            bChange = true;
        }

        /**
         * Attribute-only changes are ignored; only text inserts and removals count as edits.
         */
        public  void changedUpdate(DocumentEvent e)
        {
        }

        public  void removeUpdate(DocumentEvent e)
        {
            bChange = true;
        }
    }
}
