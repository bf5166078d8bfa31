/*
 * Builds the order-entry screen for one order type and runs its submit cycle. The constructor lays
 * out currency, linked, main, account and order-number boxes, each given the same type string.
 * Submit disables the button, has each box validate, then checks system availability. It then
 * fills the shared MainOrder from every box and sends it through FXOrderData. On error the screen
 * stays editable and the button returns. On success the entry boxes are disabled and the order
 * number is shown in place of the main and account boxes. Its action clears everything for the
 * next order.
 */
package za.co.quabero.forex.ForexOrders;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBCheckBox;
import za.co.quabero.SBComponents.SBGroupBox;
import za.co.quabero.SBComponents.SBRadioButton;
import za.co.quabero.SBComponents.SBUser;
import za.co.quabero.SBComponents.SBWaitCursor;
import za.co.quabero.enterprise.framework.backend.forex.MainOrder;
import za.co.quabero.forex.FXComponents.ScreenSleeper;
import za.co.quabero.forex.FXInitParams.FXInitDataModel;
import za.co.quabero.forex.ForexNewDeal.ForexUtils;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.util.MessageBox;

public class FXNewOrder extends SBPanel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Passed to every sub-panel and compared with "LINKED", "LINKED STOP LOSS" and "LINKED PROFIT
	 * TAKE" to decide whether and how the linked box is filled.
	 */
	private String   strOrderType;
	
	private FXOrderTitle    pnlOrderTitle;
	private FXOrderCcy      grbOrderCcy;
	private FXOrderLinked   grbOrderLinked;
	private FXOrderMain     grbOrderMain;
	private FXOrderAccount  grbOrderAccount;
	private FXOrderNumber   grbOrderNumber;

	private FXInitDataModel fxInitDataModel;
    
	private XYLayout xYLNewOrder = new XYLayout();
	
	private SBButton btnSubmit = new SBButton();
	
	/**
	 * True from a validated submit until createOrder reports an error or enablePanels runs; other
	 * code can read it through isTransactionInProgress.
	 */
	private boolean transactionInProgress = false;
	
	/**
	 * Created once and refilled by populateData on every submit rather than replaced.
	 */
	public  MainOrder mainOrder = null;
    public FXNewOrder(String strOrderType) {
 	   this.strOrderType = strOrderType;
       try {
       	   jbInit();
       } catch (Exception e) {
          e.printStackTrace();
       }
       // Both objects are created after jbInit, so the layout and listener setup must not touch
       // them; they are first read when Submit is pressed.
       mainOrder = new MainOrder();
       
       fxInitDataModel = new FXInitDataModel();
      
    }

    private void jbInit() throws Exception {
	   pnlOrderTitle = new FXOrderTitle(strOrderType);
       grbOrderCcy = new FXOrderCcy(strOrderType);  
       grbOrderLinked = new FXOrderLinked(strOrderType);  
       grbOrderMain = new FXOrderMain(strOrderType);
       grbOrderAccount = new FXOrderAccount(strOrderType);  
       grbOrderNumber = new FXOrderNumber(strOrderType);
       // Starts hidden because it occupies the same area as the main and account boxes and only
       // replaces them after a successful order.
       grbOrderNumber.setVisible(false);
	

       this.setLayout(new BorderLayout());
       
       // Main panel stacks the title and order panels vertically
       JPanel mainPanel=new JPanel();
       mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
       
       //Order Title Panel
       JPanel pnlTitle = new JPanel();
       pnlTitle.add(pnlOrderTitle)  ;
       mainPanel.add(pnlTitle);

      
      JPanel pnlOrders = new JPanel(new FlowLayout(FlowLayout.CENTER));
     
      JPanel pnlOrdersLayout = new JPanel();
      pnlOrdersLayout.setLayout(new XYLayout());

      // The upper row uses boxes 367 wide; the linked box starts at 20+367+10 = 397, and the lower
      // row sits at 40+270+4 = 314.
      pnlOrdersLayout.add(grbOrderCcy,     new XYConstraints(20, 40, 367, 269));
      pnlOrdersLayout.add(grbOrderLinked,     new XYConstraints(20+367+10, 40, 367, 269));
      
      pnlOrdersLayout.add(grbOrderMain,    new XYConstraints(20, 40+270+4, 367,130));
 
      pnlOrdersLayout.add(grbOrderAccount, new XYConstraints(397, 40+270+4, 367, 130));
      
      // Width 367+367+10 = 744 from x 20 ends at 764, the same right edge as the account box
      // (397+367), so this box exactly covers the lower row.
      pnlOrdersLayout.add(grbOrderNumber, new XYConstraints(20, 40+270+4, 367+367+10, 130));
 
      
      pnlOrders.add(pnlOrdersLayout);
      
      // Added empty to the center region, so it takes whatever height is left between the order
      // boxes and the button row.
      JPanel pnlEast = new JPanel();
      pnlEast.setLayout(new BoxLayout(pnlEast, BoxLayout.X_AXIS));
     
       
      JPanel pnlButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      pnlButtons.add(btnSubmit);
     
      mainPanel.add(pnlOrders);
      
      this.add(mainPanel, BorderLayout.NORTH);
      this.add(pnlEast, BorderLayout.CENTER);
      this.add(pnlButtons, BorderLayout.SOUTH);
      
     // Runs after every panel is added so the recursive walk reaches all nested components.
     setAllComponentsToWhiteBg(this);
     
     // Each key release in the currency box pushes its current amount and decimal count into the
     // linked box.
     grbOrderCcy.addKeyListener(new KeyListener() {
        public void keyPressed(KeyEvent e) {
        }
        public void keyReleased(KeyEvent e) {
             keyTypedPopulate();
        }
        public void keyTyped(KeyEvent e) {
        }
     });

     
     grbOrderNumber.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
             grbOrderNumber_actionPerformed();
          }
     });
     
     btnSubmit.setText("Submit");
     btnSubmit.setDefaultCapable(false);
     btnSubmit.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
               btnSubmit_actionPerformed(e);
          }
     });
}
    
private void setAllComponentsToWhiteBg(Container cont) {
   Component[] components;
   components = cont.getComponents();
   for (Component comp : components) {
       if (comp instanceof Container) {
           setAllComponentsToWhiteBg((Container) comp);
       }
       if (comp instanceof JPanel || comp instanceof SBGroupBox || comp instanceof SBRadioButton 
    		   || comp instanceof SBCheckBox) {
           comp.setBackground(Color.WHITE);
       }
    }
}

void btnSubmit_actionPerformed(ActionEvent e) {
    // Disabled before anything else so a second click cannot start another submit; it comes back
    // here on validation failure or in createOrder on error.
    btnSubmit.setEnabled(false);

    if (validatePanel() == false) {
    	btnSubmit.setEnabled(true);
        return;
    }
    
    // The wait cursor stays up until createOrder returns, on both the error and success paths.
    SBWaitCursor w = new SBWaitCursor(this);	
    transactionInProgress = true;
	populateData();
	createOrder();
    w.reset();
   
}

public void keyTypedPopulate() {
    // For "LINKED" the amount is populated into the linked box; for the stop-loss and profit-take
    // variants it becomes the total amount; any other type leaves the linked box untouched.
    if (strOrderType.equals("LINKED")) {
        grbOrderLinked.amtPopulate(grbOrderCcy.getCurrencyAmount());
        grbOrderLinked.setAmtDecimals(grbOrderCcy.getCurrencyAmount().getDecimalPoints());
   }
   else if (strOrderType.equals("LINKED STOP LOSS") || strOrderType.equals("LINKED PROFIT TAKE") ) {
        grbOrderLinked.setTotalAmt(grbOrderCcy.getCurrencyAmount());
        grbOrderLinked.setAmtDecimals(grbOrderCcy.getCurrencyAmount().getDecimalPoints());

   }
}

public boolean validatePanel() {

	boolean result;
		
    // The && chain stops at the first failing box, so only that box gets to report its problem.
    result = (grbOrderCcy.validatePanel() &&  grbOrderMain.validatePanel() 
    		&& grbOrderLinked.validatePanel() && grbOrderAccount.validatePanel()) ;
	
	if (result == false)
	    return false;
    
	// System availability is checked only once every box has passed.
	if (ForexUtils.validateSystemAvailable(fxInitDataModel) == false)
	    	return false;
	
	
	return true;
}

public void populateData() {
	mainOrder.setOrderType(strOrderType);
	mainOrder.setFitsOperator(SBUser.getUser() + "-" + SBUser.getOperID());
	grbOrderCcy.populateData(mainOrder);

	// The linked box contributes data only for the three linked order types.
	if (strOrderType.equals("LINKED") || strOrderType.equals("LINKED STOP LOSS") || strOrderType.equals("LINKED PROFIT TAKE") )
	    grbOrderLinked.populateData(mainOrder);
	grbOrderMain.populateData(mainOrder);
	grbOrderAccount.populateData(mainOrder);
	mainOrder.setOperatorLimit(fxInitDataModel.getOperatorLimit());
	// The operator limit currency is always "ZAR", whatever the order currency.
	mainOrder.setOperatorLimitCcy("ZAR");
    mainOrder.setDesk(fxInitDataModel.getDesk());
}

public void createOrder() {
	   
   FXOrderData orderData = new FXOrderData(mainOrder);
   
   String ordNumStr = orderData.createOrder();
   
   // The sleep check runs right after the create call, before the error check, so it happens
   // whether or not the order failed.
   ScreenSleeper.getInstance().checkForSleep(this, strOrderType);  
	   
   if (orderData.getErrorIndicator() == true) {
      MessageBox.error(this, orderData.getErrorMessage());
      btnSubmit.setEnabled(true);
      // On failure every entry is kept for correction, and an empty status message is sent under
      // the key made from this panel's hash code.
      ScreenSleeper.getInstance().showStatusMsg(Integer.toString(this.hashCode()), "");
      transactionInProgress = false;
      return;
   }
   
   // enablePanels makes the Submit button visible again, so displayFinalPanel must come after it
   // to hide the button.
   enablePanels(false);
   displayFinalPanel(ordNumStr);
   
}

public boolean isTransactionInProgress() {
    return transactionInProgress;
}

/**
 * Brings the screen back to entry mode: the lower boxes reappear, all boxes are cleared, and
 * enablePanels(true) restores the button.
 */
public void grbOrderNumber_actionPerformed() {
    grbOrderMain.setVisible(true);
    grbOrderAccount.setVisible(true);
    
    grbOrderNumber.setVisible(false);
    grbOrderCcy.clearPanel();
    grbOrderMain.clearPanel();
    grbOrderLinked.clearPanel();
    grbOrderAccount.clearPanel();
    
    enablePanels(true); 
}

public void displayFinalPanel(String orderNum) {
    grbOrderNumber.setOrderNumber(orderNum);
    grbOrderMain.setVisible(false);
    grbOrderAccount.setVisible(false);
    
    grbOrderNumber.setVisible(true);
    btnSubmit.setVisible(false);
    
    ScreenSleeper.getInstance().showStatusMsg(Integer.toString(this.hashCode()), "");
}

/**
 * Besides toggling the boxes, this always resets the linked fields and clears
 * transactionInProgress, whichever value is passed.
 */
private void enablePanels(boolean isEnabled) {
    grbOrderCcy.enableComponents(isEnabled,grbOrderCcy);
    grbOrderMain.enableComponents(isEnabled,grbOrderMain);
    grbOrderLinked.enableComponents(isEnabled,grbOrderLinked);
    grbOrderLinked.resetFields();
    grbOrderAccount.enableComponents(isEnabled, grbOrderAccount);
    btnSubmit.setEnabled(isEnabled);
    btnSubmit.setVisible(true);
    grbOrderCcy.enableItems(false) ;
    transactionInProgress = false;
}
}
