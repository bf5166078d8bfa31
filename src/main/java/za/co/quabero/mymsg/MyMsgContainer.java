/*
 * Hosts the message alert screens in a card layout: the list view is added first, so it is card 0,
 * and at most one read card follows it. The constructor points Session at the logon's profile
 * connection before creating the model and controller, because the controller's thread fetches
 * messages through Session.
 */
package za.co.quabero.mymsg;

import java.awt.BorderLayout;
import java.awt.CardLayout;

import za.co.melnovan.main.Logonable;
import za.co.quabero.SBComponents.SBBevelPanel;
import za.co.quabero.screens.SBPanel;
import za.co.quabero.session.Session;

public class MyMsgContainer extends SBPanel
{
	private static final long serialVersionUID = 1L;

	SBBevelPanel bvpMyMsgCards = new SBBevelPanel();

   CardLayout cardLayout = new CardLayout();
   
   Logonable logonable;

   /**
    * Constructor
    */
   public MyMsgContainer(Logonable logonable)
   {
      this.logonable = logonable;
      Session.setSBOrbClient(this.logonable.getProfileConnection());
    	
	  	MyMsgView myMsgView = new MyMsgView(this);
       MyMsgModel myMsgModel = new MyMsgModel(logonable);
       new MyMsgCntrl(myMsgModel,myMsgView);
       setLayout(new BorderLayout());
       bvpMyMsgCards.setLayout(cardLayout);
       add(bvpMyMsgCards);

      //First MyMsg page
       bvpMyMsgCards.add(myMsgView,"bvpMyMsgView");

      displayMyMsgView();
     

   }
   
   public void displayMyMsgView(){
	      //Display MyMsg View
	      cardLayout.show(bvpMyMsgCards,"bvpMyMsgView");
   }
   
  /**
   * The first card is the list view, because it was added first.
   */
  public void reDisplayMyMsgView(){
	      //ReDisplay MyMsg View
	      cardLayout.first(bvpMyMsgCards);
  }

   /**
    * Each call replaces any earlier read card with the given view and shows it.
    */
   public void displayMyMsgRead(MyMsgReadView view){
  		// Removes every card after the list, so repeated reads never stack read views.
  		while (bvpMyMsgCards.getComponentCount() > 1) {
  			bvpMyMsgCards.remove(1);
  		}
  		bvpMyMsgCards.add(view, "readMessage");
   	cardLayout.show(bvpMyMsgCards,"readMessage");
   }
   
   public Logonable getLogonable() {
	   	return logonable;
   }
}
