/*
 * A group box labelled "Deal Type" that holds one child panel, chosen once from the transaction
 * type: a spot leg, a forward leg or a swap view. The other two child fields stay null, so every
 * public method re-tests strTransType ignoring case and forwards only to the child that exists.
 * Calls that have no branch for the current type do nothing. For example, enableInstrument on a
 * FORWARD deal is ignored.
 */
package za.co.quabero.forex.ForexNewDeal;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

import za.co.quabero.SBComponents.SBGroupBox;

public class FXDealType extends SBGroupBox implements FXDealInterface {

  private static final long serialVersionUID = 1L;
  protected FXCtlrInterface ctlr;
  protected String strTransType;
  private XYLayout xYLFXDealType = new XYLayout();
  private FXSpotLeg spotLeg;
  private FXForwardLeg forwardLeg;
  private FXSwap swapView;

  public FXDealType() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  public FXDealType(String strTransType, FXCtlrInterface ctlr) {
    this.strTransType = strTransType;
    this.ctlr = ctlr;
    // The children must exist before jbInit runs, because jbInit adds them to this box.
    if (strTransType.equalsIgnoreCase("SPOT")) spotLeg = new FXSpotLeg(strTransType, ctlr);
    if (strTransType.equalsIgnoreCase("FORWARD")) forwardLeg = new FXForwardLeg(strTransType, ctlr);
    if (strTransType.equalsIgnoreCase("SWAP")) swapView = new FXSwap(strTransType, ctlr);

    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Uses a fixed 367x270 XY layout and places the chosen child at absolute bounds; the swap view
   * gets the larger 347x234 area.
   */
  private void jbInit() throws Exception {
    setLabel("Deal Type");
    xYLFXDealType.setHeight(270);
    xYLFXDealType.setWidth(367);
    setLayout(xYLFXDealType);
    if (strTransType.equalsIgnoreCase("FORWARD")) this.add(forwardLeg, new XYConstraints(10, 0, 335, 128));
    if (strTransType.equalsIgnoreCase("SPOT")) this.add(spotLeg, new XYConstraints(10, 0, 335, 124));
    if (strTransType.equalsIgnoreCase("SWAP")) this.add(swapView, new XYConstraints(0, 0, 347, 234));
    // Recolouring runs last so that it also reaches the panels nested inside the child just added.
    setAllComponentsToWhiteBg(this);
  }

  /**
   * Walks depth-first through every nested container and turns only JPanel and SBGroupBox children
   * white. The container passed in is not recoloured itself, and other components keep their own
   * background.
   */
  private void setAllComponentsToWhiteBg(Container container) {

		for (Component component : container.getComponents()) {
			if (component instanceof Container) 
				setAllComponentsToWhiteBg((Container) component);
			if (component instanceof JPanel || component instanceof SBGroupBox) component.setBackground(Color.WHITE);
		}
  }
  
  /**
   * SPOT and SWAP refresh their date and bank, while FORWARD calls enablePanel instead.
   */
  public void disableRefresh() {
    if (strTransType.equalsIgnoreCase("SPOT")) spotLeg.refreshDateBank();
    if (strTransType.equalsIgnoreCase("SWAP")) swapView.refreshDateBank();
    if (strTransType.equalsIgnoreCase("FORWARD")) forwardLeg.enablePanel();
  }

  public void enableInstrument(boolean enable) {
    if (strTransType.equalsIgnoreCase("SPOT")) spotLeg.enableInstrument(enable);
    if (strTransType.equalsIgnoreCase("SWAP")) swapView.enableInstrument(enable);
  }

  /**
   * FORWARD has no branch here, so the call does nothing for forward deals.
   */
  public void enableSettlBank(boolean enable) {
    if (strTransType.equalsIgnoreCase("SPOT")) spotLeg.enableSettlBank(enable);
    if (strTransType.equalsIgnoreCase("SWAP")) swapView.enableSettlBank(enable);
  }

  /**
   * SPOT has no branch here, so the call does nothing for spot deals.
   */
  public void enableDealType(boolean enable, boolean enableSub) {
    if (strTransType.equalsIgnoreCase("FORWARD")) forwardLeg.enableDealType(enable, enableSub);
    if (strTransType.equalsIgnoreCase("SWAP")) swapView.enableDealType(enable, enableSub);
  }

  /**
   * implement interface
   */
  public void updateController(){
    if (strTransType.equalsIgnoreCase("FORWARD")) forwardLeg.updateController();
    if (strTransType.equalsIgnoreCase("SPOT")) spotLeg.updateController();
    if (strTransType.equalsIgnoreCase("SWAP")) swapView.updateController();
  }

  public void retrievePanel(){
  }

  /**
   * Returns the child's own result, or false when the type matches none of the three.
   */
  public boolean validatePanel(){
    boolean valid = false;
    if (strTransType.equalsIgnoreCase("FORWARD")) valid = forwardLeg.validatePanel();
    if (strTransType.equalsIgnoreCase("SPOT")) valid = spotLeg.validatePanel();
    if (strTransType.equalsIgnoreCase("SWAP")) valid = swapView.validatePanel();

    return valid;
  }

  public void refreshPanel(){
    if (strTransType.equalsIgnoreCase("FORWARD")) forwardLeg.refreshPanel();
    if (strTransType.equalsIgnoreCase("SWAP")){
      // When trade 0 has no transaction type yet, the child's boolInstantiated flag is cleared
      // before it refreshes.
      if (ctlr.getTrade(0).getTransactionType() == null) swapView.boolInstantiated = false;
      swapView.refreshPanel();
    }
    if (strTransType.equalsIgnoreCase("SPOT")){
      if (ctlr.getTrade(0).getTransactionType() == null) spotLeg.boolInstantiated = false;
      spotLeg.refreshPanel();
    }
  }

  /**
   * A swap enables its two leg group boxes one by one, not the swap view as a whole.
   */
  public void enablePanel(boolean enable){
    if (strTransType.equalsIgnoreCase("SPOT")) spotLeg.enableComponents(enable, spotLeg);
    if (strTransType.equalsIgnoreCase("FORWARD")) forwardLeg.enableComponents(enable, forwardLeg);
    if (strTransType.equalsIgnoreCase("SWAP")) {
      swapView.grbLeg1.enableComponents(enable, swapView.grbLeg1);
      swapView.grbLeg2.enableComponents(enable, swapView.grbLeg2);
    }
  }

  public boolean isInstrumentTCForClientBuy() {
    if (strTransType.equalsIgnoreCase("SPOT")) return spotLeg.isInstrumentTCForClientBuy();
    if (strTransType.equalsIgnoreCase("FORWARD")) return forwardLeg.isInstrumentTCForClientBuy();
    if (strTransType.equalsIgnoreCase("SWAP")) return swapView.isInstrumentTCForClientBuy();

    return false;
  }

	public void setClientAutoDeliv(String autoDeliv) {

		if (strTransType.equalsIgnoreCase("FORWARD")) 
      forwardLeg.setClientAutoDeliv(autoDeliv);
	}

	/**
	 * Returns null for any type other than FORWARD.
	 */
	public String getClientAutoDeliv(){

		String autoDeliv = null;
		if (strTransType.equalsIgnoreCase("FORWARD")) 
      autoDeliv = forwardLeg.getClientAutoDeliv();
    
		return autoDeliv;
	}
  
}
