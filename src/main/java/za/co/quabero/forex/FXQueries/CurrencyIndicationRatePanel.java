/*
 * Builds a Swing panel for one currency pair: a currency-pair button, client-sells and client-buys
 * buttons, and a read-only bid/offer field with a movement arrow before it. Construction loads
 * three arrow icons, builds nested sub-panels, picks the first arrow from a delta code and hooks
 * the two buttons to this panel. setCurrencyPair compares the old and new bid to swap the arrow,
 * carries some settings over from the old pair and refreshes the rate text. Button clicks are
 * fired again, with this panel as source, to listeners gathered by addActionListener.
 */
package za.co.quabero.forex.FXQueries;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import za.co.quabero.SBComponents.SBButton;
import za.co.quabero.SBComponents.SBLabel;
import za.co.quabero.SBComponents.SBTextField;
import za.co.quabero.client.log.Log;
import za.co.quabero.client.log.LogFactory;
import za.co.quabero.screens.SBPanel;

public class CurrencyIndicationRatePanel extends SBPanel implements ActionListener
{
    
    private static final String CLIENT_BUYS = "Client Buys";
    private static final String CLIENT_SELLS = "Client Sells";
    private static final String USER_DIR = System.getProperty("user.dir") + "/res";
    /**
     * These are movement codes, not comparator results. -1 means the new bid is higher (up arrow),
     * 1 means it is lower (down arrow) and 0 means unchanged (dash).
     */
    private static final int GREATER_THAN = -1;
    private static final int LESS_THAN = 1;
    private static final int EQUAL = 0;
    
    private ImageIcon icoUpArrow = null;
    private ImageIcon icoDownArrow = null;
    private ImageIcon icoNoArrow = null;


    
    private SBPanel pnlMain = new SBPanel();
    private SBPanel pnlTop = new SBPanel();
    private SBPanel pnlMiddle = new SBPanel();
    private SBPanel pnlBottom = new SBPanel();
    
    private SBLabel lblIconUpArrow;
    private SBLabel lblIconDownArrow;
    private SBLabel lblIconDash;
    
    private SBButton btnCurrencyPair = new SBButton();
    private SBButton btnClientSells = new SBButton(CLIENT_SELLS);
    private SBButton btnClientBuys = new SBButton(CLIENT_BUYS);
    
    private Component boxFiller = null;
    private Component boxFiller2 = null;
    private Component boxHFiller = null;
    private Component boxHFiller2 = null;
    
    private SBTextField txtClientRates = new SBTextField("");
    
    private FXIndicativeRatesCcyPairVO currencyPair = null;
    /**
     * This is the arrow label now in the bottom row, kept so updateArrow can remove it before
     * adding another. It stays null if the first delta matches none of the three codes.
     */
    private SBLabel lblCurrentIcon = null;
    
    /**
     * Holds the multicaster chain built by addActionListener; it is null until the first listener
     * is added, which fireActionEvent checks for.
     */
    private ActionListener actionListener = null;
    private int currencyDelta = 0;
    
    private Log log = LogFactory.getInstance().getLogger(CurrencyIndicationRatePanel.class.getName());
  
  //#################################################################################################  
    
  //##############################################################
    public CurrencyIndicationRatePanel(boolean isCorporate, FXIndicativeRatesCcyPairVO currPair, 
            ActionListener actionListener)
  //##############################################################
    {
        // Any failure while loading icons or building the layout is logged and rethrown unchecked,
        // so the constructor never completes with a half-built panel.
        try
        {
            // Icons must be loaded before jbInit, because addComponentsToPanel reads the up-arrow
            // label's preferred width and height to size the rate field.
            setImageIcons();
            // This constructor always starts with the dash arrow, since 0 is EQUAL.
            currencyDelta = 0;
            currencyPair = currPair;                                   //Currency pair    
            this.jbInit(isCorporate);
            this.setListeners(actionListener);
        } catch (Exception e)
        {
            this.log.error("An exception ocurred: " + e.getMessage());
            e.printStackTrace();
            throw new IllegalStateException("Could not build currency indication rate panel", e);
        }
    }
    
  //##############################################################
    private void setImageIcons()
  //##############################################################
    {
        // With no pictureURL system property, the images come from the classpath. Otherwise the
        // property is a base URL and each relative image path is appended to it.
        if (System.getProperty("pictureURL") == null){
            URL upArrowUrl = ClassLoader.getSystemResource("pictures/arrow_up_green.gif");
            URL downArrowUrl = ClassLoader.getSystemResource("pictures/arrow_down_red.gif");
            URL dashUrl = ClassLoader.getSystemResource("pictures/dash_black.gif");

            // If any of the three images is missing from the system class loader, all three are
            // looked up again through the thread's context class loader, so all three come from
            // the same loader.
            if (( null == upArrowUrl) || (null == downArrowUrl) || (null == dashUrl)){
                upArrowUrl = Thread.currentThread().getContextClassLoader().getResource("pictures/arrow_up_green.gif");
                downArrowUrl = Thread.currentThread().getContextClassLoader().getResource("pictures/arrow_down_red.gif");
                dashUrl = Thread.currentThread().getContextClassLoader().getResource("pictures/dash_black.gif");
            }

            icoUpArrow = new ImageIcon(upArrowUrl);
            icoDownArrow = new ImageIcon(downArrowUrl);
            icoNoArrow = new ImageIcon(dashUrl);

            lblIconUpArrow = new SBLabel(icoUpArrow);
            lblIconDownArrow = new SBLabel(icoDownArrow);
            lblIconDash = new SBLabel(icoNoArrow);  

        } else {
            try
            {
                // Each path is joined straight onto the property value with no separator, so the
                // property must end with its own trailing slash.
                icoUpArrow = new ImageIcon(new URL(System.getProperty("pictureURL") + "pictures/arrow_up_green.gif"));
                icoDownArrow = new ImageIcon(new URL(System.getProperty("pictureURL") + "pictures/arrow_down_red.gif"));
                icoNoArrow = new ImageIcon(new URL(System.getProperty("pictureURL") + "pictures/dash_black.gif"));

                lblIconUpArrow = new SBLabel(icoUpArrow);
                lblIconDownArrow = new SBLabel(icoDownArrow);
                lblIconDash = new SBLabel(icoNoArrow);                    
            } catch (MalformedURLException e)
            {
                log.error("Malformed URL: " + e.getMessage());
                e.printStackTrace();
                // A bad base URL becomes an IllegalStateException, which the calling constructor's
                // catch logs and wraps once more.
                throw new IllegalStateException("Malformed URL: " + e.getMessage(), e);
            }
        }
    }
    
  

    
  //##############################################################
    public CurrencyIndicationRatePanel(boolean isCorporate,
    FXIndicativeRatesCcyPairVO currPair, ActionListener actionListener,
    int currDelta)
  //##############################################################
    {
        try
        {
            // Same build order as the other constructor; only the starting arrow comes from the
            // caller's delta instead of always being the dash.
            setImageIcons();
            currencyDelta = currDelta;                                 //Upward (-1), downward (1) or no movement (0) to currency
            currencyPair = currPair;                                   //Currency pair
            this.jbInit(isCorporate);
            this.setListeners(actionListener);
        } catch (Exception e)
        {
            this.log.error("An exception ocurred: " + e.getMessage());
            e.printStackTrace();
            throw new IllegalStateException("Could not build currency indication rate panel", e);
        }
    }
    
    /**
     * UI initial layout
     * @param isCorporate
     */
  //##############################################################
    private void jbInit(boolean isCorporate)
  //##############################################################
    {   
        this.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED)));

        this.txtClientRates.setBorder(BorderFactory.createLineBorder(Color.BLACK.brighter()));
        this.txtClientRates.setEditable(false);
        this.txtClientRates.setBackground(Color.WHITE);
        // Order matters here: layouts are set before anything is added, and the struts must exist
        // before addComponentsToPanel places them in the border regions.
        this.setLayouts();
        this.setBorders();
        this.createBox();
        this.addComponentsToPanel(isCorporate);
    }
    
    /**
     * UI box creation
     */
  //##############################################################
    private void createBox()
  //##############################################################
    {
        // The 15-pixel vertical struts later pad the north and south regions, and the 10-pixel
        // horizontal struts pad the east and west regions, around the centre content.
        boxFiller = Box.createVerticalStrut(15);
        boxFiller2 = Box.createVerticalStrut(15);
        boxHFiller = Box.createHorizontalStrut(10);
        boxHFiller2 = Box.createHorizontalStrut(10);

    }
    
    /**
     * UI Components added to a panel and then to the main panel
     * @param isCorporate
     */
  //##############################################################
    private void addComponentsToPanel(boolean isCorporate)
  //##############################################################
    {
        this.pnlTop.add(btnCurrencyPair);
        this.pnlMiddle.add(btnClientSells);
        this.pnlMiddle.add(btnClientBuys);
        
            // The button labels name the principal currency, for example "Client Buys EUR". If
            // either side of the pair is XAU, both buttons are disabled and go back to their plain
            // text.
            if (currencyPair != null) {
                this.btnClientBuys.setText(CLIENT_BUYS + " " + currencyPair.getPrincipalCurrency());
                this.btnClientSells.setText(CLIENT_SELLS + " " + currencyPair.getPrincipalCurrency());
                
                if (currencyPair.getCurrencyOne().equals("XAU") || currencyPair.getCurrencyTwo().equals("XAU")) {
                    this.btnClientBuys.setEnabled(false);
                    this.btnClientSells.setEnabled(false);
                    
                    this.btnClientBuys.setText(CLIENT_BUYS);
                    this.btnClientSells.setText(CLIENT_SELLS);
                }
            }
        
        // Each button is widened 12 pixels past the preferred size of its current text, so text
        // and label changes must come before this step.
        this.btnClientBuys.setPreferredSize(new Dimension(this.btnClientBuys.getPreferredSize().width + 12,
                        this.btnClientBuys.getPreferredSize().height));
        this.btnClientSells.setPreferredSize(new Dimension(this.btnClientSells.getPreferredSize().width + 12,
                        this.btnClientSells.getPreferredSize().height));
        // The field takes the arrow icon's height so the arrow and field line up in the bottom
        // row; its width is set again further down.
        this.txtClientRates.setPreferredSize(new Dimension(this.txtClientRates.getPreferredSize().width,
                        this.lblIconUpArrow.getPreferredSize().height));
                
        // The arrow is placed before the rate field is added, and it goes in at index 0 anyway, so
        // it always sits to the left of the field.
        this.addCurrencyChangeIcon();
        this.pnlBottom.add(txtClientRates);
        this.pnlMain.add(this.pnlTop);
        this.pnlMain.add(this.pnlMiddle);
        this.pnlMain.add(this.pnlBottom);

        // Add components using borderLayout
        this.add(boxFiller, BorderLayout.NORTH);
        this.add(boxHFiller, BorderLayout.EAST);
        
        // Only a corporate panel whose pair is visible shows the buttons and rate field. Otherwise
        // a centred "N/A" label takes the centre, although the buttons are still built and wired.
        if (isCorporate && this.currencyPair != null && this.currencyPair.isVisible())
        {
            this.add(this.pnlMain, BorderLayout.CENTER);
            this.btnCurrencyPair.setLabel(currencyPair.getCurrencyOne()
                    + " / " + currencyPair.getCurrencyTwo());
        } else
        {
            SBLabel lblCurrPair = new SBLabel("N/A");
            lblCurrPair.setHorizontalAlignment(SBLabel.CENTER);
            lblCurrPair.setVerticalAlignment(SBLabel.CENTER);
            this.add(lblCurrPair, BorderLayout.CENTER);
        }
        
        // The width is chosen so that arrow plus field span the two buttons. For example, a buy
        // button 100 wide and an arrow 16 wide give 100*2 - 16 + 2 = 186.
        this.txtClientRates.setPreferredSize(new Dimension(
                        this.btnClientBuys.getPreferredSize().width * 2 - this.lblIconUpArrow.getPreferredSize().width + 2,
                        this.txtClientRates.getPreferredSize().height));
        this.txtClientRates.setHorizontalAlignment(SBTextField.CENTER);
        
        // Add components using borderLayout
        this.add(boxHFiller2, BorderLayout.WEST);
        this.add(boxFiller2, BorderLayout.SOUTH);
    }
    
//##############################################################
    private void addCurrencyChangeIcon()
//##############################################################
    {
        // A delta other than -1, 1 or 0 adds no arrow and leaves lblCurrentIcon null.
        switch (this.currencyDelta)
        {
        case GREATER_THAN:

            this.pnlBottom.add(this.lblIconUpArrow, 0);
            this.lblCurrentIcon = this.lblIconUpArrow;
            break;
        case LESS_THAN:

            this.pnlBottom.add(this.lblIconDownArrow, 0);
            this.lblCurrentIcon = this.lblIconDownArrow;
            break;
        case EQUAL:

            this.pnlBottom.add(this.lblIconDash, 0);
            this.lblCurrentIcon = this.lblIconDash;
            break;
        }
    }
    
//##############################################################
    private void updateArrow(int priceComparison)
//##############################################################
    {
        // Removing the old label first keeps a single arrow in the row; adding at index 0 keeps
        // the new arrow ahead of the rate field.
        if (this.lblCurrentIcon != null)
        {
            this.pnlBottom.remove(this.lblCurrentIcon);
        }
        
        switch (priceComparison)
        {
        case GREATER_THAN:

            this.pnlBottom.add(this.lblIconUpArrow, 0);
            this.lblCurrentIcon = this.lblIconUpArrow;
            break;
        case LESS_THAN:

            this.pnlBottom.add(this.lblIconDownArrow, 0);
            this.lblCurrentIcon = this.lblIconDownArrow;
            break;
        case EQUAL:

            this.pnlBottom.add(this.lblIconDash, 0);
            this.lblCurrentIcon = this.lblIconDash;
            break;
        }
    }
    
//  ##############################################################
  private void setLayouts()
//  ##############################################################
  {
    ((FlowLayout)this.pnlTop.getLayout()).setAlignment(FlowLayout.CENTER);
    ((FlowLayout)this.pnlBottom.getLayout()).setHgap(1);
    // The FlowLayout casts above depend on SBPanel's default layout and would throw
    // ClassCastException otherwise. pnlMain stacks the top, middle and bottom rows in a three-row,
    // one-column grid.
    this.pnlMain.setLayout(new GridLayout(3,1));
    // The outer BorderLayout lets the four struts and the centre content be placed by region in
    // addComponentsToPanel.
    this.setLayout(new BorderLayout());
  }
  
  //##############################################################
  private void setBorders()
  //##############################################################
  {
    this.btnClientBuys.setBorder(BorderFactory.createEtchedBorder());
    this.btnCurrencyPair.setBorder(BorderFactory.createEtchedBorder());
    this.btnClientSells.setBorder(BorderFactory.createEtchedBorder());    
  }
  
  public FXIndicativeRatesCcyPairVO getCurrencyPair()
  {
    return this.currencyPair;
  }
  
//##############################################################
  private void setListeners(ActionListener actionListener)
//##############################################################
{
    
    // Listeners receive these strings as the action command and use them to tell a buy click from
    // a sell click.
    this.btnClientBuys.setActionCommand("clientBuysSpot");
    this.btnClientSells.setActionCommand("clientSellsSpot");

    // Only this panel is registered on the buttons; outside listeners are reached through
    // addActionListener and fireActionEvent.
    this.btnClientBuys.addActionListener(this);
    this.btnClientSells.addActionListener(this);
}
  
//##############################################################
  public synchronized void addActionListener(ActionListener listener)
//##############################################################
  {
    // The multicaster returns the listener itself for the first add and a chain after that;
    // synchronized keeps adds made at the same time from losing each other.
    actionListener = AWTEventMulticaster.add(actionListener, listener);
  }
  
  /**
   * Both the held pair and currPair must be non-null, since both are read before anything else
   * happens.
   */
  public void setCurrencyPair(FXIndicativeRatesCcyPairVO currPair)
  {
    // An arrow is only worked out when the current and new bids are numbers; a blank or "N" bid
    // skips the comparison, which avoids a parse of a non-numeric value.
    if (!this.currencyPair.getBidSpotRate().trim().equals("") &&
        !this.currencyPair.getBidSpotRate().trim().equals("N") &&
        !currPair.getBidSpotRate().trim().equals("") &&
        !currPair.getBidSpotRate().trim().equals("N"))
    {   
        // For example, a current bid of 15.20 and a new one of 15.35 make currentBidRate less than
        // newBidRate, so the up arrow is shown. A non-numeric bid other than blank or "N" makes
        // parseDouble throw NumberFormatException.
        double currentBidRate = Double.parseDouble(this.currencyPair.getBidSpotRate());
        double newBidRate = Double.parseDouble(currPair.getBidSpotRate());
        
        
        if (currentBidRate == newBidRate){
            this.updateArrow(EQUAL);
            
        } else if (currentBidRate < newBidRate){
            this.updateArrow(GREATER_THAN);
            
        } else if (currentBidRate > newBidRate){
            this.updateArrow(LESS_THAN);
        }
    } 
    
    // The new pair takes on the old pair's visibility and principal currency, so the values set
    // when the panel was built survive a rate update.
    currPair.setVisible(this.currencyPair.isVisible());
    currPair.setPrincipalCurrency(this.currencyPair.getPrincipalCurrency());
    this.currencyPair = currPair;      
    this.setRatesText(currPair.getBidSpotRate(),currPair.getOfferSpotRate());
  }
  
  public void setRatesText(String bid, String offer)
  {     
    // Only when both values are "N" does the field read "Not Available". With just one "N" it
    // shows, for example, "15.20/N".
    if (bid.equals("N") && offer.equals("N"))
    {
      this.txtClientRates.setText("Not Available");
      
    } else
    {
      this.txtClientRates.setText(bid +  "/" + offer);
      
    }
  }
  
  public boolean containsCurrencyPair(String curr1, String curr2)
  {
    boolean result = false;
    // The match depends on order: asking for ("ZAR", "USD") does not match a stored USD/ZAR pair.
    if (curr1.equals(this.currencyPair.getCurrencyOne()) && curr2.equals(this.currencyPair.getCurrencyTwo()))
    {
      result = true;
    }
    return result;
  }

//##############################################################
   public void actionPerformed(ActionEvent e)
//##############################################################
   {   
      // The event is fired again with this panel as its source and the button's command, so a
      // listener can tell which pair's panel was clicked and whether it was a buy or a sell.
      fireActionEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, e.getActionCommand()));
   }
//  ##############################################################
 private void fireActionEvent(ActionEvent e)
//  ##############################################################
 {
  // Without the null check, a click before any addActionListener call would throw
  // NullPointerException.
  if (actionListener != null)
  {
     actionListener.actionPerformed(e);
  }
 }
 
//##################################################################
}
//##################################################################
