/*
 * Shows a titled group box with an account combo and a read-only IBT field, and writes the chosen
 * account into a shared FXMainFilter as its bank account. Choosing an item fills the IBT field
 * from FXInitDataModel, sets the changed flag and passes the event on to listeners added through
 * addItemListener. readFilters then writes either one account number or, for "ALL", a comma-joined
 * list built by buildListOfAccounts, and clears the flag. putinALL and takeoutALL add or remove
 * the "ALL" entry at index 0, the position buildListOfAccounts skips.
 */
package za.co.quabero.forex.FXQueries;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBComponents.SBComboBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXMainFilter;
import za.co.quabero.forex.FXQueries.FXQueriesFilters.FXQueryFilter;

public class FXEnquiriesBankDetailsPanel extends SBBevelPanel implements FXEnquiriesInterface, ItemListener
{
    /**
     * Compared with equals against the selected item; in the shown code only putinALL places it in
     * the combo, always at index 0.
     */
    private static final String ALL_ACCOUNTS = "ALL";
    
  XYLayout xYLayout1 = new XYLayout();
  SBLabel lblIBT = new SBLabel();
  SBLabel lblAccount = new SBLabel();
  SBComboBox chcAccount = new SBComboBox();
  SBTextField txfIBT = new SBTextField();
  SBGroupBox grbAccount = new SBGroupBox();
  XYLayout xYLayout2 = new XYLayout();
  
  /**
   * Set to true by every combo selection change and back to false by readFilters; isChanged
   * reports it.
   */
  protected boolean bChange = false;
  /**
   * Comes from the caller and is shared with it, so readFilters changes the caller's filter
   * directly.
   */
  private FXMainFilter highLevelFilter = null;
  private ItemListener ieItemListener = null;
  
  /**
   * Each panel builds its own model, and both lookups, IBT number and account number, go by the
   * combo's display text.
   */
  protected FXInitDataModel dataModel = null;
  
  // To store all accounts
  private String listOfAccounts = null;

//##############################################################
  public FXEnquiriesBankDetailsPanel(FXMainFilter highLevelFilter)
//##############################################################
  {
    this.highLevelFilter = highLevelFilter;
    this.dataModel = new FXInitDataModel();
    try
    {
      // Failures in jbInit are caught and printed here, so the constructor returns even when the
      // layout was not completed.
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
    this.setLabel("Client Account Details");
    this.lblAccount.setText("Account");
    this.lblIBT.setText("IBT");
    this.txfIBT.setBackground(Color.lightGray);
    this.txfIBT.setEditable(false);

    
    this.grbAccount.setLayout(xYLayout2);
    // A 400 by 160 area holds the group box placed at (22,13) with size 356 by 144, which ends at
    // x 378 and y 157.
    this.xYLayout1.setHeight(160);
    this.xYLayout1.setWidth(400);

    this.txfIBT.setRequestFocusEnabled(false);
    this.add(this.grbAccount,           new XYConstraints(22, 13, 356, 144));
    this.grbAccount.add(this.lblAccount,              new XYConstraints(21, 20, 75, 20));
    this.grbAccount.add(this.lblIBT,               new XYConstraints(21, 59, 63, 22));
    this.grbAccount.add(this.chcAccount,                      new XYConstraints(104, 20, 199, 20));
    this.grbAccount.add(this.txfIBT,                  new XYConstraints(104, 60, 199, 20));
      
      // The panel listens to its own combo; itemStateChanged updates the IBT field and then
      // re-fires the event.
      this.chcAccount.addItemListener(this);
      
    // Runs after all components are added so the recursion reaches them; the combo is set on its
    // own because it is neither a JPanel nor an SBGroupBox.
    setAllComponentsToWhiteBg(this);
    chcAccount.setBackground(Color.white);
  }
  
  private void setAllComponentsToWhiteBg(Container container){
      Component[] comp = container.getComponents();
      for (Component component : comp) {
        // Recurses first so nested panels and group boxes inside containers are whitened as well.
        if (component instanceof Container) setAllComponentsToWhiteBg((Container)component);
        if (component instanceof JPanel || component instanceof SBGroupBox)
            component.setBackground(Color.WHITE);
    }  
  }
//##############################################################
  public void loadComboBoxes(Vector account)
//##############################################################
  {
      // Existing items are not cleared first, so repeated calls add to what the combo already
      // holds.
      this.chcAccount.addItem(account);
  }
 //##############################################################
   public void setAccountSelection()
 //##############################################################
   {
      // The selection is cleared first so a reload leaves nothing chosen; a lone account is then
      // chosen automatically.
      if (this.chcAccount.getItemCount() > 0)
      {
        this.chcAccount.setSelectedIndex(-1);
        this.txfIBT.setText("");
      }
      if (this.chcAccount.getItemCount() == 1)
      {
        // Example: once "ALL" has been put in, a single account makes two items, so nothing is
        // chosen automatically.
        this.chcAccount.setSelectedIndex(0);
      }
   }
//  ##############################################################
  public void setLabel(String label)
//  ##############################################################
  {
    this.grbAccount.setLabel(label);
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

       // Retrieve the account number instead of the IBT.
       if (ALL_ACCOUNTS.equals(this.chcAccount.getSelectedItem())){
           buildListOfAccounts();
           // The list is rebuilt on every read, so accounts loaded after an earlier read are
           // included.
           this.highLevelFilter.setstrBankAccount(listOfAccounts);
           
      } else if (this.chcAccount.getSelectedItem() != null) {
           // A single account maps its display text to the account number.
           this.highLevelFilter.setstrBankAccount(this.dataModel.getAccountNumber((String)this.chcAccount.getSelectedItem()));
      }
       
       System.out.println(highLevelFilter.getstrBankAccount());
       
       // The flag is cleared even with no selection, in which case the filter keeps whatever bank
       // account it held before.
       this.bChange = false;
   }
   
//#################################################################################################
   public synchronized void addItemListener(ItemListener listener)
//#################################################################################################
   {
      // Synchronized so that concurrent add and remove calls each build the chain from the latest
      // value.
      ieItemListener = AWTEventMulticaster.add(ieItemListener, listener);
   }
//##############################################################
   public synchronized void removeItemListener(ItemListener listener)
//##############################################################
   {
      // AWTEventMulticaster.remove returns the chain unchanged when the listener was never added.
      ieItemListener = AWTEventMulticaster.remove(ieItemListener, listener);
   }
//##############################################################
   protected void fireItemEvent(ItemEvent event)
//##############################################################
   {
     if (ieItemListener != null)
     {
       // The combo's own event is passed on as it is, so its source is the combo box rather than
       // this panel.
       ieItemListener.itemStateChanged(event);
     }
   }
//  ##############################################################
  public void itemStateChanged(ItemEvent e)
  //##############################################################
  {
    // No selection or "ALL" has no single IBT number, so the field is cleared.
    if (this.chcAccount.getSelectedItem() == null || this.chcAccount.getSelectedItem().equals(ALL_ACCOUNTS)){
        this.txfIBT.setText("");
    }else
        this.txfIBT.setText(this.dataModel.getIbtNo((String)this.chcAccount.getSelectedItem()));
   // Any selection change marks the panel changed; readFilters resets the flag.
   this.bChange = true;
   // Fired after the IBT field and the flag are updated, so a listener that calls isChanged sees
   // true.
   fireItemEvent(e);
  }
  
  public void buildListOfAccounts(){
      int listSize = this.chcAccount.getItemCount();
      // Position 0 is expected to hold "ALL", so the list starts at index 1.
      StringBuffer listOfAccountsBuf = new StringBuffer(this.dataModel.getAccountNumber((String)this.chcAccount.getItemAt(1))); // Skip "ALL" on pos 0.
      // Example: items "ALL", A, B, C give "a,b,c", each mapped through getAccountNumber.
      for (int counter=2; counter<listSize; counter++){
          listOfAccountsBuf.append(",");
          listOfAccountsBuf.append(this.dataModel.getAccountNumber((String)this.chcAccount.getItemAt(counter)));          
      }
      listOfAccounts = listOfAccountsBuf.toString();
      System.out.println("LIST OF ACCOUNTS=" + listOfAccounts);
  }
  
  public void putinALL(){
      // The check stops "ALL" being inserted twice; both methods expect at least one item in the
      // combo.
      if (!this.chcAccount.getItemAt(0).equals(ALL_ACCOUNTS))
        this.chcAccount.insertItemAt(ALL_ACCOUNTS, 0);
  }

  public void takeoutALL(){
      // Removes only when index 0 holds "ALL", so a second call leaves the real accounts alone.
      if (this.chcAccount.getItemAt(0).equals(ALL_ACCOUNTS))
        this.chcAccount.removeItemAt(0);
  }
}
