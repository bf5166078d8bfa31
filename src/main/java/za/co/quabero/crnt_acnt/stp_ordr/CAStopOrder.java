package za.co.quabero.crnt_acnt.stp_ordr;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.SystemColor;

import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.SBLayout.SBXYLayout;
import za.co.quabero.orb.SBParams;
import za.co.quabero.screens.SBPanel;

/**
* 
* <P><B>Title:</B>CAStopOrder</P> <P><B>Description:</B>Main Panel for Stop
* Order facility.</P>
*/
public class CAStopOrder extends SBPanel
{

   /**
    * Each init flag stays true until its card has been built and added, so every card is
    * constructed and registered with the card layout at most once.
    */
   private boolean initAdd = true;
   private boolean initAmend = true; 
   private boolean initEnq = true;  
   private boolean initRel = true;
   
   //STOP ORDER Input and Output Parameters
   String strAccountNo = new String();
   String strDispAccount = new String();
   String strBranchId = new String();
   String strBranchName = new String();
   String strAccountName = new String();
   String strPerson = new String();
   String strTelephone = new String();
   String strBenefName = new String();
   String strBenefAccount = new String();
   String strBenefBank = new String();
   String strBenefBranch = new String();
   String strBenefReference = new String();
   String strBenefAmount = new String();
   String strStartDate = new String();
   String strEndDate = new String();

   /**
    * Package-private state shared with the card panels, which receive this panel in their
    * constructors.
    */
   int currentRow = 0;
   boolean getData = false;

   /**
    * Status and Enquiry are set together by setStatus and setEnquiry, so at most one of them is
    * true after either call.
    */
   boolean Status = false;
   boolean Enquiry = false;

   String businessDate = new String();
   String currentDate = new String();


   /**
    * Never assigned in this class.
    */
   SBParams sbp;

   //XYLayout
   SBXYLayout xylThis = new SBXYLayout();

   //Create Cards
   SBBevelPanel bvpStopOrderCards = new SBBevelPanel();
   /**
    * Card names used with this layout must match the names given when each card is added, or show
    * displays nothing new.
    */
   CardLayout crdCards = new CardLayout();

   //Each child of the Card layout, created when first shown
   CAStopOrderAdd bvpAdd;
   CAStopOrderEnq bvpEnq;
   CAStopOrderAmend bvpAmend;
   CAStopOrderRel bvpRel;

   /**
   * Constructor
   */
   public CAStopOrder()
   {
      // A failure while building the screen is printed and swallowed, so the panel can still be
      // constructed with an incomplete layout.
      try
      {
         jbInit();
      }
      
      catch(Exception e)
      {
         e.printStackTrace();
      }
   }
   
   /**
   * Initialise the screen
   */
   public void jbInit() throws Exception
   {
    
      // The card container must get the card layout before any card is added, since the show
      // methods rely on it.
      bvpStopOrderCards.setForeground(SystemColor.control);
      bvpStopOrderCards.setLayout(crdCards);
    
      this.setLayout(new BorderLayout());
      this.add(bvpStopOrderCards);

     // The release card is the first one shown, and it is built during construction.
     showRelCard();
   }//end jbInit

   /**
   *	Control which card is displayed
   */
   void showEnquiryCard()
   {
      // The enquiry card is built and registered only on first use; later calls reuse the same
      // instance.
      if (initEnq)
      {
         bvpEnq=new CAStopOrderEnq(this);
         bvpStopOrderCards.add(bvpEnq, "bvpEnq");
         initEnq = false;
      }
     
      // Runs on every display, not just the first, so the card's contents are reset each time it
      // is shown.
      bvpEnq.initializeScreen();
      crdCards.show(bvpStopOrderCards,"bvpEnq");
   }

   /**
   *	Control which card is displayed
   */
   void showAddCard()
   {
      // The add card is built and registered only on first use; later calls reuse the same
      // instance.
      if (initAdd)
      {
         //Instantiate the panel
	 bvpAdd = new CAStopOrderAdd(this);
         //Add the panel to the windows layout
         bvpStopOrderCards.add(bvpAdd,"bvpAdd");
         initAdd = false;
      }
      //Initialise the screen contents
      bvpAdd.initializeScreen();

      //Show the panel in the layout
      crdCards.show(bvpStopOrderCards,"bvpAdd");
   }


   /**
   *	Status and Enquiry are the transactions
   */
   void setStatus()
   {
      // Selecting Status always clears Enquiry.
      Status = true;
      Enquiry = false;
   }
   
   /**
   * Get the status
   */
   boolean getStatus()
   {
      return Status;
   }

  /**
   *     Status and Enquiry are the transactions
   */
   void setEnquiry()
   {
      // Selecting Enquiry always clears Status.
      Status = false;
      Enquiry = true;
   }

  /**
   * 	Get the enquiry flag
   */
   boolean getEnquiry()
   {
      return Enquiry;
   }

   /**
   *	Control which card is displayed
   *	
   */
   void showRelCard()
   {
      // The release card is built and registered only on first use; later calls reuse the same
      // instance.
      if (initRel)
      {
         bvpRel=new CAStopOrderRel(this);
         bvpStopOrderCards.add(bvpRel, "bvpRel");
         initRel = false;
      }
     // Reset runs before the card is brought to the front, on every call.
     bvpRel.initializeScreen();
      //Show the panel in the layout
      crdCards.show(bvpStopOrderCards,"bvpRel");
   }
   
   /**
   * Control whch card is displayed
   */
   void showAmendCard()
   {
      // The amend card is built and registered only on first use; later calls reuse the same
      // instance.
      if (initAmend)
      {
         bvpAmend = new CAStopOrderAmend(this);
         bvpStopOrderCards.add(bvpAmend, "bvpAmend");
         initAmend = false;
      }
      bvpAmend.initializeScreen();
      crdCards.show(bvpStopOrderCards,"bvpAmend");
   }

}//end CAStopOrder
