/*
 * Shows a From/To date pair inside a group box whose caption, passed to the constructor, decides
 * which range of the shared FXMainFilter readFilters writes: value, trade or capture dates.
 * Document listeners on both fields raise bChange on any edit; isChanged reports it, and
 * readFilters copies the texts into the filter and clears it. When one field loses focus holding a
 * valid eight-character date while the other is empty, the focus listener copies the date across.
 * setCurrentDate instead fills both fields with one date and locks them against editing.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;
import za.co.quabero.validation.Validation;
import za.co.quabero.validation.control.VerifyDateField;

public class FXEnquiriesDatePanel extends SBBevelPanel implements FXEnquiriesInterface
{
    XYLayout xYLayout1 = new XYLayout();
    SBGroupBox grbDate = new SBGroupBox("Dates");
    SBLabel lblFrom = new SBLabel("From");
    SBLabel lblTo = new SBLabel("To");
    VerifyDateField vfldFromDate = new VerifyDateField();
    VerifyDateField vfldToDate = new VerifyDateField();
    XYLayout xYLayout2 = new XYLayout();
    String strGroupBoxLabel;
    /**
     * Raised by the document listeners on every insert or removal in either field, and lowered
     * only by readFilters.
     */
    protected boolean bChange = false;
    /**
     * Filter supplied by the caller; this panel only writes into it, from readFilters.
     */
    private FXMainFilter highLevelFilter = null;

    public FXEnquiriesDatePanel(String bString, FXMainFilter FLevelFilter)
    {
        strGroupBoxLabel = bString;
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
        grbDate.setLayout(xYLayout2);
        vfldFromDate.addFocusListener(new FXEnquiriesDatePanel.FXDateFocusListener());
        vfldToDate.addFocusListener(new FXEnquiriesDatePanel.FXDateFocusListener());

        vfldFromDate.getDocument().addDocumentListener(new FXEnquiriesDatePanel.FXDateDocumentListener());
        vfldToDate.getDocument().addDocumentListener(new FXEnquiriesDatePanel.FXDateDocumentListener());

        xYLayout1.setHeight(188);
        xYLayout1.setWidth(340);
        vfldFromDate.addActionListener(new java.awt.event.ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                vfldFromDate_actionPerformed(e);
            }
        });
        this.add(grbDate, new XYConstraints(14, 16, 307, 117));
        grbDate.add(lblFrom, new XYConstraints(36, 12, 39, 19));
        grbDate.add(vfldFromDate, new XYConstraints(107, 11, 129, 20));
        grbDate.add(vfldToDate, new XYConstraints(107, 50, 129, 20));
        grbDate.add(lblTo, new XYConstraints(36, 51, 21, 18));
        // The caption passed to the constructor replaces "Dates" here, and readFilters compares
        // against it exactly.
        grbDate.setLabel(strGroupBoxLabel);
    }

    public void readFilters()

    {

        // Only the exact captions "Value Dates", "Trade Dates" and "Capture Dates" route the texts
        // anywhere. With any other caption nothing is written, yet bChange is still cleared. The
        // texts are copied as typed, without validation.
        if( grbDate.getLabel().equals("Value Dates") )
        {
            highLevelFilter.setStrFromValueDate(vfldFromDate.getText());
            highLevelFilter.setStrToValueDate(vfldToDate.getText());
        }

        if( grbDate.getLabel().equals("Trade Dates") )
        {
            highLevelFilter.setStrFromTradeDate(vfldFromDate.getText());
            highLevelFilter.setStrToTradeDate(vfldToDate.getText());
        }

        if( grbDate.getLabel().equals("Capture Dates") )
        {
            highLevelFilter.setStrFromCaptureDate(vfldFromDate.getText());
            highLevelFilter.setStrToCaptureDate(vfldToDate.getText());
        }

        bChange = false;

    }

    public boolean isChanged()
    {
        return bChange;
    }

    public void retrieve(FXQueryFilter fxQFilter)
    {
    }
    /**
     * setText fires the document listeners, so after this call isChanged returns true until
     * readFilters runs.
     */
    public void setCurrentDate(String parseDate)
    {
        System.out.println("Run Date : " + parseDate);
        vfldFromDate.setText(parseDate);
        vfldToDate.setText(parseDate);
        // Prevent the date fields from being altered.
        vfldFromDate.setEditable(false);
        vfldToDate.setEditable(false);
        vfldFromDate.setBackground(Color.lightGray);
        vfldToDate.setBackground(Color.lightGray);
        vfldFromDate.setRequestFocusEnabled(false);
        vfldToDate.setRequestFocusEnabled(false);
    }
    void vfldFromDate_actionPerformed(ActionEvent e)
    {
    }
    class FXDateDocumentListener implements DocumentListener
    {

        public  void insertUpdate(DocumentEvent e)
        {
            bChange = true;
        }

        public  void changedUpdate(DocumentEvent e)
        {
            //	Plain text components don't fire these events.
            System.out.println("changedUpdate");
        }

        public  void removeUpdate(DocumentEvent e)
        {
            bChange = true;
        }
    }
    class FXDateFocusListener implements FocusListener
    {

        public void focusGained(FocusEvent e)
        {
        }

        /**
         * Temporary focus loss, such as switching to another window, is ignored, so the copy
         * happens only when focus really moves on.
         */
        public void focusLost(FocusEvent e)
        {

           if (!e.isTemporary())
           {
              // Both fields share this listener class, so the event source decides the direction;
              // any source other than the From field is treated as the To field.
              if ( e.getSource().equals(vfldFromDate) )
              {
                   if ( ( vfldToDate.getText().length() == 0 ) && (isDateRules(vfldFromDate)) )
                   {
                        // This setText also fires the document listener, so the automatic copy
                        // marks the panel as changed.
                        vfldToDate.setText(vfldFromDate.getText());
                   }
              }
              else
              {
                  if ( (vfldFromDate.getText().length() == 0) && (isDateRules(vfldToDate)) )
                  {
                       vfldFromDate.setText(vfldToDate.getText());
                  }
              }
          }
      }

      /**
       * Returns true only when the text is exactly eight characters long and
       * Validation.isValidDate returns 0. An empty or seven-character entry fails without the
       * validator being called.
       */
      private boolean isDateRules(VerifyDateField vfDate)
      {
           boolean bFlag = false;
           String DateField = vfDate.getText();
           if(vfDate.getText().length() != 0)
                bFlag = true;
           else
                bFlag = false;
           if (bFlag == true)
           {
               if ( DateField.length() == 8)
               {
                   if ( Validation.isValidDate(DateField) != 0)
                       bFlag = false;
                   else
                       bFlag = true;
               }
               else
                   bFlag = false;
          }
          return bFlag;
      }
    }
}
