/*
 * Shows a "Trade Types" label and combo box in a bevel panel with fixed positions, and writes the
 * chosen contract type into a shared main filter. When the user picks something other than the
 * blank entry, the panel is marked as changed, and every selection event is passed on to item
 * listeners registered on the panel. readFilters copies the selected item into the filter and
 * clears the changed flag; retrieve does nothing.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.forex.FXInitParams.FXContractType;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;

public class FXEnquiriesContractTypePanel extends SBBevelPanel implements FXEnquiriesInterface
{
  XYLayout xYLayout1 = new XYLayout();
  SBLabel lblTradeTypes = new SBLabel();
  SBComboBox chcContType = new SBComboBox();
  XYLayout xYLayout2 = new XYLayout();
  /**
   * The inner listener sets this flag on a non-blank selection and readFilters clears it, so
   * isChanged reports whether a choice was made since the last read.
   */
  protected boolean bChange = false;
  private FXMainFilter highLevelFilter = null;
  private ItemListener ieItemListener = null;
  private FXContractType types = null;
    
    private Vector contractType;
//##############################################################
  public FXEnquiriesContractTypePanel(FXMainFilter highLevelFilter)
//##############################################################
  {
    this.highLevelFilter = highLevelFilter;
    try
    {
      jbInit();
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
//##############################################################
  private void jbInit() throws Exception
//##############################################################
  {
    this.setLayout(xYLayout1);
    this.lblTradeTypes.setText("Trade Types");
    // The layout's preferred size is 342 by 65. The XYConstraints below are x, y, width and
    // height, placing the label at the left and the combo to its right.
    this.xYLayout1.setHeight(65);
    this.xYLayout1.setWidth(342);
    this.add(this.chcContType,   new XYConstraints(131, 21, 129, 20));
    this.add(this.lblTradeTypes, new XYConstraints(26, 20, 95, 20));
    this.chcContType.addItemListener(new FXContractTypeItemStateChangedListener());
  }
  //##############################################################
  public void loadComboBoxes(Vector contractType)
  //##############################################################
  {
        this.contractType = contractType;
        // The blank first item is what the item listener treats as no selection. Each call appends
        // items, so loading twice adds a second blank.
        this.chcContType.addItem(" ");
        this.chcContType.addItem(contractType);
  }
  //##############################################################
  public boolean isChanged()
  //##############################################################
  {
    return bChange;
  }
//##############################################################
   public void retrieve(FXQueryFilter queryFilter)
//##############################################################
   {
   }
//##############################################################
   public void readFilters()
//##############################################################
   {
     // The selected item is stored as it is, so the blank entry reaches the filter as " " rather
     // than an empty string.
     String selected = (String)this.chcContType.getSelectedItem();
       highLevelFilter.setStrContractType(selected);
     this.bChange = false;

   }

 //#################################################################################################
   public synchronized void addItemListener(ItemListener listener)
//#################################################################################################
     {
        // The multicaster keeps every registered listener in one chain; add and remove are
        // synchronized so changes made at the same time don't lose each other.
        ieItemListener = AWTEventMulticaster.add(ieItemListener, listener);
     }
 //##############################################################
     public synchronized void removeItemListener(ItemListener listener)
 //##############################################################
     {
        ieItemListener = AWTEventMulticaster.remove(ieItemListener, listener);
     }
 //##############################################################
     protected void fireItemEvent(ItemEvent event)
 //##############################################################
     {
       // With no listeners registered the event is simply dropped.
       if (ieItemListener != null)
       {
         ieItemListener.itemStateChanged(event);
       }
     }
//##############################################################
  class FXContractTypeItemStateChangedListener
  //##############################################################
    implements ItemListener
  {
  //  ##############################################################
    public void itemStateChanged(ItemEvent e)
    //  ##############################################################
    {
     // Choosing the blank entry leaves bChange unchanged, but the event is still forwarded like
     // any other selection.
     if (!((String)chcContType.getSelectedItem()).equals(" "))
     {
       bChange = true;
     }
     fireItemEvent(e);
    }
  }
}
