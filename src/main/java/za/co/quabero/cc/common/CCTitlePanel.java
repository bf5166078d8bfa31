/*
 * Builds a fixed-size title bar that shows one heading label. The constructor first maps the short
 * screen title passed in to a full heading through getTitle, then jbInit creates the label from
 * that stored heading, so the mapping must happen before the components are built. Titles that are
 * not in the list give a null heading.
 */
package za.co.quabero.cc.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import za.co.quabero.SBComponents.AbstractPanel;
import za.co.quabero.SBComponents.SBLabel;

/**
 * <p>Description: Super CC Standardized Title Panel</p>
 */


public class CCTitlePanel extends AbstractPanel {

  //Layout for the panel. Use BorderLayout.
  BorderLayout borderLayout1 = new BorderLayout();
  //The title label
  SBLabel lblClientInformationLabel;

  /**
   * Full heading produced by getTitle; stays null when the given title matches none of the known
   * names.
   */
  String strTitle;

  /**
   * The constructor of this panel.
   */
  public CCTitlePanel(String title) {
	  super();
	  
    // Must run before jbInit, because jbInit reads strTitle when it creates the label. This call
    // sits outside the try, so a null title throws NullPointerException out of the constructor.
    strTitle  = getTitle(title);
    // Exceptions from jbInit are printed and swallowed, so the panel can be returned without its
    // label.
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Initialise the components.
   * @throws Exception
   */
  void jbInit() throws Exception {
    this.setLayout(borderLayout1);
    // Setting the maximum, minimum and preferred sizes all to 490 by 33 stops the parent's layout
    // manager from stretching or shrinking the bar.
    this.setMaximumSize(new Dimension(490, 33));
    this.setMinimumSize(new Dimension(490, 33));
    this.setPreferredSize(new Dimension(490, 33));
    this.lblClientInformationLabel = new SBLabel(strTitle, 0);
    // The label fills the whole panel, because it is the only component in the CENTER region of
    // the BorderLayout.
    this.add(this.lblClientInformationLabel, borderLayout1.CENTER);

  }

  /**
   * Compares the title ignoring case against each known name in turn and returns the first
   * matching heading. For example, "money market" gives "Client Instructions - Money Market". Any
   * title not in the chain returns null.
   */
  private String getTitle(String title){

    // Calls equalsIgnoreCase on the argument itself, so a null title fails here rather than
    // reaching the final else.
    if(title.equalsIgnoreCase("Settlement Status"))
      return new String("Client Information - Settlement Status");
    else if(title.equalsIgnoreCase("Custody Holdings"))
      return new String("Client Information - Custody Holdings");
    else if(title.equalsIgnoreCase("Detail"))
      return new String("Charges - Detail");
    else if(title.equalsIgnoreCase("Summary"))
      return new String("Charges - Summary");
    else if(title.equalsIgnoreCase("Total"))
      return new String("Charges - Total");
    else if(title.equalsIgnoreCase("Notifications with Holdings"))
      return new String("Client Information - Notifications with Holdings");
    else if(title.equalsIgnoreCase("General Notifications"))
      return new String("Client Information - General Notifications");
    else if(title.equalsIgnoreCase("Proxy Results"))
      return new String("Client Information - Proxy Results");
    else if(title.equalsIgnoreCase("Eligibility"))
      return new String("Client Information - Eligibility");
    else if(title.equalsIgnoreCase("Payment Advice"))
      return new String("Client Information - Payment Advice");
    else if(title.equalsIgnoreCase("Straight Through Processing Analysis"))
      return new String("Client Information - Straight Through Processing Analysis");
    else if(title.equalsIgnoreCase("Equity/Bonds"))
      return new String("Client Instructions - Equity / Bonds");
    else if(title.equalsIgnoreCase("Money Market"))
      return new String("Client Instructions - Money Market");
    else if(title.equalsIgnoreCase("Electronic Money Market"))
      return new String("Client Instructions - Electronic Money Market");
    else if(title.equalsIgnoreCase("Electronic Money Market Settlement & Reporting"))
      return new String("Client Instructions - Electronic Money Market Settlement & Reporting");
    else if(title.equalsIgnoreCase("Electronic Money Market Issuing"))
      return new String("Client Instructions - Electronic Money Market Issuing");
    else if(title.equalsIgnoreCase("Share/Currency Transactions"))
      return new String("Client Instructions - Share / Currency Transaction ");
    else if(title.equalsIgnoreCase("Currency Transactions"))
      return new String("Client Instructions - Currency Transaction");
    else if(title.equalsIgnoreCase("Corporate Action Election"))
      return new String("Corporate Action Election");
    else if(title.equalsIgnoreCase("Share/Currency Maintenance"))
      return new String("Maintenance - Share / Currency Transactions");
    else if(title.equalsIgnoreCase("Currency Maintenance"))
      return new String("Maintenance - Currency Transactions");
    else if(title.equalsIgnoreCase("Election Status"))
      return new String("Client Information - Election Status");
    else if(title.equalsIgnoreCase("STP Information"))
        return new String("Client Information - STP Information");
    else if(title.equalsIgnoreCase("Query Tracker"))
        return new String("Client Information - Query Tracker");
    else if(title.equalsIgnoreCase("Trustee Services")) 
    	return new String("Client Information - Trustee Services");
    else if(title.equalsIgnoreCase("Transaction History Report"))
      return new String("Client Information - Transaction History Report");
    else if(title.equalsIgnoreCase("Daily Cash Report"))
      return new String("Client Information - Daily Cash Report");
    else if(title.equalsIgnoreCase("Portfolio Valuation"))
      return new String("Client Information - Portfolio Valuation Report");
    else if(title.equalsIgnoreCase("Capital and Income Account Recon"))
        return new String("Client Information - Capital and Income Account Recon Report");
    else
      return null;

  }

  /**
   * Intentionally empty; the title bar has no separate main component to store.
   */
  public void setMainComponent(Component comp) {}

  /**
   * The panel is its own main component.
   */
  public Component getMainComponent() {
    return this;
  }

 /**
  * Holds no data, so callers always receive null.
  */
 public Object getData() {return null;}

 /**
  * Has no buttons, so no button names are returned.
  */
 public String[] getButtonNames() {return null;}

}
